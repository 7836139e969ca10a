package com.netease.gl.compfeed.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.netease.gl.compfeed.R;

/** Holds the views of widget_post_feed_more_panel that its screen binds. */
public abstract class WidgetPostFeedMorePanelBinding extends ViewDataBinding {

  @NonNull
  public final android.widget.ImageView atIcon;

  @NonNull
  public final android.view.View draftDot;

  @NonNull
  public final android.widget.ImageView draftIcon;

  @NonNull
  public final android.widget.LinearLayout flWrapperAtIcon;

  @NonNull
  public final android.widget.LinearLayout flWrapperDraftIcon;

  @NonNull
  public final android.widget.LinearLayout flWrapperFeedInteractIcon;

  @NonNull
  public final android.widget.LinearLayout flWrapperFeedVisibilityIcon;

  @NonNull
  public final android.widget.LinearLayout flWrapperLinkIcon;

  @NonNull
  public final android.widget.LinearLayout flWrapperMerchandiseIcon;

  @NonNull
  public final android.widget.LinearLayout flWrapperProductRecommend;

  @NonNull
  public final android.widget.LinearLayout flWrapperPromoteIcon;

  @NonNull
  public final android.widget.LinearLayout flWrapperTopicIcon;

  @NonNull
  public final android.widget.LinearLayout flWrapperVoteIcon;

  @NonNull
  public final android.widget.ImageView interactIcon;

  @NonNull
  public final android.widget.ImageView ivProductRecommend;

  @NonNull
  public final android.widget.ImageView linkIcon;

  @NonNull
  public final android.widget.ImageView merchandiseIcon;

  @NonNull
  public final android.widget.ImageView promoteIcon;

  @NonNull
  public final android.widget.ImageView topicIcon;

  @NonNull
  public final android.widget.TextView tvAt;

  @NonNull
  public final android.widget.TextView tvInteract;

  @NonNull
  public final android.widget.TextView tvIvProductRecommend;

  @NonNull
  public final android.widget.TextView tvLink;

  @NonNull
  public final android.widget.TextView tvMerchandise;

  @NonNull
  public final android.widget.TextView tvPromote;

  @NonNull
  public final android.widget.TextView tvTipic;

  @NonNull
  public final android.widget.TextView tvVisibility;

  @NonNull
  public final android.widget.TextView tvVote;

  @NonNull
  public final android.widget.ImageView visibilityIcon;

  @NonNull
  public final android.widget.ImageView voteIcon;

  protected WidgetPostFeedMorePanelBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView atIcon, android.view.View draftDot, android.widget.ImageView draftIcon, android.widget.LinearLayout flWrapperAtIcon, android.widget.LinearLayout flWrapperDraftIcon, android.widget.LinearLayout flWrapperFeedInteractIcon, android.widget.LinearLayout flWrapperFeedVisibilityIcon, android.widget.LinearLayout flWrapperLinkIcon, android.widget.LinearLayout flWrapperMerchandiseIcon, android.widget.LinearLayout flWrapperProductRecommend, android.widget.LinearLayout flWrapperPromoteIcon, android.widget.LinearLayout flWrapperTopicIcon, android.widget.LinearLayout flWrapperVoteIcon, android.widget.ImageView interactIcon, android.widget.ImageView ivProductRecommend, android.widget.ImageView linkIcon, android.widget.ImageView merchandiseIcon, android.widget.ImageView promoteIcon, android.widget.ImageView topicIcon, android.widget.TextView tvAt, android.widget.TextView tvInteract, android.widget.TextView tvIvProductRecommend, android.widget.TextView tvLink, android.widget.TextView tvMerchandise, android.widget.TextView tvPromote, android.widget.TextView tvTipic, android.widget.TextView tvVisibility, android.widget.TextView tvVote, android.widget.ImageView visibilityIcon, android.widget.ImageView voteIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.atIcon = atIcon;
    this.draftDot = draftDot;
    this.draftIcon = draftIcon;
    this.flWrapperAtIcon = flWrapperAtIcon;
    this.flWrapperDraftIcon = flWrapperDraftIcon;
    this.flWrapperFeedInteractIcon = flWrapperFeedInteractIcon;
    this.flWrapperFeedVisibilityIcon = flWrapperFeedVisibilityIcon;
    this.flWrapperLinkIcon = flWrapperLinkIcon;
    this.flWrapperMerchandiseIcon = flWrapperMerchandiseIcon;
    this.flWrapperProductRecommend = flWrapperProductRecommend;
    this.flWrapperPromoteIcon = flWrapperPromoteIcon;
    this.flWrapperTopicIcon = flWrapperTopicIcon;
    this.flWrapperVoteIcon = flWrapperVoteIcon;
    this.interactIcon = interactIcon;
    this.ivProductRecommend = ivProductRecommend;
    this.linkIcon = linkIcon;
    this.merchandiseIcon = merchandiseIcon;
    this.promoteIcon = promoteIcon;
    this.topicIcon = topicIcon;
    this.tvAt = tvAt;
    this.tvInteract = tvInteract;
    this.tvIvProductRecommend = tvIvProductRecommend;
    this.tvLink = tvLink;
    this.tvMerchandise = tvMerchandise;
    this.tvPromote = tvPromote;
    this.tvTipic = tvTipic;
    this.tvVisibility = tvVisibility;
    this.tvVote = tvVote;
    this.visibilityIcon = visibilityIcon;
    this.voteIcon = voteIcon;
  }

  @NonNull
  public static WidgetPostFeedMorePanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<WidgetPostFeedMorePanelBinding>inflateInternal(inflater, R.layout.widget_post_feed_more_panel, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WidgetPostFeedMorePanelBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<WidgetPostFeedMorePanelBinding>inflateInternal(inflater, R.layout.widget_post_feed_more_panel, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static WidgetPostFeedMorePanelBinding bind(@NonNull View view) {
    return (WidgetPostFeedMorePanelBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.widget_post_feed_more_panel);
  }
}
