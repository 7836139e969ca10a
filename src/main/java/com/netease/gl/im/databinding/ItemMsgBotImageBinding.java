/*
 * Declares the view handles for the bot image item layout, a loading image view and a rounded
 * media image, plus the factory methods that create or wrap one. The non-deprecated overloads ask
 * PatchProxy first and return its result when it is supported. Otherwise they supply
 * DataBindingUtil's default component and call the deprecated overloads, which inflate or bind
 * R.layout.item_msg_bot_image.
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

public abstract class ItemMsgBotImageBinding extends ViewDataBinding {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Both fields are final and are filled only by the constructor.
     */
    @NonNull
    public final android.widget.ImageView ivMediaLoading;
    @NonNull
    public final com.netease.gl.service.base.roundedimageview.RoundedImageView rivMedia;

    public ItemMsgBotImageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivMediaLoading
        , com.netease.gl.service.base.roundedimageview.RoundedImageView rivMedia
    ) {
        // The superclass takes the component, the root view and the observed-field count before
        // the view fields are stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivMediaLoading = ivMediaLoading;
        this.rivMedia = rivMedia;
    }
    @NonNull
    public static ItemMsgBotImageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // The proxy gets the boolean as a Byte, 1 for true and 0 for false. When the result is not
        // supported, the call falls through to the default component.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 78144, new Class[]{android.view.LayoutInflater.class, android.view.ViewGroup.class, boolean.class}, ItemMsgBotImageBinding.class);
        if (result.isSupported) {
            return (ItemMsgBotImageBinding) result.result;
        }
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemMsgBotImageBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78145, new Class[]{android.view.LayoutInflater.class}, ItemMsgBotImageBinding.class);
        if (result.isSupported) {
            return (ItemMsgBotImageBinding) result.result;
        }
        // Shortest form: there is no parent, so the view comes back detached.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemMsgBotImageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemMsgBotImageBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_msg_bot_image, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static ItemMsgBotImageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Passes a null root and attachToRoot false to inflateInternal, so the returned root view
        // is not added to any parent.
        return (ItemMsgBotImageBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_msg_bot_image, null, false, component);
    }
    public static ItemMsgBotImageBinding bind(@NonNull android.view.View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78146, new Class[]{View.class}, ItemMsgBotImageBinding.class);
        if (result.isSupported) {
            return (ItemMsgBotImageBinding) result.result;
        }
        // Wraps an existing item_msg_bot_image view rather than inflating a new one.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemMsgBotImageBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The layout id passed here must be the one the view was inflated from, or the cast to
        // this type does not hold.
        return (ItemMsgBotImageBinding)bind(component, view, R.layout.item_msg_bot_image);
    }
}
