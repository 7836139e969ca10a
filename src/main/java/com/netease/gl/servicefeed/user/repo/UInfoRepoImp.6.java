package com.netease.gl.servicefeed.user.repo;


import com.netease.gl.serviceuser.repo.UInfoRepo;
import androidx.annotation.WorkerThread;
import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.Transformations;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.coreim.chat.common.interfaces.NimUserInfo;
import com.netease.gl.coreim.chat.team.interfaces.Team;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.ListUtils;
import com.netease.gl.service.base.repo.imp.UserRepoImp;
import com.netease.gl.service.sdk.base.NeteaseJ2CProtect;
import com.netease.gl.servicefeed.feed.bean.search.SearchAssociateWrapper;
import com.netease.gl.servicefeed.feed.bean.search.SearchGroupChatWrapper;
import com.netease.gl.servicefeed.feed.proto.SeckillInfoProto;
import com.netease.gl.servicefeed.feed.proto.XyqCheckInInfoProto;
import com.netease.gl.servicefeed.feed.proto.XyqCheckInProto;
import com.netease.gl.servicefeed.feed.proto.XyqLuckDrawInfoProto;
import com.netease.gl.servicefeed.feed.proto.XyqLuckDrawProto;
import com.netease.gl.servicefeed.feed.proto.search.SearchAssociatePageProto;
import com.netease.gl.servicefeed.feed.proto.search.SearchGroupChatProto;
import com.netease.gl.servicefeed.feed.proto.u5map.U5MapUserListExistProto;
import com.netease.gl.servicefeed.feed.proto.u5map.U5NotifySetProto;
import com.netease.gl.servicefeed.user.bean.cbg.CbgRecommendData;
import com.netease.gl.servicefeed.user.db.entity.AdminSyncFeedEntity;
import com.netease.gl.servicefeed.user.db.entity.DoNotDisturbEntity;
import com.netease.gl.servicefeed.user.db.entity.SettingEntity;
import com.netease.gl.servicefeed.user.event.SecrecyOptionChangeEvent;
import com.netease.gl.servicefeed.user.proto.BindUserTagProto;
import com.netease.gl.servicefeed.user.proto.DoNotDisturbProto;
import com.netease.gl.servicefeed.user.proto.GetGMUserInfoProto;
import com.netease.gl.servicefeed.user.proto.GetGameServerListProto;
import com.netease.gl.servicefeed.user.proto.PersonalInfoUrlProto;
import com.netease.gl.servicefeed.user.proto.ReportWxSubscribeMsgAuthProto;
import com.netease.gl.servicefeed.user.proto.SetNotifyDisturbProto;
import com.netease.gl.servicefeed.user.proto.SetSecrecyProto;
import com.netease.gl.servicefeed.user.proto.SyncFeedProto;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.gl.serviceim.net.CbgRecommendEquipProto;
import com.netease.gl.servicenet.proto.exception.CommonProtoException;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import io.reactivex.Observable;
import io.reactivex.SingleSource;

@NeteaseJ2CProtect
public class UInfoRepoImp extends UserRepoImp implements UInfoRepo {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Map<String, UserInfo> gmUserInfo = new HashMap<>();

    private static SingleSource toCbgRecommendResult(CbgRecommendEquipProto proto) throws Exception {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{proto}, null, changeQuickRedirect,
                true, 95707, new Class[]{CbgRecommendEquipProto.class}, SingleSource.class);
        if (patchResult.isSupported) {
            return (SingleSource) patchResult.result;
        }
        CbgRecommendData result = null;
        try {
            if (proto.getRecommendResult() != null && proto.getRecommendResult().size() > 0) {
                result = JsonUtil.fromJson(proto.getRecommendResult(), CbgRecommendData.class);
            }
        } catch (Throwable tx) {
            tx.printStackTrace();
        }

