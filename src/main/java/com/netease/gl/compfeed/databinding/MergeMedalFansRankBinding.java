/*
 * Binds the merge_medal_fans_rank layout to typed view references: two MedalRankItem rows and two
 * TextViews, each held in a final field that the constructor sets once. The inflate and bind
 * factories resolve a binding component and end in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with this layout id. Only the three undeprecated factories first offer the
 * call to PatchProxy, which can return its own result instead. MergeMedalFansRankBindingImpl
 * creates instances, passing in the views it found in the inflated tree.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

public abstract class MergeMedalFansRankBinding extends androidx.databinding.ViewDataBinding {
  /**
   * Static hook passed to every PatchProxy.proxy call in this class; a method body is replaced
   * only when the returned result reports isSupported.
   */
  public static  com.meituan.robust.ChangeQuickRedirect changeQuickRedirect;
  @androidx.annotation.NonNull
  public final com.netease.gl.compfeed.circle.medal.view.widget.MedalRankItem rankItemIronFans;

  @androidx.annotation.NonNull
  public final com.netease.gl.compfeed.circle.medal.view.widget.MedalRankItem rankItemSuperFans;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvTitle;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvToDescription;

  /**
   * Gives ViewDataBinding the component, the root view and the number of observed local fields,
   * then stores the four views; the Impl passes 0 for that number and views already cast from its
   * bindings array.
   */
  public MergeMedalFansRankBinding(Object _bindingComponent, View _root,
      int _localFieldCount, com.netease.gl.compfeed.circle.medal.view.widget.MedalRankItem rankItemIronFans,
       com.netease.gl.compfeed.circle.medal.view.widget.MedalRankItem rankItemSuperFans,
      android.widget.TextView tvTitle, android.widget.TextView tvToDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rankItemIronFans = rankItemIronFans;
    this.rankItemSuperFans = rankItemSuperFans;
    this.tvTitle = tvTitle;
    this.tvToDescription = tvToDescription;
  }

  @androidx.annotation.NonNull
  public static MergeMedalFansRankBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    // The call is offered to PatchProxy as a static call (null target, true flag) with its
    // argument and parameter types; a supported result is returned without inflating anything.
    com.meituan.robust.PatchProxyResult result = com.meituan.robust.PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31330, new Class[]{android.view.LayoutInflater.class}, com.netease.gl.compfeed.databinding.MergeMedalFansRankBinding.class);
    if (result.isSupported) {
      return (com.netease.gl.compfeed.databinding.MergeMedalFansRankBinding) result.result;
    }

    // Delegates to the deprecated two-argument form with DataBindingUtil's default component,
    // which inflates with a null parent and attachToRoot false.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static MergeMedalFansRankBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // attachToRoot travels in the argument array as a Byte of 1 or 0, while the Class array still
    // declares boolean.class for it.
    com.meituan.robust.PatchProxyResult result = com.meituan.robust.PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 31329, new Class[]{android.view.LayoutInflater.class, android.view.ViewGroup.class, boolean.class}, com.netease.gl.compfeed.databinding.MergeMedalFansRankBinding.class);
    if (result.isSupported) {
      return (com.netease.gl.compfeed.databinding.MergeMedalFansRankBinding) result.result;
    }

    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  @Deprecated
  public static MergeMedalFansRankBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot,
      @androidx.annotation.Nullable java.lang.Object component) {
    // Inflation goes through ViewDataBinding.inflateInternal with layout merge_medal_fans_rank;
    // root and attachToRoot are passed on unchanged.
    return androidx.databinding.ViewDataBinding.<MergeMedalFansRankBinding>inflateInternal(inflater, com.netease.gl.compfeed.R.layout.merge_medal_fans_rank, root, attachToRoot, component);
  }

  @androidx.annotation.NonNull
  @Deprecated
  public static MergeMedalFansRankBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable java.lang.Object component) {
    // Same path as the four-argument form, with root fixed at null and attachToRoot at false.
    return androidx.databinding.ViewDataBinding.<MergeMedalFansRankBinding>inflateInternal(inflater, com.netease.gl.compfeed.R.layout.merge_medal_fans_rank, null, false, component);
  }

  public static MergeMedalFansRankBinding bind(@androidx.annotation.NonNull android.view.View view) {
    // Attaches a binding to a view that already holds this layout instead of inflating a new one;
    // a supported patch result short-circuits it as in inflate.
    com.meituan.robust.PatchProxyResult result = com.meituan.robust.PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31331, new Class[]{android.view.View.class}, com.netease.gl.compfeed.databinding.MergeMedalFansRankBinding.class);
    if (result.isSupported) {
      return (com.netease.gl.compfeed.databinding.MergeMedalFansRankBinding) result.result;
    }

    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static MergeMedalFansRankBinding bind(@androidx.annotation.NonNull android.view.View view,
      @androidx.annotation.Nullable java.lang.Object component) {
    // The base bind resolves the binding for merge_medal_fans_rank; the cast relies on the view
    // having been inflated from that layout.
    return (MergeMedalFansRankBinding)bind(component, view, com.netease.gl.compfeed.R.layout.merge_medal_fans_rank);
  }
}
