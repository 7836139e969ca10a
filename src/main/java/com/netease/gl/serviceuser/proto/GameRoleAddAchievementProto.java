/*
 * Reports that the user reached one achievement. The constructor takes one of six string flags,
 * and packParams adds it after the base fields. unpackResults reads an integer from the response
 * into code, which stays 0 until a non-null result is read.
 */
package com.netease.gl.serviceuser.proto;

import androidx.annotation.StringDef;

import com.google.gson.JsonObject;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class GameRoleAddAchievementProto extends GLApiProto {

    @Override
    public String api() {
        return Util.d("");
    }

    /**
     * With SOURCE retention this annotation only lets lint check that constructor arguments are
     * one of the constants below; at run time any string is accepted.
     */
    @StringDef({ACHIEVEMENT_ADD_FORWARD, ACHIEVEMENT_ADD_COMMENT, ACHIEVEMENT_THUMBS_UP,
            ACHIEVEMENT_ADD_COLLECTION, ACHIEVEMENT_SENT_MESSAGE_TO_GUILD, ACHIEVEMENT_ADD_TOPIC_POST})

    @Retention(RetentionPolicy.SOURCE)
    public @interface AchievementFlag {}

    public final static String ACHIEVEMENT_ADD_FORWARD = "addForward";

    public final static String ACHIEVEMENT_ADD_COMMENT = "addComment";

    public final static String ACHIEVEMENT_THUMBS_UP = "thumbsUp";

    public final static String ACHIEVEMENT_ADD_COLLECTION = "addCollection";

    public final static String ACHIEVEMENT_SENT_MESSAGE_TO_GUILD = "sentMessageToGuild";

    public final static String ACHIEVEMENT_ADD_TOPIC_POST = "addTopicPost";

    //达成的成就
    private String achievement;

    /**
     * Integer taken from the response; it is 0 before unpackResults runs or when the results are
     * null.
     */
    private int code;

    public int getCode() {
        return code;
    }

    public GameRoleAddAchievementProto(@AchievementFlag String achievement) {
        this.achievement = achievement;
    }

    @Override
    public void packParams(JsonObject jsonObject) {
        super.packParams(jsonObject);
        jsonObject.addProperty(Util.d(""), achievement);
    }

    @Override
    public void unpackResults(JsonObject results) {
        super.unpackResults(results);
        // code is replaced only for a non-null response, so a null response leaves the earlier
        // value in place.
        if (results != null) {
            this.code = results.get(Util.d("")).getAsInt();
        }
    }
}
