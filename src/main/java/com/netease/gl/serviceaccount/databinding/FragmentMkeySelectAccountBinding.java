/*
 * Declares the views of the select-account fragment layout and the static entry points that
 * inflate that layout or bind an existing view to it. Each public non-deprecated overload first
 * tries the patch proxy and, unless the proxy handled the call, forwards with DataBindingUtil's
 * default component. The deprecated overloads then go to ViewDataBinding with
 * fragment_mkey_select_account.
 */
package com.netease.gl.serviceaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.service.base.widget.lightdialog.DragDownToolbar;

public abstract class FragmentMkeySelectAccountBinding extends ViewDataBinding {

    /**
     * Shared static hook that every proxy call below passes in.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final ImageView ivClose;
    
    @NonNull
    public final RecyclerView recyclerView;
    
    @NonNull
    public final DragDownToolbar toolbar;
    
    @NonNull
    public final TextView tvTip;
    
    @NonNull
    public final TextView tvTitle;

    /**
     * Keeps the views exactly as passed; a subclass decides which inflated view goes to which
     * parameter.
     */
    public FragmentMkeySelectAccountBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivClose
        , RecyclerView recyclerView
        , DragDownToolbar toolbar
        , TextView tvTip
        , TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.tvTip = tvTip;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static FragmentMkeySelectAccountBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null target and the static flag true, the proxy is told this is a static call
        // taking one LayoutInflater.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 96798, new Class[]{LayoutInflater.class}, FragmentMkeySelectAccountBinding.class);
        if (result.isSupported) {
            return (FragmentMkeySelectAccountBinding) result.result;
        }
        // The two-argument overload inflates with no parent and attachToRoot false, so the caller
        // must add the returned root view itself.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMkeySelectAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // the patch proxy takes the boolean boxed as a Byte
        Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        // The argument array carries a Byte of 1 or 0 for attachToRoot, while the declared type
        // list keeps boolean.class.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, changeQuickRedirect, true, 96797, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, FragmentMkeySelectAccountBinding.class);
        if (result.isSupported) {
            return (FragmentMkeySelectAccountBinding) result.result;
        }
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentMkeySelectAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root and attachToRoot are passed on to the layout inflation unchanged; root may be null.
        return androidx.databinding.ViewDataBinding.<FragmentMkeySelectAccountBinding>inflateInternal(inflater, com.netease.gl.serviceaccount.R.layout.fragment_mkey_select_account, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static FragmentMkeySelectAccountBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<FragmentMkeySelectAccountBinding>inflateInternal(inflater, com.netease.gl.serviceaccount.R.layout.fragment_mkey_select_account, null, false, component);
    }
    public static FragmentMkeySelectAccountBinding bind(@NonNull View view) {
        // Same proxy check as in inflate, here for a single View argument.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 96799, new Class[]{View.class}, FragmentMkeySelectAccountBinding.class);
        if (result.isSupported) {
            return (FragmentMkeySelectAccountBinding) result.result;
        }
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentMkeySelectAccountBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind is given this layout id and its result is cast to this type, so the
        // view should come from fragment_mkey_select_account.
        return (FragmentMkeySelectAccountBinding)bind(component, view, com.netease.gl.serviceaccount.R.layout.fragment_mkey_select_account);
    }
}
