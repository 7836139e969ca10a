/*
 * Connects the IM SDK's custom-notification stream to the app's repositories and LiveData.
 * initAuth runs the login path: it starts observing notifications and calls onLogin on the
 * notification, chat, composite-notification and voice-room repos. It then posts the authed value.
 * logout runs the same steps in reverse and clears authed. Each incoming notification is parsed in
 * handleNotification, enriched when its type is 10, filtered, and cached in a batching helper;
 * insertNotificationJson feeds the same helper. The helper's callback publishes each batch to
 * newestCustomNotification, but only while that LiveData has active observers.
 */
package com.netease.gl.repo;

import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.gl.coreim.chat.common.interfaces.Observer;
import com.netease.gl.coreim.chat.common.model.CustomNotification;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.im.R;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.repo.NimRepo;
import com.netease.gl.service.base.repo.UserRepos;
import com.netease.gl.service.base.util.NotifyHelper;
import com.netease.gl.serviceaccount.proto.auth.GLAuth;
import com.netease.gl.serviceim.business.system.model.GLNotificationEntity;
import com.netease.gl.session.base.utils.NimRepoHelper;
import com.netease.gl.session.system.utils.NotificationNotifyHelper;
import com.netease.gl.util.JsonparseUtil;
import com.netease.xcrash.Util;

import java.util.List;
import java.util.Map;
import java.util.Objects;

public class NimRepoImp implements NimRepo {

    private UserRepos repos;
    /**
     * Auth value passed in at construction and published through authed on each initAuth call.
     */
    private GLAuth.Authed mAuthed;
    /**
     * 当前是否正在监听自定义通知
     */
    private boolean isNowObserving;

    private static final String TAG = "";

    /**
     * 批量通知使用
     */
    private NotificationNotifyHelper mGLNotificationEntityNotifyHelper = new NotificationNotifyHelper(1000L, 1000L);

    //自定义通知的观察者
    private Observer<CustomNotification> customNotificationObserver = new Observer<CustomNotification>() {
        @Override
        public void onEvent(CustomNotification customNotification) {
            LogUtil.d(TAG, Util.d("") + customNotification.getContent() + Util.d("") + customNotification.getSessionId() + Util.d("") + customNotification.getSessionType());
            // Only the content, time and push payload reach handleNotification; the session id and
            // type are just logged.
            handleNotification(customNotification.getContent(),customNotification.getTime(),customNotification.getPushPayload());
        }
    };

    private final MutableLiveData<GLAuth.Authed> authed = new MutableLiveData<>();

    public NimRepoImp(UserRepos repos, GLAuth.Authed authed) {
        this.repos = repos;
        this.mAuthed = authed;

        // Each batch is handed to onReceiveCustomNotification, whose boolean result is returned to
        // the helper: true when it was posted, false when nobody was observing.
        mGLNotificationEntityNotifyHelper.setCallback(new NotifyHelper.NotifyCallback<SparseArray<List<GLNotificationEntity>>>() {
            @Override
            public boolean onNotify(SparseArray<List<GLNotificationEntity>> data) {
                return onReceiveCustomNotification(data);
            }
        });
    }

    /**
     * yunxin login
     */
    private void onLogin() {
        //监听网易云信相关的自定义通知
        onObserveNotificationChange(true);

        // Runs after observation has started, so each repo's onLogin happens while notifications
        // are already being received.
        repos.getNotificationRepo().onLogin();

        //get chat repo ready for login
        repos.getChatRepo().onLogin();

        repos.getCompositeNotificationRepo().onLogin();

        repos.getVoiceRoomRepo().onLogin();
    }

    private void onLogout() {
        //取消网易云信相关的自定义通知
        onObserveNotificationChange(false);

        repos.getNotificationRepo().onLogout();

        //get chat repo ready for logout
        repos.getChatRepo().onLogout();

        repos.getCompositeNotificationRepo().onLogout();

        repos.getVoiceRoomRepo().onLogout();
    }

