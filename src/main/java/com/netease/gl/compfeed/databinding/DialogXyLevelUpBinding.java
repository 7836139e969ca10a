/*
 * Gives typed access to the twelve views of the dialog_xy_level_up layout: a level-up button
 * image, a background, a close icon and three rows that each hold a LinearLayout, an icon and a
 * text view. Each static inflate and bind entry point first offers its arguments to PatchProxy
 * with this class's changeQuickRedirect. If the result comes back supported, that result is
 * returned; if not, the call continues into the data-binding path. The short overloads add
 * DataBindingUtil's default component and delegate to the deprecated overloads, which pass
 * R.layout.dialog_xy_level_up to ViewDataBinding.inflateInternal or bind. The Impl subclass builds
 * the actual instance.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class DialogXyLevelUpBinding extends ViewDataBinding {
  /**
   * Static redirect shared by all PatchProxy.proxy calls in this class.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ImageView btnLevelUp;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivRightsIcon1;

  @NonNull
  public final ImageView ivRightsIcon2;

  @NonNull
  public final ImageView ivRightsIcon3;

  @NonNull
  public final LinearLayout llRightsLayout1;

  @NonNull
  public final LinearLayout llRightsLayout2;

  @NonNull
  public final LinearLayout llRightsLayout3;

  @NonNull
  public final TextView tvRightsContent1;

  @NonNull
  public final TextView tvRightsContent2;

  @NonNull
  public final TextView tvRightsContent3;

  /**
   * Views arrive in a fixed order: the three single images first, then icons 1 to 3, layouts 1 to
   * 3 and texts 1 to 3. The Impl subclass must pass its slots in that same order.
   */
  public DialogXyLevelUpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnLevelUp, ImageView ivBackground, ImageView ivClose, ImageView ivRightsIcon1,
      ImageView ivRightsIcon2, ImageView ivRightsIcon3, LinearLayout llRightsLayout1,
      LinearLayout llRightsLayout2, LinearLayout llRightsLayout3, TextView tvRightsContent1,
      TextView tvRightsContent2, TextView tvRightsContent3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLevelUp = btnLevelUp;
    this.ivBackground = ivBackground;
    this.ivClose = ivClose;
    this.ivRightsIcon1 = ivRightsIcon1;
    this.ivRightsIcon2 = ivRightsIcon2;
    this.ivRightsIcon3 = ivRightsIcon3;
    this.llRightsLayout1 = llRightsLayout1;
    this.llRightsLayout2 = llRightsLayout2;
    this.llRightsLayout3 = llRightsLayout3;
    this.tvRightsContent1 = tvRightsContent1;
    this.tvRightsContent2 = tvRightsContent2;
    this.tvRightsContent3 = tvRightsContent3;
  }

  @NonNull
  public static DialogXyLevelUpBinding inflate(@NonNull LayoutInflater inflater) {
    ChangeQuickRedirect changeQuickRedirect = DialogXyLevelUpBinding.changeQuickRedirect;
    Class[] paramTypes = new Class[] {LayoutInflater.class};
    // Static call with a null receiver; a supported proxy result is returned instead of inflating.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] {inflater},null , changeQuickRedirect, true, 28520, paramTypes, DialogXyLevelUpBinding.class);
    if (proxyResult.isSupported) {
      return (DialogXyLevelUpBinding) proxyResult.result;
    } else  {
      // Delegates with a null parent and attachToRoot false.
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

  }

  @NonNull
  public static DialogXyLevelUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean is boxed as a Byte of 1 or 0 for the proxy's argument array.
    Byte attachToRoot2 = new Byte(attachToRoot ? (byte)1 : (byte)0);
    ChangeQuickRedirect changeQuickRedirect = DialogXyLevelUpBinding.changeQuickRedirect;
    Class[] paramTypes = new Class[] {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] {inflater, root, attachToRoot2},null , changeQuickRedirect, true, 28519, paramTypes, DialogXyLevelUpBinding.class);
    if (proxyResult.isSupported) {
      return (DialogXyLevelUpBinding) proxyResult.result;
    } else  {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

  }

  @Deprecated
  @NonNull
  public static DialogXyLevelUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the level-up layout, attaching it to the given parent only if attachToRoot is true,
    // and returns the binding.
    return ViewDataBinding.<DialogXyLevelUpBinding>inflateInternal(inflater, R.layout.dialog_xy_level_up, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogXyLevelUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The same inflation with no parent and nothing attached.
    return ViewDataBinding.<DialogXyLevelUpBinding>inflateInternal(inflater, R.layout.dialog_xy_level_up, null, false, component);
  }

  public static DialogXyLevelUpBinding bind(@NonNull View view) {
    ChangeQuickRedirect changeQuickRedirect = DialogXyLevelUpBinding.changeQuickRedirect;
    Class[] paramTypes = new Class[] {View.class};
    // Same proxy check as the inflate entry points; if the result is not supported, the given view
    // is bound rather than inflated.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] {view},null , changeQuickRedirect, true, 28521, paramTypes, DialogXyLevelUpBinding.class);
    if (proxyResult.isSupported) {
      return (DialogXyLevelUpBinding) proxyResult.result;
    } else  {
      return bind(view, DataBindingUtil.getDefaultComponent());
    }

  }

  @Deprecated
  public static DialogXyLevelUpBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the base class build the binding that matches this layout.
    return (DialogXyLevelUpBinding)bind(component, view, R.layout.dialog_xy_level_up);
  }
}
