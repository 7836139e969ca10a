/*
 * Abstract base for a follow-list fragment driven by FollowViewModel. After the view model is
 * fetched in onViewCreated, onActivityCreated wires the view-model streams and a user-info
 * observer before calling initData. load(type) starts a fetch whose sessions come back through
 * onLoaded. A false update signal reloads with the last type, and changed accounts are reloaded
 * and handed to onUserInfoUpdate. The user-info observer is registered in initObserver and
 * released in onDestroy.
 */
package com.netease.gl.ui.fragment.vm;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.gl.api.NimUIKit;
import com.netease.gl.compfeed.home.viewmodel.FollowViewModel;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.model.FollowSelectSessions;
import com.netease.gl.serviceim.api.UserInfoObserver;
import com.netease.gl.serviceuser.proto.model.UserInfo;

import java.util.List;

public abstract class FollowListFragmentVM extends GLFragment {

    private UserInfoObserver userInfoObserver;

    public FollowViewModel viewModel;

    protected @AddressBookFragmentVM.FollowType
    int type;

    public static final String KEY_FOLLOW_TYPE = "followType";

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstance) {
        super.onViewCreated(view, savedInstance);
        viewModel = getViewModel(FollowViewModel.class);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initObserver();

        initData();
    }

    public void initObserver() {

        // Both the followed stream and the mutual-follow stream end in onLoaded, so a subclass
        // receives either result the same way.
        viewModel.observeFollowed().observe(this, this::onLoaded);
        viewModel.observeFollowEachOther_2().observe(this, this::onLoaded);
        viewModel.getFollowedUpdate().observe(this, aBoolean -> {
            // Only an explicit false triggers a reload; null and true are ignored.
            if (aBoolean != null && !aBoolean){
                load();
            }
        });
        viewModel.observeUserInfoUpdated().observe(this, this::onUserInfoUpdate);
        registerObserver();
    }

    public void load() {
        this.load(type);
    }

    public void load(@AddressBookFragmentVM.FollowType int type) {
        // The type is stored so that the no-argument load and the update signal reuse it. Type 0
        // starts nothing. For any other value onLoading runs first; then 1 loads followed users
        // and 3 loads mutual follows.
        this.type = type;
        if (0 != type) {
            onLoading();
            if (1 == type) {
                this.viewModel.loadFollowed();
            } else if (3 == type) {
                this.viewModel.loadFollowEachOther();
            }
        }
    }

    public abstract void initData();

    public abstract void onLoaded(FollowSelectSessions sessions);

    public abstract void onLoading();

    public abstract void onUserInfoUpdate(List<UserInfo> userInfos);

    private void registerObserver(){
        // The observer is created once, so later registrations reuse the same instance and the
        // later unregister refers to it.
        if (userInfoObserver == null){
            userInfoObserver = new UserInfoObserver() {
                @Override
                public void onUserInfoChanged(List<String> accounts) {
                    // Changed account ids are handed to the view model; the refreshed users then
                    // arrive through observeUserInfoUpdated and reach onUserInfoUpdate.
                    viewModel.loadUpdatedUser(accounts);
                }
            };
        }
        NimUIKit.getUserInfoObservable().registerObserver(userInfoObserver,true);
    }

    private void unregisterUserInfoObserver(){
        if (userInfoObserver != null){
            NimUIKit.getUserInfoObservable().registerObserver(userInfoObserver,false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterUserInfoObserver();
    }
}
