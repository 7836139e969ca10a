/*
 * Gives typed access to the ten views of the item_team_up_recruit_list layout, and offers static
 * factories that either inflate that layout or attach to a view already inflated from it. The
 * non-deprecated overloads first ask PatchProxy whether it handles the call and return its result
 * if so. Otherwise they add DataBindingUtil's default component and delegate to the deprecated
 * overloads, which pass the layout id to ViewDataBinding. The constructor assigns each view field
 * exactly once, and the final fields never change afterwards.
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
import com.netease.gl.service.base.ui.widget.shape.ShapeTextView;
import com.netease.gl.service.base.widget.FakeBoldEllipsisTextView;

public abstract class ItemFenlaRenRecruitListBinding extends ViewDataBinding {
  /**
   * Static slot that every PatchProxy.proxy call in this class receives as its redirect argument.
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
  public final ShapeTextView myTeamMark;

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
   * Receives views that a subclass has already located. _localFieldCount goes straight to
   * ViewDataBinding as the number of observable fields it tracks;
   * ItemFenlaRenRecruitListBindingImpl passes 0.
   */
  public ItemFenlaRenRecruitListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnJoin, HorizontalScrollView hsv1, ShapeLinearLayout layoutNum,
      LinearLayout layoutTag, ShapeTextView myTeamMark, RecyclerView ryMember,
      LinearLayout titleBucket, TextView tvMemberCount, TextView tvMemberLimit,
      FakeBoldEllipsisTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnJoin = btnJoin;
    this.hsv1 = hsv1;
    this.layoutNum = layoutNum;
    this.layoutTag = layoutTag;
    this.myTeamMark = myTeamMark;
    this.ryMember = ryMember;
    this.titleBucket = titleBucket;
    this.tvMemberCount = tvMemberCount;
    this.tvMemberLimit = tvMemberLimit;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemFenlaRenRecruitListBinding inflate(@NonNull LayoutInflater inflater) {
    // When isSupported is true, PatchProxy has produced the binding itself and the normal inflate
    // is skipped. The null receiver with true here, against this with false in
    // ItemFenlaRenRecruitListBindingImpl.invalidateAll, matches a static versus an instance
    // method, and each method passes its own numeric constant.
    PatchProxyResult res = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78301, new Class[]{LayoutInflater.class}, ItemFenlaRenRecruitListBinding.class);
    if (res.isSupported) {
      return (ItemFenlaRenRecruitListBinding)res.result;
    }
    // Unpatched path: the delegate inflates with a null parent and attachToRoot false, so the
    // returned view is unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemFenlaRenRecruitListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The argument array only holds objects, so attachToRoot is boxed as a Byte, 1 for true and 0
    // for false. The Class array still lists boolean.class to describe the real signature.
    PatchProxyResult res = PatchProxy.proxy(new Object[]{inflater,root,new Byte(attachToRoot ? (byte)1 : (byte)0)}, null, changeQuickRedirect, true, 78300, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemFenlaRenRecruitListBinding.class);
    if (res.isSupported) {
      return (ItemFenlaRenRecruitListBinding)res.result;
    }
    // With attachToRoot false, root only supplies layout params to the inflater, as a RecyclerView
    // item needs. With true, the inflated view is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemFenlaRenRecruitListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Takes no PatchProxy check. inflateInternal inflates item_team_up_recruit_list and returns
    // the binding object created for it.
    return ViewDataBinding.<ItemFenlaRenRecruitListBinding>inflateInternal(inflater, R.layout.item_team_up_recruit_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemFenlaRenRecruitListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and no attach.
    return ViewDataBinding.<ItemFenlaRenRecruitListBinding>inflateInternal(inflater, R.layout.item_team_up_recruit_list, null, false, component);
  }

  public static ItemFenlaRenRecruitListBinding bind(@NonNull View view) {
    // Same patch check as inflate, with a separate constant; without a patch it binds using the
    // default component.
    PatchProxyResult res = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78302, new Class[]{View.class}, ItemFenlaRenRecruitListBinding.class);
    if (res.isSupported) {
      return (ItemFenlaRenRecruitListBinding)res.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFenlaRenRecruitListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view's layout belongs to item_team_up_recruit_list, because
    // ViewDataBinding.bind looks up the binding by that layout id.
    return (ItemFenlaRenRecruitListBinding)bind(component, view, R.layout.item_team_up_recruit_list);
  }
}
