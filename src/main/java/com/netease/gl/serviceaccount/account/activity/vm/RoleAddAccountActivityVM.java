/*
 * Hosts the add-account screen, which swaps between an email and a phone sign-in fragment and can
 * sync the main account before it closes. preAddFragment builds both fragments once, attaches them
 * to the container and hides them. The view model's state LiveData, observed from onCreate, then
 * drives dispatchState, which shows one of them through replaceFragment. finish checks the view
 * model's sync flag: when it is set, finish shows a loading dialog, waits for the main account
 * result and syncs it, and jobDone clears the flag and calls finish again so that the second pass
 * closes the screen. Each method first asks PatchProxy whether an installed patch takes over the
 * call, and returns early if so.
 */
package com.netease.gl.serviceaccount.account.activity.vm;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.serviceaccount.R;
import com.netease.gl.serviceaccount.account.fragment.RoleEmailAuthFragment;
import com.netease.gl.serviceaccount.account.fragment.RolePhoneAuthFragment;
import com.netease.gl.serviceaccount.account.viewmodel.RoleAddAccountViewModel;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.serviceuser.proto.model.RoleAuthInfo;
import com.netease.xcrash.Util;

/**
 * Add other accounts to relate account.
 */
public class RoleAddAccountActivityVM extends GLActivity {
    /**
     * Passed to every PatchProxy.proxy call in this class; a patch supplied through it can take
     * over a method, and that method then returns before its own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built once by preAddFragment and null before that, so setNeedPhonePwdLogin has nothing to
     * act on until then.
     */
    private RolePhoneAuthFragment mRolePhoneAuthFragment;
    private RoleEmailAuthFragment mEmailAuthFragment;
    private RoleAddAccountViewModel mViewModel;
    /**
     * The fragment now shown, or null before the first replaceFragment call; replaceFragment hides
     * it when another fragment is shown.
     */
    private GLFragment currentFragment;

