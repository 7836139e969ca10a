/*
 * Typed binding for the blacklist-shield fragment layout, exposing its list and the refresh
 * container around it. Each static inflate or bind entry first checks PatchProxy and returns the
 * patched result when the call is supported. Otherwise it supplies the default
 * DataBindingComponent and reaches a deprecated overload tied to
 * R.layout.fragment_blacklist_shield. The view fields are final and are filled by the constructor,
 * which a concrete subclass calls after locating the views.
 */
package com.netease.gl.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.service.base.widget.refresh.GLRefreshLayout;
import com.netease.gl.setting.R;

public abstract class FragmentBlacklistShieldBinding extends ViewDataBinding {

    /**
     * Assigned only in the constructor and never replaced.
     */
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final GLRefreshLayout refreshLayout;

    public FragmentBlacklistShieldBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            RecyclerView recyclerView,
            GLRefreshLayout refreshLayout) {
        // ViewDataBinding receives the component, root and local field count before the views are
        // stored.
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    /**
     * Static redirect passed to every PatchProxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public static FragmentBlacklistShieldBinding inflate(@NonNull LayoutInflater inflater) {
        // The single argument and its LayoutInflater type are passed together so the call can be
        // matched.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 132324, new Class[]{LayoutInflater.class}, FragmentBlacklistShieldBinding.class);
        if (result.isSupported) {
            return (FragmentBlacklistShieldBinding) result.result;
        }
        // Uses the default component and no parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentBlacklistShieldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean is packed as a Byte of 1 or 0, while its Class[] entry stays boolean.class.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 132323, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, FragmentBlacklistShieldBinding.class);
        if (result.isSupported) {
            return (FragmentBlacklistShieldBinding) result.result;
        }
        // Falls back to the four-argument overload, keeping the caller's root and attach choice.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentBlacklistShieldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates fragment_blacklist_shield through ViewDataBinding, following LayoutInflater
        // rules for root and attachToRoot.
        return ViewDataBinding.<FragmentBlacklistShieldBinding>inflateInternal(inflater, R.layout.fragment_blacklist_shield, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FragmentBlacklistShieldBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and attachToRoot false, so the new root is returned unattached.
        return ViewDataBinding.<FragmentBlacklistShieldBinding>inflateInternal(inflater, R.layout.fragment_blacklist_shield, null, false, component);
    }

    public static FragmentBlacklistShieldBinding bind(@NonNull View view) {
        // Meant for views already inflated from this layout.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 132325, new Class[]{View.class}, FragmentBlacklistShieldBinding.class);
        if (result.isSupported) {
            return (FragmentBlacklistShieldBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentBlacklistShieldBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from fragment_blacklist_shield.
        return (FragmentBlacklistShieldBinding) bind(component, view, R.layout.fragment_blacklist_shield);
    }
}
