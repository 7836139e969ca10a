/*
 * Holds typed references to the views of the manager variant of the announcement confirm layout.
 * These include the confirm content view, the button container, the members frame, the info
 * container, the alert, confirm, edit and expand texts, a divider and the nested user-info
 * binding. Each non-deprecated static inflate or bind entry point first offers the call to
 * PatchProxy. When no patch handles it, the call falls through to the default DataBindingUtil
 * component and the base inflateInternal or bind for the manager layout. A concrete subclass
 * supplies all ten fields through the constructor after mapping the inflated views.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.business.teamannouncement.AnnouncementConfirmContentView;
import com.netease.gl.im.R;
import com.netease.gl.service.base.ui.widget.customview.CenterDrawableTextView;

public abstract class LayoutAnnouncementNeedConfirmForManagerBinding extends ViewDataBinding {
  /**
   * Patch redirect consulted by the non-deprecated static entry points; each returns the patched
   * result only when PatchProxy reports isSupported.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  @NonNull
  public final AnnouncementConfirmContentView annoConfirmContent;

  @NonNull
  public final ConstraintLayout clBtn;

  @NonNull
  public final FrameLayout flMembers;

  /**
   * The container that holds the included user-info layout; unlike the common variant, it is
   * exposed as a field.
   */
  @NonNull
  public final RelativeLayout rlAnnouncementInfo;

  @NonNull
  public final TextView tvAlert;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final CenterDrawableTextView tvExpand;

  /**
   * A child binding rather than a view, whose rebinds and lifecycle owner are driven through this
   * binding.
   */
  @NonNull
  public final LayoutAnnouncementUserInfoBinding userInfoLayout;

  @NonNull
  public final View vDivider;

  /**
   * _localFieldCount tells the base class how many observable slots to track; the concrete
   * subclass passes 1, for the user-info child.
   */
  public LayoutAnnouncementNeedConfirmForManagerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AnnouncementConfirmContentView annoConfirmContent,
      ConstraintLayout clBtn, FrameLayout flMembers, RelativeLayout rlAnnouncementInfo,
      TextView tvAlert, TextView tvConfirm, TextView tvEdit, CenterDrawableTextView tvExpand,
      LayoutAnnouncementUserInfoBinding userInfoLayout, View vDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.annoConfirmContent = annoConfirmContent;
    this.clBtn = clBtn;
    this.flMembers = flMembers;
    this.rlAnnouncementInfo = rlAnnouncementInfo;
    this.tvAlert = tvAlert;
    this.tvConfirm = tvConfirm;
    this.tvEdit = tvEdit;
    this.tvExpand = tvExpand;
    this.userInfoLayout = userInfoLayout;
    this.vDivider = vDivider;
  }

  @NonNull
  public static LayoutAnnouncementNeedConfirmForManagerBinding inflate(
      @NonNull LayoutInflater inflater) {
    Class[] clsArray = new Class[]{LayoutInflater.class};
    Object[] objArray = new Object[]{inflater};
    // The argument and its type are boxed into parallel arrays so a patch receives the original
    // signature; the null target marks a static call.
    PatchProxyResult patchProxyResult = PatchProxy.proxy(objArray, null, changeQuickRedirect, true, 78377, clsArray, LayoutAnnouncementNeedConfirmForManagerBinding.class);
    // Unpatched, this delegates to the two-argument inflate with the default component, so the
    // result has a detached root.
    return patchProxyResult.isSupported ? (LayoutAnnouncementNeedConfirmForManagerBinding)patchProxyResult.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutAnnouncementNeedConfirmForManagerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    Byte obj = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
    ChangeQuickRedirect localPatchRedirect = changeQuickRedirect;
    Class[] clsArray = new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
    Object[] objArray = new Object[]{inflater, root, obj};
    PatchProxyResult patchProxyResult = PatchProxy.proxy(objArray, null, localPatchRedirect, true, 78376, clsArray, LayoutAnnouncementNeedConfirmForManagerBinding.class);
    // Unpatched, root and attachToRoot pass through unchanged together with the default component.
    return patchProxyResult.isSupported ? (LayoutAnnouncementNeedConfirmForManagerBinding)patchProxyResult.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutAnnouncementNeedConfirmForManagerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The base class inflates the manager layout resource and returns the binding tied to it,
    // attaching to root only when attachToRoot is true.
    return ViewDataBinding.<LayoutAnnouncementNeedConfirmForManagerBinding>inflateInternal(inflater, R.layout.layout_announcement_need_confirm_for_manager, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutAnnouncementNeedConfirmForManagerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null root and attachToRoot false, so the caller must add the returned root view to a parent.
    return ViewDataBinding.<LayoutAnnouncementNeedConfirmForManagerBinding>inflateInternal(inflater, R.layout.layout_announcement_need_confirm_for_manager, null, false, component);
  }

  public static LayoutAnnouncementNeedConfirmForManagerBinding bind(@NonNull View view) {
    Class[] clsArray = new Class[]{View.class};
    Object[] objArray = new Object[]{view};
    PatchProxyResult patchProxyResult = PatchProxy.proxy(objArray, null, changeQuickRedirect, true, 78378, clsArray, LayoutAnnouncementNeedConfirmForManagerBinding.class);
    // Unpatched, binds an already inflated view with the default component.
    return patchProxyResult.isSupported ? (LayoutAnnouncementNeedConfirmForManagerBinding)patchProxyResult.result : bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutAnnouncementNeedConfirmForManagerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind looks up the binding by the manager layout id; the cast holds only for a view
    // inflated from that layout.
    return (LayoutAnnouncementNeedConfirmForManagerBinding)bind(component, view, R.layout.layout_announcement_need_confirm_for_manager);
  }
}
