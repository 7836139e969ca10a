/*
 * Exposes the root ScrollView, its LinearLayout and six TextViews from
 * dialog_landscape_video_playback_speed as public final fields, and provides static factories that
 * inflate that layout or bind to an existing view from it. Each factory without a component
 * argument first lets PatchProxy handle the call and returns the redirect's result when it is
 * supported. Otherwise it adds DataBindingUtil's default component and reaches the overload that
 * calls ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.dialog_landscape_video_playback_speed. Unlike the other dialog bindings here, the root
 * view itself is one of the public fields.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class DialogLandscapeVideoPlaybackSpeedBinding extends ViewDataBinding {
  /**
   * Static redirect slot consulted by every PatchProxy.proxy call in this class; an unsupported
   * result leaves each factory on its normal path.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final LinearLayout llContent;

  /**
   * The root of the layout, so it is the view that is attached to or returned from inflation.
   */
  @NonNull
  public final ScrollView slRoot;

  @NonNull
  public final TextView tv075x;

  @NonNull
  public final TextView tv100x;

  @NonNull
  public final TextView tv125x;

  @NonNull
  public final TextView tv150x;

  @NonNull
  public final TextView tv200x;

  @NonNull
  public final TextView tv300x;

  /**
   * Takes views already resolved by a subclass; the first three arguments go to ViewDataBinding
   * unchanged, and the remaining eight fill the public fields in order.
   */
  public DialogLandscapeVideoPlaybackSpeedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout llContent, ScrollView slRoot, TextView tv075x,
      TextView tv100x, TextView tv125x, TextView tv150x, TextView tv200x, TextView tv300x) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llContent = llContent;
    this.slRoot = slRoot;
    this.tv075x = tv075x;
    this.tv100x = tv100x;
    this.tv125x = tv125x;
    this.tv150x = tv150x;
    this.tv200x = tv200x;
    this.tv300x = tv300x;
  }

  @NonNull
  public static DialogLandscapeVideoPlaybackSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The flag travels as a boxed Byte (1 for true, 0 for false) in the Object[] arguments, while
    // the Class[] still names boolean.class.
    Byte attach = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attach}, null,
        changeQuickRedirect, true, 28375,
        new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
        DialogLandscapeVideoPlaybackSpeedBinding.class);
    // A supported result means the redirect produced the binding, so it is returned without
    // inflating.
    if (result.isSupported) {
      return (DialogLandscapeVideoPlaybackSpeedBinding) result.result;
    }
    // Normal path: adds the default component and inflates through the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogLandscapeVideoPlaybackSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only provides layout parameters and the ScrollView is
    // returned unattached; root may be null.
    return ViewDataBinding.<DialogLandscapeVideoPlaybackSpeedBinding>inflateInternal(inflater, R.layout.dialog_landscape_video_playback_speed, root, attachToRoot, component);
  }

  @NonNull
  public static DialogLandscapeVideoPlaybackSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect,
        true, 28376, new Class[]{LayoutInflater.class},
        DialogLandscapeVideoPlaybackSpeedBinding.class);
    if (result.isSupported) {
      return (DialogLandscapeVideoPlaybackSpeedBinding) result.result;
    }
    // Without a parent, the layout ends up inflated with root null and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogLandscapeVideoPlaybackSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogLandscapeVideoPlaybackSpeedBinding>inflateInternal(inflater, R.layout.dialog_landscape_video_playback_speed, null, false, component);
  }

  public static DialogLandscapeVideoPlaybackSpeedBinding bind(@NonNull View view) {
    // Lets a redirect supply the binding for an existing view before the normal lookup runs.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect,
        true, 28377, new Class[]{View.class}, DialogLandscapeVideoPlaybackSpeedBinding.class);
    if (result.isSupported) {
      return (DialogLandscapeVideoPlaybackSpeedBinding) result.result;
    }
    // Falls back to binding with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogLandscapeVideoPlaybackSpeedBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id identifies which binding the library builds for this view.
    return (DialogLandscapeVideoPlaybackSpeedBinding)bind(component, view, R.layout.dialog_landscape_video_playback_speed);
  }
}
