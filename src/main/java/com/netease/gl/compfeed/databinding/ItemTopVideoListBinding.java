/*
 * Gives typed handles to the seven id-bearing views of item_top_video_list, among them an
 * EllipsisTextView title and a plain View for the rank. Static factories bind an existing view or
 * inflate the layout. Each factory without a component argument first lets a Robust PatchProxy
 * redirect return its result, and otherwise delegates, with DataBindingUtil's default component,
 * to a deprecated overload keyed on R.layout.item_top_video_list. The concrete subclass looks up
 * the views and fills the final fields through the constructor.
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
import com.netease.gl.glbase.ui.widget.supportEmojiTextView.EllipsisTextView;

public abstract class ItemTopVideoListBinding extends ViewDataBinding {
  /**
   * While null, every proxy check below reports unsupported and the regular path runs.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivLikeIcon;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvNick;

  @NonNull
  public final EllipsisTextView tvTitle;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View vRank;

  /**
   * Fields are final and set once here in parameter order, from ivCover to vRank. The subclass
   * must pass views in this same order, or two ImageViews or several TextViews could be silently
   * swapped.
   */
  public ItemTopVideoListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCover, ImageView ivLikeIcon, TextView tvDuration, TextView tvLikeCount,
      TextView tvNick, EllipsisTextView tvTitle, View vRank) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.ivLikeIcon = ivLikeIcon;
    this.tvDuration = tvDuration;
    this.tvLikeCount = tvLikeCount;
    this.tvNick = tvNick;
    this.tvTitle = tvTitle;
    this.vRank = vRank;
  }

  public static ItemTopVideoListBinding bind(@NonNull View view) {
    // The view must be the root of an item_top_video_list layout inflated for data binding, since
    // the delegated bind resolves the binding by that layout id.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30954, new Class[]{View.class}, ItemTopVideoListBinding.class);
    if (proxyResult.isSupported) {
      return (ItemTopVideoListBinding) proxyResult.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTopVideoListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemTopVideoListBinding)bind(component, view, R.layout.item_top_video_list);
  }

  @NonNull
  public static ItemTopVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 30953, new Class[]{LayoutInflater.class}, ItemTopVideoListBinding.class);
    if (proxyResult.isSupported) {
      return (ItemTopVideoListBinding) proxyResult.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemTopVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot becomes a Byte, 1 for true and 0 for false, in the proxy's argument array,
    // while boolean.class stays in the type array.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 30952, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemTopVideoListBinding.class);
    if (proxyResult.isSupported) {
      return (ItemTopVideoListBinding) proxyResult.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTopVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemTopVideoListBinding) inflateInternal(inflater, R.layout.item_top_video_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemTopVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false give a detached view without parent layout params.
    return (ItemTopVideoListBinding)inflateInternal(inflater, R.layout.item_top_video_list, null, false, component);
  }
}
