/*
 * Builds a login request from either game authorization or URS credentials, adds device and build
 * details, and turns the server reply into a new session and user profile. When a GameAuth is
 * given it wins over the URS credentials, both in the request and in the session built from the
 * reply. If addExtHeaders receives no session, it fills and signs the identity headers from the
 * account stored in the auth repository. The getters return data only after unpackResults has
 * filled the fields; before that they are null, except uid, which is empty.
 */
package com.netease.gl.serviceaccount.proto;

import android.os.Build;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.build.YXFBuildInfo;
import com.netease.gl.glbase.build.YXFDeviceInfo;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.service.sdk.base.NeteaseJ2CProtect;
import com.netease.gl.serviceaccount.helper.AccountExtraInfoMap;
import com.netease.gl.serviceaccount.model.GameAuth;
import com.netease.gl.serviceaccount.model.URSAuth;
import com.netease.gl.serviceaccount.proto.auth.AbsAuth;
import com.netease.gl.serviceaccount.proto.auth.GLAuth;
import com.netease.gl.serviceaccount.repo.AuthRepoHelper;
import com.netease.gl.serviceim.helper.GaidUtils;
import com.netease.gl.servicenet.GLClient;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.gl.servicenet.proto.GLBaseProto;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.gl.serviceuser.proto.model.UserInfoPojoProto;
import com.netease.xcrash.Util;

/**
 * 说明：URS账号密码登录，或其他第三方URS登录
 */

@NeteaseJ2CProtect
public class LoginByUrsTokenProto extends GLApiProto {

    /**
     * Both flags are sent unchanged as the last two request parameters.
     */
    private final boolean autoLogin;
    private final boolean phoneUnbindCheck;
    /**
     * Stays null until unpackResults finds a user-info block in the reply.
     */
    private GLAuth.Authed authed;

    private URSAuth urs;
    private GameAuth game;
    /**
     * Starts empty rather than null, so getUid returns an empty string when the reply had no user
     * info.
     */
    private String uid = "";
    private String logToken;

    private UserInfoPojoProto userInfo;
    private String mainAccount;

    /**
     * Login without the phone-unbind check.
     */
    public LoginByUrsTokenProto(URSAuth ursAuth, GameAuth gameAuth, boolean autoLogin) {
        this(ursAuth, gameAuth, autoLogin, false);
    }

