package com.netease.gl.compfeed.feed.post.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.databinding.FragmentPostRichFeedBinding;
import com.netease.gl.compfeed.feed.log.PostFeedParam;
import com.netease.gl.compfeed.feed.post.view.FeedSettingCommentVisibilityDialog;
import com.netease.gl.compfeed.feed.post.view.FeedSettingPrimaryDialog;
import com.netease.gl.compfeed.feed.post.view.PostCreatorView;
import com.netease.gl.compfeed.feed.post.vm.PostFeedFragmentVM;
import com.netease.gl.compfeed.feed.util.FeedInteractHelper;
import com.netease.gl.geo.model.YixinImage;
import com.netease.gl.glbase.dialog.CommonDialog;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.textwatcher.LengthTextWatcher;
import com.netease.gl.service.base.interfaces.DragListener;
import com.netease.gl.servicefeed.feed.bean.PostEnterType;
import com.netease.gl.servicefeed.feed.bean.cbg.CbgEquipInfo;
import com.netease.gl.servicefeed.feed.model.FeedAttributeInfo;
import com.netease.gl.servicefeed.feed.model.FeedExternalData;
import com.netease.gl.servicefeed.feed.model.FeedExternalInfo;
import com.netease.gl.servicefeed.feed.model.post.FeedDraftExtData;
import com.netease.gl.servicefeed.feed.proto.CbgEquipUrlProto;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.serviceuser.bean.CreationTaskInfo;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.xcrash.Util;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import tracking.ViewClickTracker;

