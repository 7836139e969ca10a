/*
 * Binds the merge_medal_group_rank layout to one MedalRankItem and one title TextView, both final
 * fields fixed at construction. Each inflate variant ends in ViewDataBinding.inflateInternal with
 * this layout id, and each bind variant ends in ViewDataBinding.bind. The undeprecated overloads
 * first offer the call to PatchProxy and return its result whenever it reports isSupported. The
 * undeprecated overloads also fill in DataBindingUtil's default component before delegating.
 * MergeMedalGroupRankBindingImpl supplies the two views after mapping them from the inflated tree.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

public abstract class MergeMedalGroupRankBinding extends androidx.databinding.ViewDataBinding {
  /**
   * Static hook shared by every PatchProxy.proxy call in this class; a method's own code is
   * skipped only when the proxy result reports isSupported.
   */
  public static  com.meituan.robust.ChangeQuickRedirect changeQuickRedirect;
  @androidx.annotation.NonNull
  public final com.netease.gl.compfeed.circle.medal.view.widget.MedalRankItem rankItem;

  @androidx.annotation.NonNull
  public final android.widget.TextView tvTitle;

  /**
   * The local field count goes to ViewDataBinding unchanged; the Impl passes 0 because nothing in
   * this layout is observed.
   */
  public MergeMedalGroupRankBinding(Object _bindingComponent, View _root,
      int _localFieldCount, com.netease.gl.compfeed.circle.medal.view.widget.MedalRankItem rankItem,
      android.widget.TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rankItem = rankItem;
    this.tvTitle = tvTitle;
  }

  @androidx.annotation.NonNull
  public static MergeMedalGroupRankBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
    // Proxied as a static call with the inflater as its only argument; a supported result replaces
    // the inflation.
    com.meituan.robust.PatchProxyResult result = com.meituan.robust.PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31334, new Class[]{android.view.LayoutInflater.class}, com.netease.gl.compfeed.databinding.MergeMedalGroupRankBinding.class);
    if (result.isSupported) {
      return (com.netease.gl.compfeed.databinding.MergeMedalGroupRankBinding) result.result;
    }

    // Without a patch, delegates with the default component to the overload that inflates with no
    // parent and no attaching.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static MergeMedalGroupRankBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // The boolean is boxed as Byte 1 or 0 for the argument array, but boolean.class is listed in
    // the type array.
    com.meituan.robust.PatchProxyResult result = com.meituan.robust.PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 31333, new Class[]{android.view.LayoutInflater.class, android.view.ViewGroup.class, boolean.class}, com.netease.gl.compfeed.databinding.MergeMedalGroupRankBinding.class);
    if (result.isSupported) {
      return (com.netease.gl.compfeed.databinding.MergeMedalGroupRankBinding) result.result;
    }

    // A supported result returns before the default component is fetched; otherwise the
    // four-argument form does the inflating.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  @Deprecated
  public static MergeMedalGroupRankBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot,
      @androidx.annotation.Nullable java.lang.Object component) {
    // Inflates merge_medal_group_rank through ViewDataBinding.inflateInternal, passing root and
    // attachToRoot straight through.
    return androidx.databinding.ViewDataBinding.<MergeMedalGroupRankBinding>inflateInternal(inflater, com.netease.gl.compfeed.R.layout.merge_medal_group_rank, root, attachToRoot, component);
  }

  @androidx.annotation.NonNull
  @Deprecated
  public static MergeMedalGroupRankBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
      @androidx.annotation.Nullable java.lang.Object component) {
    // Equivalent to the four-argument form with a null root and attachToRoot false.
    return androidx.databinding.ViewDataBinding.<MergeMedalGroupRankBinding>inflateInternal(inflater, com.netease.gl.compfeed.R.layout.merge_medal_group_rank, null, false, component);
  }

  /**
   * Creates the binding for a view that was already inflated from this layout instead of inflating
   * a new tree.
   */
  public static MergeMedalGroupRankBinding bind(@androidx.annotation.NonNull android.view.View view) {
    com.meituan.robust.PatchProxyResult result = com.meituan.robust.PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31335, new Class[]{android.view.View.class}, com.netease.gl.compfeed.databinding.MergeMedalGroupRankBinding.class);
    if (result.isSupported) {
      return (com.netease.gl.compfeed.databinding.MergeMedalGroupRankBinding) result.result;
    }

    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static MergeMedalGroupRankBinding bind(@androidx.annotation.NonNull android.view.View view,
      @androidx.annotation.Nullable java.lang.Object component) {
    // The cast holds only if the view came from merge_medal_group_rank, the layout id passed to
    // the base bind.
    return (MergeMedalGroupRankBinding)bind(component, view, com.netease.gl.compfeed.R.layout.merge_medal_group_rank);
  }
}
