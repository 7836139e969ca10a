/*
 * Gives typed access to titleTv, the one TextView of the item_game_center_title layout. Factories
 * either inflate the layout or bind an existing root. Each public factory lets PatchProxy.proxy
 * answer first and returns its cast result when isSupported is set. Otherwise it passes
 * DataBindingUtil.getDefaultComponent() to a deprecated overload, which calls ViewDataBinding.bind
 * or inflateInternal with R.layout.item_game_center_title to build the concrete subclass.
 */
package com.netease.gl.servicegamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.servicegamecenter.R;

public abstract class ItemGameCenterTitleBinding extends ViewDataBinding {

    /**
     * Static hook that each factory reads into a local and passes to PatchProxy.proxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final TextView titleTv;

    /**
     * Passes component, root and observed-field count to ViewDataBinding, then keeps the title
     * view the subclass located.
     */
    public ItemGameCenterTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    TextView titleTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleTv = titleTv;
    }

    /**
     * Expects view to be the root of item_game_center_title; the default component is used when
     * PatchProxy does not answer.
     */
    public static ItemGameCenterTitleBinding bind(@NonNull View view) {
        ChangeQuickRedirect changeQuickRedirect = ItemGameCenterTitleBinding.changeQuickRedirect;
        Class[] clsArr = {View.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 109159, clsArr, ItemGameCenterTitleBinding.class);
        if (proxy.isSupported) {
            return (ItemGameCenterTitleBinding) proxy.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated bind that lets a caller pick the component, which may be null.
     */
    @Deprecated
    public static ItemGameCenterTitleBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemGameCenterTitleBinding) ViewDataBinding.bind(component, view, R.layout.item_game_center_title);
    }

    /**
     * No parent is given, so the root is neither attached nor given layout parameters from a
     * container.
     */
    @NonNull
    public static ItemGameCenterTitleBinding inflate(@NonNull LayoutInflater layoutInflater) {
        ChangeQuickRedirect changeQuickRedirect = ItemGameCenterTitleBinding.changeQuickRedirect;
        Class[] clsArr = {LayoutInflater.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 109158, clsArr, ItemGameCenterTitleBinding.class);
        if (proxy.isSupported) {
            return (ItemGameCenterTitleBinding) proxy.result;
        }
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemGameCenterTitleBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // true goes to PatchProxy as the byte 1, false as 0.
        Byte b = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        ChangeQuickRedirect changeQuickRedirect = ItemGameCenterTitleBinding.changeQuickRedirect;
        Class[] clsArr = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, b}, null, changeQuickRedirect, true, 109157, clsArr, ItemGameCenterTitleBinding.class);
        if (proxy.isSupported) {
            return (ItemGameCenterTitleBinding) proxy.result;
        }
        // As with LayoutInflater, attachToRoot only attaches the root when viewGroup is non-null.
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemGameCenterTitleBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // component may be null. The non-deprecated overloads pass the default component here.
        return (ItemGameCenterTitleBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_game_center_title, viewGroup, attachToRoot, component);
    }

    /**
     * Same as the four-argument overload with a null parent and attachToRoot false, so the caller
     * attaches the root.
     */
    @Deprecated
    @NonNull
    public static ItemGameCenterTitleBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        return (ItemGameCenterTitleBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_game_center_title, null, false, component);
    }
}
