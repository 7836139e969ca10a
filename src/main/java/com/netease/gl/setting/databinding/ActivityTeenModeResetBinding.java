/*
 * Declares the typed view holder for the teen-mode reset layout, exposing its back icon, status
 * bar, and its title, content and go text views. Every inflate and bind factory follows one
 * pattern. It asks PatchProxy whether a loaded Robust patch handles the call and returns that
 * result if so. If not, it falls through to an overload that hands the default binding component
 * and the activity_teen_mode_reset layout id to ViewDataBinding. The concrete subclass supplies
 * the views through the constructor.
 */
package com.netease.gl.setting.databinding;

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
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.setting.R;

public abstract class ActivityTeenModeResetBinding extends ViewDataBinding {

    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ImageView backIv;
    @NonNull
    public final StatusBarView statusBar;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvGo;
    @NonNull
    public final TextView tvTitle;
    /**
     * Parameters are in alphabetical field order, and the concrete binding must follow that order
     * when it pulls views from its slots.
     */
    public ActivityTeenModeResetBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView backIv
        , StatusBarView statusBar
        , TextView tvContent
        , TextView tvGo
        , TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backIv = backIv;
        this.statusBar = statusBar;
        this.tvContent = tvContent;
        this.tvGo = tvGo;
        this.tvTitle = tvTitle;
    }
    @NonNull
    public static ActivityTeenModeResetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Robust hot-patch hook: a loaded patch may supply the result
        Class[] paramTypes = {LayoutInflater.class, ViewGroup.class, boolean.class};
        // attachToRoot travels as a Byte, 1 or 0, so it fits in the Object array given to the
        // patch.
        Object[] parameters = {inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)};
        PatchProxyResult result = PatchProxy.proxy(parameters, null, changeQuickRedirect, true, 132307, paramTypes, ActivityTeenModeResetBinding.class);
        if (result.isSupported) {
            return (ActivityTeenModeResetBinding) result.result;
        }
        // With no patch, the default component is fetched and the deprecated four-argument
        // overload does the real inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityTeenModeResetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout id and returns the binding created for its root;
        // when attachToRoot is true, the view is also added to root.
        return ViewDataBinding.<ActivityTeenModeResetBinding>inflateInternal(inflater, R.layout.activity_teen_mode_reset, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityTeenModeResetBinding inflate(@NonNull LayoutInflater inflater) {
        Class[] paramTypes = {LayoutInflater.class};
        Object[] parameters = {inflater};
        PatchProxyResult result = PatchProxy.proxy(parameters, null, changeQuickRedirect, true, 132308, paramTypes, ActivityTeenModeResetBinding.class);
        if (result.isSupported) {
            return (ActivityTeenModeResetBinding) result.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityTeenModeResetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the three-argument path, but with a null parent and attachToRoot false.
        return ViewDataBinding.<ActivityTeenModeResetBinding>inflateInternal(inflater, R.layout.activity_teen_mode_reset, null, false, component);
    }
    public static ActivityTeenModeResetBinding bind(@NonNull View view) {
        Class[] paramTypes = {View.class};
        Object[] parameters = {view};
        PatchProxyResult result = PatchProxy.proxy(parameters, null, changeQuickRedirect, true, 132309, paramTypes, ActivityTeenModeResetBinding.class);
        if (result.isSupported) {
            return (ActivityTeenModeResetBinding) result.result;
        }
        // Binds to a view already inflated from this layout instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityTeenModeResetBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityTeenModeResetBinding)bind(component, view, R.layout.activity_teen_mode_reset);
    }
}
