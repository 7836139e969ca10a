package com.netease.gl.compfeed.feed.detail.activity;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.databinding.ActivityFeedLongTextLayoutBinding;
import com.netease.gl.compfeed.feed.detail.adapter.FeedDetailAdapter;
import com.netease.gl.compfeed.feed.detail.fragment.FeedDetailCommentFragment;
import com.netease.gl.compfeed.feed.detail.fragment.FeedDetailFragmentVM;
import com.netease.gl.compfeed.feed.detail.view.CanFeelTouchLinearLayout;
import com.netease.gl.compfeed.feed.detail.view.FeedDetailShareBar;
import com.netease.gl.compfeed.feed.log.FeedDetailLogger;
import com.netease.gl.compfeed.feed.log.FeedLogger;
import com.netease.gl.compfeed.feed.log.loggers.CommentLogger;
import com.netease.gl.compfeed.immerseVideo.incentiveTask.ITaskScene;
import com.netease.gl.glbase.dialog.ActionSheetDialog;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.adpter.DefaultItemClickLister;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.service.base.util.GlToastUtil;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.model.FeedContent;
import com.netease.gl.servicefeed.feed.model.FeedContentBody;
import com.netease.gl.servicefeed.feed.model.Media;
import com.netease.gl.serviceh5.webview.IWebViewContainer;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.servicelog.interfaces.IEventTracker;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.xcrash.Util;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;

public class FeedLongTextActivity extends FeedDetailActivityVM<ActivityFeedLongTextLayoutBinding> implements View.OnClickListener, FeedDetailShareBar.ShareHelper, IWebViewContainer, ITaskScene {
    public static ChangeQuickRedirect changeQuickRedirect;
    private boolean isConsumeMode;
    private int tabExposureStartIndex;
    private long tabExposureTime;

