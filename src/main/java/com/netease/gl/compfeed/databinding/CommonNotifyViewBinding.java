/*
 * Holds the nine views of the notification view layout, among them a Barrier, a HeadImageView
 * avatar and an SVGAImageView, as public final fields, and offers static bind and inflate entry
 * points for R.layout.common_notify_view. The plain overloads let a patch redirect answer first;
 * otherwise they add the default binding component and forward to the deprecated overloads that
 * take one. Those overloads call ViewDataBinding.bind or inflateInternal, which produce the
 * concrete subclass. The constructor only stores what the subclass has located, after the base
 * class records the root.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.cc.svgaplayer.SVGAImageView;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.widget.HeadImageView;

public abstract class CommonNotifyViewBinding extends ViewDataBinding {
  /**
   * When a patch sets this, the proxied entry points may return the patch's result instead of
   * running their own body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  @NonNull
  public final Barrier iconBarrier;

  @NonNull
  public final ImageView ivRectangleIcon;

  @NonNull
  public final HeadImageView ivUserAvatar;

  @NonNull
  public final LinearLayout llRight;

  @NonNull
  public final LinearLayout mainContent;

  @NonNull
  public final SVGAImageView svgaLiving;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  /**
   * The parameter order is alphabetical by field, not layout order, so a subclass must pass each
   * view in exactly this position.
   */
  public CommonNotifyViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier iconBarrier, ImageView ivRectangleIcon, HeadImageView ivUserAvatar,
      LinearLayout llRight, LinearLayout mainContent, SVGAImageView svgaLiving, TextView tvContent,
      TextView tvRight, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconBarrier = iconBarrier;
    this.ivRectangleIcon = ivRectangleIcon;
    this.ivUserAvatar = ivUserAvatar;
    this.llRight = llRight;
    this.mainContent = mainContent;
    this.svgaLiving = svgaLiving;
    this.tvContent = tvContent;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  public static CommonNotifyViewBinding bind(@NonNull View view) {
    // The trailing class argument tells the proxy which return type the patch must produce; a
    // supported result is cast straight to this binding.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28269, new Class[]{View.class}, CommonNotifyViewBinding.class);
    if (result.isSupported) {
      return (CommonNotifyViewBinding)result.result;
    }
    // Uses the default component here, which is the only difference from the deprecated overload
    // it calls.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonNotifyViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that was already inflated from this layout, checked against this layout id by
    // the data binding runtime.
    return (CommonNotifyViewBinding)ViewDataBinding.<CommonNotifyViewBinding>bind(component, view, R.layout.common_notify_view);
  }

  @NonNull
  public static CommonNotifyViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A successful patch result replaces the whole inflate call, including the component lookup.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 28268, new Class[]{LayoutInflater.class}, CommonNotifyViewBinding.class);
    if (result.isSupported) {
      return (CommonNotifyViewBinding)result.result;
    }
    // Routes through the two-argument overload, which inflates without a parent and without
    // attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CommonNotifyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean becomes Byte 1 for true and 0 for false because the argument array holds only
    // objects.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte((byte)(attachToRoot ? 1 : 0))}, null, changeQuickRedirect, true, 28267, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, CommonNotifyViewBinding.class);
    if (result.isSupported) {
      return (CommonNotifyViewBinding)result.result;
    }
    // Keeps the caller's root and attach choice and adds only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommonNotifyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the inflated view is returned unattached even when root is non-null;
    // root may be null.
    return ViewDataBinding.<CommonNotifyViewBinding>inflateInternal(inflater, R.layout.common_notify_view, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CommonNotifyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the result has no parent until the caller adds it.
    return ViewDataBinding.<CommonNotifyViewBinding>inflateInternal(inflater, R.layout.common_notify_view, null, false, component);
  }
}
