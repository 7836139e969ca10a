/*
 * Declares the eleven view fields of the activity_qrcode_scan_v2 layout and the static ways to get
 * an instance of it. Each public inflate or bind offers the call to PatchProxy first. Only when
 * the proxy does not handle the call does it fall through to the matching deprecated overload with
 * DataBindingUtil's default component. That overload calls ViewDataBinding.inflateInternal or bind
 * with the layout id and casts the result. The constructor only stores the views it is given,
 * once, in final fields.
 */
package com.netease.gl.serviceqrcode.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceqrcode.R;

public abstract class ActivityQrcodeScanV2Binding extends ViewDataBinding {
    /**
     * This field is passed to every PatchProxy.proxy call in the static methods below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    // views
    @NonNull
    public final android.widget.FrameLayout flNotNetwork;
    @NonNull
    public final android.widget.TextView help;
    @NonNull
    public final com.netease.qrcode.scan.widget.DefaultPointWidget pointWidget;
    @NonNull
    public final PreviewView previewView;
    /**
     * This is the FrameLayout with id root inside the layout. It is not the binding's root view,
     * which the constructor receives as _root.
     */
    @NonNull
    public final android.widget.FrameLayout root;
    @NonNull
    public final android.widget.TextView titleView;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final android.widget.TextView tvGallery;
    @NonNull
    public final android.widget.TextView tvMineQr;
    @NonNull
    public final android.widget.TextView tvTips;
    @NonNull
    public final com.netease.gl.serviceqrcode.qrcode.scan.view.ViewfinderV2View viewfinderView;

    public ActivityQrcodeScanV2Binding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout flNotNetwork
        , android.widget.TextView help
        , com.netease.qrcode.scan.widget.DefaultPointWidget pointWidget
        , PreviewView previewView
        , android.widget.FrameLayout root
        , android.widget.TextView titleView
        , androidx.appcompat.widget.Toolbar toolbar
        , android.widget.TextView tvGallery
        , android.widget.TextView tvMineQr
        , android.widget.TextView tvTips
        , com.netease.gl.serviceqrcode.qrcode.scan.view.ViewfinderV2View viewfinderView
    ) {
        // _localFieldCount is the number of observed fields the superclass tracks. The subclass in
        // this package passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.flNotNetwork = flNotNetwork;
        this.help = help;
        this.pointWidget = pointWidget;
        this.previewView = previewView;
        this.root = root;
        this.titleView = titleView;
        this.toolbar = toolbar;
        this.tvGallery = tvGallery;
        this.tvMineQr = tvMineQr;
        this.tvTips = tvTips;
        this.viewfinderView = viewfinderView;
    }

    @NonNull
    public static ActivityQrcodeScanV2Binding inflate(@NonNull android.view.LayoutInflater inflater) {
        // PatchProxy gets the arguments, a null target because the method is static, and the
        // expected return type. If it reports the call as supported, its result is returned
        // instead of inflating.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 118097, new Class[]{android.view.LayoutInflater.class}, ActivityQrcodeScanV2Binding.class);
        if (!result.isSupported) {
            return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
        }
        return (ActivityQrcodeScanV2Binding) result.result;
    }

    @NonNull
    public static ActivityQrcodeScanV2Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // attachToRoot is boxed as a Byte, 1 for true and 0 for false, so it fits in the Object
        // array. boolean.class is still listed as its type.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 118096, new Class[]{android.view.LayoutInflater.class, android.view.ViewGroup.class, boolean.class}, ActivityQrcodeScanV2Binding.class);
        if (!result.isSupported) {
            return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
        }
        return (ActivityQrcodeScanV2Binding) result.result;
    }

    @Deprecated
    @NonNull
    public static ActivityQrcodeScanV2Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout under root, attaching it only when attachToRoot is
        // true, and binds it. The cast holds only if the layout maps to this binding type.
        return (ActivityQrcodeScanV2Binding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_qrcode_scan_v2, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static ActivityQrcodeScanV2Binding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // The layout is inflated with no parent and is not attached, so no parent's layout params
        // are applied to its root.
        return (ActivityQrcodeScanV2Binding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_qrcode_scan_v2, null, false, component);
    }

    public static ActivityQrcodeScanV2Binding bind(@NonNull android.view.View view) {
        // This uses the same PatchProxy step as inflate. An unhandled call binds the given view
        // with the default component.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 118098, new Class[]{android.view.View.class}, ActivityQrcodeScanV2Binding.class);
        if (!result.isSupported) {
            return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
        }
        return (ActivityQrcodeScanV2Binding) result.result;
    }
    @Deprecated
    public static ActivityQrcodeScanV2Binding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Binds an already inflated view tree for this layout id; nothing is inflated here.
        return (ActivityQrcodeScanV2Binding)androidx.databinding.ViewDataBinding.bind(component, view, R.layout.activity_qrcode_scan_v2);
    }

}
