/*
 * Holds typed references to the two link cells of layout item_game_wiki_link_1, each made of an
 * icon, a title and a subtitle, and provides static factories that inflate the layout or wrap a
 * view already inflated from it. The public overloads first ask PatchProxy, using the shared
 * static changeQuickRedirect, whether a patch handles the call. Otherwise they delegate to the
 * matching deprecated overload with DataBindingUtil's default component, and that overload reaches
 * ViewDataBinding's bind or inflateInternal with the layout id. The eight final view fields are
 * set once, in the constructor, by the concrete subclass.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.glbase.ui.widget.supportEmojiTextView.EllipsisTextView;
import com.netease.gl.service.base.ui.widget.customview.FixedRatioImageView;

public abstract class ItemGameWikiLink1Binding extends ViewDataBinding {

  /**
   * Shared patch redirect read by each PatchProxy.proxy call in the factories below; no code in
   * this class assigns it.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final FixedRatioImageView ivIcon0;

  @NonNull
  public final FixedRatioImageView ivIcon1;

  @NonNull
  public final RelativeLayout rlFirst;

  @NonNull
  public final RelativeLayout rlSecond;

  @NonNull
  public final EllipsisTextView tvSubTitle0;

  @NonNull
  public final EllipsisTextView tvSubTitle1;

  @NonNull
  public final EllipsisTextView tvTitle0;

  @NonNull
  public final EllipsisTextView tvTitle1;
  /**
   * Views arrive already cast by the concrete subclass in an order of its own, with icons,
   * containers, subtitles and then titles; _localFieldCount is forwarded to ViewDataBinding
   * unchanged.
   */
  public ItemGameWikiLink1Binding(Object _bindingComponent, View _root, int _localFieldCount,
      FixedRatioImageView ivIcon0, FixedRatioImageView ivIcon1, RelativeLayout rlFirst,
      RelativeLayout rlSecond, EllipsisTextView tvSubTitle0, EllipsisTextView tvSubTitle1,
      EllipsisTextView tvTitle0, EllipsisTextView tvTitle1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon0 = ivIcon0;
    this.ivIcon1 = ivIcon1;
    this.rlFirst = rlFirst;
    this.rlSecond = rlSecond;
    this.tvSubTitle0 = tvSubTitle0;
    this.tvSubTitle1 = tvSubTitle1;
    this.tvTitle0 = tvTitle0;
    this.tvTitle1 = tvTitle1;
  }

  public static ItemGameWikiLink1Binding bind(@NonNull View view) {
    // When PatchProxy reports isSupported, its result is cast and returned, and the
    // default-component path below is skipped.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30143, new Class[]{View.class}, ItemGameWikiLink1Binding.class);
    if (proxyResult.isSupported) {
        return (ItemGameWikiLink1Binding) proxyResult.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGameWikiLink1Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view being the root of an item_game_wiki_link_1 layout, since
    // ViewDataBinding resolves the binding for that layout id.
    return (ItemGameWikiLink1Binding)bind(component, view, R.layout.item_game_wiki_link_1);
  }

  @NonNull
  public static ItemGameWikiLink1Binding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 30142, new Class[]{LayoutInflater.class}, ItemGameWikiLink1Binding.class);
    if (proxyResult.isSupported) {
        return (ItemGameWikiLink1Binding) proxyResult.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemGameWikiLink1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Since PatchProxy takes an Object array, attachToRoot is boxed as a Byte of 1 or 0, while the
    // class array keeps boolean.class to describe the real parameter type.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater,root,new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 30141, new Class[]{LayoutInflater.class,ViewGroup.class,boolean.class}, ItemGameWikiLink1Binding.class);
    if (proxyResult.isSupported) {
        return (ItemGameWikiLink1Binding) proxyResult.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGameWikiLink1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_game_wiki_link_1, attaching it to root only when attachToRoot
    // is true, and returns the binding for the inflated view.
    return (ItemGameWikiLink1Binding)inflateInternal(inflater, R.layout.item_game_wiki_link_1, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemGameWikiLink1Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and false, so the inflated view is not attached and gets no layout
    // params from a parent.
    return (ItemGameWikiLink1Binding)inflateInternal(inflater, R.layout.item_game_wiki_link_1, null, false, component);
  }
}
