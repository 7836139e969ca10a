/*
 * Declares the view fields of the teen-mode status screen (an icon, a title, three label and
 * content text pairs and two button texts) and the static ways to get a binding for it. Public
 * inflate and bind first give PatchProxy the chance to answer with a patch's result. When no patch
 * reports support, they call a deprecated overload with the default binding component. That
 * overload passes R.layout.fragment_teen_mode_status to ViewDataBinding, which inflates or looks
 * up the concrete binding whose constructor sets these final fields.
 */
package com.netease.gl.setting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.setting.R;

public abstract class FragmentTeenModeStatusBinding extends androidx.databinding.ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    // views
    @NonNull
    public final android.widget.ImageView ivIcon;
    @NonNull
    public final android.widget.TextView tv1;
    @NonNull
    public final android.widget.TextView tv1Content;
    @NonNull
    public final android.widget.TextView tv2;
    @NonNull
    public final android.widget.TextView tv2Content;
    @NonNull
    public final android.widget.TextView tv3;
    @NonNull
    public final android.widget.TextView tv3Content;
    @NonNull
    public final android.widget.TextView tvBtnChangePw;
    @NonNull
    public final android.widget.TextView tvBtnSwitch;
    @NonNull
    public final android.widget.TextView tvTitle;

    /**
     * Receives the ten views in this parameter order; the concrete binding reorders its mapped
     * slots to fit it.
     */
    public FragmentTeenModeStatusBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView ivIcon
        , android.widget.TextView tv1
        , android.widget.TextView tv1Content
        , android.widget.TextView tv2
        , android.widget.TextView tv2Content
        , android.widget.TextView tv3
        , android.widget.TextView tv3Content
        , android.widget.TextView tvBtnChangePw
        , android.widget.TextView tvBtnSwitch
        , android.widget.TextView tvTitle
        ) {
        // The base class is set up with the component, root and observed field count before the
        // view fields are assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.ivIcon = ivIcon;
        this.tv1 = tv1;
        this.tv1Content = tv1Content;
        this.tv2 = tv2;
        this.tv2Content = tv2Content;
        this.tv3 = tv3;
        this.tv3Content = tv3Content;
        this.tvBtnChangePw = tvBtnChangePw;
        this.tvBtnSwitch = tvBtnSwitch;
        this.tvTitle = tvTitle;
    }
    // binding inflation

    @NonNull
    public static FragmentTeenModeStatusBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // A patched result is cast and returned; otherwise the default component is added and the
        // view tree is inflated with no parent.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 132344, new Class[]{LayoutInflater.class}, FragmentTeenModeStatusBinding.class);
        if (!result.isSupported) {
            return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
        } else {
            return (FragmentTeenModeStatusBinding) result.result;
        }
    }


    @NonNull
    public static FragmentTeenModeStatusBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, while the matching class
        // entry is Boolean.TYPE.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 132343, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, FragmentTeenModeStatusBinding.class);
        if (!result.isSupported) {
            // Without a patch the parent and attach flag pass through unchanged, with the default
            // component added.
            return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
        } else {
            return (FragmentTeenModeStatusBinding) result.result;
        }
    }


    @Deprecated
    @NonNull
    public static FragmentTeenModeStatusBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the status layout into root, attaching only when attachToRoot is true, and
        // casts the binding inflateInternal returns.
        return (FragmentTeenModeStatusBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_teen_mode_status, root, attachToRoot, component);
    }


    @Deprecated
    @NonNull
    public static FragmentTeenModeStatusBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Uses a null parent and no attachment, so the caller places the returned root view in a
        // container itself.
        return (FragmentTeenModeStatusBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_teen_mode_status, null, false, component);
    }

    public static FragmentTeenModeStatusBinding bind(@NonNull android.view.View view) {
        // Returns a patch's result when one is supported; otherwise binds the existing view with
        // the default component.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 132345, new Class[]{View.class}, FragmentTeenModeStatusBinding.class);
        if (!result.isSupported) {
            return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
        } else {
            return (FragmentTeenModeStatusBinding) result.result;
        }
    }



    @Deprecated
    public static FragmentTeenModeStatusBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Finds the binding for a view already inflated from the status layout and casts it to
        // this type.
        return (FragmentTeenModeStatusBinding)bind(component, view, R.layout.fragment_teen_mode_status);
    }
}
