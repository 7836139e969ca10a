/*
 * Binds the item_l22_set_target_select layout and exposes three of its views: the ImageView
 * ivSelected, the RelativeLayout rlItem and the TextView tvName. Static bind and inflate methods
 * return instances. The short forms ask PatchProxy first and return its result when isSupported is
 * set. Otherwise they call deprecated overloads with DataBindingUtil's default component, and
 * those overloads call ViewDataBinding with this layout's id.
 */
package com.netease.gl.compfeed.databinding;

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
import com.netease.gl.compfeed.R;

public abstract class ItemL22SetTargetSelectBinding extends ViewDataBinding {
    /**
     * Each static factory here hands this field to PatchProxy, and this class never assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ImageView ivSelected;
    @NonNull
    public final RelativeLayout rlItem;
    @NonNull
    public final TextView tvName;

    /**
     * The concrete subclass passes the views in this parameter order, which differs from the order
     * of their slots in its mapped array. All three fields are final and set only here.
     */
    public ItemL22SetTargetSelectBinding(Object bindingComponent, View view, int localFieldCount, ImageView imageView, RelativeLayout relativeLayout, TextView textView) {
        super(bindingComponent, view, localFieldCount);
        this.ivSelected = imageView;
        this.rlItem = relativeLayout;
        this.tvName = textView;
    }

    public static ItemL22SetTargetSelectBinding bind(@NonNull View view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30331, new Class[]{View.class}, ItemL22SetTargetSelectBinding.class);
        // If the proxy reports no support, this resolves through the two-argument bind with the
        // default component.
        return proxy.isSupported ? (ItemL22SetTargetSelectBinding) proxy.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemL22SetTargetSelectBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds a view that is already inflated against this layout id and casts the result to
        // this type.
        return (ItemL22SetTargetSelectBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.item_l22_set_target_select);
    }

    @NonNull
    public static ItemL22SetTargetSelectBinding inflate(@NonNull LayoutInflater layoutInflater) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 30330, new Class[]{LayoutInflater.class}, ItemL22SetTargetSelectBinding.class);
        // Delegates to the deprecated inflate, which uses no parent container.
        return proxy.isSupported ? (ItemL22SetTargetSelectBinding) proxy.result : inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemL22SetTargetSelectBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The attach flag is carried as a Byte, 1 for true and 0 for false, inside the proxy's
        // Object[] arguments, while its declared type stays Boolean.TYPE.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 30329, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemL22SetTargetSelectBinding.class);
        return proxy.isSupported ? (ItemL22SetTargetSelectBinding) proxy.result : inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemL22SetTargetSelectBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object bindingComponent) {
        // Passes the caller's parent and attach choice through unchanged with this layout's id.
        return (ItemL22SetTargetSelectBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_l22_set_target_select, viewGroup, attachToParent, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ItemL22SetTargetSelectBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object bindingComponent) {
        // Passes a null parent and false, so the result is not attached to any container.
        return (ItemL22SetTargetSelectBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_l22_set_target_select, null, false, bindingComponent);
    }
}
