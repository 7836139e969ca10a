/*
 * A pull-to-refresh layout built on SuperSwipeRefreshLayout that inflates a header with a spinning
 * loading image and a load-more footer, and decides when its scrollable child sits at its top or
 * bottom. attachRefresh installs inner listeners on the superclass that turn the header image,
 * start refresh() or loadMore(), then forward each event to listeners stored by the overridden
 * setters. refresh() and loadMore() ask the attached GLRefreshableLD for a LiveData and observe it
 * once through RefreshObserver, which ends the refreshing or loading state on the first value.
 * Listeners passed to the setters only receive events after attachRefresh has run.
 */
package com.netease.gl.service.base.widget.refresh;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.netease.gl.glbase.ui.nuptboyzhb.SuperSwipeRefreshLayout;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.modulebase.R;
import com.netease.xcrash.Util;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

import java.lang.ref.SoftReference;

public class GLArrowRefreshLayout extends SuperSwipeRefreshLayout {

    /**
     * Told true on ACTION_DOWN and false on ACTION_UP from dispatchTouchEvent; ACTION_CANCEL is
     * not reported.
     */
    public interface TouchListener {
        void onTouch(boolean isTouching);
    }

    private static final String TAG = "GLArrowRefreshLayout";
    /**
     * Outer listeners kept by the overridden setters; the inner listeners from attachRefresh call
     * them after doing their own work.
     */
    private SuperSwipeRefreshLayout.OnPullRefreshListener mOnPullRefreshListener;
    private SuperSwipeRefreshLayout.OnPushLoadMoreListener mOnPushLoadMoreListener;
    /**
     * pullEnabled gates bottom detection and so load-more; refreshEnabled gates top detection and
     * so pull-to-refresh.
     */
    private boolean pullEnabled = true, refreshEnabled = true;

    private boolean canFresh = true;
    private TouchListener touchListener;
    /**
     * Set by onTouchEvent while a finger is down; lets pull distance turn the image only during
     * the drag itself.
     */
    private boolean isTouching;
    private ImageView ivLoading;
    private ObjectAnimator rotationAnimator;
    
    /**
     * Header height in pixels for 80dp; also the pull distance at which the image has turned a
     * full circle.
     */
    private final int headerViewHeight = DisplayUtil.dip2px(getContext(), 80);

    private View mScrollableView = null;
    /**
     * Resource id from the scrollableView attribute; -1 means none was given.
     */
    private int mScrollableViewId = -1;

    private GLRefreshableLD glRefreshable;
    private LifecycleOwner owner;

    public GLArrowRefreshLayout(Context context) {
        this(context, null);
    }

