/*
 * Binds one feed entry into a staggered media card: a cover from the first media item, an optional
 * title, the author's name and avatar, a like count and like icon, plus click and long-click
 * handlers. onBindViewHolder drives the flow. It stores the entity in the private feed field,
 * which the logging methods and the long-click path read later. It also starts an asynchronous
 * user-info lookup whose subscription is kept so onViewRecycled can dispose it. Clicking opens a
 * vertical video stream built from the host fragment's video list, and the logging methods fill a
 * FeedLogInfo from the stored entity and from whichever fragment subtype hosts the card.
 */
package com.netease.gl.compfeed.feed.list.adapter.holder.special;

import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.google.gson.JsonObject;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.discovery.spotlight.FeedOptionActivity;
import com.netease.gl.compfeed.exoplayer.verticalList.GlVideoStreamActivityV2;
import com.netease.gl.compfeed.exoplayer.videostream.VideoParamHelper;
import com.netease.gl.compfeed.feed.list.bean.FeedClientContent;
import com.netease.gl.compfeed.feed.list.interfaces.ILifeItem;
import com.netease.gl.compfeed.feed.list.sub.FeedListBaseFragment;
import com.netease.gl.compfeed.feed.list.sub.circle.fragment.GameCircleFeedListFragment;
import com.netease.gl.compfeed.feed.list.sub.circle.fragment.IFeedCommission;
import com.netease.gl.compfeed.feed.list.sub.topic.TopicFeedListFragment;
import com.netease.gl.compfeed.feed.log.loggers.CardLogger;
import com.netease.gl.compfeed.feed.util.FeedContentUtil;
import com.netease.gl.compfeed.feed.viewmodel.FeedViewModel;
import com.netease.gl.compfeed.log.interfaces.CardLogFeed;
import com.netease.gl.glbase.log.location.LocationNode;
import com.netease.gl.glbase.log.location.PageLocationUtils;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.helper.IdentityUiHelper;
import com.netease.gl.service.base.helper.RecentContactIdentityAuthHelper;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.ui.extra.format.ProfileNumberFormatUtil;
import com.netease.gl.service.base.ui.widget.customview.CenterDrawableTextView;
import com.netease.gl.service.base.viewmodel.DefaultViewModel;
import com.netease.gl.servicefeed.feed.db.entity.FeedContentBodyLink;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.log.bean.FeedLogInfo;
import com.netease.gl.servicefeed.feed.model.FeedContent;
import com.netease.gl.servicefeed.feed.model.FeedContentBody;
import com.netease.gl.servicefeed.feed.model.FeedRich;
import com.netease.gl.servicefeed.feed.model.Media;
import com.netease.gl.servicefeed.feed.repo.FeedRepo;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Card holder whose layout comes from the resId passed in by the caller; findViews looks up the
 * ids cover, avatar, iv_vip, nick, iv_like, textView_like_count and title, and onBindViewHolder
 * uses those views without null checks, so the layout must contain them.
 */
public class GameCircleMediaStaggeredBaseHolder extends BaseViewHolder implements ILifeItem, CardLogFeed {

    protected GLFragment glFragment;
    protected final DefaultViewModel defaultViewModel;
    protected ImageView cover;
    protected ImageView avatar;
    protected ImageView vip;
    protected TextView nick;
    protected TextView title;
    protected ImageView like;
    protected CenterDrawableTextView likeCount;
    protected LifecycleOwner lifecycle;
    protected FeedViewModel viewModel;
    protected boolean isLiked = false;
    /**
     * Subscriptions started during binding; onViewRecycled disposes every one that is still live,
     * so a late result cannot write into a view already reused for another entry.
     */
    protected List<Disposable> disposableList = new ArrayList<>();
    /**
     * LiveData and observer pairs; onViewRecycled removes each observer from its LiveData and then
     * empties the list.
     */
    protected List<Pair<LiveData, Observer>> willRecycleAsyncCalls = new ArrayList<>();
    /**
     * Set only when onBindViewHolder receives a non-null item, so it is null before the first
     * bind; the logging code checks for that.
     */
    private FeedEntity feed;

