/*
 * Shows a full-screen, queued dialog after a circle sign-in. It displays the user's avatar, streak
 * count, ranking and experience change, plus one of three follow-up entrances chosen at runtime: a
 * video stream link, a make-up sign-in link or a sign-in reminder prompt. instance() packs the
 * arguments into a Bundle, and onActivityCreated reads them back, wires the clicks and fills the
 * views. It then starts checkEntranceType off the main thread, and its result switches the bottom
 * area on the main thread. Closing goes through clickClose, which may first show a reminder alert;
 * isNeedLogClose decides whether onDismiss records a plain close.
 */
package com.netease.gl.compfeed.circle.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.helper.GameCircleHelper;
import com.netease.gl.compfeed.circle.helper.SignInReminderUtils;
import com.netease.gl.compfeed.circle.log.CircleSignInLogHelper;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.exoplayer.videostream.VideoParamHelper;
import com.netease.gl.compfeed.immerseVideo.AwardTipsWrapper;
import com.netease.gl.compfeed.immerseVideo.ImmerseVideoTaskCache;
import com.netease.gl.compfeed.immerseVideo.helper.VideoWelfareEntranceHelper;
import com.netease.gl.compfeed.immerseVideo.incentiveTask.IncentiveTaskSwitchHelper;
import com.netease.gl.compfeed.immerseVideo.viewmodel.ImmerseTaskViewModel;
import com.netease.gl.compfeed.log.PushGuideDialogUtils;
import com.netease.gl.compfeed.utils.VideoParamLog;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.build.YXFDeviceInfo;
import com.netease.gl.glbase.dialog.CommonDialog;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.SpanUtils;
import com.netease.gl.glbase.util.TimeUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.glbase.util.string.StringUtil;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.base.BaseActivityManager;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.repo.imp.HomeRepo;
import com.netease.gl.service.sdk.dialogqueue.ui.QueueDialogFragment;
import com.netease.gl.serviceact.bean.act.immerse.ImmerseVideoAct;
import com.netease.gl.servicefeed.feed.bean.ReversalAbtestInfo;
import com.netease.gl.serviceact.repo.ActRepo;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicefeed.feed.bean.square.SquareSignInfo;
import com.netease.gl.serviceuser.repo.UInfoRepo;
import com.netease.permission.GLPermissionManager;
import com.netease.permission.PermissionConfig;
import com.netease.permission.SimpleResultCall;
import com.netease.permission.core.RxPermissions;
import com.netease.permission.util.GLPermissionUtils;
import com.netease.xcrash.Util;

public class CircleSignInDialog extends QueueDialogFragment {
    /**
     * Codes returned by the worker in checkEntranceType and switched on in its subscriber to pick
     * which bottom entrance is shown.
     */
    private static final int ENTRANCE_TYPE_VIDEO = 1;
    private static final int ENTRANCE_TYPE_REISSUE_SIGN = 2;
    private static final int ENTRANCE_TYPE_SIGN_REMIND = 3;
    private static final @ColorInt int FOREGROUND_COLOR = 0xffec4747;
    private static final @ColorInt int SIGN_REMIND_USER = 0xffffd678;
    public static final String EXTRA_SQUARE_ID = "extra_square_id";
    public static final String EXTRA_SIGN_INFO = "extra_sign_info";
    public static final String EXTRA_FOLLOWED = "extra_followed";
    public static final String EXTRA_REMIND = "extra_remind";
    public static final String EXTRA_LOCATION = "extra_location";
    public static final String EXTRA_PAGE_ID = "extra_page_id";

    public static final String LOCATION_SIGN_IN = "1";
    public static final String LOCATION_CIRCLE_LIST = "2";
    public static final String LOCATION_FOLLOW_DIALOG = "3";
    public static final String LOCATION_HONOR_MEDAL_DIALOG = "4";
    public static final String LOCATION_CHAT_ENTRY = "5";

    /**
     * Static, so it is shared by every instance: set true in onActivityCreated and reset in both
     * onDismiss and onDestroy, so it reads false once the dialog is gone whichever callback runs
     * first.
     */
    public static boolean sShow;

