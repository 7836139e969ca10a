/*
 * Binds one feed post into a mall list row: a cover from the first media item, a rich-text
 * description, the author's avatar and nickname, and a like icon with count. Both the description
 * and every image load use glFragment and topicName, which only the three-argument constructor
 * sets. Author info is queried from the feed repository on an IO scheduler and delivered on the
 * main thread. The subscription is kept in a field so each rebind can dispose of the previous
 * query first. Tapping the row opens either the video stream or the feed detail page.
 */
package com.netease.gl.compfeed.mall.ui.adapter.holder;

import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.netease.gl.compfeed.cbg.R;
import com.netease.gl.compfeed.cbg.databinding.ItemMallTalentBinding;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.exoplayer.verticalList.GlVideoStreamActivityV2;
import com.netease.gl.compfeed.feed.detail.activity.FeedDetailActivityVM;
import com.netease.gl.compfeed.feed.list.bean.FeedClientContent;
import com.netease.gl.compfeed.feed.util.FeedContentUtil;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.repo.UserRepos;
import com.netease.gl.service.base.util.ActivityUtils;
import com.netease.gl.service.base.widget.product.utils.ProductUtils;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.model.FeedContent;
import com.netease.gl.servicefeed.feed.model.FeedRich;
import com.netease.gl.servicefeed.feed.model.Media;
import com.netease.gl.servicefeed.feed.repo.FeedRepo;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;

import tracking.ViewClickTracker;

import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;

import java.util.List;

public class MallTalentViewHolder extends BaseViewHolder<FeedEntity> {

    /**
     * Passed to every GLImageLoader.build call and to FeedClientContent; null when the
     * two-argument constructor is used alone.
     */
    private GLFragment glFragment;
    private ItemMallTalentBinding mBinding;
    /**
     * Source of the topic mask applied to the description text.
     */
    private String topicName;
    /**
     * Author query for the item currently bound; disposed at the start of each bind so a late
     * result for an earlier item cannot write into this recycled row.
     */
    private Disposable userDisposable;

    public MallTalentViewHolder(ViewGroup parent,int resource) {
        super(parent,resource);
    }

    /**
     * Inflates item_mall_talent through the two-argument constructor, then stores the fragment and
     * topic used while binding.
     */
    public MallTalentViewHolder(GLFragment glFragment, String topicName,ViewGroup parent) {
        this(parent,R.layout.item_mall_talent);
        this.glFragment = glFragment;
        this.topicName = topicName;
    }

    @Override
    public void findViews() {
        // Every view access in onBindViewHolder goes through this binding.
        mBinding= DataBindingUtil.bind(itemView);
    }

    /**
     * Wraps the raw text and passes it to FeedContentUtil with the feed entity, a topic mask, a
     * click colour, clickable media tags, titled link tags and a link icon; the pair holds the
     * styled text and its FeedRich, and callers here use only the text.
     */
    public Pair<SpannableString, FeedRich> getGlContent(FeedEntity data, String source, String topicName) {
        SpannableString sccontent = new SpannableString(source);
        return FeedContentUtil.getGlContent(new FeedClientContent.Builder()
                .fragment(glFragment)
                .context(glFragment.getContext())
                .source(sccontent)
                .mask(FeedContentUtil.createTopicMask(topicName))
                .contentClickColorId(R.color.color_333333)
                .isMediaTagClickable(true)
                .isLinkTagShowTitle(true)
                .linkDrawableId(R.drawable.ic_normal_link_icon)
                .feedEntity(data)
                .build());
    }

