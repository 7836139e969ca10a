/*
 * Sends a vote card's end time, title and option descriptions, then parses the response into a new
 * FeedVoteCard. The card given to the constructor is only read in packParams, and the parsed card
 * is stored in resultVoteCard for getResultVoteCard. Both overrides first ask PatchProxy and skip
 * their body when it reports the call as supported.
 */
package com.netease.gl.servicefeed.feed.proto;

import androidx.annotation.NonNull;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicefeed.feed.model.FeedVoteInfo;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

public class AddVoteProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;

    FeedVoteInfo.FeedVoteCard feedVoteCard;
    FeedVoteInfo.FeedVoteCard resultVoteCard;

    public FeedVoteInfo.FeedVoteCard getResultVoteCard() {
        return resultVoteCard;
    }

    public AddVoteProto(@NonNull FeedVoteInfo.FeedVoteCard vote) {
        feedVoteCard = vote;
    }


    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject params) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 105286, new Class[]{JsonObject.class}, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }
        super.packParams(params);
        // If either the card or its option list is null, only the base class's parameters are
        // sent.
        if (feedVoteCard == null || feedVoteCard.voteOptions == null) return;
        params.addProperty(Util.d(""), feedVoteCard.endTime);
        params.addProperty(Util.d(""), feedVoteCard.title);
        // Each option becomes an object with one description property, in list order. Two options
        // therefore produce an array of two single-field objects.
        JsonArray jsonArray = new JsonArray();
        for (int i = 0; i < feedVoteCard.voteOptions.size(); i++) {
            JsonObject jo = new JsonObject();
            jo.addProperty(Util.d(""), feedVoteCard.voteOptions.get(i).description);
            jsonArray.add(jo);
        }
        params.add(Util.d(""), jsonArray);
    }

    @Override
    public void unpackResults(JsonObject result) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 105287, new Class[]{JsonObject.class}, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }
        // If parsing throws, the stack trace is printed and resultVoteCard keeps its earlier
        // value, which is null on first use.
        try {
            resultVoteCard = JsonUtil.fromJson(result, FeedVoteInfo.FeedVoteCard.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
