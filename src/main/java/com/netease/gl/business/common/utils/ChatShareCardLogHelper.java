/*
 * Reports share-card click events to the event tracker together with where the share happened.
 * Callers first set shareLocation and the static context fields for that location (peer uid, team
 * group, game guild, game role), then call log on the singleton. log reads those fields at call
 * time, so values from an earlier chat remain until they are overwritten. logEnterGroupChat is a
 * separate static event that takes its group data as arguments.
 */
package com.netease.gl.business.common.utils;

import com.netease.gl.ImSdks;
import com.netease.gl.servicelog.interfaces.IEventTracker;
import com.netease.xcrash.Util;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatShareCardLogHelper {

    public static final String CLK_CHATSHARE_CARD = "clk_chatshare_card"; // 点击聊天分享内嵌内容入口【#card_type#】

    public static final String CARD_TTPE = "card_type";
    public static final String CONTENT = "content";
    public static final String CARD_INFO = "card_info";
    public static final String TITLE = "title";
    public static final String SOURCE = "source";
    public static final String URL = "url";
    public final static String UID = "uid";
    public static final String YX_ID = "";
    public static final String LOCATION_INFO = "location_info";
    public static final String FEED_ID = "feed_id";
    public static final String TOPIC_ID = "topic_id";
    public static final String TOPIC_NAME = "topic_name";
    public static final String GAME_ID = "game_id";
    public static final String ROLE_ID = "role_id";
    public static final String GROUP_NAME = "group_name";
    public static final String GROUP_ID = "group_id";
    public static final String SHARE_LOCATION = "share_location";

    /*CARD_TTPE :*/
    public static final String FEED_CARD = "1";
    public static final String TOPIC_CARD = "2";
    public static final String LINK_CARD = "3";
    public static final String GOD_GROUP_CARD = "4";
    public static final String USER_CARD = "5";
    public static final String OTHER_CARD = "-1";

    /*SOURCE :*/
    public final static int GOD_P2P = 1; //神palo
    /**
     * Share location codes matched by the switch in log. They are not in numeric order, and
     * BOT_P2P and PET_P2P add no location fields.
     */
    public final static int GOD_TEAM = 2; // 神队伍
    public final static int BOT_P2P = 5; //智能助手聊天
    public final static int GAME_GONG = 3; // 游戏号公会
    public final static int PET_P2P = 6; //AI宠物聊天
    public final static int GAME_P2P = 4; //游戏号私聊


    public static final String LORD_URS = "";

    /**
     * Context read by log. Callers set it before logging, and only the fields for the current
     * shareLocation are sent.
     */
    public static String P2PUid;
    public static String teamGroupId;
    public static String teamGroupName;
    public static String teamYXId;
    public static String teamLordUrs;
    public static String gameGangGroupId;
    public static String gameGangGameId;
    public static String gameP2PRoleId;

    /**
     * -1 means no location. log then leaves out the location code entry and sends an empty
     * location object.
     */
    public static int shareLocation = -1;

    /**
     * Lazily creates one shared instance using double-checked locking on the class.
     */
    public static ChatShareCardLogHelper getInstance() {
        if (mInstance == null) {
            synchronized (ChatShareCardLogHelper.class) {
                if (mInstance == null) {
                    mInstance = new ChatShareCardLogHelper();
                }
            }
        }
        return mInstance;
    }

    public void log(String cardType, String cardInfo) {
        IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
        try {
            mapBuilder.put(Util.d(""), cardType);
            mapBuilder.put(Util.d(""), cardInfo);
            // Only positive codes are recorded, so the default -1 is left out.
            if (shareLocation > 0) {
                mapBuilder.put(Util.d(""), String.valueOf(shareLocation));
            }
            // Filled according to shareLocation. For BOT_P2P, PET_P2P or any unlisted code,
            // including -1, it stays empty and is sent as "{}".
            JSONObject locationInfo = new JSONObject();
            switch (shareLocation) {
                case GOD_P2P:
                    // With Android's org.json, putting a null value removes the key, so unset
                    // context fields simply do not appear.
                    locationInfo.put(Util.d(""), P2PUid);
                    break;
                case GOD_TEAM:
                    locationInfo.put(Util.d(""), teamGroupId); //群id
                    locationInfo.put(Util.d(""), teamYXId); //群主网易id
                    locationInfo.put(Util.d(""), teamGroupName); //群名字
                    locationInfo.put(Util.d(""), teamLordUrs); //群主urs
                    break;
                case GAME_GONG:
                    locationInfo.put(Util.d(""), gameGangGameId); //游戏ID
                    locationInfo.put(Util.d(""), gameGangGroupId); //所属公会ID
                    break;
                case GAME_P2P:
                    locationInfo.put(Util.d(""), gameP2PRoleId); //角色ID
                    break;
                case BOT_P2P:
                case PET_P2P:
                    break;
            }

            mapBuilder.put(Util.d(""), locationInfo.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), mapBuilder.build());
    }

    /**
     * Builds its entries only from the arguments and does not touch the shared location state.
     */
    public static void logEnterGroupChat(String groupId, String groupName, String lordUrs) {
        try {
            IEventTracker.MapBuilder mapBuilder = new IEventTracker.MapBuilder();
            mapBuilder.putWithoutEmpty(Util.d(""), groupId);
            mapBuilder.putWithoutEmpty(Util.d(""), groupName);
            mapBuilder.putWithoutEmpty(Util.d(""), lordUrs);
            mapBuilder.putWithoutEmpty(Util.d(""), "");
            ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), mapBuilder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static ChatShareCardLogHelper mInstance;

}
