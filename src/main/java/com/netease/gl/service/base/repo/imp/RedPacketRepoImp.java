/*
 * Implements the red packet repository on top of an inherited proto executor. Each method builds
 * one request proto, runs it through protoExecutor.rxExecute, and maps the finished proto into a
 * model or into a GLResult that pairs the server result with a payload. Two methods add a second
 * step: they take the open records from a first request and query user info for all their uids in
 * one batch, then pair each record with its user. The methods cover ordinary and square red
 * packets (opening, status, detail, opener lists, sending, config and chance) plus currency and
 * balance lookups. The class declares no fields of its own.
 */
package com.netease.gl.service.base.repo.imp;

import android.annotation.SuppressLint;

import io.reactivex.Observable;

import com.netease.gl.compfeed.entity.RedPacketGainInfoWithUser;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.model.currency.CurrencyBasicInfoEntity;
import com.netease.gl.service.base.model.currency.CurrencyInfo;
import com.netease.gl.service.base.proto.currency.CurrencyActBasicInfoProto;
import com.netease.gl.service.base.proto.currency.QueryBalanceProto;
import com.netease.gl.service.base.proto.redpacket.RedPacketCheckProto;
import com.netease.gl.service.base.proto.redpacket.RedPacketDetailInfoProto;
import com.netease.gl.service.base.proto.redpacket.RedPacketOpenProto;
import com.netease.gl.service.base.proto.redpacket.RedPacketOpenedUserListProto;
import com.netease.gl.service.base.proto.redpacket.SendRedPacketProto;
import com.netease.gl.service.base.proto.redpacket.SquarePacketChanceProto;
import com.netease.gl.service.base.proto.redpacket.SquarePacketConfigProto;
import com.netease.gl.service.base.proto.redpacket.SquarePacketDetailProto;
import com.netease.gl.service.base.proto.redpacket.SquarePacketInfoProto;
import com.netease.gl.service.base.proto.redpacket.SquarePacketListProto;
import com.netease.gl.service.base.proto.redpacket.SquarePacketOpenProto;
import com.netease.gl.service.base.proto.redpacket.SquarePacketSendProto;
import com.netease.gl.service.base.repo.RedPacketRepo;
import com.netease.gl.service.base.repo.UserRepos;
import com.netease.gl.service.sdk.base.NeteaseJ2CProtect;
import com.netease.gl.servicefeed.feed.model.redpacket.SquarePacketConfig;
import com.netease.gl.servicefeed.feed.model.redpacket.SquarePacketDetailInfo;
import com.netease.gl.servicefeed.feed.model.redpacket.SquarePacketDetailWithUser;
import com.netease.gl.servicefeed.feed.model.redpacket.SquarePacketOpenInfo;
import com.netease.gl.servicefeed.feed.model.redpacket.SquarePacketOpenRecord;
import com.netease.gl.servicefeed.feed.model.redpacket.SquareRedPacketChance;
import com.netease.gl.servicefeed.feed.model.redpacket.SquareRedPacketInfo;
import com.netease.gl.serviceim.business.pay.model.RedPacketDetailInfo;
import com.netease.gl.serviceim.business.pay.model.RedPacketOpenResult;
import com.netease.gl.serviceim.business.pay.model.RedPacketOpenedInfo;
import com.netease.gl.serviceim.business.pay.model.RedPacketStatus;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.serviceuser.proto.model.UserInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Repository for red packet and currency requests; every network call goes through the
 * protoExecutor inherited from UserRepoImp.
 */
@NeteaseJ2CProtect
public class RedPacketRepoImp extends UserRepoImp implements RedPacketRepo {

    /**
     * Hands both collaborators straight to UserRepoImp, which supplies the protoExecutor that
     * every method here uses.
     */
    public RedPacketRepoImp(UserRepoImp impl, UserRepos repos) {
        super(impl, repos);
    }

    /**
     * Opens a red packet by id. The server result code and message are copied into
     * RedPacketOpenResult along with the granted amount, so callers must read the code to tell a
     * successful open from a refused one.
     */
    @SuppressLint({"CheckResult"})
    @Override
    public Observable<RedPacketOpenResult> openRedPacket(final String redPacketId) {
        return protoExecutor.rxExecute(new RedPacketOpenProto(redPacketId)).map((RedPacketOpenProto input) -> {
            return new RedPacketOpenResult(input.getResult().getCode(), input.getResult().getMessage(),
                    input.getAmount()
                    );
        });

    }

