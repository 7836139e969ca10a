/*
 * Holds typed references to the five views of the item_banner_slide_card layout and offers static
 * factories that inflate that layout or bind an existing view to it. Each factory without a
 * component argument first offers the call to PatchProxy, and a supported result is returned as
 * is. Otherwise the call falls through to an overload that takes DataBindingUtil's default
 * component. The overloads that take a component go straight to ViewDataBinding.bind or
 * inflateInternal with the layout id. The binding object they return is cast to this type, so that
 * layout must map to a subclass of it.
 */
package com.netease.gl.compfeed.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.game.R;
import com.netease.gl.service.base.gamecenter.ItemGameActionView;

public abstract class ItemBannerSlideCardBinding extends ViewDataBinding {

    /**
     * Static hook read by the PatchProxy.proxy call in each component-less factory. These static
     * calls pass null as the instance and true as the static flag.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 背景高斯模糊
     */
    @NonNull
    public final eightbitlab.com.blurview.BlurView blurBg;
    /**
     * Like the other view fields, this is final, is set once by the constructor, and is annotated
     * non-null.
     */
    @NonNull
    public final ItemGameActionView itemGameActionView;
    /**
     * 游戏的图标
     */
    @NonNull
    public final ImageView ivGame;
    /**
     * 游戏介绍
     */
    @NonNull
    public final TextView tvGameDesc;
    /**
     * 游戏名称
     */
    @NonNull
    public final TextView tvGameName;

    /**
     * Passes the component, root and local field count to ViewDataBinding, then stores each view
     * exactly as given. Subclasses locate these views in the inflated hierarchy before calling
     * this.
     */
    public ItemBannerSlideCardBinding(Object _bindingComponent, View _root, int _localFieldCount, eightbitlab.com.blurview.BlurView blurBg, ItemGameActionView itemGameActionView, ImageView ivGame, TextView tvGameDesc, TextView tvGameName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.blurBg = blurBg;
        this.itemGameActionView = itemGameActionView;
        this.ivGame = ivGame;
        this.tvGameDesc = tvGameDesc;
        this.tvGameName = tvGameName;
    }
    /**
     * Binds an already inflated view tree using the default component, unless PatchProxy supplies
     * the binding instead.
     */
    public static ItemBannerSlideCardBinding bind(@NonNull View root) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{root}, null, changeQuickRedirect, true, 54969, new Class[]{View.class}, ItemBannerSlideCardBinding.class);
        if (result.isSupported) {
            return (ItemBannerSlideCardBinding) result.result;
        }
        return bind(root, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds root against the item_banner_slide_card layout id using an explicit component. A
     * binding of another type would fail the cast with ClassCastException.
     */
    @Deprecated
    public static ItemBannerSlideCardBinding bind(@NonNull View root, @Nullable Object bindingComponent) {
        return (ItemBannerSlideCardBinding)ViewDataBinding.bind(bindingComponent, root, R.layout.item_banner_slide_card);
    }
    /**
     * Inflates with no parent by way of the two-argument overload, which passes null and false.
     */
    @NonNull
    public static ItemBannerSlideCardBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 54968, new Class[]{LayoutInflater.class}, ItemBannerSlideCardBinding.class);
        if (result.isSupported) {
            return (ItemBannerSlideCardBinding) result.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemBannerSlideCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot) {
        // The boolean is boxed as a Byte (true as 1, false as 0) to fit the argument array, while
        // the declared parameter type stays Boolean.TYPE.
        Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, changeQuickRedirect, true, 54967, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemBannerSlideCardBinding.class);
        if (result.isSupported) {
            return (ItemBannerSlideCardBinding) result.result;
        }
        // When no patch answers, the caller's parent and attach choice go through unchanged,
        // together with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates item_banner_slide_card under root, attaching it only when attachToRoot is true, and
     * casts the binding that inflateInternal returns.
     */
    @Deprecated
    @NonNull
    public static ItemBannerSlideCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ItemBannerSlideCardBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_banner_slide_card, root, attachToRoot, bindingComponent);
    }
    /**
     * Equivalent to the parent-taking overload called with a null parent and attachToRoot set to
     * false.
     */
    @Deprecated
    @NonNull
    public static ItemBannerSlideCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ItemBannerSlideCardBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_banner_slide_card, null, false, bindingComponent);
    }
}
