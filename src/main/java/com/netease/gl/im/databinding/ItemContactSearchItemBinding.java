/*
 * Holds typed references to the eight views of item_contact_search_item and supplies static
 * factories that build or attach them. The constructor stores views that a subclass has already
 * resolved from the inflated tree. Each undeprecated factory first offers the call to PatchProxy
 * through changeQuickRedirect and returns the redirected binding when the redirect supports it.
 * Otherwise it forwards to a deprecated overload that runs ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind for this layout.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.widget.supportEmojiTextView.EllipsisTextView;
import com.netease.gl.im.R;
import com.netease.gl.service.base.widget.HeadImageView;

// 好友搜索结果item
public abstract class ItemContactSearchItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivAfterName;
    @NonNull
    public final ImageView ivChoose;
    @NonNull
    public final ImageView ivV;
    @NonNull
    public final RelativeLayout llUserHead;
    /**
     * An EllipsisTextView, while tvSecondName is an EmojiAppCompatTextView, so the two fields
     * expose different widget APIs.
     */
    @NonNull
    public final EllipsisTextView tvFirstName;
    @NonNull
    public final EmojiAppCompatTextView tvSecondName;
    @NonNull
    public final HeadImageView userHead;
    @NonNull
    public final View vBottomDivider;
    /**
     * Static, so one value governs the redirect check of every factory in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Assigns each view as passed. The parameter order must match the order in which the subclass
     * reads views from its bindings array.
     */
    public ItemContactSearchItemBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivAfterName,
        ImageView ivChoose, ImageView ivV, RelativeLayout llUserHead, EllipsisTextView tvFirstName,
        EmojiAppCompatTextView tvSecondName, HeadImageView userHead, View vBottomDivider) {
        super(bindingComponent, root, localFieldCount);
        this.ivAfterName = ivAfterName;
        this.ivChoose = ivChoose;
        this.ivV = ivV;
        this.llUserHead = llUserHead;
        this.tvFirstName = tvFirstName;
        this.tvSecondName = tvSecondName;
        this.userHead = userHead;
        this.vBottomDivider = vBottomDivider;
    }

    @NonNull
    public static ItemContactSearchItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // A static call, so the receiver is null. The single LayoutInflater appears in both the
        // argument array and the Class array.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 78057, new Class[]{LayoutInflater.class}, ItemContactSearchItemBinding.class);
        if (result.isSupported) {
            return (ItemContactSearchItemBinding) result.result;
        }
        // Without redirection, inflates with a null parent and no attachment.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemContactSearchItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // attachToRoot is boxed as a Byte 1 or 0 in the argument array, while the type list declares
        // Boolean.TYPE.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 78056, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemContactSearchItemBinding.class);
        if (result.isSupported) {
            return (ItemContactSearchItemBinding) result.result;
        }
        // Reached only when the redirect reports no support for this overload.
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * component goes to inflateInternal as the binding component. The undeprecated overloads supply
     * DataBindingUtil.getDefaultComponent() in its place.
     */
    @Deprecated
    @NonNull
    public static ItemContactSearchItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // Inflates R.layout.item_contact_search_item under viewGroup and casts the binding that
        // inflateInternal creates to this type.
        return (ItemContactSearchItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_contact_search_item, viewGroup, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemContactSearchItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // Uses no parent and attachToRoot false, so the root is returned detached.
        return (ItemContactSearchItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_contact_search_item, null, false, component);
    }

    public static ItemContactSearchItemBinding bind(@NonNull View view) {
        // bind does not inflate; it builds a binding around a view the caller already has.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78058, new Class[]{View.class}, ItemContactSearchItemBinding.class);
        if (result.isSupported) {
            return (ItemContactSearchItemBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemContactSearchItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id passed in tells ViewDataBinding.bind which binding class to build for
        // view.
        return (ItemContactSearchItemBinding) ViewDataBinding.bind(component, view, R.layout.item_contact_search_item);
    }
}
