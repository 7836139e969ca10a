/*
 * Holds typed references to the plaza score board layout's views and provides static factories
 * that inflate that layout or bind an existing view tree. The constructor sets the five final view
 * references once. The non-deprecated inflate and bind overloads first pass their arguments to the
 * PatchProxy hook and return its result when it reports isSupported. Otherwise they fill in the
 * library's default binding component and delegate to the deprecated overloads, which ask
 * ViewDataBinding to build the concrete subclass.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.view.PlazaHotScoreCardBgView;

public abstract class FragmentPlazaScoreBoardBinding extends ViewDataBinding {
  /**
   * Static redirect slot that every PatchProxy.proxy call in this class reads before the factory
   * runs its own body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final PlazaHotScoreCardBgView ivBackground;

  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvTitle;

  /**
   * The concrete subclass calls this with views it has already found in the inflated tree;
   * _localFieldCount sets how many observable slots the base class allocates, and the score board
   * subclass passes 0.
   */
  public FragmentPlazaScoreBoardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, PlazaHotScoreCardBgView ivBackground, ConstraintLayout layoutRoot,
      RecyclerView recyclerView, TextView tvMore, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBackground = ivBackground;
    this.layoutRoot = layoutRoot;
    this.recyclerView = recyclerView;
    this.tvMore = tvMore;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static FragmentPlazaScoreBoardBinding inflate(@NonNull LayoutInflater inflater) {
    // Argument types and values are packed in parallel arrays for the proxy; a supported result
    // replaces the default inflate entirely.
    Class[] clsArr = {LayoutInflater.class};
    Object[] objArr = new Object[1];
    objArr[0] = inflater;
    PatchProxyResult proxy = PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 28915, clsArr, FragmentPlazaScoreBoardBinding.class);
    if (proxy.isSupported) {
      return (FragmentPlazaScoreBoardBinding) proxy.result;
    }
    // With no parent, the inflated root is not attached and gets no parent layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPlazaScoreBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    Class[] clsArr = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
    Object[] objArr = new Object[3];
    objArr[0] = inflater;
    objArr[1] = root;
    // The boolean is packed into the argument array as a Byte, 1 for true and 0 for false.
    objArr[2] = new Byte(attachToRoot ? (byte) 1 : 0);
    PatchProxyResult proxy = PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 28914, clsArr, FragmentPlazaScoreBoardBinding.class);
    if (proxy.isSupported) {
      return (FragmentPlazaScoreBoardBinding) proxy.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPlazaScoreBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_plaza_score_board under root, attaching it only when root is given and
    // attachToRoot is true, and lets the data binding library create the binding for that layout.
    return (FragmentPlazaScoreBoardBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_plaza_score_board, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentPlazaScoreBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentPlazaScoreBoardBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_plaza_score_board, null, false, component);
  }

  /**
   * view must be the root of a tree already inflated from fragment_plaza_score_board; this builds
   * the holder over it without inflating anything.
   */
  public static FragmentPlazaScoreBoardBinding bind(@NonNull View view) {
    Class[] clsArr = {View.class};
    Object[] objArr = new Object[1];
    objArr[0] = view;
    PatchProxyResult proxy = PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 28916, clsArr, FragmentPlazaScoreBoardBinding.class);
    if (proxy.isSupported) {
      return (FragmentPlazaScoreBoardBinding) proxy.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPlazaScoreBoardBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind resolves this layout id to its generated binding and constructs it over
    // view.
    return (FragmentPlazaScoreBoardBinding)bind(component, view, R.layout.fragment_plaza_score_board);
  }
}
