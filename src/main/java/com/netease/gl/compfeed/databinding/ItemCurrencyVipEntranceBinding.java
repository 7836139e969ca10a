/*
 * Gives typed access to the six id-bearing views of the item_currency_vip_entrance layout, plus
 * static factories that inflate or bind that layout. Each public factory first offers the call to
 * PatchProxy. If PatchProxy does not claim the call, the factory falls through to a deprecated
 * overload that takes DataBindingUtil's default component and passes
 * R.layout.item_currency_vip_entrance to ViewDataBinding.inflateInternal or ViewDataBinding.bind.
 * ItemCurrencyVipEntranceBindingImpl in this document is the subclass whose constructor fills the
 * final view fields declared here.
 */
package com.netease.gl.compfeed.databinding;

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
import androidx.emoji.widget.EmojiTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class ItemCurrencyVipEntranceBinding extends ViewDataBinding {
    /**
     * Static redirect handed to every PatchProxy.proxy call in this class; it is public and
     * non-final, so it can be assigned from outside.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Every view field is final and set once in the constructor, so a binding keeps referring to
     * the views it was created with.
     */
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView tvBalance;
    @NonNull
    public final TextView tvButton;
    @NonNull
    public final EmojiTextView tvTitle;

    /**
     * localFieldCount is the observable local field count handed to ViewDataBinding.
     * ItemCurrencyVipEntranceBindingImpl passes 0 because this layout observes nothing.
     */
    public ItemCurrencyVipEntranceBinding(Object bindingComponent, View view, int localFieldCount, FrameLayout frameLayout, ImageView ivIcon, RecyclerView recyclerView, TextView tvBalance, TextView tvButton, EmojiTextView tvTitle) {
        super(bindingComponent, view, localFieldCount);
        this.frameLayout = frameLayout;
        this.ivIcon = ivIcon;
        this.recyclerView = recyclerView;
        this.tvBalance = tvBalance;
        this.tvButton = tvButton;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ItemCurrencyVipEntranceBinding inflate(@NonNull LayoutInflater inflater) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Arguments go in as an Object array with their declared types; the receiver is null
        // because the method is static. The instance method invalidateAll in the subclass passes
        // this and false instead.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, redirect, true, 29946, new Class[]{LayoutInflater.class}, ItemCurrencyVipEntranceBinding.class);
        // When the proxy claims the call, its result is cast and returned and no inflation happens
        // here.
        if (result.isSupported) {
            return (ItemCurrencyVipEntranceBinding) result.result;
        }
        // Fallback inflates with no parent and without attaching, through the two-argument
        // deprecated overload.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCurrencyVipEntranceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is boxed as a Byte holding 1 for true or 0 for false so it fits in the
        // Object array passed to PatchProxy.
        Byte valueOf = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, valueOf}, null, redirect, true, 29945, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemCurrencyVipEntranceBinding.class);
        if (result.isSupported) {
            return (ItemCurrencyVipEntranceBinding) result.result;
        }
        // Keeps root and attachToRoot, so passing (inflater, parent, false) gives the inflated
        // root layout params from parent while leaving it detached.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemCurrencyVipEntranceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast throws ClassCastException if the binding produced for this layout id is not of
        // this type.
        return (ItemCurrencyVipEntranceBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_currency_vip_entrance, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemCurrencyVipEntranceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the four-argument form with root null and attachToRoot false.
        return (ItemCurrencyVipEntranceBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_currency_vip_entrance, null, false, component);
    }

    /**
     * Wraps a view that is already inflated from this layout instead of inflating a new one, with
     * the same patch-first pattern.
     */
    public static ItemCurrencyVipEntranceBinding bind(@NonNull View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, redirect, true, 29947, new Class[]{View.class}, ItemCurrencyVipEntranceBinding.class);
        if (result.isSupported) {
            return (ItemCurrencyVipEntranceBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemCurrencyVipEntranceBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemCurrencyVipEntranceBinding) ViewDataBinding.bind(component, view, R.layout.item_currency_vip_entrance);
    }
}
