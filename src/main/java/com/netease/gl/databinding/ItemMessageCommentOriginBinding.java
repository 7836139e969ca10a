/*
 * Binding for the item_message_comment_origin layout. Besides a frame layout and a text view, it
 * exposes two nested bindings, one for an article item and one for a timeline item;
 * ItemMessageCommentOriginBindingImpl places both inside the frame. The static inflate and bind
 * entries first ask the Robust patch layer through PatchProxy for a replacement result. Otherwise
 * they add the default data binding component and hand this layout id to ViewDataBinding.
 */
package com.netease.gl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.R;

public abstract class ItemMessageCommentOriginBinding extends ViewDataBinding {
  /**
   * Hook consulted by each PatchProxy.proxy call below. A call the patch layer reports as
   * supported returns the patch's result instead of running its own body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * The included article layout is reached through this binding object; its views are not fields
   * of this class.
   */
  @NonNull
  public final CommentMessageItemArticleBinding itemArticle;

  @NonNull
  public final CommentMessageItemTimelineBinding itemTimeline;

  @NonNull
  public final FrameLayout layoutBody;

  @NonNull
  public final TextView tvCommentCount;

  /**
   * The subclass passes 2 as _localFieldCount, one local field for each nested binding, so changes
   * inside them reach its onFieldChange.
   */
  public ItemMessageCommentOriginBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommentMessageItemArticleBinding itemArticle,
      CommentMessageItemTimelineBinding itemTimeline, FrameLayout layoutBody,
      TextView tvCommentCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemArticle = itemArticle;
    this.itemTimeline = itemTimeline;
    this.layoutBody = layoutBody;
    this.tvCommentCount = tvCommentCount;
  }

  @NonNull
  public static ItemMessageCommentOriginBinding inflate(@NonNull LayoutInflater inflater) {
    // The null target and true flag describe a static method to the patch layer, with argument
    // types matching this overload.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 72655,
        new Class[]{LayoutInflater.class}, ItemMessageCommentOriginBinding.class);
    if (result.isSupported) {
      return (ItemMessageCommentOriginBinding) result.result;
    }
    // Falls to the component overload, which inflates with no parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMessageCommentOriginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // the patch layer receives the boolean boxed as a Byte
    Byte attachArg = new Byte(attachToRoot ? (byte) 1 : (byte) 0);
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, root, attachArg}, null, changeQuickRedirect, true,
        72654, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ItemMessageCommentOriginBinding.class);
    if (result.isSupported) {
      return (ItemMessageCommentOriginBinding) result.result;
    }
    // With attachToRoot true the row is added to root; with false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMessageCommentOriginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here, inflating R.layout.item_message_comment_origin through
    // inflateInternal.
    return ViewDataBinding.<ItemMessageCommentOriginBinding>inflateInternal(inflater, R.layout.item_message_comment_origin, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemMessageCommentOriginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMessageCommentOriginBinding>inflateInternal(inflater, R.layout.item_message_comment_origin, null, false, component);
  }

  public static ItemMessageCommentOriginBinding bind(@NonNull View view) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 72656,
        new Class[]{View.class}, ItemMessageCommentOriginBinding.class);
    if (result.isSupported) {
      return (ItemMessageCommentOriginBinding) result.result;
    }
    // For a view already inflated from this layout; the default component is passed to the
    // overload below.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMessageCommentOriginBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from item_message_comment_origin.
    return (ItemMessageCommentOriginBinding)bind(component, view, R.layout.item_message_comment_origin);
  }
}
