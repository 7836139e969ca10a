/*
 * Holds the eight views of the dialog_milestone_slide_up layout: close and main images, a body
 * RelativeLayout, two FakeBoldFontTextView fields (action and first body line) and three TextView
 * fields (second body line, description, title). It also provides the static factories that attach
 * to or inflate that layout. Each factory without a component tries the Robust PatchProxy first.
 * When the proxy returns no result, the factory continues with DataBindingUtil's default
 * component. ViewDataBinding then creates the concrete binding for this layout id, and that
 * binding fills these fields through the constructor.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.netease.gl.service.base.widget.FakeBoldFontTextView;

public abstract class DialogMilestoneSlideUpBinding extends ViewDataBinding {
  /**
   * Read by each proxied static method; while it is null, those methods take their ordinary path.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final RelativeLayout rlBody;

  @NonNull
  public final FakeBoldFontTextView tvAction;

  @NonNull
  public final FakeBoldFontTextView tvBody1;

  @NonNull
  public final TextView tvBody2;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the eight views exactly as passed; the subclass decides which mapped slot feeds each
   * parameter.
   */
  public DialogMilestoneSlideUpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, ImageView ivImg, RelativeLayout rlBody, FakeBoldFontTextView tvAction,
      FakeBoldFontTextView tvBody1, TextView tvBody2, TextView tvDesc, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.ivImg = ivImg;
    this.rlBody = rlBody;
    this.tvAction = tvAction;
    this.tvBody1 = tvBody1;
    this.tvBody2 = tvBody2;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  public static DialogMilestoneSlideUpBinding bind(@NonNull View view) {
    ChangeQuickRedirect changeQuickRedirect = DialogMilestoneSlideUpBinding.changeQuickRedirect;
    Class[] paramTypes = new Class[]{View.class};
    // Static proxy call with no receiver; the view and View.class describe the single argument.
    PatchProxyResult result = PatchProxy.proxy((new Object[]{view}), (Object)null, changeQuickRedirect, true, 28397, paramTypes, DialogMilestoneSlideUpBinding.class);
    // A supported result is cast and returned; otherwise the view is bound with the default
    // component.
    return result.isSupported ? (DialogMilestoneSlideUpBinding)result.result : bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogMilestoneSlideUpBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for dialog_milestone_slide_up; the view is expected to be that layout's
    // root.
    return (DialogMilestoneSlideUpBinding)ViewDataBinding.bind(component, view, R.layout.dialog_milestone_slide_up);
  }

  @NonNull
  public static DialogMilestoneSlideUpBinding inflate(@NonNull LayoutInflater inflater) {
    ChangeQuickRedirect changeQuickRedirect = DialogMilestoneSlideUpBinding.changeQuickRedirect;
    Class[] paramTypes = new Class[]{LayoutInflater.class};
    // Proxy first; without a supported result, inflate with no parent using the default component.
    PatchProxyResult result = PatchProxy.proxy((new Object[]{inflater}), (Object)null, changeQuickRedirect, true, 28396, paramTypes, DialogMilestoneSlideUpBinding.class);
    // Cast applies only to the proxy's result; the fallback already returns this type.
    return result.isSupported ? (DialogMilestoneSlideUpBinding)result.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogMilestoneSlideUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean is boxed as a Byte of 0 or 1 for the argument array, although paramTypes
    // declares a primitive boolean.
    byte attachFlag = (byte)(attachToRoot ? 1 : 0);
    ChangeQuickRedirect changeQuickRedirect = DialogMilestoneSlideUpBinding.changeQuickRedirect;
    Class[] paramTypes = new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
    PatchProxyResult result = PatchProxy.proxy((new Object[]{inflater, root, new Byte(attachFlag)}), (Object)null, changeQuickRedirect, true, 28395, paramTypes, DialogMilestoneSlideUpBinding.class);
    // If the proxy declines, the same three arguments and the default component go to the
    // deprecated overload.
    return result.isSupported ? (DialogMilestoneSlideUpBinding)result.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogMilestoneSlideUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates into root, attaching only when attachToRoot is true, and returns the binding
    // created for the layout.
    return ViewDataBinding.<DialogMilestoneSlideUpBinding>inflateInternal(inflater, R.layout.dialog_milestone_slide_up, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogMilestoneSlideUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and no attach; the caller places the returned root view itself.
    return ViewDataBinding.<DialogMilestoneSlideUpBinding>inflateInternal(inflater, R.layout.dialog_milestone_slide_up, null, false, component);
  }
}
