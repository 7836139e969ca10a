/*
 * Holds typed references to the fifteen views of the fragment_third_account_manage layout and
 * offers static factories that inflate a new tree or bind an existing one. The fields are set once
 * in the constructor from the view array that a subclass maps, and they cannot change afterward.
 * Each factory without a component first lets PatchProxy handle the call and returns its cast
 * result when isSupported is true. Otherwise it delegates, with DataBindingUtil's default
 * component, to an overload that calls ViewDataBinding's inflateInternal or bind with this layout
 * id.
 */
package com.netease.gl.serviceaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.netease.gl.glbase.ui.widget.StatusBarView;

public abstract class FragmentThirdAccountManageBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final FrameLayout flAvatar;
    @NonNull
    public final AppCompatImageView ivAvatar;
    @NonNull
    public final AppCompatImageView ivCcTag;
    @NonNull
    public final LinearLayout llBindContainer;
    @NonNull
    public final LinearLayout llQq;
    @NonNull
    public final LinearLayout llWechat;
    @NonNull
    public final RelativeLayout rlCurrentAccount;
    @NonNull
    public final StatusBarView statusBar;

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final TextView tvAccount;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvQqBind;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvWechatBind;
    /**
     * Typed as a plain View, so only View methods are available through this field.
     */
    @NonNull
    public final View viewDivider1;

    /**
     * Parameters follow the alphabetical order of the fields, not layout order. Several share a
     * type (six TextViews, three LinearLayouts, two AppCompatImageViews), so a subclass that swaps
     * two of them still compiles but binds the wrong views.
     */
    public FragmentThirdAccountManageBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout flAvatar, AppCompatImageView ivAvatar, AppCompatImageView ivCcTag, LinearLayout llBindContainer, LinearLayout llQq, LinearLayout llWechat, RelativeLayout rlCurrentAccount, StatusBarView statusBar, androidx.appcompat.widget.Toolbar toolbar, TextView tvAccount, TextView tvName, TextView tvQqBind, TextView tvTitle, TextView tvWechatBind, View viewDivider1) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flAvatar = flAvatar;
        this.ivAvatar = ivAvatar;
        this.ivCcTag = ivCcTag;
        this.llBindContainer = llBindContainer;
        this.llQq = llQq;
        this.llWechat = llWechat;
        this.rlCurrentAccount = rlCurrentAccount;
        this.statusBar = statusBar;
        this.toolbar = toolbar;
        this.tvAccount = tvAccount;
        this.tvName = tvName;
        this.tvQqBind = tvQqBind;
        this.tvTitle = tvTitle;
        this.tvWechatBind = tvWechatBind;
        this.viewDivider1 = viewDivider1;
    }

    @NonNull
    public static FragmentThirdAccountManageBinding inflate(@NonNull LayoutInflater inflater) {
        // The argument and its declared type go to the proxy; the target is null because the
        // method is static.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 96858, new Class[]{LayoutInflater.class}, FragmentThirdAccountManageBinding.class);
        if (result.isSupported) {
            return (FragmentThirdAccountManageBinding) result.result;
        } else {
            // With no redirect, delegates to the deprecated two-argument overload using the
            // default component.
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
        }
    }

    @NonNull
    public static FragmentThirdAccountManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is carried in the argument array as a Byte, 1 for true and 0 for false.
        Object[] objArr = {inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)};
        PatchProxyResult result = PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 96857, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, FragmentThirdAccountManageBinding.class);
        if (result.isSupported) {
            return (FragmentThirdAccountManageBinding) result.result;
        } else {
            // Falls through to the four-argument overload with the default component.
            return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
        }
    }

    @Deprecated
    @NonNull
    public static FragmentThirdAccountManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds because inflateInternal builds the binding that matches this layout id;
        // attachToRoot decides whether the tree is added to root.
        return (FragmentThirdAccountManageBinding) inflateInternal(inflater, com.netease.gl.serviceaccount.R.layout.fragment_third_account_manage, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentThirdAccountManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the four-argument form with no parent and attachToRoot false, so the inflated
        // root comes back detached.
        return (FragmentThirdAccountManageBinding) inflateInternal(inflater, com.netease.gl.serviceaccount.R.layout.fragment_third_account_manage, null, false, component);
    }

    public static FragmentThirdAccountManageBinding bind(@NonNull View view) {
        // The proxy gets the view and its type; on isSupported its result is returned as the
        // binding.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 96859, new Class[]{View.class}, FragmentThirdAccountManageBinding.class);
        if (result.isSupported) {
            return (FragmentThirdAccountManageBinding) result.result;
        } else {
            return bind(view, DataBindingUtil.getDefaultComponent());
        }
    }

    @Deprecated
    public static FragmentThirdAccountManageBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind takes the component first, then the view and this layout id.
        return (FragmentThirdAccountManageBinding) bind(component, view, com.netease.gl.serviceaccount.R.layout.fragment_third_account_manage);
    }
}
