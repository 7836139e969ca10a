/*
 * Gives typed access to the ten views of item_team_up_recruit_list_v2 and creates bindings for it
 * by inflating the layout or by attaching to an existing view. The public non-deprecated factories
 * first consult PatchProxy and return its result when it reports the call as supported. Otherwise
 * they supply DataBindingUtil's default component and fall through to the deprecated overloads,
 * which hand the layout id to ViewDataBinding. Unlike ItemFenlaRenRecruitListBinding, the view at
 * myTeamTag is typed as a plain TextView.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;
import com.netease.gl.service.base.ui.widget.shape.ShapeLinearLayout;
import com.netease.gl.service.base.widget.FakeBoldEllipsisTextView;

public abstract class ItemFenlaRenRecruitListV2Binding extends ViewDataBinding {
  /**
   * Redirect slot handed to every PatchProxy.proxy call in this class.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final TextView btnJoin;

  @NonNull
  public final HorizontalScrollView hsv1;

  @NonNull
  public final ShapeLinearLayout layoutNum;

  @NonNull
  public final LinearLayout layoutTag;

  @NonNull
  public final TextView myTeamTag;

  @NonNull
  public final RecyclerView ryMember;

  @NonNull
  public final LinearLayout titleBucket;

  @NonNull
  public final TextView tvMemberCount;

  @NonNull
  public final TextView tvMemberLimit;

  @NonNull
  public final FakeBoldEllipsisTextView tvTitle;

  /**
   * Stores views that a subclass located. _localFieldCount is forwarded to ViewDataBinding;
   * ItemFenlaRenRecruitListV2BindingImpl passes 0 because it observes no fields.
   */
  public ItemFenlaRenRecruitListV2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnJoin, HorizontalScrollView hsv1,
      ShapeLinearLayout layoutNum, LinearLayout layoutTag, TextView myTeamTag,
      RecyclerView ryMember, LinearLayout titleBucket, TextView tvMemberCount,
      TextView tvMemberLimit, FakeBoldEllipsisTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnJoin = btnJoin;
    this.hsv1 = hsv1;
    this.layoutNum = layoutNum;
    this.layoutTag = layoutTag;
    this.myTeamTag = myTeamTag;
    this.ryMember = ryMember;
    this.titleBucket = titleBucket;
    this.tvMemberCount = tvMemberCount;
    this.tvMemberLimit = tvMemberLimit;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemFenlaRenRecruitListV2Binding inflate(@NonNull LayoutInflater inflater) {
    // If PatchProxy reports isSupported, its result is cast and returned in place of inflating.
    // The null receiver with true fits a static method, and the constant differs from those of the
    // other methods.
    PatchProxyResult res = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78305, new Class[]{LayoutInflater.class}, ItemFenlaRenRecruitListV2Binding.class);
    if (res.isSupported) {
      return (ItemFenlaRenRecruitListV2Binding)res.result;
    }
    // No patch: the view is inflated without a parent and left unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemFenlaRenRecruitListV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot travels in the object array as a Byte, 1 or 0, while boolean.class in the Class
    // array keeps the declared parameter type.
    PatchProxyResult res = PatchProxy.proxy(new Object[]{inflater,root,new Byte(attachToRoot ? (byte)1 : (byte)0)}, null, changeQuickRedirect, true, 78304, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemFenlaRenRecruitListV2Binding.class);
    if (res.isSupported) {
      return (ItemFenlaRenRecruitListV2Binding)res.result;
    }
    // A non-null root with attachToRoot false only lends layout params to the inflater; true also
    // adds the view to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFenlaRenRecruitListV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Bypasses PatchProxy. inflateInternal inflates item_team_up_recruit_list_v2 and returns its
    // binding object.
    return ViewDataBinding.<ItemFenlaRenRecruitListV2Binding>inflateInternal(inflater, R.layout.item_team_up_recruit_list_v2, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemFenlaRenRecruitListV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument form with a null parent and attachToRoot false.
    return ViewDataBinding.<ItemFenlaRenRecruitListV2Binding>inflateInternal(inflater, R.layout.item_team_up_recruit_list_v2, null, false, component);
  }

  public static ItemFenlaRenRecruitListV2Binding bind(@NonNull View view) {
    // Follows the same PatchProxy check as the factories, then binds with the default component.
    PatchProxyResult res = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78306, new Class[]{View.class}, ItemFenlaRenRecruitListV2Binding.class);
    if (res.isSupported) {
      return (ItemFenlaRenRecruitListV2Binding)res.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFenlaRenRecruitListV2Binding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind resolves the binding through item_team_up_recruit_list_v2, so the cast
    // requires view to come from that layout.
    return (ItemFenlaRenRecruitListV2Binding)bind(component, view, R.layout.item_team_up_recruit_list_v2);
  }
}
