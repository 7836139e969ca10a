/*
 * Binds or inflates the item_block_new_game_booking_card layout and exposes seven of its views as
 * final fields: a RoundedImageView background, a bottom mask, a title and description group, three
 * TextViews and the RelativeLayout root. Each public factory that takes no component first offers
 * its call to PatchProxy. If no patch result is supported, it falls through to the deprecated
 * overload with DataBindingUtil's default component. That overload calls ViewDataBinding.bind or
 * inflateInternal with this layout's id.
 */
package com.netease.gl.compfeed.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.game.R;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;

/**
 * Abstract; ItemBlockNewGameBookingCardBindingImpl resolves the views and keeps the dirty state.
 */
public abstract class ItemBlockNewGameBookingCardBinding extends ViewDataBinding {

    /**
     * Static patch slot passed to every PatchProxy call below; this class never assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final RoundedImageView ivBg;
    @NonNull
    public final LinearLayout llTitleDesGroup;
    /**
     * Refers to the layout's root view, the one mapBindings places in slot 0 of the Impl's array.
     */
    @NonNull
    public final RelativeLayout rlRoot;
    @NonNull
    public final TextView tvBookCount;
    @NonNull
    public final TextView tvDes;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final View viewNewGameBookingCardBottomMask;

    /**
     * The parameters follow the alphabetical order of the fields, not layout order.
     * ItemBlockNewGameBookingCardBindingImpl passes array slots into them by position, so changing
     * this list means changing its super call too.
     */
    public ItemBlockNewGameBookingCardBinding(Object bindingComponent, View root, int localFieldCount, RoundedImageView ivBg, LinearLayout llTitleDesGroup, RelativeLayout rlRoot, TextView tvBookCount, TextView tvDes, TextView tvTitle, View viewNewGameBookingCardBottomMask) {
        super(bindingComponent, root, localFieldCount);
        this.ivBg = ivBg;
        this.llTitleDesGroup = llTitleDesGroup;
        this.rlRoot = rlRoot;
        this.tvBookCount = tvBookCount;
        this.tvDes = tvDes;
        this.tvTitle = tvTitle;
        this.viewNewGameBookingCardBottomMask = viewNewGameBookingCardBottomMask;
    }

    public static ItemBlockNewGameBookingCardBinding bind(@NonNull View view) {
        ChangeQuickRedirect changeQuickRedirect = ItemBlockNewGameBookingCardBinding.changeQuickRedirect;
        Class[] argTypes = new Class[] {View.class};
        // Hot-fix hook: an installed patch may supply the result instead
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 55021, argTypes, ItemBlockNewGameBookingCardBinding.class);
        // Without a patch, binds through the deprecated overload, with a component that may be
        // null.
        return proxyResult.isSupported ? (ItemBlockNewGameBookingCardBinding)proxyResult.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemBlockNewGameBookingCardBinding bind(@NonNull View view, @Nullable Object component) {
        // Passes this layout's id so the binding from ViewDataBinding.bind can be cast to the card
        // type.
        return (ItemBlockNewGameBookingCardBinding)bind(component, view, R.layout.item_block_new_game_booking_card);
    }

    @NonNull
    public static ItemBlockNewGameBookingCardBinding inflate(@NonNull LayoutInflater inflater) {
        ChangeQuickRedirect changeQuickRedirect = ItemBlockNewGameBookingCardBinding.changeQuickRedirect;
        Class[] argTypes = new Class[] {LayoutInflater.class};
        // Hot-fix hook: an installed patch may supply the result instead
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 55020, argTypes, ItemBlockNewGameBookingCardBinding.class);
        // Without a patch, inflates detached and with no parent, through the two-argument
        // overload.
        return proxyResult.isSupported ? (ItemBlockNewGameBookingCardBinding)proxyResult.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemBlockNewGameBookingCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean argument is handed to the patch proxy boxed as a Byte
        Byte attachToRootArg = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        ChangeQuickRedirect changeQuickRedirect = ItemBlockNewGameBookingCardBinding.changeQuickRedirect;
        // Boolean.TYPE marks the parameter as primitive even though its value is passed boxed.
        Class[] argTypes = new Class[] {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, attachToRootArg}, null, changeQuickRedirect, true, 55019, argTypes, ItemBlockNewGameBookingCardBinding.class);
        // The fallback keeps the caller's root and attachToRoot and adds only the default
        // component.
        return proxyResult.isSupported ? (ItemBlockNewGameBookingCardBinding)proxyResult.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemBlockNewGameBookingCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates into root, attaching only when attachToRoot is true, and returns the card
        // binding for the inflated root.
        return (ItemBlockNewGameBookingCardBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_block_new_game_booking_card, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemBlockNewGameBookingCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent means the XML layout params of the RelativeLayout root are not applied
        // until the view is added somewhere.
        return (ItemBlockNewGameBookingCardBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_block_new_game_booking_card, (ViewGroup)null, false, component);
    }
}
