package com.netease.gl.compfeed.feed.post.fragment;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import tracking.ViewClickTracker;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.databinding.FragmentPostRichFeedBinding;
import com.netease.gl.compfeed.feed.post.task.FeedPostTask;
import com.netease.gl.compfeed.feed.post.tool.PostFeedSettingListener;
import com.netease.gl.compfeed.feed.post.view.FeedSettingPrimaryDialog;
import com.netease.gl.compfeed.feed.post.vm.PostFeedFragmentVM;
import com.netease.gl.geo.model.YixinImage;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.ListUtils;
import com.netease.gl.glbase.util.file.FileUtil;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.interfaces.DragListener;
import com.netease.gl.service.base.util.GlSharePreferencesUtil;
import com.netease.gl.servicefeed.feed.bean.square.HearthstoneCardPack;
import com.netease.gl.servicefeed.feed.bean.u5map.U5MapEntity;
import com.netease.gl.servicefeed.feed.db.entity.FeedContentBodyMusicDto;
import com.netease.gl.servicefeed.feed.db.entity.FeedDraftEntity;
import com.netease.gl.servicefeed.feed.model.FeedExternalData;
import com.netease.gl.servicefeed.feed.model.FeedExternalInfo;
import com.netease.gl.servicefeed.feed.model.FeedVoteInfo;
import com.netease.gl.servicefeed.feed.model.widget.FeedVideoWidget;
import com.netease.gl.serviceshortvideo.bean.MediaDraftEntity;
import com.netease.ps.widget.ViewUtils;
import com.netease.xcrash.Util;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PostRichFeedFragment extends PostFeedFragmentVM<FragmentPostRichFeedBinding> implements DragListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private FeedSettingPrimaryDialog feedSettingPrimaryDialog;
    private PostFeedSettingListener postFeedSettingListener;

    private boolean isStartWithImageOrVideo = false;

    private void handleFeedVoteData(int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{resultCode, data}, this, changeQuickRedirect, false, 52583, new Class[]{int.class, Intent.class}, void.class).isSupported) {
            return;
        }
        if (resultCode != Activity.RESULT_CANCELED) {
            FeedVoteInfo.FeedVoteCard card = null;
            if (data != null && data.hasExtra(Util.d(""))) card = data.getParcelableExtra(Util.d(""));
            if (card != null && feedDraftEntity != null) {
                feedDraftEntity.feedVoteCard = card;
                loadPick();
            }

        }
    }

    private void handleImagePickerData(int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{resultCode, data}, this, changeQuickRedirect, false, 52589, new Class[]{int.class, Intent.class}, void.class).isSupported) {
            return;
        }
        if (resultCode != Activity.RESULT_CANCELED && resultCode != 1005) {
            if (data != null) {
                int feedType = data.getIntExtra(Util.d(""), 0);
                if (feedType == 105) {
                    String text = data.getStringExtra(Util.d(""));
                    if(!feedDraftEntity.getDraftBody().savePostGenerateText) {
                        if (!TextUtils.isEmpty(getTXEditText().getText())) getTXEditText().append(Util.d(""));
                        getTXEditText().append(text);
                        feedDraftEntity.getDraftBody().savePostGenerateText = true;
                    }
                    ArrayList<YixinImage> images = (ArrayList<YixinImage>) data.getSerializableExtra(Util.d(""));
                        if (images != null) {
                            feedDraftEntity.getDraftMedias().addAll(images);
                            loadPick();
                        }
                } else {
                    mFromPage = data.getStringExtra(Util.d(""));
                    if (data.getBooleanExtra(Util.d(""), false) && getActivity() != null) {
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                        return;
                    }

                    mediaDraftEntity = (MediaDraftEntity) data.getSerializableExtra(Util.d(""));

                    ArrayList<YixinImage> images = (ArrayList<YixinImage>) data.getSerializableExtra(Util.d(""));
                    if (images == null || images.size() == 0) {
                        ToastUtil.showToast(getActivity(), getString(R.string.photo_choose_fail));
                        return;
                    }
                    if (data.getBooleanExtra(Util.d(""), false)) {
                        YixinImage image = images.get(0);
                        if (image == null || TextUtils.isEmpty(image.getPath()) || !FileUtil.isFileExists(image.getPath()))
                            ToastUtil.showToast(getContext(), getString(R.string.photo_choose_fail));
                        else
                            cropVideoCover(image);
                    } else {
                        YixinImage video = ListUtils.find(images, image -> image.getType() == YixinImage.YixinImageType.VIDEO);
                        if (video == null) {
                            //重新设置音乐的dot
                            updateMusicDotDraft(data.getStringExtra(Util.d("")), false);
                        } else {
                            feedDraftEntity.getDraftMedias().clear();
                        }
                        feedDraftEntity.getDraftMedias().clear();
                        feedDraftEntity.getDraftMedias().addAll(images);
                        feedDraftEntity.setDraftMediasOrigin(data.getBooleanExtra(Util.d(""), false));
                        updateDraftVideoCoverInfo(data.getBundleExtra(Util.d("")));
                        //AI创作空间
                        handleAiTemplateTopic(images);
                        //刷新选图区域
                        loadPick();
                    }

                }
                updateFeedStatementType();
            } else {
                ToastUtil.showToast(getActivity(), getString(R.string.photo_choose_fail));
            }
        }
    }

    private void handleSelectHearthstoneCardPack(JsonObject data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 52586, new Class[]{JsonObject.class}, void.class).isSupported) {
            return;
        }
        if (data != null) {
            HearthstoneCardPack card = JsonUtil.fromJson(data, HearthstoneCardPack.class);
            if (card != null) {
                ((FragmentPostRichFeedBinding) dataBinding).postSelectHearthstone.setData(PostRichFeedFragment.this, card, () -> {
                    feedDraftEntity.setFeedExternalInfoToFeedContent(null);
                    loadPick();
                    return null;
                });
                FeedExternalInfo info = new FeedExternalInfo(card.getGroupId(), Util.d(""));
                FeedExternalData externalData = new FeedExternalData();
                externalData.ld2Card = card;
                info.setExternalData(externalData);
                feedDraftEntity.setFeedExternalInfoToFeedContent(info);
                PostRichFeedFragment.this.loadPick();
            }
        }
    }

    private void handleSelectMerchandiseData(int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{resultCode, data}, this, changeQuickRedirect, false, 52587, new Class[]{int.class, Intent.class}, void.class).isSupported) {
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            String link = data != null ? data.getStringExtra(Util.d("")) : null;
            if (TextUtils.isEmpty(link)) {
                ToastUtil.showToast(getActivity(), ContextProvider.getGlobalContext().getString(R.string.main_post_rich_feed_fragment_no_input_link));
                return;
            }
            viewModel.getCbgInfo(link)
                    .observe(getViewLifecycleOwner(), equipUrlProto -> {
                        if (equipUrlProto == null) {
                            ToastUtil.showToast(getActivity(), ContextProvider.getGlobalContext().getString(R.string.main_post_rich_feed_fragment_no_merchandise_info));
                            return;
                        }
                        equipUrlProto.url = link;
                        ((FragmentPostRichFeedBinding) dataBinding).postSelectMerchandise.setData(PostRichFeedFragment.this, equipUrlProto, () -> {
                            feedDraftEntity.setFeedExternalInfoToFeedContent(null);
                            loadPick();
                            return null;
                        });
                        FeedExternalInfo info = new FeedExternalInfo(equipUrlProto.identity, equipUrlProto.url);
                        FeedExternalData externalData = new FeedExternalData();
                        externalData.equipment = equipUrlProto;
                        info.setExternalData(externalData);
                        feedDraftEntity.setFeedExternalInfoToFeedContent(info);
                        PostRichFeedFragment.this.loadPick();
                    });
        }
    }

    private void handleSelectMountVideoWidget(int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{resultCode, data}, this, changeQuickRedirect, false, 52588, new Class[]{int.class, Intent.class}, void.class).isSupported) {
            return;
        }
        if (resultCode == Activity.RESULT_OK && data != null) {
            FeedVideoWidget videoWidget = (FeedVideoWidget) data.getSerializableExtra(Util.d(""));
            ((FragmentPostRichFeedBinding) dataBinding).postSelectPromote.showVideoWidget(videoWidget, () -> {
                feedDraftEntity.setFeedExternalInfoToFeedContent(null);
                loadPick();
                return null;
            });
            FeedExternalInfo info = new FeedExternalInfo(videoWidget.getId(), Util.d(""));
            feedDraftEntity.setFeedExternalInfoToFeedContent(info);
            PostRichFeedFragment.this.loadPick();
        }
    }

    private void handleUpdateVideo(int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{resultCode, data}, this, changeQuickRedirect, false, 52580, new Class[]{int.class, Intent.class}, void.class).isSupported) {
            return;
        }
        if (resultCode != Activity.RESULT_CANCELED && resultCode != 1005) {
            MediaDraftEntity video = (MediaDraftEntity) data.getSerializableExtra(Util.d(""));
            mediaDraftEntity = video;
            ArrayList<YixinImage> images = (ArrayList<YixinImage>) data.getSerializableExtra(Util.d(""));
            if (CollectionUtil.isEmpty(images)) {
                ToastUtil.showToast(getActivity(), getString(R.string.save_fail));
            } else {
                feedDraftEntity.getDraftMedias().clear();
                feedDraftEntity.getDraftMedias().addAll(images);
                loadPick();
            }
        }
    }

    private void handleSelectU5MapData(int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{resultCode, data}, this, changeQuickRedirect, false, 52585, new Class[]{int.class, Intent.class}, void.class).isSupported) {
            return;
        }
        if (resultCode == Activity.RESULT_OK && data != null) {
            U5MapEntity mapInfo = (U5MapEntity) data.getSerializableExtra(Util.d(""));
            ((FragmentPostRichFeedBinding) dataBinding).postSelectU5Map.setVisibility(View.VISIBLE);
            ((FragmentPostRichFeedBinding) dataBinding).postSelectU5Map.setData(mapInfo, () -> {
                feedDraftEntity.setFeedExternalInfoToFeedContent(null);
                loadPick();
                return null;
            });
            FeedExternalInfo info = new FeedExternalInfo(mapInfo.getMapId(), Util.d(""));
            info.setMapName(mapInfo.getMapName());
            feedDraftEntity.setFeedExternalInfoToFeedContent(info);
            PostRichFeedFragment.this.loadPick();
        }

    }

    private boolean hasCreationTaskRunning() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52615, new Class[0], boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        Iterator<FeedDraftEntity> it = FeedPostTask.sDraftTracker.values().iterator();
        while (it.hasNext()) {
            FeedDraftEntity feedDraftEntity = it.next();
            if (feedDraftEntity != null && feedDraftEntity.hasCreatorCenterAttr()) {
                return true;
            }
        }
        return false;
    }

    private void initDraftBtn() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52529, new Class[0], void.class).isSupported) {
            return;
        }
        ((FragmentPostRichFeedBinding) dataBinding).layoutDraft.setOnClickListener(view -> {
            if (!fromDraft && hasCreationTaskRunning()) {
                ToastUtil.showToastCentre(getActivity(), R.string.creator_creating_tips);
            } else {
                ArrayList<FeedDraftEntity> feedDraftEntities = new ArrayList<>();
                feedDraftEntities.add(feedDraftEntity.draftEntity);
                List<MediaDraftEntity> mediaDraftEntities = null;
                if (mediaDraftEntity != null) {
                    mediaDraftEntities = new ArrayList<>();
                    mediaDraftEntities.add(mediaDraftEntity);
                }
                ConversionFeedDraftEntity conversionFeedDraftEntity = new ConversionFeedDraftEntity(
                        feedDraftEntities, mediaDraftEntities, Util.d("")
                );
                Sdks.routerService.startFeedDraftRecordActivityEditDraftForResult(PostRichFeedFragment.this, null, conversionFeedDraftEntity, REQUEST_OPEN_DRAFT_CODE);
                PostReportTool.PostDraftReportInfo.buildOpenDraftReportInfo().setIfDraftOpenIfEdit(true).send(mMusicId);
            }
        });

    }

    private void initFeedMusicDto() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52519, new Class[0], void.class).isSupported) {
            return;
        }

        if (fromDraft) {
            FeedContentBodyMusicDto feedMusicDto = feedDraftEntity.getDraftBody().feedMusicDto;
            mMusicId = (feedMusicDto != null) ? feedMusicDto.getId() : null;
        } else {
            //需要设置一下mDot的值
            updateMusicDotDraft(mMusicId, true);
        }
    }

    private void initFeedSetting() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52531, new Class[0], void.class).isSupported) {
            return;
        }
        ((FragmentPostRichFeedBinding) dataBinding).postFeedSetting.setData(feedDraftEntity.draftEntity);
        ((FragmentPostRichFeedBinding) dataBinding).postFeedSetting.setOnClickListener(view -> {
            if (feedSettingPrimaryDialog == null) {
                boolean attachPKEnable = feedTopicTool.getOptions().mEnablePkFeed &&
                        UserOpti.pkBusiness().canCreateNewPk();
                boolean enablePkFeed = UserOpti.pkBusiness().isPkUser();
                feedSettingPrimaryDialog = new FeedSettingPrimaryDialog(
                        PostRichFeedFragment.this, feedDraftEntity.draftEntity, attachPKEnable, enablePkFeed, feedDraftEntity.feedVoteCard,
                        (forward, comment) -> {
                            feedDraftEntity.setForward(forward);
                            feedDraftEntity.setComment(comment);
                            loadPick();
                        },
                        new FeedSettingPrimaryDialog.FeedSettingPrimaryDialogEvent() {
                            @Override
                            public void onSetPkStatus(@PkConstans.PkStatus int pkStatus, String pkLocId, String pkTitle) {
                                if (pkStatus == PkConstans.PkStatus.IN_THE_CREATION) {
                                    feedTopicTool.onPkClicked(getActivity());
                                } else if (pkStatus == PkConstans.PkStatus.OPEN_FEED_PK_SWITCH) {
                                    feedDraftEntity.enablePkFeed = true;
                                    ToastUtil.showToastCentre(Sdks.appService.getResources(), R.string.topic_pk_on);
                                    loadPick();
                                } else if (pkStatus == PkConstans.PkStatus.CLOSE_FEED_PK_SWITCH) {
                                    feedDraftEntity.enablePkFeed = false;
                                    ToastUtil.showToastCentre(Sdks.appService.getResources(), R.string.topic_pk_off);
                                    loadPick();
                                }
                            }

                            @Override
                            public void onSetTemplateStatus(int status, String templateText) {
                                switch (status) {
                                    case FeedTemplateTopicTool.TEMPLATE_BUTTON_ON://开关打开,并输入文本
                                        feedDraftEntity.setTopicTitleOrigin(templateText);
                                        feedDraftEntity.setTemplateTextStatus(true, templateText);
                                        ToastUtil.showToastCentre(Sdks.appService.getResources(), R.string.post_topic_template_set_text_on);
                                        break;
                                    case FeedTemplateTopicTool.TEMPLATE_BUTTON_OFF://开关关闭
                                        feedDraftEntity.setTemplateTextStatus(false, templateText);
                                        ToastUtil.showToastCentre(Sdks.appService.getResources(), R.string.post_topic_template_set_text_off);
                                        loadPick();
                                        break;
                                }
                            }
                        }
                );
            } else {
                feedSettingPrimaryDialog.setData(feedDraftEntity.draftEntity);
            }
            feedSettingPrimaryDialog.show();
        });
        postFeedSettingListener = new PostFeedSettingListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void updateStatus() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52675, new Class[0], void.class).isSupported) {
                    return;
                }
                ((FragmentPostRichFeedBinding) dataBinding).postFeedSetting.setData(feedDraftEntity.draftEntity);
                if (feedSettingPrimaryDialog != null && feedSettingPrimaryDialog.isShowing()) {
                    feedSettingPrimaryDialog.setData(feedDraftEntity.draftEntity);
                }
            }
        };
    }

    private void initInputPanelIconVisible() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52528, new Class[0], void.class).isSupported || postToolWrapper == null) {
            return;
        }
        List<Integer> funList = JsonUtil.fromJson(GlSharePreferencesUtil.getString(AppProfile.getContext(), Util.d(""), null),
                new TypeToken<List<Integer>>() {
                }
        );
        // 10 is the id of the vote function in the stored list
        postToolWrapper.setVoteIconVisible(funList != null && !funList.isEmpty() && funList.contains(Integer.valueOf(10)));
    }

    private void initIsStartWithImageOrVideo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52514, new Class[0], void.class).isSupported) {
            return;
        }
        if (feedDraftEntity != null) {
            ArrayList<YixinImage> mediaList = feedDraftEntity.getDraftMedias();
            if (mediaList != null && mediaList.size() > 0) {
                isStartWithImageOrVideo = true;
            }
        }
    }

    private void initListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52541, new Class[0], void.class).isSupported) {
            return;
        }
        ((FragmentPostRichFeedBinding) dataBinding).tvCover.setOnClickListener(new ViewUtils.OnUnShiveringClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onUnShiveringClick(View view) {
                String key = Util.d("");
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 52681, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                try {
                    Sdks.serviceShortVideoSdk.dataReportHelper().setBtnStatus(true);
                    Sdks.serviceShortVideoSdk.dataReportHelper().setKeyAndValue(key, Util.d("")).traceEvent(Util.d(""));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Sdks.serviceShortVideoSdk.dataReportHelper().setKeyAndValue(key, Util.d(""))
                        .traceEvent(Util.d(""));
                cropVideoCover();
            }
        });

        ((FragmentPostRichFeedBinding) dataBinding).ivDeleteLinkBtn.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 52682, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                feedDraftEntity.draftLink = null;
                PostRichFeedFragment.this.loadPick();
            }
        });
        ((FragmentPostRichFeedBinding) dataBinding).videoLayout.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 52683, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                boolean onlineVideo = feedDraftEntity.isOnlineVideo();
                if (onlineVideo) {
                    //显示视频不能编辑
                    ToastUtil.showToast(getContext(), Util.d(""));
                } else {
                    if (storeTempFeedDraft) {
                        getActivity().onBackPressed();
                    } else {
                        ArrayList<YixinImage> medias = new ArrayList<>(feedDraftEntity.getDraftMedias());
                        Sdks.serviceShortVideoSdk.startVideoEditActivityForResult(PostRichFeedFragment.this, 2, 64, medias);
                    }
                }
            }
        });
    }

    private void initStatementSetting() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 52521, new Class[0], void.class).isSupported) {
            return;
        }
        ((FragmentPostRichFeedBinding) dataBinding).postContentLabelEntry.setData(feedDraftEntity);
        ((FragmentPostRichFeedBinding) dataBinding).postContentLabelEntry.setOnLaunchContentSourceSelect(() -> {
            if (getAppCompatActivity() == null) {
                return null;
            }
            PostReportTool.send(ReportTable.post_page, ReportEventId.post_page_click, new Pair(ReportParam.click_position, Util.d("")));
            PostStatementHelper helper = PostStatementHelper.getInstance();
            helper.chooseStatement(feedDraftEntity.getDraftBody(), () -> {
                updateFeedStatementType();
                if (postFeedSettingListener != null) postFeedSettingListener.updateStatus();
            });


            return null;
        });
    }
}
