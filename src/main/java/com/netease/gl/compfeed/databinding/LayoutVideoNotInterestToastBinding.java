/*
 * Gives typed access to the views of layout_video_not_interest_toast, a TextView and a plain View,
 * which a subclass hands to the constructor as final fields. Callers get an instance through the
 * static inflate and bind methods. The non-deprecated ones first ask PatchProxy whether a patch
 * handles the call and return its result if so. Otherwise they fall through to the deprecated
 * overloads with DataBindingUtil's default component, and those pass the layout id to
 * ViewDataBinding to inflate or bind the view tree.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class LayoutVideoNotInterestToastBinding extends ViewDataBinding {
    // Set by the Robust hotfix framework when a patch replaces these methods
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final TextView go;

    @NonNull
    public final View statusIc;

    /**
     * The subclass supplies go and statusIc already cast from its bindings array, and
     * _localFieldCount goes straight to ViewDataBinding as the number of observed fields.
     */
    public LayoutVideoNotInterestToastBinding(Object _bindingComponent, View _root,
            int _localFieldCount, TextView go,
            View statusIc) {
        super(_bindingComponent, _root, _localFieldCount);
        this.go = go;
        this.statusIc = statusIc;
    }

    @NonNull
    public static LayoutVideoNotInterestToastBinding inflate(@NonNull LayoutInflater inflater) {
        // When isSupported is true the patch result is returned as is and no inflation happens
        // here; otherwise the layout is inflated with no parent and attachToRoot false.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31253,
                new Class[]{LayoutInflater.class}, LayoutVideoNotInterestToastBinding.class);
        if (result.isSupported) {
            return (LayoutVideoNotInterestToastBinding) result.result;
        }
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LayoutVideoNotInterestToastBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // The boolean travels in the argument array boxed as a Byte of 1 or 0, while the Class
        // array still names boolean.class as the parameter type.
        PatchProxyResult result = PatchProxy.proxy(
                new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null,
                changeQuickRedirect, true, 31252,
                new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
                LayoutVideoNotInterestToastBinding.class);
        if (result.isSupported) {
            return (LayoutVideoNotInterestToastBinding) result.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LayoutVideoNotInterestToastBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // This overload has no PatchProxy check, so a patch installed for the three-argument form
        // does not cover direct calls made here.
        return ViewDataBinding.<LayoutVideoNotInterestToastBinding>inflateInternal(inflater, R.layout.layout_video_not_interest_toast, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static LayoutVideoNotInterestToastBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Same as the four-argument form with a null parent and attachToRoot false, so the
        // returned root is not added to any ViewGroup.
        return ViewDataBinding.<LayoutVideoNotInterestToastBinding>inflateInternal(inflater, R.layout.layout_video_not_interest_toast, null, false, component);
    }

    public static LayoutVideoNotInterestToastBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31254,
                new Class[]{View.class}, LayoutVideoNotInterestToastBinding.class);
        if (result.isSupported) {
            return (LayoutVideoNotInterestToastBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutVideoNotInterestToastBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Binds a view tree already inflated from layout_video_not_interest_toast and casts the
        // result to this type.
        return (LayoutVideoNotInterestToastBinding)bind(component, view, R.layout.layout_video_not_interest_toast);
    }
}
