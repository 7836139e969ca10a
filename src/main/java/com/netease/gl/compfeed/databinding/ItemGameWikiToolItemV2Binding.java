/*
 * Declares the view fields of the item_game_wiki_tool_item_v2 layout and the static ways to
 * inflate or bind it. Each public inflate or bind first asks a Robust patch hook and returns its
 * result when the hook reports support. Otherwise the call moves to a deprecated overload that
 * adds DataBindingUtil's default component and hands R.layout.item_game_wiki_tool_item_v2 to the
 * data binding library. ItemGameWikiToolItemV2BindingImpl sets the six final view fields once,
 * through the constructor.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.glbase.ui.widget.supportEmojiTextView.EllipsisTextView;

public abstract class ItemGameWikiToolItemV2Binding extends ViewDataBinding {
  /**
   * Patch hook consulted by the PatchProxy.proxy calls in inflate(LayoutInflater),
   * inflate(LayoutInflater, ViewGroup, boolean) and bind(View).
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  @NonNull
  public final ImageView ivFirst;

  @NonNull
  public final ImageView ivSecond;

  @NonNull
  public final LinearLayout llFirst;

  @NonNull
  public final LinearLayout llSecond;

  @NonNull
  public final EllipsisTextView tvFirst;

  @NonNull
  public final EllipsisTextView tvSecond;

  /**
   * Parameters come in pairs of the same type (ImageView, LinearLayout, EllipsisTextView), so
   * passing the second view where the first is expected compiles unnoticed.
   * ItemGameWikiToolItemV2BindingImpl passes 0 for _localFieldCount.
   */
  public ItemGameWikiToolItemV2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivFirst, ImageView ivSecond, LinearLayout llFirst,
      LinearLayout llSecond, EllipsisTextView tvFirst, EllipsisTextView tvSecond) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFirst = ivFirst;
    this.ivSecond = ivSecond;
    this.llFirst = llFirst;
    this.llSecond = llSecond;
    this.tvFirst = tvFirst;
    this.tvSecond = tvSecond;
  }

  @NonNull
  public static ItemGameWikiToolItemV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Robust hotfix hook: a loaded patch may supply the result
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 30202, new Class[]{LayoutInflater.class}, ItemGameWikiToolItemV2Binding.class);
    if (result.isSupported) {
        return (ItemGameWikiToolItemV2Binding) result.result;
    }
    // Ends in inflateInternal with no parent and attachToRoot false, so the returned root stands
    // alone, without layout params from a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemGameWikiToolItemV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean travels in the Object array as a Byte holding 1 or 0, while the matching type
    // entry stays boolean.class.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 30201, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemGameWikiToolItemV2Binding.class);
    if (result.isSupported) {
        return (ItemGameWikiToolItemV2Binding) result.result;
    }
    // Without a patch result, root and attachToRoot reach the library unchanged, along with the
    // default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGameWikiToolItemV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_game_wiki_tool_item_v2, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemGameWikiToolItemV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_game_wiki_tool_item_v2, null, false, component);
  }

  public static ItemGameWikiToolItemV2Binding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30203, new Class[]{View.class}, ItemGameWikiToolItemV2Binding.class);
    if (result.isSupported) {
        return (ItemGameWikiToolItemV2Binding) result.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGameWikiToolItemV2Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view built from item_game_wiki_tool_item_v2, since that layout id
    // picks the binding class the library creates.
    return (ItemGameWikiToolItemV2Binding)bind(component, view, R.layout.item_game_wiki_tool_item_v2);
  }
}
