/*
 * Holds one A/B test assignment that serves three roles: a row in a Room table, a Gson target
 * using the @SerializedName keys, and a Parcelable passed between Android components. The string
 * constants are experiment keys and expected values that callers match against name and target.
 * The Parcel constructor and writeToParcel share one fixed field order: id, name, target, flag,
 * type, squareId. Each overridden method first asks PatchProxy.proxy and returns its result when
 * isSupported is set. Only when it is not set does the method run its own body.
 */
package com.netease.gl.serviceconfig.abtest;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.xcrash.Util;

@Entity(tableName = ABTestEntityV2.TABLENAME, primaryKeys = {"flag", "name", "type", "squareId"})
public class ABTestEntityV2 implements Parcelable {
    // This class passes the field to each PatchProxy.proxy call in its methods. Whether a method
    // runs its own body depends on the isSupported flag of that call's result.
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final String TABLENAME = "ab_test_table_v2";
    // Used as the initial squareId, so an entity built with the no-arg constructor never starts
    // with a null key column.
    public static final String DEFAULT_SQUARE_ID = "";
    public static final String PUSH_V1 = "push_v1";
    public static final String UPGRADE_POPUP = "upgrade_popup";
    public static final String HTTP_DNS = "http_dns";
    public static final String DOWNLOAD_FLOATING_PIC = "download_floating_pic";
    public static final String SQUARE_WIDGETS = "square_widgets";
    public static final String SQUARE_MAIN_PAGE_HOT = "square_main_page_hot";
    public static final String MY_GAME = "download_management";
    public static final String USER_GAME_STATUS = "user_game_status_im";
    public static final String IM_LAYOUT = "im_tab_layout";
    public static final String MKEY_NEW_MAIN_PAGE = "mkey_new_main_page";
    public static final String RED_DOT_AD = "red_dot_ad";
    public static final String CIRCLE_STREAM_RECOMMEND_USER = "circle_stream_recommend_user";
    public static final String NORMAL_SQUARE_FEED_FRIEND_INTERACT = "circle_feed_friends_tag";
    public static final String SPOTLIGHT_FEED_FRIEND_INTERACT = "kandian_feed_friends_tag";
    public static final String RED_PACKET_SEND_ENTRANCE = "chatgroup_redpocket_sendentrance";
    public static final String RED_PACKET_GET_ENTRANCE = "chatgroup_redpocket_getentrance";
    public static final String CHATROOM_RED_PACKET_SEND_ENTRANCE = "chatroom_redpocket_sendentrance";
    public static final String GAME_AUTH_LOGIN = "game_auth_login";
    public static final String SQUARE_HOME_VIDEO_AUTO_PLAY = "square_homepage_video_autoplay";
    public static final String SQUARE_HOME_VIDEO_AUTO_PLAY_INTO_FULLSCREEN = "square_homepage_video_autoplay_autointoFullScreen";
    public static final String VIDEO_60TASK_COUNTDOWN = "video_60task_countdown";
    public static final String NORMAL_SQUARE_BISERIAL_FEED = "normal_square_biserial_feed";
    public static final String CIRCLE_STAGGERED = "square_main_feed_flowStyle";
    public static final String AD_ALERT = "ad_alert"; // key: ad_alert
    public static final String AD_ALERT_LARGEICON = "LARGEICON";   // value: LARGEICON (大图标 以前的样式)
    public static final String AD_ALERT_MINIICON = "MINIICON";  // value: MINIICON  (小图标 新样式)
    public static final String AD_ALERT_STRONGNOTE = "STRONGNOTE"; // value: STRONGNOTE  (大图标 新样式)
    public static final String REDBOOK_SQUARE_HOMEPAGE = "redbook_square_homepage";  // value为public时 为兼容新老
    public static final String REDBOOK_SQUARE_HOMEPAGE_V2 = "redbook_square_homepage_V2";
    public static final String REDBOOK_SQUARE_SIDEBAR = "redbook_square_sidebar";  // value为public时 为兼容新老
    public static final String AD_FRIEND_TAG = "ad_friend_tag";
    public static final String JJL_SCAN = "jjl_scan_v2";
    public static final String RED_BOOK_CPS_FLOATING = "community_floating";
    public static final String GAME_TAB_AI_RECOMMENDATIONS = "game_tab_ai_recommendations";
    public static final String IM_V2 = "im_v2";
    public static final String DATASAVING_DOWNLOAD = "datasaving_download_v2";
    public static final String VIDEO_CONTINUOUS_CHECK_IN = "video_continuous_check-in";   // 签到
    public static final String VIDEO_CONTINUE_SIGN_IN = "video_public_login_task";   // 签到补签悬浮
    public static final String VIDEO_SLEEP_TASK = "video_sleep_task";   // 被窝入口
    public static final String VIDEO_DA_BING = "video_daBing";      // 大饼开关
    public static final String WELFARE_VIP_GIFT_BUFF = "welfare_vipgift_buff"; // vip礼包红点
    public static final String JSON_PARSE_LOG = "json_parse_log"; // feed json解析log
    public static final String COMIC_SEARCH_RESULT_HIGHLIGHT = "comic_search_result_highlight";
    public static final String GAMETAB_SEARCH_MAIN_ENHANCED = "gametab_search_main_enhanced";   //游戏页主搜索强化实验
    public static final String GAMETAB_SEARCH_RESULT_ENHANCED = "gametab_search_result_enhanced"; //游戏页主搜索结果页强化实验
    public static final String SEARCH_DEFAULT_SCOPE_SQUARE = "search_filter_default_scope";
    public static final String MY_WALLET_ENTRANCE = "mywallet_entrance";  //我的钱包入口升级
    public static final String INSTALL_CANCEL_RETENTION = "install_cancel_retention";   //新品游戏取消安装挽留
    public static final String INSTALL_CANCEL_RETENTION_V2 = "install_cancel_retention_v2";   //新品游戏取消安装挽留样式调整
    public static final String SUPPORT_MKEY_SYNC = "mkey_sync_entry";
    public static final String CBG_PRODUCT = "cbgeditor";   //寄卖百宝阁tab
    public static final String CHATROOM_CHANNEL_GUIDE = "channel_guide";
    public static final String CBG_AD_COUPON_ONLY = "COUPON_ONLY"; //外显为：仅显示领取价添加到赠品
    public static final String CBG_AD_COUPON_NORMAL = "NORMAL"; //外显为：显示自选添加赠品和领取价添加赠品
    public static final String WIDGET_DA_BING = "widget_dabing";   //ID_APP_WIDGET_T_DABING打开卸载后的提示

