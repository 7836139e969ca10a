/*
 * Declares the abstract view binding for the fragment_video_stream_layout layout. It holds
 * eighteen final, non-null view references that a subclass finds and passes to the constructor.
 * Static factories create an instance either by inflating the layout or by binding a view that is
 * already inflated. Each non-deprecated factory first hands its arguments to PatchProxy.proxy and
 * continues only when the result is not supported, passing DataBindingUtil's default component to
 * a deprecated overload that does the work through ViewDataBinding. The only state beyond the view
 * fields is the static redirect that every proxy call shares.
 */
package com.netease.gl.compfeed.databinding;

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

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.exoplayer.verticalList.CusVerticalViewPager;
import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskContainer;
import com.netease.gl.compfeed.immerseVideo.task.TaskViewContainer;
import com.netease.gl.compfeed.immerseVideo.task.TaskViewLeftContainer;
import com.netease.gl.compfeed.widget.InterceptTouchFrameLayout;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.service.base.widget.refresh.GLRefreshLayout;

public abstract class FragmentVideoStreamLayoutBinding extends ViewDataBinding {
  /**
   * Shared by every PatchProxy.proxy call in this class; it is public and static, and nothing here
   * assigns it.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final LinearLayout appBar;

  @NonNull
  public final IncentiveTaskContainer incentiveTaskContainer;

  @NonNull
  public final IncentiveTaskContainer incentiveTaskContainerSmall;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMaskTop;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final LinearLayout llSpeed;

  @NonNull
  public final LinearLayout llSpeedMoreRoot;

  @NonNull
  public final TaskViewContainer llTaskContainer;

  @NonNull
  public final TaskViewLeftContainer llTaskContainerLeft;

  @NonNull
  public final ListItemLoadWidget loadWidget;

  @NonNull
  public final GLRefreshLayout refreshLayout;

  @NonNull
  public final InterceptTouchFrameLayout rootLayout;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final TextView tvSpeedLabel;

  @NonNull
  public final TextView tvToast;

  @NonNull
  public final TextView tvVideoTitle;

  @NonNull
  public final CusVerticalViewPager videoPager;

  /**
   * Only stores the views it is given, so each argument must already be the matching view of this
   * layout; _localFieldCount is passed on unchanged to ViewDataBinding.
   */
  public FragmentVideoStreamLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout appBar, IncentiveTaskContainer incentiveTaskContainer,
      IncentiveTaskContainer incentiveTaskContainerSmall, ImageView ivBack, ImageView ivMaskTop,
      ImageView ivMore, LinearLayout llSpeed, LinearLayout llSpeedMoreRoot,
      TaskViewContainer llTaskContainer, TaskViewLeftContainer llTaskContainerLeft,
      ListItemLoadWidget loadWidget, GLRefreshLayout refreshLayout,
      InterceptTouchFrameLayout rootLayout, StatusBarView statusBar, TextView tvSpeedLabel,
      TextView tvToast, TextView tvVideoTitle, CusVerticalViewPager videoPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.incentiveTaskContainer = incentiveTaskContainer;
    this.incentiveTaskContainerSmall = incentiveTaskContainerSmall;
    this.ivBack = ivBack;
    this.ivMaskTop = ivMaskTop;
    this.ivMore = ivMore;
    this.llSpeed = llSpeed;
    this.llSpeedMoreRoot = llSpeedMoreRoot;
    this.llTaskContainer = llTaskContainer;
    this.llTaskContainerLeft = llTaskContainerLeft;
    this.loadWidget = loadWidget;
    this.refreshLayout = refreshLayout;
    this.rootLayout = rootLayout;
    this.statusBar = statusBar;
    this.tvSpeedLabel = tvSpeedLabel;
    this.tvToast = tvToast;
    this.tvVideoTitle = tvVideoTitle;
    this.videoPager = videoPager;
  }

  @NonNull
  public static FragmentVideoStreamLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The argument array and the Class array must follow the parameter list in the same order; if
    // the returned result is supported, its object is cast and returned and the normal inflation
    // below is skipped.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater},(Object)null,changeQuickRedirect,true,29110,new Class[]{LayoutInflater.class},FragmentVideoStreamLayoutBinding.class);
    if(result.isSupported){
      return (FragmentVideoStreamLayoutBinding)result.result;
    }
    // Falls through to the deprecated overload with the default component, which inflates with no
    // parent and does not attach the view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentVideoStreamLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The primitive boolean travels as a Byte, 1 for true and 0 for false, while Boolean.TYPE in
    // the type array still names the real parameter type.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater,root,new Byte(attachToRoot?(byte)1:(byte)0)},(Object)null,changeQuickRedirect,true,29109,new Class[]{LayoutInflater.class,ViewGroup.class,Boolean.TYPE},FragmentVideoStreamLayoutBinding.class);
    if(result.isSupported){
      return (FragmentVideoStreamLayoutBinding)result.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentVideoStreamLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot true, LayoutInflater adds the new view to root; with
    // attachToRoot false, root only supplies layout parameters for the inflated root view.
    return ViewDataBinding.<FragmentVideoStreamLayoutBinding>inflateInternal(inflater, R.layout.fragment_video_stream_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentVideoStreamLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the inflated root view gets no layout parameters from any container and
    // is not attached anywhere.
    return ViewDataBinding.<FragmentVideoStreamLayoutBinding>inflateInternal(inflater, R.layout.fragment_video_stream_layout, null, false, component);
  }

  public static FragmentVideoStreamLayoutBinding bind(@NonNull View view) {
    // Same proxy check as the inflate factories, with the single View as the only argument.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view},(Object)null,changeQuickRedirect,true,29111,new Class[]{View.class},FragmentVideoStreamLayoutBinding.class);
    if(result.isSupported){
      return (FragmentVideoStreamLayoutBinding)result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVideoStreamLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Delegates to ViewDataBinding.bind with this layout's id and casts the result to this type,
    // binding the given view as the root of fragment_video_stream_layout.
    return (FragmentVideoStreamLayoutBinding)bind(component, view, R.layout.fragment_video_stream_layout);
  }
}
