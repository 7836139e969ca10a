/*
 * Gives typed access to the views of the view_post_creator layout: a background image, a title
 * image, an action text, a tips text, two linear containers, and three parallel platform rows
 * numbered 1 to 3. Each row has a container, a check image, an icon, a title, a content text and
 * an arrow, all held in final fields set by the constructor. The static inflate and bind methods
 * consult PatchProxy first. Otherwise they use DataBindingUtil's default component and pass the
 * layout id to ViewDataBinding, which builds the concrete subclass.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.ui.widget.ScaleRoundedImageView;
import com.netease.gl.service.base.ui.widget.customview.CenterDrawableTextView;

public abstract class ViewPostCreatorBinding extends ViewDataBinding {
  /**
   * Static redirect passed to each PatchProxy.proxy call in this class; calls made from static
   * methods give null as the target.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * The three rows are indexed alike, and the subclass fills each row from a consecutive block of
   * slots. Code touching one row must use the same numeric suffix on every field it reads.
   */
  @NonNull
  public final ConstraintLayout clPlatform1;

  @NonNull
  public final ConstraintLayout clPlatform2;

  @NonNull
  public final ConstraintLayout clPlatform3;

  /**
   * The background and title images come from slots 0 and 1 of the subclass's bindings array, not
   * from view ids.
   */
  @NonNull
  public final ScaleRoundedImageView ivBackground;

  @NonNull
  public final ImageView ivCreateTitle;

  @NonNull
  public final ImageView ivPlatform1;

  @NonNull
  public final ImageView ivPlatform2;

  @NonNull
  public final ImageView ivPlatform3;

  @NonNull
  public final ImageView ivPlatformArrow1;

  @NonNull
  public final ImageView ivPlatformArrow2;

  @NonNull
  public final ImageView ivPlatformArrow3;

  @NonNull
  public final ImageView ivPlatformCheck1;

  @NonNull
  public final ImageView ivPlatformCheck2;

  @NonNull
  public final ImageView ivPlatformCheck3;

  /**
   * llCreatorContainer and llPlatform are filled from slots 3 and 5 of the subclass's bindings
   * array.
   */
  @NonNull
  public final LinearLayoutCompat llCreatorContainer;

  @NonNull
  public final LinearLayout llPlatform;

  @NonNull
  public final CenterDrawableTextView tvCreatorAction;

  @NonNull
  public final TextView tvCreatorTips;

  @NonNull
  public final TextView tvPlatform1;

  @NonNull
  public final TextView tvPlatform2;

  @NonNull
  public final TextView tvPlatform3;

  @NonNull
  public final TextView tvPlatformContent1;

  @NonNull
  public final TextView tvPlatformContent2;

  @NonNull
  public final TextView tvPlatformContent3;

  /**
   * Argument order must match the subclass's super call exactly, since every parameter after
   * _localFieldCount is positional and many share a type; swapping two ImageView arguments would
   * still compile but bind the wrong view.
   */
  public ViewPostCreatorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clPlatform1, ConstraintLayout clPlatform2, ConstraintLayout clPlatform3,
      ScaleRoundedImageView ivBackground, ImageView ivCreateTitle, ImageView ivPlatform1,
      ImageView ivPlatform2, ImageView ivPlatform3, ImageView ivPlatformArrow1,
      ImageView ivPlatformArrow2, ImageView ivPlatformArrow3, ImageView ivPlatformCheck1,
      ImageView ivPlatformCheck2, ImageView ivPlatformCheck3, LinearLayoutCompat llCreatorContainer,
      LinearLayout llPlatform, CenterDrawableTextView tvCreatorAction, TextView tvCreatorTips,
      TextView tvPlatform1, TextView tvPlatform2, TextView tvPlatform3,
      TextView tvPlatformContent1, TextView tvPlatformContent2, TextView tvPlatformContent3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clPlatform1 = clPlatform1;
    this.clPlatform2 = clPlatform2;
    this.clPlatform3 = clPlatform3;
    this.ivBackground = ivBackground;
    this.ivCreateTitle = ivCreateTitle;
    this.ivPlatform1 = ivPlatform1;
    this.ivPlatform2 = ivPlatform2;
    this.ivPlatform3 = ivPlatform3;
    this.ivPlatformArrow1 = ivPlatformArrow1;
    this.ivPlatformArrow2 = ivPlatformArrow2;
    this.ivPlatformArrow3 = ivPlatformArrow3;
    this.ivPlatformCheck1 = ivPlatformCheck1;
    this.ivPlatformCheck2 = ivPlatformCheck2;
    this.ivPlatformCheck3 = ivPlatformCheck3;
    this.llCreatorContainer = llCreatorContainer;
    this.llPlatform = llPlatform;
    this.tvCreatorAction = tvCreatorAction;
    this.tvCreatorTips = tvCreatorTips;
    this.tvPlatform1 = tvPlatform1;
    this.tvPlatform2 = tvPlatform2;
    this.tvPlatform3 = tvPlatform3;
    this.tvPlatformContent1 = tvPlatformContent1;
    this.tvPlatformContent2 = tvPlatformContent2;
    this.tvPlatformContent3 = tvPlatformContent3;
  }

  @NonNull
  public static ViewPostCreatorBinding inflate(@NonNull LayoutInflater inflater) {
    Class[] clsArr = new Class[]{LayoutInflater.class};
    // A supported proxy result is returned directly; otherwise the call falls through to the
    // default-component overload.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31690, clsArr, ViewPostCreatorBinding.class);
    if (proxy.isSupported) {
      return (ViewPostCreatorBinding) proxy.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewPostCreatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The flag travels to the proxy as byte 1 or 0 inside the argument array.
    Byte valueOf = Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0);
    Class[] clsArr = new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, root, valueOf}, null, changeQuickRedirect, true, 31689, clsArr, ViewPostCreatorBinding.class);
    if (proxy.isSupported) {
      return (ViewPostCreatorBinding) proxy.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewPostCreatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Builds the binding from R.layout.view_post_creator; when root is null, LayoutInflater
    // ignores attachToRoot and returns a detached tree.
    return ViewDataBinding.<ViewPostCreatorBinding>inflateInternal(inflater, R.layout.view_post_creator, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewPostCreatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the overload above with a null root and attachToRoot false.
    return ViewDataBinding.<ViewPostCreatorBinding>inflateInternal(inflater, R.layout.view_post_creator, null, false, component);
  }

  public static ViewPostCreatorBinding bind(@NonNull View view) {
    Class[] clsArr = new Class[]{View.class};
    // As in inflate, a supported proxy result short-circuits the default path.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31691, clsArr, ViewPostCreatorBinding.class);
    if (proxy.isSupported) {
      return (ViewPostCreatorBinding) proxy.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewPostCreatorBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view tree instead of inflating; the layout id tells ViewDataBinding which
    // binding class to produce, and the cast assumes it is this one.
    return (ViewPostCreatorBinding)bind(component, view, R.layout.view_post_creator);
  }
}
