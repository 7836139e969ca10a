/*
 * Holds typed references to the nine views of welfare_area_header_layout and provides static
 * inflate and bind factories that produce a binding for it. The non-deprecated factories first ask
 * PatchProxy whether a hot patch handles the call. If none does, they forward to the Deprecated
 * overloads with DataBindingUtil's default component, and those call ViewDataBinding to inflate
 * the layout or wrap an existing view. The concrete subclass collects the views and passes them to
 * the constructor.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.widget.FakeBoldFontTextView;

public abstract class WelfareAreaHeaderLayoutBinding extends ViewDataBinding {
  /**
   * Unset until a hot patch assigns it; every PatchProxy check in this class passes it along.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Each view field is final and assigned once in the constructor, so a binding keeps the views it
   * was created with.
   */
  @NonNull
  public final ConstraintLayout clActionLayout;

  @NonNull
  public final ConstraintLayout flContent;

  @NonNull
  public final ImageView ivAction;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final View redDot;

  @NonNull
  public final RelativeLayout rlTitleLayout;

  @NonNull
  public final FakeBoldFontTextView tvAction;

  @NonNull
  public final FakeBoldFontTextView tvTitle;

  @NonNull
  public final View vEmpty;

  public WelfareAreaHeaderLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clActionLayout, ConstraintLayout flContent, ImageView ivAction,
      ImageView ivTitle, View redDot, RelativeLayout rlTitleLayout, FakeBoldFontTextView tvAction,
      FakeBoldFontTextView tvTitle, View vEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clActionLayout = clActionLayout;
    this.flContent = flContent;
    this.ivAction = ivAction;
    this.ivTitle = ivTitle;
    this.redDot = redDot;
    this.rlTitleLayout = rlTitleLayout;
    this.tvAction = tvAction;
    this.tvTitle = tvTitle;
    this.vEmpty = vEmpty;
  }

  /**
   * With no parent, the inflated root stays detached and its layout_ attributes get no
   * parent-built params.
   */
  @NonNull
  public static WelfareAreaHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // a Robust hot patch may take over this call
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31831,
        new Class[]{LayoutInflater.class}, WelfareAreaHeaderLayoutBinding.class);
    // On a supported result the patch's return value is used and the default inflation below is
    // skipped.
    if (result.isSupported) {
      return (WelfareAreaHeaderLayoutBinding) result.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WelfareAreaHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WelfareAreaHeaderLayoutBinding>inflateInternal(inflater, R.layout.welfare_area_header_layout, null, false, component);
  }

  @NonNull
  public static WelfareAreaHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // PatchProxy takes arguments as an Object array, so the flag is boxed as a Byte, 1 for true
    // and 0 for false.
    Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, changeQuickRedirect,
        true, 31830, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
        WelfareAreaHeaderLayoutBinding.class);
    if (result.isSupported) {
      return (WelfareAreaHeaderLayoutBinding) result.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WelfareAreaHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot true gets the inflated view added; with a null root the
    // flag has no effect.
    return ViewDataBinding.<WelfareAreaHeaderLayoutBinding>inflateInternal(inflater, R.layout.welfare_area_header_layout, root, attachToRoot, component);
  }

  /**
   * Wraps a view that already holds this layout rather than inflating a new one.
   */
  public static WelfareAreaHeaderLayoutBinding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31832,
        new Class[]{View.class}, WelfareAreaHeaderLayoutBinding.class);
    if (result.isSupported) {
      return (WelfareAreaHeaderLayoutBinding) result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WelfareAreaHeaderLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for the view against this layout id and casts it to this type.
    return (WelfareAreaHeaderLayoutBinding)bind(component, view, R.layout.welfare_area_header_layout);
  }
}
