/*
 * Holds typed references to the views of the item_square_point_mall_task layout, namely a
 * background view, a ConstraintLayout and a ViewFlipper. It also supplies the static bind and
 * inflate factories that produce a binding for that layout. The non-deprecated factories each
 * check the Robust hook first and otherwise add DataBindingUtil's default component and forward to
 * a deprecated overload. The deprecated overloads hand the layout resource and component to
 * ViewDataBinding.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class ItemSquarePointMallTaskBinding extends ViewDataBinding {
    /**
     * Robust redirect shared by this class's static factories; it is read into a local on each
     * call so one PatchProxy.proxy call sees a single value.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final View background;
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ViewFlipper viewFlipper;

    /**
     * Receives the three views already located by the concrete subclass and stores them unchanged;
     * the subclass shown passes the tree's root ConstraintLayout as root.
     */
    public ItemSquarePointMallTaskBinding(Object bindingComponent, View id, int localFieldCount, View background, ConstraintLayout root, ViewFlipper viewFlipper) {
        super(bindingComponent, id, localFieldCount);
        this.background = background;
        this.root = root;
        this.viewFlipper = viewFlipper;
    }

    public static ItemSquarePointMallTaskBinding bind(@NonNull View view) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // If the hook reports the call as supported, its result replaces the whole method; the
        // arrays give the single View argument and its class so the hook can tell this overload
        // apart.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect2, true, 30852, new Class[]{View.class}, ItemSquarePointMallTaskBinding.class);
        if (proxy.isSupported) {
            return (ItemSquarePointMallTaskBinding) proxy.result;
        }
        // Without a patch, binding uses the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemSquarePointMallTaskBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view's tag must match item_square_point_mall_task for ViewDataBinding to produce
        // this binding type from it.
        return (ItemSquarePointMallTaskBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.item_square_point_mall_task);
    }

    @NonNull
    public static ItemSquarePointMallTaskBinding inflate(@NonNull LayoutInflater inflater) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Same hook check as bind, but keyed on a LayoutInflater argument and its own numeric
        // constant.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect2, true, 30851, new Class[]{LayoutInflater.class}, ItemSquarePointMallTaskBinding.class);
        if (proxy.isSupported) {
            return (ItemSquarePointMallTaskBinding) proxy.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSquarePointMallTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // attachToRoot travels as a Byte of 1 or 0 while the declared type stays Boolean.TYPE,
        // matching the primitive parameter of this overload.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect2, true, 30850, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemSquarePointMallTaskBinding.class);
        if (proxy.isSupported) {
            return (ItemSquarePointMallTaskBinding) proxy.result;
        }
        // Unpatched, this forwards to the four-argument overload, only adding the default
        // component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemSquarePointMallTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // attachToRoot true adds the inflated tree to root; false keeps it detached and uses root
        // only for layout parameters.
        return (ItemSquarePointMallTaskBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_square_point_mall_task, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ItemSquarePointMallTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Uses a null parent and no attaching, so the returned binding's root is not yet in any
        // hierarchy.
        return (ItemSquarePointMallTaskBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_square_point_mall_task, null, false, bindingComponent);
    }
}
