/*
 * Holds typed references to the three child views of the item_u5_map_unknown_tips layout, an
 * avatar image and two text views, and offers static factories that either inflate that layout or
 * wrap a view already inflated from it. Each public factory first asks the Robust PatchProxy hook
 * whether a patch should answer. If no patch answers, it falls through to the deprecated overload
 * that takes the default binding component, and that overload calls ViewDataBinding to do the
 * inflation or lookup. ItemU5MapUnknownTipsBindingImpl supplies the views to the constructor, and
 * callers then read the fields.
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

public abstract class ItemU5MapUnknownTipsBinding extends ViewDataBinding {
    /**
     * Patch hook shared by every static factory in this class; while it stays null,
     * PatchProxy.proxy reports isSupported as false and each method takes its normal path.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final TextView tvComment;

    @NonNull
    public final TextView tvTime;

    /**
     * Stores the views in the order the subclass passes them; the fields are final, so they stay
     * fixed for the life of the binding.
     */
    public ItemU5MapUnknownTipsBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivAvatar, TextView tvComment, TextView tvTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAvatar = ivAvatar;
        this.tvComment = tvComment;
        this.tvTime = tvTime;
    }

    @NonNull
    public static ItemU5MapUnknownTipsBinding inflate(@NonNull LayoutInflater inflater) {
        // Unpatched path: it delegates to the deprecated two-argument overload with the default
        // component, which means no parent and no attaching.
        PatchProxyResult redirectParams = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78357, new Class[]{LayoutInflater.class}, ItemU5MapUnknownTipsBinding.class);
        return redirectParams.isSupported ? (ItemU5MapUnknownTipsBinding) redirectParams.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemU5MapUnknownTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // The boolean is boxed as a Byte holding 1 or 0 for the argument array, while the
        // signature array still records it as Boolean.TYPE.
        PatchProxyResult redirectParams = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 78356, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemU5MapUnknownTipsBinding.class);
        return redirectParams.isSupported ? (ItemU5MapUnknownTipsBinding) redirectParams.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemU5MapUnknownTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout, attaching it to root only when attachToRoot is
        // true, and returns the binding created for it, cast to this type.
        return (ItemU5MapUnknownTipsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_u5_map_unknown_tips, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ItemU5MapUnknownTipsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Same as the four-argument form with a null parent and attachToRoot set to false, so the
        // returned root view has no parent and gets no layout params from one.
        return (ItemU5MapUnknownTipsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_u5_map_unknown_tips, null, false, component);
    }

    public static ItemU5MapUnknownTipsBinding bind(@NonNull View view) {
        // Wraps an existing view hierarchy instead of inflating; the view is expected to be the
        // root of an item_u5_map_unknown_tips inflation.
        PatchProxyResult redirectParams = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78358, new Class[]{View.class}, ItemU5MapUnknownTipsBinding.class);
        return redirectParams.isSupported ? (ItemU5MapUnknownTipsBinding) redirectParams.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemU5MapUnknownTipsBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind looks up or creates the binding for the view against this layout
        // id, and the cast expects it to be of this type.
        return (ItemU5MapUnknownTipsBinding) ViewDataBinding.bind(component, view, R.layout.item_u5_map_unknown_tips);
    }

}
