/*
 * Gives typed access to six views of popup_window_circle_home: bottomArrow and topArrow as
 * ImageViews, llContent as a LinearLayout, and tvNewComment, tvNewPost and tvRecommend as
 * TextViews. It also provides the static factories that inflate or bind the layout. A factory
 * without a component asks PatchProxy.proxy first, passing its arguments and the static
 * changeQuickRedirect, and returns the cast result if it reports isSupported. Otherwise it
 * forwards to the component overload with DataBindingUtil.getDefaultComponent(). That overload
 * hands R.layout.popup_window_circle_home to ViewDataBinding, which supplies the concrete subclass
 * and its six views.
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

public abstract class PopupWindowCircleHomeBinding extends ViewDataBinding {
  /**
   * Static hook copied into a local by every proxied factory and passed to PatchProxy.proxy.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  @NonNull
  public final ImageView bottomArrow;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final ImageView topArrow;

  @NonNull
  public final TextView tvNewComment;

  @NonNull
  public final TextView tvNewPost;

  @NonNull
  public final TextView tvRecommend;

  /**
   * Parameters follow the field order shown. bottomArrow and topArrow share a type, as do the
   * three TextViews, so passing them in the wrong order still compiles but exposes the wrong view
   * under each name.
   */
  public PopupWindowCircleHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bottomArrow, LinearLayout llContent, ImageView topArrow, TextView tvNewComment,
      TextView tvNewPost, TextView tvRecommend) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomArrow = bottomArrow;
    this.llContent = llContent;
    this.topArrow = topArrow;
    this.tvNewComment = tvNewComment;
    this.tvNewPost = tvNewPost;
    this.tvRecommend = tvRecommend;
  }

  @NonNull
  public static PopupWindowCircleHomeBinding inflate(@NonNull LayoutInflater inflater) {
    Class[] clsArr = {LayoutInflater.class};
    ChangeQuickRedirect changeQuickRedirect = PopupWindowCircleHomeBinding.changeQuickRedirect;
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31450, clsArr, PopupWindowCircleHomeBinding.class);
    // If the proxy does not supply a result, this inflates with the default component, no parent
    // and attachToRoot false.
    return patchProxyResult.isSupported ? (PopupWindowCircleHomeBinding) patchProxyResult.result : inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupWindowCircleHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Runs without the proxy check. The parent may be null, and attachToRoot true adds the
    // inflated layout to it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.popup_window_circle_home, root, attachToRoot, component);
  }

  @NonNull
  public static PopupWindowCircleHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    Class[] clsArr = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
    ChangeQuickRedirect changeQuickRedirect = PopupWindowCircleHomeBinding.changeQuickRedirect;
    // attachToRoot is placed in the argument array as a Byte of 1 or 0, while clsArr lists the
    // boolean primitive for that position.
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 31449, clsArr, PopupWindowCircleHomeBinding.class);
    return patchProxyResult.isSupported ? (PopupWindowCircleHomeBinding) patchProxyResult.result : inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PopupWindowCircleHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload with root null and attachToRoot false. The caller must
    // attach the returned root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.popup_window_circle_home, null, false, component);
  }

  public static PopupWindowCircleHomeBinding bind(@NonNull View view) {
    Class[] clsArr = {View.class};
    ChangeQuickRedirect changeQuickRedirect = PopupWindowCircleHomeBinding.changeQuickRedirect;
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31451, clsArr, PopupWindowCircleHomeBinding.class);
    // Wraps an already inflated view rather than creating a new one, again deferring first to a
    // supported proxy result.
    return patchProxyResult.isSupported ? (PopupWindowCircleHomeBinding) patchProxyResult.result : bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PopupWindowCircleHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes this layout's id along with the view. The cast expects the returned binding to belong
    // to this layout.
    return (PopupWindowCircleHomeBinding)bind(component, view, R.layout.popup_window_circle_home);
  }
}
