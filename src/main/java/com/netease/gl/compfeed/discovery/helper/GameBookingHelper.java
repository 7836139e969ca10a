/*
 * Runs the flow for booking a game from a click: it checks login, then either books right away or
 * first asks the user for a phone verification code. When a booking succeeds it records the
 * booking locally, adds the square to the user's interests, requests auto-download and shows a
 * success popup; failures go to toasts and an error callback. Server calls go through LiveData
 * from mGameCircleViewModel or Rx streams from RepoHelper repositories, and their results come
 * back on the main thread. The code-resend count-down is shared through static fields of
 * VerificationCountDownTimer, so a reopened dialog carries on with the time left. Each method
 * first offers its arguments to PatchProxy with changeQuickRedirect and returns early when the
 * redirect handles the call.
 */
package com.netease.gl.compfeed.discovery.helper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.viewmodel.GameCircleViewModel;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.discovery.dialog.GameBookingSuccessDialog;
import com.netease.gl.compfeed.widget.VerificationCountDownTimer;
import com.netease.gl.glbase.dialog.CommDialogWithCloseBtn;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.util.ViewUtil;
import com.netease.gl.glbase.util.Utils;
import com.netease.gl.glbase.util.network.NetworkUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.glbase.util.string.PhoneNumberUtil;
import com.netease.gl.service.base.base.BaseActivityManager;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.util.GlSharePreferencesUtil;
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder;
import com.netease.gl.serviceaccount.model.AuthType;
import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.gl.servicegamecenter.book.BookErrorCallBack;
import com.netease.gl.servicegamecenter.book.BookSuccessCallBack;
import com.netease.gl.servicegamecenter.entity.GameBookingResultEntity;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.serviceoauth.model.WeChatUserInfo;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * One instance serves one booking target: the constructor captures the context, ids and view
 * model, and the setters configure callbacks, popup behaviour and logging ids before
 * clickBookingGame runs.
 */
public class GameBookingHelper {

    /**
     * Static hook that every method passes to PatchProxy.proxy along with its arguments and an
     * integer id; when the returned result isSupported, the method returns that result (or
     * nothing) and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Preferred booking id; getActionId falls back to mGameBookingResult's act id only when this
     * is empty.
     */
    private final String actionId;
    private final Context mContext;
    /**
     * Taken from the constructor context; only goBindPhone reads it, while other methods call
     * getResources again.
     */
    private Resources mResources;
    private final GameCircleViewModel mGameCircleViewModel;
    /**
     * Replaced on every setCountDownTimer call, so it always holds the most recently built timer;
     * callers start it separately.
     */
    private VerificationCountDownTimer mVerificationCountDownTimer;
    /**
     * Held weakly so the helper does not keep the listener alive; if the listener has been
     * collected, the success notification is silently skipped.
     */
    private WeakReference<BookSuccessCallBack> mBookSuccessCallBackWeakReference;
    private BookErrorCallBack mBookErrorCallBack;
    /**
     * When false, a successful booking still notifies the callback and requests auto-download, but
     * no success popup is shown.
     */
    private boolean mShowResultDialog = true;
    /**
     * May be null; when non-null it decides whether phone verification is needed and supplies the
     * fallback act id.
     */
    private final GameBookingResultEntity mGameBookingResult;
    private String mSquareId;
    private boolean mFromSquare = false;
    private String mPageId;
    /**
     * Length of one code-resend count-down: 59 * 1000 = 59000 ms.
     */
    private static final long COUNT_DOWN_CODE_TIME = 59 * 1000;

    /**
     * mContext must be non-null because getResources is called on it at once; mGameBookingResult
     * and mSquareId may be null.
     */
    public GameBookingHelper(Context mContext, String actionId, GameBookingResultEntity mGameBookingResult, GameCircleViewModel mGameCircleViewModel, String mSquareId) {
        this.actionId = actionId;
        this.mContext = mContext;
        this.mGameCircleViewModel = mGameCircleViewModel;
        this.mGameBookingResult = mGameBookingResult;
        this.mResources = mContext.getResources();
        this.mSquareId = mSquareId;
    }

