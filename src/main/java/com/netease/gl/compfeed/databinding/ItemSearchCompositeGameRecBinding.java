/*
 * Holds typed references to ten views of the item_search_composite_game_rec layout, and provides
 * static entry points that inflate that layout or bind an existing view to it. Each public entry
 * point first calls PatchProxy.proxy. When that call reports isSupported, its result is returned
 * instead. Otherwise the call falls through to a deprecated overload, which goes to
 * ViewDataBinding with DataBindingUtil's default component. The subclass looks up the views and
 * hands them to the constructor here, and the final fields fix them for the life of the binding.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.search.view.SearchGameRecView;
import com.netease.gl.service.base.widget.RoundClipFrameLayout;

public abstract class ItemSearchCompositeGameRecBinding extends ViewDataBinding {
  /**
   * Every PatchProxy.proxy call in this class passes this static field as the redirect to consult
   * before the normal body runs.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final SearchGameRecView gameRecView;

  @NonNull
  public final SearchGameRecView gameRecView2;

  @NonNull
  public final SearchGameRecView gameRecView3;

  @NonNull
  public final ImageView ivBanner;

  @NonNull
  public final RoundClipFrameLayout layoutBanner;

  @NonNull
  public final HorizontalScrollView layoutTools;

  @NonNull
  public final LinearLayout llMoreGames;

  @NonNull
  public final LinearLayout llToolsInner;

  @NonNull
  public final TextView tvBannerTitle;

  @NonNull
  public final TextView tvToolsTitle;

  /**
   * The subclass supplies the views in this exact parameter order. The three SearchGameRecView
   * slots share a type, so swapping two of those arguments would still compile but would bind the
   * wrong view to a field.
   */
  public ItemSearchCompositeGameRecBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SearchGameRecView gameRecView, SearchGameRecView gameRecView2,
      SearchGameRecView gameRecView3, ImageView ivBanner, RoundClipFrameLayout layoutBanner,
      HorizontalScrollView layoutTools, LinearLayout llMoreGames, LinearLayout llToolsInner,
      TextView tvBannerTitle, TextView tvToolsTitle) {
    // The subclass passes 0 for _localFieldCount, so this binding tracks no observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.gameRecView = gameRecView;
    this.gameRecView2 = gameRecView2;
    this.gameRecView3 = gameRecView3;
    this.ivBanner = ivBanner;
    this.layoutBanner = layoutBanner;
    this.layoutTools = layoutTools;
    this.llMoreGames = llMoreGames;
    this.llToolsInner = llToolsInner;
    this.tvBannerTitle = tvBannerTitle;
    this.tvToolsTitle = tvToolsTitle;
  }

  @NonNull
  public static ItemSearchCompositeGameRecBinding inflate(@NonNull LayoutInflater inflater) {
    // Robust hot-fix dispatch
    PatchProxyResult result = PatchProxy.proxy(new Object[]{ inflater }, null, changeQuickRedirect, true, 30571, new Class[]{ LayoutInflater.class }, ItemSearchCompositeGameRecBinding.class);
    // When the proxy handles the call, its result is cast and returned, and the default inflate
    // path never runs.
    if (result.isSupported) {
      return (ItemSearchCompositeGameRecBinding) result.result;
    }
    // The component overload inflates with a null parent and attachToRoot false, so the returned
    // binding's root view is not attached to any view group.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSearchCompositeGameRecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The argument array holds only objects, so attachToRoot is boxed as a Byte (1 for true, 0 for
    // false), while the Class array still describes it as boolean.class.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{ inflater, root, new Byte((byte) (attachToRoot ? 1 : 0)) }, null, changeQuickRedirect, true, 30570, new Class[]{ LayoutInflater.class, ViewGroup.class, boolean.class }, ItemSearchCompositeGameRecBinding.class);
    if (result.isSupported) {
      return (ItemSearchCompositeGameRecBinding) result.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSearchCompositeGameRecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike the public overloads, this one calls inflateInternal directly with no PatchProxy
    // check, passing the caller's root and attachToRoot unchanged.
    return ViewDataBinding.<ItemSearchCompositeGameRecBinding>inflateInternal(inflater, R.layout.item_search_composite_game_rec, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemSearchCompositeGameRecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSearchCompositeGameRecBinding>inflateInternal(inflater, R.layout.item_search_composite_game_rec, null, false, component);
  }

  public static ItemSearchCompositeGameRecBinding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{ view }, null, changeQuickRedirect, true, 30572, new Class[]{ View.class }, ItemSearchCompositeGameRecBinding.class);
    if (result.isSupported) {
      return (ItemSearchCompositeGameRecBinding) result.result;
    }
    // The component overload casts whatever ViewDataBinding.bind returns to this type, so the view
    // must come from item_search_composite_game_rec or the cast fails.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSearchCompositeGameRecBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemSearchCompositeGameRecBinding)bind(component, view, R.layout.item_search_composite_game_rec);
  }
}
