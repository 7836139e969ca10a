/*
 * Holds typed, final references to ten views of layout view_u5_map_detail_video_cover: a
 * ConstraintLayout root, a second ConstraintLayout, a SeekBar, three TextViews and four
 * ImageViews. Each static overload without a component first offers the call to PatchProxy and
 * returns a patch's result when one handles it. Otherwise it adds DataBindingUtil's default
 * component and reaches the deprecated overload, where the ViewDataBinding helpers bind or inflate
 * with this layout id. ViewU5MapDetailVideoCoverBindingImpl fills the fields in its constructor.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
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

public abstract class ViewU5MapDetailVideoCoverBinding extends ViewDataBinding {
  /**
   * Root of the layout; the concrete class fills it from slot 0 of its view array and clears its
   * tag there.
   */
  @NonNull
  public final ConstraintLayout clCover;

  @NonNull
  public final SeekBar controlBProgress;

  @NonNull
  public final ConstraintLayout controlBottomLayout;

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

  @NonNull
  public final TextView tvDivider;

  public ViewU5MapDetailVideoCoverBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clCover, SeekBar controlBProgress,
      ConstraintLayout controlBottomLayout, TextView controlDuration, ImageView controlLbPlay,
      ImageView controlMidVideoStatusImg, ImageView controlRbFullScreen, ImageView controlRbVolume,
      TextView controlTotalDuration, TextView tvDivider) {
    // _localFieldCount is the number of observable fields for the base class to watch; the
    // concrete class passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.clCover = clCover;
    this.controlBProgress = controlBProgress;
    this.controlBottomLayout = controlBottomLayout;
    this.controlDuration = controlDuration;
    this.controlLbPlay = controlLbPlay;
    this.controlMidVideoStatusImg = controlMidVideoStatusImg;
    this.controlRbFullScreen = controlRbFullScreen;
    this.controlRbVolume = controlRbVolume;
    this.controlTotalDuration = controlTotalDuration;
    this.tvDivider = tvDivider;
  }

  public static ViewU5MapDetailVideoCoverBinding bind(@NonNull View view) {
    // Robust hotfix hook: a loaded patch may supply the result instead
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31792,
        new Class[]{View.class}, ViewU5MapDetailVideoCoverBinding.class);
    if (result.isSupported) {
      return (ViewU5MapDetailVideoCoverBinding) result.result;
    }
    // Reached only when no patch handled the call.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ViewU5MapDetailVideoCoverBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding the base helper finds or builds for this layout id on view; the cast
    // holds only for a view from view_u5_map_detail_video_cover.
    return (ViewU5MapDetailVideoCoverBinding)bind(component, view, R.layout.view_u5_map_detail_video_cover);
  }

  @NonNull
  public static ViewU5MapDetailVideoCoverBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31791,
        new Class[]{LayoutInflater.class}, ViewU5MapDetailVideoCoverBinding.class);
    if (result.isSupported) {
      return (ViewU5MapDetailVideoCoverBinding) result.result;
    }
    // Continues with a null parent and attachToRoot false, so the returned root is detached until
    // the caller adds it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewU5MapDetailVideoCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean goes into the argument array as a Byte of 1 or 0, while the signature array
    // lists boolean.class for that slot.
    Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null,
        changeQuickRedirect, true, 31790, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
        ViewU5MapDetailVideoCoverBinding.class);
    if (result.isSupported) {
      return (ViewU5MapDetailVideoCoverBinding) result.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static ViewU5MapDetailVideoCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With root null, LayoutInflater ignores attachToRoot and the result stays detached.
    return (ViewU5MapDetailVideoCoverBinding)inflateInternal(inflater, R.layout.view_u5_map_detail_video_cover, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewU5MapDetailVideoCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equals the four-argument form with root null and attachToRoot false.
    return (ViewU5MapDetailVideoCoverBinding)inflateInternal(inflater, R.layout.view_u5_map_detail_video_cover, null, false, component);
  }

  /**
   * Given to every PatchProxy.proxy call in this class; being an unassigned static, it starts
   * null.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
}
