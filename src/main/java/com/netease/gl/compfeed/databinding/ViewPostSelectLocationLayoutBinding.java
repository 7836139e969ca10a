/*
 * Keeps typed references to four views of the view_post_select_location_layout layout and offers
 * static factories that inflate that layout or attach a binding to a view that is already
 * inflated. Each public factory that takes no binding component first asks PatchProxy.proxy for a
 * result. When none is supported, it forwards to a deprecated overload with
 * DataBindingUtil.getDefaultComponent(). The deprecated overloads do the real work through
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind and cast the returned ViewDataBinding to
 * this type. The subclass constructor supplies the views that fill the final fields.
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

public abstract class ViewPostSelectLocationLayoutBinding extends ViewDataBinding {
    /**
     * Static hook read by all three PatchProxy.proxy calls in this class; the replacement branch
     * runs only when the returned PatchProxyResult has isSupported set.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Views arrive already located by the subclass, and localFieldCount goes unchanged to
     * ViewDataBinding; each view is then stored once in a final field, so none can be swapped
     * later.
     */
    public ViewPostSelectLocationLayoutBinding(Object bindingComponent, View root, int localFieldCount, View divider,
                                                  ImageView ivLocationArrow, RelativeLayout rlSelectLocation, TextView tvLocation) {
        super(bindingComponent, root, localFieldCount);
        this.divider = divider;
        this.ivLocationArrow = ivLocationArrow;
        this.rlSelectLocation = rlSelectLocation;
        this.tvLocation = tvLocation;
    }

    /**
     * These four fields are marked non-null, so whatever builds this binding must pass a real view
     * for each constructor argument.
     */
    @NonNull
    public final View divider;
    @NonNull
    public final ImageView ivLocationArrow;
    @NonNull
    public final RelativeLayout rlSelectLocation;
    @NonNull
    public final TextView tvLocation;

    @NonNull
    public static ViewPostSelectLocationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // PatchProxy gets the first chance to answer; the receiver is null because the method is
        // static, and the Class arrays give the single LayoutInflater parameter and this binding
        // type as the return type.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 26765, new Class[]{LayoutInflater.class}, ViewPostSelectLocationLayoutBinding.class);
        if (result.isSupported) {
            return (ViewPostSelectLocationLayoutBinding) result.result;
        } else {
            // With no parent ViewGroup, the layout is inflated detached, because the two-argument
            // overload passes null and false to inflateInternal.
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
        }
    }

    @NonNull
    public static ViewPostSelectLocationLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot travels in the argument array as a Byte, 1 for true and 0 for false, while
        // the Class array still declares boolean.class for that slot.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 26764, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ViewPostSelectLocationLayoutBinding.class);
        if (result.isSupported) {
            return (ViewPostSelectLocationLayoutBinding) result.result;
        }
        // Only reached when no patched result applies; root and attachToRoot pass through
        // unchanged with the default component added.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewPostSelectLocationLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is true and root is non-null, the inflated tree is added to root; the
        // returned ViewDataBinding is cast down to this layout's binding type.
        return (ViewPostSelectLocationLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_post_select_location_layout, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ViewPostSelectLocationLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ViewPostSelectLocationLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_post_select_location_layout, null, false, bindingComponent);
    }

    /**
     * Wraps a view that was inflated elsewhere instead of inflating a new one, trying the patch
     * hook first as the inflate factories do.
     */
    public static ViewPostSelectLocationLayoutBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 26766, new Class[]{View.class}, ViewPostSelectLocationLayoutBinding.class);
        if (result.isSupported) {
            return (ViewPostSelectLocationLayoutBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewPostSelectLocationLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Asks ViewDataBinding for the binding of view under this layout id and casts the answer
        // to this type.
        return (ViewPostSelectLocationLayoutBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.view_post_select_location_layout);
    }

}
