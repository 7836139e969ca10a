/*
 * Binds the storage management layout (R.layout.activity_storage_manage) to typed references for a
 * status bar, toolbar, title, game list RecyclerView and several storage labels. The abstract
 * class only holds the final view fields, which a subclass sets once through the constructor.
 * Callers obtain instances from the static bind and inflate factories. The non-deprecated ones
 * first let PatchProxy answer the call, then supply DataBindingUtil's default component to the
 * deprecated overloads, which call ViewDataBinding's bind or inflateInternal with this layout id.
 */
package com.netease.gl.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.setting.R;

public abstract class ActivityStorageManageBinding extends ViewDataBinding {
    /**
     * Static and public so it can be swapped at runtime. The three non-deprecated factories pass
     * it to PatchProxy.proxy and return the proxy's result whenever isSupported is true.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final LinearLayout llSandboxStorage;

    @NonNull
    public final RecyclerView rvGameList;

    @NonNull
    public final StatusBarView statusBar;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvClearCache;

    @NonNull
    public final TextView tvGodlikeStorage;

    @NonNull
    public final TextView tvGodlikeStorageSize;

    @NonNull
    public final TextView tvSandboxStorage;

    @NonNull
    public final TextView tvSandboxStorageSize;

    /**
     * Parameters come in the alphabetical order of the fields, so a subclass must pass its mapped
     * views in that same order for each field to get the right view.
     */
    public ActivityStorageManageBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llSandboxStorage, RecyclerView rvGameList, StatusBarView statusBar, TextView titleView, Toolbar toolbar, TextView tvClearCache, TextView tvGodlikeStorage, TextView tvGodlikeStorageSize, TextView tvSandboxStorage, TextView tvSandboxStorageSize) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llSandboxStorage = llSandboxStorage;
        this.rvGameList = rvGameList;
        this.statusBar = statusBar;
        this.titleView = titleView;
        this.toolbar = toolbar;
        this.tvClearCache = tvClearCache;
        this.tvGodlikeStorage = tvGodlikeStorage;
        this.tvGodlikeStorageSize = tvGodlikeStorageSize;
        this.tvSandboxStorage = tvSandboxStorage;
        this.tvSandboxStorageSize = tvSandboxStorageSize;
    }

    @Deprecated
    public static ActivityStorageManageBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps an already inflated view using the inherited ViewDataBinding.bind with this layout
        // id and narrows the result to this type.
        return (ActivityStorageManageBinding) bind(component, view, R.layout.activity_storage_manage);
    }

    public static ActivityStorageManageBinding bind(@NonNull View view) {
        // Passes the view, a null instance and the static flag to the proxy. If the proxy declines
        // the call, binding falls through to the default component below.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 132301, new Class[]{View.class}, ActivityStorageManageBinding.class);
        if (proxy.isSupported) {
            return (ActivityStorageManageBinding) proxy.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityStorageManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ActivityStorageManageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_storage_manage, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityStorageManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root and attachToRoot false leave the inflated tree without a parent, and the
        // caller decides where to add it.
        return (ActivityStorageManageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_storage_manage, null, false, component);
    }

    @NonNull
    public static ActivityStorageManageBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 132300, new Class[]{LayoutInflater.class}, ActivityStorageManageBinding.class);
        if (proxy.isSupported) {
            return (ActivityStorageManageBinding) proxy.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityStorageManageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Encodes attachToRoot as a Byte holding 1 or 0 in the argument array handed to the proxy.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 132299, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ActivityStorageManageBinding.class);
        if (proxy.isSupported) {
            return (ActivityStorageManageBinding) proxy.result;
        }
        // Falls back to the four-argument deprecated overload, which reaches inflateInternal with
        // the same root and attach choice.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
