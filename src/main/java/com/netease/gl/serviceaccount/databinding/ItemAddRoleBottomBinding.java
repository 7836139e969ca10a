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

/**
 * Binding for item_add_role_bottom, exposing only tvFilterTips. The layout defines no variables.
 * Static factories offer each call to PatchProxy first and return the patched result when
 * isSupported is set.
 */
public abstract class ItemAddRoleBottomBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final TextView tvFilterTips;

    public ItemAddRoleBottomBinding(Object obj, View view, int i, TextView textView) {
        super(obj, view, i);
        this.tvFilterTips = textView;
    }

    /**
     * Inflates with no parent and no attach, using DataBindingUtil's default component.
     */
    @NonNull
    public static ItemAddRoleBottomBinding inflate(@NonNull LayoutInflater layoutInflater) {
        Class[] clsArr = {LayoutInflater.class};
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater}, null, patchRedirect, true, 96890, clsArr, ItemAddRoleBottomBinding.class);
        if (result.isSupported) {
            return (ItemAddRoleBottomBinding) result.result;
        }
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAddRoleBottomBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        Class[] clsArr = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        // z crosses the proxy boxed as a Byte, 1 or 0, while clsArr keeps Boolean.TYPE.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(z ? (byte) 1 : 0)}, null, patchRedirect, true, 96889, clsArr, ItemAddRoleBottomBinding.class);
        if (result.isSupported) {
            return (ItemAddRoleBottomBinding) result.result;
        }
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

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
     * obj is forwarded as the DataBindingComponent. The layout id is fixed, so the view must come
     * from item_add_role_bottom.
     */
    @Deprecated
    public static ItemAddRoleBottomBinding bind(@NonNull View view, @Nullable Object obj) {
        return (ItemAddRoleBottomBinding) ViewDataBinding.bind(obj, view, R.layout.item_add_role_bottom);
    }

    @NonNull
    @Deprecated
    public static ItemAddRoleBottomBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        return (ItemAddRoleBottomBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_add_role_bottom, null, false, obj);
    }

    /**
     * Same as the three-argument inflate without the proxy check, taking an explicit component.
     */
    @NonNull
    @Deprecated
    public static ItemAddRoleBottomBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        return (ItemAddRoleBottomBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_add_role_bottom, viewGroup, z, obj);
    }
}
