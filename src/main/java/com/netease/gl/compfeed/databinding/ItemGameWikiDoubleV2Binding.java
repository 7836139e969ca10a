/*
 * Holds typed references to the two image-and-caption cells of layout item_game_wiki_double_v2,
 * and supplies static factories that either inflate that layout or attach to a view already
 * inflated from it. Each public factory first offers the call to PatchProxy through the shared
 * static changeQuickRedirect. Only when no patch claims the call does it fall through to a
 * deprecated overload, passing DataBindingUtil's default component. That overload calls
 * ViewDataBinding's bind or inflateInternal with the layout id. The six view fields are final and
 * are filled once, by the subclass through this constructor.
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

public abstract class ItemGameWikiDoubleV2Binding extends ViewDataBinding {

  /**
   * Static patch redirect handed to every PatchProxy.proxy call below; it is shared by all
   * instances and is not assigned anywhere in this class.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final FixedRatioImageView ivFirst;

  @NonNull
  public final FixedRatioImageView ivSecond;

  @NonNull
  public final RelativeLayout llFirst;

  @NonNull
  public final RelativeLayout llSecond;

  @NonNull
  public final EllipsisTextView tvBottom;

  @NonNull
  public final EllipsisTextView tvBottomSecond;
  /**
   * Receives views the concrete subclass has already pulled out of its bindings array;
   * _localFieldCount goes straight to ViewDataBinding, and the subclass passes 0.
   */
  public ItemGameWikiDoubleV2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      FixedRatioImageView ivFirst, FixedRatioImageView ivSecond, RelativeLayout llFirst,
      RelativeLayout llSecond, EllipsisTextView tvBottom, EllipsisTextView tvBottomSecond) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFirst = ivFirst;
    this.ivSecond = ivSecond;
    this.llFirst = llFirst;
    this.llSecond = llSecond;
    this.tvBottom = tvBottom;
    this.tvBottomSecond = tvBottomSecond;
  }

  public static ItemGameWikiDoubleV2Binding bind(@NonNull View view) {
    // PatchProxy receives the arguments, their declared types and the return type; when it reports
    // isSupported, the patched result is returned in place of the normal body.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 30139, new Class[]{View.class}, ItemGameWikiDoubleV2Binding.class);
    if (proxyResult.isSupported) {
        return (ItemGameWikiDoubleV2Binding) proxyResult.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGameWikiDoubleV2Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from item_game_wiki_double_v2, since the binding
    // ViewDataBinding returns is the one made for that layout id.
    return (ItemGameWikiDoubleV2Binding)bind(component, view, R.layout.item_game_wiki_double_v2);
  }

  @NonNull
  public static ItemGameWikiDoubleV2Binding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 30138, new Class[]{LayoutInflater.class}, ItemGameWikiDoubleV2Binding.class);
    if (proxyResult.isSupported) {
        return (ItemGameWikiDoubleV2Binding) proxyResult.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemGameWikiDoubleV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean is boxed as a Byte, 1 for true and 0 for false, because the argument array holds
    // objects, while the type array still names boolean.class so the declared signature matches.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater,root,new Byte(attachToRoot ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 30137, new Class[]{LayoutInflater.class,ViewGroup.class,boolean.class}, ItemGameWikiDoubleV2Binding.class);
    if (proxyResult.isSupported) {
        return (ItemGameWikiDoubleV2Binding) proxyResult.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGameWikiDoubleV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, adds it to root only when attachToRoot is
    // true, and returns the binding created for the new view.
    return (ItemGameWikiDoubleV2Binding)inflateInternal(inflater, R.layout.item_game_wiki_double_v2, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemGameWikiDoubleV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument form with a null parent and attachToRoot false, so the view
    // comes back detached and no parent supplies its layout params.
    return (ItemGameWikiDoubleV2Binding)inflateInternal(inflater, R.layout.item_game_wiki_double_v2, null, false, component);
  }
}
