/*
 * Holds typed references to an arrow image, a relative layout and an emoji-capable text view from
 * the popup_window_group_label layout, and offers static factories that inflate that layout or
 * bind an already inflated view to it. Each non-deprecated factory first offers the call to the
 * Robust PatchProxy; when a patch reports the call as handled, its result is cast and returned as
 * is. Otherwise the call falls through to an overload that adds DataBindingUtil's default
 * component. The deprecated overloads do the actual inflating or binding by layout id.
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

public abstract class PopupWindowGroupLabelBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivArrow;
    @NonNull
    public final RelativeLayout rlChatGroupChat;
    @NonNull
    public final EmojiAppCompatTextView tvTips;

    /**
     * Subclasses pass in the views they located; localFieldCount goes to the base class, which
     * uses it to size its observed-field tracking.
     */
    public PopupWindowGroupLabelBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivArrow,
            RelativeLayout rlChatGroupChat, EmojiAppCompatTextView tvTips) {
        super(bindingComponent, root, localFieldCount);
        this.ivArrow = ivArrow;
        this.rlChatGroupChat = rlChatGroupChat;
        this.tvTips = tvTips;
    }

    @NonNull
    public static PopupWindowGroupLabelBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78714, new Class[]{LayoutInflater.class}, PopupWindowGroupLabelBinding.class);
        if (!result.isSupported) {
            // Ends in inflateInternal with a null parent and attachToRoot false, so the returned
            // root view is not attached anywhere.
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
        } else {
            return (PopupWindowGroupLabelBinding) result.result;
        }
    }

    @NonNull
    public static PopupWindowGroupLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // The boolean reaches the proxy as a Byte, 1 for true and 0 for false, while the class
        // array still lists Boolean.TYPE so the proxied signature matches this method.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte)1 : (byte)0)}, null, changeQuickRedirect, true, 78713, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, PopupWindowGroupLabelBinding.class);
        if (!result.isSupported) {
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        } else {
            return (PopupWindowGroupLabelBinding) result.result;
        }
    }

    @Deprecated
    @NonNull
    public static PopupWindowGroupLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.popup_window_group_label, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static PopupWindowGroupLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.popup_window_group_label, null, false, component);
    }

    public static PopupWindowGroupLabelBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78715, new Class[]{View.class}, PopupWindowGroupLabelBinding.class);
        if (!result.isSupported) {
            return bind(view, DataBindingUtil.getDefaultComponent());
        } else {
            return (PopupWindowGroupLabelBinding) result.result;
        }
    }

    @Deprecated
    public static PopupWindowGroupLabelBinding bind(@NonNull View view, @Nullable Object component) {
        // The base bind call looks up the binding for the view against this layout id; the cast
        // assumes the view was inflated from popup_window_group_label.
        return (PopupWindowGroupLabelBinding)bind(component, view, R.layout.popup_window_group_label);
    }

	/**
	 * The Robust proxy calls in this class reach a loaded patch through this field; with no patch
	 * installed they fall through to the default paths.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
}
