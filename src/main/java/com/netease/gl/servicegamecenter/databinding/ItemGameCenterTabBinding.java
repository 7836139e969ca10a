/*
 * Gives typed access to the twelve views of the item_game_center_tab layout: four tabs, each made
 * of a LinearLayout, an ImageView and a TextView. A binding is created either by inflating that
 * layout or by binding an existing root view. Every public factory first asks PatchProxy.proxy to
 * answer the call, and when the result reports isSupported it casts and returns that result.
 * Otherwise it falls through to an overload that supplies DataBindingUtil.getDefaultComponent().
 * Those overloads end in ViewDataBinding.bind or ViewDataBinding.inflateInternal, which build the
 * concrete subclass and pass the views to the constructor below.
 */
package com.netease.gl.servicegamecenter.databinding;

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
import com.netease.gl.servicegamecenter.R;

/**
 * Abstract; the views are set once in the constructor and no binding variables are declared, so
 * callers only read the fields.
 */
public abstract class ItemGameCenterTabBinding extends ViewDataBinding {

    /**
     * Static hook that each factory copies into a local and hands to PatchProxy.proxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The twelve view fields are final and come straight from the constructor arguments, so they
     * are only as non-null as what the subclass passes in.
     */
    @NonNull
    public final LinearLayout gameCenterTab1;
    @NonNull
    public final ImageView gameCenterTab1Img;
    @NonNull
    public final TextView gameCenterTab1Text;
    @NonNull
    public final LinearLayout gameCenterTab2;
    @NonNull
    public final ImageView gameCenterTab2Img;
    @NonNull
    public final TextView gameCenterTab2Text;
    @NonNull
    public final LinearLayout gameCenterTab3;
    @NonNull
    public final ImageView gameCenterTab3Img;
    @NonNull
    public final TextView gameCenterTab3Text;
    @NonNull
    public final LinearLayout gameCenterTab4;
    @NonNull
    public final ImageView gameCenterTab4Img;
    @NonNull
    public final TextView gameCenterTab4Text;

    /**
     * Passes the component, the root and the count of observed local fields to ViewDataBinding,
     * then stores each view; arguments must run tab 1 to tab 4, each as container, image, text.
     */
    public ItemGameCenterTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 LinearLayout gameCenterTab1, ImageView gameCenterTab1Img,
                                 TextView gameCenterTab1Text, LinearLayout gameCenterTab2,
                                 ImageView gameCenterTab2Img, TextView gameCenterTab2Text,
                                 LinearLayout gameCenterTab3, ImageView gameCenterTab3Img,
                                 TextView gameCenterTab3Text, LinearLayout gameCenterTab4,
                                 ImageView gameCenterTab4Img, TextView gameCenterTab4Text) {
        super(_bindingComponent, _root, _localFieldCount);
        this.gameCenterTab1 = gameCenterTab1;
        this.gameCenterTab1Img = gameCenterTab1Img;
        this.gameCenterTab1Text = gameCenterTab1Text;
        this.gameCenterTab2 = gameCenterTab2;
        this.gameCenterTab2Img = gameCenterTab2Img;
        this.gameCenterTab2Text = gameCenterTab2Text;
        this.gameCenterTab3 = gameCenterTab3;
        this.gameCenterTab3Img = gameCenterTab3Img;
        this.gameCenterTab3Text = gameCenterTab3Text;
        this.gameCenterTab4 = gameCenterTab4;
        this.gameCenterTab4Img = gameCenterTab4Img;
        this.gameCenterTab4Text = gameCenterTab4Text;
    }

    /**
     * Expects view to be the root of item_game_center_tab and uses the default component unless
     * PatchProxy answers first.
     */
    public static ItemGameCenterTabBinding bind(@NonNull View view) {
        ChangeQuickRedirect changeQuickRedirect = ItemGameCenterTabBinding.changeQuickRedirect;
        Class[] clsArr = {View.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 109155, clsArr, ItemGameCenterTabBinding.class);
        if (proxy.isSupported) {
            return (ItemGameCenterTabBinding) proxy.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemGameCenterTabBinding bind(@NonNull View view, @Nullable Object component) {
        // Lets callers supply their own component, and component may be null.
        return (ItemGameCenterTabBinding) ViewDataBinding.bind(component, view, R.layout.item_game_center_tab);
    }

    /**
     * Reaches inflateInternal through the two-argument overload with a null parent and
     * attachToRoot false, so the root is not attached and gets no layout parameters from a
     * container.
     */
    @NonNull
    public static ItemGameCenterTabBinding inflate(@NonNull LayoutInflater layoutInflater) {
        ChangeQuickRedirect changeQuickRedirect = ItemGameCenterTabBinding.changeQuickRedirect;
        Class[] clsArr = {LayoutInflater.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 109154, clsArr, ItemGameCenterTabBinding.class);
        if (proxy.isSupported) {
            return (ItemGameCenterTabBinding) proxy.result;
        }
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemGameCenterTabBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // The flag travels to PatchProxy as a Byte, 1 for true and 0 for false.
        Byte b = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        ChangeQuickRedirect changeQuickRedirect = ItemGameCenterTabBinding.changeQuickRedirect;
        Class[] clsArr = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, b}, null, changeQuickRedirect, true, 109153, clsArr, ItemGameCenterTabBinding.class);
        if (proxy.isSupported) {
            return (ItemGameCenterTabBinding) proxy.result;
        }
        // attachToRoot works as in LayoutInflater. True adds the root to viewGroup; false only uses viewGroup
        // for layout parameters.
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Every three-argument inflation ends here; the layout id is fixed, so only parent, attach
     * flag and component vary.
     */
    @Deprecated
    @NonNull
    public static ItemGameCenterTabBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        return (ItemGameCenterTabBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_game_center_tab, viewGroup, attachToRoot, component);
    }

    /**
     * Parent is null and attachToRoot false, so the caller must add the returned root to a
     * container itself.
     */
    @Deprecated
    @NonNull
    public static ItemGameCenterTabBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        return (ItemGameCenterTabBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_game_center_tab, null, false, component);
    }
}
