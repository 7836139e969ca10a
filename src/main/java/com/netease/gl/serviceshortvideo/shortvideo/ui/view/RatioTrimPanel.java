/*
 * Shows six aspect-ratio choices and reports the chosen one as a width-to-height float. Each
 * SIZE_TYPE constant also indexes the parallel text and icon arrays built in init. select
 * highlights entry i in the theme color, turns the rest white and converts the type to a ratio for
 * the callback. Clicks reach select through onClick, and initRatio syncs the highlight with the
 * editor's current preview rate; both paths invoke the callback.
 */
package com.netease.gl.serviceshortvideo.shortvideo.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.serviceshortvideo.shortvideo.R;
import com.netease.gl.serviceshortvideo.shortvideo.databinding.ViewRatioTrimBinding;
import com.netease.gl.serviceshortvideo.shortvideo.videoedit.VideoEditor;

import tracking.ViewClickTracker;

public class RatioTrimPanel extends ConstraintLayout implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Values 0 to 5 must stay in the same order as mVideoSizeTvs and mVideoSizeIvs, since select
     * uses the type as an array index.
     */
    public static final int SIZE_TYPE_ORIGIN = 0;
    public static final int SIZE_TYPE_16_9 = 1;
    public static final int SIZE_TYPE_4_3 = 2;
    public static final int SIZE_TYPE_2_1 = 3;
    public static final int SIZE_TYPE_9_16 = 4;
    public static final int SIZE_TYPE_1_2 = 5;

    public RatioTrimPanel(Context context) {
        this(context, null);
    }

    public RatioTrimPanel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatioTrimPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Receives width over height, or 0 for the original size.
     */
    public interface ActionCallback {
        void select(float ratio);
    }

    private ViewRatioTrimBinding mBinding;
    private ActionCallback mCallback;
    private TextView[] mVideoSizeTvs;
    private ImageView[] mVideoSizeIvs;

    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 121805, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        // Attached to this panel, so the inflated layout becomes its child and the binding's views
        // exist before the arrays below read them.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_ratio_trim,
                this, true);
        mVideoSizeTvs = new TextView[]{
                mBinding.ratioTvOrigin,
                mBinding.ratioTv169,
                mBinding.ratioTv43,
                mBinding.ratioTv21,
                mBinding.ratioTv916,
                mBinding.ratioTv12,
        };
        mVideoSizeIvs = new ImageView[] {
                mBinding.ratioIvOrigin,
                mBinding.ratioIv169,
                mBinding.ratioIv43,
                mBinding.ratioIv21,
                mBinding.ratioIv916,
                mBinding.ratioIv12,
        };
        // The listener makes the inflated root clickable, so taps on empty panel space are
        // consumed and tracked instead of reaching views beneath.
        mBinding.getRoot().setOnClickListener(v -> ViewClickTracker.trackClick(v));
        mBinding.ratioLayoutOrigin.setOnClickListener(this);
        mBinding.ratioLayout169.setOnClickListener(this);
        mBinding.ratioLayout43.setOnClickListener(this);
        mBinding.ratioLayout21.setOnClickListener(this);
        mBinding.ratioLayout916.setOnClickListener(this);
        mBinding.ratioLayout12.setOnClickListener(this);
    }

    /**
     * Uses exact float equality against the same expressions select produces, so only a rate equal
     * to one of them picks a preset; any other value, 0 included, picks the original size. The
     * callback fires here too, if one is set.
     */
    public void initRatio() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 121806, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        float ratio = VideoEditor.getInstance().getPreviewSizeRate();
        if (ratio == 16.0f / 9.0f) {
            select(SIZE_TYPE_16_9);
        } else if (ratio == 4.0f / 3.0f) {
            select(SIZE_TYPE_4_3);
        } else if (ratio == 2.0f / 1) {
            select(SIZE_TYPE_2_1);
        } else if (ratio == 9.0f / 16.0f) {
            select(SIZE_TYPE_9_16);
        } else if (ratio == 1.0f / 2.0f) {
            select(SIZE_TYPE_1_2);
        } else {
            select(SIZE_TYPE_ORIGIN);
        }
    }

    @Override
    public void onClick(View v) {
        // Tracking runs before the proxy check, so the click is recorded even when the proxied
        // path takes over.
        ViewClickTracker.trackClick(v);
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 121807, new Class[]{View.class},
                Void.TYPE).isSupported) {
            return;
        }
        if (v.getId() == R.id.ratio_layout_origin) {
            select(SIZE_TYPE_ORIGIN);
        } else if (v.getId() == R.id.ratio_layout_16_9) {
            select(SIZE_TYPE_16_9);
        } else if (v.getId() == R.id.ratio_layout_4_3) {
            select(SIZE_TYPE_4_3);
        } else if (v.getId() == R.id.ratio_layout_2_1) {
            select(SIZE_TYPE_2_1);
        } else if (v.getId() == R.id.ratio_layout_9_16) {
            select(SIZE_TYPE_9_16);
        } else if (v.getId() == R.id.ratio_layout_1_2) {
            select(SIZE_TYPE_1_2);
        }
    }

    /**
     * select(2) colors entry 2 with themeColorPrimary, sets the other five to white and reports
     * 4/3, about 1.333. A type outside 0 to 5 highlights nothing and reports 0.
     */
    void select(int ratio) {
        if (PatchProxy.proxy(new Object[]{new Integer(ratio)}, this, changeQuickRedirect, false, 121808, new Class[]{int.class},
                Void.TYPE).isSupported) {
            return;
        }
        for (int i = 0; i < mVideoSizeTvs.length; i++) {
            if (i == ratio) {
                mVideoSizeTvs[i].setTextColor(ContextCompat.getColor(getContext(), R.color.themeColorPrimary));
                mVideoSizeIvs[i].setColorFilter(ContextCompat.getColor(getContext(), R.color.themeColorPrimary));
            } else {
                mVideoSizeTvs[i].setTextColor(Color.WHITE);
                mVideoSizeIvs[i].setColorFilter(Color.WHITE);
            }
        }
        float ratioValue = 0.0f;
        switch (ratio) {
            case SIZE_TYPE_ORIGIN:
                ratioValue = 0.0f;
                break;
            case SIZE_TYPE_16_9:
                ratioValue = 16.0f / 9.0f;
                break;
            case SIZE_TYPE_4_3:
                ratioValue = 4.0f / 3.0f;
                break;
            case SIZE_TYPE_2_1:
                ratioValue = 2.0f / 1.0f;
                break;
            case SIZE_TYPE_9_16:
                ratioValue = 9.0f / 16.0f;
                break;
            case SIZE_TYPE_1_2:
                ratioValue = 1.0f / 2.0f;
                break;
        }
        // Without a callback the highlight still changes, but no ratio is reported.
        if (mCallback != null) {
            mCallback.select(ratioValue);
        }
    }

    public void setCallback(ActionCallback callback) {
        this.mCallback = callback;
    }
}
