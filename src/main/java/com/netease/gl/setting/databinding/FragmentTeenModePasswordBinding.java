/*
 * Declares the view fields of the teen-mode password screen and the static ways to get a binding
 * for it. Each public inflate and bind first offers the call to PatchProxy and returns a patch's
 * result when one reports support. Otherwise it forwards to a deprecated overload that adds the
 * default binding component. Those overloads name R.layout.fragment_teen_mode_password and let
 * ViewDataBinding create or look up the concrete binding, whose constructor fills these final
 * fields.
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

public abstract class FragmentTeenModePasswordBinding extends androidx.databinding.ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    // views
    @NonNull
    public final androidx.constraintlayout.widget.Group groupForgetPasswd;
    @NonNull
    public final android.widget.TextView tvBtnNext;
    @NonNull
    public final android.widget.TextView tvBtnReset;
    @NonNull
    public final android.widget.TextView tvDesc;
    @NonNull
    public final android.widget.TextView tvForget;
    @NonNull
    public final android.widget.TextView tvTitle;
    @NonNull
    public final com.netease.gl.compsetting.widget.TeenModePasswordView vPassword;

    /**
     * Takes the views already found in the layout, in this fixed parameter order, plus the count
     * of observed local fields, which is 0 in FragmentTeenModePasswordBindingImpl.
     */
    public FragmentTeenModePasswordBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.Group groupForgetPasswd
        , android.widget.TextView tvBtnNext
        , android.widget.TextView tvBtnReset
        , android.widget.TextView tvDesc
        , android.widget.TextView tvForget
        , android.widget.TextView tvTitle
        , com.netease.gl.compsetting.widget.TeenModePasswordView vPassword
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.groupForgetPasswd = groupForgetPasswd;
        this.tvBtnNext = tvBtnNext;
        this.tvBtnReset = tvBtnReset;
        this.tvDesc = tvDesc;
        this.tvForget = tvForget;
        this.tvTitle = tvTitle;
        this.vPassword = vPassword;
    }
    // binding inflation

    @NonNull
    public static FragmentTeenModePasswordBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // A supported patch result is cast and returned as is; otherwise the default component is
        // added and the component overload inflates with no parent.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 132340, new Class[]{LayoutInflater.class}, FragmentTeenModePasswordBinding.class);
        if (!result.isSupported) {
            return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
        } else {
            return (FragmentTeenModePasswordBinding) result.result;
        }
    }


    @NonNull
    public static FragmentTeenModePasswordBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // The boolean travels boxed as a Byte while the type array names Boolean.TYPE; for
        // example, attachToRoot true is sent as Byte 1 and false as Byte 0.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 132339, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, FragmentTeenModePasswordBinding.class);
        if (!result.isSupported) {
            // With no patch, the same three arguments pass on unchanged and only the default
            // component is added.
            return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
        } else {
            return (FragmentTeenModePasswordBinding) result.result;
        }
    }


    @Deprecated
    @NonNull
    public static FragmentTeenModePasswordBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the password layout, attaching it to root only when attachToRoot is true, and
        // casts the binding that inflateInternal returns.
        return (FragmentTeenModePasswordBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_teen_mode_password, root, attachToRoot, component);
    }


    @Deprecated
    @NonNull
    public static FragmentTeenModePasswordBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Uses a null parent and no attachment, so the returned binding's root view has no parent
        // yet.
        return (FragmentTeenModePasswordBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_teen_mode_password, null, false, component);
    }

    public static FragmentTeenModePasswordBinding bind(@NonNull android.view.View view) {
        // A patched result is returned directly; otherwise binding the existing view goes through
        // the default component.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 132341, new Class[]{View.class}, FragmentTeenModePasswordBinding.class);
        if (!result.isSupported) {
            return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
        } else {
            return (FragmentTeenModePasswordBinding) result.result;
        }
    }



    @Deprecated
    public static FragmentTeenModePasswordBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Looks up the binding for a view already inflated from the password layout and casts it
        // to this type.
        return (FragmentTeenModePasswordBinding)bind(component, view, R.layout.fragment_teen_mode_password);
    }
}
