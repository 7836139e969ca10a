/*
 * Declares the binding type for the product detail attribute layout, exposing a scalable image
 * view and a title text view. Its static inflate and bind overloads first consult PatchProxy and
 * return its result when supported. Otherwise they delegate to deprecated overloads that take an
 * explicit binding component and operate on view_product_detail_attar_layout.
 */
package com.netease.gl.compfeed.cbg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.cbg.R;

public abstract class ViewProductDetailAttarLayoutBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final SubsamplingScaleImageView attributesImage;
    @NonNull
    public final TextView attributesTitle;

    /**
     * The image comes before the title in this parameter list, so the implementation must pass its
     * mapped slots in that order.
     */
    public ViewProductDetailAttarLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SubsamplingScaleImageView attributesImage
        , TextView attributesTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.attributesImage = attributesImage;
        this.attributesTitle = attributesTitle;
    }

    @NonNull
    public static ViewProductDetailAttarLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is boxed as a Byte of 1 or 0 for the proxy's argument array, whose class
        // array still names boolean. A supported result is returned as is.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte((byte)(attachToRoot ? 1 : 0))}, null, changeQuickRedirect, true, 14801, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ViewProductDetailAttarLayoutBinding.class);
        if (result.isSupported) {
            return (ViewProductDetailAttarLayoutBinding) result.result;
        }
        // The fallback uses the default binding component, so adapters registered on it apply.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewProductDetailAttarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 14802, new Class[]{LayoutInflater.class}, ViewProductDetailAttarLayoutBinding.class);
        if (result.isSupported) {
            return (ViewProductDetailAttarLayoutBinding) result.result;
        }
        // Delegates to the two-argument form, which uses no parent and leaves the root unattached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ViewProductDetailAttarLayoutBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 14803, new Class[]{View.class}, ViewProductDetailAttarLayoutBinding.class);
        if (result.isSupported) {
            return (ViewProductDetailAttarLayoutBinding) result.result;
        }
        // Binds a view that is already inflated instead of creating one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewProductDetailAttarLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns its binding, and the cast narrows it to
        // this type.
        return (ViewProductDetailAttarLayoutBinding)ViewDataBinding.inflateInternal(inflater, com.netease.gl.compfeed.cbg.R.layout.view_product_detail_attar_layout, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ViewProductDetailAttarLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the caller must attach the returned root view
        // itself.
        return ViewDataBinding.<ViewProductDetailAttarLayoutBinding>inflateInternal(inflater, com.netease.gl.compfeed.cbg.R.layout.view_product_detail_attar_layout, null, false, component);
    }

    @Deprecated
    public static ViewProductDetailAttarLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Passing this layout's id ties the lookup to view_product_detail_attar_layout.
        return (ViewProductDetailAttarLayoutBinding)bind(component, view, com.netease.gl.compfeed.cbg.R.layout.view_product_detail_attar_layout);
    }
}