    public LoginByUrsTokenProto(URSAuth ursAuth, GameAuth gameAuth, boolean autoLogin, boolean verifyPhone) {
        this.urs = ursAuth;
        this.game = gameAuth;
        this.autoLogin = autoLogin;
        this.phoneUnbindCheck = verifyPhone;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    //未传入登录信息时，使用已登录账号的信息补充请求头
    @Override
    public void addExtHeaders(GLClient.Req req,GLAuth.Authed authed) {
        super.addExtHeaders(req, authed);
        // The fallback needs both a missing session and an existing repository; with no logged-in
        // account the request keeps only the base headers.
        if (authed == null && AuthRepoHelper.getAuthRepo() != null) {
            final AbsAuth loggedInAuth = AuthRepoHelper.getAuthRepo().getLoggedInEntityAuthDB();
            if (loggedInAuth != null && loggedInAuth.getAuthed() != null) {
                final GLAuth.Authed loggedInAuthed = (GLAuth.Authed) loggedInAuth.getAuthed();
                if (loggedInAuthed != null) {
                    req.addHeader(Util.d(""), loggedInAuthed.getUid());
                    req.addHeader(Util.d(""), loggedInAuthed.getToken());
                    req.addHeader(Util.d(""), loggedInAuthed.getSource());
                    // Added after the three identity headers because signHeaders is given the
                    // whole request as it stands at this point.
                    req.addHeader(Util.d(""), GLBaseProto.signHeaders(req));
                }
            }
        }
    }

    @Override
    public void packParams(JsonObject params) {
        super.packParams(params);
        // A non-null game always takes this branch and ignores urs; the other branch needs urs
        // with both an Auth and an Authed part.
        if (game != null) {
            GameAuth.Authed authed = (GameAuth.Authed) game.getAuthed();
            params.addProperty(Util.d(""), Util.d(""));
            params.addProperty(Util.d(""), Util.d(""));
            JsonObject gameSdrk = new JsonObject();
            gameSdrk.addProperty(Util.d(""), authed.getGodAuthToken());
            gameSdrk.addProperty(Util.d(""), authed.getAuthGame());
            params.add(Util.d(""), gameSdrk);
            params.addProperty(Util.d(""), authed.getAccount());
        } else {
            URSAuth.Auth ursAuth = (URSAuth.Auth) urs.getAuth();

            URSAuth.Authed ursLoginToken = (URSAuth.Authed) urs.getAuthed();
            JsonObject ursSdrk = new JsonObject();
            ursSdrk.addProperty(Util.d(""), ursLoginToken.getId());
            ursSdrk.addProperty(Util.d(""), ursLoginToken.getToken());
            ursSdrk.addProperty(Util.d(""), ursAuth.getAuthType().getRaw());
            params.add(Util.d(""), ursSdrk);
            params.addProperty(Util.d(""), ursAuth.getAccount());
            // A null or empty origin product leaves the key out of the request.
            if (!TextUtils.isEmpty(ursLoginToken.getOriginSourceProduct())) {
                params.addProperty(Util.d(""), ursLoginToken.getOriginSourceProduct());
            }
        }

        // Device, OS and login-flag fields are added in both branches.
        params.addProperty(Util.d(""), 50);
        params.addProperty(Util.d(""), YXFDeviceInfo.getDeviceId());
        params.addProperty(Util.d(""), Util.d(""));
        params.addProperty(Util.d(""), YXFBuildInfo.getBuildName());
        params.addProperty(Util.d(""), Build.VERSION.RELEASE);
        params.addProperty(Util.d(""), Build.MODEL);
        params.addProperty(Util.d(""), YXFDeviceInfo.getAndroidID(AppProfile.getContext()));
        params.addProperty(Util.d(""), GaidUtils.getUniDevId());
        params.addProperty(Util.d(""),autoLogin);
        params.addProperty(Util.d(""),phoneUnbindCheck);
    }

    @Override
    public void unpackResults(JsonObject src) {
        // These four values are read whether or not their keys are present; the optional fields
        // below are guarded and keep their earlier values when absent.
        String token = JsonUtil.getString(src, Util.d(""));
        String source = JsonUtil.getString(src, Util.d(""));
        String accountSource = JsonUtil.getString(src, Util.d(""));
        String nimToken = JsonUtil.getString(src, Util.d(""));
        String mainAccountKey = Util.d("");
        if (src.has(mainAccountKey)) {
            mainAccount = JsonUtil.getString(src, mainAccountKey);
        }
        String userInfoKey = Util.d("");
        if (src.has(userInfoKey)) {
            userInfo = JsonUtil.fromJson(src.getAsJsonObject(userInfoKey), UserInfoPojoProto.class);
            String extraKey = Util.d("");
            if(src.getAsJsonObject(userInfoKey).has(extraKey)){
                JsonObject extraInfo=src.getAsJsonObject(userInfoKey).getAsJsonObject(extraKey);
                String createTimeKey = Util.d("");
                // The account creation time is stored in the shared AccountExtraInfoMap under the
                // user's uid, only when parsing gave a profile and the extra block has the key.
                if(userInfo!=null&&extraInfo.has(createTimeKey)){
                    AccountExtraInfoMap.INSTANCE.setCreateTime(userInfo.getUid(),extraInfo.get(createTimeKey).getAsLong());
                }
            }
        }
        String logTokenKey = Util.d("");
        if (src.has(logTokenKey)) {
            logToken = JsonUtil.getString(src, logTokenKey);
        }
        // The new-user flag and last login time are copied onto the parsed profile, and uid is
        // taken from it.
        if (userInfo != null) {
            String newUserKey = Util.d("");
            if (src.has(newUserKey)) {
                userInfo.getUinfo().setNew(src.get(newUserKey).getAsBoolean());
            }
            String lastLoginKey = Util.d("");
            if (src.has(lastLoginKey)) {
                userInfo.getUinfo().setLastLoginTime(src.get(lastLoginKey).getAsLong());
            }
            uid = userInfo.getUid();
        }
        String syncDeviceKey = Util.d("");
        if (src.has(syncDeviceKey)) {
            if (userInfo != null && userInfo.getUinfo() != null) {
                // Set true when the device id in the reply differs from this device's id; for
                // example reply "A" and local "B" give true, and the same id on both gives false.
                userInfo.getUinfo().setNeedSyncFavEmoji(!YXFDeviceInfo.getDeviceId().equals(src.get(syncDeviceKey).getAsString()));
            }
        }

        // Without user info no session is built, so authed keeps its earlier value, which is null
        // on a fresh instance; the uid also serves as the NIM account id.
        if (this.userInfo != null) {
            String _uid = this.userInfo.getUinfo().getUid();
            String ursId = this.userInfo.getUinfo().getUrsId();

            GLAuth.Authed.Builder authedBuilder = new GLAuth.Authed.Builder()
                    .setUid(_uid)
                    .setToken(token)
                    .setSource(source)
                    .setAccountSource(accountSource)
                    .setUrsId(ursId)
                    .setNimAccid(_uid)
                    .setNimToken(nimToken)

                    .setNick(this.userInfo.getUinfo().getNick())
                    .setIcon(this.userInfo.getUinfo().getIcon())
            ;
            // A game login carries its auth game and token into the new session.
            if (game != null) {
                GameAuth.Authed temp = (GameAuth.Authed) game.getAuthed();
                authedBuilder.setAuthGame(temp.getAuthGame())
                        .setGodAuthToken(temp.getGodAuthToken());
            }

            this.authed = authedBuilder.build();
        }
    }

    public GLAuth.Authed getAuthed() {
        return authed;
    }

    public String getUid() {
        return uid;
    }

    public String getLogToken(){
        return logToken;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public String getMainAccount() {
        return mainAccount;
    }
}
