/*
 * Gives typed access to six views of the dialog_with_close_button layout: a close icon, a main
 * RelativeLayout, a content LinearLayout and three text views for title, content and confirm. Each
 * static inflate and bind entry point first hands its arguments to PatchProxy with this class's
 * changeQuickRedirect. It returns the proxy's result when that result is supported, and otherwise
 * continues down the data-binding path. The short overloads add DataBindingUtil's default
 * component, and the deprecated overloads do the real work through ViewDataBinding.inflateInternal
 * or bind with the layout id.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.netease.gl.compfeed.R;

public abstract class DialogWithCloseButtonBinding extends ViewDataBinding {
  /**
   * Shared static redirect read by every PatchProxy.proxy call below.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RelativeLayout layoutMain;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * The parameter order matters: the Impl subclass passes its mapped views in exactly this order
   * of close, main, content layout, confirm, content text and title.
   */
  public DialogWithCloseButtonBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivClose, RelativeLayout layoutMain, LinearLayout llContent,
      TextView tvConfirm, TextView tvContent, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.layoutMain = layoutMain;
    this.llContent = llContent;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogWithCloseButtonBinding inflate(@NonNull LayoutInflater inflater) {
    ChangeQuickRedirect changeQuickRedirect = DialogWithCloseButtonBinding.changeQuickRedirect;
    Class[] paramTypes = new Class[] {LayoutInflater.class};
    // Static call with no receiver; a supported proxy result replaces the inflation completely.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] {inflater},null , changeQuickRedirect, true, 28516, paramTypes, DialogWithCloseButtonBinding.class);
    if (proxyResult.isSupported) {
      return (DialogWithCloseButtonBinding) proxyResult.result;
    } else  {
      // Delegates with a null parent and attachToRoot false, so the returned root has no parent.
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

  }

  @NonNull
  public static DialogWithCloseButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean is boxed as a Byte of 1 or 0 so it fits the Object argument array.
    Byte attachToRoot2 = new Byte(attachToRoot ? (byte)1 : (byte)0);
    ChangeQuickRedirect changeQuickRedirect = DialogWithCloseButtonBinding.changeQuickRedirect;
    Class[] paramTypes = new Class[] {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] {inflater, root, attachToRoot2},null , changeQuickRedirect, true, 28515, paramTypes, DialogWithCloseButtonBinding.class);
    if (proxyResult.isSupported) {
      return (DialogWithCloseButtonBinding) proxyResult.result;
    } else  {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

  }

  @Deprecated
  @NonNull
  public static DialogWithCloseButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.dialog_with_close_button under the given parent when attachToRoot allows
    // it, and returns the new binding.
    return ViewDataBinding.<DialogWithCloseButtonBinding>inflateInternal(inflater, R.layout.dialog_with_close_button, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogWithCloseButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same inflation with no parent and no attaching.
    return ViewDataBinding.<DialogWithCloseButtonBinding>inflateInternal(inflater, R.layout.dialog_with_close_button, null, false, component);
  }

  /**
   * Builds the binding from an existing view of this layout instead of inflating a new one.
   */
  public static DialogWithCloseButtonBinding bind(@NonNull View view) {
    ChangeQuickRedirect changeQuickRedirect = DialogWithCloseButtonBinding.changeQuickRedirect;
    Class[] paramTypes = new Class[] {View.class};
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] {view},null , changeQuickRedirect, true, 28517, paramTypes, DialogWithCloseButtonBinding.class);
    if (proxyResult.isSupported) {
      return (DialogWithCloseButtonBinding) proxyResult.result;
    } else  {
      return bind(view, DataBindingUtil.getDefaultComponent());
    }

  }

  @Deprecated
  public static DialogWithCloseButtonBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the base class pick the binding for this layout.
    return (DialogWithCloseButtonBinding)bind(component, view, R.layout.dialog_with_close_button);
  }
}
