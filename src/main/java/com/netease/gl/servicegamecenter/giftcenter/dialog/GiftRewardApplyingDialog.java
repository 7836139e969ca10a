/*
 * Claims a gift's unclaimed bags one at a time for one game role, then hands off to a result
 * dialog. onCreate sizes the window and calls init, which collects the bags without the applied
 * flag into mBagsNotApplyList. If there are any, init queries a CBG recommendation for the game,
 * and on either success or error applyReward starts on the first of those bags. Each reply files
 * the bag as succeeded or failed and advances mCurrentPosition. Unless the code is an
 * applying-fail or role-count-limit code, the next bag is scheduled after 300 ms. Otherwise, or
 * after the last bag, it picks a result dialog, logs counts, posts a result event and dismisses.
 * Every subscription is held in mCompositeDisposable, which dismiss disposes, so cancelling stops
 * pending requests and timers.
 */
package com.netease.gl.servicegamecenter.giftcenter.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.databinding.DataBindingUtil;

import io.reactivex.Observable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.dialog.SafeAppCompatDialog;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.event.GiftApplyResultEvent;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.servicefeed.feed.repo.UserFeedInfoRepo;
import com.netease.gl.servicegamecenter.R;
import com.netease.gl.servicegamecenter.Sdks;
import com.netease.gl.servicegamecenter.bean.GiftInfo;
import com.netease.gl.servicegamecenter.bean.GiftRewardBag;
import com.netease.gl.servicegamecenter.databinding.DialogGiftRewardApplyingBinding;
import com.netease.gl.servicegamecenter.event.RewardApplySuccessEvent;
import com.netease.gl.servicegamecenter.log.MineTabLogHelper;
import com.netease.gl.servicegamecenter.proto.ApplyRewardV2Proto;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.serviceuser.bean.cbg.CbgRecommendData;
import com.netease.xcrash.Util;

import de.MainThreadPoster;

import tracking.ViewClickTracker;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * @Description : 礼包领取中 dialog
 */
