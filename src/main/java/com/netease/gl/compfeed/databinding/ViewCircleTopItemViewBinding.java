/*
 * Declares typed view handles for the circle top item layout: an icon, two text views and the
 * RelativeLayout that holds them. It also provides the static ways to obtain one. All inflate
 * overloads end in ViewDataBinding.inflateInternal with R.layout.view_circle_top_item_view, and
 * the bind overloads end in ViewDataBinding.bind with the same id. The non-deprecated entry points
 * first let the installed patch answer and otherwise fill in
 * DataBindingUtil.getDefaultComponent(). A subclass constructor supplies the views, which are
 * final and set once.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class ViewCircleTopItemViewBinding extends ViewDataBinding {

    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final android.widget.ImageView ivImgIcon;
    @NonNull
    public final android.widget.RelativeLayout rlTopConfig;
    @NonNull
    public final android.widget.TextView tvConfigDetail;
    @NonNull
    public final android.widget.TextView tvConfigName;



    /**
     * Subclasses depend on the order of the four view arguments. Swapping two of the same type,
     * such as the two TextViews, still compiles but binds each name to the other view.
     */
    public ViewCircleTopItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivImgIcon
        , android.widget.RelativeLayout rlTopConfig
        , android.widget.TextView tvConfigDetail
        , android.widget.TextView tvConfigName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivImgIcon = ivImgIcon;
        this.rlTopConfig = rlTopConfig;
        this.tvConfigDetail = tvConfigDetail;
        this.tvConfigName = tvConfigName;
    }


    @NonNull
    public static ViewCircleTopItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        // If the patch reports it handled the call, its result is cast and returned as is, and no
        // inflation happens.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31526, new Class[]{LayoutInflater.class}, ViewCircleTopItemViewBinding.class);
        if (result.isSupported) {
            return (ViewCircleTopItemViewBinding) result.result;
        }
        // Goes through the two-argument overload, which inflates with a null parent and
        // attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewCircleTopItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, so it fits in the Object
        // array given to the patch along with the inflater and parent.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte)1 : (byte)0)}, null, changeQuickRedirect, true, 31525, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ViewCircleTopItemViewBinding.class);
        if (result.isSupported) {
            return (ViewCircleTopItemViewBinding) result.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewCircleTopItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With a null root, attachToRoot has no effect and the inflated view gets no layout params
        // from a parent. With a root and attachToRoot true, the view is added to that root.
        return (ViewCircleTopItemViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_circle_top_item_view, root, attachToRoot, component);
    }


    @Deprecated
    @NonNull
    public static ViewCircleTopItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the returned root view is detached and the caller
        // must add it somewhere.
        return (ViewCircleTopItemViewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_circle_top_item_view, null, false, component);
    }

    public static ViewCircleTopItemViewBinding bind(@NonNull View view) {
        // As with inflate, a handled patch call returns its own result and skips the normal
        // lookup.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31527, new Class[]{View.class}, ViewCircleTopItemViewBinding.class);
        if (result.isSupported) {
            return (ViewCircleTopItemViewBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewCircleTopItemViewBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the lookup which binding to build for the already-inflated view.
        return (ViewCircleTopItemViewBinding)bind(component, view, R.layout.view_circle_top_item_view);
    }
}
