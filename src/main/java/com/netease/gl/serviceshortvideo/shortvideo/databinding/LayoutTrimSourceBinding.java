/*
 * Gives typed, non-null access to the sixteen views of the layout_trim_source layout. These are a
 * header, a surface, a centred speed seek bar with a mask view, a frame clip widget, time choices,
 * and the cancel, complete, rotate and delete controls. The static inflate and bind methods let
 * changeQuickRedirect answer first through PatchProxy.proxy and return its result when isSupported
 * is set. Otherwise they continue with DataBindingUtil's default component. That path ends in
 * ViewDataBinding with R.layout.layout_trim_source, which builds the concrete binding that fills
 * these fields.
 */
package com.netease.gl.serviceshortvideo.shortvideo.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceshortvideo.shortvideo.R;
import com.netease.gl.serviceshortvideo.shortvideo.ui.view.FrameClipWidget;
import com.netease.gl.serviceshortvideo.shortvideo.widget.centerseekbar.CenterSeekBar;

public abstract class LayoutTrimSourceBinding extends ViewDataBinding {
    /**
     * Consulted by the three static entry points that take no component. The overloads that take a
     * component never check it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ImageView ivCancel;
    @NonNull
    public final ImageView ivComplete;
    @NonNull
    public final LinearLayout layoutHeader;
    @NonNull
    public final LinearLayout llTime;
    /**
     * Container of type RelativeLayout, taken by the Impl from slot 0, the root slot.
     */
    @NonNull
    public final RelativeLayout root;
    @NonNull
    public final CenterSeekBar sbSpeed;
    /**
     * Typed only as View, so callers get no widget-specific methods. It is a separate view from
     * sbSpeed.
     */
    @NonNull
    public final View sbSpeedMask;
    @NonNull
    public final SurfaceView surfaceView;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvComplete;
    @NonNull
    public final TextView tvDelete;
    @NonNull
    public final TextView tvRotate;
    @NonNull
    public final TextView tvTime15s;
    @NonNull
    public final TextView tvTime30s;
    @NonNull
    public final TextView tvTimeOrigin;
    /**
     * Custom widget type from the ui.view package. The binding only holds the reference and never
     * configures it.
     */
    @NonNull
    public final FrameClipWidget widgetFrameClip;

    /**
     * Stores the sixteen references once. Their order here is alphabetical and does not match the
     * Impl's slot numbers.
     */
    public LayoutTrimSourceBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView ivCancel, ImageView ivComplete, LinearLayout layoutHeader, LinearLayout llTime,
            RelativeLayout root, CenterSeekBar sbSpeed, View sbSpeedMask, SurfaceView surfaceView,
            TextView tvCancel, TextView tvComplete, TextView tvDelete, TextView tvRotate,
            TextView tvTime15s, TextView tvTime30s, TextView tvTimeOrigin,
            FrameClipWidget widgetFrameClip) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCancel = ivCancel;
        this.ivComplete = ivComplete;
        this.layoutHeader = layoutHeader;
        this.llTime = llTime;
        this.root = root;
        this.sbSpeed = sbSpeed;
        this.sbSpeedMask = sbSpeedMask;
        this.surfaceView = surfaceView;
        this.tvCancel = tvCancel;
        this.tvComplete = tvComplete;
        this.tvDelete = tvDelete;
        this.tvRotate = tvRotate;
        this.tvTime15s = tvTime15s;
        this.tvTime30s = tvTime30s;
        this.tvTimeOrigin = tvTimeOrigin;
        this.widgetFrameClip = widgetFrameClip;
    }

    @NonNull
    public static LayoutTrimSourceBinding inflate(@NonNull LayoutInflater inflater) {
        // A supported redirect result is cast and returned instead of inflating anything.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 120358,
                new Class[]{LayoutInflater.class}, LayoutTrimSourceBinding.class);
        if (result.isSupported) {
            return (LayoutTrimSourceBinding) result.result;
        }
        // Falls through to the component overload, which inflates without a parent and without
        // attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutTrimSourceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is boxed as a Byte, 1 or 0, for the Object array. boolean.class keeps the
        // described parameter type exact.
        PatchProxyResult result = PatchProxy.proxy(
                new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null,
                changeQuickRedirect, true, 120357, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
                LayoutTrimSourceBinding.class);
        if (result.isSupported) {
            return (LayoutTrimSourceBinding) result.result;
        }
        // Continues with the default component when the redirect does not take the call.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutTrimSourceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Adds the inflated tree to root only when root is non-null and attachToRoot is true. A
        // null root leaves the tree detached.
        return ViewDataBinding.<LayoutTrimSourceBinding>inflateInternal(inflater, R.layout.layout_trim_source, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static LayoutTrimSourceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Same as passing a null root and false, so the result has no parent.
        return ViewDataBinding.<LayoutTrimSourceBinding>inflateInternal(inflater, R.layout.layout_trim_source, null, false, component);
    }

    public static LayoutTrimSourceBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 120359,
                new Class[]{View.class}, LayoutTrimSourceBinding.class);
        if (result.isSupported) {
            return (LayoutTrimSourceBinding) result.result;
        }
        // Binds a view that already exists rather than inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutTrimSourceBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view having been inflated from layout_trim_source.
        return (LayoutTrimSourceBinding)bind(component, view, R.layout.layout_trim_source);
    }

}
