/*
 * Exposes the title and subtitle text views of the item_square_activity layout and provides static
 * bind and inflate entry points for it. The non-deprecated entry points first consult the Robust
 * patch hook and use its result only when it reports isSupported. Otherwise they fall back to the
 * deprecated overloads with DataBindingUtil's default component, and those overloads go through
 * ViewDataBinding to return the concrete binding for the layout.
 */
package com.netease.gl.compfeed.databinding;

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
import com.netease.gl.compfeed.R;

public abstract class ItemSquareActivityBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final TextView tvSubTitle;
    @NonNull
    public final TextView tvTitle;

    /**
     * Subclasses must pass the subtitle view before the title view, matching the field order
     * rather than the layout order.
     */
    public ItemSquareActivityBinding(Object bindingComponent, View view, int localFieldCount, TextView tvSubTitle, TextView tvTitle) {
        super(bindingComponent, view, localFieldCount);
        this.tvSubTitle = tvSubTitle;
        this.tvTitle = tvTitle;
    }

    public static ItemSquareActivityBinding bind(@NonNull View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] clsArr = {View.class};
        // The argument and class arrays mirror this overload's single View parameter; null with
        // true marks a static call.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, redirect, true, 30776, clsArr, ItemSquareActivityBinding.class);
        return proxy.isSupported ? (ItemSquareActivityBinding) proxy.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemSquareActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only while item_square_activity maps to a subclass of this type.
        return (ItemSquareActivityBinding) bind(component, view, R.layout.item_square_activity);
    }

    @NonNull
    public static ItemSquareActivityBinding inflate(@NonNull LayoutInflater layoutInflater) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] clsArr = {LayoutInflater.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, redirect, true, 30775, clsArr, ItemSquareActivityBinding.class);
        // Falls through to the overload that inflates with no parent and no attachment.
        return proxy.isSupported ? (ItemSquareActivityBinding) proxy.result : inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSquareActivityBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // Boxes the attach flag as 1 or 0 so it fits the Object[] arguments, while the class array
        // keeps the primitive Boolean.TYPE.
        Byte b = new Byte(attachToRoot ? (byte) 1 : 0);
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] clsArr = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, b}, null, redirect, true, 30774, clsArr, ItemSquareActivityBinding.class);
        return proxy.isSupported ? (ItemSquareActivityBinding) proxy.result : inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemSquareActivityBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the root is added to viewGroup; with a null viewGroup nothing
        // is attached.
        return (ItemSquareActivityBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_square_activity, viewGroup, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemSquareActivityBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // With no parent, the root gets no container layout params and is not attached.
        return (ItemSquareActivityBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_square_activity, null, false, component);
    }
}
