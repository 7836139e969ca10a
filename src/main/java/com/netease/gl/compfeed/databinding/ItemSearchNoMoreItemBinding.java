/*
 * Declares the typed binding for the item_search_no_more_item layout, which exposes a single
 * TextView, and the static ways to get one. The inflate and bind overloads that take no component
 * first offer the call to PatchProxy. If it does not handle the call, they pass DataBindingUtil's
 * default component to the deprecated overloads. Those overloads hand the layout id to
 * ViewDataBinding.inflateInternal or to the base class bind, and cast the result to this type.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class ItemSearchNoMoreItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView searchNoMoreTv;

    /**
     * Only stores the view; _localFieldCount tells ViewDataBinding how many observable fields to
     * track, and the subclass passes 0.
     */
    public ItemSearchNoMoreItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       TextView searchNoMoreTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchNoMoreTv = searchNoMoreTv;
    }
    @NonNull
    public static ItemSearchNoMoreItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // The arguments are boxed into an Object array with their Class types. The true flag marks
        // a static call, which is why the target is null.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 30715, new Class[]{LayoutInflater.class}, ItemSearchNoMoreItemBinding.class);
        if (result.isSupported) {
            return (ItemSearchNoMoreItemBinding) result.result;
        } else {
            return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
        }
    }

    @NonNull
    public static ItemSearchNoMoreItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // The boolean attachToRoot must travel as an object, so it is boxed as a Byte of 1 or 0,
        // while the Class array still records Boolean.TYPE.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 30714, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemSearchNoMoreItemBinding.class);
        if (result.isSupported) {
            return (ItemSearchNoMoreItemBinding) result.result;
        } else {
            // viewGroup supplies layout params, and attachToRoot decides whether the inflated root is also
            // attached to it.
            return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
        }
    }

    @Deprecated
    @NonNull
    public static ItemSearchNoMoreItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the inflated root gets no parent layout
        // params and stays detached.
        return (ItemSearchNoMoreItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_search_no_more_item, null, false, component);
    }

    @Deprecated
    @NonNull
    public static ItemSearchNoMoreItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // The layout id fixes which layout is inflated, so the cast to this type holds for the
        // returned binding.
        return (ItemSearchNoMoreItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_search_no_more_item, viewGroup, attachToRoot, component);
    }

    public static ItemSearchNoMoreItemBinding bind(@NonNull View view) {
        // Same proxy-first pattern as inflate; only when isSupported is false does the view go
        // through the default component.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30716, new Class[]{View.class}, ItemSearchNoMoreItemBinding.class);
        if (result.isSupported) {
            return (ItemSearchNoMoreItemBinding) result.result;
        } else {
            return bind(view, DataBindingUtil.getDefaultComponent());
        }
    }

    @Deprecated
    public static ItemSearchNoMoreItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Calls the base class bind with this layout id, so the view must come from
        // item_search_no_more_item for the cast to succeed.
        return (ItemSearchNoMoreItemBinding) bind(component, view, R.layout.item_search_no_more_item);
    }
    /**
     * Static and shared by the three proxied entry points of this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
