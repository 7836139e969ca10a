/*
 * A grid-based RecyclerView that asks a listener for more items as the user nears the end of the
 * list, and can hand double taps to a callback. The constructor builds its own GridLayoutManager
 * from the XML orientation and span count. Enabling load-more attaches one of two scroll
 * listeners, chosen by the current mode. When that listener sees the last item come within the
 * threshold, it calls performLoadMore. performLoadMore posts the load request and sets
 * mLoadingMore, which blocks further requests until the caller invokes onLoadMoreComplete.
 */
package com.netease.gl.compfeed.circle.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public class HistoryWordsRecyclerView extends RecyclerView {
    /**
     * Redirect hook consulted at the top of most methods below: when the proxy reports the call as
     * supported, its result replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final int LOAD_MORE_MODE_ADVANCE = 0;
    public static final int LOAD_MORE_MODE_NORMAL = 1;
    /**
     * How close, in item positions, the last visible item must come to the end before a load is
     * triggered; no setter exists, so mVisibleThreshold stays at this value.
     */
    public static final int DEFAULT_VISIBLE_THRESHOLD = 2;
    private GestureDetector mGestureDetector;
    /**
     * Guard set when a load request is posted and cleared only by onLoadMoreComplete, or by
     * performLoadMore when no listener is set.
     */
    private boolean mLoadingMore;
    private boolean mLoadMoreEnable;
    /**
     * Read only when the scroll listener is first created, so the mode must be set before calling
     * setLoadMoreEnable(true) to take effect.
     */
    private int mLoadMoreMode = LOAD_MORE_MODE_NORMAL;
    private int mVisibleThreshold = DEFAULT_VISIBLE_THRESHOLD;
    private int mSpanCount;
    private GridLayoutManager mGridLayoutManager;
    private OnLoadMoreListener mOnLoadMoreListener;
    private OnScrollListener mLoadMoreScrollListener;
    private OnGestureListener mOnGestureListener;

    /**
     * Delegates to the manager created in the constructor, so it can be called at any time after
     * construction.
     */
    public void setSpanSizeLookup(final GridLayoutManager.SpanSizeLookup spanSizeLookup) {
        if (PatchProxy.proxy(new Object[]{spanSizeLookup}, this, changeQuickRedirect, false, 18863, new Class[]{GridLayoutManager.SpanSizeLookup.class}, Void.TYPE).isSupported) {
            return;
        }
        mGridLayoutManager.setSpanSizeLookup(spanSizeLookup);
    }

    /**
     * Callers must invoke this after each load finishes; until then every further load trigger is
     * ignored. The full adapter refresh then shows the appended items.
     */
    public void onLoadMoreComplete() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18867, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mLoadingMore = false;
        Adapter adapter = getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 18862, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // The detector is fed events only when a gesture callback is set. If it reports the event
        // consumed (e.g. a double tap the callback accepted), RecyclerView's own handling is
        // skipped for that event.
        return mOnGestureListener != null && mGestureDetector.onTouchEvent(e) || super.onTouchEvent(e);
    }

    public HistoryWordsRecyclerView(Context context) {
        this(context, null);
    }

    public HistoryWordsRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HistoryWordsRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int orientation = VERTICAL;
        int spanCount = 1;

        // Reuses RecyclerView's styleable so layouts can declare android:orientation and
        // spanCount. Without them the defaults give a vertical, single-column grid.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RecyclerView, defStyleAttr, 0);
        if (typedArray != null) {
            try {
                orientation = typedArray.getInteger(R.styleable.RecyclerView_android_orientation, orientation);
                spanCount = typedArray.getInteger(R.styleable.RecyclerView_spanCount, spanCount);
            } finally {
                typedArray.recycle();
            }
        }
        mSpanCount = spanCount;
        mGridLayoutManager = new GridLayoutManager(getContext(), spanCount, orientation, false);
        // Declares that adapter content changes won't alter this view's size, which lets
        // RecyclerView skip a full relayout of itself on item changes.
        setHasFixedSize(true);
        setLayoutManager(mGridLayoutManager);
        ItemAnimator itemAnimator = getItemAnimator();
        // Turning off change animations means notifyDataSetChanged from onLoadMoreComplete rebinds
        // items in place instead of cross-fading them.
        if (itemAnimator instanceof DefaultItemAnimator) {
            ((DefaultItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        mGestureDetector = new GestureDetector(context,new HistoryWordsRecyclerView.RecyclerViewGestureListener());
    }

    private void setLoadMoreEnableAdvance(final boolean loadMoreEnable) {
        if (PatchProxy.proxy(new Object[]{new Byte(loadMoreEnable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 18864, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Only the first enable creates a listener; later enables keep the existing one even if
        // the mode has since changed.
        if (loadMoreEnable) {
            if (mLoadMoreScrollListener == null) {
                if (mLoadMoreMode == LOAD_MORE_MODE_ADVANCE) {
                    mLoadMoreScrollListener = new AdvanceOnScrollListener();
                } else {
                    mLoadMoreScrollListener = new NormalOnScrollListener();
                }
                addOnScrollListener(mLoadMoreScrollListener);
            }
        } else {
            // Disabling drops the listener so the next enable builds a fresh one for the current
            // mode.
            removeOnScrollListener(mLoadMoreScrollListener);
            mLoadMoreScrollListener = null;
        }
    }

    public void setLoadMoreEnable(final boolean loadMoreEnable) {
        if (PatchProxy.proxy(new Object[]{new Byte(loadMoreEnable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 18866, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The scroll listener is swapped before the flag is stored, so isLoadMoreEnable reflects
        // the last requested state.
        setLoadMoreEnableAdvance(loadMoreEnable);
        mLoadMoreEnable = loadMoreEnable;
    }

    public int getLoadMoreMode() {
        return mLoadMoreMode;
    }

    public void setLoadMoreMode(int loadMoreMode) {
        mLoadMoreMode = loadMoreMode;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        mOnLoadMoreListener = onLoadMoreListener;
    }

    public OnGestureListener getOnGestureListener() {
        return mOnGestureListener;
    }

    public void setOnGestureListener(OnGestureListener onGestureListener) {
        mOnGestureListener = onGestureListener;
    }

    public boolean isNormalLoadMoreMode() {
        return mLoadMoreMode == LOAD_MORE_MODE_NORMAL;
    }

    public boolean isAdvanceLoadMoreMode() {
        return mLoadMoreMode == LOAD_MORE_MODE_ADVANCE;
    }

    public boolean isLoadMoreEnable() {
        return mLoadMoreEnable;
    }

    public void performLoadMore() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18865, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Without a listener there is nothing to wait for, so the loading guard is cleared rather
        // than left set.
        if (mOnLoadMoreListener == null) {
            mLoadingMore = false;
        } else if (!mLoadingMore) {
            // The request is posted rather than called directly, so the listener runs after the
            // current scroll callback returns. The flag is set immediately, so scroll events
            // arriving before the post runs do not queue a second request.
            post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18868, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    mOnLoadMoreListener.onLoadMore();
                }
            });
            mLoadingMore = true;
        }
    }

    public boolean isLoadingMore() {
        return mLoadingMore;
    }

    public int getSpanCount() {
        return mSpanCount;
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnGestureListener {
        boolean onDoubleClick(View view);
    }

    /**
     * Bound to mGestureDetector in the constructor; reads the outer view's current gesture
     * callback on each double tap.
     */
    public class RecyclerViewGestureListener extends GestureDetector.SimpleOnGestureListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        RecyclerViewGestureListener() {
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 18871, new Class[]{MotionEvent.class}, Boolean.TYPE);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
            // Passes this RecyclerView, not the tapped child, to the callback; without a callback
            // it falls back to the default, which does not consume the tap.
            return mOnGestureListener != null ? mOnGestureListener.onDoubleClick(HistoryWordsRecyclerView.this) : super.onDoubleTap(e);
        }
    }

    /**
     * Checks on every scroll movement, so loading starts before the user reaches the end.
     */
    public class AdvanceOnScrollListener extends OnScrollListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        private AdvanceOnScrollListener() {
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, false, 18869, new Class[]{RecyclerView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            if (recyclerView.getAdapter() == null || recyclerView.getAdapter().getItemCount() == 0) return;
            int totalItemCount = recyclerView.getAdapter().getItemCount();
            int lastVisibleItem = mGridLayoutManager.findLastCompletelyVisibleItemPosition();
            // With 20 items and a threshold of 2, the last completely visible position 17 gives
            // 19, which is not enough. Position 18 gives 20, which triggers a load.
            if (!mLoadingMore && totalItemCount <= (lastVisibleItem + mVisibleThreshold)) {
                performLoadMore();
            }
        }
    }

    /**
     * Checks only when scrolling stops, so loading waits until the user settles near the end.
     */
    public class NormalOnScrollListener extends OnScrollListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        private NormalOnScrollListener() {
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (PatchProxy.proxy(new Object[]{recyclerView, new Integer(newState)}, this, changeQuickRedirect, false, 18870, new Class[]{RecyclerView.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            if (recyclerView.getAdapter() == null || recyclerView.getAdapter().getItemCount() == 0) return;
            // Uses partly visible items as well. With 20 items, stopping with position 18 on
            // screen gives 18 + 2 = 20 >= 20 and triggers a load.
            if (newState == RecyclerView.SCROLL_STATE_IDLE
                    && (mGridLayoutManager.findLastVisibleItemPosition() + mVisibleThreshold) >= mGridLayoutManager.getItemCount()) {
                performLoadMore();
            }
        }
    }
}
