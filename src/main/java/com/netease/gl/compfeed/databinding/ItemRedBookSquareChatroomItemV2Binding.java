/*
 * Declares typed handles for the views of the second chatroom item layout, including clRoot for
 * the layout's root, plus static inflate and bind entries for that layout. The fields are set once
 * by a subclass constructor. Each public entry first asks Robust whether a patch handles the call.
 * If not, it adds the default binding component and delegates to an overload that passes the v2
 * layout id to ViewDataBinding, casting the result to this type.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class ItemRedBookSquareChatroomItemV2Binding extends ViewDataBinding {

    /**
     * HOOK_BY_Robust_DO_NOT_DELETE 热修复
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ConstraintLayout clRoot;
    @NonNull
    public final View greyDot;
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final ImageView ivNotify;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvTime;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvUnreadMsgCount;

    /**
     * Unlike ItemRedBookSquareChatroomItemBinding this takes clRoot, which the subclass fills with
     * the layout root itself from slot 0; no argument is null-checked.
     */
    public ItemRedBookSquareChatroomItemV2Binding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout clRoot, View greyDot, ImageView ivAvatar, ImageView ivNotify
        , TextView tvContent, TextView tvTime, TextView tvTitle, TextView tvUnreadMsgCount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clRoot = clRoot;
        this.greyDot = greyDot;
        this.ivAvatar = ivAvatar;
        this.ivNotify = ivNotify;
        this.tvContent = tvContent;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
        this.tvUnreadMsgCount = tvUnreadMsgCount;
    }

    @NonNull
    public static ItemRedBookSquareChatroomItemV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Robust passes the boolean argument boxed as a Byte
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 30474, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemRedBookSquareChatroomItemV2Binding.class);
        // When a patch supports the call, its binding is returned unchanged and no layout is
        // inflated here.
        if (result.isSupported) {
            return (ItemRedBookSquareChatroomItemV2Binding) result.result;
        }
        return inflate(inflater, parent, attachToParent,androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The Object component and the v2 layout id go straight to inflateInternal, and the result is
     * cast to this class.
     */
    @Deprecated
    @NonNull
    public static ItemRedBookSquareChatroomItemV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        return (ItemRedBookSquareChatroomItemV2Binding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_red_book_square_chatroom_item_v2, parent, attachToParent, component);
    }

    /**
     * The single-argument form inflates detached, with a null parent and attachToParent false.
     */
    @NonNull
    public static ItemRedBookSquareChatroomItemV2Binding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 30475, new Class[]{LayoutInflater.class}, ItemRedBookSquareChatroomItemV2Binding.class);
        if (result.isSupported) {
            return (ItemRedBookSquareChatroomItemV2Binding) result.result;
        }
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Same as the four-argument overload, but with no parent, so the root is never attached.
     */
    @Deprecated
    @NonNull
    public static ItemRedBookSquareChatroomItemV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ItemRedBookSquareChatroomItemV2Binding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_red_book_square_chatroom_item_v2, null, false, component);
    }

    /**
     * Binds an already-inflated view instead of creating one; the Robust check mirrors the inflate
     * entries.
     */
    public static ItemRedBookSquareChatroomItemV2Binding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30476, new Class[]{View.class}, ItemRedBookSquareChatroomItemV2Binding.class);
        if (result.isSupported) {
            return (ItemRedBookSquareChatroomItemV2Binding) result.result;
        }
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Uses the v2 layout id, so the view is bound as this layout.
     */
    @Deprecated

    public static ItemRedBookSquareChatroomItemV2Binding bind(@NonNull View view, @Nullable Object component) {
        return (ItemRedBookSquareChatroomItemV2Binding)bind(component, view, com.netease.gl.compfeed.R.layout.item_red_book_square_chatroom_item_v2);
    }
}
