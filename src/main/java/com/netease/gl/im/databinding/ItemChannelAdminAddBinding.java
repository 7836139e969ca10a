/*
 * Declares the binding type for the channel admin add row, which exposes its add icon as a final
 * field, and provides static ways to obtain an instance from the item_channel_admin_add layout.
 * Each non-deprecated factory first asks PatchProxy whether a patch handles the call and, if so,
 * returns the patch's result. Otherwise it forwards to the matching deprecated overload with
 * DataBindingUtil's default component. The deprecated overloads do the work through
 * ViewDataBinding.inflateInternal or the base bind with this layout's id, and cast the result to
 * this type.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;

public abstract class ItemChannelAdminAddBinding extends ViewDataBinding {
    /**
     * A patch redirect consulted by every non-deprecated factory through PatchProxy before its own
     * body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final ImageView ivAdd;

    /**
     * The subclass supplies the local field count and the view found in the inflated layout. ivAdd
     * is final, so it is fixed for the binding's lifetime.
     */
    public ItemChannelAdminAddBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivAdd) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivAdd = ivAdd;
    }

    @NonNull
    @Deprecated
    public static ItemChannelAdminAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the inflated layout is added to root. A null root yields a
        // detached view.
        return (ItemChannelAdminAddBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_channel_admin_add, root, attachToRoot, component);
    }

    @NonNull
    public static ItemChannelAdminAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The flag travels to the patch lookup as a Byte of 1 or 0, alongside the declared
        // parameter types.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 77980,
                new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemChannelAdminAddBinding.class);
        if (result.isSupported) {
            return (ItemChannelAdminAddBinding) result.result;
        }
        // Reached only when no patch claimed the call. The default component fills the component
        // argument.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemChannelAdminAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent with attachToRoot false, so the returned root view is detached and
        // the caller must add it to a container.
        return (ItemChannelAdminAddBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_channel_admin_add, null, false, component);
    }

    @NonNull
    public static ItemChannelAdminAddBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 77981,
                new Class[]{LayoutInflater.class}, ItemChannelAdminAddBinding.class);
        if (result.isSupported) {
            return (ItemChannelAdminAddBinding) result.result;
        }
        // Falls through to the component overload when the patch lookup does not handle the call.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemChannelAdminAddBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 77982,
                new Class[]{View.class}, ItemChannelAdminAddBinding.class);
        if (result.isSupported) {
            return (ItemChannelAdminAddBinding) result.result;
        }
        // Uses the default component when no patch answers.
        return bind(view, DataBindingUtil.getDefaultComponent());

    }

    @Deprecated
    public static ItemChannelAdminAddBinding bind(@NonNull View view, @Nullable Object component) {
        // Delegates to the base bind with this layout's id and casts the result, so the view must
        // be the root of an item_channel_admin_add layout for the cast to hold.
        return (ItemChannelAdminAddBinding)bind(component, view, R.layout.item_channel_admin_add);
    }

}
