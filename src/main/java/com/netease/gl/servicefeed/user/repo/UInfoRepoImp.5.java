package com.netease.gl.servicefeed.user.repo;


import com.netease.gl.serviceuser.repo.UInfoRepo;
import android.util.Log;
import android.util.Pair;
import androidx.lifecycle.MutableLiveData;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.coreim.chat.common.interfaces.NimUserInfo;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.service.base.cache.ChatroomBotCache;
import com.netease.gl.service.base.cache.RobotCache;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.repo.imp.UserRepoImp;
import com.netease.gl.service.sdk.base.NeteaseJ2CProtect;
import com.netease.gl.service.sdk.base.model.Single;
import com.netease.gl.servicefeed.feed.bean.u5map.U5NotifySetting;
import com.netease.gl.servicefeed.feed.model.U5RoleData;
import com.netease.gl.servicefeed.feed.proto.SeckillGrabPrizeProto;
import com.netease.gl.servicefeed.feed.proto.discovery.RecentPlayGameProto;
import com.netease.gl.servicefeed.feed.proto.u5map.U5GameRoleDataProto;
import com.netease.gl.servicefeed.feed.proto.u5map.U5MapListByUserProto;
import com.netease.gl.servicefeed.feed.proto.u5map.U5MapMyListProto;
import com.netease.gl.servicefeed.feed.proto.u5map.U5NotifyGetProto;
import com.netease.gl.servicefeed.feed.repo.FeedRepo;
import com.netease.gl.servicefeed.user.cache.RecentPlayGameCache;
import com.netease.gl.servicefeed.user.cache.UserInfoCache;
import com.netease.gl.servicefeed.user.db.entity.DoNotDisturbEntity;
import com.netease.gl.servicefeed.user.proto.GetNewUnlockMedalProto;
import com.netease.gl.servicefeed.user.proto.GetNotifyDisturbProto;
import com.netease.gl.servicefeed.user.proto.GetSecrecyItemListByUidListProto;
import com.netease.gl.servicefeed.user.proto.GetSecrecyListProto;
import com.netease.gl.servicefeed.user.proto.GetSecrecyProto;
import com.netease.gl.servicefeed.user.proto.GetUserInfosProto;
import com.netease.gl.servicefeed.user.proto.RecommendUserProto;
import com.netease.gl.servicefeed.user.proto.UserLastActiveProto;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.gl.servicefeed.user.proto.model.UserInfoPojoDbFull;
import com.netease.gl.servicefeed.user.proto.neteasevip.GetNeteaseVipExperienceCardProto;
import com.netease.gl.servicefeed.user.proto.neteasevip.MyPlatformPrivilegeProto;
import com.netease.gl.servicefeed.user.proto.qrcode.UrsQrcodePreLoginProto;
import com.netease.gl.serviceim.business.chatroom.model.bot.BotMeta;
import com.netease.gl.serviceim.business.customerservice.utils.GMMessageHelper;
import com.netease.gl.serviceim.business.team.model.BotInfo;
import com.netease.gl.serviceim.entity.GodLikeNimUserInfo;
import com.netease.gl.serviceim.helper.RobotHelper;
import com.netease.gl.servicenet.proto.exception.CommonProtoException;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

@NeteaseJ2CProtect
public class UInfoRepoImp extends UserRepoImp implements UInfoRepo {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Map<String, UserInfo> gmUserInfo = new HashMap<>();

