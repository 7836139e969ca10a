/*
 * Declares the typed view holder for the image-share dialog layout and the static ways to obtain
 * one. The non-deprecated inflate overloads and bind(View) first offer the call to the PatchProxy
 * hook. Unless a patch answers, each falls through to the matching deprecated overload with
 * DataBindingUtil's default component. That overload either inflates R.layout.dialog_web_img_share
 * through ViewDataBinding.inflateInternal or binds an existing view. A subclass such as
 * DialogWebImgShareBindingImpl supplies the views through the constructor, which stores them in
 * final fields.
 */
package com.netease.gl.serviceh5.databinding;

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

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceh5.R;

public abstract class DialogWebImgShareBinding extends ViewDataBinding {
    /**
     * Robust redirect for the static methods below; their proxy calls pass null as the instance
     * and true for the static flag.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ImageView ivPreview;
    @NonNull
    public final LinearLayout llBottomContainer;
    @NonNull
    public final LinearLayout llDsFeed;
    @NonNull
    public final LinearLayout llDsFriends;
    @NonNull
    public final LinearLayout llQq;
    @NonNull
    public final LinearLayout llQzone;
    @NonNull
    public final LinearLayout llWechat;
    @NonNull
    public final LinearLayout llWechatmoment;
    @NonNull
    public final LinearLayout llWeibo;
    @NonNull
    public final SubsamplingScaleImageView pvPreviewForLongImage;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvTitle;


    /**
     * _localFieldCount is passed straight to ViewDataBinding, and the subclass passes 0. The views
     * are assigned by position, so a caller must pass them in exactly this parameter order.
     */
    public DialogWebImgShareBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivPreview
        , LinearLayout llBottomContainer
        , LinearLayout llDsFeed
        , LinearLayout llDsFriends
        , LinearLayout llQq
        , LinearLayout llQzone
        , LinearLayout llWechat
        , LinearLayout llWechatmoment
        , LinearLayout llWeibo
        , SubsamplingScaleImageView pvPreviewForLongImage
        , TextView tvCancel
        , TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivPreview = ivPreview;
        this.llBottomContainer = llBottomContainer;
        this.llDsFeed = llDsFeed;
        this.llDsFriends = llDsFriends;
        this.llQq = llQq;
        this.llQzone = llQzone;
        this.llWechat = llWechat;
        this.llWechatmoment = llWechatmoment;
        this.llWeibo = llWeibo;
        this.pvPreviewForLongImage = pvPreviewForLongImage;
        this.tvCancel = tvCancel;
        this.tvTitle = tvTitle;
    }

    @Deprecated
    @NonNull
    public static DialogWebImgShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attach, so the returned root is not added to any view
        // group.
        return ViewDataBinding.<DialogWebImgShareBinding>inflateInternal(inflater, R.layout.dialog_web_img_share, null, false, component);
    }
    @NonNull
    public static DialogWebImgShareBinding inflate(@NonNull LayoutInflater inflater) {
        // The parameter type list lets a patch match this exact overload.
        Class[] clsArr = new Class[]{LayoutInflater.class};
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 111392, clsArr, DialogWebImgShareBinding.class);
        // A supported patch's result is cast and returned as is; otherwise the default component
        // is fetched and the deprecated overload inflates the layout.
        return result.isSupported ? (DialogWebImgShareBinding) result.result
                : inflate(inflater, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    @NonNull
    public static DialogWebImgShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Unchecked cast of inflateInternal's result; when root is null, attachToRoot has no
        // effect on inflation.
        return (DialogWebImgShareBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_web_img_share, root, attachToRoot, component);
    }
    @NonNull
    public static DialogWebImgShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean goes into the proxy's argument array as a Byte holding 1 for true and 0 for
        // false.
        Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        Class[] clsArr = new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        // Returns the patch's result when supported; otherwise it delegates with the default
        // component.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, changeQuickRedirect, true, 111391, clsArr, DialogWebImgShareBinding.class);
        return result.isSupported ? (DialogWebImgShareBinding) result.result
                : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }





    /**
     * Wraps an already inflated view instead of creating a new one.
     */
    public static DialogWebImgShareBinding bind(@NonNull View view) {
        Class[] clsArr = new Class[]{View.class};
        // A supported patch decides the returned binding; otherwise the deprecated two-argument
        // bind runs.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 111393, clsArr, DialogWebImgShareBinding.class);
        return result.isSupported ? (DialogWebImgShareBinding) result.result
                : bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogWebImgShareBinding bind(@NonNull View view, @Nullable Object component) {
        // Passes this layout's id to ViewDataBinding.bind so that the binding for
        // dialog_web_img_share is built around view.
        return (DialogWebImgShareBinding)bind(component, view, R.layout.dialog_web_img_share);
    }

}
