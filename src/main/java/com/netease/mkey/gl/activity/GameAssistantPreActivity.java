/*
 * Transparent entry screen that routes the user to the game assistant after making sure the key is
 * activated, a primary account is bound, and its login token is valid. onCreate reads the game key
 * and calls dispatchNextActivity. That either starts activation or begins the chain checkBoundUrs,
 * checkPrimaryUrsToken, jumpGameAssistant. reLogin is inserted when the token is missing, lacks
 * device info, or is rejected. Each step shows or dismisses the shared loading dialog. Results
 * from launched screens return through onActivityResult, which may show a reactivation prompt and
 * otherwise closes this screen.
 */
package com.netease.mkey.gl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.netease.gl.glbase.statusbar.QMUIStatusBarHelper;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.mkey.core.BoundUrsInfo;
import com.netease.gl.mkey.entity.GameProduct;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.service.base.ui.dialog.DialogMaker;
import com.netease.gl.serviceaccount.model.AuthType;
import com.netease.gl.serviceaccount.model.URSAuth;
import com.netease.mkey.BoundUrsHelper;
import com.netease.mkey.MkeyManager;
import com.netease.mkey.R;
import com.netease.mkey.activity.StarterForGLActivity;
import com.netease.mkey.component.Sdks;
import com.netease.mkey.core.EkeyDb;
import com.netease.mkey.core.MyInfoStore;
import com.netease.mkey.gl.GlMkeyHelper;
import com.netease.mkey.gl.event.SelectedGameChangeEvent;
import com.netease.mkey.util.LoginManager;
import com.netease.mkey.util.Reactivation;
import com.netease.mkey.util.TempStorage;

public class GameAssistantPreActivity extends GLActivity {
    /**
     * Intent extra carrying the game id that jumpGameAssistant compares with each product's pid.
     */
    public static final String EXTRA_GAME_KEY = "extra_game_key";
    public static final int ACTIVITY_ACTIVATE = 0x1001;
    public static final int ACTIVITY_REACTIVATE = 0x1002;

    /**
     * Game key from the launching intent; it stays null when the extra is absent.
     */
    private String mKey;

    private void onFinish() {
        onFinish("");
    }

    /**
     * Toasts the error only when it is non-empty, then finishes.
     */
    private void onFinish(String error) {
        if (!TextUtils.isEmpty(error)) {
            ToastUtil.showToast(this, error);
        }
        finish();
    }

    /**
     * Checks the bound account with a loading dialog up. An existing binding continues to the
     * token check and leaves the loading dialog for it. Error 65537 opens the reactivation prompt
     * with ACTIVITY_REACTIVATE, so its result returns to onActivityResult. Other errors toast the
     * message and finish.
     */
    public void checkBoundUrs() {
        DialogMaker.showLoadingDialog(this);
        BoundUrsHelper.check(this, 2, new BoundUrsHelper.SimpleCallback(this) {
            @Override
            public void onBoundExist(int type) {
                checkPrimaryUrsToken();
            }

            @Override
            public void onNoBound(int type) {
                super.onNoBound(type);
                DialogMaker.dismissProgressDialog();
            }

            @Override
            public void onError(long code, String message) {
                DialogMaker.dismissProgressDialog();
                if (code == 65537) {
                    Reactivation.showPrompt(false, GameAssistantPreActivity.this, ACTIVITY_REACTIVATE, message);
                } else {
                    onFinish(message);
                }
            }
        }, false);
    }

