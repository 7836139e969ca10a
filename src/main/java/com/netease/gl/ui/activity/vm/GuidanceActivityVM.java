/*
 * Base activity for a guidance flow driven by a GameGodlikesViewModel. onCreate observes the view
 * model's profile, role, selected-apps and done values and the NimRepo auth state, and turns each
 * change into a call to onProfileComplete, onRoleSelected, onAppSelected, finish or onAuthed.
 * Subclasses implement the abstract callbacks and can place the profile step into a container with
 * stepProfileEdit. doCheckAuthInfo looks up a role's app to decide whether that role needs
 * authorization.
 */
package com.netease.gl.ui.activity.vm;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.app.Sdks;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.serviceaccount.proto.auth.GLAuth;
import com.netease.gl.serviceconfig.game.AppInfoEntity;
import com.netease.gl.serviceuser.proto.model.LoginSilenceRoleEntity;
import com.netease.gl.ui.fragment.ProfileCompleteFragment;
import com.netease.gl.ui.viewmodel.game.GameGodlikesViewModel;

import java.util.Set;

public abstract class GuidanceActivityVM extends GLActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set by stepProfileEdit to the fragment it placed last; null before that.
     */
    protected ProfileCompleteFragment mProfileCompleteFragment;

    public abstract void onAuthed();

    public abstract void onProfileComplete();

    public abstract void onRoleSelected();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 133065, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }

        super.onCreate(savedInstanceState);

        // Observers registered with observe(this, ...) are bound to this activity's lifecycle;
        // this one ignores the profile value and only signals that it changed.
        getViewModel(GameGodlikesViewModel.class).getProfile().observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 133068, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }

                onProfileComplete();

            }
        });
        getViewModel(GameGodlikesViewModel.class).getRole().observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 133069, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }

                onRoleSelected();
            }
        });


        // The selected app keys are handed to onAppSelected, which does nothing here unless a
        // subclass overrides it.
        getViewModel(GameGodlikesViewModel.class).getSelectedApps().observe(this, new Observer<Set<String>>() {
            @Override
            public void onChanged(Set<String> strings) {
                if (PatchProxy.proxy(new Object[]{strings}, this, changeQuickRedirect, false, 133070, new Class[]{Set.class}, Void.TYPE).isSupported) {
                    return;
                }

                onAppSelected(strings);
            }
        });


        // Any change of the done value closes the activity, whatever the value is.
        getViewModel(GameGodlikesViewModel.class).getDone().observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 133072, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }

                finish();
            }
        });
        getDefaultViewModel().getNimRepo().isAuthed().observe(this, new Observer<GLAuth.Authed>() {
            @Override
            public void onChanged(@Nullable GLAuth.Authed authed) {
                if (PatchProxy.proxy(new Object[]{authed}, this, changeQuickRedirect, false, 133073, new Class[]{GLAuth.Authed.class}, Void.TYPE).isSupported) {
                    return;
                }

                // A null auth state is ignored, so onAuthed runs only for a non-null value.
                if (authed != null) {
                    onAuthed();
                }
            }
        });

    }

    /**
     * Empty hook; the selected-apps observer calls it with each new set.
     */
    public void onAppSelected(Set<String> appKeys) {

    }

    public final void stepGameInfo(int container) {
    }

    public final void stepProfileEdit(int container) {
        if (PatchProxy.proxy(new Object[]{new Integer(container)}, this, changeQuickRedirect, false, 133066, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The new fragment is stored in the field and passed to replaceFragment in one expression,
        // so the field refers to the fragment this method placed last.
        replaceFragment(container, mProfileCompleteFragment = ProfileCompleteFragment.newInstance());
    }

    public boolean doCheckAuthInfo(LoginSilenceRoleEntity role) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{role}, this, changeQuickRedirect, false, 133067, new Class[]{LoginSilenceRoleEntity.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            // Reads role.appKey without a null check, so callers must pass a non-null role; the
            // result is true only when app info exists for the key and needAuth reports true, and
            // an unknown key gives false.
            AppInfoEntity app = Sdks.getServiceConfigSdk().appInfoManager().getAppInfoByKey(role.appKey);
            if (app != null && app.needAuth()) {
                return true;
            }
            return false;
        }
    }

}
