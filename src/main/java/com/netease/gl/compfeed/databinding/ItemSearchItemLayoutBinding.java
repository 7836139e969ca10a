/*
 * Binds the search item layout. An abstract binding keeps final references to six views: a divider
 * View, a ConstraintLayout, a RoundedImageView, an AppCompatTextView and two TextViews. Static
 * factories inflate the layout or wrap an existing view. The public factories offer each call to
 * the Robust PatchProxy first and return its result when the proxy reports the call as supported.
 * Otherwise they pass DataBindingUtil's default component to deprecated overloads, which call
 * ViewDataBinding with this layout's resource id.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;

public abstract class ItemSearchItemLayoutBinding extends ViewDataBinding {
  // Robust hot-fix redirect; a patch may replace the static factories below.
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Parameters follow alphabetical field order, which differs from the slot order the subclass
   * builds, so a subclass must pass each view in the matching position.
   */
  public ItemSearchItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, ConstraintLayout llText, RoundedImageView topicIcon,
      AppCompatTextView topicIconTip, TextView topicInfo, TextView topicName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.llText = llText;
    this.topicIcon = topicIcon;
    this.topicIconTip = topicIconTip;
    this.topicInfo = topicInfo;
    this.topicName = topicName;
  }

  public final @NonNull View divider;

  public final @NonNull ConstraintLayout llText;

  public final @NonNull RoundedImageView topicIcon;

  public final @NonNull AppCompatTextView topicIconTip;

  public final @NonNull TextView topicInfo;

  public final @NonNull TextView topicName;

  @NonNull
  public static ItemSearchItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 30707,
        new Class[]{LayoutInflater.class}, ItemSearchItemLayoutBinding.class);
    if (proxyResult.isSupported) {
      return (ItemSearchItemLayoutBinding) proxyResult.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemSearchItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
                     @Nullable ViewGroup root, boolean attachToRoot) {
    // Packs attachToRoot as Byte 1 or 0 for the Object argument array; the Class array keeps
    // boolean.class, so the signature still reads as (LayoutInflater, ViewGroup, boolean).
    Byte attachFlag = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, attachFlag}, null, changeQuickRedirect, true, 30706,
        new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemSearchItemLayoutBinding.class);
    if (proxyResult.isSupported) {
      return (ItemSearchItemLayoutBinding) proxyResult.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemSearchItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
                     @Nullable ViewGroup root, boolean attachToRoot,
                        @Nullable Object component) {
    return ViewDataBinding.<ItemSearchItemLayoutBinding>inflateInternal(inflater, R.layout.item_search_item_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemSearchItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
                     @Nullable Object component) {
    // No parent and no attach: the returned root view is detached, and the caller adds it to a
    // hierarchy.
    return ViewDataBinding.<ItemSearchItemLayoutBinding>inflateInternal(inflater, R.layout.item_search_item_layout, null, false, component);
  }

  public static ItemSearchItemLayoutBinding bind(@NonNull View view) {
    // When the proxy reports the call as unsupported, binding falls through to the
    // default-component overload below.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30708,
        new Class[]{View.class}, ItemSearchItemLayoutBinding.class);
    if (proxyResult.isSupported) {
      return (ItemSearchItemLayoutBinding) proxyResult.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSearchItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemSearchItemLayoutBinding)bind(component, view, R.layout.item_search_item_layout);
  }
}
