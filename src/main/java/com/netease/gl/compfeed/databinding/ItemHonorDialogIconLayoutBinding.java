/*
 * Gives typed access to the five views of the item_honor_dialog_icon_layout layout and offers
 * static factories that inflate that layout or bind an existing view to it. Each public inflate or
 * bind overload first hands its arguments to PatchProxy.proxy together with changeQuickRedirect.
 * Only when that result is not supported does it fall through to a deprecated overload, passing
 * DataBindingUtil.getDefaultComponent(). The deprecated overloads skip that check, pass the layout
 * id to ViewDataBinding and cast what comes back to this type.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class ItemHonorDialogIconLayoutBinding extends ViewDataBinding {

    /**
     * Read by every public factory and passed to PatchProxy.proxy as the redirect; a patched value
     * is used only when the returned PatchProxyResult reports isSupported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * All five view fields are final and filled once by the constructor, so a subclass has to pass
     * the views in the parameter order shown there.
     */
    @NonNull
    public final ImageView ivHonorDefaultBg;

    @NonNull
    public final ImageView ivHonorDefaultIcon;

    @NonNull
    public final ImageView ivHonorIconSelected;

    @NonNull
    public final ImageView ivHonorSelectedBg;

    @NonNull
    public final TextView tvWeared;

    public ItemHonorDialogIconLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivHonorDefaultBg,
        ImageView ivHonorDefaultIcon, ImageView ivHonorIconSelected, ImageView ivHonorSelectedBg,
        TextView tvWeared) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivHonorDefaultBg = ivHonorDefaultBg;
        this.ivHonorDefaultIcon = ivHonorDefaultIcon;
        this.ivHonorIconSelected = ivHonorIconSelected;
        this.ivHonorSelectedBg = ivHonorSelectedBg;
        this.tvWeared = tvWeared;
    }

    @NonNull
    public static ItemHonorDialogIconLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        Object[] args = {inflater};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A loaded Robust patch may take over this call.
        PatchProxyResult result = PatchProxy.proxy(args, null, redirect, true, 30286, new Class[]{LayoutInflater.class}, ItemHonorDialogIconLayoutBinding.class);
        // With no patch this inflates with no parent and attachToRoot false, so the caller must
        // attach the returned root view itself.
        return result.isSupported ? (ItemHonorDialogIconLayoutBinding) result.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemHonorDialogIconLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, while the Class array still
        // declares the parameter as Boolean.TYPE.
        Object[] args = {inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(args, null, redirect, true, 30285, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemHonorDialogIconLayoutBinding.class);
        return result.isSupported ? (ItemHonorDialogIconLayoutBinding) result.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemHonorDialogIconLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemHonorDialogIconLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_honor_dialog_icon_layout, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ItemHonorDialogIconLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ItemHonorDialogIconLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_honor_dialog_icon_layout, null, false, component);
    }

    public static ItemHonorDialogIconLayoutBinding bind(@NonNull View view) {
        Object[] args = {view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(args, null, redirect, true, 30287, new Class[]{View.class}, ItemHonorDialogIconLayoutBinding.class);
        return result.isSupported ? (ItemHonorDialogIconLayoutBinding) result.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemHonorDialogIconLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // This resolves to ViewDataBinding's static bind(component, view, layoutId), not back to
        // this overload, because the component comes first.
        return (ItemHonorDialogIconLayoutBinding) bind(component, view, R.layout.item_honor_dialog_icon_layout);
    }
}