    private static void _lambda$loadUserInfoFromRemote$17(List $uidsInfoBotMeta,
            BotMeta it) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{$uidsInfoBotMeta, it}, null, changeQuickRedirect, true, 95753, new Class[]{List.class, BotMeta.class}, void.class);
        if (proxyResult.isSupported) {
            return;
        }
        $uidsInfoBotMeta.add(new GodLikeNimUserInfo(it.getBotId(), it.getName(), it.getIcon(), "", ""));
    }

    private static void _lambda$loadUserInfoFromRemote$16(List $uidsInfoBotInfo,
            BotInfo it) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{$uidsInfoBotInfo, it}, null, changeQuickRedirect, true, 95754, new Class[]{List.class, BotInfo.class}, void.class);
        if (proxyResult.isSupported) {
            return;
        }
        $uidsInfoBotInfo.add(new GodLikeNimUserInfo(it.botId, it.name, it.icon, "", ""));
    }

    private static void _lambda$loadUserInfoFromRemote$15(List $uidsInfoUserInfo,
            UserInfo it) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{$uidsInfoUserInfo, it}, null, changeQuickRedirect, true, 95755, new Class[]{List.class, UserInfo.class}, void.class);
        if (proxyResult.isSupported) {
            return;
        }
        if (null != it && null != it.getUinfo()) {
            GodLikeNimUserInfo godLikeNimUserInfo = new GodLikeNimUserInfo(
                    it.getUid(),
                    it.getUinfo().getNick(),
                    it.getUinfo().getIcon(),
                    it.getUinfo().getFrame(),
                    it.getUinfo().getMedal());
            godLikeNimUserInfo.setSquareMedals(it.getUinfo().getSquareMedals());
            godLikeNimUserInfo.setCooperatePartnerSquares(it.getUinfo().getCooperatePartnerSquares());
            godLikeNimUserInfo.setIdentityType(it.getUinfo().getIdentityType());
            godLikeNimUserInfo.setUpdateTime(it.getUinfo().getUpdateTime());
            $uidsInfoUserInfo.add(godLikeNimUserInfo);
        }
    }

    private static void _lambda$loadUserInfoFromRemote$14(List $uidsInfoBots,
            List $uidsInfoBotMeta, String it) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{$uidsInfoBots, $uidsInfoBotMeta, it}, null, changeQuickRedirect, true, 95756, new Class[]{List.class, List.class, String.class}, void.class);
        if (proxyResult.isSupported) {
            return;
        }
        BotMeta chatroomBot = ChatroomBotCache.getBotMeta(it);
        if (chatroomBot == null) {
            $uidsInfoBots.add(it);
        } else {
            $uidsInfoBotMeta.add(chatroomBot);
        }
    }

    private static void _lambda$loadUserInfoFromRemote$13(List $uidsInfoUids,
            List $uidsInfoBots, String it) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{$uidsInfoUids, $uidsInfoBots, it}, null, changeQuickRedirect, true, 95757, new Class[]{List.class, List.class, String.class}, void.class);
        if (proxyResult.isSupported) {
            return;
        }
        BotInfo botInfo = RobotCache.getInstance().getBot(it);
        if (null == botInfo) {
            $uidsInfoUids.add(it);
        } else {
            $uidsInfoBots.add(botInfo);
        }
    }

    private void _lambda$loadUserInfoFromRemote$12(List $uidsInfoUserInfo, List $uidsInfoUids,
            String it) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{$uidsInfoUserInfo, $uidsInfoUids, it}, this, changeQuickRedirect, false, 95758, new Class[]{List.class, List.class, String.class}, void.class);
        if (proxyResult.isSupported) {
            return;
        }
        UserInfo userInfo = gmUserInfo.get(it);
        if (null == userInfo) {
            $uidsInfoUids.add(it);
        } else {
            $uidsInfoUserInfo.add(userInfo);
        }
    }

    private static void _lambda$loadUserInfoFromRemote$11(List $uidsGM, List $uidsBots,
            List $uidsChatRoomBots, List $uidsUids, String it) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{$uidsGM, $uidsBots, $uidsChatRoomBots, $uidsUids, it}, null, changeQuickRedirect, true, 95759, new Class[]{List.class, List.class, List.class, List.class, String.class}, void.class);
        if (proxyResult.isSupported) {
            return;
        }
        if (GMMessageHelper.isGMCustomerService(it)) {
            //人工客服机器人
            $uidsGM.add(it);
        } else if (RobotHelper.isTeamRobot(it)) {
            //普通聊天室小秘等机器人
            $uidsBots.add(it);
        }
        if (RobotHelper.isChatRoomRobot(it)) {
            //聊天室机器人
            $uidsChatRoomBots.add(it);
        } else {
            //非聊天室机器人，当做普通用户
            $uidsUids.add(it);
        }
    }

    private static void _lambda$loadUserInfoByUid$9(List $uidsUidsInfo,
            Set $uids, UserInfoPojoDbFull k) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{$uidsUidsInfo, $uids, k}, null, changeQuickRedirect, true, 95761, new Class[]{List.class, Set.class, UserInfoPojoDbFull.class}, void.class);
        if (proxyResult.isSupported) {
            return;
        }
        if (null != k && null != k.getUinfo()) {
            GodLikeNimUserInfo godLikeNimUserInfo = new GodLikeNimUserInfo(
                    k.getUid(),
                    k.getUinfo().getNick(),
                    k.getUinfo().getIcon(),
                    k.getUinfo().getFrame(),
                    k.getUinfo().getMedal());
            godLikeNimUserInfo.setSquareMedals(k.getUinfo().getSquareMedals());
            godLikeNimUserInfo.setCooperatePartnerSquares(k.getUinfo().getCooperatePartnerSquares());
            godLikeNimUserInfo.setIdentityType(k.getUinfo().getIdentityType());
            godLikeNimUserInfo.setUpdateTime(k.getUinfo().getUpdateTime());
            $uidsUidsInfo.add(godLikeNimUserInfo);
            //防止uid重复请求
            $uids.remove(godLikeNimUserInfo.getAccount());
        }
    }

    private void _lambda$loadUserInfoByUid$10(List $uidsUidsInfo,
            Set uids) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{$uidsUidsInfo, uids}, this, changeQuickRedirect, false, 95760, new Class[]{List.class, Set.class}, void.class);
        if (proxyResult.isSupported) {
            return;
        }
        //拿不到使用远程接口请求
        List<NimUserInfo> userInfoByUids = loadUserInfoFromRemote(uids);
        if (null != userInfoByUids && !userInfoByUids.isEmpty()) {
            $uidsUidsInfo.addAll(userInfoByUids);
        }
    }

    private void _lambda$insertBotList$70(List list) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 95702, new Class[]{List.class}, void.class);
        if (proxyResult.isSupported) {
            return;
        }
        database.botInfoDao().insertAll(list);
    }

    private static GLResult _lambda$getUserQrcodeLoginInfo$105(
            UrsQrcodePreLoginProto it) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{it}, null, changeQuickRedirect, true, 95667, new Class[]{UrsQrcodePreLoginProto.class}, GLResult.class);
        if (proxyResult.isSupported) {
            return (GLResult) proxyResult.result;
        }
        return new GLResult<>(it.getResult(), it.getQrcodePreLoginEntity());
    }

    private static GLResult _lambda$grabSeckill$92(
            SeckillGrabPrizeProto it) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{it}, null, changeQuickRedirect, true, 95680, new Class[]{SeckillGrabPrizeProto.class}, GLResult.class);
        if (proxyResult.isSupported) {
            return (GLResult) proxyResult.result;
        }
        return new GLResult<>(it.getResult(), it.getSeckillGrabResult());
    }

    private static GLResult _lambda$getU5MapListByUid$73(
            U5MapListByUserProto it) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{it}, null, changeQuickRedirect, true, 95699, new Class[]{U5MapListByUserProto.class}, GLResult.class);
        if (proxyResult.isSupported) {
            return (GLResult) proxyResult.result;
        }
        return new GLResult<>(it.getResult(), it.getMaps());
    }

    private static GLResult _lambda$getU5MapListByUid$72(
            U5MapMyListProto it) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{it}, null, changeQuickRedirect, true, 95700, new Class[]{U5MapMyListProto.class}, GLResult.class);
        if (proxyResult.isSupported) {
            return (GLResult) proxyResult.result;
        }
        return new GLResult<>(it.getResult(), it.getMaps());
    }

    private static U5RoleData _lambda$getU5RoleData$75(
            U5GameRoleDataProto it) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{it}, null, changeQuickRedirect, true, 95697, new Class[]{U5GameRoleDataProto.class}, U5RoleData.class);
        if (proxyResult.isSupported) {
            return (U5RoleData) proxyResult.result;
        }
        return it.getU5RoleData();
    }

    private static U5NotifySetting _lambda$getU5RoleNotifySetting$76(String roleId,
            U5NotifyGetProto it) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{roleId, it}, null, changeQuickRedirect, true, 95696, new Class[]{String.class, U5NotifyGetProto.class}, U5NotifySetting.class);
        if (proxyResult.isSupported) {
            return (U5NotifySetting) proxyResult.result;
        }
        if (!it.getResult().isSuccess()) {
            throw new CommonProtoException(it.getResult().getCode(), it.getResult().getMessage());
        }
        // 没有设置时返回默认值
        if (it.getNotifyResult() != null) {
            return it.getNotifyResult();
        } else {
            return new U5NotifySetting(Util.d(""), null, roleId);
        }
    }

    private static Boolean _lambda$getNotifyConfigState$24(
            GetNotifyDisturbProto it) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{it}, null, changeQuickRedirect, true, 95746, new Class[]{GetNotifyDisturbProto.class}, Boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (it.getResult().isSuccess()) {
            return it.isMute();
        } else {
            throw new IllegalStateException(Util.d(""));
        }
    }

    private static Boolean _lambda$getSecrecyOption$29(
            GetSecrecyProto it) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{it}, null, changeQuickRedirect, true, 95741, new Class[]{GetSecrecyProto.class}, Boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (it.getResult().isSuccess()) {
            return it.option();
        } else {
            return false;
        }
    }

    private static GLResult _lambda$getSecrecyOptionResult$30(
            GetSecrecyProto it) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{it}, null, changeQuickRedirect, true, 95740, new Class[]{GetSecrecyProto.class}, GLResult.class);
        if (proxyResult.isSupported) {
            return (GLResult) proxyResult.result;
        }
        return new GLResult<>(it.getResult(), it.option());
    }

    private static List _lambda$getSecrecyOptionList$31(
            GetSecrecyListProto it) throws Exception {
        return it.secrecyItemEntityList;
    }

    private static void _lambda$getSecrecyOptionList$32(
            MutableLiveData resultLiveData, Throwable it) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{resultLiveData, it}, null, changeQuickRedirect, true, 95739, new Class[]{MutableLiveData.class, Throwable.class}, void.class);
        if (proxyResult.isSupported) {
            return;
        }
        resultLiveData.postValue(new ArrayList<>());
    }

    private static List _lambda$getSecrecyItemListByUidList$33(
            GetSecrecyItemListByUidListProto it) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{it}, null, changeQuickRedirect, true, 95738, new Class[]{GetSecrecyItemListByUidListProto.class}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        List targetList;
        if (it.getResult().isSuccess()) {
            targetList = it.getResultList();
            if (CollectionUtil.isEmpty(targetList)) {
                return new ArrayList<>();
            } else {
                return targetList;
            }
        } else {
            return new ArrayList<>();
        }
    }

    private static void _lambda$getMuteServiceListFromNet$38(
            MutableLiveData resultLiveData, Throwable it) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{resultLiveData, it}, null, changeQuickRedirect, true, 95733, new Class[]{MutableLiveData.class, Throwable.class}, void.class);
        if (proxyResult.isSupported) {
            return;
        }
        // fail to get mute service list, reset it
        resultLiveData.postValue(null);
    }

    private void _lambda$getMuteServiceListFromNet$37(
            MutableLiveData resultLiveData, GetNotifyDisturbProto it) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{resultLiveData, it}, this, changeQuickRedirect, false, 95734, new Class[]{MutableLiveData.class, GetNotifyDisturbProto.class}, void.class);
        if (proxyResult.isSupported) {
            return;
        }
        List<DoNotDisturbEntity> newList = null;
        if (it.getResult().isSuccess()) {
            boolean isMute = it.isMute();
            newList = new ArrayList<>();
            if (isMute) {
                newList.add(new DoNotDisturbEntity(Util.d(""), 0L, Util.d("")));
                database.doNotDisturbDao().insertAll(newList);
            }
        }
        resultLiveData.postValue(newList);
    }

    private void _lambda$getMuteListFromNet$36(MutableLiveData resultLiveData,
                                               Throwable throwable) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{resultLiveData, throwable}, this, changeQuickRedirect, false, 95735, new Class[]{MutableLiveData.class, Throwable.class}, void.class);
        if (proxyResult.isSupported) {
            return;
        }
        Log.e(Util.d(""), Util.d(""), throwable);
        // fail to get mute list, reset it with local data
        resultLiveData.postValue(
                Pair.create(
                        database.doNotDisturbDao().queryAll(),
                        database.adminSyncFeedDao().queryAll()
                )
        );
    }

    private static GLResult _lambda$getNeteaseVipExperienceCard$42(
            GetNeteaseVipExperienceCardProto it) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{it}, null, changeQuickRedirect, true, 95729, new Class[]{GetNeteaseVipExperienceCardProto.class}, GLResult.class);
        if (proxyResult.isSupported) {
            return (GLResult) proxyResult.result;
        }
        return new GLResult<>(it.getResult(), it.getInfo());
    }

    private static List _lambda$getPlatformPrivilegeProtoObservable$43(
            MyPlatformPrivilegeProto it) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{it}, null, changeQuickRedirect, true, 95728, new Class[]{MyPlatformPrivilegeProto.class}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        List privilegeList = it.getPrivilegeList();
        if (CollectionUtil.isNoEmpty(privilegeList)) {
            return privilegeList;
        } else {
            return new ArrayList<>();
        }
    }

    private static List _lambda$getRecentGameListRx$46(String uid,
                                                       RecentPlayGameProto it) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uid, it}, null, changeQuickRedirect, true, 95725, new Class[]{String.class, RecentPlayGameProto.class}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        List appKeyList;
        RecentPlayGameCache.INSTANCE.setQueryState(uid, false);
        if (null != it && null != it.getAppKeyList()) {
            RecentPlayGameCache.INSTANCE.addLoginGameList(uid, it.getAppKeyList());
            appKeyList = it.getAppKeyList();
        } else {
            appKeyList = null;
        }
        return appKeyList;
    }

    private static List _lambda$getNewUnlockMedalListRx$50(
            GetNewUnlockMedalProto it) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{it}, null, changeQuickRedirect, true, 95721, new Class[]{GetNewUnlockMedalProto.class}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        List honorList;
        if (null != it && null != it.getHonorList()) {
            honorList = it.getHonorList();
        } else {
            honorList = new ArrayList();
        }
        return honorList;
    }

    private static List _lambda$getRecommendUsers$51(RecommendUserProto it) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{it}, null, changeQuickRedirect, true, 95720, new Class[]{RecommendUserProto.class}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        List recommendUserEntities;
        if (null != it && null != it.getRecommendUserEntities()) {
            recommendUserEntities = it.getRecommendUserEntities();
        } else {
            recommendUserEntities = new ArrayList<>();
        }
        return recommendUserEntities;
    }

    private static Boolean _lambda$postUserLastActive$61(
            UserLastActiveProto result) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result}, null, changeQuickRedirect, true, 95710, new Class[]{UserLastActiveProto.class}, Boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        return result.getResult().isSuccess();
    }

    private static List _lambda$getUserInfosAndSquareData$7(String uids,
                                                            GetUserInfosProto it) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uids, it}, null, changeQuickRedirect, true, 95763, new Class[]{String.class, GetUserInfosProto.class}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        List arrayList;
        if (null != it && null != it.getUserInfos()) {
            FeedRepo feedRepo = RepoHelper.getFeedRepo();
            if (null != feedRepo) {
                feedRepo.updateUserAndRoleCache(it.getUserInfos(), uids);
            }
            arrayList = it.getUserInfos();
        } else {
            arrayList = new ArrayList<>(0);
        }
        return arrayList;
    }

    private static void _lambda$getUserInfosWithEmpty$69(
            MutableLiveData mutableLiveData, Throwable it) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{mutableLiveData, it}, null, changeQuickRedirect, true, 95703, new Class[]{MutableLiveData.class, Throwable.class}, void.class);
        if (proxyResult.isSupported) {
            return;
        }
        mutableLiveData.postValue(new ArrayList<>());
    }

    private static void _lambda$getUserInfosWithEmpty$68(
            MutableLiveData mutableLiveData, List it) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{mutableLiveData, it}, null, changeQuickRedirect, true, 95704, new Class[]{MutableLiveData.class, List.class}, void.class);
        if (proxyResult.isSupported) {
            return;
        }
        mutableLiveData.postValue(it);
    }

    private static Single _lambda$getMyUserInfo$2(String uid,
                                                  Single oldData) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uid, oldData}, null, changeQuickRedirect, true, 95768, new Class[]{String.class, Single.class}, Single.class);
        if (proxyResult.isSupported) {
            return (Single) proxyResult.result;
        }
        Single result = oldData;
        UInfoRepo lr = RepoHelper.getUInfoRepo();
        List<UserInfo> userInfos;
        if (lr != null) {
            userInfos = lr.queryUserInfoByUidsBlock(Collections.singleton(uid));
            UserInfo u = CollectionUtil.getItemOrNull(userInfos, 0);
            if (u != null) {
                UserInfoCache.getInstance().addUserCache(u);
                result = new Single<>(u);
            }
        }
        return result;
    }

    private static void _lambda$getMyUserInfo$3(
            MutableLiveData mutableLiveData, Single value) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{mutableLiveData, value}, null, changeQuickRedirect, true, 95767, new Class[]{MutableLiveData.class, Single.class}, void.class);
        if (proxyResult.isSupported) {
            return;
        }
        mutableLiveData.postValue((UserInfo) value.getData());
    }

    private static void _lambda$getMyUserInfo$4(
            MutableLiveData mutableLiveData, Throwable it) throws Exception {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{mutableLiveData, it}, null, changeQuickRedirect, true, 95766, new Class[]{MutableLiveData.class, Throwable.class}, void.class);
        if (proxyResult.isSupported) {
            return;
        }
        mutableLiveData.postValue(null);
    }
}
