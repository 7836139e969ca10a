/*
 * Detects, checks and imports an account authorization shared by another app through an IPC
 * resolver, then copies the shared nickname and avatar into the local user profile. detectCCShare
 * runs checks against a remote config switch, the share's expiry time and the stored accounts, and
 * reports each failure as a specific exception on the stream. syncShareInfo reads the share again
 * and hands it to syncUpdateUserInfo, which updates the profile; on success, syncFirstLoginGuide
 * records a setting and optional routing follows, while failures fall back to the guidance screen.
 * The work runs on background schedulers and results arrive on the main thread. One lazily created
 * instance serves all callers.
 */
package com.netease.gl.serviceaccount.account.fragment;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import io.reactivex.Observable;
import io.reactivex.SingleSource;

import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.serviceaccount.bean.ShareAuthBean;
import com.netease.gl.serviceaccount.component.LoginRouter;
import com.netease.gl.serviceaccount.component.Sdks;
import com.netease.gl.serviceaccount.db.entity.AuthEntity;
import com.netease.gl.serviceaccount.repo.AuthRepo;
import com.netease.gl.serviceaccount.ui.IShareAuthHelper;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.serviceuser.bean.UserInfoUpdate;
import com.netease.gl.serviceuser.repo.UInfoRepo;
import com.netease.gl.serviceutils.MD5Util;
import com.netease.xcrash.Util;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import io.reactivex.observers.DisposableObserver;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;
import java.util.concurrent.Callable;

public class ShareAuthHelper implements IShareAuthHelper {

    /**
     * String values naming where a shared authorization came from, kept at runtime so they can be
     * read reflectively.
     */
    @Retention(RetentionPolicy.RUNTIME)
    public @interface ShareAuthSource {
        // 默认为空
        String DEFAULT = "";
        // who sign auth share
        String CC = "cc";
    }

    /**
     * Set once by getInstance and never cleared afterwards.
     */
    private static ShareAuthHelper sInstance;

