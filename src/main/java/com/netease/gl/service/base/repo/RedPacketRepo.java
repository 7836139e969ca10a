package com.netease.gl.service.base.repo;

import be.m_2;

import com.netease.gl.compfeed.entity.RedPacketGainInfoWithUser;
import com.netease.gl.service.base.model.currency.CurrencyBasicInfoEntity;
import com.netease.gl.service.base.model.currency.CurrencyInfo;
import com.netease.gl.servicefeed.feed.model.redpacket.SquarePacketConfig;
import com.netease.gl.servicefeed.feed.model.redpacket.SquarePacketDetailInfo;
import com.netease.gl.servicefeed.feed.model.redpacket.SquarePacketDetailWithUser;
import com.netease.gl.servicefeed.feed.model.redpacket.SquareRedPacketChance;
import com.netease.gl.servicefeed.feed.model.redpacket.SquareRedPacketInfo;
import com.netease.gl.serviceim.business.pay.model.RedPacketDetailInfo;
import com.netease.gl.serviceim.business.pay.model.RedPacketOpenResult;
import com.netease.gl.serviceim.business.pay.model.RedPacketOpenedInfo;
import com.netease.gl.serviceim.business.pay.model.RedPacketStatus;
import com.netease.gl.servicenet.proto.result.GLResult;

import java.util.List;

public interface RedPacketRepo {
    m_2<String> queryBalance();

    m_2<GLResult<RedPacketDetailInfo>> requestRedPacketDetailInfo(String packetId);

    m_2<RedPacketOpenResult> openRedPacket(String packetToken);

    m_2<RedPacketOpenResult> openSquareRedPacket(String sendId, String channelId, String contentId, String payPass);

    m_2<GLResult<List<RedPacketOpenedInfo>>> requestRedPacketOpenedDetail(String packetToken, int isBest, long lastSeq);

    m_2<GLResult<List<RedPacketGainInfoWithUser>>> requestRedPacketOpenedDetailWithUser(String packetId, int page, long lastSeq);

    m_2<RedPacketStatus> requestRedPacketStatus(String redPacketId);

    m_2<GLResult<SquareRedPacketInfo>> sendSquareRedPacket(String invitationNo);

    m_2<List<SquareRedPacketInfo>> querySquarePacketList(String invitationNo);

    m_2<GLResult<SquarePacketDetailInfo>> querySquarePacketDetail(String squareId, String packetNo, String messageId);

    m_2<GLResult<SquareRedPacketInfo>> querySquarePacketInfo(String squareId, String packetId, String contentId);

    m_2<GLResult<SquareRedPacketChance>> querySquarePacketChance(String squareId, String packetId, String messageId);

    m_2<GLResult<SquarePacketConfig>> rxSquarePacketConfig(String squareId);

    m_2<GLResult<String>> sendRedPacket(String token);

    m_2<CurrencyInfo> queryCurrencyBalance(String currencyType);

    m_2<GLResult<SquarePacketDetailWithUser>> querySquarePacketDetailWithUser(String squareId, String packetId, String messageId);

    m_2<CurrencyBasicInfoEntity> loadCurrencyActivityBasicInfo(List<String> currencyTypes);

}
