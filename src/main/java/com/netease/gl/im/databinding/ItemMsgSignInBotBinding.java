/*
 * Keeps final handles to four views of the item_msg_sign_in_bot layout: a rounded background
 * image, a loading ImageView, a head avatar view and an EllipsisTextView for content. Static
 * methods create a binding for that layout. The non-deprecated overloads first consult PatchProxy
 * and hand back its result when isSupported is true. Otherwise they call a deprecated overload
 * with DataBindingUtil's default component, which goes through ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with this layout id and casts the result to this type.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.business.bot.ui.EllipsisTextView;
import com.netease.gl.im.R;
import com.netease.gl.service.base.widget.HeadImageView;

/**
 * Generated class from original layout.
 */
public abstract class ItemMsgSignInBotBinding extends ViewDataBinding {

    public static ChangeQuickRedirect changeQuickRedirect;
    
    @NonNull
    public final com.netease.gl.service.base.roundedimageview.RoundedImageView ivBackground;
    @NonNull
    public final ImageView ivHeaderLoading;
    @NonNull
    public final HeadImageView rivAvatar;
    @NonNull
    public final EllipsisTextView tvContent;

    /**
     * Views arrive already typed and are each kept in one final field; _localFieldCount is passed
     * to ViewDataBinding untouched.
     */
    public ItemMsgSignInBotBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.netease.gl.service.base.roundedimageview.RoundedImageView ivBackground
        , ImageView ivHeaderLoading
        , HeadImageView rivAvatar
        , EllipsisTextView tvContent
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBackground = ivBackground;
        this.ivHeaderLoading = ivHeaderLoading;
        this.rivAvatar = rivAvatar;
        this.tvContent = tvContent;
    }

    @NonNull
    public static ItemMsgSignInBotBinding inflate(@NonNull LayoutInflater inflater) {
        // The proxy call is static, so the receiver is null and the static flag is true, and the
        // argument and Class arrays match position for position.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78169, new Class[]{LayoutInflater.class}, ItemMsgSignInBotBinding.class);
        if (result.isSupported) {
            return (ItemMsgSignInBotBinding) result.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemMsgSignInBotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The attach flag travels in the Object array as a Byte of 1 or 0, while boolean.class
        // records its declared type.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 78168, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemMsgSignInBotBinding.class);
        if (result.isSupported) {
            return (ItemMsgSignInBotBinding) result.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemMsgSignInBotBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The given root and attachToRoot reach inflateInternal unchanged, so they alone decide
        // whether the inflated view is added to root.
        return (ItemMsgSignInBotBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_msg_sign_in_bot, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static ItemMsgSignInBotBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and attachment off, the returned binding's root view is not placed in any
        // ViewGroup.
        return (ItemMsgSignInBotBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_msg_sign_in_bot, null, false, component);
    }
    public static ItemMsgSignInBotBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78170, new Class[]{View.class}, ItemMsgSignInBotBinding.class);
        if (result.isSupported) {
            return (ItemMsgSignInBotBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemMsgSignInBotBinding bind(@NonNull View view, @Nullable Object component) {
        // Hands the component, the view and this layout id to the inherited ViewDataBinding.bind
        // and casts the binding it returns to this type.
        return (ItemMsgSignInBotBinding)bind(component, view, R.layout.item_msg_sign_in_bot);
    }
}
