/*
 * Holds the three views of the popup_window_cbg_product layout: an arrow image, a container layout
 * and an emoji-capable tips text. The static bind and inflate overloads resolve an instance
 * through ViewDataBinding by layout id, with the component-less overloads supplying
 * DataBindingUtil's default component to the deprecated ones. The non-deprecated overloads first
 * consult PatchProxy and return the redirect's result when it reports support.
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

public abstract class PopupWindowCbgProductBinding extends ViewDataBinding {
    /**
     * Redirect slot consulted by the static entry points; it is separate from the same-named slot
     * in the subclass.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ImageView ivArrow;
    @NonNull
    public final RelativeLayout rlChatGroupChat;
    @NonNull
    public final EmojiAppCompatTextView tvTips;
    /**
     * Called by the subclass with views already pulled from the layout; the fields are final, so
     * they are fixed for the life of the binding.
     */
    public PopupWindowCbgProductBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivArrow, RelativeLayout rlChatGroupChat, EmojiAppCompatTextView tvTips) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivArrow = ivArrow;
        this.rlChatGroupChat = rlChatGroupChat;
        this.tvTips = tvTips;
    }
    public static PopupWindowCbgProductBinding bind(@NonNull View view) {
        // Wraps the view in an argument array with View.class as its type; a supported result is
        // cast and returned, and the default path is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78707, new Class[]{View.class}, PopupWindowCbgProductBinding.class);
        if (result.isSupported) {
            return (PopupWindowCbgProductBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PopupWindowCbgProductBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for an existing view by the popup_window_cbg_product layout id,
        // using the given component.
        return (PopupWindowCbgProductBinding)bind(component, view, R.layout.popup_window_cbg_product);
    }
    @NonNull
    public static PopupWindowCbgProductBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78706, new Class[]{LayoutInflater.class}, PopupWindowCbgProductBinding.class);
        if (result.isSupported) {
            return (PopupWindowCbgProductBinding) result.result;
        }
        // Falls through to the deprecated overload, which inflates with no parent and no
        // attachment.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static PopupWindowCbgProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates into the given parent only when attachToRoot is true; otherwise the parent is
        // used for layout parameters and the root stays detached.
        return (PopupWindowCbgProductBinding)inflateInternal(inflater, R.layout.popup_window_cbg_product, root, attachToRoot, component);
    }
    @NonNull
    public static PopupWindowCbgProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is carried as a Byte of 1 or 0 in the argument array, while boolean.class
        // stays in the type array.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 78705, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, PopupWindowCbgProductBinding.class);
        if (result.isSupported) {
            return (PopupWindowCbgProductBinding) result.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static PopupWindowCbgProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false returns a detached root that the caller must add
        // somewhere.
        return (PopupWindowCbgProductBinding)inflateInternal(inflater, R.layout.popup_window_cbg_product, null, false, component);
    }
}
