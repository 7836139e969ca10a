/*
 * Declares the red-packet and currency contract: balance queries, fetching, opening and sending
 * packets, paging through who opened a packet, and square-packet detail, chance and config
 * lookups. Every method returns an RxJava Observable, so callers subscribe to get the result. Many
 * results are wrapped in GLResult, while others emit the plain model.
 */
package com.netease.gl.service.base.repo;

import io.reactivex.Observable;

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
    Observable<String> queryBalance();

    Observable<GLResult<RedPacketDetailInfo>> requestRedPacketDetailInfo(String packetId);

    /**
     * Opening takes a packet token, while detail and status lookups take a packet id, so callers
     * need both identifiers.
     */
    Observable<RedPacketOpenResult> openRedPacket(String packetToken);

    /**
     * Square packets are opened by sender, channel and content ids together with a payment
     * password instead of a token.
     */
    Observable<RedPacketOpenResult> openSquareRedPacket(String sendId, String channelId, String contentId, String payPass);

    /**
     * Paged by lastSeq, the sequence value carried over from the previous page; isBest is an int
     * flag rather than a boolean.
     */
    Observable<GLResult<List<RedPacketOpenedInfo>>> requestRedPacketOpenedDetail(String packetToken, int isBest, long lastSeq);

    /**
     * Takes both a page number and lastSeq, unlike the token-based variant above, which takes only
     * lastSeq.
     */
    Observable<GLResult<List<RedPacketGainInfoWithUser>>> requestRedPacketOpenedDetailWithUser(String packetId, int page, long lastSeq);

    Observable<RedPacketStatus> requestRedPacketStatus(String redPacketId);

    Observable<GLResult<SquareRedPacketInfo>> sendSquareRedPacket(String invitationNo);

    Observable<List<SquareRedPacketInfo>> querySquarePacketList(String invitationNo);

    /**
     * Detail, info, chance and detail-with-user lookups all pair the square id with a packet
     * identifier and a third message or content id.
     */
    Observable<GLResult<SquarePacketDetailInfo>> querySquarePacketDetail(String squareId, String packetNo, String messageId);

    Observable<GLResult<SquareRedPacketInfo>> querySquarePacketInfo(String squareId, String packetId, String contentId);

    Observable<GLResult<SquareRedPacketChance>> querySquarePacketChance(String squareId, String packetId, String messageId);

    Observable<GLResult<SquarePacketConfig>> rxSquarePacketConfig(String squareId);

    Observable<GLResult<String>> sendRedPacket(String token);

    /**
     * currencyType picks the single currency whose balance is returned, unlike queryBalance, which
     * takes no argument.
     */
    Observable<CurrencyInfo> queryCurrencyBalance(String currencyType);

    Observable<GLResult<SquarePacketDetailWithUser>> querySquarePacketDetailWithUser(String squareId, String packetId, String messageId);

    /**
     * Takes a list of currency types and emits one combined entity, not one result per type.
     */
    Observable<CurrencyBasicInfoEntity> loadCurrencyActivityBasicInfo(List<String> currencyTypes);

}
