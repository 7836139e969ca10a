/*
 * Tracks login state from the default view model's auth repository and turns auth changes and
 * visibility changes into one lazy load hook, loadDataWithAuth. onCreate observes the auth state,
 * sets isAuth and calls onAuth or onUnAuth. Each of those detaches the LiveData registered through
 * addLiveDataOfAuth, then reloads at once if the view is initialised and visible. Otherwise it
 * leaves initDataLazy false, so the next visible change in fragmentVisibleChange loads once.
 * Visibility comes from a listener attached in onViewCreated and removed in onDestroyView.
 */
package com.netease.gl.service.base.base.ui;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.netease.gl.glbase.log.page.view.OnFragmentVisibilityChangedListener;
import com.netease.gl.service.base.viewmodel.DefaultViewModel;
import com.netease.gl.serviceaccount.proto.auth.GLAuthState;
import com.netease.gl.servicedebug.disklog.page.DiskLogFragment;

import java.util.ArrayList;

abstract public class BaseAuthFragment extends DiskLogFragment {
    private DefaultViewModel defaultViewModel;
    // is login check
    public boolean isAuth = false;
    protected boolean initedView = false;
    /**
     * True once loadDataWithAuth has run for the current auth state; every auth change resets it
     * to false.
     */
    protected boolean initDataLazy = false;
    public boolean isFragmentVisible = false;
    /**
     * Set true after the anonymous state is handled and false after the logged-in state is
     * handled.
     */
    protected boolean isSwitchAuth = false;
    private OnFragmentVisibilityChangedListener fragmentVisibilityChangedListener;
    /**
     * 依赖登录状态的liveData，登录状态切换时要移掉这些监听
     */
    private ArrayList<LiveData> liveDataListOfAuth = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        defaultViewModel =  getViewModel(DefaultViewModel.class);
        defaultViewModel.getAuthRepo().getAuthState().observe(this, new Observer<GLAuthState>() {
            @Override
            public void onChanged(@Nullable GLAuthState authState) {
                // A null state counts as logged out; any other non-null state matches neither
                // branch and leaves isAuth and the flags unchanged.
                if (authState != null && authState.getState() == GLAuthState.State.Auth) {
                    isAuth = true;
                    onAuth();
                    isSwitchAuth = false;
                } else if (authState == null || authState.getState() == GLAuthState.State.Anonym) {
                    isAuth = false;
                    onUnAuth();
                    isSwitchAuth = true;
                }
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Kept in a field so the same listener instance can be removed in onDestroyView.
        fragmentVisibilityChangedListener = visible -> onAuthFragmentVisibilityChanged(visible);
        addOnVisibilityChangedListener(fragmentVisibilityChangedListener);
    }

    private void onAuthFragmentVisibilityChanged(boolean visible) {
        isFragmentVisible = visible;
        fragmentVisibleChange(visible);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        removeOnVisibilityChangedListener(fragmentVisibilityChangedListener);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initedView is set only after initView returns, so auth callbacks arriving before this
        // point defer their reload to the next visible change.
        initView();
        initedView = true;
    }

    @CallSuper
    public void fragmentVisibleChange(boolean show) {
        // Loads only on the first visible change after an auth change; hiding and showing again
        // does not reload until initDataLazy is reset.
        if (!initDataLazy && show) {
            loadDataWithAuth(isAuth);
            initDataLazy = true;
        }
    }

    public void initView() {
    }

    public void loadDataWithAuth(boolean isAuth) {

    }

    @CallSuper
    public void onUnAuth() {
        // Only observers registered with this fragment as lifecycle owner are removed, and the
        // list is emptied so each LiveData is detached once.
        if (!liveDataListOfAuth.isEmpty()) {
            for (LiveData item : liveDataListOfAuth) {
                item.removeObservers(this);
            }
            liveDataListOfAuth.clear();
        }
        initDataLazy = false;
        // When the view is not initialised or not visible, the reload waits for
        // fragmentVisibleChange, which sees initDataLazy false.
        if (initedView && isFragmentVisible) {
            loadDataWithAuth(false);
            initDataLazy = true;
        }
    }

    @CallSuper
    public void onAuth() {
        if (!liveDataListOfAuth.isEmpty()) {
            for (LiveData item : liveDataListOfAuth) {
                item.removeObservers(this);
            }
            liveDataListOfAuth.clear();
        }
        initDataLazy = false;
        if (initedView && isFragmentVisible) {
            loadDataWithAuth(true);
            initDataLazy = true;
        }
    }

    /**
     * LiveData added here should be observed with this fragment as owner so that the next auth
     * change can detach it.
     */
    public void addLiveDataOfAuth(LiveData data) {
        liveDataListOfAuth.add(data);
    }

    public final <T extends ViewModel> T getViewModel(@NonNull Class<T> modelClass) {
        T viewModel = new ViewModelProvider(this).get(modelClass);
        return viewModel;
    }

    public final <T extends ViewModel> T getSharedViewModel(@NonNull Class<T> modelClass) {
        // Scoped to the host activity, so fragments of the same activity receive the same
        // instance.
        T viewModel = new ViewModelProvider(getActivity()).get(modelClass);
        return viewModel;
    }

    public final DefaultViewModel getDefaultViewModel() {
        return defaultViewModel;
    }

    public boolean isAuth() {
        return isAuth;
    }

    @Override
    public boolean isFragmentVisible() {
        return isFragmentVisible;
    }

    /**
     * Returns true when logged in; otherwise runs onOtherState and returns fromSocial, so a social
     * caller still gets true while logged out.
     */
    public boolean checkAuthState(boolean fromSocial, Runnable onOtherState) {
        if (isAuth) {
            return true;
        }
        onOtherState.run();
        return fromSocial;
    }
}
