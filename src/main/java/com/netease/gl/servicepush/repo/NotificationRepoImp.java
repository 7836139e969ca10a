package com.netease.gl.servicepush.repo;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import io.reactivex.Observable;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.coreim.chat.common.model.PushPayloadEntity;
import com.netease.gl.coreim.chat.common.model.RequestCallbackWrapper;
import com.netease.gl.coreim.chat.team.constant.TeamMemberType;
import com.netease.gl.coreim.chat.team.constant.TeamSystemMessageStatus;
import com.netease.gl.coreim.chat.team.constant.TeamSystemMessageType;
import com.netease.gl.coreim.chat.team.interfaces.TeamMember;
import com.netease.gl.coreim.chat.team.model.TeamSystemMessage;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.ListUtils;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.service.base.db.dao.SettingsDao;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.repo.NimRepo;
import com.netease.gl.service.base.repo.UserRepos;
import com.netease.gl.service.base.repo.imp.UserRepoImp;
import com.netease.gl.service.base.util.OrderEventHelper;
import com.netease.gl.service.sdk.base.NeteaseJ2CProtect;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicefeed.feed.event.XyLevelUpEvent;
import com.netease.gl.servicefeed.feed.event.feed.RemoveCircleRemindEvent;
import com.netease.gl.servicefeed.feed.event.feed.SquareLvUpEvent;
import com.netease.gl.serviceim.business.system.model.GLNotificationEntity;
import com.netease.gl.serviceim.business.system.model.PointNotificationEntity;
import com.netease.gl.serviceim.business.system.model.RevokeMessageNotificationEntity;
import com.netease.gl.serviceim.business.system.model.SquareLevelUpNotificationEntity;
import com.netease.gl.serviceim.business.team.model.TeamNotificationEntity;
import com.netease.gl.serviceim.entity.notify.LevelUpNotificationEntity;
import com.netease.gl.serviceim.helper.ChatMainBridge;
import com.netease.gl.servicepush.Sdks;
import com.netease.gl.servicepush.event.CustomDialogEvent;
import com.netease.gl.servicepush.event.CustomNotificationReceiveEvent;
import com.netease.gl.servicepush.event.PointGetEvent;
import com.netease.gl.servicepush.event.TeamSystemMessageUpdateEvent;
import com.netease.gl.servicepush.notification.ClientNotificationActionHelper;
import com.netease.gl.serviceuser.bean.sync.SyncTag;
import com.netease.gl.serviceuser.db.entity.NewUnlockMedalEntity;
import com.netease.gl.serviceuser.db.entity.SettingEntity;
import com.netease.xcrash.Util;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

@NeteaseJ2CProtect
public class NotificationRepoImp extends UserRepoImp implements NotificationRepo {
    public static ChangeQuickRedirect changeQuickRedirect;

    private MutableLiveData<GLNotificationEntity> liveNewestNotification = new MutableLiveData<>();
    private MutableLiveData<Integer> allNewCount = new MutableLiveData<>();
    private MediatorLiveData<Integer> allUnreadCount = new MediatorLiveData<>();
    private LiveData<Integer> otherUnreadCount;
    private LiveData<Integer> likeUnreadCount = new MutableLiveData<>();
    private MediatorLiveData<Integer> forMeUnreadCount = new MediatorLiveData<>(); //@提醒
    private LiveData<Integer> forMeUnreadCountSource = new MutableLiveData<>();
    private MediatorLiveData<Integer> commentUnreadCount = new MediatorLiveData<>(); //评论
    private LiveData<Integer> commentUnreadCountSource = new MutableLiveData<>();
    private MediatorLiveData<Integer> likeNewUnreadCount = new MediatorLiveData<>(); //赞
    private LiveData<Integer> likeNewUnreadCountSource = new MutableLiveData<>();
    private MediatorLiveData<Integer> newFansUnreadCount = new MediatorLiveData();
    private LiveData<Integer> newFansUnreadCountSource = new MutableLiveData<>();
    private MediatorLiveData<Integer> recommendRelatedUnreadCount = new MediatorLiveData();
    private LiveData<Integer> recommendRelatedUnreadCountSource = new MutableLiveData<>();
    private MediatorLiveData<Integer> newFriendUnreadCount = new MediatorLiveData();
    private MediatorLiveData<Boolean> recommendRelatedDataChange = new MediatorLiveData();
    private SettingsDao settingsDao;

    private Map<String, SquareLevelUpNotificationEntity> squareLvUpNotificationMap = new HashMap<>();
    private LinkedList<LevelUpNotificationEntity> xyLvUpNotificationList = new LinkedList<>();

    private Observer<SparseArray<List<com.netease.gl.serviceim.business.system.model.GLNotificationEntity>>> newestCustomNotificationObserver;

    private NimRepo nimRepo;

    public NotificationRepoImp(UserRepoImp userRepoImp, UserRepos repos) {
        super(userRepoImp, repos);
        nimRepo = repos.getNimRepo();
        allNewCount.setValue(0);
        allUnreadCount.setValue(0);
        newFansUnreadCount.setValue(0);
        recommendRelatedUnreadCount.setValue(0);
        newFriendUnreadCount.setValue(0);
    }

