/*
 * Abstract binding for the item_recommend_avatar layout, holding an image view and two frame
 * layouts as final fields set once in the constructor. Callers create it through the static
 * inflate or bind factories. Each non-deprecated factory first asks PatchProxy whether a patch
 * handles the call and returns that result if so. Otherwise it delegates to a deprecated overload
 * with DataBindingUtil's default component, which calls ViewDataBinding with
 * R.layout.item_recommend_avatar.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class ItemRecommendAvatarBinding extends ViewDataBinding {

    /**
     * Static, so one redirect value is shared by every factory call through this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final AppCompatImageView avatar;
    @NonNull
    public final FrameLayout layoutNormal;
    @NonNull
    public final FrameLayout layoutRoot;


    /**
     * The three views arrive already located, in the order avatar, layoutNormal, layoutRoot, which
     * the subclass must follow when casting its bindings slots.
     */
    public ItemRecommendAvatarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView avatar
        , android.widget.FrameLayout layoutNormal
        , android.widget.FrameLayout layoutRoot
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.layoutNormal = layoutNormal;
        this.layoutRoot = layoutRoot;
    }

    @NonNull
    public static ItemRecommendAvatarBinding inflate(@NonNull LayoutInflater inflater) {
        // The single inflater argument is wrapped in an Object array, with a matching Class array
        // naming LayoutInflater, and null stands for the absent receiver of a static method.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null,
                changeQuickRedirect, true, 30431, new Class[]{LayoutInflater.class},
                ItemRecommendAvatarBinding.class);
        return proxy.isSupported
                ? (ItemRecommendAvatarBinding) proxy.result
                :  inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemRecommendAvatarBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is carried as a Byte of 1 or 0 because the argument array cannot hold a
        // primitive.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null,
                changeQuickRedirect, true, 30430,
                new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
                ItemRecommendAvatarBinding.class);
        return proxy.isSupported
                ? (ItemRecommendAvatarBinding) proxy.result
                : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemRecommendAvatarBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast is needed because inflateInternal returns the general binding type for the
        // given layout id.
        return (ItemRecommendAvatarBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_recommend_avatar, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static ItemRecommendAvatarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes a null parent and false, so the inflated root gets no layout parameters from a
        // parent and stays detached.
        return (ItemRecommendAvatarBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_recommend_avatar, null, false, bindingComponent);
    }
    public static ItemRecommendAvatarBinding bind(@NonNull View view) {
        // If the patch result is not supported, binding continues through the deprecated overload
        // with the default component.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null,
                changeQuickRedirect, true, 30432, new Class[]{View.class},
                ItemRecommendAvatarBinding.class);
        return proxy.isSupported
                ? (ItemRecommendAvatarBinding) proxy.result
                : bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemRecommendAvatarBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Delegates to ViewDataBinding's bind, giving it this layout's id so that the view is
        // matched to this layout.
        return (ItemRecommendAvatarBinding)bind(bindingComponent, view, R.layout.item_recommend_avatar);
    }
}