    /**
     * Synchronized so that concurrent login and logout calls cannot interleave the flag check and
     * the SDK registration.
     */
    private synchronized void onObserveNotificationChange(boolean isBecomeObserve) {
        LogUtil.d(TAG, AppProfile.getContext().getString(R.string.service_nim_repo_custom_notification_of_yunxin_monitors_changes__is_it_currently_monitored_)
                + isNowObserving
                + AppProfile.getContext().getString(R.string.service_nim_repo_change_to_whether_to_monitor_)
                + isBecomeObserve);

        //防止重复设置
        if (isBecomeObserve && isNowObserving) {
            return;
        }

        if (!isBecomeObserve && !isNowObserving) {
            return;
        }

        if (isBecomeObserve) {
            LogUtil.d(TAG, AppProfile.getContext().getString(R.string.service_nim_repo_start_cloud_message_custom_notification_listening));

            isNowObserving = true;

            // Calls the SDK with false and then true for the same observer, so any earlier
            // registration is dropped before it is added again.
            Sdks.serviceIMSdk.msgService().getMsgServiceObserve().observeCustomNotification(customNotificationObserver, false);
            Sdks.serviceIMSdk.msgService().getMsgServiceObserve().observeCustomNotification(customNotificationObserver, true);

        } else {
            LogUtil.d(TAG, AppProfile.getContext().getString(R.string.service_nim_repo_end_cloud_message_custom_notification_listening));

            isNowObserving = false;

            Sdks.serviceIMSdk.msgService().getMsgServiceObserve().observeCustomNotification(customNotificationObserver, false);
        }
    }

    private MutableLiveData<SparseArray<List<GLNotificationEntity>>> newestCustomNotification = new MutableLiveData<>();

    /**
     * Uses postValue so batches can be delivered from any thread. With no active observer the
     * batch is not posted and false is returned.
     */
    private boolean onReceiveCustomNotification(SparseArray<List<GLNotificationEntity>> data) {
        if (newestCustomNotification != null && newestCustomNotification.hasActiveObservers()) {
            newestCustomNotification.postValue(data);
            return true;
        } else {
            LogUtil.d(TAG, AppProfile.getContext().getString(R.string.service_nim_repo_attempt_to_notify_but_fail__wait_for_next_time));
            return false;
        }
    }

    @Override
    public MutableLiveData<SparseArray<List<GLNotificationEntity>>> observeNewestCustomNotification() {
        return newestCustomNotification;
    }

    @Override
    public void initAuth() {
        // Observation starts and the repos log in before the uid is handed to NimRepoHelper and
        // before auth is published.
        onLogin();
        NimRepoHelper.loginSuccess(RepoHelper.getUid());
        // postValue is asynchronous, so observers of isAuthed see the value on a later main-thread
        // pass.
        this.authed.postValue(mAuthed);
    }


    /**
     * 是否保存该通知，类型 32、33 只在 IMV2 下保存
     *
     * @param glNotificationEntities
     */
    private boolean shouldSaveScoreRankingNotification(GLNotificationEntity glNotificationEntities) {
        // Types 32 and 33 are kept only when the A/B test reports IMV2; if that lookup throws, the
        // answer counts as false. For example, a type-32 entity with IMV2 off returns false and is
        // logged, not cached. Type 5 always returns true.
        if (glNotificationEntities.getType() == 32
                || glNotificationEntities.getType() == 33) {
            boolean isIMV2;
            try {
                isIMV2 = Sdks.serviceConfigSdk.abtestHelper().isIMV2();
            } catch (Exception e) {
                e.printStackTrace();
                isIMV2 = false;
            }
            if (!isIMV2) {
                Log.d(TAG, Util.d(""));
                return false;
            }

            return true;
        }

        return true;
    }

