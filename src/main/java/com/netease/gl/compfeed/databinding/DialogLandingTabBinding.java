/*
 * Holds the six views of the dialog_landing_tab layout as public final fields and offers static
 * factories to inflate that layout or to bind to an existing view from it. Each factory without a
 * component argument checks PatchProxy first and returns a redirect's result when it is supported.
 * Otherwise it adds DataBindingUtil's default component and continues to the overload that calls
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.dialog_landing_tab, which
 * yields the library-built binding for that layout.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class DialogLandingTabBinding extends ViewDataBinding {
  /**
   * Static redirect slot shared by the PatchProxy.proxy calls in this class; an unsupported proxy
   * result sends each factory down its normal path.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivGame;

  @NonNull
  public final TextView tvButton;

  @NonNull
  public final TextView tvIntroduction;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores views already looked up by a subclass; _bindingComponent, _root and _localFieldCount
   * are passed to ViewDataBinding as they are.
   */
  public DialogLandingTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clContent, ImageView ivClose, ImageView ivGame, TextView tvButton,
      TextView tvIntroduction, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clContent = clContent;
    this.ivClose = ivClose;
    this.ivGame = ivGame;
    this.tvButton = tvButton;
    this.tvIntroduction = tvIntroduction;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogLandingTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Boxes the flag as Byte 1 or 0 for the Object[] arguments; the matching Class[] entry stays
    // boolean.class.
    Byte attach = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attach}, null,
        changeQuickRedirect, true, 28371,
        new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
        DialogLandingTabBinding.class);
    // When a redirect reports the call as supported, its result is returned and nothing is
    // inflated here.
    if (result.isSupported) {
      return (DialogLandingTabBinding) result.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogLandingTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is false, root only lends layout parameters and the inflated view is
    // returned unattached.
    return ViewDataBinding.<DialogLandingTabBinding>inflateInternal(inflater, R.layout.dialog_landing_tab, root, attachToRoot, component);
  }

  @NonNull
  public static DialogLandingTabBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect,
        true, 28372, new Class[]{LayoutInflater.class}, DialogLandingTabBinding.class);
    if (result.isSupported) {
      return (DialogLandingTabBinding) result.result;
    }
    // No parent is involved on this path: the two-argument overload inflates with root null and
    // attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogLandingTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogLandingTabBinding>inflateInternal(inflater, R.layout.dialog_landing_tab, null, false, component);
  }

  public static DialogLandingTabBinding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect,
        true, 28373, new Class[]{View.class}, DialogLandingTabBinding.class);
    if (result.isSupported) {
      return (DialogLandingTabBinding) result.result;
    }
    // Falls back to the default component when no redirect handles the call.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogLandingTabBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to build for the given view.
    return (DialogLandingTabBinding)bind(component, view, R.layout.dialog_landing_tab);
  }
}