    public void dispatchState(String curAction) {
        if (PatchProxy.proxy(new Object[]{curAction}, this, changeQuickRedirect, false, 95511, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // curAction must be non-null because equals is called on it. A match with the first
        // decoded action shows the email fragment, a match with the second shows the phone
        // fragment, and any other value leaves the current fragment in place.
        if (curAction.equals(Util.d(""))) {
            replaceFragment(mEmailAuthFragment);
        } else if (curAction.equals(Util.d(""))) {
            replaceFragment(mRolePhoneAuthFragment);
        }
    }

    @Override
    public void finish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95516, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // With no pending sync the screen closes at once with the exit-to-top animation; an
        // exception from overridePendingTransition is swallowed so that a failed animation cannot
        // block closing.
        if (!mViewModel.isNeedSyncMainAccount()) {
            super.finish();
            try {
                overridePendingTransition(0, R.anim.activity_exit_from_top);
            } catch (Exception e) {
            }
            return;
        }
        // The loading dialog stays up until jobDone dismisses it, whatever the result turns out to
        // be.
        DialogMaker.showLoadingDialog(this, ContextProvider.getGlobalContext().getString(R.string.main_role_add_account_activity_v_m_synchronizing));
        mViewModel.getMainAccount().observe(this, new Observer() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void onChanged(@Nullable GLResult<RoleAuthInfo> glResult) {
                        if (PatchProxy.proxy(new Object[]{glResult}, this, changeQuickRedirect, false, 95521, new Class[]{GLResult.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // A result is synced only when its specific payload and account are both
                        // present; a null result or a missing account still runs jobDone, so the
                        // dialog is dismissed and finish runs again either way.
                        if (glResult != null && glResult.getSpecific() != null && glResult.getSpecific().getAccount() != null) {
                            mViewModel.syncMainAccount(glResult.getSpecific().getAccount());
                            jobDone();
                        } else {
                            jobDone();
                        }
                    }

                    @Override
                    public void onChanged(@Nullable Object obj) {
                        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 95522, new Class[]{Object.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Bridge for the raw Observer type: it casts the value and forwards it to
                        // the typed overload above.
                        onChanged((GLResult<RoleAuthInfo>) obj);
                    }
                });
    }

    /**
     * Clearing the flag before calling finish is what sends the second finish down the plain
     * closing branch; with the order reversed, finish would show the dialog and observe the main
     * account again.
     */
    public void jobDone() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95517, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        DialogMaker.dismissProgressDialog();
        mViewModel.setNeedSyncMainAccount(false);
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 95510, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        try {
            // The enter animation slides the screen up from the bottom; a failure here is ignored
            // just like the exit animation in finish.
            overridePendingTransition(R.anim.activity_open_from_bottom, R.anim.activity_no_anim);
        } catch (Exception e) {
        }
        // mViewModel must be assigned here before finish is ever called, because finish reads its
        // sync flag.
        mViewModel = getViewModel(RoleAddAccountViewModel.class);
        // Each new state string from the view model is routed into dispatchState, which picks the
        // visible fragment.
        mViewModel.getState().observe(this, new Observer() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onChanged(@Nullable Object obj) {
                        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 95520, new Class[]{Object.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        onChanged((String) obj);
                    }

                    public void onChanged(@Nullable String s) {
                        if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 95519, new Class[]{String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        dispatchState(s);
                    }
                }
        );
    }

    /**
     * Preload account login Fragment
     */
    public void preAddFragment(String account, boolean needEmailLogin,
                               boolean needPhoneLogin, boolean isAccountCanEdit,
                               String remoteBlock, boolean needSyncMainAccount) {
        if (PatchProxy.proxy(new Object[]{account, new Byte(needEmailLogin ? (byte) 1 : (byte) 0),
                        new Byte(needPhoneLogin ? (byte) 1 : (byte) 0),
                        new Byte(isAccountCanEdit ? (byte) 1 : (byte) 0),
                        remoteBlock,
                        new Byte(needSyncMainAccount ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 95518,
                new Class[]{String.class, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE, String.class, Boolean.TYPE},
                Void.TYPE).isSupported) {
            return;
        }
        // Fragments are built only on the first call and later calls keep the existing instances,
        // so the account and flag arguments take effect only once.
        if (mRolePhoneAuthFragment == null) {
            mRolePhoneAuthFragment = RolePhoneAuthFragment.newInstance(
                    account, needPhoneLogin, isAccountCanEdit, remoteBlock, needSyncMainAccount);
        }
        if (mEmailAuthFragment == null) {
            mEmailAuthFragment = RoleEmailAuthFragment.newInstance(
                    account, needEmailLogin, isAccountCanEdit, remoteBlock, needSyncMainAccount);
        }
        // Both fragments are attached and then hidden, which leaves the container showing nothing
        // until dispatchState shows one of them.
        addFragment(R.id.container, mEmailAuthFragment);
        addFragment(R.id.container, mRolePhoneAuthFragment);
        hideFragment(mEmailAuthFragment);
        hideFragment(mRolePhoneAuthFragment);
    }

    /**
     * Switch login prompt
     */
    public void replaceFragment(GLFragment loginFragment) {
        if (PatchProxy.proxy(new Object[]{loginFragment}, this, changeQuickRedirect, false, 95513, new Class[]{GLFragment.class}, Void.TYPE).isSupported) {
            return;
        }
        // Shows the new fragment before hiding the old one; on the first call currentFragment is
        // null, so only the show happens.
        showFragment(loginFragment);
        if (currentFragment != null) {
            hideFragment(currentFragment);
        }
        currentFragment = loginFragment;
    }

    public void setCurrentAccount(String newAccount) {
        if (PatchProxy.proxy(new Object[]{newAccount}, this, changeQuickRedirect, false, 95514, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // LiveData.setValue must be called on the main thread; observers of the view model's
        // account receive the new value.
        mViewModel.getAccount().setValue(newAccount);
    }

    public void setIsAccountCanEdit(boolean isAccountCanEdit) {
        if (PatchProxy.proxy(new Object[]{new Byte(isAccountCanEdit ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 95515, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Only stores the flag on the view model; the fragments built earlier keep the value they
        // were given in preAddFragment.
        mViewModel.setIsAccountCanEdit(isAccountCanEdit);
    }

    public void setNeedPhonePwdLogin(boolean isNeedPhonePwdLogin) {
        if (PatchProxy.proxy(new Object[]{new Byte(isNeedPhonePwdLogin ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 95512, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Does nothing until preAddFragment has created the phone fragment.
        if (mRolePhoneAuthFragment != null) {
            mRolePhoneAuthFragment.setNeedMobilePwdLogin(isNeedPhonePwdLogin);
        }
    }
}
