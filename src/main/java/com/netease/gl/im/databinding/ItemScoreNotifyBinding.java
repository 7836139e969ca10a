/*
 * Typed binding for layout item_score_notify. It exposes eight views: three ImageViews, a
 * RoundedImageView, two TextViews, a MiddleEllipsizeTextView and a plain View. Views come in
 * through the constructor and are fixed in final fields. The static factories either wrap an
 * existing view or inflate the layout, and each resolves the concrete instance through
 * ViewDataBinding.bind or inflateInternal. Each public non-deprecated factory first calls
 * PatchProxy.proxy and returns the proxy's result when isSupported is true. Otherwise it forwards
 * to a deprecated overload with DataBindingUtil.getDefaultComponent().
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;

public abstract class ItemScoreNotifyBinding extends ViewDataBinding {

    /**
     * Passed to every PatchProxy.proxy call in this class, each made from a static method with a
     * null target.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final ImageView ivComment;
    @NonNull
    public final ImageView ivLike;
    @NonNull
    public final com.netease.gl.service.base.roundedimageview.RoundedImageView ivScore;
    @NonNull
    public final TextView tvComment;
    @NonNull
    public final TextView tvTime;
    /**
     * Typed as MiddleEllipsizeTextView rather than TextView, so callers get that class's own
     * methods without a cast.
     */
    @NonNull
    public final com.netease.gl.service.base.ui.widget.MiddleEllipsizeTextView tvTitle;
    @NonNull
    public final View vDivider;

    /**
     * The superclass receives the local field count; the fields below are assigned in the same
     * order as the parameters, so a subclass must supply the views in this exact order.
     */
    public ItemScoreNotifyBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivAvatar, ImageView ivComment, ImageView ivLike, com.netease.gl.service.base.roundedimageview.RoundedImageView ivScore, TextView tvComment, TextView tvTime, com.netease.gl.service.base.ui.widget.MiddleEllipsizeTextView tvTitle, View vDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAvatar = ivAvatar;
        this.ivComment = ivComment;
        this.ivLike = ivLike;
        this.ivScore = ivScore;
        this.tvComment = tvComment;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
        this.vDivider = vDivider;
    }

    /**
     * Wraps an already inflated view; the cast assumes it came from item_score_notify.
     */
    public static ItemScoreNotifyBinding bind(@NonNull View view) {
        PatchProxyResult proxyResult = PatchProxy.proxy(
                new Object[]{view}, null, changeQuickRedirect, true, 78214, new Class[]{View.class}, ItemScoreNotifyBinding.class);
        if (proxyResult.isSupported) {
            return (ItemScoreNotifyBinding)proxyResult.result;
        } else {
            // The default component is used here; it stays null unless the app has set one.
            return bind(view, DataBindingUtil.getDefaultComponent());
        }
    }

    @Deprecated
    public static ItemScoreNotifyBinding bind(@NonNull View view, @Nullable Object component) {
        // The unchecked cast fails with ClassCastException if the library returns a binding of
        // another class.
        return (ItemScoreNotifyBinding)bind(component, view, R.layout.item_score_notify);
    }

    @NonNull
    public static ItemScoreNotifyBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxyResult = PatchProxy.proxy(
                new Object[]{inflater}, null, changeQuickRedirect, true, 78213, new Class[]{LayoutInflater.class}, ItemScoreNotifyBinding.class);
        if (proxyResult.isSupported) {
            return (ItemScoreNotifyBinding)proxyResult.result;
        } else {
            // Calls the overload that passes a null parent and false.
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
        }
    }

    @NonNull
    public static ItemScoreNotifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Boxing the flag as a Byte of 1 or 0 lets it travel in the proxy's Object[] while
        // boolean.class describes the real parameter type.
        Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        PatchProxyResult proxyResult = PatchProxy.proxy(
                new Object[]{inflater, root, attachFlag}, null, changeQuickRedirect, true, 78212, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemScoreNotifyBinding.class);
        if (proxyResult.isSupported) {
            return (ItemScoreNotifyBinding)proxyResult.result;
        } else {
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }
    }

    @Deprecated
    @NonNull
    public static ItemScoreNotifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true and a non-null root, the inflated view is added to root as part
        // of inflation.
        return (ItemScoreNotifyBinding)inflateInternal(inflater, R.layout.item_score_notify, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemScoreNotifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent means the returned root has no layout params from a container until it is
        // added to one.
        return (ItemScoreNotifyBinding)inflateInternal(inflater, R.layout.item_score_notify, (ViewGroup)null, false, component);
    }
}
