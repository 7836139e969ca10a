/*
 * Builds a vote request: the constructor stores the vote id, option index and cast flag, api()
 * picks one of two endpoints by that flag, and packParams adds the id and index after the base
 * class has filled in its own fields.
 */
package com.netease.gl.servicefeed.feed.proto;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

/**
 * 投票的协议
 */
public class FeedVoteCastProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean cast;
    public String voteId;  //投票id
    public int index;    //投票的选项

    public FeedVoteCastProto(String voteId, int index, boolean cast) {
        this.voteId = voteId;
        this.index = index;
        this.cast = cast;
    }

    @Override
    public String api() {
        // The same two fields are sent to either endpoint; only the path depends on cast.
        return cast?Util.d(""):Util.d("");
    }

    @Override
    public void packParams(JsonObject post) {
        if (PatchProxy.proxy(new Object[]{post}, this, changeQuickRedirect, false, 105381, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.packParams(post);
        post.addProperty(Util.d(""), this.voteId);
        post.addProperty(Util.d(""), this.index);
    }
}
