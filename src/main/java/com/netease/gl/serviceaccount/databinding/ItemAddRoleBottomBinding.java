/*
 * Exposes tvFilterTips, the one view field of the item_add_role_bottom layout, through an abstract
 * ViewDataBinding whose concrete subclass supplies it. Callers create it through the static
 * inflate and bind factories. Each non-deprecated factory first lets PatchProxy return a patched
 * result through changeQuickRedirect. Otherwise it delegates, with
 * DataBindingUtil.getDefaultComponent(), to a deprecated overload that uses the fixed layout id.
 */
package com.netease.gl.serviceaccount.databinding;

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
import com.netease.gl.serviceaccount.R;

public abstract class ItemAddRoleBottomBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final TextView tvFilterTips;

    /**
     * localFieldCount is passed to ViewDataBinding; the subclass passes 0 and the TextView from
     * slot 1.
     */
    public ItemAddRoleBottomBinding(Object bindingComponent, View view, int localFieldCount, TextView textView) {
        super(bindingComponent, view, localFieldCount);
        this.tvFilterTips = textView;
    }

    /**
     * With no parent, the default path inflates with attachToRoot false, so the caller must attach
     * the root view itself.
     */
    @NonNull
    public static ItemAddRoleBottomBinding inflate(@NonNull LayoutInflater layoutInflater) {
        Class[] clsArr = {LayoutInflater.class};
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        // null is the receiver because the method is static; the argument array follows the order
        // of clsArr.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater}, null, patchRedirect, true, 96890, clsArr, ItemAddRoleBottomBinding.class);
        // A supported patch result is cast unchecked, so a result of any other type throws
        // ClassCastException.
        if (result.isSupported) {
            return (ItemAddRoleBottomBinding) result.result;
        }
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAddRoleBottomBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        Class[] clsArr = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        // attachToRoot crosses the proxy boxed as a Byte, 1 or 0, while clsArr keeps Boolean.TYPE.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToRoot ? (byte) 1 : 0)}, null, patchRedirect, true, 96889, clsArr, ItemAddRoleBottomBinding.class);
        if (result.isSupported) {
            return (ItemAddRoleBottomBinding) result.result;
        }
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps an existing view from item_add_role_bottom rather than inflating a new one.
     */
    public static ItemAddRoleBottomBinding bind(@NonNull View view) {
        Class[] clsArr = {View.class};
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, patchRedirect, true, 96891, clsArr, ItemAddRoleBottomBinding.class);
        if (result.isSupported) {
            return (ItemAddRoleBottomBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * component is forwarded as the DataBindingComponent. The layout id is fixed, so the view must come
     * from item_add_role_bottom.
     */
    @Deprecated
    public static ItemAddRoleBottomBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemAddRoleBottomBinding) ViewDataBinding.bind(component, view, R.layout.item_add_role_bottom);
    }

    /**
     * Hands the caller's component to inflateInternal, with the parent fixed to null and
     * attachToRoot fixed to false.
     */
    @NonNull
    @Deprecated
    public static ItemAddRoleBottomBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        return (ItemAddRoleBottomBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_add_role_bottom, null, false, component);
    }

    @NonNull
    @Deprecated
    public static ItemAddRoleBottomBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        return (ItemAddRoleBottomBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_add_role_bottom, viewGroup, attachToRoot, component);
    }
}
