/*
 * Binds the welfare-video-duration-task-multi item layout to nine public view fields: two
 * ImageViews, a RelativeLayout, two FakeBoldFontTextViews and four plain Views. The overloads
 * without a component argument ask PatchProxy first and return the patched result when it is
 * supported. Otherwise they delegate to the deprecated overloads with
 * DataBindingUtil.getDefaultComponent(), which either inflate the layout or look up the binding of
 * an existing view by layout id.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.widget.FakeBoldFontTextView;

public abstract class ItemComponentWelfareVideoDurationTaskMultiBinding extends ViewDataBinding {
  /**
   * Patch hook shared by every PatchProxy.proxy call in this class; only a supported result
   * replaces the normal path.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ImageView ivPopEnd;

  @NonNull
  public final ImageView ivPopStart;

  /**
   * Declared as a RelativeLayout, so whatever view fills this slot must be castable to that type.
   */
  @NonNull
  public final RelativeLayout llPop;

  @NonNull
  public final FakeBoldFontTextView tvPop;

  @NonNull
  public final FakeBoldFontTextView tvTime;

  @NonNull
  public final View vArrow;

  @NonNull
  public final View vLineL;

  @NonNull
  public final View vLineR;

  @NonNull
  public final View vPoint;

  /**
   * Parameters follow field-name order; a subclass must supply views in this order with matching
   * types. _localFieldCount tells the parent how many observable fields the subclass watches.
   */
  public ItemComponentWelfareVideoDurationTaskMultiBinding(Object _bindingComponent,
      View _root, int _localFieldCount, ImageView ivPopEnd, ImageView ivPopStart,
      RelativeLayout llPop, FakeBoldFontTextView tvPop, FakeBoldFontTextView tvTime, View vArrow,
      View vLineL, View vLineR, View vPoint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPopEnd = ivPopEnd;
    this.ivPopStart = ivPopStart;
    this.llPop = llPop;
    this.tvPop = tvPop;
    this.tvTime = tvTime;
    this.vArrow = vArrow;
    this.vLineL = vLineL;
    this.vLineR = vLineR;
    this.vPoint = vPoint;
  }

  @NonNull
  public static ItemComponentWelfareVideoDurationTaskMultiBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is boxed as a Byte, 1 for true and 0 for false, so all three arguments fit one
    // Object[]; the Class[] entry stays boolean.class.
    PatchProxyResult result = PatchProxy.proxy(
        new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null,
        changeQuickRedirect, true, 29933,
        new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
        ItemComponentWelfareVideoDurationTaskMultiBinding.class);
    // A patch answered the call, so its binding is returned without inflating.
    if (result.isSupported) {
      return (ItemComponentWelfareVideoDurationTaskMultiBinding) result.result;
    }
    // Falls back to the default component, which may be null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemComponentWelfareVideoDurationTaskMultiBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates this layout id under root, attaching only when attachToRoot is
    // true, and returns the binding the library creates for it.
    return ViewDataBinding.<ItemComponentWelfareVideoDurationTaskMultiBinding>inflateInternal(inflater, R.layout.item_component_welfare_video_duration_task_multi, root, attachToRoot, component);
  }

  @NonNull
  public static ItemComponentWelfareVideoDurationTaskMultiBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same patch check, but for the overload that takes no parent.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect,
        true, 29934, new Class[]{LayoutInflater.class},
        ItemComponentWelfareVideoDurationTaskMultiBinding.class);
    if (result.isSupported) {
      return (ItemComponentWelfareVideoDurationTaskMultiBinding) result.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemComponentWelfareVideoDurationTaskMultiBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the new view is detached and has no parent
    // layout params.
    return ViewDataBinding.<ItemComponentWelfareVideoDurationTaskMultiBinding>inflateInternal(inflater, R.layout.item_component_welfare_video_duration_task_multi, null, false, component);
  }

  public static ItemComponentWelfareVideoDurationTaskMultiBinding bind(@NonNull View view) {
    // Patch check before attaching a binding to an already inflated view.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect,
        true, 29935, new Class[]{View.class},
        ItemComponentWelfareVideoDurationTaskMultiBinding.class);
    if (result.isSupported) {
      return (ItemComponentWelfareVideoDurationTaskMultiBinding) result.result;
    }
    // Without a patch, the view is bound using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemComponentWelfareVideoDurationTaskMultiBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The inherited bind finds or creates the binding registered for this layout id on the view;
    // the cast assumes the view came from this layout.
    return (ItemComponentWelfareVideoDurationTaskMultiBinding)bind(component, view, R.layout.item_component_welfare_video_duration_task_multi);
  }
}
