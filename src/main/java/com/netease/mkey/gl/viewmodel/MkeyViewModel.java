package com.netease.mkey.gl.viewmodel;

import android.app.Activity;
import android.app.Application;
import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.netease.gl.glbase.util.RegexUtils;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.mkey.helper.IMkeyViewModel;
import com.netease.gl.service.base.viewmodel.DefaultViewModel;
import com.netease.gl.serviceaccount.model.AuthResult;
import com.netease.gl.serviceaccount.model.AuthType;
import com.netease.gl.serviceaccount.model.URSAuth;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.servicewallet.model.GameLockQueryResult;
import com.netease.gl.servicewallet.model.VerifyBindPhoneResult;
import com.netease.mkey.MkeyManager;
import com.netease.mkey.core.DataStructure;
import com.netease.mkey.core.EkeyApi;
import com.netease.mkey.core.EkeyDb;
import com.netease.mkey.core.MyInfoStore;

/**
 * The key's account-safety jobs for the verify, offline and game-lock pages: each request goes to the wallet's
 * RechargeRepo (or the account repo for a password check) and its answer is posted on the matching stream.
 */
public class MkeyViewModel extends DefaultViewModel implements IMkeyViewModel {
    private static final int LOCK = 1;
    private static final int UNLOCK = 0;

    private final MediatorLiveData<GLResult<Boolean>> mSendCodeResult = new MediatorLiveData<>();
    private final MediatorLiveData<GLResult<VerifyBindPhoneResult>> mSafeMobileResult = new MediatorLiveData<>();
    private final MediatorLiveData<AuthResult> mAuthResult = new MediatorLiveData<>();
    private final MediatorLiveData<GLResult> mKickRoleResult = new MediatorLiveData<>();
    private final MutableLiveData<Boolean> mIsUrsBound = new MutableLiveData<>();
    private final MediatorLiveData<GLResult<GameLockQueryResult>> mLockStatusResult = new MediatorLiveData<>();
    private final MediatorLiveData<Pair<GLResult, Integer>> mLockActionResult = new MediatorLiveData<>();

    public MkeyViewModel(Application application) {
        super(application);
    }

    /** Forwards one request's answer to the page's stream, then lets the request go. */
    private static <T> void forward(final MediatorLiveData<T> target, final LiveData<T> source) {
        target.addSource(source, new Observer<T>() {
            @Override
            public void onChanged(T value) {
                target.removeSource(source);
                target.setValue(value);
            }
        });
    }

    public LiveData<GLResult<Boolean>> observeSendCodeResult() {
        return mSendCodeResult;
    }

    @Override
    public LiveData<GLResult<VerifyBindPhoneResult>> observeSafeMobileResult() {
        return mSafeMobileResult;
    }

    public LiveData<AuthResult> observeAuthResult() {
        return mAuthResult;
    }

    public LiveData<GLResult> observeKickRoleResult() {
        return mKickRoleResult;
    }

    public LiveData<Boolean> observeIsUrsBound() {
        return mIsUrsBound;
    }

    public LiveData<GLResult<GameLockQueryResult>> observeLockStatusResult() {
        return mLockStatusResult;
    }

    public LiveData<Pair<GLResult, Integer>> observeLockActionResult() {
        return mLockActionResult;
    }

    /** Sends the SMS code to the account's safe mobile number. */
    public void sendCode(String account, String ursId, String ursToken) {
        forward(mSendCodeResult, getRechargeRepo().SendVerificationCode(account, ursId, ursToken));
    }

    /** Asks whether the account has a safe mobile number bound, for the given scene. */
    @Override
    public void verifySafeMobile(String account, String ursId, String ursToken, int scene) {
        forward(mSafeMobileResult, getRechargeRepo().verifyBindPhone(account, ursId, ursToken, scene));
    }

    /** Checks the SMS code sent to the safe mobile number. */
    public void verifySafeMobile(String account, String ursId, String ursToken, int scene, String code) {
        forward(mSafeMobileResult, getRechargeRepo().verifyBindPhone(account, ursId, ursToken, scene, code));
    }

    /** Checks the account's password; the stream gets the start event and then the outcome. */
    public void verifyAccount(Activity activity, String urs, String password, boolean isNeedLoginGL) {
        final URSAuth.Auth auth = URSAuth.Auth.build(urs, password, RegexUtils.isMobile(urs) ? AuthType.MobilePwd : AuthType.URS);
        final LiveData<AuthResult> source = getAuthRepo().auth(activity, auth, !isNeedLoginGL);
        mAuthResult.addSource(source, new Observer<AuthResult>() {
            @Override
            public void onChanged(AuthResult result) {
                if (result != null && !result.isStart()) {
                    mAuthResult.removeSource(source);
                }
                mAuthResult.setValue(result);
            }
        });
    }

    /** Takes the account's roles of the game offline. */
    public void offlineRole(String account, String ursId, String ursToken, String gameId) {
        forward(mKickRoleResult, getRechargeRepo().offlineRole(account, ursId, ursToken, gameId));
    }

    /** Whether the account is one of the key's bound accounts; null when the key's info can't be read. */
    public void checkUrsBindStatus(final Activity activity, final String urs) {
        addDispose(Rx2Creator.<Boolean>createObservable(() -> {
                    DataStructure.MyInfo myInfo = MyInfoStore.myInfo;
                    if (myInfo == null) {
                        EkeyDb db = MkeyManager.instance().getEkeyDb();
                        myInfo = new EkeyApi(activity, db.getServerTimeOffset()).getMyInfo(db.getAppSn());
                    }
                    return myInfo.findUrs(urs) != null;
                })
                .compose(Rx2Schedulers.<Boolean>observableIoToMain())
                .subscribe(mIsUrsBound::setValue, throwable -> mIsUrsBound.setValue(null)));
    }

    public void queryGameLockStatus(String account, String ursId, String ursToken, String gameId) {
        forward(mLockStatusResult, getRechargeRepo().queryGameLockStatus(account, ursId, ursToken, gameId));
    }

    public void lockGame(String account, String ursId, String ursToken, String gameId) {
        lockAction(account, ursId, ursToken, gameId, LOCK);
    }

    public void unLockGame(String account, String ursId, String ursToken, String gameId) {
        lockAction(account, ursId, ursToken, gameId, UNLOCK);
    }

    /** Posts the answer together with the action asked for (1 lock, 0 unlock). */
    private void lockAction(String account, String ursId, String ursToken, String gameId, final int lockType) {
        final LiveData<GLResult> source = getRechargeRepo().lockGame(account, ursId, ursToken, gameId, lockType);
        mLockActionResult.addSource(source, new Observer<GLResult>() {
            @Override
            public void onChanged(GLResult result) {
                mLockActionResult.removeSource(source);
                mLockActionResult.setValue(new Pair<>(result, lockType));
            }
        });
    }
}
