/*
 * Declares the typed view holder for the manager's announcement reading layout, which has the same
 * views as the common one plus an edit text view, tvEdit. Each public entry point without a
 * component argument first consults PatchProxy and returns its result when one is supported.
 * Otherwise it delegates to an overload taking a binding component. That overload reaches
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.layout_announcement_read_for_manager, so the layout id alone ties the returned object
 * to this view tree.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;
import com.netease.gl.service.base.ui.widget.customview.RoundRectLayout;

public abstract class LayoutAnnouncementReadForManagerBinding extends ViewDataBinding {
  /**
   * Static hook passed to every PatchProxy.proxy call in this class.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final SubsamplingScaleImageView annoImage;

  @NonNull
  public final RoundRectLayout roundLayout;

  @NonNull
  public final TextView tvContent;

  /**
   * The edit text view. Only the manager layout carries it.
   */
  @NonNull
  public final TextView tvEdit;

  /**
   * This is a nested binding, not a View. Its views are reached through its own fields.
   */
  @NonNull
  public final LayoutAnnouncementUserInfoBinding userInfoLayout;

  /**
   * Assigns views already resolved by the subclass, in the same order as the parameters.
   * _localFieldCount goes to the base class for observed-field tracking.
   */
  public LayoutAnnouncementReadForManagerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SubsamplingScaleImageView annoImage, RoundRectLayout roundLayout,
      TextView tvContent, TextView tvEdit, LayoutAnnouncementUserInfoBinding userInfoLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.annoImage = annoImage;
    this.roundLayout = roundLayout;
    this.tvContent = tvContent;
    this.tvEdit = tvEdit;
    this.userInfoLayout = userInfoLayout;
  }

  @NonNull
  public static LayoutAnnouncementReadForManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Falls back to DataBindingUtil's default component when no patch result is supported.
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78393, new Class[]{LayoutInflater.class}, LayoutAnnouncementReadForManagerBinding.class);
    if (patchProxyResult.isSupported) {
      return (LayoutAnnouncementReadForManagerBinding) patchProxyResult.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutAnnouncementReadForManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean is boxed as a Byte, 1 or 0, to fit the Object array while boolean.class keeps
    // the declared signature.
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 78392, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, LayoutAnnouncementReadForManagerBinding.class);
    if (patchProxyResult.isSupported) {
      return (LayoutAnnouncementReadForManagerBinding) patchProxyResult.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutAnnouncementReadForManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A null root is allowed. attachToRoot only matters when root is given.
    return ViewDataBinding.<LayoutAnnouncementReadForManagerBinding>inflateInternal(inflater, R.layout.layout_announcement_read_for_manager, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutAnnouncementReadForManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached: a null parent and false mean nothing is attached and no parent layout
    // params apply.
    return ViewDataBinding.<LayoutAnnouncementReadForManagerBinding>inflateInternal(inflater, R.layout.layout_announcement_read_for_manager, null, false, component);
  }

  public static LayoutAnnouncementReadForManagerBinding bind(@NonNull View view) {
    // Same patch check pattern, keyed by its own id.
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78394, new Class[]{View.class}, LayoutAnnouncementReadForManagerBinding.class);
    if (patchProxyResult.isSupported) {
      return (LayoutAnnouncementReadForManagerBinding) patchProxyResult.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutAnnouncementReadForManagerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the library which binding to build for an inflated view.
    return (LayoutAnnouncementReadForManagerBinding)bind(component, view, R.layout.layout_announcement_read_for_manager);
  }
}
