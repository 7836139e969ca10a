/*
 * Holds three AdHotGroupView references for the ad groups layout and offers static bind and
 * inflate entry points. The overloads without a component give PatchProxy the first chance to
 * answer and return its result when isSupported is reported. Otherwise they pass DataBindingUtil's
 * default component to the deprecated overloads, which reach the ViewDataBinding base with
 * R.layout.item_ad_groups.
 */
package com.netease.gl.compfeed.databinding;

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
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.group.view.AdHotGroupView;

public abstract class ItemAdGroupsBinding extends ViewDataBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

 
    @NonNull
    public final AdHotGroupView group0;
    @NonNull
    public final AdHotGroupView group1;
    @NonNull
    public final AdHotGroupView group2;

    /**
     * Stores the three group views in the order group0, group1, group2. The caller must pass them
     * in that order, because nothing here checks which view is which.
     */
    public ItemAdGroupsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AdHotGroupView group0
        , AdHotGroupView group1
        , AdHotGroupView group2
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.group0 = group0;
        this.group1 = group1;
        this.group2 = group2;
    }


    public static ItemAdGroupsBinding bind(@NonNull View root) {
        ChangeQuickRedirect changeQuickRedirect = ItemAdGroupsBinding.changeQuickRedirect;
        Class[] argTypes = new Class[] {View.class};
        Object[] args = new Object[] {root};
        PatchProxyResult proxyResult = PatchProxy.proxy(args, null, changeQuickRedirect, true, 29787, argTypes, ItemAdGroupsBinding.class);
        
        // The proxy result is cast to ItemAdGroupsBinding, so a patch that returns another type
        // throws ClassCastException.
        return (ItemAdGroupsBinding)((proxyResult.isSupported)? proxyResult.result:bind(root, DataBindingUtil.getDefaultComponent()));
    }

    @Deprecated
    public static ItemAdGroupsBinding bind(@NonNull View root, @Nullable Object bindingComponent) {
        // Binding an existing view needs the layout id so the base class builds the binding for
        // this layout.
        return (ItemAdGroupsBinding)bind(bindingComponent, root, R.layout.item_ad_groups);
    }

    @NonNull
    public static ItemAdGroupsBinding inflate(@NonNull LayoutInflater inflater) {
        ChangeQuickRedirect changeQuickRedirect = ItemAdGroupsBinding.changeQuickRedirect;
        Class[] argTypes = new Class[] {LayoutInflater.class};
        Object[] args = new Object[] {inflater};
        PatchProxyResult proxyResult = PatchProxy.proxy(args, null, changeQuickRedirect, true, 29786, argTypes, ItemAdGroupsBinding.class);
        
        // Without a patch, this inflates with no parent and no attachment through the two-argument
        // overload.
        return (ItemAdGroupsBinding)((proxyResult.isSupported)? proxyResult.result:inflate(inflater, DataBindingUtil.getDefaultComponent()));
    }

    @NonNull
    public static ItemAdGroupsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Boxes the flag as Byte 1 or 0 to fit the Object array of arguments. The matching
        // argTypes entry stays boolean.class.
        Byte attachToRootObj = new Byte((byte)(attachToRoot? 1:0));
        ChangeQuickRedirect changeQuickRedirect = ItemAdGroupsBinding.changeQuickRedirect;
        Class[] argTypes = new Class[] {LayoutInflater.class, ViewGroup.class, boolean.class};
        Object[] args = new Object[] {inflater, root, attachToRootObj};
        PatchProxyResult proxyResult = PatchProxy.proxy(args, null, changeQuickRedirect, true, 29785, argTypes, ItemAdGroupsBinding.class);
        
        // If no patch answers, the four-argument overload inflates with the default component.
        return (ItemAdGroupsBinding)((proxyResult.isSupported)? proxyResult.result:inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent()));
    }

    @Deprecated
    @NonNull
    public static ItemAdGroupsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true the inflated layout is added to root. With false, root is used
        // only for layout params.
        return (ItemAdGroupsBinding)inflateInternal(inflater, R.layout.item_ad_groups, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ItemAdGroupsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes null and false, so the layout is created detached and without container layout
        // params.
        return (ItemAdGroupsBinding)inflateInternal(inflater, R.layout.item_ad_groups, null, false, bindingComponent);
    }
}
