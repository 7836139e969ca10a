/*
 * Shows a notification list in a vertical RecyclerView built from a data-bound layout, with a
 * pull-to-refresh and push-to-load-more refresh layout around it. All wiring happens in
 * onCreateView: the adapter is created with this fragment, then both refresh listeners are
 * attached. A pull calls requestData and then clears the refreshing state at once, and
 * gotoLikeActivity opens the received-likes screen from the fragment's context.
 */
package com.netease.gl.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.netease.gl.R;
import com.netease.gl.databinding.FragmentNotificationListBinding;
import com.netease.gl.glbase.ui.nuptboyzhb.SuperSwipeRefreshLayout;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.servicepush.repo.NotificationRepo;
import com.netease.gl.ui.activity.ReceiveLikeActivity;
import com.netease.gl.ui.adapter.NotificationAdapter;
import com.netease.gl.compfeed.circle.viewmodel.NotificationViewModel;

@Deprecated
public class NotificationFragment extends GLFragment {

    private NotificationViewModel notificationViewModel;
    private FragmentNotificationListBinding mBinding;
    private NotificationRepo notificationRepo;//通知存储
    private NotificationAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with attachToParent false, since the fragment manager adds the returned root
        // view to the container itself.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_notification_list, container, false);
        Context context = container.getContext();
        adapter = new NotificationAdapter(this);
        mBinding.recyclerView.setAdapter(adapter);
        // The layout manager takes its context from the container passed in, not from the
        // fragment.
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(context));

        mBinding.refreshLayout.attachRefresh(this, null);
        mBinding.refreshLayout.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onPullEnable(boolean enable) {

            }

            @Override
            public void onPullDistance(int distance) {

            }

            @Override
            public void onRefresh() {
                // requestData returns before setRefreshing(false) runs, so the indicator is hidden
                // right after the call rather than when any data arrives.
                requestData();
                mBinding.refreshLayout.setRefreshing(false);

            }
        });


        mBinding.refreshLayout.setOnPushLoadMoreListener(new SuperSwipeRefreshLayout.OnPushLoadMoreListener() {
            @Override
            public void onPushEnable(boolean enable) {

            }

            @Override
            public void onPushDistance(int distance) {

            }

            @Override
            public void onLoadMore() {

            }
        });
        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    private void requestData() {
    }

    /**
     * 跳转到点赞页面
     */
    public void gotoLikeActivity() {
        // getContext returns null when the fragment is not attached to an activity.
        ReceiveLikeActivity.start(getContext());
    }
}
