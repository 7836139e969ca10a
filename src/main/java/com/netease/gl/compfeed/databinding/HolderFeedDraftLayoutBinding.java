package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.netease.gl.compfeed.R;

/**
 * Typed handle on the views of holder_feed_draft_layout, the draft row that FeedDraftHolder binds.
 * The link preview is the included include_link_content_container.
 */
public abstract class HolderFeedDraftLayoutBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView content;

  @NonNull
  public final android.widget.TextView contentAuthor;

  @NonNull
  public final android.widget.ImageView contentImg;

  @NonNull
  public final android.widget.TextView contentImgCount;

  @NonNull
  public final android.widget.LinearLayout contentLayout;

  @NonNull
  public final android.widget.FrameLayout contentMediaLayout;

  @NonNull
  public final android.widget.LinearLayout contentTextLayout;

  @NonNull
  public final android.widget.ImageView contentVideoIcon;

  @NonNull
  public final android.widget.TextView createTime;

  @NonNull
  public final android.widget.TextView deleteBtn;

  @NonNull
  public final IncludeLinkContentContainerBinding llLinkContentContainer;

  @NonNull
  public final android.widget.LinearLayout llRichContentLayout;

  @NonNull
  public final android.widget.TextView reason;

  @NonNull
  public final android.widget.TextView repostContent;

  @NonNull
  public final android.widget.LinearLayout repostContentContainer;

  @NonNull
  public final android.widget.TextView retryBtn;

  @NonNull
  public final android.widget.LinearLayout rootLayout;

  @NonNull
  public final android.widget.TextView tvRichContent;

  @NonNull
  public final android.widget.TextView tvType;

  @NonNull
  public final android.view.View vDivider2;

  protected HolderFeedDraftLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView content,
      android.widget.TextView contentAuthor,
      android.widget.ImageView contentImg,
      android.widget.TextView contentImgCount,
      android.widget.LinearLayout contentLayout,
      android.widget.FrameLayout contentMediaLayout,
      android.widget.LinearLayout contentTextLayout,
      android.widget.ImageView contentVideoIcon,
      android.widget.TextView createTime,
      android.widget.TextView deleteBtn,
      IncludeLinkContentContainerBinding llLinkContentContainer,
      android.widget.LinearLayout llRichContentLayout,
      android.widget.TextView reason,
      android.widget.TextView repostContent,
      android.widget.LinearLayout repostContentContainer,
      android.widget.TextView retryBtn,
      android.widget.LinearLayout rootLayout,
      android.widget.TextView tvRichContent,
      android.widget.TextView tvType,
      android.view.View vDivider2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.contentAuthor = contentAuthor;
    this.contentImg = contentImg;
    this.contentImgCount = contentImgCount;
    this.contentLayout = contentLayout;
    this.contentMediaLayout = contentMediaLayout;
    this.contentTextLayout = contentTextLayout;
    this.contentVideoIcon = contentVideoIcon;
    this.createTime = createTime;
    this.deleteBtn = deleteBtn;
    this.llLinkContentContainer = llLinkContentContainer;
    this.llRichContentLayout = llRichContentLayout;
    this.reason = reason;
    this.repostContent = repostContent;
    this.repostContentContainer = repostContentContainer;
    this.retryBtn = retryBtn;
    this.rootLayout = rootLayout;
    this.tvRichContent = tvRichContent;
    this.tvType = tvType;
    this.vDivider2 = vDivider2;
  }

  @NonNull
  public static HolderFeedDraftLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return ViewDataBinding.<HolderFeedDraftLayoutBinding>inflateInternal(inflater, R.layout.holder_feed_draft_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HolderFeedDraftLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<HolderFeedDraftLayoutBinding>inflateInternal(inflater, R.layout.holder_feed_draft_layout, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static HolderFeedDraftLayoutBinding bind(@NonNull View view) {
    return (HolderFeedDraftLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.holder_feed_draft_layout);
  }
}
