/*
 * Declares the view-holder type for the team info body layout, exposing one final reference for
 * each view with an ID so callers can reach views without lookups. The static bind and inflate
 * entry points make up one chain. Each non-deprecated entry first offers its call to PatchProxy
 * and returns any patched result. Otherwise it passes the call to a deprecated overload with
 * DataBindingUtil's default component, and that overload hands the layout resource to
 * ViewDataBinding. The views themselves are always supplied through the constructor by a concrete
 * subclass.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;
import com.netease.gl.service.base.ui.widget.expandableTextView.ExpandableTextViewCompat;

/**
 * The class is abstract, so instances come only from a subclass that resolves each view and passes
 * it to the constructor. The bind and inflate factories are the usual way to obtain one.
 */
public abstract class LayoutSimpleTeamInfoBodyBinding extends ViewDataBinding {
  // Hotfix redirect; when a patch supports a method, its result replaces the original logic.
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * View fields are final and assigned only in the constructor, so each keeps pointing at the same
   * view for the life of the binding.
   */
  @NonNull public final ImageView ivTeamInfoIntroduce;
  @NonNull public final ImageView ivTeamInfoQrcode;
  @NonNull public final ImageView ivTeamInfoTime;
  @NonNull public final ImageView ivTeamIntroduceArrow;
  @NonNull public final ImageView ivTeamManagerArrow;
  @NonNull public final ImageView ivTeamRankingArrow;
  @NonNull public final LinearLayout layoutLabel;
  @NonNull public final ConstraintLayout llTeamIntroduce;
  @NonNull public final RecyclerView rvTeamManager;
  @NonNull public final ConstraintLayout teamLabelLayout;
  @NonNull public final ConstraintLayout teamManagerLayout;
  @NonNull public final ConstraintLayout teamMembersLayout;
  @NonNull public final ConstraintLayout teamRankingLayout;
  @NonNull public final TextView tvGroupActiveLabel;
  @NonNull public final TextView tvGroupLabel1;
  @NonNull public final TextView tvGroupLabel2;
  @NonNull public final TextView tvGroupLabel3;
  @NonNull public final TextView tvLabelEmpty;
  @NonNull public final TextView tvTeamInfoTime;
  /**
   * This is the only view held as a custom widget type rather than a platform or androidx class,
   * so code that uses it can call that widget's own methods.
   */
  @NonNull public final ExpandableTextViewCompat tvTeamIntroduce;
  @NonNull public final TextView tvTeamManager;
  @NonNull public final TextView tvTeamManagerNum;
  @NonNull public final TextView tvTeamMemberNum;
  @NonNull public final TextView tvTeamRanking;

