/*
 * Gives typed access to eight views of the holder_record_view_content_card layout, including its
 * RelativeLayout cover container. It builds the binding by inflating that layout or by wrapping a
 * view already inflated from it. The public overloads without a component argument first check the
 * Robust PatchProxy for a hot-patch result. Otherwise they hand off to deprecated overloads that
 * take DataBindingUtil's default component. Those overloads call ViewDataBinding.inflateInternal
 * or ViewDataBinding.bind with the card layout id and cast the result back to this type.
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
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;

/**
 * Callers hold this abstract type; the concrete subclass is what the library's inflate and bind
 * return for the card layout.
 */
public abstract class HolderRecordViewContentCardBinding extends ViewDataBinding {
  // Robust hot-patch redirect; when a patch supports a method, its result is used instead
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ImageView avatar;

  /**
   * Typed as RoundedImageView, so the subclass cast fails unless the cover view in the layout is
   * that class.
   */
  @NonNull
  public final RoundedImageView cover;

  @NonNull
  public final ImageView holderCoverForeground;

  /**
   * Layout that groups the cover image with its overlay icons; it fills slot 1 in the subclass
   * mapping.
   */
  @NonNull
  public final RelativeLayout layoutCover;

  @NonNull
  public final ImageView selectedAllStateIcon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView userName;

  @NonNull
  public final ImageView videoPlayIcon;

  /**
   * The eight views arrive already located and are kept in final fields. Their order here differs
   * from the slot order used to find them, so a new view must be added both here and in the
   * subclass super call.
   */
  public HolderRecordViewContentCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView avatar, RoundedImageView cover,
      ImageView holderCoverForeground, RelativeLayout layoutCover, ImageView selectedAllStateIcon,
      TextView title, TextView userName, ImageView videoPlayIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.cover = cover;
    this.holderCoverForeground = holderCoverForeground;
    this.layoutCover = layoutCover;
    this.selectedAllStateIcon = selectedAllStateIcon;
    this.title = title;
    this.userName = userName;
    this.videoPlayIcon = videoPlayIcon;
  }

  @NonNull
  public static HolderRecordViewContentCardBinding inflate(@NonNull LayoutInflater inflater) {
    // The inflater goes into a one-element Object array with LayoutInflater.class as its type, and
    // the target is null since no instance exists yet.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 29577, new Class[]{LayoutInflater.class}, HolderRecordViewContentCardBinding.class);
    // If no patch answers, this inflates the card layout detached from any parent, with the
    // default component, which may be null.
    return result.isSupported ? (HolderRecordViewContentCardBinding) result.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HolderRecordViewContentCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is carried as Byte 1 for true and 0 for false, while boolean.class still
    // describes the parameter.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte)1 : (byte)0)}, null, changeQuickRedirect, true, 29576, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, HolderRecordViewContentCardBinding.class);
    // Falls back to the four-argument overload, so the parent and attach flag reach
    // inflateInternal unchanged.
    return result.isSupported ? (HolderRecordViewContentCardBinding) result.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HolderRecordViewContentCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true and root is not null, the card is added to root; when false, root
    // is used only for layout parameters.
    return (HolderRecordViewContentCardBinding)ViewDataBinding.inflateInternal(inflater, R.layout.holder_record_view_content_card, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static HolderRecordViewContentCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to passing a null parent with attachToRoot false to the overload above.
    return (HolderRecordViewContentCardBinding)ViewDataBinding.inflateInternal(inflater, R.layout.holder_record_view_content_card, null, false, component);
  }

  public static HolderRecordViewContentCardBinding bind(@NonNull View view) {
    // The patch check for binding a view that someone else inflated.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 29578, new Class[]{View.class}, HolderRecordViewContentCardBinding.class);
    return result.isSupported ? (HolderRecordViewContentCardBinding) result.result : bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HolderRecordViewContentCardBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Passes the card layout id so the library builds the matching binding; a view from another
    // layout does not match.
    return (HolderRecordViewContentCardBinding)ViewDataBinding.bind(component, view, R.layout.holder_record_view_content_card);
  }
}
