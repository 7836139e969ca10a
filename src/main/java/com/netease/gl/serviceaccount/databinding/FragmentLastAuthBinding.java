/*
 * Declares typed handles for the views of the last-auth layout, such as the avatar, name and email
 * texts, auth button, progress indicator and toolbar, plus static inflate and bind entry points.
 * The overloads without a component argument first check the Robust redirect. If no patch handles
 * the call, they forward to the deprecated overloads with DataBindingUtil's default component.
 * Those overloads call ViewDataBinding.inflateInternal or bind with R.layout.fragment_last_auth
 * and cast the result to this type.
 */
package com.netease.gl.serviceaccount.databinding;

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
import com.netease.gl.serviceaccount.R;

public abstract class FragmentLastAuthBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    // fields

    @androidx.annotation.NonNull
    public final androidx.legacy.widget.Space authPlaceholder;

    @androidx.annotation.NonNull
    public final com.netease.gl.service.base.ui.widget.customview.YXFBusyIndicatorView authProgress;

    @androidx.annotation.NonNull
    public final android.widget.Button btnAuth;

    @androidx.annotation.NonNull
    public final android.widget.FrameLayout flAvatar;

    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivAvatar;

    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivCcTag;

    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout rlBtn;

    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout rlName;

    @androidx.annotation.NonNull
    public final com.netease.gl.service.base.widget.lightdialog.DragDownToolbar toolbar;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvEmail;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvName;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvSwitch;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvTag;

    /**
     * Assigns the thirteen views in parameter order. The subclass passes them from mapped slots,
     * so the order of the parameter list and the order of the assignments must match.
     */
    public FragmentLastAuthBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.legacy.widget.Space authPlaceholder
        , com.netease.gl.service.base.ui.widget.customview.YXFBusyIndicatorView authProgress
        , android.widget.Button btnAuth
        , android.widget.FrameLayout flAvatar
        , androidx.appcompat.widget.AppCompatImageView ivAvatar
        , androidx.appcompat.widget.AppCompatImageView ivCcTag
        , android.widget.RelativeLayout rlBtn
        , android.widget.RelativeLayout rlName
        , com.netease.gl.service.base.widget.lightdialog.DragDownToolbar toolbar
        , android.widget.TextView tvEmail
        , android.widget.TextView tvName
        , android.widget.TextView tvSwitch
        , android.widget.TextView tvTag
    ) {
        // _localFieldCount sets how many observable local fields the binding tracks; the subclass
        // passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.authPlaceholder = authPlaceholder;
        this.authProgress = authProgress;
        this.btnAuth = btnAuth;
        this.flAvatar = flAvatar;
        this.ivAvatar = ivAvatar;
        this.ivCcTag = ivCcTag;
        this.rlBtn = rlBtn;
        this.rlName = rlName;
        this.toolbar = toolbar;
        this.tvEmail = tvEmail;
        this.tvName = tvName;
        this.tvSwitch = tvSwitch;
        this.tvTag = tvTag;
    }

    @NonNull
    public static FragmentLastAuthBinding inflate(@NonNull LayoutInflater inflater) {
        // If an installed Robust patch handles this call, its result is returned as the binding
        // and inflation below is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 96778, new Class[]{LayoutInflater.class}, FragmentLastAuthBinding.class);
        if (result.isSupported) {
            return (FragmentLastAuthBinding) result.result;
        }
        // Inflates without a parent container, so the root view stays detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentLastAuthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is boxed as a Byte of 1 or 0 for the argument array, while Boolean.TYPE
        // records the real parameter type.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 96777, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, FragmentLastAuthBinding.class);
        if (result.isSupported) {
            return (FragmentLastAuthBinding) result.result;
        }
        // A null root with attachToRoot true still cannot attach the view anywhere.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentLastAuthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The component argument is passed on unchecked as an Object, and the inflated binding is
        // cast to this type.
        return (FragmentLastAuthBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_last_auth, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static FragmentLastAuthBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Fixes the parent to null and attachToRoot to false.
        return (FragmentLastAuthBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_last_auth, null, false, component);
    }
    /**
     * Binds a view that has already been inflated; the view is expected to come from
     * fragment_last_auth.
     */
    public static FragmentLastAuthBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 96779, new Class[]{View.class}, FragmentLastAuthBinding.class);
        if (result.isSupported) {
            return (FragmentLastAuthBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentLastAuthBinding bind(@NonNull View view, @Nullable Object component) {
        // Passes the layout id with the view so the library can choose the binding for that
        // layout; the result is cast here.
        return (FragmentLastAuthBinding)bind(component, view, R.layout.fragment_last_auth);
    }
}
