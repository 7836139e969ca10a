/*
 * Gives typed access to the four views of dialog_channel_open_notify_guide: an ImageView, the
 * LinearLayout, a Lottie animation view and a TextView. The inflate and bind methods that take no
 * component first hand their arguments to PatchProxy.proxy and return its result when that result
 * is supported. Otherwise they add DataBindingUtil's default component and reach the deprecated
 * overloads, which call ViewDataBinding.inflateInternal or bind with this layout id.
 * DialogChannelOpenNotifyGuideBindingImpl supplies the view instances.
 */
package com.netease.gl.im.databinding;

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

import com.airbnb.lottie.LottieAnimationView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;

public abstract class DialogChannelOpenNotifyGuideBinding extends ViewDataBinding {
  /**
   * Handed to PatchProxy.proxy by the three entry points without a component parameter.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llViewgroup;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final TextView tvOk;

  /**
   * In DialogChannelOpenNotifyGuideBindingImpl, llViewgroup receives bindings[0], the layout's
   * root. That makes this field and the root the same object.
   */
  public DialogChannelOpenNotifyGuideBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivClose, LinearLayout llViewgroup,
      LottieAnimationView lottieView, TextView tvOk) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.llViewgroup = llViewgroup;
    this.lottieView = lottieView;
    this.tvOk = tvOk;
  }

  @NonNull
  public static DialogChannelOpenNotifyGuideBinding inflate(@NonNull LayoutInflater inflater) {
    Class[] argTypes = new Class[] {LayoutInflater.class};
    Object[] argValues = new Object[] {inflater};
    // A supported proxy result short-circuits inflation and is cast to this type.
    PatchProxyResult patchProxyResult = PatchProxy.proxy(argValues, null, changeQuickRedirect, true, 77684, argTypes, DialogChannelOpenNotifyGuideBinding.class);
    if (patchProxyResult.isSupported) {
      return (DialogChannelOpenNotifyGuideBinding)patchProxyResult.result;
    }
    // With no root given, inflation uses a null parent and does not attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogChannelOpenNotifyGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    Byte bArg;
    Class[] argTypes = new Class[] {LayoutInflater.class, ViewGroup.class, boolean.class};
    // attachToRoot is boxed as a Byte, 1 for true and 0 for false, in the proxy argument array.
    Object[] argValues = new Object[] {inflater, root, bArg = (byte)(attachToRoot?1:0)};
    PatchProxyResult patchProxyResult = PatchProxy.proxy(argValues, null, changeQuickRedirect, true, 77683, argTypes, DialogChannelOpenNotifyGuideBinding.class);
    if (patchProxyResult.isSupported) {
      return (DialogChannelOpenNotifyGuideBinding)patchProxyResult.result;
    }
    // Only reached when the proxy does not support the call; the flag keeps its boolean value
    // here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogChannelOpenNotifyGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout becomes a child of root; when false, a
    // non-null root only supplies layout parameters.
    return ViewDataBinding.<DialogChannelOpenNotifyGuideBinding>inflateInternal(inflater, R.layout.dialog_channel_open_notify_guide, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogChannelOpenNotifyGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This is the path inflate(inflater) takes: root null, attachToRoot false.
    return ViewDataBinding.<DialogChannelOpenNotifyGuideBinding>inflateInternal(inflater, R.layout.dialog_channel_open_notify_guide, null, false, component);
  }

  public static DialogChannelOpenNotifyGuideBinding bind(@NonNull View view) {
    Class[] argTypes = new Class[] {View.class};
    Object[] argValues = new Object[] {view};
    PatchProxyResult patchProxyResult = PatchProxy.proxy(argValues, null, changeQuickRedirect, true, 77685, argTypes, DialogChannelOpenNotifyGuideBinding.class);
    if (patchProxyResult.isSupported) {
      return (DialogChannelOpenNotifyGuideBinding)patchProxyResult.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogChannelOpenNotifyGuideBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from dialog_channel_open_notify_guide.
    return (DialogChannelOpenNotifyGuideBinding)bind(component, view, R.layout.dialog_channel_open_notify_guide);
  }
}
