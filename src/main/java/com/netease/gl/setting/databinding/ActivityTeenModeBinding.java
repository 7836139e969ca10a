/*
 * Declares the typed view holder for the teen-mode activity layout, exposing its back image and
 * fragment container as final fields. Each public factory first offers the call to a Robust patch
 * through PatchProxy and returns the patched result when one is supported. Otherwise it delegates
 * to a deprecated overload that passes the default binding component and the activity_teen_mode
 * layout id to the ViewDataBinding base, which builds the concrete binding.
 */
package com.netease.gl.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.setting.R;

public abstract class ActivityTeenModeBinding extends ViewDataBinding {

    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ImageView backIv;
    @NonNull
    public final FrameLayout fragmentContainer;
    /**
     * The concrete binding passes the mapped views in this parameter order; the base stores the
     * component, root and local field count before the fields are set.
     */
    public ActivityTeenModeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView backIv
        , FrameLayout fragmentContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backIv = backIv;
        this.fragmentContainer = fragmentContainer;
    }
    @NonNull
    public static ActivityTeenModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Robust hot-patch hook: a loaded patch may supply the result
        Class[] paramTypes = {LayoutInflater.class, ViewGroup.class, boolean.class};
        // The boolean is boxed as a Byte, 1 for true and 0 for false, next to the Class array so a
        // patch sees the real signature. The true flag marks the call as static, which is why the
        // target is null.
        Object[] parameters = {inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)};
        PatchProxyResult result = PatchProxy.proxy(parameters, null, changeQuickRedirect, true, 132303, paramTypes, ActivityTeenModeBinding.class);
        if (result.isSupported) {
            // The patch's result is returned as is, and the normal inflate path is skipped
            // entirely.
            return (ActivityTeenModeBinding) result.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityTeenModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityTeenModeBinding>inflateInternal(inflater, R.layout.activity_teen_mode, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityTeenModeBinding inflate(@NonNull LayoutInflater inflater) {
        Class[] paramTypes = {LayoutInflater.class};
        Object[] parameters = {inflater};
        PatchProxyResult result = PatchProxy.proxy(parameters, null, changeQuickRedirect, true, 132304, paramTypes, ActivityTeenModeBinding.class);
        if (result.isSupported) {
            return (ActivityTeenModeBinding) result.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityTeenModeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent with attachToRoot false, so the view is inflated detached and
        // without parent layout params.
        return ViewDataBinding.<ActivityTeenModeBinding>inflateInternal(inflater, R.layout.activity_teen_mode, null, false, component);
    }
    public static ActivityTeenModeBinding bind(@NonNull View view) {
        Class[] paramTypes = {View.class};
        Object[] parameters = {view};
        PatchProxyResult result = PatchProxy.proxy(parameters, null, changeQuickRedirect, true, 132305, paramTypes, ActivityTeenModeBinding.class);
        if (result.isSupported) {
            return (ActivityTeenModeBinding) result.result;
        }
        // Wraps an already inflated view; the two-argument bind resolves it against
        // activity_teen_mode using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityTeenModeBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityTeenModeBinding)bind(component, view, R.layout.activity_teen_mode);
    }
}