    public static final String APP_BOTTOM_TAB_ANCHOR = "app_bottomTab_anchor";        //nuo小程序挂件
    public static final String LAUNCH_AD_BUTTON_COLOR = "launch_ad_button_color";   //用户活动切换开屏打底按钮色
    public static final String LAUNCH_AD_BUTTON_BLUE_COLOR = "#1A203D";   //用户活动切换开屏打底按钮色-黑
    public static final String LAUNCH_AD_BUTTON_RED_COLOR = "#EC4747";   //用户活动切换开屏打底按钮色-红
    public static final String SYSTEM_WEBVIEW = "";
    public static final String SOCKET_IP_FOR_LOG = "socket_ip_for_log"; // socket log域名观察
    public static final String VIDEO_TAB_ENTRANCE_FULLSCREEN_ALL = "video_tab_entrance_fullscreen_all";  // 视频tab卡包全屏tab 切换
    public static final String VIDEO_TAB_FULLSCREEN = "video_tab_entrance_fullscreen";    // 视频tab全屏开关
    public static final String VIDEO_TAB_DEFAULT_ANCHOR_RECOMMEND = "video_tab_defaultTab";     // 视频tab默认跳转红包主播
    public static final String VIDEO_PRELOAD = "video_preload";     // 云控视频预加载：开启后下发云控阈值用于下滑时候的能效
    public static final String SQUARE_COMIC_TAB = "square_comic_tab";
    public static final String APP_FLOAT_BALL = "app_floatball";

    public static final String VIDEO_PUBLIC_RED_DOTS = "video_public_red_dots_new";  // 红点
    public static final String VIDEO_PUBLIC_SLIDE_TASK = "video_public_slide_task";
    public static final String VIDEO_TAB_WELFARE = "video_tab_entrance_welfare";  // 视频tab福利tab是否显示：普惠任务
    public static final String VIDEO_SQUARE_HOMEPAGE = "video_square_homepage";  // 主页：cc channel列表使用layout_id对应，0：默认、1：channel_object_v2
    public static final String VIDEO_SQUARE_WIDGET = "video_squareWidget";  // 小组件下置卡片 短期：常规channel列表 长期：人气频道/道聊某个主播

    public static final String VIDEO_COUNTDOWN_SHOW = "video_countdown_show";   // 视频任务倒计时
    public static final String WX_SCRM_P2P_ENTRY = "";
    public static final String VIDEO_WELFARE_TO_TASK_LIST = "video_welfare_to_task_list";    // 视频tab福利tab-慧眼坠子(任务列表 面板    全量空 屏蔽 本地展示)
    public static final String CCLIVE_ENTRY_TARGET_ONE = "card_ccentry_button1";     // CC入口空间:坑位1
    public static final String CCLIVE_ENTRY_TARGET_TWO = "card_ccentry_button2";     // CC入口空间:坑位2
    public static final String CCLIVE_ENTRY_TARGET_THREE = "card_ccentry_button3";     // CC入口空间:坑位3

