/*
 * Declares the binding for the item_feed_detail_game_action layout. It holds final references to
 * two TextViews, a GameMergeLoading and a GameProgressBar, and offers static bind and inflate
 * entry points. Each entry point without a component first passes its arguments to Robust's
 * PatchProxy together with the static changeQuickRedirect. When the returned result is marked
 * isSupported, that result is returned. Otherwise the call falls through to a deprecated overload
 * with DataBindingUtil.getDefaultComponent(). The deprecated overloads pass the layout id to
 * ViewDataBinding, which builds the concrete instance, so each cast depends on that layout
 * resolving to this binding type.
 */
package com.netease.gl.modulebase.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.modulebase.R;
import com.netease.gl.service.base.widget.progress.GameMergeLoading;
import com.netease.gl.service.base.widget.progress.GameProgressBar;

public abstract class ItemFeedDetailGameActionBinding extends ViewDataBinding {
  /**
   * Shared patch hook read by every static entry point below. The default path runs whenever the
   * proxy result is not marked isSupported.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final TextView gameActionBtn;

  @NonNull
  public final TextView gameDetailBtn;

  @NonNull
  public final GameMergeLoading pgLoading;

  @NonNull
  public final GameProgressBar progressBar;

  /**
   * Called by the concrete subclass after it has located each view. The views are stored as given,
   * and _localFieldCount goes unchanged to ViewDataBinding.
   */
  public ItemFeedDetailGameActionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView gameActionBtn, TextView gameDetailBtn,
      GameMergeLoading pgLoading, GameProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gameActionBtn = gameActionBtn;
    this.gameDetailBtn = gameDetailBtn;
    this.pgLoading = pgLoading;
    this.progressBar = progressBar;
  }

  /**
   * Binds to a view that was already inflated from this layout. The patch check passes a null
   * receiver and true because the method is static.
   */
  public static ItemFeedDetailGameActionBinding bind(@NonNull View view) {
    ChangeQuickRedirect changeQuickRedirect = ItemFeedDetailGameActionBinding.changeQuickRedirect;
    Class[] clsArr = new Class[]{View.class};
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 80491, clsArr, ItemFeedDetailGameActionBinding.class);
    return proxy.isSupported ? (ItemFeedDetailGameActionBinding) proxy.result : bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and attachToRoot false, so the root gets no layout params from a
   * container.
   */
  @NonNull
  public static ItemFeedDetailGameActionBinding inflate(@NonNull LayoutInflater layoutInflater) {
    ChangeQuickRedirect changeQuickRedirect = ItemFeedDetailGameActionBinding.changeQuickRedirect;
    Class[] clsArr = new Class[]{LayoutInflater.class};
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, null, changeQuickRedirect, true, 80490, clsArr, ItemFeedDetailGameActionBinding.class);
    return proxy.isSupported ? (ItemFeedDetailGameActionBinding) proxy.result : inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * viewGroup supplies layout params for the inflated root and, when attachToRoot is true, becomes
   * its parent.
   */
  @NonNull
  public static ItemFeedDetailGameActionBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
    Byte valueOf = Byte.valueOf(attachToRoot ? (byte) 1 : (byte) 0);
    ChangeQuickRedirect changeQuickRedirect = ItemFeedDetailGameActionBinding.changeQuickRedirect;
    Class[] clsArr = new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, valueOf}, null, changeQuickRedirect, true, 80489, clsArr, ItemFeedDetailGameActionBinding.class);
    return proxy.isSupported ? (ItemFeedDetailGameActionBinding) proxy.result : inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFeedDetailGameActionBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding looks up the binding for this layout id and returns it. The cast assumes the
    // layout maps to this class.
    return (ItemFeedDetailGameActionBinding) ViewDataBinding.bind(component, view, R.layout.item_feed_detail_game_action);
  }

  @Deprecated
  @NonNull
  public static ItemFeedDetailGameActionBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
    // Same inflation path as the public three-argument overload once the patch check has fallen
    // through, but with an explicit component.
    return (ItemFeedDetailGameActionBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_feed_detail_game_action, viewGroup, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemFeedDetailGameActionBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
    // A null parent with attachToRoot false leaves the inflated view detached.
    return (ItemFeedDetailGameActionBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_feed_detail_game_action, null, false, component);
  }
}