    /**
     * Loads a page of opener records, passing count and lastId through unchanged, then attaches
     * each opener's UserInfo and returns the enriched list under the same server result.
     */
    @Override
    public Observable<GLResult<List<RedPacketGainInfoWithUser>>> requestRedPacketOpenedDetailWithUser(
            String redPacketId, int count, long lastId) {
        return requestRedPacketOpenedDetail(redPacketId, count, lastId)
                .flatMap((GLResult<List<RedPacketOpenedInfo>> result) -> {
                    // The raw page, which may be null or empty; in either case no user lookup
                    // happens.
                    final List<RedPacketOpenedInfo> list = result.getSpecific();

                    // Only a successful, non-empty page triggers the user query; otherwise control
                    // falls through to a result that carries the status but no list.
                    if (result.isSuccess() && list != null && !list.isEmpty()) {
                        //通过红包记录列表的Uid数组获取用户基础信息
                        final Set<String> hasQuery = new HashSet<>();

                        // Collecting uids into a set removes duplicates, so a user who appears in
                        // several records is queried once; for records with uids a, b, a the query
                        // asks for two users.
                        for (RedPacketOpenedInfo info : list) {
                            if (info != null) {
                                hasQuery.add(info.uid);
                            }
                        }

                        // The batch query is chained with flatMap, so the emitted result waits for
                        // the user lookup, and an error from that lookup reaches the subscriber
                        // instead of the page.
                        return Sdks.serviceUserSdk.queryManager().getUserQuery().queryAsMap(new ArrayList<>(hasQuery)).map(
                                (Map<String, UserInfo> userInfoMap) -> {
                                    List<RedPacketGainInfoWithUser> list1 = new ArrayList<>();

                                    // Iterates the original list rather than the set, so output
                                    // order and duplicates match the server page; for a, b, a the
                                    // result has three entries, and both a entries share the same
                                    // UserInfo.
                                    for (RedPacketOpenedInfo info : list) {
                                        if (info != null) {
                                            // A uid absent from the returned map gives a null
                                            // UserInfo, so a record is kept even when its user
                                            // could not be resolved.
                                            list1.add(new RedPacketGainInfoWithUser(info, userInfoMap.get(info.uid)));
                                        }
                                    }

                                    // Reuses the original server result, so the caller sees the
                                    // same code and message as from the plain detail request.
                                    return new GLResult<>(result.getResult(), list1);
                                });

                    }

                    // Failure or empty page: the result is built with only the server result and
                    // no list.
                    return Observable.just(new GLResult<List<RedPacketGainInfoWithUser>>(result.getResult()));
                });
    }

    /**
     * Fetches one red packet's detail and wraps it with the server result; the payload is passed
     * on as the proto holds it, without a success check.
     */
    @Override
    public Observable<GLResult<RedPacketDetailInfo>> requestRedPacketDetailInfo(String redPacketId) {

        return protoExecutor.rxExecute(new RedPacketDetailInfoProto(redPacketId)).map((RedPacketDetailInfoProto proto) -> {

            return new GLResult<>(
                    proto.getResult(),
                    proto.getRedPacketDetailInfo()
                    );
        });
    }

    /**
     * The RedPacketStatus is built only from the result code and message, so the status is
     * whatever code the server returns.
     */
    @Override
    public Observable<RedPacketStatus> requestRedPacketStatus(String redPacketId) {
        return protoExecutor.rxExecute(new RedPacketCheckProto(redPacketId)).map((RedPacketCheckProto proto) -> {
            return new RedPacketStatus(proto.getResult().getCode(), proto.getResult().getMessage());
        });
    }

