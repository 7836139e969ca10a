/*
 * Holds typed references to the six views of the item_banner_slide_card_return layout and offers
 * static factories that either inflate that layout or bind a view that is already inflated. A
 * factory without a component argument asks PatchProxy first. If PatchProxy reports the call as
 * supported, its result is returned directly; otherwise the factory forwards to the matching
 * overload with DataBindingUtil's default component. Those overloads pass the
 * item_banner_slide_card_return layout id to ViewDataBinding.bind or inflateInternal and cast
 * whatever binding those methods return to this type.
 */
package com.netease.gl.compfeed.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.game.R;
import com.netease.gl.service.base.gamecenter.ItemGameActionView;

public abstract class ItemBannerSlideCardReturnBinding extends ViewDataBinding {

    /**
     * Static hook shared by the three PatchProxy.proxy calls in this class. Each call passes null
     * as the instance because the factories are static.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 背景高斯模糊
     */
    @NonNull
    public final eightbitlab.com.blurview.BlurView blurBg;
    /**
     * The constructor sets this once, and it is declared non-null like the other views here.
     */
    @NonNull
    public final ItemGameActionView itemGameActionView;
    /**
     * 奖励图标1
     */
    @NonNull
    public final ImageView ivReward1;
    /**
     * 奖励图标2
     */
    @NonNull
    public final ImageView ivReward2;
    /**
     * 奖励图标3
     */
    @NonNull
    public final ImageView ivReward3;
    /**
     * 奖励列表
     */
    @NonNull
    public final LinearLayout llRewards;

    /**
     * Hands the component, root and local field count to ViewDataBinding, then keeps the six view
     * references as passed. The subclass constructor supplies them from its mapped array.
     */
    public ItemBannerSlideCardReturnBinding(Object _bindingComponent, View _root, int _localFieldCount, eightbitlab.com.blurview.BlurView blurBg, ItemGameActionView itemGameActionView, ImageView ivReward1, ImageView ivReward2, ImageView ivReward3, LinearLayout llRewards) {
        super(_bindingComponent, _root, _localFieldCount);
        this.blurBg = blurBg;
        this.itemGameActionView = itemGameActionView;
        this.ivReward1 = ivReward1;
        this.ivReward2 = ivReward2;
        this.ivReward3 = ivReward3;
        this.llRewards = llRewards;
    }
    /**
     * Binds an existing view tree with the default component. A supported PatchProxy result
     * replaces that path entirely.
     */
    public static ItemBannerSlideCardReturnBinding bind(@NonNull View root) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{root}, null, changeQuickRedirect, true, 54973, new Class[]{View.class}, ItemBannerSlideCardReturnBinding.class);
        if (result.isSupported) {
            return (ItemBannerSlideCardReturnBinding) result.result;
        }
        return bind(root, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds root to the item_banner_slide_card_return layout id with an explicit component. The
     * cast fails with ClassCastException if the binding returned for root is of another type.
     */
    @Deprecated
    public static ItemBannerSlideCardReturnBinding bind(@NonNull View root, @Nullable Object bindingComponent) {
        return (ItemBannerSlideCardReturnBinding)ViewDataBinding.bind(bindingComponent, root, R.layout.item_banner_slide_card_return);
    }
    /**
     * Inflates with no parent through the overload that takes a component, which passes null and
     * false onward.
     */
    @NonNull
    public static ItemBannerSlideCardReturnBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 54972, new Class[]{LayoutInflater.class}, ItemBannerSlideCardReturnBinding.class);
        if (result.isSupported) {
            return (ItemBannerSlideCardReturnBinding) result.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemBannerSlideCardReturnBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot) {
        // attachToRoot travels in the argument array as a Byte, with true as 1 and false as 0,
        // while the parameter types still list Boolean.TYPE.
        Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, changeQuickRedirect, true, 54971, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemBannerSlideCardReturnBinding.class);
        if (result.isSupported) {
            return (ItemBannerSlideCardReturnBinding) result.result;
        }
        // Without a patch result, root and attachToRoot reach inflateInternal unchanged, with the
        // default component added.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates item_banner_slide_card_return under root, attaching it there only when attachToRoot
     * is true.
     */
    @Deprecated
    @NonNull
    public static ItemBannerSlideCardReturnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ItemBannerSlideCardReturnBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_banner_slide_card_return, root, attachToRoot, bindingComponent);
    }
    /**
     * Behaves like the parent-taking overload called with a null parent and no attachment.
     */
    @Deprecated
    @NonNull
    public static ItemBannerSlideCardReturnBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ItemBannerSlideCardReturnBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_banner_slide_card_return, null, false, bindingComponent);
    }
}
