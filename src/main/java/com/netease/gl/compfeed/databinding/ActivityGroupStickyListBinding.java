/*
 * Gives typed access to four views of the sticky group list activity layout: a status bar, a
 * toolbar, a plain TextView title and a FrameLayout that hosts fragments. Each non-deprecated
 * static bind or inflate method first offers the call to PatchProxy. When PatchProxy does not
 * handle it, the call goes to the deprecated overload with DataBindingUtil's default component.
 * That overload asks ViewDataBinding to bind or inflate activity_group_sticky_list and casts the
 * result to this type.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.glbase.ui.widget.StatusBarView;

public abstract class ActivityGroupStickyListBinding extends ViewDataBinding {
    /**
     * Static hook checked by PatchProxy in the three overloads that are not deprecated; the
     * deprecated overloads go straight to ViewDataBinding.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final FrameLayout fragmentContainer;
    @NonNull
    public final StatusBarView statusBar;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final TextView tvTitle;

    /**
     * Stores views already located in the inflated tree; fragmentContainer here is a FrameLayout,
     * while the group rank binding uses a RelativeLayout.
     */
    public ActivityGroupStickyListBinding(Object bindingComponent, View view, int localFieldCount, FrameLayout frameLayout, StatusBarView statusBarView, Toolbar toolbar, TextView textView) {
        super(bindingComponent, view, localFieldCount);
        this.fragmentContainer = frameLayout;
        this.statusBar = statusBarView;
        this.toolbar = toolbar;
        this.tvTitle = textView;
    }

    public static ActivityGroupStickyListBinding bind(@NonNull View view) {
        // A supported PatchProxy result is returned as the binding; otherwise the view is bound
        // with the default component.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28108, new Class[]{View.class}, ActivityGroupStickyListBinding.class);
        if (result.isSupported) {
            return (ActivityGroupStickyListBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityGroupStickyListBinding bind(@NonNull View view, @Nullable Object component) {
        // Works only on an existing view, which must be the root of activity_group_sticky_list for
        // the cast to this type to hold.
        return (ActivityGroupStickyListBinding) ViewDataBinding.bind(component, view, R.layout.activity_group_sticky_list);
    }

    @NonNull
    public static ActivityGroupStickyListBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Same delegation as bind: a supported PatchProxy result is returned, otherwise the call
        // inflates with the default component.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 28107, new Class[]{LayoutInflater.class}, ActivityGroupStickyListBinding.class);
        if (result.isSupported) {
            return (ActivityGroupStickyListBinding) result.result;
        }
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGroupStickyListBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // attachToRoot goes into the argument array as a Byte, 1 for true and 0 for false, while
        // the class array lists Boolean.TYPE.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToRoot ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 28106, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ActivityGroupStickyListBinding.class);
        if (result.isSupported) {
            return (ActivityGroupStickyListBinding) result.result;
        }
        // When attachToRoot is true and viewGroup is non-null, the inflated root is added to viewGroup.
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityGroupStickyListBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        return (ActivityGroupStickyListBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_group_sticky_list, viewGroup, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityGroupStickyListBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // Inflates without a parent and does not attach, so the caller must place the returned
        // root in a hierarchy.
        return (ActivityGroupStickyListBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_group_sticky_list, null, false, component);
    }
}
