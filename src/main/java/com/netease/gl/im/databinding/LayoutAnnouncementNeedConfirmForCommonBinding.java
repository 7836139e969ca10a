/*
 * Holds typed references to the views of the announcement confirm layout for common members: an
 * image, a rounded container, confirm and content text views, a mask view and the nested user-info
 * binding. Each static inflate or bind entry point first offers the call to PatchProxy. Only when
 * no patch handles the call does it fall through to DataBindingUtil's default component and the
 * base inflateInternal or bind for this layout. A concrete subclass maps the inflated views and
 * passes them to the constructor, which stores them in final fields.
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

public abstract class LayoutAnnouncementNeedConfirmForCommonBinding extends ViewDataBinding {
  /**
   * Patch redirect consulted by every non-deprecated static entry point below; each of them
   * returns the patched result only when PatchProxy reports isSupported.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  @NonNull
  public final SubsamplingScaleImageView annoImage;

  @NonNull
  public final RoundRectLayout roundLayout;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvContent;

  /**
   * This is a binding of the included user-info layout, not a plain view, so its rebinds and
   * lifecycle owner are driven through this binding.
   */
  @NonNull
  public final LayoutAnnouncementUserInfoBinding userInfoLayout;

  @NonNull
  public final View vMask;

  /**
   * _localFieldCount is the number of observable slots the base class tracks; the concrete
   * subclass passes 1, the included user-info binding watched as local field 0.
   */
  public LayoutAnnouncementNeedConfirmForCommonBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SubsamplingScaleImageView annoImage, RoundRectLayout roundLayout,
      TextView tvConfirm, TextView tvContent, LayoutAnnouncementUserInfoBinding userInfoLayout,
      View vMask) {
    super(_bindingComponent, _root, _localFieldCount);
    this.annoImage = annoImage;
    this.roundLayout = roundLayout;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.userInfoLayout = userInfoLayout;
    this.vMask = vMask;
  }

  @NonNull
  public static LayoutAnnouncementNeedConfirmForCommonBinding inflate(
      @NonNull LayoutInflater inflater) {
    Class[] clsArray = new Class[]{LayoutInflater.class};
    Object[] objArray = new Object[]{inflater};
    // The argument and its type are boxed into parallel arrays so a patch receives the original
    // signature; the null target marks a static call.
    PatchProxyResult patchProxyResult = PatchProxy.proxy(objArray, null, changeQuickRedirect, true, 78369, clsArray, LayoutAnnouncementNeedConfirmForCommonBinding.class);
    // Unpatched, this delegates to the two-argument inflate with the default component, which
    // yields a binding whose root has no parent and is not attached.
    return patchProxyResult.isSupported ? (LayoutAnnouncementNeedConfirmForCommonBinding)patchProxyResult.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutAnnouncementNeedConfirmForCommonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    Byte obj = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
    ChangeQuickRedirect localPatchRedirect = changeQuickRedirect;
    Class[] clsArray = new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
    Object[] objArray = new Object[]{inflater, root, obj};
    PatchProxyResult patchProxyResult = PatchProxy.proxy(objArray, null, localPatchRedirect, true, 78368, clsArray, LayoutAnnouncementNeedConfirmForCommonBinding.class);
    // Unpatched, root and attachToRoot are forwarded unchanged together with the default
    // component.
    return patchProxyResult.isSupported ? (LayoutAnnouncementNeedConfirmForCommonBinding)patchProxyResult.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutAnnouncementNeedConfirmForCommonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The base class inflates this layout resource and returns the binding tied to it, attaching
    // to root only when attachToRoot is true.
    return ViewDataBinding.<LayoutAnnouncementNeedConfirmForCommonBinding>inflateInternal(inflater, R.layout.layout_announcement_need_confirm_for_common, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutAnnouncementNeedConfirmForCommonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as the four-argument form with a null root and attachToRoot false, so the caller must
    // add the returned root view to a parent itself.
    return ViewDataBinding.<LayoutAnnouncementNeedConfirmForCommonBinding>inflateInternal(inflater, R.layout.layout_announcement_need_confirm_for_common, null, false, component);
  }

  public static LayoutAnnouncementNeedConfirmForCommonBinding bind(@NonNull View view) {
    Class[] clsArray = new Class[]{View.class};
    Object[] objArray = new Object[]{view};
    PatchProxyResult patchProxyResult = PatchProxy.proxy(objArray, null, changeQuickRedirect, true, 78370, clsArray, LayoutAnnouncementNeedConfirmForCommonBinding.class);
    // Unpatched, binds an already inflated view using the default component.
    return patchProxyResult.isSupported ? (LayoutAnnouncementNeedConfirmForCommonBinding)patchProxyResult.result : bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutAnnouncementNeedConfirmForCommonBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind looks up the binding by this layout id; the cast holds only for a view
    // inflated from this layout.
    return (LayoutAnnouncementNeedConfirmForCommonBinding)bind(component, view, R.layout.layout_announcement_need_confirm_for_common);
  }
}
