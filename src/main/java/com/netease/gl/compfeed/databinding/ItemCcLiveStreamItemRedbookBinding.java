/*
 * Declares the abstract view holder for the item_cc_live_stream_item_redbook layout, with six
 * public final view fields that the constructor sets once. The static bind and inflate factories
 * resolve DataBindingUtil's default component and hand off to ViewDataBinding.bind or
 * inflateInternal with this layout's id, casting the binding that comes back. Before that, the
 * three non-deprecated factories ask PatchProxy.proxy through changeQuickRedirect whether a
 * replacement applies. When the result reports isSupported, they return its value and skip their
 * own body.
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

public abstract class ItemCcLiveStreamItemRedbookBinding extends ViewDataBinding {
    /**
     * Passed into every PatchProxy.proxy call in this class together with the argument array, a
     * null receiver, a true flag and the expected return class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ImageView ivCover;
    @NonNull
    public final ImageView ivHot;
    @NonNull
    public final TextView tvHot;
    @NonNull
    public final TextView tvLabel;
    @NonNull
    public final TextView tvNick;
    @NonNull
    public final TextView tvTitle;

    /**
     * Called by a subclass with the views already located; the view arguments come in alphabetical
     * order of the field names, while the concrete subclass's id table lists them in a different
     * order, so the subclass must map slots to parameters carefully.
     */
    public ItemCcLiveStreamItemRedbookBinding(Object bindingComponent, View view, int localFieldCount, ImageView ivCover, ImageView ivHot, TextView tvHot, TextView tvLabel, TextView tvNick, TextView tvTitle) {
        super(bindingComponent, view, localFieldCount);
        this.ivCover = ivCover;
        this.ivHot = ivHot;
        this.tvHot = tvHot;
        this.tvLabel = tvLabel;
        this.tvNick = tvNick;
        this.tvTitle = tvTitle;
    }

    /**
     * Binds a view that is already inflated: a supported PatchProxy result is cast and returned as
     * is, otherwise the two-argument overload runs with the default component.
     */
    public static ItemCcLiveStreamItemRedbookBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29827, new Class[]{View.class}, ItemCcLiveStreamItemRedbookBinding.class);
        if (result.isSupported) {
            return (ItemCcLiveStreamItemRedbookBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemCcLiveStreamItemRedbookBinding bind(@NonNull View view, @Nullable Object component) {
        // Hands the caller's component, which may be null, and this layout's resource id to
        // ViewDataBinding.bind, then casts the binding it returns down to this type.
        return (ItemCcLiveStreamItemRedbookBinding) ViewDataBinding.bind(component, view, R.layout.item_cc_live_stream_item_redbook);
    }

    @NonNull
    public static ItemCcLiveStreamItemRedbookBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent given, this path ends in the two-argument overload, which inflates with a
        // null parent and attachToRoot false.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 29826, new Class[]{LayoutInflater.class}, ItemCcLiveStreamItemRedbookBinding.class);
        if (result.isSupported) {
            return (ItemCcLiveStreamItemRedbookBinding) result.result;
        }
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCcLiveStreamItemRedbookBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // A primitive boolean cannot sit in the Object array, so attachToRoot travels as a Byte of
        // 1 or 0, while the Class array still declares Boolean.TYPE to match the method signature.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToRoot ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 29825, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemCcLiveStreamItemRedbookBinding.class);
        if (result.isSupported) {
            return (ItemCcLiveStreamItemRedbookBinding) result.result;
        }
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemCcLiveStreamItemRedbookBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the root is attached to viewGroup. With a null viewGroup, the root's
        // layout_ attributes produce no LayoutParams.
        return (ItemCcLiveStreamItemRedbookBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_cc_live_stream_item_redbook, viewGroup, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemCcLiveStreamItemRedbookBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // The parent is fixed to null and attachToRoot to false, so the root comes back with no
        // parent and the caller must add it to one before it shows.
        return (ItemCcLiveStreamItemRedbookBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_cc_live_stream_item_redbook, null, false, component);
    }
}
