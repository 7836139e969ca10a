/*
 * Binds or inflates the item_block_new_game_booking layout and exposes its header view and its
 * ViewPagerFixed as final fields. Each public factory that takes no component first hands its
 * arguments to PatchProxy. Only when the proxy result is not supported does it fall through to the
 * deprecated overload with DataBindingUtil's default component. Those overloads call
 * ViewDataBinding.bind or inflateInternal with this layout's id and cast the returned binding to
 * this type.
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
import com.netease.gl.servicemedia.imagepicker.ui.view.ViewPagerFixed;

/**
 * Holds only view references; the dirty-flag handling and executeBindings live in
 * ItemBlockNewGameBookingBindingImpl.
 */
public abstract class ItemBlockNewGameBookingBinding extends ViewDataBinding {

    /**
     * Static patch slot that each factory reads and hands to PatchProxy; nothing in this class
     * assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final View blockHeader;
    @NonNull
    public final ViewPagerFixed viewPager;

    /**
     * localFieldCount goes straight to ViewDataBinding; ItemBlockNewGameBookingBindingImpl passes
     * 0 here because it observes no fields.
     */
    public ItemBlockNewGameBookingBinding(Object bindingComponent, View root, int localFieldCount, View blockHeader, ViewPagerFixed viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.blockHeader = blockHeader;
        this.viewPager = viewPager;
    }

    public static ItemBlockNewGameBookingBinding bind(@NonNull View view) {
        ChangeQuickRedirect changeQuickRedirect = ItemBlockNewGameBookingBinding.changeQuickRedirect;
        Class[] argTypes = new Class[] {View.class};
        // Hot-fix hook: an installed patch may supply the result instead
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 55017, argTypes, ItemBlockNewGameBookingBinding.class);
        // The default component is null when none has been set, and the deprecated overload
        // accepts a null component.
        return proxyResult.isSupported ? (ItemBlockNewGameBookingBinding)proxyResult.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemBlockNewGameBookingBinding bind(@NonNull View view, @Nullable Object component) {
        // Passes this layout's id, so the binding that ViewDataBinding.bind returns can be cast to
        // this type.
        return (ItemBlockNewGameBookingBinding)bind(component, view, R.layout.item_block_new_game_booking);
    }

    @NonNull
    public static ItemBlockNewGameBookingBinding inflate(@NonNull LayoutInflater inflater) {
        ChangeQuickRedirect changeQuickRedirect = ItemBlockNewGameBookingBinding.changeQuickRedirect;
        Class[] argTypes = new Class[] {LayoutInflater.class};
        // Hot-fix hook: an installed patch may supply the result instead
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 55016, argTypes, ItemBlockNewGameBookingBinding.class);
        // Without a patch, inflates with no parent and without attaching, through the deprecated
        // two-argument overload.
        return proxyResult.isSupported ? (ItemBlockNewGameBookingBinding)proxyResult.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemBlockNewGameBookingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean argument is handed to the patch proxy boxed as a Byte
        Byte attachToRootArg = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        ChangeQuickRedirect changeQuickRedirect = ItemBlockNewGameBookingBinding.changeQuickRedirect;
        // Boolean.TYPE names the primitive parameter type even though the value itself travels
        // boxed.
        Class[] argTypes = new Class[] {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, attachToRootArg}, null, changeQuickRedirect, true, 55015, argTypes, ItemBlockNewGameBookingBinding.class);
        return proxyResult.isSupported ? (ItemBlockNewGameBookingBinding)proxyResult.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemBlockNewGameBookingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout into root, attaches it only when attachToRoot is
        // true, and returns the binding for the inflated root view.
        return (ItemBlockNewGameBookingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_block_new_game_booking, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemBlockNewGameBookingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent, LayoutInflater does not apply the root element's XML layout params,
        // so the caller must supply params when it adds the view.
        return (ItemBlockNewGameBookingBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_block_new_game_booking, (ViewGroup)null, false, component);
    }
}
