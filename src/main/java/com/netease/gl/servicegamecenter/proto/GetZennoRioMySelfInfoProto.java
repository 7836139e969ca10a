/*
 * Reads the user's own remaining time and last played games for this service. packParams adds
 * nothing. unpackResults takes both values from the response object and bundles them into a
 * GetZennoRioMySelfInfoResult, and the hour and minute helpers split remainTime for display.
 * setGameInfoEntities forwards its list into that bundle, so it must run only after unpackResults
 * has built it.
 */
package com.netease.gl.servicegamecenter.proto;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

import java.util.List;

public class GetZennoRioMySelfInfoProto extends GLApiProto {

    private List<GameInfoEntity> gameInfoEntities;
    private long remainTime;
    private List<String> lastPlayGames;
    private GetZennoRioMySelfInfoResult getZennoRioMySelfInfoResult;

    public List<GameInfoEntity> getGameInfoEntities() {
        return gameInfoEntities;
    }

    public void setGameInfoEntities(List<GameInfoEntity> gameInfoEntities) {
        this.gameInfoEntities = gameInfoEntities;
        getZennoRioMySelfInfoResult.setGameInfoEntities(gameInfoEntities);
    }

    public long getRemainTime() {
        return remainTime;
    }

    public List<String> getLastPlayGames() {
        return lastPlayGames;
    }

    public GetZennoRioMySelfInfoResult getGetZennoRioMySelfInfoResult() {
        return getZennoRioMySelfInfoResult;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    /**
     * Left empty, so the base class's parameters are not added either.
     */
    @Override
    public void packParams(JsonObject params) {
    }

    @Override
    public void unpackResults(JsonObject record) {
        super.unpackResults(record);

        String lastValidTimeKey = Util.d("");
        String lastPlayKey = Util.d("");

        try {
            if (record != null) {
                // The array check ignores a non-array value under the key instead of throwing. Any
                // other parse failure is caught below, keeping whatever fields were already set.
                if (record.has(lastPlayKey) && record.get(lastPlayKey).isJsonArray()) {
                    JsonArray jsonArray = record.get(lastPlayKey).getAsJsonArray();
                    lastPlayGames = JsonUtil.fromJson(jsonArray, new TypeToken<List<String>>() {});
                }
                if (record.has(lastValidTimeKey)) {
                    remainTime = record.get(lastValidTimeKey).getAsLong();
                }
                getZennoRioMySelfInfoResult = new GetZennoRioMySelfInfoResult(remainTime, lastPlayGames, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public int getRemainHour() {
        // Treating remainTime as seconds, 5430 gives 1.508 hours, which is floored to 1.
        return (int) Math.floor((remainTime/60f/60f));
    }

    public long getRemainMinute() {
        // For 5430, the fractional 0.508 hour times 60 is 30.5, which is truncated to 30 minutes.
        double d = (remainTime/60f/60f);
        return (long) ((d-Math.floor(d))*60f);
    }
}
