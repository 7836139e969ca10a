/*
 * Singleton that opens the trading page for a chosen game and returns a login result to a calling
 * app. launchCbgPage looks up a game URL and title on an IO scheduler and delivers them on the
 * main thread. An empty URL opens the game selection screen; otherwise the URL opens in the web
 * view. Only one lookup runs at a time: starting another disposes the previous one.
 * callbackNtesAuthLogin takes a stored source URI once and answers its callback scheme with the
 * nonce and a result code.
 */
package com.netease.mkey.gl;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import io.reactivex.Observable;

import com.netease.gl.glbase.util.ListUtils;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.mkey.helper.IMkeyBusinessHelper;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.repo.imp.HomeRepo;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.mkey.component.MKeyRouter;
import com.netease.mkey.component.Sdks;
import com.netease.mkey.util.TempStorage;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class MkeyBusinessHelper implements IMkeyBusinessHelper {
    private static volatile MkeyBusinessHelper sHelper;
    private MkeyBusinessHelper(){}

    /**
     * Double-checked locking; the volatile field ensures other threads see a fully built instance.
     */
    public static MkeyBusinessHelper get(){
        if (sHelper == null){
            synchronized (MkeyBusinessHelper.class){
                if (sHelper == null){
                    sHelper = new MkeyBusinessHelper();
                }
            }
        }
        return sHelper;
    }

    /**
     * Holds the running lookup, if any. doFinally sets it back to null when the stream ends or is
     * disposed.
     */
    private Disposable mCbgDisposable = null;
    @Override
    public Disposable launchCbgPage(final Context context, final boolean isCbgV3, final String sourceType) {
        Disposable d = mCbgDisposable;
        if (d != null && !d.isDisposed()) {
            d.dispose();
        }
        // The observable emits a single (url, name) pair and then completes. An empty pair means
        // no game was found and leads to the selection screen.
        mCbgDisposable = Observable.<Pair<String, String>>create(emitter -> {
                HomeRepo repo = RepoHelper.getHomeRepo();

                List<AppConfigEntity> list = Sdks.serviceConfigSdk.configManager().getConfigEntityList(ContextProvider.getGlobalContext(), 103);
                // With no repository or no config entries there is nothing to match, so the empty
                // pair is emitted.
                if (repo == null || list == null || list.isEmpty()) {
                    emitter.onNext(Pair.create("", ""));
                    emitter.onComplete();
                    return;
                }
                String targetGameAppKey;

                /**
                 * 从设置数据库取得“上一次选择的cbg游戏的appKey”，判断是否有效（存在于当前能买到cbg的appkey列表）
                 */
                targetGameAppKey = repo.querySettingBlock("key_cbg_select_game_app_key");
                // Game choice order: a stored key is used when present. Otherwise the current
                // role's app key is used when it matches an entry, and that entry is emitted
                // directly. Failing that, the game of the last square id is used.
                if (TextUtils.isEmpty(targetGameAppKey)){
                    //用户当前的角色对应的游戏
                    RoleEntity role = Sdks.serviceUserSdk.currentRoleDataCache().getMyCurrentRole();
                    if (role != null) {
                        AppConfigEntity configMyCurrentRole = ListUtils.find(list, config -> TextUtils.equals(config.value, role.getAppKey()));
                        if (configMyCurrentRole != null) {
                            emitter.onNext(Pair.create(configMyCurrentRole.content, configMyCurrentRole.name));
                            emitter.onComplete();
                            return;
                        }
                    }
                    String gameSquareId = repo.querySettingBlock("last_game_square_id");
                    GameInfoEntity entity = Sdks.serviceGameCenterSdk.gameCenterCache().getBySquareId(gameSquareId);
                    GameInfoEntity gameInfoEntity = entity;
                    if (gameInfoEntity != null){
                        targetGameAppKey = gameInfoEntity.getAppKey();
                    }
                }

                String targetGameUrl = "";
                String targetGameName = "";
                // The first entry whose value equals targetGameAppKey supplies the URL and title.
                // For example, a stored key that no longer appears in the list leaves both as "",
                // so the selection screen opens.
                for (AppConfigEntity entity : list) {
                    /**
                     * 设置数据库中存的将要打开的游戏的appKey，在列表匹配设置项。设置未命中，重置游戏为空
                     */
                    if (TextUtils.equals(targetGameAppKey, entity.value)) {
                        targetGameUrl = entity.content;
                        targetGameName = entity.name;
                        break;
                    }
                }

                emitter.onNext(Pair.create(targetGameUrl, targetGameName));
                emitter.onComplete();
        })
                .compose(Rx2Schedulers.<Pair<String, String>>observableIoToMain())
                .doFinally(() -> mCbgDisposable = null)
                .subscribe(pair -> {
                        String url = pair.first;
                        String gameName = pair.second;
                        if (TextUtils.isEmpty(url)) {
                            MKeyRouter.router.launchCbgGameSelectActivityFromMkey(context, isCbgV3, sourceType);
                            return;
                        }
                        Sdks.serviceH5Sdk.webLaunchUtil().launchWithTitleAction(context, url, gameName, "action_cbg_select_game");

                });
        // The returned handle may already have completed; disposing it then has no effect.
        return mCbgDisposable;
    }

    @Override
    public void launchCbgPage(Context context, CompositeDisposable compositeDisposable, String sourceType) {
        // This overload always requests the V3 page. It registers the handle only when both it and
        // the container are non-null.
        Disposable disposable = launchCbgPage(context, true, sourceType);
        if (compositeDisposable != null && disposable !=null){
            compositeDisposable.add(disposable);
        }

    }

    @Override
    public void callbackNtesAuthLogin(Context context, int code, boolean launchHome) {
        if (context == null){
            return;
        }
        // The stored URI is removed as it is read, so a second call finds nothing and returns.
        Uri uri = (Uri) TempStorage.remove("ntes_auth_login_src_uri");
        if (uri == null || !"login".equals(uri.getHost())){
            return;
        }
        String nonce = uri.getQueryParameter("nonce");
        String callback = uri.getQueryParameter("callback");
        // Both nonce and callback are required; if either is missing, no reply is sent and the
        // home page is not opened either.
        if (TextUtils.isEmpty(callback) || TextUtils.isEmpty(nonce)) {
            return;
        }


        if (launchHome) {
            MKeyRouter.router.startWelcomeActivityAndIndexToForHomePage(context, "square");
        }
        Uri back = new Uri.Builder()
                .scheme(callback)
                .authority("login")
                .appendQueryParameter("nonce", nonce)
                .appendQueryParameter("code", String.valueOf(code))
                .build();
        // NEW_TASK lets a non-activity context start the activity. A failure to start it, such as
        // no app handling the scheme, is printed and ignored.
        try {
            Intent intent = new Intent();
            intent.setData(back);
            intent.setAction(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(intent);
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }
}
