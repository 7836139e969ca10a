/*
 * Binds the item_empty_game_role layout, whose only mapped view is the tvTips text. Callers get a
 * binding by inflating the layout through an inflate overload or by wrapping an already inflated
 * root through bind. The non-deprecated overloads add DataBindingUtil's default component and call
 * the deprecated ones, which give the layout id to ViewDataBinding's helpers. Each non-deprecated
 * overload first offers the call to PatchProxy and returns a redirect's result when the redirect
 * supports it.
 */
package com.netease.gl.modulebase.databinding;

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
import com.netease.gl.modulebase.R;

public abstract class ItemEmptyGameRoleBinding extends ViewDataBinding {
    /**
     * Hook for PatchProxy.proxy; when a redirect claims a call, its result is returned instead of
     * the normal one.
     */
    public static ChangeQuickRedirect changeQuickRedirect;


    @NonNull
    public final TextView tvTips;

    /**
     * The subclass maps tvTips out of the inflated layout and passes 0 for localFieldCount.
     */
    public ItemEmptyGameRoleBinding(Object bindingComponent, View view, int localFieldCount, TextView tvTips) {
        super(bindingComponent, view, localFieldCount);
        this.tvTips = tvTips;
    }

    public static ItemEmptyGameRoleBinding bind(@NonNull View view) {
        // Argument values, argument classes and the return class let a redirect identify this
        // overload; the target is null as the method is static.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 80487, new Class[]{View.class}, ItemEmptyGameRoleBinding.class);
        if (proxy.isSupported) {
            return (ItemEmptyGameRoleBinding) proxy.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemEmptyGameRoleBinding bind(@NonNull View view, @Nullable Object component) {
        // view should be the root of item_empty_game_role, because the binding built for that
        // layout id is cast to this type.
        return (ItemEmptyGameRoleBinding) bind(component, view, R.layout.item_empty_game_role);
    }

    @NonNull
    public static ItemEmptyGameRoleBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Without a redirect, inflation goes through the two-argument overload with no parent and
        // no attachment.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 80486, new Class[]{LayoutInflater.class}, ItemEmptyGameRoleBinding.class);
        if (proxy.isSupported) {
            return (ItemEmptyGameRoleBinding) proxy.result;
        }
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemEmptyGameRoleBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToParent is wrapped as a Byte, 1 or 0, while its declared class stays
        // Boolean.TYPE.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 80485, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemEmptyGameRoleBinding.class);
        if (proxy.isSupported) {
            return (ItemEmptyGameRoleBinding) proxy.result;
        }
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemEmptyGameRoleBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object component) {
        // true adds the inflated root to viewGroup; false with a non-null viewGroup only uses it
        // to build the root's layout parameters.
        return (ItemEmptyGameRoleBinding) inflateInternal(layoutInflater, R.layout.item_empty_game_role, viewGroup, attachToParent, component);
    }

    @Deprecated
    @NonNull
    public static ItemEmptyGameRoleBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // With no parent, the root's XML layout_ attributes are not applied.
        return (ItemEmptyGameRoleBinding) inflateInternal(layoutInflater, R.layout.item_empty_game_role, null, false, component);
    }
}
