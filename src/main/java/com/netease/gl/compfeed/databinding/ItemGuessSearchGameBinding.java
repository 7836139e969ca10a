/*
 * Gives typed access to the three views of the item_guess_search_game layout: an icon ImageView, a
 * name TextView and an ItemGameActionView. Each public inflate and bind method first offers the
 * call to PatchProxy through changeQuickRedirect. If proxy.isSupported is true, the patched result
 * is returned instead. Otherwise the call continues to a deprecated overload that uses
 * DataBindingUtil's default component and calls ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with this layout's id. ItemGuessSearchGameBindingImpl looks up the three
 * views and passes them to the constructor.
 */
package com.netease.gl.compfeed.databinding;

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
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.gamecenter.ItemGameActionView;

public abstract class ItemGuessSearchGameBinding extends ViewDataBinding {
    /**
     * Read by every static method below and passed to PatchProxy.proxy. Whether the normal body
     * runs depends on the returned isSupported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ItemGameActionView gameActionView;
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final TextView tvName;

    /**
     * Keeps the views supplied by the subclass. localFieldCount tells ViewDataBinding how many
     * observable fields to track, and the subclass passes 0.
     */
    public ItemGuessSearchGameBinding(Object bindingComponent, View view, int localFieldCount, ItemGameActionView itemGameActionView, ImageView imageView, TextView textView) {
        super(bindingComponent, view, localFieldCount);
        this.gameActionView = itemGameActionView;
        this.ivIcon = imageView;
        this.tvName = textView;
    }

    @NonNull
    public static ItemGuessSearchGameBinding inflate(@NonNull LayoutInflater layoutInflater) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {LayoutInflater.class};
        // The target is null because this is a static call. The argument and type arrays describe
        // the call's signature to PatchProxy.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, (Object) null, changeQuickRedirect2, true, 30278, clsArr, ItemGuessSearchGameBinding.class);
        if (proxy.isSupported) {
            return (ItemGuessSearchGameBinding) proxy.result;
        }
        // Uses the overload that inflates with no parent and no attach, so the root's layout
        // params are not set from a parent.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemGuessSearchGameBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // The flag is boxed as a Byte, 1 or 0, so it can sit in the Object[] of arguments. Its
        // declared type stays Boolean.TYPE.
        Byte b = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, b}, (Object) null, changeQuickRedirect2, true, 30277, clsArr, ItemGuessSearchGameBinding.class);
        if (proxy.isSupported) {
            return (ItemGuessSearchGameBinding) proxy.result;
        }
        // Reached only when no patch took the call. The parent and attachToRoot are forwarded as
        // given.
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemGuessSearchGameBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // viewGroup supplies layout params to the root. Attaching happens only when attachToRoot is true.
        return (ItemGuessSearchGameBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_guess_search_game, viewGroup, attachToRoot, component);
    }

    /**
     * Equivalent to the four-argument overload with a null parent and attachToRoot false.
     */
    @Deprecated
    @NonNull
    public static ItemGuessSearchGameBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        return (ItemGuessSearchGameBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_guess_search_game, (ViewGroup) null, false, component);
    }

    /**
     * Creates a binding over a view that was already inflated from this layout, with no new
     * inflation.
     */
    public static ItemGuessSearchGameBinding bind(@NonNull View view) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {View.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, (Object) null, changeQuickRedirect2, true, 30279, clsArr, ItemGuessSearchGameBinding.class);
        if (proxy.isSupported) {
            return (ItemGuessSearchGameBinding) proxy.result;
        }
        // Without a patch, DataBindingUtil's default component is used, and that component may be
        // null.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemGuessSearchGameBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells ViewDataBinding which binding to create for the view.
        return (ItemGuessSearchGameBinding) ViewDataBinding.bind(component, view, R.layout.item_guess_search_game);
    }
}
