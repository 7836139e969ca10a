/*
 * Declares typed handles to the six views of the dialog_uninstall_guide layout, plus static entry
 * points that build them. Each inflate or bind overload without a component first offers the call
 * to the Robust patch proxy. Only when no patch supports it does the call fall through, with
 * DataBindingUtil's default component, to a deprecated overload that passes the layout id to
 * ViewDataBinding's inflateInternal or bind. The views are fixed when a subclass constructor runs
 * and are never reassigned.
 */
package com.netease.gl.sandbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.sandbox.R;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;

public abstract class DialogUninstallGuideBinding extends ViewDataBinding {
  // Robust hot-fix redirect; when a patch supports a method, its result is returned instead
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Each view field is final and non-null; a subclass passes in the instances it found in the
   * inflated layout.
   */
  @NonNull
  public final View bgGame;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RoundedImageView ivGame;

  @NonNull
  public final TextView tvGame;

  @NonNull
  public final TextView tvUninstall;

  @NonNull
  public final TextView tvUninstallTips;

  /**
   * Takes views that are already located; _localFieldCount is forwarded to ViewDataBinding as the
   * number of observable local fields this binding watches.
   */
  public DialogUninstallGuideBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bgGame, ImageView ivClose, RoundedImageView ivGame, TextView tvGame,
      TextView tvUninstall, TextView tvUninstallTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgGame = bgGame;
    this.ivClose = ivClose;
    this.ivGame = ivGame;
    this.tvGame = tvGame;
    this.tvUninstall = tvUninstall;
    this.tvUninstallTips = tvUninstallTips;
  }

  @NonNull
  public static DialogUninstallGuideBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 82656,
        new Class[]{LayoutInflater.class}, DialogUninstallGuideBinding.class);
    // A supported patch result replaces the whole method, so in that case no layout is inflated
    // here.
    if (result.isSupported) {
      return (DialogUninstallGuideBinding) result.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogUninstallGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean is boxed as a Byte of 1 or 0 so it can travel in the Object array given to the
    // proxy, while the Class array still names the primitive boolean signature.
    Byte attachToRootArg = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachToRootArg}, null,
        changeQuickRedirect, true, 82655, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
        DialogUninstallGuideBinding.class);
    if (result.isSupported) {
      return (DialogUninstallGuideBinding) result.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogUninstallGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and attaches it to root only when attachToRoot is true, then returns the
    // binding the component creates for that layout id.
    return ViewDataBinding.<DialogUninstallGuideBinding>inflateInternal(inflater, R.layout.dialog_uninstall_guide, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogUninstallGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attaching, the layout parameters declared on the layout's root are
    // not resolved against any container.
    return ViewDataBinding.<DialogUninstallGuideBinding>inflateInternal(inflater, R.layout.dialog_uninstall_guide, null, false, component);
  }

  public static DialogUninstallGuideBinding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 82657,
        new Class[]{View.class}, DialogUninstallGuideBinding.class);
    if (result.isSupported) {
      return (DialogUninstallGuideBinding) result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogUninstallGuideBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view tree inflated from dialog_uninstall_guide; the static bind inherited
    // from ViewDataBinding looks up the binding for that layout id.
    return (DialogUninstallGuideBinding)bind(component, view, R.layout.dialog_uninstall_guide);
  }
}
