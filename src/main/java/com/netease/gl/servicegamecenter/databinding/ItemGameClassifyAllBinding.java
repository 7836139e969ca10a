/*
 * Gives typed access to six views of the item_game_classify_all layout: three TextViews, two
 * ImageViews and an ItemGameActionView. A binding is created either by inflating that layout or by
 * binding an existing root. Each public factory asks PatchProxy.proxy first and returns its cast
 * result when isSupported is set. Otherwise it forwards DataBindingUtil.getDefaultComponent() to a
 * deprecated overload. That overload calls ViewDataBinding.bind or inflateInternal with
 * R.layout.item_game_classify_all to build the concrete subclass.
 */
package com.netease.gl.servicegamecenter.databinding;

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
import com.netease.gl.service.base.gamecenter.ItemGameActionView;
import com.netease.gl.servicegamecenter.R;

public abstract class ItemGameClassifyAllBinding extends ViewDataBinding {

    /**
     * Static hook that each factory copies into a local and passes to PatchProxy.proxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fields keep the layout's id names as they stand, gamaDesc and gamaDescMarket included, and
     * are set only in the constructor.
     */
    @NonNull
    public final TextView gamaDesc;
    @NonNull
    public final TextView gamaDescMarket;
    @NonNull
    public final ItemGameActionView gameAction;
    @NonNull
    public final ImageView gameAngle;
    @NonNull
    public final ImageView gameImg;
    @NonNull
    public final TextView gameName;

    /**
     * Parameters run alphabetically by field name, which differs from the slot order the subclass
     * registers, so a subclass must pick its slots to match.
     */
    public ItemGameClassifyAllBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   TextView gamaDesc, TextView gamaDescMarket,
                                   ItemGameActionView gameAction, ImageView gameAngle,
                                   ImageView gameImg, TextView gameName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.gamaDesc = gamaDesc;
        this.gamaDescMarket = gamaDescMarket;
        this.gameAction = gameAction;
        this.gameAngle = gameAngle;
        this.gameImg = gameImg;
        this.gameName = gameName;
    }

    /**
     * Binds an existing root of item_game_classify_all with the default component, unless
     * PatchProxy answers first.
     */
    public static ItemGameClassifyAllBinding bind(@NonNull View view) {
        ChangeQuickRedirect changeQuickRedirect = ItemGameClassifyAllBinding.changeQuickRedirect;
        Class[] clsArr = {View.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 109163, clsArr, ItemGameClassifyAllBinding.class);
        if (proxy.isSupported) {
            return (ItemGameClassifyAllBinding) proxy.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Lets the caller pass its own component; null is allowed.
     */
    @Deprecated
    public static ItemGameClassifyAllBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemGameClassifyAllBinding) ViewDataBinding.bind(component, view, R.layout.item_game_classify_all);
    }

    /**
     * No parent is given, so the root is not attached and gets no layout parameters from a
     * container.
     */
    @NonNull
    public static ItemGameClassifyAllBinding inflate(@NonNull LayoutInflater layoutInflater) {
        ChangeQuickRedirect changeQuickRedirect = ItemGameClassifyAllBinding.changeQuickRedirect;
        Class[] clsArr = {LayoutInflater.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 109162, clsArr, ItemGameClassifyAllBinding.class);
        if (proxy.isSupported) {
            return (ItemGameClassifyAllBinding) proxy.result;
        }
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemGameClassifyAllBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // attachToRoot is stored in Byte form for the argument array. Boolean.TYPE in clsArr keeps the
        // primitive signature.
        Byte b = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        ChangeQuickRedirect changeQuickRedirect = ItemGameClassifyAllBinding.changeQuickRedirect;
        Class[] clsArr = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, b}, null, changeQuickRedirect, true, 109161, clsArr, ItemGameClassifyAllBinding.class);
        if (proxy.isSupported) {
            return (ItemGameClassifyAllBinding) proxy.result;
        }
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Every three-argument inflation ends here; the layout id is fixed, so only parent, attach
     * flag and component vary.
     */
    @Deprecated
    @NonNull
    public static ItemGameClassifyAllBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        return (ItemGameClassifyAllBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_game_classify_all, viewGroup, attachToRoot, component);
    }

    /**
     * Equivalent to the four-argument overload with a null parent and attachToRoot false.
     */
    @Deprecated
    @NonNull
    public static ItemGameClassifyAllBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        return (ItemGameClassifyAllBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_game_classify_all, null, false, component);
    }
}
