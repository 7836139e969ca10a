/*
 * Holds typed references to the twelve views of the frame-clip layout: preview, mask, left, right
 * and progress handles, time label and a RecyclerView. Code obtains an instance through static
 * bind or inflate methods. Each non-deprecated entry point first lets a loaded Robust patch answer
 * through PatchProxy, then falls back to the DataBindingUtil default component and a deprecated
 * overload that names widget_frame_clip. A subclass finds the views and supplies them to the
 * constructor, which fixes them for the life of the binding.
 */
package com.netease.gl.serviceshortvideo.shortvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceshortvideo.shortvideo.R;

/**
 * Subclasses supply the concrete view lookup; the factories below cast whatever ViewDataBinding
 * returns to this type.
 */
public abstract class WidgetFrameClipBinding extends ViewDataBinding {
  // Robust patch hook; a loaded patch may take over the static methods below.
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final FrameLayout framePreviewFl;

  @NonNull
  public final ImageView framePreviewIv;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivProgress;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final RelativeLayout layoutContainer;

  @NonNull
  public final FrameLayout layoutLeft;

  @NonNull
  public final FrameLayout layoutProgress;

  @NonNull
  public final FrameLayout layoutRight;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View vMask;

  /**
   * The parameter order here decides which slot of the subclass's bindings array lands in which
   * field, so both must change together.
   */
  public WidgetFrameClipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout framePreviewFl, ImageView framePreviewIv, ImageView ivLeft, ImageView ivProgress,
      ImageView ivRight, RelativeLayout layoutContainer, FrameLayout layoutLeft,
      FrameLayout layoutProgress, FrameLayout layoutRight, RecyclerView recyclerView,
      TextView tvTime, View vMask) {
    super(_bindingComponent, _root, _localFieldCount);
    this.framePreviewFl = framePreviewFl;
    this.framePreviewIv = framePreviewIv;
    this.ivLeft = ivLeft;
    this.ivProgress = ivProgress;
    this.ivRight = ivRight;
    this.layoutContainer = layoutContainer;
    this.layoutLeft = layoutLeft;
    this.layoutProgress = layoutProgress;
    this.layoutRight = layoutRight;
    this.recyclerView = recyclerView;
    this.tvTime = tvTime;
    this.vMask = vMask;
  }

  public static WidgetFrameClipBinding bind(@NonNull View view) {
    // A patch that reports isSupported replaces the whole call, and its result is cast and
    // returned as is.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 120415, new Class[]{View.class}, WidgetFrameClipBinding.class);
    if (result.isSupported) {
      return (WidgetFrameClipBinding)result.result;
    }
    // Without a patch, the default component from DataBindingUtil is used; it is null unless set
    // elsewhere.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WidgetFrameClipBinding bind(@NonNull View view, @Nullable Object component) {
    // Binding looks up the widget_frame_clip layout id to pick the binding class for this view.
    return (WidgetFrameClipBinding)bind(component, view, R.layout.widget_frame_clip);
  }

  @NonNull
  public static WidgetFrameClipBinding inflate(@NonNull LayoutInflater inflater) {
    // Same patch check as bind, keyed to the one-argument inflate signature.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 120414, new Class[]{LayoutInflater.class}, WidgetFrameClipBinding.class);
    if (result.isSupported) {
      return (WidgetFrameClipBinding)result.result;
    }
    // Falls through to the deprecated overload, which inflates with no parent and does not attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WidgetFrameClipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot travels as a Byte, 1 or 0, because the argument array holds objects; the
    // declared type is still boolean.class.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 120413, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, WidgetFrameClipBinding.class);
    if (result.isSupported) {
      return (WidgetFrameClipBinding)result.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WidgetFrameClipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates widget_frame_clip into root when attachToRoot is true and binds the
    // inflated view. A null root leaves the view unattached, and its layout params are not
    // resolved against a parent.
    return (WidgetFrameClipBinding)inflateInternal(inflater, R.layout.widget_frame_clip, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static WidgetFrameClipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to a null root with attachToRoot false, so the caller must add the returned root
    // to a parent.
    return (WidgetFrameClipBinding)inflateInternal(inflater, R.layout.widget_frame_clip, null, false, component);
  }
}
