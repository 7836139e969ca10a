/*
 * Shows the screen confirming that a game role was registered, and lets the user either finish or
 * register another role. onCreateView inflates the data-bound layout into mBinding. onViewCreated
 * then wires the two buttons and the toolbar and posts a RegisterRoleSuccessEvent. Clicks go
 * through onClick to onBindRoleFinish, which closes the activity with RESULT_OK, or to
 * onBindRoleGoOn, which either closes the same way or fetches the registered role list and, below
 * the limit of 50, calls setShowGame on the shared view model. Each method first asks PatchProxy
 * and returns early when it reports the call as supported.
 */
package com.netease.gl.compsetting.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compsetting.viewmodel.AddRegisterRoleViewModel;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.event.RegisterRoleSuccessEvent;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.serviceuser.db.entity.RegisteredRoleEntity;
import com.netease.gl.setting.R;
import com.netease.gl.setting.databinding.FragmentRegisterRoleSuccessBinding;

import tracking.ViewClickTracker;

import java.util.List;

public class RegisterRoleSuccessFragment extends RegisterGameRoleFragmentVM implements View.OnClickListener {
    /**
     * PatchProxy checks this at the start of every method in the class; when it reports a call as
     * supported, the rest of that method is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set in onCreateView; initListeners dereferences it, so listeners can only be wired after the
     * layout is inflated.
     */
    private FragmentRegisterRoleSuccessBinding mBinding;

    /**
     * Both buttons share this fragment as their listener, so onClick tells them apart by view id.
     */
    private void initListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 70922, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.mBinding.tvBindRoleGoOn.setOnClickListener(this);
        this.mBinding.tvBindRoleFinish.setOnClickListener(this);
        this.mBinding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 70926, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Unlike the finish button, this path sets no result and leaves closing to the
                // activity's own back handling.
                RegisterRoleSuccessFragment.this.getActivity().onBackPressed();
            }
        });
    }

    private void onBindRoleFinish() {
        // Returns when the fragment is detached, because getActivity() is then null.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 70924, new Class[0], Void.TYPE).isSupported || getActivity() == null) {
            return;
        }
        // RESULT_OK lets whoever started this activity for a result know that registration
        // completed.
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    private void onBindRoleGoOn() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 70923, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AddRegisterRoleViewModel addRegisterRoleViewModel = this.mViewModel;
        // When the view model reports isAssignAppFromWeb, continuing acts like finishing: the
        // activity closes with RESULT_OK and no list is requested.
        if (addRegisterRoleViewModel != null && addRegisterRoleViewModel.isAssignAppFromWeb()) {
            if (getActivity() != null) {
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
                return;
            }
            return;
        }
        // The loading dialog stays up until the observer below receives its first value.
        DialogMaker.showLoadingDialog(getContext());
        final LiveData<GLResult<List<RegisteredRoleEntity>>> requestRegisteredRoleList = this.mViewModel.requestRegisteredRoleList();
        requestRegisteredRoleList.observe(this, new Observer<GLResult<List<RegisteredRoleEntity>>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onChanged(GLResult<List<RegisteredRoleEntity>> gLResult) {
                if (PatchProxy.proxy(new Object[]{gLResult}, this, changeQuickRedirect, false, 70927, new Class[]{GLResult.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Removing the observer inside its own callback makes it run once, so later
                // emissions of the same LiveData neither repeat this logic nor show the toasts
                // again.
                requestRegisteredRoleList.removeObserver(this);
                DialogMaker.dismissProgressDialog();
                // A null result or null status only dismisses the dialog and shows no message.
                if (gLResult == null || gLResult.getResult() == null) {
                    return;
                }
                // A failed status or a missing list shows the server's message.
                if (!gLResult.getResult().isSuccess() || gLResult.getSpecific() == null) {
                    ToastUtil.showToast(RegisterRoleSuccessFragment.this.getContext(), gLResult.getResult().getMessage());
                } else if (gLResult.getSpecific().size() >= 50) {
                    ToastUtil.showToast(RegisterRoleSuccessFragment.this.getContext(), ContextProvider.getGlobalContext().getString(R.string.register_role_success_fragment_the_current_number_of_account_bound_roles_has_reached_maximum_of_50));
                } else {
                    RegisterRoleSuccessFragment.this.mViewModel.setShowGame();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        ViewClickTracker.trackClick(view);
        // A null view skips dispatch, and ids other than the two buttons fall through both
        // branches.
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 70925, new Class[]{View.class}, Void.TYPE).isSupported || view == null) {
            return;
        }
        int id = view.getId();
        if (id == R.id.tv_bind_role_go_on) {
            onBindRoleGoOn();
        } else if (id == R.id.tv_bind_role_finish) {
            onBindRoleFinish();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, bundle}, this, changeQuickRedirect, false, 70920, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        this.mBinding = (FragmentRegisterRoleSuccessBinding) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_register_role_success, viewGroup, false);
        return this.mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{view, bundle}, this, changeQuickRedirect, false, 70921, new Class[]{View.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // The superclass runs first, then listeners are attached to the inflated binding.
        super.onViewCreated(view, bundle);
        initListeners();
        // This is posted on every view creation, so if the view is recreated, for example after
        // returning from the back stack, the event is posted again.
        EventbusUtil.post(new RegisterRoleSuccessEvent());
    }
}