        return Observable.just(new GLResult<>(proto.getResult(), result));
    }

    private static GLResult toSeckillResult(SeckillInfoProto proto) throws Exception {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{proto}, null, changeQuickRedirect,
                true, 95681, new Class[]{SeckillInfoProto.class}, GLResult.class);
        if (patchResult.isSupported) {
            return (GLResult) patchResult.result;
        }
        return new GLResult<>(proto.getResult(), proto.getSeckillInfoResult());
    }

    private List queryUserInfoByUids(Set<String> uidSet) throws Exception {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{uidSet}, this, changeQuickRedirect,
                false, 95752, new Class[]{Set.class}, List.class);
        if (patchResult.isSupported) {
            return (List) patchResult.result;
        }
        return queryUserInfoByUidsBlock(uidSet);
    }

    private static List copyUserInfoList(List list) throws Exception {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{list}, null, changeQuickRedirect,
                true, 95751, new Class[]{List.class}, List.class);
        if (patchResult.isSupported) {
            return (List) patchResult.result;
        }
        return new ArrayList<>(list);
    }

    private static GLResult toWxSubscribeMsgAuthResult(ReportWxSubscribeMsgAuthProto proto) throws Exception {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{proto}, null, changeQuickRedirect,
                true, 95670, new Class[]{ReportWxSubscribeMsgAuthProto.class}, GLResult.class);
        if (patchResult.isSupported) {
            return (GLResult) patchResult.result;
        }
        return new GLResult<>(proto.getResult());
    }

    private static String toPersonalInfoUrl(PersonalInfoUrlProto proto) throws Exception {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{proto}, null, changeQuickRedirect,
                true, 95694, new Class[]{PersonalInfoUrlProto.class}, String.class);
        if (patchResult.isSupported) {
            return (String) patchResult.result;
        }
        if (proto.getResult().isSuccess()) {
            return proto.getResultUrl();
        } else if (proto.getResult().getCode() != 807) {
            throw new CommonProtoException(proto.getResult().getCode(), proto.getResult().getMessage());
        }
        return "";
    }

    private static List toGameServerList(GetGameServerListProto proto) throws Exception {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{proto}, null, changeQuickRedirect,
                true, 95764, new Class[]{GetGameServerListProto.class}, List.class);
        if (patchResult.isSupported) {
            return (List) patchResult.result;
        }
        return null == proto || null == proto.getGameServerList() ? new ArrayList<>(0) : proto.getGameServerList();
    }

    private static GLResult toBindUserTagsResult(BindUserTagProto proto) throws Exception {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{proto}, null, changeQuickRedirect,
                true, 95665, new Class[]{BindUserTagProto.class}, GLResult.class);
        if (patchResult.isSupported) {
            return (GLResult) patchResult.result;
        }
        return new GLResult<>(proto.getResult());
    }

    private Boolean updateDoNotDisturbState(boolean isDoNotDisturb, String targetId,
            DoNotDisturbProto proto) throws Exception {
        PatchProxyResult patchResult = PatchProxy.proxy(
                new Object[]{new Byte(isDoNotDisturb ? (byte) 1 : (byte) 0), targetId, proto}, this,
                changeQuickRedirect, false, 95750,
                new Class[]{boolean.class, String.class, DoNotDisturbProto.class}, Boolean.class);
        if (patchResult.isSupported) {
            return (Boolean) patchResult.result;
        }
        if (proto.getResult().isSuccess()) {
            if (isDoNotDisturb) {
                database.doNotDisturbDao().insert(new DoNotDisturbEntity(targetId, 0L,
                        Util.d("")));
            } else {
                database.doNotDisturbDao().deleteByUid(targetId);
            }
            return true;
        }
        return false;
    }

    private LiveData<SearchAssociateWrapper> toSearchAssociateLiveData(SearchAssociatePageProto proto) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{proto}, this, changeQuickRedirect,
                false, 95706, new Class[]{SearchAssociatePageProto.class}, LiveData.class);
        if (patchResult.isSupported) {
            return (LiveData) patchResult.result;
        }
        LiveData<SearchAssociateWrapper> wrapper = new MutableLiveData<>();
        if (null != proto && null != proto.getResult() && proto.getResult().isSuccess()) {
            SearchAssociateWrapper data = proto.getWrapper();
            if (null != data) {
                return mergeAssociateWrapperLiveData(data);
            }
        }
        return wrapper;
    }

    private static Boolean checkNotifyConfigState(boolean enable, SetNotifyDisturbProto proto) throws Exception {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0), proto},
                null, changeQuickRedirect, true, 95747,
                new Class[]{boolean.class, SetNotifyDisturbProto.class}, Boolean.class);
        if (patchResult.isSupported) {
            return (Boolean) patchResult.result;
        }
        if (!proto.getResult().isSuccess()) {
            throw new IllegalStateException(Util.d(""));
        }
        return enable;
    }

    private static Boolean toNotifyDisturbState(SetNotifyDisturbProto proto) throws Exception {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{proto}, null, changeQuickRedirect,
                true, 95749, new Class[]{SetNotifyDisturbProto.class}, Boolean.class);
        if (patchResult.isSupported) {
            return (Boolean) patchResult.result;
        }
        return proto.getResult().isSuccess() ? Boolean.TRUE : Boolean.FALSE;
    }

    private static Boolean toSecrecyOptionState(SetSecrecyProto proto) throws Exception {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{proto}, null, changeQuickRedirect,
                true, 95745, new Class[]{SetSecrecyProto.class}, Boolean.class);
        if (patchResult.isSupported) {
            return (Boolean) patchResult.result;
        }
        return proto.getResult().isSuccess() ? Boolean.TRUE : Boolean.FALSE;
    }

    private static void postSecrecyOptionChange(String field, boolean isProtected, Boolean success) throws Exception {
        if (PatchProxy.proxy(new Object[]{field, new Byte(isProtected ? (byte) 1 : (byte) 0), success}, null,
                changeQuickRedirect, true, 95744, new Class[]{String.class, boolean.class, Boolean.class},
                Void.TYPE).isSupported) {
            return;
        }
        if (success && SecrecyOptionChangeEvent.isShowMineActiveStatus(field)) {
            EventbusUtil.post(new SecrecyOptionChangeEvent(Util.d(""), isProtected));
        }
    }

    private static GLResult toSecrecyOptionResult(SetSecrecyProto proto) throws Exception {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{proto}, null, changeQuickRedirect,
                true, 95743, new Class[]{SetSecrecyProto.class}, GLResult.class);
        if (patchResult.isSupported) {
            return (GLResult) patchResult.result;
        }
        if (proto.getResult().isSuccess()) {
            return new GLResult<>(proto.getResult(), Boolean.TRUE);
        } else {
            return new GLResult<>(proto.getResult(), Boolean.FALSE);
        }
    }

    private static void postSecrecyOptionResult(String field, boolean isProtected, GLResult result) throws Exception {
        if (PatchProxy.proxy(new Object[]{field, new Byte(isProtected ? (byte) 1 : (byte) 0), result}, null,
                changeQuickRedirect, true, 95742, new Class[]{String.class, boolean.class, GLResult.class},
                Void.TYPE).isSupported) {
            return;
        }

        if ((Boolean) result.getSpecific() && SecrecyOptionChangeEvent.isShowMineActiveStatus(field)) {
            EventbusUtil.post(new SecrecyOptionChangeEvent(Util.d(""), isProtected));
        }
    }

    private Boolean updateSyncFeedState(String groupId, String targetId, SyncFeedProto proto) throws Exception {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{groupId, targetId, proto}, this,
                changeQuickRedirect, false, 95719,
                new Class[]{String.class, String.class, SyncFeedProto.class}, Boolean.class);
        if (patchResult.isSupported) {
            return (Boolean) patchResult.result;
        }
        if (proto.getResult().isSuccess()) {
            AdminSyncFeedEntity entity = new AdminSyncFeedEntity(groupId, System.currentTimeMillis(), targetId);
            database.adminSyncFeedDao().insert(entity);
            return true;
        }
        return false;
    }

    private static Boolean toU5RoleNotifyResult(U5NotifySetProto proto) throws Exception {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{proto}, null, changeQuickRedirect,
                true, 95695, new Class[]{U5NotifySetProto.class}, Boolean.class);
        if (patchResult.isSupported) {
            return (Boolean) patchResult.result;
        }
        return proto.getResult().isSuccess();
    }

    private void saveSetting(String key, String value) {
        if (PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect,
                false, 95770, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        database.settingsDao().insert(new SettingEntity(key, value));
    }

    private static GLResult toU5MapUserResult(U5MapUserListExistProto proto) throws Exception {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{proto}, null, changeQuickRedirect,
                true, 95698, new Class[]{U5MapUserListExistProto.class}, GLResult.class);
        if (patchResult.isSupported) {
            return (GLResult) patchResult.result;
        }
        return new GLResult<>(proto.getResult(), proto.getExist());
    }

    private static GLResult toXyqCheckInResult(XyqCheckInProto proto) throws Exception {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{proto}, null, changeQuickRedirect,
                true, 95692, new Class[]{XyqCheckInProto.class}, GLResult.class);
        if (patchResult.isSupported) {
            return (GLResult) patchResult.result;
        }
        return new GLResult<>(proto.getResult(), proto.getSignDate());
    }

    private static GLResult toXyqCheckInInfoResult(XyqCheckInInfoProto proto) throws Exception {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{proto}, null, changeQuickRedirect,
                true, 95690, new Class[]{XyqCheckInInfoProto.class}, GLResult.class);
        if (patchResult.isSupported) {
            return (GLResult) patchResult.result;
        }
        return new GLResult<>(proto.getResult(), proto.getCheckInInfo());
    }

    private static GLResult toXyqLuckDrawResult(XyqLuckDrawProto proto) throws Exception {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{proto}, null, changeQuickRedirect,
                true, 95691, new Class[]{XyqLuckDrawProto.class}, GLResult.class);
        if (patchResult.isSupported) {
            return (GLResult) patchResult.result;
        }
        return new GLResult<>(proto.getResult(), proto.getSignDate());
    }

    private static GLResult toXyqLuckDrawInfoResult(XyqLuckDrawInfoProto proto) throws Exception {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{proto}, null, changeQuickRedirect,
                true, 95689, new Class[]{XyqLuckDrawInfoProto.class}, GLResult.class);
        if (patchResult.isSupported) {
            return (GLResult) patchResult.result;
        }
        return new GLResult<>(proto.getResult(), proto.getCheckInInfo());
    }

    @WorkerThread
    private List<NimUserInfo> loadUserInfoByUid(Set<String> uidSet, boolean merge) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{uidSet, new Byte(merge ? (byte) 1 : (byte) 0)},
                this, changeQuickRedirect, false, 95405, new Class[]{Set.class, boolean.class}, List.class);
        if (patchResult.isSupported) {
            return (List) patchResult.result;
        }
        List<NimUserInfo> result = new ArrayList<>();
        // 先取本地缓存的用户信息
        ListUtils.foreach(queryUserInfoByUidsBlock(uidSet), full -> addLocalUserInfo(result, uidSet, full));

        // 再从服务器拉取，merge 时按每 30 个一组分批请求
        if (!merge) {
            List<NimUserInfo> remoteData = loadUserInfoFromRemote(uidSet);
            if (null != remoteData && !remoteData.isEmpty()) {
                result.addAll(remoteData);
            }
        } else {
            ListUtils.foreach(subWithLen(uidSet, 30), chunk -> loadUserInfoChunk(result, chunk));
        }

        return result;
    }

    private LiveData<SearchAssociateWrapper> mergeAssociateWrapperLiveData(SearchAssociateWrapper wrapper) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{wrapper}, this, changeQuickRedirect,
                false, 95578, new Class[]{SearchAssociateWrapper.class}, LiveData.class);
        if (patchResult.isSupported) {
            return (LiveData) patchResult.result;
        }
        if (null == wrapper) {
            return new MutableLiveData<>();
        }
        return Transformations.switchMap(getUserInfosWithEmpty(wrapper.getUidList()), new Function<List<? extends UserInfo>, LiveData<SearchAssociateWrapper>>() {
            @Override
            public LiveData<SearchAssociateWrapper> apply(List<? extends UserInfo> input) {
                PatchProxyResult applyResult = PatchProxy.proxy(new Object[]{input}, this, changeQuickRedirect,
                        false, 95952, new Class[]{List.class}, LiveData.class);
                if (applyResult.isSupported) {
                    return (LiveData) applyResult.result;
                }
                wrapper.setUserInfoList(input);
                MutableLiveData<SearchAssociateWrapper> liveData = new MutableLiveData<>();
                if (null == wrapper.getGroupList() || wrapper.getGroupList().size() <= 0) {
                    liveData.postValue(wrapper);
                    return liveData;
                }

                SearchGroupChatProto.SearchGroupChatResult searchGroupChatResult = wrapper.getGroupList().get(0);
                if (null == searchGroupChatResult) {
                    liveData.postValue(wrapper);
                    return liveData;
                }
                LiveData<Team> teamLiveData = getTeamLiveData(String.valueOf(searchGroupChatResult.cgid));

                if (null == teamLiveData) {
                    liveData.postValue(wrapper);
                    return liveData;
                }

                teamLiveData.observeForever(new Observer<Team>() {
                    @Override
                    public void onChanged(Team team) {
                        if (PatchProxy.proxy(new Object[]{team}, this, changeQuickRedirect,
                                false, 95954, new Class[]{Team.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        teamLiveData.removeObserver(this);
                        SearchGroupChatWrapper.TeamWrapper teamWrapper = new SearchGroupChatWrapper.TeamWrapper(team, searchGroupChatResult);
                        wrapper.setTeamWrapper(teamWrapper);
                        liveData.postValue(wrapper);
                    }
                });
                return liveData;
            }
        });
    }

    @WorkerThread
    private List<? extends UserInfo> queryGMUserinfoInternal(List<String> list) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect,
                false, 95408, new Class[]{List.class}, List.class);
        if (patchResult.isSupported) {
            return (List) patchResult.result;
        }
        if (null == list || list.size() == 0) return null;
        GetGMUserInfoProto proto = new GetGMUserInfoProto(list);
        proto.execute(protoExecutor.getClient(), protoExecutor.getAuthed());
        if (null != proto.getUserInfos()) {
            for (UserInfo item : proto.getUserInfos()) {
                if (null != item) {
                    gmUserInfo.put(item.getUid(), item);
                }
            }
        }
        return proto.getUserInfos();
    }
}
