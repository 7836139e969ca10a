/*
 * Holds typed references to the six views of the widget_red_packet_milestone layout: a
 * HorizontalScrollView container, a title icon, a title text, two content texts and a plain View
 * named vBgTop. Callers get an instance through inflate, which builds the view tree from the
 * layout resource, or through bind, which wraps a view inflated elsewhere. Both routes end in
 * ViewDataBinding calls that create the concrete subclass and supply the views. The overloads
 * without a component argument let PatchProxy.proxy answer first, and otherwise use the default
 * data binding component.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class WidgetRedPacketMilestoneBinding extends ViewDataBinding {
    /**
     * Read by each PatchProxy.proxy call in this class; a result whose isSupported is false sends
     * control down the normal path.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final HorizontalScrollView containerHorizontalScrollview;
    @NonNull
    public final ImageView ivTitleIcon;
    @NonNull
    public final TextView tvContent1;
    @NonNull
    public final TextView tvContent2;
    @NonNull
    public final TextView tvTitle;
    /**
     * Typed as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final View vBgTop;

    /**
     * Stores each located view in its field; the fields are final, so the views stay fixed for the
     * lifetime of the binding.
     */
    public WidgetRedPacketMilestoneBinding(Object _bindingComponent, View _root,
            int _localFieldCount, HorizontalScrollView containerHorizontalScrollview,
            ImageView ivTitleIcon, TextView tvContent1, TextView tvContent2, TextView tvTitle,
            View vBgTop) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerHorizontalScrollview = containerHorizontalScrollview;
        this.ivTitleIcon = ivTitleIcon;
        this.tvContent1 = tvContent1;
        this.tvContent2 = tvContent2;
        this.tvTitle = tvTitle;
        this.vBgTop = vBgTop;
    }

    @NonNull
    public static WidgetRedPacketMilestoneBinding inflate(@NonNull LayoutInflater inflater) {
        // Falls back to the two-argument overload with the default component, which inflates with
        // no parent and attachToRoot false.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31923, new Class[]{LayoutInflater.class}, WidgetRedPacketMilestoneBinding.class);
        return patchProxyResult.isSupported ? (WidgetRedPacketMilestoneBinding) patchProxyResult.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WidgetRedPacketMilestoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is sent to the proxy boxed as a Byte of 1 or 0, with Boolean.TYPE as its
        // declared type; calls the proxy does not handle go to the four-argument overload.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 31922, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, WidgetRedPacketMilestoneBinding.class);
        return patchProxyResult.isSupported ? (WidgetRedPacketMilestoneBinding) patchProxyResult.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WidgetRedPacketMilestoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.widget_red_packet_milestone into root, attaching only
        // when attachToRoot is true, and returns the binding cast to this type.
        return (WidgetRedPacketMilestoneBinding) ViewDataBinding.inflateInternal(inflater, R.layout.widget_red_packet_milestone, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static WidgetRedPacketMilestoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The root view of the result is not attached to any parent; add binding.getRoot() to a
        // parent to show it.
        return (WidgetRedPacketMilestoneBinding) ViewDataBinding.inflateInternal(inflater, R.layout.widget_red_packet_milestone, null, false, component);
    }

    public static WidgetRedPacketMilestoneBinding bind(@NonNull View view) {
        // For a view inflated elsewhere; when the proxy does not answer, bind(view, component) is
        // used with the default component.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31924, new Class[]{View.class}, WidgetRedPacketMilestoneBinding.class);
        return patchProxyResult.isSupported ? (WidgetRedPacketMilestoneBinding) patchProxyResult.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WidgetRedPacketMilestoneBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the binding created for this layout id is this class or a subclass of
        // it.
        return (WidgetRedPacketMilestoneBinding) ViewDataBinding.bind(component, view, R.layout.widget_red_packet_milestone);
    }
}
