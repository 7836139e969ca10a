package com.netease.gl.compfeed.feed.post.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.bumptech.glide.load.resource.bitmap.e0_2;
import com.bumptech.glide.load.resource.bitmap.l_2;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circlehistory.ViewHistoryRecordActivity;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.databinding.FragmentPostRichFeedBinding;
import com.netease.gl.compfeed.feed.list.adapter.holder.common.FeedLinkHolder;
import com.netease.gl.compfeed.feed.post.helper.PostFeedPreferencesHelper;
import com.netease.gl.compfeed.feed.post.view.PostFeedVoteView;
import com.netease.gl.compfeed.feed.post.vm.PostFeedFragmentVM;
import com.netease.gl.compfeed.feed.util.FeedInteractHelper;
import com.netease.gl.geo.model.YixinImage;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.glbase.util.TimeUtil;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.libmediabase.util.ImageUtil;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.interfaces.DragListener;
import com.netease.gl.servicefeed.feed.db.entity.FeedContentBodyMusicDto;
import com.netease.gl.servicefeed.feed.db.entity.FeedDraftEntity;
import com.netease.gl.servicefeed.feed.helper.task.GetLinkTitleAndImgTaskResult;
import com.netease.gl.servicemusic.bean.MusicEntity;
import com.netease.xcrash.Util;

import java.io.File;

import kotlin.Unit;

public class PostRichFeedFragment extends PostFeedFragmentVM<FragmentPostRichFeedBinding> implements DragListener {

    private boolean isLinkReady = false;
    private boolean isUserSetLinked = false;
    private PostFeedVoteView.VoteClickListener voteClickListener;

    private Unit startSelectStatementSource() {
        ViewHistoryRecordActivity.startForSelectSource(this, 110,
                FeedInteractHelper.getContentSourceFeedId(feedDraftEntity));
        return Unit.INSTANCE;
    }

    private Unit clearFeedExternalInfo() {
        feedDraftEntity.setFeedExternalInfoToFeedContent(null);
        return null;
    }

    private Unit onReviewAttachCreatorConfirm() {
        postRich();
        return null;
    }

    private static Unit onReviewAttachCreatorDismiss() {
        return null;
    }

    private static boolean isMatchingGenerateType(YixinImage image) {
        return TextUtils.equals(image.getGenerateType(), Util.d(""));
    }

    private static String passMusicId(String s) throws Exception {
        return s;
    }

    private static MusicEntity loadMusicEntity(String s) throws Exception {
        return Sdks.serviceMusicSdk.getMusicRepo().getMusicEntityById(s);
    }

    private void applyMusicToDraft(MusicEntity entity) throws Exception {
        FeedContentBodyMusicDto dto = new FeedContentBodyMusicDto();
        dto.setId(entity.id);
        dto.setUrl(entity.url);
        dto.setName(entity.name);
        dto.setType(Util.d(""));
        feedDraftEntity.buildMusicDto2FeedContent(dto);
    }

    private void onLoadMusicError(Throwable e) throws Exception {
        LogUtil.d(Util.d(""), e.getMessage());
        feedDraftEntity.buildMusicDto2FeedContent(null);
    }

    private void setCoverImgIfEmpty(String s) throws Exception {
        if (TextUtils.isEmpty(feedDraftEntity.getCoverImg())) {
            feedDraftEntity.setCoverImg(s);
        }
    }

    private void loadFeedVote() {
        if (feedDraftEntity != null && feedDraftEntity.feedVoteCard != null) {
            dataBinding.postFeedVoteView.setVoteClickListener(voteClickListener);
            dataBinding.postFeedVoteView.setVisibility(View.VISIBLE);

            dataBinding.postFeedVoteView.setFeedVoteData(feedDraftEntity.feedVoteCard);
        } else {
            dataBinding.postFeedVoteView.setVisibility(View.GONE);
        }
    }

