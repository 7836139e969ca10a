/*
 * Declares the typed view references for the feed item widget layout and the static entry points
 * that produce them, either by inflating that layout or by attaching to a view already inflated
 * from it. Each public entry first asks PatchProxy whether a redirect handles the call, and if so
 * returns that result cast to this type. Otherwise it fills in the default DataBindingComponent
 * and delegates to a deprecated overload, which passes the layout id to ViewDataBinding. The
 * constructor only stores the seven views handed to it by a concrete subclass.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.netease.gl.service.base.roundedimageview.RoundedImageView;

public abstract class ViewPostFeedItemWidgetBinding extends ViewDataBinding {
  public static ChangeQuickRedirect changeQuickRedirect;
  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final RoundedImageView ivWidgetIcon;

  @NonNull
  public final LinearLayout layoutWidgetInfo;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWidgetTitle;

  /**
   * Called by a subclass after it has located each view. The parameter order fixes which view
   * lands in which field, so it must match the subclass's argument order.
   */
  public ViewPostFeedItemWidgetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivArrow, ImageView ivClose, ImageView ivIcon, RoundedImageView ivWidgetIcon,
      LinearLayout layoutWidgetInfo, TextView tvTitle, TextView tvWidgetTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivArrow = ivArrow;
    this.ivClose = ivClose;
    this.ivIcon = ivIcon;
    this.ivWidgetIcon = ivWidgetIcon;
    this.layoutWidgetInfo = layoutWidgetInfo;
    this.tvTitle = tvTitle;
    this.tvWidgetTitle = tvWidgetTitle;
  }

  @NonNull
  public static ViewPostFeedItemWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // The arguments are boxed into an Object array alongside their Class types so PatchProxy can
    // match the signature. A supported result is returned instead of running the normal path.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31698, new Class[]{LayoutInflater.class}, ViewPostFeedItemWidgetBinding.class);
    if (result.isSupported) {
      return (ViewPostFeedItemWidgetBinding)result.result;
    } else {

      return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
  }

  @NonNull
  public static ViewPostFeedItemWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean is carried as a Byte, 1 for true and 0 for false, because the argument array
    // only holds objects.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 31697, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ViewPostFeedItemWidgetBinding.class);
    if (result.isSupported) {
      return (ViewPostFeedItemWidgetBinding)result.result;
    } else {

      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
  }

  @Deprecated
  @NonNull
  public static ViewPostFeedItemWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation ends in inflateInternal with this layout id, whichever overload the caller starts
    // from, unless a redirect answers first.
    return ViewDataBinding.<ViewPostFeedItemWidgetBinding>inflateInternal(inflater, R.layout.view_post_feed_item_widget, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewPostFeedItemWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument form with a null parent and attachToRoot false, so the
    // returned root is left unattached.
    return ViewDataBinding.<ViewPostFeedItemWidgetBinding>inflateInternal(inflater, R.layout.view_post_feed_item_widget, null, false, component);
  }

  public static ViewPostFeedItemWidgetBinding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31699, new Class[]{View.class}, ViewPostFeedItemWidgetBinding.class);
    if (result.isSupported) {
      return (ViewPostFeedItemWidgetBinding)result.result;
    } else {

      // Wraps a view that already exists instead of inflating a new one.
      return bind(view, DataBindingUtil.getDefaultComponent());
    }
  }

  @Deprecated
  public static ViewPostFeedItemWidgetBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base class which binding to build for the view, and the cast relies
    // on the view having been inflated from this layout.
    return (ViewPostFeedItemWidgetBinding)bind(component, view, R.layout.view_post_feed_item_widget);
  }
}
