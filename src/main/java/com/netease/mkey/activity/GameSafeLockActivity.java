/*
 * Shows and toggles a game lock for one account and one product. onCreate reads four required
 * extras, builds the view and queries the current status through LoginManager.login and a
 * background EkeyApi call. A successful status is cached in mLockStatus and drives the switch.
 * Flipping the switch either sends the lock or unlock request directly or first goes through
 * GameSafeLockVerifyPhoneActivity, whose result arrives in onActivityResult. Each outcome ends in
 * updateSwitchStatusAfterOperation, which flips the cached status, or in resetSwitch, which brings
 * the switch back in line with it.
 */
package com.netease.mkey.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.ui.widget.load.ILoadWidget;
import com.netease.gl.glbase.util.network.NetworkUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.mkey.core.StInfo;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.mkey.MkeyManager;
import com.netease.mkey.R;
import com.netease.mkey.core.EkeyApi;
import com.netease.mkey.core.EkeyDb;
import com.netease.mkey.databinding.ActivityGameSafeLockBinding;
import com.netease.mkey.util.LoginManager;

import tracking.ViewClickTracker;

import io.reactivex.observers.DisposableObserver;

import java.util.concurrent.Callable;

public class GameSafeLockActivity extends EkeyBaseWithActionBarActivity {

    public static final String EXTRA_DISPLAY_URS = "displayUrs";

    public static final String EXTRA_PRODUCT_ID = "productId";

    public static final String EXTRA_PRODUCT_NAME = "productName";

    public static final String EXTRA_URS = "urs";

    public static final int LOCK_GAME_TOKEN_INVALID = 0x1001;

    /**
     * Request code for the phone check before the first lock on an account; handled in
     * onActivityResult.
     */
    public static final int LOCK_GAME_VERIFY_MOBILE = 0x1002;

    /**
     * Request code for the phone check before unlocking when the status is not related; handled in
     * onActivityResult.
     */
    public static final int UN_LOCK_GAME_VERIFY_MOBILE = 0x1003;

    private ActivityGameSafeLockBinding mBinding;

    protected String mDisplayUrs;

    /**
     * Last status from the server, null until the first successful query; status 1 shows the
     * switch on, and any other value shows it off.
     */
    private EkeyApi.GameLockStatus mLockStatus;

    private String mProductId;

    private String mProductName;

    protected String mUrs;

    /**
     * Runs when the lock call returns st 65540: it forces a fresh login with LoginManager.reLogin
     * and, on success, retries lockGameInternal with the same arguments; cancelling puts the
     * switch back to the cached status.
     */
    private void handleLockGameTokenInvalid(final String urs, final String displayUrs, final String tmpProductId) {
        LoginManager.reLogin(this, urs, displayUrs, new LoginManager.SimpleCallback(this) {
            @Override
            public void onLoginCancel() {
                GameSafeLockActivity.this.resetSwitch();
            }

            @Override
            public void onLoginSuccess(EkeyDb.UrsLoginDevInfo info, String loginUrs, String token, boolean m) {
                GameSafeLockActivity.this.lockGameInternal(urs, displayUrs, tmpProductId);
            }
        });
    }

    /**
     * Reads the four extras that start() writes and returns false if any of them is null or empty,
     * in which case onCreate closes the screen without querying.
     */
    private boolean initExtraData() {
        Intent intent = getIntent();
        if (intent != null) {
            mUrs = intent.getStringExtra(EXTRA_URS);
            mDisplayUrs = intent.getStringExtra(EXTRA_DISPLAY_URS);
            mProductId = intent.getStringExtra(EXTRA_PRODUCT_ID);
            mProductName = intent.getStringExtra(EXTRA_PRODUCT_NAME);
        }
        return !TextUtils.isEmpty(mUrs) && !TextUtils.isEmpty(mDisplayUrs) && !TextUtils.isEmpty(mProductId) && !TextUtils.isEmpty(mProductName);
    }

