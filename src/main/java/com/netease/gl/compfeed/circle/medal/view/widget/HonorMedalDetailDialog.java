/*
 * Shows a bottom dialog with the details of one honor medal picked from a list passed in the
 * arguments, and lets the signed-in owner wear or take off that medal and, after wearing it, share
 * a generated image card. getInstance packs the arguments. onAttach keeps the context, onCreate
 * sets the style and registers for EventBus, and onCreateView inflates the binding.
 * onActivityCreated then runs initExtras, initViewModel and initView in that order, since each
 * reads fields the previous one set. initView sends each medal type to its own setup method, and
 * switchHonor refreshes the header for whichever medal is current, after a row tap or a
 * wear/unwear result. mCurrentMedal, mIsSelf and mBinding are shared by every step; Rx
 * subscriptions are disposed in onDestroy, and a registered callback receives the user's medals
 * and the list when the dialog is dismissed.
 */
package com.netease.gl.compfeed.circle.medal.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.Observable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.helper.GameCircleHelper;
import com.netease.gl.compfeed.circle.log.MedalLogHelper;
import com.netease.gl.compfeed.circle.medal.adapter.viewholder.MedalDetailDividerViewHolder;
import com.netease.gl.compfeed.circle.medal.adapter.viewholder.MedalDetailMedalViewHolder;
import com.netease.gl.compfeed.circle.medal.adapter.viewholder.MedalViewDataEntity;
import com.netease.gl.compfeed.circle.medal.vm.HonorMedalViewModel;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.databinding.DialogHonorMedalDetailLayoutBinding;
import com.netease.gl.compfeed.databinding.ShareMedalLayoutBinding;
import com.netease.gl.compfeed.event.UpdateCircleSignInBtnEvent;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.storage.GodLikeTargetDirCreatorHelper;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.ListUtils;
import com.netease.gl.glbase.util.file.FileUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.event.GodLikeRefreshEvent;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.medal.CircleMedalUtils;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.serviceaccount.proto.auth.GLAuthState;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceconfig.game.HonorMedalInfo;
import com.netease.gl.servicedebug.disklog.page.DiskLogDialogFragment;
import com.netease.gl.servicefeed.feed.bean.square.SquareSignInfo;
import com.netease.gl.serviceh5.jssdk.X5WebUtils;
import com.netease.gl.serviceh5.jssdk.bean.Result;
import com.netease.gl.serviceh5.jssdk.bean.result.ResultShowMedalDetailPopup;
import com.netease.gl.serviceqrcode.utils.BitmapUtil;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.gl.serviceuser.proto.HonorMedalUnwearProto;
import com.netease.gl.serviceuser.proto.HonorMedalWearProto;
import com.netease.jsbridge.CallBackFunction;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import io.reactivex.functions.Consumer;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Each method first hands its call to PatchProxy.proxy with a numeric id; when the returned result
 * isSupported, that result is used (or the method returns) and the body below is skipped.
 */
public class HonorMedalDetailDialog extends DiskLogDialogFragment {
    public static final String EXTRA_HONOR_LIST = "extra_honor_list";
    public static final String EXTRA_USER_INFO = "extra_user_info";
    /**
     * Row type for a medal in the horizontal strip, stored in MedalViewDataEntity.type and matched
     * by the adapter's own constant of the same value.
     */
    public static final int VIEW_TYPE_MEDAL = 0;
    /**
     * Row type for the spacer placed between two medals; divider rows carry a null medal.
     */
    public static final int VIEW_TYPE_MEDAL_DIVIDER = 1;
    /**
     * Static hook passed to every PatchProxy.proxy call in the outer class; PatchProxy uses it to
     * decide whether a call is redirected.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private DialogHonorMedalDetailLayoutBinding mBinding;
    private HonorMedalViewModel mViewModel;
    private MedalDetailAdapter mHonorAdapter;
    private Context mContext;
    /**
     * Medal shown in the header. initViewModel picks it from mHonorList by mMedalId, and tapping a
     * strip row replaces it. initView only runs the type-specific setup once this is non-null.
     */
    private HonorMedalInfo mCurrentMedal;
    private UserInfoEntity mUserInfoEntity;
    /**
     * Medals from the arguments. wearMedal and unloadMedal change their wear flags in place, and
     * onDismiss returns this same list to the callback.
     */
    private List<HonorMedalInfo> mHonorList;
    /**
     * Rows backing the strip, with medals and dividers interleaved and then reversed. It stays
     * null unless initGameMedal ran with more than one medal.
     */
    private List<MedalViewDataEntity> mMedalViewDataEntityList;
    /**
     * Id of the medal to open on. It is also the first selected id in the strip.
     */
    private String mMedalId;
    /**
     * Square whose cached config names the share card and whose id goes into the share link.
     */
    private String mSquareId;
    /**
     * True only when the viewer's uid equals the shown user's uid. It gates the action button, the
     * auth-state observer and some state texts.
     */
    private boolean mIsSelf;
    /**
     * Collects the sign-in and follow subscriptions so onDestroy can dispose them together.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    /**
     * Off-screen share card built by initShareView and drawn to a bitmap by shareMadel. It stays
     * null until initShareView finds the square config.
     */
    private ShareMedalLayoutBinding shareImgBinding;
    /**
     * Set while shareMadel is working, so a second call does nothing. It is cleared in both the
     * success and the error handler.
     */
    private boolean mIsDealing;
    /**
     * Path of the share image file. The second map step writes it and the subscriber reads it.
     */
    private String mPath;

    /**
     * Bridge callback given by the caller. It is called from onDismiss only when the user info is
     * also present.
     */
    private CallBackFunction mCallBackFunction;

    /**
     * Builds the dialog with its arguments bundle. The user info is put only when non-null, which
     * is why initExtras checks containsKey before reading it. Keys come from Util.d and are read
     * back with the same calls in initExtras.
     */
    public static HonorMedalDetailDialog getInstance(ArrayList<HonorMedalInfo> honorList,
                                                     UserInfoEntity userInfoEntity,
                                                     String curMedalId,
                                                     String squareId) {
        PatchProxyResult ret = PatchProxy.proxy(new Object[]{honorList, userInfoEntity, curMedalId, squareId}, null, changeQuickRedirect, true, 17894, new Class[]{ArrayList.class, UserInfoEntity.class, String.class, String.class}, HonorMedalDetailDialog.class);
        if (ret.isSupported) {
            return (HonorMedalDetailDialog) ret.result;
        }

        HonorMedalDetailDialog honorMedalDetailDialog = new HonorMedalDetailDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(Util.d(""), honorList);
        if (userInfoEntity != null) {
            bundle.putSerializable(Util.d(""), userInfoEntity);
        }
        bundle.putString(Util.d(""), curMedalId);
        bundle.putString(Util.d(""), squareId);
        honorMedalDetailDialog.setArguments(bundle);
        return honorMedalDetailDialog;
    }

