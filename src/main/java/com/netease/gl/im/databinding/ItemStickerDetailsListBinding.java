/*
 * Gives typed access to the RecyclerView inside the item_sticker_details_list layout through the
 * androidx data-binding base class. Each entry point that takes no component first offers the call
 * to PatchProxy and returns the patch's result when isSupported is true. Otherwise it delegates to
 * the matching overload with DataBindingUtil.getDefaultComponent(). The component overloads hand
 * the layout id to ViewDataBinding.bind or inflateInternal and cast what comes back to this type.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;

public abstract class ItemStickerDetailsListBinding extends ViewDataBinding {
    // Robust hotfix hook; a loaded patch may take over the methods below
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Final and assigned once in the constructor, so it refers to the same view for the whole life
     * of the binding.
     */
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * _localFieldCount goes straight to ViewDataBinding; the concrete subclass passes 0 because
     * this layout observes no fields.
     */
    public ItemStickerDetailsListBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
    public static ItemStickerDetailsListBinding bind(@NonNull View view) {
        // The null receiver and true flag describe a static call; only when a patch handles it
        // does isSupported come back true and its result replace the normal path below.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78266,
                new Class[]{View.class}, ItemStickerDetailsListBinding.class);
        if (result.isSupported) {
            return (ItemStickerDetailsListBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemStickerDetailsListBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only if the view was inflated from item_sticker_details_list, since the
        // layout id decides which binding class bind produces.
        return (ItemStickerDetailsListBinding)bind(component, view, R.layout.item_sticker_details_list);
    }
    @NonNull
    public static ItemStickerDetailsListBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78265,
                new Class[]{LayoutInflater.class}, ItemStickerDetailsListBinding.class);
        if (result.isSupported) {
            return (ItemStickerDetailsListBinding) result.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemStickerDetailsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean travels as a Byte of 1 or 0 in the argument array, while the Class array
        // still names boolean.class so a patch can match this exact signature.
        PatchProxyResult result = PatchProxy.proxy(
                new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null,
                changeQuickRedirect, true, 78264,
                new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemStickerDetailsListBinding.class);
        if (result.isSupported) {
            return (ItemStickerDetailsListBinding) result.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemStickerDetailsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemStickerDetailsListBinding)inflateInternal(inflater, R.layout.item_sticker_details_list, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemStickerDetailsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root with attachToRoot false inflates the view detached, so the caller must add
        // binding.getRoot() to a parent itself.
        return (ItemStickerDetailsListBinding)inflateInternal(inflater, R.layout.item_sticker_details_list, null, false, component);
    }
}
