/*
 * Declares the views of a tag entry with an add action, the root row and two text views, and the
 * ways to obtain a binding for them, by inflating item_post_cbg_select_tag_add_layout or by
 * binding a view that already holds it. Each public entry without a component first offers the
 * call to the redirect in changeQuickRedirect and returns its result when it reports the call as
 * handled. Otherwise the default binding component is filled in and a deprecated overload calls
 * the ViewDataBinding helpers.
 */
package com.netease.gl.compfeed.cbg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.cbg.R;

public abstract class ItemPostCbgSelectTagAddLayoutBinding extends ViewDataBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final LinearLayout llRoot;
    @NonNull
    public final TextView tvAddTag;
    @NonNull
    public final TextView tvTag;

    /**
     * The fields are final, so they stay fixed to the views found when the binding is built.
     */
    public ItemPostCbgSelectTagAddLayoutBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout llRoot, TextView tvAddTag, TextView tvTag) {
        super(bindingComponent, root, localFieldCount);
        this.llRoot = llRoot;
        this.tvAddTag = tvAddTag;
        this.tvTag = tvTag;
    }

    @NonNull
    public static ItemPostCbgSelectTagAddLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 14738, new Class[]{LayoutInflater.class}, ItemPostCbgSelectTagAddLayoutBinding.class);
        if (proxyResult.isSupported) {
            return (ItemPostCbgSelectTagAddLayoutBinding) proxyResult.result;
        }
        // Reaches the overload that inflates with no parent and attachToRoot false, leaving the
        // row unattached for the caller to add.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }


    @NonNull
    public static ItemPostCbgSelectTagAddLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The flag travels to the redirect as a Byte, so true becomes 1 and false 0, while its
        // declared type is Boolean.TYPE.
        Byte attachToRootArg = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, attachToRootArg}, null, changeQuickRedirect, true, 14737, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemPostCbgSelectTagAddLayoutBinding.class);
        if (proxyResult.isSupported) {
            return (ItemPostCbgSelectTagAddLayoutBinding) proxyResult.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemPostCbgSelectTagAddLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemPostCbgSelectTagAddLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_post_cbg_select_tag_add_layout, root, attachToRoot, component);
    }

    public static ItemPostCbgSelectTagAddLayoutBinding bind(@NonNull View view) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 14739, new Class[]{View.class}, ItemPostCbgSelectTagAddLayoutBinding.class);
        if (proxyResult.isSupported) {
            return (ItemPostCbgSelectTagAddLayoutBinding) proxyResult.result;
        }
        // With no handled redirect, the default component is used to bind the existing view.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemPostCbgSelectTagAddLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells ViewDataBinding.bind which layout's binding to build for the view.
        return (ItemPostCbgSelectTagAddLayoutBinding) ViewDataBinding.bind(component, view, R.layout.item_post_cbg_select_tag_add_layout);
    }

    @Deprecated
    @NonNull
    public static ItemPostCbgSelectTagAddLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the four-argument overload with a null parent and no attaching.
        return (ItemPostCbgSelectTagAddLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_post_cbg_select_tag_add_layout, null, false, component);
    }

}