    /**
     * Creates the view model, resolves the current medal, decides mIsSelf and, for the owner,
     * watches the auth state. It must run after initExtras, because it reads mHonorList, mMedalId
     * and mUserInfoEntity.
     */
    private void initViewModel() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17901, new Class[0], void.class).isSupported) {
            mViewModel = getDefaultViewModelProviderFactory().create(HonorMedalViewModel.class);

            if (CollectionUtil.isNoEmpty(mHonorList)) {
                // Matches each medal's id to mMedalId with TextUtils.equals, which also counts two
                // nulls as equal. With ids "a","b" and mMedalId "b", the second medal becomes
                // current.
                mCurrentMedal = ListUtils.find(mHonorList, t -> {
                    PatchProxyResult ret = PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false, 17941, new Class[]{HonorMedalInfo.class}, boolean.class);
                    if (ret.isSupported) {
                        return ((Boolean) ret.result).booleanValue();
                    }
                    return TextUtils.equals(t.getId(), mMedalId);
                });
            }

            // Without a current medal nothing else is set up. mIsSelf stays false and initView
            // skips its whole medal section.
            if (mCurrentMedal == null) {
                return;
            }

            // When no user info was passed, mIsSelf keeps its default false, so the dialog shows
            // no wear controls.
            if (mUserInfoEntity != null) {
                String currentUid = mViewModel.getUid();
                mIsSelf = TextUtils.equals(currentUid, mUserInfoEntity.getUid());
            }

            if (mIsSelf) {
                // The observer is tied to the view lifecycle, so it stops with the view. A null or
                // unauthed state closes the dialog, including the current value LiveData delivers
                // when observing starts.
                mViewModel.getAuthRepo().getAuthState().observe(getViewLifecycleOwner(), glAuthState -> {
                    if (!PatchProxy.proxy(new Object[]{glAuthState}, this, changeQuickRedirect, false, 17940, new Class[]{GLAuthState.class}, void.class).isSupported
                            && (glAuthState == null || !glAuthState.isAuthed())) {
                        dismissAllowingStateLoss();
                    }
                });
            }

        }
    }

    /**
     * Wires the close button, fills the header, sets the action area, runs the per-type setup and
     * logs the exposure, all for mCurrentMedal.
     */
    private void initView() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17904, new Class[0], void.class).isSupported) {
            // The close click logs the tap first, and only when a medal is current, then dismisses
            // even when none is.
            mBinding.ivClose.setOnClickListener(v -> {
                ViewClickTracker.trackViewOnClick(v);
                if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17939, new Class[]{View.class}, void.class).isSupported) {
                    if (mCurrentMedal != null) {
                        MedalLogHelper.logClickCommunityBadgePops(mIsSelf, mCurrentMedal.getMedalType().getType(),
                                Util.d(""), mCurrentMedal.getSquareId(), mCurrentMedal.getName(), mCurrentMedal.getId(),
                                Util.d(""), mBinding.cbCreateMedalShare);
                    }
                    dismissAllowingStateLoss();
                }
            });

            if (mCurrentMedal != null) {
                mBinding.btnAction.setVisibility((mIsSelf) ? (View.VISIBLE) : (View.GONE));
                mBinding.tvHonorTitle.setText(mCurrentMedal.getName());
                mBinding.tvHonorDesc.setText(mCurrentMedal.getConditionDesc());

                // hasMedal is true once the medal has an achievement time. This flag, held in
                // lock, decides colour versus grey icon and whether the wear button is enabled.
                boolean lock = hasMedal(mCurrentMedal);
                initMedalIcon(lock);
                checkActionBtnState(mCurrentMedal, lock);

                // For game medals this ends in switchHonor, which redraws the header that the
                // lines above just filled.
                initMedalData();
                logExposeMedal();
            }

        }
    }

    /**
     * Chooses the setup for the current medal's type, and for one type also by sub type. When no
     * branch matches, the dialog keeps only the header and action button.
     */
    private void initMedalData() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17906, new Class[0], void.class).isSupported) {
            HonorMedalInfo.MedalType medalType = mCurrentMedal.getMedalType();
            String medalTypeStr = "";
            // Falls back to an empty string when the type object or its string is null, so the
            // equals calls below always have a receiver.
            if (medalType != null && medalType.getType() != null) {
                medalTypeStr = medalType.getType();
            }

            // each medal type fills the dialog in its own way
            if (medalTypeStr.equals(Util.d(""))) {
                // The sub type picks iron versus super-fans setup. Any other sub type gets no
                // extra section.
                if (TextUtils.equals(mCurrentMedal.getMedalSubType(), Util.d(""))) {
                    initIronMedal();
                } else if (TextUtils.equals(mCurrentMedal.getMedalSubType(), Util.d(""))) {
                    initSuperFansMedal();
                }
            } else if (medalTypeStr.equals(Util.d(""))) {
                initFamilyMedal();
            } else if (medalTypeStr.equals(Util.d(""))) {
                initGameMedal();
            }

        }
    }

    /**
     * A medal counts as owned when its achievement time is non-zero. A null medal or a time of 0
     * gives false, which leads to a grey icon and a disabled button.
     */
    private boolean hasMedal(HonorMedalInfo medal) {
        PatchProxyResult ret = PatchProxy.proxy(new Object[]{medal}, this, changeQuickRedirect, false, 17922, new Class[]{HonorMedalInfo.class}, boolean.class);
        if (ret.isSupported) {
            return ((Boolean) ret.result).booleanValue();
        }

        return medal != null && medal.getAchievementTime() != 0;
    }

    /**
     * Sets up an iron medal: a row of fan avatars, an owner-only state line, and a sign-in entry
     * for logged-in users who have not signed in today.
     */
    private void initIronMedal() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17910, new Class[0], void.class).isSupported) {

            HonorMedalInfo medal = mCurrentMedal;
            if (medal == null) {
                return;
            }

            // The avatar row appears only when the medal carries user icons. Its click opens the
            // square's fans list page and logs the tap.
            if (CollectionUtil.isNoEmpty(mCurrentMedal.getUserIcons())) {
                mBinding.fansHeadLl.setVisibility(View.VISIBLE);
                mBinding.tvHeadDes.setText(R.string.medal_detail_get_iron_fans_text);
                initFansHead();
                mBinding.fansHeadLl.setOnClickListener(v -> {
                    ViewClickTracker.trackViewOnClick(v);
                    if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17933, new Class[]{View.class}, void.class).isSupported) {
                        Sdks.serviceH5Sdk.webLaunchUtil().launch(mContext, GameCircleHelper.getFansListUrl(mCurrentMedal.getSquareId()));
                        MedalLogHelper.logClickCommunityBadgePops(mIsSelf, mCurrentMedal.getMedalType().getType(),
                                Util.d(""), mCurrentMedal.getSquareId(), mCurrentMedal.getName(), mCurrentMedal.getId(),
                                Util.d(""), mBinding.cbCreateMedalShare);
                    }
                });
            }

            // Unlike the super-fans case, this state line is shown only to the owner.
            if (mIsSelf && !TextUtils.isEmpty(mCurrentMedal.getExtraDesc())) {
                mBinding.currentStateDesLl.setVisibility(View.VISIBLE);
                mBinding.currentStateIconIv.setImageResource(R.drawable.ic_current_state_iv_iron);
                mBinding.currentStateDesTv.setText(mCurrentMedal.getExtraDesc());
            }


            // The sign-in status is queried only for a logged-in user, and the subscription goes
            // into mCompositeDisposable so onDestroy ends it.
            if (RepoHelper.isLogined()) {
                Disposable disposable = mViewModel.loadSquareSignInInfo(mCurrentMedal.getSquareId(), RepoHelper.getUid()).subscribe(signInfo -> {
                    if (!PatchProxy.proxy(new Object[]{signInfo}, this, changeQuickRedirect, false, 17930, new Class[]{SquareSignInfo.class}, void.class).isSupported && signInfo != null) {
                        // The entry is shown, and its exposure logged, only while today's sign-in
                        // is not complete; otherwise it keeps its layout visibility.
                        if (!signInfo.isCompleteStatus()) {
                            MedalLogHelper.logExposureCommunityBadgePopsContent(mContext.getResources().getString(R.string.medal_detail_sign_today));
                            mBinding.signEntryTextTv.setText(R.string.medal_detail_sign_today);
                            mBinding.signEntryLl.setVisibility(View.VISIBLE);
                            mBinding.signEntryLl.setOnClickListener(it -> {
                                ViewClickTracker.trackViewOnClick(it);
                                if (!PatchProxy.proxy(new Object[]{it}, this, changeQuickRedirect, false, 17931, new Class[]{View.class}, void.class).isSupported) {
                                    // A click first asks whether the user follows the square, then
                                    // passes that answer to GameCircleHelper.signIn with the
                                    // parent fragment. The tap is logged right away, without
                                    // waiting for the answer.
                                    Observable<Boolean> observable = mViewModel.hasFollow(mCurrentMedal.getSquareId());
                                    if (observable != null) {
                                        observable.subscribe((Consumer<Boolean>) aBoolean -> {
                                            if (!PatchProxy.proxy(new Object[]{aBoolean}, this, changeQuickRedirect, false, 17932, new Class[]{Boolean.class}, void.class).isSupported) {
                                                GameCircleHelper.signIn(getParentFragment(), mCurrentMedal.getSquareId(), aBoolean, Util.d(""), "");
                                            }
                                        }, new Consumer<Throwable>() {

                                            @Override
                                            public void accept(Throwable throwable) {
                                                if (!PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 17945, new Class[]{Throwable.class}, void.class).isSupported) {
                                                    Log.e(getClass().getSimpleName(), String.valueOf(throwable.getMessage()));
                                                }
                                            }
                                        });
                                    }

                                    MedalLogHelper.logClickCommunityBadgePops(mIsSelf, mCurrentMedal.getMedalType().getType(),
                                            Util.d(""), mCurrentMedal.getSquareId(), mCurrentMedal.getName(), mCurrentMedal.getId(), Util.d(""), mBinding.cbCreateMedalShare);

                                }
                            });
                        }
                    }
                }, throwable -> {
                    if (!PatchProxy.proxy(new Object[]{throwable}, null, changeQuickRedirect, true, 17929, new Class[]{Throwable.class}, void.class).isSupported) {
                        throwable.printStackTrace();
                    }
                });

                mCompositeDisposable.add(disposable);
            }
        }
    }

    /**
     * Sets up a super-fans medal: a state line for any viewer, a row of avatars linking to the
     * super-fans list, and a follow-gated entry with a rank-related text.
     */
    private void initSuperFansMedal() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17909, new Class[0], void.class).isSupported) {

            HonorMedalInfo medal = mCurrentMedal;

            if (medal == null) {
                return;
            }

            // This state line is not limited to the owner, unlike the iron-medal one.
            if (!TextUtils.isEmpty(mCurrentMedal.getExtraDesc())) {
                mBinding.currentStateDesLl.setVisibility(View.VISIBLE);
                mBinding.currentStateIconIv.setImageResource(R.drawable.icon_super_fans_medal_small);
                mBinding.currentStateDesTv.setText(mCurrentMedal.getExtraDesc());
            }

            if (CollectionUtil.isNoEmpty(mCurrentMedal.getUserIcons())) {
                mBinding.fansHeadLl.setVisibility(View.VISIBLE);
                mBinding.tvHeadDes.setText(R.string.medal_detail_get_super_fans_text);
                initFansHead();
                mBinding.fansHeadLl.setOnClickListener(v -> {
                    ViewClickTracker.trackViewOnClick(v);
                    if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17937, new Class[]{View.class}, void.class).isSupported) {
                        Sdks.serviceH5Sdk.webLaunchUtil().launch(mContext, GameCircleHelper.getSuperListUrl(mCurrentMedal.getSquareId()));
                        // Two events are logged for this click; the first one uses mSquareId from
                        // the arguments rather than the medal's square.
                        MedalLogHelper.logSuperFansEntryClick(Util.d(""), mSquareId);
                        MedalLogHelper.logClickCommunityBadgePops(mIsSelf, mCurrentMedal.getMedalType().getType(),
                                Util.d(""), mCurrentMedal.getSquareId(), mCurrentMedal.getName(), mCurrentMedal.getId(),
                                Util.d(""), mBinding.cbCreateMedalShare);
                    }
                });
            }

            // The entry is shown only when the follow check emits true. It is hidden on false and
            // on any error.
            Observable<Boolean> observable = mViewModel.hasFollow(mCurrentMedal.getSquareId());
            if (observable != null) {
                Disposable disposable = observable.subscribe((Consumer<Boolean>) hasFollow -> {
                    if (!PatchProxy.proxy(new Object[]{hasFollow}, this, changeQuickRedirect, false, 17935, new Class[]{Boolean.class}, void.class).isSupported) {
                        if (hasFollow) {
                            mBinding.signEntryLl.setVisibility(View.VISIBLE);
                            String signText;
                            // Medals the view model counts as top 100 get the "ways to get" text;
                            // the others get how much exp is still needed.
                            if (mViewModel.isTop100(mCurrentMedal)) {
                                signText = mContext.getResources().getString(R.string.medal_detail_show_get_ways);
                            } else {
                                // With lastRank 80 the need is 1. With lastRank 100, lastExp 500
                                // and weekExp 320 it is 180, which is formatted into the string.
                                long leastExp = mCurrentMedal.getLastRank() < 100 ? 1 : mCurrentMedal.getLastExp() - mCurrentMedal.getWeekExp();
                                signText = String.format(getString(R.string.medal_detail_sign_more_exp_to_top100), leastExp);
                            }
                            mBinding.signEntryTextTv.setText(signText);

                            MedalLogHelper.logExposureCommunityBadgePopsContent(mContext.getResources().getString(R.string.medal_detail_show_get_ways));
                            // The click opens the circle level page for the shown user's uid. It
                            // does nothing when no user info was passed.
                            mBinding.signEntryLl.setOnClickListener(vGoSuperFansWeb -> {
                                ViewClickTracker.trackViewOnClick(vGoSuperFansWeb);
                                if (!PatchProxy.proxy(new Object[]{vGoSuperFansWeb}, this, changeQuickRedirect, false, 17936, new Class[]{View.class}, void.class).isSupported
                                        && mUserInfoEntity != null) {
                                    Sdks.serviceH5Sdk.webLaunchUtil().launch(mContext, GameCircleHelper.getCircleLevelWebUrl(mCurrentMedal.getSquareId(), mUserInfoEntity.getUid(), true));

                                    MedalLogHelper.logClickCommunityBadgePops(mIsSelf, mCurrentMedal.getMedalType().getType(),
                                            Util.d(""), mCurrentMedal.getSquareId(), mCurrentMedal.getName(), mCurrentMedal.getId(),
                                            Util.d(""), mBinding.cbCreateMedalShare);
                                }
                            });
                        } else {
                            mBinding.signEntryLl.setVisibility(View.GONE);
                        }
                    }
                }, (Consumer<Throwable>) throwable -> {
                    if (!PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 17934, new Class[]{Throwable.class}, void.class).isSupported) {
                        mBinding.signEntryLl.setVisibility(View.GONE);
                    }
                });
                mCompositeDisposable.add(disposable);

            }
        }

    }


    /**
     * Sets up a family medal. Only the owner sees the avatar row, whose click opens a page chosen
     * by whether the build is a test build; every other viewer gets the row hidden.
     */
    private void initFamilyMedal() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17907, new Class[0], void.class).isSupported) {
            HonorMedalInfo medal = mCurrentMedal;

            if (medal == null) {
                return;
            }

            if (mIsSelf && CollectionUtil.isNoEmpty(mCurrentMedal.getUserIcons())) {
                mBinding.fansHeadLl.setVisibility(View.VISIBLE);
                mBinding.tvHeadDes.setText(R.string.medal_detail_get_iron_fans_text);
                initFansHead();
                mBinding.fansHeadLl.setOnClickListener(v -> {
                    ViewClickTracker.trackViewOnClick(v);
                    if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17938, new Class[]{View.class}, void.class).isSupported) {
                        // Test builds and other builds open different pages.
                        String url = (Sdks.serviceBaseSdk.buildConfigHelper().isTest()) ? (Util.d("")) : (Util.d(""));
                        Sdks.serviceH5Sdk.webLaunchUtil().launch(getContext(), url);
                    }
                });

            } else {
                mBinding.fansHeadLl.setVisibility(View.GONE);
            }

        }
    }


    /**
     * Fills up to three fixed avatar views from the medal's user icons, in order. With 5 icons
     * only the first three load; with 2, the third view is left as laid out.
     */
    private void initFansHead() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17916, new Class[0], void.class).isSupported) {
            List<ImageView> iconList = new ArrayList<>();
            iconList.add(mBinding.head1);
            iconList.add(mBinding.head2);
            iconList.add(mBinding.head3);

            if (mCurrentMedal != null && CollectionUtil.isNoEmpty(mCurrentMedal.getUserIcons())) {
                // The i < 3 bound keeps the index inside iconList, which holds exactly three
                // views.
                for (int i = 0; i < mCurrentMedal.getUserIcons().size() && i < 3; i++) {
                    GLImageLoader.build(this).displayTinyAvatar(mCurrentMedal.getUserIcons().get(i)).into(iconList.get(i));
                }
            }
        }
    }

    /**
     * Sets up a game medal. When the list holds more than one medal, it shows a horizontal strip
     * with one row per medal and a divider between neighbours. In every case it ends by showing
     * the current medal through switchHonor.
     */
    private void initGameMedal() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17913, new Class[0], void.class).isSupported) {
            if (mHonorList.size() > 1) {
                mBinding.recyclerView.setVisibility(View.VISIBLE);
                mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                if (CollectionUtil.isNoEmpty(mHonorList)) {
                    mMedalViewDataEntityList = new ArrayList<>();
                    // Dividers go after every medal but the last. Medals A,B,C give A,div,B,div,C:
                    // five rows for three medals.
                    for (int i = 0; i < mHonorList.size(); i++) {
                        mMedalViewDataEntityList.add(new MedalViewDataEntity(VIEW_TYPE_MEDAL, mHonorList.get(i)));
                        if (i != mHonorList.size() - 1) {
                            mMedalViewDataEntityList.add(new MedalViewDataEntity(VIEW_TYPE_MEDAL_DIVIDER, null));
                        }
                    }
                }

                if (CollectionUtil.isNoEmpty(mMedalViewDataEntityList)) {
                    // Reversing turns A,div,B,div,C into C,div,B,div,A, so the last medal of the
                    // list is shown first.
                    Collections.reverse(mMedalViewDataEntityList);
                    mHonorAdapter = new MedalDetailAdapter(mMedalViewDataEntityList);
                    // The strip first highlights the medal the dialog was opened on.
                    mHonorAdapter.setSelectedMedalId(mMedalId);
                    mBinding.recyclerView.setAdapter(mHonorAdapter);
                }
            } else {
                mBinding.recyclerView.setVisibility(View.GONE);
            }

            switchHonor(mCurrentMedal);
        }
    }

    /**
     * Redraws the header for the given medal: icon, title, condition text and the "players got it"
     * count, then the icon filter and the action button. A null medal is ignored.
     */
    private void switchHonor(HonorMedalInfo honorMedal) {
        if (!PatchProxy.proxy(new Object[]{honorMedal}, this, changeQuickRedirect, false, 17914, new Class[]{HonorMedalInfo.class}, void.class).isSupported
                && honorMedal != null) {
            boolean lock = hasMedal(honorMedal);
            GLImageLoader.build(mBinding.ivHonorIcon).displayImage(honorMedal.getIcon()).setPlaceHolder(R.drawable.ic_gl_honor_empty_white).into(mBinding.ivHonorIcon);
            mBinding.tvHonorTitle.setText(honorMedal.getName());
            mBinding.tvHonorDesc.setText(honorMedal.getConditionDesc());
            // The count text is set and shown only when non-empty; otherwise the view keeps
            // whatever it had before.
            if (!TextUtils.isEmpty(honorMedal.getAchievementCountText())) {
                mBinding.tvNumPlayerGet.setText(honorMedal.getAchievementCountText());
                mBinding.tvNumPlayerGet.setVisibility(View.VISIBLE);
            }

            initMedalIcon(lock);
            checkActionBtnState(honorMedal, lock);
        }
    }

    /**
     * Loads the current medal's icon. It clears the filter for an owned medal and applies the
     * greyscale filter for one not yet owned.
     */
    private void initMedalIcon(boolean lock) {
        if (PatchProxy.proxy(new Object[]{new Byte(lock ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 17908, new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        GLImageLoader.build(mBinding.ivHonorIcon).displayImage(mCurrentMedal.getIcon()).setPlaceHolder(R.drawable.ic_gl_honor_empty_white).into(mBinding.ivHonorIcon);
        if (lock) {
            mBinding.ivHonorIcon.setColorFilter(null);
        } else {
            mBinding.ivHonorIcon.setColorFilter(getGreyIconFilter());
        }
    }


    /**
     * Sets the action button and the share checkbox for a medal; the other arguments are not
     * needed by the button when the viewer is not the owner. For the owner, an owned or worn medal
     * gets an enabled toggle that takes the medal off when worn and wears it otherwise; a medal
     * neither owned nor worn gets a disabled button with no listener. The owner's checkbox state
     * is then restored from and saved to the home repo setting.
     */
    private void checkActionBtnState(HonorMedalInfo medal, boolean lock) {
        if (PatchProxy.proxy(new Object[]{medal, new Byte(lock ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 17915, new Class[]{HonorMedalInfo.class, boolean.class}, void.class).isSupported) {
            return;
        }

        mBinding.btnAction.setVisibility(mIsSelf ? View.VISIBLE : View.GONE);
        // The checkbox is hidden first, so switching to another medal starts from hidden and only
        // the wearable case below can show it again.
        mBinding.cbCreateMedalShare.setVisibility(View.GONE);
        if (mIsSelf) {
            boolean isWear = medal.isWear();
            // A worn medal always takes this branch, even when it has no achievement time.
            if (lock || isWear) {
                mBinding.btnAction.setEnabled(true);
                mBinding.btnAction.setText(isWear ? Util.d("") : Util.d(""));
                mBinding.btnAction.setSelected(isWear);
                mBinding.btnAction.setTextColor(ContextCompat.getColor(mContext, isWear ? R.color.themeColorPrimary : R.color.white));
                mBinding.btnAction.setOnClickListener(view -> {
                    ViewClickTracker.trackViewOnClick(view);
                    // The listener keeps the isWear value from setup time. After a successful wear
                    // or unwear, switchHonor calls this method again, which binds a new listener
                    // with the new value.
                    if (!PatchProxy.proxy(new Object[]{medal, new Byte(isWear ? (byte) 1 : (byte) 0), view}, this, changeQuickRedirect, false, 17928, new Class[]{HonorMedalInfo.class, boolean.class, View.class}, void.class).isSupported) {
                        MedalLogHelper.logClickCommunityBadgePops(mIsSelf, medal.getMedalType().getType(),
                                Util.d(""), medal.getSquareId(), medal.getName(), medal.getId(),
                                isWear ? Util.d("") : Util.d(""), mBinding.cbCreateMedalShare);
                        if (isWear) {
                            unloadMedal(medal);
                        } else {
                            wearMedal(medal);
                        }
                        MedalLogHelper.clkBadgeOption(medal, isWear);
                    }
                });

                if (!isWear) {
                    // The share option is offered only for a medal about to be worn, and only when
                    // initShareView found the square config and built the card.
                    boolean canShare = initShareView();
                    mBinding.cbCreateMedalShare.setVisibility(canShare ? View.VISIBLE : View.GONE);
                }

            } else {
                mBinding.btnAction.setEnabled(false);
                mBinding.btnAction.setSelected(false);
                mBinding.btnAction.setText(Util.d(""));
                mBinding.btnAction.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                mBinding.btnAction.setOnClickListener(null);
            }


            if (RepoHelper.getHomeRepo() != null) {
                // restore the stored share-checkbox setting once
                LiveData<String> settingLD = RepoHelper.getHomeRepo().querySetting(Util.d(""));
                // observeForever is not tied to a lifecycle, so the observer removes itself on the
                // first value it gets. Only that one stored value sets the checkbox.
                settingLD.observeForever(new Observer<String>() {
                    @Override
                    public void onChanged(String s) {
                        if (!PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 17947, new Class[]{String.class}, void.class).isSupported) {
                            settingLD.removeObserver(this);
                            // The box is checked unless the stored value equals the Util.d
                            // constant compared here.
                            mBinding.cbCreateMedalShare.setChecked(!TextUtils.equals(s, Util.d("")));
                        }
                    }
                });

                mBinding.cbCreateMedalShare.setOnClickListener(v -> {
                    ViewClickTracker.trackViewOnClick(v);
                    if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17927, new Class[]{View.class}, void.class).isSupported) {
                        // Each click stores one of two constants for the new checked state, which
                        // the query above reads the next time.
                        RepoHelper.getHomeRepo().updateSetting(Util.d(""), mBinding.cbCreateMedalShare.isChecked() ? Util.d("") : Util.d(""));
                    }
                });
            }


        }
    }

    /**
     * Builds the off-screen share card from the square's cached config, the current medal and the
     * user. It returns true only when the config exists; otherwise shareImgBinding is left
     * unchanged and false is returned.
     */
    private boolean initShareView() {

        PatchProxyResult ret = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17917, new Class[0], boolean.class);
        if (ret.isSupported) {
            return ((Boolean) ret.result).booleanValue();
        }

        AppConfigEntity appConfigEntity = Sdks.serviceFeedSdk.squareCache().getSquare(mSquareId);

        if (appConfigEntity != null) {
            // Inflated with a null parent, so the card stays detached until convertViewToBitmap
            // measures and lays it out.
            shareImgBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.share_medal_layout, null, false);

            GLImageLoader.build(this).displayImage(mCurrentMedal.getIcon()).setPlaceHolder(R.drawable.ic_gl_honor_empty_white).into(shareImgBinding.ivMedal);
            shareImgBinding.tvMedalName.setText(mCurrentMedal.getName());
            shareImgBinding.tvMedalDesc.setText(mCurrentMedal.getConditionDesc());

            GLImageLoader.build(this).displayAvatar(mUserInfoEntity.getIcon()).into(shareImgBinding.ivHead);
            shareImgBinding.tvUserName.setText(mUserInfoEntity.getNick());

            shareImgBinding.tvSquare.setText(appConfigEntity.name + Util.d(""));
            shareImgBinding.tvMedal.setText(mCurrentMedal.getName());

            // The tip line depends on whether CircleMedalUtils counts the medal as a family medal.
            if (CircleMedalUtils.isFamilyMedal(mCurrentMedal)) {
                shareImgBinding.tvTips.setText(R.string.unlock_your_circle_family);
            } else {
                shareImgBinding.tvTips.setText(R.string.unlock_your_level_identity);
            }

            return true;
        }

        return false;
    }

    /**
     * Asks the view model to wear the medal and handles only the first response, since the
     * observer removes itself. On success it updates the local flags, the header, the strip and
     * other screens, then shares or closes. A failed result shows the server's message, and a
     * missing result shows a generic error.
     */
    private void wearMedal(HonorMedalInfo medal) {
        if (!PatchProxy.proxy(new Object[]{medal}, this, changeQuickRedirect, false, 17918, new Class[]{HonorMedalInfo.class}, void.class).isSupported) {
            LiveData<HonorMedalWearProto> liveData = mViewModel.wearMedal(medal.getId());
            if (liveData != null) {
                liveData.observe(getViewLifecycleOwner(), new Observer<HonorMedalWearProto>() {
                    @Override
                    public void onChanged(HonorMedalWearProto honorMedalWearProto) {
                        if (!PatchProxy.proxy(new Object[]{honorMedalWearProto}, this, changeQuickRedirect, false, 17949, new Class[]{HonorMedalWearProto.class}, void.class).isSupported) {
                            liveData.removeObserver(this);
                            if (honorMedalWearProto != null && honorMedalWearProto.getResult() != null) {
                                if (honorMedalWearProto.getResult().isSuccess()) {
                                    medal.setWear(true);
                                    switchHonor(medal);
                                    if (CollectionUtil.isNoEmpty(mMedalViewDataEntityList)) {
                                        for (MedalViewDataEntity entity : mMedalViewDataEntityList) {
                                            if (entity.honorMedalInfo != null) {
                                                // Only the worn medal keeps its flag. With A worn
                                                // and B being worn, A becomes false and B true, and
                                                // divider rows are skipped because their medal is
                                                // null.
                                                entity.honorMedalInfo.setWear(TextUtils.equals(entity.honorMedalInfo.getId(), medal.getId()));
                                            }
                                        }

                                        if (mHonorAdapter != null) {
                                            mHonorAdapter.notifyDataSetChanged();
                                        }
                                    }

                                    // Other screens listening on EventBus learn that medal data
                                    // changed.
                                    GodLikeRefreshEvent event = new GodLikeRefreshEvent();
                                    event.updateMedal = true;
                                    EventbusUtil.post(event);
                                    ToastUtil.showToast(mContext, Util.d(""));

                                    // With the share box checked the dialog stays open and the
                                    // share flow starts; otherwise it closes now.
                                    if (mBinding.cbCreateMedalShare.isChecked()) {
                                        shareMadel();
                                    } else {
                                        dismissAllowingStateLoss();
                                    }
                                } else {
                                    ToastUtil.showToast(mContext, honorMedalWearProto.getResult().getMessage());
                                }
                            } else {
                                ToastUtil.showToast(mContext, R.string.service_auth_result_system_error__please_try_again_later);
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Asks the view model to take the medal off and handles only the first response. On success it
     * clears this medal's flag, redraws, notifies listeners and always closes; errors are shown as
     * in wearMedal.
     */
    private void unloadMedal(HonorMedalInfo medal) {
        if (!PatchProxy.proxy(new Object[]{medal}, this, changeQuickRedirect, false, 17919, new Class[]{HonorMedalInfo.class}, void.class).isSupported) {
            LiveData<HonorMedalUnwearProto> liveData = mViewModel.unwearMedal(medal.getId());
            if (liveData != null) {
                liveData.observe(getViewLifecycleOwner(), new Observer<HonorMedalUnwearProto>() {
                    @Override
                    public void onChanged(HonorMedalUnwearProto honorMedalUnwearProto) {
                        if (!PatchProxy.proxy(new Object[]{honorMedalUnwearProto}, this, changeQuickRedirect, false, 17951, new Class[]{HonorMedalUnwearProto.class}, void.class).isSupported) {
                            liveData.removeObserver(this);
                            if (honorMedalUnwearProto != null && honorMedalUnwearProto.getResult() != null) {
                                if (honorMedalUnwearProto.getResult().isSuccess()) {
                                    medal.setWear(false);
                                    switchHonor(medal);
                                    if (mHonorAdapter != null) {
                                        mHonorAdapter.notifyDataSetChanged();
                                    }
                                    GodLikeRefreshEvent event = new GodLikeRefreshEvent();
                                    event.updateMedal = true;
                                    EventbusUtil.post(event);
                                    ToastUtil.showToast(mContext, Util.d(""));
                                    dismissAllowingStateLoss();
                                } else {
                                    ToastUtil.showToast(mContext, honorMedalUnwearProto.getResult().getMessage());
                                }
                            } else {
                                ToastUtil.showToast(mContext, R.string.service_auth_result_system_error__please_try_again_later);
                            }
                        }
                    }
                });
            }
        }
    }


    /**
     * Reads the medal id, square id, medal list and optional user info from the arguments. With no
     * arguments it dismisses, yet initViewModel still runs next, finds no medal and returns early.
     */
    private void initExtras() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17903, new Class[0], void.class).isSupported) {
            Bundle bundle = getArguments();
            if (bundle != null) {
                mMedalId = bundle.getString(Util.d(""));
                mSquareId = bundle.getString(Util.d(""));
                mHonorList = bundle.getParcelableArrayList(Util.d(""));
                String userInfoKey = Util.d("");
                // getInstance leaves this key out when the user info was null, so its absence
                // simply keeps mUserInfoEntity null.
                if (bundle.containsKey(userInfoKey)) {
                    mUserInfoEntity = (UserInfoEntity) bundle.getSerializable(userInfoKey);
                }
            } else {
                dismiss();
            }
        }
    }

    /**
     * Logs the dialog's exposure with a button label. The owner gets one of three labels (worn,
     * owned but not worn, not owned) and other viewers get a fourth.
     */
    private void logExposeMedal() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17905, new Class[0], void.class).isSupported) {
            String btnName;
            if (mIsSelf) {
                if (hasMedal(mCurrentMedal)) {
                    btnName = mCurrentMedal.isWear() ? Util.d("") : Util.d("");
                } else {
                    btnName = Util.d("");
                }
            } else {
                btnName = Util.d("");
            }
            MedalLogHelper.logExposeCommunityBadgePops(mIsSelf, mCurrentMedal.getMedalType().getType(), Util.d(""), mCurrentMedal.getSquareId(), mCurrentMedal.getName(), mCurrentMedal.getId(), btnName);

        }
    }

    /**
     * Turns the dialog into a full-width bottom sheet that sizes to its content and closes on an
     * outside tap. The window may be absent, in which case only the outside-tap setting is
     * applied.
     */
    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17899, new Class[0], void.class).isSupported) {
            return;
        }
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(true);
            if (dialog.getWindow() != null) {
                Window window = dialog.getWindow();
                window.setWindowAnimations(R.style.bottomDialogStyle);
                window.setGravity(Gravity.BOTTOM);
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
                attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(attributes);
            }
        }
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 17898, new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }

        super.onActivityCreated(savedInstanceState);
        initExtras();
        initViewModel();
        initView();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 17895, new Class[]{Context.class}, void.class).isSupported) {
            return;
        }

        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 17896, new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }

        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.GlDialog);
        EventbusUtil.register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        PatchProxyResult ret = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 17897, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (ret.isSupported) {
            return (View) ret.result;
        }

        mBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_honor_medal_detail_layout, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17900, new Class[0], void.class).isSupported) {
            return;
        }

        super.onDestroy();
        mCompositeDisposable.dispose();
        EventbusUtil.unregister(this);
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 17902, new Class[]{DialogInterface.class}, void.class).isSupported) {
            return;
        }

        super.onDismiss(dialog);
        if (mCallBackFunction != null && mUserInfoEntity != null) {
            ResultShowMedalDetailPopup.User user = new ResultShowMedalDetailPopup.User(mUserInfoEntity.getMedal(), mUserInfoEntity.getSquareMedals());
            ResultShowMedalDetailPopup resultBean = new ResultShowMedalDetailPopup(user, mHonorList);
            mCallBackFunction.onCallBack(X5WebUtils.result2String(Result.SUCCESS(resultBean), ResultShowMedalDetailPopup.RESULT_TYPE_TOKEN));
        }
    }

    /**
     * A saturation of 0 turns the icon greyscale. A new filter is built on each call.
     */
    public ColorMatrixColorFilter getGreyIconFilter() {
        PatchProxyResult ret = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17912, new Class[0], ColorMatrixColorFilter.class);
        if (ret.isSupported) {
            return (ColorMatrixColorFilter) ret.result;
        }

        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0.f);
        ColorMatrixColorFilter grayColorFilter = new ColorMatrixColorFilter(cm);
        return grayColorFilter;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateCircleSignInBtnEvent event) {
        if (!PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 17911, new Class[]{UpdateCircleSignInBtnEvent.class}, void.class).isSupported) {
            dismissAllowingStateLoss();
        }
    }

    /**
     * Must be called before the dialog is dismissed for onDismiss to report a result.
     */
    public void setCallBackFunction(CallBackFunction callBackFunction) {
        mCallBackFunction = callBackFunction;
    }

    /**
     * Makes and shares an image of the card. It needs the user, the square config and the card
     * built by initShareView, and does nothing while a share is already running. It shows a
     * loading dialog, encodes the share link as a rounded QR bitmap, draws the card with the QR
     * into a file, then opens the share dialog with that file and link.
     */
    private void shareMadel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17920, new Class[0], void.class).isSupported) {
            return;
        }

        final AppConfigEntity appConfig = Sdks.serviceFeedSdk.squareCache().getSquare(mSquareId);
        if (!mIsDealing && mCurrentMedal != null && mUserInfoEntity != null && appConfig != null && shareImgBinding != null) {
            mIsDealing = true;
            DialogMaker.showLoadingDialog(mContext);
            // The link is assembled from constant pieces and the square id, with an extra piece
            // only in test builds.
            String absoluteUrl = Util.d("") + (Sdks.serviceBaseSdk.buildConfigHelper().isTest() ? Util.d("") : "") +
                    Util.d("") + mSquareId + Util.d("");

            Observable.just(absoluteUrl)
                    .map(url -> {
                        PatchProxyResult ret = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 17926, new Class[]{String.class}, Bitmap.class);
                        if (ret.isSupported) {
                            return (Bitmap) ret.result;
                        }

                        // The QR code is 100dp on each side, so at a density of 3 it is 300 by 300
                        // pixels.
                        Bitmap qrCode = Sdks.serviceQrcodeSdk.qrCodeEncoder().create(url, DisplayUtil.dip2px(mContext, 100), DisplayUtil.dip2px(mContext, 100));
                        return BitmapUtil.Companion.getRoundedBitmap(mContext, qrCode
                                , 0, Util.d(""));
                    })
                    .compose(Rx2Schedulers.observableIoToMain())
                    .map(qr -> {
                        PatchProxyResult ret = PatchProxy.proxy(new Object[]{qr}, this, changeQuickRedirect, false, 17925, new Class[]{Bitmap.class}, Boolean.class);
                        if (ret.isSupported) {
                            return (Boolean) ret.result;
                        }

                        // The QR is placed on the card before rendering, so the file includes it.
                        shareImgBinding.ivQrCode.setImageBitmap(qr);
                        Bitmap shareBitmap = convertViewToBitmap(shareImgBinding.getRoot());
                        File parentPath = new File(GodLikeTargetDirCreatorHelper.INSTANCE.getOpenShareDir(AppProfile.getContext()));
                        File file = Sdks.serviceMediaSdk.imagePicker().pictureUtil().createFile(parentPath, Util.d(""), Util.d(""));
                        mPath = file.getAbsolutePath();

                        // The boolean from the copy decides the subscriber's branch: false shows
                        // the save-failed toast.
                        return FileUtil.copyToFile(shareBitmap, file);
                    })
                    .compose(Rx2Schedulers.observableIoToMain())
                    .subscribe(flag -> {
                        if (!PatchProxy.proxy(new Object[]{appConfig, absoluteUrl, flag}, this, changeQuickRedirect, false, 17924, new Class[]{AppConfigEntity.class, String.class, Boolean.class}, void.class).isSupported) {
                            // The guard and the loading dialog are cleared before anything else,
                            // so a later share can run.
                            mIsDealing = false;
                            DialogMaker.dismissProgressDialog();
                            if (flag) {
                                String title = getString(R.string.square_unlock_medal_share_content, appConfig.name, mCurrentMedal.getName());
                                Sdks.serviceH5Sdk.shareWebImgDialogFragmentStartWithLink(
                                        getParentFragmentManager(), mPath, title,
                                        mSquareId, absoluteUrl, null, Util.d(""), "",
                                        absoluteUrl);


                            } else {
                                ToastUtil.showToast(mContext, R.string.save_fail);
                            }
                        }
                    }, throwable -> {
                        // An error anywhere in the chain ends here; it clears the guard and
                        // loading dialog and shows the save-failed toast.
                        if (!PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 17923, new Class[]{Throwable.class}, void.class).isSupported) {
                            DialogMaker.dismissProgressDialog();
                            mIsDealing = false;
                            throwable.printStackTrace();
                            ToastUtil.showToast(mContext, R.string.save_fail);
                        }
                    });
        }
    }

    /**
     * Renders a detached view: it measures the view at exactly the screen width with unlimited
     * height, lays it out at that size and draws it into a new bitmap. With a 1080 px screen the
     * bitmap is 1080 px wide and as tall as the content needs.
     */
    public Bitmap convertViewToBitmap(View view) {
        PatchProxyResult ret = PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 17921, new Class[]{View.class}, Bitmap.class);
        if (ret.isSupported) {
            return (Bitmap) ret.result;
        }


        int widthSpec = View.MeasureSpec.makeMeasureSpec(DisplayUtil.getWindowWidth(view.getContext()), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, heightSpec);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        // RGB_565 has no alpha channel, so the image is opaque and uses two bytes per pixel.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    /**
     * Inner, non-static adapter, so its clicks can read and set the dialog's mCurrentMedal, call
     * switchHonor and hasMedal, and use mContext.
     */
    public class MedalDetailAdapter extends RecyclerView.Adapter {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * The same list object as the dialog's mMedalViewDataEntityList, so wear flags changed in
         * wearMedal show up after notifyDataSetChanged.
         */
        private List<MedalViewDataEntity> medalViewDataEntityList;
        public static final int VIEW_TYPE_MEDAL = 0;
        public static final int VIEW_TYPE_MEDAL_DIVIDER = 1;
        /**
         * Id of the highlighted medal, compared with each row's medal id when binding.
         */
        private String mSelectedMedalId;


        public MedalDetailAdapter(List<MedalViewDataEntity> medalViewDataEntityList) {
            this.medalViewDataEntityList = medalViewDataEntityList;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            PatchProxyResult ret = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 17954, new Class[]{ViewGroup.class, int.class}, RecyclerView.ViewHolder.class);
            if (ret.isSupported) {
                return (RecyclerView.ViewHolder) ret.result;
            }

            switch (viewType) {
                case VIEW_TYPE_MEDAL:
                    return new MedalDetailMedalViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_honor_dialog_icon_layout, parent, false), (view, position) -> {
                        if (!PatchProxy.proxy(new Object[]{view, new Integer(position)}, this, changeQuickRedirect, false, 17957, new Class[]{View.class, int.class}, void.class).isSupported) {
                            // The click position indexes the reversed row list; it becomes the
                            // current medal, the header is redrawn, the change is logged and the
                            // highlight moves with a full rebind.
                            MedalViewDataEntity data = medalViewDataEntityList.get(position);
                            if (data != null && data.honorMedalInfo != null) {
                                mCurrentMedal = data.honorMedalInfo;
                                switchHonor(mCurrentMedal);
                                boolean isWear = mCurrentMedal.isWear();
                                MedalLogHelper.clkBadgeChange(mCurrentMedal, isWear);
                                mHonorAdapter.setSelectedMedalId(mCurrentMedal.getId());
                                mHonorAdapter.notifyDataSetChanged();
                            }
                        }
                    });

                case VIEW_TYPE_MEDAL_DIVIDER:
                    return new MedalDetailDividerViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_medal_divider_vh, parent, false));

            }
            return null;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 17955, new Class[]{RecyclerView.ViewHolder.class, int.class}, void.class).isSupported) {
                return;
            }

            if (CollectionUtil.isNoEmpty(medalViewDataEntityList)) {
                MedalViewDataEntity data = medalViewDataEntityList.get(position);
                if (data != null) {
                    if (holder instanceof MedalDetailMedalViewHolder) {
                        if (data.honorMedalInfo != null) {
                            ((MedalDetailMedalViewHolder) holder).setData(data.honorMedalInfo, position, hasMedal(data.honorMedalInfo), TextUtils.equals(data.honorMedalInfo.getId(), mSelectedMedalId), data.honorMedalInfo.isWear());
                        }
                    } else if (holder instanceof MedalDetailDividerViewHolder) {

                    }
                }
            }
        }


        @Override
        public int getItemCount() {
            PatchProxyResult ret = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17956, new Class[0], int.class);
            if (ret.isSupported) {
                return ((Integer) ret.result).intValue();
            }

            return medalViewDataEntityList.size();
        }

        @Override
        public int getItemViewType(int position) {
            PatchProxyResult ret = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 17953, new Class[]{int.class}, int.class);
            if (ret.isSupported) {
                return ((Integer) ret.result).intValue();
            }

            // Returns the type stored when initGameMedal built the rows, 0 for a medal and 1 for a
            // divider.
            return medalViewDataEntityList.get(position).type;
        }

        public void setSelectedMedalId(String selectedMedalId) {
            mSelectedMedalId = selectedMedalId;
        }

        public void setOnItemClickListener() {

        }
    }

}
