package com.netease.gl.service.base.base.ui;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.sdk.performance.IPageRenderTrace;
import com.netease.gl.service.sdk.performance.ImageLoadTrackable;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * A fragment whose first render is traced: the trace starts when the fragment is created (init), the page
 * records its network, data and render stages, and the trace is submitted once on success. In AUTO mode
 * the page records nothing itself: the first frame after the view is made counts as the render, and the
 * trace is submitted when the page is next shown. A page that leaves before success cancels its trace.
 */
public abstract class PageRenderTraceFragment extends BaseAuthFragment {

    /** AUTO: traced by the base alone; ENHANCED: the page records its own stages. */
    public enum TraceMode {
        AUTO, ENHANCED
    }

    @Nullable
    public IPageRenderTrace mPageRenderTrace;
    public boolean mAutoModeTracePendingSubmit;
    private final String mTraceKey = String.valueOf(System.identityHashCode(this));

    protected TraceMode getPageRenderTraceMode() {
        return TraceMode.AUTO;
    }

    /** The page type the trace reports; null leaves it unset. */
    protected String getPageRenderType() {
        return null;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            mPageRenderTrace = Sdks.servicePerformanceSdk.getPageRenderTracker()
                    .startTrace(mTraceKey, getClass().getSimpleName())
                    .setTraceMode(getPageRenderTraceMode().name());
            String pageType = getPageRenderType();
            if (pageType != null) {
                mPageRenderTrace.setPageType(pageType);
            }
            mPageRenderTrace.recordInitStart();
        } catch (Exception e) {
            mPageRenderTrace = null;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mPageRenderTrace != null && getPageRenderTraceMode() == TraceMode.AUTO) {
            mPageRenderTrace.recordInitEnd();
            view.post(new AutoScheduleRenderCompleteRunnable(this));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAutoModeTracePendingSubmit) {
            mAutoModeTracePendingSubmit = false;
            submitPageRenderTrace();
        }
    }

    @Override
    public void onDestroy() {
        cancelPageRenderTrace();
        super.onDestroy();
    }

    protected void recordInitEnd() {
        if (mPageRenderTrace != null) mPageRenderTrace.recordInitEnd();
    }

    protected void recordNetworkStart() {
        if (mPageRenderTrace != null) mPageRenderTrace.recordNetworkStart();
    }

    protected void recordNetworkEnd() {
        if (mPageRenderTrace != null) mPageRenderTrace.recordNetworkEnd();
    }

    protected void recordDataProcessStart() {
        if (mPageRenderTrace != null) mPageRenderTrace.recordDataProcessStart();
    }

    protected void recordDataProcessEnd() {
        if (mPageRenderTrace != null) mPageRenderTrace.recordDataProcessEnd();
    }

    protected void recordRenderStart() {
        if (mPageRenderTrace != null) mPageRenderTrace.recordRenderStart();
    }

    protected void recordRenderEnd() {
        if (mPageRenderTrace != null) mPageRenderTrace.recordRenderEnd();
    }

    /** The number of items the first render shows. */
    protected void setTraceDataCount(int count) {
        if (mPageRenderTrace != null) mPageRenderTrace.setDataCount(count);
    }

    /**
     * Waits for the images that the first screen's holders name (ImageLoadTrackable) and records the
     * result on the trace. With no such image nothing is tracked.
     */
    protected void startFirstScreenImageTracking(RecyclerView recyclerView, List<RecyclerView.ViewHolder> holders) {
        IPageRenderTrace trace = mPageRenderTrace;
        if (trace == null || recyclerView == null || holders == null) return;
        List<ImageView> images = new ArrayList<>();
        for (RecyclerView.ViewHolder holder : holders) {
            if (holder instanceof ImageLoadTrackable) {
                for (View view : ((ImageLoadTrackable) holder).getTrackableImageViews()) {
                    if (view instanceof ImageView) images.add((ImageView) view);
                }
            }
        }
        if (images.isEmpty()) return;
        trace.recordImageTrackStart();
        Sdks.servicePerformanceSdk.getPageRenderTracker().createImageTracker(images, recyclerView,
                SystemClock.elapsedRealtime(), result -> {
                    trace.setImageLoadResult(result.getTotalCount(), result.getLoadedCount(), result.isTimeout(),
                            result.isInterrupted(), result.getInterruptReason(), result.getCostMs());
                    trace.recordImageLoadEnd();
                    return Unit.INSTANCE;
                }).start();
    }

    /** Marks the trace a success and submits it; later calls do nothing. */
    protected void submitPageRenderTraceSuccess() {
        if (mPageRenderTrace != null) {
            mPageRenderTrace.markSuccess();
            submitPageRenderTrace();
        }
    }

    private void submitPageRenderTrace() {
        IPageRenderTrace trace = mPageRenderTrace;
        mPageRenderTrace = null;
        if (trace != null) {
            trace.setLogPageId(String.valueOf(PageUtils.findPageId(this)));
            trace.submit();
        }
    }

    /** Drops the trace of a page that did not get to success. */
    protected void cancelPageRenderTrace() {
        IPageRenderTrace trace = mPageRenderTrace;
        mPageRenderTrace = null;
        mAutoModeTracePendingSubmit = false;
        if (trace != null) {
            try {
                Sdks.servicePerformanceSdk.getPageRenderTracker().cancelTrace(mTraceKey);
            } catch (Exception ignored) {
            }
        }
    }
}
