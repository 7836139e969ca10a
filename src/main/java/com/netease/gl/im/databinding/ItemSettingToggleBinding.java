/*
 * Abstract binding for the item_setting_toggle row, exposing its checkbox, title and divider as
 * final fields, with static bind and inflate factories. The non-deprecated factories offer their
 * arguments to PatchProxy first and return a redirect's result when it is marked supported.
 * Otherwise they call a deprecated overload with DataBindingUtil's default component. Those
 * overloads reach ViewDataBinding's bind or inflateInternal with R.layout.item_setting_toggle and
 * cast the result.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;

public abstract class ItemSettingToggleBinding extends ViewDataBinding {
    /**
     * Read by each non-deprecated static factory below before it does its own work.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Filled from bindings[2] by the concrete subclass.
     */
    @NonNull
    public final CheckBox cbSetting;
    @NonNull
    public final TextView tvSettingTitle;
    @NonNull
    public final View vDivider;


    /**
     * There is no root-view field here; the concrete subclass keeps the root itself.
     */
    public ItemSettingToggleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CheckBox cbSetting
        , TextView tvSettingTitle
        , View vDivider
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cbSetting = cbSetting;
        this.tvSettingTitle = tvSettingTitle;
        this.vDivider = vDivider;
    }

    public static ItemSettingToggleBinding bind(@NonNull View view) {
        ChangeQuickRedirect changeQuickRedirect = ItemSettingToggleBinding.changeQuickRedirect;
        Class<?>[] clsArr = {View.class};
        // A static call, so there is no target object; a supported redirect's result is cast
        // straight to ItemSettingToggleBinding.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78234, clsArr, ItemSettingToggleBinding.class);
        return proxy.isSupported ? (ItemSettingToggleBinding) proxy.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemSettingToggleBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an existing view; the helper's argument order puts component first.
        return (ItemSettingToggleBinding) bind(component, view, R.layout.item_setting_toggle);
    }

    @NonNull
    public static ItemSettingToggleBinding inflate(@NonNull LayoutInflater layoutInflater) {
        ChangeQuickRedirect changeQuickRedirect = ItemSettingToggleBinding.changeQuickRedirect;
        Class<?>[] clsArr = {LayoutInflater.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 78233, clsArr, ItemSettingToggleBinding.class);
        // Unhandled calls inflate with no parent and no attachment.
        return proxy.isSupported ? (ItemSettingToggleBinding) proxy.result : inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSettingToggleBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // The flag travels as a Byte of 1 or 0 in the argument array, while clsArr declares
        // Boolean.TYPE for that position.
        Byte b = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        ChangeQuickRedirect changeQuickRedirect = ItemSettingToggleBinding.changeQuickRedirect;
        Class<?>[] clsArr = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, b}, null, changeQuickRedirect, true, 78232, clsArr, ItemSettingToggleBinding.class);
        return proxy.isSupported ? (ItemSettingToggleBinding) proxy.result : inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemSettingToggleBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // The view is added to viewGroup only if attachToRoot is true; otherwise viewGroup only shapes its
        // layout params.
        return (ItemSettingToggleBinding) inflateInternal(layoutInflater, R.layout.item_setting_toggle, viewGroup, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemSettingToggleBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // With a null parent and attach false, the row is returned detached, without
        // parent-generated layout params; the caller must add it to a container.
        return (ItemSettingToggleBinding) inflateInternal(layoutInflater, R.layout.item_setting_toggle, null, false, component);
    }
}
