/*
 * Declares the binding type for the activity_group_list layout: six public final view references
 * and static factories that build the binding from an existing view or by inflating the layout.
 * Each overload without a component argument first calls PatchProxy.proxy and returns its result
 * when isSupported. Otherwise it calls the matching deprecated overload with
 * DataBindingUtil.getDefaultComponent(). The deprecated overloads pass
 * R.layout.activity_group_list to ViewDataBinding.bind or inflateInternal and cast what comes
 * back. ActivityGroupListBindingImpl supplies the views through the constructor.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.netease.gl.compfeed.R;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.service.base.widget.refresh.GLRefreshLayout;

public abstract class ActivityGroupListBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ListItemLoadWidget loadWidget;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final GLRefreshLayout refreshLayout;
    @NonNull
    public final StatusBarView statusBar;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvTitle;

    public ActivityGroupListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ListItemLoadWidget loadWidget
        , RecyclerView recyclerView
        , GLRefreshLayout refreshLayout
        , StatusBarView statusBar
        , Toolbar toolbar
        , TextView tvTitle
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadWidget = loadWidget;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.statusBar = statusBar;
        this.toolbar = toolbar;
        this.tvTitle = tvTitle;
    }

    public static ActivityGroupListBinding bind(@NonNull View view) {
        Object[] objects = new Object[]{view};
        ChangeQuickRedirect changeQuickRedirect = ActivityGroupListBinding.changeQuickRedirect;
        Class[] clsArr = new Class[]{View.class};
        // The argument is boxed into objects with its class in clsArr. When the proxy reports
        // isSupported, its result is cast and returned; otherwise the default-component path below
        // runs.
        PatchProxyResult patchProxy = PatchProxy.proxy(objects, null, changeQuickRedirect, true, 28096, clsArr, ActivityGroupListBinding.class);
        if (patchProxy.isSupported) {
            return (ActivityGroupListBinding) patchProxy.result;
        }
        // Goes through the deprecated two-argument bind with the app-wide default component, which
        // is null unless one has been set with DataBindingUtil.setDefaultComponent.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityGroupListBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only if the view was inflated from R.layout.activity_group_list, so that
        // the binding found for it is of this type.
        return (ActivityGroupListBinding)ViewDataBinding.bind(component, view, R.layout.activity_group_list);
    }
    @NonNull
    public static ActivityGroupListBinding inflate(@NonNull LayoutInflater inflater) {
        Object[] objects = new Object[]{inflater};
        ChangeQuickRedirect changeQuickRedirect = ActivityGroupListBinding.changeQuickRedirect;
        Class[] clsArr = new Class[]{LayoutInflater.class};
        PatchProxyResult patchProxy = PatchProxy.proxy(objects, null, changeQuickRedirect, true, 28095, clsArr, ActivityGroupListBinding.class);
        if (patchProxy.isSupported) {
            return (ActivityGroupListBinding) patchProxy.result;
        }
        // Delegates to the two-argument inflate, which inflates with no parent and does not
        // attach.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityGroupListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot travels to the proxy as a Byte, 1 for true and 0 for false.
        Object[] objects = new Object[]{inflater,root,Byte.valueOf(attachToRoot?(byte)1:(byte)0)};
        ChangeQuickRedirect changeQuickRedirect = ActivityGroupListBinding.changeQuickRedirect;
        Class[] clsArr = new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        PatchProxyResult patchProxy = PatchProxy.proxy(objects, null, changeQuickRedirect, true, 28094, clsArr, ActivityGroupListBinding.class);
        if (patchProxy.isSupported) {
            return (ActivityGroupListBinding) patchProxy.result;
        }
        // root may be null; when attachToRoot is true and root is given, the inflated view is
        // added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ActivityGroupListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Each inflate overload ends here or in the two-argument form below, both with the same
        // fixed layout id.
        return (ActivityGroupListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_group_list, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static ActivityGroupListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and false attach, the caller must add the binding's root view to a
        // view tree itself, and the layout's root layout parameters are not applied.
        return (ActivityGroupListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_group_list, null, false, component);
    }
}
