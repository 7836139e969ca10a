/*
 * Declares the typed view holder for the view_custom_point_widget layout. It exposes five views as
 * final fields: a result image, a mask view, a tip text, an inner container and the outer
 * RelativeLayout, held in a field named root. The static inflate and bind methods first ask
 * PatchProxy for a ready result. If none is supported, they fall back to the deprecated overloads
 * with DataBindingUtil's default component. Those overloads pass this layout's resource id to
 * ViewDataBinding.
 */
package com.netease.gl.serviceqrcode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceqrcode.R;

public abstract class ViewCustomPointWidgetBinding extends ViewDataBinding {

    /**
     * Passed as the redirect argument of every PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final ImageView ivResult;
    @NonNull
    public final RelativeLayout layoutContain;
    /**
     * This field shares its name with the root parameters of inflate and of the Impl constructor.
     * Inside those methods only this.root reaches the field.
     */
    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final View tvMask;
    @NonNull
    public final TextView tvTip;
    /**
     * The parameter order is the contract the subclass must follow when casting its bindings
     * array. It does not match slot numbers: layoutContain comes from slot 3, but root comes from
     * slot 0.
     */
    public ViewCustomPointWidgetBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivResult, RelativeLayout layoutContain, RelativeLayout root, View tvMask
        , TextView tvTip
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivResult = ivResult;
        this.layoutContain = layoutContain;
        this.root = root;
        this.tvMask = tvMask;
        this.tvTip = tvTip;
    }

    @NonNull
    public static ViewCustomPointWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean travels as a Byte of 1 or 0, while the Class array lists boolean.class. A
        // supported proxy result is returned without inflating.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 118120, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ViewCustomPointWidgetBinding.class);
        if (result.isSupported) {
            return (ViewCustomPointWidgetBinding) result.result;
        } else {
            // Fallback keeps the caller's parent and attach choice and adds only the default
            // component.
            return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
        }
    }
    @NonNull
    public static ViewCustomPointWidgetBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 118121, new Class[]{LayoutInflater.class}, ViewCustomPointWidgetBinding.class);
        if (result.isSupported) {
            return (ViewCustomPointWidgetBinding) result.result;
        } else {
            // Inflates with no parent and no attaching.
            return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
        }
    }
    public static ViewCustomPointWidgetBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 118122, new Class[]{View.class}, ViewCustomPointWidgetBinding.class);
        if (result.isSupported) {
            return (ViewCustomPointWidgetBinding) result.result;
        } else {
            // The given view must be an instance of this layout, since the layout id is what
            // ViewDataBinding.bind checks against.
            return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
        }
    }
    @Deprecated
    @NonNull
    public static ViewCustomPointWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // All inflate paths end here or in the next overload, which fixes the parent to null and
        // attachToRoot to false.
        return ViewDataBinding.<ViewCustomPointWidgetBinding>inflateInternal(inflater, R.layout.view_custom_point_widget, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static ViewCustomPointWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ViewCustomPointWidgetBinding>inflateInternal(inflater, R.layout.view_custom_point_widget, null, false, component);
    }
    @Deprecated
    public static ViewCustomPointWidgetBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind returns the base type, so the cast narrows it to this binding.
        return (ViewCustomPointWidgetBinding)bind(component, view, R.layout.view_custom_point_widget);
    }
}
