/*
 * Exposes the single TextView of R.layout.popup_window_mini_game_replay as a final field, together
 * with static factories that inflate the layout or bind an existing view of it. The public entry
 * points without a component argument first consult the Robust PatchProxy and return its result
 * when a patch supports the call. Otherwise they pass DataBindingUtil's default component to the
 * deprecated overloads, which end in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * this layout's id.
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

public abstract class PopupWindowMiniGameReplayBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    
    @NonNull
    public final TextView tvTips;

    /**
     * The concrete subclass hands over tvTips after mapBindings has located it. The field is
     * final, so it is fixed for the binding's lifetime.
     */
    public PopupWindowMiniGameReplayBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tvTips
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvTips = tvTips;
    }

    @NonNull
    public static PopupWindowMiniGameReplayBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a supporting patch, the one-argument form inflates with no parent and without
        // attaching.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 120370, new Class[]{LayoutInflater.class}, PopupWindowMiniGameReplayBinding.class);
        if (result.isSupported) {
            return (PopupWindowMiniGameReplayBinding) result.result;
        }
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PopupWindowMiniGameReplayBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root,
            boolean attachToRoot) {
        // attachToRoot becomes a Byte of 1 or 0 so it can travel in the Object array given to the
        // proxy.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 120369, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, PopupWindowMiniGameReplayBinding.class);
        if (result.isSupported) {
            return (PopupWindowMiniGameReplayBinding) result.result;
        }
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PopupWindowMiniGameReplayBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root,
            boolean attachToRoot, @Nullable Object bindingComponent) {
        // With a non-null root and attachToRoot true, the inflated view is added to root.
        // Otherwise it stays detached.
        return (PopupWindowMiniGameReplayBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.popup_window_mini_game_replay, root, attachToRoot, bindingComponent);
    }
    @NonNull
    @Deprecated
    public static PopupWindowMiniGameReplayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Fixes the parent to null and attachToRoot to false.
        return (PopupWindowMiniGameReplayBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.popup_window_mini_game_replay, null, false, bindingComponent);
    }

    public static PopupWindowMiniGameReplayBinding bind(@NonNull View view) {
        // Patched calls return the proxy's result. Otherwise the view is bound with the default
        // component.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 120371, new Class[]{View.class}, PopupWindowMiniGameReplayBinding.class);
        if (result.isSupported) {
            return (PopupWindowMiniGameReplayBinding) result.result;
        }
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PopupWindowMiniGameReplayBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id tells ViewDataBinding which layout the view came from. The result is cast
        // to this abstract type.
        return (PopupWindowMiniGameReplayBinding)bind(bindingComponent, view, R.layout.popup_window_mini_game_replay);
    }
}
