/*
 * Extends SuperSwipeRefreshLayout with an 80dp header that shows a tip while pulling and a loading
 * image while refreshing. Pull-down refresh and pull-up can each be switched off. A listener given
 * to setOnPullRefreshListener is only stored here. It is called only from the listener that
 * attachRefresh installs on the base class, and that installed listener also updates the header.
 */
package com.netease.gl.servicemusic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.gl.glbase.ui.nuptboyzhb.SuperSwipeRefreshLayout;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.glbase.R;

public class SimpleSwipeRefreshLayout extends SuperSwipeRefreshLayout {
    private TextView tvHeaderTip;
    private ImageView ivLoading;
    private OnPullRefreshListener mOnPullRefreshListener;
    private boolean refreshEnabled = true;
    private boolean pullEnabled = true;
    /**
     * Holds the last enable state shown in the header; it starts true, so an opening report of
     * true leaves the header untouched.
     */
    private boolean canFresh = true;

    public SimpleSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SimpleSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated without a parent, so the header's own root layout params are not applied; its
        // height comes from the 80dp converted to pixels below.
        View header = inflater.inflate(R.layout.item_comm_refresh_header, null, false);
        tvHeaderTip = header.findViewById(R.id.tv_tip);
        ivLoading = header.findViewById(R.id.iv_loading);
        setHeaderViewHeight(DisplayUtil.dip2px(getContext(), 80));
        setHeaderView(header);
    }

    public void enableRefresh() {
        refreshEnabled = true;
    }

    public void disableRefresh() {
        refreshEnabled = false;
    }

    public void enablePull() {
        pullEnabled = true;
    }

    public void disablePull() {
        pullEnabled = false;
    }

    public void attachRefresh() {
        // The base setter is called directly because this class's override only stores the
        // caller's listener; calling attachRefresh again replaces the installed one.
        super.setOnPullRefreshListener(new OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                ivLoading.setVisibility(View.VISIBLE);
                tvHeaderTip.setVisibility(INVISIBLE);
                // The caller's listener is read at call time and null-checked, so it may be set
                // before or after attachRefresh.
                if (mOnPullRefreshListener != null) mOnPullRefreshListener.onRefresh();
            }

            @Override
            public void onPullDistance(int distance) {
                if (mOnPullRefreshListener != null) mOnPullRefreshListener.onPullDistance(distance);
            }

            @Override
            public void onPullEnable(boolean enable) {
                // The header changes only when the state flips, not on every pull report. Example:
                // after false, a report of true swaps the text to release_refresh, and a repeated
                // true does nothing.
                if (canFresh != enable) {
                    ivLoading.setVisibility(INVISIBLE);
                    tvHeaderTip.setVisibility(VISIBLE);
                    tvHeaderTip.setText(enable ? R.string.release_refresh : R.string.pull_down_refresh);
                    canFresh = enable;
                }
                if (mOnPullRefreshListener != null) mOnPullRefreshListener.onPullEnable(enable);
            }
        });
    }

    @Override
    public boolean isChildScrollToTop() {
        // With refresh disabled the child is reported as never at its top, whatever its real
        // scroll; the base check runs only while enabled.
        if (refreshEnabled) return super.isChildScrollToTop();
        return false;
    }

    @Override
    public boolean isChildScrollToBottom() {
        if (pullEnabled) return super.isChildScrollToBottom();
        return false;
    }

    @Override
    public void setOnPullRefreshListener(OnPullRefreshListener listener) {
        this.mOnPullRefreshListener = listener;
    }

    public void stopRefreshing() {
        // setRefreshing(false) is issued only while a refresh is running.
        if (isRefreshing()) setRefreshing(false);
    }
}
