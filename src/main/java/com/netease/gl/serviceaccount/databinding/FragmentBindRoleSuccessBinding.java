/*
 * Declares the typed view fields for the fragment_bind_role_success layout, together with static
 * bind and inflate factories. The non-deprecated factories give PatchProxy the first chance to
 * answer. Otherwise they delegate, with DataBindingUtil.getDefaultComponent(), to the deprecated
 * overloads, which call ViewDataBinding.bind or inflateInternal on this layout id and cast the
 * returned binding. The thirteen view fields are final and are set once by the constructor from
 * arguments a subclass supplies.
 */
package com.netease.gl.serviceaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceaccount.R;
import com.netease.gl.serviceaccount.role.widget.BindingRoleGameTipsView;

public abstract class FragmentBindRoleSuccessBinding extends ViewDataBinding {
    /**
     * Static redirect consulted by the factories; this class never assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Works only on a view that is the root of a fragment_bind_role_success layout, because the
     * returned binding is cast to this type.
     */
    public static FragmentBindRoleSuccessBinding bind(@NonNull View view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 96751, new Class[]{View.class}, FragmentBindRoleSuccessBinding.class);
        return proxy.isSupported ? (FragmentBindRoleSuccessBinding) proxy.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentBindRoleSuccessBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentBindRoleSuccessBinding) ViewDataBinding.bind(component, view, R.layout.fragment_bind_role_success);
    }

    @NonNull
    public static FragmentBindRoleSuccessBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // Boxed so the flag fits the Object[] argument list: true becomes 1 and false becomes 0.
        Byte b = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, b}, null, changeQuickRedirect, true, 96749, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, FragmentBindRoleSuccessBinding.class);
        // attachToRoot is passed through as LayoutInflater's attach-to-parent flag.
        return proxy.isSupported ? (FragmentBindRoleSuccessBinding) proxy.result : inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentBindRoleSuccessBinding inflate(@NonNull LayoutInflater layoutInflater) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 96750, new Class[]{LayoutInflater.class}, FragmentBindRoleSuccessBinding.class);
        // Goes through the two-argument overload rather than the four-argument one, so the parent
        // is null and attachToRoot is false.
        return proxy.isSupported ? (FragmentBindRoleSuccessBinding) proxy.result : inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentBindRoleSuccessBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // A null parent together with attachToRoot false returns a detached root.
        return (FragmentBindRoleSuccessBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_bind_role_success, viewGroup, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static FragmentBindRoleSuccessBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // Uses the same layout id as the other factories, so every entry point yields a binding
        // for the same view tree.
        return (FragmentBindRoleSuccessBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_bind_role_success, null, false, component);
    }

    /**
     * Fields are listed alphabetically, which is also the order the constructor takes them in.
     */
    @NonNull
    public final Button btnFinishBind;
    @NonNull
    public final AppCompatImageView ivClose;
    @NonNull
    public final ImageView ivRegisterSuc;
    @NonNull
    public final LinearLayout llBindResultAction;
    @NonNull
    public final LinearLayout llRoleTip;
    @NonNull
    public final RelativeLayout rlBindFailResult;
    @NonNull
    public final BindingRoleGameTipsView roleTipsView;
    /**
     * Unlike the result binding, whose toolbar is a DragDownToolbar, toolbar here is a plain
     * RelativeLayout.
     */
    @NonNull
    public final RelativeLayout toolbar;
    @NonNull
    public final TextView tvBindFailContent;
    @NonNull
    public final TextView tvBindFailTitle;
    @NonNull
    public final TextView tvBindRoleGoOn;
    @NonNull
    public final TextView tvBindRoleSuc;
    @NonNull
    public final TextView tvTips;

    /**
     * localFieldCount is the local field count for ViewDataBinding. The views must be passed in exactly this
     * parameter order.
     */
    public FragmentBindRoleSuccessBinding(Object bindingComponent, View view, int localFieldCount, Button btnFinishBind, AppCompatImageView ivClose, ImageView ivRegisterSuc, LinearLayout llBindResultAction, LinearLayout llRoleTip, RelativeLayout rlBindFailResult, BindingRoleGameTipsView roleTipsView, RelativeLayout toolbar, TextView tvBindFailContent, TextView tvBindFailTitle, TextView tvBindRoleGoOn, TextView tvBindRoleSuc, TextView tvTips) {
        // The fields are assigned only after the super call returns. No argument is checked here,
        // so a null argument leaves the matching @NonNull field null.
        super(bindingComponent, view, localFieldCount);
        this.btnFinishBind = btnFinishBind;
        this.ivClose = ivClose;
        this.ivRegisterSuc = ivRegisterSuc;
        this.llBindResultAction = llBindResultAction;
        this.llRoleTip = llRoleTip;
        this.rlBindFailResult = rlBindFailResult;
        this.roleTipsView = roleTipsView;
        this.toolbar = toolbar;
        this.tvBindFailContent = tvBindFailContent;
        this.tvBindFailTitle = tvBindFailTitle;
        this.tvBindRoleGoOn = tvBindRoleGoOn;
        this.tvBindRoleSuc = tvBindRoleSuc;
        this.tvTips = tvTips;
    }
}
