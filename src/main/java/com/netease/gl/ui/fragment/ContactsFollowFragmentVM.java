/*
 * Base fragment that connects follow-list and user-status view models to abstract subclass
 * callbacks. onViewCreated fetches both view models, and onActivityCreated subscribes observers to
 * the view lifecycle and then calls initData. Follow results go to onLoaded, and user-info and
 * active-info changes go to their handlers. A false followed-update triggers a reload once isReady
 * holds. An IM user-info observer is registered with NimUIKit and unregistered in onDestroy.
 */
package com.netease.gl.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.gl.api.NimUIKit;
import com.netease.gl.compfeed.home.viewmodel.FollowViewModel;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.model.FollowSelectNewSessions;
import com.netease.gl.serviceim.api.UserInfoObserver;
import com.netease.gl.serviceuser.proto.model.ActiveInfoEntity;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.gl.ui.viewmodel.user.UserStatusViewModel;
import com.netease.xcrash.Util;

import java.util.List;

public abstract class ContactsFollowFragmentVM extends GLFragment {

    public static final String TAG = "ContactsFollowFragment";

    /**
     * Null until onViewCreated, so subclasses must not use it earlier.
     */
    public FollowViewModel viewModel;
    protected UserStatusViewModel userStatusViewModel;
    private UserInfoObserver userInfoObserver;

    public abstract void initData() ;


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both view models must be set here because initObserver dereferences them.
        viewModel = getViewModel(FollowViewModel.class);
        userStatusViewModel = getViewModel(UserStatusViewModel.class);
    }

    public abstract boolean isReady();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Observers are attached before initData, so loads that initData starts already have
        // subscribers.
        initObserver();
        initData();
    }

    public void initObserver() {
        // 订阅关注列表更新
        viewModel.observeFollow().observe(getViewLifecycleOwner(), this::onLoaded);
        // 订阅关注关系更新事件
        viewModel.getFollowedUpdate().observe(getViewLifecycleOwner(),(followedUp) -> {
            // Only a non-null false value reloads; true and null are ignored, and nothing loads
            // until the subclass reports isReady.
            if (followedUp != null && !followedUp && isReady()) {
                LogUtil.d(Util.d(""), Util.d(""));
                load();
            }
        });
        // 订阅用户信息变更
        viewModel.observeUserInfoUpdated().observe(getViewLifecycleOwner(),this::onUserInfoUpdate);
        userStatusViewModel.observeExposedActiveInfo().observe(getViewLifecycleOwner(),this::onActiveInfoUpdate);
        // 订阅 IM 用户信息更新
        registerObserver();
    }

    public void load() {
        // The subclass gets onLoading before the request, so loading state shows before onLoaded
        // delivers results.
        onLoading();
        viewModel.loadFollow();
    }

    public abstract void onLoaded(FollowSelectNewSessions result) ;

    public abstract void onLoading() ;

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterUserInfoObserver();
    }

    private void unregisterUserInfoObserver() {
        // Skips the call when registration never happened, such as when the fragment is destroyed
        // before onActivityCreated.
        if (userInfoObserver != null) {
            // false 表示取消注册
            NimUIKit.getUserInfoObservable().registerObserver(userInfoObserver, false);
        }
    }

    private void registerObserver() {
        // The lambda is created once, so every registration and the final unregistration use the
        // same instance.
        if (userInfoObserver == null) {
            userInfoObserver = userInfos -> {
                viewModel.loadUpdatedUser(userInfos);
            };
        }
        NimUIKit.getUserInfoObservable().registerObserver(userInfoObserver, true);
    }

    public abstract void onUserInfoUpdate(List<UserInfo> userInfos) ;

    public abstract void onActiveInfoUpdate(List<ActiveInfoEntity> activeInfos) ;

}
