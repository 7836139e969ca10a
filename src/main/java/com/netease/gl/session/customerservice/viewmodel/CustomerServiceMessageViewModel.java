/*
 * Runs a customer-service chat against a GM answer service. It gets a GM SDK token for a role,
 * sends user questions to that service, turns the JSON answers into local IM messages and records
 * each question's send status in the message database. Every question path reads the appKey and
 * gmSdkToken fields that applyGMSdkToken sets, so that call must finish first. A 403 reply causes
 * one token refresh and a single retry. Each token fetch also reloads per-role reminder timestamps
 * from shared preferences and fetches a remind config, which may send an automatic VIP reminder
 * question.
 */
package com.netease.gl.session.customerservice.viewmodel;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.google.gson.reflect.TypeToken;
import com.netease.gl.ImSdks;
import com.netease.gl.coreim.chat.common.constant.MsgStatusEnum;
import com.netease.gl.coreim.chat.common.constant.MsgTypeEnum;
import com.netease.gl.coreim.chat.common.constant.QueryDirectionEnum;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.coreim.chat.common.model.RequestCallbackWrapper;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.app.BaseApplication;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.im.R;
import com.netease.gl.service.base.base.GLViewModel;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.model.CSARemindConfig;
import com.netease.gl.service.base.model.EvalConfig;
import com.netease.gl.service.base.repo.UserRepos;
import com.netease.gl.service.base.util.GlSharePreferencesUtil;
import com.netease.gl.serviceim.business.customerservice.event.ReceivedGMAnswerEvent;
import com.netease.gl.serviceim.business.customerservice.model.CSQuickAskBean;
import com.netease.gl.serviceim.business.customerservice.model.GMAnswer;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.serviceim.entity.MessageSession;
import com.netease.gl.serviceim.helper.CustomMessageBuilder;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.session.customerservice.utils.CSMessageHelper;
import com.netease.gl.session.customerservice.utils.GMAnswerParser;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CustomerServiceMessageViewModel extends GLViewModel {

    private static final String SP_KEY_CSA_REMIND_TRIGGER_TIMES = "csa_remind_trigger_times";

    private RoleEntity roleEntity;
    private String appKey;
    private String gmNimId;
    private String gmSdkToken;
    /**
     * A value of -1 means no reminder has been recorded for the current role; the age check then
     * compares the current time minus -1, which is always past twenty hours, so a first reminder
     * can fire.
     */
    private long currRoleRemindTime = -1;
    /**
     * Holds every stored role's last reminder time, as a millisecond string keyed by getSpKey,
     * across all games; it is written back to preferences as a whole and stays null until parsed
     * or first updated.
     */
    private HashMap<String, String> csaRemindTriggerTimes;
    /**
     * Holds only the entries whose key starts with the current appKey, rebuilt on each parse.
     */
    private HashMap<String, String> currGameCsaRemindTriggerTimes = new HashMap<>();

    /**
     * Stays null until fetchCsaRemindConfig's response arrives; remindCsa reads its question
     * field.
     */
    private CSARemindConfig mCsaRemindConfig;

    public CustomerServiceMessageViewModel(Application application) {
        super(application);
    }

    //通知成为gm sdk的用户
    public LiveData<Boolean> applyGMSdkToken(RoleEntity role, String appKey, String gmNimId) {
        MutableLiveData<Boolean> rd = new MutableLiveData<>();
        // The three arguments are stored before the request so later questions, getSpKey and a
        // token refresh can reuse them.
        this.appKey = appKey;
        this.gmNimId = gmNimId;
        this.roleEntity = role;
        //1.调用 通知成为gm sdk的用户 API
        getUserRepos().getChatRepo().getGMSdkToken(role, appKey, gmNimId).observeForever(new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                // Each emission replaces the token; a null or empty token reports false.
                // Preference parsing and the remind-config fetch then run on every emission,
                // including the one caused by a refresh.
                gmSdkToken = s;
                rd.postValue(!TextUtils.isEmpty(gmSdkToken));
                parseCsaRemindTriggerTime();
                fetchCsaRemindConfig();
            }
        });
        return rd;
    }

    /**
     * 向GM SDK提问
     *
     * @param sendMessage 用户发送的消息
     * @param object      目标会话的id
     * @param text        用户的提问
     */
    public LiveData<IMMessage> askGMSdk(IMMessage sendMessage, String object, String text, boolean embeddingTrigger) {
        // Keeps both token-expiry retry and answer event posting on.
        return askGMSdk(sendMessage, object, text, embeddingTrigger, true);
    }

    //插入一条Qd tip
    public LiveData<IMMessage> insertCurrentRoleTip(Context context, MessageSession session, RoleEntity entity) {
        // Posts the old role tip that was removed, or null when none was found or an argument is
        // null.
        MutableLiveData<IMMessage> resultData = new MutableLiveData<>();
        if (context == null || session == null || entity == null) {
            resultData.postValue(null);
        } else {
            IMMessage tipMsg = CSMessageHelper.buildCurrentRoleTip(context, session, entity);
            // The empty message only serves as the anchor for querying older messages in this
            // session.
            IMMessage emptyMsg = CustomMessageBuilder.createEmptyMessage(session.sessionId, session.sessionType, 0);
            //先查第一条msg
            Sdks.serviceIMSdk.msgService().queryMessageList(session.getSessionTypeValue(), emptyMsg, QueryDirectionEnum.QUERY_OLD, 10, false, new RequestCallbackWrapper<List<IMMessage>>() {
                @Override
                public void onResult(int code, List<IMMessage> result, Throwable exception) {
                    IMMessage msg = null;
                    if (result != null && result.size() > 0) {
                        msg = result.get(0);
                        // Only the first returned message is checked. It is deleted and posted
                        // back only when it is a tip whose content CSMessageHelper recognises as a
                        // role tip.
                        if (msg != null && msg.getMsgType() != null && msg.getMsgType().getValue() == MsgTypeEnum.tip.getValue()
                                && msg.getContent() != null
                                && CSMessageHelper.isCSRoleTip(context, msg.getContent())) {
                            //删除 消息
                            Sdks.serviceIMSdk.msgService().deleteMessage(msg);
                        } else {
                            msg = null;
                        }
                    } else {
                        msg = null;
                    }
                    // The new tip is saved after posting whatever the result code, so a failed
                    // query still stores the tip.
                    resultData.postValue(msg);
                    //保存tip
                    long serverTimestamp = System.currentTimeMillis();
                    Sdks.serviceIMSdk.msgService().saveMessageToLocal(tipMsg, true, serverTimestamp);
                }
            });
        }

        return resultData;
    }

    public LiveData<ArrayList<CSQuickAskBean>> getQuickAsk() {
        MutableLiveData<ArrayList<CSQuickAskBean>> rd = new MutableLiveData<>();
        // Sends a fixed localized question with embeddingTrigger off, using the current appKey and
        // token without checking either for emptiness.
        LiveData<GLResult<String>> rsData = getUserRepos().getChatRepo().askGMSdk(appKey,
                gmSdkToken,
                AppProfile.getContext().getString(R.string.serviceuikit_customer_service_message_view_model__wyds_crm_guess_what_you_want_to_ask_),
                false);
        rsData.observeForever(new Observer<GLResult<String>>() {
            @Override
            public void onChanged(@Nullable GLResult<String> result) {
                // The observer removes itself on its first emission, so each call gets exactly one
                // answer.
                rsData.removeObserver(this);
                if (result != null && null != result.getSpecific()) {
                    GMAnswer answer = JsonUtil.fromJson(result.getSpecific(), GMAnswer.class);
                    ArrayList<CSQuickAskBean> suggestedQuestions = GMAnswerParser.getInstance().parseQuickAsk(answer);
                    rd.postValue(suggestedQuestions);
                } else {
                    // A null result or null payload yields an empty list, never null.
                    rd.postValue(new ArrayList<CSQuickAskBean>(0));
                }
            }
        });
        return rd;
    }

    /**
     * Core question path: retryTokenExpired allows one token refresh on a 403, and notify controls
     * whether a ReceivedGMAnswerEvent is posted.
     */
    private LiveData<IMMessage> askGMSdk(IMMessage sendMessage, String object, String text, boolean embeddingTrigger, boolean retryTokenExpired, boolean notify) {
        MutableLiveData<IMMessage> rd = new MutableLiveData<>();
        // With no appKey or token, no request is made; the user message is saved as failed and
        // null is posted.
        if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(gmSdkToken)) {
            // 发送状态fail，更新到数据库
            if (sendMessage != null) {
                sendMessage.setStatus(MsgStatusEnum.fail);
                Sdks.serviceIMSdk.msgService().saveIMMessageDB(sendMessage);
            }
            rd.postValue(null);
        } else {
            LiveData<GLResult<String>> rsData = getUserRepos().getChatRepo().askGMSdk(appKey, gmSdkToken, text, embeddingTrigger);
            rsData.observeForever(new Observer<GLResult<String>>() {
                @Override
                public void onChanged(@Nullable GLResult<String> result) {
                    rsData.removeObserver(this);
                    // A null result posts null and leaves the user message's status untouched.
                    if (result == null) {
                        rd.postValue(null);
                    } else {
                        IMMessage backMessage = null;
                        // On 403 with retry allowed, the refresh path takes over the LiveData and
                        // the status update, so this branch returns early. Without retry it falls
                        // through with no answer, and the message is marked failed.
                        if (result.getResult().getCode() == 403) {//GM Token过期了
                            if (retryTokenExpired) {
                                //1.先刷新gm token
                                refreshTokenAndAskGM(sendMessage, object, text, embeddingTrigger, rd);
                                return;
                            }
                        } else if (!TextUtils.isEmpty(result.getSpecific())) {
                            // If the payload cannot be parsed into a GMAnswer, backMessage stays
                            // null and the question counts as failed.
                            GMAnswer answer = JsonUtil.fromJson(result.getSpecific(), GMAnswer.class);
                            if (answer != null) {
                                backMessage = CSMessageHelper.buildGMAnswerMsg(getApplication(), object, answer);
                                // The answer is stored locally with the device clock as its
                                // timestamp.
                                Sdks.serviceIMSdk.msgService().saveMessageToLocal(backMessage, true, System.currentTimeMillis());
                                if (notify) {
                                    //eventbus 发布事件，通知收到GM回答
                                    EventbusUtil.post(new ReceivedGMAnswerEvent(backMessage));
                                }
                            }
                        }
                        // 更新发送状态到数据库
                        if (sendMessage != null) {
                            // Success means an answer message was built; any other path, including
                            // an empty payload, marks the message failed.
                            sendMessage.setStatus(backMessage != null ? MsgStatusEnum.success : MsgStatusEnum.fail);
                            Sdks.serviceIMSdk.msgService().saveIMMessageDB(sendMessage);
                        }

                        rd.postValue(backMessage);
                    }
                }
            });
        }
        return rd;
    }

    /**
     * 刷新gmSdkToken，并重试提问
     */
    private void refreshTokenAndAskGM(IMMessage sendMessage, String object, String text, boolean embeddingTrigger, MutableLiveData<IMMessage> rd) {
        //1.调用 通知成为gm sdk的用户 API
        LiveData<Boolean> applyRs = applyGMSdkToken(roleEntity, appKey, gmNimId);
        applyRs.observeForever(new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean result) {
                applyRs.removeObserver(this);
                // When the refresh reports false or null, rd is never posted and the user message
                // keeps its current status.
                if (result != null && result) {
                    // The retry runs without further token refresh, so a second 403 cannot loop;
                    // it fails instead.
                    LiveData<IMMessage> askRs = askGMSdkWithoutRetry(sendMessage, object, text, embeddingTrigger);
                    askRs.observeForever(new Observer<IMMessage>() {
                        @Override
                        public void onChanged(@Nullable IMMessage anwsMessage) {
                            askRs.removeObserver(this);

                            boolean isAnswerSuccess = anwsMessage != null;
                            // 更新发送状态到数据库
                            if (sendMessage != null) {
                                // The inner call has already saved a status; this writes the final
                                // one again through updateIMMessageStatus.
                                sendMessage.setStatus(isAnswerSuccess ? MsgStatusEnum.success : MsgStatusEnum.fail);
                                Sdks.serviceIMSdk.msgService().updateIMMessageStatus(sendMessage);
                            }
                            rd.postValue(anwsMessage);
                        }
                    });
                }
            }
        });
    }

    public LiveData<IMMessage> askGMSdk(IMMessage sendMessage, String object, String text, boolean embeddingTrigger, boolean notify) {
        // Public entry that keeps retry on but lets the caller suppress the answer event.
        return askGMSdk(sendMessage, object, text, embeddingTrigger, true, notify);
    }

    public LiveData<IMMessage> askGMSdkWithoutRetry(IMMessage sendMessage, String object, String text, boolean embeddingTrigger) {
        // Disables token refresh while still posting the answer event.
        return askGMSdk(sendMessage, object, text, embeddingTrigger, false, true);
    }

    /**
     * 发送是否解决了问题
     */
    public LiveData<Boolean> sendIsGMAnswerHelpful(String sessionId, String msgId, boolean helpful) {
        MutableLiveData<Boolean> rd = new MutableLiveData<>();
        // Missing ids answer false at once without a network call.
        if (TextUtils.isEmpty(sessionId) || TextUtils.isEmpty(msgId)) {
            rd.postValue(false);
            return rd;
        }
        LiveData<Boolean> rsData = getUserRepos().getChatRepo().sendIsGMAnswerHelpful(gmSdkToken, sessionId, msgId, helpful);
        rsData.observeForever(new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean result) {
                rsData.removeObserver(this);
                // The repository's value, null included, is passed through unchanged.
                rd.postValue(result);
            }
        });
        return rd;
    }

    /**
     * 发送评价
     */
    public LiveData<Boolean> sendCSAEvaluation(String sessionId, int evaValue, String evaluate, String peopleData, String busData) {
        // Uses whatever token is current, null if applyGMSdkToken has not yet produced one.
        return getUserRepos().getChatRepo().sendCSAEvaluate(gmSdkToken, sessionId, evaValue, evaluate, peopleData, busData);
    }

    public LiveData<EvalConfig> getEvaConfig() {
        // Same token dependency, plus the stored appKey.
        return getUserRepos().getChatRepo().getEvaConfig(gmSdkToken, appKey);
    }

    public String getGmSdkToken() {
        return gmSdkToken;
    }

    public CSARemindConfig getCsaRemindConfig() {
        return mCsaRemindConfig;
    }

    private void fetchCsaRemindConfig() {
        UserRepos userRepos = RepoHelper.getUserRepos();
        if (userRepos != null) {
            // The config is fetched again after every token emission, so mCsaRemindConfig is
            // replaced each time.
            LiveData<CSARemindConfig> liveData = userRepos.getChatRepo().getCSARemindConfig(gmSdkToken);
            liveData.observeForever(new Observer<CSARemindConfig>() {
                @Override
                public void onChanged(@Nullable CSARemindConfig csaRemindConfig) {
                    liveData.removeObserver(this);
                    mCsaRemindConfig = csaRemindConfig;
                    // The limit 20 * 3600 * 1000 is 72,000,000 ms, twenty hours, and fits in an
                    // int. With the last reminder at time T, a fetch at T + 19h sends nothing,
                    // while one at T + 21h goes on to the VIP check.
                    if (mCsaRemindConfig != null && System.currentTimeMillis() - getCurrRoleRemindTime() > 20 * 3600 * 1000) {
                        // The reminder fires only when the user's VIP level is at least the
                        // config's flag; for example, userVip 5 with vipFlag 3 passes.
                        if (mCsaRemindConfig.userVip >= mCsaRemindConfig.vipFlag) {
                            //发送会员提醒
                            String reason = String.format(Locale.getDefault(), CSARemindConfig.SpriteReason_VIP, mCsaRemindConfig.userVip);
                            ImSdks.serviceLogSdk.eventTracker()
                                    .trackEventWithAttributes(Util.d(""), Util.d(""), reason);
                            // Passing false means this automatic reminder does not update
                            // currRoleRemindTime or the stored map.
                            remindCsa(gmNimId, false, reason);
                        }
                    }
                }
            });
        }
    }

    public long getCurrRoleRemindTime() {
        return currRoleRemindTime;
    }

    /**
     * Updates the field and both maps, then persists the full map, so other games' entries are
     * kept.
     */
    public void updateCurrRoleRemindTime(long currRoleRemindTime) {
        this.currRoleRemindTime = currRoleRemindTime;
        String spKey = getSpKey();
        this.currGameCsaRemindTriggerTimes.put(spKey, String.valueOf(this.currRoleRemindTime));
        // The map can still be null if preferences held nothing parsable or parsing threw.
        if (csaRemindTriggerTimes == null) {
            csaRemindTriggerTimes = new HashMap<>(1);
        }
        csaRemindTriggerTimes.put(spKey, String.valueOf(this.currRoleRemindTime));
        saveCsaRemindTriggerTime();
    }

    /**
     * Joins the role's appKey, server and roleId with one separator; roleEntity must already be
     * set by applyGMSdkToken.
     */
    private String getSpKey() {
        String separator = Util.d("");
        return roleEntity.getAppKey() + separator + roleEntity.getServer() + separator + roleEntity.getRoleId();
    }

    public void parseCsaRemindTriggerTime() {
        String temp = GlSharePreferencesUtil.getString(BaseApplication.getApplication(), Util.d(""), "");
        try {
            // Any exception here, from JSON parsing or a bad number, is caught below and logged,
            // leaving the fields as far as they had been updated.
            csaRemindTriggerTimes = JsonUtil.fromJson(temp, new TypeToken<HashMap<String, String>>() {
            });
            //过滤除当前游戏以外的
            currGameCsaRemindTriggerTimes.clear();
            if (csaRemindTriggerTimes != null) {
                for (Map.Entry<String, String> entry : csaRemindTriggerTimes.entrySet()) {
                    // Keeps entries whose key starts with appKey plus the separator, so keys of
                    // another game that merely share a prefix are not matched.
                    if (!TextUtils.isEmpty(entry.getKey()) && entry.getKey().startsWith(appKey + Util.d(""))) {
                        currGameCsaRemindTriggerTimes.put(entry.getKey(), entry.getValue());
                    }
                }
                String spKey = getSpKey();
                //获取上次提醒的时间戳
                if (currGameCsaRemindTriggerTimes.containsKey(spKey)) {
                    // A non-numeric stored value throws NumberFormatException, which the catch
                    // below absorbs.
                    currRoleRemindTime = Long.parseLong(currGameCsaRemindTriggerTimes.get(spKey));
                }
            }
        } catch (Exception e) {
            Log.e(Util.d(""), Util.d(""), e);
        }
    }

    public void saveCsaRemindTriggerTime() {
        // Serialises the whole map, including entries for other games, under a single preference
        // key.
        GlSharePreferencesUtil.putString(BaseApplication.getApplication(), Util.d(""), JsonUtil.toJsonString(this.csaRemindTriggerTimes, new TypeToken<HashMap<String, String>>() {
        }));
    }

    /**
     * 提醒客服，并记录本次提醒时间
     *
     * @param reason 提醒原因
     */
    public void remindCsa(String sessionId, String reason) {
        // This public form always records the current time as the role's last reminder before
        // asking.
        remindCsa(sessionId, true, reason);
    }

    public void remindCsa(String sessionId, boolean saveRemindTime, String reason) {
        if (saveRemindTime) {
            updateCurrRoleRemindTime(System.currentTimeMillis());
        }
        // Sends the config's question with no user message and without posting an answer event;
        // token-expiry retry stays enabled.
        LiveData<IMMessage> rd = askGMSdk(null, sessionId, mCsaRemindConfig.question, false, false);
        rd.observeForever(new Observer<IMMessage>() {
            @Override
            public void onChanged(@Nullable IMMessage message) {
                // The answer, possibly null when the question failed, is tagged with the reminder
                // reason and saved again.
                CSMessageHelper.setCSARemindReasonInLocalExt(message, reason);
                Sdks.serviceIMSdk.msgService().saveIMMessageDB(message);
            }
        });
    }

    public final LiveData<GLProtoResult> switchRole(RoleEntity role) {
        return getUserRepos().getUInfoRepo().switchRole(role);
    }

    public LiveData<List<RoleEntity>> getCurrentActiveRole() {
        // Active roles are looked up for the logged-in user id from GLViewModel.
        return getUserRepos().getUInfoRepo().getActiveRoles(getUid());
    }

    public LiveData<List<RoleEntity>> getBindRoles() {
        // Bound roles use the same user id.
        return getUserRepos().getUInfoRepo().getBindRoles(getUid());
    }

    public final LiveData<GLProtoResult> follow(String followUid) {
        return getUserRepos().getFollowRepo().follow(followUid);
    }

    public final LiveData<Boolean> isFollow(String followUid) {
        return getUserRepos().getFollowRepo().isFollow(followUid);
    }

    public final LiveData<Boolean> isFollowed(String followedUid) {
        return getUserRepos().getFollowRepo().isFollowed(followedUid);
    }

    public String getAppKey() {
        return appKey;
    }
}
