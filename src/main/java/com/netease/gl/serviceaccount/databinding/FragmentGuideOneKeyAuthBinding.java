/*
 * Declares the typed view handles for the one-key auth guide layout and the static entry points
 * that inflate or bind it. Each inflate or bind overload without a component argument first checks
 * the Robust patch redirect. If no patch handles the call, it delegates to the matching overload
 * with DataBindingUtil's default component. Those overloads call ViewDataBinding.inflateInternal
 * or bind with R.layout.fragment_guide_one_key_auth and cast the result to this type. All view
 * fields are final and are set once, by the constructor, before any caller can read them.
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

public abstract class FragmentGuideOneKeyAuthBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    // fields

    @androidx.annotation.NonNull
    public final android.widget.Button btnAuth;

    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatCheckBox cbAgree;

    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivGameAuth;

    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout layoutGameAuth;

    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout otherAccountLayout;

    @androidx.annotation.NonNull
    public final com.netease.gl.serviceaccount.third.view.ThirdAuthEntryLayout thirdLoginLayout;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvAgreeTip;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvGameAuth;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvGameAuthAgent;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvGameAuthAgentAnd;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvMail;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvMobile;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvOperatorAgent;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvPhone;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvPrivacy;

    @androidx.annotation.NonNull
    public final android.widget.TextView tvUserAgent;

    @androidx.annotation.NonNull
    public final android.view.View viewDivider;

    /**
     * Stores each view exactly as passed. The subclass supplies views from mapped array slots in
     * this parameter order, so reordering same-typed parameters, such as the run of TextViews,
     * would put views into the wrong fields without a compile error.
     */
    public FragmentGuideOneKeyAuthBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button btnAuth
        , androidx.appcompat.widget.AppCompatCheckBox cbAgree
        , androidx.appcompat.widget.AppCompatImageView ivGameAuth
        , android.widget.RelativeLayout layoutGameAuth
        , android.widget.RelativeLayout otherAccountLayout
        , com.netease.gl.serviceaccount.third.view.ThirdAuthEntryLayout thirdLoginLayout
        , android.widget.TextView tvAgreeTip
        , android.widget.TextView tvGameAuth
        , android.widget.TextView tvGameAuthAgent
        , android.widget.TextView tvGameAuthAgentAnd
        , android.widget.TextView tvMail
        , android.widget.TextView tvMobile
        , android.widget.TextView tvOperatorAgent
        , android.widget.TextView tvPhone
        , android.widget.TextView tvPrivacy
        , android.widget.TextView tvUserAgent
        , android.view.View viewDivider
    ) {
        // _localFieldCount is the number of observable local fields this binding tracks; the
        // subclass passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAuth = btnAuth;
        this.cbAgree = cbAgree;
        this.ivGameAuth = ivGameAuth;
        this.layoutGameAuth = layoutGameAuth;
        this.otherAccountLayout = otherAccountLayout;
        this.thirdLoginLayout = thirdLoginLayout;
        this.tvAgreeTip = tvAgreeTip;
        this.tvGameAuth = tvGameAuth;
        this.tvGameAuthAgent = tvGameAuthAgent;
        this.tvGameAuthAgentAnd = tvGameAuthAgentAnd;
        this.tvMail = tvMail;
        this.tvMobile = tvMobile;
        this.tvOperatorAgent = tvOperatorAgent;
        this.tvPhone = tvPhone;
        this.tvPrivacy = tvPrivacy;
        this.tvUserAgent = tvUserAgent;
        this.viewDivider = viewDivider;
    }

    @NonNull
    public static FragmentGuideOneKeyAuthBinding inflate(@NonNull LayoutInflater inflater) {
        // If an installed Robust patch handles this call, its binding is returned and the default
        // path below is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 96774, new Class[]{LayoutInflater.class}, FragmentGuideOneKeyAuthBinding.class);
        if (result.isSupported) {
            return (FragmentGuideOneKeyAuthBinding) result.result;
        }
        // Inflates with no parent, so the root view is not attached and gets no layout params from
        // a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentGuideOneKeyAuthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot is boxed as a Byte of 1 or 0 to fit the Object array, while Boolean.TYPE in
        // the signature array keeps the declared parameter type.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 96773, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, FragmentGuideOneKeyAuthBinding.class);
        if (result.isSupported) {
            return (FragmentGuideOneKeyAuthBinding) result.result;
        }
        // When attachToRoot is true, the inflated view is added to root; root may be null, in
        // which case nothing is attached.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentGuideOneKeyAuthBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // component is typed as Object and passed straight to inflateInternal; the returned
        // binding is cast to this type.
        return (FragmentGuideOneKeyAuthBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_guide_one_key_auth, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static FragmentGuideOneKeyAuthBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and attachToRoot false return a detached root view.
        return (FragmentGuideOneKeyAuthBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_guide_one_key_auth, null, false, component);
    }
    /**
     * Binds an already inflated view rather than inflating a new one; the view is expected to come
     * from fragment_guide_one_key_auth.
     */
    public static FragmentGuideOneKeyAuthBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 96775, new Class[]{View.class}, FragmentGuideOneKeyAuthBinding.class);
        if (result.isSupported) {
            return (FragmentGuideOneKeyAuthBinding) result.result;
        }
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentGuideOneKeyAuthBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id is passed with the view so the library's bind can look up the binding for
        // that layout; the result is cast to this type.
        return (FragmentGuideOneKeyAuthBinding)bind(component, view, R.layout.fragment_guide_one_key_auth);
    }
}
