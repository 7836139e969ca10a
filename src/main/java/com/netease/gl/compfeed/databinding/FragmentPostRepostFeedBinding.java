/*
 * Gives typed access to the views of the repost-post layout, plus static methods that inflate or
 * bind that layout. Each non-deprecated static method first asks the patch proxy whether a
 * replacement body is installed in changeQuickRedirect, and returns that result if it is.
 * Otherwise it forwards to a deprecated overload, passing the data-binding default component, and
 * that overload does the work through ViewDataBinding. The view fields are final and set once by
 * the constructor, so a subclass must supply every view when it calls super.
 */
package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.feed.post.view.PostFeedInputBar;
import com.netease.gl.compfeed.feed.post.view.PostOptionView;
import com.netease.gl.compfeed.widget.GLNoDragDropEmojiEditorText;
import com.netease.gl.compfeed.widget.emoji.FeedEmojiMultiPanel;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;

public abstract class FragmentPostRepostFeedBinding extends ViewDataBinding {
  /**
   * Passed to every PatchProxy.proxy call in this class; a method runs its own body whenever the
   * returned result is not marked supported.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  @NonNull
  public final AppCompatCheckBox commentToFeed;

  @NonNull
  public final FeedEmojiMultiPanel emojiPanel;

  @NonNull
  public final GLNoDragDropEmojiEditorText feedContentEditText;

  @NonNull
  public final RelativeLayout layoutBottomPost;

  @NonNull
  public final PostFeedInputBar postInputBar;

  @NonNull
  public final PostOptionView postOptionView;

  @NonNull
  public final ScrollView svPostBody;

  @NonNull
  public final EmojiAppCompatTextView targetContent;

  @NonNull
  public final RoundedImageView targetHead;

  @NonNull
  public final TextView targetNick;

  /**
   * Holds the binding of an included layout rather than a plain view, so it has its own flags and
   * rebinding, which the subclass forwards to.
   */
  @NonNull
  public final PostFeedIncludeCustomTitleBinding titleLayout;

  @NonNull
  public final TextView tvPost;

  /**
   * _localFieldCount sizes the base class's table of observed fields; the subclass passes 1 for
   * the single observed title binding.
   */
  public FragmentPostRepostFeedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatCheckBox commentToFeed, FeedEmojiMultiPanel emojiPanel,
      GLNoDragDropEmojiEditorText feedContentEditText, RelativeLayout layoutBottomPost,
      PostFeedInputBar postInputBar, PostOptionView postOptionView, ScrollView svPostBody,
      EmojiAppCompatTextView targetContent, RoundedImageView targetHead, TextView targetNick,
      PostFeedIncludeCustomTitleBinding titleLayout, TextView tvPost) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commentToFeed = commentToFeed;
    this.emojiPanel = emojiPanel;
    this.feedContentEditText = feedContentEditText;
    this.layoutBottomPost = layoutBottomPost;
    this.postInputBar = postInputBar;
    this.postOptionView = postOptionView;
    this.svPostBody = svPostBody;
    this.targetContent = targetContent;
    this.targetHead = targetHead;
    this.targetNick = targetNick;
    this.titleLayout = titleLayout;
    this.tvPost = tvPost;
  }

  @NonNull
  public static FragmentPostRepostFeedBinding inflate(@NonNull LayoutInflater inflater) {
    Class[] argClasses = new Class[]{LayoutInflater.class};
    // The argument-types array lets the proxy match this exact overload; a supported result is
    // only cast, and no view is inflated here.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater},null,changeQuickRedirect,true,28927,argClasses,FragmentPostRepostFeedBinding.class);
    if (proxyResult.isSupported) {
      return (FragmentPostRepostFeedBinding)proxyResult.result;
    }
    // Without a patch, this falls back to the component overload with no parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPostRepostFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The boolean is declared as Boolean.TYPE in the type array even though the value travels as a
    // boxed Byte.
    Class[] argClasses = new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
    // the patch proxy receives the flag boxed as a Byte (1 or 0)
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, root, new Byte(attachToRoot ? (byte) 1 : (byte) 0)},null,changeQuickRedirect,true,28926,argClasses,FragmentPostRepostFeedBinding.class);
    if (proxyResult.isSupported) {
      return (FragmentPostRepostFeedBinding)proxyResult.result;
    }
    // Keeps root and attachToRoot as given and adds only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPostRepostFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_post_repost_feed under root, attaching it only when attachToRoot is true.
    // It then returns the binding for that tree; component may be null.
    return ViewDataBinding.<FragmentPostRepostFeedBinding>inflateInternal(inflater, R.layout.fragment_post_repost_feed, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentPostRepostFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned tree is detached, so the caller must
    // add getRoot() to a parent itself.
    return ViewDataBinding.<FragmentPostRepostFeedBinding>inflateInternal(inflater, R.layout.fragment_post_repost_feed, null, false, component);
  }

  /**
   * Wraps a view that is already inflated instead of inflating a new one, going through the same
   * patch check as inflate.
   */
  public static FragmentPostRepostFeedBinding bind(@NonNull View view) {
    Class[] argClasses = new Class[]{View.class};
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view},null,changeQuickRedirect,true,28928,argClasses,FragmentPostRepostFeedBinding.class);
    if (proxyResult.isSupported) {
      return (FragmentPostRepostFeedBinding)proxyResult.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPostRepostFeedBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes this layout's id to the base bind and casts the result, so the view must come from
    // fragment_post_repost_feed for the cast to hold.
    return (FragmentPostRepostFeedBinding)bind(component, view, R.layout.fragment_post_repost_feed);
  }
}
