/*
 * Holds typed references to the twenty-eight views of activity_send_circle_red_packet. These
 * include three AppCompatEditText inputs, FrameLayout and LinearLayout containers, the llBindRole
 * and llBindTeam LinearLayouts, image views, a StatusBarView, a Toolbar, and one FontTextView
 * among plain text views. It also provides static ways to create the binding. Creation first goes
 * through PatchProxy with changeQuickRedirect. If no patch takes the call, the default
 * DataBindingUtil component is filled in and a deprecated overload inflates or binds through
 * ViewDataBinding. The views are set once in the constructor and stay fixed.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.im.R;
import com.netease.gl.service.base.base.ui.FontTextView;

public abstract class ActivitySendCircleRedPacketBinding extends ViewDataBinding {
  /**
   * A patch placed here intercepts the three non-deprecated static entry points of this class.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * The three edit fields are AppCompatEditText, so code reading them gets an Editable from
   * getText rather than a String.
   */
  @NonNull
  public final AppCompatEditText etContent;

  @NonNull
  public final AppCompatEditText etRedPacketCount;

  @NonNull
  public final AppCompatEditText etRedPacketQuota;

  /**
   * flRedPacketCount and flRedPacketQuota are FrameLayouts, separate from the LinearLayouts
   * layoutRedPacketCount and layoutRedPacketQuota declared below.
   */
  @NonNull
  public final FrameLayout flRedPacketCount;

  @NonNull
  public final FrameLayout flRedPacketQuota;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivRole;

  @NonNull
  public final ImageView ivTeam;

  @NonNull
  public final LinearLayout layoutRedPacketCount;

  @NonNull
  public final LinearLayout layoutRedPacketQuota;

  @NonNull
  public final LinearLayout llBindRole;

  @NonNull
  public final LinearLayout llBindTeam;

  @NonNull
  public final StatusBarView statusBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvBindTeam;

  @NonNull
  public final TextView tvBindTitle;

  @NonNull
  public final TextView tvCountDesc;

  @NonNull
  public final TextView tvCountTitle;

  @NonNull
  public final TextView tvQuotaFlag;

  @NonNull
  public final TextView tvQuotaTitle;

  @NonNull
  public final TextView tvRedPacketCountHint;

  /**
   * Unlike the text views around it, this field is typed as FontTextView, so the widget class in
   * the layout must stay in step with this type.
   */
  @NonNull
  public final FontTextView tvRedPacketQuota;

  @NonNull
  public final TextView tvRedPacketQuotaHint;

  @NonNull
  public final TextView tvRoleName;

  @NonNull
  public final TextView tvSendPacket;

  @NonNull
  public final TextView tvTeamName;

  @NonNull
  public final TextView tvTeamNumber;

  @NonNull
  public final TextView tvToast;

  /**
   * After the three ViewDataBinding arguments, the twenty-eight views arrive in alphabetical order
   * of field name, from etContent to tvToast. A subclass must pass them in exactly this order.
   * Since many share the TextView type, a swap would compile but bind the wrong view.
   */
  public ActivitySendCircleRedPacketBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatEditText etContent, AppCompatEditText etRedPacketCount,
      AppCompatEditText etRedPacketQuota, FrameLayout flRedPacketCount,
      FrameLayout flRedPacketQuota, ImageView ivMore, ImageView ivRole, ImageView ivTeam,
      LinearLayout layoutRedPacketCount, LinearLayout layoutRedPacketQuota,
      LinearLayout llBindRole, LinearLayout llBindTeam, StatusBarView statusBar, Toolbar toolbar,
      TextView tvBindTeam, TextView tvBindTitle, TextView tvCountDesc, TextView tvCountTitle,
      TextView tvQuotaFlag, TextView tvQuotaTitle, TextView tvRedPacketCountHint,
      FontTextView tvRedPacketQuota, TextView tvRedPacketQuotaHint, TextView tvRoleName,
      TextView tvSendPacket, TextView tvTeamName, TextView tvTeamNumber, TextView tvToast) {
    // ViewDataBinding keeps _localFieldCount as the number of observable fields this binding may
    // watch.
    super(_bindingComponent, _root, _localFieldCount);
    this.etContent = etContent;
    this.etRedPacketCount = etRedPacketCount;
    this.etRedPacketQuota = etRedPacketQuota;
    this.flRedPacketCount = flRedPacketCount;
    this.flRedPacketQuota = flRedPacketQuota;
    this.ivMore = ivMore;
    this.ivRole = ivRole;
    this.ivTeam = ivTeam;
    this.layoutRedPacketCount = layoutRedPacketCount;
    this.layoutRedPacketQuota = layoutRedPacketQuota;
    this.llBindRole = llBindRole;
    this.llBindTeam = llBindTeam;
    this.statusBar = statusBar;
    this.toolbar = toolbar;
    this.tvBindTeam = tvBindTeam;
    this.tvBindTitle = tvBindTitle;
    this.tvCountDesc = tvCountDesc;
    this.tvCountTitle = tvCountTitle;
    this.tvQuotaFlag = tvQuotaFlag;
    this.tvQuotaTitle = tvQuotaTitle;
    this.tvRedPacketCountHint = tvRedPacketCountHint;
    this.tvRedPacketQuota = tvRedPacketQuota;
    this.tvRedPacketQuotaHint = tvRedPacketQuotaHint;
    this.tvRoleName = tvRoleName;
    this.tvSendPacket = tvSendPacket;
    this.tvTeamName = tvTeamName;
    this.tvTeamNumber = tvTeamNumber;
    this.tvToast = tvToast;
  }

  @NonNull
  public static ActivitySendCircleRedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is packed as a Byte of 1 or 0 for the proxy. If the patch reports isSupported,
    // its result is cast and returned without inflating anything.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte((byte)(attachToRoot ? 1 : 0))}, null, changeQuickRedirect, true, 77575, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ActivitySendCircleRedPacketBinding.class);
    if (result.isSupported) {
      return (ActivitySendCircleRedPacketBinding) result.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySendCircleRedPacketBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 77576, new Class[]{LayoutInflater.class}, ActivitySendCircleRedPacketBinding.class);
    if (result.isSupported) {
      return (ActivitySendCircleRedPacketBinding) result.result;
    }
    // Inflates without a parent, so the returned root is unattached and must be added by the
    // caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySendCircleRedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both inflate paths end in inflateInternal with this layout id; only the parent, the attach
    // flag and the component differ.
    return ViewDataBinding.<ActivitySendCircleRedPacketBinding>inflateInternal(inflater, R.layout.activity_send_circle_red_packet, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivitySendCircleRedPacketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySendCircleRedPacketBinding>inflateInternal(inflater, R.layout.activity_send_circle_red_packet, null, false, component);
  }

  public static ActivitySendCircleRedPacketBinding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 77577, new Class[]{View.class}, ActivitySendCircleRedPacketBinding.class);
    if (result.isSupported) {
      return (ActivitySendCircleRedPacketBinding) result.result;
    }
    // Use this for a view already inflated from this layout; the default component comes from
    // DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySendCircleRedPacketBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The helper returns ViewDataBinding, so the cast narrows it to this binding type.
    return (ActivitySendCircleRedPacketBinding)bind(component, view, R.layout.activity_send_circle_red_packet);
  }
}
