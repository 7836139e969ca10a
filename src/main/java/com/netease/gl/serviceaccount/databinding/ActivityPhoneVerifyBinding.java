/*
 * Holds the views of the activity_phone_verify layout as public final fields and offers static
 * factories that either inflate that layout or attach to a view already inflated from it. The
 * three factories without a component argument first hand their arguments to PatchProxy.proxy
 * along with the static changeQuickRedirect. When the result reports isSupported, its result is
 * returned and the normal path is skipped. Otherwise each factory calls its deprecated overload
 * with DataBindingUtil.getDefaultComponent(), and those overloads pass the layout id to
 * ViewDataBinding.inflateInternal or bind. The fields are set only through the constructor, which
 * a concrete subclass calls once the views are found.
 */
package com.netease.gl.serviceaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.service.base.widget.lightdialog.DragDownToolbar;
import com.netease.gl.serviceaccount.R;

public abstract class ActivityPhoneVerifyBinding extends ViewDataBinding {
  /**
   * Every static factory in this class reads this field on each call, so assigning it affects only
   * later calls. A subclass field with the same name does not change what these reads see.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final View clkClose;

  @NonNull
  public final AppCompatEditText etCode;

  @NonNull
  public final RelativeLayout llContainer;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final DragDownToolbar toolbar;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvFinish;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPhoneNoUse;

  /**
   * Each view is stored exactly as passed, so callers must keep the parameter order. Swapping two
   * same-typed slots, such as tv1 and tv2 or tvPhone and tvPhoneNoUse, still compiles but wires
   * the wrong view.
   */
  public ActivityPhoneVerifyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View clkClose, AppCompatEditText etCode, RelativeLayout llContainer, StatusBarView statusBar,
      DragDownToolbar toolbar, TextView tv1, TextView tv2, TextView tvAccount, TextView tvCountDown,
      TextView tvFinish, TextView tvGetCode, TextView tvPhone, TextView tvPhoneNoUse) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clkClose = clkClose;
    this.etCode = etCode;
    this.llContainer = llContainer;
    this.statusBar = statusBar;
    this.toolbar = toolbar;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvAccount = tvAccount;
    this.tvCountDown = tvCountDown;
    this.tvFinish = tvFinish;
    this.tvGetCode = tvGetCode;
    this.tvPhone = tvPhone;
    this.tvPhoneNoUse = tvPhoneNoUse;
  }

  @NonNull
  public static ActivityPhoneVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    ChangeQuickRedirect redirectTarget = ActivityPhoneVerifyBinding.changeQuickRedirect;
    // The parameter types go to the proxy in the same order as the argument array.
    Class[] targetCls = new Class[]{LayoutInflater.class};
    // Robust hot-patch hook
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, redirectTarget, true, 96678, targetCls, ActivityPhoneVerifyBinding.class);
    if (proxyResult.isSupported) {
      return ((ActivityPhoneVerifyBinding)proxyResult.result);
    }
    // Without a patch result, this falls through to the component overload, which inflates with no
    // parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPhoneVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The flag is boxed as a Byte, 1 for true and 0 for false, so that it fits the Object argument
    // array. targetCls still lists boolean.class for it.
    Byte byteClass = Byte.valueOf((attachToRoot?(byte)(1):(byte)(0)));
    ChangeQuickRedirect redirectTarget = ActivityPhoneVerifyBinding.changeQuickRedirect;
    Class[] targetCls = new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class};
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, byteClass}, null, redirectTarget, true, 96677, targetCls, ActivityPhoneVerifyBinding.class);
    if (proxyResult.isSupported) {
      return ((ActivityPhoneVerifyBinding)proxyResult.result);
    }
    // root and attachToRoot are passed on unchanged, together with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPhoneVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflation runs through the base class with this layout's id. The result is cast to this
    // type.
    return ViewDataBinding.<ActivityPhoneVerifyBinding>inflateInternal(inflater, R.layout.activity_phone_verify, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityPhoneVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This matches the four-argument overload called with a null parent and attachToRoot false.
    return ViewDataBinding.<ActivityPhoneVerifyBinding>inflateInternal(inflater, R.layout.activity_phone_verify, null, false, component);
  }

  public static ActivityPhoneVerifyBinding bind(@NonNull View view) {
    ChangeQuickRedirect redirectTarget = ActivityPhoneVerifyBinding.changeQuickRedirect;
    Class[] targetCls = new Class[]{View.class};
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, redirectTarget, true, 96679, targetCls, ActivityPhoneVerifyBinding.class);
    if (proxyResult.isSupported) {
      return ((ActivityPhoneVerifyBinding)proxyResult.result);
    }
    // Without a patch result, this binds the existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPhoneVerifyBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind is given the activity_phone_verify id, and its result is cast to this type.
    // The view is expected to come from that layout.
    return (ActivityPhoneVerifyBinding)bind(component, view, R.layout.activity_phone_verify);
  }
}
