/*
 * Typed holder for the team system layout. The constructor stores three public final views: a
 * GLRefreshLayout, a CustomRecyclerView and a ListItemLoadWidget. Static inflate and bind
 * factories serve R.layout.fragment_team_system. The short factories ask the patch proxy first;
 * when it does not handle the call, they fall through to deprecated overloads with
 * DataBindingUtil's default component. Those overloads work through
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind.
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
import com.netease.gl.glbase.ui.widget.CustomRecyclerView;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.im.R;
import com.netease.gl.service.base.widget.refresh.GLRefreshLayout;

public abstract class FragmentTeamSystemBinding extends ViewDataBinding {
    /**
     * Patch hook passed to the proxy by the short inflate and bind overloads.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ListItemLoadWidget emptyView;
    @NonNull
    public final CustomRecyclerView recyclerView;
    @NonNull
    public final GLRefreshLayout refreshLayout;
    /**
     * Subclasses pass views already pulled from the inflated tree; this abstract type only stores
     * them.
     */
    public FragmentTeamSystemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ListItemLoadWidget emptyView
        , CustomRecyclerView recyclerView
        , GLRefreshLayout refreshLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }
    @NonNull
    public static FragmentTeamSystemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Returns the patched result when the proxy handles the call; otherwise it inflates with
        // no parent, using the default component.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 77918, new Class[]{LayoutInflater.class}, FragmentTeamSystemBinding.class);
        if (result.isSupported) {
            return (FragmentTeamSystemBinding)result.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * root may be null; when attachToRoot is false, root only supplies layout parameters to the
     * inflated view.
     */
    @NonNull
    public static FragmentTeamSystemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // The patch proxy receives the boolean argument as a Byte
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 77917, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, FragmentTeamSystemBinding.class);
        if (result.isSupported) {
            return (FragmentTeamSystemBinding)result.result;
        }
        // Falls through to the deprecated overload with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Casting to this type holds because inflation is tied to this one layout id.
     */
    @Deprecated
    @NonNull
    public static FragmentTeamSystemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FragmentTeamSystemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_team_system, root, attachToRoot, bindingComponent);
    }
    /**
     * Equivalent to the three-argument form with root null and attachToRoot false.
     */
    @Deprecated
    @NonNull
    public static FragmentTeamSystemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (FragmentTeamSystemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_team_system, null, false, bindingComponent);
    }
    /**
     * For a view inflated elsewhere from this layout; the patch proxy may return its own result
     * instead.
     */
    public static FragmentTeamSystemBinding bind(@NonNull android.view.View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 77919, new Class[]{View.class}, FragmentTeamSystemBinding.class);
        if (result.isSupported) {
            return (FragmentTeamSystemBinding)result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Resolves the binding for view against this layout's id through ViewDataBinding.
     */
    @Deprecated
    public static FragmentTeamSystemBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        return (FragmentTeamSystemBinding)bind(bindingComponent, view, R.layout.fragment_team_system);
    }
}
