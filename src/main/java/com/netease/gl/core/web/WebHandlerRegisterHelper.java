package com.netease.gl.core.web;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.netease.gl.app.Sdks;
import com.netease.gl.geo.model.YixinImage;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicefeed.feed.bean.PostEnterType;
import com.netease.gl.servicefeed.feed.bean.PostParams;
import com.netease.gl.servicefeed.feed.db.entity.FeedDraftEntity;
import com.netease.gl.servicefeed.feed.model.FeedAttributeInfo;
import com.netease.gl.servicefeed.feed.model.FeedExternalInfo;
import com.netease.gl.servicefeed.feed.model.Media;
import com.netease.gl.servicefeed.feed.model.post.FeedDraftExtData;
import com.netease.gl.serviceh5.jssdk.bean.request.Img;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestOpenComposePage;
import com.netease.gl.serviceh5.jssdk.bean.request.RequestOpenSyncComposePage;
import com.netease.gl.serviceuser.bean.CreationTaskInfo;
import com.netease.gl.serviceuser.db.entity.JsSelectPictureIdEntity;
import com.netease.xcrash.Util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class WebHandlerRegisterHelper {

    private static final String TAG = "WebHandlerRegisterHelper";


    private static final String TAG_FOLLOW_REFRESH = "SP001_FollowRefresh";

    public static ChangeQuickRedirect changeQuickRedirect;

    private void addCreatorInfoAction(FeedDraftExtData extData, List<FeedAttributeInfo> list, RequestOpenComposePage request) {
        if (request.creationInfo != null) {
            if (!TextUtils.isEmpty(request.creationInfo.type)
                    && !TextUtils.isEmpty(request.creationInfo.id)
                    && !TextUtils.isEmpty(request.creationInfo.title)) {
                list.add(new FeedAttributeInfo(request.creationInfo.type, request.creationInfo.id));
                CreationTaskInfo creationTaskInfo = CreationTaskInfo.Companion.createDefault();
                creationTaskInfo.setId(request.creationInfo.id);
                creationTaskInfo.setTitle(request.creationInfo.title);
                creationTaskInfo.setStatisticsEndTime(request.creationInfo.statisticsEndTime);
                creationTaskInfo.setOffsitePlatformTypes(request.creationInfo.offsitePlatformTypes);
                creationTaskInfo.setSubtitle(request.creationInfo.subtitle);
                creationTaskInfo.setKv(request.creationInfo.kv);
                creationTaskInfo.setJoin(request.creationInfo.isJoin);
                creationTaskInfo.setJoinUserCount(request.creationInfo.joinUserCount);
                extData.setLocalCreationTaskInfo(creationTaskInfo);
            }
        }

    }

    private FeedDraftEntity buildFeedDraftEntity(String text, String[] localIds, RequestOpenComposePage.LinkCard linkCard, RequestOpenComposePage request) {
        if (localIds != null) {
            ArrayList<YixinImage> yixinImages = new ArrayList<>();
            for (String localId : localIds) {
                JsSelectPictureIdEntity entity =
                        Sdks.serviceH5Sdk.jsSelectPictureDBHelper().getJsPictureByLocalId(localId);

                if (entity == null || TextUtils.isEmpty(entity.getPath())) {
                    continue;
                }

                File file = new File(entity.getPath());
                if (file.exists() && file.canRead()) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(entity.getPath(), options);
                    String mimeType = Sdks.getServiceOAuthSdk().openSdkMimeTypeUtil().getMimeTypeNotNull(file.getPath(), 10);
                    yixinImages.add(YixinImage.Builder.newBuilder()
                            .setName(file.getName())
                            .setPath(file.getPath())
                            .setSize(file.length())
                            .setWidth(options.outWidth)
                            .setHeight(options.outHeight)
                            .setMimeType(mimeType).build());
                }
            }
            if (CollectionUtil.isNoEmpty(yixinImages)) {
                return FeedDraftEntity.buildDraftEntity(2, yixinImages, true, null, null, text,request.tagList);
            }
        }

        if (request != null && request.video != null) {
            return buildDraftEntityWithMedia(text, request.video, request.tagList, request.mediaSource);
        }

        if (request instanceof RequestOpenSyncComposePage) {
            RequestOpenSyncComposePage openSyncComposePage = (RequestOpenSyncComposePage) request;
            if (!CollectionUtil.isEmpty(openSyncComposePage.getImgList())) {
                return buildDraftEntityWithImgList(text, openSyncComposePage.getImgList(),request.tagList,request.mediaSource);
            }
        }

        if (linkCard != null) {
            return FeedDraftEntity.buildDraftEntity(7,
                    null,
                    text,
                    null,
                    null,
                    linkCard.link,
                    linkCard.icon,
                    null,
                    linkCard.title,
                    null,
                    null,
                    null);
        }

        return FeedDraftEntity.buildDraftEntity(1, null, text, null, null, "");
    }

    private FeedDraftEntity buildDraftEntityWithMedia(String text, RequestOpenComposePage.VideoInfo video, List<String> tagList, String mediaSource) {
        FeedDraftEntity draftEntity;
        draftEntity = FeedDraftEntity.buildDraftEntity(3, null, text, null, null, "");
        draftEntity.setCoverImg(video.cover);
        draftEntity.setExtraSubtype(Util.d(""));
        draftEntity.mediaId = video.mediaId;
        draftEntity.getDraftContent().mediaId = video.mediaId;
        draftEntity.getDraftContent().mediaSource = mediaSource;
        if (tagList != null && tagList.size() > 0) {
            draftEntity.getDraftContent().tagList = tagList;
        }
        YixinImage image = YixinImage.Builder.newBuilder()
                .setUri(Uri.parse(video.url))
                .setMimeType(video.mimeType == null ? Util.d("") : video.mimeType).setPath(video.url)
                .setWidth(video.width)
                .setHeight(video.height)
                .setDuration(video.duration)
                .setText(video.text)
                .build();

        ArrayList<YixinImage> images = new ArrayList<>();
        images.add(image);
        draftEntity.setDraftMedias(images);

        List<Media> feedContent = new ArrayList<>();
        Media.Builder mediaBuilder = Media.Builder.newBuilder();
        mediaBuilder.setDuration(video.duration);
        mediaBuilder.setHeight(video.height);
        mediaBuilder.setMimeType(Util.d(""));
        mediaBuilder.setUrl(video.url);
        mediaBuilder.setCover(video.cover);
        mediaBuilder.setSize(video.size);
        mediaBuilder.setWidth(video.width);
        mediaBuilder.setCcVideoInfoUrl(video.ccVideoInfoUrl);
        mediaBuilder.setText(video.text);
        mediaBuilder.setMediaId(video.mediaId);
        mediaBuilder.setMediaSource(mediaSource);
        feedContent.add(mediaBuilder.build());
        draftEntity.buildMedia2FeedContent(feedContent);
        return draftEntity;
    }

    private FeedDraftEntity buildDraftEntityWithImgList(String text, List<Img> imgList, List<String> tagList, String mediaSource) {
        FeedDraftEntity draftEntity;
        ArrayList<YixinImage> yixinImages = new ArrayList<>();
        List<Media> feedContent = new ArrayList<>();
        for (Img img : imgList) {
            YixinImage image = YixinImage.Builder.newBuilder()
                    .setUri(Uri.parse(img.getUrl()))
                    .setPath(img.getUrl())
                    .setMimeType(img.getMimeType() == null ? Util.d("") : img.getMimeType()).build();
            yixinImages.add(image);

            Media.Builder mediaBuilder = Media.Builder.newBuilder();
            mediaBuilder.setUrl(img.getUrl());
            mediaBuilder.setMimeType(img.getMimeType() == null ? Util.d("") : img.getMimeType());
            mediaBuilder.setMediaSource(mediaSource);
            feedContent.add(mediaBuilder.build());
        }

        if (CollectionUtil.isNoEmpty(yixinImages)) {
            draftEntity = FeedDraftEntity.buildDraftEntity(2, yixinImages, true, null, null, text,tagList);
            draftEntity.getDraftContent().mediaSource = mediaSource;
            draftEntity.buildMedia2FeedContent(feedContent);
        } else {
            draftEntity = FeedDraftEntity.buildDraftEntity(1, null, text, null, null, "");
        }
        return draftEntity;
    }

    private FeedDraftEntity buildOpenComposeTextDraftEntity(RequestOpenComposePage request, FeedDraftExtData extData, List<FeedAttributeInfo> feedAttributeInfoList, FeedExternalInfo feedExternalInfo) {
        FeedDraftEntity draftEntity = buildFeedDraftEntity(request.text, request.localIds, request.linkCard,request);
        if (draftEntity != null) {
            draftEntity.extraData = extData;
            draftEntity.setFeedExternalInfoToFeedContent(feedExternalInfo);
            if (!feedAttributeInfoList.isEmpty()) {
                draftEntity.setAttributeInfoListToFeedContent(feedAttributeInfoList);
            }
            setGameRoleIfBound(draftEntity, request.gameRole);
            draftEntity.setThirdInfo(JsonUtil.toJsonString(request.thirdInfo));
            draftEntity.setStatementByType(request.statement);
        }
        return draftEntity;
    }

    private PostParams buildOpenComposeTextPostParams(Context context, RequestOpenComposePage request, FeedDraftEntity draftEntity) {
        PostParams params = new PostParams()
                .setContext(context)
                .setFeedDraftEntity(draftEntity)
                .setAppConfigEntityId(request.squareId)
                .setPostEnterType(PostEnterType.WEB_OPENCOMPOSEPAGE);
        if (draftEntity != null && !CollectionUtil.isEmpty(draftEntity.draftMedias)) {
            params.setMediaLock(request.mediaLock);
            params.setNewPostPage(true);
        }
        params.setAllowEditLink(true);
        return params;
    }

    private FeedDraftEntity buildOpenSyncComposeTextDraftEntity(RequestOpenSyncComposePage request, FeedDraftExtData extData, List<FeedAttributeInfo> feedAttributeInfoList) {
        FeedDraftEntity draftEntity = buildFeedDraftEntity(request.text, request.localIds, request.linkCard,request);
        if (draftEntity != null) {
            draftEntity.extraData = extData;
            if (!feedAttributeInfoList.isEmpty()) {
                draftEntity.setAttributeInfoListToFeedContent(feedAttributeInfoList);
            }
            setGameRoleIfBound(draftEntity, request.gameRole);
            draftEntity.setThirdInfo(JsonUtil.toJsonString(request.thirdInfo));
        }
        return draftEntity;
    }

    private PostParams buildOpenSyncComposeTextPostParams(Context context, RequestOpenSyncComposePage request, FeedDraftEntity draftEntity) {
        PostParams params = new PostParams()
                .setContext(context)
                .setPageTitle(request.getPageTitle())
                .setPageButtonText(request.getPageButtonText())
                .setTraceId(request.getTraceId())
                .setPostPageType(Util.d(""))
                .setMediaLock(true)
                .setNewPostPage(true)
                .setFeedDraftEntity(draftEntity)
                .setAppConfigEntityId(request.squareId)
                .setPostEnterType(PostEnterType.WEB_OPEN_SYNC_COMPOSE_PAGE);
        params.setAllowEditLink(false);
        return params;
    }

}
