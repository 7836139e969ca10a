/*
 * Exposes typed references to the views of the activity_luck_bag layout, plus static entry points
 * that either bind an existing view tree or inflate the layout to get them. Each non-deprecated
 * bind or inflate overload first hands the call to PatchProxy with the shared changeQuickRedirect.
 * If the proxy does not report the call as supported, the overload adds DataBindingUtil's default
 * component and falls through to a deprecated overload. That overload passes
 * R.layout.activity_luck_bag to ViewDataBinding's helpers. The constructor only stores the views
 * it receives, so ActivityLuckBagBindingImpl, the caller, decides which view lands in which field.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.cc.svgaplayer.SVGAImageView;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.widget.FakeBoldFontTextView;

public abstract class ActivityLuckBagBinding extends ViewDataBinding {

  /**
   * Shared by all instances and passed to PatchProxy by each non-deprecated factory below; a
   * factory returns the proxy's result only when isSupported is true.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivGrab;

  @NonNull
  public final RelativeLayout layoutAction;

  @NonNull
  public final RelativeLayout layoutContent;

  @NonNull
  public final RelativeLayout layoutResult;

  /**
   * The root of the layout; the subclass fills it from slot 0 of the mapped view array, not from
   * an id entry.
   */
  @NonNull
  public final RelativeLayout layoutRoot;

  @NonNull
  public final SVGAImageView svgaEnter;

  @NonNull
  public final SVGAImageView svgaGrabbing;

  @NonNull
  public final SVGAImageView svgaRing;

  @NonNull
  public final SVGAImageView svgaStandby;

  @NonNull
  public final TextView tvCms;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvNextTime;

  @NonNull
  public final TextView tvResultAction;

  @NonNull
  public final FakeBoldFontTextView tvResultAmount;

  @NonNull
  public final TextView tvResultTitle;

  @NonNull
  public final View vAnchor;

  /**
   * _localFieldCount goes straight to ViewDataBinding, and the subclass passes 0 because it
   * observes no fields. Each view argument is stored unchanged, so the argument order must match
   * the order the subclass casts its slots in. Swapping two arguments of the same type, such as
   * the two ImageViews, would still compile but would bind the wrong view.
   */
  public ActivityLuckBagBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, ImageView ivGrab, RelativeLayout layoutAction,
      RelativeLayout layoutContent, RelativeLayout layoutResult, RelativeLayout layoutRoot,
      SVGAImageView svgaEnter, SVGAImageView svgaGrabbing, SVGAImageView svgaRing,
      SVGAImageView svgaStandby, TextView tvCms, TextView tvCountdown, TextView tvNextTime,
      TextView tvResultAction, FakeBoldFontTextView tvResultAmount, TextView tvResultTitle,
      View vAnchor) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.ivGrab = ivGrab;
    this.layoutAction = layoutAction;
    this.layoutContent = layoutContent;
    this.layoutResult = layoutResult;
    this.layoutRoot = layoutRoot;
    this.svgaEnter = svgaEnter;
    this.svgaGrabbing = svgaGrabbing;
    this.svgaRing = svgaRing;
    this.svgaStandby = svgaStandby;
    this.tvCms = tvCms;
    this.tvCountdown = tvCountdown;
    this.tvNextTime = tvNextTime;
    this.tvResultAction = tvResultAction;
    this.tvResultAmount = tvResultAmount;
    this.tvResultTitle = tvResultTitle;
    this.vAnchor = vAnchor;
  }

  /**
   * Finds or creates the binding for a view already inflated from activity_luck_bag, unless a
   * patch supplies the result first.
   */
  public static ActivityLuckBagBinding bind(@NonNull View view) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28128, new Class[]{View.class}, ActivityLuckBagBinding.class);
    if (proxyResult.isSupported) {
      return (ActivityLuckBagBinding) proxyResult.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLuckBagBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind resolves the binding for the given layout id; the cast holds only if
    // the view really came from activity_luck_bag.
    return (ActivityLuckBagBinding)bind(component, view, R.layout.activity_luck_bag);
  }

  /**
   * Inflates with no parent by going through the component overload, which passes a null root and
   * attachToRoot false.
   */
  @NonNull
  public static ActivityLuckBagBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 28127, new Class[]{LayoutInflater.class}, ActivityLuckBagBinding.class);
    if (proxyResult.isSupported) {
      return (ActivityLuckBagBinding) proxyResult.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When root is non-null it supplies layout params for the new tree, and the tree is added to
   * root only if attachToRoot is true, as with LayoutInflater.
   */
  @NonNull
  public static ActivityLuckBagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // the patch proxy receives the boolean flag boxed as a Byte
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 28126, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ActivityLuckBagBinding.class);
    if (proxyResult.isSupported) {
      return (ActivityLuckBagBinding) proxyResult.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLuckBagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal creates the view tree and its binding together; the layout id passed here
    // decides which binding class comes back.
    return (ActivityLuckBagBinding)inflateInternal(inflater, R.layout.activity_luck_bag, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityLuckBagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false leaves the tree detached, so the caller must add
    // getRoot() to a parent itself.
    return (ActivityLuckBagBinding)inflateInternal(inflater, R.layout.activity_luck_bag, null, false, component);
  }
}
