/*
 * Declares the view handles for an image viewer's bottom control bar: a close button, a download
 * button, a play/pause button and a segmented progress bar inside a root FrameLayout. It also
 * provides static factories that inflate layout_image_viewer_bottom_control or attach to an
 * already inflated copy. Public non-deprecated entry points consult PatchProxy first and return
 * its result when it reports the call as supported. Otherwise they add the default DataBindingUtil
 * component and pass through to the deprecated overloads, which call ViewDataBinding.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.immerseVideo.image.SegmentProgressBar;

/**
 * Each view field is final and assigned once in the constructor, so the handles never change after
 * construction.
 */
public abstract class LayoutImageViewerBottomControlBinding extends ViewDataBinding {
    /**
     * Static hook passed to each PatchProxy call below; this class reads it but never assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final FrameLayout bottomControlLayout;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final ImageView ivDownload;
    @NonNull
    public final ImageView ivPlayPause;
    /**
     * Typed as SegmentProgressBar so callers can use that class's own methods without a cast.
     */
    @NonNull
    public final SegmentProgressBar segmentProgressBar;

    /**
     * _localFieldCount goes to ViewDataBinding to size its observable-field tracking. The views
     * are stored as given.
     */
    public LayoutImageViewerBottomControlBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout bottomControlLayout, ImageView ivClose, ImageView ivDownload, ImageView ivPlayPause, SegmentProgressBar segmentProgressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomControlLayout = bottomControlLayout;
        this.ivClose = ivClose;
        this.ivDownload = ivDownload;
        this.ivPlayPause = ivPlayPause;
        this.segmentProgressBar = segmentProgressBar;
    }

    @NonNull
    public static LayoutImageViewerBottomControlBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns the redirected result when PatchProxy claims the call. Otherwise it inflates
        // with no parent using the default component.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31129, new Class[]{LayoutInflater.class}, LayoutImageViewerBottomControlBinding.class);
        if (result.isSupported) {
            return (LayoutImageViewerBottomControlBinding) result.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutImageViewerBottomControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot travels as a Byte of 1 or 0 in the argument array, while the type array
        // lists Boolean.TYPE.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 31128, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, LayoutImageViewerBottomControlBinding.class);
        if (result.isSupported) {
            return (LayoutImageViewerBottomControlBinding) result.result;
        }
        // Fills in the default component. With a null root the view has no parent, and
        // attachToRoot is ignored by LayoutInflater.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutImageViewerBottomControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates this layout and casts the binding that data binding creates for it to this
        // type.
        return (LayoutImageViewerBottomControlBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_image_viewer_bottom_control, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static LayoutImageViewerBottomControlBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the four-argument overload, with no parent and no attaching.
        return (LayoutImageViewerBottomControlBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_image_viewer_bottom_control, (ViewGroup) null, false, component);
    }

    public static LayoutImageViewerBottomControlBinding bind(@NonNull View view) {
        // Same PatchProxy check as the inflate overloads.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31130, new Class[]{View.class}, LayoutImageViewerBottomControlBinding.class);
        if (result.isSupported) {
            return (LayoutImageViewerBottomControlBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutImageViewerBottomControlBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps a view already inflated from this layout rather than inflating a new one.
        return (LayoutImageViewerBottomControlBinding) ViewDataBinding.bind(component, view, R.layout.layout_image_viewer_bottom_control);
    }
}
