/*
 * Abstract binding for the item_setting_arrow row that holds its four views as final fields and
 * offers static bind and inflate factories. Each non-deprecated factory first passes its arguments
 * to PatchProxy, and if an installed redirect reports the call as handled, its result is cast and
 * returned. Otherwise the call falls through to a deprecated overload using DataBindingUtil's
 * default component. That overload ends in ViewDataBinding's bind or inflateInternal with this
 * layout id.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;

public abstract class ItemSettingArrowBinding extends ViewDataBinding {
    /**
     * Shared by every static factory here; each reads it into a local before calling PatchProxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Root of the row; the concrete subclass supplies bindings[0], the root view itself.
     */
    @NonNull
    public final RelativeLayout rlPushSetting;
    @NonNull
    public final ImageView tvArrow;
    @NonNull
    public final TextView tvSettingTitle;
    @NonNull
    public final View vDivider;


    /**
     * Subclasses pass the number of observable fields they track; the concrete one passes 0.
     */
    public ItemSettingArrowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout rlPushSetting
        , ImageView tvArrow
        , TextView tvSettingTitle
        , View vDivider
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rlPushSetting = rlPushSetting;
        this.tvArrow = tvArrow;
        this.tvSettingTitle = tvSettingTitle;
        this.vDivider = vDivider;
    }

    public static ItemSettingArrowBinding bind(@NonNull View view) {
        ChangeQuickRedirect changeQuickRedirect = ItemSettingArrowBinding.changeQuickRedirect;
        Class<?>[] clsArr = {View.class};
        // Target is null because the method is static. When isSupported is true, the redirect's
        // result must be an ItemSettingArrowBinding for the cast below.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78230, clsArr, ItemSettingArrowBinding.class);
        return proxy.isSupported ? (ItemSettingArrowBinding) proxy.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemSettingArrowBinding bind(@NonNull View view, @Nullable Object component) {
        // The helper takes component before view, the reverse of this method's parameters.
        return (ItemSettingArrowBinding) bind(component, view, R.layout.item_setting_arrow);
    }

    @NonNull
    public static ItemSettingArrowBinding inflate(@NonNull LayoutInflater layoutInflater) {
        ChangeQuickRedirect changeQuickRedirect = ItemSettingArrowBinding.changeQuickRedirect;
        Class<?>[] clsArr = {LayoutInflater.class};
        // A handled call returns the redirect's binding; otherwise inflation runs with no parent.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 78229, clsArr, ItemSettingArrowBinding.class);
        return proxy.isSupported ? (ItemSettingArrowBinding) proxy.result : inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSettingArrowBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // attachToRoot is packed as a Byte of 1 or 0 for the argument array, while clsArr declares
        // Boolean.TYPE for that position.
        Byte b = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        ChangeQuickRedirect changeQuickRedirect = ItemSettingArrowBinding.changeQuickRedirect;
        Class<?>[] clsArr = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, b}, null, changeQuickRedirect, true, 78228, clsArr, ItemSettingArrowBinding.class);
        return proxy.isSupported ? (ItemSettingArrowBinding) proxy.result : inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemSettingArrowBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // viewGroup supplies layout params; the new view is attached to it only when attachToRoot is true.
        return (ItemSettingArrowBinding) inflateInternal(layoutInflater, R.layout.item_setting_arrow, viewGroup, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemSettingArrowBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the new row has no parent-derived layout
        // params and stays detached until the caller adds it.
        return (ItemSettingArrowBinding) inflateInternal(layoutInflater, R.layout.item_setting_arrow, null, false, component);
    }
}
