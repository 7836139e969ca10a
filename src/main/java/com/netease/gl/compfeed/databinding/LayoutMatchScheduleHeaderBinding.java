/*
 * Holds typed, non-null references to the views of layout_match_schedule_header and the static
 * factories that produce them. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * that layout id, and both bind overloads end in ViewDataBinding.bind, cast to this type. Each
 * public overload that takes no component first asks PatchProxy whether a replacement is
 * installed. If so, it returns that result; if not, it passes DataBindingUtil's default component
 * to the deprecated overload that does the work. The constructor only stores the views it
 * receives, and LayoutMatchScheduleHeaderBindingImpl decides which inflated view fills which
 * field.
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
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.match.view.MatchLivingAnimView;
import com.netease.gl.compfeed.match.view.MatchScheduleInfoLayout;
import com.netease.gl.glbase.ui.nuptboyzhb.PullDownLoadingView;

public abstract class LayoutMatchScheduleHeaderBinding extends ViewDataBinding {
  /**
   * Static hook read by every PatchProxy.proxy call in this class; the proxy's answer decides
   * whether the normal body of the calling method runs.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final RelativeLayout flCcLive;

  @NonNull
  public final FrameLayout flLiveContainer;

  @NonNull
  public final FrameLayout flLivePlayer;

  @NonNull
  public final RelativeLayout flLoading;

  @NonNull
  public final FrameLayout flScheduleMore;

  @NonNull
  public final PullDownLoadingView ivCcLivLoading;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivVolumeSwitch;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final RecyclerView rvSchedules;

  @NonNull
  public final TextView tvScheduleInfo;

  @NonNull
  public final MatchLivingAnimView vEnterLiving;

  @NonNull
  public final MatchScheduleInfoLayout vScheduleInfo;

  @NonNull
  public final View vScheduleMore;

  /**
   * Receives views already located in the inflated tree and assigns each one to its final field.
   * It does no lookup or null check of its own, so the caller must pass views of the declared
   * types in exactly this parameter order.
   */
  public LayoutMatchScheduleHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout flCcLive, FrameLayout flLiveContainer, FrameLayout flLivePlayer,
      RelativeLayout flLoading, FrameLayout flScheduleMore, PullDownLoadingView ivCcLivLoading,
      ImageView ivCover, ImageView ivVolumeSwitch, LinearLayout llLoading,
      RecyclerView rvSchedules, TextView tvScheduleInfo, MatchLivingAnimView vEnterLiving,
      MatchScheduleInfoLayout vScheduleInfo, View vScheduleMore) {
    // _localFieldCount is how many observed fields the base class will track; the Impl subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.flCcLive = flCcLive;
    this.flLiveContainer = flLiveContainer;
    this.flLivePlayer = flLivePlayer;
    this.flLoading = flLoading;
    this.flScheduleMore = flScheduleMore;
    this.ivCcLivLoading = ivCcLivLoading;
    this.ivCover = ivCover;
    this.ivVolumeSwitch = ivVolumeSwitch;
    this.llLoading = llLoading;
    this.rvSchedules = rvSchedules;
    this.tvScheduleInfo = tvScheduleInfo;
    this.vEnterLiving = vEnterLiving;
    this.vScheduleInfo = vScheduleInfo;
    this.vScheduleMore = vScheduleMore;
  }

  @NonNull
  public static LayoutMatchScheduleHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Robust hot-patch hook
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31133,
        new Class[]{LayoutInflater.class}, LayoutMatchScheduleHeaderBinding.class);
    // When a patch claims the call, its result is returned unchanged and the default inflation
    // below never runs.
    if (result.isSupported) {
      return (LayoutMatchScheduleHeaderBinding) result.result;
    }
    // The two-argument overload inflates with a null parent and attachToRoot false, so the
    // returned root is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutMatchScheduleHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Robust hot-patch hook; the boolean is passed boxed as a Byte
    PatchProxyResult result = PatchProxy.proxy(
        new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect,
        true, 31132, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
        LayoutMatchScheduleHeaderBinding.class);
    if (result.isSupported) {
      return (LayoutMatchScheduleHeaderBinding) result.result;
    }
    // Each patched method passes a different integer to PatchProxy.proxy (31133 here, 31132 for
    // this one), so the numbers must not be swapped between overloads.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutMatchScheduleHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under root and builds the binding for the resulting
    // tree. As with LayoutInflater, attachToRoot has effect only when root is non-null.
    return ViewDataBinding.<LayoutMatchScheduleHeaderBinding>inflateInternal(inflater, R.layout.layout_match_schedule_header, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutMatchScheduleHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument form with a null root and attachToRoot false.
    return ViewDataBinding.<LayoutMatchScheduleHeaderBinding>inflateInternal(inflater, R.layout.layout_match_schedule_header, null, false, component);
  }

  public static LayoutMatchScheduleHeaderBinding bind(@NonNull View view) {
    // Robust hot-patch hook
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31134,
        new Class[]{View.class}, LayoutMatchScheduleHeaderBinding.class);
    if (result.isSupported) {
      return (LayoutMatchScheduleHeaderBinding) result.result;
    }
    // Falls through to the deprecated overload only when no patch has handled the view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutMatchScheduleHeaderBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind builds or looks up the binding for a view that is already inflated, so
    // the view must come from this layout id for the cast to hold.
    return (LayoutMatchScheduleHeaderBinding)bind(component, view, R.layout.layout_match_schedule_header);
  }
}
