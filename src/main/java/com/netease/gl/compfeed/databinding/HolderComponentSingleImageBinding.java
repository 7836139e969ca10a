/*
 * Gives typed access to the two views of holder_component_single_image, a square block header and
 * a rounded content image, and offers static factories that inflate or bind that layout. Each
 * public factory lets the Robust patch proxy answer first. Otherwise it forwards to the deprecated
 * overload with DataBindingUtil's default component, which hands the layout id to
 * ViewDataBinding's helpers. HolderComponentSingleImageBindingImpl fills both fields through the
 * constructor.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class HolderComponentSingleImageBinding extends androidx.databinding.ViewDataBinding {

    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final com.netease.gl.compfeed.circle.view.SquareBlockHeaderLayout headerLayout;
    @NonNull
    public final com.netease.gl.service.base.roundedimageview.RoundedImageView ivContent;

    /**
     * Called by the concrete subclass once the views are found; both references stay fixed for the
     * binding's life.
     */
    public HolderComponentSingleImageBinding(Object _bindingComponent, View _root, int _localFieldCount, com.netease.gl.compfeed.circle.view.SquareBlockHeaderLayout headerLayout, com.netease.gl.service.base.roundedimageview.RoundedImageView ivContent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerLayout = headerLayout;
        this.ivContent = ivContent;
    }

    @NonNull
    public static HolderComponentSingleImageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // attachToRoot is boxed as byte 1 or 0 for the proxy's argument array.
        Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        // an installed Robust patch may take over this method
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, changeQuickRedirect, true, 29225,
                new Class[]{android.view.LayoutInflater.class, android.view.ViewGroup.class, Boolean.TYPE},
                HolderComponentSingleImageBinding.class);
        // When a patch handled the call, its result is returned as is and no inflation happens
        // here.
        if (result.isSupported) {
            return (HolderComponentSingleImageBinding) result.result;
        }
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HolderComponentSingleImageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates into root, attaching only when attachToRoot is true; with a null root, the
        // inflated view's layout params are not resolved against a parent.
        return androidx.databinding.ViewDataBinding.<HolderComponentSingleImageBinding>inflateInternal(inflater, R.layout.holder_component_single_image, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static HolderComponentSingleImageBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Same proxy check as the three-argument overload.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29226,
                new Class[]{android.view.LayoutInflater.class},
                HolderComponentSingleImageBinding.class);
        if (result.isSupported) {
            return (HolderComponentSingleImageBinding) result.result;
        }
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HolderComponentSingleImageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Null parent and no attach, so the caller adds the returned root to a parent itself.
        return androidx.databinding.ViewDataBinding.<HolderComponentSingleImageBinding>inflateInternal(inflater, R.layout.holder_component_single_image, null, false, bindingComponent);
    }

    public static HolderComponentSingleImageBinding bind(@NonNull View view) {
        // For a view already inflated from this layout; a patch may answer first.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29227,
                new Class[]{View.class},
                HolderComponentSingleImageBinding.class);
        if (result.isSupported) {
            return (HolderComponentSingleImageBinding) result.result;
        }
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HolderComponentSingleImageBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id steers the mapper to this layout's binding, which the cast assumes.
        return (HolderComponentSingleImageBinding) bind(bindingComponent, view, R.layout.holder_component_single_image);
    }
}
