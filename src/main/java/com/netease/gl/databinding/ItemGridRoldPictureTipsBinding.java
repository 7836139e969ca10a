/*
 * Holds the three views of the item_grid_rold_picture_tips layout as public final fields and
 * offers static ways to inflate that layout or bind an already inflated view. The three
 * non-deprecated factories first let PatchProxy supply the result. Otherwise each forwards to its
 * deprecated counterpart with DataBindingUtil's default component. Those counterparts call
 * ViewDataBinding's inflateInternal or bind with this layout's id, which produces the binding
 * instance.
 */
package com.netease.gl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.R;

public abstract class ItemGridRoldPictureTipsBinding extends ViewDataBinding {

    /**
     * Static hook passed to each PatchProxy call in the factories; a supported result from it
     * replaces the normal path.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final ImageView icon;
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final TextView tvTitle;

    /**
     * Stores the views found by the subclass; _localFieldCount is the number of observable fields
     * the parent should track.
     */
    public ItemGridRoldPictureTipsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView icon
        , LinearLayout root
        , TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.root = root;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ItemGridRoldPictureTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, to fit the Object array,
        // while the Class array still declares boolean.
        Byte attachToRootValue = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        Class[] clasArr = {LayoutInflater.class, ViewGroup.class, boolean.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, root, attachToRootValue}, null, changeQuickRedirect, true, 72638, clasArr, ItemGridRoldPictureTipsBinding.class);
        // When the proxy result is supported, its object is returned as is; otherwise inflation
        // uses the default component.
        return proxy.isSupported ? (ItemGridRoldPictureTipsBinding) proxy.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemGridRoldPictureTipsBinding inflate(@NonNull LayoutInflater inflater) {
        Class[] clasArr = {LayoutInflater.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 72639, clasArr, ItemGridRoldPictureTipsBinding.class);
        // Inflates with no parent and no attaching, so the returned root view takes no layout
        // params from a container.
        return proxy.isSupported ? (ItemGridRoldPictureTipsBinding) proxy.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemGridRoldPictureTipsBinding bind(@NonNull View view) {
        Class[] clasArr = {View.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 72640, clasArr, ItemGridRoldPictureTipsBinding.class);
        // Binds a view already inflated from this layout rather than inflating a new one.
        return proxy.isSupported ? (ItemGridRoldPictureTipsBinding) proxy.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemGridRoldPictureTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemGridRoldPictureTipsBinding>inflateInternal(inflater, R.layout.item_grid_rold_picture_tips, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemGridRoldPictureTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemGridRoldPictureTipsBinding>inflateInternal(inflater, R.layout.item_grid_rold_picture_tips, null, false, component);
    }

    @Deprecated
    public static ItemGridRoldPictureTipsBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemGridRoldPictureTipsBinding)bind(component, view, R.layout.item_grid_rold_picture_tips);
    }
}
