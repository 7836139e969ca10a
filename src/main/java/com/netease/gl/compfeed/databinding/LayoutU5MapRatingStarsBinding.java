/*
 * Holds typed references to R.layout.layout_u5_map_rating_stars: a LinearLayoutCompat container
 * and five plain Views named vStar1 to vStar5. Each static bind or inflate call without a
 * component first consults the PatchProxy hook and returns the hook's result when isSupported is
 * true. Otherwise it adds DataBindingUtil's default component and forwards to a component
 * overload, which does the work through ViewDataBinding.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class LayoutU5MapRatingStarsBinding extends ViewDataBinding {
  /**
   * Hook object read by every PatchProxy.proxy call in this class; this class never assigns it.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  @NonNull
  public final LinearLayoutCompat layoutStars;

  @NonNull
  public final View vStar1;

  @NonNull
  public final View vStar2;

  @NonNull
  public final View vStar3;

  @NonNull
  public final View vStar4;

  @NonNull
  public final View vStar5;

  /**
   * The star views are stored in argument order, vStar1 through vStar5. Subclasses must pass them
   * in that order, because the fields carry no other index.
   */
  public LayoutU5MapRatingStarsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayoutCompat layoutStars, View vStar1, View vStar2, View vStar3,
      View vStar4, View vStar5) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutStars = layoutStars;
    this.vStar1 = vStar1;
    this.vStar2 = vStar2;
    this.vStar3 = vStar3;
    this.vStar4 = vStar4;
    this.vStar5 = vStar5;
  }

  public static LayoutU5MapRatingStarsBinding bind(@NonNull View view) {
    // A supported hook result is cast and returned in place of the normal bind.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31246, new Class[]{View.class}, LayoutU5MapRatingStarsBinding.class);
    if (result.isSupported) {
        return (LayoutU5MapRatingStarsBinding)result.result;
    }
  // A null default component is allowed and is forwarded as is.
  return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutU5MapRatingStarsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an already-inflated view tree of this layout rather than creating new views.
    return (LayoutU5MapRatingStarsBinding)bind(component, view, R.layout.layout_u5_map_rating_stars);
  }

  @NonNull
  public static LayoutU5MapRatingStarsBinding inflate(@NonNull LayoutInflater inflater) {
    // When isSupported is false, control falls through to the component overload with no parent.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31245, new Class[]{LayoutInflater.class}, LayoutU5MapRatingStarsBinding.class);
    if (result.isSupported) {
        return (LayoutU5MapRatingStarsBinding)result.result;
    }
  // Ends up in the last overload below, which inflates detached with a null parent.
  return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutU5MapRatingStarsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean flag goes to the hook as a Byte, 1 for true and 0 for false, while the declared
    // parameter type stays Boolean.TYPE.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 31244, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, LayoutU5MapRatingStarsBinding.class);
    if (result.isSupported) {
        return (LayoutU5MapRatingStarsBinding)result.result;
    }
  // Reached only when the hook declines, and keeps the caller's root and attachToRoot unchanged.
  return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutU5MapRatingStarsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaching only if attachToRoot is true, then
    // binds the new tree.
    return (LayoutU5MapRatingStarsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_u5_map_rating_stars, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutU5MapRatingStarsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Because attachToRoot is false and there is no parent, the caller must add getRoot() to a
    // parent itself.
    return (LayoutU5MapRatingStarsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_u5_map_rating_stars, null, false, component);
  }
}
