package com.netease.gl.compfeed.feed.post.fragment;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.databinding.FragmentPostRichFeedBinding;
import com.netease.gl.compfeed.feed.detail.activity.FeedMerchandiseLinkEnterActivity;
import com.netease.gl.compfeed.feed.detail.activity.FeedSelectVideoWidgetActivity;
import com.netease.gl.compfeed.feed.log.PostFeedParam;
import com.netease.gl.compfeed.feed.log.loggers.PostFeedTaskLogger;
import com.netease.gl.compfeed.feed.log.loggers.VoteLogger;
import com.netease.gl.compfeed.feed.post.activity.PostSelectU5MapActivity;
import com.netease.gl.compfeed.feed.post.activity.PostSyncThirdActivity;
import com.netease.gl.compfeed.feed.post.activity.PostVoteActivity;
import com.netease.gl.compfeed.feed.post.event.PostFeedPictureSyncEvent;
import com.netease.gl.compfeed.feed.post.helper.ViewAnimationShowOrHideHelper;
import com.netease.gl.compfeed.feed.post.tool.PostFeedSettingListener;
import com.netease.gl.compfeed.feed.post.vm.PostFeedFragmentVM;
import com.netease.gl.compfeed.feed.util.FeedInteractHelper;
import com.netease.gl.compfeed.log.PostFeedDragDropLogHelper;
import com.netease.gl.compfeed.post.event.FeedPostEvent;
import com.netease.gl.compfeed.post.event.FeedPostSelectSquareEvent;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.event.GodLikeRefreshEvent;
import com.netease.gl.service.base.event.StartPostSyncEvent;
import com.netease.gl.service.base.interfaces.DragListener;
import com.netease.gl.service.base.util.GLRiskControlManager;
import com.netease.gl.service.base.util.SimpleVisibleTask;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicefeed.feed.model.CoverStyle;
import com.netease.gl.servicefeed.feed.model.ImportQrCodeConfig;
import com.netease.gl.servicefeed.feed.model.ImportQrCodeDraftInfo;
import com.netease.gl.serviceh5.event.WebShareEvent;
import com.netease.gl.serviceoauth.open.ShareAppInfo;
import com.netease.gl.serviceshortvideo.event.VideoEditDoneEvent;
import com.netease.xcrash.Util;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PostRichFeedFragment extends PostFeedFragmentVM<FragmentPostRichFeedBinding> implements DragListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ViewAnimationShowOrHideHelper deleteViewAnimationHelper;
    private PostFeedDragDropLogHelper dragDropLogHelper;
    private PostFeedSettingListener postFeedSettingListener;

    /**
     * Drag and drop of pictures
     **/
    private boolean isPictureDragging = false;
    private final SimpleVisibleTask updateCreatorTask;

    /**
     * Shows the delete area while a picture is dragged.
     **/
    @Override
    public void onDrag(View view){
        if(PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 52603, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            isPictureDragging = true;
            dataBinding.postFeedPictureView.getPictureAdapter().setDragging(true);
            if(deleteViewAnimationHelper != null) {
                deleteViewAnimationHelper.setDragNow(true);
            }
            if(panelSwitchHelper != null && !panelSwitchHelper.isResetState()) {
                panelSwitchHelper.resetState();
            }
            dataBinding.getRoot().postDelayed(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52669, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    try {
                        if(deleteViewAnimationHelper != null && deleteViewAnimationHelper.isDragNow()) {
                            deleteViewAnimationHelper.showOrHide(true);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 300);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDragAnimationEnd(){

    }

    @Override
    public void onDragAnimationStart(){

    }

    @Override
    public void onDragEnd(View view){
        if(PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 52605, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        isPictureDragging = false;
        dataBinding.postFeedPictureView.getPictureAdapter().setDragging(false);
        if(deleteViewAnimationHelper != null) {
            deleteViewAnimationHelper.setDragNow(false);
            deleteViewAnimationHelper.showOrHide(false);
        }
    }

    @Override
    public void onDragRelease() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52604, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if(deleteViewAnimationHelper != null) {
            deleteViewAnimationHelper.setDragNow(false);
            deleteViewAnimationHelper.showOrHide(false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PostFeedPictureSyncEvent event) {
        if(PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 52617, new Class[]{PostFeedPictureSyncEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        if(event == null || feedDraftEntity == null) return;
        // 大于九张图保留
        boolean isOutOfNinePics = event.getImages() != null && event.getImages().size() > 9;
        if(!isOutOfNinePics) {
            feedDraftEntity.setDraftMedias(event.getImages());
        }
        if(event.isNeedUpdateView() && !isPictureDragging) {
            loadPick();
        }

        updatePostAction();
        updateFeedStatementType();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FeedPostSelectSquareEvent event){
        if(PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 52620, new Class[]{FeedPostSelectSquareEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        AppConfigEntity entity = event.appConfigEntity;
        if(entity!=null){
            //切换社区删除导入的二维码图片
            onDeleteQrCodeImage();
        }
        cleanSuit();
        initSuitEntry(entity!=null?entity.id:null);
        PostFeedParam parentLogParam = getParentLogParam();
        if(parentLogParam!=null) {
            parentLogParam.communityId = entity!=null?entity.id:Util.d("");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GodLikeRefreshEvent event){
        if(PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 52619, new Class[]{GodLikeRefreshEvent.class}, Void.TYPE).isSupported||event==null||event.paramMap==null) {
            return;
        }
        if(event.updateCreatorActivity) {
            updateCreatorTask.setData(event.paramMap);
            enqueueVisibleTask(updateCreatorTask);
        } else if(event.updateSuitId && mSuitEntryVisible != null) {
            try {
                mSuitId = (String) event.paramMap.get(Util.d(""));
                saveSuitToDraft();
                handleProductRecommendEnable();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (event.updateHearthstoneCardPack) {
            JsonObject body = JsonUtil.toJsonObject(event.paramMap);
            if (body != null) {
                JsonArray array = body.getAsJsonArray(Util.d(""));
                if(array!=null && array.size()>0) {
                    handleSelectHearthstoneCardPack((JsonObject) array.get(0));
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(VideoEditDoneEvent event){
        if(PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 52618, new Class[]{VideoEditDoneEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        if(event.mYixinImage != null) {
            Sdks.serviceShortVideoSdk.saveVideoToSystem(event.mYixinImage);
        }
    }

    @Override
    public void onHearthstoneCardPack(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 52547, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        Sdks.serviceH5Sdk.webLaunchUtil().launch(getActivity(),url);
    }

    @Override
    public void onImage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52543, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!GLRiskControlManager.INSTANCE.checkRiskTypeAndToast(GLRiskControlManager.RiskType.FORBIDDEN_UPLOAD_NOS)){
            return;
        }

        if (feedDraftEntity.getDraftMedias() == null || feedDraftEntity.getDraftMedias().isEmpty()) {
            pickTypeAll();
        } else if(feedDraftEntity.getDraftMedias().get(0).isVideo()) {
            pickVideo(0);
        } else {
            pickImage();
        }
        Activity activity = getActivity();
        if(activity != null) {
            activity.overridePendingTransition(R.anim.activity_open_from_bottom, R.anim.activity_no_anim);
        }
    }

    /**
     * Save draft
     */
    @Override
    public void onSaveDraft() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52530, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        buildContentBeforePost();
        super.onSaveDraft();
    }

    @Override
    public void onSelectInteract() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52557, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        FeedInteractHelper.showInteractSheetDialog(getContext(), feedDraftEntity.draftEntity, false, postFeedSettingListener);
    }

    @Override
    public void onSelectMerchandise() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52555, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if(hasVideo()) {
            FeedMerchandiseLinkEnterActivity.Companion.startForResult(this, null);
        } else {
            ToastUtil.showToast(getContext(), Util.d(""));
        }
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""));
    }

    @Override
    public void onSelectPromote() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52554, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if(hasVideo()) {
            FeedSelectVideoWidgetActivity.Companion.startActivityForResult(this, circleId);
        } else {
            ToastUtil.showToast(getContext(), Util.d(""));
        }
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""));
    }

    @Override
    public void onSelectQrCode() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52548, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ImportQrCodeConfig config = viewModel.getImportQrCodeConfig();
        ImportQrCodeDraftInfo importQrCodeDraftInfo = getImportQrCodeDraftInfo();
        if(config != null) {
            PostImportQrCodeImgDialog.getInstance(config, importQrCodeDraftInfo).show(getChildFragmentManager(), Util.d(""));
        }
    }

    @Override
    public void onSelectU5Map(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52546, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        PostSelectU5MapActivity.start(this, appConfigEntity != null ? appConfigEntity.getTag() : null, 93);
    }

    @Override
    public void onSelectVisibility() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52556, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        FeedInteractHelper.showVisibilitySheetDialog(getContext(), feedDraftEntity.draftEntity, false, postFeedSettingListener);
    }

    @Override
    public void onVote() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52545, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        VoteLogger.clk_feed_post_vote();
        PostVoteActivity.startActivityForResult(this, 51, null);
    }

    public void postRich() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52578, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if(dragDropLogHelper != null) {
            dragDropLogHelper.logPost(feedDraftEntity);
        }
        if(feedDraftEntity != null && feedDraftEntity.isFromShare()) {
            ShareAppInfo appInfo = Sdks.serviceOauthSdk.shareRequestHolder().getShareAppInfo();
            if(appInfo != null && !TextUtils.isEmpty(appInfo.appKey)) {
                feedDraftEntity.getDraftEntityNoNull().getFeedContent().source = appInfo.appKey;
            }
        }
        if(feedDraftEntity != null) {
            feedDraftEntity.thirdPlatformSelected = dataBinding.postCreatorWidget.getThirdPlatformSelected();
        }
        buildContentBeforePost();
        try {
            if(feedDraftEntity.getCreateTimeForLog() == 0) {
                feedDraftEntity.setCreateTimeForLog(System.currentTimeMillis());
            }
            PostFeedTaskLogger.post_feed_service_event(Util.d("")+String.valueOf(feedDraftEntity.getCreateTimeForLog()));
        } catch (Exception ex) {
        }
        EventbusUtil.postSticky(new FeedPostEvent(feedDraftEntity, feedDraftEntity.getConfigCircleId()));
        EventbusUtil.post(new WebShareEvent(true));
        if (getActivity() != null) {
            if(isFromShare()) {
                Sdks.serviceOauthSdk.glSdkCallbackActivityCallback(getActivity());
                getActivity().finish();
            } else {
                getActivity().setResult(-1);
                getActivity().finish();
            }
            if(feedDraftEntity != null && feedDraftEntity.hasCreatorCenterAttr() && !feedDraftEntity.isOnlineVideo()) {
                PostSyncThirdActivity.startThirdLoadingIfNeed(getActivity(), feedDraftEntity);
                EventbusUtil.post(new StartPostSyncEvent());
            }
        }
    }

    public void refreshVideoLayout(int videoWidth, int videoHeight) {
        if(PatchProxy.proxy(new Object[]{videoWidth, videoHeight}, this, changeQuickRedirect, false, 52608, new Class[]{int.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        ViewGroup.LayoutParams params = dataBinding.videoLayout.getLayoutParams();
        CoverStyle style = feedDraftEntity != null ? feedDraftEntity.getCoverStyle() : null;

        Context context = ContextProvider.getGlobalContext();
        int videoLayoutHeight = DisplayUtil.dip2px(context, 160);
        if(style != null) {
            params.width = (int) (videoLayoutHeight * style.getWidth() / style.getHeight());
            params.height = videoLayoutHeight;
        } else {
            float videoLayoutWidth = videoLayoutHeight * videoWidth / (float) videoHeight;
            if(videoLayoutWidth > DisplayUtil.dip2px(context, 213)) {
                videoLayoutWidth = DisplayUtil.dip2px(context, 213);
            }
            if(videoLayoutWidth < DisplayUtil.dip2px(context, 121)) {
                videoLayoutWidth = DisplayUtil.dip2px(context, 121);
            }
            params.width = (int) videoLayoutWidth;
            params.height = videoLayoutHeight;
        }
        dataBinding.videoLayout.setLayoutParams(params);
    }

    /** 设置"添加媒体图标"是否显示**/
    public void setupMediaAddIcon(boolean hasImageOrVideo, int imageCount){
        if(PatchProxy.proxy(new Object[]{hasImageOrVideo,imageCount}, this, changeQuickRedirect, false, 52567, new Class[]{boolean.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        if (hasImageOrVideo) {
            dataBinding.postFeedPictureView.getPictureAdapter()
                    .setAddButtonVisibility((imageCount == 1) ? View.GONE : View.VISIBLE);
        } else {
            dataBinding.postFeedPictureView.setVisibility(imageCount == 9 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void updatePostAction() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52562, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.updatePostAction();
        if(isReadyPost(false)) {
            dataBinding.layoutDraft.setEnabled(true);
            dataBinding.layoutDraft.setAlpha(1f);
        } else {
            dataBinding.layoutDraft.setEnabled(false);
            dataBinding.layoutDraft.setAlpha(0.5f);
        }
    }
}
