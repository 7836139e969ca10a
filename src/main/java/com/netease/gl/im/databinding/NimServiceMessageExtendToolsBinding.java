/*
 * Exposes the single LinearLayout of the service-message extend-tools layout and the static
 * factories that produce the binding. The factories taking no component first offer the call to
 * PatchProxy through changeQuickRedirect and return its result when the call is reported as
 * supported. Otherwise they supply DataBindingUtil's default component and delegate to the
 * deprecated overloads, which pass R.layout.nim_service_message_extend_tools to ViewDataBinding
 * and cast the binding it returns.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;

/**
 * <p>Binding class for layout/nim_service_message_extend_tools.xml</p>
 */
public abstract class NimServiceMessageExtendToolsBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final android.widget.LinearLayout llItems;

    /**
     * localFieldCount is forwarded unchanged; llItems is stored as given and never reassigned.
     */
    public NimServiceMessageExtendToolsBinding(Object component, View root, int localFieldCount,
            android.widget.LinearLayout llItems) {
        super(component, root, localFieldCount);
        this.llItems = llItems;
    }

    public static NimServiceMessageExtendToolsBinding bind(@NonNull View view) {
        // A static redirect check: null receiver, true flag, and the view as the only argument.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78652, new Class[]{View.class}, NimServiceMessageExtendToolsBinding.class);
        if (proxyResult.isSupported) {
            return (NimServiceMessageExtendToolsBinding)proxyResult.result;
        }
        // Falls back to binding with DataBindingUtil's default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NimServiceMessageExtendToolsBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id given here ties the view to this binding class, so the view should come
        // from this layout.
        return (NimServiceMessageExtendToolsBinding)bind(component, view, R.layout.nim_service_message_extend_tools);
    }

    @NonNull
    public static NimServiceMessageExtendToolsBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78651, new Class[]{LayoutInflater.class}, NimServiceMessageExtendToolsBinding.class);
        if (proxyResult.isSupported) {
            return (NimServiceMessageExtendToolsBinding)proxyResult.result;
        }
        // No parent is involved, so the inflated layout stays detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NimServiceMessageExtendToolsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Boxed as a Byte of 1 or 0 because PatchProxy takes its arguments as an Object array.
        Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, changeQuickRedirect, true, 78650, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, NimServiceMessageExtendToolsBinding.class);
        if (proxyResult.isSupported) {
            return (NimServiceMessageExtendToolsBinding)proxyResult.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static NimServiceMessageExtendToolsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout, attaching it to root only when attachToRoot is
        // true.
        return (NimServiceMessageExtendToolsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.nim_service_message_extend_tools, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static NimServiceMessageExtendToolsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Same as the four-argument overload with a null parent and attachToRoot false.
        return (NimServiceMessageExtendToolsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.nim_service_message_extend_tools, null, false, component);
    }
}