    private CircleCheckInLayout mCheckInLayout;
    private View mRootView;
    private ImageView mIvUser;
    private ImageView mIvFanIcon;
    private TextView mTvCheckInContent;
    private TextView mTvFollowedSquare;
    private TextView mTvExpContent;
    private TextView mBtnOpenRemind2;
    private TextView mTvNoAnyMore;
    private TextView mBtnOpenRemind;
    private View mBtnReissueSign;
    private TextView mTvReissueSign;
    private View mBtnVideoEntrance;
    private TextView mTvVideoEntranceTitle;
    private TextView mTvVideoEntranceTitleNoTask;
    private TextView mTvVideoEntranceTitleNoWelfare;
    private TextView mTvVideoEntranceReward;
    private View mBottomTipsLayout;

    private Context mContext;

    private SquareSignInfo mSignInfo;
    private boolean mFollowed;
    private boolean mRemind;
    private String mLocation;
    private String mPageId;
    /**
     * Computed once in bindData through isFirstShow, which also writes the shown marker; read
     * later by clickClose, showSignRemind and logClick, so those all see the value from the moment
     * this dialog was bound.
     */
    protected boolean mIsFirstShow;
    /**
     * Assigned only by instance(), not read from the arguments, so the show() overrides can test
     * it before the fragment is attached.
     */
    private String squareId;
    private DialogInterface.OnDismissListener onDismissListener;
    /**
     * True by default. Actions that dismiss with their own logging clear it (no-more-reminders,
     * opening the reminder, permission denial, missing arguments), so onDismiss skips
     * closeSignInSuccessDialog; clickClose sets it back to true before a plain dismiss.
     */
    private boolean isNeedLogClose = true;

    /**
     * Public no-argument constructor that the fragment framework needs to recreate the dialog; it
     * leaves the queue manager and tag unset.
     */
    public CircleSignInDialog() {

    }

    /**
     * Hands the manager and tag to QueueDialogFragment; being private, it is reached only through
     * instance().
     */
    private CircleSignInDialog(@Nullable FragmentManager fm, @Nullable String tag) {
        super(fm, tag);
    }

    @Override
    public void show(@NonNull FragmentManager manager, @Nullable String tag) {
        // Skips showing entirely when the helper reports sign-in and level as hidden for this
        // circle; getContext() is passed as-is, so it may be null before attachment.
        if (GameCircleHelper.isCircleSignAndLevelHidden(getContext(), squareId)) {
            return;
        }
        super.show(manager, tag);
    }

    @Override
    public int show(@NonNull FragmentTransaction transaction, @Nullable String tag) {
        // Same gate as the other show(); -1 is returned in place of a transaction id when nothing
        // is shown.
        if (GameCircleHelper.isCircleSignAndLevelHidden(getContext(), squareId)) {
            return -1;
        }
        return super.show(transaction, tag);
    }

    /**
     * 实例化对话框
     *
     * @param fm        FragmentManager
     * @param tag       tag
     * @param signInfo  签到信息
     * @param followed  是否已关注该圈子
     * @param remind    是否提醒签到
     * @param location  LOCATION_SIGN_IN        签到
     *                  LOCATION_CIRCLE_LIST    圈子列表
     *                  LOCATION_FOLLOW_DIALOG  关注弹窗
     *                  LOCATION_HONOR_MEDAL_DIALOG 勋章弹窗
     *                  LOCATION_CHAT_ENTRY     聊天入口
     * @return CircleSignInDialog
     */
    public static CircleSignInDialog instance(@Nullable FragmentManager fm, @Nullable String tag, SquareSignInfo signInfo,
                                              boolean remind, boolean followed, String squareId, String location, String pageId) {
        // The sign info is stored only when non-null, while the flags and strings always go in;
        // initExtras reads them back with its own defaults. squareId is also kept directly on the
        // instance for the show() gate.
        CircleSignInDialog dialog = new CircleSignInDialog(fm, tag);
        Bundle bundle = new Bundle();
        if (signInfo != null) {
            bundle.putParcelable(Util.d(""), signInfo);
        }
        bundle.putBoolean(Util.d(""), followed);
        bundle.putBoolean(Util.d(""), remind);
        bundle.putString(Util.d(""), squareId);
        bundle.putString(Util.d(""), location);
        bundle.putString(Util.d(""), pageId);
        dialog.setArguments(bundle);
        dialog.squareId = squareId;
        return dialog;
    }

