/*
 * Binds the activity_cycle_module_container layout, a fragment container plus an included custom
 * title whose own binding is exposed as a field. The inflate and bind paths mirror the other
 * screen bindings. The public overloads let the patch proxy answer first and otherwise pass on the
 * default component, and the deprecated overloads carry out the inflation or binding for this
 * layout id. The concrete subclass supplies the container view and the nested title binding.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.modulebase.databinding.IncludeCustomTitleBinding;

/**
 * Abstract base that holds the two references; its concrete subclass resolves them from the view
 * tree.
 */
public abstract class ActivityCycleModuleContainerBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final FrameLayout flFragmentContainer;

    /**
     * A nested binding for the included title layout rather than a view, so title views are
     * reached through its own fields.
     */
    @NonNull
    public final IncludeCustomTitleBinding titleLayout;

    /**
     * _localFieldCount counts observed fields; the subclass passes 1, for titleLayout.
     */
    public ActivityCycleModuleContainerBinding(Object _bindingComponent, View _root,
        int _localFieldCount, FrameLayout flFragmentContainer,
        IncludeCustomTitleBinding titleLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flFragmentContainer = flFragmentContainer;
        this.titleLayout = titleLayout;
    }

    @NonNull
    public static ActivityCycleModuleContainerBinding inflate(@NonNull LayoutInflater inflater) {
        // A supported proxy result replaces the whole method.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 28002, new Class[]{LayoutInflater.class}, ActivityCycleModuleContainerBinding.class);
        if (result.isSupported) {
            return (ActivityCycleModuleContainerBinding) result.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCycleModuleContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // the patch proxy receives the boolean argument boxed as a Byte
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 28001, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ActivityCycleModuleContainerBinding.class);
        if (result.isSupported) {
            return (ActivityCycleModuleContainerBinding) result.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityCycleModuleContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // All inflate paths end at inflateInternal with this layout's resource id.
        return ViewDataBinding.<ActivityCycleModuleContainerBinding>inflateInternal(inflater, com.netease.gl.compfeed.R.layout.activity_cycle_module_container, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivityCycleModuleContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityCycleModuleContainerBinding>inflateInternal(inflater, com.netease.gl.compfeed.R.layout.activity_cycle_module_container, null, false, component);
    }

    /**
     * Binds a view already inflated from this layout without inflating it again.
     */
    public static ActivityCycleModuleContainerBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28003, new Class[]{View.class}, ActivityCycleModuleContainerBinding.class);
        if (result.isSupported) {
            return (ActivityCycleModuleContainerBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityCycleModuleContainerBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The layout id selects the binding to create, and the cast fails if another type is
        // returned.
        return (ActivityCycleModuleContainerBinding)bind(component, view, com.netease.gl.compfeed.R.layout.activity_cycle_module_container);
    }
}