    /**
     * Entry point for the booking button; context is used for the login screen, toasts and the
     * verification dialog.
     */
    public void clickBookingGame(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 32507, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // Repeated taps within the fast-click window are dropped, so only one booking request
        // starts per tap burst.
        if (Utils.isFastClick()) return;
        // Without an auth repository nothing happens at all, not even the login prompt.
        if (RepoHelper.getAuthRepo() == null) return;
        if (RepoHelper.getAuthRepo().isLogined()) {
            // A null booking entity counts as "no phone check required", so the game is booked
            // directly.
            if (mGameBookingResult == null || !mGameBookingResult.isPhoneVerify()) {
                bookGame();
            } else {
                // Asks for the phone number bound to the account; the verification dialog is only
                // shown after this succeeds.
                mGameCircleViewModel.getUrsPhone().observeForever(ursPhoneResult -> {
                    if (PatchProxy.proxy(new Object[]{context, ursPhoneResult}, this, changeQuickRedirect, false, 32537, new Class[]{Context.class, GLResult.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // A null result is treated as a transport problem: the toast depends on
                    // whether the network is reachable at all.
                    if (ursPhoneResult != null) {
                        if (ursPhoneResult.getResult().isSuccess()) {
                            // The second argument is true when the account name is itself a mobile
                            // number, which picks the dialog wording in showInputDialog.
                            showInputDialog(context, PhoneNumberUtil.isMobile(RepoHelper.getAuthRepo().getLoggedInEntity().getAccount()), ursPhoneResult);
                        } else {
                            if (ursPhoneResult.getResult().getCode() == 808) {//异常代码808，引导用户进入“账号中心->安全中心”手机绑定页面，进行手机绑定。（添加引导提示和跳转按钮）
                                // Only URS-type accounts are led to the bind-phone dialog; other
                                // account types get no feedback for code 808.
                                if (RepoHelper.getAuthRepo().getLoggedInEntity().getAuthType() == AuthType.URS.getRaw()) {
                                    goBindPhone();
                                }
                            } else {
                                ToastUtil.showToast(context, ursPhoneResult.getResult().getMessage());
                            }
                        }
                    } else {//网络异常
                        if (!NetworkUtil.isNetAvailable(mContext)) {
                            ToastUtil.showToast(mContext, mContext.getResources().getString(R.string.network_fail_retry));
                        } else {
                            ToastUtil.showToast(mContext, mContext.getResources().getString(R.string.load_system_busy_retry));
                        }
                    }
                });
            }
        } else {
            // Not logged in: the login screen opens, and this code does not resume the booking
            // after login.
            Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(context));
        }
    }

    /**
     * Books without a verification code and reacts to the server result observed on the returned
     * LiveData.
     */
    private void bookGame() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32508, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Captured once so the observer saves the booking under the same id that was sent.
        String id = getActionId();
        // The empty second argument means no verification code accompanies this request.
        mGameCircleViewModel.getGameBooingResult(id, "").observeForever((GLResult<GameBookingResultEntity> registerGLResult) -> {
            if (PatchProxy.proxy(new Object[]{id, registerGLResult}, this, changeQuickRedirect, false, 32536, new Class[]{String.class, GLResult.class}, Void.TYPE).isSupported) {
                return;
            }
            // showErrorTips has already toasted; true covers both a null result and any
            // non-success result.
            if (showErrorTips(registerGLResult)) {
                // A failure still counts as "already booked" when the code is 946 or the message
                // equals the localized already-booked text. Example: code 946 gives result true,
                // so the id is cached as booked and the error callback gets (true, generic failure
                // text).
                boolean result = registerGLResult != null && (registerGLResult.getResult().getCode() == 946 || TextUtils.equals(registerGLResult.getResult().getMessage(), ContextProvider.getGlobalContext().getString(R.string.main_game_booking_helper_the_game_has_been_booked_)));
                if (result) {
                    GameBookingCacheHelper.saveBook(mContext, id);
                }
                if (mBookErrorCallBack != null) {
                    mBookErrorCallBack.bookErrorResult(result, ContextProvider.getGlobalContext().getString(R.string.main_game_booking_helper_appointment_failure));
                }
                return;
            }
            if (!registerGLResult.getResult().isSuccess()) {
                boolean result = registerGLResult.getResult().getCode() == 946 || TextUtils.equals(registerGLResult.getResult().getMessage(), ContextProvider.getGlobalContext().getString(R.string.main_game_booking_helper_the_game_has_been_booked_));
                if (result) {
                    GameBookingCacheHelper.saveBook(mContext, id);
                }
                if (mBookErrorCallBack != null) {
                    mBookErrorCallBack.bookErrorResult(result, registerGLResult.getResult().getMessage());
                }
                return;
            }
            // Success path: cache the booking, follow the square when one is known, then run the
            // success steps (auto-download, callback, popup).
            GameBookingCacheHelper.saveBook(mContext, id);
            if (!TextUtils.isEmpty(mSquareId)) {
                GameCycleMyConcentManager.getInstance(ContextProvider.getGlobalContext()).addInterest(mSquareId);
            }
            showBookSuccessDialog(registerGLResult);
        });
    }

    /**
     * Opens the account safety center web page, with an address from Util.d and a localized title;
     * used when the user must bind or change a phone.
     */
    public void clickToAccountSafety() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32517, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Sdks.serviceAccountSdk.ui().launchURSWebActivity(mContext, Util.d(""), ContextProvider.getGlobalContext().getString(R.string.main_game_booking_helper_safety_center));
    }

