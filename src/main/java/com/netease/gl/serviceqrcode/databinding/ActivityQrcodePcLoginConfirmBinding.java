/*
 * Typed view holder for the PC login confirmation layout. It carries seventeen public view
 * references fixed at construction, plus static factories that inflate
 * R.layout.activity_qrcode_pc_login_confirm or bind an existing view of it. Each undeprecated
 * factory first lets PatchProxy return a substitute result; when isSupported is false, it supplies
 * DataBindingUtil's default component and falls through to a deprecated overload that calls
 * inflateInternal or bind. The Impl subclass finds every view by id and passes them in, so the
 * fields here and the argument list there must match in count, order and type.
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
 * Declares no binding variables, so it adds only view fields and factories on top of
 * ViewDataBinding.
 */
public abstract class ActivityQrcodePcLoginConfirmBinding extends ViewDataBinding {

    // Robust hot-patch hook
    public static ChangeQuickRedirect changeQuickRedirect;

    // views
    @androidx.annotation.NonNull
    public final android.widget.TextView cancel;
    /**
     * ivProduct arrives as bindings[3], the slot of iv_product in the Impl lookup table.
     */
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivProduct;
    @androidx.annotation.NonNull
    public final android.widget.FrameLayout layoutCancel;
    @androidx.annotation.NonNull
    public final android.widget.FrameLayout layoutLogin;
    /**
     * layoutMain is a separate RelativeLayout from the root RelativeLayout, which the Impl keeps
     * privately as mboundView0.
     */
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout layoutMain;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView location;
    @androidx.annotation.NonNull
    public final android.widget.TextView login;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView product;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView qrcodeTime;
    @androidx.annotation.NonNull
    public final com.netease.gl.glbase.ui.widget.StatusBarView statusBar;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @androidx.annotation.NonNull
    public final android.widget.TextView tvMkeySyncTip;
    @androidx.annotation.NonNull
    public final android.widget.TextView tvTip;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvUrsHeader;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvUrsMultiTip;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView urs;
    /**
     * vMask is held as a plain View, so callers need a cast for any subtype methods.
     */
    @androidx.annotation.NonNull
    public final android.view.View vMask;

    /**
     * Parameters are positional and sorted alphabetically by field name, not in layout order. The
     * Impl casts bindings[16] for cancel first and bindings[6] for vMask last, so adding a view
     * means updating both lists in the same order.
     */
    public ActivityQrcodePcLoginConfirmBinding(@androidx.annotation.Nullable java.lang.Object bindingComponent, @androidx.annotation.NonNull android.view.View root, int localFieldCount
        , android.widget.TextView cancel
        , androidx.appcompat.widget.AppCompatImageView ivProduct
        , android.widget.FrameLayout layoutCancel
        , android.widget.FrameLayout layoutLogin
        , android.widget.RelativeLayout layoutMain
        , androidx.appcompat.widget.AppCompatTextView location
        , android.widget.TextView login
        , androidx.appcompat.widget.AppCompatTextView product
        , androidx.appcompat.widget.AppCompatTextView qrcodeTime
        , com.netease.gl.glbase.ui.widget.StatusBarView statusBar
        , androidx.appcompat.widget.Toolbar toolbar
        , android.widget.TextView tvMkeySyncTip
        , android.widget.TextView tvTip
        , androidx.appcompat.widget.AppCompatTextView tvUrsHeader
        , androidx.appcompat.widget.AppCompatTextView tvUrsMultiTip
        , androidx.appcompat.widget.AppCompatTextView urs
        , android.view.View vMask
        ) {
        // The fields are final, so they are assigned once here, after the superclass records the
        // root and field count.
        super(bindingComponent, root, localFieldCount);
        this.cancel = cancel;
        this.ivProduct = ivProduct;
        this.layoutCancel = layoutCancel;
        this.layoutLogin = layoutLogin;
        this.layoutMain = layoutMain;
        this.location = location;
        this.login = login;
        this.product = product;
        this.qrcodeTime = qrcodeTime;
        this.statusBar = statusBar;
        this.toolbar = toolbar;
        this.tvMkeySyncTip = tvMkeySyncTip;
        this.tvTip = tvTip;
        this.tvUrsHeader = tvUrsHeader;
        this.tvUrsMultiTip = tvUrsMultiTip;
        this.urs = urs;
        this.vMask = vMask;
    }

    @androidx.annotation.NonNull
    public static com.netease.gl.serviceqrcode.databinding.ActivityQrcodePcLoginConfirmBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // A patch attached through changeQuickRedirect can answer this call; its result is
        // returned as is and no layout is inflated.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 118089, new Class[]{LayoutInflater.class}, ActivityQrcodePcLoginConfirmBinding.class);
        if (proxyResult.isSupported) {
            return (ActivityQrcodePcLoginConfirmBinding) proxyResult.result;
        }
        // Unpatched path: default component, no parent, not attached.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @androidx.annotation.NonNull
    public static com.netease.gl.serviceqrcode.databinding.ActivityQrcodePcLoginConfirmBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // The boolean reaches PatchProxy as a Byte, 1 for true and 0 for false, paired with
        // Boolean.TYPE in the signature array.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater,root,new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 118088, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ActivityQrcodePcLoginConfirmBinding.class);
        if (proxyResult.isSupported) {
            return (ActivityQrcodePcLoginConfirmBinding) proxyResult.result;
        }
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @androidx.annotation.NonNull()
    public static com.netease.gl.serviceqrcode.databinding.ActivityQrcodePcLoginConfirmBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable java.lang.Object component) {
        // inflateInternal inflates into root when one is given and returns the binding, which is
        // cast here to this type.
        return (ActivityQrcodePcLoginConfirmBinding)inflateInternal(inflater, R.layout.activity_qrcode_pc_login_confirm, root, attachToRoot, component);
    }
    @Deprecated
    @androidx.annotation.NonNull()
    public static com.netease.gl.serviceqrcode.databinding.ActivityQrcodePcLoginConfirmBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable java.lang.Object component) {
        // Passes a null parent and false, so the caller gets an unattached tree whose top-level
        // layout params are not resolved against any parent.
        return (ActivityQrcodePcLoginConfirmBinding)inflateInternal(inflater, R.layout.activity_qrcode_pc_login_confirm, null, false, component);
    }
    public static com.netease.gl.serviceqrcode.databinding.ActivityQrcodePcLoginConfirmBinding bind(@androidx.annotation.NonNull android.view.View view) {
        // Binding skips inflation; the view must already come from this layout.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 118090, new Class[]{View.class}, ActivityQrcodePcLoginConfirmBinding.class);
        if (proxyResult.isSupported) {
            return (ActivityQrcodePcLoginConfirmBinding) proxyResult.result;
        }
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static com.netease.gl.serviceqrcode.databinding.ActivityQrcodePcLoginConfirmBinding bind(@androidx.annotation.NonNull android.view.View view, @androidx.annotation.Nullable java.lang.Object component) {

        // The layout id lets the library pick the binding for this view before the cast.
        return (ActivityQrcodePcLoginConfirmBinding)bind(component, view, R.layout.activity_qrcode_pc_login_confirm);
    }
}
