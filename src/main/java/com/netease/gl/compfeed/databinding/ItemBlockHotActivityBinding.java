/*
 * Declares the binding for item_block_hot_activity and exposes a header View and a RecyclerView as
 * final fields set once in the constructor. The static inflate overloads create a fresh tree, and
 * bind wraps an existing one. Every public overload first goes through PatchProxy and returns its
 * result when isSupported. Otherwise it uses DataBindingUtil's default component and reaches
 * ViewDataBinding's inflateInternal or bind with R.layout.item_block_hot_activity, casting the
 * result to this type.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class ItemBlockHotActivityBinding extends ViewDataBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final View blockHeader;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * blockHeader is typed as a plain View, so callers get no subtype-specific API through this
     * field. Both views come from the subclass.
     */
    public ItemBlockHotActivityBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View blockHeader
        , RecyclerView recyclerView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.blockHeader = blockHeader;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static ItemBlockHotActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // When the proxy is not supported, this delegates with no parent, so the root is returned
        // unattached.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29798, new Class[]{LayoutInflater.class}, ItemBlockHotActivityBinding.class);
        if (result.isSupported) {
            return (ItemBlockHotActivityBinding) result.result;
        } else {
            return inflate(inflater, DataBindingUtil.getDefaultComponent());
        }
    }

    @NonNull
    public static ItemBlockHotActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The boolean travels to the proxy as a Byte of 1 or 0, described by Boolean.TYPE in the
        // class array.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 29797, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemBlockHotActivityBinding.class);
        if (result.isSupported) {
            return (ItemBlockHotActivityBinding) result.result;
        } else {
            // The default component is supplied here so callers never pass one themselves.
            return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
        }
    }
    @Deprecated
    @NonNull
    public static ItemBlockHotActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // Inflates the layout, attaching it to parent only when attachToParent is true, and
        // returns the cast binding.
        return (ItemBlockHotActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_block_hot_activity, parent, attachToParent, component);
    }
    @Deprecated
    @NonNull
    public static ItemBlockHotActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Equivalent to the four-argument overload with a null parent and attachToParent false.
        return (ItemBlockHotActivityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_block_hot_activity, null, false, component);
    }
    public static ItemBlockHotActivityBinding bind(@NonNull View view) {
        // Wraps a view already inflated from this layout. A supported proxy result replaces that
        // work.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29799, new Class[]{View.class}, ItemBlockHotActivityBinding.class);
        if (result.isSupported) {
            return (ItemBlockHotActivityBinding) result.result;
        } else {
            return bind(view, DataBindingUtil.getDefaultComponent());
        }
    }
    @Deprecated
    public static ItemBlockHotActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // Hands the layout id to ViewDataBinding so the tree is bound as item_block_hot_activity.
        return (ItemBlockHotActivityBinding)bind(component, view, R.layout.item_block_hot_activity);
    }
}
