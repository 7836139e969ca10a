package com.netease.gl.compfeed.feed.post.fragment;

import android.annotation.SuppressLint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import tracking.ViewClickTracker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.databinding.FragmentPostRichFeedBinding;
import com.netease.gl.compfeed.feed.log.PostFeedParam;
import com.netease.gl.compfeed.feed.post.DialogPostAttachCreatorTask;
import com.netease.gl.compfeed.feed.post.vm.PostFeedFragmentVM;
import com.netease.gl.compfeed.feed.util.FeedContentUtil;
import com.netease.gl.compfeed.feed.util.FeedDraftFileUtils;
import com.netease.gl.compfeed.feed.util.FeedInteractHelper;
import com.netease.gl.geo.model.YixinImage;
import com.netease.gl.glbase.dialog.CommonDialog;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.ListUtils;
import com.netease.gl.glbase.util.file.FileUtil;
import com.netease.gl.glbase.util.network.NetworkUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.interfaces.DragListener;
import com.netease.gl.servicefeed.feed.db.entity.FeedDraftEntity;
import com.netease.gl.servicefeed.feed.model.FeedAttributeData;
import com.netease.gl.servicefeed.feed.model.FeedAttributeInfo;
import com.netease.gl.servicefeed.feed.model.FeedContent;
import com.netease.gl.servicefeed.feed.model.ImportQrCodeConfig;
import com.netease.gl.servicefeed.feed.model.ImportQrCodeDraftInfo;
import com.netease.gl.servicefeed.feed.model.post.FeedDraftExtData;
import com.netease.gl.servicemedia.imagepicker.option.DefaultImagePickerOption;
import com.netease.gl.servicemedia.imagepicker.option.ImagePickerOption;
import com.netease.gl.serviceuser.bean.CreationTaskInfo;
import com.netease.xcrash.Util;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class PostRichFeedFragment extends PostFeedFragmentVM<FragmentPostRichFeedBinding> implements DragListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    private boolean hasAvailableCreatorTask = false;

    private void updateImportQrCodeIconEnable() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52551, new Class[0], void.class).isSupported) {
            return;
        }
        ImportQrCodeDraftInfo importInfo = getImportQrCodeDraftInfo();
        ImportQrCodeConfig config = importInfo == null ? null : importInfo.getImportConfig();
        List imgList = importInfo == null ? null : importInfo.getImportImageList();
        if (config == null || !CollectionUtil.isNoEmpty(imgList)) {
            return;
        }
        dataBinding.postImportQrcode.setData(config);
    }

    private void setupImportQrCodeState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52526, new Class[0], void.class).isSupported) {
            return;
        }
        if (postWidgetWrapper != null) {
            if (postWidgetWrapper.isQrCodeIconVisible()) {
                updateImportQrCodeIconEnable();
            } else {
                onDeleteQrCodeImage();
            }
        }
    }

    private void removeCreatorCenterTask() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52614, new Class[0], void.class).isSupported) {
            return;
        }
        feedDraftEntity.removeAttributeInfoByType(Util.d(""));
        if (feedDraftEntity.extraData != null) {
            feedDraftEntity.extraData.setLocalCreationTaskInfo(null);
        }
    }

    public void addFeedParam() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52520, new Class[0], void.class).isSupported) {
            return;
        }
        PostFeedParam logParam = getParentLogParam();
        if (logParam == null) {
            return;
        }

        if (!TextUtils.isEmpty(feedDraftEntity.getDraftContent().mediaSource)) {
            logParam.mediaSource = feedDraftEntity.getDraftContent().mediaSource;
        }

    }

    public boolean checkMediaExist() {
        return true;//可以只发布文本
    }

    public void clearVideoWidget() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52600, new Class[0], void.class).isSupported) {
            return;
        }
        if (hasVideoWidget() || hasCbgVideoWidget()) {
            feedDraftEntity.setFeedExternalInfoToFeedContent(null);
            //清除带货组件
            dataBinding.postSelectMerchandise.setVisibility(View.GONE);
            dataBinding.postSelectPromote.setVisibility(View.GONE);
        }
    }

    /**
     * 选择发布视频第一帧封面
     */
    private void pickCoverFromVideo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52539, new Class[0], void.class).isSupported) {
            return;
        }
        String pageId = PageUtils.findPageId(getActivity());
        YixinImage yimg = feedDraftEntity.getDraftMedias().get(0);
        Sdks.serviceShortVideoSdk.startVideoFramesActivity(this, yimg, pageId, 57);
        Sdks.serviceLogSdk.eventTracker()
                .trackEventWithAttributes(Util.d(""), Util.d(""), pageId);
    }


    private void pickImage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52560, new Class[0], void.class).isSupported) {
            return;
        }
        ImagePickerOption option = DefaultImagePickerOption.getInstance()
                .setCrop(true)
                .setShowCamera(false);
        option.setPickType(ImagePickerOption.PickType.Image)
                .setFromType(getFromType())
                .setMultiMode(true)
                .setSelectCompatible(false)
                .setForEditPost(true)
                .setSelectMax(9 -
                        feedDraftEntity.getDraftMedias().size());
        option.setToType(4);
        Sdks.serviceMediaSdk.imagePicker()
                .getImageViewerParamSetter()
                .reset();
        Sdks.serviceMediaSdk.imagePicker()
                .getImageViewerParamSetter()
                .setYixinImages(feedDraftEntity.getDraftMedias());
        Sdks.serviceMediaSdk.imagePickerLauncher()
                .selectImageSecondTime(this,
                        20,
                        option);
    }

    private void pickTypeAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52559, new Class[0], void.class).isSupported) {
            return;
        }
        ImagePickerOption option = DefaultImagePickerOption.getInstance()
                .setCrop(true)
                .setShowCamera(false);
        option.setPickType(ImagePickerOption.PickType.All)
                .setFromType(getFromType())
                .setMultiMode(true)
                .setSelectCompatible(false)
                .setForEditPost(true)
                .setSelectMax(9 -
                        feedDraftEntity.getDraftMedias().size());
        option.setToType(4);
        Sdks.serviceMediaSdk.imagePickerLauncher()
                .selectImageFirstTime(this,
                        20,
                        option);
    }

    /**
     * here we ensure pickMode is multiMode
     */
    private void pickVideo(int selectSubTab) {
        if (PatchProxy.proxy(new Object[]{selectSubTab}, this, changeQuickRedirect, false, 52558,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        ImagePickerOption option = DefaultImagePickerOption.getInstance()
                .setCrop(true)
                .setShowCamera(false)
                .setSelectVideoSubTab(selectSubTab);
        option.setPickType(ImagePickerOption.PickType.All)
                .setFromType(getFromType())
                .setMultiMode(true)
                .setForEditPost(true)
                .setSelectCompatible(false)
                .setSelectMax(9 -
                        feedDraftEntity.getDraftMedias().size());
        option.setToType(4);
        Sdks.serviceMediaSdk.imagePickerLauncher()
                .selectImageFirstTime(this,
                        20,
                        option);
    }

    private void saveImportImageListToDraft(ImportQrCodeDraftInfo importQrCodeDraftInfo) {
        if (PatchProxy.proxy(new Object[]{importQrCodeDraftInfo}, this, changeQuickRedirect, false, 52550,
                new Class[]{ImportQrCodeDraftInfo.class}, void.class).isSupported) {
            return;
        }
        FeedDraftEntity feedDraft = feedDraftEntity;
        if (feedDraft == null) {
            return;
        }
        FeedDraftExtData extData = feedDraft.extraData;
        if (extData == null) {
            extData = new FeedDraftExtData();
            feedDraftEntity.extraData = extData;
        }
        extData.setImportQrCodeDraftData(importQrCodeDraftInfo);
        ImportQrCodeConfig attach = (importQrCodeDraftInfo != null) ? importQrCodeDraftInfo.writeIntoImportConfig() : null;
        String attributeType = Util.d("");
        if (attach != null) {
            FeedAttributeData externalData = new FeedAttributeData();
            externalData.importQrCodeData = attach;
            FeedAttributeInfo attributeInfo = new FeedAttributeInfo(attributeType);
            attributeInfo.setExternalData(externalData);
            feedDraftEntity.updateAttributeInfoToFeedContent(attributeInfo, true);
        } else {
            feedDraftEntity.removeAttributeInfoByType(attributeType);
        }
    }

    @Override
    public void afterReviewContentToPost() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52574, new Class[0], void.class).isSupported) {
            return;
        }
        if (feedDraftEntity.getDraftMedias() != null
                && feedDraftEntity.getDraftMedias().size() > 0
                && feedDraftEntity.getDraftMedias().get(0).isVideo()
                && !NetworkUtil.isWifi(getContext())) {
            CommonDialog commonDialog = new CommonDialog(getContext());
            commonDialog.setContent(getContext().getString(R.string.tip_post_video_without_wifi, FileUtil.formatFileSize(feedDraftEntity.getDraftMedias().get(0).getSize())));
            commonDialog.setLeftAction(R.string.cancel, v -> {
                ViewClickTracker.trackClick(v);
                commonDialog.dismiss();
            });
            commonDialog.setRightAction(R.string.continue_post, R.color.themeColorPrimary, v -> {
                ViewClickTracker.trackClick(v);
                commonDialog.dismiss();
                reviewAttachCreatorTask();
            });
            commonDialog.show();
        } else {
            reviewAttachCreatorTask();
        }
    }

    @Override
    public void buildContentBeforePost() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52573, new Class[0], void.class).isSupported) {
            return;
        }

        if (!TextUtils.isEmpty("")) {
            FeedContent content = feedDraftEntity.getDraftContent();
            if (content.categoryIdList == null) {
                content.categoryIdList = new ArrayList<>();
            }
            content.categoryIdList.add("");
        }

        super.buildContentBeforePost();
    }

    @Override
    public void fillEditTextDefaultContent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52536, new Class[0], void.class).isSupported) {
            return;
        }
        if (feedDraftEntity == null) {
            return;
        }
        if (!TextUtils.isEmpty(feedDraftEntity.getDefaultContent())) {
            SpannableStringBuilder defaultContent = getBunSpan(FeedContentUtil.getGlContentNotOnlyColorLink(getContext(), feedDraftEntity.getDefaultContent()));
            getTXEditText().setText(defaultContent);
            if (!selectionStart) {
                getTXEditText().setSelection(defaultContent.length());
            }
        }
        if (!TextUtils.isEmpty(feedDraftEntity.getDefaultTitle())) {
            dataBinding.feedContentEditTitle.setText(feedDraftEntity.getDefaultTitle());
        }
        if (!fromDraft) {
            handleAiTemplateTopic(feedDraftEntity.getDraftMedias());
        }
    }

    private void reviewAttachCreatorTask() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52575, new Class[0], void.class).isSupported) {
            return;
        }
        if (feedDraftEntity == null
                || feedDraftEntity.getDraftMedias().isEmpty()
                || feedDraftEntity.hasCreatorCenterAttr()
                || !hasAvailableCreatorTask) {
            postRich();
            return;
        }

        DialogPostAttachCreatorTask dialog = new DialogPostAttachCreatorTask(getContext(), circleId);
        dialog.setListener(
                () -> onConfirmAttachCreatorTask(),
                () -> onCancelAttachCreatorTask()
        );
        dialog.show();
    }

    private void updateVideoCoverIfEmpty(Drawable drawable) {
        if (PatchProxy.proxy(new Object[]{drawable}, this, changeQuickRedirect, false, 52609,
                new Class[]{Drawable.class}, void.class).isSupported) {
            return;
        }
        if (drawable == null) {
            return;
        }
        if (feedDraftEntity != null && TextUtils.isEmpty(feedDraftEntity.getCoverImg()) && feedDraftEntity.hasCreatorCenterAttr()
                && drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            addDispose(
                    Rx2Creator.createObservable(() -> {
                        return FeedDraftFileUtils.saveBitmapToCacheFileBlock(bitmapDrawable.getBitmap());
                    }).compose(Rx2Schedulers.observableIoToMain())
                            .subscribe(path -> onVideoCoverSaved(path), Rx2Creator.emptyThrowable()));
        }
    }

    private void updateCreatorCenter(Map map) {
        if (PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 52610,
                new Class[]{Map.class}, void.class).isSupported) {
            return;
        }
        if (map == null) {
            return;
        }
        try {
            String taskId = (String) map.get(Util.d(""));
            String source = (String) map.get(Util.d(""));
            String title = (String) map.get(Util.d(""));
            Long time = (Long) map.get(Util.d(""));

            List offsitePlatformTypes = (List) map.get(Util.d(""));
            if (offsitePlatformTypes == null) {
                offsitePlatformTypes = new ArrayList<>();
            }
            String subTitle = (String) map.get(Util.d(""));
            String kv = (String) map.get(Util.d(""));

            Boolean isJoin = (Boolean) map.get(Util.d(""));
            Long joinUserCount = (Long) map.get(Util.d(""));

            List topics = (List) map.get(Util.d(""));
            if (topics == null) {
                topics = new ArrayList<>();
            }

            //轻创作任务信息
            if (TextUtils.isEmpty(taskId) || !Util.d("").equals(source) || TextUtils.isEmpty(title) || time == null || time <= 0) {
                return;
            }
            CreationTaskInfo info = CreationTaskInfo.Companion.createDefault();
            info.setId(taskId);
            info.setTitle(title);
            info.setStatisticsEndTime(time);
            info.setOffsitePlatformTypes(offsitePlatformTypes);
            info.setSubtitle(subTitle);
            info.setKv(kv);
            info.setJoin(isJoin);
            info.setJoinUserCount(joinUserCount);
            info.setTopics(topics);
            joinCreatorCenterTask(info);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void saveSuitToDraft() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52616, new Class[0], void.class).isSupported) {
            return;
        }

        if (feedDraftEntity == null) {
            return;
        }

        String suitType = Util.d("");
        if (TextUtils.isEmpty(mSuitId) || TextUtils.isEmpty(mSuitAppKey)) {
            feedDraftEntity.removeAttributeInfoByType(suitType);
            return;
        }

        FeedAttributeInfo suitAttr = new FeedAttributeInfo(suitType);
        suitAttr.setExternalId(mSuitId);
        FeedAttributeData data = new FeedAttributeData();
        data.appKey = mSuitAppKey;
        suitAttr.setExternalData(data);
        feedDraftEntity.updateAttributeInfoToFeedContent(suitAttr, true);
    }

    @SuppressLint("CheckResult")
    private void updateMusicDotDraft(String musicId, boolean isForce) {
        if (PatchProxy.proxy(new Object[]{musicId, isForce}, this, changeQuickRedirect, false, 52590,
                new Class[]{String.class, boolean.class}, void.class).isSupported) {
            return;
        }
        if (!isForce && TextUtils.equals(musicId, mMusicId)) {
            return;
        }
        mMusicId = musicId;
        if (TextUtils.isEmpty(mMusicId)) {
            feedDraftEntity.buildMusicDto2FeedContent(null);
        } else {
            Rx2Creator.createObservable(() -> loadMusicId(musicId))
                    .map(s -> findMusicEntity(s))
                    .compose(Rx2Schedulers.observableIoToMain())
                    .subscribe(musicEntity -> applyMusicToDraft(musicEntity),
                            e -> onMusicLoadError(e));
        }
    }

    private void updateFeedStatementType() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52591, new Class[0], void.class).isSupported) {
            return;
        }
        YixinImage aiImage = (YixinImage) ListUtils.find(feedDraftEntity.getDraftMedias(), m -> shouldLockStatement(m));
        boolean lockAiStatement = aiImage != null;

        if (!lockAiStatement) {
            // 如果没有匹配到AI图片，再看看是否被外部锁定
            lockAiStatement = feedDraftEntity.getFeedInteractOption() != null
                    && feedDraftEntity.getFeedInteractOption().lockAIStatementByExternal;
        }

        if (lockAiStatement) {
            FeedInteractHelper.setStatementLabels(feedDraftEntity, Collections.singletonList(Util.d("")), false);
        }
        dataBinding.postContentLabelEntry.setData(feedDraftEntity, lockAiStatement);
    }
}