    private void logDetailView() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37554, new Class[0], Void.TYPE).isSupported) {
            ((ActivityFeedLongTextLayoutBinding) binding).canFeedTouchLayout.setTouchListener(new CanFeelTouchLinearLayout.TouchListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onTouch(boolean touching) {
                    Object[] args = {new Byte(touching ? (byte) 1 : (byte) 0)};
                    ChangeQuickRedirect redirect = changeQuickRedirect;
                    Class booleanType = Boolean.TYPE;
                    if (!PatchProxy.proxy(args, this, redirect, false, 37690, new Class[]{booleanType}, Void.TYPE).isSupported) {
                        if (!FeedLongTextActivity.this.isConsumeMode) {
                            FeedLongTextActivity.this.isConsumeMode = true;
                        }
                        String message = touching ? Util.d("") : Util.d("");
                        LogUtil.d(Util.d(""), message);
                        // First exposure of the pager area once at least two thirds of it is on screen
                        if (FeedLongTextActivity.this.tabExposureTime == -1 && !touching) {
                            Rect rect = new Rect();
                            ((ActivityFeedLongTextLayoutBinding) FeedLongTextActivity.this.binding).includePager.getRoot().getGlobalVisibleRect(rect);
                            if (ScreenUtil.screenHeight - rect.top >= (rect.height() * 2) / 3) {
                                FeedLongTextActivity.this.tabExposureTime = System.currentTimeMillis();
                                FeedLongTextActivity feedLongTextActivity = FeedLongTextActivity.this;
                                feedLongTextActivity.tabExposureStartIndex = ((ActivityFeedLongTextLayoutBinding) feedLongTextActivity.binding).includePager.dataPager.getCurrentItem();
                                CommentLogger.exposure_feed_detail_area(FeedLongTextActivity.this.tabExposureStartIndex + 1, FeedLongTextActivity.this.feedId, 2, PageUtils.findPageId(FeedLongTextActivity.this));
                            }
                        }
                        if (((ActivityFeedLongTextLayoutBinding) FeedLongTextActivity.this.binding).includePager.dataPager.getCurrentItem() == 0) {
                            FeedDetailAdapter adapter = FeedLongTextActivity.this.adapter;
                            if (adapter != null) {
                                FeedDetailFragmentVM commentFragment = adapter.commentFragment;
                                if (commentFragment instanceof FeedDetailCommentFragment) {
                                    ((FeedDetailCommentFragment) commentFragment).superViewHasTouch = true;
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    // Logs how long the previous tab was consumed and the exposure of the selected one
    private void logTab(int index, boolean skipExposure) {
        Object[] args = {new Integer(index), new Byte(skipExposure ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        Class intType = Integer.TYPE;
        Class booleanType = Boolean.TYPE;
        if (PatchProxy.proxy(args, this, redirect, false, 37555, new Class[]{intType, booleanType}, Void.TYPE).isSupported) {
            return;
        }
        int previousIndex = this.tabExposureStartIndex;
        if (previousIndex != index) {
            this.tabExposureStartIndex = index;
            if (previousIndex != -1) {
                if (this.tabExposureTime != -1) {
                    long duration = System.currentTimeMillis() - this.tabExposureTime;
                    if (duration >= 100) {
                        CommentLogger.consume_feed_detail_area(previousIndex + 1, this.feedId, duration, this.isConsumeMode ? 2 : 1, PageUtils.findPageId(this));
                    }
                    if (!skipExposure) {
                        CommentLogger.exposure_feed_detail_area(index + 1, this.feedId, 2, PageUtils.findPageId(this));
                    }
                    this.tabExposureTime = System.currentTimeMillis();
                } else {
                    int height = ((ActivityFeedLongTextLayoutBinding) this.binding).tabLayout.getHeight();
                    Rect rect = new Rect();
                    ((ActivityFeedLongTextLayoutBinding) this.binding).tabLayout.getGlobalVisibleRect(rect);
                    this.tabExposureStartIndex = index;
                    if (rect.bottom - rect.top >= (height * 2) / 3) {
                        this.tabExposureTime = System.currentTimeMillis();
                        if (!skipExposure) {
                            CommentLogger.exposure_feed_detail_area(index + 1, this.feedId, 2, PageUtils.findPageId(this));
                        }
                    }
                }
            } else {
                int height = ((ActivityFeedLongTextLayoutBinding) this.binding).tabLayout.getHeight();
                Rect rect = new Rect();
                ((ActivityFeedLongTextLayoutBinding) this.binding).tabLayout.getGlobalVisibleRect(rect);
                this.tabExposureStartIndex = index;
                if (rect.bottom - rect.top >= (height * 2) / 3) {
                    this.tabExposureTime = System.currentTimeMillis();
                    if (!skipExposure) {
                        CommentLogger.exposure_feed_detail_area(index + 1, this.feedId, 2, PageUtils.findPageId(this));
                    }
                }
            }
        } else if (previousIndex != -1) {
            if (this.tabExposureTime != -1) {
                long duration = System.currentTimeMillis() - this.tabExposureTime;
                if (duration >= 100) {
                    CommentLogger.consume_feed_detail_area(this.tabExposureStartIndex + 1, this.feedId, duration, this.isConsumeMode ? 2 : 1, PageUtils.findPageId(this));
                }
                if (!skipExposure) {
                    CommentLogger.exposure_feed_detail_area(index + 1, this.feedId, 2, PageUtils.findPageId(this));
                }
                this.tabExposureTime = System.currentTimeMillis();
            } else {
                int height = ((ActivityFeedLongTextLayoutBinding) this.binding).tabLayout.getHeight();
                Rect rect = new Rect();
                ((ActivityFeedLongTextLayoutBinding) this.binding).tabLayout.getGlobalVisibleRect(rect);
                this.tabExposureStartIndex = index;
                if (rect.bottom - rect.top >= (height * 2) / 3) {
                    this.tabExposureTime = System.currentTimeMillis();
                    if (!skipExposure) {
                        CommentLogger.exposure_feed_detail_area(index + 1, this.feedId, 2, PageUtils.findPageId(this));
                    }
                }
            }
        }
    }

    private String log_feed_content_detail_json() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37610, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (this.feed == null) {
            return null;
        }
        return JsonUtil.toJsonString(log_feed_map());
    }

    private Map<String, String> log_feed_map() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37611, new Class[0], Map.class);
        if (proxy.isSupported) {
            return (Map) proxy.result;
        }
        IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
        mapBuilder.putWithoutEmpty(Util.d(""), this.feed.getId());
        UserInfoEntity queryUserInfo = this.viewModel.queryUserInfo(this.feed.getUid());
        if (queryUserInfo != null) {
            mapBuilder.putWithoutEmpty(Util.d(""), queryUserInfo.getNick());
            mapBuilder.putWithoutEmpty(Util.d(""), queryUserInfo.getUrsId());
            mapBuilder.putWithoutEmpty(Util.d(""), queryUserInfo.getUid());
        }
        RoleEntity roleEntity = this.feed.getRoleEntity();
        if (roleEntity != null) {
            mapBuilder.putWithoutEmpty(Util.d(""), roleEntity.getRoleId());
        }
        mapBuilder.putWithoutEmpty(Util.d(""), String.valueOf(this.feed.getCreateTime()));
        mapBuilder.putWithoutEmpty(Util.d(""), this.feed.getContent());
        FeedContent feedContent = this.feed.getFeedContent();
        if (feedContent != null) {
            FeedContentBody feedContentBody = feedContent.body;
            if (feedContentBody != null) {
                List<Media> medias = feedContentBody.medias;
                if (medias != null && medias.size() > 0) {
                    JSONArray urlArray = new JSONArray();
                    for (int i = 0; i < medias.size(); i++) {
                        if (!TextUtils.isEmpty(medias.get(i).url)) {
                            urlArray.put(medias.get(i).url);
                        }
                    }
                    if (this.feed.isRichFeed()) {
                        mapBuilder.putWithoutEmpty(Util.d(""), urlArray.toString());
                    } else if (this.feed.isMediaFeed()) {
                        mapBuilder.putWithoutEmpty(Util.d(""), urlArray.toString());
                    }
                }
            }
        }
        mapBuilder.putWithoutEmpty(Util.d(""), Sdks.serviceFeedSdk.topEnterLogHelper().getFeedDetailEnterLogVisitLocation());
        return mapBuilder.build();
    }

    private void onDelete() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37598, new Class[0], Void.TYPE).isSupported) {
            if (this.dialog == null) {
                ActionSheetDialog actionSheetDialog = new ActionSheetDialog(this);
                this.dialog = actionSheetDialog;
                actionSheetDialog.setOnItemClickListener(new DefaultItemClickLister() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View view, int position, Object item) {
                        Object[] args = {view, new Integer(position), item};
                        ChangeQuickRedirect redirect = changeQuickRedirect;
                        Class intType = Integer.TYPE;
                        Class[] paramTypes = {View.class, intType, Object.class};
                        Class returnType = Void.TYPE;
                        if (PatchProxy.proxy(args, this, redirect, false, 37683, paramTypes, returnType).isSupported) {
                            return;
                        }
                        onClick(view, position, (ActionSheetDialog.ActionItem) item);
                    }

                    public void onClick(View view, int position, ActionSheetDialog.ActionItem actionItem) {
                        Object[] args = {view, new Integer(position), actionItem};
                        ChangeQuickRedirect redirect = changeQuickRedirect;
                        Class intType = Integer.TYPE;
                        Class[] paramTypes = {View.class, intType, ActionSheetDialog.ActionItem.class};
                        Class returnType = Void.TYPE;
                        if (!PatchProxy.proxy(args, this, redirect, false, 37682, paramTypes, returnType).isSupported) {
                            int action = actionItem.action;
                            if (action != 0) {
                                if (action != 10) {
                                    FeedLongTextActivity.this.dialog.dismiss();
                                    return;
                                }
                                FeedLongTextActivity.this.dialog.dismiss();
                                FeedDetailActivityVM feedDetailActivityVM = FeedLongTextActivity.this;
                                feedDetailActivityVM.viewModel.delete(feedDetailActivityVM.feed).observe(FeedLongTextActivity.this, new Observer() {
                                    public static ChangeQuickRedirect changeQuickRedirect;

                                    @Override
                                    public void onChanged(@Nullable Object value) {
                                        Object[] bridgeArgs = {value};
                                        ChangeQuickRedirect bridgeRedirect = changeQuickRedirect;
                                        Class bridgeReturnType = Void.TYPE;
                                        if (PatchProxy.proxy(bridgeArgs, this, bridgeRedirect, false, 37685, new Class[]{Object.class}, bridgeReturnType).isSupported) {
                                            return;
                                        }
                                        onChanged((GLResult) value);
                                    }

                                    public void onChanged(@Nullable GLResult<Boolean> result) {
                                        Object[] resultArgs = {result};
                                        ChangeQuickRedirect resultRedirect = changeQuickRedirect;
                                        Class resultReturnType = Void.TYPE;
                                        if (PatchProxy.proxy(resultArgs, this, resultRedirect, false, 37684, new Class[]{GLResult.class}, resultReturnType).isSupported) {
                                            return;
                                        }
                                        if (result.getResult().isSuccess()) {
                                            FeedLongTextActivity activity = FeedLongTextActivity.this;
                                            ToastUtil.showLongToast(activity, activity.getString(R.string.feed_action_del_success));
                                            FeedLongTextActivity.this.finish();
                                            return;
                                        }
                                        FeedLongTextActivity activity = FeedLongTextActivity.this;
                                        ToastUtil.showLongToast(activity, activity.getString(R.string.feed_action_del_fail));
                                    }
                                });
                                return;
                            }
                            FeedLongTextActivity.this.dialog.dismiss();
                        }
                    }
                });
            }
            this.dialog.clearActions();
            this.dialog.addAction(10, getString(R.string.feed_action_delete_feed_ask), R.color.themeColorPrimary);
            this.dialog.addAction(0, getString(R.string.cancel));
            this.dialog.show();
        }
    }

    private void onFavorite() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37597, new Class[0], Void.TYPE).isSupported && !this.isRequestingFavAction) {
            final boolean isFav = this.feed.isFav();
            final boolean newFav = !isFav;
            this.isRequestingFavAction = true;
            this.viewModel.favorite(this.feed).observe(this, new Observer() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onChanged(@Nullable Object value) {
                    Object[] args = {value};
                    ChangeQuickRedirect redirect = changeQuickRedirect;
                    Class returnType = Void.TYPE;
                    if (PatchProxy.proxy(args, this, redirect, false, 37681, new Class[]{Object.class}, returnType).isSupported) {
                        return;
                    }
                    onChanged((GLResult) value);
                }

                public void onChanged(@Nullable GLResult<Long> result) {
                    Object[] args = {result};
                    ChangeQuickRedirect redirect = changeQuickRedirect;
                    Class returnType = Void.TYPE;
                    if (PatchProxy.proxy(args, this, redirect, false, 37680, new Class[]{GLResult.class}, returnType).isSupported) {
                        return;
                    }
                    FeedLongTextActivity.this.isRequestingFavAction = false;
                    if (result != null && result.getResult().isSuccess()) {
                        FeedLongTextActivity.this.feed.setFav(newFav);
                        ((ActivityFeedLongTextLayoutBinding) FeedLongTextActivity.this.binding).titleCollect.setImageResource(newFav ? R.drawable.ic_feed_detail_favorite : R.drawable.ic_feed_detail_unfavorite);
                        FeedLongTextActivity.access$2400(FeedLongTextActivity.this);
                        FeedLongTextActivity.access$2700(FeedLongTextActivity.this);
                        return;
                    }
                    GlToastUtil.showActionFailToast(FeedLongTextActivity.this);
                }
            });
        }
    }

    private void onFollow() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37596, new Class[0], Void.TYPE).isSupported) {
            this.viewModel.follow(getFeedUid()).observe(this, new Observer() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onChanged(@Nullable Object value) {
                    Object[] args = {value};
                    ChangeQuickRedirect redirect = changeQuickRedirect;
                    Class returnType = Void.TYPE;
                    if (PatchProxy.proxy(args, this, redirect, false, 37679, new Class[]{Object.class}, returnType).isSupported) {
                        return;
                    }
                    onChanged((GLProtoResult) value);
                }

                public void onChanged(@Nullable GLProtoResult result) {
                    Object[] args = {result};
                    ChangeQuickRedirect redirect = changeQuickRedirect;
                    Class returnType = Void.TYPE;
                    if (PatchProxy.proxy(args, this, redirect, false, 37678, new Class[]{GLProtoResult.class}, returnType).isSupported) {
                        return;
                    }
                    if (result != null && result.isSuccess()) {
                        FeedLongTextActivity.this.isFollowed = true;
                        FeedLongTextActivity.this.updateTitleFollowBtnState(3);
                        return;
                    }
                    FeedLongTextActivity.this.updateTitleFollowBtnState(1);
                    GlToastUtil.showActionFailToast(FeedLongTextActivity.this);
                }
            });
            if (this.feed != null) {
                FeedLogger.log_follow(this, getFeedUid(), this.feed.getId(), this.feed.getType(), Util.d(""));
                FeedDetailLogger.clkMainPageFollowButton(PageUtils.findPageId(this), Util.d(""));
            }
        }
    }

    private void onLike() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37595, new Class[0], Void.TYPE).isSupported) {
            FeedEntity feedEntity = this.feed;
            if (feedEntity != null && !this.isRequestingLikeAction) {
                this.isRequestingLikeAction = true;
                this.viewModel.like(feedEntity).observe(this, new Observer() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onChanged(@Nullable Object value) {
                        Object[] args = {value};
                        ChangeQuickRedirect redirect = changeQuickRedirect;
                        Class returnType = Void.TYPE;
                        if (PatchProxy.proxy(args, this, redirect, false, 37677, new Class[]{Object.class}, returnType).isSupported) {
                            return;
                        }
                        onChanged((GLResult) value);
                    }

                    public void onChanged(@Nullable GLResult<Boolean> result) {
                        Object[] args = {result};
                        ChangeQuickRedirect redirect = changeQuickRedirect;
                        Class returnType = Void.TYPE;
                        if (PatchProxy.proxy(args, this, redirect, false, 37676, new Class[]{GLResult.class}, returnType).isSupported) {
                            return;
                        }
                        FeedLongTextActivity activity = FeedLongTextActivity.this;
                        activity.isRequestingLikeAction = false;
                        activity.feed.isLike(activity.viewModel.getUid());
                        if (result == null || result.getResult() == null || result.getResult().isSuccess()) {
                            return;
                        }
                        if (!TextUtils.isEmpty(result.getResult().getMessage())) {
                            GlToastUtil.showFailToast(FeedLongTextActivity.this, result.getResult().getMessage(), GlToastUtil.ACTION_RERROR);
                        } else {
                            GlToastUtil.showActionFailToast(FeedLongTextActivity.this);
                        }
                    }
                });
            }
        }
    }

    private void onUnFollow() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37593, new Class[0], Void.TYPE).isSupported) {
            FeedLongTextActivity activity = this;
            this.viewModel.unfollow(getFeedUid()).observe(this, result -> activity._lambda$onUnFollow$10(result));
        }
    }

}