    //保存数据，并通知数据源改变了
    @Override
    public void handleNotification(String altContent, long time, Map<String, Object> pushPayload) {
        // Key names come from Util.d at each call and are used both on the outer content and on
        // the inner body JSON.
        String SKIP_KEY = Util.d("");
        String META_DATA_PUSH_PAYLOAD = Util.d("");
        final String META_DATA_KEY = Util.d("");

        GLNotificationEntity glNotificationEntities = null;
        try {
            glNotificationEntities = JsonUtil.fromJson(altContent, GLNotificationEntity.class);
            // For type 10 the body is itself a JSON string, which is parsed into an object so
            // extra properties can be added.
            if(glNotificationEntities != null && glNotificationEntities.getType() == 10){
                JsonParser parser = new JsonParser();
                JsonObject bodyJsonObject = parser.parse(glNotificationEntities.getBody()).getAsJsonObject();
                // The value under META_DATA_KEY is read from the outer content, not from the body,
                // and copied into the body when non-empty.
                String channel = JsonparseUtil.optString(altContent, META_DATA_KEY);
                if(!TextUtils.isEmpty(channel) && bodyJsonObject != null){
                    bodyJsonObject.addProperty(META_DATA_KEY,channel);
                }

                // A String push payload is written into the body and also becomes the entity's
                // message id; values of any other type are ignored.
                if(pushPayload != null && bodyJsonObject != null && pushPayload.containsKey(META_DATA_PUSH_PAYLOAD)){
                    Object payload = pushPayload.get(META_DATA_PUSH_PAYLOAD);
                    if(payload != null && payload instanceof String){
                        bodyJsonObject.addProperty(META_DATA_PUSH_PAYLOAD,(String)pushPayload.get(META_DATA_PUSH_PAYLOAD));
                        glNotificationEntities.setMessageId((String) payload);
                    }
                }

                // The enriched body is stored before the skip checks below, so a notification that
                // is kept carries the added properties.
                glNotificationEntities.setBody(bodyJsonObject.toString());

                // A non-empty value under SKIP_KEY in the body drops the notification before
                // anything is cached.
                if(bodyJsonObject.has(SKIP_KEY)){
                    String payload = bodyJsonObject.get(SKIP_KEY).getAsString();
                    if(payload != null && !payload.isEmpty()){
                        return;
                    }
                }

                // A body whose META_DATA_KEY equals the fixed value from Util.d is also dropped.
                if(bodyJsonObject.has(META_DATA_KEY) && Objects.equals(bodyJsonObject.get(META_DATA_KEY).getAsString(), Util.d(""))){
                    return;
                }
            }
            // The SDK delivery time replaces any time parsed from the JSON.
            glNotificationEntities.setTime(time);

            // Entities with an unrecognised type are logged with the raw content and discarded.
            if (!glNotificationEntities.isTypeValid()) {
                Log.w(TAG, Util.d("") + altContent);
                return;
            }

            if (shouldSaveScoreRankingNotification(glNotificationEntities)) {
                mGLNotificationEntityNotifyHelper.cache(glNotificationEntities);
            } else {
                Log.d(TAG, Util.d("") + glNotificationEntities.getType());
            }

        } catch (Exception e) {
        }
    }

    @Override
    public void insertNotificationJson(String notification) {
        // Null or empty input is ignored without logging.
        if (TextUtils.isEmpty(notification)) {
            return;
        }

        // Unlike handleNotification, this path does no type-10 enrichment, does not set a time and
        // skips the IMV2 check for types 32 and 33.
        GLNotificationEntity glNotificationEntity = JsonUtil.fromJson(notification, GLNotificationEntity.class);
        if (glNotificationEntity != null && glNotificationEntity.isTypeValid()) {
            mGLNotificationEntityNotifyHelper.cache(glNotificationEntity);
        } else {
            Log.w(TAG, Util.d("") + notification);
        }
    }

    @Override
    public MutableLiveData<GLAuth.Authed> isAuthed() {
        return authed;
    }

    @Override
    public final void logout() {
        // Mirrors initAuth in reverse: observation and repo logout come first, then NimRepoHelper
        // logout, then authed is cleared.
        onLogout();
        NimRepoHelper.logout();

        // setValue delivers the change at once but must run on the main thread, so logout has to
        // be called there.
        this.authed.setValue(null);
    }
}
