/*
 * Gives typed access to the four views of the item_dual_recommend_circle_group_v2 layout, an
 * ImageView and three TextViews, and offers static methods that inflate or bind that layout. Each
 * public entry point first passes its arguments to PatchProxy and returns the proxy's object when
 * isSupported is set. Otherwise it adds DataBindingUtil's default component and falls through to a
 * deprecated overload that takes an explicit component. Those overloads hand the layout id to
 * ViewDataBinding, which builds the concrete binding. The view fields are final, so the subclass
 * constructor sets them once.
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

public abstract class ItemDualRecommendCircleGroupV2Binding extends ViewDataBinding {
  /**
   * Read by every PatchProxy.proxy call in this class; all of those calls are static and pass null
   * as the target object.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ImageView ivGroupIcon;

  @NonNull
  public final TextView tvGroupFeed;

  @NonNull
  public final TextView tvGroupTitle;

  @NonNull
  public final TextView tvUnreadCount;

  /**
   * Receives views the subclass has already located; _localFieldCount is handed straight to
   * ViewDataBinding as the number of observable fields this binding tracks.
   */
  public ItemDualRecommendCircleGroupV2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivGroupIcon, TextView tvGroupFeed, TextView tvGroupTitle,
      TextView tvUnreadCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivGroupIcon = ivGroupIcon;
    this.tvGroupFeed = tvGroupFeed;
    this.tvGroupTitle = tvGroupTitle;
    this.tvUnreadCount = tvUnreadCount;
  }

  @NonNull
  public static ItemDualRecommendCircleGroupV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is boxed as a Byte, 1 for true and 0 for false, so it fits the Object[]
    // argument array, while the Class[] array still names boolean as the declared type.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 30005, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemDualRecommendCircleGroupV2Binding.class);
    if (result.isSupported) {
      return (ItemDualRecommendCircleGroupV2Binding)result.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemDualRecommendCircleGroupV2Binding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 30006, new Class[]{LayoutInflater.class}, ItemDualRecommendCircleGroupV2Binding.class);
    if (result.isSupported) {
      return (ItemDualRecommendCircleGroupV2Binding)result.result;
    }
    // No parent is known on this path, so the overload below inflates the view detached, with a
    // null root and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDualRecommendCircleGroupV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout under root, attaches it only when attachToRoot is true, and returns the
    // binding that was created for the new view tree.
    return ViewDataBinding.<ItemDualRecommendCircleGroupV2Binding>inflateInternal(inflater, R.layout.item_dual_recommend_circle_group_v2, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemDualRecommendCircleGroupV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemDualRecommendCircleGroupV2Binding>inflateInternal(inflater, R.layout.item_dual_recommend_circle_group_v2, null, false, component);
  }

  public static ItemDualRecommendCircleGroupV2Binding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30007, new Class[]{View.class}, ItemDualRecommendCircleGroupV2Binding.class);
    if (result.isSupported) {
      return (ItemDualRecommendCircleGroupV2Binding)result.result;
    }
    // Binds a view that was already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDualRecommendCircleGroupV2Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding class to build for the given view.
    return (ItemDualRecommendCircleGroupV2Binding)bind(component, view, R.layout.item_dual_recommend_circle_group_v2);
  }
}