    private void loadImage(int imageCount) {
        if (imageCount >= 2) {
            String key = Util.d("");
            if (!PostFeedPreferencesHelper.getBoolean(getContext(), key, false)) {
                PostFeedPreferencesHelper.putBoolean(getContext(), key, true);
            }
        }
        dataBinding.imageLayout.setVisibility(View.VISIBLE);
        if (feedDraftEntity != null && feedDraftEntity.getDraftMedias() != null) {
            dataBinding.postFeedPictureView.setData(feedDraftEntity, this, this, isMediaLock, mMusicId, mSquareId);
        }
    }

    private void loadVideo() {
        YixinImage video = feedDraftEntity.getDraftMedias().get(0);
        try {
            float videoDuration = video.getDuration() / 1000.0F;
            TimeUtil.secToTime((int) videoDuration);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (feedDraftEntity.isOnlineVideo()) {
            dataBinding.videoLayout.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(feedDraftEntity.getCoverImg())) {
            GLImageLoader.build(this).options()
                    .setRadius(8, false)
                    .load(feedDraftEntity.getCoverImg()).into(getVideoCoverTarget());
        } else {
            // 使用视频第一帧作为封面
            if (feedDraftEntity.isOnlineVideo()) {
                return;
            }
            GLImageLoader.build(this).options()
                    .setTransformations(new l_2(), new e0_2(ScreenUtil.dip2px(8.0F)))
                    .load(Uri.fromFile(new File(video.getPath())))
                    .into(getVideoCoverTarget());
        }
        setupMediaAddIcon(true, 1);


    }

    private void loadLink() {
        if (feedDraftEntity == null || feedDraftEntity.draftLink == null) {
            return;
        }
        isLinkReady = false;
        String imgLocalPath, title, subTitle;
        dataBinding.linkLayout.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(feedDraftEntity.draftLink.linkUrl) && !TextUtils.isEmpty(feedDraftEntity.draftLink.imgUrl)
                && !TextUtils.isEmpty(feedDraftEntity.draftLink.linkTitle)) {
            // 已经有一些必要元素
            if (!TextUtils.isEmpty(feedDraftEntity.draftLink.imgLocalPath)) {
                imgLocalPath = feedDraftEntity.draftLink.imgLocalPath;
            } else {
                imgLocalPath = feedDraftEntity.draftLink.imgUrl;
            }
            FeedLinkHolder.displayFeedLink(getContext(), feedDraftEntity.draftLink.linkUrl, feedDraftEntity.draftLink.linkTitle,
                    feedDraftEntity.draftLink.linkSubTitle, imgLocalPath,
                    dataBinding.tvLinkText, dataBinding.tvLinkDesc,
                    dataBinding.ivLinkImg, false);
            if (TextUtils.isEmpty(feedDraftEntity.draftLink.imgLocalPath)) {
                ImageUtil.saveImageToLocal(getActivity().getApplicationContext(), imgLocalPath)
                        .observe(getViewLifecycleOwner(), new Observer<String>() {
                            @Override
                            public void onChanged(@Nullable String imgLocalPath) {
                                if (feedDraftEntity != null && feedDraftEntity.draftLink != null) {
                                    feedDraftEntity.draftLink.imgLocalPath = imgLocalPath;
                                }
                            }
                        });
            }
            feedDraftEntity.draftLink.imgUrl = "";
            isLinkReady = true;
        } else {

            String url = feedDraftEntity.draftLink.linkUrl;
            if (!TextUtils.isEmpty(url)) {
                dataBinding.tvLinkText.setText(R.string.link_resolving);
                dataBinding.ivLinkImg.setImageDrawable(SkinUtils.getDrawable(getContext(), R.drawable.feed_link_logo));

                //解析链接，解析完成以前不允许发帖
                dataBinding.titleLayout.rightAction.setEnabled(false);
                // 来自分享且用户未修改链接时，直接展示已有的标题和图片，不再抓取
                if (isFromShare() && !isUserSetLinked) {
                    dataBinding.titleLayout.rightAction.setEnabled(true);
                    title = feedDraftEntity.draftLink.linkTitle;
                    if (TextUtils.isEmpty(title)) {
                        title = url;
                    }
                    subTitle = feedDraftEntity.draftLink.linkSubTitle;
                    imgLocalPath = feedDraftEntity.draftLink.imgLocalPath;
                    FeedLinkHolder.displayFeedLink(getContext(), url, title, subTitle, imgLocalPath,
                            dataBinding.tvLinkText, dataBinding.tvLinkDesc,
                            dataBinding.ivLinkImg, false);
                } else {    // 走抓取标题流程
                    LiveData<GetLinkTitleAndImgTaskResult> liveData = viewModel.resolveUrlToImgLocalAndTitle(url, getContext());
                    liveData.observe(getViewLifecycleOwner(), new Observer<GetLinkTitleAndImgTaskResult>() {
                        @Override
                        public void onChanged(@Nullable GetLinkTitleAndImgTaskResult result) {
                            if (getContext() == null || feedDraftEntity == null || feedDraftEntity.draftLink == null) {
                                return;
                            }

                            String title, subTitle, imgUrl;
                            dataBinding.titleLayout.rightAction.setEnabled(true);
                            if (result == null) {
                                // 解析失败
                                ToastUtil.showToast(getContext(), ContextProvider.getGlobalContext().getString(R.string.main_post_rich_feed_fragment_link_parsing_failed));
                                dataBinding.tvLinkText.setText(feedDraftEntity.draftLink.linkUrl == null ? "" : feedDraftEntity.draftLink.linkUrl);
                                return;
                            }

                            title = feedDraftEntity.draftLink.linkTitle;
                            subTitle = feedDraftEntity.draftLink.linkSubTitle;
                            if (TextUtils.isEmpty(title)) {
                                title = result.title;
                            }
                            if (TextUtils.isEmpty(subTitle)) {
                                subTitle = result.desc;
                            }
                            imgUrl = feedDraftEntity.draftLink.imgUrl;
                            if (TextUtils.isEmpty(imgUrl)) {
                                imgUrl = result.imgLocalPath;
                            }
                            if (TextUtils.isEmpty(imgUrl)) {
                                imgUrl = result.imgUrl;
                            }
                            FeedLinkHolder.displayFeedLink(getContext(), url, title, subTitle, imgUrl,
                                    dataBinding.tvLinkText, dataBinding.tvLinkDesc, dataBinding.ivLinkImg, false);

                            // store the resolved values in the draft
                            if (feedDraftEntity != null) {
                                FeedDraftEntity.DraftLink draftLink = feedDraftEntity.draftLink;
                                if (draftLink == null) {
                                    draftLink = new FeedDraftEntity.DraftLink();
                                    feedDraftEntity.draftLink = draftLink;
                                    draftLink.linkUrl = url;
                                }
                                draftLink.linkTitle = title;
                                draftLink.imgLocalPath = TextUtils.isEmpty(feedDraftEntity.draftLink.imgUrl) ? result.imgLocalPath : "";
                                if (!TextUtils.isEmpty(result.imgUrl)) {
                                    draftLink.imgUrl = result.imgUrl;
                                }
                            }
                            isLinkReady = true;
                        }
                    });
                }
            } else {
                // no link
                dataBinding.titleLayout.rightAction.setEnabled(true);

                dataBinding.ivLinkImg.setImageDrawable(SkinUtils.getDrawable(getContext(), R.drawable.feed_link_logo));
                dataBinding.tvLinkText.setText(feedDraftEntity.draftLink.linkTitle == null ? "" : feedDraftEntity.draftLink.linkTitle);
            }
        }
    }

    public static PostRichFeedFragment newInstance(Bundle arg) {
        PostRichFeedFragment fragment = new PostRichFeedFragment();
        fragment.setArguments(arg);
        return fragment;
    }

    private void onDeleteQrCodeImage() {
        saveImportImageListToDraft(null);
        updateImportQrCodeIconEnable();
    }
}
