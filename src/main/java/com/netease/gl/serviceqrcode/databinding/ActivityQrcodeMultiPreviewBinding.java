/*
 * Exposes the multi-preview activity layout as a typed object with two view references, set once
 * in the constructor and never reassigned. Callers inflate the layout or bind an existing view
 * through the static factories. Each undeprecated factory first offers the call to PatchProxy; if
 * a patch reports isSupported, its result is returned and no inflation happens. Otherwise the
 * factory supplies DataBindingUtil's default component and delegates to a deprecated overload,
 * which calls inflateInternal or bind with R.layout.activity_qrcode_multi_preview and casts the
 * result to this type.
 */
package com.netease.gl.serviceqrcode.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceqrcode.R;

/**
 * Holds only view references and factories; dirty-flag tracking and binding execution belong to
 * the subclass.
 */
public abstract class ActivityQrcodeMultiPreviewBinding extends ViewDataBinding {

    // Robust hot-patch hook
    public static ChangeQuickRedirect changeQuickRedirect;

    // views
    @androidx.annotation.NonNull
    public final com.netease.gl.serviceqrcode.qrcode.scan.view.CustomPointWidget customPointWidget;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    /**
     * The subclass calls this with views it has already looked up, and the Impl passes
     * localFieldCount 0, so no observable fields are watched.
     */
    public ActivityQrcodeMultiPreviewBinding(@androidx.annotation.Nullable java.lang.Object bindingComponent, @androidx.annotation.NonNull android.view.View root, int localFieldCount
        , com.netease.gl.serviceqrcode.qrcode.scan.view.CustomPointWidget customPointWidget
        , androidx.appcompat.widget.Toolbar toolbar
        ) {
        super(bindingComponent, root, localFieldCount);
        this.customPointWidget = customPointWidget;
        this.toolbar = toolbar;
    }

    @androidx.annotation.NonNull
    public static com.netease.gl.serviceqrcode.databinding.ActivityQrcodeMultiPreviewBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 118085, new Class[]{LayoutInflater.class}, ActivityQrcodeMultiPreviewBinding.class);
        if (proxyResult.isSupported) {
            return (ActivityQrcodeMultiPreviewBinding) proxyResult.result;
        }
        // Unpatched path: uses the default component and no parent, so the view tree comes back
        // detached.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @androidx.annotation.NonNull
    public static com.netease.gl.serviceqrcode.databinding.ActivityQrcodeMultiPreviewBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // attachToRoot is boxed as a Byte of 1 or 0 and declared as Boolean.TYPE, so a patch
        // receives it in that form.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater,root,new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 118084, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ActivityQrcodeMultiPreviewBinding.class);
        if (proxyResult.isSupported) {
            return (ActivityQrcodeMultiPreviewBinding) proxyResult.result;
        }
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @androidx.annotation.NonNull()
    public static com.netease.gl.serviceqrcode.databinding.ActivityQrcodeMultiPreviewBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable java.lang.Object component) {
        // With a null root, LayoutInflater ignores attachToRoot and the caller must attach the
        // view itself.
        return (ActivityQrcodeMultiPreviewBinding)inflateInternal(inflater, R.layout.activity_qrcode_multi_preview, root, attachToRoot, component);
    }
    @Deprecated
    @androidx.annotation.NonNull()
    public static com.netease.gl.serviceqrcode.databinding.ActivityQrcodeMultiPreviewBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable java.lang.Object component) {
        // Fixed to no parent and false, so the returned root view is not attached to any
        // hierarchy.
        return (ActivityQrcodeMultiPreviewBinding)inflateInternal(inflater, R.layout.activity_qrcode_multi_preview, null, false, component);
    }
    public static com.netease.gl.serviceqrcode.databinding.ActivityQrcodeMultiPreviewBinding bind(@androidx.annotation.NonNull android.view.View view) {
        // Wraps a view that is already inflated instead of creating one, and a patch can still
        // replace the result.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 118086, new Class[]{View.class}, ActivityQrcodeMultiPreviewBinding.class);
        if (proxyResult.isSupported) {
            return (ActivityQrcodeMultiPreviewBinding) proxyResult.result;
        }
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static com.netease.gl.serviceqrcode.databinding.ActivityQrcodeMultiPreviewBinding bind(@androidx.annotation.NonNull android.view.View view, @androidx.annotation.Nullable java.lang.Object component) {

        // The layout id tells the library which binding to build for this view; the cast holds
        // only if it builds this type.
        return (ActivityQrcodeMultiPreviewBinding)bind(component, view, R.layout.activity_qrcode_multi_preview);
    }
}
