/*
 * Declares the talent card binding. It holds the ConstraintLayout container, the RecyclerView of
 * cards and two text views, all set once by the constructor. Static factories either inflate
 * item_search_composite_talent_card_v4 or bind an existing view. Each public factory asks
 * PatchProxy first and returns a supported redirect's result. Otherwise it delegates to its
 * deprecated overload with DataBindingUtil's default component, and ViewDataBinding inflates or
 * binds there.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class ItemSearchCompositeTalentCardV4Binding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ConstraintLayout clContainer;
    @NonNull
    public final RecyclerView rvCards;
    @NonNull
    public final TextView tvMore;
    @NonNull
    public final TextView tvTitle;

    /**
     * The constructor is the only writer of these final fields. The concrete binding passes views
     * in this parameter order, not in the order they were mapped.
     */
    public ItemSearchCompositeTalentCardV4Binding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout clContainer, RecyclerView rvCards, TextView tvMore, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clContainer = clContainer;
        this.rvCards = rvCards;
        this.tvMore = tvMore;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ItemSearchCompositeTalentCardV4Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is carried as a Byte, 1 or 0, because the redirect takes an Object array.
        // paramTypes keeps Boolean.TYPE so the declared signature still matches.
        Object[] args = {inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        PatchProxyResult patchProxyResult = PatchProxy.proxy(args, null, redirect, true, 30598, paramTypes, ItemSearchCompositeTalentCardV4Binding.class);
        // The redirect's result is used only when isSupported is true. Otherwise the four-argument
        // overload runs with the default component.
        return patchProxyResult.isSupported ? (ItemSearchCompositeTalentCardV4Binding) patchProxyResult.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemSearchCompositeTalentCardV4Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false and a non-null root, root only provides layout params. With it
        // true, the inflated card is added to root.
        return (ItemSearchCompositeTalentCardV4Binding) ViewDataBinding.inflateInternal(inflater, R.layout.item_search_composite_talent_card_v4, root, attachToRoot, component);
    }

    @NonNull
    public static ItemSearchCompositeTalentCardV4Binding inflate(@NonNull LayoutInflater inflater) {
        Object[] args = {inflater};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = {LayoutInflater.class};
        PatchProxyResult patchProxyResult = PatchProxy.proxy(args, null, redirect, true, 30599, paramTypes, ItemSearchCompositeTalentCardV4Binding.class);
        // Same redirect gate as above. The fallback inflates without a parent.
        return patchProxyResult.isSupported ? (ItemSearchCompositeTalentCardV4Binding) patchProxyResult.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemSearchCompositeTalentCardV4Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root leaves the card's root without parent layout params until it is added
        // somewhere.
        return (ItemSearchCompositeTalentCardV4Binding) ViewDataBinding.inflateInternal(inflater, R.layout.item_search_composite_talent_card_v4, null, false, component);
    }

    public static ItemSearchCompositeTalentCardV4Binding bind(@NonNull View view) {
        Object[] args = {view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class[] paramTypes = {View.class};
        PatchProxyResult patchProxyResult = PatchProxy.proxy(args, null, redirect, true, 30600, paramTypes, ItemSearchCompositeTalentCardV4Binding.class);
        // Asks the redirect first, then binds with the default component.
        return patchProxyResult.isSupported ? (ItemSearchCompositeTalentCardV4Binding) patchProxyResult.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemSearchCompositeTalentCardV4Binding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of item_search_composite_talent_card_v4. The returned binding
        // wraps the existing views rather than inflating new ones.
        return (ItemSearchCompositeTalentCardV4Binding) ViewDataBinding.bind(component, view, R.layout.item_search_composite_talent_card_v4);
    }
}
