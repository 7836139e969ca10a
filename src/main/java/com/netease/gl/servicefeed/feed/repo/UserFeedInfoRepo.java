package com.netease.gl.servicefeed.feed.repo;

import androidx.lifecycle.LiveData;
import io.reactivex.Single;
import io.reactivex.Observable;
import com.netease.gl.servicefeed.feed.bean.cbg.CbgEquipInfo;
import com.netease.gl.servicefeed.feed.bean.u5map.U5CreatorCardEntity;
import com.netease.gl.servicefeed.feed.bean.u5map.U5MapEntity;
import com.netease.gl.servicefeed.feed.bean.u5map.U5NotifySetting;
import com.netease.gl.servicefeed.feed.model.U5RoleData;
import com.netease.gl.servicefeed.feed.proto.CbgEquipUrlProto;
import com.netease.gl.servicefeed.feed.proto.GenerateImgProto;
import com.netease.gl.servicefeed.feed.proto.GenerateRankingImgProto;
import com.netease.gl.servicefeed.feed.proto.GetCbgEquipByIdProto;
import com.netease.gl.servicefeed.feed.proto.GetYiWanTuanTaskListProto;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.serviceuser.bean.cbg.CbgRecommendData;
import com.netease.gl.serviceuser.proto.GetSquareFollowStateProto;
import com.netease.gl.serviceuser.proto.VipCurrencyInfoProto;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import java.util.List;

public interface UserFeedInfoRepo {
    void init(UserInfo userInfo);

    LiveData<CbgEquipUrlProto> getCbgInfo(String equipId);

    Observable<GetCbgEquipByIdProto> getCbgEquipById(String equipId);

    CbgEquipInfo getCbgInfoSync(String equipId);

    Single<GLResult<GetSquareFollowStateProto>> getFollowState(String squareId);

    Observable<GenerateImgProto> getGenerateImage(String cText, String cImgId);

    Observable<GenerateRankingImgProto> getGenerateRankingImage(String rankId, String selectType, String tabSelect, String cUrl);

    Observable<GLResult<Integer>> getMobileEmailEntryUnRead();

    Observable<U5CreatorCardEntity> getU5CreatorCard(String squareId);

    Observable<U5CreatorCardEntity> getU5CreatorCardByRole(String gameId, String squareId, String serverId, String roleId);

    Observable<GLResult<List<U5MapEntity>>> getU5MapListByUid(String squareId, int skip, int limit);

    Observable<U5RoleData> getU5RoleData(String gameId, String roleId);

    Observable<U5NotifySetting> getU5RoleNotifySetting(String gameId);

    Observable<List<? extends UserInfo>> getUserInfosAndSquareData(List<String> squareIdList, int oftenFlag, String topicId);

    Observable<VipCurrencyInfoProto> getVipCurrencyInfo(String gameId);

    Observable<GetYiWanTuanTaskListProto> getYiWanTuanTaskList();

    GetYiWanTuanTaskListProto getYiWanTuanTaskListProtoSync();

    Observable<Boolean> isShowEasePlayTeamEntrance();

    Observable<Boolean> isYiWanTuanWhiteListUser();

    Observable<GLResult<CbgRecommendData>> queryCbgRecommend(String gameId, String squareId);

    Observable<GLResult<CbgRecommendData>> queryCbgRecommendByGame(String gameId);

    Observable<GLResult<CbgRecommendData>> queryCbgRecommendBySquare(String squareId);

    Observable<Boolean> setU5RoleNotifySetting(U5NotifySetting u5NotifySetting);

    Observable<GLResult<Boolean>> userHasU5Map(String squareId);
}
