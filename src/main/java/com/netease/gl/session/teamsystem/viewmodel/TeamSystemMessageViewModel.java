/*
 * Loads a team's join-application system messages (join requests and rejections) from the IM
 * service page by page and exposes them to the UI as a LiveData list of NotificationResult rows.
 * loadMore and post call each other until a short page arrives, so the list is only posted once
 * every page is in teamSystemMessageList. onTeamSystemMsgChanged later edits that same posted list
 * in place: it moves or inserts one message by time and posts again. The remaining methods pass,
 * reject, clear or mark read those messages through the IM service, and tell team members about a
 * decision with a custom notification.
 */
package com.netease.gl.session.teamsystem.viewmodel;

import android.annotation.SuppressLint;
import android.app.Application;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.coreim.chat.common.interfaces.RequestCallback;
import com.netease.gl.coreim.chat.common.model.CustomNotification;
import com.netease.gl.coreim.chat.common.model.CustomNotificationConfig;
import com.netease.gl.coreim.chat.common.model.RequestCallbackWrapper;
import com.netease.gl.coreim.chat.team.constant.TeamSystemMessageStatus;
import com.netease.gl.coreim.chat.team.constant.TeamSystemMessageType;
import com.netease.gl.coreim.chat.team.model.TeamSystemMessage;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.service.base.base.GLViewModel;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.serviceim.business.system.model.GLNotificationEntity;
import com.netease.gl.serviceim.business.team.model.TeamSystemMessageEntity;
import com.netease.xcrash.Util;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONException;
import org.json.JSONObject;

public class TeamSystemMessageViewModel extends GLViewModel {

    private static final int QUERY_PAGE_SIZE = 20;
    /**
     * Rows handed to the UI; post rebuilds it and onTeamSystemMsgChanged edits it, and the same
     * list object is what gets posted.
     */
    private List<NotificationResult> groupNotificationData = new ArrayList<>();
    /**
     * Every message loaded so far, in load order; each page is sorted newest first before it is
     * appended.
     */
    private List<TeamSystemMessage> teamSystemMessageList = new ArrayList<>();
    /**
     * Read from a per-user setting in the constructor and parsed as a long; it stays 0 until that
     * setting arrives.
     */
    private long lastEnterTime = 0L;

    public TeamSystemMessageViewModel(Application application) {
        super(application);
        // The observer removes itself on its first callback, so it reads the stored value once. A
        // null value leaves lastEnterTime at 0; a non-numeric text would throw from parseLong.
        LiveData<String> timeLD = RepoHelper.getHomeRepo().querySetting(Util.d("") + RepoHelper.getUid());
        timeLD.observeForever(new Observer<String>() {
            @Override
            public void onChanged(String timeText) {
                timeLD.removeObserver(this);
                if (timeText != null) {
                    lastEnterTime = Long.parseLong(timeText);
                }
            }
        });
    }

    /**
     * One row in the list: a loaded message (TYPE_NIM) or a history divider (TYPE_HISTORY_LABEL)
     * whose value is null.
     */
    public static class NotificationResult {
        public static final int TYPE_NIM = 0;
        public static final int TYPE_HISTORY_LABEL = 2;
        private int type;
        private Object value;
        private GLNotificationEntity mGLNotificationEntity;

        public NotificationResult(int type, Object value) {
            this.type = type;
            this.value = value;
        }

        public int getType() {
            return type;
        }

        /**
         * Unchecked cast to whatever type the caller assigns to; the caller must know the row
         * type.
         */
        public <T> T getValue() {
            return (T) value;
        }

        /**
         * Returns -1 for any other value, including the null value of a divider row, so such rows
         * sort as older than any real message.
         */
        public long getTime() {
            if (value instanceof TeamSystemMessage) {
                return ((TeamSystemMessage) value).getTime();
            } else if (value instanceof GLNotificationEntity) {
                return ((GLNotificationEntity) value).getTime();
            }
            return -1;
        }

        public GLNotificationEntity getGLNotificationEntity() {
            return mGLNotificationEntity;
        }
    }

    /**
     * Filter used for both querying and clearing: only ApplyJoinTeam and RejectTeamApply messages.
     */
    private final ArrayList<TeamSystemMessageType> smType = new ArrayList<TeamSystemMessageType>() {
        {
            add(TeamSystemMessageType.ApplyJoinTeam);
            add(TeamSystemMessageType.RejectTeamApply);
        }
    };
    public MutableLiveData<List<NotificationResult>> groupNotificationDataLD = new MutableLiveData<>();


