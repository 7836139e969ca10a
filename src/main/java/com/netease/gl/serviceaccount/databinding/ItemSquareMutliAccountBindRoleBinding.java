/*
 * Gives typed access to the views of the item_square_mutli_account_bind_role layout, with six
 * final view fields set once by the constructor. The static entry points either inflate that
 * layout or wrap a view already inflated from it. The three non-deprecated entry points first
 * offer the call to PatchProxy through changeQuickRedirect. If no redirect handles it, they
 * forward to a deprecated overload with DataBindingUtil's default component, which hands the work
 * to ViewDataBinding.
 */
package com.netease.gl.serviceaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceaccount.R;

public abstract class ItemSquareMutliAccountBindRoleBinding extends ViewDataBinding {
    /**
     * Redirect checked by each PatchProxy.proxy call in this class; as a static field it is null
     * until something assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final ImageView ivCheck;
    @NonNull
    public final LinearLayout rlContainer;
    @NonNull
    public final TextView tvAccount;
    @NonNull
    public final TextView tvInfo;
    @NonNull
    public final TextView tvNick;

    /**
     * Receives views the subclass has already located and cast; localFieldCount goes to
     * ViewDataBinding, and the implementation passes 0 because this layout observes no fields.
     */
    public ItemSquareMutliAccountBindRoleBinding(Object bindingComponent, View view, int localFieldCount, ImageView ivAvatar, ImageView ivCheck, LinearLayout rlContainer, TextView tvAccount, TextView tvInfo, TextView tvNick) {
        super(bindingComponent, view, localFieldCount);
        this.ivAvatar = ivAvatar;
        this.ivCheck = ivCheck;
        this.rlContainer = rlContainer;
        this.tvAccount = tvAccount;
        this.tvInfo = tvInfo;
        this.tvNick = tvNick;
    }

    public static ItemSquareMutliAccountBindRoleBinding bind(@NonNull View view) {
        // A null target and a true static flag describe a static call; when isSupported is true
        // the redirect's result is returned as is and the normal bind never runs.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 96987, new Class[]{View.class}, ItemSquareMutliAccountBindRoleBinding.class);
        return proxy.isSupported ? (ItemSquareMutliAccountBindRoleBinding) proxy.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSquareMutliAccountBindRoleBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent given, this ends in the deprecated overload that inflates with a null
        // parent and attachToParent false.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 96986, new Class[]{LayoutInflater.class}, ItemSquareMutliAccountBindRoleBinding.class);
        return proxy.isSupported ? (ItemSquareMutliAccountBindRoleBinding) proxy.result : inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemSquareMutliAccountBindRoleBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on ViewDataBinding.bind producing the binding registered for this layout
        // id.
        return (ItemSquareMutliAccountBindRoleBinding) ViewDataBinding.bind(component, view, R.layout.item_square_mutli_account_bind_role);
    }

    @Deprecated
    @NonNull
    public static ItemSquareMutliAccountBindRoleBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object component) {
        // The parent and attach flag go straight to the inflater; with attachToParent true and a
        // non-null viewGroup, the inflated root is added to that parent.
        return (ItemSquareMutliAccountBindRoleBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_square_mutli_account_bind_role, viewGroup, attachToParent, component);
    }

    @Deprecated
    @NonNull
    public static ItemSquareMutliAccountBindRoleBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // A null parent means the root's layout_width and layout_height are not resolved at
        // inflation, so the caller must supply layout params when adding the view.
        return (ItemSquareMutliAccountBindRoleBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_square_mutli_account_bind_role, null, false, component);
    }

    @NonNull
    public static ItemSquareMutliAccountBindRoleBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The boolean travels in the argument array as a Byte of 1 or 0 while the declared type is
        // Boolean.TYPE; without a redirect, control goes to the four-argument overload.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 96985, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemSquareMutliAccountBindRoleBinding.class);
        return proxy.isSupported ? (ItemSquareMutliAccountBindRoleBinding) proxy.result : inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }
}
