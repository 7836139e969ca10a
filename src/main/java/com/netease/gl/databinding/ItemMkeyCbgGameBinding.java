/*
 * Declares the typed view handles for the item_mkey_cbg_game layout and the static entry points
 * that create them. Each public inflate or bind first lets PatchProxy take over the call. If
 * PatchProxy does not, the method fills in the default DataBindingComponent and forwards to the
 * deprecated overload. That overload asks ViewDataBinding to inflate or bind the layout and casts
 * the result to this type. The concrete subclass supplies the two views through the constructor.
 */
package com.netease.gl.databinding;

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
import com.netease.gl.R;

public abstract class ItemMkeyCbgGameBinding extends ViewDataBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final ImageView ivGameIcon;

    @NonNull
    public final TextView tvGameName;

    /**
     * The two views are stored once here and are final, so callers read ivGameIcon and tvGameName
     * directly after inflation.
     */
    public ItemMkeyCbgGameBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivGameIcon
        , TextView tvGameName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivGameIcon = ivGameIcon;
        this.tvGameName = tvGameName;
    }

    @NonNull
    public static com.netease.gl.databinding.ItemMkeyCbgGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is packed as a byte (1 or 0) in the argument array passed to PatchProxy,
        // while the Class array still declares it as boolean.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, (byte) (attachToRoot ? 1 : 0)}, null, changeQuickRedirect, true, 62282, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, com.netease.gl.databinding.ItemMkeyCbgGameBinding.class);
        if (result.isSupported) {
            return (com.netease.gl.databinding.ItemMkeyCbgGameBinding) result.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static com.netease.gl.databinding.ItemMkeyCbgGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passing root with attachToRoot true adds the new view to root. With false, root only
        // serves to supply layout parameters.
        return (ItemMkeyCbgGameBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_mkey_cbg_game, root, attachToRoot, component);
    }
    @NonNull
    public static com.netease.gl.databinding.ItemMkeyCbgGameBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 62283, new Class[]{LayoutInflater.class}, com.netease.gl.databinding.ItemMkeyCbgGameBinding.class);
        if (result.isSupported) {
            return (com.netease.gl.databinding.ItemMkeyCbgGameBinding) result.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static com.netease.gl.databinding.ItemMkeyCbgGameBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent and attachToRoot false, the inflated view is detached, and no parent's
        // layout parameters are applied.
        return (ItemMkeyCbgGameBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_mkey_cbg_game, null, false, component);
    }
    public static com.netease.gl.databinding.ItemMkeyCbgGameBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 62284, new Class[]{View.class}, com.netease.gl.databinding.ItemMkeyCbgGameBinding.class);
        if (result.isSupported) {
            return (com.netease.gl.databinding.ItemMkeyCbgGameBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static com.netease.gl.databinding.ItemMkeyCbgGameBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds to an already inflated view of item_mkey_cbg_game instead of inflating a new one.
        return (ItemMkeyCbgGameBinding)bind(component, view, R.layout.item_mkey_cbg_game);
    }
}
