/*
 * Exposes four views of R.layout.popup_window_mini_game_introduce as final fields and offers
 * static factories that inflate that layout or bind a view already inflated from it. Each
 * non-deprecated factory first asks the Robust PatchProxy whether a patch handles the call. If
 * not, it forwards to its deprecated overload with DataBindingUtil's default component, and that
 * overload calls into ViewDataBinding to do the inflation or binding. A concrete subclass supplies
 * the view instances through the constructor.
 */
package com.netease.gl.serviceshortvideo.shortvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceshortvideo.shortvideo.R;

public abstract class PopupWindowMiniGameIntroduceBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    
    @NonNull
    public final LinearLayout llContent;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvOk;
    @NonNull
    public final TextView tvTitle;

    /**
     * The subclass passes views it has already located in the inflated layout. The local field
     * count goes to ViewDataBinding unchanged.
     */
    public PopupWindowMiniGameIntroduceBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout llContent
        , TextView tvContent
        , TextView tvOk
        , TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llContent = llContent;
        this.tvContent = tvContent;
        this.tvOk = tvOk;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static PopupWindowMiniGameIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
        // The argument is boxed into an array so the proxy can forward it. When isSupported is
        // true, the proxy's result replaces the normal inflation.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 120366, new Class[]{LayoutInflater.class}, PopupWindowMiniGameIntroduceBinding.class);
        if (result.isSupported) {
            return (PopupWindowMiniGameIntroduceBinding) result.result;
        }
        // Ends in inflateInternal with a null parent and attachToRoot false, so the returned root
        // is not attached to any view group.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PopupWindowMiniGameIntroduceBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root,
            boolean attachToRoot) {
        // attachToRoot is boxed as a Byte, 1 for true and 0 for false, because the argument array
        // holds only objects.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 120365, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, PopupWindowMiniGameIntroduceBinding.class);
        if (result.isSupported) {
            return (PopupWindowMiniGameIntroduceBinding) result.result;
        }
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PopupWindowMiniGameIntroduceBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root,
            boolean attachToRoot, @Nullable Object bindingComponent) {
        // When root is non-null and attachToRoot is true, the inflated layout is added to root.
        // Otherwise root, if given, only supplies layout parameters, as with LayoutInflater.
        return (PopupWindowMiniGameIntroduceBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.popup_window_mini_game_introduce, root, attachToRoot, bindingComponent);
    }
    @NonNull
    @Deprecated
    public static PopupWindowMiniGameIntroduceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Same as the four-argument overload with no parent, so the view is left detached.
        return (PopupWindowMiniGameIntroduceBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.popup_window_mini_game_introduce, null, false, bindingComponent);
    }

    public static PopupWindowMiniGameIntroduceBinding bind(@NonNull View view) {
        // Same proxy check as the inflate factories. Without a patch, binding uses the default
        // component.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 120367, new Class[]{View.class}, PopupWindowMiniGameIntroduceBinding.class);
        if (result.isSupported) {
            return (PopupWindowMiniGameIntroduceBinding) result.result;
        }
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PopupWindowMiniGameIntroduceBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Passing this layout's id lets ViewDataBinding build or reuse the binding for that
        // layout. The result is cast to this abstract type.
        return (PopupWindowMiniGameIntroduceBinding)bind(bindingComponent, view, R.layout.popup_window_mini_game_introduce);
    }
}
