/*
 * Declares the typed view handles for the chat room message tab header layout, with static
 * factories that inflate or bind that layout through the data binding runtime. Each public
 * non-deprecated factory first offers the call to PatchProxy and returns the patched result if one
 * is supported. Otherwise it forwards to a deprecated overload, passing the default
 * DataBindingComponent. Those overloads call ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with the fixed layout resource, which produce the concrete binding
 * subclass. Every field is final and is assigned once in the constructor, from views that the
 * subclass resolves.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import com.google.android.material.appbar.AppBarLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;

public abstract class LayoutChatRoomMessageTabHeaderBinding extends ViewDataBinding {
    /**
     * Static patch hook shared by the static factories below, which pass null as the receiver
     * because they have no instance.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final ConstraintLayout clChatRoomManagerAvatar;
    @NonNull
    public final FrameLayout flGameAvatar;
    /**
     * A ConstraintLayout Group changes the visibility of all the views it references at once, so
     * toggling it shows or hides the whole set.
     */
    @NonNull
    public final Group groupMembersNumWithAvatar;
    @NonNull
    public final Group groupServerLayout;
    @NonNull
    public final ImageView ivClear;
    @NonNull
    public final ImageView ivGameAvatar;
    @NonNull
    public final ImageView ivGuildTool;
    /**
     * Typed as a plain View, not an ImageView, so only View methods are available through this
     * handle.
     */
    @NonNull
    public final View ivHeaderCover;
    @NonNull
    public final ImageView ivInviteFriend;
    @NonNull
    public final ImageView ivManger0;
    @NonNull
    public final ImageView ivManger1;
    @NonNull
    public final ImageView ivManger2;
    @NonNull
    public final ImageView ivMore;
    @NonNull
    public final ImageView ivScan;
    @NonNull
    public final ImageView ivSearch;
    @NonNull
    public final ImageView ivSquareArrow;
    @NonNull
    public final ConstraintLayout layoutHeader;
    @NonNull
    public final LinearLayout llSquare;
    @NonNull
    public final TextView tvMemberCount;
    @NonNull
    public final TextView tvOnlineNum;
    @NonNull
    public final TextView tvRedDot;
    @NonNull
    public final TextView tvServerDesc;
    /**
     * An emoji-aware text view, used for this title and for tvTitle.
     */
    @NonNull
    public final EmojiAppCompatTextView tvSystemTitle;
    @NonNull
    public final EmojiAppCompatTextView tvTitle;
    @NonNull
    public final TextView tvTitleTag;
    @NonNull
    public final TextView tvUnreadMsgCount;
    /**
     * Along with vMangerFrame1 and vMangerFrame2, paired by index with ivManger0 to ivManger2.
     */
    @NonNull
    public final View vMangerFrame0;
    @NonNull
    public final View vMangerFrame1;
    @NonNull
    public final View vMangerFrame2;

    /**
     * Stores each view in the order given. Callers must pass arguments in exactly this parameter
     * order, since several neighbouring parameters share a type and a swap would not be caught at
     * compile time.
     */
    public LayoutChatRoomMessageTabHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBarLayout, ConstraintLayout clChatRoomManagerAvatar, FrameLayout flGameAvatar, Group groupMembersNumWithAvatar, Group groupServerLayout, ImageView ivClear, ImageView ivGameAvatar, ImageView ivGuildTool, View ivHeaderCover, ImageView ivInviteFriend, ImageView ivManger0, ImageView ivManger1, ImageView ivManger2, ImageView ivMore, ImageView ivScan, ImageView ivSearch, ImageView ivSquareArrow, ConstraintLayout layoutHeader, LinearLayout llSquare, TextView tvMemberCount, TextView tvOnlineNum, TextView tvRedDot, TextView tvServerDesc, EmojiAppCompatTextView tvSystemTitle, EmojiAppCompatTextView tvTitle, TextView tvTitleTag, TextView tvUnreadMsgCount, View vMangerFrame0, View vMangerFrame1, View vMangerFrame2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.clChatRoomManagerAvatar = clChatRoomManagerAvatar;
        this.flGameAvatar = flGameAvatar;
        this.groupMembersNumWithAvatar = groupMembersNumWithAvatar;
        this.groupServerLayout = groupServerLayout;
        this.ivClear = ivClear;
        this.ivGameAvatar = ivGameAvatar;
        this.ivGuildTool = ivGuildTool;
        this.ivHeaderCover = ivHeaderCover;
        this.ivInviteFriend = ivInviteFriend;
        this.ivManger0 = ivManger0;
        this.ivManger1 = ivManger1;
        this.ivManger2 = ivManger2;
        this.ivMore = ivMore;
        this.ivScan = ivScan;
        this.ivSearch = ivSearch;
        this.ivSquareArrow = ivSquareArrow;
        this.layoutHeader = layoutHeader;
        this.llSquare = llSquare;
        this.tvMemberCount = tvMemberCount;
        this.tvOnlineNum = tvOnlineNum;
        this.tvRedDot = tvRedDot;
        this.tvServerDesc = tvServerDesc;
        this.tvSystemTitle = tvSystemTitle;
        this.tvTitle = tvTitle;
        this.tvTitleTag = tvTitleTag;
        this.tvUnreadMsgCount = tvUnreadMsgCount;
        this.vMangerFrame0 = vMangerFrame0;
        this.vMangerFrame1 = vMangerFrame1;
        this.vMangerFrame2 = vMangerFrame2;
    }

    @NonNull
    public static LayoutChatRoomMessageTabHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // The inflater is boxed into the argument array, and the declared parameter types let the
        // patch match this overload.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78413, new Class[]{LayoutInflater.class}, LayoutChatRoomMessageTabHeaderBinding.class);
        if (result.isSupported) {
            return (LayoutChatRoomMessageTabHeaderBinding) result.result;
        }
        // Delegates to the deprecated overload without a parent, so the root's layout params are
        // not resolved against any container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutChatRoomMessageTabHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is boxed as a Byte, 1 or 0, to fit the Object argument array.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 78412, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, LayoutChatRoomMessageTabHeaderBinding.class);
        if (result.isSupported) {
            return (LayoutChatRoomMessageTabHeaderBinding) result.result;
        }
        // With attachToRoot true and a non-null root, the inflated view is added to that parent.
        // With a null root, attachToRoot has no effect.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutChatRoomMessageTabHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the fixed header layout and returns the binding the data binding runtime
        // creates for it. The cast relies on that layout producing this binding type.
        return (LayoutChatRoomMessageTabHeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_chat_room_message_tab_header, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static LayoutChatRoomMessageTabHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the four-argument form with no parent and no attaching.
        return (LayoutChatRoomMessageTabHeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_chat_room_message_tab_header, (ViewGroup) null, false, component);
    }

    public static LayoutChatRoomMessageTabHeaderBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78414, new Class[]{View.class}, LayoutChatRoomMessageTabHeaderBinding.class);
        if (result.isSupported) {
            return (LayoutChatRoomMessageTabHeaderBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutChatRoomMessageTabHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up or creates the binding for a view that is the root of the header layout,
        // checked against the fixed layout resource.
        return (LayoutChatRoomMessageTabHeaderBinding) ViewDataBinding.bind(component, view, R.layout.layout_chat_room_message_tab_header);
    }
}
