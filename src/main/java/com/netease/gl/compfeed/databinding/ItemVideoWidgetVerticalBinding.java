/*
 * Holds final references to the two child views of the item_video_widget_vertical layout, an
 * ImageView and a VideoCommonWidgetView, and offers static factories that either inflate that
 * layout or attach to a view already inflated from it. The three non-deprecated entry points first
 * ask PatchProxy whether a patch handles the call, and return its result if so. Otherwise they
 * fall through to a deprecated overload that takes an explicit component, passing
 * DataBindingUtil's default. The fields are set once by the constructor and never change.
 */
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
import com.netease.gl.compfeed.exoplayer.verticalList.widget.VideoCommonWidgetView;

public abstract class ItemVideoWidgetVerticalBinding extends ViewDataBinding {
  /**
   * Patch hook read by every PatchProxy.proxy call in this class; a call counts as handled only
   * when the returned result reports isSupported.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final VideoCommonWidgetView vCommonWidget;

  public ItemVideoWidgetVerticalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAdd, VideoCommonWidgetView vCommonWidget) {
    // _localFieldCount tells the base class how many observable fields it tracks; the subclass in
    // this package passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAdd = ivAdd;
    this.vCommonWidget = vCommonWidget;
  }

  @NonNull
  public static ItemVideoWidgetVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    // When the hook claims the call, its result is cast and returned and the default path below is
    // skipped.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31033, new Class[]{LayoutInflater.class}, ItemVideoWidgetVerticalBinding.class);
    if (result.isSupported) {
      return (ItemVideoWidgetVerticalBinding) result.result;
    }else {
      // Goes to the two-argument overload, which inflates with no parent and does not attach.
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
  }

  @NonNull
  public static ItemVideoWidgetVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean is boxed as a Byte, 1 for true and 0 for false, while the type list still
    // declares Boolean.TYPE.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 31032, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemVideoWidgetVerticalBinding.class);
    if (result.isSupported) {
      return (ItemVideoWidgetVerticalBinding) result.result;
    }else {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
  }

  @Deprecated
  @NonNull
  public static ItemVideoWidgetVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaching only when attachToRoot is true, and
    // returns the binding for the new view tree.
    return ViewDataBinding.<ItemVideoWidgetVerticalBinding>inflateInternal(inflater, R.layout.item_video_widget_vertical, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemVideoWidgetVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemVideoWidgetVerticalBinding>inflateInternal(inflater, R.layout.item_video_widget_vertical, null, false, component);
  }

  public static ItemVideoWidgetVerticalBinding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31034, new Class[]{View.class}, ItemVideoWidgetVerticalBinding.class);
    if (result.isSupported) {
      return (ItemVideoWidgetVerticalBinding) result.result;
    }else {
      return bind(view, DataBindingUtil.getDefaultComponent());
    }
  }

  @Deprecated
  public static ItemVideoWidgetVerticalBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Finds or creates the binding for a view inflated from this layout; the cast holds only if
    // the view really came from item_video_widget_vertical.
    return (ItemVideoWidgetVerticalBinding)bind(component, view, R.layout.item_video_widget_vertical);
  }
}