  /**
   * The arguments are positional and each is stored in the field of the same name. A subclass must
   * pass views in exactly this order, or a view would land in the wrong field or fail the cast at
   * the call site. _localFieldCount goes to ViewDataBinding and sizes its table of observed
   * fields.
   */
  public LayoutSimpleTeamInfoBodyBinding(Object _bindingComponent, View _root, int _localFieldCount,
          ImageView ivTeamInfoIntroduce, ImageView ivTeamInfoQrcode, ImageView ivTeamInfoTime,
          ImageView ivTeamIntroduceArrow, ImageView ivTeamManagerArrow, ImageView ivTeamRankingArrow,
          LinearLayout layoutLabel, ConstraintLayout llTeamIntroduce, RecyclerView rvTeamManager,
          ConstraintLayout teamLabelLayout, ConstraintLayout teamManagerLayout,
          ConstraintLayout teamMembersLayout, ConstraintLayout teamRankingLayout,
          TextView tvGroupActiveLabel, TextView tvGroupLabel1, TextView tvGroupLabel2,
          TextView tvGroupLabel3, TextView tvLabelEmpty, TextView tvTeamInfoTime,
          ExpandableTextViewCompat tvTeamIntroduce, TextView tvTeamManager,
          TextView tvTeamManagerNum, TextView tvTeamMemberNum, TextView tvTeamRanking) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTeamInfoIntroduce = ivTeamInfoIntroduce;
    this.ivTeamInfoQrcode = ivTeamInfoQrcode;
    this.ivTeamInfoTime = ivTeamInfoTime;
    this.ivTeamIntroduceArrow = ivTeamIntroduceArrow;
    this.ivTeamManagerArrow = ivTeamManagerArrow;
    this.ivTeamRankingArrow = ivTeamRankingArrow;
    this.layoutLabel = layoutLabel;
    this.llTeamIntroduce = llTeamIntroduce;
    this.rvTeamManager = rvTeamManager;
    this.teamLabelLayout = teamLabelLayout;
    this.teamManagerLayout = teamManagerLayout;
    this.teamMembersLayout = teamMembersLayout;
    this.teamRankingLayout = teamRankingLayout;
    this.tvGroupActiveLabel = tvGroupActiveLabel;
    this.tvGroupLabel1 = tvGroupLabel1;
    this.tvGroupLabel2 = tvGroupLabel2;
    this.tvGroupLabel3 = tvGroupLabel3;
    this.tvLabelEmpty = tvLabelEmpty;
    this.tvTeamInfoTime = tvTeamInfoTime;
    this.tvTeamIntroduce = tvTeamIntroduce;
    this.tvTeamManager = tvTeamManager;
    this.tvTeamManagerNum = tvTeamManagerNum;
    this.tvTeamMemberNum = tvTeamMemberNum;
    this.tvTeamRanking = tvTeamRanking;
  }

  /**
   * Packs the single View argument and its type into arrays so PatchProxy can match a patch for
   * this static method. With no patch, it binds with the default component.
   */
  public static LayoutSimpleTeamInfoBodyBinding bind(@NonNull View view) {
    Class[] paramTypes = new Class[1];
    paramTypes[0] = View.class;
    Object[] args = new Object[1];
    args[0] = view;
    // The null target and the true flag mark this as a static call with no instance to patch
    // against.
    PatchProxyResult proxyRet = PatchProxy.proxy(args, null, changeQuickRedirect, true, 78466, paramTypes, LayoutSimpleTeamInfoBodyBinding.class);
    if (proxyRet.isSupported) {
      return (LayoutSimpleTeamInfoBodyBinding)proxyRet.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Skips the patch check and hands the view and this layout's resource ID to
   * ViewDataBinding.bind. The cast depends on that resource resolving to this binding type.
   */
  @Deprecated
  public static LayoutSimpleTeamInfoBodyBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (LayoutSimpleTeamInfoBodyBinding) bind(bindingComponent, view, R.layout.layout_simple_team_info_body);
  }

  @NonNull
  public static LayoutSimpleTeamInfoBodyBinding inflate(@NonNull LayoutInflater inflater) {
    Class[] paramTypes = new Class[1];
    paramTypes[0] = LayoutInflater.class;
    Object[] args = new Object[1];
    args[0] = inflater;
    PatchProxyResult proxyRet = PatchProxy.proxy(args, null, changeQuickRedirect, true, 78465, paramTypes, LayoutSimpleTeamInfoBodyBinding.class);
    if (proxyRet.isSupported) {
      return (LayoutSimpleTeamInfoBodyBinding)proxyRet.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutSimpleTeamInfoBodyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
          boolean attachToRoot) {
    // attachToRoot goes into the argument array as a Byte of 1 or 0, while the type list at index
    // 2 records it as boolean.
    Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
    Class[] paramTypes = new Class[3];
    paramTypes[0] = LayoutInflater.class;
    paramTypes[1] = ViewGroup.class;
    paramTypes[2] = Boolean.TYPE;
    Object[] args = new Object[3];
    boolean isStatic = true;
    args[0] = inflater;
    args[1] = root;
    args[2] = attachFlag;
    PatchProxyResult proxyRet = PatchProxy.proxy(args, null, changeQuickRedirect, isStatic, 78464, paramTypes, LayoutSimpleTeamInfoBodyBinding.class);
    if (proxyRet.isSupported) {
      return (LayoutSimpleTeamInfoBodyBinding)proxyRet.result;
    }
    // Without a patch, the three caller arguments pass through unchanged and only the default
    // component is added.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSimpleTeamInfoBodyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
          boolean attachToRoot, @Nullable Object bindingComponent) {
    // Inflates the body layout through ViewDataBinding and returns the binding built for it. A
    // non-null root lets the inflated view take layout params from that parent even when
    // attachToRoot is false.
    return (LayoutSimpleTeamInfoBodyBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_simple_team_info_body, root,
            attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static LayoutSimpleTeamInfoBodyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // With a null parent and attachToRoot false, the inflated root is left detached and gets no
    // layout params from a parent.
    return (LayoutSimpleTeamInfoBodyBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_simple_team_info_body, null, false,
            bindingComponent);
  }
}
