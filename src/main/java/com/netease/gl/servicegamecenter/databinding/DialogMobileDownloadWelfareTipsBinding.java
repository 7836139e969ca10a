/*
 * Declares typed handles for nine views of dialog_mobile_download_welfare_tips and the static ways
 * to inflate or bind that layout. Each non-deprecated factory first hands its arguments to
 * PatchProxy; when the result is marked supported it is cast and returned, otherwise the call
 * drops to the deprecated overload with DataBindingUtil's default component, which asks
 * ViewDataBinding for the binding of this layout id. The fields are final and set only in the
 * constructor, so a subclass decides which view fills each one.
 */
package com.netease.gl.servicegamecenter.databinding;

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

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.servicegamecenter.R;

public abstract class DialogMobileDownloadWelfareTipsBinding extends ViewDataBinding {

    /**
     * Shared by every PatchProxy call below; public and non-final, so code outside this class can
     * assign it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final ImageView ivCheck;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final ImageView ivWelfareCard;
    @NonNull
    public final LinearLayout llCheckAutoWifiDownload;
    @NonNull
    public final LinearLayout llWelfareDetail;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvDownload;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvWelfareDetail;

    /**
     * The view arguments are stored exactly as passed, with no checks, and _localFieldCount goes
     * to ViewDataBinding as the count of observed fields.
     */
    public DialogMobileDownloadWelfareTipsBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView ivCheck
            , ImageView ivClose
            , ImageView ivWelfareCard
            , LinearLayout llCheckAutoWifiDownload
            , LinearLayout llWelfareDetail
            , TextView tvContent
            , TextView tvDownload
            , TextView tvTitle
            , TextView tvWelfareDetail
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCheck = ivCheck;
        this.ivClose = ivClose;
        this.ivWelfareCard = ivWelfareCard;
        this.llCheckAutoWifiDownload = llCheckAutoWifiDownload;
        this.llWelfareDetail = llWelfareDetail;
        this.tvContent = tvContent;
        this.tvDownload = tvDownload;
        this.tvTitle = tvTitle;
        this.tvWelfareDetail = tvWelfareDetail;
    }

    @NonNull
    @Deprecated
    public static DialogMobileDownloadWelfareTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and attachToRoot false mean the inflated root is not added to any
        // container and gets no layout params from one.
        return (DialogMobileDownloadWelfareTipsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_mobile_download_welfare_tips, null, false, component);
    }

    @NonNull
    public static DialogMobileDownloadWelfareTipsBinding inflate(@NonNull LayoutInflater inflater) {
        // The inflater is the only entry in the Object array, matching the single
        // LayoutInflater.class entry in the Class array.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 109066, new Class[]{LayoutInflater.class}, DialogMobileDownloadWelfareTipsBinding.class);
        return result.isSupported
               ? (DialogMobileDownloadWelfareTipsBinding) result.result
               : inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogMobileDownloadWelfareTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only when the binding produced for this layout id is of this type.
        return (DialogMobileDownloadWelfareTipsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_mobile_download_welfare_tips, root, attachToRoot, component);
    }

    @NonNull
    public static DialogMobileDownloadWelfareTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot travels boxed as a Byte, 1 for true and 0 for false, because the argument
        // array holds objects, while the Class array still names boolean.class.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 109065, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, DialogMobileDownloadWelfareTipsBinding.class);
        return result.isSupported
               ? (DialogMobileDownloadWelfareTipsBinding) result.result
               : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view already inflated from this layout instead of creating a new one.
     */
    public static DialogMobileDownloadWelfareTipsBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 109067, new Class[]{View.class}, DialogMobileDownloadWelfareTipsBinding.class);
        return result.isSupported
               ? (DialogMobileDownloadWelfareTipsBinding) result.result
               : bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogMobileDownloadWelfareTipsBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id is passed so ViewDataBinding looks up the binding for this layout on the
        // given view.
        return (DialogMobileDownloadWelfareTipsBinding) ViewDataBinding.bind(component, view, R.layout.dialog_mobile_download_welfare_tips);
    }
}
