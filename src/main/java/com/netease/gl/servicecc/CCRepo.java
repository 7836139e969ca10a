package com.netease.gl.servicecc;

import android.util.Pair;

import androidx.lifecycle.LiveData;

import io.reactivex.Observable;

import com.netease.gl.servicecc.entity.CCLiveEntity;
import com.netease.gl.servicecc.entity.CCLiveRecommendListEntity;
import com.netease.gl.servicecc.entity.CCLivingAnchor;
import com.netease.gl.servicecc.entity.CCWatchHistoryListEntity;
import com.netease.gl.service.base.repo.UserRepo;
import com.netease.gl.servicenet.proto.result.GLResult;

import java.util.List;

public interface CCRepo extends UserRepo {
    /**
     * 验证房号是否正确
     * @return 房号对应的房间信息
     */
    Observable<GLResult<CCLiveEntity>> exchangeLiveRoomRx(String pincode);

    /**
     * 获取 cc live 流
     * @param ccId cc live id
     * @param position 分页首时为0，后续闭包存储的pos
     * @param showId headline正在播放的showid
     * @return 返回直播流信息
     */
    Observable<GLResult<List<CCLiveEntity>>> getCCLiveStream(String ccId, long position, List<String> showId);

    /**
     * 给自定义小程序用的
     * @param ccId
     * @param openPlatform
     */
    Observable<GLResult<CCLiveEntity>> getCCLiveForCbg(String ccId,  List<Pair<String, String>> openPlatform, String gameName, String source, String extra, List<String> showId);

    /**
     * 获取直播间信息
     * @param ccId
     */
    LiveData<GLResult<CCLiveEntity>> getCCLiveInfo(String ccId);
    Observable<GLResult<CCLiveEntity>> getCCLiveInfoWithChannelId(String ccId);

    /**
     * 获取直播间信息
     * @param channelId
     */
    LiveData<GLResult<CCLiveEntity>> getCCLiveInfoNew(String channelId);
    Observable<GLResult<CCLiveEntity>> getCCLiveInfoNewRx(String channelId);

    /**
     * 指定位置获取正在直播房间列表
     * @param currentPos
     */
    Observable<CCLiveRecommendListEntity> getCCLiveRecommend(final int currentPos,final int num, String source, String extra);

    /**
     * 获取常看主播列表
     */
    Observable<List<CCLivingAnchor>> getCCWatchOftenAnchors();

    /**
     * 获取CC直播历史
     * @param currentPos
     * @param num
     * @return 历史列表
     */
    Observable<CCWatchHistoryListEntity> getCCWatchHistory(int currentPos, int num, String source);

    /**
     * 获取正在直播关注的主播
     * @return 主播昵称头像信息
     */
    Observable<List<CCLivingAnchor>> getFollowingLivingAnchors(String pageName);

    /**
     * 删除cc直播历史
     * @param list
     */
    Observable<Boolean> removeCCLiveWatchHistory(List<Integer> list);


    /**
     * 节点播放首个音频API 用于3D场景pk类
     */
    Observable<CCLiveEntity> getRandomVoiceLive();

    /**
     * 批量获取cc直播数据，用于视频号（PGC）频道
     */
    Observable<GLResult<List<CCLiveEntity>>> getCCLiveByCcIds(List<Long> ccIds);

    /**
     * 获取公开房
     */
    Observable<GLResult<List<CCLiveEntity>>> getCCRoomAudioPage(int pos);

    /**
     * 根据口令识别房间号
     * @param code 收集的口令信息，不进行判空
     * @return 通过is_cc_word判断createCCWord是否能使用。is_cc_room判断是不是房间号
     */
    Observable<GLResult<CCLiveEntity>> parseCCPincode(String code);
}
