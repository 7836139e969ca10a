/*
 * Exposes the four views of the dialog_match_schedule_team_list_detail layout (close icon, team
 * RecyclerView, description text and title text) and the static ways to obtain them. The bind and
 * inflate overloads without a component first give the Robust PatchProxy a chance to return a
 * result. If it declines, they delegate to the deprecated overloads with DataBindingUtil's default
 * component. Those overloads call ViewDataBinding with this layout id, which produces the concrete
 * subclass and fills these fields.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class DialogMatchScheduleTeamListDetailBinding extends ViewDataBinding {
  /**
   * Shared by all proxied static methods below; a null value leaves every call on its normal path.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvTeams;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  /**
   * Receives views already resolved by the subclass; the field order here differs from their slot
   * order in the mapped array.
   */
  public DialogMatchScheduleTeamListDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivClose, RecyclerView rvTeams, TextView tvDesc,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.rvTeams = rvTeams;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  public static DialogMatchScheduleTeamListDetailBinding bind(@NonNull View view) {
    ChangeQuickRedirect changeQuickRedirect = DialogMatchScheduleTeamListDetailBinding.changeQuickRedirect;
    Class[] paramTypes = new Class[]{View.class};
    // Static proxy call: no receiver, the view as the only argument, and View.class as its
    // declared type.
    PatchProxyResult result = PatchProxy.proxy((new Object[]{view}), (Object)null, changeQuickRedirect, true, 28393, paramTypes, DialogMatchScheduleTeamListDetailBinding.class);
    // An unsupported result falls back to binding with the default component; a supported one is
    // cast straight to this type.
    return result.isSupported ? (DialogMatchScheduleTeamListDetailBinding)result.result : bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogMatchScheduleTeamListDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Resolves the binding for dialog_match_schedule_team_list_detail; the view is expected to be
    // that layout's root.
    return (DialogMatchScheduleTeamListDetailBinding)ViewDataBinding.bind(component, view, R.layout.dialog_match_schedule_team_list_detail);
  }

  @NonNull
  public static DialogMatchScheduleTeamListDetailBinding inflate(@NonNull LayoutInflater inflater) {
    ChangeQuickRedirect changeQuickRedirect = DialogMatchScheduleTeamListDetailBinding.changeQuickRedirect;
    Class[] paramTypes = new Class[]{LayoutInflater.class};
    PatchProxyResult result = PatchProxy.proxy((new Object[]{inflater}), (Object)null, changeQuickRedirect, true, 28392, paramTypes, DialogMatchScheduleTeamListDetailBinding.class);
    // Proxy first; if unsupported, inflate with no parent via the default-component overload.
    return result.isSupported ? (DialogMatchScheduleTeamListDetailBinding)result.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogMatchScheduleTeamListDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Encodes attachToRoot as a Byte holding 0 or 1 for the proxy's argument array; paramTypes
    // still lists Boolean.TYPE.
    byte attachFlag = (byte)(attachToRoot ? 1 : 0);
    ChangeQuickRedirect changeQuickRedirect = DialogMatchScheduleTeamListDetailBinding.changeQuickRedirect;
    Class[] paramTypes = new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
    PatchProxyResult result = PatchProxy.proxy((new Object[]{inflater, root, new Byte(attachFlag)}), (Object)null, changeQuickRedirect, true, 28391, paramTypes, DialogMatchScheduleTeamListDetailBinding.class);
    // The three original arguments pass through unchanged, with the default component appended.
    return result.isSupported ? (DialogMatchScheduleTeamListDetailBinding)result.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogMatchScheduleTeamListDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and attaches it to root only if attachToRoot is true; root may be null.
    return ViewDataBinding.<DialogMatchScheduleTeamListDetailBinding>inflateInternal(inflater, R.layout.dialog_match_schedule_team_list_detail, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogMatchScheduleTeamListDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller must add the returned root view to a hierarchy
    // itself.
    return ViewDataBinding.<DialogMatchScheduleTeamListDetailBinding>inflateInternal(inflater, R.layout.dialog_match_schedule_team_list_detail, null, false, component);
  }
}
