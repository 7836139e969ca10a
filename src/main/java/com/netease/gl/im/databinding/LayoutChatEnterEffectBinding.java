/*
 * Gives typed access to the views of the chat enter-effect layout: three images for the
 * background, the user header and the VIP level, a user-info row, and three text views for the
 * introduction, the VIP level text and the user name. The constructor stores each view once in a
 * final field. The static bind method wraps an inflated view, and the inflate overloads create one
 * from layout_chat_enter_effect. The non-deprecated methods first route the call through
 * PatchProxy with changeQuickRedirect and return the proxy's result when it reports support.
 * Otherwise they supply DataBindingUtil's default component to a deprecated overload, which does
 * the work through ViewDataBinding.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;

public abstract class LayoutChatEnterEffectBinding extends ViewDataBinding {
    /**
     * Static redirect hook that every proxied static method of this class reads; it starts as
     * null.
     */
    public static ChangeQuickRedirect changeQuickRedirect = null;

    @NonNull
    public final ImageView ivBackground;

    @NonNull
    public final ImageView ivUserHeader;

    @NonNull
    public final ImageView ivVipLevel;

    @NonNull
    public final LinearLayout llUserInfo;

    @NonNull
    public final TextView tvIntroduce;

    @NonNull
    public final TextView tvNeteaseVipLevel;

    @NonNull
    public final TextView tvUserName;

    /**
     * Takes views already resolved from the inflated tree and keeps them; three ImageView and
     * three TextView parameters share types, so a caller that swaps them still compiles but binds
     * the wrong views.
     */
    public LayoutChatEnterEffectBinding(Object _bindingComponent, View _root,
                                        int _localFieldCount, ImageView ivBackground, ImageView ivUserHeader,
                                        ImageView ivVipLevel, LinearLayout llUserInfo, TextView tvIntroduce,
                                        TextView tvNeteaseVipLevel, TextView tvUserName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBackground = ivBackground;
        this.ivUserHeader = ivUserHeader;
        this.ivVipLevel = ivVipLevel;
        this.llUserInfo = llUserInfo;
        this.tvIntroduce = tvIntroduce;
        this.tvNeteaseVipLevel = tvNeteaseVipLevel;
        this.tvUserName = tvUserName;
    }

    public static LayoutChatEnterEffectBinding bind(@NonNull View view) {
        // The arrays list the single View argument and its class in signature order, with the
        // static flag set because no instance exists.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, LayoutChatEnterEffectBinding.changeQuickRedirect, true, 78410, new Class[]{View.class}, LayoutChatEnterEffectBinding.class);
        if (proxyResult.isSupported) {
            return (LayoutChatEnterEffectBinding) proxyResult.result;
        }
        // Uses the default component, so callers need not supply one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutChatEnterEffectBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind chooses the binding by layout id; the cast succeeds only for a view
        // inflated from layout_chat_enter_effect.
        return (LayoutChatEnterEffectBinding) ViewDataBinding.bind(component, view, R.layout.layout_chat_enter_effect);
    }

    @NonNull
    public static LayoutChatEnterEffectBinding inflate(@NonNull LayoutInflater layoutInflater) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{layoutInflater}, null, LayoutChatEnterEffectBinding.changeQuickRedirect, true, 78409, new Class[]{LayoutInflater.class}, LayoutChatEnterEffectBinding.class);
        if (proxyResult.isSupported) {
            return (LayoutChatEnterEffectBinding) proxyResult.result;
        }
        // Continues to the overload with no parent and attachToRoot false, so the returned root is
        // detached.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutChatEnterEffectBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // Boxes the flag as a Byte of 1 or 0 for the Object array, while the class array declares
        // Boolean.TYPE for that position.
        Byte boxed = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, boxed}, null, LayoutChatEnterEffectBinding.changeQuickRedirect, true, 78408, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, LayoutChatEnterEffectBinding.class);
        if (proxyResult.isSupported) {
            return (LayoutChatEnterEffectBinding) proxyResult.result;
        }
        // When attachToRoot is true, the root is attached to viewGroup. When attachToRoot is false, viewGroup only
        // supplies layout params, and a null viewGroup gives neither.
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutChatEnterEffectBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the resource and returns its binding; the cast assumes that
        // binding belongs to this class.
        return (LayoutChatEnterEffectBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.layout_chat_enter_effect, viewGroup, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static LayoutChatEnterEffectBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // A null parent and attachToRoot false mean the root gets no parent layout params, and the
        // caller must add it to a hierarchy.
        return (LayoutChatEnterEffectBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.layout_chat_enter_effect, null, false, component);
    }
}
