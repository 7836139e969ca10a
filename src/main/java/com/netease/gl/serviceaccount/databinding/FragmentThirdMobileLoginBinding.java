/*
 * Holds final references to the sixteen views of the fragment_third_mobile_login layout, plus
 * static factories that either inflate that layout or wrap a view already inflated from it. Each
 * public factory first offers its call to PatchProxy and returns the patch's binding when the
 * result is supported. Otherwise it fetches DataBindingUtil's default component and passes it to a
 * deprecated overload, which hands the layout id to ViewDataBinding. The class is abstract, so the
 * views reach its constructor from a subclass such as FragmentThirdMobileLoginBindingImpl.
 */
package com.netease.gl.serviceaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.service.base.widget.lightdialog.DragDownToolbar;
import com.netease.gl.serviceaccount.R;
import com.netease.gl.serviceaccount.account.view.SplitEditTextView;

public abstract class FragmentThirdMobileLoginBinding extends ViewDataBinding {
  /**
   * Shared patch hook read by the three public factories; whenever the proxy result is not
   * supported, they run their normal path unchanged.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final EditText account;

  @NonNull
  public final ImageView accountClear;

  @NonNull
  public final TextView countryCode;

  @NonNull
  public final LinearLayout inputVerifyCodeLayout;

  @NonNull
  public final LinearLayout llMobileInputLogin;

  @NonNull
  public final TextView reqSmsCode;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final RelativeLayout rlPhone;

  @NonNull
  public final DragDownToolbar toolbar;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvInputTitle;

  @NonNull
  public final TextView tvPhoneErrorTips;

  @NonNull
  public final TextView tvResendSms;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvVerifyPhone;

  @NonNull
  public final SplitEditTextView verifyInput;

  /**
   * Stores each view argument into the field of the same name with no checks, so a subclass must
   * pass the views in this exact order; _localFieldCount tells ViewDataBinding how many observable
   * slots to track.
   */
  public FragmentThirdMobileLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText account, ImageView accountClear, TextView countryCode,
      LinearLayout inputVerifyCodeLayout, LinearLayout llMobileInputLogin, TextView reqSmsCode,
      RelativeLayout rlContainer, RelativeLayout rlPhone, DragDownToolbar toolbar,
      TextView tvCountDown, TextView tvInputTitle, TextView tvPhoneErrorTips,
      TextView tvResendSms, TextView tvTip, TextView tvVerifyPhone,
      SplitEditTextView verifyInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.account = account;
    this.accountClear = accountClear;
    this.countryCode = countryCode;
    this.inputVerifyCodeLayout = inputVerifyCodeLayout;
    this.llMobileInputLogin = llMobileInputLogin;
    this.reqSmsCode = reqSmsCode;
    this.rlContainer = rlContainer;
    this.rlPhone = rlPhone;
    this.toolbar = toolbar;
    this.tvCountDown = tvCountDown;
    this.tvInputTitle = tvInputTitle;
    this.tvPhoneErrorTips = tvPhoneErrorTips;
    this.tvResendSms = tvResendSms;
    this.tvTip = tvTip;
    this.tvVerifyPhone = tvVerifyPhone;
    this.verifyInput = verifyInput;
  }

  /**
   * Inflates a detached copy of the layout: no parent is given, so the root gets no layout params
   * from a container.
   */
  @NonNull
  public static FragmentThirdMobileLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // hot-patch hook: a loaded patch may supply the result instead
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 96862,
        new Class[]{LayoutInflater.class}, FragmentThirdMobileLoginBinding.class);
    if (result.isSupported) {
      return (FragmentThirdMobileLoginBinding) result.result;
    }
    // Goes through the deprecated two-argument overload, which calls inflateInternal with a null
    // parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Use this overload when the parent is known: the root then gets layout params from root, and
   * with attachToRoot true it is also added to that parent.
   */
  @NonNull
  public static FragmentThirdMobileLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The boolean travels as a Byte, 1 for true and 0 for false, inside the Object argument array,
    // while the parallel Class array still declares it as boolean.
    PatchProxyResult result = PatchProxy.proxy(
        new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true,
        96861, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
        FragmentThirdMobileLoginBinding.class);
    if (result.isSupported) {
      return (FragmentThirdMobileLoginBinding) result.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Takes the component explicitly and skips the patch check; ViewDataBinding.inflateInternal does
   * the work with the fragment_third_mobile_login layout id.
   */
  @Deprecated
  @NonNull
  public static FragmentThirdMobileLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentThirdMobileLoginBinding>inflateInternal(inflater, R.layout.fragment_third_mobile_login, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentThirdMobileLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentThirdMobileLoginBinding>inflateInternal(inflater, R.layout.fragment_third_mobile_login, null, false, component);
  }

  public static FragmentThirdMobileLoginBinding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 96863,
        new Class[]{View.class}, FragmentThirdMobileLoginBinding.class);
    if (result.isSupported) {
      return (FragmentThirdMobileLoginBinding) result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentThirdMobileLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind builds the binding for this layout id; the cast assumes the view came
    // from fragment_third_mobile_login.
    return (FragmentThirdMobileLoginBinding)bind(component, view, R.layout.fragment_third_mobile_login);
  }
}