    /**
     * Resolution order: the actionId field when non-empty, else the entity's act id when
     * non-empty, else null. Example: actionId "" and entity act id "42" gives "42".
     */
    @Nullable
    public String getActionId() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32505, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (!TextUtils.isEmpty(actionId)) return actionId;
        if (mGameBookingResult == null || TextUtils.isEmpty(mGameBookingResult.getActId())) return null;
        return mGameBookingResult.getActId();
    }

    /**
     * Returns true, after showing one toast, for a null result or a non-success result; returns
     * false only for a non-null successful result, so callers may read getResult() safely
     * afterwards.
     */
    private boolean showErrorTips(@Nullable GLResult<?> result) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 32515, new Class[]{GLResult.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (result != null && !result.getResult().isSuccess()) {
            // Network failures get the generic retry text instead of the server message, which
            // would be less useful to the user.
            if (result.isNerWorkFail()) {
                ToastUtil.showToast(mContext, mContext.getResources().getString(R.string.network_fail_retry));
            } else {
                ToastUtil.showToast(mContext, result.getResult().getMessage());
            }
            return true;
        }
        // With no result object, connectivity picks the text: offline shows the network retry
        // text, online shows the system-busy text.
        if (result == null) {
            if (!NetworkUtil.isNetAvailable(mContext)) {
                ToastUtil.showToast(mContext, mContext.getResources().getString(R.string.network_fail_retry));
            } else {
                ToastUtil.showToast(mContext, mContext.getResources().getString(R.string.load_system_busy_retry));
            }
            return true;
        }
        return false;
    }

    /**
     * Runs the success steps in order: auto-download request, success callback with the booking
     * entity, then the popup if enabled.
     */
    @SuppressLint("CheckResult")
    private void showBookSuccessDialog(GLResult<GameBookingResultEntity> registerGLResult) {
        if (PatchProxy.proxy(new Object[]{registerGLResult}, this, changeQuickRedirect, false, 32509, new Class[]{GLResult.class}, Void.TYPE).isSupported) {
            return;
        }
        addAutoDownload();
        if (mBookSuccessCallBackWeakReference != null && mBookSuccessCallBackWeakReference.get() != null) {
            mBookSuccessCallBackWeakReference.get().bookSuccessResult(registerGLResult.getSpecific());
        }

        if (mShowResultDialog) {
            // The popup uses the square id returned by the server, not mSquareId;
            // showAppointSuccessPopup shows nothing when it is empty.
            String id = registerGLResult.getSpecific().getSquareId();
            GameBookingHelper.showAppointSuccessPopup(mContext, id, mFromSquare, mPageId);
        }
    }

    /**
     * Fire-and-forget request to enable auto-download for mSquareId; the subscription ignores the
     * emitted result.
     */
    @SuppressLint("CheckResult")
    private void addAutoDownload() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32512, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (RepoHelper.getGameCenterRepo() == null) return;
        RepoHelper.getGameCenterRepo().addGameAutoDownload(mSquareId)
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe();
    }

    /**
     * Builds and shows the verification-code dialog: a single confirm button, a change-phone link,
     * a code input with a "get code" view, and an HTML message naming the bound phone.
     */
    private void showInputDialog(Context context, boolean isMobile, @Nullable GLResult<?> phoneResult) {//true 表示是手机号
        if (PatchProxy.proxy(new Object[]{context, new Byte(isMobile ? (byte) 1 : (byte) 0), phoneResult}, this, changeQuickRedirect, false, 32510, new Class[]{Context.class, Boolean.TYPE, GLResult.class}, Void.TYPE).isSupported) {
            return;
        }
        Resources resources = context.getResources();
        CommDialogWithCloseBtn commDialogWithCloseBtn = new CommDialogWithCloseBtn(context);
        commDialogWithCloseBtn.setTitle(resources.getString(R.string.check_phone_title));
        commDialogWithCloseBtn.setNegativeBtnVisibility(View.GONE);
        commDialogWithCloseBtn.setmDividerMiddleBtnVisibility(View.GONE);
        commDialogWithCloseBtn.setPositiveBtnText(resources.getString(R.string.sure));
        commDialogWithCloseBtn.setmChangePhoneTvVisibility(View.VISIBLE);
        commDialogWithCloseBtn.setInputRlVisibility(View.VISIBLE);

        // The message is HTML: the phone number sits between the endTab and startTab strings, and
        // the whole text is parsed by Html.fromHtml below.
        StringBuilder stringBuilder = new StringBuilder();
        String startTab = Util.d("");
        String endTab = Util.d("");
        // A mobile-number account sees only the bound phone, rewritten by replaceAll first; any
        // other account sees its account name plus the phone as returned.
        if (isMobile) {
            stringBuilder.append(ContextProvider.getGlobalContext().getString(R.string.main_game_booking_helper_please_bind_cell_phone_number)).append(endTab).append(phoneResult.getSpecific().toString().replaceAll(Util.d(""), Util.d(""))).append(startTab).append(ContextProvider.getGlobalContext().getString(R.string.main_game_booking_helper_verification_));

        } else {
            stringBuilder.append(ContextProvider.getGlobalContext().getString(R.string.main_game_booking_helper_please_check_account_number_)).append(RepoHelper.getAuthRepo().getLoggedInEntity().getAccount()).append(ContextProvider.getGlobalContext().getString(R.string.main_game_booking_helper_binding_mobile_phone_number_of______________)).append(endTab).append(phoneResult.getSpecific()).append(startTab).append(ContextProvider.getGlobalContext().getString(R.string.main_game_booking_helper_verification_));
        }
        commDialogWithCloseBtn.setContent(Html.fromHtml(stringBuilder.toString()));
        // Changing the phone closes this dialog and sends the user to the safety center page.
        commDialogWithCloseBtn.setmChangePhoneTvClickListener(v -> {
            ViewClickTracker.trackClick(v);
            if (PatchProxy.proxy(new Object[]{commDialogWithCloseBtn, v}, this, changeQuickRedirect, false, 32535, new Class[]{CommDialogWithCloseBtn.class, View.class}, Void.TYPE).isSupported) {
                return;
            }
            commDialogWithCloseBtn.dismiss();
            clickToAccountSafety();
        });

        // The close button only dismisses; a running count-down keeps going and is resumed the
        // next time the dialog opens.
        commDialogWithCloseBtn.setCloseBtnOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            if (PatchProxy.proxy(new Object[]{commDialogWithCloseBtn, v}, null, changeQuickRedirect, true, 32534, new Class[]{CommDialogWithCloseBtn.class, View.class}, Void.TYPE).isSupported) {
                return;
            }
            commDialogWithCloseBtn.dismiss();
        });

        // Confirm checks the input and books with the entered code; the dialog stays open until a
        // success arrives.
        commDialogWithCloseBtn.setPositiveBtnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            if (PatchProxy.proxy(new Object[]{commDialogWithCloseBtn, resources, v}, this, changeQuickRedirect, false, 32532, new Class[]{CommDialogWithCloseBtn.class, Resources.class, View.class}, Void.TYPE).isSupported) {
                return;
            }
            // The empty check uses the untrimmed text, so input made only of spaces passes it and
            // is then sent as an empty code after trim.
            if (TextUtils.isEmpty(commDialogWithCloseBtn.getInputEt().getText().toString())) {
                commDialogWithCloseBtn.setErrorTipsVisibility(View.VISIBLE);
                commDialogWithCloseBtn.getmErrorTipsTv().setText(resources.getString(R.string.verify_code_empty));
            } else {
                commDialogWithCloseBtn.setErrorTipsVisibility(View.INVISIBLE);
                mGameCircleViewModel.getGameBooingResult(getActionId(), commDialogWithCloseBtn.getInputEt().getText().toString().trim()).observeForever((GLResult<GameBookingResultEntity> bookingCardResult) -> {
                    if (PatchProxy.proxy(new Object[]{commDialogWithCloseBtn, bookingCardResult}, this, changeQuickRedirect, false, 32533, new Class[]{CommDialogWithCloseBtn.class, GLResult.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Same already-booked detection as in bookGame; the dialog stays open so the
                    // user can try again.
                    if (showErrorTips(bookingCardResult)) {
                        boolean result = bookingCardResult != null && (bookingCardResult.getResult().getCode() == 946 || TextUtils.equals(bookingCardResult.getResult().getMessage(), ContextProvider.getGlobalContext().getString(R.string.main_game_booking_helper_the_game_has_been_booked_)));
                        if (result) {
                            GameBookingCacheHelper.saveBook(mContext, actionId);
                        }
                        if (mBookErrorCallBack != null) {
                            mBookErrorCallBack.bookErrorResult(result, ContextProvider.getGlobalContext().getString(R.string.main_game_booking_helper_appointment_failure));
                        }
                        return;
                    }
                    // On success the dialog closes before the success steps, and clearing the
                    // static running flag makes the next verification dialog start without a stale
                    // count-down.
                    if (bookingCardResult.getResult().isSuccess()) {
                        commDialogWithCloseBtn.dismiss();
                        GameBookingCacheHelper.saveBook(mContext, actionId);
                        if (!TextUtils.isEmpty(mSquareId)) {
                            GameCycleMyConcentManager.getInstance(ContextProvider.getGlobalContext()).addInterest(mSquareId);
                        }
                        VerificationCountDownTimer.isCountDownRunning = false;
                        showBookSuccessDialog(bookingCardResult);
                    } else {
                        boolean result = bookingCardResult.getResult().getCode() == 946 || TextUtils.equals(bookingCardResult.getResult().getMessage(), ContextProvider.getGlobalContext().getString(R.string.main_game_booking_helper_the_game_has_been_booked_));
                        if (result) {
                            GameBookingCacheHelper.saveBook(mContext, actionId);
                        }
                        if (mBookErrorCallBack != null) {
                            mBookErrorCallBack.bookErrorResult(result, bookingCardResult.getResult().getMessage());
                        }
                        ViewUtil.setVisibility(commDialogWithCloseBtn.getmErrorTipsTv(), View.VISIBLE);
                        commDialogWithCloseBtn.getmErrorTipsTv().setText(bookingCardResult.getResult().getMessage());
                    }
                });
            }
        });

        // The "get code" view requests a fresh verification code, and the count-down starts only
        // after the server confirms it was sent.
        commDialogWithCloseBtn.setInputRightTvOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            if (!PatchProxy.proxy(new Object[]{context, commDialogWithCloseBtn, v}, this, changeQuickRedirect, false, 32530, new Class[]{Context.class, CommDialogWithCloseBtn.class, View.class}, Void.TYPE).isSupported) {
                mGameCircleViewModel.getVerifyCode().observeForever(voidGLResult -> {
                    if (PatchProxy.proxy(new Object[]{context, commDialogWithCloseBtn, voidGLResult}, this, changeQuickRedirect, false, 32531, new Class[]{Context.class, CommDialogWithCloseBtn.class, GLResult.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Null or failed results were already toasted by showErrorTips, so there is
                    // nothing more to do here.
                    if (showErrorTips(voidGLResult)) {
                        return;
                    }
                    if (!voidGLResult.getResult().isSuccess()) {
                        ToastUtil.showToast(context, ContextProvider.getGlobalContext().getString(R.string.main_game_booking_helper_failed_to_get_authentication_code__please_try_again_later_));
                        return;
                    }
                    ToastUtil.showToast(context, ContextProvider.getGlobalContext().getString(R.string.main_game_booking_helper_verification_code_has_been_sent__please_check_it_carefully_));
                    initCountDownTimer(commDialogWithCloseBtn);
                });
            }
        });
        // Resumes a count-down left running by an earlier dialog. Example: started at time T,
        // reopened at T+20000 gives T + 59000 - (T+20000) = 39000 ms remaining.
        if (VerificationCountDownTimer.isCountDownRunning) {
            setCountDownTimer(VerificationCountDownTimer.countDownStartTime + COUNT_DOWN_CODE_TIME - System.currentTimeMillis(), commDialogWithCloseBtn);
            mVerificationCountDownTimer.timerStart(false);
        }
        commDialogWithCloseBtn.show();
    }

    /**
     * Starts the resend count-down: it continues a running one with its remaining time and start
     * flag false, or starts a full 59000 ms one with flag true.
     */
    public void initCountDownTimer(CommDialogWithCloseBtn commDialogWithCloseBtn) {
        if (PatchProxy.proxy(new Object[]{commDialogWithCloseBtn}, this, changeQuickRedirect, false, 32513, new Class[]{CommDialogWithCloseBtn.class}, Void.TYPE).isSupported) {
            return;
        }
        if (VerificationCountDownTimer.isCountDownRunning) {
            setCountDownTimer(VerificationCountDownTimer.countDownStartTime + COUNT_DOWN_CODE_TIME - System.currentTimeMillis(), commDialogWithCloseBtn);
            mVerificationCountDownTimer.timerStart(false);
        } else {
            setCountDownTimer(COUNT_DOWN_CODE_TIME, commDialogWithCloseBtn);
            mVerificationCountDownTimer.timerStart(true);
        }
    }

    /**
     * Builds, but does not start, a timer that ticks every 1000 ms and drives the dialog's "get
     * code" text view; mVerificationCountDownTimer then points at it.
     */
    public void setCountDownTimer(long countDownTime, CommDialogWithCloseBtn commDialogWithCloseBtn) {
        if (PatchProxy.proxy(new Object[]{new Long(countDownTime), commDialogWithCloseBtn}, this, changeQuickRedirect, false, 32514, new Class[]{Long.TYPE, CommDialogWithCloseBtn.class}, Void.TYPE).isSupported) {
            return;
        }
        TextView countDownTv = commDialogWithCloseBtn.getInputEtRightTv();
        mVerificationCountDownTimer = new VerificationCountDownTimer(countDownTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (PatchProxy.proxy(new Object[]{new Long(millisUntilFinished)}, this, changeQuickRedirect, false, 32538, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Disabled while counting, so another code cannot be requested before the
                // count-down ends.
                countDownTv.setEnabled(false);
                // Shows whole seconds left: with 38500 ms left, 38500 / 1000 = 38 is shown,
                // followed by the Util.d suffix.
                countDownTv.setText(millisUntilFinished / 1000 + Util.d(""));
                countDownTv.setTextColor(mContext.getResources().getColor(R.color.game_booking_num_color));
            }

            @Override
            public void onFinish() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32539, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Re-enables the view and restores the "get code" text and theme colour.
                countDownTv.setEnabled(true);
                countDownTv.setTextColor(mContext.getResources().getColor(R.color.themeColorPrimary));
                countDownTv.setText(mContext.getResources().getString(R.string.get_code));
                // Clears the static flag so later dialogs do not try to resume this count-down.
                isCountDownRunning = false;
                // Only a resumed count-down has a length other than 59000 ms; after it ends, the
                // field is rebuilt as a full-length timer, not started, for the same dialog.
                if (countDownTime != COUNT_DOWN_CODE_TIME) {
                    setCountDownTimer(COUNT_DOWN_CODE_TIME, commDialogWithCloseBtn);
                }
            }
        };
    }

    /**
     * Unlike the success callback, this listener is held strongly for the helper's lifetime.
     */
    public void setErrorCallback(BookErrorCallBack bookErrorCallBack) {
        mBookErrorCallBack = bookErrorCallBack;
    }

    /**
     * Shown for error code 808 on URS accounts: a dialog whose only action button leads to the
     * safety center to bind a phone.
     */
    private void goBindPhone() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32516, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        CommDialogWithCloseBtn commDialogWithCloseBtn = new CommDialogWithCloseBtn(mContext);
        commDialogWithCloseBtn.setTitle(mResources.getString(R.string.new_game_booking));
        commDialogWithCloseBtn.setContent(mResources.getString(R.string.no_bind_phone));
        // The negative button carries the "go to bind" action because the positive one is hidden
        // just below.
        commDialogWithCloseBtn.setNegativeBtnText(mResources.getString(R.string.go_to_bind));
        commDialogWithCloseBtn.setPositiveBtnVisibility(View.GONE);
        commDialogWithCloseBtn.setmDividerMiddleBtnVisibility(View.GONE);
        commDialogWithCloseBtn.setmNegativeBtnOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            if (PatchProxy.proxy(new Object[]{commDialogWithCloseBtn, v}, this, changeQuickRedirect, false, 32528, new Class[]{CommDialogWithCloseBtn.class, View.class}, Void.TYPE).isSupported) {
                return;
            }
            commDialogWithCloseBtn.dismiss();
            clickToAccountSafety();
        });
        commDialogWithCloseBtn.setCloseBtnOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            if (PatchProxy.proxy(new Object[]{commDialogWithCloseBtn, v}, null, changeQuickRedirect, true, 32527, new Class[]{CommDialogWithCloseBtn.class, View.class}, Void.TYPE).isSupported) {
                return;
            }
            commDialogWithCloseBtn.dismiss();
        });

        commDialogWithCloseBtn.show();
    }

    @SuppressLint("CheckResult")
    private void sendAutoDownloadSettingToCloseMessage() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 32511, new Class[0], Void.TYPE).isSupported && !TextUtils.isEmpty(RepoHelper.getUid()) && RepoHelper.getHomeRepo() != null) {
            RepoHelper.getHomeRepo().loadGameById(mSquareId).compose(Rx2Schedulers.observableIoToMain()).subscribe(gameInfoEntity -> {
                if (PatchProxy.proxy(new Object[]{gameInfoEntity}, null, changeQuickRedirect, true, 32529, new Class[]{GameInfoEntity.class}, Void.TYPE).isSupported) {
                    return;
                }
                String name = gameInfoEntity.getName();
                String uid = RepoHelper.getUid();
                String hasUseKey = String.format(Util.d(""), name + uid);
                if (!GlSharePreferencesUtil.getBoolean(ContextProvider.getGlobalContext(), hasUseKey, Boolean.FALSE)) {
                    Sdks.serviceIMSdk.getGlAssistantHelper().sendTextWithEndingLink(String.format(ContextProvider.getGlobalContext().getString(R.string.game_autodownload_setting_close), name), ContextProvider.getGlobalContext().getString(R.string.game_autodownload_setting_action), Util.d(""));
                    GlSharePreferencesUtil.putBoolean(ContextProvider.getGlobalContext(), hasUseKey, Boolean.TRUE);
                }
            }, Throwable::printStackTrace);
        }
    }

    /**
     * Only a weak reference is kept, so the caller must hold the callback itself for it to be
     * called.
     */
    public void setmBookSuccessCallBack(BookSuccessCallBack bookSuccessCallBack) {
        if (PatchProxy.proxy(new Object[]{bookSuccessCallBack}, this, changeQuickRedirect, false, 32506, new Class[]{BookSuccessCallBack.class}, Void.TYPE).isSupported) {
            return;
        }
        mBookSuccessCallBackWeakReference = new WeakReference<>(bookSuccessCallBack);
    }

    /**
     * Controls whether showBookSuccessDialog shows the popup after a successful booking.
     */
    public void setShowResultDialog(boolean showResult) {
        mShowResultDialog = showResult;
    }

    /**
     * Shows the booking success popup: GameBookingSuccessDialog first, and only if it declines, a
     * dialog chosen by the user's WeChat binding state.
     */
    @SuppressLint("CheckResult")
    public static void showAppointSuccessPopup(Context context, String squareId, boolean isFromSquare, String pageId) {
        if (PatchProxy.proxy(new Object[]{context, squareId, new Byte(isFromSquare ? (byte) 1 : (byte) 0), pageId}, null, changeQuickRedirect, true, 32518, new Class[]{Context.class, String.class, boolean.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Without a square id no popup of either kind is shown.
        if (TextUtils.isEmpty(squareId)) return;
        final Activity curActivity = BaseActivityManager.getInstance().getCurrentActivity();
        // Prefers the current foreground activity, so the dialog attaches to what the user sees
        // even if the passed context is stale.
        context = curActivity != null ? curActivity : context;
        GameBookingSuccessDialog gameBookingSuccessDialog = new GameBookingSuccessDialog(context, squareId, isFromSquare, pageId);
        //优先显示 GameBookingSuccessDialog
        boolean show = gameBookingSuccessDialog.checkAndShow();
        if (show) return;
        if (RepoHelper.getOAuthRepo() == null) return;
        // Held weakly so the asynchronous lookup does not keep the activity alive; the result is
        // dropped if it is gone or closing.
        WeakReference<Context> ctx = new WeakReference<>(context);
        RepoHelper.getOAuthRepo().getBindWeChatInfo()
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe(weChatUserInfo -> {
                    if (PatchProxy.proxy(new Object[]{ctx, squareId, pageId, weChatUserInfo}, null, changeQuickRedirect, true, 32526, new Class[]{WeakReference.class, String.class, String.class, WeChatUserInfo.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    Context context1 = ctx.get();
                    if (context1 == null) return;
                    // Contexts that are not a FragmentActivity get no fallback popup.
                    if (!(context1 instanceof FragmentActivity)) return;
                    FragmentActivity activity = (FragmentActivity) context1;
                    if (activity.isFinishing() || activity.isDestroyed()) return;
                    // isValid on the WeChat info selects the "bound" variant of the success
                    // dialog, which offers sharing instead of enabling notifications.
                    Dialog dialog = genBookSuccessDialog(context1, squareId, pageId, weChatUserInfo.isValid());
                    dialog.show();
                }, Throwable::printStackTrace);
    }

    /**
     * Builds, without showing, the success dialog whose confirm action depends on
     * hasBindOfficialAccount; the exposure event is logged here at build time.
     */
    private static Dialog genBookSuccessDialog(final Context ctx,
                                               final String squareId,
                                               final String pageId,
                                               final boolean hasBindOfficialAccount) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ctx, squareId, pageId, new Byte(hasBindOfficialAccount ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 32519, new Class[]{Context.class, String.class, String.class, boolean.class}, Dialog.class);
        if (proxyResult.isSupported) {
            return (Dialog) proxyResult.result;
        }
        DialogWithCloseButton dialog = new DialogWithCloseButton(ctx);
        dialog.setTitle(ContextProvider.getGlobalContext().getString(R.string.booking_successs));
        dialog.setContent(R.string.booking_success_tip);
        // Closing logs a click to both the action log and the dispatch log, with a label chosen by
        // the binding state, then dismisses.
        dialog.setCancelAction(view -> {
            ViewClickTracker.trackClick(view);
            if (PatchProxy.proxy(new Object[]{ctx, pageId, squareId, new Byte(hasBindOfficialAccount ? (byte) 1 : (byte) 0), dialog, view}, null, changeQuickRedirect, true, 32525, new Class[]{Context.class, String.class, String.class, boolean.class, DialogWithCloseButton.class, View.class}, Void.TYPE).isSupported) {
                return;
            }
            String label = Util.d("");
            Sdks.serviceGameCenterSdk.gameActionLogHelper().clkBookGameSuccessDialog(PageUtils.findPageId(ctx), label);
            Sdks.serviceGameCenterSdk.gameDispatchLogHelper().clkGameSubscribeSucPopups(pageId, squareId, hasBindOfficialAccount ? Util.d("") : label, Util.d(""));
            dialog.dismiss();
        });
        // Confirm text: "share to friend" when bound, otherwise "open WeChat notify".
        dialog.setConfirmAction(ContextProvider.getGlobalContext().getString(hasBindOfficialAccount ? R.string.share_to_friend : R.string.open_wechat_notify),
                view -> {
                    ViewClickTracker.trackClick(view);
                    if (PatchProxy.proxy(new Object[]{new Byte(hasBindOfficialAccount ? (byte) 1 : (byte) 0), ctx, squareId, pageId, dialog, view}, null, changeQuickRedirect, true, 32524, new Class[]{boolean.class, Context.class, String.class, String.class, DialogWithCloseButton.class, View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Bound users get the game share dialog; unbound users get a web page whose
                    // address is picked by whether the build is a test build.
                    if (hasBindOfficialAccount) {
                        showShareDialog(ctx, squareId);
                        String label = Util.d("");
                        Sdks.serviceGameCenterSdk.gameDispatchLogHelper().clkGameSubscribeSucPopups(pageId, squareId, label, label);
                        Sdks.serviceGameCenterSdk.gameActionLogHelper().clkBookGameSuccessDialog(PageUtils.findPageId(ctx), label);
                    } else {
                        String url = Sdks.serviceBaseSdk.buildConfigHelper().isTest()
                                ? Util.d("")
                                : Util.d("");
                        Sdks.serviceH5Sdk.webLaunchUtil().launch(ctx, url);
                        String label = Util.d("");
                        Sdks.serviceGameCenterSdk.gameDispatchLogHelper().clkGameSubscribeSucPopups(pageId, squareId, label, label);
                    }
                    dialog.dismiss();
                });
        // The back key may dismiss the dialog, but touching outside it does not.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        Sdks.serviceGameCenterSdk.gameDispatchLogHelper().exposureGameSubscribeSucPopups(pageId, squareId, hasBindOfficialAccount ? Util.d("") : Util.d(""));
        return dialog;
    }

    @SuppressLint("CheckResult")
    private static void showShareDialog(Context context, String squareId) {
        if (PatchProxy.proxy(new Object[]{context, squareId}, null, changeQuickRedirect, true, 32520, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (RepoHelper.getHomeRepo() == null) return;
        if (!(context instanceof FragmentActivity)) return;
        FragmentActivity activity = (FragmentActivity) context;
        WeakReference<FragmentActivity> ctx = new WeakReference<>(activity);
        RepoHelper.getHomeRepo().loadGameById(squareId)
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe(gameInfoEntity -> {

                    if (PatchProxy.proxy(new Object[]{ctx, gameInfoEntity}, null, changeQuickRedirect, true, 32523, new Class[]{WeakReference.class, GameInfoEntity.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The activity may have closed while the game info loaded, so it is checked
                    // before the share click is logged and the dialog shown.
                    FragmentActivity activity1 = ctx.get();
                    if (activity1 == null) return;
                    if (activity1.isFinishing() || activity1.isDestroyed()) return;
                    logClickShare(activity1);
                    GameShareUtil.showGameShareDialog(activity1, gameInfoEntity);
                }, throwable -> {
                    if (PatchProxy.proxy(new Object[]{throwable}, null, changeQuickRedirect, true, 32522, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    ToastUtil.showToast(ContextProvider.getGlobalContext(), Util.d(""));
                });
    }

    /**
     * Records a share click: the page id goes into a reference map that is registered as refer
     * info for that page and then sent with the tracked event.
     */
    private static void logClickShare(Context activity) {
        if (PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 32521, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        Map<String, String> reference = new HashMap<>();
        final String pageId = PageUtils.findPageId(activity);
        reference.put(Util.d(""), pageId);
        Sdks.serviceLogSdk.eventTracker().addReferInfo(pageId, reference);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), reference);
    }

    /**
     * Passed to GameBookingSuccessDialog through showAppointSuccessPopup.
     */
    public void setFromSquare(boolean isFromSquare) {
        mFromSquare = isFromSquare;
    }

    /**
     * Passed to the success popup and used as the page id in its click and exposure logs.
     */
    public void setPageId(String pid) {
        mPageId = pid;
    }
}
