package com.netease.gl.databinding;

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
import com.netease.gl.R;

/**
 * Binding for popup_window_screenshot. It exposes the seven views with ids, and the layout
 * declares no variables.
 */
public abstract class PopupWindowScreenshotBinding extends ViewDataBinding {
  /**
   * This is the hook every PatchProxy.proxy call below checks. When the proxy does not report a
   * call as supported, the normal body runs.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final TextView screenShotText;

  @NonNull
  public final ImageView screenshot;

  @NonNull
  public final ImageView screenshotFeedback;

  @NonNull
  public final ConstraintLayout screenshotFeedbackLayout;

  @NonNull
  public final TextView screenshotFeedbackText;

  @NonNull
  public final ImageView screenshotShare;

  @NonNull
  public final ConstraintLayout screenshotShareLayout;

  /**
   * Assignment follows argument order. Several arguments share a type (three ImageViews, two
   * TextViews, two ConstraintLayouts), so a swap would compile but bind the wrong view.
   */
  public PopupWindowScreenshotBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView screenShotText, ImageView screenshot,
      ImageView screenshotFeedback, ConstraintLayout screenshotFeedbackLayout,
      TextView screenshotFeedbackText, ImageView screenshotShare,
      ConstraintLayout screenshotShareLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.screenShotText = screenShotText;
    this.screenshot = screenshot;
    this.screenshotFeedback = screenshotFeedback;
    this.screenshotFeedbackLayout = screenshotFeedbackLayout;
    this.screenshotFeedbackText = screenshotFeedbackText;
    this.screenshotShare = screenshotShare;
    this.screenshotShareLayout = screenshotShareLayout;
  }

  @NonNull
  public static PopupWindowScreenshotBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult ret = null;
    // A result reported as supported by the proxy is returned in place of inflating.
    if ((ret = PatchProxy.proxy(new Object[]{inflater}, null,
        changeQuickRedirect, true, 72839, new Class[]{LayoutInflater.class}, PopupWindowScreenshotBinding.class)).isSupported) {
      return (PopupWindowScreenshotBinding)ret.result;
    }
    // No parent and no attach, so the root's layout params from a parent are not applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PopupWindowScreenshotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    PatchProxyResult ret = null;
    // The boolean is passed to the proxy as a Byte of 1 or 0.
    if ((ret = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null,
        changeQuickRedirect, true, 72838, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, PopupWindowScreenshotBinding.class)).isSupported) {
      return (PopupWindowScreenshotBinding)ret.result;
    }
    // If attachToRoot is true, root must be non-null, or LayoutInflater throws.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PopupWindowScreenshotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PopupWindowScreenshotBinding>inflateInternal(inflater, R.layout.popup_window_screenshot, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PopupWindowScreenshotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PopupWindowScreenshotBinding>inflateInternal(inflater, R.layout.popup_window_screenshot, null, false, component);
  }

  /**
   * Only the root of an inflated popup_window_screenshot works here. Any other view makes the cast
   * below fail.
   */
  public static PopupWindowScreenshotBinding bind(@NonNull View view) {
    PatchProxyResult ret = null;
    if ((ret = PatchProxy.proxy(new Object[]{view}, null,
        changeQuickRedirect, true, 72840, new Class[]{View.class}, PopupWindowScreenshotBinding.class)).isSupported) {
      return (PopupWindowScreenshotBinding)ret.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupWindowScreenshotBinding bind(@NonNull View view, @Nullable Object component) {
    return (PopupWindowScreenshotBinding)bind(component, view, R.layout.popup_window_screenshot);
  }
}