    public static final String FEED_COMMENT_ACHIEVEMENT = "comment_active_chievements";
    public static final String FEED_QUICK_COMMENT = "quick_comments";

    // 视频聚合，长内容/个人主页reply列表
    public static final String CONTENT_WIDGET_STRATEGY = "content_widget_strategy";

    public static final String COMMUNITY_CHOICE_POPUPS = "community_choice_popups"; //社区精选弹窗

    public static final String SEARCH_AI_CARD = "search_ai_card";   // 搜索AI卡片实验

    // target values
    public static final String TARGET_NEW = "NEW";
    public static final String TARGET_OPEN = "open";
    public static final String TARGET_TRUE = "true";
    public static final String TARGET_KOL = "kol";
    public static final String TARGET_ANCHOR_DISCOVER = "anchor_discover";
    public static final String TARGET_0 = "0";
    public static final String TARGET_1 = "1";
    public static final String TARGET_2 = "2";
    public static final String TARGET_3 = "3";
    public static final String TARGET_4 = "4";

    public static final String VALUE_TYPE_SQUARE = "square";
    public static final String VALUE_DEVICE_FLAG = "deviceFlag";

    // Nullable and outside the primary key, so it does not tell apart rows that share flag, name,
    // type and squareId.
    @SerializedName("id")
    @Nullable
    @ColumnInfo(name = "id")
    public String id;
    @SerializedName("name")
    @NonNull
    @ColumnInfo(name = "name")
    public String name;
    // The assigned value for this experiment, usually compared against the TARGET_ constants or
    // the per-key value constants above. It may be null, and isValidEntity does not check it.
    @SerializedName("target")
    @Nullable
    @ColumnInfo(name = "target")
    public String target;
    // One of the four primary key columns, so it must be non-null before the row reaches Room.
    @SerializedName("flag")
    @NonNull
    @ColumnInfo(name = "flag")
    public String flag;
    @SerializedName("type")
    @NonNull
    @ColumnInfo(name = "type")
    public String type;
    // A JSON object without a squareId field keeps this default. Parcel reading always overwrites
    // it, even with null.
    @SerializedName("squareId")
    @NonNull
    @ColumnInfo(name = "squareId")
    public String squareId = DEFAULT_SQUARE_ID;
    public static final String VALUE_TYPE_DEFAULT = "default";

    public static final String VALUE_TYPE_GLOBAL = "GLOBAL";

    // Room and Gson can create instances through this constructor. Every field except squareId
    // stays null until they are set.
    public ABTestEntityV2() {
    }

    // Reads in exactly the order writeToParcel writes. Swapping two reads would silently put each
    // string into the wrong field. A null written by writeString comes back as null, so squareId
    // can end up null here despite its default.
    public ABTestEntityV2(Parcel in) {
        id = in.readString();
        name = in.readString();
        target = in.readString();
        flag = in.readString();
        type = in.readString();
        squareId = in.readString();
    }

    // Android finds this creator by the field name CREATOR when it rebuilds the object from a
    // Parcel.
    public static final Creator<ABTestEntityV2> CREATOR = new Creator<ABTestEntityV2>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public ABTestEntityV2 createFromParcel(Parcel in) {
            // When the proxy reports isSupported, its result is cast and returned, and the Parcel
            // constructor is not called.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 102352, new Class[]{Parcel.class}, ABTestEntityV2.class);
            if (result.isSupported) {
                return (ABTestEntityV2) result.result;
            }
            return new ABTestEntityV2(in);
        }

        @Override
        public ABTestEntityV2[] newArray(int size) {
            // Returns an array of the requested size with every slot null. The Parcel framework
            // fills it.
            return new ABTestEntityV2[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because only strings are written, with no file descriptors.
        return 0;
    }

    @Override
    @NonNull
    public String toString() {
        // When the proxy reports isSupported, its string is returned in place of the one built
        // below.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 102350, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Puts the fields together in the order flag, type, name, id, squareId, target. Each value
        // is followed by a quote, and a closing brace ends the text. A null field shows up as the
        // text null through string concatenation.
        return Util.d("") + flag + "'" + Util.d("") + type + "'"
                + Util.d("") + name + "'" + Util.d("") + id + "'" + Util.d("")
                + squareId + "'" + Util.d("") + target + "'}";
    }

    @Override
    public void writeToParcel( Parcel dest, int flags) {
        // The proxy check wraps all six writes. When it reports isSupported, nothing is written,
        // and the Parcel constructor would then read values that were never written by this
        // object.
        if (!PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 102351, new Class[]{Parcel.class, int.class}, void.class).isSupported) {
            // Keep this order in step with the Parcel constructor. Any change here needs the same
            // change there.
            dest.writeString(id);
            dest.writeString(name);
            dest.writeString(target);
            dest.writeString(flag);
            dest.writeString(type);
            dest.writeString(squareId);
        }
    }
}
