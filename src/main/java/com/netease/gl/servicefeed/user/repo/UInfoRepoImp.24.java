package com.netease.gl.servicefeed.user.repo;


import com.netease.gl.serviceuser.repo.UInfoRepo;
import android.annotation.SuppressLint;
import android.text.TextUtils;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.db.dao.UserInfoTestDao;
import com.netease.gl.service.base.repo.imp.UserRepoImp;
import com.netease.gl.service.sdk.base.NeteaseJ2CProtect;
import com.netease.gl.servicefeed.component.Sdks;
import com.netease.gl.servicefeed.feed.bean.search.SearchUserCardProtoWrapper;
import com.netease.gl.servicefeed.feed.bean.u5map.U5MapEntity;
import com.netease.gl.servicefeed.feed.bean.u5map.U5NotifySetting;
import com.netease.gl.servicefeed.feed.proto.StartSleepTaskProto;
import com.netease.gl.servicefeed.feed.proto.search.SearchUserCardProto;
import com.netease.gl.servicefeed.feed.proto.search.SearchUserProto;
import com.netease.gl.servicefeed.feed.proto.u5map.U5MapDetailProto;
import com.netease.gl.servicefeed.feed.proto.u5map.U5NotifySetProto;
import com.netease.gl.servicefeed.user.db.entity.AccessConfigEntity;
import com.netease.gl.servicefeed.user.proto.GetUserMsgConfigProto;
import com.netease.gl.servicefeed.user.proto.NgpushStartProto;
import com.netease.gl.servicefeed.user.proto.SendRoleLeaveMessageProto;
import com.netease.gl.servicefeed.user.proto.SetNotifyDisturbProto;
import com.netease.gl.servicefeed.user.proto.SetSecrecyProto;
import com.netease.gl.servicefeed.user.proto.SyncFeedProto;
import com.netease.gl.servicefeed.user.proto.model.UserMsgConfigEntity;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.servicenet.proto.GLProtoExecutor;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

@NeteaseJ2CProtect
public class UInfoRepoImp extends UserRepoImp implements UInfoRepo {
    public static ChangeQuickRedirect changeQuickRedirect;

    private boolean needSyncFavEmoji = false;
    private boolean isNewUser;
    private AccessConfigEntity accessConfigEntity;
    private String ngPushToken;
    private List<String> loginUserTopicList = new ArrayList<>();

