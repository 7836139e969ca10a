/*
 * Exposes non-null references to the thirteen named views of layout_match_subject_header_new,
 * among them a BlurView cover mask and a NewMatchDragMoreRecycleView schedule list. It also
 * provides static factories that build the binding. The inflate overloads converge on
 * ViewDataBinding.inflateInternal with this layout id, and the bind overloads converge on
 * ViewDataBinding.bind. Each undeprecated factory first offers the call to PatchProxy and returns
 * a patched result when one is reported. Otherwise it supplies DataBindingUtil's default
 * component. Field assignment happens only in the constructor, which
 * LayoutMatchSubjectHeaderNewBindingImpl calls with views cast from its mapped array.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.netease.gl.compfeed.match.view.NewMatchDragMoreRecycleView;
import com.netease.gl.glbase.ui.nuptboyzhb.PullDownLoadingView;
import com.netease.gl.service.base.widget.RoundClipRelativeLayout;

import eightbitlab.com.blurview.BlurView;

public abstract class LayoutMatchSubjectHeaderNewBinding extends ViewDataBinding {
  /**
   * Shared by every PatchProxy.proxy check in this class; the proxy reads it to decide whether a
   * replacement body handles the call.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final TextView ccRoomTitle;

  @NonNull
  public final BlurView coverMask;

  @NonNull
  public final RelativeLayout flCcLive;

  @NonNull
  public final FrameLayout flLive;

  @NonNull
  public final FrameLayout flLivePlayer;

  @NonNull
  public final RelativeLayout flLoading;

  @NonNull
  public final PullDownLoadingView ivCcLivLoading;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivVolumeSwitch;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final NewMatchDragMoreRecycleView rvMatchSchedule;

  @NonNull
  public final RoundClipRelativeLayout topLayout;

  /**
   * Stores each supplied view in its matching final field without validating it, so callers must
   * keep this exact argument order and pass non-null views of these types.
   */
  public LayoutMatchSubjectHeaderNewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView ccRoomTitle, BlurView coverMask, RelativeLayout flCcLive,
      FrameLayout flLive, FrameLayout flLivePlayer, RelativeLayout flLoading,
      PullDownLoadingView ivCcLivLoading, ImageView ivCover, ImageView ivVolumeSwitch,
      LinearLayout llLoading, LinearLayout llTitle, NewMatchDragMoreRecycleView rvMatchSchedule,
      RoundClipRelativeLayout topLayout) {
    // The count of observed local fields is forwarded to the base class; the Impl subclass passes
    // 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.ccRoomTitle = ccRoomTitle;
    this.coverMask = coverMask;
    this.flCcLive = flCcLive;
    this.flLive = flLive;
    this.flLivePlayer = flLivePlayer;
    this.flLoading = flLoading;
    this.ivCcLivLoading = ivCcLivLoading;
    this.ivCover = ivCover;
    this.ivVolumeSwitch = ivVolumeSwitch;
    this.llLoading = llLoading;
    this.llTitle = llTitle;
    this.rvMatchSchedule = rvMatchSchedule;
    this.topLayout = topLayout;
  }

  @NonNull
  public static LayoutMatchSubjectHeaderNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Robust hot-patch hook
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31137,
        new Class[]{LayoutInflater.class}, LayoutMatchSubjectHeaderNewBinding.class);
    // A supported result means a patch has already produced the binding, so it is returned and the
    // default path is skipped.
    if (result.isSupported) {
      return (LayoutMatchSubjectHeaderNewBinding) result.result;
    }
    // Continues to the component overload, which inflates with no parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutMatchSubjectHeaderNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Robust hot-patch hook; the boolean is passed boxed as a Byte
    PatchProxyResult result = PatchProxy.proxy(
        new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect,
        true, 31136, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
        LayoutMatchSubjectHeaderNewBinding.class);
    // The integer given to PatchProxy here (31136) differs from the one-argument overload (31137),
    // so each method keeps its own value.
    if (result.isSupported) {
      return (LayoutMatchSubjectHeaderNewBinding) result.result;
    }
    // Reached only when no patch claimed the call; the default component is forwarded unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutMatchSubjectHeaderNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.layout_match_subject_header_new and builds the binding for
    // its views. attachToRoot matters only when root is non-null.
    return ViewDataBinding.<LayoutMatchSubjectHeaderNewBinding>inflateInternal(inflater, R.layout.layout_match_subject_header_new, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutMatchSubjectHeaderNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with root null and attachToRoot false.
    return ViewDataBinding.<LayoutMatchSubjectHeaderNewBinding>inflateInternal(inflater, R.layout.layout_match_subject_header_new, null, false, component);
  }

  public static LayoutMatchSubjectHeaderNewBinding bind(@NonNull View view) {
    // Robust hot-patch hook
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31138,
        new Class[]{View.class}, LayoutMatchSubjectHeaderNewBinding.class);
    // A patched bind result replaces the lookup below entirely.
    if (result.isSupported) {
      return (LayoutMatchSubjectHeaderNewBinding) result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutMatchSubjectHeaderNewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind works on an already inflated view, so the view passed in must have been
    // inflated from this layout for the cast to succeed.
    return (LayoutMatchSubjectHeaderNewBinding)bind(component, view, R.layout.layout_match_subject_header_new);
  }
}
