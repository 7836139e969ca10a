/*
 * Gives typed access to the views of the fragment_guide_cc_auth layout, with one final field per
 * view that has an id, filled by a subclass constructor. Callers get an instance through inflate
 * or bind. The non-deprecated overloads first offer the call to the Robust PatchProxy hook. If no
 * patch claims it, they fall through to the deprecated overloads with the default binding
 * component, and those overloads do the actual inflation or lookup.
 */
package com.netease.gl.serviceaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceaccount.R;

public abstract class FragmentGuideCcAuthBinding extends ViewDataBinding {
  /**
   * Shared hook passed to every PatchProxy.proxy call in this class; a patch placed here can
   * answer a proxied call in place of its normal body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final Button btnAuth;

  @NonNull
  public final AppCompatCheckBox cbAgree;

  @NonNull
  public final ImageView ivUser;

  @NonNull
  public final LinearLayout otherAccountLayout;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvAgreeTip;

  @NonNull
  public final TextView tvMail;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvUserAgent;

  @NonNull
  public final RelativeLayout userInfoLayout;

  @NonNull
  public final View viewDivider;

  /**
   * Only stores references: each view argument must already be found in the inflated tree by the
   * subclass and must arrive in parameter order, while _localFieldCount goes to ViewDataBinding
   * unchanged.
   */
  public FragmentGuideCcAuthBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnAuth, AppCompatCheckBox cbAgree, ImageView ivUser, LinearLayout otherAccountLayout,
      TextView tvAccount, TextView tvAgreeTip, TextView tvMail, TextView tvMobile,
      TextView tvPrivacy, TextView tvTip, TextView tvUserAgent, RelativeLayout userInfoLayout,
      View viewDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAuth = btnAuth;
    this.cbAgree = cbAgree;
    this.ivUser = ivUser;
    this.otherAccountLayout = otherAccountLayout;
    this.tvAccount = tvAccount;
    this.tvAgreeTip = tvAgreeTip;
    this.tvMail = tvMail;
    this.tvMobile = tvMobile;
    this.tvPrivacy = tvPrivacy;
    this.tvTip = tvTip;
    this.tvUserAgent = tvUserAgent;
    this.userInfoLayout = userInfoLayout;
    this.viewDivider = viewDivider;
  }

  @NonNull
  public static FragmentGuideCcAuthBinding inflate(@NonNull LayoutInflater inflater) {
    // The arguments reach the hook as an Object array together with their declared types, so the
    // hook can tell which overload is being called.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{ inflater }, null, changeQuickRedirect, true, 96762, new Class[] {LayoutInflater.class}, FragmentGuideCcAuthBinding.class);
    // When the hook claims the call, its result is cast to this type and returned, and the normal
    // inflation below never runs.
    if (result.isSupported) {
      return (FragmentGuideCcAuthBinding)result.result;
    }
    // Unclaimed path: inflate with no parent view and with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentGuideCcAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean is boxed as a Byte, 1 for true and 0 for false, because the hook takes only
    // objects.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{ inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0) }, null, changeQuickRedirect, true, 96761, new Class[] {LayoutInflater.class, ViewGroup.class, boolean.class}, FragmentGuideCcAuthBinding.class);
    if (result.isSupported) {
      return (FragmentGuideCcAuthBinding)result.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentGuideCcAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Not routed through the hook; this overload does the real inflation of
    // fragment_guide_cc_auth, optionally under root, and returns the binding created for that
    // tree.
    return ViewDataBinding.<FragmentGuideCcAuthBinding>inflateInternal(inflater, R.layout.fragment_guide_cc_auth, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentGuideCcAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same inflation with a null parent and attachToRoot false, so the returned root is not added
    // to any ViewGroup.
    return ViewDataBinding.<FragmentGuideCcAuthBinding>inflateInternal(inflater, R.layout.fragment_guide_cc_auth, null, false, component);
  }

  public static FragmentGuideCcAuthBinding bind(@NonNull View view) {
    // Same hook check as the inflate overloads, with the single View argument.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{ view }, null, changeQuickRedirect, true, 96763, new Class[] {View.class}, FragmentGuideCcAuthBinding.class);
    if (result.isSupported) {
      return (FragmentGuideCcAuthBinding)result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGuideCcAuthBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding for a view that was already inflated from fragment_guide_cc_auth; the
    // layout id tells ViewDataBinding which binding class to produce.
    return (FragmentGuideCcAuthBinding)bind(component, view, R.layout.fragment_guide_cc_auth);
  }
}