    /**
     * The fragment is used at once to fetch the default view model and the FeedViewModel, and it
     * also serves as the lifecycle owner, so it must not be null.
     */
    public GameCircleMediaStaggeredBaseHolder(ViewGroup parent, GLFragment fragment, @LayoutRes int resId) {
        super(parent, resId);
        glFragment = fragment;
        defaultViewModel = fragment.getDefaultViewModel();
        lifecycle = fragment;
        viewModel = glFragment.getViewModel(FeedViewModel.class);
    }

    /**
     * Called on the main thread with the user-info result; a null argument, as on the error path,
     * clears the nickname and shows the default head image, and the identity badge on nick and vip
     * is updated in both cases.
     */
    private void bindUInfoViews(UserInfoEntity uInfo) {
        if (uInfo != null) {
            nick.setText(Sdks.serviceFeedSdk.feedUtil().getUserNameCompat(uInfo));
            GLImageLoader.build(glFragment).displayTinyAvatar(uInfo.getIcon()).into(avatar);
        } else {
            nick.setText("");
            avatar.setImageResource(R.drawable.avatar_default_head);
        }
        IdentityUiHelper.updateIdentityUi(RecentContactIdentityAuthHelper.getIdentityData(uInfo), null, nick, vip, R.color.textColorSecondary);
    }

