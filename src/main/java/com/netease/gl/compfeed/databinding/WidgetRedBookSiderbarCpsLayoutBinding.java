/*
 * Holds typed references to the two text views of the widget_red_book_siderbar_cps_layout layout,
 * a plain TextView and a CenterDrawableTextView, and offers the static inflate and bind entry
 * points for it. Inflating goes through ViewDataBinding.inflateInternal, and wrapping an existing
 * view goes through ViewDataBinding.bind; each of these builds the concrete subclass. The public
 * overloads that take no component first offer the call to PatchProxy.proxy, and use the default
 * data binding component when it declines.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.ui.widget.customview.CenterDrawableTextView;

public abstract class WidgetRedBookSiderbarCpsLayoutBinding extends ViewDataBinding {
    /**
     * Shared by the three PatchProxy.proxy calls below; the default paths run whenever the
     * returned result is not supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final TextView tvSidebarCpsMiniTag;
    @NonNull
    public final CenterDrawableTextView tvSidebarCpsTag;

    /**
     * Stores the two views located by the subclass; both fields are final and are not replaced
     * after construction.
     */
    public WidgetRedBookSiderbarCpsLayoutBinding(Object _bindingComponent, View _root,
            int _localFieldCount, TextView tvSidebarCpsMiniTag,
            CenterDrawableTextView tvSidebarCpsTag) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvSidebarCpsMiniTag = tvSidebarCpsMiniTag;
        this.tvSidebarCpsTag = tvSidebarCpsTag;
    }

    @NonNull
    public static WidgetRedBookSiderbarCpsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // If the proxy does not handle this overload, it inflates with no parent through the
        // two-argument form, using DataBindingUtil.getDefaultComponent().
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31919, new Class[]{LayoutInflater.class}, WidgetRedBookSiderbarCpsLayoutBinding.class);
        return patchProxyResult.isSupported ? (WidgetRedBookSiderbarCpsLayoutBinding) patchProxyResult.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WidgetRedBookSiderbarCpsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean reaches the proxy as a Byte of 1 or 0, with Boolean.TYPE in the type array;
        // otherwise the arguments go unchanged to the four-argument overload along with the
        // default component.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 31918, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, WidgetRedBookSiderbarCpsLayoutBinding.class);
        return patchProxyResult.isSupported ? (WidgetRedBookSiderbarCpsLayoutBinding) patchProxyResult.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WidgetRedBookSiderbarCpsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With a null root nothing is attached, whatever attachToRoot says; the result is cast to
        // this binding type.
        return (WidgetRedBookSiderbarCpsLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.widget_red_book_siderbar_cps_layout, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static WidgetRedBookSiderbarCpsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached from any parent, so the caller adds the root view to a hierarchy.
        return (WidgetRedBookSiderbarCpsLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.widget_red_book_siderbar_cps_layout, null, false, component);
    }

    public static WidgetRedBookSiderbarCpsLayoutBinding bind(@NonNull View view) {
        // For a view inflated elsewhere; when the proxy does not answer, bind(view, component) is
        // used with the default component.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31920, new Class[]{View.class}, WidgetRedBookSiderbarCpsLayoutBinding.class);
        return patchProxyResult.isSupported ? (WidgetRedBookSiderbarCpsLayoutBinding) patchProxyResult.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WidgetRedBookSiderbarCpsLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Obtains the binding for this layout id through ViewDataBinding.bind and casts it to this
        // type.
        return (WidgetRedBookSiderbarCpsLayoutBinding) ViewDataBinding.bind(component, view, R.layout.widget_red_book_siderbar_cps_layout);
    }
}
