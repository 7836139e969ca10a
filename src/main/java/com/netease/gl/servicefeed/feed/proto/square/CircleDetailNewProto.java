/*
 * Requests a square's detail and unpacks a large reply into separate fields: an app config, game
 * info, an accessibility flag, level, record, sign-in and follow info, a ranking list, the
 * caller's own rank and family info. The square id is always sent, and a game channel is sent only
 * when one was passed to the two-argument constructor. unpackResults fills the fields in a fixed
 * order inside one try block, and the getters then read them. Fields stay null or false until that
 * has run.
 */
package com.netease.gl.servicefeed.feed.proto.square;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceconfig.config.SquareRecord;
import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.gl.servicefeed.feed.bean.square.FamilyInfo;
import com.netease.gl.servicefeed.feed.bean.square.SquareFollowInfo;
import com.netease.gl.servicefeed.feed.bean.square.SquareLevelInfo;
import com.netease.gl.servicefeed.feed.bean.square.SquareSignInfo;
import com.netease.gl.servicefeed.feed.bean.square.SuperFanRankInfo;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

import java.util.List;

public class CircleDetailNewProto extends GLApiProto {

    private static final String TAG = "CircleDetailNewProto";
    public static ChangeQuickRedirect changeQuickRedirect;
    private String squareId;
    private String gameChannel;

    /**
     * Read from the reply without a presence check, unlike the fields below it.
     */
    private AppConfigEntity config;
    /**
     * Stays false unless the reply carries the flag as a JSON primitive.
     */
    private boolean accessible;
    private SquareFollowInfo squareFollowInfo;
    private SquareSignInfo squareSignInfo;
    private SquareLevelInfo squareLevelInfo;
    private SquareRecord squareRecord;
    private FamilyInfo mFamilyInfo;
    private GameInfoEntity mGameInfo;
    private List<SuperFanRankInfo> rankingList;
    private SuperFanRankInfo myRank;

    public CircleDetailNewProto(String squareId) {
        this.squareId = squareId;
    }

    /**
     * A null or empty gameChannel behaves like the one-argument constructor, since packParams then
     * skips the channel key.
     */
    public CircleDetailNewProto(String squareId, String gameChannel) {
        this.squareId = squareId;
        this.gameChannel = gameChannel;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    public AppConfigEntity getConfig() {
        return config;
    }

    public FamilyInfo getFamilyInfo() {
        return mFamilyInfo;
    }

    public GameInfoEntity getGameInfo() {
        return mGameInfo;
    }

    public SuperFanRankInfo getMyRank() {
        return myRank;
    }

    public List<SuperFanRankInfo> getRankingList() {
        return rankingList;
    }

    public SquareFollowInfo getSquareFollowInfo() {
        return squareFollowInfo;
    }

    public String getSquareId() {
        return squareId;
    }

    public SquareLevelInfo getSquareLevelInfo() {
        return squareLevelInfo;
    }

    public SquareRecord getSquareRecord() {
        return squareRecord;
    }

    public SquareSignInfo getSquareSignInfo() {
        return squareSignInfo;
    }

    public boolean isAccessible() {
        return accessible;
    }

    @Override
    public void packParams(JsonObject jo) {
        if (PatchProxy.proxy(new Object[]{jo}, this, changeQuickRedirect, false, 106034, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.packParams(jo);
        jo.addProperty(Util.d(""), squareId);
        // A fixed value, not taken from any field, is sent with the square id.
        jo.addProperty(Util.d(""), Util.d(""));
        if (!TextUtils.isEmpty(gameChannel)) {
            jo.addProperty(Util.d(""), gameChannel);
        }
    }

    @Override
    public void unpackResults(JsonObject jo) {
        if (PatchProxy.proxy(new Object[]{jo}, this, changeQuickRedirect, false, 106035, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.unpackResults(jo);
        // Every section is parsed inside one try, so the first failure, such as a wrong JSON type
        // or a null reply, ends parsing. Fields set before it keep their new values, and the rest
        // keep whatever they held before.
        try {
            config = JsonUtil.fromJson(jo.getAsJsonObject(Util.d("")), AppConfigEntity.class);
            String gameInfoKey = Util.d("");
            // Each optional section is guarded by has, so a missing key leaves its field at its
            // earlier value rather than clearing it.
            if (jo.has(gameInfoKey)) {
                mGameInfo = JsonUtil.fromJson(jo.getAsJsonObject(gameInfoKey), GameInfoEntity.class);
            }
            String accessibleKey = Util.d("");
            if (jo.has(accessibleKey)) {
                // getAsJsonPrimitive casts the element, so a non-primitive value throws
                // ClassCastException and falls into the catch.
                accessible = jo.getAsJsonPrimitive(accessibleKey).getAsBoolean();
            }
            String levelKey = Util.d("");
            if (jo.has(levelKey)) {
                squareLevelInfo = JsonUtil.fromJson(jo.getAsJsonObject(levelKey), SquareLevelInfo.class);
            }
            String recordKey = Util.d("");
            if (jo.has(recordKey)) {
                squareRecord = JsonUtil.fromJson(jo.getAsJsonObject(recordKey), SquareRecord.class);
            }
            String signKey = Util.d("");
            if (jo.has(signKey)) {
                squareSignInfo = JsonUtil.fromJson(jo.getAsJsonObject(signKey), SquareSignInfo.class);
            }
            String followKey = Util.d("");
            if (jo.has(followKey)) {
                squareFollowInfo = JsonUtil.fromJson(jo.getAsJsonObject(followKey), SquareFollowInfo.class);
            }
            String rankingKey = Util.d("");
            if (jo.has(rankingKey)) {
                // The anonymous TypeToken keeps the List<SuperFanRankInfo> element type at
                // runtime, so the array is turned into a typed list.
                rankingList = JsonUtil.fromJson(jo.getAsJsonArray(rankingKey), new TypeToken<List<SuperFanRankInfo>>() {
                });
            }
            String myRankKey = Util.d("");
            if (jo.has(myRankKey)) {
                myRank = JsonUtil.fromJson(jo.getAsJsonObject(myRankKey), SuperFanRankInfo.class);
            }
            String familyKey = Util.d("");
            if (jo.has(familyKey)) {
                mFamilyInfo = JsonUtil.fromJson(jo.getAsJsonObject(familyKey), FamilyInfo.class);
            }
        } catch (Exception e) {
            // The exception only goes to the log; callers see no error and must treat unset fields
            // as missing.
            Log.e(Util.d(""), Util.d(""), e);
        }
    }
}
