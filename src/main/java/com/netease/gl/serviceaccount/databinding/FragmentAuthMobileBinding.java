/*
 * Holds typed references to every view of the mobile sign-in layout and offers the static inflate
 * and bind entry points for it. Views arrive through the constructor, already looked up and cast
 * by a subclass, and are kept in public final fields for callers to read. The two non-deprecated
 * inflate methods and the one-argument bind first let a PatchProxy hook answer. Otherwise they add
 * the default component and defer to the deprecated overloads, which call the data binding library
 * with R.layout.fragment_auth_mobile.
 */
package com.netease.gl.serviceaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.legacy.widget.Space;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.service.base.ui.widget.customview.YXFBusyIndicatorView;
import com.netease.gl.service.base.widget.lightdialog.DragDownToolbar;
import com.netease.gl.serviceaccount.R;
import com.netease.gl.serviceaccount.account.view.SplitEditTextView;
import com.netease.gl.serviceaccount.third.view.ThirdAuthEntryLayout;

public abstract class FragmentAuthMobileBinding extends ViewDataBinding {

    /**
     * Each view field is assigned exactly once, in the constructor, and holds whatever view the
     * subclass passed in that parameter position.
     */
    @NonNull
    public final EditText account;
    @NonNull
    public final ImageView accountClear;
    @NonNull
    public final Space authPlaceholder;
    @NonNull
    public final YXFBusyIndicatorView authProgress;
    @NonNull
    public final AppCompatCheckBox cbAgree;
    @NonNull
    public final TextView countryCode;
    @NonNull
    public final TextView findPassword;
    @NonNull
    public final LinearLayout inputVerifyCodeLayout;
    @NonNull
    public final ImageView ivShowPwd;
    @NonNull
    public final LinearLayout layoutTitle;
    @NonNull
    public final LinearLayout llBottom;
    /**
     * Typed RelativeLayout even though the name starts with ll.
     */
    @NonNull
    public final RelativeLayout llContainer;
    @NonNull
    public final LinearLayout llMobileInputLogin;
    @NonNull
    public final TextView reqSmsCode;
    @NonNull
    public final RelativeLayout rlLogin;
    @NonNull
    public final RelativeLayout rlPhone;
    /**
     * Typed LinearLayout, unlike rlLogin and rlPhone, so any cast or layout params applied to it
     * must match LinearLayout.
     */
    @NonNull
    public final LinearLayout rlPwd;
    @NonNull
    public final EditText smsCode;
    @NonNull
    public final ImageView smsCodeClear;
    @NonNull
    public final ThirdAuthEntryLayout thirdLoginLayout;
    @NonNull
    public final DragDownToolbar toolbar;
    @NonNull
    public final TextView tvAgreeTip;
    @NonNull
    public final TextView tvCountDown;
    @NonNull
    public final TextView tvInputTitle;
    @NonNull
    public final TextView tvLoginByPsw;
    @NonNull
    public final TextView tvMail;
    @NonNull
    public final TextView tvPhoneErrorTips;
    @NonNull
    public final TextView tvPrivacy;
    @NonNull
    public final TextView tvPswTitle;
    @NonNull
    public final TextView tvResendSms;
    @NonNull
    public final TextView tvSmsTitle;
    @NonNull
    public final TextView tvTip;
    @NonNull
    public final TextView tvTitleMobile;
    @NonNull
    public final TextView tvToolbarRight;
    @NonNull
    public final TextView tvUserAgent;
    @NonNull
    public final TextView tvVerifyPhone;
    @NonNull
    public final Button ursAuth;
    /**
     * A SplitEditTextView from the account view package, held separately from the plain smsCode
     * EditText.
     */
    @NonNull
    public final SplitEditTextView verifyInput;
    /**
     * Static patch hook; each proxy call below passes it along with a method number of its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public FragmentAuthMobileBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText account
        , ImageView accountClear
        , Space authPlaceholder
        , YXFBusyIndicatorView authProgress
        , AppCompatCheckBox cbAgree
        , TextView countryCode
        , TextView findPassword
        , LinearLayout inputVerifyCodeLayout
        , ImageView ivShowPwd
        , LinearLayout layoutTitle
        , LinearLayout llBottom
        , RelativeLayout llContainer
        , LinearLayout llMobileInputLogin
        , TextView reqSmsCode
        , RelativeLayout rlLogin
        , RelativeLayout rlPhone
        , LinearLayout rlPwd
        , EditText smsCode
        , ImageView smsCodeClear
        , ThirdAuthEntryLayout thirdLoginLayout
        , DragDownToolbar toolbar
        , TextView tvAgreeTip
        , TextView tvCountDown
        , TextView tvInputTitle
        , TextView tvLoginByPsw
        , TextView tvMail
        , TextView tvPhoneErrorTips
        , TextView tvPrivacy
        , TextView tvPswTitle
        , TextView tvResendSms
        , TextView tvSmsTitle
        , TextView tvTip
        , TextView tvTitleMobile
        , TextView tvToolbarRight
        , TextView tvUserAgent
        , TextView tvVerifyPhone
        , Button ursAuth
        , SplitEditTextView verifyInput
    ) {
        // _localFieldCount tells the base class how many observable fields to track; the views are
        // stored right after, in parameter order.
        super(_bindingComponent, _root, _localFieldCount);
        // Assignments mirror the parameter list one for one; adding a view means adding a
        // parameter, a field and an assignment here, and the subclass must pass the view in the
        // matching position.
        this.account = account;
        this.accountClear = accountClear;
        this.authPlaceholder = authPlaceholder;
        this.authProgress = authProgress;
        this.cbAgree = cbAgree;
        this.countryCode = countryCode;
        this.findPassword = findPassword;
        this.inputVerifyCodeLayout = inputVerifyCodeLayout;
        this.ivShowPwd = ivShowPwd;
        this.layoutTitle = layoutTitle;
        this.llBottom = llBottom;
        this.llContainer = llContainer;
        this.llMobileInputLogin = llMobileInputLogin;
        this.reqSmsCode = reqSmsCode;
        this.rlLogin = rlLogin;
        this.rlPhone = rlPhone;
        this.rlPwd = rlPwd;
        this.smsCode = smsCode;
        this.smsCodeClear = smsCodeClear;
        this.thirdLoginLayout = thirdLoginLayout;
        this.toolbar = toolbar;
        this.tvAgreeTip = tvAgreeTip;
        this.tvCountDown = tvCountDown;
        this.tvInputTitle = tvInputTitle;
        this.tvLoginByPsw = tvLoginByPsw;
        this.tvMail = tvMail;
        this.tvPhoneErrorTips = tvPhoneErrorTips;
        this.tvPrivacy = tvPrivacy;
        this.tvPswTitle = tvPswTitle;
        this.tvResendSms = tvResendSms;
        this.tvSmsTitle = tvSmsTitle;
        this.tvTip = tvTip;
        this.tvTitleMobile = tvTitleMobile;
        this.tvToolbarRight = tvToolbarRight;
        this.tvUserAgent = tvUserAgent;
        this.tvVerifyPhone = tvVerifyPhone;
        this.ursAuth = ursAuth;
        this.verifyInput = verifyInput;
    }

    @NonNull
    public static FragmentAuthMobileBinding inflate(@NonNull LayoutInflater inflater) {
        // A supported result means a patch ran instead; its result is cast and returned, and the
        // normal inflate is skipped.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 96742, new Class[]{LayoutInflater.class}, FragmentAuthMobileBinding.class);
        if (proxyResult.isSupported){
            return (FragmentAuthMobileBinding) proxyResult.result;
        }
        // Resolves to the two-argument deprecated overload, which inflates with no parent and
        // attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAuthMobileBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot becomes a Byte of 1 or 0 so it can sit in the Object array, while the Class
        // array still names boolean.class.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 96741, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, FragmentAuthMobileBinding.class);
        if (proxyResult.isSupported){
            return (FragmentAuthMobileBinding) proxyResult.result;
        }
        // Passes root and attachToRoot through unchanged, with the default component added.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAuthMobileBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // No patch check here; the layout id ties the result to fragment_auth_mobile.
        return ViewDataBinding.<FragmentAuthMobileBinding>inflateInternal(inflater, R.layout.fragment_auth_mobile, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static FragmentAuthMobileBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Equivalent to the four-argument form with root null and attachToRoot false.
        return ViewDataBinding.<FragmentAuthMobileBinding>inflateInternal(inflater, R.layout.fragment_auth_mobile, null, false, component);
    }

    public static FragmentAuthMobileBinding bind(@NonNull View view) {
        // Same patch check as the inflate methods, with this method's own number and a View
        // parameter type.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 96743, new Class[]{View.class}, FragmentAuthMobileBinding.class);
        if (proxyResult.isSupported){
            return (FragmentAuthMobileBinding) proxyResult.result;
        }
        // Uses the library's default component, which stays null until one is set.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAuthMobileBinding bind(@NonNull View view, @Nullable Object component) {
        // The library returns a ViewDataBinding for the given view and layout id, hence the cast
        // to this type.
        return (FragmentAuthMobileBinding)bind(component, view, R.layout.fragment_auth_mobile);
    }
}
