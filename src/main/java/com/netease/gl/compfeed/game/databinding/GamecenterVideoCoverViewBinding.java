/*
 * Gives typed access to the eight video control views of gamecenter_video_cover_view, plus the
 * static factories that inflate that layout or attach to an existing view. The inflate and bind
 * overloads that take no component first offer the call to PatchProxy.proxy and return its result
 * when the proxy reports the call as supported. Otherwise they add the DataBindingUtil default
 * component and pass R.layout.gamecenter_video_cover_view on to ViewDataBinding.
 * GamecenterVideoCoverViewBindingImpl fills the final view fields once, through the constructor.
 */
package com.netease.gl.compfeed.game.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.game.R;

/**
 * Abstract and with no field for the root view; GamecenterVideoCoverViewBindingImpl keeps the root
 * privately.
 */
public abstract class GamecenterVideoCoverViewBinding extends ViewDataBinding {
  /**
   * Static hook read by each PatchProxy.proxy call below; the proxy's answer decides whether the
   * default path runs.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final SeekBar controlBProgress;

  @NonNull
  public final RelativeLayout controlBottomLayout;

  @NonNull
  public final TextView controlDuration;

  @NonNull
  public final ImageView controlLbPlay;

  @NonNull
  public final ImageView controlMidVideoStatusImg;

  @NonNull
  public final ImageView controlRbFullScreen;

  @NonNull
  public final ImageView controlRbVolume;

  @NonNull
  public final TextView controlTotalDuration;

  /**
   * Arguments follow alphabetical field order; GamecenterVideoCoverViewBindingImpl passes 0 for
   * _localFieldCount.
   */
  public GamecenterVideoCoverViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SeekBar controlBProgress, RelativeLayout controlBottomLayout,
      TextView controlDuration, ImageView controlLbPlay, ImageView controlMidVideoStatusImg,
      ImageView controlRbFullScreen, ImageView controlRbVolume, TextView controlTotalDuration) {
    super(_bindingComponent, _root, _localFieldCount);
    this.controlBProgress = controlBProgress;
    this.controlBottomLayout = controlBottomLayout;
    this.controlDuration = controlDuration;
    this.controlLbPlay = controlLbPlay;
    this.controlMidVideoStatusImg = controlMidVideoStatusImg;
    this.controlRbFullScreen = controlRbFullScreen;
    this.controlRbVolume = controlRbVolume;
    this.controlTotalDuration = controlTotalDuration;
  }

  @NonNull
  public static GamecenterVideoCoverViewBinding inflate(@NonNull LayoutInflater inflater
      ) {
// Static call, so no receiver is passed; a supported result is cast and returned as is.
PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 54951, new Class[]{LayoutInflater.class}, GamecenterVideoCoverViewBinding.class);
if (result.isSupported) {
return ( GamecenterVideoCoverViewBinding )result.result;
}
    // Falls back to the default component, which is null unless one has been set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GamecenterVideoCoverViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
// attachToParent travels as a Byte of 1 or 0 while its declared class stays Boolean.TYPE.
PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 54950, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, GamecenterVideoCoverViewBinding.class);
if (result.isSupported) {
return ( GamecenterVideoCoverViewBinding )result.result;
}
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GamecenterVideoCoverViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflates into parent and attaches only when attachToParent is true; this overload has no
    // proxy check.
    return ViewDataBinding.<GamecenterVideoCoverViewBinding>inflateInternal(inflater, R.layout.gamecenter_video_cover_view, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static GamecenterVideoCoverViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument form with a null parent and no attach.
    return ViewDataBinding.<GamecenterVideoCoverViewBinding>inflateInternal(inflater, R.layout.gamecenter_video_cover_view, null, false, component);
  }

  /**
   * For a view already inflated from this layout; the same proxy check runs first.
   */
  public static GamecenterVideoCoverViewBinding bind(@NonNull View view) {
PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 54952, new Class[]{View.class}, GamecenterVideoCoverViewBinding.class);
if (result.isSupported) {
return ( GamecenterVideoCoverViewBinding )result.result;
}
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GamecenterVideoCoverViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base-type result of ViewDataBinding.bind.
    return (GamecenterVideoCoverViewBinding)bind(component, view, R.layout.gamecenter_video_cover_view);
  }
}
