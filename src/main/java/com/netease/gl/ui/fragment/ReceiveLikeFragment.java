/*
 * Shows received likes in a vertical list. onCreateView only inflates the data-bound layout;
 * onActivityCreated, which the framework calls after it, builds the LikeAdapter around this
 * fragment, attaches it to the RecyclerView and reads the notification repository from the default
 * view model.
 */
package com.netease.gl.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.netease.gl.R;
import com.netease.gl.databinding.FragmentLikeBinding;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.servicepush.repo.NotificationRepo;
import com.netease.gl.ui.adapter.LikeAdapter;

@Deprecated
public class ReceiveLikeFragment extends GLFragment {
    private FragmentLikeBinding mBinding;
    private LikeAdapter adapter;
    private NotificationRepo notificationRepo;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_like, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Relies on mBinding having been set in onCreateView, which the framework calls before
        // this callback.
        adapter = new LikeAdapter(this);
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mBinding.recyclerView.setAdapter(adapter);

        // The repository is taken from the view model the base fragment provides, not created
        // here.
        notificationRepo = getDefaultViewModel().getNotificationRepo();
    }
}
