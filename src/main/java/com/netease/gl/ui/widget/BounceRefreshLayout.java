/*
 * Wraps SuperSwipeRefreshLayout with a fixed header and footer and decides when a pull-to-refresh
 * or push-to-load-more gesture may start, based on an optional scrollable child found by a
 * resource id. The top and bottom checks look that child up lazily, judge a RecyclerView by its
 * layout manager's last fully visible item, and otherwise defer to the base class. Listeners
 * passed to the public setters are only stored; attachRefresh installs forwarding listeners on the
 * base class that read those fields when each event fires, so the setters may be called before or
 * after it. Each method first asks PatchProxy whether a replacement handles the call and, when
 * isSupported is true, returns its result instead.
 */
package com.netease.gl.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.R;
import com.netease.gl.glbase.ui.nuptboyzhb.SuperSwipeRefreshLayout;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.service.base.widget.refresh.GLRefreshableLD;

public class BounceRefreshLayout extends SuperSwipeRefreshLayout {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * When false, isChildScrollToBottom always answers false, so load-more cannot begin.
     */
    private boolean pullEnabled = true;
    /**
     * Gates every positive answer of isChildScrollToTop.
     */
    private boolean refreshEnabled = true;
    /**
     * Holds the last enable flag reported through onPullEnable.
     */
    private boolean canFresh = true;

    private OnPushLoadMoreListener mOnPushLoadMoreListener;
    private OnPullRefreshListener mOnPullRefreshListener;

    /**
     * Resolved lazily from mScrollableViewId and cached once found; -1 means no id was configured.
     */
    private View mScrollableView = null;
    private int mScrollableViewId = -1;

    /**
     * Set on ACTION_DOWN and cleared on ACTION_UP or ACTION_CANCEL in dispatchTouchEvent.
     */
    private boolean isTouching = false;

    private TouchListener touchListener;

    public interface TouchListener {
        void onTouch(boolean isTouching);
    }

    public BounceRefreshLayout(Context context) {
        this(context, null);
    }

    public BounceRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray tya = context.obtainStyledAttributes(attrs, R.styleable.GLRefreshLayout);

        // Reads index 0 of the GLRefreshLayout styleable, keeping -1 when the attribute is absent.
        mScrollableViewId = tya.getResourceId(0, mScrollableViewId);

