/*
 * Gives typed, non-null access to the eleven views of the layout_trim_source_multi layout. These
 * are a LinearLayout root, the trim, ratio, background and sort sections, a RatioTrimPanel, a
 * VideoEditorBackgroundPanel, a RecyclerView, a title text and the cancel and complete icons.
 * Static entry points build the binding either by inflating the layout or by binding an existing
 * view. The overloads without a component first let changeQuickRedirect handle the call through
 * PatchProxy.proxy. When that result is not supported, they continue with DataBindingUtil's
 * default component and reach ViewDataBinding with R.layout.layout_trim_source_multi.
 */
package com.netease.gl.serviceshortvideo.shortvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceshortvideo.shortvideo.R;
import com.netease.gl.serviceshortvideo.shortvideo.ui.view.RatioTrimPanel;
import com.netease.gl.serviceshortvideo.shortvideo.ui.view.VideoEditorBackgroundPanel;

public abstract class LayoutTrimSourceMultiBinding extends ViewDataBinding {
    /**
     * Checked only by the inflate and bind overloads that take no component.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final LinearLayout backgroundLayout;
    /**
     * Custom panel type. The binding exposes the reference but never configures it.
     */
    @NonNull
    public final VideoEditorBackgroundPanel backgroundTrimPanel;
    @NonNull
    public final ImageView ivCancel;
    @NonNull
    public final ImageView ivComplete;
    @NonNull
    public final LinearLayout ratioLayout;
    /**
     * Custom panel for ratio trimming, held here only as a reference.
     */
    @NonNull
    public final RatioTrimPanel ratioTrimPanel;
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * The container is a LinearLayout in this layout, unlike the RelativeLayout roots of the
     * single-source layouts.
     */
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final LinearLayout sortLayout;
    @NonNull
    public final LinearLayout trimLayout;
    @NonNull
    public final TextView tvSubfunName;

    /**
     * Assigns the eleven references once. _localFieldCount sets how many observable fields
     * ViewDataBinding tracks for the concrete binding.
     */
    public LayoutTrimSourceMultiBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout backgroundLayout, VideoEditorBackgroundPanel backgroundTrimPanel,
            ImageView ivCancel, ImageView ivComplete, LinearLayout ratioLayout,
            RatioTrimPanel ratioTrimPanel, RecyclerView recyclerView, LinearLayout root,
            LinearLayout sortLayout, LinearLayout trimLayout, TextView tvSubfunName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backgroundLayout = backgroundLayout;
        this.backgroundTrimPanel = backgroundTrimPanel;
        this.ivCancel = ivCancel;
        this.ivComplete = ivComplete;
        this.ratioLayout = ratioLayout;
        this.ratioTrimPanel = ratioTrimPanel;
        this.recyclerView = recyclerView;
        this.root = root;
        this.sortLayout = sortLayout;
        this.trimLayout = trimLayout;
        this.tvSubfunName = tvSubfunName;
    }

    @NonNull
    public static LayoutTrimSourceMultiBinding inflate(@NonNull LayoutInflater inflater) {
        // A supported redirect result is cast and returned, and no inflation happens.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 120362,
                new Class[]{LayoutInflater.class}, LayoutTrimSourceMultiBinding.class);
        if (result.isSupported) {
            return (LayoutTrimSourceMultiBinding) result.result;
        }
        // Falls through to the component overload, which inflates with no parent and without
        // attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutTrimSourceMultiBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is boxed into a Byte (1 or 0) so it fits the Object array. The Class array
        // keeps boolean.class.
        PatchProxyResult result = PatchProxy.proxy(
                new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null,
                changeQuickRedirect, true, 120361, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
                LayoutTrimSourceMultiBinding.class);
        if (result.isSupported) {
            return (LayoutTrimSourceMultiBinding) result.result;
        }
        // Reached only when the redirect declines. Uses the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutTrimSourceMultiBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The inflated layout is added to root only when root is non-null and attachToRoot is
        // true.
        return ViewDataBinding.<LayoutTrimSourceMultiBinding>inflateInternal(inflater, R.layout.layout_trim_source_multi, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static LayoutTrimSourceMultiBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Equivalent to a null root with attachToRoot false, so the result has no parent.
        return ViewDataBinding.<LayoutTrimSourceMultiBinding>inflateInternal(inflater, R.layout.layout_trim_source_multi, null, false, component);
    }

    public static LayoutTrimSourceMultiBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 120363,
                new Class[]{View.class}, LayoutTrimSourceMultiBinding.class);
        if (result.isSupported) {
            return (LayoutTrimSourceMultiBinding) result.result;
        }
        // Binds an already inflated view instead of creating a new tree.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutTrimSourceMultiBinding bind(@NonNull View view, @Nullable Object component) {
        // The superclass bind resolves the binding for this layout id. The cast assumes the view
        // came from layout_trim_source_multi.
        return (LayoutTrimSourceMultiBinding)bind(component, view, R.layout.layout_trim_source_multi);
    }

}