    public static CircleSignInDialog instance(SquareSignInfo signInfo, boolean remind, boolean followed, String squareId,
                                              String location, String pageId) {
        // Convenience form with no manager or tag, leaving the queue fields of the base class
        // null.
        return instance(null, null, signInfo, remind, followed, squareId, location, pageId);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for inflation, permission requests and helper calls made after attachment.
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full-screen style; onStart later stretches the window to match the parent as well.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates through the attached context rather than the supplied inflater; the root is
        // kept so onActivityCreated can bind it.
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.dialog_circle_sign_in_layout, container, false);
        return mRootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: the extras must be read before bindData uses mSignInfo, and the views
        // must be found before bindData and checkEntranceType touch them.
        sShow = true;
        initExtras();
        initView(mRootView);
        bindData();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (null != dialog) {
            // Framework cancellation is turned off so that back presses and outside taps both go
            // through clickClose and its reminder logic.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.setOnKeyListener((dialog1, keyCode, event) -> {
                //后退键抬起时关闭, 所有按键事件都被消费
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    clickClose();
                }
                return true;
            });
            // A transparent, centered, match-parent window lets the layout's own root fill the
            // screen, so a tap on dialog_root behaves as an outside tap that closes the dialog.
            if (dialog.getWindow() != null) {
                Window window = dialog.getWindow();
                window.setWindowAnimations(R.style.scaleDialogStyle);
                window.setGravity(Gravity.CENTER);
                window.setBackgroundDrawableResource(R.color.transparent);

                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(lp);
            }
        }
    }

    @Override
    public void onDestroy() {
        sShow = false;
        super.onDestroy();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        sShow = false;
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            // The external listener receives getDialog() rather than the interface passed to this
            // callback.
            onDismissListener.onDismiss(getDialog());
        }
        // Skipped when an action already logged its own outcome and cleared the flag.
        if (isNeedLogClose) {
            CircleSignInLogHelper.closeSignInSuccessDialog();
        }
        // Runs on every dismissal, whatever the path, using the activity that is current at that
        // moment.
        PushGuideDialogUtils.INSTANCE.tryShowDialog(BaseActivityManager.getInstance().getCurrentActivity(), Util.d(""), Util.d(""));
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
        onDismissListener = dismissListener;
    }

    /**
     * Reads back what instance() stored. mFollowed defaults to true when the key is absent, so the
     * follow hint stays hidden. If there are no arguments, the dialog is dismissed without the
     * close log.
     */
    private void initExtras() {
        Bundle extras = getArguments();
        if (extras != null) {
            mSignInfo = extras.getParcelable(Util.d(""));
            mFollowed = extras.getBoolean(Util.d(""), true);
            mRemind = extras.getBoolean(Util.d(""));
            mLocation = extras.getString(Util.d(""));
            mPageId = extras.getString(Util.d(""));
        } else {
            isNeedLogClose = false;
            dismissAllowingStateLoss();
        }
    }

    private void initView(View rootView) {
        mIvUser = rootView.findViewById(R.id.iv_user_avatar);
        mIvFanIcon = rootView.findViewById(R.id.iv_circle_fan);

        mTvCheckInContent = rootView.findViewById(R.id.tv_check_in_content);
        mTvFollowedSquare = rootView.findViewById(R.id.tv_follow_square);
        mTvExpContent = rootView.findViewById(R.id.tv_exp_content);
        mBtnOpenRemind = rootView.findViewById(R.id.btn_open_remind);
        mBtnOpenRemind2 = rootView.findViewById(R.id.btn_open_remind_2);
        mTvNoAnyMore = rootView.findViewById(R.id.tv_not_any_more);
        mBtnReissueSign = rootView.findViewById(R.id.btn_reissue_sign);
        mTvReissueSign = rootView.findViewById(R.id.tv_reissue_sign);
        mBtnVideoEntrance = rootView.findViewById(R.id.rl_video_entrance);
        mCheckInLayout = rootView.findViewById(R.id.circle_check_in_layout);
        mTvVideoEntranceTitle = rootView.findViewById(R.id.tv_video_title);
        mTvVideoEntranceTitleNoTask = rootView.findViewById(R.id.tv_video_title_no_task);
        mTvVideoEntranceTitleNoWelfare = rootView.findViewById(R.id.tv_video_title_no_welfare);
        mTvVideoEntranceReward = rootView.findViewById(R.id.tv_video_reward);
        mBottomTipsLayout = rootView.findViewById(R.id.rl_bottom_tips);

        // The close icon and the full-screen root both route through clickClose, which may show a
        // reminder alert instead of closing straight away.
        rootView.findViewById(R.id.iv_close).setOnClickListener(v -> clickClose());
        rootView.findViewById(R.id.dialog_root).setOnClickListener(v -> clickClose());

        // No-more-reminders writes a home setting, logs the close of the reminder button, and
        // dismisses without the generic close log.
        mTvNoAnyMore.setOnClickListener(v -> {
            HomeRepo homeRepo = RepoHelper.getHomeRepo();
            if (homeRepo != null) {
                homeRepo.updateSetting(Util.d(""), Util.d(""));
            }
            CircleSignInLogHelper.closeRemindBtn();
            isNeedLogClose = false;
            dismissAllowingStateLoss();
        });

        // SpanUtils styles the span appended just before each setter: the middle part gets the
        // reminder color and font size 10, and the last part gets font size 10 only.
        SpanUtils spanUtils = new SpanUtils();
        spanUtils.append(Util.d(""))
                .append(Util.d(""))
                .setForegroundColor(SIGN_REMIND_USER)
                .setFontSize(10, true)
                .append(Util.d("")).setFontSize(10, true);
        mBtnOpenRemind.setText(spanUtils.create());

        // The main reminder button opens the reminder without a click log; the underlined second
        // button passes true so a click event is also recorded.
        mBtnOpenRemind.setOnClickListener(v -> clickOpenRemind(false));

        mBtnOpenRemind2.setOnClickListener(v -> clickOpenRemind(true));
        if (mBtnOpenRemind2.getPaint() != null) {
            mBtnOpenRemind2.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        }

        // The large make-up button and the underlined make-up link both open the sign-in H5 page
        // with false and then dismiss; only the link also records a click through logClick.
        mBtnReissueSign.setOnClickListener(v -> {
            CircleSignInLogHelper.clkSignInH5(squareId);
            GameCircleHelper.openCircleSignH5(mContext, squareId, false);
            dismissAllowingStateLoss();
        });

        if (mTvReissueSign.getPaint() != null) {
            mTvReissueSign.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        }
        mTvReissueSign.setOnClickListener(v -> {
            logClick(Util.d(""));
            CircleSignInLogHelper.clkSignInH5(squareId);
            GameCircleHelper.openCircleSignH5(mContext, squareId, false);
            dismissAllowingStateLoss();
        });

        // Tags the video parameter log with a situation when mLocation matches one of two values,
        // leaving it unset otherwise. The log is pushed to VideoParamHelper before navigating to
        // the circle's video stream.
        mBtnVideoEntrance.setOnClickListener(v -> {
            logClick(Util.d(""));
            VideoParamLog videoParamLog = new VideoParamLog();
            if (TextUtils.equals(mLocation, Util.d(""))) {
                videoParamLog.setSituation(Util.d(""));
            } else if (TextUtils.equals(mLocation, Util.d(""))) {
                videoParamLog.setSituation(Util.d(""));

            }
            videoParamLog.setFirstVideoEntrance(Util.d(""));
            videoParamLog.setDataSource(Util.d(""));
            VideoParamHelper.INSTANCE.pushVideoParam(videoParamLog);
            VideoWelfareEntranceHelper.INSTANCE.goToVideoStreamBySquareId(mContext, squareId,null,null);//观看视频
            dismissAllowingStateLoss();
        });
    }

    /**
     * The fifth-part follow text is forced visible with fixed text when the count is exactly 7;
     * otherwise it shows only when the circle is not followed.
     */
    private void bindData() {
        GLImageLoader.build(this).displayAvatar(RepoHelper.getAvatar()).into(mIvUser);
        if (mSignInfo.getCompleteCount() == 7) {
            mTvFollowedSquare.setVisibility(View.VISIBLE);
            mTvFollowedSquare.setText(Util.d(""));
        } else {
            mTvFollowedSquare.setVisibility(mFollowed ? View.GONE : View.VISIBLE);
        }
        SpanUtils spanUtils = new SpanUtils();
        String completeCount;
        // Counts above 9999 are replaced by a fixed string, so 12345 shows that string while 42
        // shows "42", drawn in FOREGROUND_COLOR between two fixed parts.
        if (mSignInfo.getCompleteCount() > 9999) {
            completeCount = Util.d("");
        } else {
            completeCount = String.valueOf(mSignInfo.getCompleteCount());
        }
        spanUtils.append(Util.d(""))
                .append(completeCount)
                .setForegroundColor(FOREGROUND_COLOR)
                .append(Util.d(""));

        mTvCheckInContent.setText(spanUtils.create());

        // The circle name comes from the feed cache and falls back to an empty name when the
        // circle is not cached; ranking and experience change are highlighted.
        AppConfigEntity square = Sdks.serviceFeedSdk.squareCache().getSquare(squareId);
        SpanUtils spanUtilsExp = new SpanUtils();
        spanUtilsExp.append(String.format(Util.d(""), square != null ? square.name : ""))
                .append(String.valueOf(mSignInfo.getRanking()))
                .setForegroundColor(FOREGROUND_COLOR)
                .append(Util.d(""))
                .append(Util.d("") + mSignInfo.getChangeExp())
                .setForegroundColor(FOREGROUND_COLOR);

        mTvExpContent.setText(spanUtilsExp.create());

        // Beyond 7 days the weekly strip is hidden and the fan icon is set directly. Otherwise
        // setCount gets the previous and current counts, so a count of 3 passes 2 and 3 along with
        // the icon.
        if (mSignInfo.getCompleteCount() > 7) {
            mCheckInLayout.setVisibility(View.GONE);
            mIvFanIcon.setImageResource(R.drawable.ic_gl_circle_fan);
        } else {
            mCheckInLayout.setCount(mSignInfo.getCompleteCount() - 1, mSignInfo.getCompleteCount(), mIvFanIcon);
        }
        // isFirstShow writes its marker, so it must run once per show. checkEntranceType is
        // asynchronous, so the exposure log below runs before the entrance views are switched and
        // reflects the layout's initial visibility.
        mIsFirstShow = isFirstShow();
        checkEntranceType();
        logSignInExposure(mIsFirstShow);
    }


    @SuppressLint("CheckResult")
    private void checkEntranceType() {
        // Precedence is video, then make-up (card enabled, not the first sign-in and fewer than 30
        // days), then reminder. For example, a count of 30 with the card enabled falls through to
        // the reminder. Any error in the checks maps to the make-up entrance, and the worker runs
        // through the IO-to-main transformer.
        Rx2Creator.createObservable(() -> {
            if (VideoWelfareEntranceHelper.INSTANCE.checkGoToVideoStreamBySquareId(squareId)) {//判断是否为视频入口
                return ENTRANCE_TYPE_VIDEO;
            } else if (GameCircleHelper.isShowReissueCard(mContext) && mSignInfo.isNotFirstTimeSignIn() && mSignInfo.getCompleteCount() < 30) {
                return ENTRANCE_TYPE_REISSUE_SIGN;
            } else {
                return ENTRANCE_TYPE_SIGN_REMIND;
            }
        })
                .onErrorReturn(throwable -> ENTRANCE_TYPE_REISSUE_SIGN)
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe(entranceType -> {
                    switch (entranceType) {
                        case ENTRANCE_TYPE_VIDEO:
                            showVideoEntrance();
                            break;
                        case ENTRANCE_TYPE_REISSUE_SIGN:
                            showReissueSign();
                            break;
                        case ENTRANCE_TYPE_SIGN_REMIND:
                            showSignRemind(mIsFirstShow);
                            break;
                    }
                }, Throwable::printStackTrace);
    }


    /**
     * Decides between a reminder alert and a plain close. When reminders apply and this is not the
     * first show, it reads the last prompt time and prompt count, with values that are missing or
     * cannot be parsed treated as 0. A positive emission means the alert should be shown.
     */
    @SuppressLint("CheckResult")
    private void clickClose() {
        Rx2Creator.createFlowable(() -> {
            int count = -1;
            if (mRemind && !mIsFirstShow) {//非首次展示
                UInfoRepo uInfoRepo = RepoHelper.getUserRepos().getUInfoRepo();
                String lastTimeValue = uInfoRepo.getSettingSync(Util.d(""));
                String timesValue = uInfoRepo.getSettingSync(Util.d(""));
                long lastTime = StringUtil.stringToLong(lastTimeValue, 0);
                int times = StringUtil.stringToInt(timesValue, 0);
                long now = System.currentTimeMillis();
                // Prompts at most 3 times and at most once per calendar day. For example, times 2
                // with the last prompt yesterday stores 3 and emits 2, so the alert shows; the
                // next day times is 3 and -1 closes directly.
                if (times < 3 && !TimeUtil.isSameDay(lastTime, now)) {
                    uInfoRepo.updateSetting(Util.d(""), String.valueOf(now));
                    uInfoRepo.updateSetting(Util.d(""), String.valueOf(times + 1));
                    count = times;
                }
            }
            return count;
        })
                .compose(Rx2Schedulers.flowableIoToMain())
                .subscribe(number -> {
                    if (number >= 0) {
                        showOpenRemindDialog();
                    } else {
                        isNeedLogClose = true;
                        dismissAllowingStateLoss();
                    }
                });
    }

    /**
     * The alert's negative button only closes the alert, while the positive one also opens the
     * reminder. This dialog is dismissed right after the alert shows, with isNeedLogClose still
     * set, so the close is logged while the alert remains.
     */
    private void showOpenRemindDialog(){
        CommonDialog dialog = new CommonDialog(mContext);
        dialog.buildAsAlerter(
                Util.d(""),
                Util.d(""),
                v -> {
                    dialog.dismiss();
                },
                Util.d(""),
                R.color.circle_sign_in_dialog_blue,
                v -> {
                    dialog.dismiss();
                    clickOpenRemind(false);
                }, false
        );
        dialog.show();
        dismissAllowingStateLoss();
    }

    /**
     * These three methods each leave exactly one video entrance title state visible. This one
     * shows the no-welfare title only.
     */
    private void signSucAndWatch(){
        mTvVideoEntranceTitle.setVisibility(View.GONE);
        mTvVideoEntranceReward.setVisibility(View.GONE);
        mTvVideoEntranceTitleNoTask.setVisibility(View.GONE);
        mTvVideoEntranceTitleNoWelfare.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the title and a reward line built by the wrapper, which takes the reward TextView as
     * an argument.
     */
    private void watchVideoAndGet(AwardTipsWrapper awardTipsWrapper){
        mTvVideoEntranceTitle.setVisibility(View.VISIBLE);
        mTvVideoEntranceReward.setVisibility(View.VISIBLE);
        mTvVideoEntranceTitleNoWelfare.setVisibility(View.GONE);
        mTvVideoEntranceTitleNoTask.setVisibility(View.GONE);
        SpannableString spannableString = awardTipsWrapper.toSignTipsSpannableString(mTvVideoEntranceReward);
        mTvVideoEntranceReward.setText(spannableString);
    }

    /**
     * Shows the no-task title only, hiding the reward line.
     */
    private void watchVideoForWelfare(){
        mTvVideoEntranceTitle.setVisibility(View.GONE);
        mTvVideoEntranceReward.setVisibility(View.GONE);
        mTvVideoEntranceTitleNoWelfare.setVisibility(View.GONE);
        mTvVideoEntranceTitleNoTask.setVisibility(View.VISIBLE);
    }

    /**
     * Hides all reminder and make-up buttons first, then adds back the make-up link or the second
     * reminder button. The entrance's bottom margin is 18dp when one of those sits below it and
     * 32dp otherwise.
     */
    @SuppressLint("CheckResult")
    private void showVideoEntrance(){
        mBtnOpenRemind.setVisibility(View.GONE);
        mTvNoAnyMore.setVisibility(View.GONE);
        mBtnReissueSign.setVisibility(View.GONE);
        mBtnOpenRemind2.setVisibility(View.GONE);

        float dps = 32;
        if (GameCircleHelper.isShowReissueCard(mContext) && mSignInfo.isNotFirstTimeSignIn() && mSignInfo.getCompleteCount() < 30) {
            mTvReissueSign.setVisibility(View.VISIBLE);
            dps = 18;
        }else if (!mRemind) {
            mBottomTipsLayout.setVisibility(View.GONE);
            ViewGroup.LayoutParams layoutParams = mBottomTipsLayout.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin = 0;
                layoutParams.height = 0;
                mBottomTipsLayout.setLayoutParams(layoutParams);
            }
        }else{
            mBtnOpenRemind2.setVisibility(View.VISIBLE);
            dps = 18;
        }

        ViewGroup.LayoutParams params = mBtnVideoEntrance.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).bottomMargin = DisplayUtil.dip2px(mContext, dps);
            mBtnVideoEntrance.setLayoutParams(params);
        }

        mBtnVideoEntrance.setVisibility(View.VISIBLE);

        // Starts loading the cached task into the fragment's view model only when an activity is
        // cached for this circle; firstAwardTips is read from the same model later.
        ImmerseTaskViewModel model = ViewModelProviders.of(this).get(ImmerseTaskViewModel.class);
        ImmerseVideoAct immerseVideoAct = ImmerseVideoTaskCache.getImmerseVideoTaskCache().get(squareId);
        if (immerseVideoAct != null) {
            model.loadTaskCache(squareId,immerseVideoAct.getActId());
        }

        //请求福利是否在abtest的双盲中
        Rx2Creator.createObservable(this::isWelfareAbtest)
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe(isWelfare -> {
                    // Outside the welfare test, or for new incentive tasks, the no-welfare title
                    // is shown. Otherwise the reward line appears when a cached activity has award
                    // tips, and the no-task title when the activity has none. With no cached
                    // activity, or on any error, the fallback is the no-welfare title.
                    if (!isWelfare){
                        signSucAndWatch();
                    }else if (IncentiveTaskSwitchHelper.INSTANCE.getIsNewTask(squareId)){
                        signSucAndWatch();
                    }else{
                        AwardTipsWrapper awardTipsWrapper =  model.firstAwardTips();
                        if (immerseVideoAct != null){
                            if (awardTipsWrapper!= null){
                                watchVideoAndGet(awardTipsWrapper);
                            }else{
                                watchVideoForWelfare();
                            }
                        }else{
                            signSucAndWatch();
                        }
                    }
                }, throwable -> signSucAndWatch());
    }

    @WorkerThread
    private boolean isWelfareAbtest() {
        ActRepo actRepo = RepoHelper.getActRepo();
        if (actRepo != null) {
            ReversalAbtestInfo abtestInfo = actRepo.getWelfareReversalState(RepoHelper.getUid(), YXFDeviceInfo.getDeviceId()).blockingFirst(null);
            return abtestInfo == null || abtestInfo.isShow();
        }
        return false;
    }


    /**
     * Logs the open event with the count and ranking when sign info exists. When both permissions
     * are held and the reminder util's cursor check passes, it opens directly; otherwise it
     * requests the permissions. If injection returns null, nothing further happens.
     */
    private void clickOpenRemind(boolean isLog) {
        if (mSignInfo != null) {
            CircleSignInLogHelper.openSignInRemind(squareId, mLocation, mSignInfo.getCompleteCount(), mSignInfo.getRanking());
        }
        if (isLog) {
            logClick(Util.d(""));
        }
        String[] permissionArray = new String[]{
                Util.d(""),
                Util.d(""),
        };
        if (GLPermissionUtils.check(mContext, permissionArray) && SignInReminderUtils.isNoCursor(mContext)) {
            openSignInRemind();
        } else {
            RxPermissions rxPermissions = GLPermissionManager.get().inject(mContext);
            if (null != rxPermissions) {
                rxPermissions.request(new SimpleResultCall() {

                           @Override
                           public void granted() {
                               openSignInRemind();
                               CircleSignInLogHelper.applyRemindPermission(true);
                           }

                           @Override
                           public void denied(boolean hadAsked) {
                               // A toast is shown only when the user had already been asked. The
                               // dialog stays open after a denial, but its later close is not
                               // logged as a plain close.
                               if (hadAsked) {
                                   ToastUtil.showToast(mContext, Util.d(""));
                               }
                               CircleSignInLogHelper.applyRemindPermission(false);
                               isNeedLogClose = false;
                           }
                       }, new PermissionConfig.Builder()
                                .addPermission(permissionArray)
                                .setExplanation(AppProfile.getContext().getString(R.string.base_permission_calendar_single_introduce1))
                                .build()
                );
            }
        }


    }

    /**
     * Writes the reminder settings only for a logged-in user with a home repository: a state
     * value, the start time and an end time 7 days later, since 604800000 ms is 7 × 24 × 3600 ×
     * 1000.
     */
    private void openSignInRemind() {
        HomeRepo homeRepo = RepoHelper.getHomeRepo();
        if (RepoHelper.isLogined() && homeRepo != null) {
            homeRepo.updateSetting(Util.d(""), Util.d(""));
            long nowMillisecond = TimeUtil.getNow_millisecond();
            homeRepo.updateSetting(Util.d(""), String.valueOf(nowMillisecond));
            // 7天后
            homeRepo.updateSetting(Util.d(""), String.valueOf(nowMillisecond + 604800000L));
            // Calendar work runs on the disk executor. Existing events are deleted, then 7 events
            // are inserted starting now; if the insert fails, two settings are reset to one value
            // and a failure toast is shown instead of the success toast.
            homeRepo.getExecutor().diskIO().execute(() -> {
                String uid = RepoHelper.getUid();
                SignInReminderUtils.deleteSignInAllEvent(ContextProvider.getGlobalContext(), Util.d(""));
                boolean insert = SignInReminderUtils.bulkInsertSignInEvent(ContextProvider.getGlobalContext(), uid, nowMillisecond, 7,
                        Util.d(""),
                        Util.d(""));
                if (!insert) {
                    String resetValue = Util.d("");
                    homeRepo.updateSetting(Util.d(""), resetValue);
                    homeRepo.updateSetting(Util.d(""), resetValue);
                    ToastUtil.showToast(ContextProvider.getGlobalContext(), Util.d(""));

                } else {
                    ToastUtil.showToast(ContextProvider.getGlobalContext(), Util.d(""));
                }
            });
        }

        // Runs whether or not the reminder was written: close logging is suppressed, exposure is
        // logged with false, and the dialog is dismissed.
        isNeedLogClose = false;
        logSignInExposure(false);
        dismissAllowingStateLoss();
    }

    /**
     * The exposure label is chosen by current visibility: the video entrance first, then either
     * reminder button, then a default label. Missing sign info reports 0 for count and ranking.
     */
    private void logSignInExposure(boolean isRegisterOnShow) {
        String location;
        if (mBtnVideoEntrance.getVisibility() == View.VISIBLE){
            location = Util.d("");
        }else if (mBtnOpenRemind.getVisibility() == View.VISIBLE || mBtnOpenRemind2.getVisibility() == View.VISIBLE){
            location = Util.d("");
        }else{
            location = Util.d("");
        }

        int completeCount = mSignInfo != null ? mSignInfo.getCompleteCount() : 0;
        int ranking = mSignInfo != null ? mSignInfo.getRanking() : 0;
        boolean isShowRemind = mBtnOpenRemind.getVisibility() == View.VISIBLE;
        boolean isShowCancel = mTvNoAnyMore.getVisibility() == View.VISIBLE;

        CircleSignInLogHelper.showSignInDialog(mPageId, squareId, mLocation, completeCount, ranking, isRegisterOnShow, isShowRemind, isShowCancel,location);
    }

    /**
     * Sends the same visibility flags as the exposure log, plus mIsFirstShow and the given button
     * label.
     */
    private void logClick(String button) {
        int completeCount = mSignInfo != null ? mSignInfo.getCompleteCount() : 0;
        int ranking = mSignInfo != null ? mSignInfo.getRanking() : 0;
        boolean isShowRemind = mBtnOpenRemind.getVisibility() == View.VISIBLE;
        boolean isShowCancel = mTvNoAnyMore.getVisibility() == View.VISIBLE;
        CircleSignInLogHelper.clkRegisterResult(mPageId, squareId, mLocation, completeCount, ranking, mIsFirstShow, isShowRemind, isShowCancel, button);
    }

    /**
     * A missing home repository counts as first show and writes nothing. Otherwise the stored
     * value is compared with the marker, and on a mismatch the marker is written, so only the
     * first call across shows returns true.
     */
    private boolean isFirstShow() {
        HomeRepo homeRepo = RepoHelper.getHomeRepo();
        if (homeRepo == null) {
            return true;
        } else {
            String savedValue = RepoHelper.getHomeRepo().querySettingBlock(Util.d(""));
            String markValue = Util.d("");
            boolean isFirst = true;
            if (TextUtils.equals(savedValue, markValue)) {//已经显示过了
                isFirst = false;
            } else {
                RepoHelper.getHomeRepo().updateSetting(Util.d(""), markValue);
            }
            return isFirst;
        }
    }

    private void showReissueSign() {//显示补签入口
        // INVISIBLE rather than GONE keeps the reminder row's space, so the make-up button does
        // not shift the layout.
        mBtnOpenRemind.setVisibility(View.INVISIBLE);
        mTvNoAnyMore.setVisibility(View.INVISIBLE);//不再提醒按钮

        mBtnReissueSign.setVisibility(View.VISIBLE);
    }

    private void showSignRemind(boolean isFirstShow) {//显示签到提醒
        // The no-more-reminders button appears only from the second show on; the reminder button
        // is visible whenever mRemind is set.
        if (mRemind) {
            if (isFirstShow) {
                mTvNoAnyMore.setVisibility(View.INVISIBLE);//不再提醒按钮
            } else {
                mTvNoAnyMore.setVisibility(View.VISIBLE);//不再提醒按钮
            }
            mBtnOpenRemind.setVisibility(View.VISIBLE);
        } else {
            // Without reminders, the bottom tips and the video entrance area are removed from the
            // layout.
            mBottomTipsLayout.setVisibility(View.GONE);
            mBtnVideoEntrance.setVisibility(View.GONE);
        }
    }


}
