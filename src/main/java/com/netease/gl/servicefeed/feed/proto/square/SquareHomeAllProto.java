/*
 * Loads a square's home data by squareId. packParams sends the id, and unpackResults maps the
 * whole response through Gson into the nested Result, then copies each field onto this proto. The
 * medal fields are read through getters, while contribute, family, familyMedals and pks are public
 * fields read directly. Every field stays null until a response parses to a non-null Result.
 */
package com.netease.gl.servicefeed.feed.proto.square;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.serviceconfig.game.HonorMedalInfo;
import com.netease.gl.servicenet.proto.GLExpProto;
import com.netease.xcrash.Util;

import java.util.List;

public class SquareHomeAllProto extends GLExpProto {

    public static ChangeQuickRedirect changeQuickRedirect;
    private String squareId;
    private List<HonorMedalInfo> gameMedals;
    private HonorMedalInfo ironFanMedalVO;
    private HonorMedalInfo superFanMedalVO;
    /**
     * Public and read directly, unlike the medal fields above, which only have getters.
     */
    public Contribute contribute;
    public String family;
    public List<HonorMedalInfo> familyMedals;
    public List<Pks> pks;

    public SquareHomeAllProto(String squareId) {
        this.squareId = squareId;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    public List<HonorMedalInfo> getGameMedals() {
        return gameMedals;
    }

    public HonorMedalInfo getIronFanMedalVO() {
        return ironFanMedalVO;
    }

    public HonorMedalInfo getSuperFanMedalVO() {
        return superFanMedalVO;
    }

    @Override
    public void packParams(JsonObject params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 106087, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.packParams(params);
        // A null squareId is sent as JSON null.
        params.addProperty(Util.d(""), squareId);
    }

    @Override
    public void unpackResults(JsonObject results) {
        if (PatchProxy.proxy(new Object[]{results}, this, changeQuickRedirect, false, 106088, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.unpackResults(results);
        // Gson matches response keys by the SerializedName values, so a missing key leaves the
        // matching Result field null.
        Result result = JsonUtil.fromJson(results, Result.class);
        // A null Result leaves all previously stored values untouched.
        if (result != null) {
            gameMedals = result.gameMedals;
            ironFanMedalVO = result.ironFanMedalVO;
            superFanMedalVO = result.superFanMedalVO;
            contribute = result.contribute;
            family = result.family;
            familyMedals = result.familyMedals;
            pks = result.pks;
        }
    }

    /**
     * Gson target for the response body. The private constructor blocks direct construction, while
     * Gson still instantiates it through reflection.
     */
    public static class Result {
        @SerializedName("gameMedals")
        public List<HonorMedalInfo> gameMedals;
        @SerializedName("ironFanMedalVO")
        public HonorMedalInfo ironFanMedalVO;
        @SerializedName("superFanMedalVO")
        public HonorMedalInfo superFanMedalVO;
        @SerializedName("contribute")
        public Contribute contribute;
        @SerializedName("family")
        public String family;
        @SerializedName("familyMedals")
        public List<HonorMedalInfo> familyMedals;
        @SerializedName("pks")
        public List<Pks> pks;

        private Result() {
        }
    }

    /**
     * Contribution block holding a list of icon strings with a title and subtitle. Each field is
     * null when its key is absent.
     */
    public static class Contribute {
        @SerializedName("icons")
        public List<String> icons;
        @SerializedName("title")
        public String title;
        @SerializedName("subTitle")
        public String subTitle;
    }

    /**
     * A name and score pair for one entry of the pks list. Gson uses the no-argument constructor,
     * and score defaults to 0 when its key is missing.
     */
    public static class Pks {

        public Pks() {
        }

        /**
         * Builds an entry in code without going through JSON.
         */
        public Pks(String name, int score) {
            this.name = name;
            this.score = score;
        }

        @SerializedName("name")
        public String name;

        @SerializedName("score")
        public int score;

    }
}
