/*
 * Holds typed references to the debate post layout and provides static factories that inflate that
 * layout or bind an existing view tree. The constructor sets ten final references once: nine views
 * and titleLayout, the binding of an included title layout. The non-deprecated inflate and bind
 * overloads first pass their arguments to the PatchProxy hook and return its result when it
 * reports isSupported. Otherwise they add the default binding component and delegate to the
 * deprecated overloads, which ask ViewDataBinding to inflate or bind fragment_post_debate_feed.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.feed.post.view.PostFeedInputBar;
import com.netease.gl.compfeed.feed.post.view.PostOpinionView;
import com.netease.gl.compfeed.feed.post.view.PostOptionView;
import com.netease.gl.compfeed.widget.GLNoDragDropEmojiEditorText;
import com.netease.gl.compfeed.widget.emoji.FeedEmojiMultiPanel;

public abstract class FragmentPostDebateFeedBinding extends ViewDataBinding {
  /**
   * Static redirect slot that each PatchProxy.proxy call in the static factories below reads.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public final FeedEmojiMultiPanel emojiPanel;

  @NonNull
  public final GLNoDragDropEmojiEditorText feedContentEditText;

  @NonNull
  public final RelativeLayout layoutBottomPost;

  @NonNull
  public final PostFeedInputBar postInputBar;

  @NonNull
  public final PostOpinionView postOpinionView;

  @NonNull
  public final PostOptionView postOptionView;

  @NonNull
  public final ScrollView svPostBody;

  /**
   * This is a binding object for an included layout rather than a view; its own views are reached
   * through its fields, and the subclass rebinds it together with this binding.
   */
  @NonNull
  public final PostFeedIncludeCustomTitleBinding titleLayout;

  @NonNull
  public final TextView tvPost;

  @NonNull
  public final TextView tvTextCount;

  /**
   * The concrete subclass passes 1 as _localFieldCount, giving one observable slot for the
   * included title binding.
   */
  public FragmentPostDebateFeedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FeedEmojiMultiPanel emojiPanel, GLNoDragDropEmojiEditorText feedContentEditText,
      RelativeLayout layoutBottomPost, PostFeedInputBar postInputBar,
      PostOpinionView postOpinionView, PostOptionView postOptionView, ScrollView svPostBody,
      PostFeedIncludeCustomTitleBinding titleLayout, TextView tvPost, TextView tvTextCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emojiPanel = emojiPanel;
    this.feedContentEditText = feedContentEditText;
    this.layoutBottomPost = layoutBottomPost;
    this.postInputBar = postInputBar;
    this.postOpinionView = postOpinionView;
    this.postOptionView = postOptionView;
    this.svPostBody = svPostBody;
    this.titleLayout = titleLayout;
    this.tvPost = tvPost;
    this.tvTextCount = tvTextCount;
  }

  @NonNull
  public static FragmentPostDebateFeedBinding inflate(@NonNull LayoutInflater inflater) {
    Class[] clsArr = {LayoutInflater.class};
    Object[] objArr = new Object[1];
    objArr[0] = inflater;
    // A supported proxy result bypasses the default inflate; otherwise inflation proceeds with no
    // parent.
    PatchProxyResult proxy = PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 28919, clsArr, FragmentPostDebateFeedBinding.class);
    if (proxy.isSupported) {
      return (FragmentPostDebateFeedBinding) proxy.result;
    }
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPostDebateFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    Class[] clsArr = {LayoutInflater.class, ViewGroup.class, Boolean.TYPE};
    Object[] objArr = new Object[3];
    objArr[0] = inflater;
    objArr[1] = root;
    // attachToRoot is packed as a Byte, 1 or 0, alongside the other arguments.
    objArr[2] = new Byte(attachToRoot ? (byte) 1 : 0);
    PatchProxyResult proxy = PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 28918, clsArr, FragmentPostDebateFeedBinding.class);
    if (proxy.isSupported) {
      return (FragmentPostDebateFeedBinding) proxy.result;
    }
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPostDebateFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is null, no parent layout params are applied and attachToRoot has no effect.
    return (FragmentPostDebateFeedBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_post_debate_feed, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentPostDebateFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (FragmentPostDebateFeedBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_post_debate_feed, null, false, component);
  }

  /**
   * view must be the root of a tree already inflated from fragment_post_debate_feed; the holder is
   * built over it without inflating.
   */
  public static FragmentPostDebateFeedBinding bind(@NonNull View view) {
    Class[] clsArr = {View.class};
    Object[] objArr = new Object[1];
    objArr[0] = view;
    PatchProxyResult proxy = PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 28920, clsArr, FragmentPostDebateFeedBinding.class);
    if (proxy.isSupported) {
      return (FragmentPostDebateFeedBinding) proxy.result;
    }
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPostDebateFeedBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind resolves this layout id to its generated binding and constructs it over
    // view.
    return (FragmentPostDebateFeedBinding)bind(component, view, R.layout.fragment_post_debate_feed);
  }
}