public class PostRichFeedFragment extends PostFeedFragmentVM<FragmentPostRichFeedBinding> implements DragListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    private FeedSettingPrimaryDialog feedSettingPrimaryDialog;         // 设置弹面板

    private FeedSettingCommentVisibilityDialog feedSettingCommentVisibilityDialog;    // 评论可见性弹面板

    protected List<CreationTaskInfo> creatorTaskList;

    private boolean hasAvailableCreatorTask = false;


    private void initTitleEditText() {
        if(PatchProxy.proxy(new Object[]{},this,changeQuickRedirect,false,52532,new Class[]{},Void.TYPE).isSupported) {
            return;
        }
        // 限制标题最大输入20字
        ((FragmentPostRichFeedBinding) dataBinding).feedContentEditTitle.addTextChangedListener(new LengthTextWatcher(20, ((FragmentPostRichFeedBinding) dataBinding).feedContentEditTitle) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void afterTextChanged(Editable editable) {
                if(PatchProxy.proxy(new Object[]{editable},this,changeQuickRedirect,false,52677,new Class[]{Editable.class},Void.TYPE).isSupported) {
                    return;
                }
                super.afterTextChanged(editable);
                if (defineLength(editable.toString()) > 20) {
                    ToastUtil.showToast(PostRichFeedFragment.this.getContext(), Util.d(""));
                }
                int count = defineLength(mEditText.getText() != null ?
                        mEditText.getText().toString() : "");
                ((FragmentPostRichFeedBinding) dataBinding).tvTitleCount.setText(String.valueOf(20 - count));
            }

            @Override
            public int defineLength(String str) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{str},this,changeQuickRedirect,false, 52676,new Class[]{String.class}, Integer.TYPE);
                if (result.isSupported) {
                    return ((Integer) result.result).intValue();
                }
                return str.length();
            }
        });

        ((FragmentPostRichFeedBinding) dataBinding).feedContentEditTitle.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if(PatchProxy.proxy(new Object[]{view,new Byte(hasFocus?(byte)1:(byte)0)},this,changeQuickRedirect,false,52678,new Class[]{View.class,Boolean.TYPE},Void.TYPE).isSupported) {
                    return;
                }
                if (hasFocus) {
                    ((FragmentPostRichFeedBinding) dataBinding).tvTitleCount.setVisibility(View.VISIBLE);
                    ((FragmentPostRichFeedBinding) dataBinding).postInputBar.setVisibility(View.GONE);
                } else {
                    ((FragmentPostRichFeedBinding) dataBinding).tvTitleCount.setVisibility(View.GONE);
                    ((FragmentPostRichFeedBinding) dataBinding).postInputBar.setVisibility(View.VISIBLE);
                }
            }
        });
    }



    private void joinCreatorCenterTask(CreationTaskInfo info) {
        if(PatchProxy.proxy(new Object[]{info},this,changeQuickRedirect,false,52611,new Class[]{CreationTaskInfo.class},Void.TYPE).isSupported) {
            return;
        }
        if (info == null) {
            return;
        }

        // 保存参与该创作红任务Id
        PostFeedParam param = getParentLogParam();
        if (null != param) {
            param.taskId = info.getId();
        }

        info.setHasAttachToPost(true);

        String externalId = info.getId();
        FeedAttributeInfo attr = new FeedAttributeInfo(Util.d(""), externalId);
        feedDraftEntity.updateAttributeInfoToFeedContent(attr, true);
        feedDraftEntity.creatorWorkTitle = info.getTitle();
        // 保存创作中心任务信息
        FeedDraftExtData extData = feedDraftEntity.extraData;
        if (extData == null) {
            extData = new FeedDraftExtData();
            feedDraftEntity.extraData = extData;
        }
        extData.setLocalCreationTaskInfo(info);

        ArrayList<CreationTaskInfo> dataList = new ArrayList<>();
        dataList.add(info);

        ((FragmentPostRichFeedBinding) dataBinding).postCreatorWidget.initData(PostCreatorView.Status.Joined,
                dataList);

        addTopicToContent(info);
    }

    private static boolean isVideoImage(YixinImage image) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{image},null,changeQuickRedirect,true, 52630,new Class[]{YixinImage.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return null != image && image.isVideo();
    }

    private Unit resetMountVideo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false, 52631,new Class[0], Unit.class);
        if (result.isSupported) {
            return (Unit) result.result;
        }
        feedDraftEntity.setFeedExternalInfoToFeedContent(null);
        loadPick();
        return null;
    }


    private void onMerchandiseDataSelected(final String merchandiseId, final CbgEquipUrlProto equip) {
        if(PatchProxy.proxy(new Object[]{merchandiseId,equip},this,changeQuickRedirect,false,52632,new Class[]{String.class,CbgEquipUrlProto.class},Void.TYPE).isSupported) {
            return;
        }
        CbgEquipInfo équipInfo = equip.cbgEquipInfo;
        if (équipInfo != null) {
            ((FragmentPostRichFeedBinding) dataBinding).postSelectMerchandise.showCbgWidget(
                    équipInfo, () -> resetMerchandise());
            FeedExternalInfo info = new FeedExternalInfo(équipInfo.equipId, Util.d(""));
            FeedExternalData data = new FeedExternalData(merchandiseId);
            info.setExternalData(data);
            feedDraftEntity.setFeedExternalInfoToFeedContent(info);
            loadPick();
        }
    }

    private Unit resetMerchandise() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false, 52633,new Class[0], Unit.class);
        if (result.isSupported) {
            return (Unit) result.result;
        }
        feedDraftEntity.setFeedExternalInfoToFeedContent(null);
        loadPick();
        return null;
    }


    private Unit resetHearthstoneCardPack() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false, 52634,new Class[0], Unit.class);
        if (result.isSupported) {
            return (Unit) result.result;
        }
        feedDraftEntity.setFeedExternalInfoToFeedContent(null);
        loadPick();
        return null;
    }

    private Unit resetU5Map() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false, 52635,new Class[0], Unit.class);
        if (result.isSupported) {
            return (Unit) result.result;
        }
        feedDraftEntity.setFeedExternalInfoToFeedContent(null);
        loadPick();
        return null;
    }


    private Unit resetHearthstoneMapInfo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false, 52624,new Class[0], Unit.class);
        if (result.isSupported) {
            return (Unit) result.result;
        }
        feedDraftEntity.setFeedExternalInfoToFeedContent(null);
        loadPick();
        return null;
    }

    private void onCreatorTasksLoaded(Pair<Boolean, List<CreationTaskInfo>> data) throws Exception {
        if(PatchProxy.proxy(new Object[]{data},this,changeQuickRedirect,false,52623,new Class[]{Pair.class},Void.TYPE).isSupported) {
            return;
        }
        if (data == null) {
            removeCreatorCenterTask();
            return;
        }

        boolean isJoined = data.first;
        List<CreationTaskInfo> dataList = data.second;

        if (CollectionUtil.isEmpty(dataList)) {
            removeCreatorCenterTask();
            return;
        }
        this.hasAvailableCreatorTask = true;
        ((FragmentPostRichFeedBinding) dataBinding).postCreatorWidget.setVisibility(View.VISIBLE);
        boolean fromPostSync = isJoined
                && (from == PostEnterType.WEB_OPENCOMPOSEPAGE.ordinal()
                || from == PostEnterType.POST_SYNC_CREATED_WORK.ordinal()
                || from == PostEnterType.WEB_OPEN_SYNC_COMPOSE_PAGE.ordinal());

        PostCreatorView.Status status = fromPostSync ? PostCreatorView.Status.Locked : isJoined ? PostCreatorView.Status.Joined : PostCreatorView.Status.UnJoined;
        if (fromPostSync) {
            for (CreationTaskInfo taskInfo : dataList) {
                if (taskInfo != null) {
                    taskInfo.setLocked(true);
                }
            }
        }
        ((FragmentPostRichFeedBinding) dataBinding).postCreatorWidget.initData(status, dataList);
        ((FragmentPostRichFeedBinding) dataBinding).postCreatorWidget.logExpCreatingTaskCard();

        creatorTaskList = dataList;

        // 如果已经添加过该任务信息,需要把taskId保存到log信息中
        if (isJoined) {
            PostFeedParam param = getParentLogParam();
            if (null != param) {
                FeedAttributeInfo info = feedDraftEntity.getAttributeInfoByType(Util.d(""));
                if (null != info) {
                    param.taskId = info.getExternalId();
                }
            }
        }
    }

    private void onCreatorTasksError(Throwable throwable) throws Exception {
        if(PatchProxy.proxy(new Object[]{throwable},this,changeQuickRedirect,false,52622,new Class[]{Throwable.class},Void.TYPE).isSupported) {
            return;
        }
        ((FragmentPostRichFeedBinding) dataBinding).postCreatorWidget.setVisibility(View.GONE);
        removeCreatorCenterTask();
    }


    private static void dismissDraftDialog(CommonDialog dialog, View dialogView) {
        ViewClickTracker.trackClick(dialogView);
        if(PatchProxy.proxy(new Object[]{dialog,dialogView},null,changeQuickRedirect,true,52642,new Class[]{CommonDialog.class,View.class},Void.TYPE).isSupported) {
            return;
        }
        dialog.dismiss();
    }

    private void onDraftConfirmClick(View dialogView) {
        ViewClickTracker.trackClick(dialogView);
        if(PatchProxy.proxy(new Object[]{dialogView},this,changeQuickRedirect,false,52641,new Class[]{View.class},Void.TYPE).isSupported) {
            return;
        }
        onSaveDraft();
    }

    private void onDraftButtonClick(View v) {
        ViewClickTracker.trackClick(v);
        if(PatchProxy.proxy(new Object[]{v},this,changeQuickRedirect,false,52640,new Class[]{View.class},Void.TYPE).isSupported) {
            return;
        }
        CommonDialog dialog = new CommonDialog(getContext());
        dialog.setContent(Util.d(""));
        dialog.setLeftAction(R.string.cancel, (View dialogView) -> dismissDraftDialog(dialog, dialogView));
        dialog.setRightAction(R.string.confirm, R.color.red_tip, (View dialogView) -> onDraftConfirmClick(dialogView));
        dialog.show();
    }


    private static void cacheFeedClassify(GLResult result) throws Exception {
        // 保存帖子分类 缓存
        if(PatchProxy.proxy(new Object[]{result},null,changeQuickRedirect,true,52643,new Class[]{GLResult.class},Void.TYPE).isSupported) {
            return;
        }
        if (result.isSuccess() && result.getSpecific() != null)
            Sdks.serviceFeedSdk.feedClassifyCache().setCache((List) result.getSpecific());
    }


    private static void onFeedClassifyError(Throwable throwable) throws Exception {
    }

    private Unit onVisibilityOptionSelected() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false, 52639,new Class[0], Unit.class);
        if (result.isSupported) {
            return (Unit) result.result;
        }
        onSelectVisibility();
        return null;
    }

    private Unit onInteractOptionSelected() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false, 52638,new Class[0], Unit.class);
        if (result.isSupported) {
            return (Unit) result.result;
        }
        onSelectInteract();
        return null;
    }

    private void onFeedSettingClick(View view) {
        ViewClickTracker.trackClick(view);
        if(PatchProxy.proxy(new Object[]{view},this,changeQuickRedirect,false,52637,new Class[]{View.class},Void.TYPE).isSupported) {
            return;
        }
        if (feedSettingPrimaryDialog == null) {
            feedSettingPrimaryDialog = new FeedSettingPrimaryDialog(getContext());
        }
        feedSettingPrimaryDialog.setOnVisibility(() -> onVisibilityOptionSelected());
        feedSettingPrimaryDialog.setOnInteract(() -> onInteractOptionSelected());
        feedSettingPrimaryDialog.show();
        feedSettingPrimaryDialog.setData(feedDraftEntity.draftEntity);
    }

    private Unit onHandpickSelected(Boolean handpick) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{handpick},this,changeQuickRedirect,false,52646,new Class[]{Boolean.class},Unit.class);
        if (result.isSupported) {
            return (Unit) result.result;
        }
        FeedInteractHelper.setFeedHandpick(feedDraftEntity, handpick);
        ((FragmentPostRichFeedBinding) dataBinding).commentHandpick.setData(feedDraftEntity);
        return Unit.INSTANCE;
    }

    private void onHandpickOptionClick(View v) {
        ViewClickTracker.trackClick(v);
        if(PatchProxy.proxy(new Object[]{v},this,changeQuickRedirect,false,52645,new Class[]{View.class},Void.TYPE).isSupported) {
            return;
        }
        if (feedSettingCommentVisibilityDialog == null) {
            feedSettingCommentVisibilityDialog = new FeedSettingCommentVisibilityDialog(v.getContext());
        }
        feedSettingCommentVisibilityDialog.setOnSelect((handpick) -> onHandpickSelected(handpick));
        feedSettingCommentVisibilityDialog.show();
        feedSettingCommentVisibilityDialog.setData(feedDraftEntity);
    }

    private void updateHandpickVisibility(UserInfo userInfo) {
        if(PatchProxy.proxy(new Object[]{userInfo},this,changeQuickRedirect,false,52644,new Class[]{UserInfo.class},Void.TYPE).isSupported) {
            return;
        }
        String identity = userInfo == null ? null : userInfo.getUinfo().getIdentityType();
        if (!TextUtils.isEmpty(identity)) {
            ((FragmentPostRichFeedBinding) dataBinding).commentHandpick.setVisibility(View.VISIBLE);
            ((FragmentPostRichFeedBinding) dataBinding).commentHandpick.setData(feedDraftEntity);
        } else {
            ((FragmentPostRichFeedBinding) dataBinding).commentHandpick.setVisibility(View.GONE);
        }
    }

    private Unit handleDeleteQrCodeImage() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false, 52648,new Class[0], Unit.class);
        if (result.isSupported) {
            return (Unit) result.result;
        }
        onDeleteQrCodeImage();
        return null;
    }

}
