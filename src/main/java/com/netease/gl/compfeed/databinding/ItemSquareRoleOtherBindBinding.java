/*
 * Gives typed access to the two views of the item_square_role_other_bind layout: an account row
 * and a text view for another account. Callers get an instance from bind, for a view already
 * inflated from that layout, or from one of the inflate overloads. The one- and three-argument
 * entry points first ask the Robust PatchProxy whether a patch answers the call. If none does,
 * they fall through to the deprecated overload that takes an explicit component, passing the
 * default component from DataBindingUtil. That overload hands the layout id to ViewDataBinding,
 * and the result is cast back to this type.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class ItemSquareRoleOtherBindBinding extends ViewDataBinding {
    /**
     * Patch redirect handed to each PatchProxy.proxy call in this class; being static, one value
     * serves every instance and both bind and inflate paths.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final LinearLayout llAccount;
    @NonNull
    public final TextView tvOtherAccount;

    /**
     * Assigns the view fields positionally, account row first and account text second, so a
     * subclass must pass its mapped views in that order; localFieldCount is forwarded untouched to
     * ViewDataBinding.
     */
    public ItemSquareRoleOtherBindBinding(Object bindingComponent, View view, int localFieldCount, LinearLayout linearLayout, TextView textView) {
        super(bindingComponent, view, localFieldCount);
        this.llAccount = linearLayout;
        this.tvOtherAccount = textView;
    }

    public static ItemSquareRoleOtherBindBinding bind(@NonNull View view) {
        ChangeQuickRedirect redirect = ItemSquareRoleOtherBindBinding.changeQuickRedirect;
        Class[] paramTypes = {View.class};
        // The argument and type arrays describe this call to the proxy; when the result reports
        // isSupported its value is cast and returned and the normal bind is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, redirect, true, 30886, paramTypes, ItemSquareRoleOtherBindBinding.class);
        return result.isSupported ? (ItemSquareRoleOtherBindBinding) result.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Casts whatever ViewDataBinding.bind produces for this layout id; component may be null, as
     * the annotation allows.
     */
    @Deprecated
    public static ItemSquareRoleOtherBindBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemSquareRoleOtherBindBinding) ViewDataBinding.bind(component, view, R.layout.item_square_role_other_bind);
    }

    @NonNull
    public static ItemSquareRoleOtherBindBinding inflate(@NonNull LayoutInflater layoutInflater) {
        ChangeQuickRedirect redirect = ItemSquareRoleOtherBindBinding.changeQuickRedirect;
        Class[] paramTypes = {LayoutInflater.class};
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater}, null, redirect, true, 30885, paramTypes, ItemSquareRoleOtherBindBinding.class);
        // With no patch result this delegates to the component overload, which inflates with no
        // parent and without attaching.
        return result.isSupported ? (ItemSquareRoleOtherBindBinding) result.result : inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSquareRoleOtherBindBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // The attach flag travels in the argument array as a Byte of 1 or 0 while paramTypes still
        // names boolean.
        Byte attach = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        ChangeQuickRedirect redirect = ItemSquareRoleOtherBindBinding.changeQuickRedirect;
        Class[] paramTypes = {LayoutInflater.class, ViewGroup.class, boolean.class};
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, attach}, null, redirect, true, 30884, paramTypes, ItemSquareRoleOtherBindBinding.class);
        return result.isSupported ? (ItemSquareRoleOtherBindBinding) result.result : inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemSquareRoleOtherBindBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        return (ItemSquareRoleOtherBindBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_square_role_other_bind, viewGroup, attachToRoot, component);
    }

    /**
     * Equivalent to the four-argument form with a null parent and attachToRoot false, so the
     * returned root belongs to no view group.
     */
    @Deprecated
    @NonNull
    public static ItemSquareRoleOtherBindBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        return (ItemSquareRoleOtherBindBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_square_role_other_bind, (ViewGroup) null, false, component);
    }
}
