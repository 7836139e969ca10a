/*
 * Exposes the five views of the medal item layout as public final fields and offers static bind
 * and inflate entry points that return a concrete binding for that layout. Every entry point ends
 * in ViewDataBinding.bind or inflateInternal with R.layout.circle_main_item_medal_layout. Before
 * that, the non-deprecated overloads give an installed patch redirect the chance to return the
 * binding instead, and then fill in the default binding component. Subclasses hand the located
 * views to the constructor, which stores them after the base class has recorded the root and the
 * local field count.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public abstract class CircleMainItemMedalLayoutBinding extends ViewDataBinding {
  /**
   * Patch redirect consulted by the non-deprecated static entry points below; while no patch
   * installs one, the proxy reports unsupported and the normal path runs.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  @NonNull
  public final View redDot;

  @NonNull
  public final RelativeLayout rlIcon;

  @NonNull
  public final View wearTag;

  /**
   * Callers pass views already found in the inflated hierarchy; the fields are annotated non-null,
   * but nothing here checks that.
   */
  public CircleMainItemMedalLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView icon, TextView name, View redDot, RelativeLayout rlIcon,
      View wearTag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.name = name;
    this.redDot = redDot;
    this.rlIcon = rlIcon;
    this.wearTag = wearTag;
  }

  public static CircleMainItemMedalLayoutBinding bind(@NonNull View view) {
    // The argument array and the class array describe this call to the patch redirect; if a patch
    // claims it, its result is cast and returned and the default component is never looked up.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 28265, new Class[]{View.class}, CircleMainItemMedalLayoutBinding.class);
    if (result.isSupported) {
      return (CircleMainItemMedalLayoutBinding)result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CircleMainItemMedalLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Hands the already inflated view to the data binding runtime with this layout id, which
    // builds the concrete subclass for it.
    return (CircleMainItemMedalLayoutBinding)ViewDataBinding.<CircleMainItemMedalLayoutBinding>bind(component, view, R.layout.circle_main_item_medal_layout);
  }

  @NonNull
  public static CircleMainItemMedalLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 28264, new Class[]{LayoutInflater.class}, CircleMainItemMedalLayoutBinding.class);
    if (result.isSupported) {
      return (CircleMainItemMedalLayoutBinding)result.result;
    }
    // Falls back to the default component; no parent is passed on, so the inflated view comes back
    // detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CircleMainItemMedalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot is boxed as a Byte holding 1 or 0 so it fits the Object argument array, while
    // the class array still declares boolean.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte((byte)(attachToRoot ? 1 : 0))}, null, changeQuickRedirect, true, 28263, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, CircleMainItemMedalLayoutBinding.class);
    if (result.isSupported) {
      return (CircleMainItemMedalLayoutBinding)result.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CircleMainItemMedalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout is added to root only when attachToRoot is true; with false, root can still
    // supply layout parameters, and null is allowed.
    return ViewDataBinding.<CircleMainItemMedalLayoutBinding>inflateInternal(inflater, R.layout.circle_main_item_medal_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CircleMainItemMedalLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with root null and attachToRoot false.
    return ViewDataBinding.<CircleMainItemMedalLayoutBinding>inflateInternal(inflater, R.layout.circle_main_item_medal_layout, null, false, component);
  }
}