        // Must run after the read, since the TypedArray cannot be used once recycled.
        tya.recycle();
        init();
    }

    /**
     * 查找动态加载的recyclerview
     */
    private void findScrollableView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 135968, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Searches all descendants first; the loop below runs only when this finds nothing or no
        // id was set.
        if (mScrollableViewId > 0) {
            mScrollableView = findViewById(mScrollableViewId);
        }
        if (mScrollableView == null) {
            // Stops at the first ViewGroup child whose subtree contains the id.
            for (int i = 0, len = getChildCount(); mScrollableView == null && i < len; i++) {
                if (getChildAt(i) instanceof ViewGroup) {
                    mScrollableView = getChildAt(i).findViewById(mScrollableViewId);
                }
            }
        }
    }

    /**
     * 初始化
     */
    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 135967, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Inflated without a parent, so both views get their layout params from the base class
        // setters.
        View bottomView = LayoutInflater.from(getContext()).inflate(R.layout.item_comm_load_more, null, false);
        View topView = LayoutInflater.from(getContext()).inflate(R.layout.item_game_details_header, null, false);
        // 0 dip converts to 0 px, leaving the header with no resting height.
        setHeaderViewHeight(DisplayUtil.dip2px(getContext(),0.0F));
        setHeaderView(topView);
        setFooterView(bottomView);
        // Children declared in XML are usually not attached yet at construction, so this often
        // finds nothing; the scroll checks retry while mScrollableView is null.
        findScrollableView();
        // A zero duration makes the base class jump to its corrected position without animating.
        setAnimateToCorrectPositionDuration(0L);
    }

    /**
     * 绑定滑动刷新监听
     */
    public void attachRefresh(LifecycleOwner lifecycleOwner, GLRefreshableLD pullUser) {
        if (PatchProxy.proxy(new Object[]{lifecycleOwner, pullUser}, this, changeQuickRedirect, false, 135971, new Class[]{LifecycleOwner.class, GLRefreshableLD.class}, Void.TYPE).isSupported) {
            return;
        }
        // Calls super directly because the overridden setter below only stores the listener.
        super.setOnPullRefreshListener(new OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 135972, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (mOnPullRefreshListener != null) {
                    mOnPullRefreshListener.onRefresh();
                }
            }

            @Override
            public void onPullEnable(boolean enable) {
                if (PatchProxy.proxy(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 135974, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Only writes canFresh when the reported state differs from the stored one.
                if (canFresh != enable) {
                    canFresh = enable;
                }
                if (mOnPullRefreshListener != null) {
                    mOnPullRefreshListener.onPullEnable(enable);
                }
            }

            @Override
            public void onPullDistance(int distance) {
                if (PatchProxy.proxy(new Object[]{new Integer(distance)}, this, changeQuickRedirect, false, 135973, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                if (mOnPullRefreshListener != null) {
                    mOnPullRefreshListener.onPullDistance(distance);
                }
            }
        });
        super.setOnPushLoadMoreListener(new OnPushLoadMoreListener() {
            @Override
            public void onLoadMore() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 135975, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (mOnPushLoadMoreListener != null) {
                    mOnPushLoadMoreListener.onLoadMore();
                }

            }

            @Override
            public void onPushEnable(boolean enable) {
                if (PatchProxy.proxy(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 135977, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                if (mOnPushLoadMoreListener != null) {
                    mOnPushLoadMoreListener.onPushEnable(enable);
                }
            }

            @Override
            public void onPushDistance(int distance) {
                if (PatchProxy.proxy(new Object[]{new Integer(distance)}, this, changeQuickRedirect, false, 135976, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                if (mOnPushLoadMoreListener != null) {
                    mOnPushLoadMoreListener.onPushDistance(distance);
                }
            }
        });
    }

    public void disablePull() {
        this.pullEnabled = false;
    }

    public void enablePull() {
        this.pullEnabled = true;
    }

    @Override
    public boolean isChildScrollToBottom() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 135970, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // A child that can still scroll up blocks load-more, so the top check takes precedence
        // over the bottom.
        if (!pullEnabled || isChildScrollToTop()) {
            return false;
        }
        // The RecyclerView checks below need a configured id; with none, the base class decides.
        if (mScrollableViewId > 0) {
            if (mScrollableView == null) {
                findScrollableView();
            }
            if (mScrollableView instanceof RecyclerView && ((RecyclerView) mScrollableView).getAdapter() != null) {
                RecyclerView recyclerView = (RecyclerView) mScrollableView;
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                int itemCount = recyclerView.getAdapter().getItemCount();
                if (layoutManager instanceof LinearLayoutManager && itemCount > 0) {
                    // Example: with 10 items, a last fully visible position of 9 equals 10 - 1 and
                    // returns true; a value of 8 falls through to super.
                    if (((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition() == itemCount - 1) {
                        return true;
                    }
                } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                    // 按两列瀑布流取最后完整可见的位置
                    int[] lastPositions = new int[2];
                    ((StaggeredGridLayoutManager) layoutManager).findLastCompletelyVisibleItemPositions(lastPositions);
                    // Takes the larger of the two span results; positions {8, 9} with 10 items
                    // give max 9, so the list counts as at the bottom.
                    if (Math.max(lastPositions[0], lastPositions[1]) == itemCount - 1) {
                        return true;
                    }
                }
            }
        }
        // Reached whenever the checks above found no RecyclerView at its end, including an empty
        // adapter.
        return super.isChildScrollToBottom();
    }

    @Override
    public boolean isChildScrollToTop() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 135969, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (mScrollableViewId > 0) {
            if (mScrollableView == null) {
                findScrollableView();
            }

            // canScrollVertically(-1) is false when the view cannot move further up, meaning it
            // sits at its top; without a found view, the base class check is used, still gated by
            // refreshEnabled.
            return mScrollableView != null ? refreshEnabled && !mScrollableView.canScrollVertically(-1) : refreshEnabled && super.isChildScrollToTop();
        } else {
            return refreshEnabled && super.isChildScrollToTop();
        }

    }

    public void setRefreshEnabled(boolean enable) {
        refreshEnabled = enable;
    }

    @Override
    public void setOnPullRefreshListener(OnPullRefreshListener listener) {
        // Only stores the listener; it is called only after attachRefresh has installed the
        // forwarding listener on the base class.
        mOnPullRefreshListener = listener;
    }

    @Override
    public void setOnPushLoadMoreListener(OnPushLoadMoreListener listener) {
        mOnPushLoadMoreListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 135966, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Compares the raw action, so pointer-down and pointer-up events of extra fingers do not
        // change isTouching.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            isTouching = true;
            if (touchListener != null) {
                touchListener.onTouch(true);
            }
        }
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            isTouching = false;
            if (touchListener != null) {
                touchListener.onTouch(false);
            }
        }
        // Clears the flag without calling touchListener, unlike ACTION_UP.
        if (ev.getAction() == MotionEvent.ACTION_CANCEL) {
            isTouching = false;
        }
        // The touch state is recorded before the event reaches the base class, so its gesture
        // handling sees the updated isTouching.
        return super.dispatchTouchEvent(ev);
    }
}
