/*
 * Holds typed access to the close image of the download drag bottom layout and offers static ways
 * to bind an existing view or inflate that layout into a binding. Each public entry point without
 * a component first offers the call to a Robust hot patch through PatchProxy. If no patch takes
 * it, the entry point falls back to the overload that takes DataBindingUtil's default component.
 * Those overloads hand this layout's resource id to the ViewDataBinding base helpers, which build
 * the binding.
 */
package com.netease.gl.servicegamecenter.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public abstract class ViewGameDownloadDragBottomBinding extends ViewDataBinding {
    /**
     * Close image taken from the layout; it is final, so it is fixed when the binding is built and
     * never replaced.
     */
    @NonNull
    public final ImageView ivClose;

    /**
     * Static hook for Robust: when a patch is loaded here, PatchProxy can route the static entry
     * points below to it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public ViewGameDownloadDragBottomBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                             ImageView ivClose) {
        // The base class keeps the root view and the number of observable fields; the
        // implementation in this package passes zero because nothing is observed.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
    }

    public static ViewGameDownloadDragBottomBinding bind(@NonNull View view) {
        Class[] parameterTypes = new Class[]{View.class};
        Object[] args = new Object[]{view};
        // The argument and parameter type arrays describe this call to the patch dispatcher; if a
        // patch reports isSupported, its result is cast and returned and the default path below is
        // skipped.
        PatchProxyResult proxyResult = PatchProxy.proxy(args, null, changeQuickRedirect, true, 109259,
                parameterTypes, ViewGameDownloadDragBottomBinding.class);
        if (proxyResult.isSupported) {
            return (ViewGameDownloadDragBottomBinding) proxyResult.result;
        }
        // Unpatched path: uses the default component, which stays null unless one was set through
        // DataBindingUtil.setDefaultComponent.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewGameDownloadDragBottomBinding bind(@NonNull View view, @Nullable Object component) {
        // Passes the component, the view and this layout's resource id to the base class bind,
        // which builds the binding for that layout.
        return (ViewGameDownloadDragBottomBinding)bind(component, view, com.netease.gl.servicegamecenter.R.layout.view_game_download_drag_bottom);
    }

    @NonNull
    public static ViewGameDownloadDragBottomBinding inflate(@NonNull LayoutInflater inflater) {
        Class[] parameterTypes = new Class[]{LayoutInflater.class};
        Object[] args = new Object[]{inflater};
        PatchProxyResult proxyResult = PatchProxy.proxy(args, null, changeQuickRedirect, true, 109258,
                parameterTypes, ViewGameDownloadDragBottomBinding.class);
        if (proxyResult.isSupported) {
            return (ViewGameDownloadDragBottomBinding) proxyResult.result;
        }
        // The component-only overload inflates with no parent and no attachment, since it passes
        // null and false on to inflateInternal.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewGameDownloadDragBottomBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup root, boolean attachToRoot) {
        Class[] parameterTypes = new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class};
        // The boolean is boxed as a Byte because the patch dispatcher takes its arguments as
        // objects, so attachToRoot true becomes Byte 1 and false becomes Byte 0.
        Object[] args = new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)};
        PatchProxyResult proxyResult = PatchProxy.proxy(args, null, changeQuickRedirect, true, 109257,
                parameterTypes, ViewGameDownloadDragBottomBinding.class);
        if (proxyResult.isSupported) {
            return (ViewGameDownloadDragBottomBinding) proxyResult.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewGameDownloadDragBottomBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout resource into root, attaching it only when
        // attachToRoot is true, and binds the result with the given component.
        return (ViewGameDownloadDragBottomBinding)inflateInternal(inflater, com.netease.gl.servicegamecenter.R.layout.view_game_download_drag_bottom,
                root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ViewGameDownloadDragBottomBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ViewGameDownloadDragBottomBinding)inflateInternal(inflater, com.netease.gl.servicegamecenter.R.layout.view_game_download_drag_bottom, null, false, component);
    }
}
