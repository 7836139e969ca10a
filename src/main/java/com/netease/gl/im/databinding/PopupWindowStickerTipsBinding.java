/*
 * Gives typed references to the arrow image, the RelativeLayout and the emoji text view of the
 * popup_window_sticker_tips layout, with static factories to inflate it or bind an existing view.
 * The non-deprecated inflate and bind overloads first pass their arguments to the Robust
 * PatchProxy and return its result when isSupported is true. Otherwise they delegate to the
 * deprecated overloads with the default component from DataBindingUtil, and those call
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.popup_window_sticker_tips.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;

public abstract class PopupWindowStickerTipsBinding extends ViewDataBinding {
    /**
     * Static hook shared by every PatchProxy call in this class; this class never assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ImageView ivArrow;
    @NonNull
    public final RelativeLayout rlChatGroupChat;
    @NonNull
    public final EmojiAppCompatTextView tvTips;

    /**
     * Views arrive already resolved by the subclass, in the order ivArrow, rlChatGroupChat,
     * tvTips, whatever their slot order in the bindings array.
     */
    public PopupWindowStickerTipsBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivArrow, RelativeLayout rlChatGroupChat, EmojiAppCompatTextView tvTips) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivArrow = ivArrow;
        this.rlChatGroupChat = rlChatGroupChat;
        this.tvTips = tvTips;
    }

    @NonNull
    public static PopupWindowStickerTipsBinding inflate(@NonNull LayoutInflater inflater) {
        // A supported proxy result replaces the normal path completely and is cast to this type.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, (Object) null, changeQuickRedirect, true, 68112, new Class[]{LayoutInflater.class}, PopupWindowStickerTipsBinding.class);
        // The fallback inflates with no parent and no attachment through the deprecated
        // two-argument overload.
        return result.isSupported ? (PopupWindowStickerTipsBinding) result.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PopupWindowStickerTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is boxed as a Byte of 1 or 0 for the argument array, while the type array
        // names Boolean.TYPE.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : 0)}, (Object) null, changeQuickRedirect, true, 68111, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, PopupWindowStickerTipsBinding.class);
        return result.isSupported ? (PopupWindowStickerTipsBinding) result.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PopupWindowStickerTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the inflated views are added to root before the binding is
        // returned.
        return (PopupWindowStickerTipsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.popup_window_sticker_tips, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static PopupWindowStickerTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and attachToRoot false, so the inflated views are never attached to
        // a ViewGroup.
        return (PopupWindowStickerTipsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.popup_window_sticker_tips, (ViewGroup) null, false, component);
    }

    public static PopupWindowStickerTipsBinding bind(@NonNull View view) {
        // The view must come from popup_window_sticker_tips, since both paths bind against that
        // layout id.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, (Object) null, changeQuickRedirect, true, 68113, new Class[]{View.class}, PopupWindowStickerTipsBinding.class);
        return result.isSupported ? (PopupWindowStickerTipsBinding) result.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PopupWindowStickerTipsBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind builds the binding class registered for this layout over the given
        // view.
        return (PopupWindowStickerTipsBinding) ViewDataBinding.bind(component, view, R.layout.popup_window_sticker_tips);
    }
}