public class GiftRewardApplyingDialog extends SafeAppCompatDialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Context mContext;

    /**
     * Its role id and server are sent with every claim; a null role stops init before any request.
     */
    private final RoleEntity mRoleEntity;
    private final GiftInfo mGiftInfo;

    private DialogGiftRewardApplyingBinding mBinding;

    /**
     * Index into mBagsNotApplyList of the bag being claimed; incremented once per reply and read
     * by the delay timer to pick the next bag.
     */
    private int mCurrentPosition;
    /**
     * Success and failure lists grow across the whole sequence. They are passed to the result
     * dialogs and decide the posted result code.
     */
    private final List<GiftRewardBag> mApplySuccessBags = new ArrayList<>();
    private final List<GiftRewardBag> mApplyFailBags = new ArrayList<>();
    /**
     * Bags whose applied flag was false at init, in reward-bag order; this is the claim order.
     */
    private final List<GiftRewardBag> mBagsNotApplyList = new ArrayList<>();
    /**
     * Set only when the recommendation query succeeds; on error it stays null and is passed as-is
     * to the end-of-sequence checks.
     */
    private CbgRecommendData mCbgRecommendData;
    /**
     * Holds the recommendation query, every claim request and every delay timer, so one dispose
     * stops them all.
     */
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * Forwarded unchanged to the success and tips dialogs.
     */
    private final boolean mHideActionBtn;

    public GiftRewardApplyingDialog(Context context, RoleEntity roleEntity, GiftInfo giftInfo, boolean hideActionBtn) {
        super(context, R.style.GlDialog);
        this.mContext = context;
        this.mGiftInfo = giftInfo;
        this.mRoleEntity = roleEntity;
        this.mHideActionBtn = hideActionBtn;
    }

    @Override
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 109725, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Disposing after super.dismiss cancels work in flight. An RxJava CompositeDisposable that
        // has been disposed also disposes anything added later right away.
        super.dismiss();
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 109719, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.dialog_gift_reward_applying, null, false);
        setContentView(mBinding.getRoot());
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            // Width is the window width minus 70dp, and height is a fixed 428dp. For example, a
            // 1080 px window at a 3.0 density gives 1080 - 210 = 870 px wide and 1284 px tall.
            int width = DisplayUtil.getWindowWidth(mContext) - DisplayUtil.dip2px(mContext, 70f);
            int height = DisplayUtil.dip2px(mContext, 428f);
            window.setLayout(width, height);
        }
        init();
    }

    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 109720, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Outside touches do not close it; the close icon and cancel text both go through
        // cancelApplying.
        setCanceledOnTouchOutside(false);
        mBinding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                if (PatchProxy.proxy(new Object[]{v}, GiftRewardApplyingDialog.this, changeQuickRedirect, false, 109731, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                cancelApplying();
            }
        });
        mBinding.rewardApplyingCancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                if (PatchProxy.proxy(new Object[]{v}, GiftRewardApplyingDialog.this, changeQuickRedirect, false, 109730, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                cancelApplying();
            }
        });
        // These early returns leave the dialog showing with no request started; the cancel
        // handlers above still work.
        if (mRoleEntity == null) {
            return;
        }
        if (mGiftInfo == null || CollectionUtil.isEmpty(mGiftInfo.getRewardBag()) || mGiftInfo.getAppInfo() == null) {
            return;
        }
        mCurrentPosition = 0;
        for (GiftRewardBag bag : mGiftInfo.getRewardBag()) {
            if (!bag.isHasApplyFlag()) {
                mBagsNotApplyList.add(bag);
            }
        }
        // With nothing left to claim, no request is made and the dialog stays until cancelled.
        if (CollectionUtil.isNoEmpty(mBagsNotApplyList)) {
            loadCbgRecommend();
        }
    }

    private void cancelApplying() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 109723, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Posts code 40002 and then dismisses. Dismissing disposes any pending request or timer,
        // so no result dialog follows for this sequence.
        EventbusUtil.post(new GiftApplyResultEvent(40002));
        dismiss();
    }

    private void loadCbgRecommend() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 109721, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        UserFeedInfoRepo userFeedInfoRepo = RepoHelper.getUserFeedInfoRepo();
        if (userFeedInfoRepo == null) {
            return;
        }

        // Queries by the game's app key, unwraps the specific payload, runs on the IO scheduler
        // and delivers on the main thread.
        Disposable disposable = userFeedInfoRepo.queryCbgRecommendByGame(mGiftInfo.getAppInfo().getAppKey())
                .map(GLResult::getSpecific)
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe(cbgRecommendData -> {
                    if (PatchProxy.proxy(new Object[]{cbgRecommendData}, this, changeQuickRedirect, false, 109729, new Class[]{CbgRecommendData.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    mCbgRecommendData = cbgRecommendData;
                    // Both branches start claiming at index 0, where mCurrentPosition still is;
                    // the recommendation only affects which success dialog is chosen at the end.
                    applyReward(mBagsNotApplyList.get(0));
                }, throwable -> {
                    if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 109728, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    throwable.printStackTrace();
                    applyReward(mBagsNotApplyList.get(0));
                });
        mCompositeDisposable.add(disposable);
    }

    private void applyReward(GiftRewardBag bag) {
        if (PatchProxy.proxy(new Object[]{bag}, this, changeQuickRedirect, false, 109722, new Class[]{GiftRewardBag.class}, Void.TYPE).isSupported) {
            return;
        }
        // Returning here produces no result dialog or event, and the applying dialog stays open.
        if (bag == null || CollectionUtil.isEmpty(mGiftInfo.getRewardBag())) {
            return;
        }

        if (RepoHelper.getGameCenterRepo() == null) {
            return;
        }

        // Puts the current bag's title into the progress tip; an empty title is replaced by a
        // fixed string.
        mBinding.rewardApplyingTv.setText(String.format(ContextProvider.getGlobalContext().getString(R.string.gift_reward_applying_tips),
                TextUtils.isEmpty(bag.getRewordTitle()) ? Util.d("") : bag.getRewordTitle()));
        final String appKey = mGiftInfo.getAppInfo().getAppKey();
        final String rewardId = bag.getId();
        final String roleId = mRoleEntity.getRoleId();
        final String server = mRoleEntity.getServer();
        Disposable disposable = RepoHelper.getGameCenterRepo()
                .applyReward(appKey, "", rewardId, roleId, server)
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe(info -> {
                    if (PatchProxy.proxy(new Object[]{bag, appKey, info}, this, changeQuickRedirect, false, 109726, new Class[]{GiftRewardBag.class, String.class, Pair.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Only a code of exactly 200 counts as success; a null or any other code files
                    // the bag as failed.
                    if (info.first != null && info.first == 200) {

                        mApplySuccessBags.add(bag);
                    } else {
                        mApplyFailBags.add(bag);
                    }
                    mCurrentPosition++;
                    // Continues only while bags remain and the code is non-null and neither
                    // applying-fail nor role-count-limit. For example, with three bags and a first
                    // reply of 200, the position becomes 1, which is less than 3, so bag 1 is
                    // claimed after 300 ms. After the third reply the position is 3 and the result
                    // handling below runs.
                    if (mCurrentPosition < mBagsNotApplyList.size() && info.first != null) {
                        int applyResult = info.first;
                        if (!ApplyRewardV2Proto.isApplyingFail(applyResult) && !ApplyRewardV2Proto.isRoleCountLimit(applyResult)) {
                            Disposable d = Observable.timer(300L, TimeUnit.MILLISECONDS)
                                    .observeOn(MainThreadPoster.scheduler())
                                    .subscribe(aLong -> {
                                        if (PatchProxy.proxy(new Object[]{aLong}, this, changeQuickRedirect, false, 109727, new Class[]{Long.class}, Void.TYPE).isSupported) {
                                            return;
                                        }
                                        // Reads mCurrentPosition when the timer fires; the next
                                        // claim starts only from here, so the value is unchanged
                                        // in between.
                                        applyReward(mBagsNotApplyList.get(mCurrentPosition));
                                    });
                            mCompositeDisposable.add(d);
                            // Skips the result handling so the dialog stays open for the next
                            // claim.
                            return;
                        }
                    }
                    // The last reply decides first: an applying-fail code shows a toast with the
                    // server message if it is also too-frequently, otherwise the failure dialog.
                    // In that case no success dialog or RewardApplySuccessEvent follows, even if
                    // earlier bags succeeded.
                    if (info.first != null && ApplyRewardV2Proto.isApplyingFail(info.first)) {
                        if (ApplyRewardV2Proto.isTooFrequently(info.first)) {
                            ToastUtil.showToast(mContext, info.second);
                        } else {
                            new GiftRewardApplyFailDialog(mContext).show();
                        }
                    } else if (!CollectionUtil.isEmpty(mApplySuccessBags)) {
                        // The CBG dialog is used only when the ad config is valid and the
                        // recommendation data is judged effective; otherwise the plain success
                        // dialog also receives the failed bags.
                        if (Sdks.getServiceCbgSdk().cbgAdConfigHelper().isValid()
                                && Sdks.getServiceCbgSdk().cbgAdConfigHelper().recommendDataIsEffect(mCbgRecommendData)) {
                            new GiftRewardApplyWithCbgDialog(mContext, mGiftInfo, mApplySuccessBags, mCbgRecommendData).show();
                        } else {
                            new GiftRewardApplySuccessDialog(mContext, mGiftInfo, mApplySuccessBags, mApplyFailBags, mHideActionBtn).show();
                        }

                        EventbusUtil.post(new RewardApplySuccessEvent());
                    } else {
                        String errorMessage = "";
                        // The server message is shown only for a role-count-limit code; a null
                        // code is checked as -1.
                        if (ApplyRewardV2Proto.isRoleCountLimit(info.first != null ? info.first : -1)) {
                            errorMessage = info.second;
                        }
                        new GiftRewardApplyTipsDialog(mContext, errorMessage, mGiftInfo, mApplyFailBags, mHideActionBtn).show();
                    }
                    // The total is the whole reward-bag count, including bags claimed earlier. For
                    // example, with 5 bags, 2 already claimed and 3 attempted with 2 successes, it
                    // logs (2, 1, 5).
                    MineTabLogHelper.INSTANCE.logResultGameServicePackageGet(appKey, mApplySuccessBags.size(), mApplyFailBags.size(), mGiftInfo.getRewardBag().size());

                    // The result event goes out before dismiss disposes the composite holding this
                    // subscription.
                    sendResultEvent();
                    dismiss();
                });
        mCompositeDisposable.add(disposable);
    }

    private void sendResultEvent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 109724, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // This is reached after at least one reply, so at least one list is non-empty. For
        // example, 3 successes and 0 failures post 200, while 2 successes and 1 failure post
        // 40016.
        if (CollectionUtil.isEmpty(mApplyFailBags)) {
            EventbusUtil.post(new GiftApplyResultEvent(200));
        } else if (CollectionUtil.isEmpty(mApplySuccessBags)) {
            // 全部失败
            EventbusUtil.post(new GiftApplyResultEvent(40015));
        } else {
            // 部分成功
            EventbusUtil.post(new GiftApplyResultEvent(40016));
        }
    }
}