    private ShareAuthHelper() {

    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both passed the outer check from each creating an
     * instance.
     */
    public static ShareAuthHelper getInstance() {
        if (sInstance == null) {
            synchronized (ShareAuthHelper.class) {
                if (sInstance == null) {
                    sInstance = new ShareAuthHelper();
                }
            }
        }

        return sInstance;
    }

    /**
     * Emits the share only if it passes three checks in order. A closed switch throws
     * CCSwitchCloseException, an expiry time already in the past throws CCShareExpireException,
     * and a stored account whose hash equals the share's ursMd5 throws AccountRepeatException.
     * Each exception arrives through onError. For example, expireTime 100 becomes 100000 ms, which
     * is far below the current clock, so the share is rejected as expired.
     */
    @Override
    public Observable<ShareAuthBean> detectCCShare() {
        return Rx2Creator.createObservable(new Callable<ShareAuthBean>() {
            @Override
            public ShareAuthBean call() throws Exception {
                if (!isCCSwitchOpen()) {
                    throw new CCSwitchCloseException("");
                }
                return Sdks.serviceIpcSdk.glResolverHelper().getCCShareAuthInfo(AppProfile.getContext());
            }
        }).doOnNext(new Consumer<ShareAuthBean>() {
            @Override
            public void accept(ShareAuthBean shareAuthBean) throws Exception {
                // expireTime is given in seconds
                if (shareAuthBean.expireTime * 1000L < System.currentTimeMillis()) {
                    throw new CCShareExpireException();
                }

                boolean useSameShareAuth = false;
                AuthRepo authRepo = RepoHelper.getAuthRepo();
                // When the repo or its list is null, the duplicate check is skipped and the share
                // is accepted.
                if (authRepo != null) {
                    List<AuthEntity> allAuthEntities = authRepo.getAllAuthSync();
                    if (allAuthEntities != null) {
                        for (AuthEntity entity : allAuthEntities) {
                            if (matchUrsMd5(entity, shareAuthBean.ursMd5)) {
                                useSameShareAuth = true;
                                break;
                            }
                        }
                    }
                }

                if (useSameShareAuth) {
                    throw new AccountRepeatException();
                }
            }
        }).compose(Rx2Schedulers.observableComputationToMain());
    }

    /**
     * Hashes the stored account with MD5 and compares the result with the share's hash. A null
     * entity or an empty hash never matches, so a share that carries no hash always passes the
     * duplicate check.
     */
    private boolean matchUrsMd5(AuthEntity authEntity, String attachUrsMd5) {
        boolean match = false;
        if (authEntity == null || TextUtils.isEmpty(attachUrsMd5)) {
            return match;
        }

        String onlyUrs = MD5Util.getMD5Str(authEntity.getAccount());

        match = TextUtils.equals(onlyUrs, attachUrsMd5);

        return match;
    }

    /**
     * Returns false for a null entity or an empty source. Otherwise it compares the stored source
     * with a fixed value decoded by Util.d.
     */
    @Override
    public boolean isShareAuthFromCC(AuthEntity authEntity) {
        boolean fromCC = false;
        if (authEntity == null || TextUtils.isEmpty(authEntity.getShareAuthSource())) {
            return fromCC;
        }

        fromCC = TextUtils.equals(authEntity.getShareAuthSource(), Util.d(""));
        return fromCC;
    }

    /**
     * Builds a profile update from the shared avatar and nickname and sends it. A successful
     * result runs the first-login setting step and then routes to routeInfo when it is non-empty.
     * A failed result or an error opens the guidance screen instead. The new-user flag is cleared
     * when the stream completes, and also on error while the activity is alive.
     */
    private void syncUpdateUserInfo(final Activity activity, final UInfoRepo uInfoRepo, final ShareAuthBean shareAuthBean, final String routeInfo, final boolean newUserNeedBindRole) {
        Rx2Creator.createObservable(new Callable<UserInfoUpdate>() {
            @Override
            public UserInfoUpdate call() throws Exception {
                UserInfoUpdate userInfoUpdate = new UserInfoUpdate();
                userInfoUpdate.icon = shareAuthBean.avatarUri;
                userInfoUpdate.nick = shareAuthBean.nickName;

                return userInfoUpdate;
            }
        }).flatMapSingle(new Function<UserInfoUpdate, SingleSource<GLProtoResult>>() {
            @Override
            public SingleSource<GLProtoResult> apply(UserInfoUpdate userInfoUpdate) throws Exception {
                // singleOrError turns an empty or multi-item response into an error, so such a
                // response lands in the onError fallback.
                return uInfoRepo.updateUserInfo(userInfoUpdate).singleOrError();
            }
        }).compose(Rx2Schedulers.observableNewThreadToMain()).subscribeWith(new DisposableObserver<GLProtoResult>() {
            @Override
            public void onNext(GLProtoResult result) {
                if (result.isSuccess()) {
                    syncFirstLoginGuide(activity, uInfoRepo);
                    if (!TextUtils.isEmpty(routeInfo)) {
                        LoginRouter.router.glRouterHandle(activity, Uri.parse(routeInfo));
                    }
                } else {
                    // Starting a screen from a finishing or destroyed activity is skipped, so a
                    // closed screen launches nothing.
                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        LoginRouter.router.startGuidanceActivity(activity, routeInfo, newUserNeedBindRole);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                dispose();

                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    LoginRouter.router.startGuidanceActivity(activity, routeInfo, newUserNeedBindRole);// 兜底方案
                    uInfoRepo.setNewUser(false);
                }
            }

            @Override
            public void onComplete() {
                dispose();

                uInfoRepo.setNewUser(false);
            }
        });
    }

    /**
     * Reads a stored setting in the background. It writes that setting only when the stored value
     * is empty and the activity is still alive, so repeated logins leave an existing value in
     * place.
     */
    private void syncFirstLoginGuide(final Activity activity, final UInfoRepo uInfoRepo) {
        Rx2Creator.createObservable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return TextUtils.isEmpty(uInfoRepo.getSettingSync(Util.d("")));
            }
        }).compose(Rx2Schedulers.observableNewThreadToMain()).subscribeWith(new DisposableObserver<Boolean>() {
            @Override
            public void onNext(Boolean storeFirstLoginState) {
                if (!activity.isFinishing() && !activity.isDestroyed() && storeFirstLoginState) {
                    uInfoRepo.updateSetting(Util.d(""), Util.d(""));
                }
            }

            @Override
            public void onError(Throwable e) {
                dispose();
            }

            @Override
            public void onComplete() {
                dispose();
            }
        });
    }

    @Override
    public void syncShareInfo(final Activity activity, final String routeInfo, final boolean newUserNeedBindRole) {
        // If either repo is missing, the method returns silently, with no fallback to the guidance
        // screen.
        final AuthRepo authRepo = RepoHelper.getAuthRepo();
        final UInfoRepo uInfoRepo = RepoHelper.getUInfoRepo();
        if (authRepo == null || uInfoRepo == null) {
            return;
        }

        Rx2Creator.createObservable(new Callable<ShareAuthBean>() {
            @Override
            public ShareAuthBean call() throws Exception {
                return Sdks.serviceIpcSdk.glResolverHelper().getCCShareAuthInfo(AppProfile.getContext());
            }
        }).compose(Rx2Schedulers.observableComputationToMain()).subscribeWith(new DisposableObserver<ShareAuthBean>() {
            @Override
            public void onNext(ShareAuthBean shareAuthBean) {
                syncUpdateUserInfo(activity, uInfoRepo, shareAuthBean, routeInfo, newUserNeedBindRole);
            }

            // If reading the share fails, the guidance screen opens as a fallback and the new-user
            // flag is cleared, with no check on the activity's state.
            @Override
            public void onError(Throwable e) {
                LoginRouter.router.startGuidanceActivity(activity, routeInfo, newUserNeedBindRole);// 兜底方案
                uInfoRepo.setNewUser(false);
                dispose();
            }

            @Override
            public void onComplete() {
                dispose();
            }
        });
    }

    /**
     * Reads config entry 73. The switch counts as open only when that entry exists and its value
     * equals a fixed decoded string; a missing entry leaves it closed.
     */
    @Override
    public boolean isCCSwitchOpen() {
        boolean ccSwitch = false;
        AppConfigEntity ccSwitchEntity = Sdks.serviceConfigSdk.configManager().getConfigEntity(AppProfile.getContext(), 73);
        if (ccSwitchEntity != null && TextUtils.equals(ccSwitchEntity.value, Util.d(""))) {
            ccSwitch = true;
        }
        return ccSwitch;
    }
}
