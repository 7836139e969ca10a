/*
 * Holds typed references to the tag, content text, divider and container of layout
 * item_game_wiki_link_2, and offers static factories that inflate that layout or bind a view
 * already inflated from it. Each non-deprecated factory first routes through PatchProxy with the
 * shared static changeQuickRedirect and returns the patched result if one is reported. Otherwise
 * it falls through to a deprecated overload with DataBindingUtil's default component, which calls
 * ViewDataBinding's bind or inflateInternal with the layout id. The four final view fields are
 * assigned once, through the constructor, by the concrete subclass.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.netease.gl.glbase.ui.widget.supportEmojiTextView.EllipsisTextView;

public abstract class ItemGameWikiLink2Binding extends ViewDataBinding {

  /**
   * Class-wide patch redirect passed to every PatchProxy.proxy call in the factories; it is not
   * set within this class.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final EllipsisTextView tvContent;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final View vDivider;
  /**
   * Here the container is also the layout root, so rlContainer and the root view passed as _root
   * are the same object when the subclass builds this.
   */
  public ItemGameWikiLink2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rlContainer, EllipsisTextView tvContent, TextView tvTag, View vDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rlContainer = rlContainer;
    this.tvContent = tvContent;
    this.tvTag = tvTag;
    this.vDivider = vDivider;
  }

  public static ItemGameWikiLink2Binding bind(@NonNull View view) {
    // A supported PatchProxy result short-circuits the method; otherwise binding continues with
    // the default component.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30147, new Class[]{View.class}, ItemGameWikiLink2Binding.class);
    if (proxyResult.isSupported) {
        return (ItemGameWikiLink2Binding) proxyResult.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGameWikiLink2Binding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding that ViewDataBinding resolves for this view against item_game_wiki_link_2,
    // so the view must come from that layout.
    return (ItemGameWikiLink2Binding)bind(component, view, R.layout.item_game_wiki_link_2);
  }

  @NonNull
  public static ItemGameWikiLink2Binding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 30146, new Class[]{LayoutInflater.class}, ItemGameWikiLink2Binding.class);
    if (proxyResult.isSupported) {
        return (ItemGameWikiLink2Binding) proxyResult.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemGameWikiLink2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // The object array cannot hold a primitive, so attachToRoot is boxed as Byte 1 or 0, with
    // boolean.class still listed as its declared type.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater,root,new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 30145, new Class[]{LayoutInflater.class,ViewGroup.class,boolean.class}, ItemGameWikiLink2Binding.class);
    if (proxyResult.isSupported) {
        return (ItemGameWikiLink2Binding) proxyResult.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGameWikiLink2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_game_wiki_link_2, adds it to root only when attachToRoot is
    // true, and returns the new binding.
    return (ItemGameWikiLink2Binding)inflateInternal(inflater, R.layout.item_game_wiki_link_2, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemGameWikiLink2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Uses a null parent and false, so the returned view is unattached and has no layout params
    // from a parent.
    return (ItemGameWikiLink2Binding)inflateInternal(inflater, R.layout.item_game_wiki_link_2, null, false, component);
  }
}
