/*
 * Gives typed access to eight widgets of the fragment_circle_medal_home_layout layout: rank entry
 * widgets for families, groups and fans, a houses view with its rank widget, two square-medal
 * widgets and a square info widget. The static inflate and bind factories first offer each call to
 * a patch proxy. When the proxy declines, they fall back to DataBindingUtil's default component
 * and the component overloads. Those overloads inflate or bind the layout through ViewDataBinding.
 * The widget fields are final and set once in the constructor.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.medal.view.widget.FamilyRankGroupEntryWidget;
import com.netease.gl.compfeed.circle.medal.view.widget.HogwartsHousesRankWidget;
import com.netease.gl.compfeed.circle.medal.view.widget.MedalHomeSquareMedalWidget;
import com.netease.gl.compfeed.circle.medal.view.widget.MedalRankFansEntryWidget;
import com.netease.gl.compfeed.circle.medal.view.widget.MedalRankGroupEntryWidget;
import com.netease.gl.compfeed.circle.medal.view.widget.MedalSquareInfoWidget;
import com.netease.gl.compfeed.circle.view.GameCircleHarryPotterView;

public abstract class FragmentCircleMedalHomeLayoutBinding extends ViewDataBinding {
  /**
   * Redirect hook consulted by the three proxied factories, each of which reads it into a local
   * first.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final FamilyRankGroupEntryWidget familyRank;

  @NonNull
  public final MedalRankGroupEntryWidget groupRank;

  @NonNull
  public final GameCircleHarryPotterView hogwartsHouses;

  @NonNull
  public final HogwartsHousesRankWidget hogwartsHousesRank;

  /**
   * hogwartsMedals and medals share one widget type, so only their constructor position tells them
   * apart.
   */
  @NonNull
  public final MedalHomeSquareMedalWidget hogwartsMedals;

  @NonNull
  public final MedalHomeSquareMedalWidget medals;

  @NonNull
  public final MedalRankFansEntryWidget squareFansRank;

  @NonNull
  public final MedalSquareInfoWidget squareInfo;

  /**
   * The two MedalHomeSquareMedalWidget parameters come in the order hogwartsMedals, then medals;
   * swapping them at the call site would still compile and silently exchange the two widgets.
   */
  public FragmentCircleMedalHomeLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FamilyRankGroupEntryWidget familyRank,
      MedalRankGroupEntryWidget groupRank, GameCircleHarryPotterView hogwartsHouses,
      HogwartsHousesRankWidget hogwartsHousesRank, MedalHomeSquareMedalWidget hogwartsMedals,
      MedalHomeSquareMedalWidget medals, MedalRankFansEntryWidget squareFansRank,
      MedalSquareInfoWidget squareInfo) {
    // _localFieldCount is handed to ViewDataBinding, which sizes its observed-field tracking from
    // it.
    super(_bindingComponent, _root, _localFieldCount);
    this.familyRank = familyRank;
    this.groupRank = groupRank;
    this.hogwartsHouses = hogwartsHouses;
    this.hogwartsHousesRank = hogwartsHousesRank;
    this.hogwartsMedals = hogwartsMedals;
    this.medals = medals;
    this.squareFansRank = squareFansRank;
    this.squareInfo = squareInfo;
  }

  @NonNull
  public static FragmentCircleMedalHomeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    ChangeQuickRedirect changeQuickRedirect = FragmentCircleMedalHomeLayoutBinding.changeQuickRedirect;
    // The argument array, a null static target and the type arrays go to the proxy; a supported
    // result is cast and returned in place of inflating.
    PatchProxyResult patch = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 28613, new Class[]{LayoutInflater.class}, FragmentCircleMedalHomeLayoutBinding.class);
    return patch.isSupported?(FragmentCircleMedalHomeLayoutBinding)patch.result:inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCircleMedalHomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    ChangeQuickRedirect changeQuickRedirect = FragmentCircleMedalHomeLayoutBinding.changeQuickRedirect;
    // attachToRoot is boxed as Byte 1 or 0, while the declared type list keeps Boolean.TYPE;
    // attachToRoot=true travels as Byte 1.
    PatchProxyResult patch = PatchProxy.proxy(new Object[]{inflater,root,new Byte((byte)(attachToRoot?1:0))}, null, changeQuickRedirect, true, 28612, new Class[]{LayoutInflater.class,ViewGroup.class,Boolean.TYPE}, FragmentCircleMedalHomeLayoutBinding.class);
    return patch.isSupported?(FragmentCircleMedalHomeLayoutBinding)patch.result:inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCircleMedalHomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root is nullable. With attachToRoot false it only provides layout params, and the inflated
    // view is returned without a parent.
    return ViewDataBinding.<FragmentCircleMedalHomeLayoutBinding>inflateInternal(inflater, R.layout.fragment_circle_medal_home_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentCircleMedalHomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument form with a null root and attachToRoot false.
    return ViewDataBinding.<FragmentCircleMedalHomeLayoutBinding>inflateInternal(inflater, R.layout.fragment_circle_medal_home_layout, null, false, component);
  }

  public static FragmentCircleMedalHomeLayoutBinding bind(@NonNull View view) {
    ChangeQuickRedirect changeQuickRedirect = FragmentCircleMedalHomeLayoutBinding.changeQuickRedirect;
    // The view should be the root of an inflated medal home layout; the proxy gets the call first,
    // as in inflate.
    PatchProxyResult patch = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28614, new Class[]{View.class}, FragmentCircleMedalHomeLayoutBinding.class);
    return patch.isSupported?(FragmentCircleMedalHomeLayoutBinding)patch.result:bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCircleMedalHomeLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets ViewDataBinding pick the binding for view; the base-typed result is cast
    // down to this class.
    return (FragmentCircleMedalHomeLayoutBinding)bind(component, view, R.layout.fragment_circle_medal_home_layout);
  }
}
