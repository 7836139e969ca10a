/*
 * Exposes the single TextView of R.layout.popup_window_mini_game_time as a final field and offers
 * static factories to inflate that layout or bind an existing view of it. Each non-deprecated
 * factory checks the Robust PatchProxy first and returns the proxy's result when a patch supports
 * the call. Otherwise it forwards, with DataBindingUtil's default component, to a deprecated
 * overload that calls ViewDataBinding with this layout's id.
 */
package com.netease.gl.serviceshortvideo.shortvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceshortvideo.shortvideo.R;

public abstract class PopupWindowMiniGameTimeBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    
    @NonNull
    public final TextView tvTime;

    /**
     * tvTime is supplied by the concrete subclass once the view has been found in the inflated
     * hierarchy.
     */
    public PopupWindowMiniGameTimeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvTime
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTime = tvTime;
    }

    @NonNull
    public static PopupWindowMiniGameTimeBinding inflate(@NonNull LayoutInflater inflater) {
        // Falls back to inflating without a parent when no patch supports the call.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 120374, new Class[]{LayoutInflater.class}, PopupWindowMiniGameTimeBinding.class);
        if (result.isSupported) {
            return (PopupWindowMiniGameTimeBinding) result.result;
        }
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PopupWindowMiniGameTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root,
            boolean attachToRoot) {
        // The boolean is carried as a Byte, 1 for true and 0 for false, because the proxy's
        // argument array holds objects.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 120373, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, PopupWindowMiniGameTimeBinding.class);
        if (result.isSupported) {
            return (PopupWindowMiniGameTimeBinding) result.result;
        }
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PopupWindowMiniGameTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root,
            boolean attachToRoot, @Nullable Object bindingComponent) {
        // A non-null root with attachToRoot true adds the new view to root. Otherwise the view is
        // returned detached.
        return (PopupWindowMiniGameTimeBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.popup_window_mini_game_time, root, attachToRoot, bindingComponent);
    }
    @NonNull
    @Deprecated
    public static PopupWindowMiniGameTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Parent is null and attachToRoot is false, so the caller must attach the returned root
        // itself.
        return (PopupWindowMiniGameTimeBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.popup_window_mini_game_time, null, false, bindingComponent);
    }

    public static PopupWindowMiniGameTimeBinding bind(@NonNull View view) {
        // Returns the proxy's result for a patched call. Otherwise it binds with the default
        // component.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 120375, new Class[]{View.class}, PopupWindowMiniGameTimeBinding.class);
        if (result.isSupported) {
            return (PopupWindowMiniGameTimeBinding) result.result;
        }
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PopupWindowMiniGameTimeBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id identifies which layout the view was inflated from. The result is cast to
        // this abstract type.
        return (PopupWindowMiniGameTimeBinding)bind(bindingComponent, view, R.layout.popup_window_mini_game_time);
    }
}
