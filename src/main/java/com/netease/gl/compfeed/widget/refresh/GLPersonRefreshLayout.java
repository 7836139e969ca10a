/*
 * Pull-to-refresh and push-to-load-more layout that installs a header and footer into the base
 * swipe layout and routes its gestures to a GLRefreshableLD. After attachRefresh, the base layout
 * reports gestures to internal listeners. These start a refresh or load-more, observe the returned
 * result with the given LifecycleOwner, and end the spinner when it emits. Listeners passed to the
 * overridden setters are only stored, and are called back from those internal listeners. Flags can
 * block refresh requests or make the content never count as scrolled to the bottom.
 */
package com.netease.gl.compfeed.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.netease.gl.compfeed.R;
import com.netease.gl.glbase.ui.nuptboyzhb.SuperSwipeRefreshLayout;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.service.base.widget.refresh.GLRefreshableLD;

public class GLPersonRefreshLayout extends SuperSwipeRefreshLayout {
    private LifecycleOwner owner;
    private ImageView ivLoading;
    private TextView tvHeaderTip;
    private GLRefreshableLD glRefreshable;
    /**
     * When false, refresh() ends the spinner at once instead of asking for data.
     */
    private boolean refreshEnabled = true;
    /**
     * When false, isChildScrollToBottom reports false, so the base layout is told the content
     * never reached its bottom.
     */
    private boolean pullEnabled = true;
    private OnPullRefreshListener mOnPullRefreshListener;
    private OnPushLoadMoreListener mOnPushLoadMoreListener;
    private int mHeaderHeight;
    /**
     * Zero until setSpinnerFinalOffset is called; a value of zero or less makes the getter fall
     * back to the header height.
     */
    private float mSpinnerFinalOffset;
    /**
     * Last release state shown in the header tip; it starts true, so a first onPullEnable(true)
     * leaves the inflated header text unchanged.
     */
    private boolean canFresh = true;

    public GLPersonRefreshLayout(Context context) {
        super(context);
        init();
    }

    public GLPersonRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        View footerView = LayoutInflater.from(getContext()).inflate(R.layout.item_comm_load_more, null, false);
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.item_comm_refresh_header, null, false);
        tvHeaderTip = headerView.findViewById(R.id.tv_tip);
        ivLoading = headerView.findViewById(R.id.iv_loading);
        // The header is 80 dp tall, converted to pixels for this display's density.
        mHeaderHeight = DisplayUtil.dip2px(getContext(), 80);
        setHeaderViewHeight(mHeaderHeight);
        setHeaderView(headerView);
        setFooterView(footerView);
    }

    public void attachRefresh(LifecycleOwner owner, GLRefreshableLD glRefreshable) {
        this.owner = owner;
        this.glRefreshable = glRefreshable;
        // Registers through super because this class's own setter only stores the caller's
        // listener and would never reach the base layout.
        super.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onPullDistance(int distance) {
                if (mOnPullRefreshListener != null) {
                    mOnPullRefreshListener.onPullDistance(distance);
                }
            }

            @Override
            public void onPullEnable(boolean enable) {
                // Update the header tip only when the release state changes
                if (canFresh != enable) {
                    ivLoading.setVisibility(View.INVISIBLE);
                    tvHeaderTip.setVisibility(View.VISIBLE);
                    tvHeaderTip.setText(enable ? R.string.release_refresh : R.string.pull_down_refresh);
                    canFresh = enable;
                }

                if (mOnPullRefreshListener != null) {
                    mOnPullRefreshListener.onPullEnable(enable);
                }
            }

            @Override
            public void onRefresh() {
                // Runs refresh before showing the spinner; if refresh bails out, it has already
                // called setRefreshing(false).
                refresh();
                ivLoading.setVisibility(View.VISIBLE);
                tvHeaderTip.setVisibility(View.INVISIBLE);
                if (mOnPullRefreshListener != null) {
                    mOnPullRefreshListener.onRefresh();
                }
            }
        });

        super.setOnPushLoadMoreListener(new OnPushLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
                if (mOnPushLoadMoreListener != null) {
                    mOnPushLoadMoreListener.onLoadMore();
                }
            }

            @Override
            public void onPushDistance(int distance) {
                if (mOnPushLoadMoreListener != null) {
                    mOnPushLoadMoreListener.onPushDistance(distance);
                }
            }

            @Override
            public void onPushEnable(boolean pushDistance) {
                if (mOnPushLoadMoreListener != null) {
                    mOnPushLoadMoreListener.onPushEnable(pushDistance);
                }
            }
        });
    }

    public void disablePull() {
        pullEnabled = false;
    }

    public void disableRefresh() {
        refreshEnabled = false;
    }

    public void enablePull() {
        pullEnabled = true;
    }

    public void enableRefresh() {
        refreshEnabled = true;
    }

    public int getHeaderHeight() {
        return mHeaderHeight;
    }

    /** Where the header rests while refreshing, in px from the top: the header's height until set. */
    public float getSpinnerFinalOffset() {
        // Example: with a header height of 240 and no offset set, this returns 240; after
        // setSpinnerFinalOffset(300), it returns 300.
        return mSpinnerFinalOffset > 0 ? mSpinnerFinalOffset : mHeaderHeight;
    }

    /** Moves the refreshing header's resting place (e.g. below a status bar drawn over the content). */
    public void setSpinnerFinalOffset(float offset) {
        mSpinnerFinalOffset = offset;
        // The cast truncates, so an offset of 120.7 gives the header a height of 120, while the
        // getter still returns 120.7.
        setHeaderViewHeight((int) offset);
    }

    @Override
    public boolean isChildScrollToBottom() {
        if (!pullEnabled) {
            return false;
        }

        return super.isChildScrollToBottom();
    }

    public void refresh() {
        // Without attachRefresh, or with refresh disabled, the spinner is stopped right away so
        // the header does not stay in its refreshing state.
        if (owner == null || glRefreshable == null || !refreshEnabled) {
            setRefreshing(false);
            return;
        }

        glRefreshable.refresh().observe(owner, (r) -> {
            // The emitted value is ignored; any emission ends the refreshing state.
            setRefreshing(false);
        });
    }

    public void loadMore() {
        // Unlike refresh, this does not reset the footer when nothing is attached.
        if (owner == null || glRefreshable == null) {
            return;
        }

        glRefreshable.loadMore().observe(owner, (r) -> {
            setLoadMore(false);
        });
    }

    @Override
    public void setOnPullRefreshListener(OnPullRefreshListener onPullRefreshListener) {
        // Only stored; it is called from the wrapper installed by attachRefresh, so it gets no
        // events before that call.
        mOnPullRefreshListener = onPullRefreshListener;
    }

    @Override
    public void setOnPushLoadMoreListener(OnPushLoadMoreListener onPushLoadMoreListener) {
        mOnPushLoadMoreListener = onPushLoadMoreListener;
    }
}
