/*
 * Gives typed, non-null access to the views of the remote image preview layout and builds
 * instances of it. Each inflate or bind overload without a component argument first lets
 * PatchProxy take the call. If PatchProxy does not handle it, the overload forwards to the
 * matching component overload with DataBindingUtil's default component. Those overloads pass the
 * layout resource to ViewDataBinding, which creates the concrete binding whose constructor fills
 * the final view fields. topBar is itself a binding for an included bar, so the bar's own views
 * are reached through it.
 */
package com.netease.gl.servicemedia.media.databinding;

import android.view.LayoutInflater;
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
import com.netease.gl.servicemedia.imagepicker.ui.view.ImageAnimFrameLayout;
import com.netease.gl.servicemedia.imagepicker.ui.view.ViewPagerFixed;
import com.netease.gl.servicemedia.media.R;

public abstract class ActivityImageRemotePreviewBinding extends ViewDataBinding {
    /**
     * Redirect checked by every PatchProxy.proxy call in this class; those calls pass null as the
     * target because the methods are static.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ImageView download;
    @NonNull
    public final ImageAnimFrameLayout imageAnimLayout;
    @NonNull
    public final LinearLayout llScan;
    @NonNull
    public final RelativeLayout rlRoot;
    @NonNull
    public final IncludeTopBarRemoteBinding topBar;
    @NonNull
    public final TextView tvScan;
    @NonNull
    public final ViewPagerFixed viewpager;
    /**
     * Receives views the subclass has already located; _localFieldCount goes straight to
     * ViewDataBinding, which sizes its observed-field slots from it.
     */
    public ActivityImageRemotePreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView download, ImageAnimFrameLayout imageAnimLayout, LinearLayout llScan, RelativeLayout rlRoot,
            IncludeTopBarRemoteBinding topBar, TextView tvScan, ViewPagerFixed viewpager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.download = download;
        this.imageAnimLayout = imageAnimLayout;
        this.llScan = llScan;
        this.rlRoot = rlRoot;
        this.topBar = topBar;
        this.tvScan = tvScan;
        this.viewpager = viewpager;
    }
    @NonNull
    public static ActivityImageRemotePreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean travels boxed as a Byte of 1 or 0 while its declared type is Boolean.TYPE;
        // when the proxy reports the call as supported, its result is returned and the inflation
        // below never runs.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, root, Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 103222, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ActivityImageRemotePreviewBinding.class);
        if (proxy.isSupported) {
            return (ActivityImageRemotePreviewBinding) proxy.result;
        }
        // Without a patch, inflation continues through the deprecated four-argument overload with
        // the default component.
        return ActivityImageRemotePreviewBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityImageRemotePreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Unlike the overloads without a component, this one makes no PatchProxy check before
        // handing the layout id to inflateInternal.
        return ViewDataBinding.<ActivityImageRemotePreviewBinding>inflateInternal(inflater, R.layout.activity_image_remote_preview, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityImageRemotePreviewBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 103223, new Class[]{LayoutInflater.class}, ActivityImageRemotePreviewBinding.class);
        if (proxy.isSupported) {
            return (ActivityImageRemotePreviewBinding) proxy.result;
        }
        return ActivityImageRemotePreviewBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityImageRemotePreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false means the inflated view comes back unattached.
        return ViewDataBinding.<ActivityImageRemotePreviewBinding>inflateInternal(inflater, R.layout.activity_image_remote_preview, null, false, component);
    }
    public static ActivityImageRemotePreviewBinding bind(@NonNull View view) {
        // Wraps a view that is already inflated instead of creating one; a supported proxy result
        // takes its place.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 103224, new Class[]{View.class}, ActivityImageRemotePreviewBinding.class);
        if (proxy.isSupported) {
            return (ActivityImageRemotePreviewBinding) proxy.result;
        }
        return ActivityImageRemotePreviewBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityImageRemotePreviewBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from activity_image_remote_preview.
        return (ActivityImageRemotePreviewBinding)ViewDataBinding.bind(component, view, R.layout.activity_image_remote_preview);    }
}
