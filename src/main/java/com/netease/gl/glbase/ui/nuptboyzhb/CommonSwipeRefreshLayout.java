/*
 * Pull-to-refresh layout with its own header holding a tip label and a loading image. It wraps the
 * caller's OnPullRefreshListener so the header reacts before each event is passed on. On refresh
 * the loading image shows and the tip hides, and crossing the pull threshold swaps the tip between
 * release and pull-down text. The wrapper is installed only from setOnPullRefreshListener, so the
 * header does not change until a listener is set.
 */
package com.netease.gl.glbase.ui.nuptboyzhb;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.glbase.R;

public class CommonSwipeRefreshLayout extends SuperSwipeRefreshLayout {

    private TextView tvHeaderTip;
    private ImageView ivLoading;
    private boolean canFresh = true;
    private boolean refreshEnabled = true;
    private boolean pullEnabled = true;
    private OnPullRefreshListener mOnPullRefreshListener;

    public CommonSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public CommonSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout
                .item_comm_refresh_header, null, false);
        tvHeaderTip = headerView.findViewById(R.id.tv_tip);
        ivLoading = headerView.findViewById(R.id.iv_loading);
        // The header is 80 dp tall, converted to pixels for the current display.
        setHeaderViewHeight(DisplayUtil.dip2px(getContext(), 80));
        setHeaderView(headerView);
    }

    private void attachRefresh() {
        super.setOnPullRefreshListener(new OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                ivLoading.setVisibility(VISIBLE);
                tvHeaderTip.setVisibility(INVISIBLE);
                if (null != mOnPullRefreshListener) {
                    mOnPullRefreshListener.onRefresh();
                }
            }

            @Override
            public void onPullDistance(int distance) {
                if (null != mOnPullRefreshListener) {
                    mOnPullRefreshListener.onPullDistance(distance);
                }
            }

            @Override
            public void onPullEnable(boolean enable) {
                // canFresh starts true, so the first onPullEnable(false) shows the pull-down text
                // and sets canFresh false. Later false calls skip this block, and a true call
                // switches the tip to the release text.
                if (canFresh != enable) {
                    ivLoading.setVisibility(INVISIBLE);
                    tvHeaderTip.setVisibility(VISIBLE);
                    tvHeaderTip.setText(enable ? R.string.release_refresh :
                            R.string.pull_down_refresh);
                    canFresh = enable;
                }

                if (null != mOnPullRefreshListener) {
                    mOnPullRefreshListener.onPullEnable(enable);
                }
            }
        });
    }

    public void stopRefreshing() {
        // Skips setRefreshing(false) when no refresh is running.
        if (isRefreshing()) {
            setRefreshing(false);
        }
    }

    public void disableRefresh() {
        refreshEnabled = false;
    }

    public void enableRefresh() {
        refreshEnabled = true;
    }

    public void disablePull() {
        pullEnabled = false;
    }

    public void enablePull() {
        pullEnabled = true;
    }

    @Override
    public boolean isChildScrollToBottom() {
        // With pulling disabled, this always returns false whatever the child's scroll position.
        if (pullEnabled) {
            return super.isChildScrollToBottom();
        } else {
            return false;
        }
    }

    @Override
    public void setOnPullRefreshListener(OnPullRefreshListener pullRefreshListener) {
        // The listener is stored before the wrapper is installed, and the wrapper reads it when
        // each event arrives. A null listener still installs the wrapper, whose null checks then
        // skip forwarding.
        mOnPullRefreshListener = pullRefreshListener;
        attachRefresh();
    }
}
