/*
 * Binds one feed entry into a staggered-grid card. The first media supplies the cover and
 * duration, the media caption or the parsed body text fills the text area, and the first three
 * list positions get a rank badge. Author info loads asynchronously, and the like count and icon
 * are set. Each bind adds its user-info subscription to disposableList, and onViewRecycled
 * disposes those subscriptions, removes the observers held in willRecycleAsyncCalls and clears the
 * cover. Tapping the cover opens a vertical video stream at this card's rank index. Tapping the
 * card opens the detail page only when the host is a TopicFeedListFragment.
 */
package com.netease.gl.compfeed.feed.list.adapter.holder.special;

import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.exoplayer.verticalList.GlVideoStreamActivityV2;
import com.netease.gl.compfeed.exoplayer.videostream.VideoParamHelper;
import com.netease.gl.compfeed.feed.detail.activity.FeedDetailActivityVM;
import com.netease.gl.compfeed.feed.list.bean.FeedClientContent;
import com.netease.gl.compfeed.feed.list.interfaces.ILifeItem;
import com.netease.gl.compfeed.feed.list.sub.topic.TopicFeedListFragment;
import com.netease.gl.compfeed.feed.util.FeedContentUtil;
import com.netease.gl.compfeed.feed.viewmodel.FeedViewModel;
import com.netease.gl.glbase.log.location.LocationNode;
import com.netease.gl.glbase.log.location.PageLocationUtils;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.widget.supportEmojiTextView.LineSpaceExtraCompatTextView;
import com.netease.gl.glbase.ui.widget.supportEmojiTextView.LineSpaceExtraContainer;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.glbase.util.TimeUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.helper.IdentityUiHelper;
import com.netease.gl.service.base.helper.RecentContactIdentityAuthHelper;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.ui.extra.format.ProfileNumberFormatUtil;
import com.netease.gl.service.base.ui.widget.customview.CenterDrawableTextView;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.model.FeedContentBody;
import com.netease.gl.servicefeed.feed.model.Media;
import com.netease.gl.servicefeed.feed.repo.FeedRepo;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.xcrash.Util;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class FeedMediaStaggeredHolder extends BaseViewHolder implements ILifeItem {
    private ImageView cover;
    private View num;
    private TextView time;
    private LineSpaceExtraContainer textContainer;
    private LineSpaceExtraCompatTextView textContent;
    private ImageView avatar;
    private ImageView privilegeAvatar;
    private ImageView vip;
    private TextView nick;
    private ImageView like;
    private CenterDrawableTextView likeCount;

    /**
     * Recomputed on every bind from the view model's uid; it picks the like icon.
     */
    private boolean isLiked = false;
    private GLFragment glFragment;
    private String topicName;
    protected LifecycleOwner lifecycle;
    protected FeedViewModel viewModel;
    /**
     * Every bind appends one subscription here, and onViewRecycled disposes and clears them all.
     */
    protected List<Disposable> disposableList = new ArrayList<>();
    protected List<Pair<LiveData, Observer>> willRecycleAsyncCalls = new ArrayList<>();

    /**
     * The one fragment serves as image-loader scope, lifecycle owner and view-model provider, and
     * topicName feeds the topic mask used when parsing body text.
     */
    public FeedMediaStaggeredHolder(ViewGroup parent, GLFragment fragment, String topicName) {
        super(parent, R.layout.holder_feed_media_staggered_layout);
        this.glFragment = fragment;
        this.lifecycle = fragment;
        this.topicName = topicName;
        this.viewModel = fragment.getViewModel(FeedViewModel.class);
    }

    @Override
    public void findViews() {

        cover = itemView.findViewById(R.id.cover);
        num = itemView.findViewById(R.id.num);
        time = itemView.findViewById(R.id.time);

        textContainer = itemView.findViewById(R.id.textView_content_container);
        textContent = itemView.findViewById(R.id.textView_content);

        avatar = itemView.findViewById(R.id.avatar);
        privilegeAvatar = itemView.findViewById(R.id.privilege_avatar);
        vip = itemView.findViewById(R.id.iv_vip);
        nick = itemView.findViewById(R.id.nick);
        like = itemView.findViewById(R.id.iv_like);
        likeCount = itemView.findViewById(R.id.textView_like_count);
    }

    public void onBindViewHolder(FeedEntity feedEntity, List<Object> list) {
        // A null entry hides the whole card and returns at once, so every other view keeps
        // whatever the previous bind left in it.
        if (feedEntity == null) {
            itemView.setVisibility(View.GONE);
            return;
        }
        PageLocationUtils.putInfo(itemView, new LocationNode(Util.d("")));

        FeedContentBody feedContentBody = feedEntity.getFeedContent().body;
        Media media = null;
        if (feedContentBody != null) {
            List<Media> list1 = feedContentBody.medias;
            if (list1 != null && !list1.isEmpty()) {
                // Only the first media drives the cover and duration; with an empty or null list,
                // media stays null and the text branch below uses the body text.
                media = feedContentBody.medias.get(0);
                String mediaUrl = "";
                if (media!=null) {
                    mediaUrl = media.getAppendCover();
                }
                GLImageLoader.build(glFragment).displayFeedImage(mediaUrl, 0).into(cover);
                time.setText(media == null ? Util.d("") : TimeUtil.getVideoTimeStr(media.duration));
            }

            // The container hides only when the body text is empty and a media exists whose
            // caption is also empty; with no media and empty body text it still shows, holding an
            // empty parsed string.
            if (TextUtils.isEmpty(feedContentBody.getText()) && media != null && TextUtils.isEmpty(media.text)) {
                textContainer.setVisibility(View.GONE);
            } else {
                textContainer.setVisibility(View.VISIBLE);
                // A non-empty media caption takes priority over the body text and is shown raw,
                // without topic, mention or link parsing.
                if (media != null && !TextUtils.isEmpty(media.text)) {
                    textContent.setText(media.text);
                } else {
                    // Parses the body into styled content, marking the current topic and linking
                    // mentions, links and media tags; the first element of the returned pair is
                    // the text to show.
                    FeedClientContent feedClientContent = new FeedClientContent.Builder()
                            .fragment(glFragment).context(context)
                            .source(new SpannableString(feedContentBody.getText()))
                            .mask(FeedContentUtil.createTopicMask(topicName))
                            .contentClickColorId(R.color.feed_at_color)
                            .linkDrawableId(R.drawable.ic_feed_link_icon)
                            .isMediaTagClickable(true)
                            .isLinkTagShowTitle(true)
                            .feedEntity(feedEntity)
                            .build();
                    textContent.setText((CharSequence) FeedContentUtil.getGlContent(feedClientContent).first);
                }
            }
        } else {
            // With no body at all, the duration and text are cleared and the cover loads an empty
            // URL, so nothing from a recycled bind remains.
            time.setText(Util.d(""));
            GLImageLoader.build(glFragment).displayFeedImage("", 0).into(cover);
            textContainer.setVisibility(View.GONE);
        }

        //排名
        int positionInList = getAdapterPosition() - 1;
        // The badge shows only for ranks 0 to 2. For example, adapter position 1 gives rank 0 and
        // the first-place drawable, while position 4 gives rank 3 and the badge is hidden.
        num.setVisibility(positionInList< 0 || positionInList > 2 ? View.GONE : View.VISIBLE);
        if (positionInList==0){
            num.setBackground(SkinUtils.getDrawable(context, R.drawable.ic_order_one));
        }else if (positionInList==1){
            num.setBackground(SkinUtils.getDrawable(context, R.drawable.ic_order_two));
        }else if (positionInList==2){
            num.setBackground(SkinUtils.getDrawable(context, R.drawable.ic_order_three));
        }

        FeedRepo repo = RepoHelper.getFeedRepo();
        if (repo != null) {
            // The user lookup runs on the IO scheduler and delivers on the main thread. An error
            // binds defaults through bindUInfoViews(null), so the author row never keeps a stale
            // user.
            Disposable disposable = repo.getUserInfoWithCC(feedEntity.getUid())
                    .compose(Rx2Schedulers.observableIoToMain())
                    .subscribe(userInfoEntityPair -> bindUInfoViews(userInfoEntityPair.first), throwable -> bindUInfoViews(null));
            // Kept so recycling can cancel a pending lookup before its result lands on a holder
            // now showing another entry.
            disposableList.add(disposable);
        }

        String likeStr = Util.d("");
        if (feedEntity.getRecord() != null) {
            // A missing record or a zero count both show the same likeStr text; any other count
            // goes through the profile number formatter.
            if (feedEntity.getRecord().getLikeCount() == 0) {
                likeCount.setText(likeStr);
            } else {
                likeCount.setText(ProfileNumberFormatUtil.formatPostInfoNumber(feedEntity.getRecord().getLikeCount()));
            }
        } else {
            likeCount.setText(likeStr);
        }

        isLiked = feedEntity.isLike(viewModel.getUid());
        likeCount.setTextColor(SkinUtils.getColor(context, R.color.feed_action_text_color));
        like.setImageResource(isLiked ? R.drawable.ic_feed_like : R.drawable.ic_feed_unlike);

        // This rank index doubles as the start index into the fragment's data list, so rank 0
        // starts the stream at that list's first entry.
        int finalPositionInList = positionInList;
        cover.setOnClickListener(v -> {
            // Hosts other than TopicFeedListFragment pass an empty list, so the stream opens with
            // no preloaded entries, and setFetchMore(false) stops it loading more.
            List<FeedEntity> listData = glFragment instanceof TopicFeedListFragment ? ((TopicFeedListFragment )glFragment).getDataList() : new ArrayList<>();
            // The video parameters are pushed from this card's view before the stream activity is
            // started.
            VideoParamHelper.INSTANCE.pushVideoParam(itemView);
            new GlVideoStreamActivityV2.Builder()
                    .setFeedList(listData)
                    .setDataStart(finalPositionInList)
                    .setFromPageKey(PageUtils.getPageKey(glFragment))
                    .setFetchMore(false)
                    .startVideoStream(context);
        });

        // In any other host, tapping the card does nothing.
        itemView.setOnClickListener(v -> {
            if(glFragment instanceof TopicFeedListFragment) {
                FeedDetailActivityVM.start(context, feedEntity);
            }
        });


    }

    @Override
    public void onBindViewHolder(Object t, List y) {
        // The unchecked cast throws ClassCastException if the adapter hands this holder anything
        // other than a FeedEntity.
        onBindViewHolder((FeedEntity) t, y);
    }

    @Override
    public void onViewAttach() {

    }

    @Override
    public void onViewDetach() {

    }

    @Override
    public void onScrollStatus(boolean isIdle) {

    }

    @Override
    public void onViewRecycled() {
        // Observers are removed before the list is cleared, so a LiveData cannot keep calling into
        // this recycled holder.
        for (Pair<LiveData, Observer> pair : willRecycleAsyncCalls) {
            pair.first.removeObserver(pair.second);
        }
        willRecycleAsyncCalls.clear();
        if (disposableList != null && !disposableList.isEmpty()) {
            for (Disposable d : disposableList) {
                // Already-finished subscriptions are skipped, and the list is emptied so the next
                // bind starts fresh.
                if (!d.isDisposed()) {
                    d.dispose();
                }
            }
            disposableList.clear();
        }
        // Clearing the cover stops a reused holder from briefly showing the previous entry's
        // image.
        cover.setImageDrawable(null);
    }


    /**
     * A null user, which comes from a failed lookup, resets the nickname, the default avatar and
     * the privilege frame. The identity UI is updated in both cases, with the same possibly-null
     * user passed to getIdentityData.
     */
    private void bindUInfoViews(@Nullable UserInfoEntity userInfoEntity) {
        if (userInfoEntity != null) {
            nick.setText(Sdks.serviceFeedSdk.feedUtil().getUserNameCompat(userInfoEntity));
            GLImageLoader.build(glFragment).displayTinyAvatar(userInfoEntity.getIcon()).into(avatar);
            Sdks.serviceMediaSdk.glImageLoaderForBusiness().displayPrivilegeHeadNoNos(privilegeAvatar, Sdks.serviceUserSdk.privilegeHelper().getIcon(userInfoEntity));
        } else {
            nick.setText("");
            avatar.setImageResource(R.drawable.avatar_default_head);
            privilegeAvatar.setImageDrawable(null);
        }
        IdentityUiHelper.updateIdentityUi(RecentContactIdentityAuthHelper.getIdentityData(userInfoEntity), null, nick, vip, R.color.textColorSecondary);
    }
}