    @Override
    public void onBindViewHolder(final FeedEntity data, List<Object> partial) {
        // Cancel any author query left from the previous item before anything else, including the
        // null-item case.
        if (userDisposable != null) {
            userDisposable.dispose();
            userDisposable = null;
        }
        // A null item collapses the row rather than showing stale content.
        if(data==null){
            itemView.setVisibility(View.GONE);
            return;
        }
        // Restores a row hidden by an earlier null item.
        itemView.setVisibility(View.VISIBLE);
        FeedContent feedContent = data.getFeedContent();
        // Only the first media item supplies the cover: videos use their appended cover, other
        // media their own url, and a null entry leaves the url empty.
        if(feedContent.body!=null&&feedContent.body.medias!=null&&!feedContent.body.medias.isEmpty()){
            Media media=feedContent.body.medias.get(0);
            String coverUrl="";
            if(media!=null){
               if(media.isVideo()){
                   coverUrl=media.getAppendCover();
               }else{
                   coverUrl=media.url;
               }

            }
            GLImageLoader.build(glFragment)
                    .displayImage(coverUrl)
                    .setPlaceHolder(R.drawable.ic_mall_item_default)
                    .into(mBinding.ivTalent);
        }else{
            // Without media an empty url is loaded, so the placeholder replaces any cover left
            // from a previous item.
            GLImageLoader.build(glFragment)
                    .displayImage("")
                    .setPlaceHolder(R.drawable.ic_mall_item_default)
                    .into(mBinding.ivTalent);
        }
        // Text posts render their body; posts without text but with a lottery still go through
        // getGlContent with an empty source; otherwise this stays null.
        SpannableString spannableString=null;
        if(feedContent.body!=null&&!TextUtils.isEmpty(feedContent.body.getText())){
            Pair<SpannableString, FeedRich>content=getGlContent(data, feedContent.body.getText(),topicName);
            spannableString=content.first;
        }else if(data.hasLuckDraw()){
            Pair<SpannableString, FeedRich>content=getGlContent(data,"",topicName);
            spannableString=content.first;
        }
        // Setting null clears a description left from the previous item.
        if(!TextUtils.isEmpty(spannableString)) {
            mBinding.tvTalentDesc.setText(spannableString);
        }else{
            mBinding.tvTalentDesc.setText(null);
        }
        // Author info is requested only when both repositories exist; otherwise the avatar and
        // nickname keep what they showed before.
        UserRepos userRepos = RepoHelper.getUserRepos();
        if (userRepos != null) {
            final FeedRepo feedRepo= userRepos.getFeedRepo();
            if(feedRepo!=null){
                // The stored Disposable is what the next bind cancels.
                userDisposable = Rx2Creator.createObservable(() -> feedRepo.queryUserInfo(data.getUid()))
                        .compose(Rx2Schedulers.observableIoToMain())
                        .subscribeWith(new DisposableObserver<UserInfoEntity>() {
                            @Override
                            public void onNext(@NonNull UserInfoEntity userEntity) {
                                // Failures while applying the avatar or name are printed and
                                // swallowed, leaving the row partly updated.
                                try {
                                    // A null entity falls back to an empty avatar url, while
                                    // getUserNameCompat still receives the entity as is.
                                    String userAvatar = "";
                                    if (userEntity != null) {
                                        userAvatar = userEntity.getIcon();
                                    }
                                    // 加载头像
                                    GLImageLoader.build(glFragment)
                                            .displayAvatar(userAvatar)
                                            .into(mBinding.ivAvatar);
                                    mBinding.tvNick.setText(Sdks.serviceFeedSdk.feedUtil().getUserNameCompat(userEntity));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(@NonNull Throwable e) {
                                // Query errors are only printed; the avatar and nickname stay as
                                // they were.
                                e.printStackTrace();
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
            }
        }

        // The like state is checked against the current user's uid to pick the filled or default
        // icon.
        mBinding.ivLike.setImageResource(data.isLike(RepoHelper.getUid()) ? R.drawable.ic_feed_like
                : R.drawable.ic_mall_like_default);
        mBinding.tvLikeCount.setVisibility(View.VISIBLE);
        mBinding.tvLikeCount.setText(ProductUtils.formatValue(data.getRecord().getLikeCount()));
        // The listener captures this bind's data, so it is replaced on every bind.
        mBinding.getRoot().setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                // Media posts open the vertical video stream for this single entity with fetching
                // more disabled and the current page key attached; other posts open the detail
                // page.
                if (data.isMediaFeed()) {
                    String pageKey = ActivityUtils.getPageKey(context);
                    new GlVideoStreamActivityV2.Builder()
                            .setFeedEntity(data)
                            .setFromPageKey(pageKey)
                            .setFetchMore(false)
                            .startVideoStream(context);
                } else {
                    FeedDetailActivityVM.start(context, data);
                }
            }
        });
    }

}
