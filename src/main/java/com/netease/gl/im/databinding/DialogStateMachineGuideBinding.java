/*
 * Holds typed references to seven views of the dialog_state_machine_guide layout: a TextView used
 * as a button, two ImageViews, a LinearLayout, a RelativeLayout and two more TextViews. Static
 * factories either inflate that layout or attach to an already inflated tree. The public entry
 * points hand the call to PatchProxy.proxy first, using the shared changeQuickRedirect, and return
 * its result when supported. Otherwise they fill in DataBindingUtil's default component and call
 * the component-taking overloads, which rely on ViewDataBinding to build
 * DialogStateMachineGuideBindingImpl.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;

public abstract class DialogStateMachineGuideBinding extends ViewDataBinding {
    /**
     * Static, so one value governs all three patched factories, each of which passes it to
     * PatchProxy.proxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * btnOpenStateMachine is declared as a TextView, so the mapped view must be a TextView or one
     * of its subclasses, or the cast in DialogStateMachineGuideBindingImpl fails.
     */
    @NonNull
    public final TextView btnOpenStateMachine;
    /**
     * ivClose and ivGameCardInfoBg share a type, as do the three TextViews. Their constructor
     * arguments can therefore be swapped without any compile error.
     */
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final ImageView ivGameCardInfoBg;
    @NonNull
    public final LinearLayout llLegal;
    @NonNull
    public final RelativeLayout rlContent;
    @NonNull
    public final TextView tvGameCardTitle;
    @NonNull
    public final TextView tvPrivacyTip;
    
    /**
     * DialogStateMachineGuideBindingImpl supplies the views in this parameter order, and the final
     * assignments below fix them for the binding's lifetime.
     */
    public DialogStateMachineGuideBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView btnOpenStateMachine
        , ImageView ivClose
        , ImageView ivGameCardInfoBg
        , LinearLayout llLegal
        , RelativeLayout rlContent
        , TextView tvGameCardTitle
        , TextView tvPrivacyTip
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnOpenStateMachine = btnOpenStateMachine;
        this.ivClose = ivClose;
        this.ivGameCardInfoBg = ivGameCardInfoBg;
        this.llLegal = llLegal;
        this.rlContent = rlContent;
        this.tvGameCardTitle = tvGameCardTitle;
        this.tvPrivacyTip = tvPrivacyTip;
    }
    @NonNull
    public static DialogStateMachineGuideBinding inflate(@NonNull LayoutInflater inflater) {
        // Robust hot patch dispatch
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 77732, new Class[]{LayoutInflater.class}, DialogStateMachineGuideBinding.class);
        // When the proxy handles the call, its result is returned as is and no inflation happens
        // here.
        if (result.isSupported) {
            return (DialogStateMachineGuideBinding) result.result;
        }

        // Continues with a null parent and attachToRoot false, through the two-argument overload.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * With attachToRoot true, the views are added to root; with false, root only provides layout
     * parameters. The flag is boxed as a Byte, 1 or 0, for the proxy.
     */
    @NonNull
    public static DialogStateMachineGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Robust hot patch dispatch
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 77731, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, DialogStateMachineGuideBinding.class);
        if (result.isSupported) {
            return (DialogStateMachineGuideBinding) result.result;
        }

        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Unpatched path: the dialog_state_machine_guide layout id goes straight to
     * ViewDataBinding.inflateInternal, and the result is cast.
     */
    @NonNull
    @Deprecated
    public static DialogStateMachineGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (DialogStateMachineGuideBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.dialog_state_machine_guide, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static DialogStateMachineGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (DialogStateMachineGuideBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.dialog_state_machine_guide, null, false, component);
    }
    /**
     * Wraps a view tree that already exists. Without a supported proxy result, it uses the default
     * component.
     */
    public static DialogStateMachineGuideBinding bind(@NonNull View view) {
        // Robust hot patch dispatch
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 77733, new Class[]{View.class}, DialogStateMachineGuideBinding.class);
        if (result.isSupported) {
            return (DialogStateMachineGuideBinding) result.result;
        }

        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogStateMachineGuideBinding bind(@NonNull View view, @Nullable Object component) {
        // Resolves the binding for view against the dialog_state_machine_guide layout id and casts
        // it to this type.
        return (DialogStateMachineGuideBinding)bind(component, view, R.layout.dialog_state_machine_guide);
    }
}
