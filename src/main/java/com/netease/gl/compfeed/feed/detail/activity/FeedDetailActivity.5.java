package com.netease.gl.compfeed.feed.detail.activity;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.cbg.EquipCardView;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.databinding.ActivityFeedDetailBinding;
import com.netease.gl.compfeed.databinding.ActivityFeedDetailRealLayoutBinding;
import com.netease.gl.compfeed.databinding.IncludeFeedDetailContentBinding;
import com.netease.gl.compfeed.databinding.IncludeFeedDetailContentCbgEquipBinding;
import com.netease.gl.compfeed.databinding.IncludeFeedDetailContentGameAchieveBinding;
import com.netease.gl.compfeed.databinding.IncludeFeedDetailContentImgBinding;
import com.netease.gl.compfeed.databinding.IncludeFeedDetailContentLongTextBinding;
import com.netease.gl.compfeed.databinding.IncludeFeedDetailContentTextToImagePublishBinding;
import com.netease.gl.compfeed.databinding.IncludeFeedDetailContentVcomicBinding;
import com.netease.gl.compfeed.databinding.IncludeFeedDetailContentVideoBinding;
import com.netease.gl.compfeed.databinding.IncludeFeedDetailContentVoteBinding;
import com.netease.gl.compfeed.databinding.IncludeLinkContentContainerBinding;
import com.netease.gl.compfeed.feed.admin.helper.ConfirmDialogHelper;
import com.netease.gl.compfeed.feed.detail.helper.FeedDetailTextToImageWidgetVisibleHelper;
import com.netease.gl.compfeed.feed.detail.view.FeedDetailShareBar;
import com.netease.gl.compfeed.feed.imagerviewer.page.FeedImageViewerActivity;
import com.netease.gl.compfeed.feed.list.GifManager;
import com.netease.gl.compfeed.feed.list.adapter.NineImageAdapter;
import com.netease.gl.compfeed.feed.list.adapter.holder.common.FeedLinkHolder;
import com.netease.gl.compfeed.feed.list.adapter.item.ItemActionView;
import com.netease.gl.compfeed.feed.list.bean.FeedClientContent;
import com.netease.gl.compfeed.feed.list.view.NineGridView;
import com.netease.gl.compfeed.feed.list.view.feedImage.ImageClickListener;
import com.netease.gl.compfeed.feed.log.FeedLogger;
import com.netease.gl.compfeed.feed.post.VoteRepostHelper;
import com.netease.gl.compfeed.feed.util.FeedContentUtil;
import com.netease.gl.compfeed.immerseVideo.incentiveTask.ITaskScene;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.base.GLAppProfile;
import com.netease.gl.service.base.widget.SafeSpannableString;
import com.netease.gl.servicefeed.feed.bean.cbg.CbgEquipInfo;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.model.FeedContent;
import com.netease.gl.servicefeed.feed.model.FeedContentBody;
import com.netease.gl.servicefeed.feed.model.Media;
import com.netease.gl.servicelog.interfaces.IEventTracker;
import com.netease.gl.servicemedia.imagepicker.ImageViewerParamSetter;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;
import java.util.ArrayList;
import java.util.List;

