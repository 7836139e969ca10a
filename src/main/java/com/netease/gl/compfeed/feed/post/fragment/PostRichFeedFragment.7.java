package com.netease.gl.compfeed.feed.post.fragment;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.databinding.FragmentPostRichFeedBinding;
import com.netease.gl.compfeed.feed.log.loggers.PostFeedLogger;
import com.netease.gl.compfeed.feed.post.vm.PostFeedFragmentVM;
import com.netease.gl.compfeed.log.PostFeedDragDropLogHelper;
import com.netease.gl.geo.model.YixinImage;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.interfaces.DragListener;
import com.netease.gl.service.base.util.GLRiskControlManager;
import com.netease.gl.service.base.util.GlPathToUriUtil;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicefeed.feed.bean.PostEnterType;
import com.netease.gl.servicefeed.feed.db.entity.FeedDraftEntity;
import com.netease.gl.servicefeed.feed.model.ImportQrCodeConfig;
import com.netease.gl.servicefeed.feed.model.ImportQrCodeDraftInfo;
import com.netease.gl.servicefeed.feed.model.ImportQrCodeImageInfo;
import com.netease.gl.serviceh5.event.WebShareEvent;
import com.netease.xcrash.Util;

import java.io.File;
import java.util.List;

public class PostRichFeedFragment extends PostFeedFragmentVM<FragmentPostRichFeedBinding> implements DragListener {

    private boolean isLinkReady = false;

