/*
 * Typed view holder for the item_recommend_user_new layout, which holds seven final views: four
 * ImageViews, an EllipsisTextView, a TextView and a plain View. The non-deprecated inflate and
 * bind factories give PatchProxy.proxy the first chance to return a result. When it does not, they
 * add DataBindingUtil's default component and call a deprecated overload that inflates or binds
 * with this layout's id through ViewDataBinding. The binding returned is cast to this abstract
 * type.
 */
package com.netease.gl.compfeed.databinding;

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
import com.netease.gl.compfeed.R;
import com.netease.gl.glbase.ui.widget.supportEmojiTextView.EllipsisTextView;

public abstract class ItemRecommendUserNewBinding extends ViewDataBinding {
    /**
     * Read into a local by each proxied factory and passed to PatchProxy.proxy along with the
     * arguments and their types.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The views are final and assigned only in the constructor, so they stay tied to the view tree
     * they were mapped from.
     */
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final ImageView ivCheckbox;
    @NonNull
    public final ImageView ivUserIcon;
    @NonNull
    public final ImageView tvGender;
    @NonNull
    public final EllipsisTextView tvRecommendReason;
    @NonNull
    public final TextView tvUsername;
    @NonNull
    public final View vClickUser;

    /**
     * Stores each view exactly as passed and hands the component, root view and local field count
     * to ViewDataBinding; the caller must pass them in this parameter order, since several share
     * the ImageView type.
     */
    public ItemRecommendUserNewBinding(Object bindingComponent, View view, int localFieldCount, ImageView ivAvatar, ImageView ivCheckbox, ImageView ivUserIcon, ImageView tvGender, EllipsisTextView tvRecommendReason, TextView tvUsername, View vClickUser) {
        super(bindingComponent, view, localFieldCount);
        this.ivAvatar = ivAvatar;
        this.ivCheckbox = ivCheckbox;
        this.ivUserIcon = ivUserIcon;
        this.tvGender = tvGender;
        this.tvRecommendReason = tvRecommendReason;
        this.tvUsername = tvUsername;
        this.vClickUser = vClickUser;
    }

    /**
     * If the proxy result reports isSupported, it is cast and returned without inflating;
     * otherwise the default component is added and the unattached overload runs.
     */
    @NonNull
    public static ItemRecommendUserNewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = {LayoutInflater.class};
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater}, null, redirect, true, 30455, paramTypes, ItemRecommendUserNewBinding.class);
        if (result.isSupported) {
            return (ItemRecommendUserNewBinding) result.result;
        }
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Lets the caller choose a parent, which may be null, and whether to attach to it, with the
     * same proxy check first.
     */
    @NonNull
    public static ItemRecommendUserNewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // Sent to the proxy as a Byte of 1 or 0 rather than as a Boolean.
        Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, attachFlag}, null, redirect, true, 30454, paramTypes, ItemRecommendUserNewBinding.class);
        if (result.isSupported) {
            return (ItemRecommendUserNewBinding) result.result;
        }
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Does the inflation through inflateInternal with this layout id fixed; the cast relies on the
     * returned binding matching that layout.
     */
    @Deprecated
    @NonNull
    public static ItemRecommendUserNewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        return (ItemRecommendUserNewBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_recommend_user_new, viewGroup, attachToRoot, component);
    }

    /**
     * Uses a null parent and attachToRoot false, so the view comes back detached.
     */
    @Deprecated
    @NonNull
    public static ItemRecommendUserNewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        return (ItemRecommendUserNewBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_recommend_user_new, null, false, component);
    }

    /**
     * Builds a binding over an existing view from this layout instead of inflating; the proxy is
     * checked first.
     */
    public static ItemRecommendUserNewBinding bind(@NonNull View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = {View.class};
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, redirect, true, 30456, paramTypes, ItemRecommendUserNewBinding.class);
        if (result.isSupported) {
            return (ItemRecommendUserNewBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The layout id lets ViewDataBinding.bind create the binding that matches this layout for the
     * view.
     */
    @Deprecated
    public static ItemRecommendUserNewBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemRecommendUserNewBinding) ViewDataBinding.bind(component, view, R.layout.item_recommend_user_new);
    }
}
