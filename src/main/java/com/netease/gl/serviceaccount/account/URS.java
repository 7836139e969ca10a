/*
 * Declares the main URS account client contract: initialization, login and verification, SMS
 * codes, tokens, web tickets, QR code checks and several service URLs. Most asynchronous
 * operations return LiveData, and several also have an RxJava Observable twin, so callers can
 * choose observers or streams.
 */
package com.netease.gl.serviceaccount.account;

import android.app.Activity;
import android.util.Pair;

import androidx.annotation.WorkerThread;
import androidx.lifecycle.LiveData;

import io.reactivex.Observable;

import com.netease.gl.serviceaccount.model.AuthResult;
import com.netease.gl.serviceaccount.model.URSAuth;

public interface URS {
    boolean checkIsInit();

    LiveData<Boolean> requestInitMobApp();

    /**
     * Rx counterpart of requestInitMobApp, giving the result as an Observable.
     */
    Observable<Boolean> requestInitMobAppRx();

    /**
     * 获取当前登录用户的账号
     */
    String getLoginMainAccount();

    boolean isMobileAuth(String account);

    /**
     * 请求注册
     */
    LiveData<String> getRegisterUrl();

    /**
     * 请求登陆
     *
     * @param activity 上下文
     * @param auth     请求参数
     */
    LiveData<URSAuth.Authed> login(Activity activity, URSAuth.Auth auth);

    /**
     * 验证
     */
    LiveData<URSAuth.Authed> verify(URSAuth.Auth auth);

    /**
     * 请求验证码
     *
     * @param activity
     * @param account  需要验证的账户
     * @return 状态 如果成功则可以进行短信验证
     */
    LiveData<AuthResult> reqSmsCode(Activity activity, String account);


    /**
     * 获取URS当前的token
     */
    String getToken();

    Observable<Boolean> checkTokenRx(URSAuth ursAuth);

    /**
     * Unlike checkTokenRx, this reports an Integer result instead of a Boolean.
     */
    LiveData<Integer> checkToken(URSAuth ursAuth);

    /**
     * 获取web ticket
     */
    LiveData<Pair<String, String>> aquireWebTicket(String product, String ticket, String deviceId, String token);

    Observable<Pair<String, String>> aquireWebTicketObservable(String product, String ticket, String deviceId, String token);

    String get163Domain();

    String getProduct();

    /**
     * Marked WorkerThread, so callers must not call it on the main thread; it returns the URL
     * directly rather than through LiveData.
     */
    @WorkerThread
    String getWebTicketRecommendUrl(String product, String ticket, String deviceId, String token);

    /**
     * Each QR call gives an Integer and String pair through LiveData.
     */
    LiveData<Pair<Integer, String>> qrCodeVerify(String ticket);

    LiveData<Pair<Integer, String>> qrAuthVerify(String ticket, String ursToken);

    String getFindPasswordURL();

    String getTicketLoginUrl();

    String getErrorUrl();

    String getAppId();
}
