/*
 * Base binding for a layout with a single TextView, which it exposes as tvString. Each
 * non-deprecated static inflate and bind method checks the Robust hook first. If the hook does not
 * take over, the method passes DataBindingUtil's default component to a deprecated overload, which
 * calls ViewDataBinding with R.layout.item_search_u5_map_sub. A subclass provides the TextView
 * through the constructor.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class ItemSearchU5MapSubBinding extends androidx.databinding.ViewDataBinding {

    // Robust hot-patch hook
    public static ChangeQuickRedirect  changeQuickRedirect;
    /**
     * Set once by the constructor and never reassigned.
     */
    @NonNull
    public final TextView tvString;

    public ItemSearchU5MapSubBinding(Object component, View root, int localFieldCount
        , android.widget.TextView tvString
        ) {
        super(component, root, localFieldCount);
            this.tvString = tvString;
    }

    @NonNull
    public static ItemSearchU5MapSubBinding inflate(@NonNull LayoutInflater inflater) {
        // If the hook reports support, its result is returned as the binding, and the
        // default-component path below is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 30743, new Class[]{LayoutInflater.class}, ItemSearchU5MapSubBinding.class);
        if(result.isSupported) {
            return (ItemSearchU5MapSubBinding) result.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemSearchU5MapSubBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so nothing is attached, and the root's layout params are not
        // generated from a container.
        return (ItemSearchU5MapSubBinding)inflateInternal(inflater, R.layout.item_search_u5_map_sub, null, false, component);
    }

    public static ItemSearchU5MapSubBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30744, new Class[]{View.class}, ItemSearchU5MapSubBinding.class);
        if(result.isSupported) {
            return (ItemSearchU5MapSubBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemSearchU5MapSubBinding bind(@NonNull View view, @Nullable Object component) {
        // Returns the binding for a view inflated from item_search_u5_map_sub, cast to this type.
        return (ItemSearchU5MapSubBinding)bind(component, view, R.layout.item_search_u5_map_sub);
    }



    @NonNull
    public static ItemSearchU5MapSubBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Packs the boolean into a Byte, 1 or 0, for the hook's argument array.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot? (byte)1:(byte)0)}, null, changeQuickRedirect, true, 30742, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemSearchU5MapSubBinding.class);
        if(result.isSupported) {
            return (ItemSearchU5MapSubBinding) result.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemSearchU5MapSubBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passes root and attachToRoot through unchanged to inflateInternal.
        return (ItemSearchU5MapSubBinding)inflateInternal(inflater, R.layout.item_search_u5_map_sub, root, attachToRoot, component);
    }
}