    /**
     * Plain opener-list request that requestRedPacketOpenedDetailWithUser builds on; count and
     * lastId go to the proto unchanged.
     */
    @Override
    public Observable<GLResult<List<RedPacketOpenedInfo>>> requestRedPacketOpenedDetail(
            String redPacketId, int count, long lastId) {

        return protoExecutor.rxExecute(new RedPacketOpenedUserListProto(redPacketId, count, lastId, true))
                .map((RedPacketOpenedUserListProto proto) -> {

                    return new GLResult<>(
                            proto.getResult(),
                            proto.getOpenInfoList()
                            );

                });
    }

    /**
     * Requests activity info for all the given currency codes in one call and emits the parsed
     * entity with no GLResult wrapper, so the server status is not passed on.
     */
    @Override
    public Observable<CurrencyBasicInfoEntity> loadCurrencyActivityBasicInfo(final List<String> currencyCodeList) {
        return protoExecutor.rxExecute(new CurrencyActBasicInfoProto(currencyCodeList))
                .map((CurrencyActBasicInfoProto proto) -> {
                    return proto.getCurrencyBasicInfoEntity();
                });
    }

    /**
     * Uses the no-argument QueryBalanceProto and emits the balance as a string;
     * queryCurrencyBalance instead names a currency code.
     */
    @Override
    public Observable<String> queryBalance() {
        return protoExecutor.rxExecute(new QueryBalanceProto()).map((QueryBalanceProto queryBalanceProto) -> {
            return queryBalanceProto.getBalance();
        });
    }

    /**
     * Sends a red packet described by sendInfo and emits the server result together with the new
     * packet id.
     */
    @Override
    public Observable<GLResult<String>> sendRedPacket(String sendInfo) {
        return protoExecutor.rxExecute(new SendRedPacketProto(sendInfo))
                .flatMap((SendRedPacketProto sendRedPacketProto) -> {

                    // Observable.just yields a single GLResult per response, pairing the server
                    // result with the returned id.
                    return Observable.just(new GLResult<String>(sendRedPacketProto.getResult(),
                            sendRedPacketProto.getRedPacketId()));

                });
    }

    /**
     * Loads a square's red packet configuration and keeps the server result next to it.
     */
    @Override
    public Observable<GLResult<SquarePacketConfig>> rxSquarePacketConfig(String squareId) {
        return protoExecutor.rxExecute(new SquarePacketConfigProto(squareId))
                .map((SquarePacketConfigProto proto) -> {
                    return new GLResult<>(
                            proto.getResult(),
                            proto.getConfig()
                            );
                });
    }

    /**
     * Emits only the packet list for a square; the server result is not passed on.
     */
    @Override
    public Observable<List<SquareRedPacketInfo>> querySquarePacketList(String squareId) {
        return protoExecutor.rxExecute(new SquarePacketListProto(squareId))
                .map((SquarePacketListProto proto) -> {
                    return proto.getPacketList();
                });
    }

    /**
     * Looks up one square packet for the given user and returns it with the server result.
     */
    @Override
    public Observable<GLResult<SquareRedPacketInfo>> querySquarePacketInfo(String squareId, String userId, String packetId) {
        return protoExecutor.rxExecute(new SquarePacketInfoProto(squareId, userId, packetId))
                .map((SquarePacketInfoProto proto) -> {
                    return new GLResult<>(
                            proto.getResult(),
                            proto.getPacketInfo()
                            );
                });
    }

    /**
     * Takes its arguments in the order packetId, squareId, userId, unlike querySquarePacketInfo.
     * It also serves as the first step of querySquarePacketDetailWithUser.
     */
    @Override
    public Observable<GLResult<SquarePacketDetailInfo>> querySquarePacketDetail(String packetId, String squareId, String userId) {
        return protoExecutor.rxExecute(new SquarePacketDetailProto(packetId, squareId, userId))
                .map((SquarePacketDetailProto proto) -> {

                    return new GLResult<SquarePacketDetailInfo>(
                            proto.getResult(),
                            proto.getRedPacketDetailInfo()
                            );

                });
    }

