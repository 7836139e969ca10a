/*
 * Holds typed references to the views of the item_square_point_mall_task_sub layout: a Barrier,
 * three ImageViews and two TextViews. It provides static factories that either inflate that layout
 * or bind an existing tree from it. The non-deprecated factories check the Robust PatchProxy hook
 * first and, when it does not handle the call, forward to the deprecated overloads with
 * DataBindingUtil's default component. The deprecated overloads pass the layout resource to
 * ViewDataBinding.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class ItemSquarePointMallTaskSubBinding extends ViewDataBinding {
    /**
     * Robust redirect consulted by this class's three non-deprecated static factories before their
     * normal bodies run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final Barrier barrierRight;
    @NonNull
    public final ImageView ivGo;
    @NonNull
    public final ImageView ivIcon;
    /**
     * Declared as an ImageView despite its name, so callers must treat it as an image view and not
     * set text on it.
     */
    @NonNull
    public final ImageView tvAction;
    @NonNull
    public final TextView tvSubTitle;
    @NonNull
    public final TextView tvTitle;

    /**
     * Copies the six views that the concrete subclass cast from its bindings array; the parameters
     * carry a trailing 2 only to differ from the field names.
     */
    public ItemSquarePointMallTaskSubBinding(Object bindingComponent, View id, int localFieldCount, Barrier barrierRight2, ImageView ivGo2, ImageView ivIcon2, ImageView tvAction2, TextView tvSubTitle2, TextView tvTitle2) {
        super(bindingComponent, id, localFieldCount);
        this.barrierRight = barrierRight2;
        this.ivGo = ivGo2;
        this.ivIcon = ivIcon2;
        this.tvAction = tvAction2;
        this.tvSubTitle = tvSubTitle2;
        this.tvTitle = tvTitle2;
    }

    public static ItemSquarePointMallTaskSubBinding bind(@NonNull View view) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // The single View argument and its class are passed so the hook can match this overload; a
        // supported result is returned directly in place of the body.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect2, true, 30856, new Class[]{View.class}, ItemSquarePointMallTaskSubBinding.class);
        if (proxy.isSupported) {
            return (ItemSquarePointMallTaskSubBinding) proxy.result;
        }
        // Unpatched, it binds with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemSquarePointMallTaskSubBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // ViewDataBinding picks the binding from this layout id, so the view should come from an
        // item_square_point_mall_task_sub inflation.
        return (ItemSquarePointMallTaskSubBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.item_square_point_mall_task_sub);
    }

    @NonNull
    public static ItemSquarePointMallTaskSubBinding inflate(@NonNull LayoutInflater inflater) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Hook check for the inflater-only overload, with its own numeric constant and argument
        // types.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect2, true, 30855, new Class[]{LayoutInflater.class}, ItemSquarePointMallTaskSubBinding.class);
        if (proxy.isSupported) {
            return (ItemSquarePointMallTaskSubBinding) proxy.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSquarePointMallTaskSubBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // The boolean is wrapped as a Byte of 1 or 0 while the class array declares Boolean.TYPE,
        // keeping the signature the hook matches against.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect2, true, 30854, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemSquarePointMallTaskSubBinding.class);
        if (proxy.isSupported) {
            return (ItemSquarePointMallTaskSubBinding) proxy.result;
        }
        // Forwards root and attachToRoot unchanged and only adds the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemSquarePointMallTaskSubBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is true the inflated tree is added to root; otherwise root only shapes
        // its layout parameters.
        return (ItemSquarePointMallTaskSubBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_square_point_mall_task_sub, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ItemSquarePointMallTaskSubBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent and no attaching, so the caller must place the returned root view itself.
        return (ItemSquarePointMallTaskSubBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_square_point_mall_task_sub, null, false, bindingComponent);
    }
}
