/*
 * Gives typed access to the check box, sticker image and text, action container and icon, and root
 * ConstraintLayout of the item_sticky_category_manager layout. Each overload without a component
 * first offers the call to PatchProxy and returns the patch's result when isSupported is true.
 * Otherwise it forwards to the component overload with DataBindingUtil.getDefaultComponent(),
 * which passes the layout id to ViewDataBinding.bind or inflateInternal and casts the result. The
 * concrete subclass fills all six final fields through the constructor.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;

public abstract class ItemStickyCategoryManagerBinding extends ViewDataBinding {
    // Robust hotfix hook; a loaded patch may take over the methods below
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final CheckBox cbCheck;
    @NonNull
    public final ImageView ivAction;
    @NonNull
    public final ImageView ivSticker;
    @NonNull
    public final FrameLayout layoutAction;
    /**
     * The layout's top-level ConstraintLayout; the concrete subclass passes the same view here as
     * _root.
     */
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final TextView tvSticker;

    /**
     * The six views are assigned by position, so callers must keep this order: check box, action
     * icon, sticker image, action layout, root, sticker text.
     */
    public ItemStickyCategoryManagerBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox cbCheck, ImageView ivAction, ImageView ivSticker, FrameLayout layoutAction, ConstraintLayout root, TextView tvSticker) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cbCheck = cbCheck;
        this.ivAction = ivAction;
        this.ivSticker = ivSticker;
        this.layoutAction = layoutAction;
        this.root = root;
        this.tvSticker = tvSticker;
    }
    public static ItemStickyCategoryManagerBinding bind(@NonNull View view) {
        // A static call, as the null receiver and true flag show; when a patch handles it,
        // isSupported is true and the patched binding is returned.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78274,
                new Class[]{View.class}, ItemStickyCategoryManagerBinding.class);
        if (result.isSupported) {
            return (ItemStickyCategoryManagerBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemStickyCategoryManagerBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for a view inflated from item_sticky_category_manager, since the
        // layout id picks the binding class.
        return (ItemStickyCategoryManagerBinding)bind(component, view, R.layout.item_sticky_category_manager);
    }
    @NonNull
    public static ItemStickyCategoryManagerBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78273,
                new Class[]{LayoutInflater.class}, ItemStickyCategoryManagerBinding.class);
        if (result.isSupported) {
            return (ItemStickyCategoryManagerBinding) result.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemStickyCategoryManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is carried as a Byte of 1 or 0 in the argument array, with boolean.class in
        // the Class array so a patch matches this overload.
        PatchProxyResult result = PatchProxy.proxy(
                new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null,
                changeQuickRedirect, true, 78272,
                new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemStickyCategoryManagerBinding.class);
        if (result.isSupported) {
            return (ItemStickyCategoryManagerBinding) result.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemStickyCategoryManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemStickyCategoryManagerBinding)inflateInternal(inflater, R.layout.item_sticky_category_manager, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemStickyCategoryManagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root and attachToRoot false inflate the view detached; attaching it to a parent
        // is left to the caller.
        return (ItemStickyCategoryManagerBinding)inflateInternal(inflater, R.layout.item_sticky_category_manager, null, false, component);
    }
}
