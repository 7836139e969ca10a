/*
 * Declares the binding for the notification page layout: five view references, set once in the
 * constructor, plus static factories that either inflate the layout or wrap a view already
 * inflated from it. Each non-deprecated factory first offers the call to PatchProxy and returns
 * the proxy's result when isSupported is set. Otherwise it falls through to a deprecated overload
 * with DataBindingUtil's default component, which hands R.layout.activity_notification_page to the
 * ViewDataBinding internals.
 */
package com.netease.gl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.R;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.service.base.widget.refresh.GLRefreshLayout;

public abstract class ActivityNotificationPageBinding extends ViewDataBinding {

    /**
     * Static hook passed to every PatchProxy.proxy call here; the Impl subclass declares its own
     * static field with this name, which hides this one inside the subclass's methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * All view fields are final and set only in the constructor, so each keeps the view it was
     * given for the binding's whole life.
     */
    @NonNull
    public final ListItemLoadWidget layoutEmpty;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final GLRefreshLayout refreshLayout;

    @NonNull
    public final StatusBarView statusBar;

    @NonNull
    public final Toolbar toolbar;

    public ActivityNotificationPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ListItemLoadWidget layoutEmpty, RecyclerView recyclerView, GLRefreshLayout refreshLayout,
            StatusBarView statusBar, Toolbar toolbar) {
        // The base class takes the root view and the count of observed local fields before any
        // view field is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutEmpty = layoutEmpty;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.statusBar = statusBar;
        this.toolbar = toolbar;
    }

    @NonNull
    public static ActivityNotificationPageBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 72386,
                new Class[]{LayoutInflater.class}, ActivityNotificationPageBinding.class);
        // A supported proxy result is returned as-is and inflation is skipped.
        if (result.isSupported) {
            return (ActivityNotificationPageBinding) result.result;
        }
        // Supplies the default component and lets the two-argument overload inflate with no
        // parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityNotificationPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // the patch proxy takes the boolean boxed as a Byte
        PatchProxyResult result = PatchProxy.proxy(
                new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect,
                true, 72385, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
                ActivityNotificationPageBinding.class);
        if (result.isSupported) {
            return (ActivityNotificationPageBinding) result.result;
        }
        // Same fall-through as above, keeping the caller's parent and attach flag.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityNotificationPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityNotificationPageBinding>inflateInternal(inflater, R.layout.activity_notification_page, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ActivityNotificationPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with false creates the view detached, without layout params from any
        // parent.
        return ViewDataBinding.<ActivityNotificationPageBinding>inflateInternal(inflater, R.layout.activity_notification_page, null, false, component);
    }

    public static ActivityNotificationPageBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 72387,
                new Class[]{View.class}, ActivityNotificationPageBinding.class);
        if (result.isSupported) {
            return (ActivityNotificationPageBinding) result.result;
        }
        // Wraps an existing view instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityNotificationPageBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from activity_notification_page.
        return (ActivityNotificationPageBinding)bind(component, view, R.layout.activity_notification_page);
    }
}
