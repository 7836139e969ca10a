/*
 * A grid-based RecyclerView that asks a listener for more data as the user nears the end of the
 * list, and can pass double taps to a gesture callback. The constructor builds its own
 * GridLayoutManager from the XML orientation and spanCount. setLoadMoreEnable installs one scroll
 * listener, and its kind depends on mLoadMoreMode at that moment. Either listener calls
 * performLoadMore, which posts OnLoadMoreListener.onLoadMore and sets mLoadingMore; the caller
 * must then call onLoadMoreComplete to clear that flag, or no further load is requested. Methods
 * that call PatchProxy.proxy return early, with its result, when it reports the call as supported.
 */
package com.netease.gl.glbase.ui.widget;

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
import com.netease.glbase.R;

public class CustomRecyclerView extends RecyclerView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read only when a scroll listener is created in setLoadMoreEnableAdvance, so changing the
     * mode while load-more is on has no effect until it is disabled and enabled again.
     */
    private int mLoadMoreMode = 1;
    public static final int LOAD_MORE_MODE_ADVANCE = 0;
    public static final int LOAD_MORE_MODE_NORMAL = 1;
    public static final int DEFAULT_VISIBLE_THRESHOLD = 2;
    /**
     * Records the last value passed to setLoadMoreEnable; only isLoadMoreEnable reads it, and the
     * scroll listeners do not consult it.
     */
    private boolean mLoadMoreEnable;

    /**
     * Set true once performLoadMore has posted a request and cleared by onLoadMoreComplete; while
     * true, both scroll listeners skip further requests.
     */
    private boolean mLoadingMore;
    private OnLoadMoreListener mOnLoadMoreListener;
    private GridLayoutManager mGridLayoutManager;
    private OnGestureListener mOnGestureListener;
    private GestureDetector mGestureDetector;
    /**
     * Count of items from the end that counts as near the end; nothing in this class reassigns it,
     * so it stays at DEFAULT_VISIBLE_THRESHOLD.
     */
    private int mVisibleThreshold = DEFAULT_VISIBLE_THRESHOLD;
    private int mSpanCount;


    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /**
     * The single installed load-more listener, or null while load-more is off; it lets disabling
     * remove exactly the instance that was added.
     */
    private OnScrollListener mLoadMoreScrollListener;

    /**
     * Checks on every scroll step, using the last completely visible item, so a request can fire
     * while the list is still moving.
     */
    public class AdvanceOnScrollListener extends OnScrollListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        private AdvanceOnScrollListener() {
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (PatchProxy.proxy(new Object[] {recyclerView, new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, false, 74083, new Class[] {RecyclerView.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // With no adapter or no items there is no end position to compare against, so nothing
            // is requested.
            if (recyclerView.getAdapter() == null || recyclerView.getAdapter().getItemCount() == 0) {
                return;
            }

            int totalItemCount = recyclerView.getAdapter().getItemCount();
            // With 20 items and a threshold of 2, the last fully visible position 17 gives 20 <=
            // 19 and no load, while position 18 gives 20 <= 20 and triggers.
            int lastVisibleItem = mGridLayoutManager.findLastCompletelyVisibleItemPosition();

            // run loadmore action
            if (!mLoadingMore
                    && totalItemCount <= (lastVisibleItem + mVisibleThreshold)) {
                performLoadMore();
            }
        }
    }

    /**
     * Checks only when scrolling settles to idle, using the last partly visible item, so it fires
     * later than the advance listener.
     */
    public class NormalOnScrollListener extends OnScrollListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        private NormalOnScrollListener() {
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (PatchProxy.proxy(new Object[] {recyclerView, new Integer(newState)}, this, changeQuickRedirect, false, 74084, new Class[] {RecyclerView.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            if (recyclerView.getAdapter() == null || recyclerView.getAdapter().getItemCount() == 0) {
                return;
            }

            // lowest position you can return is the last item : itemCount
            if (newState == RecyclerView.SCROLL_STATE_IDLE && mGridLayoutManager.findLastVisibleItemPosition() + mVisibleThreshold >= mGridLayoutManager.getItemCount()) {
                performLoadMore();
            }
        }
    }

    public OnGestureListener getOnGestureListener() {
        return mOnGestureListener;
    }

    public void setOnGestureListener(OnGestureListener onGestureListener) {
        mOnGestureListener = onGestureListener;
    }

    public CustomRecyclerView(Context context) {
        this(context, null);
    }

    public CustomRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Orientation and spanCount come from the RecyclerView styleable and default to vertical and 1
     * when the attributes are absent.
     */
    public CustomRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        int orientation = RecyclerView.VERTICAL;
        int spanCount = 1;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RecyclerView, defStyle, 0);
        if (typedArray != null) {
            try {
                orientation = typedArray.getInteger(R.styleable.RecyclerView_android_orientation, RecyclerView.VERTICAL);
                spanCount = typedArray.getInteger(R.styleable.RecyclerView_spanCount, 1);
            } finally {
                // Recycling in finally releases the TypedArray even if reading an attribute
                // throws.
                typedArray.recycle();
            }
        }
        mSpanCount = spanCount;
        // Both scroll listeners and setSpanSizeLookup use this field rather than
        // getLayoutManager(), so a layout manager set later is not what they query.
        mGridLayoutManager = new GridLayoutManager(getContext(), mSpanCount, orientation, false);
        setHasFixedSize(true);
        setLayoutManager(mGridLayoutManager);
        RecyclerView.ItemAnimator itemAnimator = getItemAnimator();
        // turn off change animations of the default animator
        if (itemAnimator instanceof DefaultItemAnimator) {
            ((DefaultItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }

        // Always created, but it only receives events in onTouchEvent while an OnGestureListener
        // is set.
        mGestureDetector = new GestureDetector(context, new RecyclerViewGestureListener());
    }

    /**
     * Enabling when a listener already exists keeps it unchanged; disabling removes the current
     * listener and nulls the field.
     */
    private void setLoadMoreEnableAdvance(boolean loadMoreEnable) {
        if (PatchProxy.proxy(new Object[] {new Byte(loadMoreEnable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 74078, new Class[] {Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (loadMoreEnable) {
            if (mLoadMoreScrollListener == null) {
                // Any mode other than LOAD_MORE_MODE_ADVANCE, including unknown values, selects
                // the normal listener.
                if (mLoadMoreMode != LOAD_MORE_MODE_ADVANCE) {
                    mLoadMoreScrollListener = new NormalOnScrollListener();
                } else {
                    mLoadMoreScrollListener = new AdvanceOnScrollListener();
                }
                addOnScrollListener(mLoadMoreScrollListener);
            }
        } else {
            removeOnScrollListener(mLoadMoreScrollListener);
            mLoadMoreScrollListener = null;
        }
    }

    /**
     * 是否支持范围选择, 也即想要调用setSpanSizeLookup,需要
     * 在wiget里加上spanCount属性
     *
     * @param spanSizeLookup SpanSizeLookup
     */
    public void setSpanSizeLookup(GridLayoutManager.SpanSizeLookup spanSizeLookup) {
        if (PatchProxy.proxy(new Object[] {spanSizeLookup}, this, changeQuickRedirect, false, 74077, new Class[] {GridLayoutManager.SpanSizeLookup.class}, Void.TYPE).isSupported) {
            return;
        }
        mGridLayoutManager.setSpanSizeLookup(spanSizeLookup);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        final PatchProxyResult result = PatchProxy.proxy(new Object[] {e}, this, changeQuickRedirect, false, 74076, new Class[] {MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // When the detector reports the event handled, for example because onDoubleClick returned
        // true, the RecyclerView's own touch handling does not see that event.
        if (mOnGestureListener != null) {
            if (mGestureDetector.onTouchEvent(e)) {
                return true;
            } else {
                return super.onTouchEvent(e);
            }
        }
        return super.onTouchEvent(e);
    }

    public boolean isAdvanceLoadMoreMode() {
        return mLoadMoreMode == LOAD_MORE_MODE_ADVANCE;
    }

    public boolean isNormalLoadMoreMode() {
        return mLoadMoreMode == LOAD_MORE_MODE_NORMAL;
    }

    public int getLoadMoreMode() {
        return mLoadMoreMode;
    }

    public void setLoadMoreMode(int mode) {
        // Not validated, and applied only the next time a scroll listener is created.
        mLoadMoreMode = mode;
    }

    public void setLoadMoreEnable(boolean loadMoreEnable) {
        if (PatchProxy.proxy(new Object[] {new Byte(loadMoreEnable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 74080, new Class[] {Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Installs or removes the scroll listener first, then records the flag that
        // isLoadMoreEnable reports.
        setLoadMoreEnableAdvance(loadMoreEnable);
        mLoadMoreEnable = loadMoreEnable;
    }

    public boolean isLoadMoreEnable() {
        return mLoadMoreEnable;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mOnLoadMoreListener = listener;
    }


    public boolean isLoadingMore() {
        return mLoadingMore;
    }

    /**
     * Clearing the flag lets the next scroll check request another page; notifyDataSetChanged then
     * rebinds every item, not just the new ones.
     */
    public void onLoadMoreComplete() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 74081, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mLoadingMore = false;
        Adapter adapter = getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public interface OnGestureListener {
        boolean onDoubleClick(View childView);
    }

    /**
     * Passes this RecyclerView itself, not a child under the touch, as the view given to
     * onDoubleClick.
     */
    public class RecyclerViewGestureListener extends GestureDetector.SimpleOnGestureListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        RecyclerViewGestureListener() {
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            final PatchProxyResult result = PatchProxy.proxy(new Object[] {e}, this, changeQuickRedirect, false, 74085, new Class[] {MotionEvent.class}, Boolean.TYPE);
            if (result.isSupported) {
                return ((Boolean) result.result).booleanValue();
            }
            if (mOnGestureListener != null) {
                return mOnGestureListener.onDoubleClick(CustomRecyclerView.this);
            }
            return super.onDoubleTap(e);
        }
    }

    public int getSpanCount() {
        return mSpanCount;
    }

    /**
     * Public, so it can also be called directly. Without a listener it only clears the flag, and
     * while a request is pending it does nothing.
     */
    public void performLoadMore() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 74079, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mOnLoadMoreListener == null) {
            mLoadingMore = false;
        } else if (!mLoadingMore) {
            // Posting runs onLoadMore later on the view's message queue, so the listener is never
            // called from inside a scroll callback.
            post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 74082, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    mOnLoadMoreListener.onLoadMore();
                }
            });
            // Set right after posting, so scroll callbacks that arrive before the posted callback
            // runs cannot queue a second request.
            mLoadingMore = true;
        }
    }
}
