/*
 * Exposes the 22 views of the fragment_auth_email layout as final fields, together with the static
 * factories that inflate that layout or bind an existing view tree from it. The views include
 * framework widgets and app widgets such as AccountAutoCompleteTextView, YXFBusyIndicatorView,
 * DragDownToolbar and ThirdAuthEntryLayout, each typed exactly as declared. Every public factory
 * first calls PatchProxy.proxy with its arguments and their Class[] types, and returns the proxied
 * result when isSupported is true. Otherwise it hands DataBindingUtil's default component to a
 * deprecated overload, which asks ViewDataBinding to build or find the binding for
 * R.layout.fragment_auth_email. A concrete subclass then supplies the view references through the
 * constructor.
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
import com.netease.gl.serviceaccount.account.view.AccountAutoCompleteTextView;
import com.netease.gl.serviceaccount.third.view.ThirdAuthEntryLayout;

public abstract class FragmentAuthEmailBinding extends ViewDataBinding {
    /**
     * Static and shared across instances; each PatchProxy.proxy call reads it, and no code in this
     * class writes it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final AccountAutoCompleteTextView account;
    @NonNull
    public final ImageView accountClear;
    @NonNull
    public final Space authPlaceholder;
    @NonNull
    public final YXFBusyIndicatorView authProgress;
    @NonNull
    public final AppCompatCheckBox cbAgree;
    @NonNull
    public final LinearLayout llBottom;
    @NonNull
    public final LinearLayout llContainer;
    /**
     * A plain EditText, unlike the account field beside it.
     */
    @NonNull
    public final EditText password;
    @NonNull
    public final ImageView passwordClear;
    @NonNull
    public final RelativeLayout rlAccount;
    @NonNull
    public final RelativeLayout rlPwd;
    /**
     * Typed as the app's ThirdAuthEntryLayout, so its own members can be reached without a cast.
     */
    @NonNull
    public final ThirdAuthEntryLayout thirdLoginLayout;
    /**
     * Typed as DragDownToolbar rather than a framework Toolbar, so code using it depends on that
     * class's API.
     */
    @NonNull
    public final DragDownToolbar toolbar;
    @NonNull
    public final TextView tvAgreeTip;
    @NonNull
    public final TextView tvEmailErrorTips;
    @NonNull
    public final TextView tvPhone;
    @NonNull
    public final TextView tvPrivacy;
    @NonNull
    public final TextView tvTip;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final TextView tvToolbarRight;
    @NonNull
    public final TextView tvUserAgent;
    /**
     * A Button, while the other clickable text items in this layout are TextViews.
     */
    @NonNull
    public final Button ursAuth;

    /**
     * The 22 views must arrive in exactly this order; the subclass passes them positionally, so
     * swapping two TextView parameters would compile but wire the wrong widgets to the fields.
     */
    public FragmentAuthEmailBinding(Object bindingComponent, View view, int localFieldCount, AccountAutoCompleteTextView account, ImageView accountClear, Space authPlaceholder, YXFBusyIndicatorView authProgress, AppCompatCheckBox cbAgree, LinearLayout llBottom, LinearLayout llContainer, EditText password, ImageView passwordClear, RelativeLayout rlAccount, RelativeLayout rlPwd, ThirdAuthEntryLayout thirdLoginLayout, DragDownToolbar toolbar, TextView tvAgreeTip, TextView tvEmailErrorTips, TextView tvPhone, TextView tvPrivacy, TextView tvTip, TextView tvTitle, TextView tvToolbarRight, TextView tvUserAgent, Button ursAuth) {
        super(bindingComponent, view, localFieldCount);
        this.account = account;
        this.accountClear = accountClear;
        this.authPlaceholder = authPlaceholder;
        this.authProgress = authProgress;
        this.cbAgree = cbAgree;
        this.llBottom = llBottom;
        this.llContainer = llContainer;
        this.password = password;
        this.passwordClear = passwordClear;
        this.rlAccount = rlAccount;
        this.rlPwd = rlPwd;
        this.thirdLoginLayout = thirdLoginLayout;
        this.toolbar = toolbar;
        this.tvAgreeTip = tvAgreeTip;
        this.tvEmailErrorTips = tvEmailErrorTips;
        this.tvPhone = tvPhone;
        this.tvPrivacy = tvPrivacy;
        this.tvTip = tvTip;
        this.tvTitle = tvTitle;
        this.tvToolbarRight = tvToolbarRight;
        this.tvUserAgent = tvUserAgent;
        this.ursAuth = ursAuth;
    }

    @NonNull
    public static FragmentAuthEmailBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Values and Class[] types are passed in step; when the proxy result is supported, it is
        // cast and returned, and inflation is skipped.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 96734, new Class[]{LayoutInflater.class}, FragmentAuthEmailBinding.class);
        return proxy.isSupported ? (FragmentAuthEmailBinding) proxy.result : inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAuthEmailBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // The boolean is carried as a Byte, 1 for true and 0 for false, so attachToRoot=false
        // passes a Byte of 0 while Boolean.TYPE keeps its declared type.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 96733, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, FragmentAuthEmailBinding.class);
        return proxy.isSupported ? (FragmentAuthEmailBinding) proxy.result : inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentAuthEmailBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // The layout is inflated into viewGroup, or attached to it only when attachToRoot is true,
        // and the result is cast to this type.
        return (FragmentAuthEmailBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_auth_email, viewGroup, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static FragmentAuthEmailBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // Inflates with a null parent and no attachment, which is the path taken by the
        // single-argument inflate when no patch applies.
        return (FragmentAuthEmailBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_auth_email, null, false, component);
    }

    public static FragmentAuthEmailBinding bind(@NonNull View view) {
        // Applies the same proxy check before falling back to binding with the default component.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 96735, new Class[]{View.class}, FragmentAuthEmailBinding.class);
        return proxy.isSupported ? (FragmentAuthEmailBinding) proxy.result : bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAuthEmailBinding bind(@NonNull View view, @Nullable Object component) {
        // Binding succeeds only for a view inflated from fragment_auth_email, because the lookup
        // is keyed on that layout id.
        return (FragmentAuthEmailBinding) ViewDataBinding.bind(component, view, R.layout.fragment_auth_email);
    }
}
