/*
 * Gives typed access to the icon, name text and root LinearLayout of the
 * item_sticker_details_sticker layout. Each overload without a component first offers the call to
 * PatchProxy and returns the patched result when isSupported is true; otherwise it forwards to the
 * component overload with DataBindingUtil.getDefaultComponent(). The component overloads pass the
 * layout id to ViewDataBinding.bind or inflateInternal and cast the result to this type. The
 * concrete subclass supplies the three views through the constructor in parameter order.
 */
package com.netease.gl.im.databinding;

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
import com.netease.gl.im.R;

public abstract class ItemStickerDetailsStickerBinding extends ViewDataBinding {
    // Robust hotfix hook; a loaded patch may take over the methods below
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ImageView ivStickerIcon;
    /**
     * Holds the layout's top-level LinearLayout; the concrete subclass passes the same view here
     * that it passes as _root.
     */
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final TextView tvStickerName;

    /**
     * The three views are assigned by position, so a subclass must pass them in exactly this
     * order: icon, root, name.
     */
    public ItemStickerDetailsStickerBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivStickerIcon, LinearLayout root, TextView tvStickerName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivStickerIcon = ivStickerIcon;
        this.root = root;
        this.tvStickerName = tvStickerName;
    }
    public static ItemStickerDetailsStickerBinding bind(@NonNull View view) {
        // The null receiver and true flag describe a static call; a handling patch makes
        // isSupported true and its result is returned instead of binding normally.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78270,
                new Class[]{View.class}, ItemStickerDetailsStickerBinding.class);
        if (result.isSupported) {
            return (ItemStickerDetailsStickerBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemStickerDetailsStickerBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from item_sticker_details_sticker, because the
        // layout id selects which binding class bind builds.
        return (ItemStickerDetailsStickerBinding)bind(component, view, R.layout.item_sticker_details_sticker);
    }
    @NonNull
    public static ItemStickerDetailsStickerBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78269,
                new Class[]{LayoutInflater.class}, ItemStickerDetailsStickerBinding.class);
        if (result.isSupported) {
            return (ItemStickerDetailsStickerBinding) result.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemStickerDetailsStickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is boxed as a Byte of 1 or 0 for the argument array, while boolean.class in
        // the Class array keeps the signature a patch matches on.
        PatchProxyResult result = PatchProxy.proxy(
                new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null,
                changeQuickRedirect, true, 78268,
                new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemStickerDetailsStickerBinding.class);
        if (result.isSupported) {
            return (ItemStickerDetailsStickerBinding) result.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemStickerDetailsStickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemStickerDetailsStickerBinding)inflateInternal(inflater, R.layout.item_sticker_details_sticker, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemStickerDetailsStickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root with attachToRoot false leaves the inflated view detached; the caller must
        // add it to a parent.
        return (ItemStickerDetailsStickerBinding)inflateInternal(inflater, R.layout.item_sticker_details_sticker, null, false, component);
    }
}
