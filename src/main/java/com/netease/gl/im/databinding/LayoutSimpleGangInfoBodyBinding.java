/*
 * Exposes final, typed references to the ten views of the simple gang info body layout: three
 * ConstraintLayout sections, two arrow icons, a RecyclerView and four TextViews. Instances come
 * from inflating R.layout.layout_simple_gang_info_body or from binding a view that already holds
 * it. The three non-deprecated factories pass through PatchProxy first and return its result when
 * isSupported is set. Otherwise they fall back to the deprecated overloads with
 * DataBindingUtil.getDefaultComponent(), and only those overloads name the layout id.
 */
package com.netease.gl.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public abstract class LayoutSimpleGangInfoBodyBinding extends ViewDataBinding {
  /**
   * Shared by all instances; PatchProxy consults it on each factory call.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ConstraintLayout gangManagerLayout;

  @NonNull
  public final ConstraintLayout gangMembersLayout;

  @NonNull
  public final ConstraintLayout gangRankingLayout;

  @NonNull
  public final ImageView ivGangManagerArrow;

  @NonNull
  public final ImageView ivGangRankingArrow;

  @NonNull
  public final RecyclerView rvGangManager;

  @NonNull
  public final TextView tvGangManager;

  @NonNull
  public final TextView tvGangManagerNum;

  @NonNull
  public final TextView tvGangMemberNum;

  @NonNull
  public final TextView tvGangRanking;

  /**
   * Fields are assigned once here and never change, so a caller may keep any of them for the
   * binding's lifetime; the parameter order fixes which view lands in which field.
   */
  public LayoutSimpleGangInfoBodyBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout gangManagerLayout, ConstraintLayout gangMembersLayout,
      ConstraintLayout gangRankingLayout, ImageView ivGangManagerArrow,
      ImageView ivGangRankingArrow, RecyclerView rvGangManager, TextView tvGangManager,
      TextView tvGangManagerNum, TextView tvGangMemberNum, TextView tvGangRanking) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gangManagerLayout = gangManagerLayout;
    this.gangMembersLayout = gangMembersLayout;
    this.gangRankingLayout = gangRankingLayout;
    this.ivGangManagerArrow = ivGangManagerArrow;
    this.ivGangRankingArrow = ivGangRankingArrow;
    this.rvGangManager = rvGangManager;
    this.tvGangManager = tvGangManager;
    this.tvGangManagerNum = tvGangManagerNum;
    this.tvGangMemberNum = tvGangMemberNum;
    this.tvGangRanking = tvGangRanking;
  }

  @NonNull
  public static LayoutSimpleGangInfoBodyBinding inflate(@NonNull LayoutInflater inflater) {
    // A supported patch result replaces the whole method, skipping the default component lookup.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 78457, new Class[] {LayoutInflater.class}, LayoutSimpleGangInfoBodyBinding.class);
    if (result.isSupported) {
      return (LayoutSimpleGangInfoBodyBinding)result.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutSimpleGangInfoBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot travels as a Byte of 1 or 0 in the argument array, while boolean.class keeps
    // the declared signature.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 78456, new Class[] {LayoutInflater.class, ViewGroup.class, boolean.class}, LayoutSimpleGangInfoBodyBinding.class);
    if (result.isSupported) {
      return (LayoutSimpleGangInfoBodyBinding)result.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutSimpleGangInfoBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root at once; with false, root only
    // supplies layout params, and only if it is non-null.
    return ViewDataBinding.<LayoutSimpleGangInfoBodyBinding>inflateInternal(inflater, R.layout.layout_simple_gang_info_body, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutSimpleGangInfoBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent, so the result is detached and gets no parent layout params.
    return ViewDataBinding.<LayoutSimpleGangInfoBodyBinding>inflateInternal(inflater, R.layout.layout_simple_gang_info_body, null, false, component);
  }

  public static LayoutSimpleGangInfoBodyBinding bind(@NonNull View view) {
    // Wraps a view that already contains this layout, after the usual patch check.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 78458, new Class[] {View.class}, LayoutSimpleGangInfoBodyBinding.class);
    if (result.isSupported) {
      return (LayoutSimpleGangInfoBodyBinding)result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSimpleGangInfoBodyBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding's bind uses the layout id to create the matching binding for view, which is
    // cast back here.
    return (LayoutSimpleGangInfoBodyBinding)bind(component, view, R.layout.layout_simple_gang_info_body);
  }
}
