/*
 * Fragment base for choosing which account a game role uses; it reads account lists from the
 * shared GameRoleViewModel and writes the user's choice back to it. A choice made with
 * selectAccount, or the recent account picked up after the add or login screen returns, is stored
 * with setSelectAccount and then followed by onPrepareDone, in that order. addAccount opens
 * RoleAddAccountActivity with request code 200, and onActivityResult handles 100 and 200 alike.
 */
package com.netease.gl.serviceaccount.role.fragment;

import android.app.Activity;
import android.content.Intent;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceaccount.account.activity.RoleAddAccountActivity;
import com.netease.gl.serviceaccount.db.entity.AuthEntity;

import java.util.List;

public class RoleSelectAccountFragmentVM extends GameRoleFragmentVM {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Request codes for the account screens; addAccount and onActivityResult use the literal
     * values 100 and 200 rather than these names.
     */
    protected static final int go_add = 200;
    protected static final int go_login = 100;
    protected static final int go_login_add = 300;

    public void addAccount() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 98441, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The result for code 200 returns to onActivityResult below. isOnlySupportMail supplies
        // the flag, which is false unless a subclass overrides it.
        RoleAddAccountActivity.startForBindAccount(this, isOnlySupportMail(), 200);
    }

    public void back() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 98438, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        getActivity().finish();
    }

    public LiveData<List<AuthEntity>> getAccountList() {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 98436, new Class[0], LiveData.class);
        // These getters hand back the view model's LiveData objects, so callers observe the shared
        // model's state directly.
        return redirect.isSupported ? (LiveData) redirect.result : this.mViewModel.getAccountList();
    }

    public LiveData<Object> getAccountListChanged() {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 98442, new Class[0], LiveData.class);
        return redirect.isSupported ? (LiveData) redirect.result : this.mViewModel.getAccountListChanged();
    }

    public LiveData<List<AuthEntity>> getRoleSelectAccountList() {
        PatchProxyResult redirect = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 98437, new Class[0], LiveData.class);
        return redirect.isSupported ? (LiveData) redirect.result : this.mViewModel.getRoleSelectAccountList();
    }

    /**
     * Overridable flag passed to startForBindAccount; this class always passes false.
     */
    public boolean isOnlySupportMail() {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), intent}, this, changeQuickRedirect, false, 98443, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, intent);
        // Only login (100) or add (200) results trigger the refresh. Any result code except
        // RESULT_CANCELED counts, so 200 with RESULT_OK passes and 200 with RESULT_CANCELED does
        // not. A null mViewModel also skips it.
        if ((requestCode == 100 || requestCode == 200) && resultCode != Activity.RESULT_CANCELED && this.mViewModel != null) {
            // A new observer is registered on each qualifying result and bound to
            // tryGetLifecycleOwner(). LiveData gives it the current value once that owner is
            // active and each later change until the owner is destroyed.
            this.mViewModel.getRecentAccount().observe(tryGetLifecycleOwner(), new Observer() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onChanged(Object value) {
                    if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 98445, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    onChanged((AuthEntity) value);
                }

                public void onChanged(AuthEntity authEntity) {
                    // A null recent account is ignored, leaving the existing selection and prepare
                    // state untouched.
                    if (PatchProxy.proxy(new Object[]{authEntity}, this, changeQuickRedirect, false, 98444, new Class[]{AuthEntity.class}, Void.TYPE).isSupported || authEntity == null) {
                        return;
                    }
                    // Store the selection before onPrepareDone, the same order selectAccount uses.
                    RoleSelectAccountFragmentVM.this.mViewModel.setSelectAccount(authEntity);
                    RoleSelectAccountFragmentVM.this.mViewModel.onPrepareDone();
                }
            });
        }
    }

    public void selectAccount(Object obj) {
        // Input that is null or not an AuthEntity is ignored silently, so the view model only ever
        // receives an AuthEntity.
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 98439, new Class[]{Object.class}, Void.TYPE).isSupported || obj == null || !(obj instanceof AuthEntity)) {
            return;
        }
        AuthEntity authEntity = (AuthEntity) obj;
        this.mViewModel.setSelectAccount(authEntity);
        this.mViewModel.onPrepareDone();
    }

    public void selectChannel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 98440, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Picking a channel only asks the view model to show the supported games; no account is
        // selected here and onPrepareDone is not called.
        this.mViewModel.setShowSupportGame();
    }
}