    private void initView() {
        // The title is the product name followed by the localized suffix string, joined with no
        // separator.
        populateActionBar(mBinding.toolbar, mProductName + AppProfile.getContext().getString(R.string.compmkey_game_safe_model_activity_safe_mode));
        mBinding.switcher.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ViewClickTracker.trackViewOnClick(buttonView);
                // A change is acted on only when it disagrees with the cached status, so
                // setChecked calls made by the code are ignored. For example, resetSwitch with
                // status 1 calls setChecked(true); the listener sees isChecked true and status 1,
                // so neither branch runs. Before the first query succeeds, nothing happens at all.
                if (mLockStatus != null) {
                    //上锁
                    if (isChecked && mLockStatus.status != 1) {
                        lockGame(mUrs, mProductId, mDisplayUrs);
                    } else if (!isChecked && mLockStatus.status != 0) {
                        //解锁
                        unLockGame(mUrs, mProductId, mLockStatus, mDisplayUrs);
                    }
                }
            }
        });
        // State 16 is the one queryGameLockStatus shows without network, and state 8 the one shown
        // on query failure; both offer a refresh action.
        mBinding.layoutDefault.putStateText(16, AppProfile.getContext().getString(R.string.compmkey_no_network__please_open_network_connection));
        mBinding.layoutDefault.putStateText(8, AppProfile.getContext().getString(R.string.compmkey_the_system_is_busy__please_try_again_));
        mBinding.layoutDefault.putActionText(16, AppProfile.getContext().getString(R.string.compmkey_refresh));
        mBinding.layoutDefault.putActionText(8, AppProfile.getContext().getString(R.string.compmkey_refresh));

        // The action button of either state retries the whole query, including the login step.
        mBinding.layoutDefault.setOnActionClickedListener(new ILoadWidget.OnActionClickedListener() {
            @Override
            public void onActionClicked(int status) {
                queryGameLockStatus(mUrs, mDisplayUrs, mProductId);
            }
        });

        mBinding.layoutUrsSwitchTip.tvUrs.setText(mDisplayUrs);
    }

    /**
     * A logged-in session is required first. If EkeyDb has no ever-used flag for this account,
     * locking goes through phone verification with action type 1 and the fresh token and device
     * id; otherwise the lock request is sent directly.
     */
    private void lockGame(final String urs, final String productId, final String displayUrs) {
        LoginManager.login(this, urs, displayUrs, new LoginManager.SimpleCallback(this) {
            @Override
            public void onLoginCancel() {
                GameSafeLockActivity.this.resetSwitch();
            }

            @Override
            public void onLoginSuccess(EkeyDb.UrsLoginDevInfo info, String loginUrs, String token, boolean m) {
                boolean isEverActive = MkeyManager.instance().getEkeyDb().isGameLockEverUsed(urs);
                if (!isEverActive) {
                    GameSafeLockVerifyPhoneActivity.startForResult(GameSafeLockActivity.this, urs, displayUrs, productId, 1, token, info.devId, LOCK_GAME_VERIFY_MOBILE);
                } else {
                    GameSafeLockActivity.this.lockGameInternal(urs, displayUrs, productId);
                }
            }
        });
    }

    private void lockGameInternal(final String urs, final String displayUrs, final String tmpProductId) {
        final EkeyApi api = new EkeyApi(this);
        // The Callable runs on a new thread and the result is delivered on the main thread, so the
        // observer can touch views; the token and device info are read from EkeyDb at call time.
        Rx2Creator.createObservable(new Callable<StInfo<String>>() {
            @Override
            public StInfo<String> call() throws Exception {
                String token = MkeyManager.instance().getEkeyDb().getLoginToken(urs);
                EkeyDb.UrsLoginDevInfo devInfo = MkeyManager.instance().getEkeyDb().getLoginDeviceInfo();
                return api.gameLockAction(MkeyManager.instance().getEkeyDb().getAppSn(), urs, tmpProductId, true, false, null, devInfo.devId, token);
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.newThread()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<StInfo<String>>() {
            @Override
            public void onComplete() {
                dispose();
            }

            @Override
            public void onError(Throwable e) {
                resetSwitch();
                ToastUtil.showToast(GameSafeLockActivity.this, AppProfile.getContext().getString(R.string.compmkey_the_system_is_busy__please_try_again_));
                dispose();
            }

            @Override
            public void onNext(StInfo<String> response) {
                // Failure with st 65540 leads to a re-login and a retry instead of a toast; any
                // other failure reverts the switch and shows the server message.
                if (!response.success) {
                    if (response.st == 65540L) {
                        handleLockGameTokenInvalid(urs, displayUrs, tmpProductId);
                    } else {
                        resetSwitch();
                        ToastUtil.showToast(GameSafeLockActivity.this, response.err_msg);
                    }
                } else {
                    //need update Ever Active Info
                    MkeyManager.instance().getEkeyDb().setGameLockEverUsed(urs, true);
                    // The ever-used flag is stored before this call, so the next lock for this
                    // account skips phone verification; the cached status is then flipped to match
                    // the switch.
                    updateSwitchStatusAfterOperation();
                }
            }
        });
    }

    /**
     * Without network, this shows state 16 and makes no call. Otherwise it shows state 2, logs in,
     * then queries; cancelling the login leaves the screen through onBackPressed.
     */
    private void queryGameLockStatus(final String urs, final String displayUrs, final String tmpProductId) {
        if (!NetworkUtil.isNetAvailable(this)) {
            showResultView(16);
        } else {
            showResultView(2);
            LoginManager.login(this, urs, displayUrs, new LoginManager.SimpleCallback(this) {
                @Override
                public void onLoginCancel() {
                    //back click
                    GameSafeLockActivity.this.onBackPressed();
                }

                @Override
                public void onLoginSuccess(EkeyDb.UrsLoginDevInfo info, String loginUrs, String token, boolean m) {
                    queryGameLockStatusInternal(urs, tmpProductId);
                }
            });
        }
    }

    private void queryGameLockStatusInternal(final String urs, final String tmpProductId) {
        final EkeyApi api = new EkeyApi(this);
        Rx2Creator.createObservable(new Callable<StInfo<EkeyApi.GameLockStatus>>() {
            @Override
            public StInfo<EkeyApi.GameLockStatus> call() throws Exception {
                return api.getGameLockStatus(MkeyManager.instance().getEkeyDb().getAppSn(), urs, tmpProductId);
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.newThread()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<StInfo<EkeyApi.GameLockStatus>>() {
            @Override
            public void onComplete() {
                dispose();
            }

            @Override
            public void onError(Throwable e) {
                showResultView(8);
                dispose();
            }

            @Override
            public void onNext(StInfo<EkeyApi.GameLockStatus> response) {
                // A server failure and a status of 2 both end in state 8 with a toast; any other
                // status shows state 1 with the switch visible.
                if (!response.success) {
                    ToastUtil.showToast(GameSafeLockActivity.this, response.err_msg);
                    showResultView(8);
                } else {
                    EkeyApi.GameLockStatus gameLockStatus = response.data;
                    if (gameLockStatus.status == 2) {
                        //如果查不到状态信息，就提示并显示失败状态
                        ToastUtil.showToast(GameSafeLockActivity.this, gameLockStatus.statusInfo);
                        showResultView(8);
                    } else {
                        showResultView(1, true);
                        // updateSwitch stores the status before calling setChecked, so the
                        // listener that this may trigger sees a matching status and sends no
                        // request.
                        updateSwitch(response.data);
                    }
                }
            }
        });
    }

    /**
     * Puts the switch back to match the cached status after a cancelled or failed operation; with
     * no cached status, the switch is left where the user moved it.
     */
    private void resetSwitch() {
        if (mLockStatus != null) {
            updateSwitchView(mLockStatus.status == 1);
        }
    }

    private void showResultView(int resultType) {
        showResultView(resultType, false);
    }

    /**
     * The state is handed to the load widget; the switch area is visible only for state 1 with
     * isData true, so showResultView(1) alone still hides it.
     */
    private void showResultView(int resultType, boolean isData) {
        mBinding.layoutDefault.onStateChanged(resultType);
        if (1 == resultType && isData) {
            mBinding.layoutSwitch.setVisibility(View.VISIBLE);
        } else {
            mBinding.layoutSwitch.setVisibility(View.GONE);
        }
    }

    /**
     * All four values must be non-empty, or the activity closes itself in onCreate.
     */
    public static void start(Context context, final String urs, final String displayUrs, final String productId, final String productName) {
        Intent intent = new Intent(context, GameSafeLockActivity.class);
        intent.putExtra(EXTRA_URS, urs);
        intent.putExtra(EXTRA_DISPLAY_URS, displayUrs);
        intent.putExtra(EXTRA_PRODUCT_ID, productId);
        intent.putExtra(EXTRA_PRODUCT_NAME, productName);
        context.startActivity(intent);
    }

    /**
     * When the status is not related, unlocking needs phone verification through the short
     * startForResult overload, which uses action type 2; otherwise the unlock request is sent
     * directly.
     */
    private void unLockGame(final String urs, final String productId, EkeyApi.GameLockStatus gameLockStatus, final String displayUrs) {
        if (!gameLockStatus.related) {
            GameSafeLockVerifyPhoneActivity.startForResult(GameSafeLockActivity.this, urs, displayUrs, productId, UN_LOCK_GAME_VERIFY_MOBILE);
        } else {
            unLockGameInternal(urs, productId);
        }
    }

    private void unLockGameInternal(final String urs, final String tmpProductId) {
        final EkeyApi api = new EkeyApi(this);
        Rx2Creator.createObservable(new Callable<StInfo<String>>() {
            @Override
            public StInfo<String> call() throws Exception {
                // Unlike the lock request in lockGameInternal, unlock sends no device id or token.
                return api.gameLockAction(MkeyManager.instance().getEkeyDb().getAppSn(), urs, tmpProductId, false, false, null, null, null);
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.newThread()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<StInfo<String>>() {
            @Override
            public void onComplete() {
                dispose();
            }

            @Override
            public void onError(Throwable e) {
                resetSwitch();
                ToastUtil.showToast(GameSafeLockActivity.this, AppProfile.getContext().getString(R.string.compmkey_the_system_is_busy__please_try_again_));
                dispose();
            }

            @Override
            public void onNext(StInfo<String> response) {
                // Unlike lockGameInternal, every failure here reverts the switch; there is no
                // re-login path.
                if (response.success) {
                    updateSwitchStatusAfterOperation();
                } else {
                    ToastUtil.showToast(GameSafeLockActivity.this, response.err_msg);
                    resetSwitch();
                }
            }
        });
    }

    private void updateSwitch(EkeyApi.GameLockStatus mLockStatus) {
        if (mLockStatus != null) {
            this.mLockStatus = mLockStatus;
            updateSwitchView(mLockStatus.status == 1);

        }
    }

    /**
     * After a successful lock or unlock, the cached status is flipped rather than queried again: 0
     * becomes 1, 1 becomes 0, and any other value stays unchanged. The view is then redrawn. The
     * response body is not read for the new status.
     */
    private void updateSwitchStatusAfterOperation() {
        if (mLockStatus != null) {
            if (mLockStatus.status == 0) {
                mLockStatus.status = 1;
            } else if (mLockStatus.status == 1) {
                mLockStatus.status = 0;
            }

            updateSwitch(mLockStatus);
        }
    }

    /**
     * The tip text and track text follow the same boolean as the checked state, so all three
     * always change together.
     */
    private void updateSwitchView(boolean isLockStatus) {
        if (isLockStatus) {
            mBinding.tvTipSwitch.setText(AppProfile.getContext().getString(R.string.compmkey_game_safe_model_activity_drag_button_slides_left_to_close));
            mBinding.switcher.setTrackText(AppProfile.getContext().getString(R.string.compmkey_game_safe_model_activity_already_opened));
            mBinding.switcher.setChecked(true);
        } else {
            mBinding.tvTipSwitch.setText(AppProfile.getContext().getString(R.string.compmkey_game_safe_model_activity_drag_button_and_slide_to_right_to_open_it));
            mBinding.switcher.setTrackText(AppProfile.getContext().getString(R.string.compmkey_game_safe_model_activity_not_opened));
            mBinding.switcher.setChecked(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // RESULT_OK from the verification screen means the lock or unlock completed there, so only
        // the cached status is flipped; any other result code reverts the switch.
        if (requestCode == LOCK_GAME_VERIFY_MOBILE || requestCode == UN_LOCK_GAME_VERIFY_MOBILE) {
            if (resultCode == Activity.RESULT_OK) {
                updateSwitchStatusAfterOperation();
            } else {
                resetSwitch();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Dismisses any progress dialog still showing before finishing; this is also the exit path
        // from onCreate and from a cancelled status login.
        DialogMaker.dismissProgressDialog();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_game_safe_lock);
        // initView is skipped when extras are missing, because it uses mProductName and
        // mDisplayUrs.
        if (!this.initExtraData()) {
            onBackPressed();
        } else {
            this.initView();
            //load game lock status
            queryGameLockStatus(mUrs, mDisplayUrs, mProductId);
        }
    }

}