    public void checkPrimaryUrsToken() {
        // The primary account is picked by its stored signature. A missing token or missing login
        // device info leads straight to re-login, with no network call.
        final BoundUrsInfo boundUrsInfo = MyInfoStore.myInfo.pickPrimary(MkeyManager.instance().getEkeyDb().getPrimaryUrsSignature());
        String token = MkeyManager.instance().getEkeyDb().getLoginToken(boundUrsInfo.urs);
        if (TextUtils.isEmpty(token)) {
            reLogin(boundUrsInfo);
            return;
        }
        if (MkeyManager.instance().getEkeyDb().getLoginDeviceInfo() == null) {
            reLogin(boundUrsInfo);
            return;
        }
        DialogMaker.showLoadingDialog(this);

        final URSAuth urs = URSAuth.build(URSAuth.Auth.build("", "", AuthType.URS),
                URSAuth.Authed.build(Sdks.serviceAccountSdk.MkeyURS().getId(), token));

        // The observer is not tied to a lifecycle and removes itself on the first value, so it
        // reacts only once.
        final LiveData<Boolean> checkTokenLiveData = Sdks.serviceAccountSdk.MkeyURS().checkToken(urs);
        checkTokenLiveData.observeForever(new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean result) {
                checkTokenLiveData.removeObserver(this);
                DialogMaker.dismissProgressDialog();
                // null means the check gave no answer, so the screen finishes with a server-busy
                // toast. false means the token was rejected, so it is removed and the user logs in
                // again.
                if (result == null) {
                    onFinish(getString(R.string.server_busy));
                } else {
                    if (result) {
                        jumpGameAssistant();
                    } else {
                        Sdks.serviceAccountSdk.MkeyURS().removeToken(token);
                        reLogin(boundUrsInfo);
                    }
                }
            }
        });
    }

    /**
     * Does nothing once the activity is finishing or destroyed. A key that is not yet activated
     * goes to the activation screen first, with goto_mkeyactivity_on_activated set to false.
     */
    public void dispatchNextActivity() {
        if (isFinishing() || isDestroyed()) return;
        if (MkeyManager.instance().isKeyActivation()) {
            checkBoundUrs();
        } else {
            Intent intent = new Intent(this, StarterForGLActivity.class);
            intent.setAction("StarterForGLActivity.ACTION_TO_ACTIVATE");
            intent.putExtra("goto_mkeyactivity_on_activated", false);
            startActivityForResult(intent, ACTIVITY_ACTIVATE);
        }
    }

    @Override
    public int getStatusBarColor() {
        return android.R.color.transparent;
    }

    /**
     * Loads the product list on an io thread and handles it on the main thread. The disposable is
     * registered through addDispose. A load error dismisses the loading dialog and finishes with a
     * server-busy toast.
     */
    public void jumpGameAssistant() {
        //未选中游戏时，若列表中有对应游戏则设为选中
        addDispose(GlMkeyHelper.Companion.getSInstances().queryGameProductConfig(getDefaultViewModel(), false)
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe(list -> {
                    DialogMaker.dismissProgressDialog();
                    if (TextUtils.isEmpty(MkeyManager.instance().getEkeyDb().getProduct()) && list != null) {
                        for (GameProduct gameProduct : list) {
                            if (gameProduct != null && TextUtils.equals(gameProduct.getPid(), mKey)) {
                                MkeyManager.instance().getEkeyDb().setProduct(mKey);
                                EventbusUtil.post(new SelectedGameChangeEvent(mKey));
                                break;
                            }
                        }
                    }

                    // The assistant screen opens whether or not a product was selected above.
                    Intent intent = new Intent(this, StarterForGLActivity.class);
                    intent.setAction("StarterForGLActivity.ACTION_TO_GAME_ASSISTANT");
                    startActivityForResult(intent, 4105);
                }, throwable -> {
                    DialogMaker.dismissProgressDialog();
                    onFinish(getString(R.string.server_busy));
                }));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A stored code of -1 with a message under these TempStorage keys takes priority over the
        // request code. It opens the reactivation prompt, and both keys are cleared so the prompt
        // is not repeated.
        Integer invalidResultCode = (Integer) TempStorage.get("invalid_result_code");
        String invalidMsg = (String) TempStorage.get("invalid_msg");

        if (invalidResultCode != null && -1 == invalidResultCode && invalidMsg != null) {
            Reactivation.showPrompt(false, this, GameAssistantPreActivity.ACTIVITY_REACTIVATE,
                    invalidMsg);
            TempStorage.remove("invalid_result_code");
            TempStorage.remove("invalid_msg");
        } else {
            switch (requestCode) {
                // A RESULT_OK for 4112 reloads products and opens the assistant. Any other outcome
                // breaks out to onFinish.
                case 4112:
                    if (resultCode == RESULT_OK) {
                        DialogMaker.showLoadingDialog(this);
                        jumpGameAssistant();
                        return;
                    }
                    break;
                default:
                    // A successful result carrying showReactivationMsg opens the reactivation
                    // prompt instead of closing the screen.
                    if (resultCode == RESULT_OK && data != null) {
                        String reactiveMsg = data.getStringExtra("showReactivationMsg");
                        if (!TextUtils.isEmpty(reactiveMsg)) {
                            Reactivation.showPrompt(false, this, ACTIVITY_REACTIVATE, reactiveMsg);
                            return;
                        }
                    }
                    break;
            }
            // Reached by every case that did not return, including the assistant screen's own
            // result, so this screen closes.
            onFinish();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Transparent status bar with dark icons.
        setSystemBarColor(this, getStatusBarColor());
        QMUIStatusBarHelper.setStatusBarDarkMode(this);
        Intent intent = getIntent();
        if (intent != null) {
            mKey = intent.getStringExtra(EXTRA_GAME_KEY);
        }
        dispatchNextActivity();
    }

    /**
     * Dismisses loading before the login UI. Cancelling closes this screen. Success shows loading
     * again and goes straight to the assistant without repeating the token check.
     */
    public void reLogin(BoundUrsInfo boundUrsInfo) {
        DialogMaker.dismissProgressDialog();
        LoginManager.reLogin(this, boundUrsInfo.urs, boundUrsInfo.display_name, new LoginManager.SimpleCallback(this) {
            @Override
            public void onLoginCancel() {
                onFinish();
            }

            @Override
            public void onLoginSuccess(EkeyDb.UrsLoginDevInfo record, String userName, String displayName, boolean isFirst) {
                DialogMaker.showLoadingDialog(GameAssistantPreActivity.this);
                jumpGameAssistant();
            }
        });
    }


    @Override
    public boolean supportSwipeBack() {
        return false;
    }
}