    private PostFeedDragDropLogHelper dragDropLogHelper;


    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public void initPictureRecyclerView() {
        dataBinding.postFeedPictureView.getPictureAdapter().setAddButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(GLRiskControlManager.INSTANCE.checkRiskTypeAndToast(GLRiskControlManager.RiskType.FORBIDDEN_UPLOAD_NOS)) {
                    PostRichFeedFragment.this.onImage();
                    PostFeedLogger.clkMorePicPub();
                }
            }
        });
    }

    public void initU5MapInfo() {
        if (hasU5MapInfo()) {
            dataBinding.postSelectU5Map.setVisibility(View.VISIBLE);

            if (from == PostEnterType.WEB_OPENCOMPOSEPAGE.ordinal() ||
                    from == PostEnterType.U5_MAP_DETAIL.ordinal()) {
                dataBinding.postSelectU5Map.setData(feedDraftEntity.draftEntity.getFeedContentU5MapName(), false, null);
            } else {
                dataBinding.postSelectU5Map.setData(feedDraftEntity.draftEntity.getFeedContentU5MapName(), true, () -> handleU5MapInfoAction());
            }
        }
    }

    public void initVideoLayout() {
        if (isMediaLock) {
            dataBinding.tvCover.setVisibility(View.GONE);
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        initInputPanelIconVisible();
        initTitleEditText();

        initContentEdittext();
        initPictureRecyclerView();
        initVideoLayout();

        initDraftBtn();
        initFeedSetting();

        clearVideoWidget();
        loadPick();
        initU5MapInfo();
        initHearthStoneMapInfo();
        initHandpickOption();
        initCreatorEntry();
        initImportQrCode();
        initStatementSetting();
    }

    public void onConfirmQrCodeImage(ImportQrCodeConfig config, List<ImportQrCodeImageInfo> imageInfoList) {
        saveImportImageListToDraft(new ImportQrCodeDraftInfo(config, imageInfoList));
        updateImportQrCodeIconEnable();
    }

    @Override
    public void onAfterSetupInputPanelIcon(AppConfigEntity entity, ImportQrCodeConfig config) {
        super.onAfterSetupInputPanelIcon(entity, config);
        setupImportQrCodeState();
    }

    @Override
    public boolean isFromShare() {
        return feedDraftEntity != null && feedDraftEntity.isFromShare();
    }

    @Override
    public boolean isFromVerticalComic() {
        return feedDraftEntity != null && feedDraftEntity.needUploadVerticalComicData();
    }

    @Override
    public boolean isReadyPost(boolean showToast) {
        if (!hasContent()) {
            if (showToast)
                ToastUtil.showLongToast(getActivity(), getString(R.string.post_feed_content_is_empty));

            return hasLink() && isLinkReady;
        }
        return true;
    }


    @Override
    public boolean isPostParamIllegal(boolean showToast) {
        if (getContentType() == 3) {
            String content = getPostContent();
            if (TextUtils.isEmpty(content)) {
                ToastUtil.showToast(ContextProvider.getGlobalContext(),Util.d(""));
                return true;
            } else {
                int topicCount = getTopicSpanCount(content);
                String newContent = content.replaceAll(Util.d(""), "");
                if(topicCount > 0) {
                    if (TextUtils.isEmpty(newContent.trim())) {
                        ToastUtil.showToast(ContextProvider.getGlobalContext(),Util.d(""));
                        return true;
                    }
                }
            }
        }
        if (from == PostEnterType.MALL.ordinal() && feedDraftEntity.getCorrelationExtInfo() == null) {
            if (showToast)
                ToastUtil.showToast(ContextProvider.getGlobalContext(), R.string.mall_product_can_not_empty);
            return true;
        }
        if (hasFeedVote()) {
            if (feedDraftEntity.feedVoteCard.endTime < System.currentTimeMillis()) {
                if (showToast) {
                    ToastUtil.showToast(ContextProvider.getGlobalContext(), R.string.post_vote_time_expires);
                }
                return true;
            }
        }
        if(feedDraftEntity != null && feedDraftEntity.hasCreatorCenterAttr()) {
            long expiredTime = (feedDraftEntity.extraData != null)?
                            feedDraftEntity.extraData.getCreationTaskExpireTime() : 0;
            if(System.currentTimeMillis() > expiredTime) {
                if (showToast) {
                    ToastUtil.showToast(getActivity(), Util.d(""));
                }
                return true;
            }
            if(feedDraftEntity.getDraftMedias().isEmpty()) {
                if (showToast) {
                    ToastUtil.showToast(getActivity(), Util.d(""));
                }
                return true;
            }
            if (hasCreationTaskRunning()) {
                if (showToast) {
                    ToastUtil.showToast(getActivity(), Util.d(""));
                }
                return true;
            }
        }
        FeedDraftEntity draftEntity = feedDraftEntity;
        if (draftEntity != null && draftEntity.getAttributeInfoByType(Util.d("")) != null) {
            if (!hasVideo()) {
                if (showToast) {
                    ToastUtil.showToast(getActivity(), Util.d(""));
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean needSaveDraft() {
        return feedDraftEntity.needSaveDraft();
    }

    @Override
    public void notifyCancelPost() {
        super.notifyCancelPost();
        EventbusUtil.post(new WebShareEvent(false));
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initListener();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        dragDropLogHelper = new PostFeedDragDropLogHelper();

        initIsStartWithImageOrVideo();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        dataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_post_rich_feed, container, false);
        return dataBinding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (dragDropLogHelper != null){
                dragDropLogHelper.onDestroy();
            }

            mHandler.removeCallbacksAndMessages(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadPick() {
        updatePostAction();

        if (checkMediaExist() && feedDraftEntity.getDraftMedias() != null && !feedDraftEntity.getDraftMedias().isEmpty() && !feedDraftEntity.isOnlineVideo()) {
            // Drop media whose local file no longer exists
            for (int i = 0, size = feedDraftEntity.getDraftMedias().size(); i < size; i++) {
                YixinImage image = feedDraftEntity.getDraftMedias().get(i);
                File imageFile = new File(image.getPath());
                if (!imageFile.exists()) {
                    feedDraftEntity.getDraftMedias().remove(i);
                    i--;
                    size--;
                } else {
                    GlPathToUriUtil.INSTANCE.setupUriIfNull(image, getContext());
                }
            }
        }

        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) getTXEditText().getLayoutParams();
        int imageCount = Math.min(feedDraftEntity.getDraftMedias().size(), 9);

        dataBinding.linkLayout.setVisibility(hasLink() || hasVerticalComic() ? View.VISIBLE : View.GONE);
        dataBinding.ivDeleteLinkBtn.setVisibility(allowEditLink ? View.VISIBLE : View.GONE);

        dataBinding.videoLayoutD90.setVisibility(View.GONE);

        if (imageCount == 0) {
            dataBinding.imageLayout.setVisibility(View.VISIBLE);
            dataBinding.postFeedPictureView.getPictureAdapter().initData();
            dataBinding.videoLayout.setVisibility(View.GONE);
            if (hasLink()) {
                loadLink();
            } else if(hasFeedVote()) {
                loadFeedVote();
            }

            lp.height = DisplayUtil.dip2px(AppProfile.getContext(), 225);
            setupMediaAddIcon(false, 0);
        } else if (feedDraftEntity.getDraftMedias().get(0).isVideo()) {
            dataBinding.imageLayout.setVisibility(View.GONE);
            loadVideo();
            lp.height = DisplayUtil.dip2px(AppProfile.getContext(), 139);
        } else {
            loadImage(imageCount);
            lp.height = DisplayUtil.dip2px(AppProfile.getContext(), 225);
        }

        getTXEditText().setLayoutParams(lp);
        handlePickMediaIconEnable();
        handleVoteIconEnable();
        handleU5MapEnable();
        handleMerchandiseEnable();
        handlePromoteEnable();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 20
                || requestCode == 21) {

            handleImagePickerData(resultCode, data);

        } else if (requestCode == 27) {

            handleFeedLinkData(resultCode, data);
        } else if (requestCode == 51) {
            handleFeedVoteData(resultCode,data);
        } else if (requestCode == 57) {
            handleVideoCoverData(resultCode, data);
        } else if (requestCode == 55) {
            handUpdateEditImage(resultCode, data);
        } else if (requestCode == 64) {
            handleUpdateVideo(resultCode, data);
        } else if (requestCode == 93) {
            handleSelectU5MapData(resultCode, data);
        } else if (requestCode == 95) {
            handleSelectMerchandiseData(resultCode, data);
        } else if (requestCode == 96) {
            handleSelectMountVideoWidget(resultCode, data);
        } else if (requestCode == 110 && resultCode == Activity.RESULT_OK && data != null) {
            String title = data.getStringExtra(Util.d(""));
            String url = data.getStringExtra(Util.d(""));
            String captain = data.getStringExtra(Util.d(""));
            dataBinding.postContentLabelEntry.applyContentSourceResult(title, url, captain);
        }
    }

}
