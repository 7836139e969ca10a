/*
 * Gives typed access to the six child views of the item_component_star_group_notify layout and
 * provides the static ways to create it. Callers either inflate the layout or bind a view that was
 * already inflated. The short overloads first offer the call to a hot patch held in
 * changeQuickRedirect; otherwise they forward to the deprecated overloads with the default binding
 * component. Those overloads pass the layout id to ViewDataBinding, which builds the concrete
 * subclass and fills the final view fields through the constructor.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;

public abstract class ItemComponentStarGroupNotifyBinding extends ViewDataBinding {
    /**
     * Static patch slot read by each PatchProxy call below. While it is null, the proxy reports
     * the call as unsupported and the normal body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final RoundedImageView ivBg;
    @NonNull
    public final ImageView ivBtn;
    @NonNull
    public final RoundedImageView ivStart;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final View vClose;

    /**
     * Takes the views in the order the concrete subclass pulls them from its bindings array. The
     * two RoundedImageView and the two TextView parameters share types, so swapping them would
     * still compile but would wire the wrong views.
     */
    public ItemComponentStarGroupNotifyBinding(Object bindingComponent, View view, int localFieldCount, RoundedImageView roundedImageView, ImageView imageView, RoundedImageView roundedImageView2, TextView textView, TextView textView2, View view2) {
        super(bindingComponent, view, localFieldCount);
        this.ivBg = roundedImageView;
        this.ivBtn = imageView;
        this.ivStart = roundedImageView2;
        this.tvContent = textView;
        this.tvTitle = textView2;
        this.vClose = view2;
    }

    @NonNull
    public static ItemComponentStarGroupNotifyBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // The Object array and the Class array describe the argument list to the patch. When a
        // patch accepts the call, its result is returned and no inflation happens here.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 29914, new Class[]{LayoutInflater.class}, ItemComponentStarGroupNotifyBinding.class);
        return proxy.isSupported ? (ItemComponentStarGroupNotifyBinding) proxy.result : inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemComponentStarGroupNotifyBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // attachToRoot is boxed as a Byte, 1 for true and 0 for false, because the proxy's
        // argument array holds only objects.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToRoot ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 29913, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemComponentStarGroupNotifyBinding.class);
        return proxy.isSupported ? (ItemComponentStarGroupNotifyBinding) proxy.result : inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemComponentStarGroupNotifyBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the inflated root is added to viewGroup. A null viewGroup means
        // the layout's root gets no parent layout params.
        return (ItemComponentStarGroupNotifyBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_component_star_group_notify, viewGroup, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemComponentStarGroupNotifyBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the root view
        // itself.
        return (ItemComponentStarGroupNotifyBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_component_star_group_notify, null, false, component);
    }

    public static ItemComponentStarGroupNotifyBinding bind(@NonNull View view) {
        // Same patch check as the inflate overloads, then binds the existing view with the default
        // component.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29915, new Class[]{View.class}, ItemComponentStarGroupNotifyBinding.class);
        return proxy.isSupported ? (ItemComponentStarGroupNotifyBinding) proxy.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemComponentStarGroupNotifyBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must have been inflated from item_component_star_group_notify for
        // ViewDataBinding to produce this binding type.
        return (ItemComponentStarGroupNotifyBinding) ViewDataBinding.bind(component, view, R.layout.item_component_star_group_notify);
    }
}
