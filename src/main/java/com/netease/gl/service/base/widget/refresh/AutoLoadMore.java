/*
 * Triggers paging in a RecyclerView when scrolling nears the end of a linear or staggered list. A
 * scroll listener installed in the constructor calls loadMoreIsNeed on every scroll step and when
 * scrolling stops. That method first checks the guards in isNoLoadMore, then compares the last
 * visible position with the adapter count. When a load fires, loadMore asks the GLRefreshableLD
 * set by attachLoadMore for more data and holds isLoading true until the returned LiveData emits;
 * attachLoadMore must therefore be called before any load can start.
 */
package com.netease.gl.service.base.widget.refresh;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class AutoLoadMore {

    /**
     * Number of items from the end at which loading starts early; with 3, reaching the
     * third-from-last item is enough.
     */
    public static final int DEFAULT_PRE_LOAD_SIZE = 3;

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * isLoading blocks new loads while one is in flight; touchEnd, set from outside, blocks all
     * further loads.
     */
    private boolean isLoading, touchEnd;

    private LifecycleOwner owner;

    private GLRefreshableLD refreshableLD;

    private boolean skipLoadMoreCheck = false;

    /**
     * Wall-clock time of the last load, used to throttle loads to one per 800 ms.
     */
    private long lastLoadMoreTime = 0;

    private boolean checkLastLoadMoreTime = true;

    private int preLoadSize = DEFAULT_PRE_LOAD_SIZE;

    private OnLoadMoreListener mOnLoadMoreListener;

    private Handler handler;

    public AutoLoadMore(RecyclerView recyclerView) {
        init(recyclerView);

        handler = new Handler(Looper.getMainLooper());
    }

    private void init(RecyclerView recyclerView) {
        //滑动监听
        if (PatchProxy.proxy(new Object[]{recyclerView}, this, changeQuickRedirect, false, 93149, new Class[]{RecyclerView.class}, Void.TYPE).isSupported) {
            return;
        }
        // Both callbacks run the same check; onScrolled fires many times per gesture, so repeat
        // triggers rely on the isLoading and time guards.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(newState)}, this, changeQuickRedirect, false, 93155, new Class[]{RecyclerView.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Checking again when scrolling settles lets a load fire after a throttled or
                // blocked onScrolled check.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && !skipLoadMoreCheck) {// 滑动停止
                    loadMoreIsNeed(recyclerView, recyclerView.getLayoutManager());
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, false, 93154, new Class[]{RecyclerView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }

                if (!skipLoadMoreCheck) {
                    loadMoreIsNeed(recyclerView, recyclerView.getLayoutManager());
                }
            }
        });
    }

    public void attachLoadMore(LifecycleOwner owner, GLRefreshableLD refreshableLD) {
        this.owner = owner;
        this.refreshableLD = refreshableLD;
    }

    /**
     * 获取此时不满足条件的数量， 默认为2
     */
    public int getCheckCount() {
        return 2;
    }

    public boolean isSkipLoadMoreCheck() {
        return skipLoadMoreCheck;
    }

    public boolean isTouchEnd() {
        return touchEnd;
    }

    /**
     * Public so callers can force a check, for example after new data arrives without any scroll;
     * other layout managers, or a null view or manager, are ignored silently.
     */
    public void loadMoreIsNeed(RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager) {
        if (PatchProxy.proxy(new Object[]{recyclerView, layoutManager}, this, changeQuickRedirect, false, 93153, new Class[]{RecyclerView.class, RecyclerView.LayoutManager.class}, Void.TYPE).isSupported) {
            return;
        }
        if (recyclerView != null && layoutManager != null
                && (layoutManager instanceof LinearLayoutManager || layoutManager instanceof StaggeredGridLayoutManager)) {

            if (isNoLoadMore()) {
                return;
            }

            innerCheckAndLoadMore(recyclerView, layoutManager);
        }

    }

    private void innerCheckAndLoadMore(RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager) {
        if (PatchProxy.proxy(new Object[]{recyclerView, layoutManager}, this, changeQuickRedirect, false, 93151, new Class[]{RecyclerView.class, RecyclerView.LayoutManager.class}, Void.TYPE).isSupported) {
            return;
        }

        if (recyclerView.getAdapter() == null) {
            return;
        }

        // A list whose only item has this view type never loads more.
        int totalItemCount = recyclerView.getAdapter().getItemCount();
        // 不进行加载更多的特殊情况
        if (totalItemCount == 1 && recyclerView.getAdapter().getItemViewType(0) == 569101) {
            return;
        }
        if (layoutManager instanceof LinearLayoutManager) {
            int lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            // Example: preLoadSize 3, 20 items, last visible position 17 gives 17 + 3 >= 20, so a
            // load starts; lists of two or fewer items never load.
            if (lastVisibleItemPosition + preLoadSize >= totalItemCount && totalItemCount > getCheckCount()) { // 最后一个可见

                // Set before the request so a new scroll event during loadMore cannot start a
                // second load.
                isLoading = true;

                loadMore();

                if (mOnLoadMoreListener != null) {
                    mOnLoadMoreListener.onLoadMore();
                }
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredManager = (StaggeredGridLayoutManager) layoutManager;
            // Only the first span's last completely visible position is compared, so other columns
            // do not affect the trigger.
            int[] lastVisibleItemPositions = staggeredManager.findLastCompletelyVisibleItemPositions(new int[staggeredManager.getSpanCount()]);
            if (lastVisibleItemPositions[0] + preLoadSize >= totalItemCount && totalItemCount > getCheckCount()) { // 最后一个可见

                isLoading = true;

                loadMore();

                if (mOnLoadMoreListener != null) {
                    mOnLoadMoreListener.onLoadMore();
                }
            }
        }

    }

    private boolean isNoLoadMore() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 93150, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Guards run in order; any true result skips the position check entirely.
        if (isLoading) {// 如果正在加载,直接结束
            return true;
        }
        // Null until attachLoadMore has been called, so no load can start before then.
        if (refreshableLD == null) {
            return true;
        }

        if (isTouchEnd()) {
            return true;
        }

        // A second load is skipped if it comes within 800 ms of the last; disable this through
        // setCheckLastLoadMoreTime.
        if (checkLastLoadMoreTime && System.currentTimeMillis() - lastLoadMoreTime < 800) {
            return true;
        }
        return false;
    }

    private void loadMore() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 93152, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Stamped before the request, so the throttle window counts from the start of a load, not
        // its end.
        lastLoadMoreTime = System.currentTimeMillis();

        // If this returns null, isLoading stays true and no further loads happen until
        // resetLoading is called.
        LiveData loadMore = refreshableLD.loadMore();
        if (loadMore != null) {
            // The first emission, whatever its value, ends the loading state; the observer is
            // bound to owner's lifecycle.
            loadMore.observe(owner, o -> {
                isLoading = false;
            });
        }

    }

    /**
     * Lets callers end the loading state when no LiveData emission will arrive, such as after a
     * failure handled elsewhere.
     */
    public void resetLoading() {
        isLoading = false;
    }

    public void setCheckLastLoadMoreTime(boolean checkLastLoadMoreTime) {
        this.checkLastLoadMoreTime = checkLastLoadMoreTime;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.mOnLoadMoreListener = onLoadMoreListener;
    }

    public void setPreLoadSize(int preLoadSize) {
        this.preLoadSize = preLoadSize;
    }

    public void setSkipLoadMoreCheck(boolean skipLoadMoreCheck) {
        this.skipLoadMoreCheck = skipLoadMoreCheck;
    }

    /**
     * Set true when the data source has no more pages, false to allow loading again after a
     * refresh.
     */
    public void setTouchEnd(boolean touchEnd) {
        this.touchEnd = touchEnd;
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
