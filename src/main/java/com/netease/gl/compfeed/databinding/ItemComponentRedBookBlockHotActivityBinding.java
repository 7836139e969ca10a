/*
 * Typed holder for the hot-activity block layout, exposing its module-name text and its list as
 * final fields. It also offers static factories that either inflate that layout or bind to a view
 * already inflated from it. Each non-deprecated factory first hands its arguments to PatchProxy
 * and returns the proxy's result when the proxy reports the call as supported. Otherwise it
 * supplies DataBindingUtil's default component and falls through to the matching component
 * overload, which does the real work through ViewDataBinding.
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
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class ItemComponentRedBookBlockHotActivityBinding extends ViewDataBinding {

    /**
     * Class-wide hook handed to PatchProxy by every proxied factory below; no code in this class
     * assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvModuleName;

    /**
     * Stores both views as given, with no null check, after the base class records the binding
     * component, the root view and the number of observed local fields.
     */
    public ItemComponentRedBookBlockHotActivityBinding(Object _bindingComponent, View _root,
            int _localFieldCount, RecyclerView recyclerView, TextView tvModuleName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.tvModuleName = tvModuleName;
    }

    @NonNull
    public static ItemComponentRedBookBlockHotActivityBinding inflate(
            @NonNull LayoutInflater inflater) {
        ChangeQuickRedirect changeQuickRedirect = ItemComponentRedBookBlockHotActivityBinding.changeQuickRedirect;
        Class[] clsArr = {LayoutInflater.class};
        // Null is the target because the method is static, and true is the static flag. Each
        // factory passes its own distinct integer, and the Class array lists the declared
        // parameter types alongside the argument array.
        PatchProxyResult proxy = PatchProxy.proxy(
                new Object[]{inflater}, null, changeQuickRedirect, true, 29882, clsArr,
                ItemComponentRedBookBlockHotActivityBinding.class);
        // When a patch handles the call, its returned object replaces the default inflation
        // entirely, so none of the code below runs.
        if (proxy.isSupported) {
            return (ItemComponentRedBookBlockHotActivityBinding) proxy.result;
        }
        // Example: inflate(inflater) becomes inflate(inflater, defaultComponent), which inflates
        // with a null parent and attachToRoot false, so the caller must attach the returned root
        // itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemComponentRedBookBlockHotActivityBinding bind(@NonNull View view) {
        ChangeQuickRedirect changeQuickRedirect = ItemComponentRedBookBlockHotActivityBinding.changeQuickRedirect;
        Class[] clsArr = {View.class};
        PatchProxyResult proxy = PatchProxy.proxy(
                new Object[]{view}, null, changeQuickRedirect, true, 29883, clsArr,
                ItemComponentRedBookBlockHotActivityBinding.class);
        if (proxy.isSupported) {
            return (ItemComponentRedBookBlockHotActivityBinding) proxy.result;
        }
        // The view passed in must come from this same layout, because the component overload binds
        // by this layout's resource id.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemComponentRedBookBlockHotActivityBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is boxed as a Byte of 1 or 0 so it can travel in the Object argument array.
        Byte b = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        ChangeQuickRedirect changeQuickRedirect = ItemComponentRedBookBlockHotActivityBinding.changeQuickRedirect;
        Class[] clsArr = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        PatchProxyResult proxy = PatchProxy.proxy(
                new Object[]{inflater, root, b}, null, changeQuickRedirect, true, 29881, clsArr,
                ItemComponentRedBookBlockHotActivityBinding.class);
        if (proxy.isSupported) {
            return (ItemComponentRedBookBlockHotActivityBinding) proxy.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemComponentRedBookBlockHotActivityBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // The cast holds only when ViewDataBinding resolves this layout id to a subclass of this
        // type.
        return (ItemComponentRedBookBlockHotActivityBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.item_component_red_book_block_hot_activity, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemComponentRedBookBlockHotActivityBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ItemComponentRedBookBlockHotActivityBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.item_component_red_book_block_hot_activity, null, false, component);
    }

    @Deprecated
    public static ItemComponentRedBookBlockHotActivityBinding bind(@NonNull View view,
            @Nullable Object component) {
        // This resolves to ViewDataBinding's static bind(Object, View, int), not to the View
        // overload above, because the component comes first.
        return (ItemComponentRedBookBlockHotActivityBinding) bind(component, view,
                R.layout.item_component_red_book_block_hot_activity);
    }
}
