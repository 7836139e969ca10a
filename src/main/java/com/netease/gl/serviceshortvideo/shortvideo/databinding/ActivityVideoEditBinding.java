/*
 * Binds the video edit screen's layout, activity_video_edit, to typed, non-null references for its
 * views and for the nested tool-menu binding, which callers then use instead of looking views up
 * by id. Each public factory first offers its call to PatchProxy and returns the proxy's result
 * when one is supported. Otherwise it adds the default binding component and falls through to
 * ViewDataBinding's bind or inflateInternal. Those calls build the concrete subclass and pass it
 * every view through the constructor, so the fields are filled once and never reassigned.
 */
package com.netease.gl.serviceshortvideo.shortvideo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.netease.gl.serviceshortvideo.shortvideo.R;
import com.netease.gl.serviceshortvideo.shortvideo.ui.view.DashLineView;
import com.netease.gl.serviceshortvideo.shortvideo.videoedit.EPlayerView;

import me.kareluo.imaging.view.IMGView;

/**
 * Abstract so the framework can return the concrete subclass, which maps the inflated views and
 * tracks rebinds; callers only see these final fields.
 */
public abstract class ActivityVideoEditBinding extends ViewDataBinding {
  /**
   * Shared by every proxied factory here; PatchProxy receives it on each call, and when it yields
   * a supported result that result is returned in place of the normal body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final SeekBar controlProgress;

  @NonNull
  public final DashLineView dlViewHorizontal;

  @NonNull
  public final DashLineView dlViewVertical;

  @NonNull
  public final FrameLayout flPlayerviewContainer;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final IMGView imgView;

  /**
   * Holds a whole binding for an included layout rather than a single view, so the tool menu's own
   * views are reached through this object.
   */
  @NonNull
  public final IncludeVideoEditToolMenuBinding includeVideoEditToolMenu;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCutoutMask;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final EPlayerView playerViewExo;

  @NonNull
  public final LinearLayout titleBar;

  @NonNull
  public final FrameLayout toolLayout;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vBottomPlaceholder;

  @NonNull
  public final RelativeLayout videoControlLayout;

  @NonNull
  public final RelativeLayout videoSeekLayout;

  public ActivityVideoEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SeekBar controlProgress, DashLineView dlViewHorizontal, DashLineView dlViewVertical,
      FrameLayout flPlayerviewContainer, FrameLayout fragmentContainer, IMGView imgView,
      IncludeVideoEditToolMenuBinding includeVideoEditToolMenu, ImageView ivBack,
      ImageView ivCutoutMask, ImageView ivPlay, EPlayerView playerViewExo, LinearLayout titleBar,
      FrameLayout toolLayout, RelativeLayout toolbar, TextView tvNext, TextView tvTime,
      TextView tvTitle, View vBottomPlaceholder, RelativeLayout videoControlLayout,
      RelativeLayout videoSeekLayout) {
    // _localFieldCount tells the base class how many observed slots to reserve; the concrete
    // subclass passes 1, used for this included tool-menu binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.controlProgress = controlProgress;
    this.dlViewHorizontal = dlViewHorizontal;
    this.dlViewVertical = dlViewVertical;
    this.flPlayerviewContainer = flPlayerviewContainer;
    this.fragmentContainer = fragmentContainer;
    this.imgView = imgView;
    this.includeVideoEditToolMenu = includeVideoEditToolMenu;
    this.ivBack = ivBack;
    this.ivCutoutMask = ivCutoutMask;
    this.ivPlay = ivPlay;
    this.playerViewExo = playerViewExo;
    this.titleBar = titleBar;
    this.toolLayout = toolLayout;
    this.toolbar = toolbar;
    this.tvNext = tvNext;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.vBottomPlaceholder = vBottomPlaceholder;
    this.videoControlLayout = videoControlLayout;
    this.videoSeekLayout = videoSeekLayout;
  }

  /**
   * Entry point for a view that is already inflated; it expects a view inflated from
   * activity_video_edit.
   */
  public static ActivityVideoEditBinding bind(@NonNull View view) {
    ChangeQuickRedirect changeQuickRedirect = ActivityVideoEditBinding.changeQuickRedirect;
    Class[] argTypes = new Class[]{View.class};
    // Static method, so the target passed is null and the return type is this binding class; an
    // unsupported result means the normal path below runs.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 120319, argTypes, ActivityVideoEditBinding.class);
    if(proxyResult.isSupported) {
      return (ActivityVideoEditBinding) proxyResult.result;
    } else{
      // Adds the process-wide default component, which may be null, and hands off to the
      // two-argument overload.
      return bind(view, DataBindingUtil.getDefaultComponent());
    }
  }

  @Deprecated
  public static ActivityVideoEditBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id makes the base bind build the binding for activity_video_edit; the result is
    // cast down to this type.
    return (ActivityVideoEditBinding) bind(component, view, R.layout.activity_video_edit);
  }

  /**
   * Inflates with no parent, so the new root is not attached and has no parent layout params.
   */
  @NonNull
  public static ActivityVideoEditBinding inflate(@NonNull LayoutInflater inflater) {
    ChangeQuickRedirect changeQuickRedirect = ActivityVideoEditBinding.changeQuickRedirect;
    Class[] argTypes = new Class[]{LayoutInflater.class};
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 120318, argTypes, ActivityVideoEditBinding.class);
    if(proxyResult.isSupported) {
      return (ActivityVideoEditBinding) proxyResult.result;
    } else{
      // Goes through the deprecated two-argument inflate, which ends at inflateInternal with a
      // null root and attachToRoot false.
      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
  }

  /**
   * Use this when the parent is known; with attachToRoot true the inflated tree is added to root,
   * while false only uses root for layout params.
   */
  @NonNull
  public static ActivityVideoEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The flag is boxed as a Byte of 1 or 0 for the Object[] argument list, while argTypes still
    // declares boolean.class for the proxied signature.
    Byte attachToRootArg = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
    ChangeQuickRedirect changeQuickRedirect = ActivityVideoEditBinding.changeQuickRedirect;
    Class[] argTypes = new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class};
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, attachToRootArg}, null, changeQuickRedirect, true, 120317, argTypes, ActivityVideoEditBinding.class);
    if(proxyResult.isSupported) {
      return (ActivityVideoEditBinding) proxyResult.result;
    } else{
      // Only the default component is added; root and attachToRoot reach inflateInternal
      // unchanged.
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
  }

  @Deprecated
  @NonNull
  public static ActivityVideoEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and builds its binding in one step; root may be null
    // when attachToRoot is false.
    return (ActivityVideoEditBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_video_edit, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityVideoEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Fixes root to null and attachToRoot to false, which matches the single-argument inflate
    // above.
    return (ActivityVideoEditBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_video_edit, null, false, component);
  }
}
