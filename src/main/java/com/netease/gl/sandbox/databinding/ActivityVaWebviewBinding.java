/*
 * Typed holder for the six views of the activity_va_webview layout, each kept in a final field set
 * by the constructor. Each public bind and inflate entry first offers the call to PatchProxy and
 * returns the patched result when isSupported is true. Otherwise it passes
 * DataBindingUtil.getDefaultComponent() to a deprecated overload. Those overloads hand the layout
 * id to ViewDataBinding, and the data binding library builds the concrete subclass that fills the
 * fields.
 */
package com.netease.gl.sandbox.databinding;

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
import com.netease.gl.sandbox.R;
import com.netease.gl.serviceh5.jssdk.X5JsWebView;

public abstract class ActivityVaWebviewBinding extends ViewDataBinding {
    /**
     * Robust redirect passed to each PatchProxy.proxy call in this class; the call's isSupported
     * decides between the patched result and the normal path.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final ImageView coverLoadingImg;

    @NonNull
    public final ImageView ivError;

    @NonNull
    public final LinearLayout loadingLayout;

    @NonNull
    public final RelativeLayout rlError;

    @NonNull
    public final TextView tvRefresh;

    @NonNull
    public final X5JsWebView wvWeb;

    /**
     * Called by the concrete subclass with views already found in the inflated tree; as the fields
     * are final, one binding always refers to the same view objects.
     */
    public ActivityVaWebviewBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView coverLoadingImg, ImageView ivError, LinearLayout loadingLayout, RelativeLayout rlError, TextView tvRefresh, X5JsWebView wvWeb) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coverLoadingImg = coverLoadingImg;
        this.ivError = ivError;
        this.loadingLayout = loadingLayout;
        this.rlError = rlError;
        this.tvRefresh = tvRefresh;
        this.wvWeb = wvWeb;
    }

    /**
     * Wraps a view hierarchy that already exists instead of inflating a new one.
     */
    public static ActivityVaWebviewBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 82645, new Class[]{View.class}, ActivityVaWebviewBinding.class);
        if (result.isSupported) {
            return (ActivityVaWebviewBinding) result.result;
        }
        // No patch took the call, so the default binding component is used.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityVaWebviewBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the data binding library which binding class to create for this
        // view.
        return (ActivityVaWebviewBinding) bind(component, view, R.layout.activity_va_webview);
    }

    @NonNull
    public static ActivityVaWebviewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 82644, new Class[]{LayoutInflater.class}, ActivityVaWebviewBinding.class);
        // Falls back to inflating with no parent, through the last overload in the class.
        return result.isSupported ? (ActivityVaWebviewBinding) result.result : inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityVaWebviewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // attachToRoot travels as a Byte, 1 for true and 0 for false. The signature array still declares
        // Boolean.TYPE, so the patch matches this overload.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToRoot ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 82643, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ActivityVaWebviewBinding.class);
        return result.isSupported ? (ActivityVaWebviewBinding) result.result : inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityVaWebviewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true and a parent given, the root is attached to viewGroup. With attachToRoot false, the
        // root only takes its layout params from it.
        return (ActivityVaWebviewBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_va_webview, viewGroup, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityVaWebviewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the root comes back detached and without
        // layout params from a container, so the caller must add it to a window or parent.
        return (ActivityVaWebviewBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_va_webview, null, false, component);
    }
}
