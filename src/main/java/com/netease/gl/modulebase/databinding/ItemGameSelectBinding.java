/*
 * Exposes the two child views of the item_game_select layout, a TextView and a RatioImage, and
 * provides the static bind and inflate entry points that produce the holder. The non-deprecated
 * overloads try the Robust PatchProxy first. Unless a patch returns a result, they pass
 * DataBindingUtil's default component to a deprecated overload. That overload calls
 * ViewDataBinding.bind or inflateInternal with R.layout.item_game_select.
 */
package com.netease.gl.modulebase.databinding;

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
import com.netease.gl.modulebase.R;
import com.netease.gl.service.base.ui.widget.customview.RatioImage;

public abstract class ItemGameSelectBinding extends ViewDataBinding {
    /**
     * Patch hook for this class; each PatchProxy.proxy call below checks it before running its own
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final TextView content;
    @NonNull
    public final RatioImage icon;
    /**
     * Stores the two views that the subclass found by id; nothing is looked up here.
     */
    public ItemGameSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView content, RatioImage icon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.content = content;
        this.icon = icon;
    }
    public static ItemGameSelectBinding bind(@NonNull View view) {
        // A patched result, when isSupported is true, is returned as is; otherwise the existing
        // view is bound with the default component.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 80543, new Class[]{View.class}, ItemGameSelectBinding.class);
        if (result.isSupported) {
            return (ItemGameSelectBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemGameSelectBinding bind(@NonNull View view, @Nullable Object component) {
        // Resolves the binding for R.layout.item_game_select on an already inflated view and casts
        // it to this type.
        return (ItemGameSelectBinding)bind(component, view, R.layout.item_game_select);
    }
    @NonNull
    public static ItemGameSelectBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 80542, new Class[]{LayoutInflater.class}, ItemGameSelectBinding.class);
        if (result.isSupported) {
            return (ItemGameSelectBinding) result.result;
        }
        // Inflates with no parent view, so layout params from a container are not applied to the
        // root.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemGameSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is boxed as a Byte, 1 or 0, because the proxy takes an Object array;
        // Boolean.TYPE keeps the declared primitive type in the signature.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 80541, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemGameSelectBinding.class);
        if (result.isSupported) {
            return (ItemGameSelectBinding) result.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemGameSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflation and binding happen in one step inside inflateInternal; attachToRoot only
        // matters when root is non-null.
        return (ItemGameSelectBinding)inflateInternal(inflater, R.layout.item_game_select, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static ItemGameSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Behaves like the four-argument form with a null root and attachToRoot false.
        return (ItemGameSelectBinding)inflateInternal(inflater, R.layout.item_game_select, null, false, component);
    }
}
