/*
 * Typed holder for the PC pick-multi-result layout, with four view references: a RecyclerView, a
 * status bar, a toolbar and tvConfirm. The constructor takes them from a subclass that has already
 * found them. The static factories either inflate R.layout.activity_qrcode_pc_pick_multi_result or
 * bind a view already inflated from it. The three undeprecated factories consult PatchProxy first
 * and return a patch's result when it reports isSupported; otherwise they add DataBindingUtil's
 * default component and delegate to a deprecated overload, which calls inflateInternal or bind and
 * casts the result.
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
 * Holds views only; whatever the list displays, such as its adapter, is set by callers through the
 * list field.
 */
public abstract class ActivityQrcodePcPickMultiResultBinding extends ViewDataBinding {

    // Robust hot-patch hook
    public static ChangeQuickRedirect changeQuickRedirect;

    // views
    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView list;
    @androidx.annotation.NonNull
    public final com.netease.gl.glbase.ui.widget.StatusBarView statusBar;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @androidx.annotation.NonNull
    public final android.widget.TextView tvConfirm;

    /**
     * The parameter order list, statusBar, toolbar, tvConfirm is the contract the concrete
     * subclass must follow when passing the views it found.
     */
    public ActivityQrcodePcPickMultiResultBinding(@androidx.annotation.Nullable java.lang.Object bindingComponent, @androidx.annotation.NonNull android.view.View root, int localFieldCount
        , androidx.recyclerview.widget.RecyclerView list
        , com.netease.gl.glbase.ui.widget.StatusBarView statusBar
        , androidx.appcompat.widget.Toolbar toolbar
        , android.widget.TextView tvConfirm
        ) {
        // The superclass runs first, so the root and field count are recorded before the final
        // view fields are assigned.
        super(bindingComponent, root, localFieldCount);
        this.list = list;
        this.statusBar = statusBar;
        this.toolbar = toolbar;
        this.tvConfirm = tvConfirm;
    }

    @androidx.annotation.NonNull
    public static com.netease.gl.serviceqrcode.databinding.ActivityQrcodePcPickMultiResultBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // No parent given: a patch may supply the binding, otherwise the default-component
        // overload inflates the layout detached.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 118093, new Class[]{LayoutInflater.class}, ActivityQrcodePcPickMultiResultBinding.class);
        if (proxyResult.isSupported) {
            return (ActivityQrcodePcPickMultiResultBinding) proxyResult.result;
        }
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @androidx.annotation.NonNull
    public static com.netease.gl.serviceqrcode.databinding.ActivityQrcodePcPickMultiResultBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // attachToRoot is boxed as a Byte of 1 or 0 alongside Boolean.TYPE, so the patch sees the
        // original signature.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater,root,new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 118092, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ActivityQrcodePcPickMultiResultBinding.class);
        if (proxyResult.isSupported) {
            return (ActivityQrcodePcPickMultiResultBinding) proxyResult.result;
        }
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @androidx.annotation.NonNull()
    public static com.netease.gl.serviceqrcode.databinding.ActivityQrcodePcPickMultiResultBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable java.lang.Object component) {
        // With a non-null root and attachToRoot true, the inflated tree is added to root; the
        // binding is returned either way.
        return (ActivityQrcodePcPickMultiResultBinding)inflateInternal(inflater, R.layout.activity_qrcode_pc_pick_multi_result, root, attachToRoot, component);
    }
    @Deprecated
    @androidx.annotation.NonNull()
    public static com.netease.gl.serviceqrcode.databinding.ActivityQrcodePcPickMultiResultBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable java.lang.Object component) {
        // Null parent, not attached: the caller adds the returned root view itself.
        return (ActivityQrcodePcPickMultiResultBinding)inflateInternal(inflater, R.layout.activity_qrcode_pc_pick_multi_result, null, false, component);
    }
    public static com.netease.gl.serviceqrcode.databinding.ActivityQrcodePcPickMultiResultBinding bind(@androidx.annotation.NonNull android.view.View view) {
        // Wraps an existing view; when a patch reports isSupported, its result replaces the normal
        // lookup.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 118094, new Class[]{View.class}, ActivityQrcodePcPickMultiResultBinding.class);
        if (proxyResult.isSupported) {
            return (ActivityQrcodePcPickMultiResultBinding) proxyResult.result;
        }
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static com.netease.gl.serviceqrcode.databinding.ActivityQrcodePcPickMultiResultBinding bind(@androidx.annotation.NonNull android.view.View view, @androidx.annotation.Nullable java.lang.Object component) {

        // The layout id tells the library which binding to build for this view; the cast assumes
        // it builds this type.
        return (ActivityQrcodePcPickMultiResultBinding)bind(component, view, R.layout.activity_qrcode_pc_pick_multi_result);
    }
}