    /**
     * Builds a small JSON object from the card content of the stored feed and the current adapter
     * position; any exception is printed and null is returned, and the result serves as the
     * fallback cardInfo.
     */
    private String getCardInfoLog() {
        String cardInfoLog = null;
        try {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty(Util.d(""), CardLogger.getCardContent(feed));
            jsonObject.addProperty(Util.d(""), getBindingAdapterPosition());
            cardInfoLog = JsonUtil.toJsonString(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cardInfoLog;
    }

    /**
     * Only the first media item is used; a null body, a null list or an empty list all give null,
     * which hides the cover in onBindViewHolder.
     */
    private Media getMedia(FeedContentBody body) {
        if (body != null && body.medias != null && !body.medias.isEmpty()) {
            return body.medias.get(0);
        } else {
            return null;
        }
    }

    /**
     * Title precedence: the media text when it is non-empty, otherwise the body text rendered
     * through getGlContent and turned into a plain string; null when both are empty.
     */
    private String getTitle(Media media, FeedEntity feedEntity) {

        if (media != null && !TextUtils.isEmpty(media.text)) {
            return media.text;
        } else {
            FeedContent feedContent = feedEntity.getFeedContent();
            if (feedContent.body != null && !TextUtils.isEmpty(feedContent.body.getText())) {
                Pair<SpannableString, FeedRich> gl_content = getGlContent(feedEntity, feedContent.body.getText());
                String title = gl_content.first.toString();
                if (!TextUtils.isEmpty(title)) {
                    return title;
                }
            }
        }
        return null;
    }

    /**
     * Topic list fragments get a mask built from their topic name, and other fragments get the
     * default mask; hookSource runs on the built content before FeedContentUtil converts it into
     * the styled text and rich data pair.
     */
    public Pair<SpannableString, FeedRich> getGlContent(FeedEntity feedEntity, String srcText) {
        FeedClientContent.Builder builder = new FeedClientContent.Builder()
                .fragment(glFragment)
                .context(glFragment.getContext())
                .source(new SpannableString(srcText));

        FeedClientContent feedClientContent = builder.mask(glFragment instanceof TopicFeedListFragment ?
                FeedContentUtil.createTopicMask(((TopicFeedListFragment) glFragment).getTopicName()) : FeedContentUtil.createDefaultMask())
                .contentClickColorId(R.color.feed_at_color)
                .isMediaTagClickable(true)
                .isLinkTagShowTitle(true)
                .linkDrawableId(R.drawable.ic_feed_link_icon)
                .feedEntity(feedEntity)
                .build();
        feedClientContent.hookSource(context, viewModel, feedEntity);
        return FeedContentUtil.getGlContent(feedClientContent);
    }

    /**
     * A title is shown only when the host fragment implements IFeedCommission and reports that it
     * needs one; any other fragment gives false.
     */
    public boolean isNeedTitle() {
        if (glFragment instanceof IFeedCommission) {
            return ((IFeedCommission) glFragment).isNeedTitle();
        }
        return false;
    }

    @Override
    public void findViews() {
        cover = itemView.findViewById(R.id.cover);
        avatar = itemView.findViewById(R.id.avatar);
        vip = itemView.findViewById(R.id.iv_vip);
        nick = itemView.findViewById(R.id.nick);
        like = itemView.findViewById(R.id.iv_like);
        likeCount = itemView.findViewById(R.id.textView_like_count);
        title = itemView.findViewById(R.id.title);
    }

    @Override
    public boolean isVailLogUnit() {
        return FeedContentUtil.isVailLogUnit(itemView);
    }

    @Override
    public void logConsume(long duration) {
        // The consume event is always logged; a client event with the feed id and the last game
        // square id is posted as well once duration reaches 2000, so 1999 logs only the consume
        // while 2000 does both.
        FeedLogInfo feedLogInfo = logFeedLogInfo();
        CardLogger.card_consume(feedLogInfo, duration, PageUtils.findPageId(glFragment));
        if (duration >= 2000 && feedLogInfo != null) {
            String feedId = feed != null ? feed.getId() : null;
            defaultViewModel.getClientEventRepo().postEvent(Util.d(""), feedId, Sdks.serviceFeedSdk.squareCache().getLastGameSquareId());
        }
    }

    @Override
    public void logExposure() {
        CardLogger.card_exposure(logFeedLogInfo(), PageUtils.findPageId(glFragment));
    }

    @Override
    public @Nullable
    FeedLogInfo logFeedLogInfo() {
        // Each call builds a fresh FeedLogInfo; when no feed is bound yet, id and type become
        // empty strings instead of null.
        FeedLogInfo feedLogInfo = new FeedLogInfo();
        feedLogInfo.id = feed != null ? feed.getId() : "";
        feedLogInfo.type = feed != null ? String.valueOf(feed.getType()) : "";
        feedLogInfo.cardType = Util.d("");
        feedLogInfo.isVideoTitle = isNeedTitle() ? Util.d("") : Util.d("");
        // A topic fragment with no topic entity leaves topicId unset, while any non-topic fragment
        // writes an empty string.
        if (glFragment instanceof TopicFeedListFragment) {
            TopicFeedListFragment fragment = (TopicFeedListFragment) glFragment;
            if (fragment.getTopicEntity() != null) {
                feedLogInfo.topicId = fragment.getTopicEntity().id;
            }
        } else {
            feedLogInfo.topicId = "";
        }
        // Circle name, tab and sub-tab are read only from a GameCircleFeedListFragment host; every
        // other host gets empty strings.
        if (glFragment instanceof GameCircleFeedListFragment) {
            feedLogInfo.gameCircleName = ((GameCircleFeedListFragment) glFragment).getCircleName();
        } else {
            feedLogInfo.gameCircleName = "";
        }
        if (glFragment instanceof GameCircleFeedListFragment) {
            feedLogInfo.tab = ((GameCircleFeedListFragment) glFragment).getName();
        } else {
            feedLogInfo.tab = "";
        }
        if (glFragment instanceof GameCircleFeedListFragment) {
            feedLogInfo.subTab = ((GameCircleFeedListFragment) glFragment).getSubTab();
        } else {
            feedLogInfo.subTab = "";
        }
        // haveReason is 1 only when a feed with a reason is bound, which is also what lets the
        // next block dereference feed safely.
        if (feed != null && feed.feedReason != null) {
            feedLogInfo.haveReason = 1;
        } else {
            feedLogInfo.haveReason = 0;
        }
        if (feedLogInfo.haveReason == 1) {
            feedLogInfo.recInfo = JsonUtil.toJsonString(feed.feedReason);
        }
        // Link data goes into adCardInfo as JSON: a known link type maps to a code from 1 to 5, an
        // unknown or empty type adds no code, but the URL and title are always written; if put
        // throws, the exception is printed and adCardInfo stays unset.
        if (feed != null && feed.getFeedExt() != null) {
            FeedContentBodyLink contentBodyLink = feed.getFeedExt().contentBodyLink;
            if (contentBodyLink != null)
                try {
                    JSONObject jsonObject = new JSONObject();
                    if (!TextUtils.isEmpty(contentBodyLink.linkType)) {
                        // map the link type to its numeric log code
                        String linkType = contentBodyLink.linkType;
                        if (linkType.equals(Util.d(""))) {
                            jsonObject.put(Util.d(""), 1);
                        } else if (linkType.equals(Util.d(""))) {
                            jsonObject.put(Util.d(""), 2);
                        } else if (linkType.equals(Util.d(""))) {
                            jsonObject.put(Util.d(""), 3);
                        } else if (linkType.equals(Util.d(""))) {
                            jsonObject.put(Util.d(""), 4);
                        } else if (linkType.equals(Util.d(""))) {
                            jsonObject.put(Util.d(""), 5);
                        }
                    }
                    jsonObject.put(Util.d(""), contentBodyLink.linkUrl);
                    jsonObject.put(Util.d(""), contentBodyLink.linkTitle);
                    feedLogInfo.adCardInfo = jsonObject.toString();
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
        if (feed != null && feed.feedRecommentData != null) {
            feedLogInfo.aiInfo = JsonUtil.toJsonString(feed.feedRecommentData);
        }

        if (feed != null && feed.feedProtoExt != null) {
            feedLogInfo.reqId = feed.feedProtoExt.getReqId();
        }
        if (TextUtils.isEmpty(feedLogInfo.reqId)) {
            feedLogInfo.reqId = (feed != null && feed.feedProtoExt != null) ? feed.feedProtoExt.getReqId() : null;
        }
        // The strategy list is serialized from the recommendation data when present, otherwise it
        // is null.
        if (TextUtils.isEmpty(feedLogInfo.airecStrategys)) {

            feedLogInfo.airecStrategys = (feed != null && feed.feedRecommentData != null) ? JsonUtil.toJsonString(feed.feedRecommentData.airecStrategys) : null;
        }
        //兜底卡片信息
        if (TextUtils.isEmpty(feedLogInfo.cardInfo)) {
            // Card info falls back to the content and position JSON from getCardInfoLog, which may
            // itself be null.
            feedLogInfo.cardInfo = getCardInfoLog();
        }
        return feedLogInfo;
    }

    /**
     * Builds the log info for a tap on the card and marks it with the click type.
     */
    public void logWhenClickItemView() {
        FeedLogInfo feedLogInfo = logFeedLogInfo();
        if (feedLogInfo != null) {
            feedLogInfo.clickType = Util.d("");
        }
    }

    /**
     * A null item hides the whole item view and leaves the stored feed as it was.
     */
    public void onBindViewHolder(FeedEntity item, List<Object> payloads) {
        if (item == null) {
            itemView.setVisibility(View.GONE);
        } else {
            feed = item;
            // The title is hidden first so a reused view does not keep the previous entry's title
            // when the new entry has none.
            title.setVisibility(View.GONE);
            FeedContentBody body = feed.getFeedContent().body;
            Media media = getMedia(body);
            if (media != null) {
                cover.setVisibility(View.VISIBLE);
                String url = media.getAppendCover();
                // The cover URL comes from the media's getAppendCover, loaded through the
                // fragment-bound image loader.
                GLImageLoader.build(glFragment).displayFeedImage(url, 0).into(cover);
            } else {
                cover.setVisibility(View.GONE);
            }
            if (isNeedTitle()) {
                String titleDesc = getTitle(media, feed);
                if (!TextUtils.isEmpty(titleDesc)) {
                    title.setVisibility(View.VISIBLE);
                    title.setText(titleDesc);
                }
            } else {
                title.setVisibility(View.GONE);
            }

            // The author lookup runs on the io scheduler and delivers on the main thread; success
            // binds the first element of the returned pair, and an error clears the author views
            // through bindUInfoViews(null).
            FeedRepo repo = RepoHelper.getFeedRepo();
            if (repo != null) {
                Disposable disposable = repo.getUserInfoWithCC(item.getUid())
                        .compose(Rx2Schedulers.observableIoToMain())
                        .subscribe(uinfo -> {
                            bindUInfoViews(uinfo.first);
                        }, throwable -> {
                            bindUInfoViews(null);
                        });
                disposableList.add(disposable);
            }

            // A missing record and a zero like count both show the same fixed text; any other
            // count is shortened by formatPostInfoNumber.
            if (item.getRecord() != null) {
                if (item.getRecord().getLikeCount() == 0) {
                    likeCount.setText(Util.d(""));
                } else {
                    likeCount.setText(ProfileNumberFormatUtil.formatPostInfoNumber(item.getRecord().getLikeCount()));
                }
            } else {
                likeCount.setText(Util.d(""));
            }
            // The like state is checked against the current user's uid from the view model and
            // picks the filled or disabled icon.
            isLiked = item.isLike(viewModel.getUid());
            like.setImageResource(isLiked ? R.drawable.ic_feed_game_liked : R.drawable.ic_feed_game_disable_like);

            // Tags the item view with a location node so page logging can place clicks on this
            // card.
            PageLocationUtils.putInfo(itemView, new LocationNode(Util.d("")));
            // The video stream starts at this entry's index in the fragment's video list, matched
            // by id. For example, ids [a, b, c] and item b give scrollPosition 1. When no id
            // matches, it stays 0, and a host that is not a FeedListBaseFragment passes an empty
            // list. pushVideoParam runs before the activity starts.
            itemView.setOnClickListener(view -> {
                ViewClickTracker.trackClick(view);
                List<FeedEntity> listData = new ArrayList<>();
                String query = glFragment instanceof IFeedCommission ? ((IFeedCommission) glFragment).getQueryString() : null;
                int scrollPosition = 0;
                if (glFragment instanceof FeedListBaseFragment) {
                    listData = ((FeedListBaseFragment) glFragment).getVideoDataList();
                    for (int i = 0; i < listData.size(); i++) {
                        if (listData.get(i) != null && item != null) {
                            if (TextUtils.equals(listData.get(i).getId(), item.getId())) {
                                scrollPosition = i;
                                break;
                            }
                        }
                    }
                }
                logWhenClickItemView();
                VideoParamHelper.INSTANCE.pushVideoParam(view);
                new GlVideoStreamActivityV2.Builder()
                        .setFeedList(listData)
                        .setDataStart(scrollPosition)
                        .setFetchMore(true)
                        .setFromPageKey(PageUtils.getPageKey(glFragment))
                        .setQuery(query)
                        .startVideoStream(context);
            });
            // Returning true consumes the long press, so no click is delivered after it.
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    onItemLongClicked();
                    return true;
                }
            });
        }
    }

    /**
     * Opens the option sheet for the currently stored feed, and only when the fragment, context
     * and item view are all present.
     */
    public void onItemLongClicked() {
        if (glFragment != null && context != null && itemView != null) {
            FeedOptionActivity.Companion.show(glFragment, context, itemView, feed);
        }
    }

    /**
     * Generic adapter entry point; an item that is not a FeedEntity fails the cast with a
     * ClassCastException.
     */
    @Override
    public void onBindViewHolder(Object item, List payloads) {
        onBindViewHolder((FeedEntity) item, payloads);
    }

    /**
     * Detaches the observers, disposes every live subscription and clears the cover drawable so
     * the recycled view does not show the old image.
     */
    @Override
    public void onViewRecycled() {
        for (Pair<LiveData, Observer> recycleAsycCall : willRecycleAsyncCalls) {
            recycleAsycCall.first.removeObserver(recycleAsycCall.second);
        }
        willRecycleAsyncCalls.clear();
        if (disposableList != null && !disposableList.isEmpty()) {
            for (Disposable disposable : disposableList) {
                if (!disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
        }
        cover.setImageDrawable(null);
    }

    /**
     * The attach, scroll and detach callbacks do nothing here; subclasses can override them.
     */
    @Override
    public void onViewAttach() {
    }

    @Override
    public void onScrollStatus(boolean fling) {

    }

    @Override
    public void onViewDetach() {
    }
}
