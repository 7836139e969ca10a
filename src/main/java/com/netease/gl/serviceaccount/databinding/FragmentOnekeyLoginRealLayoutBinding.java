/*
 * Holds typed references to the views of the fragment_onekey_login_real_layout layout and offers
 * static factories that inflate that layout or wrap an already inflated view of it. The subclass
 * FragmentOnekeyLoginRealLayoutBindingImpl fills the constructor by casting entries of a view
 * array, so the parameter order here must match those casts. Each non-deprecated factory first
 * asks the Robust PatchProxy whether a patch handles the call and returns the patch's result if
 * so. Otherwise it forwards, with DataBindingUtil's default component, to a deprecated overload
 * that calls ViewDataBinding's inflateInternal or bind with this layout's resource id.
 */
package com.netease.gl.serviceaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.service.base.ui.widget.customview.YXFBusyIndicatorView;
import com.netease.gl.service.base.widget.lightdialog.DragDownToolbar;
import com.netease.gl.serviceaccount.third.view.ThirdAuthEntryLayout;

public abstract class FragmentOnekeyLoginRealLayoutBinding extends ViewDataBinding {
    /**
     * Patch hook passed to PatchProxy by the three non-deprecated factories; it has no
     * initializer, so it starts null, and it is a different field from the one of the same name in
     * the subclass.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Every view field is final and set once by the constructor; each holds the view the subclass
     * found at a fixed slot, for example authPlaceholder comes from slot 11 of the bindings array.
     */
    @NonNull
    public final androidx.legacy.widget.Space authPlaceholder;
    @NonNull
    public final YXFBusyIndicatorView authProgress;
    @NonNull
    public final androidx.appcompat.widget.AppCompatCheckBox cbAgree;
    @NonNull
    public final android.widget.FrameLayout flLoading;
    @NonNull
    public final android.widget.ImageView ivAvatar;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivGameAuth;
    @NonNull
    public final android.widget.ImageView ivLoading;
    @NonNull
    public final android.widget.RelativeLayout layoutGameAuth;
    @NonNull
    public final android.widget.LinearLayout llBottom;
    @NonNull
    public final android.widget.LinearLayout llMobile;
    @NonNull
    public final android.widget.RelativeLayout rlAuthInfo;
    @NonNull
    public final android.widget.RelativeLayout rlLogin;
    @NonNull
    public final ThirdAuthEntryLayout thirdLoginLayout;
    @NonNull
    public final DragDownToolbar toolbar;
    @NonNull
    public final android.widget.TextView tvAccount;
    @NonNull
    public final android.widget.TextView tvAgreeTip;
    @NonNull
    public final android.widget.TextView tvAuthTip;
    @NonNull
    public final android.widget.TextView tvGameAuth;
    @NonNull
    public final android.widget.TextView tvGameAuthAgent;
    @NonNull
    public final android.widget.TextView tvGameAuthAgentAnd;
    @NonNull
    public final android.widget.TextView tvMobile;
    @NonNull
    public final android.widget.TextView tvOperator;
    @NonNull
    public final android.widget.TextView tvOperatorAgent;
    @NonNull
    public final android.widget.TextView tvPrivacy;
    @NonNull
    public final android.widget.TextView tvSelectMail;
    @NonNull
    public final android.widget.TextView tvSelectMobile;
    @NonNull
    public final android.widget.TextView tvUserAgent;
    @NonNull
    public final android.widget.Button ursAuth;
    /**
     * Hands the binding component, root and number of observed local fields to ViewDataBinding,
     * then stores each view as given; the subclass passes 0 for _localFieldCount. Parameters are
     * matched by position only, so swapping two TextView arguments such as tvMobile and tvOperator
     * would still compile but attach each field to the other view.
     */
    public FragmentOnekeyLoginRealLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                   androidx.legacy.widget.Space authPlaceholder,
                                                   YXFBusyIndicatorView authProgress,
                                                   androidx.appcompat.widget.AppCompatCheckBox cbAgree,
                                                   android.widget.FrameLayout flLoading,
                                                   android.widget.ImageView ivAvatar,
                                                   androidx.appcompat.widget.AppCompatImageView ivGameAuth,
                                                   android.widget.ImageView ivLoading,
                                                   android.widget.RelativeLayout layoutGameAuth,
                                                   android.widget.LinearLayout llBottom,
                                                   android.widget.LinearLayout llMobile,
                                                   android.widget.RelativeLayout rlAuthInfo,
                                                   android.widget.RelativeLayout rlLogin,
                                                   ThirdAuthEntryLayout thirdLoginLayout,
                                                   DragDownToolbar toolbar,
                                                   android.widget.TextView tvAccount,
                                                   android.widget.TextView tvAgreeTip,
                                                   android.widget.TextView tvAuthTip,
                                                   android.widget.TextView tvGameAuth,
                                                   android.widget.TextView tvGameAuthAgent,
                                                   android.widget.TextView tvGameAuthAgentAnd,
                                                   android.widget.TextView tvMobile, android.widget.TextView tvOperator,
                                                   android.widget.TextView tvOperatorAgent,
                                                   android.widget.TextView tvPrivacy,
                                                   android.widget.TextView tvSelectMail,
                                                   android.widget.TextView tvSelectMobile,
                                                   android.widget.TextView tvUserAgent, android.widget.Button ursAuth) {
        super(_bindingComponent, _root, _localFieldCount);
        this.authPlaceholder = authPlaceholder;
        this.authProgress = authProgress;
        this.cbAgree = cbAgree;
        this.flLoading = flLoading;
        this.ivAvatar = ivAvatar;
        this.ivGameAuth = ivGameAuth;
        this.ivLoading = ivLoading;
        this.layoutGameAuth = layoutGameAuth;
        this.llBottom = llBottom;
        this.llMobile = llMobile;
        this.rlAuthInfo = rlAuthInfo;
        this.rlLogin = rlLogin;
        this.thirdLoginLayout = thirdLoginLayout;
        this.toolbar = toolbar;
        this.tvAccount = tvAccount;
        this.tvAgreeTip = tvAgreeTip;
        this.tvAuthTip = tvAuthTip;
        this.tvGameAuth = tvGameAuth;
        this.tvGameAuthAgent = tvGameAuthAgent;
        this.tvGameAuthAgentAnd = tvGameAuthAgentAnd;
        this.tvMobile = tvMobile;
        this.tvOperator = tvOperator;
        this.tvOperatorAgent = tvOperatorAgent;
        this.tvPrivacy = tvPrivacy;
        this.tvSelectMail = tvSelectMail;
        this.tvSelectMobile = tvSelectMobile;
        this.tvUserAgent = tvUserAgent;
        this.ursAuth = ursAuth;
    }

    /**
     * Inflates with no parent and without attaching: the call goes through the patch check, then
     * the deprecated two-argument overload, then inflateInternal with root null and attachToRoot
     * false.
     */
    @NonNull
    public static com.netease.gl.serviceaccount.databinding.FragmentOnekeyLoginRealLayoutBinding inflate(@NonNull
                                                                                                                android.view.LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 96822,
                new Class[]{LayoutInflater.class}, FragmentOnekeyLoginRealLayoutBinding.class);
        // When a patch takes the call, its result is cast to this type and returned, and the
        // default path below is skipped.
        if (result.isSupported) {
            return (FragmentOnekeyLoginRealLayoutBinding) result.result;
        }
        return com.netease.gl.serviceaccount.databinding.FragmentOnekeyLoginRealLayoutBinding.inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * root may be null; with a non-null root and attachToRoot false, the parent supplies layout
     * params to the top view without the view being added to it.
     */
    @NonNull
    public static com.netease.gl.serviceaccount.databinding.FragmentOnekeyLoginRealLayoutBinding inflate(@NonNull
                                                                                                                android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // The proxy takes its arguments as an Object array, so attachToRoot is packed as a Byte, 1
        // for true and 0 for false, matched by boolean.class in the type array.
        PatchProxyResult result = PatchProxy.proxy(
                new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect,
                true, 96821, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
                FragmentOnekeyLoginRealLayoutBinding.class);
        if (result.isSupported) {
            return (FragmentOnekeyLoginRealLayoutBinding) result.result;
        }
        return com.netease.gl.serviceaccount.databinding.FragmentOnekeyLoginRealLayoutBinding.inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Does the inflation itself through inflateInternal with this layout's resource id; unlike the
     * non-deprecated overloads it makes no patch check, and component may be null.
     */
    @Deprecated
    @NonNull
    public static com.netease.gl.serviceaccount.databinding.FragmentOnekeyLoginRealLayoutBinding inflate(@NonNull
                                                                                                                android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable
                                                                                                                Object component) {
        return androidx.databinding.ViewDataBinding.<com.netease.gl.serviceaccount.databinding.FragmentOnekeyLoginRealLayoutBinding>inflateInternal(inflater, com.netease.gl.serviceaccount.R.layout.fragment_onekey_login_real_layout, root, attachToRoot, component);
    }

    /**
     * Same as the four-argument overload with root null and attachToRoot false, so the layout's
     * top view gets no layout params from a parent.
     */
    @Deprecated
    @NonNull
    public static com.netease.gl.serviceaccount.databinding.FragmentOnekeyLoginRealLayoutBinding inflate(@NonNull
                                                                                                                android.view.LayoutInflater inflater, @Nullable
                                                                                                                Object component) {
        return androidx.databinding.ViewDataBinding.<com.netease.gl.serviceaccount.databinding.FragmentOnekeyLoginRealLayoutBinding>inflateInternal(inflater, com.netease.gl.serviceaccount.R.layout.fragment_onekey_login_real_layout, null, false, component);
    }

    /**
     * Wraps a view already inflated from this layout, going through the patch check and then the
     * deprecated overload with the default component.
     */
    public static com.netease.gl.serviceaccount.databinding.FragmentOnekeyLoginRealLayoutBinding bind(@NonNull
                                                                                                               android.view.View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 96823,
                new Class[]{View.class}, FragmentOnekeyLoginRealLayoutBinding.class);
        if (result.isSupported) {
            return (FragmentOnekeyLoginRealLayoutBinding) result.result;
        }
        return com.netease.gl.serviceaccount.databinding.FragmentOnekeyLoginRealLayoutBinding.bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Delegates to ViewDataBinding's bind with this layout's resource id and casts the returned
     * binding to this type; no patch check is made here.
     */
    @Deprecated
    public static com.netease.gl.serviceaccount.databinding.FragmentOnekeyLoginRealLayoutBinding bind(@NonNull
                                                                                                               android.view.View view, @Nullable Object component) {
        return (com.netease.gl.serviceaccount.databinding.FragmentOnekeyLoginRealLayoutBinding)bind(component, view, com.netease.gl.serviceaccount.R.layout.fragment_onekey_login_real_layout);
    }
}
