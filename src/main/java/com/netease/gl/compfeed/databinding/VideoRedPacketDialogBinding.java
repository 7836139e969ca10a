package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.discovery.springRedPacket.ViewRedPacketCome;
import com.netease.gl.compfeed.discovery.springRedPacket.ViewRedPacketLuckEmpty;
import com.netease.gl.compfeed.discovery.springRedPacket.ViewRedPacketResult;

/**
 * Gives typed access to four views of the video_red_packet_dialog layout: a close ImageView and
 * three custom views of types ViewRedPacketCome, ViewRedPacketResult and ViewRedPacketLuckEmpty.
 * The binding can be created by inflating that layout or from an already inflated view. Each
 * factory without a component argument first calls PatchProxy.proxy with the static
 * changeQuickRedirect and returns its result when supported. Otherwise it calls the overload that
 * adds DataBindingUtil's default component, which passes the layout id to ViewDataBinding's bind
 * or inflateInternal and casts the binding it gets back.
 */
public abstract class VideoRedPacketDialogBinding extends ViewDataBinding {
  /**
   * Passed to every PatchProxy.proxy call in the factories here and shared by all of them.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ViewRedPacketLuckEmpty viewLuckEmpty;

  @NonNull
  public final ViewRedPacketCome viewRedPacketCome;

  @NonNull
  public final ViewRedPacketResult viewRedPacketResult;

  /**
   * The four views arrive already cast by the subclass and are only stored here.
   * _bindingComponent, _root and _localFieldCount go to ViewDataBinding unchanged.
   */
  public VideoRedPacketDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, ViewRedPacketLuckEmpty viewLuckEmpty,
      ViewRedPacketCome viewRedPacketCome, ViewRedPacketResult viewRedPacketResult) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.viewLuckEmpty = viewLuckEmpty;
    this.viewRedPacketCome = viewRedPacketCome;
    this.viewRedPacketResult = viewRedPacketResult;
  }

  public static VideoRedPacketDialogBinding bind(@NonNull View view) {
    Class[] declaredParams = new Class[]{View.class};
    // The argument array and declaredParams both describe the one-argument View form, so the proxy
    // sees this exact signature.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view }, null, changeQuickRedirect, true, 31503, declaredParams, VideoRedPacketDialogBinding.class);
    // When the proxy handles the call, its result is returned and the default component is never
    // looked up.
    if (proxyResult.isSupported) {
      return (VideoRedPacketDialogBinding)proxyResult.result;
    }
    else {
      return bind(view, DataBindingUtil.getDefaultComponent());
    }
  }

  @Deprecated
  public static VideoRedPacketDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Binding is resolved against video_red_packet_dialog, so the view must be the root of a view
    // inflated from that layout.
    return (VideoRedPacketDialogBinding)bind(component, view, R.layout.video_red_packet_dialog);
  }

  @NonNull
  public static VideoRedPacketDialogBinding inflate(@NonNull LayoutInflater inflater) {
    Class[] declaredParams = new Class[]{LayoutInflater.class};
    // Without a redirect, this reaches the component overload that inflates with no parent and
    // without attaching.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater }, null, changeQuickRedirect, true, 31502, declaredParams, VideoRedPacketDialogBinding.class);
    if (proxyResult.isSupported) {
      return (VideoRedPacketDialogBinding)proxyResult.result;
    }
    else {
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
  }

  @NonNull
  public static VideoRedPacketDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup viewGroup, boolean attachToRoot) {
    Class[] declaredParams = new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
    // The flag is boxed as a Byte in the argument array, 1 for true and 0 for false, while the
    // declared type stays Boolean.TYPE.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, viewGroup, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 31501, declaredParams, VideoRedPacketDialogBinding.class);
    if (proxyResult.isSupported) {
      return (VideoRedPacketDialogBinding)proxyResult.result;
    }
    else {
      return inflate(inflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
  }

  @Deprecated
  @NonNull
  public static VideoRedPacketDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
    // A non-null viewGroup with attachToRoot false only lends layout params to the root. With
    // true, the root is added to viewGroup.
    return (VideoRedPacketDialogBinding)inflateInternal(inflater, R.layout.video_red_packet_dialog, viewGroup, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static VideoRedPacketDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root comes back detached with no parent layout params, so the caller must place it in a
    // hierarchy.
    return (VideoRedPacketDialogBinding)inflateInternal(inflater, R.layout.video_red_packet_dialog, (ViewGroup)null, false, component);
  }
}