    /**
     * Fetches a square packet's detail, then resolves the users behind its open records, and
     * returns the basic info with the enriched records under the original server result.
     */
    @Override
    public Observable<GLResult<SquarePacketDetailWithUser>> querySquarePacketDetailWithUser(
            String packetId, String squareId, String userId) {


        return querySquarePacketDetail(packetId, squareId, userId)
                .flatMap((GLResult<SquarePacketDetailInfo> result) -> {


                    final SquarePacketDetailInfo detail = result.getSpecific();
                    // Enrichment happens only on success with at least one open record; otherwise
                    // the fallback below returns the basic info with an empty record list.
                    if (result.isSuccess() && !detail.getOpenRecords().isEmpty()) {
                        //通过红包记录列表的Uid数组获取用户基础信息
                        final List<SquarePacketOpenRecord> openRecords = detail.getOpenRecords();
                        final Set<String> hasQuery = new HashSet<>();


                        // Same deduplication as the ordinary packet path: one uid per user,
                        // however many records that user has.
                        for (SquarePacketOpenRecord record : openRecords) {
                            if (record != null) {
                                hasQuery.add(record.getUid());
                            }
                        }

                        // One batch lookup covers all distinct uids, and its result map is read
                        // once per record below.
                        return Sdks.serviceUserSdk.queryManager().getUserQuery().queryAsMap(new ArrayList<>(hasQuery))
                                .map((Map<String, UserInfo> userInfoMap) -> {
                                    List<SquarePacketOpenInfo> list1 = new ArrayList<>();

                                    for (SquarePacketOpenRecord record : openRecords) {
                                        if (record != null) {
                                            // Each non-null record keeps its position, and a user
                                            // missing from the map leaves a null UserInfo in that
                                            // entry.
                                            list1.add(new SquarePacketOpenInfo(record, userInfoMap.get(record.getUid())));
                                        }
                                    }

                                    return new GLResult<>(
                                            result.getResult(),
                                            new SquarePacketDetailWithUser(detail.getBasicInfo(), list1)
                                            );
                                });

                    }

                    // The fallback still builds a SquarePacketDetailWithUser, so callers get an
                    // empty record list rather than none whenever enrichment is skipped.
                    return Observable.just(new GLResult<>(
                            result.getResult(),
                            new SquarePacketDetailWithUser(detail.getBasicInfo(), new ArrayList<SquarePacketOpenInfo>())
                            ));
                });
    }

    /**
     * Fetches the chance model for this user and packet in the square and wraps it with the server
     * result.
     */
    @Override
    public Observable<GLResult<SquareRedPacketChance>> querySquarePacketChance(String packetId, String squareId,
            String userId) {
        return protoExecutor.rxExecute(new SquarePacketChanceProto(packetId, squareId, userId))
                .map((SquarePacketChanceProto proto) -> {
                    return new GLResult<>(
                            proto.getResult(),
                            proto.getChance()
                            );
                });

    }

    /**
     * Sends a square packet built from sendInfo; unlike sendRedPacket, it returns the full packet
     * info and not just an id.
     */
    @Override
    public Observable<GLResult<SquareRedPacketInfo>> sendSquareRedPacket(String sendInfo) {
        return protoExecutor.rxExecute(new SquarePacketSendProto(sendInfo))
                .map((SquarePacketSendProto sendRedPacketProto) -> {

                    return new GLResult<>(
                            sendRedPacketProto.getResult(),
                            sendRedPacketProto.getRedPacketInfo()
                            );
                });
    }

    /**
     * Opens a square packet. The watermark goes to the proto with the ids, and the result takes
     * the same shape as openRedPacket: code and message plus amount.
     */
    @Override
    public Observable<RedPacketOpenResult> openSquareRedPacket(String packetId, String squareId,
            String userId, String watermark) {
        return protoExecutor.rxExecute(new SquarePacketOpenProto(packetId, squareId, userId, watermark))
                .map((SquarePacketOpenProto input) -> {
                    return new RedPacketOpenResult(input.getResult().getCode(), input.getResult().getMessage(),
                            input.getAmount()
                            );
                });
    }

    /**
     * Queries the balance of one currency through the code-taking QueryBalanceProto and emits its
     * CurrencyInfo rather than a balance string.
     */
    @Override
    public Observable<CurrencyInfo> queryCurrencyBalance(String currencyCode) {
        return protoExecutor.rxExecute(new QueryBalanceProto(currencyCode))
                .map((QueryBalanceProto queryBalanceProto) -> {
                    return queryBalanceProto.getCurrencyInfo();
                });
    }
}
