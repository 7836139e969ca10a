/*
 * Exposes the single title TextView of the item_grid_rold_picture_title layout and supplies static
 * factories that inflate that layout or bind an existing view of it. Each non-deprecated factory
 * asks PatchProxy first and returns its result when supported. Otherwise it forwards to the
 * deprecated overload with DataBindingUtil's default component, and that overload calls
 * ViewDataBinding with this layout's id.
 */
package com.netease.gl.databinding;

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
import com.netease.gl.R;

public abstract class ItemGridRoldPictureTitleBinding extends ViewDataBinding {

    /**
     * Static hook consulted by every PatchProxy call below; it belongs to this class, separate
     * from the subclass's own static field of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final TextView tvTitle;

    /**
     * Called by the subclass with the view it found; _localFieldCount sets how many observable
     * fields the parent tracks.
     */
    public ItemGridRoldPictureTitleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ItemGridRoldPictureTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Boxes attachToRoot as Byte 1 or 0 so it can sit in the Object array passed to
        // PatchProxy.
        Byte attachToRootValue = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        Class[] clasArr = {LayoutInflater.class, ViewGroup.class, boolean.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, root, attachToRootValue}, null, changeQuickRedirect, true, 72642, clasArr, ItemGridRoldPictureTitleBinding.class);
        return proxy.isSupported ? (ItemGridRoldPictureTitleBinding) proxy.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemGridRoldPictureTitleBinding inflate(@NonNull LayoutInflater inflater) {
        Class[] clasArr = {LayoutInflater.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 72643, clasArr, ItemGridRoldPictureTitleBinding.class);
        // Forwards with no parent and attachToRoot false, so the returned root view is detached.
        return proxy.isSupported ? (ItemGridRoldPictureTitleBinding) proxy.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemGridRoldPictureTitleBinding bind(@NonNull View view) {
        Class[] clasArr = {View.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 72644, clasArr, ItemGridRoldPictureTitleBinding.class);
        // Wraps a view already inflated from this layout instead of creating one.
        return proxy.isSupported ? (ItemGridRoldPictureTitleBinding) proxy.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemGridRoldPictureTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passing a parent with attachToRoot true adds the inflated view to that parent; the
        // returned binding still refers to the inflated layout.
        return ViewDataBinding.<ItemGridRoldPictureTitleBinding>inflateInternal(inflater, R.layout.item_grid_rold_picture_title, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ItemGridRoldPictureTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ItemGridRoldPictureTitleBinding>inflateInternal(inflater, R.layout.item_grid_rold_picture_title, null, false, component);
    }

    @Deprecated
    public static ItemGridRoldPictureTitleBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemGridRoldPictureTitleBinding)bind(component, view, R.layout.item_grid_rold_picture_title);
    }
}