    private List<GLNotificationEntity> filerIgnoreSystem(List<GLNotificationEntity> list) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 117881, new Class[]{List.class}, List.class);
        if (proxyResult.isSupported) {
            return (List<GLNotificationEntity>) proxyResult.result;
        }
        if (list == null || list.isEmpty()) {
            return list;
        }
        List<GLNotificationEntity> content = new ArrayList<>();
        for (GLNotificationEntity it : list) {
            PushPayloadEntity pushPayloadEntity = it.getPushPayloadEnity();
            if (pushPayloadEntity == null || pushPayloadEntity.pushPayloadExt == null || !pushPayloadEntity.pushPayloadExt.ignoreInSystemNotify) {
                if (it.getType() == 13 && database.notificationDao().queryRecommendGameFriend(it.getFromUid()) != null) {
                    continue;
                }
                content.add(it);
            }
        }
        return content;
    }

    private String getSettingKeyNewNotificationsCountKey() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 117879, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return com.netease.xcrash.Util.d("") + com.netease.xcrash.Util.d("") + uid;
    }

    private void handleClientCustomNotification(List<GLNotificationEntity> entities) {
        if (PatchProxy.proxy(new Object[]{entities}, this, changeQuickRedirect, false, 117883, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        for (GLNotificationEntity it : entities) {
            ClientNotificationActionHelper.INSTANCE.handleNotification(it);
        }
    }

    private void handleSignRemind(List<GLNotificationEntity> entities) {
        if (PatchProxy.proxy(new Object[]{entities}, this, changeQuickRedirect, false, 117885, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        ListUtils.foreach(entities, it -> {
            if (PatchProxy.proxy(new Object[]{it}, this, changeQuickRedirect, false, 117950, new Class[]{GLNotificationEntity.class}, Void.TYPE).isSupported) {
                return;
            }
            try {
                JsonParser parser = new JsonParser();
                JsonElement element = parser.parse(it.getBody());
                JsonArray array = element.getAsJsonObject().getAsJsonArray(com.netease.xcrash.Util.d(""));
                List<String> appIdList = JsonUtil.fromJson(array, new TypeToken<List<String>>() {

                });
                List<AppConfigEntity> list = ListUtils.map(appIdList, s -> {
                    PatchProxyResult mapResult = PatchProxy.proxy(new Object[]{s}, null, changeQuickRedirect, true, 117951, new Class[]{String.class}, AppConfigEntity.class);
                    if (mapResult.isSupported) {
                        return (AppConfigEntity) mapResult.result;
                    }
                    AppConfigEntity appConfigEntity = new AppConfigEntity();
                    appConfigEntity.id = s;
                    return appConfigEntity;
                });
                Sdks.serviceIMSdk.getGlAssistantHelper().sendCircleRemind(list, it.getTime());
            } catch(Exception e) {
                e.printStackTrace();
            }
        });
    }

    private void handleUnlockMedal(List<GLNotificationEntity> entities) {
        if (PatchProxy.proxy(new Object[]{entities}, this, changeQuickRedirect, false, 117886, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        ListUtils.foreach(entities, it -> {
            if (PatchProxy.proxy(new Object[]{it}, this, changeQuickRedirect, false, 117949, new Class[]{GLNotificationEntity.class}, Void.TYPE).isSupported) {
                return;
            }
            try {
                NewUnlockMedalEntity newUnlockMedalEntity = JsonUtil.fromJson(it.getBody(), new TypeToken<NewUnlockMedalEntity>() {

                });
                if (newUnlockMedalEntity != null) {
                    String identifier = newUnlockMedalEntity.identifier;
                    Sdks.serviceFeedSdk.myAchievementStatusHelper();
                    if (identifier.equals(com.netease.xcrash.Util.d(""))) {
                        Sdks.serviceFeedSdk.myAchievementStatusHelper().updateMyAchievementStatus(newUnlockMedalEntity.identifier);
                        return;
                    }
                    String otherIdentifier = newUnlockMedalEntity.identifier;
                    Sdks.serviceFeedSdk.myAchievementStatusHelper();
                    if (otherIdentifier.equals(com.netease.xcrash.Util.d(""))) {
                        Sdks.serviceFeedSdk.myAchievementStatusHelper().updateMyAchievementStatus(newUnlockMedalEntity.identifier);
                        return;
                    }
                }
                database.newUnlockMedalDao().insert(newUnlockMedalEntity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    private void handleVoicePunish(List<GLNotificationEntity> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 117884, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        ListUtils.foreach(list, notificationEntity -> {
        });
    }

    private LiveData<Long> insertNotification(List<GLNotificationEntity> list, SparseArray<List<GLNotificationEntity>> lists) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{list, lists}, this, changeQuickRedirect, false, 117880, new Class[]{List.class, SparseArray.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        MutableLiveData<Long> result = new MutableLiveData<>();
        executors.databaseIO().execute(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 117996, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                try {
                    Long[] ids = database.notificationDao().insert(list);
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setRowId(ids[i]);
                    }

                    int newCount = allNewCount.getValue() + 1;
                    allNewCount.postValue(newCount);

                    SettingEntity settingEntity = new SettingEntity(getSettingKeyNewNotificationsCountKey(), String.valueOf(newCount));
                    settingsDao.insert(settingEntity);

                    List<GLNotificationEntity> systemList = lists.get(10);
                    if (systemList != null && RepoHelper.getChatExtRepo() != null) {
                        RepoHelper.getChatExtRepo().notifySystemRecentContactUpdated();
                        Sdks.serviceIMSdk.systemMessageService().notifySystemMessage(systemList);
                    }
                } catch (Exception ignored) {}
                result.postValue(SystemClock.elapsedRealtime());
            }
        });
        return result;
    }

    private void processPointGetNotification(List<GLNotificationEntity> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 117889, new Class[]{List.class}, Void.TYPE).isSupported || CollectionUtil.isEmpty(list)) {
            return;
        }
        Map<String, GLNotificationEntity> latestNotificationEntityMap = new HashMap<>(); //过滤相同squareid 得到最晚一个的通知
        List<Long> markAsRead = new ArrayList<>();
        for (GLNotificationEntity notificationEntity : list) {
            if (notificationEntity != null && notificationEntity.getType() == 27 && notificationEntity.isUnread()) {
                PointNotificationEntity pointNotificationEntity = notificationEntity.parsePointNotificationEntity();
                if (pointNotificationEntity != null && !TextUtils.isEmpty(pointNotificationEntity.squareId) && pointNotificationEntity.getEndTime() >= System.currentTimeMillis()) {
                    GLNotificationEntity existNoti = latestNotificationEntityMap.get(pointNotificationEntity.squareId);
                    if (existNoti != null) {
                        markAsRead.add(existNoti.rowId);
                    }
                    latestNotificationEntityMap.put(pointNotificationEntity.squareId, notificationEntity);
                } else {
                    markAsRead.add(notificationEntity.rowId);
                }
            }
        }
        if (!latestNotificationEntityMap.isEmpty()) {
            EventbusUtil.post(new PointGetEvent(latestNotificationEntityMap));
        }
        setNotificationRead(markAsRead);
    }

    private void processSquareLvUpNotification(List<GLNotificationEntity> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 117887, new Class[]{List.class}, Void.TYPE).isSupported || !CollectionUtil.isNoEmpty(list)) {
            return;
        }
        List<Long> markAsRead = new ArrayList<>();
        String curBroadSquareId = Sdks.serviceIMSdk.getLastServerSquareId();
        for (GLNotificationEntity notificationEntity : list) {
            if (notificationEntity != null && notificationEntity.getType() == 17 && notificationEntity.isUnread()) {
                SquareLevelUpNotificationEntity entity = notificationEntity.getSquareLevelUpEntity();
                if (entity != null && !TextUtils.isEmpty(entity.squareId)) {
                    entity.dbRowId = notificationEntity.rowId;
                    SquareLevelUpNotificationEntity existSquareLvUpEntity = squareLvUpNotificationMap.get(entity.squareId);
                    if (existSquareLvUpEntity != null && existSquareLvUpEntity.getLevelInt() >= entity.getLevelInt()) {
                        continue;
                    }
                    if (existSquareLvUpEntity != null) {
                        markAsRead.add(existSquareLvUpEntity.dbRowId);
                    }

                    squareLvUpNotificationMap.put(entity.squareId, entity);
                } else {
                    markAsRead.add(notificationEntity.rowId);
                }
            }
        }

        SquareLevelUpNotificationEntity toShowSquareLvUpEntity = null;
        for (String squareId : squareLvUpNotificationMap.keySet()) {
            if (!TextUtils.isEmpty(squareId) && squareId.equals(curBroadSquareId)) {
                toShowSquareLvUpEntity = squareLvUpNotificationMap.get(squareId);
                break;
            }
        }
        if (toShowSquareLvUpEntity != null) {
            EventbusUtil.post(new SquareLvUpEvent(toShowSquareLvUpEntity));
        }
        setSquareLvUpNotificationRead(markAsRead);
    }

    private void processXYLvUpNotification(List<GLNotificationEntity> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 117888, new Class[]{List.class}, Void.TYPE).isSupported || !CollectionUtil.isNoEmpty(list)) {
            return;
        }
        for (GLNotificationEntity notificationEntity : list) {
            if (notificationEntity != null && !TextUtils.isEmpty(notificationEntity.getBody()) && notificationEntity.getType() == 30 && notificationEntity.isUnread()) {
                LevelUpNotificationEntity entity = JsonUtil.fromJson(notificationEntity.getBody(), LevelUpNotificationEntity.class);
                if (entity != null) {
                    entity.dbRowId = notificationEntity.rowId;
                    entity.time = notificationEntity.getTime();
                    xyLvUpNotificationList.add(entity);
                }
            }
        }
        // newest first
        Collections.sort(xyLvUpNotificationList, new Comparator<LevelUpNotificationEntity>() {
            @Override
            public int compare(LevelUpNotificationEntity o1, LevelUpNotificationEntity o2) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{o1, o2}, this, changeQuickRedirect, false, 117976, new Class[]{Object.class, Object.class}, Integer.TYPE);
                if (proxyResult.isSupported) {
                    return (Integer) proxyResult.result;
                }
                return Long.compare(o2.time, o1.time);
            }
        });
        LevelUpNotificationEntity toShow = xyLvUpNotificationList.pollFirst();
        if (toShow != null) {
            OrderEventHelper.getInstance().toDo(new XyLevelUpEvent(toShow), com.netease.xcrash.Util.d(""));
        }
        List<Long> markAsRead = ListUtils.map(xyLvUpNotificationList, new ListUtils.Transformable<Long, LevelUpNotificationEntity>() {
            @Override
            public Long transform(LevelUpNotificationEntity obj) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 117978, new Class[]{LevelUpNotificationEntity.class}, Long.class);
                if (proxyResult.isSupported) {
                    return (Long) proxyResult.result;
                }
                return obj.dbRowId;
            }
        });
        if (markAsRead != null && !markAsRead.isEmpty()) {
            setNotificationRead(new ArrayList<>(markAsRead));
        }
        xyLvUpNotificationList.clear();
    }

    private void tryCleanLiveData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 117891, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (otherUnreadCount != null) {
            allUnreadCount.removeSource(otherUnreadCount);
            otherUnreadCount = null;
        }
        if (likeUnreadCount != null) {
            allUnreadCount.removeSource(likeUnreadCount);
            likeUnreadCount = null;
        }

        if (forMeUnreadCountSource != null) {
            forMeUnreadCount.removeSource(forMeUnreadCountSource);
            forMeUnreadCountSource = null;
        }
        if (commentUnreadCountSource != null) {
            commentUnreadCount.removeSource(commentUnreadCountSource);
            commentUnreadCountSource = null;
        }

        if (newFansUnreadCountSource != null) {
            newFansUnreadCount.removeSource(newFansUnreadCountSource);
            newFriendUnreadCount.removeSource(newFansUnreadCountSource);
            newFansUnreadCountSource = null;
        }
        if (recommendRelatedUnreadCountSource != null) {
            recommendRelatedUnreadCount.removeSource(recommendRelatedUnreadCountSource);
            newFriendUnreadCount.removeSource(recommendRelatedUnreadCountSource);
            recommendRelatedUnreadCountSource = null;
        }

        squareLvUpNotificationMap.clear();
        xyLvUpNotificationList.clear();
    }

    @Override
    public void delFriends(String toUid) {
        if (PatchProxy.proxy(new Object[]{toUid}, this, changeQuickRedirect, false, 117922, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        executors.databaseIO().execute(() -> {
            if (PatchProxy.proxy(new Object[]{toUid}, this, changeQuickRedirect, false, 117947, new Class[]{String.class}, Void.TYPE).isSupported) {
                return;
            }
            database.notificationAQDao().delFriends(toUid);
        });
    }

    @Override
    public void delRecommendRelatedUsers(long rowId, String uid) {
        Long l1 = rowId;
        if (PatchProxy.proxy(new Object[]{l1, uid}, this, changeQuickRedirect, false, 117877, new Class[]{Long.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        executors.databaseIO().execute(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 117961, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                int deleteRows = database.notificationAQDao().delRecommendRelatedUsers(rowId);
                if (deleteRows > 0) {
                    recommendRelatedDataChange.postValue(true);
                }
            }
        });
    }

    @Override
    @WorkerThread
    public void deleteNotification(String uuid, int id, String curUid) {
        Integer obj = id;
        if (PatchProxy.proxy(new Object[]{uuid, obj, curUid}, this, changeQuickRedirect, false, 117940, new Class[]{String.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        database.notificationDao().deleteNotification(uuid, id, curUid);
    }

    @Override
    public void deleteNotificationByType(int type) {
        Integer obj = type;
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 117915, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        executors.databaseIO().execute(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 118003, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                database.notificationAQDao().deleteNotificationByType(type);
            }
        });
    }

    @Override
    public void deleteP2PIMMessage(String mesUUID, SessionTypeEnum type, String toUid) {
        if (PatchProxy.proxy(new Object[]{mesUUID, type, toUid}, this, changeQuickRedirect, false, 117917, new Class[]{String.class, SessionTypeEnum.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        Sdks.serviceIMSdk.msgService().deleteMessageByUUID(mesUUID, type, toUid);
    }

    @Override
    public int getNewNotificationCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 117893, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        int allNew = 0;
        if (allNewCount.getValue() != null) {
            allNew = allNewCount.getValue();
        }
        return allNew;
    }

    @Override
    public LiveData<List<GLNotificationEntity>> getPointNotificationEntity() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 117930, new Class[0], LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        MutableLiveData<List<GLNotificationEntity>> data = new MutableLiveData<>();
        executors.databaseIO().execute(() -> {
            if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 117941, new Class[]{MutableLiveData.class}, Void.TYPE).isSupported) {
                return;
            }
            data.postValue(database.notificationDao().queryPointNotification());
        });
        return data;
    }

    @Nullable
    @Override
    public SquareLevelUpNotificationEntity getSquareLvUpNotificationEntity(String squareId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{squareId}, this, changeQuickRedirect, false, 117924, new Class[]{String.class}, SquareLevelUpNotificationEntity.class);
        if (proxyResult.isSupported) {
            return (SquareLevelUpNotificationEntity) proxyResult.result;
        }
        SquareLevelUpNotificationEntity squareLevelUpEntity;
        squareLevelUpEntity = squareLvUpNotificationMap.get(squareId);
        return squareLevelUpEntity;
    }

    @Override
    public int getUnreadNoticCountInContactTab() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 117895, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        int count = 0;
        if (recommendRelatedUnreadCount.getValue() != null) {
            count += recommendRelatedUnreadCount.getValue();
        }
        return count;
    }

    @Override
    public int getUnreadNotificationCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 117894, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        int unRead = 0;
        if (allUnreadCount.getValue() != null) {
            unRead = allUnreadCount.getValue();
        }
        return unRead;
    }

    @Override
    public Long[] insertGLNotificationEntities(List<GLNotificationEntity> entities) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{entities}, this, changeQuickRedirect, false, 117935, new Class[]{List.class}, Long[].class);
        if (proxyResult.isSupported) {
            return (Long[]) proxyResult.result;
        }
        return database.notificationDao().insert(entities);
    }

    @Override
    public long insertGLNotificationEntity(GLNotificationEntity entity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 117934, new Class[]{GLNotificationEntity.class}, Long.TYPE);
        if (proxyResult.isSupported) {
            return ((Long) proxyResult.result).longValue();
        }
        return database.notificationDao().insert(entity);
    }

    @Override
    public MediatorLiveData<Integer> observeCommentUnreadCount() {
        return commentUnreadCount;
    }

    @Override
    public MediatorLiveData<Integer> observeForMeUnreadCount() {
        return forMeUnreadCount;
    }

    @Override
    public MediatorLiveData<Integer> observeLikeNewUnreadCount() {
        return likeNewUnreadCount;
    }

    @Override
    public LiveData<Integer> observeLikeUnreadCount() {
        return likeUnreadCount;
    }

    @Override
    public MediatorLiveData<Integer> observeNewFansUnreadCount() {
        return newFansUnreadCount;
    }

    @Override
    public MediatorLiveData<Integer> observeNewFriendUnreadCount() {
        return newFriendUnreadCount;
    }

    @Override
    public LiveData<Integer> observeNewNotificationCount() {
        return allNewCount;
    }

    @Override
    public LiveData<GLNotificationEntity> observeNewestNotification() {
        return liveNewestNotification;
    }

    @Override
    public MediatorLiveData<Integer> observeRecommendRelatedUnreadCount() {
        return recommendRelatedUnreadCount;
    }

    @Override
    public LiveData<Integer> observeUnreadCount() {
        return allUnreadCount;
    }

    @Override
    public MediatorLiveData<Boolean> observerRecommendRelatedDataSource() {
        return recommendRelatedDataChange;
    }

    @Override
    public void onLogin() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 117882, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (newestCustomNotificationObserver != null) {
            nimRepo.observeNewestCustomNotification().removeObserver(newestCustomNotificationObserver);
            newestCustomNotificationObserver = null;
        }

        newestCustomNotificationObserver = new Observer<SparseArray<List<GLNotificationEntity>>>() {
            @Override
            public void onChanged(@Nullable SparseArray<List<GLNotificationEntity>> lists) {
                if (PatchProxy.proxy(new Object[]{lists}, this, changeQuickRedirect, false, 118008, new Class[]{SparseArray.class}, Void.TYPE).isSupported || lists == null) {
                    return;
                }

                Observable.just(lists)
                        .<List<GLNotificationEntity>>map((SparseArray<List<GLNotificationEntity>> listSparseArray) -> {
                            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{listSparseArray}, this, changeQuickRedirect, false, 118010, new Class[]{SparseArray.class}, List.class);
                            if (proxyResult.isSupported) {
                                return (List) proxyResult.result;
                            }
                            List<GLNotificationEntity> list = new ArrayList<>();
                            for (int i = 0; i < listSparseArray.size(); i++) {
                                int key = listSparseArray.keyAt(i);
                                List<GLNotificationEntity> entityList = listSparseArray.get(key);
                                list.addAll(entityList);
                            }
                            return filerIgnoreSystem(list);
                        })
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableObserver<List<GLNotificationEntity>>() {
                            @Override
                            public void onComplete() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 118013, new Class[0], Void.TYPE).isSupported) {
                                    return;
                                }
                                dispose();
                            }

                            @Override
                            public void onError(Throwable e) {
                                if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 118012, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                dispose();
                            }

                            @Override
                            public void onNext(List<GLNotificationEntity> list) {
                                if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 118011, new Class[]{List.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                insertNotification(list, lists).observeForever(new Observer<Long>() {
                                    @Override
                                    public void onChanged(Long aBoolean) {
                                        if (PatchProxy.proxy(new Object[]{lists, aBoolean}, this, changeQuickRedirect, false, 118015, new Class[]{SparseArray.class, Long.class}, Void.TYPE).isSupported) {
                                            return;
                                        }

                                        if (lists.get(11) != null) {
                                            List<GLNotificationEntity> entities = lists.get(11);
                                            EventbusUtil.post(new CustomDialogEvent(entities));
                                        } else if (lists.get(9) != null) {
                                            repos.getSyncRepo().requestSync(SyncTag.INFO);
                                        } else if (lists.get(15) != null) {
                                            List<GLNotificationEntity> glNotificationEntities = lists.get(15);
                                            if (glNotificationEntities != null && glNotificationEntities.size() > 0) {
                                                for (GLNotificationEntity notificationEntity : glNotificationEntities) {
                                                    updateApplyTeamStatuIfNecessary(notificationEntity);
                                                }
                                            }
                                        } else if (lists.get(16) != null) {
                                            List<GLNotificationEntity> glNotificationEntities = lists.get(16);
                                            if (glNotificationEntities != null && glNotificationEntities.size() > 0) {
                                                for (GLNotificationEntity notificationEntity : glNotificationEntities) {
                                                    RevokeMessageNotificationEntity revokeMessageEntity = notificationEntity.getRevokeMessageEntity();
                                                    if (revokeMessageEntity != null) {
                                                        deleteP2PIMMessage(revokeMessageEntity.sessionId, revokeMessageEntity.getSessionType(), revokeMessageEntity.uuid);
                                                    }
                                                }
                                            }
                                        }

                                        if (lists.get(18) != null) {
                                            EventbusUtil.post(new RemoveCircleRemindEvent());
                                        }

                                        if (lists.get(17) != null) {
                                            List<GLNotificationEntity> squareLvList = lists.get(17);
                                            processSquareLvUpNotification(squareLvList);
                                        }

                                        if (lists.get(30) != null) {
                                            List<GLNotificationEntity> xyLvList = lists.get(30);
                                            processXYLvUpNotification(xyLvList);
                                        }

                                        if(lists.get(19) != null){
                                            List<GLNotificationEntity> notificationEntities = lists.get(19);
                                            if(CollectionUtil.isNoEmpty(notificationEntities)){
                                                GLNotificationEntity entity = notificationEntities.get(0);
                                                ToastUtil.showToast(context, entity.getBody());
                                            }
                                        }

                                        if(lists.get(22) != null){
                                            List<GLNotificationEntity> list = lists.get(22);
                                            handleSignRemind(list);
                                        }

                                        if(lists.get(23) != null){
                                            List<GLNotificationEntity> list = lists.get(23);
                                            handleUnlockMedal(list);
                                        }

                                        if (lists.get(27) != null) {
                                            List<GLNotificationEntity> list = lists.get(27);
                                            processPointGetNotification(list);
                                        }

                                        if(lists.get(28) != null){
                                            List<GLNotificationEntity> list = lists.get(28);
                                            handleClientCustomNotification(list);
                                        }

                                        if(lists.get(10) != null){
                                            List<GLNotificationEntity> list = lists.get(10);
                                            handleClientCustomNotification(list);
                                        }
                                        List<GLNotificationEntity> entityList = new ArrayList<>();
                                        for (int i = 0; i < lists.size(); i++) {
                                            int key = lists.keyAt(i);
                                            List<GLNotificationEntity> list = lists.get(key);
                                            entityList.addAll(list);
                                        }
                                        EventbusUtil.post(new CustomNotificationReceiveEvent(entityList));
                                    }
                                });
                            }
                        });
            }
        };
        nimRepo.observeNewestCustomNotification().observeForever(newestCustomNotificationObserver);
        settingsDao = database.settingsDao();
        executors.databaseIO().execute(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 118016, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                SettingEntity settingEntity = settingsDao.load(getSettingKeyNewNotificationsCountKey());
                if (settingEntity != null) {
                    allNewCount.postValue(settingEntity.getIntValue());
                } else {
                    allNewCount.postValue(0);
                }
            }
        });
        otherUnreadCount = database.notificationAQDao().queryOtherUnreadCount();
        likeUnreadCount = database.notificationAQDao().queryLikeUnreadCount();
        Observer<Integer> otherUnreadObserver = new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                if (PatchProxy.proxy(new Object[]{integer}, this, changeQuickRedirect, false, 118017, new Class[]{Integer.class}, Void.TYPE).isSupported || integer == null) {
                    return;
                }
                int count = integer;
                if (likeUnreadCount.getValue() != null) {
                    count = likeUnreadCount.getValue() + count;
                }
                allUnreadCount.setValue(count);
            }
        };
        Observer<Integer> likeUnreadObserver = new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                if (PatchProxy.proxy(new Object[]{integer}, this, changeQuickRedirect, false, 118019, new Class[]{Integer.class}, Void.TYPE).isSupported || integer == null) {
                    return;
                }
                int count = integer;
                if (otherUnreadCount.getValue() != null) {
                    count = otherUnreadCount.getValue() + count;
                }
                allUnreadCount.setValue(count);
            }
        };
        allUnreadCount.addSource(otherUnreadCount, otherUnreadObserver);
        allUnreadCount.addSource(likeUnreadCount, likeUnreadObserver);

        commentUnreadCountSource = database.notificationAQDao().queryCommentUnreadCount();
        commentUnreadCount.addSource(commentUnreadCountSource, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                if (PatchProxy.proxy(new Object[]{integer}, this, changeQuickRedirect, false, 118021, new Class[]{Integer.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (integer != null && commentUnreadCount != null) {
                    commentUnreadCount.setValue(integer);
                }
            }
        });

        forMeUnreadCountSource = database.notificationAQDao().queryForMeUnreadCount();
        forMeUnreadCount.addSource(forMeUnreadCountSource, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                if (PatchProxy.proxy(new Object[]{integer}, this, changeQuickRedirect, false, 118023, new Class[]{Integer.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (integer != null && forMeUnreadCount != null) {
                    forMeUnreadCount.setValue(integer);
                }
            }
        });

        newFansUnreadCountSource = database.notificationAQDao().queryNewFansUnreadCount();
        newFansUnreadCount.addSource(newFansUnreadCountSource, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                if (PatchProxy.proxy(new Object[]{integer}, this, changeQuickRedirect, false, 117962, new Class[]{Integer.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (integer != null && newFansUnreadCount != null) {
                    newFansUnreadCount.setValue(integer);
                }
            }
        });

        likeNewUnreadCountSource = database.notificationAQDao().queryLikeUnreadCount();
        likeNewUnreadCount.addSource(likeNewUnreadCountSource, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                if (PatchProxy.proxy(new Object[]{integer}, this, changeQuickRedirect, false, 117964, new Class[]{Integer.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (integer != null && likeNewUnreadCount != null) {
                    likeNewUnreadCount.setValue(integer);
                }
            }
        });

        recommendRelatedUnreadCountSource = database.notificationAQDao().queryRelatedMeUnreadCount();
        recommendRelatedUnreadCount.addSource(recommendRelatedUnreadCountSource, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                if (PatchProxy.proxy(new Object[]{integer}, this, changeQuickRedirect, false, 117966, new Class[]{Integer.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (integer != null && recommendRelatedUnreadCount != null) {
                    recommendRelatedUnreadCount.setValue(integer);
                }
            }
        });

        newFriendUnreadCount.addSource(newFansUnreadCountSource, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                if (PatchProxy.proxy(new Object[]{integer}, this, changeQuickRedirect, false, 117968, new Class[]{Integer.class}, Void.TYPE).isSupported || integer == null) {
                    return;
                }
                int count = integer;
                if (recommendRelatedUnreadCountSource != null && recommendRelatedUnreadCountSource.getValue() != null) {
                    count = recommendRelatedUnreadCountSource.getValue() + count;
                }
                newFriendUnreadCount.setValue(count);
            }
        });
        newFriendUnreadCount.addSource(recommendRelatedUnreadCountSource, new Observer<Integer>() {
            @Override
            public void onChanged(@Nullable Integer integer) {
                if (PatchProxy.proxy(new Object[]{integer}, this, changeQuickRedirect, false, 117970, new Class[]{Integer.class}, Void.TYPE).isSupported || integer == null) {
                    return;
                }
                int count = integer;
                if (newFansUnreadCountSource != null && newFansUnreadCountSource.getValue() != null) {
                    count = newFansUnreadCountSource.getValue() + count;
                }
                newFriendUnreadCount.setValue(count);
            }
        });

        LiveData<List<GLNotificationEntity>> squareLvUpLd = database.notificationAQDao().querySquareLvUpNotificationUnread();
        squareLvUpLd.observeForever(new Observer<List<GLNotificationEntity>>() {
            @Override
            public void onChanged(List<GLNotificationEntity> list) {
                if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 117972, new Class[]{List.class}, Void.TYPE).isSupported) {
                    return;
                }
                squareLvUpLd.removeObserver(this);
                processSquareLvUpNotification(list);
            }
        });

        LiveData<List<GLNotificationEntity>> xyLvUpLd = database.notificationAQDao().queryXyLvUpNotificationUnread();
        xyLvUpLd.observeForever(new Observer<List<GLNotificationEntity>>() {
            @Override
            public void onChanged(List<GLNotificationEntity> list) {
                if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 117974, new Class[]{List.class}, Void.TYPE).isSupported) {
                    return;
                }
                xyLvUpLd.removeObserver(this);
                processXYLvUpNotification(list);
            }
        });
    }

    @Override
    public void onLogout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 117890, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        tryCleanLiveData();
        if (newestCustomNotificationObserver != null) {
            nimRepo.observeNewestCustomNotification().removeObserver(newestCustomNotificationObserver);
            newestCustomNotificationObserver = null;
        }
    }

    @Override
    public MutableLiveData<List<GLNotificationEntity>> queryAllInteraction(long time) {
        Long obj = time;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 117900, new Class[]{Long.TYPE}, MutableLiveData.class);
        if (proxyResult.isSupported) {
            return (MutableLiveData) proxyResult.result;
        }
        MutableLiveData<List<GLNotificationEntity>> interactionNotification = new MutableLiveData<>();
        LiveData<List<GLNotificationEntity>> queryResult = database.notificationAQDao().queryAllInteraction(time, 20);
        queryResult.observeForever(new Observer<List<GLNotificationEntity>>() {
            @Override
            public void onChanged(@Nullable List<GLNotificationEntity> list) {
                if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 117988, new Class[]{List.class}, Void.TYPE).isSupported) {
                    return;
                }
                queryResult.removeObserver(this);
                interactionNotification.setValue(list);
            }
        });
        return interactionNotification;
    }

    @Override
    public MutableLiveData<List<GLNotificationEntity>> queryCommentNotifications(long time) {
        Long obj = time;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 117898, new Class[]{Long.TYPE}, MutableLiveData.class);
        if (proxyResult.isSupported) {
            return (MutableLiveData) proxyResult.result;
        }
        MutableLiveData<List<GLNotificationEntity>> commentNotification = new MutableLiveData<>();
        LiveData<List<GLNotificationEntity>> queryResult = database.notificationAQDao().queryComment(time, 20);
        queryResult.observeForever(new Observer<List<GLNotificationEntity>>() {
            @Override
            public void onChanged(@Nullable List<GLNotificationEntity> list) {
                if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 117984, new Class[]{List.class}, Void.TYPE).isSupported) {
                    return;
                }
                queryResult.removeObserver(this);
                commentNotification.setValue(list);
            }
        });
        return commentNotification;
    }

    @Override
    public int queryCommentUnreadCountSync() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 117938, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        return database.notificationAQDao().queryCommentUnreadCountSync().intValue();
    }

    @Override
    public long queryEarliestScoreRankingNotificationTime() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 117902, new Class[0], Long.TYPE);
        if (proxyResult.isSupported) {
            return (Long) proxyResult.result;
        }
        Long time = database.notificationAQDao().queryEarliestScoreRankingNotificationTime();
        return time != null ? time : Long.MAX_VALUE;
    }

    @Override
    public List<GLNotificationEntity> queryFansSync(long time) {
        Long obj = time;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 117919, new Class[]{Long.TYPE}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        return database.notificationDao().queryFans(time, 20);
    }

    @Override
    public MutableLiveData<List<GLNotificationEntity>> queryForMeNotifications(long time) {
        Long obj = time;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 117897, new Class[]{Long.TYPE}, MutableLiveData.class);
        if (proxyResult.isSupported) {
            return (MutableLiveData) proxyResult.result;
        }
        MutableLiveData<List<GLNotificationEntity>> exposedForMeNotification = new MutableLiveData<>();
        LiveData<List<GLNotificationEntity>> queryResult = database.notificationAQDao().queryForMe(time, 20);
        queryResult.observeForever(new Observer<List<GLNotificationEntity>>() {
            @Override
            public void onChanged(@Nullable List<GLNotificationEntity> list) {
                if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 117982, new Class[]{List.class}, Void.TYPE).isSupported) {
                    return;
                }
                queryResult.removeObserver(this);
                exposedForMeNotification.setValue(list);
            }
        });
        return exposedForMeNotification;
    }

    @Override
    public int queryForMeUnreadCountSync() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 117939, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        return database.notificationAQDao().queryForMeUnreadCountSync().intValue();
    }

    @Override
    public List<GLNotificationEntity> queryFriendsSync(long time) {
        Long obj = time;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 117918, new Class[]{Long.TYPE}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        return database.notificationDao().queryFriends(time, 20);
    }

    @Override
    public List<GLNotificationEntity> queryGameFriendsSync(long time) {
        Long obj = time;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 117920, new Class[]{Long.TYPE}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        return database.notificationDao().queryGameFriend(time, 20);
    }

    @Override
    public GLNotificationEntity queryLatestInteraction() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 117901, new Class[0], GLNotificationEntity.class);
        if (proxyResult.isSupported) {
            return (GLNotificationEntity) proxyResult.result;
        }
        return database.notificationAQDao().queryLatestInteraction();
    }

    @Override
    public MutableLiveData<List<GLNotificationEntity>> queryLatestSystemMsgNotification(long time) {
        Long obj = time;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 117907, new Class[]{Long.TYPE}, MutableLiveData.class);
        if (proxyResult.isSupported) {
            return (MutableLiveData) proxyResult.result;
        }
        MutableLiveData<List<GLNotificationEntity>> systemMsgNotification = new MutableLiveData<>();
        database.notificationAQDao().querySystemMsg(time, 1).observeForever(new Observer<List<GLNotificationEntity>>() {
            @Override
            public void onChanged(@Nullable List<GLNotificationEntity> list) {
                if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 117994, new Class[]{List.class}, Void.TYPE).isSupported) {
                    return;
                }
                systemMsgNotification.setValue(list);
            }
        });
        return systemMsgNotification;
    }

    @Override
    public MutableLiveData<List<GLNotificationEntity>> queryLikeNotifications(long time) {
        Long obj = time;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 117899, new Class[]{Long.TYPE}, MutableLiveData.class);
        if (proxyResult.isSupported) {
            return (MutableLiveData) proxyResult.result;
        }
        MutableLiveData<List<GLNotificationEntity>> likeNotification = new MutableLiveData<>();
        LiveData<List<GLNotificationEntity>> queryResult = database.notificationAQDao().queryLike(time, 20);
        queryResult.observeForever(new Observer<List<GLNotificationEntity>>() {
            @Override
            public void onChanged(@Nullable List<GLNotificationEntity> list) {
                if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 117986, new Class[]{List.class}, Void.TYPE).isSupported) {
                    return;
                }
                queryResult.removeObserver(this);
                likeNotification.setValue(list);
            }
        });
        return likeNotification;
    }

    @Override
    public int queryLikeUnreadCountSync() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 117937, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        return database.notificationAQDao().queryLikeUnreadCountSync().intValue();
    }

    @Override
    public MutableLiveData<List<GLNotificationEntity>> queryNewFansNotifications(long time) {
        Long obj = time;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 117903, new Class[]{Long.TYPE}, MutableLiveData.class);
        if (proxyResult.isSupported) {
            return (MutableLiveData) proxyResult.result;
        }
        MutableLiveData<List<GLNotificationEntity>> newFansNotification = new MutableLiveData<>();
        LiveData<List<GLNotificationEntity>> queryResult = database.notificationAQDao().queryNewFans(time, 20);
        queryResult.observeForever(new Observer<List<GLNotificationEntity>>() {
            @Override
            public void onChanged(@Nullable List<GLNotificationEntity> list) {
                if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 117990, new Class[]{List.class}, Void.TYPE).isSupported) {
                    return;
                }
                queryResult.removeObserver(this);
                newFansNotification.setValue(list);
            }
        });
        return newFansNotification;
    }

    @Override
    public LiveData<List<String>> queryNewFansUid() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 117905, new Class[0], LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        return database.notificationDao().queryNewFansUid();
    }

    @Override
    public List<String> queryNewFansUidSync() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 117904, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        return database.notificationDao().queryNewFansUidSync();
    }

    @Override
    public LiveData<List<GLNotificationEntity>> queryNotificationByType(int type, long time) {
        Integer typeObj = type;
        Long timeObj = time;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{typeObj, timeObj}, this, changeQuickRedirect, false, 117914, new Class[]{Integer.TYPE, Long.TYPE}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        MutableLiveData<List<GLNotificationEntity>> exposed = new MutableLiveData<>();
        executors.databaseIO().execute(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 118002, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                List<GLNotificationEntity> list = database.notificationAQDao().queryNotificationByType(type, time);
                exposed.postValue(list);
            }
        });
        return exposed;
    }

    @Override
    public LiveData<List<GLNotificationEntity>> queryRecommendRelatedUsers() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 117876, new Class[0], LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        return database.notificationAQDao().queryRecommendRelatedUsers();
    }

    @Override
    public LiveData<List<GLNotificationEntity>> queryRoleNotificationsUnread() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 117912, new Class[0], LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        return database.notificationAQDao().queryRoleMsgUnread();
    }

    @Override
    public List<GLNotificationEntity> querySystemMsgLatestAQ(long time, int count) {
        Long timeObj = time;
        Integer countObj = count;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{timeObj, countObj}, this, changeQuickRedirect, false, 117927, new Class[]{Long.TYPE, Integer.TYPE}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        return database.notificationAQDao().querySystemMsgLatest(time, count);
    }

    @Override
    public List<GLNotificationEntity> querySystemMsgNewAQ(long time, int count) {
        Long timeObj = time;
        Integer countObj = count;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{timeObj, countObj}, this, changeQuickRedirect, false, 117933, new Class[]{Long.TYPE, Integer.TYPE}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        return database.notificationAQDao().querySystemMsgNew(time, count);
    }

    @Override
    public MutableLiveData<List<GLNotificationEntity>> querySystemMsgNotifications(long time) {
        Long obj = time;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 117906, new Class[]{Long.TYPE}, MutableLiveData.class);
        if (proxyResult.isSupported) {
            return (MutableLiveData) proxyResult.result;
        }
        MutableLiveData<List<GLNotificationEntity>> systemMsgNotification = new MutableLiveData<>();
        database.notificationAQDao().querySystemMsg(time, 20).observeForever(new Observer<List<GLNotificationEntity>>() {
            @Override
            public void onChanged(@Nullable List<GLNotificationEntity> list) {
                if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 117992, new Class[]{List.class}, Void.TYPE).isSupported) {
                    return;
                }
                systemMsgNotification.setValue(list);
            }
        });
        return systemMsgNotification;
    }

    @Override
    public List<GLNotificationEntity> querySystemMsgOldAQ(long time, int count) {
        Long timeObj = time;
        Integer countObj = count;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{timeObj, countObj}, this, changeQuickRedirect, false, 117932, new Class[]{Long.TYPE, Integer.TYPE}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        return database.notificationAQDao().querySystemMsgOld(time, count);
    }

    @Override
    public Integer querySystemMsgUnreadCountIOAQ() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 117931, new Class[0], Integer.class);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        return database.notificationAQDao().querySystemMsgUnreadCountIO();
    }

    @Override
    public void readFriendNotification() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 117921, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        executors.databaseIO().execute(() -> {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 117948, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            database.notificationDao().setFriendNotificationRead();
        });
    }

    @Override
    public void readSystemNotification() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 117923, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        executors.databaseIO().execute(() -> {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 117946, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            database.notificationDao().setSystemNotificationRead();
        });
    }

    @Override
    public void setCommentAllRead() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 117909, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        executors.databaseIO().execute(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 117998, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                database.notificationAQDao().setCommentAllRead();
            }
        });
    }

    @Override
    public void setForMeAllRead() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 117908, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        executors.databaseIO().execute(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 117997, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                database.notificationAQDao().setForMeAllRead();
            }
        });
    }

    @Override
    public void setLikeAllRead() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 117910, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        executors.databaseIO().execute(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 117999, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                database.notificationAQDao().setLikeAllRead();
            }
        });
    }

    @Override
    public void setNewFansAllRead() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 117911, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        executors.databaseIO().execute(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 118000, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                database.notificationAQDao().setNewFansAllRead();
            }
        });
    }

    @Override
    public void setNotificationRead(GLNotificationEntity notification) {
        if (PatchProxy.proxy(new Object[]{notification}, this, changeQuickRedirect, false, 117896, new Class[]{GLNotificationEntity.class}, Void.TYPE).isSupported || !notification.isUnread()) {
            return;
        }
        notification.setRead(true);
        executors.databaseIO().execute(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 117981, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                database.notificationDao().insert(notification);
            }
        });
    }

    @Override
    public void setNotificationRead(Long rowId) {
        if (PatchProxy.proxy(new Object[]{rowId}, this, changeQuickRedirect, false, 117928, new Class[]{Long.class}, Void.TYPE).isSupported) {
            return;
        }
        executors.databaseIO().execute(() -> {
            if (PatchProxy.proxy(new Object[]{rowId}, this, changeQuickRedirect, false, 117943, new Class[]{Long.class}, Void.TYPE).isSupported) {
                return;
            }
            database.notificationDao().setNotificationReadById(rowId);
        });
    }

    @Override
    public void setNotificationRead(List<Long> rowIds) {
        if (PatchProxy.proxy(new Object[]{rowIds}, this, changeQuickRedirect, false, 117929, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        executors.databaseIO().execute(() -> {
            if (PatchProxy.proxy(new Object[]{rowIds}, this, changeQuickRedirect, false, 117942, new Class[]{List.class}, Void.TYPE).isSupported) {
                return;
            }
            database.notificationDao().setNotificationReadByIds(rowIds);
        });
    }

    @Override
    public void setRecommendRelatedAllRead() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 117878, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        executors.databaseIO().execute(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 117977, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (database.notificationAQDao().setRecommendRelatedAllRead() > 0) {
                    recommendRelatedDataChange.postValue(true);
                }
            }
        });
    }

    @Nullable
    @Override
    public SquareLevelUpNotificationEntity setSquareLvUpNotificationRead(Long rowId, String squareId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rowId, squareId}, this, changeQuickRedirect, false, 117925, new Class[]{Long.class, String.class}, SquareLevelUpNotificationEntity.class);
        if (proxyResult.isSupported) {
            return (SquareLevelUpNotificationEntity) proxyResult.result;
        }
        executors.databaseIO().execute(() -> {
            if (PatchProxy.proxy(new Object[]{rowId}, this, changeQuickRedirect, false, 117945, new Class[]{Long.class}, Void.TYPE).isSupported) {
                return;
            }
            database.notificationDao().setNotificationReadById(rowId);
        });
        return squareLvUpNotificationMap.remove(squareId);
    }

    @Override
    public void setSquareLvUpNotificationRead(List<Long> rowIds) {
        if (PatchProxy.proxy(new Object[]{rowIds}, this, changeQuickRedirect, false, 117926, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        executors.databaseIO().execute(() -> {
            if (PatchProxy.proxy(new Object[]{rowIds}, this, changeQuickRedirect, false, 117944, new Class[]{List.class}, Void.TYPE).isSupported) {
                return;
            }
            database.notificationDao().setNotificationReadByIds(rowIds);
        });
    }

    @Override
    public int setSystemNotificationRead() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 117936, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        return database.notificationDao().setSystemNotificationRead();
    }

    @Override
    public void updateApplyTeamStatuIfNecessary(GLNotificationEntity entity) {
        if (PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 117916, new Class[]{GLNotificationEntity.class}, Void.TYPE).isSupported || entity == null) {
            return;
        }
        TeamNotificationEntity team = entity.getTeamNotification();
        if (team == null) {
            return;
        }
        executors.databaseIO().execute(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 118004, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                TeamMember teamMember = ChatMainBridge.getTeamMember(entity.getTo(), RepoHelper.getUid());
                // only team managers and owners handle join applications
                if (teamMember == null || teamMember.getType() == null
                        || (teamMember.getType() != TeamMemberType.Manager && teamMember.getType() != TeamMemberType.Owner)) {
                    return;
                }
                List<TeamSystemMessageType> types = new ArrayList<>();
                types.add(TeamSystemMessageType.ApplyJoinTeam);
                Sdks.serviceIMSdk.systemMessageService().queryTeamSystemMessageByType(types, 0, 255, new RequestCallbackWrapper<List<TeamSystemMessage>>() {
                    @Override
                    public void onResult(int code, List<TeamSystemMessage> messages, Throwable exception) {
                        Integer codeObj = code;
                        if (PatchProxy.proxy(new Object[]{codeObj, messages, exception}, this, changeQuickRedirect, false, 118005, new Class[]{Integer.TYPE, List.class, Throwable.class}, Void.TYPE).isSupported
                                || messages == null || messages.size() == 0) {
                            return;
                        }
                        String ids = "";
                        for (TeamSystemMessage message : messages) {
                            if (message != null
                                    && message.getStatus() == TeamSystemMessageStatus.init
                                    && message.getFromAccount() != null
                                    && message.getFromAccount().equals(team.applicant)
                                    && message.getTargetId() != null
                                    && message.getTargetId().equals(entity.getTo())) {
                                if (!TextUtils.isEmpty(ids)) {
                                    ids = ids + Util.d("");
                                }
                                ids = ids + message.getMessageId();
                                Sdks.serviceIMSdk.systemMessageService().setTeamSystemMessageStatus(message,
                                        team.isFlagTrue() ? TeamSystemMessageStatus.passed : TeamSystemMessageStatus.declined);
                                message.setStatus(team.isFlagTrue() ? TeamSystemMessageStatus.passed : TeamSystemMessageStatus.declined);
                                EventbusUtil.post(new TeamSystemMessageUpdateEvent(message, true));
                            }
                        }
                        if (!TextUtils.isEmpty(ids)) {
                            TeamNotificationEntity teamNotification = entity.getTeamNotification();
                            teamNotification.ids = ids;
                            entity.setBody(teamNotification.toBody());
                            executors.databaseIO().execute(new Runnable() {
                                @Override
                                public void run() {
                                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 118007, new Class[0], Void.TYPE).isSupported) {
                                        return;
                                    }
                                    database.notificationDao().insert(entity);
                                }
                            });
                        }
                    }
                });
            }
        });
    }

    @Override
    public void updateNewNotificationCount(int count) {
        Integer obj = count;
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 117892, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (allNewCount.getValue() != null && allNewCount.getValue() == count) {
            return;
        }
        allNewCount.setValue(count);
        SettingEntity settingEntity = new SettingEntity(getSettingKeyNewNotificationsCountKey(), String.valueOf(count));
        if (settingsDao == null) {
            settingsDao = database.settingsDao();
        }
        try {
            getExecutors().databaseIO().execute(new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 117980, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    settingsDao.insert(settingEntity);
                }
            });
        } catch (Exception e) {
            String prefix = Util.d("");
            String message = e.getMessage();
            LogUtil.e(Util.d(""), prefix + message);
        }
    }

    @Override
    public void updateNotification(String fromUid, String lastFeedId) {
        if (PatchProxy.proxy(new Object[]{fromUid, lastFeedId}, this, changeQuickRedirect, false, 117913, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        executors.databaseIO().execute(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 118001, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                database.notificationDao().updateLastFeedId(fromUid, lastFeedId);
            }
        });
    }
}
