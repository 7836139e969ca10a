/*
 * Binds or inflates the item_block_new_game_booking_nore_more layout. The binding exposes no
 * views, only the root through getRoot. Each public factory that takes no component first lets
 * PatchProxy answer the call. Otherwise it falls through to the deprecated overload with
 * DataBindingUtil's default component. That overload calls ViewDataBinding.bind or inflateInternal
 * with this layout's id and casts the result.
 */
package com.netease.gl.compfeed.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.game.R;

/**
 * Declares no view fields, because the layout has no views mapped by id for this binding.
 */
public abstract class ItemBlockNewGameBookingNoreMoreBinding extends ViewDataBinding {

    /**
     * Static patch slot consulted by each factory; this class does not assign it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Only forwards to ViewDataBinding; the Impl passes 0 local fields.
     */
    public ItemBlockNewGameBookingNoreMoreBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public static ItemBlockNewGameBookingNoreMoreBinding bind(@NonNull View view) {
        ChangeQuickRedirect changeQuickRedirect = ItemBlockNewGameBookingNoreMoreBinding.changeQuickRedirect;
        Class[] argTypes = new Class[] {View.class};
        // Hot-fix hook: an installed patch may supply the result instead
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 55025, argTypes, ItemBlockNewGameBookingNoreMoreBinding.class);
        // Without a patch, binds through the deprecated overload, whose component may be null.
        return proxyResult.isSupported ? (ItemBlockNewGameBookingNoreMoreBinding)proxyResult.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemBlockNewGameBookingNoreMoreBinding bind(@NonNull View view, @Nullable Object component) {
        // Supplies this layout's id so the binding from ViewDataBinding.bind can be cast to this
        // type.
        return (ItemBlockNewGameBookingNoreMoreBinding)bind(component, view, R.layout.item_block_new_game_booking_nore_more);
    }

    @NonNull
    public static ItemBlockNewGameBookingNoreMoreBinding inflate(@NonNull LayoutInflater inflater) {
        ChangeQuickRedirect changeQuickRedirect = ItemBlockNewGameBookingNoreMoreBinding.changeQuickRedirect;
        Class[] argTypes = new Class[] {LayoutInflater.class};
        // Hot-fix hook: an installed patch may supply the result instead
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 55024, argTypes, ItemBlockNewGameBookingNoreMoreBinding.class);
        // Without a patch, inflates with no parent and detached, through the two-argument
        // overload.
        return proxyResult.isSupported ? (ItemBlockNewGameBookingNoreMoreBinding)proxyResult.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemBlockNewGameBookingNoreMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean argument is handed to the patch proxy boxed as a Byte
        Byte attachToRootArg = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        ChangeQuickRedirect changeQuickRedirect = ItemBlockNewGameBookingNoreMoreBinding.changeQuickRedirect;
        // Boolean.TYPE describes the primitive parameter, while the value goes to the proxy boxed.
        Class[] argTypes = new Class[] {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, attachToRootArg}, null, changeQuickRedirect, true, 55023, argTypes, ItemBlockNewGameBookingNoreMoreBinding.class);
        // The fallback passes root and attachToRoot through unchanged, adding only the default
        // component.
        return proxyResult.isSupported ? (ItemBlockNewGameBookingNoreMoreBinding)proxyResult.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemBlockNewGameBookingNoreMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates into root, attaching only if attachToRoot is true, and returns the binding for
        // the inflated root.
        return (ItemBlockNewGameBookingNoreMoreBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_block_new_game_booking_nore_more, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemBlockNewGameBookingNoreMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent, the root element's XML layout params are not applied by the
        // inflater.
        return (ItemBlockNewGameBookingNoreMoreBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_block_new_game_booking_nore_more, (ViewGroup)null, false, component);
    }
}
