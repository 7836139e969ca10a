/*
 * Typed binding base for the view_game_task_banner layout. It holds the loop pager, the gradient
 * view and the indicator that a concrete subclass pulls from the inflated views. Each
 * non-deprecated bind or inflate entry point first offers the call to PatchProxy and returns the
 * patch's result when isSupported is set. Otherwise it supplies DataBindingUtil's default
 * component and delegates to a deprecated overload. That overload calls the library's bind or
 * inflateInternal with this layout's id and casts the result to this type.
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

/**
 * Data binding class for the view_game_task_banner layout.
 */
abstract public class ViewGameTaskBannerBinding extends androidx.databinding.ViewDataBinding {
   public static ChangeQuickRedirect changeQuickRedirect;

  public static ViewGameTaskBannerBinding bind(@NonNull View view) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31595, new Class[]{View.class}, ViewGameTaskBannerBinding.class);
      if (result.isSupported) {
        return (ViewGameTaskBannerBinding) result.result;
      }
      // Reached only when no patch handled the call; the default component stands in for an
      // explicit one.
      return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewGameTaskBannerBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The library builds the concrete binding from the view and this layout id. The cast holds
    // because that id selects this layout's binding class.
    return (ViewGameTaskBannerBinding) bind(bindingComponent, view, R.layout.view_game_task_banner);
  }

  @NonNull
  public static ViewGameTaskBannerBinding inflate(@NonNull LayoutInflater inflater) {
      PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31594, new Class[]{LayoutInflater.class}, ViewGameTaskBannerBinding.class);
      if (result.isSupported) {
        return (ViewGameTaskBannerBinding) result.result;
      }
    // Same as inflating with no parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewGameTaskBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    // the boolean argument is handed to the patch dispatcher boxed as a Byte
    Byte attachToRootByte = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachToRootByte}, null, changeQuickRedirect, true, 31593, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ViewGameTaskBannerBinding.class);
    if (result.isSupported) {
      return (ViewGameTaskBannerBinding) result.result;
    }
    // As with LayoutInflater, root supplies layout params for the inflated view, and attachToRoot
    // true also adds the view to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewGameTaskBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The layout id fixes which binding class inflateInternal creates; the cast depends on that
    // match.
    return (ViewGameTaskBannerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_game_task_banner, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ViewGameTaskBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // With a null parent, the inflated root gets no layout params from a container and is not
    // attached anywhere.
    return (ViewGameTaskBannerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_game_task_banner, null, false, bindingComponent);
  }

  public ViewGameTaskBannerBinding(Object _bindingComponent, View _root, int _localFieldCount
      , com.netease.gl.service.base.ui.widget.viewpager.LoopViewPager bannerViewPager
      , View gradientView
      , com.netease.gl.service.base.ui.widget.customview.GameToolsIndicatorView indicatorView
  ) {
    // _localFieldCount sets how many observable slots the base class tracks; the subclass passes
    // 0.
    super(_bindingComponent, _root, _localFieldCount);
    // Views are stored exactly as given; lookup and casting happen in the subclass constructor.
    this.bannerViewPager = bannerViewPager;
    this.gradientView = gradientView;
    this.indicatorView = indicatorView;
  }
  @NonNull
  public final com.netease.gl.service.base.ui.widget.viewpager.LoopViewPager bannerViewPager;
  @NonNull
  public final View gradientView;
  @NonNull
  public final com.netease.gl.service.base.ui.widget.customview.GameToolsIndicatorView indicatorView;
}
