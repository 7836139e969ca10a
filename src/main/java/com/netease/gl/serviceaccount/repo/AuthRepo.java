/*
 * Declares the account authentication contract. Current login state and the invalidation signal
 * are exposed as LiveData, and stored AuthEntity accounts can be read either as observable
 * LiveData or as direct return values. Login and verification flows report an AuthResult through
 * LiveData, while token, ticket and SMS exchanges are RxJava Observables that callers subscribe
 * to.
 */
package com.netease.gl.serviceaccount.repo;

import android.app.Activity;
import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import io.reactivex.Observable;

import com.netease.gl.serviceaccount.db.entity.AuthEntity;
import com.netease.gl.serviceaccount.db.entity.SimpleGodUser;
import com.netease.gl.serviceaccount.model.AuthResult;
import com.netease.gl.serviceaccount.model.GameAuth;
import com.netease.gl.serviceaccount.model.ThirdAuthType;
import com.netease.gl.serviceaccount.model.URSAuth;
import com.netease.gl.serviceaccount.proto.auth.AbsAuth;
import com.netease.gl.serviceaccount.proto.auth.GLAuth;
import com.netease.gl.serviceaccount.proto.auth.GLAuthState;

import io.reactivex.disposables.Disposable;

import java.util.List;

public interface AuthRepo {
    void init();

    void updateLoginState();

    boolean isLogined();

    LiveData<GLAuthState> getAuthState();

    AuthEntity getAuthEntityByAccountName(String accountName);

    boolean hasHistoryAccount();

    /**
     * Paired with getAccountListSync: this form is observed for updates, and the Sync form returns
     * the list directly. The recent account and the role-select list follow the same pattern, and
     * lookup by account name pairs a LiveData form with a Block suffix.
     */
    public LiveData<List<AuthEntity>> getAccountList();

    public LiveData<AuthEntity> getRecentAccount();

    AuthEntity getRecentAccountSync();

    public List<AuthEntity> getAccountListSync();

    public List<AuthEntity> getAllAuthSync();

    AuthEntity getAuthEntityByUid(String uid);

    LiveData<Object> getAccountListChanged();

    LiveData<List<AuthEntity>> getAuthList();

    LiveData<List<AuthEntity>> getAuthListChanged();

    public void updateHistoryAccount(String accountName, String ursToken);

    public LiveData<List<AuthEntity>> getRoleSelectAccountList();
    public List<AuthEntity> getRoleSelectAccountListSync();

    void notifySetAuthValue(GLAuthState authState);

    LiveData<List<AuthEntity>> getAccountByMainAccount(String mainAccount);

    LiveData<AuthEntity> getAccountByAccountName(String mainAccount);

    AuthEntity getAccountByAccountNameBlock(String mainAccount);

    public void updateAuthEntity(AuthEntity authEntity);

    public void deleteAuth(AuthEntity authEntity);

    public AuthEntity getLoggedInEntity();

    LiveData<AuthResult> reqSmsCode(Activity activity, String phone);

    /**
     * Returned as MutableLiveData, so callers can post to it as well as observe it; setAuthInvalid
     * also takes a String.
     */
    MutableLiveData<String> getAuthInvalid();

    AuthEntity getRecentAuthEntity();

    GLAuth getRecentAuth();

    void setAuthInvalid(String authInvalid);

    void needRefreshAuth();

    LiveData<AuthResult> checkNeedRefresh();

    String getUrsId();

    public AuthEntity getLoggedInEntityDB();

    GLAuth getLoggedInAuth();

    GLAuth getLoggedInEntityAuthDB();

    public void syncDataBaseMainAccount(AuthEntity authEntity, String defaultMainAccount);

    boolean isHasVerifyAuth();

    public void syncMainAccount(AuthEntity authEntity, String defaultMainAccount);

    public LiveData<AuthResult> auth(Activity activity, AbsAuth.Auth auth, boolean ursLogin);

    public LiveData<AuthResult> verify(AbsAuth.Auth auth, boolean isLogin, ThirdAuthType thirdAuthType);

    public LiveData<AuthResult> mobileOneKeyPass(boolean isLogin, ThirdAuthType thirdAuthType);

    public void unAuth();

    public LiveData<AuthResult> authWithGameToken(String gametoken, String appkey, String gameId);

    /**
     * Overloaded to accept either a GLAuth or a stored AuthEntity; both overloads report through
     * LiveData<AuthResult>.
     */
    public LiveData<AuthResult> authWithHistoryAccount(GLAuth glAuth, boolean isLogin);

    public LiveData<AuthResult> authWithHistoryAccount(AuthEntity entity, boolean isLogin);

    public LiveData<AuthResult> authWithURSTicket(String ursTicket, String accountName, String ursShortAccountName);

    public LiveData<AuthResult> authWithURSShareToken(String ursShareToken, String gameId, boolean isLogin);

    public LiveData<AuthResult> doAutoProto(GLAuth glAuth, boolean isPreLogin, boolean isLogin);

    /**
     * loginSessionSource is an int code that verifyAndRegisterDevice also takes.
     */
    public Observable<String> getUrsPhone(String shareToken, String gameId, int loginSessionSource);

    public String getCurAuthUrsToken();

    <T> LiveData<T> checkGodlikeAuthToken();

    /**
     * Unlike the Observable exchanges, this one reports through RequestCallback and returns a
     * Disposable that the caller can dispose to drop the pending request.
     */
    Disposable reqTokenForTicket(String account, String ticket, RequestCallback<String> callback);

    /**
     * The Pair carries an Integer next to the String result; queryGodUserByUrsToken uses the same
     * Integer-plus-value shape.
     */
    Observable<Pair<Integer, String>> exchangeGodToken(String account, String authToken, String appKey, String gameId);

    Observable<String> exchangeGodTicketByUrs(URSAuth authBy);

    Observable<String> exchangeGodTicketByGame(GameAuth authBy);

    LiveData<String> aquireWebTicket(String account, String authToken, String appKey, String gameId);

    Observable<Pair<Integer, SimpleGodUser>> queryGodUserByUrsToken(String ursToken, String gameRoleId, int gamePlatformCode);

    Observable<Boolean> sendUrsSmsOtp(String mobile,String buzСode,int tokenType);
    Observable<String> formatSafetyMobileUrl(String mobile);
    Observable<Boolean> verifyAndRegisterDevice(String ursID, String account, String otpCode,
                                                int loginSessionSource);

    /**
     * Separates three outcomes: a value on success, an int code on failure, and a Throwable when
     * an exception occurs.
     */
    interface RequestCallback<T> {
        void onSuccess(T t);
        void onFailed(int code);
        void onException(Throwable e);
    }

    /**
     * Gives a listener the GLAuthState on login, plus doBeforeLogout as a hook ahead of logout.
     */
    public interface LoginCallBack {
        void onLogin(GLAuthState authState);

        void doBeforeLogout();
    }
}