public class FeedDetailActivity extends FeedDetailActivityVM<ActivityFeedDetailBinding> implements View.OnClickListener,
        FeedDetailShareBar.ShareHelper, ConfirmDialogHelper.IOperateResult, ITaskScene {

    public static ChangeQuickRedirect changeQuickRedirect;

    private GifManager mGifManager;

    private FeedDetailTextToImageWidgetVisibleHelper textToImageWidgetVisibleHelper;

    protected ActivityFeedDetailRealLayoutBinding realBinding;

    private IncludeFeedDetailContentVideoBinding videoContentBinding;
    private IncludeFeedDetailContentVcomicBinding vComicContentBinding;
    protected IncludeFeedDetailContentImgBinding imgContentBinding;

    private IncludeFeedDetailContentLongTextBinding longTextContentBinding;
    private IncludeFeedDetailContentGameAchieveBinding achieveContentBinding;
    private IncludeLinkContentContainerBinding linkContentBinding;
    private IncludeFeedDetailContentVoteBinding voteBinding;
    private IncludeFeedDetailContentCbgEquipBinding cbgEquipBinding;
    private IncludeFeedDetailContentTextToImagePublishBinding textToImagePublishBinding;

    private IncludeFeedDetailContentBinding contentBinding;
    private UserInfoEntity userInfoEntity;

    /**
     * Binds the feed, or for a repost the original feed it points to, into the detail content area.
     */
    private void loadContent(FeedEntity feed, int feedType) {
        // hotfix hook
        if (PatchProxy.proxy(new Object[]{feed, feedType}, this, changeQuickRedirect, false, 37142,
                new Class[]{FeedEntity.class, int.class}, void.class).isSupported) {
            return;
        }
        if (realBinding == null) return;

        FeedLogger.recordCommentFeedType(feed == null ? feedType : feed.getType());

        hideContent(linkContentBinding);
        hideContent(imgContentBinding);
        hideContent(achieveContentBinding);
        hideContent(videoContentBinding);
        hideContent(longTextContentBinding);
        hideContent(voteBinding);
        hideContent(cbgEquipBinding);
        hideContent(textToImagePublishBinding);
        binding.feedCardBackgroundLayout.loadData(feed, this);

        contentBinding.tipView.setVisibility(View.GONE);
        contentBinding.advertisingView.setVisibility(View.GONE);
        contentBinding.repostAdvertisingView.setVisibility(View.GONE);
        binding.ivShare.setVisibility(feed != null && feed.isValidFeed() ? View.VISIBLE : View.GONE);

        if (feed.isInvalidFeed()) {
            ((ViewGroup.MarginLayoutParams) realBinding.includeContent.feedLayout.getLayoutParams()).topMargin =
                    DisplayUtil.dip2px(this, 15);
            contentBinding.feedLayout.setBackgroundColor(SkinUtils.getColor(this, R.color.feed_include_content_bg));
            contentBinding.feedLayout.setPadding(
                    DisplayUtil.dip2px(this, 15),
                    DisplayUtil.dip2px(this, 31),
                    DisplayUtil.dip2px(this, 15),
                    DisplayUtil.dip2px(this, 31)
            );
            contentBinding.textViewContent.setVisibility(View.VISIBLE);
            ((ViewGroup.MarginLayoutParams) contentBinding.textViewContent.getLayoutParams()).bottomMargin = 0;
            contentBinding.textViewContent.setGravity(Gravity.CENTER);
            contentBinding.textViewContent.setLineSpacing(DisplayUtil.dip2px(this, 6), 1);
            contentBinding.textViewContent.setText(getString(R.string.sorry_feed_already_delete));
            contentBinding.textViewContent.setTextColor(SkinUtils.getColor(this, R.color.textColorPrimary_opacity_60));
            return;
        }

        if (!feed.isValidFeed()) {
            contentBinding.content.setVisibility(View.GONE);

            ((ViewGroup.MarginLayoutParams) contentBinding.feedLayout.getLayoutParams()).topMargin =
                    DisplayUtil.dip2px(this, 15);
            contentBinding.feedLayout.setBackgroundColor(SkinUtils.getColor(this, R.color.feed_include_content_bg));
            contentBinding.feedLayout.setPadding(
                    DisplayUtil.dip2px(this, 15),
                    DisplayUtil.dip2px(this, 31),
                    DisplayUtil.dip2px(this, 15),
                    DisplayUtil.dip2px(this, 31)
            );
            contentBinding.textViewContent.setVisibility(View.VISIBLE);
            ((ViewGroup.MarginLayoutParams) contentBinding.textViewContent.getLayoutParams()).bottomMargin = 0;
            contentBinding.textViewContent.setGravity(Gravity.CENTER);
            contentBinding.textViewContent.setLineSpacing(DisplayUtil.dip2px(this, 6), 1);
            contentBinding.textViewContent.setText(getString(R.string.sorry_feed_unsupport));
            contentBinding.textViewContent.setTextColor(SkinUtils.getColor(this, R.color.textColorPrimary_opacity_60));
            return;
        }


        SpannableStringBuilder feedContent = new SpannableStringBuilder();
        FeedContentBody body = feed.getFeedContent().body;

        List<Media> medias = body != null ? body.medias : null;
        mediaContent = (medias != null && !medias.isEmpty()) ? medias.get(0) : null;
        linkContent = (body != null) ? body.link : null;

        contentBinding.aiWidget.checkShow(feed, this, null, false);
        contentBinding.advertisingView.setData(feed, this);

        contentBinding.vCircleInfo.loadData(feed);
        contentBinding.ivQrCodeInfo.checkAndShowWidget(feed, this);

        contentBinding.tipView.initView(feed, null, this, getFeedLogInfo());

        if (feed.isHandpickedInGroup() && TextUtils.isEmpty(feed.feedExternalInfo.groupName)) {
            binding.ivHandPick.setVisibility(View.VISIBLE);
        } else {
            binding.ivHandPick.setVisibility(View.GONE);
        }

        boolean ifRepost = false;
        boolean isValid = true;
        FeedEntity originFeed = feed;

        if (feedType == 4) {
            ifRepost = true;
            if (body != null && !TextUtils.isEmpty(body.getText())) {
                FeedClientContent feedClientContent =
                        new FeedClientContent.Builder()
                                .context(this)
                                .source(new SpannableString(body.getText()))
                                .feedEntity(feed)
                                .isLinkTagShowTitle(true)
                                .isMediaTagClickable(true)
                                .build();
                feedClientContent.hookSource(this, feedViewModel, feed);
                Pair<?, ?> globalContent = FeedContentUtil.getGlContent(feedClientContent);
                contentBinding.content.setText((CharSequence) globalContent.first);
                contentBinding.content.setVisibility(View.VISIBLE);
            }

            originFeed = body != null ? body.origin : null;
            this.originFeed = originFeed;
            FeedContent originContent = originFeed == null ? null : originFeed.getFeedContent();
            body = originContent != null ? originContent.body : null;
            medias = body != null ? originContent.body.medias : null;
            mediaContent = (medias != null && !medias.isEmpty()) ? medias.get(0) : null;

            linkContent = body != null ? body.link : null;

            String userId = originFeed == null ? "" : originFeed.getUid();
            UserInfoEntity userInfo = viewModel.queryUserInfo(userId);
            feedContent.append(
                    FeedContentUtil.getPrefixAtNickSpannable(
                            originFeed, this,
                            userInfo.getNick(), userInfo.getNick(), userInfo.getUid(), R.color.feed_at_color)
            );

            SpannableString s = new SpannableString(Util.d(""));
            s.setSpan(new ForegroundColorSpan(SkinUtils.getColor(this, R.color.feed_at_color)), 0, 2,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            feedContent.append(s);

            contentBinding.feedLayout.setBackgroundColor(SkinUtils.getColor(this, R.color.feed_comment_sub_content_bg));

            if (originFeed.isInvalidFeed()) {
                contentBinding.feedLayout.setBackgroundColor(SkinUtils.getColor(this, R.color.feed_comment_sub_content_bg));
                contentBinding.feedLayout.setPadding(
                        DisplayUtil.dip2px(this, 15),
                        DisplayUtil.dip2px(this, 31),
                        DisplayUtil.dip2px(this, 15),
                        DisplayUtil.dip2px(this, 31)
                );
                ((ViewGroup.MarginLayoutParams) contentBinding.feedLayout.getLayoutParams()).bottomMargin =
                        DisplayUtil.dip2px(this, 10);
                contentBinding.textViewContent.setVisibility(View.VISIBLE);
                contentBinding.repostTextViewContent.setVisibility(View.GONE);
                ((ViewGroup.MarginLayoutParams) contentBinding.textViewContent.getLayoutParams()).bottomMargin = 0;
                contentBinding.textViewContent.setGravity(Gravity.CENTER);
                contentBinding.textViewContent.setLineSpacing(DisplayUtil.dip2px(this, 6), 1);
                contentBinding.textViewContent.setText(getString(R.string.sorry_feed_already_delete));
                contentBinding.textViewContent.setTextColor(SkinUtils.getColor(this, R.color.textColorPrimary_opacity_60));
                isValid = false;
            } else if (originFeed.isUnsupportFeed()) {
                contentBinding.feedLayout.setBackgroundColor(SkinUtils.getColor(this, R.color.feed_comment_sub_content_bg));
                contentBinding.feedLayout.setPadding(
                        DisplayUtil.dip2px(this, 15),
                        DisplayUtil.dip2px(this, 31),
                        DisplayUtil.dip2px(this, 15),
                        DisplayUtil.dip2px(this, 31)
                );
                ((ViewGroup.MarginLayoutParams) contentBinding.feedLayout.getLayoutParams()).bottomMargin =
                        DisplayUtil.dip2px(this, 10);
                contentBinding.textViewContent.setVisibility(View.VISIBLE);
                contentBinding.repostTextViewContent.setVisibility(View.GONE);
                ((ViewGroup.MarginLayoutParams) contentBinding.textViewContent.getLayoutParams()).bottomMargin = 0;
                contentBinding.textViewContent.setGravity(Gravity.CENTER);
                contentBinding.textViewContent.setLineSpacing(DisplayUtil.dip2px(this, 6), 1);
                contentBinding.textViewContent.setText(getString(R.string.sorry_feed_unsupport));
                contentBinding.textViewContent.setTextColor(SkinUtils.getColor(this, R.color.textColorPrimary_opacity_60));
                binding.ivShare.setVisibility(View.GONE);
                isValid = false;
            }

        } else {
            contentBinding.content.setVisibility(View.GONE);
        }

        if (isValid) {
            String joiner = Util.d("");
            String text = (body != null) ? (TextUtils.isEmpty(body.getTitle()) ? body.getText() : body.getTitle() + joiner + body.getText()) : "";

            if (originFeed != null && body != null && originFeed.getType() == 9
                    && CollectionUtil.isFirstItemNotNull(body.medias)) {
                text += joiner + body.medias.get(0).toAudioTagText();
            }

            FeedClientContent feedClientContent =
                    new FeedClientContent.Builder()
                            .context(this)
                            .source(new SpannableString(text))
                            .feedEntity(originFeed)
                            .isLinkTagShowTitle(true)
                            .isMediaTagClickable(true)
                            .build();
            feedClientContent.hookSource(this, feedViewModel, originFeed);
            Pair<?, ?> globalContent = FeedContentUtil.getGlContent(feedClientContent);

            if (!TextUtils.isEmpty((CharSequence) globalContent.first)) {
                feedContent.append((CharSequence) globalContent.first);

                if (ifRepost) {
                    contentBinding.textViewContent.setLineSpacing(DisplayUtil.dip2px(this, 3), 1);
                } else {
                    contentBinding.repostTextViewContent.setLineSpacing(DisplayUtil.dip2px(this, 3), 1);
                }
            }

            if (ifRepost) {
                contentBinding.repostAdvertisingView.setData(originFeed, this);
            }

            if (ifRepost) {
                contentBinding.repostTextViewContent.setText(new SafeSpannableString(feedContent));
                contentBinding.repostTextViewContent.setVisibility(TextUtils.isEmpty(feedContent) ? View.GONE : View.VISIBLE);
                contentBinding.textViewContent.setVisibility(View.GONE);
            } else {
                contentBinding.textViewContent.setText(new SafeSpannableString(feedContent));
                contentBinding.textViewContent.setVisibility(TextUtils.isEmpty(feedContent) ? View.GONE : View.VISIBLE);
                contentBinding.repostTextViewContent.setVisibility(View.GONE);
            }

            contentBinding.feedLayout.setPadding(contentBinding.feedLayout.getPaddingLeft(), 0, contentBinding.feedLayout.getPaddingRight(),
                    contentBinding.feedLayout.getPaddingBottom()
            );

            if (mediaContent != null && originFeed != null) {

                switch (originFeed.getType()) {
                    case 2: {
                        if (imgContentBinding != null) {
                            imgContentBinding.imageLayout.setVisibility(View.VISIBLE);
                            if (ifRepost) {
                                imgContentBinding.imageContainer.setVisibility(View.GONE);
                                imgContentBinding.gridLayoutImage.setVisibility(View.VISIBLE);
                                imgContentBinding.imgCornerBottomLeft.setVisibility(View.VISIBLE);
                                imgContentBinding.imgCornerBottomRight.setVisibility(View.VISIBLE);
                                imgContentBinding.imgCornerTopLeft.setVisibility(View.VISIBLE);
                                imgContentBinding.imgCornerTopRight.setVisibility(View.VISIBLE);

                                imgContentBinding.imgCornerBottomLeft.setRepost(ifRepost);
                                imgContentBinding.imgCornerBottomRight.setRepost(ifRepost);
                                imgContentBinding.imgCornerTopLeft.setRepost(ifRepost);
                                imgContentBinding.imgCornerTopRight.setRepost(ifRepost);

                                NineGridView gridView = imgContentBinding.gridLayoutImage;
                                gridView.setVisibility(View.VISIBLE);
                                NineImageAdapter adapter = new NineImageAdapter(this, medias);
                                gridView.setAdapter(adapter);
                                FeedEntity finalFeed = originFeed;
                                gridView.setListener(new ImageClickListener() {
                                    @Override
                                    public void onImageClick(int position, List<View> imageViewList) {

                                        GLAppProfile.get().getExecutors().diskIO().execute(new Runnable() {
                                            @Override
                                            public void run() {
                                                FeedLogger.logPictureClick(
                                                        PageUtils.findPageId(FeedDetailActivity.this),
                                                        viewModel.queryUserInfo(finalFeed.getUid()),
                                                        finalFeed,
                                                        FeedContentUtil.getImageList(adapter.getData()),
                                                        position
                                                );
                                            }
                                        });

                                        ArrayList<Rect> startPositionList = new ArrayList<>(9);
                                        for (View imageView : imageViewList) {
                                            Rect rect = Sdks.serviceMediaSdk.imagePicker()
                                                    .transitionHelper()
                                                    .getSingleViewRectGlobal(imageView);
                                            startPositionList.add(rect);
                                        }

                                        ImageViewerParamSetter imageViewerParamSetter = ImageViewerParamSetter.getInstance();
                                        imageViewerParamSetter.reset();

                                        imageViewerParamSetter
                                                .setCurrentPosition(position)
                                                .setYixinImages(FeedContentUtil.getImageList(adapter.getData()))
                                                .setMediumBlockSet(FeedContentUtil.getBlockSet(adapter.getData()))
                                                .setRects(startPositionList)
                                                .setSquareId(squareId)
                                                .setFeedEntity(feed);
                                        FeedImageViewerActivity.start(FeedDetailActivity.this, null, imageViewerParamSetter);
                                    }
                                });
                                if (gridView.hasGif() && mGifManager != null && mGifManager.enablePlay()) {
                                    gridView.startPlayGif(mGifManager);
                                }
                            } else {
                                imgContentBinding.imageContainer.setVisibility(View.GONE);
                                imgContentBinding.imgCornerBottomLeft.setVisibility(View.GONE);
                                imgContentBinding.imgCornerBottomRight.setVisibility(View.GONE);
                                imgContentBinding.imgCornerTopLeft.setVisibility(View.GONE);
                                imgContentBinding.imgCornerTopRight.setVisibility(View.GONE);
                                imgContentBinding.imageContainer.bindData(originFeed, userInfoEntity, medias, imagePosition);
                                imgContentBinding.imageContainer.setOnItemLongClickListener(this::doShareWithImage);
                                imgContentBinding.imageContainer.setOnMusicMuteListener(this::updateMusicMuteState);
                                bindMusicInfo(body);
                            }
                        }
                        if (originFeed.isTextToImageFeed()
                                && textToImageWidgetVisibleHelper.isTextToImagePublishAllowed()) {
                            if (contentBinding.vsTextToImagePublish.getViewStub() != null) {
                                contentBinding.vsTextToImagePublish.getViewStub().setVisibility(View.VISIBLE);
                            }
                            FeedEntity publishFeed = originFeed;
                            textToImagePublishBinding.getRoot()
                                    .setOnClickListener(v -> onTextToImagePublishClick(publishFeed, v));
                            textToImageWidgetVisibleHelper.addVisibleConditionChange(visible -> onTextToImagePublishVisibleChanged(visible));
                        } else {
                            hideContent(textToImagePublishBinding);
                        }
                        break;
                    }
                    case 3: {
                        if (videoContentBinding == null) break;
                        videoContentBinding.cornerBottomLeft.setRepost(ifRepost);
                        videoContentBinding.cornerBottomRight.setRepost(ifRepost);
                        videoContentBinding.cornerTopLeft.setRepost(ifRepost);
                        videoContentBinding.cornerTopRight.setRepost(ifRepost);

                        videoContentBinding.videoLayout.setVisibility(View.VISIBLE);
                        videoContentBinding.videoLayout.setOnClickListener(this);
                        bindMediaView(mediaContent, ifRepost);
                        break;
                    }
                    case 5: {
                        if (achieveContentBinding == null) break;
                        achieveContentBinding.achievementImg.setVisibility(View.VISIBLE);

                        GLImageLoader
                                .build(this)
                                .displayFeedImage(mediaContent.url, 0)
                                .into(achieveContentBinding.achievementImg);
                        FeedEntity finalFeed = originFeed;
                        achieveContentBinding.achievementImg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ViewClickTracker.trackClick(view);
                                FeedContentUtil.readSingleImage(FeedDetailActivity.this, finalFeed, mediaContent, view);
                            }
                        });
                        break;
                    }
                    case 6: {
                        if (longTextContentBinding == null) {
                            break;
                        }
                        longTextContentBinding.longTextLayout.setVisibility(View.VISIBLE);
                        if (mediaContent.mediumBlock) {
                            longTextContentBinding.longTextImg.setScaleType(ImageView.ScaleType.CENTER);
                            longTextContentBinding.longTextImg.setImageResource(R.drawable.ic_medium_block);
                        } else {
                            GLImageLoader
                                    .build(this)
                                    .displayFeedImage(mediaContent.url, 0)
                                    .into(longTextContentBinding.longTextImg);
                        }
                        FeedEntity finalFeed = originFeed;
                        longTextContentBinding.longTextLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ViewClickTracker.trackClick(view);
                                FeedDetailActivityVM.start(FeedDetailActivity.this, finalFeed, squareId, isJumpFromGameCircle, FeedLongTextActivity.class);
                                FeedLogger.log_view_longfeed(PageUtils.findPageId(FeedDetailActivity.this), feedId);
                            }
                        });
                        String title = (body != null) ? body.title : null;
                        longTextContentBinding.longText.setText(title);
                        longTextContentBinding.ltCornerBottomLeft.setRepost(ifRepost);
                        longTextContentBinding.ltCornerBottomRight.setRepost(ifRepost);
                        longTextContentBinding.ltCornerTopLeft.setRepost(ifRepost);
                        longTextContentBinding.ltCornerTopRight.setRepost(ifRepost);
                        break;
                    }
                    case 8: {
                        if (vComicContentBinding == null) {
                            break;
                        }
                        vComicContentBinding.vcomicLayout.setVisibility(View.VISIBLE);
                        FeedEntity finalFeed = originFeed;
                        vComicContentBinding.vcomicLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ViewClickTracker.trackClick(view);
                                IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
                                if (finalFeed != null)
                                    mapBuilder.put(Util.d(""), finalFeed.getId());
                                mapBuilder.put(Util.d(""), getVComicId());
                                mapBuilder.put(Util.d(""), PageUtils.findPageId(FeedDetailActivity.this));
                                Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), mapBuilder.build());
                                FeedDetailActivityVM.start(view.getContext(), finalFeed, squareId, isJumpFromGameCircle, FeedVComicActivity.class);
                            }
                        });

                        ColorDrawable colorDrawable = new ColorDrawable(getResources().getColor(R.color.transparent));
                        GLImageLoader
                                .build(this)
                                .displayRoundImage(mediaContent.cover, 10, false)
                                .setPlaceHolder(colorDrawable)
                                .into(vComicContentBinding.vcomicImg);

                        String title = (body != null) ? body.title : null;
                        vComicContentBinding.vcomicTitle.setText(title);
                        break;
                    }
                }
            }

            if (originFeed != null && originFeed.isVoteType()) {
                //投票
                if (voteBinding != null) {
                    voteBinding.voteView.setVisibility(View.VISIBLE);
                    voteBinding.voteView.bindData(feed, null, this, feedViewModel, disposableList, new ItemActionView.ActionListener() {
                        @Override
                        public void clickComment(View view) {
                            if (binding != null && binding.vBottomAction.getTvCommentInput() != null) {
                                binding.vBottomAction.getTvCommentInput().performClick();
                            }
                        }

                        @Override
                        public void clickLike(View view) {

                        }

                        @Override
                        public void clickRepost(View view) {
                            if (VoteRepostHelper.isVoteView(view) && VoteRepostHelper.isVoted(FeedDetailActivity.this.feed)) {
                                VoteRepostHelper.repostVote(FeedDetailActivity.this, FeedDetailActivity.this.feed);
                            } else {
                                if (binding != null && binding.vBottomAction.getTvReport() != null) {
                                    binding.vBottomAction.getTvReport().performClick();
                                }
                            }
                        }
                    }, false);
                }
            }

            if (originFeed != null && originFeed.isCbgEquipType()) {
                if (cbgEquipBinding != null) {
                    cbgEquipBinding.getRoot().setVisibility(View.VISIBLE);
                    cbgEquipBinding.cbgEquipList.removeAllViews();
                    if (originFeed.getFeedExt() != null &&
                            originFeed.getFeedExt().cbgEquipInfo != null &&
                            originFeed.getFeedExt().cbgEquipInfo.equips != null) {
                        for (CbgEquipInfo cbgEquipInfo : originFeed.getFeedExt().cbgEquipInfo.equips) {
                            EquipCardView equipCardView = new EquipCardView(this);
                            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT);
                            lp.topMargin = DisplayUtil.dip2px(this, 12f);

                            equipCardView.setPadding(0, 0, 0, DisplayUtil.dip2px(this, 14f));
                            equipCardView.setFeedDetailBackground();
                            if (cbgEquipInfo != null) {
                                equipCardView.bindData(cbgEquipInfo, false);
                                equipCardView.setOnClickListener(v -> onEquipCardClick(cbgEquipInfo, equipCardView, v));
                            }
                            cbgEquipBinding.cbgEquipList.addView(equipCardView, lp);
                        }
                    }
                    if (ifRepost) {
                        cbgEquipBinding.tvFav.setVisibility(View.GONE);
                    } else {
                        cbgEquipBinding.tvFav.setVisibility(View.VISIBLE);
                        int res = originFeed.isFav() ? R.drawable.ic_feed_star_fav : R.drawable.ic_feed_star_unfav;
                        cbgEquipBinding.tvFav.setCompoundDrawablesWithIntrinsicBounds(res, 0, 0, 0);
                        FeedEntity favFeed = originFeed;
                        cbgEquipBinding.tvFav.setOnClickListener(v -> onCbgFavClick(favFeed, v));
                    }
                }
            }

            if (linkContent != null && linkContentBinding != null) {
                if (ifRepost) {
                    int margin = DisplayUtil.dip2px(this, 10);
                    linkContentBinding.llLinkContentContainer.setBackground(SkinUtils.getDrawable(this, R.drawable.se_feed_repost_link_bg));
                    if (linkContentBinding.llLinkContentContainer.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                        ViewGroup.MarginLayoutParams marginLayoutParams = ((ViewGroup.MarginLayoutParams) linkContentBinding.llLinkContentContainer.getLayoutParams());
                        marginLayoutParams.leftMargin = margin;
                        marginLayoutParams.rightMargin = margin;
                        linkContentBinding.llLinkContentContainer.setLayoutParams(marginLayoutParams);
                    }
                } else {
                    linkContentBinding.llLinkContentContainer.setBackgroundColor(SkinUtils.getColor(this, R.color.repost_feed_content_bg));
                    if (linkContentBinding.llLinkContentContainer.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                        ViewGroup.MarginLayoutParams marginLayoutParams = ((ViewGroup.MarginLayoutParams) linkContentBinding.llLinkContentContainer.getLayoutParams());
                        marginLayoutParams.leftMargin = 0;
                        marginLayoutParams.rightMargin = 0;
                        linkContentBinding.llLinkContentContainer.setLayoutParams(marginLayoutParams);
                    }
                }
                linkContentBinding.llLinkContentContainer.setVisibility(View.VISIBLE);
                FeedLinkHolder.displayFeedLink(this, linkContent, linkContentBinding.tvLinkText, linkContentBinding.tvLinkDesc, linkContentBinding.ivLinkImg);
            } else {
                hideContent(linkContentBinding);
            }

            boolean isU5Map = originFeed != null && originFeed.isRelateU5MapFeed();
            boolean isHearthstoneFeed = originFeed != null && originFeed.isRelateHearthstoneFeed();

            if (isU5Map) {
                contentBinding.vU5MapInfo.loadData(this, feedViewModel, disposableList, originFeed);
            } else if (isHearthstoneFeed) {
                contentBinding.vHearthstoneInfo.loadData(this, feedViewModel, originFeed);
            } else {
                contentBinding.scoreRankView.loadData(originFeed, feedDetailSquareBoardViewModel, this);
            }
        }
    }
}