    /**
     * Set once a query returns fewer than QUERY_PAGE_SIZE rows; hasMore reports its inverse.
     */
    private boolean noMoreSM = false;
    private int pageNum = 0;

    public boolean hasMore() {
        return !noMoreSM;
    }

    /**
     * The page index is captured before the asynchronous query, so the offset is page times 20,
     * for example page 2 reads rows 40 to 59. Once noMoreSM is set, no query is made and only the
     * list is rebuilt.
     */
    public void loadMore() {
        //本地分页查询群系统消息
        int page = this.pageNum;
        if (noMoreSM) {
            post();
        } else {
            Sdks.serviceIMSdk.systemMessageService().queryTeamSystemMessageByType(smType, page * QUERY_PAGE_SIZE, QUERY_PAGE_SIZE, new RequestCallbackWrapper<List<TeamSystemMessage>>() {
                @Override
                public void onResult(int code, List<TeamSystemMessage> result, Throwable exception) {
                    // A null result ends the chain without updating pageNum or posting, so
                    // observers get nothing from this round.
                    if (result == null) {
                        return;
                    }
                    Collections.sort(result, comparatorSM);
                    TeamSystemMessageViewModel.this.pageNum = page + 1;
                    // A short page, including an empty one, means the store is used up; post then
                    // stops calling loadMore and publishes.
                    if (result.size() < QUERY_PAGE_SIZE) {
                        TeamSystemMessageViewModel.this.noMoreSM = true;
                    }
                    TeamSystemMessageViewModel.this.teamSystemMessageList.addAll(result);
                    post();
                }
            });
        }
    }

    /**
     * Rebuilds groupNotificationData from teamSystemMessageList. While more pages may exist it
     * calls loadMore instead of posting, so the two methods loop until a page comes back short.
     */
    private void post() {
        groupNotificationData.clear();
        if (teamSystemMessageList == null) {
            teamSystemMessageList = new ArrayList<>();
        }
        int indexSM = 0;
        int tempSize = teamSystemMessageList.size();
        for (; indexSM < tempSize; indexSM++) {
            TeamSystemMessage sm = teamSystemMessageList.get(indexSM);
            groupNotificationData.add(new NotificationResult(NotificationResult.TYPE_NIM, sm));
        }
        if (noMoreSM) {
            // A single divider is meant to go before the first message older than lastEnterTime.
            boolean isLabelSet = false;
            for (int i = indexSM; i < tempSize; i++) {
                if (!isLabelSet) {
                    if (teamSystemMessageList.get(i).getTime() < lastEnterTime) {
                        groupNotificationData.add(new NotificationResult(NotificationResult.TYPE_HISTORY_LABEL, null));
                        isLabelSet = true;
                    }
                }
                groupNotificationData.add(new NotificationResult(NotificationResult.TYPE_NIM, teamSystemMessageList.get(i)));
            }
        }
        if (hasMore()) {
            loadMore();
        } else {
            groupNotificationDataLD.postValue(groupNotificationData);
        }
    }

    public MutableLiveData<List<NotificationResult>> observeGroupNotificationData() {
        return groupNotificationDataLD;
    }

