/*
 * Declares the view fields of the auth-register fragment layout and the static ways to get them,
 * either by inflating that layout or by binding an already inflated view. The overloads without a
 * component argument first ask the patch proxy and return its result if it handled the call.
 * Otherwise they fall through to the overload taking DataBindingUtil's default component, and only
 * those deprecated overloads reach ViewDataBinding with the layout id. Subclasses fill the final
 * fields through the constructor.
 */
package com.netease.gl.serviceaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public abstract class FragmentMkeyAuthRegisterBinding extends ViewDataBinding {

    /**
     * Static patch hook read by every PatchProxy.proxy call in this class; nothing shown here
     * assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final Button btnAuth;
    
    @NonNull
    public final AppCompatCheckBox cbAgree;
    
    @NonNull
    public final AppCompatImageView ivUser;
    
    @NonNull
    public final TextView tvAccount;
    
    @NonNull
    public final TextView tvAgreeTip;
    
    @NonNull
    public final TextView tvNickName;
    
    @NonNull
    public final TextView tvPrivacy;
    
    @NonNull
    public final TextView tvUserAgent;
    
    @NonNull
    public final RelativeLayout userInfoLayout;

    /**
     * Stores the views as given, so a subclass must pass them in this parameter order;
     * _localFieldCount goes to ViewDataBinding untouched.
     */
    public FragmentMkeyAuthRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnAuth
        , AppCompatCheckBox cbAgree
        , AppCompatImageView ivUser
        , TextView tvAccount
        , TextView tvAgreeTip
        , TextView tvNickName
        , TextView tvPrivacy
        , TextView tvUserAgent
        , RelativeLayout userInfoLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAuth = btnAuth;
        this.cbAgree = cbAgree;
        this.ivUser = ivUser;
        this.tvAccount = tvAccount;
        this.tvAgreeTip = tvAgreeTip;
        this.tvNickName = tvNickName;
        this.tvPrivacy = tvPrivacy;
        this.tvUserAgent = tvUserAgent;
        this.userInfoLayout = userInfoLayout;
    }

    @NonNull
    public static FragmentMkeyAuthRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        // Being a static method, it hands the proxy a null target and true for the static flag,
        // with LayoutInflater as the only declared parameter type.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 96794, new Class[]{LayoutInflater.class}, FragmentMkeyAuthRegisterBinding.class);
        if (result.isSupported) {
            return (FragmentMkeyAuthRegisterBinding) result.result;
        }
        // Delegates with the default component, which in turn inflates with no parent and
        // attachToRoot false.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentMkeyAuthRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // the patch proxy takes the boolean boxed as a Byte
        Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
        // The declared parameter type stays boolean.class even though the argument array carries
        // the boxed Byte.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, changeQuickRedirect, true, 96793, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, FragmentMkeyAuthRegisterBinding.class);
        if (result.isSupported) {
            return (FragmentMkeyAuthRegisterBinding) result.result;
        }
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static FragmentMkeyAuthRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates fragment_mkey_auth_register through ViewDataBinding, passing root and
        // attachToRoot on to the layout inflation; root may be null.
        return androidx.databinding.ViewDataBinding.<FragmentMkeyAuthRegisterBinding>inflateInternal(inflater, com.netease.gl.serviceaccount.R.layout.fragment_mkey_auth_register, root, attachToRoot, component);
    }
    @Deprecated
    @NonNull
    public static FragmentMkeyAuthRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<FragmentMkeyAuthRegisterBinding>inflateInternal(inflater, com.netease.gl.serviceaccount.R.layout.fragment_mkey_auth_register, null, false, component);
    }
    public static FragmentMkeyAuthRegisterBinding bind(@NonNull View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 96795, new Class[]{View.class}, FragmentMkeyAuthRegisterBinding.class);
        if (result.isSupported) {
            return (FragmentMkeyAuthRegisterBinding) result.result;
        }
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentMkeyAuthRegisterBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast only holds if the view was inflated from fragment_mkey_auth_register, since
        // ViewDataBinding.bind is given that layout id to pick the binding.
        return (FragmentMkeyAuthRegisterBinding)bind(component, view, com.netease.gl.serviceaccount.R.layout.fragment_mkey_auth_register);
    }
}
