/*
 * Gives typed access to the two views of the floating bind-role screen, a container layout and a
 * status bar view. The same patch-first pattern applies to the bind and inflate entry points. Each
 * non-deprecated form lets PatchProxy return a substitute result, then supplies DataBindingUtil's
 * default component to a deprecated form. That deprecated form hands
 * R.layout.activity_bind_role_float to the ViewDataBinding helpers.
 */
package com.netease.gl.serviceaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.serviceaccount.R;

public abstract class ActivityBindRoleFloatBinding extends ViewDataBinding {
    /**
     * While no patch is installed for a method, PatchProxy lets that method run its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final LinearLayout llContainer;
    @NonNull
    public final StatusBarView statusBar;
    /**
     * Keeps the views found during binding; llContainer and statusBar are assigned once and never
     * changed.
     */
    public ActivityBindRoleFloatBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                             LinearLayout llContainer,
                                             StatusBarView statusBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llContainer = llContainer;
        this.statusBar = statusBar;
    }

    public static ActivityBindRoleFloatBinding bind(@NonNull View root) {
        // A supported patch result short-circuits the call, so nothing below runs.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{root}, null, changeQuickRedirect, true, 96639, new Class[]{View.class}, ActivityBindRoleFloatBinding.class);
        if (result.isSupported) {
            return (ActivityBindRoleFloatBinding) result.result;
        }
        // Resolves the default component for callers who do not pass one.
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityBindRoleFloatBinding bind(@NonNull View root, @Nullable Object component) {
        // Binds root as a view of activity_bind_role_float.
        return (ActivityBindRoleFloatBinding) bind(component, root, R.layout.activity_bind_role_float);
    }

    @NonNull
    public static ActivityBindRoleFloatBinding inflate(@NonNull LayoutInflater inflater) {
        // Patch check first, as in the other entry points.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 96638, new Class[]{LayoutInflater.class}, ActivityBindRoleFloatBinding.class);
        if (result.isSupported) {
            return (ActivityBindRoleFloatBinding) result.result;
        }
        // Inflates through the two-argument form, which uses no parent and does not attach the
        // result.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBindRoleFloatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // the boolean argument is passed to the patch proxy as a Byte
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 96637, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ActivityBindRoleFloatBinding.class);
        if (result.isSupported) {
            return (ActivityBindRoleFloatBinding) result.result;
        }
        // root may be null; then the inflated view is returned detached whatever attachToRoot
        // says.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityBindRoleFloatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates activity_bind_role_float and returns its binding, cast here to
        // this type.
        return (ActivityBindRoleFloatBinding) inflateInternal(inflater, R.layout.activity_bind_role_float, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ActivityBindRoleFloatBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Null parent and false for attaching, so the caller places the returned root view.
        return (ActivityBindRoleFloatBinding) inflateInternal(inflater, R.layout.activity_bind_role_float, null, false, component);
    }
}