    /**
     * The work runs on the IO scheduler and the result is set on the main thread. An error goes to
     * Rx2Creator.emptyThrowable, and the returned LiveData then gets no value.
     */
    @SuppressLint("CheckResult")
    public LiveData<Boolean> setGroupNotificationAllRead() {
        final MutableLiveData<Boolean> liveData = new MutableLiveData<>();
        Rx2Creator.createFlowable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Sdks.serviceIMSdk.systemMessageService().clearAllTeamSystemMessageUnread();
                return true;
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        liveData.setValue(true);
                    }
                }, Rx2Creator.emptyThrowable());
        return liveData;
    }

    @SuppressLint("CheckResult")
    public LiveData<Boolean> clearGroupNotification() {
        final MutableLiveData<Boolean> liveData = new MutableLiveData<>();
        Rx2Creator.createFlowable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Sdks.serviceIMSdk.systemMessageService().clearTeamSystemMessagesByType(smType);
                return true;
            }
        })
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        liveData.setValue(true);
                    }
                }, Rx2Creator.emptyThrowable());
        return liveData;
    }

    public LiveData<List<GLNotificationEntity>> queryGroupNotification() {
        // Cut-off seven days back: 7 × 24 × 60 × 60 × 1000 = 604,800,000 ms before now.
        long recentTime = System.currentTimeMillis() - 7 * 24 * 60 * 60 * 1000L;
        return getUserRepos().getNotificationRepo().queryNotificationByType(15, recentTime);
    }

    public void deleteGroupNotification() {
        getUserRepos().getNotificationRepo().deleteNotificationByType(15);
    }

    /**
     * Sends a team-wide custom notification describing an accept or reject decision. The nested
     * content object goes in as a JSON string, not as an object.
     */
    public void syncApplyJoin(String tId, boolean join, String accIdAdopt) {
        CustomNotification notification = new CustomNotification();
        notification.setSessionId(tId);
        notification.setSessionType(SessionTypeEnum.Team);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(Util.d(""), 15);
            jsonObject.put(Util.d(""), RepoHelper.getUid());
            jsonObject.put(Util.d(""), tId);
            JSONObject contentObject = new JSONObject();
            String join2 = join ? Util.d("") : Util.d("");
            //是否通过申请
            contentObject.put(Util.d(""), join2);
            contentObject.put(Util.d(""), accIdAdopt);
            contentObject.put(Util.d(""), Util.d(""));
            jsonObject.put(Util.d(""), contentObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        notification.setContent(jsonObject.toString());
        CustomNotificationConfig config = new CustomNotificationConfig();

        //不发送推送
        config.enablePush = false;
        //不计入未读数
        config.enableUnreadCount = false;

        notification.setConfig(config);
        //离线用户也可收到
        notification.setSendToOnlineUserOnly(false);

        Sdks.serviceIMSdk.msgService().sendCustomNotificaion(notification);
    }

    /**
     * Returns without calling requestCallback when either id is empty. When requestCallback is
     * null the server call still runs, but no sync notification is sent, since syncApplyJoin is
     * only reached inside the null check.
     */
    public void agreeApply(String teamId, final String uid, final TeamSystemMessage msg, RequestCallback<Void> requestCallback) {
        if (TextUtils.isEmpty(teamId) || TextUtils.isEmpty(uid)) {
            return;
        }
        Sdks.serviceIMSdk.teamService().passApply(teamId, uid, new RequestCallbackWrapper<Void>() {
            @Override
            public void onResult(int code, Void result, Throwable exception) {
                if (null != requestCallback) {
                    // Only code 200 counts as success, and the team is told before the caller's
                    // onSuccess runs.
                    if (code == 200) {
                        syncApplyJoin(teamId, true, uid);
                        requestCallback.onSuccess(result);
                    } else if (exception != null) {
                        requestCallback.onException(exception);
                    } else {
                        requestCallback.onFailed(code);
                    }
                }
            }
        });
    }

    /**
     * Mirrors agreeApply, calling rejectApply on the team service and syncing with join set to
     * false.
     */
    public void rejectApply(String teamId, final String uid, TeamSystemMessage msg, RequestCallback<Void> requestCallback) {
        if (TextUtils.isEmpty(teamId) || TextUtils.isEmpty(uid)) {
            return;
        }
        Sdks.serviceIMSdk.teamService().rejectApply(teamId, uid, new RequestCallbackWrapper<Void>() {
            @Override
            public void onResult(int code, Void result, Throwable exception) {
                if (null != requestCallback) {
                    if (code == 200) {
                        syncApplyJoin(teamId, false, uid);
                        requestCallback.onSuccess(result);
                    } else if (exception != null) {
                        requestCallback.onException(exception);
                    } else {
                        requestCallback.onFailed(code);
                    }
                }
            }
        });
    }

    /**
     * Marks the message expired with the current user as operator and writes it back through
     * insertTeamSystemMessage.
     */
    public void onRequestFailed(TeamSystemMessage sm) {
        sm.setStatus(TeamSystemMessageStatus.expired);
        sm.setOperator(RepoHelper.getUid());
        Sdks.serviceIMSdk.systemMessageService().insertTeamSystemMessage(Collections.singletonList(TeamSystemMessageEntity.convertToEntity(sm)));
    }

    /**
     * Records the outcome, passed or declined, with the current user as operator and stores it the
     * same way as onRequestFailed.
     */
    public void onProcessSuccess(boolean pass, TeamSystemMessage sm) {
        sm.setStatus(pass ? TeamSystemMessageStatus.passed : TeamSystemMessageStatus.declined);
        sm.setOperator(RepoHelper.getUid());
        Sdks.serviceIMSdk.systemMessageService().insertTeamSystemMessage(Collections.singletonList(TeamSystemMessageEntity.convertToEntity(sm)));
    }

    /**
     * Moves or inserts a changed message in the posted list by time. newPosition is the first row
     * not newer than sm. startPosition counts the message rows above it and is where sm goes in
     * teamSystemMessageList. oldPosition is an existing row with the same server id or the same
     * non-zero message id.
     */
    public void onTeamSystemMsgChanged(TeamSystemMessage sm) {
        if (sm == null) {
            return;
        }
        Sdks.serviceIMSdk.systemMessageService().updateTeamSystemReadState(sm);

        int oldPosition = -1;
        int newPosition = -1;
        int startPosition = 0;
        int position = 0;
        for (; position < groupNotificationData.size(); position++) {
            NotificationResult result = groupNotificationData.get(position);
            if (result == null) {
                continue;
            }
            // Example: row times 300, 200, 100 with a match at index 2 and sm at time 250. Then
            // newPosition is 1 and startPosition is 1, since only the row with time 300 was
            // counted. Removing index 2 leaves newPosition at 1, giving 300, 250, 200.
            if (newPosition < 0 && result.getTime() <= sm.getTime()) {
                newPosition = position;
            }
            if (result.getType() == NotificationResult.TYPE_NIM) {
                if (newPosition < 0) {
                    startPosition++;
                }
                if (oldPosition < 0) {
                    TeamSystemMessage tempSm = result.getValue();
                    if (sm.getServerId() != null && sm.getServerId().equals(tempSm.getServerId())) {
                        oldPosition = position;
                    } else if (sm.getMessageId() == tempSm.getMessageId() && sm.getMessageId() != 0) {
                        oldPosition = position;
                    }
                }
            }
            // The scan stops once both positions are known, so startPosition only counts rows up
            // to that point.
            if (oldPosition >= 0 && newPosition >= 0) {
                break;
            }
        }
        NotificationResult oldSM = null;
        if (oldPosition >= 0) {
            oldSM = groupNotificationData.remove(oldPosition);
        }
        // Removing a row above the target shifts the target up by one. For example, old 0 and new
        // 3 become new 2.
        if (oldPosition >= 0 && newPosition > oldPosition) {
            newPosition = Math.max(newPosition - 1, 0);
        } else {
            newPosition = Math.max(newPosition, 0);
        }
        this.teamSystemMessageList.add(startPosition, sm);
        if (oldSM != null && oldSM.getValue() instanceof TeamSystemMessage) {
            TeamSystemMessage sm2 = oldSM.getValue();
            // When the incoming copy is back in init status, the copy it replaces is marked
            // ignored if it was an undecided join request.
            if (sm.getStatus() == TeamSystemMessageStatus.init) {
                ignoreInitStatueMessage(sm2);
            }
            // Uses the message's own equals to find it, so the copy removed depends on how
            // TeamSystemMessage defines equality.
            this.teamSystemMessageList.remove(sm2);
        }
        groupNotificationData.add(newPosition, new NotificationResult(NotificationResult.TYPE_NIM, sm));
        groupNotificationDataLD.postValue(groupNotificationData);
    }

    /**
     * 忽略初始状态的入群申请消息
     */
    private void ignoreInitStatueMessage(TeamSystemMessage sm) {
        //只处理ApplyJoinTeam消息
        if (sm.getType() != TeamSystemMessageType.ApplyJoinTeam) {
            return;
        }

        if (sm.getStatus() == TeamSystemMessageStatus.init) {
            TeamSystemMessageStatus status = TeamSystemMessageStatus.ignored;
            sm.setStatus(status);
            Sdks.serviceIMSdk.systemMessageService().setTeamSystemMessageStatus(sm, status);
        }
    }

    /**
     * Sorts newest first; a null message counts as time -1 and so goes after real messages. The
     * long difference is cast to int.
     */
    private Comparator<TeamSystemMessage> comparatorSM = new Comparator<TeamSystemMessage>() {
        @Override
        public int compare(TeamSystemMessage o1, TeamSystemMessage o2) {
            long t1 = o1 == null ? -1 : o1.getTime();
            long t2 = o2 == null ? -1 : o2.getTime();
            return (int) (t2 - t1);
        }
    };
}
