/*
 * Holds the views of the layout_comic_search_guess layout: three guess cards, each a whole
 * ItemComicSearchGuessBinding, plus an ImageView and a title TextView. It also offers static ways
 * to create or attach the binding. The non-deprecated factories first let a Robust patch, reached
 * through the shared changeQuickRedirect field, take over the call. Otherwise they fall through to
 * deprecated overloads that use DataBindingUtil's default component. Those overloads inflate the
 * layout resource or bind an existing view.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class LayoutComicSearchGuessBinding extends ViewDataBinding {
  // Robust hot-patch hook; a loaded patch may take over the static factories
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Each card is a nested binding, so its views are reached through that binding's own fields
   * rather than directly from this one.
   */
  @NonNull
  public final ItemComicSearchGuessBinding card1;

  @NonNull
  public final ItemComicSearchGuessBinding card2;

  @NonNull
  public final ItemComicSearchGuessBinding card3;

  /**
   * Typed as ImageView, so TextView methods are not available on tvChange.
   */
  @NonNull
  public final ImageView tvChange;

  @NonNull
  public final TextView tvGuessTitle;

  /**
   * The concrete subclass supplies the three card bindings and two views; all fields are final
   * once set.
   */
  public LayoutComicSearchGuessBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ItemComicSearchGuessBinding card1, ItemComicSearchGuessBinding card2,
      ItemComicSearchGuessBinding card3, ImageView tvChange, TextView tvGuessTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.card1 = card1;
    this.card2 = card2;
    this.card3 = card3;
    this.tvChange = tvChange;
    this.tvGuessTitle = tvGuessTitle;
  }

  @NonNull
  public static LayoutComicSearchGuessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    ChangeQuickRedirect changeQuickRedirect = LayoutComicSearchGuessBinding.changeQuickRedirect;
    // attachToRoot is boxed as a Byte of 1 or 0 for the proxy's Object[] arguments, while the
    // Class[] still names boolean.class.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte((byte)(attachToRoot ? 1 : 0))}, null, changeQuickRedirect, true, 31076, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, LayoutComicSearchGuessBinding.class);
    // A supported patch result is cast and returned; otherwise the four-argument overload inflates
    // with the default component.
    return result.isSupported ? (LayoutComicSearchGuessBinding)result.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutComicSearchGuessBinding inflate(@NonNull LayoutInflater inflater) {
    ChangeQuickRedirect changeQuickRedirect = LayoutComicSearchGuessBinding.changeQuickRedirect;
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31077, new Class[]{LayoutInflater.class}, LayoutComicSearchGuessBinding.class);
    // Inflates with no parent and attachToRoot false, leaving the caller to attach the root view.
    return result.isSupported ? (LayoutComicSearchGuessBinding)result.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutComicSearchGuessBinding bind(@NonNull View view) {
    ChangeQuickRedirect changeQuickRedirect = LayoutComicSearchGuessBinding.changeQuickRedirect;
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31078, new Class[]{View.class}, LayoutComicSearchGuessBinding.class);
    // Works on a view already inflated from this layout; nothing is inflated on this path.
    return result.isSupported ? (LayoutComicSearchGuessBinding)result.result : bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutComicSearchGuessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout resource and returns the binding for its root, cast to
    // this type; attachToRoot true also adds the root to root.
    return ViewDataBinding.<LayoutComicSearchGuessBinding>inflateInternal(inflater, R.layout.layout_comic_search_guess, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutComicSearchGuessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the overload above with a null parent and attachToRoot false.
    return ViewDataBinding.<LayoutComicSearchGuessBinding>inflateInternal(inflater, R.layout.layout_comic_search_guess, null, false, component);
  }

  @Deprecated
  public static LayoutComicSearchGuessBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the matching binding class; the cast assumes the view came from this
    // layout.
    return (LayoutComicSearchGuessBinding)bind(component, view, R.layout.layout_comic_search_guess);
  }
}
