/*
 * Exposes the close and confirm icons, the bottom container, the style list and the tip text of
 * layout_ai_image_option_panel. It builds this binding by inflating that layout or from a view
 * already inflated from it. Every entry without a component first consults PatchProxy through
 * changeQuickRedirect and returns a supported result unchanged. Otherwise it supplies
 * DataBindingUtil's default component and falls through to a deprecated overload that calls
 * ViewDataBinding's bind or inflateInternal with R.layout.layout_ai_image_option_panel. The five
 * view fields are fixed at construction.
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
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public abstract class LayoutAiImageOptionPanelBinding extends ViewDataBinding {
    // hot-patch redirect slot
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivSure;

    /**
     * Typed as a plain View, so using any container or widget method on it needs a cast.
     */
    @NonNull
    public final View layoutBottom;

    /**
     * Nothing in this class sets an adapter or layout manager on the list. The owner of the panel
     * has to install them.
     */
    @NonNull
    public final RecyclerView styleRecyclerView;

    @NonNull
    public final TextView tvBottomTip;

    /**
     * Views arrive in parameter order. Passing the two ImageView arguments in the wrong order
     * would compile but swap ivClose and ivSure.
     */
    public LayoutAiImageOptionPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivClose, ImageView ivSure, View layoutBottom, RecyclerView styleRecyclerView,
        TextView tvBottomTip) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.ivSure = ivSure;
        this.layoutBottom = layoutBottom;
        this.styleRecyclerView = styleRecyclerView;
        this.tvBottomTip = tvBottomTip;
    }

    public static LayoutAiImageOptionPanelBinding bind(@NonNull View view) {
        // The view, its type and the return class go to PatchProxy, with a null receiver because
        // the method is static. A supported result short-circuits the rest.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31066, new Class[]{View.class}, LayoutAiImageOptionPanelBinding.class);
        if (result.isSupported) {
            return (LayoutAiImageOptionPanelBinding) result.result;
        }
        // Without a patch, this uses DataBindingUtil's default component and the deprecated
        // overload.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutAiImageOptionPanelBinding bind(@NonNull View view, @Nullable Object component) {
        // Builds the binding for a view inflated from layout_ai_image_option_panel. The cast
        // assumes that origin.
        return (LayoutAiImageOptionPanelBinding)bind(component, view, com.netease.gl.compfeed.R.layout.layout_ai_image_option_panel);
    }

    @NonNull
    public static LayoutAiImageOptionPanelBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31065, new Class[]{LayoutInflater.class}, LayoutAiImageOptionPanelBinding.class);
        if (result.isSupported) {
            return (LayoutAiImageOptionPanelBinding) result.result;
        }
        // Same pattern as bind: the patch result first, then the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutAiImageOptionPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // attachToRoot is stored as a Byte of 1 or 0 in the argument array, but is listed as
        // boolean.class among the types.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 31064, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, LayoutAiImageOptionPanelBinding.class);
        if (result.isSupported) {
            return (LayoutAiImageOptionPanelBinding) result.result;
        }
        // Forwards the parent and attach flag untouched, adding only the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutAiImageOptionPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the panel under root, attaches it only when attachToRoot is
        // true, and binds the result.
        return (LayoutAiImageOptionPanelBinding)inflateInternal(inflater, com.netease.gl.compfeed.R.layout.layout_ai_image_option_panel, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static LayoutAiImageOptionPanelBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // A null parent and false leave the inflated view unattached, and its root layout
        // attributes are not applied.
        return (LayoutAiImageOptionPanelBinding)inflateInternal(inflater, com.netease.gl.compfeed.R.layout.layout_ai_image_option_panel, null, false, component);
    }
}
