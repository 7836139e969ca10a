/*
 * Declares the binding for the item_msg_bot_text layout, whose one view, an emotion text view, is
 * exposed as tvContent. Each non-deprecated static inflate and bind first offers the call to
 * PatchProxy and returns the patched result when it is supported. Otherwise it falls through to a
 * deprecated overload with DataBindingUtil's default component, and that overload passes the
 * layout id to ViewDataBinding.inflateInternal or bind and casts the result to this type.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.emoji.util.CallbackFixEmotionTextView;
import com.netease.gl.im.R;

public abstract class ItemMsgBotTextBinding extends ViewDataBinding {

    /**
     * Patch hook read by every PatchProxy.proxy call here; the static methods pass null as the
     * target because there is no instance.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final CallbackFixEmotionTextView tvContent;
    /**
     * The view is stored as given, so callers must pass the text view taken from this layout;
     * ItemMsgBotTextBindingImpl passes 0 for _localFieldCount.
     */
    public ItemMsgBotTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CallbackFixEmotionTextView tvContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvContent = tvContent;
    }


    @NonNull
    public static ItemMsgBotTextBinding inflate(@NonNull LayoutInflater inflater) {
        // If the proxy handles the call, its result is cast and returned and no inflation happens
        // here.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78149, new Class[]{LayoutInflater.class}, ItemMsgBotTextBinding.class);
        if (result.isSupported) {
            return (ItemMsgBotTextBinding) result.result;
        }
        // Goes through the overload that inflates with a null parent, so the item is created
        // without attaching to any container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMsgBotTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is boxed as a Byte so it fits the Object[] argument list: true travels as 1
        // and false as 0.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 78148, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemMsgBotTextBinding.class);
        if (result.isSupported) {
            return (ItemMsgBotTextBinding) result.result;
        }
        // Reached only when the proxy declines; the default component is fetched on each call
        // rather than cached.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemMsgBotTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // root is nullable; the layout id fixes which XML is inflated, and the cast target is this
        // binding type.
        return ViewDataBinding.<ItemMsgBotTextBinding>inflateInternal(inflater, R.layout.item_msg_bot_text, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemMsgBotTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the four-argument form with root null and attachToRoot false.
        return ViewDataBinding.<ItemMsgBotTextBinding>inflateInternal(inflater, R.layout.item_msg_bot_text, null, false, component);
    }

    public static ItemMsgBotTextBinding bind(@NonNull View view) {
        // A supported patch result replaces the lookup entirely.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78150, new Class[]{View.class}, ItemMsgBotTextBinding.class);
        if (result.isSupported) {
            return (ItemMsgBotTextBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemMsgBotTextBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast assumes the view belongs to item_msg_bot_text; a view from another layout
        // cannot be bound as this type.
        return (ItemMsgBotTextBinding)bind(component, view, R.layout.item_msg_bot_text);
    }
}
