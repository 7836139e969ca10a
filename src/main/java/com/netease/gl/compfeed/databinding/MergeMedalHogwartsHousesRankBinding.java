/*
 * Binds the merge_medal_hogwarts_houses_rank layout to a LinearLayout container and two TextViews,
 * all stored once in final fields by the constructor. Inflation always goes through
 * ViewDataBinding.inflateInternal with this layout id, and binding an existing view goes through
 * ViewDataBinding.bind. The undeprecated overloads first pass the call to PatchProxy and return
 * its result whenever isSupported is true. Otherwise they supply DataBindingUtil's default
 * component to the deprecated overloads. MergeMedalHogwartsHousesRankBindingImpl builds instances,
 * taking the views from its mapped bindings array.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

public abstract class MergeMedalHogwartsHousesRankBinding extends androidx.databinding.ViewDataBinding {
  /**
   * Static hook read by each PatchProxy.proxy call in this class; a method body is bypassed only
   * for results that report isSupported.
   */
  public static  com.meituan.robust.ChangeQuickRedirect changeQuickRedirect;
  @androidx.annotation.NonNull
  public final android.widget.LinearLayout layoutRank;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvTitle;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvToDescription;

  /**
   * The root view and local field count go to ViewDataBinding before the three views are stored;
   * the Impl always passes 0 for the count.
   */
  public MergeMedalHogwartsHousesRankBinding(Object _bindingComponent, View _root,
      int _localFieldCount, android.widget.LinearLayout layoutRank, android.widget.TextView tvTitle,
       android.widget.TextView tvToDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutRank = layoutRank;
    this.tvTitle = tvTitle;
    this.tvToDescription = tvToDescription;
  }

  @androidx.annotation.NonNull
  public static MergeMedalHogwartsHousesRankBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    // The inflater is offered to PatchProxy as a static call; a supported result is cast to this
    // type and returned.
    com.meituan.robust.PatchProxyResult result = com.meituan.robust.PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31338, new Class[]{android.view.LayoutInflater.class}, com.netease.gl.compfeed.databinding.MergeMedalHogwartsHousesRankBinding.class);
    if (result.isSupported) {
      return (com.netease.gl.compfeed.databinding.MergeMedalHogwartsHousesRankBinding) result.result;
    }

    // Without a patch, this inflates with the default component, no parent and attachToRoot false.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static MergeMedalHogwartsHousesRankBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // attachToRoot becomes a Byte 1 or 0 in the argument array, while boolean.class stays in the
    // declared types.
    com.meituan.robust.PatchProxyResult result = com.meituan.robust.PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 31337, new Class[]{android.view.LayoutInflater.class, android.view.ViewGroup.class, boolean.class}, com.netease.gl.compfeed.databinding.MergeMedalHogwartsHousesRankBinding.class);
    if (result.isSupported) {
      return (com.netease.gl.compfeed.databinding.MergeMedalHogwartsHousesRankBinding) result.result;
    }

    // Reached only when no patch claimed the call; the four-argument form does the inflating.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  @Deprecated
  public static MergeMedalHogwartsHousesRankBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot,
      @androidx.annotation.Nullable java.lang.Object component) {
    // Inflates merge_medal_hogwarts_houses_rank; root and attachToRoot go to inflateInternal as
    // given.
    return androidx.databinding.ViewDataBinding.<MergeMedalHogwartsHousesRankBinding>inflateInternal(inflater, com.netease.gl.compfeed.R.layout.merge_medal_hogwarts_houses_rank, root, attachToRoot, component);
  }

  @androidx.annotation.NonNull
  @Deprecated
  public static MergeMedalHogwartsHousesRankBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable java.lang.Object component) {
    // Shortcut for the four-argument form with root null and attachToRoot false.
    return androidx.databinding.ViewDataBinding.<MergeMedalHogwartsHousesRankBinding>inflateInternal(inflater, com.netease.gl.compfeed.R.layout.merge_medal_hogwarts_houses_rank, null, false, component);
  }

  public static MergeMedalHogwartsHousesRankBinding bind(@androidx.annotation.NonNull android.view.View view) {
    // Binds to a view already inflated from this layout; like inflate, a supported patch result
    // returns first.
    com.meituan.robust.PatchProxyResult result = com.meituan.robust.PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31339, new Class[]{android.view.View.class}, com.netease.gl.compfeed.databinding.MergeMedalHogwartsHousesRankBinding.class);
    if (result.isSupported) {
      return (com.netease.gl.compfeed.databinding.MergeMedalHogwartsHousesRankBinding) result.result;
    }

    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static MergeMedalHogwartsHousesRankBinding bind(@androidx.annotation.NonNull android.view.View view,
      @androidx.annotation.Nullable java.lang.Object component) {
    // The cast is valid only when the view came from merge_medal_hogwarts_houses_rank, the layout
    // id passed here.
    return (MergeMedalHogwartsHousesRankBinding)bind(component, view, com.netease.gl.compfeed.R.layout.merge_medal_hogwarts_houses_rank);
  }
}
