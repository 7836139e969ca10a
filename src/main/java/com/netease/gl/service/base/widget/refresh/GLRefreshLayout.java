/*
 * Extends SuperSwipeRefreshLayout with an inflated header (tip text plus loading image) and
 * footer, and ties pull-to-refresh and push-to-load-more to a GLRefreshableLD source.
 * attachRefresh installs wrapper listeners on the parent; they start refresh() or loadMore(),
 * update the header, then forward each callback to whatever listener the caller stored through the
 * overridden setters. Each load returns a LiveData, observed under the stored LifecycleOwner by a
 * RefreshObserver that detaches itself on its first emission and clears the refreshing or
 * load-more state. Top and bottom detection try, in order, an explicit scrollable view (set
 * directly or found by the scrollableView attribute id), then a vertical view pager target, then
 * the parent's own check, gated by refreshEnabled and pullEnabled.
 */
package com.netease.gl.service.base.widget.refresh;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.nuptboyzhb.SuperSwipeRefreshLayout;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.modulebase.R;
import com.netease.gl.service.base.widget.GLVerticalViewPager;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

import java.lang.ref.SoftReference;

public class GLRefreshLayout extends SuperSwipeRefreshLayout {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Told true on ACTION_DOWN and false on ACTION_UP of each event dispatched through this
     * layout, before the parent handles the event.
     */
    public interface TouchListener {
        void onTouch(boolean touchDown);
    }

    /**
     * One-shot observer that ends either the refresh or the load-more state the first time its
     * LiveData emits, whatever the emitted value is.
     */
    public static class RefreshObserver implements Observer<Object> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final boolean isRefreshAction;
        /**
         * Held softly so a pending load does not by itself keep the layout reachable; if the
         * reference has been cleared, an emission only unregisters the observer.
         */
        private final SoftReference<GLRefreshLayout> refreshLayoutRef;
        private final LiveData<Object> liveData;

        /**
         * A null layout is stored as a null reference, so onChanged then only removes the
         * observer.
         */
        RefreshObserver(boolean isRefreshAction, LiveData<Object> liveData, GLRefreshLayout refreshLayout) {
            this.isRefreshAction = isRefreshAction;
            this.liveData = liveData;
            this.refreshLayoutRef = refreshLayout != null ? new SoftReference<>(refreshLayout) : null;
        }