    public GLArrowRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.GLRefreshLayout);
        mScrollableViewId = ta.getResourceId(R.styleable.GLRefreshLayout_scrollableView,
                mScrollableViewId);
        ta.recycle();
        init();
    }

    private void createAnimation() {
        // Starting from the current angle modulo 360 keeps a restarted spin from jumping, e.g.
        // rotation 450 starts the animation at 90 and ends at 450.
        float currentHeadViewRotation = ivLoading.getRotation() % 360;
        rotationAnimator = ObjectAnimator.ofFloat(ivLoading,
                Util.d(""),
                currentHeadViewRotation,
                currentHeadViewRotation + 360);
        // One turn per second, repeating forever at constant speed until cancelAnimator stops it.
        rotationAnimator.setDuration(1000);
        rotationAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        rotationAnimator.setRepeatMode(ObjectAnimator.RESTART);
        rotationAnimator.setInterpolator(new LinearInterpolator());
    }

    private void findScrollableView() {
        // Looks the id up under this layout first; if nothing is found, searches inside each
        // ViewGroup child in order and stops at the first match.
        if (mScrollableViewId > 0) {
            mScrollableView = findViewById(mScrollableViewId);
        }
        if (mScrollableView == null) {
            int childCount = getChildCount();
            for (int i = 0; mScrollableView == null && i < childCount; ++i) {
                if(getChildAt(i) instanceof ViewGroup) {
                    mScrollableView = getChildAt(i).findViewById(mScrollableViewId);
                }
            }
        }
    }

    private void init() {
        View footerView = LayoutInflater.from(getContext()).inflate(R.layout.item_comm_load_more,
                null, false);
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.item_arrow_refresh_head,
                null, false);
        ivLoading = headerView.findViewById(R.id.iv_loading);
        setHeaderViewHeight(headerViewHeight);
        setHeaderView(headerView);
        setFooterView(footerView);
        // May find nothing at construction time; isChildScrollToTop and isChildScrollToBottom
        // repeat the lookup while the view is still null.
        findScrollableView();
        // Creates the animator before any pull, so onPullDistance can query its state without a
        // null check.
        createAnimation();
    }

    public void attachRefresh(LifecycleOwner owner, GLRefreshableLD refresh) {
        this.owner = owner;
        this.glRefreshable = refresh;
        // Calls the super setter directly because this class's own override only stores the outer
        // listener.
        super.setOnPullRefreshListener(new OnPullRefreshListener() {
            @Override
            public void onPullDistance(int distance) {
                // While the finger is down and no spin runs, rotation follows the pull linearly:
                // with a 240 px header, a 120 px pull gives 0.5 and 180 degrees.
                if (!rotationAnimator.isRunning() && !rotationAnimator.isStarted() && isTouching) {
                    float percent = Math.abs(distance * 1.0f) / headerViewHeight;
                    ivLoading.setRotation(360 * percent);
                }
                if (null != mOnPullRefreshListener)
                    mOnPullRefreshListener.onPullDistance(distance);
            }

            @Override
            public void onPullEnable(boolean enable) {
                if (canFresh != enable) {
                    canFresh = enable;
                }
                if (null != mOnPullRefreshListener)
                    mOnPullRefreshListener.onPullEnable(enable);
            }

            @Override
            public void onRefresh() {
                // Rebuilt so the spin continues from the angle the pull left behind.
                createAnimation();
                rotationAnimator.start();
                // Starts the data request; its LiveData result later calls setRefreshing(false)
                // through RefreshObserver.
                GLArrowRefreshLayout.this.refresh();
                if (null != mOnPullRefreshListener)
                    mOnPullRefreshListener.onRefresh();
            }
        });
        super.setOnPushLoadMoreListener(new OnPushLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Starts the load-more request; its result later calls setLoadMore(false).
                GLArrowRefreshLayout.this.loadMore();
                if (null != mOnPushLoadMoreListener)
                    mOnPushLoadMoreListener.onLoadMore();
            }

            @Override
            public void onPushDistance(int distance) {
                if (null != mOnPushLoadMoreListener)
                    mOnPushLoadMoreListener.onPushDistance(distance);
            }

            @Override
            public void onPushEnable(boolean enable) {
                if (null != mOnPushLoadMoreListener)
                    mOnPushLoadMoreListener.onPushEnable(enable);
            }
        });
    }

    public void disablePull() {
        pullEnabled = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The listener hears about the gesture before any child gets the event.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && this.touchListener != null) {
            this.touchListener.onTouch(true);
        }
        if (ev.getAction() == MotionEvent.ACTION_UP && this.touchListener != null) {
            this.touchListener.onTouch(false);
        }

        return super.dispatchTouchEvent(ev);
    }

    public void enablePull() {
        pullEnabled = true;
    }

    @Override
    public boolean isChildScrollToBottom() {

        // With pulling disabled the bottom is never reported, so load-more cannot start.
        if (!pullEnabled) return false;

        // A child that cannot scroll up counts as top, so a list too short to scroll is never
        // treated as at the bottom as well.
        if (isChildScrollToTop()) return false;

        // With a configured scrollable view, bottom means the last adapter item is completely
        // visible.
        if (mScrollableViewId > 0 || mScrollableView != null) {  // RecyclerView滚动到底部
            View view = mScrollableView;
            if (view == null) {
                findScrollableView();
                view = mScrollableView;
            }
            if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
                RecyclerView recyclerView = (RecyclerView) view;
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                int itemCount = recyclerView.getAdapter().getItemCount();
                if (layoutManager instanceof LinearLayoutManager && itemCount > 0) {
                    if (((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition() == itemCount - 1) {
                        return true;
                    }
                } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                    // Only the first two spans are read; the larger of their last completely
                    // visible positions is compared with the last index.
                    int[] findLastCompletelyVisibleItemPositions = new int[2];
                    ((StaggeredGridLayoutManager) layoutManager).findLastCompletelyVisibleItemPositions(findLastCompletelyVisibleItemPositions);
                    if (Math.max(findLastCompletelyVisibleItemPositions[0], findLastCompletelyVisibleItemPositions[1]) == itemCount - 1) {
                        return true;
                    }
                }
            }
        } else if (getTarget() instanceof VerticalViewPager) {
            VerticalViewPager viewPager = (VerticalViewPager) getTarget();
            return (viewPager.getAdapter() != null) && viewPager.getCurrentItem() == viewPager.getAdapter().getCount() - 1 && pullEnabled;
        }

        return super.isChildScrollToBottom();
    }

    @Override
    public boolean isChildScrollToTop() {

        // Retries the lookup that may have found nothing during construction.
        if (mScrollableViewId > 0 && mScrollableView == null) {
            findScrollableView();
        }

        if (null != mScrollableView) {  //ListView或RecyclerView 滚动到顶部

            // canScrollVertically(-1) being false means the view cannot move further up, so it is
            // at its top.
            return refreshEnabled && !mScrollableView.canScrollVertically(-1);
        } else if (getTarget() instanceof VerticalViewPager) {
            return refreshEnabled && ((VerticalViewPager) getTarget()).getCurrentItem() == 0;
        }

        return refreshEnabled && super.isChildScrollToTop();
    }

    public void loadMore() {
        // Without attachRefresh, or when no LiveData comes back, nothing is observed and
        // setLoadMore(false) is not called here.
        if (owner != null && glRefreshable != null) {
            LiveData liveData = glRefreshable.loadMore();
            if (liveData != null) {
                liveData.observe(owner, new RefreshObserver(false, liveData, this));
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Tracks the finger for onPullDistance; ACTION_CANCEL clears it just like ACTION_UP.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isTouching = true;
                break;
            case MotionEvent.ACTION_MOVE:
                isTouching = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isTouching = false;
                break;
        }
        return super.onTouchEvent(event);
    }

    public void refresh() {
        if (owner != null && glRefreshable != null) {
            LiveData liveData = glRefreshable.refresh();
            if (liveData != null) {
                // Each call adds a fresh one-shot observer tied to the owner's lifecycle.
                liveData.observe(owner, new RefreshObserver(true, liveData, this));
            }
        }
    }

    /**
     * One-shot observer that ends the refresh or load-more state; the SoftReference keeps a
     * pending LiveData from holding the layout strongly.
     */
    public static class RefreshObserver implements Observer<Object> {
        private final boolean isRefreshAction;
        private final LiveData<Object> liveData;
        private final SoftReference<GLArrowRefreshLayout> refreshLayoutRef;

        RefreshObserver(boolean isRefreshAction, LiveData<Object> liveData,
                        GLArrowRefreshLayout refreshLayout) {
            this.isRefreshAction = isRefreshAction;
            this.liveData = liveData;
            refreshLayoutRef = refreshLayout != null ? new SoftReference<>(refreshLayout) : null;
        }

        @Override
        public void onChanged(Object o) {
            // Unsubscribes first, even when the layout is gone, so later values from the same
            // LiveData cannot end a later request.
            if (liveData != null) {
                liveData.removeObserver(this);
            }
            if (refreshLayoutRef == null || refreshLayoutRef.get() == null) {
                return;
            }

            final GLArrowRefreshLayout refreshLayout = refreshLayoutRef.get();
            // Chooses which state to end from the flag passed by refresh() (true) or loadMore()
            // (false).
            if (isRefreshAction) {
                refreshLayout.setRefreshing(false);
            } else {
                refreshLayout.setLoadMore(false);
            }
        }
    }

    @Override
    public void setOnPullRefreshListener(OnPullRefreshListener onPullRefreshListener) {
        // Only stores the listener; the superclass keeps the inner listener installed by
        // attachRefresh.
        mOnPullRefreshListener = onPullRefreshListener;
    }

    @Override
    public void setOnPushLoadMoreListener(OnPushLoadMoreListener onPushLoadMoreListener) {
        mOnPushLoadMoreListener = onPushLoadMoreListener;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        super.setRefreshing(refreshing);
        // The spin keeps going for 300 ms after refreshing stops; removing the pending runnable
        // first leaves just one scheduled cancel, so repeated calls push the deadline back.
        if (!refreshing) {
            ivLoading.removeCallbacks(cancelAnimator);
            ivLoading.postDelayed(cancelAnimator, 300);
        }
    }

    private final Runnable cancelAnimator = new Runnable() {
        @Override
        public void run() {
            // Resetting to 0 makes the next pull start turning the image from zero.
            rotationAnimator.cancel();
            ivLoading.setRotation(0);
        }
    };

    /**
     * A non-null view set here makes the isChild methods skip the id lookup.
     */
    public void setScrollableView(View scrollableView) {
        mScrollableView = scrollableView;
    }

    public void setTouchListener(TouchListener touchListener) {
        this.touchListener = touchListener;
    }
}
