/*
 * Declares the view handles for the bot action item layout, a view named driver and two emoji text
 * views, plus the ways to create one. The non-deprecated inflate and bind overloads consult
 * PatchProxy and return its result when it is supported. Otherwise they fill in DataBindingUtil's
 * default component and defer to the deprecated overloads, which inflate or bind
 * R.layout.item_msg_bot_action.
 */
package com.netease.gl.im.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;

public abstract class ItemMsgBotActionBinding extends ViewDataBinding {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * All three view fields are final and are set only by the constructor, from slots the
     * implementation subclass chooses.
     */
    @NonNull
    public final android.view.View driver;
    @NonNull
    public final com.netease.gl.emoji.util.CallbackFixEmotionTextView tvBotBtnAction1;
    @NonNull
    public final com.netease.gl.emoji.util.CallbackFixEmotionTextView tvBotBtnAction2;

    /**
     * _localFieldCount goes straight to ViewDataBinding and sizes its observed fields; the
     * implementation passes 0.
     */
    public ItemMsgBotActionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.view.View driver
        , com.netease.gl.emoji.util.CallbackFixEmotionTextView tvBotBtnAction1
        , com.netease.gl.emoji.util.CallbackFixEmotionTextView tvBotBtnAction2
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.driver = driver;
        this.tvBotBtnAction1 = tvBotBtnAction1;
        this.tvBotBtnAction2 = tvBotBtnAction2;
    }
    @NonNull
    public static ItemMsgBotActionBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // attachToRoot is packed as a Byte (1 or 0) for the proxy argument array, and a supported
        // result is cast straight back to this type.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 78140, new Class[]{android.view.LayoutInflater.class, android.view.ViewGroup.class, boolean.class}, ItemMsgBotActionBinding.class);
        if (result.isSupported) {
            return (ItemMsgBotActionBinding) result.result;
        }
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemMsgBotActionBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78141, new Class[]{android.view.LayoutInflater.class}, ItemMsgBotActionBinding.class);
        if (result.isSupported) {
            return (ItemMsgBotActionBinding) result.result;
        }
        // Inflates without a parent: the component overload passes a null root and false for
        // attachToRoot.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemMsgBotActionBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal takes the layout id, so the returned binding belongs to
        // item_msg_bot_action, and the cast relies on that.
        return (ItemMsgBotActionBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_msg_bot_action, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static ItemMsgBotActionBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return (ItemMsgBotActionBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_msg_bot_action, null, false, component);
    }
    public static ItemMsgBotActionBinding bind(@NonNull android.view.View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78142, new Class[]{View.class}, ItemMsgBotActionBinding.class);
        if (result.isSupported) {
            return (ItemMsgBotActionBinding) result.result;
        }
        // Wraps an already inflated view instead of creating one.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemMsgBotActionBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (ItemMsgBotActionBinding)bind(component, view, R.layout.item_msg_bot_action);
    }
}
