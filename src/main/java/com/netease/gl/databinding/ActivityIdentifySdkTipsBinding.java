/*
 * Declares the typed binding for the identify-SDK tips layout, which exposes its toolbar and tips
 * text view as final fields set once by the constructor. The static bind and inflate factories all
 * end in ViewDataBinding.bind or inflateInternal with the activity_identify_sdk_tips layout id,
 * and the result is cast to this type. Each non-deprecated overload first lets PatchProxy supply a
 * result. If PatchProxy does not, the overload falls through to the deprecated overload that takes
 * DataBindingUtil's default component.
 */
package com.netease.gl.databinding;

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
import com.netease.gl.R;

public abstract class ActivityIdentifySdkTipsBinding extends ViewDataBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    @NonNull
    public final TextView tvTips;

    /**
     * Called by the generated subclass with views it has already looked up; localFieldCount passes
     * straight to ViewDataBinding to size its field observers.
     */
    public ActivityIdentifySdkTipsBinding(Object bindingComponent, View root, int localFieldCount
        , androidx.appcompat.widget.Toolbar toolbar
        , TextView tvTips
        ) {
        super(bindingComponent, root, localFieldCount
            );
        this.toolbar = toolbar;
        this.tvTips = tvTips;
    }





    public static ActivityIdentifySdkTipsBinding bind(@NonNull View view) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class<?>[] clsArr = {View.class};
        Class cls = ActivityIdentifySdkTipsBinding.class;
        // The target is null because the method is static; the argument array, the parameter types
        // and the return class let PatchProxy match and run a replacement.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect2, true, 72375, clsArr, cls);
        if (proxy.isSupported) {
            return (ActivityIdentifySdkTipsBinding) proxy.result;
        }
        // Uses the default DataBindingComponent set app-wide through DataBindingUtil, which may be
        // null when none was set.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /** @deprecated */
    @Deprecated
    public static ActivityIdentifySdkTipsBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view already inflated from this layout; the cast relies on that view coming from
        // activity_identify_sdk_tips.
        return (ActivityIdentifySdkTipsBinding) ViewDataBinding.bind(component, view, R.layout.activity_identify_sdk_tips);
    }





    @NonNull
    public static ActivityIdentifySdkTipsBinding inflate(@NonNull LayoutInflater inflater) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class<?>[] clsArr = {LayoutInflater.class};
        Class cls = ActivityIdentifySdkTipsBinding.class;
        // PatchProxy's result is returned as-is when supported, so a replacement body must produce
        // this binding type.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect2, true, 72374, clsArr, cls);
        if (proxy.isSupported) {
            return (ActivityIdentifySdkTipsBinding) proxy.result;
        }
        // Goes to the overload that inflates with no parent and does not attach.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityIdentifySdkTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
        Class cls = ActivityIdentifySdkTipsBinding.class;
        // The boolean goes into the argument array as a Byte, 1 for true and 0 for false, so
        // attachToRoot true passes as 1.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : 0)}, null, changeQuickRedirect2, true, 72373, clsArr, cls);
        if (proxy.isSupported) {
            return (ActivityIdentifySdkTipsBinding) proxy.result;
        }
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /** @deprecated */
    @Deprecated
    @NonNull
    public static ActivityIdentifySdkTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout into root, attaching it only when attachToRoot is true, and creates
        // the binding for the inflated views.
        return (ActivityIdentifySdkTipsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_identify_sdk_tips, root, attachToRoot, component);
    }

    /** @deprecated */
    @Deprecated
    @NonNull
    public static ActivityIdentifySdkTipsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attachToRoot false, the layout_ attributes on the layout's root
        // element have no parent to resolve against.
        return (ActivityIdentifySdkTipsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_identify_sdk_tips, null, false, component);
    }

}
