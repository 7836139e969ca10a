/*
 * Exposes the eight views of the auth confirm screen as final fields and supplies the static ways
 * to obtain them. The one-argument bind and inflate forms and the three-argument inflate form each
 * let PatchProxy substitute a result first. Otherwise they add DataBindingUtil's default component
 * and call the deprecated overloads. Those overloads pass R.layout.activity_auth_confirm to
 * ViewDataBinding's bind or inflateInternal and cast the returned binding to this type.
 */
package com.netease.gl.serviceaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceaccount.R;

public abstract class ActivityAuthConfirmBinding extends ViewDataBinding {
    /**
     * Checked by every patchable method below; when it carries no redirect for a method, that
     * method runs normally.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ImageView ivGame;
    @NonNull
    public final ImageView ivHead;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvAccount;
    @NonNull
    public final TextView tvGame;
    @NonNull
    public final TextView tvNick;
    @NonNull
    public final TextView tvSelectOtherAccount;
    @NonNull
    public final Button ursAuth;
    /**
     * Stores views that were already found in the inflated tree; the parameter order here is the
     * order the subclass must pass its casted slots in.
     */
    public ActivityAuthConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                             ImageView ivGame,
                                             ImageView ivHead,
                                             Toolbar toolbar,
                                             TextView tvAccount,
                                             TextView tvGame,
                                             TextView tvNick,
                                             TextView tvSelectOtherAccount,
                                             Button ursAuth) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivGame = ivGame;
        this.ivHead = ivHead;
        this.toolbar = toolbar;
        this.tvAccount = tvAccount;
        this.tvGame = tvGame;
        this.tvNick = tvNick;
        this.tvSelectOtherAccount = tvSelectOtherAccount;
        this.ursAuth = ursAuth;
    }

    public static ActivityAuthConfirmBinding bind(@NonNull View root) {
        // If a patch handles this call, its result is returned as is and the default component is
        // never looked up.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{root}, null, changeQuickRedirect, true, 96635, new Class[]{View.class}, ActivityAuthConfirmBinding.class);
        if (result.isSupported) {
            return (ActivityAuthConfirmBinding) result.result;
        }
        // Supplies the default component so this form behaves like the deprecated two-argument
        // bind.
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAuthConfirmBinding bind(@NonNull View root, @Nullable Object component) {
        // The layout id tells the base helper which layout the view came from.
        return (ActivityAuthConfirmBinding) bind(component, root, R.layout.activity_auth_confirm);
    }

    @NonNull
    public static ActivityAuthConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 96634, new Class[]{LayoutInflater.class}, ActivityAuthConfirmBinding.class);
        if (result.isSupported) {
            return (ActivityAuthConfirmBinding) result.result;
        }
        // Delegates to the deprecated two-argument inflate, so the tree is inflated with no parent
        // and is not attached anywhere.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAuthConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // the boolean argument is passed to the patch proxy as a Byte
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 96633, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ActivityAuthConfirmBinding.class);
        if (result.isSupported) {
            return (ActivityAuthConfirmBinding) result.result;
        }
        // With a null root, attachToRoot is ignored and the tree comes back unattached; with a
        // non-null root the tree gets root's layout params and is added to root only when
        // attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityAuthConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // All inflate paths end here or in the overload below, both using activity_auth_confirm.
        return (ActivityAuthConfirmBinding) inflateInternal(inflater, R.layout.activity_auth_confirm, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ActivityAuthConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ActivityAuthConfirmBinding) inflateInternal(inflater, R.layout.activity_auth_confirm, null, false, component);
    }
}
