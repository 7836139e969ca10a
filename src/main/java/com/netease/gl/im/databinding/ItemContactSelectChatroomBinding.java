/*
 * Holds typed references to the six views of item_contact_select_chatroom and offers static
 * factories to inflate or attach them. Each undeprecated factory first runs the PatchProxy check
 * on changeQuickRedirect and returns the redirected binding when the redirect supports it.
 * Otherwise it forwards to a deprecated overload with DataBindingUtil.getDefaultComponent(), which
 * calls ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout's id.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;

// 联系人选择页面中的聊天室item
public abstract class ItemContactSelectChatroomBinding extends ViewDataBinding {
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView ivArrow;
    @NonNull
    public final RelativeLayout rlRoot;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final View vBottomMargin;
    @NonNull
    public final View vTopMargin;
    /**
     * Static and shared by all three undeprecated factories. While it does not take a call, the
     * data-binding path runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Stores each view as passed. The views arrive already resolved from the inflated tree, so no
     * lookup happens here.
     */
    public ItemContactSelectChatroomBinding(Object bindingComponent, View root, int localFieldCount, View divider,
        ImageView ivArrow, RelativeLayout rlRoot, TextView tvTitle, View vBottomMargin, View vTopMargin) {
        super(bindingComponent, root, localFieldCount);
        this.divider = divider;
        this.ivArrow = ivArrow;
        this.rlRoot = rlRoot;
        this.tvTitle = tvTitle;
        this.vBottomMargin = vBottomMargin;
        this.vTopMargin = vTopMargin;
    }

    @NonNull
    public static ItemContactSelectChatroomBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // A static call with a null receiver. The single argument and its Class are listed in
        // matching order.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 78061, new Class[]{LayoutInflater.class}, ItemContactSelectChatroomBinding.class);
        if (result.isSupported) {
            return (ItemContactSelectChatroomBinding) result.result;
        }
        // Falls back to inflating with no parent and attachToRoot false.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemContactSelectChatroomBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // attachToRoot is boxed as a Byte of 1 or 0, while the Class list gives Boolean.TYPE for
        // that slot.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 78060, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemContactSelectChatroomBinding.class);
        if (result.isSupported) {
            return (ItemContactSelectChatroomBinding) result.result;
        }
        // Reached only when the redirect reports no support, and passes the default component.
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemContactSelectChatroomBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot is handed on as the attach-to-parent flag. viewGroup may be null.
        return (ItemContactSelectChatroomBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_contact_select_chatroom, viewGroup, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemContactSelectChatroomBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the root comes back detached and without
        // parent layout params.
        return (ItemContactSelectChatroomBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_contact_select_chatroom, null, false, component);
    }

    public static ItemContactSelectChatroomBinding bind(@NonNull View view) {
        // Same redirect check as the factories above, but bind wraps an existing view instead of
        // inflating one.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78062, new Class[]{View.class}, ItemContactSelectChatroomBinding.class);
        if (result.isSupported) {
            return (ItemContactSelectChatroomBinding) result.result;
        }
        // Forwards with the default component when the call is not redirected.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemContactSelectChatroomBinding bind(@NonNull View view, @Nullable Object component) {
        // component is passed as the binding component for the existing view.
        return (ItemContactSelectChatroomBinding) ViewDataBinding.bind(component, view, R.layout.item_contact_select_chatroom);
    }
}
