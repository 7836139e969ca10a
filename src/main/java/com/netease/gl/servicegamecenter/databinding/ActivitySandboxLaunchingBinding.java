/*
 * Declares two view fields for the activity_sandbox_launching layout and static factories that
 * either inflate that layout or wrap an existing view tree, leaving update logic to a subclass.
 * Each plain-signature factory first offers the call to PatchProxy and returns the patched binding
 * when isSupported is set. Otherwise it forwards DataBindingUtil's default component to a
 * deprecated overload. That overload ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with the same layout resource, and the resulting binding is cast to this
 * type.
 */
package com.netease.gl.servicegamecenter.databinding;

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
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.servicegamecenter.R;

public abstract class ActivitySandboxLaunchingBinding extends ViewDataBinding {

    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ListItemLoadWidget loadingWidget;
    @NonNull
    public final StatusBarView statusBar;

    /**
     * localFieldCount is passed to ViewDataBinding unchanged; the subclass passes 0 because it
     * observes nothing.
     */
    public ActivitySandboxLaunchingBinding(Object bindingComponent, View view, int localFieldCount, ListItemLoadWidget listItemLoadWidget, StatusBarView statusBarView) {
        super(bindingComponent, view, localFieldCount);
        this.loadingWidget = listItemLoadWidget;
        this.statusBar = statusBarView;
    }

    @NonNull
    public static ActivitySandboxLaunchingBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // attachToRoot is boxed as a Byte of 1 or 0 to fit the Object[] argument list, while its
        // Class[] entry still names Boolean.TYPE.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 109001, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ActivitySandboxLaunchingBinding.class);
        if (result.isSupported) {
            return (ActivitySandboxLaunchingBinding) result.result;
        }
        // When attachToRoot is true the inflated root is attached to viewGroup; viewGroup may be null only if
        // attachToRoot is false.
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySandboxLaunchingBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and creates its binding; component is allowed to be
        // null.
        return (ActivitySandboxLaunchingBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_sandbox_launching, viewGroup, attachToRoot, component);
    }

    @NonNull
    public static ActivitySandboxLaunchingBinding inflate(@NonNull LayoutInflater layoutInflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 109002, new Class[]{LayoutInflater.class}, ActivitySandboxLaunchingBinding.class);
        if (result.isSupported) {
            return (ActivitySandboxLaunchingBinding) result.result;
        }
        // Ends in inflateInternal with a null parent and attachToRoot false, so the root comes
        // back detached and the caller must add it somewhere.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySandboxLaunchingBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        return (ActivitySandboxLaunchingBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_sandbox_launching, null, false, component);
    }

    /**
     * Wraps a view tree already inflated from activity_sandbox_launching instead of inflating a
     * new one; patched results are returned first, as in inflate.
     */
    public static ActivitySandboxLaunchingBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 109003, new Class[]{View.class}, ActivitySandboxLaunchingBinding.class);
        if (result.isSupported) {
            return (ActivitySandboxLaunchingBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySandboxLaunchingBinding bind(@NonNull View view, @Nullable Object component) {
        // Passing the layout id ties the returned binding to activity_sandbox_launching, so a view
        // from another layout will not give this binding.
        return (ActivitySandboxLaunchingBinding) ViewDataBinding.bind(component, view, R.layout.activity_sandbox_launching);
    }
}
