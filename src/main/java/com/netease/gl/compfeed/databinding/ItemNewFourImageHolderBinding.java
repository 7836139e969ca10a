/*
 * Gives typed access to the single RecyclerView of the item_new_four_image_holder layout, plus
 * static factories that inflate that layout or bind an existing view. The one- and three-argument
 * factories first offer the call to PatchProxy.proxy and return its result when it reports
 * support. Otherwise they pass DataBindingUtil's default component to the deprecated overloads,
 * which call ViewDataBinding.bind or inflateInternal with this layout id.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class ItemNewFourImageHolderBinding extends ViewDataBinding {
    /**
     * Read by each patchable factory below and passed to PatchProxy.proxy to decide whether a
     * patch runs instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once in the constructor; the Impl takes it from slot 1 of its mapped views.
     */
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * localFieldCount tells the base class how many observable fields to track; the Impl passes 0.
     */
    public ItemNewFourImageHolderBinding(Object bindingComponent, View view, int localFieldCount, RecyclerView recyclerView) {
        super(bindingComponent, view, localFieldCount);
        this.recyclerView = recyclerView;
    }

    public static ItemNewFourImageHolderBinding bind(@NonNull View view) {
        // A supported redirect returns the patched result directly, so the delegation on the next
        // branch is skipped.
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30380, new Class[]{View.class}, ItemNewFourImageHolderBinding.class);
        if (redirect.isSupported) {
            return (ItemNewFourImageHolderBinding) redirect.result;
        }
        // Falls back to the default component, which may be null if none was ever set.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemNewFourImageHolderBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from this layout for the cast on the returned binding to succeed.
        return (ItemNewFourImageHolderBinding) ViewDataBinding.bind(component, view, R.layout.item_new_four_image_holder);
    }

    @NonNull
    public static ItemNewFourImageHolderBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // The proxy is called as static, with a null target, and is told this call's parameter and
        // return types.
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 30379, new Class[]{LayoutInflater.class}, ItemNewFourImageHolderBinding.class);
        if (redirect.isSupported) {
            return (ItemNewFourImageHolderBinding) redirect.result;
        }
        // Goes to the two-argument overload, which inflates with no parent and does not attach.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemNewFourImageHolderBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // The boolean is boxed so it fits the Object[] handed to the proxy.
        Object valueOf = new Byte(attachToRoot ? (byte) 1 : 0);
        PatchProxyResult redirect = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, valueOf}, null, changeQuickRedirect, true, 30378, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemNewFourImageHolderBinding.class);
        if (redirect.isSupported) {
            return (ItemNewFourImageHolderBinding) redirect.result;
        }
        // viewGroup may be null only when attachToRoot is false.
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemNewFourImageHolderBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the root is attached to viewGroup. If a patch supports the
        // three-argument overload, this method is never reached from it.
        return (ItemNewFourImageHolderBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_new_four_image_holder, viewGroup, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemNewFourImageHolderBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // The root is built detached; the caller later adds it to a parent, for example as a list
        // item.
        return (ItemNewFourImageHolderBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_new_four_image_holder, (ViewGroup) null, false, component);
    }
}
