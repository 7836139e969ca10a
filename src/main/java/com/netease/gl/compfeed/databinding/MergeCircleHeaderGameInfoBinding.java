/*
 * Holds typed references to the three views of the circle header game info layout: a rounded game
 * icon, a name text and a record text. Static factories either inflate that layout or attach to
 * views that are already inflated. Each public factory first gives PatchProxy a chance to handle
 * the call, and returns the hook's result when it does. Otherwise it falls through to a deprecated
 * overload, which supplies the binding component and the layout resource id to ViewDataBinding.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;
import com.netease.gl.service.base.widget.FakeBoldEmojiTextView;

public abstract class MergeCircleHeaderGameInfoBinding extends ViewDataBinding {
  /**
   * Static hook slot that every PatchProxy.proxy call in this class consults before the factory
   * runs its own body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final RoundedImageView rivGameIcon;

  @NonNull
  public final FakeBoldEmojiTextView tvGameName;

  @NonNull
  public final EmojiAppCompatTextView tvRecordInfo;

  /**
   * Stores the views handed in by the concrete subclass, which takes them out of its mapped
   * bindings array; the local field count goes on to ViewDataBinding unchanged.
   */
  public MergeCircleHeaderGameInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView rivGameIcon, FakeBoldEmojiTextView tvGameName,
      EmojiAppCompatTextView tvRecordInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rivGameIcon = rivGameIcon;
    this.tvGameName = tvGameName;
    this.tvRecordInfo = tvRecordInfo;
  }

  @NonNull
  public static MergeCircleHeaderGameInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // When the proxy reports isSupported, its result replaces the normal inflate; otherwise the
    // call continues with the default DataBindingComponent.
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 31273, new Class[]{LayoutInflater.class}, MergeCircleHeaderGameInfoBinding.class);
    if (patchProxyResult.isSupported) {
      return (MergeCircleHeaderGameInfoBinding) patchProxyResult.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MergeCircleHeaderGameInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot reaches the proxy boxed as a Byte, 1 for true and 0 for false, while the
    // signature array names the primitive boolean type.
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater,root,new Byte((byte) (attachToRoot?1:0))}, null, changeQuickRedirect, true, 31272, new Class[]{LayoutInflater.class,ViewGroup.class,Boolean.TYPE}, MergeCircleHeaderGameInfoBinding.class);
    if (patchProxyResult.isSupported) {
      return (MergeCircleHeaderGameInfoBinding) patchProxyResult.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MergeCircleHeaderGameInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout resource and attaches it to root only when attachToRoot is true;
    // component is passed through as given.
    return ViewDataBinding.<MergeCircleHeaderGameInfoBinding>inflateInternal(inflater, R.layout.merge_circle_header_game_info, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MergeCircleHeaderGameInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and attachToRoot false, so the inflated views
    // come back unattached.
    return ViewDataBinding.<MergeCircleHeaderGameInfoBinding>inflateInternal(inflater, R.layout.merge_circle_header_game_info, null, false, component);
  }

  public static MergeCircleHeaderGameInfoBinding bind(@NonNull View view) {
    // Wraps a view hierarchy that already exists instead of inflating a new one; a supported hook
    // result takes precedence.
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 31274, new Class[]{View.class}, MergeCircleHeaderGameInfoBinding.class);
    if (patchProxyResult.isSupported) {
      return (MergeCircleHeaderGameInfoBinding) patchProxyResult.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MergeCircleHeaderGameInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding.bind with this layout's resource id and casts the returned
    // binding to this type.
    return (MergeCircleHeaderGameInfoBinding)bind(component, view, R.layout.merge_circle_header_game_info);
  }
}
