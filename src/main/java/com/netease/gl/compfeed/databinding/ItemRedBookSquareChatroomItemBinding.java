/*
 * Declares typed handles for the views of the chatroom item layout, plus static ways to get a
 * binding: inflate that layout, or bind a view already inflated from it. A subclass fills the
 * final fields once through the constructor. Each public entry first offers the call to Robust.
 * When no patch handles it, the call falls through to an overload that adds the default binding
 * component and passes the layout id to ViewDataBinding, whose result is cast to this type.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class ItemRedBookSquareChatroomItemBinding extends ViewDataBinding {

    /**
     * HOOK_BY_Robust_DO_NOT_DELETE 热修复
     */
    public static ChangeQuickRedirect changeQuickRedirect;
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
     * _localFieldCount is the number of observable fields the subclass tracks; the view arguments
     * are stored exactly as given, with no null check.
     */
    public ItemRedBookSquareChatroomItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View greyDot, ImageView ivAvatar, ImageView ivNotify, TextView tvContent
        , TextView tvTime, TextView tvTitle, TextView tvUnreadMsgCount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.greyDot = greyDot;
        this.ivAvatar = ivAvatar;
        this.ivNotify = ivNotify;
        this.tvContent = tvContent;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
        this.tvUnreadMsgCount = tvUnreadMsgCount;
    }

    /**
     * With a non-null parent and attachToParent false, the parent only supplies layout params, and
     * the root is not added to it.
     */
    @NonNull
    public static ItemRedBookSquareChatroomItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Robust passes the boolean argument boxed as a Byte
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 30470, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemRedBookSquareChatroomItemBinding.class);
        // A supported result means a patch produced the binding, so it is returned as is and the
        // default component path is skipped.
        if (result.isSupported) {
            return (ItemRedBookSquareChatroomItemBinding) result.result;
        }
        return inflate(inflater, parent, attachToParent,androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * The component is typed as Object and passed straight to inflateInternal together with this
     * layout id.
     */
    @Deprecated
    @NonNull
    public static ItemRedBookSquareChatroomItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        return (ItemRedBookSquareChatroomItemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_red_book_square_chatroom_item, parent, attachToParent, component);
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is never
     * attached.
     */
    @NonNull
    public static ItemRedBookSquareChatroomItemBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 30471, new Class[]{LayoutInflater.class}, ItemRedBookSquareChatroomItemBinding.class);
        if (result.isSupported) {
            return (ItemRedBookSquareChatroomItemBinding) result.result;
        }
        // Falls through to the Object-component overload with the default component, matching the
        // three-argument inflate.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemRedBookSquareChatroomItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ItemRedBookSquareChatroomItemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_red_book_square_chatroom_item, null, false, component);
    }

    /**
     * Binds a view already inflated from this layout instead of inflating a new one; the Robust
     * check works as in the inflate entries.
     */
    public static ItemRedBookSquareChatroomItemBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30472, new Class[]{View.class}, ItemRedBookSquareChatroomItemBinding.class);
        if (result.isSupported) {
            return (ItemRedBookSquareChatroomItemBinding) result.result;
        }
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes this layout id so ViewDataBinding can produce the binding for this layout from the
     * given view.
     */
    @Deprecated

    public static ItemRedBookSquareChatroomItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemRedBookSquareChatroomItemBinding)bind(component, view, com.netease.gl.compfeed.R.layout.item_red_book_square_chatroom_item);
    }
}
