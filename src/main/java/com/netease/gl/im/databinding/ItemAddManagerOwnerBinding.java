/*
 * Gives typed access to the views of the item_add_manager_owner layout and creates that binding by
 * inflation or by attaching to an existing view. Each public factory first hands its arguments to
 * PatchProxy via the static changeQuickRedirect field and returns the patched result when
 * isSupported is set. Otherwise it delegates to a deprecated overload with an explicit component,
 * which asks the data binding library to build the concrete binding for the layout id. The library
 * then supplies the six views through the constructor.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.netease.gl.service.base.widget.HeadImageView;

public abstract class ItemAddManagerOwnerBinding extends ViewDataBinding {
    /**
     * Patch hook consulted by the PatchProxy calls below; with no patch installed, each method
     * keeps its own behaviour.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final HeadImageView avatar;
    @NonNull
    public final FrameLayout frameLayoutHead;
    @NonNull
    public final ImageView imageViewOwner;
    @NonNull
    public final ImageView ivAfterName;
    @NonNull
    public final ImageView ivIconV;
    @NonNull
    public final TextView tvName;

    /**
     * imageViewOwner, ivAfterName and ivIconV share the ImageView type, so their order matters: a
     * swapped argument still compiles but binds the wrong view.
     */
    public ItemAddManagerOwnerBinding(Object _bindingComponent, View _root, int _localFieldCount,
        HeadImageView avatar, FrameLayout frameLayoutHead, ImageView imageViewOwner, ImageView ivAfterName,
        ImageView ivIconV, TextView tvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.frameLayoutHead = frameLayoutHead;
        this.imageViewOwner = imageViewOwner;
        this.ivAfterName = ivAfterName;
        this.ivIconV = ivIconV;
        this.tvName = tvName;
    }

    @NonNull
    public static ItemAddManagerOwnerBinding inflate(@NonNull LayoutInflater inflater) {
        // Static call: the receiver is null and the static flag is true, and the Class array
        // matches the one LayoutInflater parameter.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 77954,
            new Class[]{LayoutInflater.class}, ItemAddManagerOwnerBinding.class);
        if (result.isSupported) {
            return (ItemAddManagerOwnerBinding) result.result;
        }
        // Without a patch, this falls through with DataBindingUtil's default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAddManagerOwnerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // Robust passes boolean arguments boxed as a Byte
        Byte attachFlag = Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0);
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, changeQuickRedirect,
            true, 77953, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
            ItemAddManagerOwnerBinding.class);
        if (result.isSupported) {
            return (ItemAddManagerOwnerBinding) result.result;
        }
        // With attachToRoot true, the inflated view is added to root. A non-null root with
        // attachToRoot false only lends layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemAddManagerOwnerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates item_add_manager_owner and returns the binding created for that
        // layout id.
        return ViewDataBinding.<ItemAddManagerOwnerBinding>inflateInternal(inflater, R.layout.item_add_manager_owner, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ItemAddManagerOwnerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the returned root is detached and the caller must add it
        // somewhere.
        return ViewDataBinding.<ItemAddManagerOwnerBinding>inflateInternal(inflater, R.layout.item_add_manager_owner, null, false, component);
    }

    public static ItemAddManagerOwnerBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 77955,
            new Class[]{View.class}, ItemAddManagerOwnerBinding.class);
        if (result.isSupported) {
            return (ItemAddManagerOwnerBinding) result.result;
        }
        // Expects a view inflated from item_add_manager_owner, since that layout id selects the
        // binding built below.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemAddManagerOwnerBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemAddManagerOwnerBinding)bind(component, view, R.layout.item_add_manager_owner);
    }
}