        @Override
        public void onChanged(Object obj) {
            // As in every method here, the PatchProxy call runs first; when it reports
            // isSupported, the method returns at once (or returns the proxy's result) and the body
            // below is skipped.
            if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 93191, new Class[]{Object.class}, Void.TYPE).isSupported) {
                return;
            }
            // Removing itself before acting makes this observer fire once; later emissions from
            // the same LiveData no longer reach it.
            if (liveData != null) {
                liveData.removeObserver(this);
            }
            if (refreshLayoutRef != null && refreshLayoutRef.get() != null) {
                GLRefreshLayout refreshLayout = refreshLayoutRef.get();
                // True ends the pull-down refreshing state, false ends the push-up load-more
                // state.
                if (isRefreshAction) {
                    refreshLayout.setRefreshing(false);
                } else {
                    refreshLayout.setLoadMore(false);
                }
            }
        }
    }

    /**
     * Header children swapped by the pull callbacks: the tip is shown while pulling, the loading
     * image once a refresh starts.
     */
    private TextView tvHeaderTip;
    private ImageView ivLoading;
    /**
     * The caller's listeners are kept here because the overridden setters do not hand them to the
     * parent; the wrappers installed by attachRefresh forward to them.
     */
    private OnPullRefreshListener mOnPullRefreshListener;
    private OnPushLoadMoreListener mOnPushLoadMoreListener;
    /**
     * Both are set by attachRefresh; refresh() and loadMore() return without doing anything until
     * both are non-null.
     */
    private LifecycleOwner owner;
    private GLRefreshableLD glRefreshable;
    /**
     * Cleared by disablePull; while false, isChildScrollToBottom always returns false.
     */
    private boolean pullEnabled = true;

    private TouchListener touchListener;

    private boolean refreshEnabled = true; //下拉刷新是否开启

    /**
     * Last enable value seen by onPullEnable, so the header text is rewritten only when the value
     * changes; starts true.
     */
    private boolean canFresh = true;

    /**
     * The view used for the top and bottom checks, set by setScrollableView or looked up by
     * mScrollableViewId, which stays -1 when the attribute is absent.
     */
    private View mScrollableView = null;
    private int mScrollableViewId = -1;

    public GLRefreshLayout(Context context) {
        this(context, null);
    }

    /**
     * The attribute is read before init() so findScrollableView can use the id; children declared
     * in XML are added after the constructor, so the scroll checks retry the lookup lazily.
     */
    public GLRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GLRefreshLayout);
        mScrollableViewId = a.getResourceId(R.styleable.GLRefreshLayout_scrollableView, mScrollableViewId);
        a.recycle();
        init();
    }

    /**
     * Tries a direct lookup when the id is positive, then searches inside each ViewGroup child in
     * order and stops at the first match; if nothing matches, mScrollableView stays null.
     */
    private void findScrollableView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 93178, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mScrollableViewId > 0) {
            mScrollableView = findViewById(mScrollableViewId);
        }
        if (mScrollableView == null) {
            int child = getChildCount();
            for (int i = 0; mScrollableView == null && i < child; i++) {
                if (getChildAt(i) instanceof ViewGroup) {
                    mScrollableView = getChildAt(i).findViewById(mScrollableViewId);
                }
            }
        }
    }

    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 93177, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Both views are inflated without a parent and only take their place once handed to
        // setHeaderView and setFooterView below.
        View bottomView = LayoutInflater.from(getContext()).inflate(R.layout.item_comm_load_more, null, false);
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.item_comm_refresh_header, null, false);

        tvHeaderTip = headerView.findViewById(R.id.tv_tip);
        ivLoading = headerView.findViewById(R.id.iv_loading);

        // The header height is 80 passed through DisplayUtil.dip2px for this context.
        setHeaderViewHeight(DisplayUtil.dip2px(getContext(), 80.0f));
        setHeaderView(headerView);
        setFooterView(bottomView);

        // Often finds nothing at this point; onlyOneItem, isChildScrollToTop and
        // isChildScrollToBottom call it again while the view is still null.
        findScrollableView();
    }

    /**
     * True when the content holds exactly one item: the adapter item count for a RecyclerView
     * scrollable view, or the page count for a vertical pager target; a missing adapter or zero or
     * several items gives false. isChildScrollToBottom uses it so a single item sitting at the top
     * can still count as the bottom.
     */
    private boolean onlyOneItem() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 93181, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        boolean result = false;
        // Lazy retry for a scrollable view added after construction.
        if (mScrollableViewId > 0 && mScrollableView == null) {
            findScrollableView();
        }
        if (mScrollableView instanceof RecyclerView) {
            RecyclerView rv = (RecyclerView) mScrollableView;
            if (rv.getAdapter() != null && rv.getAdapter().getItemCount() == 1) {
                result = true;
            }
        } else if (getTarget() instanceof VerticalViewPager) {
            VerticalViewPager child = (VerticalViewPager) getTarget();
            if (child.getAdapter() != null && child.getAdapter().getCount() == 1) {
                result = true;
            }
        } else if (getTarget() instanceof GLVerticalViewPager) {
            GLVerticalViewPager child = (GLVerticalViewPager) getTarget();
            if (child.getAdapter() != null && child.getAdapter().getCount() == 1) {
                result = true;
            }
        }
        return result;
    }

    /**
     * Must be called before refresh() and loadMore() do anything. It replaces the parent's
     * listeners with wrappers, so later calls to the overridden setters only change the listener
     * that the wrappers forward to; calling it again rebinds the owner and source and installs new
     * wrappers.
     */
    public void attachRefresh(LifecycleOwner owner, GLRefreshableLD glRefreshable) {
        if (PatchProxy.proxy(new Object[]{owner, glRefreshable}, this, changeQuickRedirect, false, 93182, new Class[]{LifecycleOwner.class, GLRefreshableLD.class}, Void.TYPE).isSupported) {
            return;
        }
        this.owner = owner;
        this.glRefreshable = glRefreshable;
        super.setOnPullRefreshListener(new OnPullRefreshListener() {

            @Override
            public void onRefresh() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 93185, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // The load starts before the header swaps to the loading image and before the
                // caller's listener runs.
                refresh();
                ivLoading.setVisibility(VISIBLE);
                tvHeaderTip.setVisibility(INVISIBLE);
                if (mOnPullRefreshListener != null) {
                    mOnPullRefreshListener.onRefresh();
                }
            }

            @Override
            public void onPullDistance(int distance) {
                if (PatchProxy.proxy(new Object[]{new Integer(distance)}, this, changeQuickRedirect, false, 93186, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                if (mOnPullRefreshListener != null) {
                    mOnPullRefreshListener.onPullDistance(distance);
                }
            }

            @Override
            public void onPullEnable(boolean enable) {
                if (PatchProxy.proxy(new Object[]{enable ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 93187, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // The header text changes only when enable differs from the last value: true shows
                // the release prompt, false the pull prompt, and the loading image is hidden in
                // both cases.
                if (canFresh != enable) {
                    ivLoading.setVisibility(INVISIBLE);
                    tvHeaderTip.setVisibility(VISIBLE);
                    tvHeaderTip.setText(enable ? R.string.release_refresh : R.string.pull_down_refresh);
                    canFresh = enable;
                }
                if (mOnPullRefreshListener != null) {
                    mOnPullRefreshListener.onPullEnable(enable);
                }
            }
        });
        // Load-more wrapper: onLoadMore starts loadMore() and then forwards; the distance and
        // enable callbacks are only forwarded.
        super.setOnPushLoadMoreListener(new OnPushLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 93188, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                loadMore();
                if (mOnPushLoadMoreListener != null) {
                    mOnPushLoadMoreListener.onLoadMore();
                }
            }

            @Override
            public void onPushDistance(int distance) {
                if (PatchProxy.proxy(new Object[]{new Integer(distance)}, this, changeQuickRedirect, false, 93189, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                if (mOnPushLoadMoreListener != null) {
                    mOnPushLoadMoreListener.onPushDistance(distance);
                }
            }

            @Override
            public void onPushEnable(boolean enable) {
                if (PatchProxy.proxy(new Object[]{enable ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 93190, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                if (mOnPushLoadMoreListener != null) {
                    mOnPushLoadMoreListener.onPushEnable(enable);
                }
            }
        });
    }

    /**
     * Affects only the bottom check; the top check is governed by refreshEnabled instead.
     */
    public void disablePull() {
        pullEnabled = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 93176, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // Only ACTION_DOWN and ACTION_UP are reported; every event then goes on to the parent
        // unchanged.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && touchListener != null) {
            touchListener.onTouch(true);
        }
        if (ev.getAction() == MotionEvent.ACTION_UP && touchListener != null) {
            touchListener.onTouch(false);
        }
        return super.dispatchTouchEvent(ev);
    }

    public void enablePull() {
        pullEnabled = true;
    }

    @Override
    public boolean isChildScrollToBottom() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 93180, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // Order of checks: pulls disabled gives false; content at the top gives false unless it
        // has exactly one item; then the scrollable view, then vertical pager targets, then the
        // parent's check.
        if (!pullEnabled) {
            return false;
        } else if (isChildScrollToTop() && !onlyOneItem()) {
            return false;
        } else {
            // Also entered when only an id is configured; if the lookup still finds nothing, the
            // pager branches are skipped and control falls through to the parent's check at the
            // end.
            if (mScrollableViewId > 0 || mScrollableView != null) {
                //如果用布局管理的view 不确定,使用scrollableView
                if (mScrollableView == null) {
                    findScrollableView();
                }
                if (mScrollableView != null) {
                    if (mScrollableView instanceof RecyclerView && ((RecyclerView) mScrollableView).getAdapter() != null) {
                        RecyclerView rv = (RecyclerView) mScrollableView;
                        RecyclerView.LayoutManager layoutManager = rv.getLayoutManager();
                        int itemCount = rv.getAdapter().getItemCount();
                        // Bottom when the last completely visible position is the last adapter
                        // index: with 20 items, position 19 fully on screen returns true.
                        // itemCount > 0 stops an empty list, where both sides could be -1 (no
                        // position), from counting as the bottom.
                        if ((layoutManager instanceof LinearLayoutManager) && itemCount > 0) {
                            LinearLayoutManager layoutManager1 = (LinearLayoutManager) layoutManager;
                            if (layoutManager1.findLastCompletelyVisibleItemPosition() == itemCount - 1) {
                                return true;
                            }
                        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                            StaggeredGridLayoutManager layoutManager1 = (StaggeredGridLayoutManager) layoutManager;
                            // one slot per span, at least two
                            int[] lastVisiblePositions = new int[Math.max(2, layoutManager1.getSpanCount())];
                            layoutManager1.findLastCompletelyVisibleItemPositions(lastVisiblePositions);
                            // Bottom when the largest last fully visible position across the spans
                            // is the last index: spans reporting {17, 19} with 20 items give 19
                            // and return true.
                            int internMax = lastVisiblePositions[0];
                            for (int position : lastVisiblePositions) {
                                internMax = Math.max(internMax, position);
                            }
                            if (internMax == itemCount - 1) {
                                return true;
                            }
                        }
                    }
                    // Reached when the RecyclerView checks fail or the view is not a RecyclerView
                    // with an adapter.
                    return super.isChildScrollToBottom();
                }
            } else if (getTarget() instanceof VerticalViewPager) {
                VerticalViewPager pager = (VerticalViewPager) getTarget();
                if (pager.getAdapter() != null) {
                    // A pager is at the bottom only on its last page; a pager without an adapter
                    // never is.
                    return pager.getCurrentItem() == pager.getAdapter().getCount() - 1 && pullEnabled;
                }
                return false;
            } else if (getTarget() instanceof GLVerticalViewPager) {
                GLVerticalViewPager pager = (GLVerticalViewPager) getTarget();
                if (pager.getAdapter() != null) {
                    return pager.getCurrentItem() == pager.getAdapter().getCount() - 1 && pullEnabled;
                }
                return false;
            }
            return super.isChildScrollToBottom();
        }
    }

    /**
     * 判断ScrollableView是否滚动到顶部了<br/>
     * 优先判断是否View 需监听滚动
     * 当不存时使用ViewPagerTop,最后使用SuperSwipeRefreshLayout自带的实现
     */
    @Override
    public boolean isChildScrollToTop() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 93179, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (mScrollableViewId > 0 && mScrollableView == null) {
            findScrollableView();
        }
        // Top means the scrollable view cannot scroll up (canScrollVertically(-1) is false) or a
        // pager shows page 0; every branch is also gated by refreshEnabled, so with refresh
        // disabled the content never counts as being at the top.
        if (mScrollableView != null) {
            return refreshEnabled && !mScrollableView.canScrollVertically(-1);
        } else if (getTarget() instanceof VerticalViewPager) {
            VerticalViewPager pager = (VerticalViewPager) getTarget();
            return refreshEnabled && pager.getCurrentItem() == 0;
        } else if (getTarget() instanceof GLVerticalViewPager) {
            GLVerticalViewPager pager = (GLVerticalViewPager) getTarget();
            return refreshEnabled && pager.getCurrentItem() == 0;
        } else {
            return refreshEnabled && super.isChildScrollToTop();
        }
    }

    /**
     * Returns silently before attachRefresh. When the source returns null LiveData, no observer is
     * registered, so this class does not clear the load-more state for that call.
     */
    public void loadMore() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 93184, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (owner == null || glRefreshable == null) {
            return;
        }
        LiveData<Object> loadMoreLd = glRefreshable.loadMore();
        if (loadMoreLd != null) {
            loadMoreLd.observe(owner, new RefreshObserver(false, loadMoreLd, this));
        }
    }

    /**
     * Called by the pull wrapper and also callable directly; each call registers a new one-shot
     * observer on whatever LiveData the source returns, and returns silently before attachRefresh.
     */
    public void refresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 93183, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (owner == null || glRefreshable == null) {
            return;
        }
        LiveData<Object> refreshLd = glRefreshable.refresh();
        if (refreshLd != null) {
            refreshLd.observe(owner, new RefreshObserver(true, refreshLd, this));
        }
    }

    @Override
    public void setOnPullRefreshListener(OnPullRefreshListener listener) {
        // Only stores the listener; the parent keeps the wrapper from attachRefresh, and the
        // listener stored here is reached only through that wrapper.
        mOnPullRefreshListener = listener;
    }

    @Override
    public void setOnPushLoadMoreListener(OnPushLoadMoreListener listener) {
        mOnPushLoadMoreListener = listener;
    }

    /**
     * Gates every branch of isChildScrollToTop.
     */
    public void setRefreshEnabled(boolean refreshEnabled) {
        this.refreshEnabled = refreshEnabled;
    }

    /**
     * Takes precedence over the id lookup, because the lazy lookups run only while mScrollableView
     * is null.
     */
    public void setScrollableView(View view) {
        this.mScrollableView = view;

    }

    public void setTouchListener(TouchListener touchListener) {
        this.touchListener = touchListener;
    }
}
