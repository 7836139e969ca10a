/*
 * A pull-to-refresh and push-to-load-more container that inflates its own header and footer and
 * forwards swipe gestures to a GLRefreshableLD source. attachRefresh installs internal listeners
 * on the parent layout. Those listeners start the source's refresh or loadMore, observe the result
 * with the stored LifecycleOwner, and end the spinner on the first emission before passing each
 * event on to the caller's listeners. Top and bottom detection is redirected to a scrollable
 * descendant chosen by the scrollableView attribute and is gated by the refreshEnabled and
 * pullEnabled flags. Touch-down and touch-up are tracked in dispatchTouchEvent and reported to an
 * optional TouchListener.
 */
package com.netease.gl.servicegamecenter.cps.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.nuptboyzhb.PullUpLoadingView;
import com.netease.gl.glbase.ui.nuptboyzhb.SuperSwipeRefreshLayout;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.service.base.widget.refresh.GLRefreshableLD;
import com.netease.gl.servicegamecenter.R;
import com.netease.xcrash.Util;

public class GameClassifyRefreshLayout extends SuperSwipeRefreshLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Source of refresh and load-more results; refresh and loadMore do nothing until attachRefresh
     * sets it together with owner.
     */
    private GLRefreshableLD glRefreshable;
    private PullUpLoadingView footerLoading;
    private LifecycleOwner owner;
    /**
     * When false, isChildScrollToBottom always reports false, so push-to-load-more cannot start.
     */
    private boolean pullEnabled = true;
    /**
     * When false, isChildScrollToTop always reports false, so pull-to-refresh cannot start.
     */
    private boolean refreshEnabled = true;
    private TextView footerTip;
    private TextView tvHeaderTip;
    /**
     * Last pull-enable state seen, compared in onPullEnable so the header tip is only rewritten
     * when the state flips.
     */
    private boolean canFresh = true;
    /**
     * Caller's listeners; the overridden setters only store them here, and they are called only
     * from the wrappers that attachRefresh installs on the parent.
     */
    private OnPullRefreshListener mOnPullRefreshListener;
    private OnPushLoadMoreListener mOnPushLoadMoreListener;
    private View mScrollableView = null;
    /**
     * Stays -1 when the scrollableView attribute is absent, which turns off the descendant-based
     * scroll checks below (they all require a positive id).
     */
    private int mScrollableViewId = -1;
    private boolean isTouching = false;
    private TouchListener touchListener;

    public interface TouchListener {
        void onTouch(boolean isTouching);
    }

    public GameClassifyRefreshLayout(Context context) {
        this(context, null);
    }

    public GameClassifyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Reads the optional scrollableView reference before init so that findScrollableView can
        // use it; the array is recycled right after the read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GLRefreshLayout);
        mScrollableViewId = typedArray.getResourceId(R.styleable.GLRefreshLayout_scrollableView, mScrollableViewId);
        typedArray.recycle();
        init();
    }

    /**
     * Resolves mScrollableView from the configured id, first through this layout's own lookup and
     * then through each child ViewGroup until one matches.
     */
    private void findScrollableView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 108908, new Class[0], Void.TYPE).isSupported) {
            return;
        }
         /*
           支持嵌套情况下的滑动，例如支持xml中为
           <SuperSwipeRefreshLayout>
               <xxxxxLayou>
                  ...........
                   <ScrollableView>
           </SuperSwipeRefreshLayout>
           的情况
        */
        if (mScrollableViewId > 0) {
            mScrollableView = findViewById(mScrollableViewId);
        }
        if (mScrollableView == null) {
            final int childCount = getChildCount();
            // The loop ends early as soon as a child yields a view, so the first match among the
            // children wins.
            for (int i = 0; i < childCount && mScrollableView == null; ++i) {
                if (getChildAt(i) instanceof ViewGroup) {
                    mScrollableView = getChildAt(i).findViewById(mScrollableViewId);
                }
            }
        }
    }

    /**
     * Called from the constructor, when XML children have not yet been added, so
     * findScrollableView here usually finds nothing; the scroll checks retry while mScrollableView
     * is still null.
     */
    private void init(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 108907, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Both views are inflated without a parent because the parent layout takes them through
        // setHeaderView and setFooterView.
        View loadMoreView = LayoutInflater.from(getContext()).inflate(R.layout.item_comm_load_more,null,false);
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.item_game_classify_header,null,false);
        footerTip = loadMoreView.findViewById(R.id.custom_txt);
        footerLoading = loadMoreView.findViewById(R.id.cust);
        tvHeaderTip = headerView.findViewById(R.id.tv_tip);
        // The header height is set to 50dp before the header view is attached.
        setHeaderViewHeight(DisplayUtil.dip2px(getContext(),50.0F));
        setHeaderView(headerView);
        setFooterView(loadMoreView);
        findScrollableView();
    }

    /**
     * Must be called before refresh or loadMore can do anything, since both need owner and
     * glRefreshable. The listeners go to super directly because this class's own setters only
     * store the caller's listeners.
     */
    public void attachRefresh(LifecycleOwner owner, GLRefreshableLD glRefreshable) {
        if (PatchProxy.proxy(new Object[]{owner, glRefreshable}, this, changeQuickRedirect, false, 108911,
                new Class[]{LifecycleOwner.class, GLRefreshableLD.class}, Void.TYPE).isSupported) {
            return;
        }
        this.owner = owner;
        this.glRefreshable = glRefreshable;
        super.setOnPullRefreshListener(new OnPullRefreshListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPullDistance(int distance) {
                if (PatchProxy.proxy(new Object[]{new Integer(distance)}, this, changeQuickRedirect,
                        false, 108916, new Class[]{int.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (mOnPullRefreshListener != null) {
                    mOnPullRefreshListener.onPullDistance(distance);
                }
            }

            @Override
            public void onPullEnable(boolean enable) {
                if (PatchProxy.proxy(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, this,
                        changeQuickRedirect, false, 108917, new Class[]{boolean.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Shows the header tip and resets its text only on a change of state, not on every
                // callback with the same value.
                if (canFresh != enable) {
                    tvHeaderTip.setVisibility(View.VISIBLE);
                    tvHeaderTip.setText(Util.d(""));
                    canFresh = enable;
                }
                if (mOnPullRefreshListener != null) {
                    mOnPullRefreshListener.onPullEnable(enable);
                }
            }

            @Override
            public void onRefresh() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect,
                        false, 108915, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                refresh();
                tvHeaderTip.setVisibility(View.INVISIBLE);
                if (mOnPullRefreshListener != null) {
                    mOnPullRefreshListener.onRefresh();
                }
            }
        });
        super.setOnPushLoadMoreListener(new OnPushLoadMoreListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onLoadMore() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 108918,
                        new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                loadMore();
                if (mOnPushLoadMoreListener != null) {
                    mOnPushLoadMoreListener.onLoadMore();
                }
            }

            @Override
            public void onPushDistance(int distance) {
                if (PatchProxy.proxy(new Object[]{new Integer(distance)}, this, changeQuickRedirect,
                        false, 108919, new Class[]{int.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (mOnPushLoadMoreListener != null) {
                    mOnPushLoadMoreListener.onPushDistance(distance);
                }
            }

            @Override
            public void onPushEnable(boolean enable) {
                if (PatchProxy.proxy(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, this,
                        changeQuickRedirect, false, 108920, new Class[]{boolean.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (mOnPushLoadMoreListener != null) {
                    mOnPushLoadMoreListener.onPushEnable(enable);
                }
            }
        });
    }

    public void disablePull() {
        pullEnabled = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 108906, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            isTouching = true;
            if (touchListener != null) {
                touchListener.onTouch(true);
            }
        }
        // UP clears the flag and notifies the listener with false.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            isTouching = false;
            if (touchListener != null) {
                touchListener.onTouch(false);
            }
        }
        // CANCEL clears the flag without notifying, so a listener told true on DOWN gets no
        // matching false for a cancelled gesture.
        if (ev.getAction() == MotionEvent.ACTION_CANCEL) {
            isTouching = false;
        }
        // The event always reaches the parent's gesture handling, whatever the flags are.
        return super.dispatchTouchEvent(ev);
    }

    public void enablePull() {
        pullEnabled = true;
    }

    @Override
    public boolean isChildScrollToBottom() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 108910, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (!pullEnabled || isChildScrollToTop()) {
            return false;
        } else {
            if (mScrollableViewId > 0) {
                if (mScrollableView == null) {
                    findScrollableView();
                }
                // Only a RecyclerView is checked here; any other scrollable view falls through to
                // the parent's check.
                if (mScrollableView != null && mScrollableView instanceof RecyclerView) {
                    RecyclerView recyclerView = (RecyclerView) mScrollableView;
                    RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
                    int c = recyclerView.getAdapter().getItemCount();
                    if (lm instanceof LinearLayoutManager && c > 0) {
                        // Bottom means the last adapter item is fully visible, e.g. with 20 items
                        // a last completely visible position of 19 returns true, while 18 falls
                        // through to super.
                        if (((LinearLayoutManager) lm).findLastCompletelyVisibleItemPosition() == c - 1) {
                            return true;
                        }
                    } else if (lm instanceof StaggeredGridLayoutManager) {
                        StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) lm;
                        // Fills a two-slot array and uses the larger entry, so with positions {18,
                        // 19} and 20 items the result is true.
                        int[] lastInMaxPos = new int[2];
                        layoutManager.findLastCompletelyVisibleItemPositions(lastInMaxPos);
                        if (Math.max(lastInMaxPos[0], lastInMaxPos[1]) == c - 1) {
                            return true;
                        }
                    }
                }
            }
            // Reached when no id is configured, the view is not found, or the last item is not
            // fully visible.
            return super.isChildScrollToBottom();
        }
    }

    @Override
    public boolean isChildScrollToTop() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 108909, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (mScrollableViewId > 0) {
            if (mScrollableView == null) {
                findScrollableView();
            }
            if (mScrollableView != null) {
                // Once the configured view is found, its answer is final and the parent's check is
                // skipped.
                return refreshEnabled && !mScrollableView.canScrollVertically(-1);
            }
        }
        return refreshEnabled && super.isChildScrollToTop();
    }

    public boolean isTouching() {
        return isTouching;
    }

    /**
     * Each call observes the source's loadMore result and ends the footer loading state on its
     * first emission.
     */
    public void loadMore() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 108913, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (owner != null && glRefreshable != null) {
            glRefreshable.loadMore().observe(owner, new Observer() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onChanged(@Nullable Object object) {
                    if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect,
                            false, 108922, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    setLoadMore(false);
                }
            });
        }
    }

    /**
     * Each call observes the source's refresh result and ends the refreshing state on its first
     * emission; it is also called by the pull listener in attachRefresh.
     */
    public void refresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 108912, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (owner != null && glRefreshable != null) {
            glRefreshable.refresh().observe(owner, new Observer() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onChanged(@Nullable Object object) {
                    if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect,
                            false, 108921, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    setRefreshing(false);
                }
            });
        }
    }

    @Override
    public void setOnPullRefreshListener(OnPullRefreshListener onPullRefreshListener) {
        this.mOnPullRefreshListener = onPullRefreshListener;
    }

    @Override
    public void setOnPushLoadMoreListener(OnPushLoadMoreListener loadMoreListener) {
        this.mOnPushLoadMoreListener = loadMoreListener;
    }

    public void setRefreshEnabled(boolean refreshEnabled) {
        this.refreshEnabled = refreshEnabled;
    }

    public void setTouchListener(TouchListener touchListener) {
        this.touchListener = touchListener;
    }

    /**
     * Replaces the footer spinner with a tip text and click handler. It relies on the footer views
     * found in init.
     */
    public void updateFooterTip(SpannableString pointText, View.OnClickListener onClickListener) {
        if (PatchProxy.proxy(new Object[]{pointText, onClickListener}, this, changeQuickRedirect, false, 108914, new Class[]{SpannableString.class, View.OnClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        footerTip.setVisibility(View.VISIBLE);
        footerLoading.setVisibility(View.GONE);
        footerTip.setText(pointText);
        footerTip.setOnClickListener(onClickListener);
    }
}
