/*
 * Defines the binding type for the remote top bar, exposing its back image and description text;
 * ActivityImageRemotePreviewBinding uses this type for its topBar field. Static factories inflate
 * include_top_bar_remote or bind an existing view through ViewDataBinding, which returns the
 * concrete subclass. The overloads without a component give PatchProxy the first chance to handle
 * the call. If it does not, they fall through to the component overloads with DataBindingUtil's
 * default component.
 */
package com.netease.gl.servicemedia.media.databinding;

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
import com.netease.gl.servicemedia.media.R;

public abstract class IncludeTopBarRemoteBinding extends ViewDataBinding {
    /**
     * Redirect consulted by the patchable inflate and bind factories.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ImageView btnBack;
    @NonNull
    public final TextView tvDes;
    /**
     * Stores the two views located by the subclass; the local field count is passed on unchanged
     * to ViewDataBinding.
     */
    public IncludeTopBarRemoteBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView btnBack, TextView tvDes) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBack = btnBack;
        this.tvDes = tvDes;
    }
    @NonNull
    public static IncludeTopBarRemoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is boxed as a Byte, 1 or 0; if PatchProxy reports support, its result is
        // returned in place of a fresh inflate.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, root, Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 103250, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, IncludeTopBarRemoteBinding.class);
        if (proxy.isSupported) {
            return (IncludeTopBarRemoteBinding) proxy.result;
        }
        return IncludeTopBarRemoteBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static IncludeTopBarRemoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // No PatchProxy check here; the layout id goes straight to inflateInternal.
        return ViewDataBinding.<IncludeTopBarRemoteBinding>inflateInternal(inflater, R.layout.include_top_bar_remote, root, attachToRoot, component);
    }
    @NonNull
    public static IncludeTopBarRemoteBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 103251, new Class[]{LayoutInflater.class}, IncludeTopBarRemoteBinding.class);
        if (proxy.isSupported) {
            return (IncludeTopBarRemoteBinding) proxy.result;
        }
        return IncludeTopBarRemoteBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static IncludeTopBarRemoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller decides where the bar goes.
        return ViewDataBinding.<IncludeTopBarRemoteBinding>inflateInternal(inflater, R.layout.include_top_bar_remote, null, false, component);
    }
    public static IncludeTopBarRemoteBinding bind(@NonNull View view) {
        // Wraps an existing view rather than inflating; a supported proxy result takes precedence.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 103252, new Class[]{View.class}, IncludeTopBarRemoteBinding.class);
        if (proxy.isSupported) {
            return (IncludeTopBarRemoteBinding) proxy.result;
        }
        return IncludeTopBarRemoteBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static IncludeTopBarRemoteBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view having been inflated from include_top_bar_remote.
        return (IncludeTopBarRemoteBinding)ViewDataBinding.bind(component, view, R.layout.include_top_bar_remote);
    }
}
