/*
 * Declares the view references of the chat-room apply notice detail item and the static ways to
 * obtain them. Each inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.item_chatroom_apply_notice_detail. Each bind overload ends in ViewDataBinding.bind with
 * that same layout id, so the data binding runtime chooses the concrete subclass. The
 * non-deprecated overloads first ask PatchProxy whether a patch handles the call; otherwise they
 * forward to a deprecated overload with DataBindingUtil.getDefaultComponent(). The view fields are
 * set once in the constructor and never reassigned.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.common.ui.NimRecentContactAvatar;
import com.netease.gl.im.R;
import com.netease.gl.service.base.ui.widget.expandableTextView.ExpandableTextViewCompat;

public abstract class ItemChatroomApplyNoticeDetailBinding extends ViewDataBinding {

    public static ChangeQuickRedirect changeQuickRedirect;
    //变量
    @NonNull
    public final NimRecentContactAvatar avatar;
    @NonNull
    public final View divider;
    @NonNull
    public final LinearLayout layoutItem;
    @NonNull
    public final LinearLayout llAction;
    @NonNull
    public final TextView tvAgree;
    @NonNull
    public final TextView tvChatroomName;
    @NonNull
    public final TextView tvDecline;
    @NonNull
    public final EmojiAppCompatTextView tvManagerName;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvStatus;
    @NonNull
    public final ExpandableTextViewCompat tvTips;

    /**
     * Receives the already-located views in a fixed order. _localFieldCount is handed to
     * ViewDataBinding as the number of observed fields.
     */
    public ItemChatroomApplyNoticeDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , NimRecentContactAvatar avatar
        , View divider
        , LinearLayout layoutItem
        , LinearLayout llAction
        , TextView tvAgree
        , TextView tvChatroomName
        , TextView tvDecline
        , EmojiAppCompatTextView tvManagerName
        , TextView tvName
        , TextView tvStatus
        , ExpandableTextViewCompat tvTips
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.divider = divider;
        this.layoutItem = layoutItem;
        this.llAction = llAction;
        this.tvAgree = tvAgree;
        this.tvChatroomName = tvChatroomName;
        this.tvDecline = tvDecline;
        this.tvManagerName = tvManagerName;
        this.tvName = tvName;
        this.tvStatus = tvStatus;
        this.tvTips = tvTips;
    }

    @NonNull
    public static ItemChatroomApplyNoticeDetailBinding inflate(@NonNull LayoutInflater inflater) {
        ChangeQuickRedirect changeQuickRedirect = ItemChatroomApplyNoticeDetailBinding.changeQuickRedirect;
        Class[] clsArr = {LayoutInflater.class};
        // When isSupported, the PatchProxy result is returned as is. Otherwise the default
        // component is filled in and the view is inflated with no parent and not attached.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78033, clsArr, ItemChatroomApplyNoticeDetailBinding.class);
        return proxy.isSupported ? (ItemChatroomApplyNoticeDetailBinding) proxy.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemChatroomApplyNoticeDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is boxed as a byte of 1 or 0 for the argument array handed to PatchProxy.
        Byte b2 = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        ChangeQuickRedirect changeQuickRedirect = ItemChatroomApplyNoticeDetailBinding.changeQuickRedirect;
        Class[] clsArr = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, root, b2}, null, changeQuickRedirect, true, 78032, clsArr, ItemChatroomApplyNoticeDetailBinding.class);
        return proxy.isSupported ? (ItemChatroomApplyNoticeDetailBinding) proxy.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemChatroomApplyNoticeDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With a non-null root and attachToRoot false, root only supplies layout parameters; with
        // true, the inflated view is added to root.
        return (ItemChatroomApplyNoticeDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_chatroom_apply_notice_detail, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ItemChatroomApplyNoticeDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the overload above, with a null parent and attachToRoot false.
        return (ItemChatroomApplyNoticeDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_chatroom_apply_notice_detail, null, false, component);
    }

    public static ItemChatroomApplyNoticeDetailBinding bind(@NonNull View view) {
        ChangeQuickRedirect changeQuickRedirect = ItemChatroomApplyNoticeDetailBinding.changeQuickRedirect;
        Class[] clsArr = {View.class};
        // Falls back to the default component unless a patch handles the call.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78034, clsArr, ItemChatroomApplyNoticeDetailBinding.class);
        return proxy.isSupported ? (ItemChatroomApplyNoticeDetailBinding) proxy.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemChatroomApplyNoticeDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for view under the given layout id, so view is expected to be the
        // root of an item_chatroom_apply_notice_detail inflation.
        return (ItemChatroomApplyNoticeDetailBinding) ViewDataBinding.bind(component, view, R.layout.item_chatroom_apply_notice_detail);
    }
}
