/*
 * Exposes the views of the dual score board background layout, three image views and two frame
 * containers, as public final fields. Static factories inflate R.layout.view_dual_score_board_bg
 * or bind an existing view of it. The overloads without a component give a patch in
 * changeQuickRedirect the first chance to return the binding. Otherwise they pass
 * DataBindingUtil's default component to a deprecated overload, which goes through
 * ViewDataBinding. The fields are set once in the constructor by a concrete subclass that casts
 * the views it finds in the inflated tree.
 */
package com.netease.gl.compfeed.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.view.MaskableFrameLayout;

public abstract class ViewDualScoreBoardBgBinding extends ViewDataBinding {

    /**
     * Holds an installed patch, if any. Each proxied factory checks it before doing its own work.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ImageView bgContainer;
    @NonNull
    public final FrameLayout flContainer;
    @NonNull
    public final MaskableFrameLayout flMask;
    @NonNull
    public final ImageView ivOverlay;
    @NonNull
    public final ImageView ivThemeImage;

    /**
     * Views are received in the order bgContainer, flContainer, flMask, ivOverlay, ivThemeImage. A
     * subclass must cast its bindings entries into this order.
     */
    public ViewDualScoreBoardBgBinding(java.lang.Object _bindingComponent, android.view.View _root, int _localFieldCount
            , ImageView bgContainer
            , FrameLayout flContainer
            , MaskableFrameLayout flMask
            , ImageView ivOverlay
            , ImageView ivThemeImage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bgContainer = bgContainer;
        this.flContainer = flContainer;
        this.flMask = flMask;
        this.ivOverlay = ivOverlay;
        this.ivThemeImage = ivThemeImage;

    }

    @NonNull
    public static ViewDualScoreBoardBgBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // A supported result from the proxy is returned directly, without inflating.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31578, new Class[]{android.view.LayoutInflater.class}, ViewDualScoreBoardBgBinding.class);
        if (result.isSupported) {
            return (ViewDualScoreBoardBgBinding) result.result;
        }
        // Delegates with the default component to the detached inflate overload.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewDualScoreBoardBgBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // the boolean argument is handed to the patch proxy boxed as a Byte
        Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        // The listed parameter types describe the method to the patch, which is why boolean.class
        // appears while a Byte is passed.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, changeQuickRedirect, true, 31577, new Class[]{android.view.LayoutInflater.class, android.view.ViewGroup.class, boolean.class}, ViewDualScoreBoardBgBinding.class);
        if (result.isSupported) {
            return (ViewDualScoreBoardBgBinding) result.result;
        }
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewDualScoreBoardBgBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object component) {
        // The inflated view joins root only when attachToRoot is true. A null root gives a view
        // with no parent.
        return (ViewDualScoreBoardBgBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.view_dual_score_board_bg, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ViewDualScoreBoardBgBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable java.lang.Object component) {
        // Inflates detached, so adding the returned root view to a container is left to the
        // caller.
        return (ViewDualScoreBoardBgBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.view_dual_score_board_bg, null, false, component);
    }

    public static ViewDualScoreBoardBgBinding bind(@NonNull android.view.View view) {
        // A patch that claims this call returns the binding in place of the normal lookup.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31579, new Class[]{android.view.View.class}, ViewDualScoreBoardBgBinding.class);
        if (result.isSupported) {
            return (ViewDualScoreBoardBgBinding) result.result;
        }
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewDualScoreBoardBgBinding bind(@NonNull android.view.View view, @Nullable java.lang.Object component) {
        // Gets the binding for an already inflated view of this layout through ViewDataBinding's
        // static bind with the given component.
        return (ViewDualScoreBoardBgBinding) bind(component, view, R.layout.view_dual_score_board_bg);
    }
}
