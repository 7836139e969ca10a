/*
 * Exposes the arrow image and the title text of the chat select contact item, and provides bind
 * and inflate entry points for that layout. Each entry point that takes no component first offers
 * the call to the redirect hook and returns the hook's result if the hook handled it. Otherwise it
 * forwards, with DataBindingUtil's default component, to an overload that calls the base class's
 * bind or inflateInternal with R.layout.item_chat_select_contact.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;

public abstract class ItemChatSelectContactBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Shared by all instances; the static entry points below pass it together with a null target
     * and the true flag.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final android.widget.ImageView ivArrow;
    @NonNull
    public final android.widget.TextView tvTitle;

    public ItemChatSelectContactBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivArrow
        , android.widget.TextView tvTitle
    ) {
        // Both view fields are final, so they are fixed here by the subclass constructor and never
        // replaced.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivArrow = ivArrow;
        this.tvTitle = tvTitle;
    }

    public static ItemChatSelectContactBinding bind(@NonNull View view) {
        // A handled redirect short-circuits the call, and its result is cast to this type.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78026, new Class[]{View.class}, ItemChatSelectContactBinding.class);
        if (result.isSupported) {
            return (ItemChatSelectContactBinding) result.result;
        }
        // Without a handled redirect, the view is bound using the default component, which may be
        // null.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemChatSelectContactBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id fixes which layout the view must come from for the base class to produce
        // this binding type.
        return (ItemChatSelectContactBinding)bind(bindingComponent, view, R.layout.item_chat_select_contact);
    }

    @NonNull
    public static ItemChatSelectContactBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78025, new Class[]{LayoutInflater.class}, ItemChatSelectContactBinding.class);
        if (result.isSupported) {
            return (ItemChatSelectContactBinding) result.result;
        }
        // Ends in inflateInternal with a null parent and attachToRoot set to false.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemChatSelectContactBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // the patch dispatcher receives the flag as a Byte
        Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, changeQuickRedirect, true, 78024, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemChatSelectContactBinding.class);
        if (result.isSupported) {
            return (ItemChatSelectContactBinding) result.result;
        }
        // Passes root and attachToRoot through unchanged and adds only the default component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemChatSelectContactBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true, the new view is added to root; with false, a non-null root only
        // supplies layout parameters.
        return (ItemChatSelectContactBinding)inflateInternal(inflater, R.layout.item_chat_select_contact, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ItemChatSelectContactBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // The returned binding's root has no parent and is not attached to anything.
        return (ItemChatSelectContactBinding)inflateInternal(inflater, R.layout.item_chat_select_contact, null, false, bindingComponent);
    }

}
