/*
 * Typed binding for layout item_score_fission_notify. It holds seven views: two ImageViews, a
 * RoundedImageView, three TextViews and a plain View. The static bind and inflate methods resolve
 * an instance through ViewDataBinding.bind or inflateInternal, always with this layout id. Each
 * public non-deprecated entry first offers the call to PatchProxy.proxy. If the proxy's result
 * isSupported, that result is cast and returned; otherwise the call is forwarded with the default
 * binding component. The deprecated overloads take the component as a plain Object and do no proxy
 * check.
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

public abstract class ItemScoreFissionNotifyBinding extends ViewDataBinding {

    /**
     * Static because all proxy calls in this class come from static factories, where no instance
     * exists.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final ImageView ivLogo;
    @NonNull
    public final com.netease.gl.service.base.roundedimageview.RoundedImageView ivScore;
    @NonNull
    public final TextView tvComment;
    @NonNull
    public final TextView tvLogoTitle;
    @NonNull
    public final TextView tvTime;
    /**
     * Declared as a plain View, so callers can only use generic View methods on it without a cast.
     */
    @NonNull
    public final View vDivider;

    /**
     * The parameter order here fixes the order in which a subclass must pass the views. A
     * mismatched order would fail the casts in the subclass, or assign the wrong view to a field
     * of the same type.
     */
    public ItemScoreFissionNotifyBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivAvatar, ImageView ivLogo, com.netease.gl.service.base.roundedimageview.RoundedImageView ivScore, TextView tvComment, TextView tvLogoTitle, TextView tvTime, View vDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAvatar = ivAvatar;
        this.ivLogo = ivLogo;
        this.ivScore = ivScore;
        this.tvComment = tvComment;
        this.tvLogoTitle = tvLogoTitle;
        this.tvTime = tvTime;
        this.vDivider = vDivider;
    }

    /**
     * Expects a view inflated from item_score_fission_notify, because the result is cast to this
     * type.
     */
    public static ItemScoreFissionNotifyBinding bind(@NonNull View view) {
        PatchProxyResult proxyResult = PatchProxy.proxy(
                new Object[]{view}, null, changeQuickRedirect, true, 78210, new Class[]{View.class}, ItemScoreFissionNotifyBinding.class);
        if (proxyResult.isSupported) {
            return (ItemScoreFissionNotifyBinding)proxyResult.result;
        } else {
            // Any non-null component set on DataBindingUtil is passed to the binding; otherwise
            // null is used.
            return bind(view, DataBindingUtil.getDefaultComponent());
        }
    }

    @Deprecated
    public static ItemScoreFissionNotifyBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind looks up the concrete binding for the layout id, and the cast
        // narrows it to this abstract type.
        return (ItemScoreFissionNotifyBinding)bind(component, view, R.layout.item_score_fission_notify);
    }

    @NonNull
    public static ItemScoreFissionNotifyBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxyResult = PatchProxy.proxy(
                new Object[]{inflater}, null, changeQuickRedirect, true, 78209, new Class[]{LayoutInflater.class}, ItemScoreFissionNotifyBinding.class);
        if (proxyResult.isSupported) {
            return (ItemScoreFissionNotifyBinding)proxyResult.result;
        } else {
            // Delegates to the two-argument overload, which inflates with a null parent.
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
        }
    }

    @NonNull
    public static ItemScoreFissionNotifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The flag is boxed into a Byte of 1 or 0 because the proxy takes its arguments as an
        // Object[].
        Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        PatchProxyResult proxyResult = PatchProxy.proxy(
                new Object[]{inflater, root, attachFlag}, null, changeQuickRedirect, true, 78208, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemScoreFissionNotifyBinding.class);
        if (proxyResult.isSupported) {
            return (ItemScoreFissionNotifyBinding)proxyResult.result;
        } else {
            // Keeps root and attachToRoot unchanged, so the LayoutInflater attach rules apply as
            // the caller asked.
            return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
        }
    }

    @Deprecated
    @NonNull
    public static ItemScoreFissionNotifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout through the component and returns the binding for
        // its root.
        return (ItemScoreFissionNotifyBinding)inflateInternal(inflater, R.layout.item_score_fission_notify, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemScoreFissionNotifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The null parent and false mean the caller must attach the returned root view itself.
        return (ItemScoreFissionNotifyBinding)inflateInternal(inflater, R.layout.item_score_fission_notify, (ViewGroup)null, false, component);
    }
}