    @Override
    public Observable<GLResult<Boolean>> setSecrecyOptionResult(String id, boolean session, String target) {
        Object[] objArr = {id, new Byte(session ? (byte) 1 : (byte) 0), target};
        PatchProxyResult proxyResult = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 95472, new Class[]{String.class, Boolean.TYPE, String.class}, Observable.class);
        if (proxyResult.isSupported) {
            return (Observable) proxyResult.result;
        }
        return protoExecutor.rxExecute(new SetSecrecyProto(id, session, target))
                .f0(protoResult -> toSecrecyOptionResult(protoResult))
                .J(result -> onSecrecyOptionResultSet(id, session, result));
    }

    @Override
    public Observable<Boolean> setSecrecyOption(String id, boolean session, String target) {
        Object[] objArr = {id, new Byte(session ? (byte) 1 : (byte) 0), target};
        PatchProxyResult proxyResult = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 95471, new Class[]{String.class, Boolean.TYPE, String.class}, Observable.class);
        if (proxyResult.isSupported) {
            return (Observable) proxyResult.result;
        }
        return protoExecutor.rxExecute(new SetSecrecyProto(id, session, target))
                .f0(protoResult -> toSecrecyOptionState(protoResult))
                .J(aBoolean -> onSecrecyOptionSet(id, session, aBoolean));
    }

    @Override
    public Observable<Boolean> setNotifyConfigState(String id, boolean notify) {
        Object[] objArr = {id, new Byte(notify ? (byte) 1 : (byte) 0)};
        PatchProxyResult proxyResult = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 95469, new Class[]{String.class, Boolean.TYPE}, Observable.class);
        if (proxyResult.isSupported) {
            return (Observable) proxyResult.result;
        }
        return protoExecutor.rxExecute(new SetNotifyDisturbProto(id, notify))
                .f0(protoResult -> toNotifyConfigState(notify, protoResult));
    }

    @Override
    public Observable<Boolean> setDoNotDisturbState(String id, boolean target, boolean targetSystem) {
        Object[] objArr = {id, new Byte(target ? (byte) 1 : (byte) 0), new Byte(targetSystem ? (byte) 1 : (byte) 0)};
        PatchProxyResult proxyResult = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 95462, new Class[]{String.class, Boolean.TYPE, Boolean.TYPE}, Observable.class);
        return proxyResult.isSupported ? (Observable) proxyResult.result : rxDoNotDisturbState(id, target, targetSystem ? SessionTypeEnum.System : SessionTypeEnum.P2P);
    }

    @Override
    public Observable<Boolean> setNotifyDisturbState(boolean target) {
        Object[] objArr = {new Byte(target ? (byte) 1 : (byte) 0)};
        PatchProxyResult patchProxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 95465, new Class[]{Boolean.TYPE}, Observable.class);
        return patchProxy.isSupported ? (Observable) patchProxy.result : this.protoExecutor.rxExecute(new SetNotifyDisturbProto(Util.d(""), target))
                .f0(proto -> toNotifyDisturbState(proto));
    }

    @Override
    public MutableLiveData<GLResult<List<String>>> searchUser(String keyword, int pageSize, @Nullable MutableLiveData<SearchUserProto> fullDataLiveData) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{keyword, new Integer(pageSize), fullDataLiveData}, this, changeQuickRedirect, false, 95345, new Class[]{String.class, Integer.TYPE, MutableLiveData.class}, MutableLiveData.class);
        if (proxyResult.isSupported) {
            return (MutableLiveData) proxyResult.result;
        }
        MutableLiveData exposed = new MutableLiveData();
        LiveData liveData = protoExecutor.execute(new SearchUserProto(keyword, pageSize));
        liveData.observeForever(new Observer() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onChanged(@Nullable SearchUserProto proto) {
                if (!PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 96079, new Class[]{SearchUserProto.class}, Void.TYPE).isSupported) {
                    liveData.removeObserver(this);
                    if (fullDataLiveData != null) {
                        fullDataLiveData.postValue(proto);
                    }
                    exposed.postValue(new GLResult(proto.getResult(), proto.getUids()));
                }
            }

            @Override
            public void onChanged(@Nullable Object o) {
                if (!PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 96080, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    onChanged((SearchUserProto) o);
                }
            }
        });
        return exposed;
    }

    @Override
    public MutableLiveData<SearchUserCardProtoWrapper> searchUserCardWithInfo(String keyword, String version, int pageStart, int pageSize) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{keyword, version, new Integer(pageStart), new Integer(pageSize)}, this, changeQuickRedirect, false, 95443, new Class[]{String.class, String.class, Integer.TYPE, Integer.TYPE}, MutableLiveData.class);
        if (proxyResult.isSupported) {
            return (MutableLiveData) proxyResult.result;
        }
        MutableLiveData exposed = new MutableLiveData();
        LiveData liveData = protoExecutor.execute(new SearchUserCardProto(keyword, version, pageStart, pageSize));
        liveData.observeForever(new Observer() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // Posts the queried users without null entries.
            private static void postUserCards(MutableLiveData data, SearchUserCardProto proto, List users) throws Exception {
                if (!PatchProxy.proxy(new Object[]{data, proto, users}, null, changeQuickRedirect, true, 95871, new Class[]{MutableLiveData.class, SearchUserCardProto.class, List.class}, Void.TYPE).isSupported) {
                    List outputData = new ArrayList();
                    if (users != null && users.size() > 0) {
                        users.removeAll(Collections.singleton(null));
                        outputData.addAll(users);
                    }
                    data.postValue(new SearchUserCardProtoWrapper(proto, outputData));
                }
            }

            private static void postEmptyUserCards(MutableLiveData data, SearchUserCardProto proto, Throwable throwable) throws Exception {
                if (!PatchProxy.proxy(new Object[]{data, proto, throwable}, null, changeQuickRedirect, true, 95870, new Class[]{MutableLiveData.class, SearchUserCardProto.class, Throwable.class}, Void.TYPE).isSupported) {
                    data.postValue(new SearchUserCardProtoWrapper(proto, new ArrayList<>()));
                }
            }

            @SuppressLint("CheckResult")
            public void onChanged(@Nullable SearchUserCardProto proto) {
                if (!PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 95868, new Class[]{SearchUserCardProto.class}, Void.TYPE).isSupported) {
                    liveData.removeObserver(this);
                    if (proto == null || proto.getResult() == null || !proto.getResult().isSuccess() || proto.getUids() == null || proto.getUids().size() <= 0) {
                        exposed.postValue(new SearchUserCardProtoWrapper(proto, null));
                    } else {
                        Sdks.getServiceUserSdk().queryUserInfoList(proto.getUids())
                                .q(Rx2Schedulers.observableIoToMain())
                                .C0(users -> postUserCards(exposed, proto, users),
                                        throwable -> postEmptyUserCards(exposed, proto, throwable));
                    }
                }
            }

            @Override
            @SuppressLint("CheckResult")
            public void onChanged(@Nullable Object o) {
                if (!PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 95869, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    onChanged((SearchUserCardProto) o);
                }
            }
        });
        return exposed;
    }

    @Override
    public LiveData<Boolean> startNgpushProto(String token) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{token}, this, changeQuickRedirect, false, 95425, new Class[]{String.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        ngPushToken = token;
        MutableLiveData exposed = new MutableLiveData();
        protoExecutor.execute(new NgpushStartProto(token), new GLProtoExecutor.Callback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onPostExecute(NgpushStartProto proto) {
                Object valueOf;
                if (!PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 95832, new Class[]{NgpushStartProto.class}, Void.TYPE).isSupported) {
                    super.onPostExecute(proto);
                    if (proto.getResult().isSuccess()) {
                        LogUtil.d(Util.d(""), Util.d(""));
                        valueOf = Boolean.TRUE;
                    } else {
                        valueOf = null;
                    }
                    exposed.postValue(valueOf);
                }
            }

            @Override
            public void onPostExecute(Object o) {
                if (!PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 95833, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    onPostExecute((NgpushStartProto) o);
                }
            }
        });
        return exposed;
    }

    @Override
    public void setNewUser(boolean newUser) {
        this.isNewUser = newUser;
    }

    public final UserInfoTestDao testDao() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95424, new Class[0], UserInfoTestDao.class);
        return proxyResult.isSupported ? (UserInfoTestDao) proxyResult.result : database.userInfoTestDao();
    }

    @Override
    public Observable<List<U5MapEntity>> searchU5Map(List<String> ids, boolean refresh) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ids, new Byte(refresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 95445, new Class[]{List.class, Boolean.TYPE}, Observable.class);
        if (proxyResult.isSupported) {
            return (Observable) proxyResult.result;
        }
        return protoExecutor.rxExecute(new U5MapDetailProto(ids, refresh)).f0(new Function() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object apply(Object o) throws Exception {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 95875, new Class[]{Object.class}, Object.class);
                return proxyResult.isSupported ? proxyResult.result : apply((U5MapDetailProto) o);
            }

            public List<U5MapEntity> apply(U5MapDetailProto proto) throws Exception {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 95874, new Class[]{U5MapDetailProto.class}, List.class);
                return proxyResult.isSupported ? (List) proxyResult.result : proto.getMaps();
            }
        });
    }

    @Override
    public MutableLiveData<GLResult<SearchUserProto>> searchUser(String keyword, int pageStart, int pageSize) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{keyword, new Integer(pageStart), new Integer(pageSize)}, this, changeQuickRedirect, false, 95442, new Class[]{String.class, Integer.TYPE, Integer.TYPE}, MutableLiveData.class);
        if (proxyResult.isSupported) {
            return (MutableLiveData) proxyResult.result;
        }
        MutableLiveData exposed = new MutableLiveData();
        LiveData liveData = protoExecutor.execute(new SearchUserProto(keyword, pageStart, pageSize));
        liveData.observeForever(new Observer() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onChanged(@Nullable SearchUserProto proto) {
                if (!PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 95866, new Class[]{SearchUserProto.class}, Void.TYPE).isSupported) {
                    if (proto != null) {
                        exposed.setValue(new GLResult(proto.getResult(), proto));
                    }
                    liveData.removeObserver(this);
                }
            }

            @Override
            public void onChanged(@Nullable Object o) {
                if (!PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 95867, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    onChanged((SearchUserProto) o);
                }
            }
        });
        return exposed;
    }

    @Override
    public LiveData<GLResult> sendRoleLeaveMessage(RoleEntity role, RoleEntity targetRole, String message) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{role, targetRole, message}, this, changeQuickRedirect, false, 95519, new Class[]{RoleEntity.class, RoleEntity.class, String.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        MutableLiveData exposed = new MutableLiveData();
        LiveData liveData = protoExecutor.execute(new SendRoleLeaveMessageProto(role, targetRole, uid, message));
        liveData.observeForever(new Observer() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onChanged(SendRoleLeaveMessageProto proto) {
                if (!PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 95938, new Class[]{SendRoleLeaveMessageProto.class}, Void.TYPE).isSupported) {
                    liveData.removeObserver(this);
                    exposed.postValue(new GLResult(proto.getResult()));
                }
            }

            @Override
            public void onChanged(Object o) {
                if (!PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 95939, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    onChanged((SendRoleLeaveMessageProto) o);
                }
            }
        });
        return exposed;
    }

    @Override
    public void setAccessConfigEntity(AccessConfigEntity accessConfigEntity) {
        this.accessConfigEntity = accessConfigEntity;
    }

    @Override
    public int setGameGuildApplyRead(String id) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 95555, new Class[]{String.class}, Integer.TYPE);
        return proxyResult.isSupported ? ((Integer) proxyResult.result).intValue() : database.guildApplyDao().setGameGuildApplyRead(id);
    }

    @Override
    public void setNeedSyncFavEmoji(boolean needSyncFavEmoji) {
        this.needSyncFavEmoji = needSyncFavEmoji;
    }

    @Override
    public Observable<Boolean> setSyncFeedState(String id, String state) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{id, state}, this, changeQuickRedirect, false, 95521, new Class[]{String.class, String.class}, Observable.class);
        if (proxyResult.isSupported) {
            return (Observable) proxyResult.result;
        }
        return protoExecutor.rxExecute(new SyncFeedProto(id, Util.d(""), state))
                .f0(proto -> toSyncFeedState(id, state, proto));
    }

    @Override
    public Observable<Boolean> setU5RoleNotifySetting(U5NotifySetting setting) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{setting}, this, changeQuickRedirect, false, 95599, new Class[]{U5NotifySetting.class}, Observable.class);
        return proxyResult.isSupported ? (Observable) proxyResult.result : protoExecutor.rxExecute(new U5NotifySetProto(setting))
                .f0(proto -> toU5RoleNotifySettingState(proto));
    }

    @Override
    public Observable<StartSleepTaskProto> startSleep(String id, String value) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{id, value}, this, changeQuickRedirect, false, 95628, new Class[]{String.class, String.class}, Observable.class);
        return proxyResult.isSupported ? (Observable) proxyResult.result : protoExecutor.rxExecute(new StartSleepTaskProto(id, value));
    }

    // Moves the topic to the front of the login user's topic list.
    @Override
    public void stickTopic(String topic) {
        if (!PatchProxy.proxy(new Object[]{topic}, this, changeQuickRedirect, false, 95453, new Class[]{String.class}, Void.TYPE).isSupported) {
            List<String> topicList = this.loginUserTopicList;
            if (topicList != null && !topicList.isEmpty() && this.loginUserTopicList.size() != 1) {
                Iterator<String> iterator = this.loginUserTopicList.iterator();
                while (iterator.hasNext()) {
                    if (TextUtils.equals(iterator.next(), topic)) {
                        iterator.remove();
                    }
                }
                this.loginUserTopicList.add(0, topic);
            }
        }
    }

    @Override
    public final LiveData<GLProtoResult> switchRole(RoleEntity entity) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{entity}, this, changeQuickRedirect, false, 95313, new Class[]{RoleEntity.class}, LiveData.class);
        return proxyResult.isSupported ? (LiveData) proxyResult.result : switchRoleProto(entity);
    }

    @Override
    public LiveData<UserMsgConfigEntity> syncUserMsgConfig() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 95342, new Class[0], LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        MutableLiveData exposed = new MutableLiveData();
        protoExecutor.execute(new GetUserMsgConfigProto(), new GLProtoExecutor.Callback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onPostExecute(GetUserMsgConfigProto proto) {
                if (!PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect, false, 96071, new Class[]{GetUserMsgConfigProto.class}, Void.TYPE).isSupported) {
                    super.onPostExecute(proto);
                    UserMsgConfigEntity entity = proto.getEntity();
                    exposed.postValue(entity);
                }
            }

            @Override
            public void onPostExecute(Object o) {
                if (!PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 96072, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    onPostExecute((GetUserMsgConfigProto) o);
                }
            }
        });
        return exposed;
    }
}
