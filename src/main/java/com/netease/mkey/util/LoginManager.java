/*
 * Runs the URS account login flow and keeps its result on the device. login first looks for a
 * stored token plus device info through queryLocalToken and answers the callback at once if both
 * exist. Otherwise it parks the callback in callbackMap under its key and opens LoginUrsActivity
 * with that key. notifySuccess or notifyCancel later find the callback by that key, call it once
 * and remove it. loginUrs does the network login and reports through LiveData, and
 * saveLoginCredential writes the device id and token that queryLocalToken reads back.
 */
package com.netease.mkey.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.mkey.core.StInfo;
import com.netease.gl.serviceaccount.model.AuthType;
import com.netease.gl.serviceaccount.model.URSAuth;
import com.netease.mkey.MkeyManager;
import com.netease.mkey.R;
import com.netease.mkey.activity.LoginUrsActivity;
import com.netease.mkey.activity.WebViewActivity;
import com.netease.mkey.component.Sdks;
import com.netease.mkey.core.DataStructure;
import com.netease.mkey.core.EkeyDb;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LoginManager {
    /**
     * Pending callbacks, keyed by Callback.getKey(), wait here until notifySuccess or notifyCancel
     * consumes them. ConcurrentHashMap rejects null keys, so a callback whose key is null makes
     * put throw NullPointerException.
     */
    public static Map<String, Callback> callbackMap = new ConcurrentHashMap<>();

    public static void cleanLocalLogin(String ursAccount) {
        MkeyManager.instance().getEkeyDb().delLoginToken(ursAccount);
    }

    public static void login(Activity activity, String mainAccount, String activationExtraCode, Callback callback) {
        login(activity, mainAccount, activationExtraCode, true, callback);
    }

    /**
     * A null callback throws IllegalStateException. With a stored login the callback fires
     * synchronously with loginFromNotify false, and no activity starts.
     */
    public static void login(Activity activity, String mainAccount, String activationExtraCode, boolean updateDevice, Callback callback) {
        if (callback != null) {
            Pair<EkeyDb.UrsLoginDevInfo, String> token = queryLocalToken(mainAccount);
            if (token == null) {
                // The callback must be registered before the activity starts, because the notify
                // methods can only deliver to a key that is already in the map.
                callbackMap.put(callback.getKey(), callback);
                // Clears any half-stored login, such as a token left without device info, so the
                // new login starts from empty.
                cleanLocalLogin(mainAccount);
                // Only SimpleCallback subclasses get this hook; plain Callback implementations are
                // not told that the login screen is opening.
                if (callback instanceof SimpleCallback) {
                    ((SimpleCallback) callback).onJumpLoginActivity();
                }
                LoginUrsActivity.start(activity, mainAccount, activationExtraCode, updateDevice, callback.getKey());
            } else {
                callback.onLoginSuccess(token.first, mainAccount, token.second, false);
            }
        } else {
            throw new IllegalStateException("not register callback !!");
        }
    }

    /**
     * Returns at once; the LiveData receives one StInfo later. On success it carries a
     * LoginCredential, and on failure it carries a message and, when the SDK gave a result, its
     * code.
     */
    public static LiveData<StInfo<DataStructure.LoginCredential>> loginUrs(Activity activity, String username, String password) {
        MutableLiveData<StInfo<DataStructure.LoginCredential>> out = new MutableLiveData<>();
        final URSAuth.Auth auth = URSAuth.Auth.build(username, password, AuthType.URS);
        LiveData<URSAuth.Authed> authinticationOikSuccessLiveData = Sdks.serviceAccountSdk.MkeyURS().requestURSLogin(activity, auth);
        // observeForever is used because there is no lifecycle owner here; the observer detaches
        // itself on its first change, so it handles exactly one result.
        authinticationOikSuccessLiveData.observeForever(new Observer<URSAuth.Authed>() {
            @Override
            public void onChanged(URSAuth.Authed authed) {
                authinticationOikSuccessLiveData.removeObserver(this);
                if (authed != null && authed.isSuccess()){
                    EkeyDb.UrsLoginDevInfo devInfo = MkeyManager.instance().getEkeyDb().getLoginDeviceInfo();
                    // A device id already stored locally wins over the SDK's id, so a re-login
                    // keeps the same device identity.
                    String deviceId = devInfo != null ? devInfo.devId : Sdks.serviceAccountSdk.MkeyURS().getId();

                    DataStructure.LoginCredential credential = new DataStructure.LoginCredential(
                            deviceId,
                            Sdks.serviceAccountSdk.MkeyURS().getLoginMainAccount(),
                            authed.getToken()
                    );
                    // postValue is used so the result can be delivered from whatever thread the
                    // SDK calls back on.
                    out.postValue(new StInfo<DataStructure.LoginCredential>().success(credential));
                } else {
                    // server_busy is the default text; it is kept when authed is null or when the
                    // code matches none of the branches below.
                    String msg = AppProfile.getContext().getString(R.string.server_busy);
                    if (authed != null) {
                        // 校验失败
                        int code = authed.getCode();
                        if (code == 412) {
                            msg = AppProfile.getContext().getString(R.string.compmkey_risks_involved_in_this_login_please_go_to_verify);
                        } else if (code == 420) {
                            msg = AppProfile.getContext().getString(R.string.urs_login_failed_urs_not_found);
                        } else if (code == 422 || code == 423) {
                            msg = AppProfile.getContext().getString(R.string.urs_login_failed_urs_locked);
                        } else if (code == 460) {
                            msg = AppProfile.getContext().getString(R.string.urs_login_failed_password_error);
                        }
                        // Codes with no mapping still report their numeric code, for example 500
                        // gives failure(500, server_busy text).
                        out.postValue(new StInfo<DataStructure.LoginCredential>().failure(code, msg));
                    } else {
                        out.postValue(new StInfo<DataStructure.LoginCredential>().failure(msg));
                    }
                }
            }
        });
        return out;
    }

    /**
     * Holding the class lock makes lookup, call and removal one step with respect to
     * notifySuccess, so a key is answered at most once. An unknown key does nothing.
     */
    public static void notifyCancel(String key) {
        synchronized (LoginManager.class) {
            Callback callback = callbackMap.get(key);
            if (callback != null) {
                callback.onLoginCancel();
                callbackMap.remove(key);
            }
        }
    }

    /**
     * Delivers with loginFromNotify true, which lets the callback tell a fresh login from one
     * served from storage.
     */
    public static void notifySuccess(String key, EkeyDb.UrsLoginDevInfo devInfo, String ursMainAcc, String loginToken) {
        synchronized (LoginManager.class) {
            Callback callback = callbackMap.get(key);
            if (callback != null) {
                callback.onLoginSuccess(devInfo, ursMainAcc, loginToken, true);
                callbackMap.remove(key);
            }
        }
    }

    /**
     * Returns null unless both a non-empty token for this account and the stored device info
     * exist; a token without device info counts as no login.
     */
    public static Pair<EkeyDb.UrsLoginDevInfo, String> queryLocalToken(String ursAccount) {
        String token = MkeyManager.instance().getEkeyDb().getLoginToken(ursAccount);
        if (!TextUtils.isEmpty(token)) {
            EkeyDb.UrsLoginDevInfo loginDevInfo = MkeyManager.instance().getEkeyDb().getLoginDeviceInfo();
            if (loginDevInfo != null) {
                return new Pair<>(loginDevInfo, token);
            }
        }
        return null;
    }

    /**
     * Deleting the stored token first means login finds nothing locally and always goes through
     * LoginUrsActivity.
     */
    public static void reLogin(Activity activity, String ursAccount, String activationExtraCode, Callback callback) {
        cleanLocalLogin(ursAccount);
        login(activity, ursAccount, activationExtraCode, callback);
    }

    public static void saveLoginCredential(DataStructure.LoginCredential credential) {
        saveLoginCredential(credential, true);
    }

    /**
     * With saveDevice false, the stored device info is left as it was and only the account and
     * token are written. A null credential throws IllegalStateException.
     */
    public static void saveLoginCredential(DataStructure.LoginCredential credential, boolean saveDevice) {
        if (credential != null) {
            if (saveDevice) {
                MkeyManager.instance().getEkeyDb().setLoginDeviceInfo(credential.devId);
            }
            MkeyManager.instance().getEkeyDb().setLogin(credential.masterUrs, credential.token);
        } else {
            throw new IllegalStateException("credential is null !!!");
        }
    }

    /**
     * Opens the verification page in WebViewActivity. A non-empty account is URI-encoded and
     * appended as the username parameter; an empty or null account leaves that parameter off.
     */
    public static void toVerify(Activity activity, String account) {
        String url;
        if (!TextUtils.isEmpty(account)) {
            url = "https://account.example/stable.html?curl=https://account.example&product=YOUR_PRODUCT_ID&source=sdkjg&username=" + Uri.encode(account);
        } else {
            url = "https://account.example/stable.html?curl=https://account.example&product=YOUR_PRODUCT_ID&source=sdkjg";
        }

        Intent i = new Intent(activity, WebViewActivity.class);
        // These extras are keys that WebViewActivity reads to set up its page.
        i.putExtra("white_background", true);
        i.putExtra("auto_title", true);
        i.putExtra("url", url);
        i.putExtra("need_refresh", false);
        activity.startActivity(i);
    }

    public static interface SpecialKey {
    }

    @SuppressWarnings("SpellCheckingInspection")
    public static interface Callback {
        void onLoginCancel();

        String getKey();

        /**
         * loginFromNotify is false when the result comes from stored data in login, and true when
         * it comes from notifySuccess.
         */
        void onLoginSuccess(EkeyDb.UrsLoginDevInfo ekeyInfo, String mainAccount, String st, boolean loginFromNotify);
    }

    public static abstract class SimpleCallback implements Callback {
        final String mKey;

        /**
         * The key is the class name of obj, not of the callback. Two callbacks built from objects
         * of the same class share a key, so a later registration replaces the earlier one in
         * callbackMap. A null obj throws NullPointerException.
         */
        public SimpleCallback(Object obj) {
            mKey = obj.getClass().getName();
        }

        @Override
        public String getKey() {
            return mKey;
        }

        @Override
        public void onLoginCancel() {

        }

        public void onJumpLoginActivity() {

        }
    }
}
