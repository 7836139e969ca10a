/*
 * Turns the type string of an AppConfigEntity into an integer code by looking it up in a static
 * table that is filled once, when the class is loaded. The keys come from string resources read
 * through the application context and from StringDecrept.de. The values are fixed codes between 1
 * and 175, and several of them are put with more than one key. configType reads that table and
 * applies two overrides that also look at the entity's name or its extension. It falls back to
 * 1000 for anything it cannot map, and a Robust patch hook runs first and can replace the whole
 * result.
 */
package com.netease.gl.service.config.config;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.config.R;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.xcrash.StringDecrept;
import com.netease.xcrash.Util;

import java.util.HashMap;
import java.util.Map;

/**
 * Has only static members, so callers use it without an instance; its table is built the first
 * time the class is initialized.
 */
public class ConfigTypeHelper {
    /**
     * Passed to PatchProxy.proxy at the start of configType; the shown code never assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Written only inside the static initializer and read only by configType, so after class
     * initialization it is never changed and reads from any thread see the complete table without
     * locking.
     */
    private static final Map<String, Integer> sAllTypeMap = new HashMap<>();
    static {
        // Each put replaces any earlier value for an equal key, so if two lookups here yield the
        // same string, the later line decides its code; keep this in mind when inserting entries
        // in the middle.
        sAllTypeMap.put(StringDecrept.de(""), 1);
        // Every getString call needs AppProfile.getContext() to return a context at class load,
        // and the text is taken from the resources active at that moment; the table is never
        // rebuilt, so config.type must match that text.
        sAllTypeMap.put(AppProfile.getContext().getString(R.string.service_config_type_helper_topic_of_conversation), 2);

        // configType also returns 3 for an entity whose type maps to 4 but whose name equals this
        // same game-tools string.
        sAllTypeMap.put(AppProfile.getContext().getString(R.string.service_config_type_helper_game_tools), 3);
        sAllTypeMap.put(AppProfile.getContext().getString(R.string.service_config_type_helper_list), 4);
        sAllTypeMap.put(AppProfile.getContext().getString(R.string.service_config_type_helper_start_games), 5);
        sAllTypeMap.put(AppProfile.getContext().getString(R.string.service_config_type_helper_recent_reading), 6);
        sAllTypeMap.put(AppProfile.getContext().getString(R.string.service_config_type_helper_dynamic), 7);
        sAllTypeMap.put(AppProfile.getContext().getString(R.string.service_config_type_helper_link), 8);
        sAllTypeMap.put(AppProfile.getContext().getString(R.string.service_config_type_helper_link__require_login_), 9);
        sAllTypeMap.put(AppProfile.getContext().getString(R.string.service_config_type_helper_page), 10);
        sAllTypeMap.put(AppProfile.getContext().getString(R.string.service_config_type_helper_user_list), 11);
        sAllTypeMap.put(AppProfile.getContext().getString(R.string.service_config_type_helper_group_list), 12);
        sAllTypeMap.put(AppProfile.getContext().getString(R.string.service_config_type_helper_group), 13);
        sAllTypeMap.put(AppProfile.getContext().getString(R.string.service_config_type_helper_group_hot_search_words), 14);
        sAllTypeMap.put(AppProfile.getContext().getString(R.string.service_config_type_helper_user_list_2), 15);
        sAllTypeMap.put(AppProfile.getContext().getString(R.string.service_config_type_helper_user), 16);
        sAllTypeMap.put(AppProfile.getContext().getString(R.string.service_config_type_helper_long_text), 17);
        sAllTypeMap.put(AppProfile.getContext().getString(R.string.service_config_type_helper_banner_2_graphics_and_texts), 18);
        sAllTypeMap.put(AppProfile.getContext().getString(R.string.service_config_type_helper_user_list_3_slide), 19);
        sAllTypeMap.put(AppProfile.getContext().getString(R.string.service_config_type_helper_recommended_topics), 20);
        sAllTypeMap.put(AppProfile.getContext().getString(R.string.service_config_type_helper_welfare_centre), 21);
        sAllTypeMap.put(AppProfile.getContext().getString(R.string.service_config_type_helper_group_list_2), 22);
        sAllTypeMap.put(AppProfile.getContext().getString(R.string.service_config_type_helper_recommended_information), 23);
        sAllTypeMap.put(AppProfile.getContext().getString(R.string.service_config_type_helper_customer_service), 24);
        sAllTypeMap.put(AppProfile.getContext().getString(R.string.service_config_type_helper_district_square), 25);
        sAllTypeMap.put(AppProfile.getContext().getString(R.string.service_config_type_helper_level_2_columns___dynamic), 26);
        sAllTypeMap.put(AppProfile.getContext().getString(R.string.service_config_type_helper_zone_videos), 27);
        // Codes are not contiguous: 30 and 31 follow 27 here, while 28, 29, 32 and 33 are assigned
        // further down, so callers must not treat the codes as a dense range.
        sAllTypeMap.put(AppProfile.getContext().getString(R.string.service_config_type_helper_topic_plaza_dynamics), 30);
        sAllTypeMap.put(AppProfile.getContext().getString(R.string.service_config_type_helper_topic_selection_dynamics), 31);
        sAllTypeMap.put(AppProfile.getContext().getString(R.string.service_config_type_helper_brief_introduction_to_pictures_and_texts), 34);
        sAllTypeMap.put(AppProfile.getContext().getString(R.string.service_config_type_helper_new_travel_reservation), 35);

        // The order of puts does not follow the numeric order of codes; a code's meaning comes
        // only from the key it is put with.
        sAllTypeMap.put(AppProfile.getContext().getString(R.string.service_config_type_helper_safe_mode), 28);
        sAllTypeMap.put(AppProfile.getContext().getString(R.string.service_config_type_helper_role_offline), 29);
        sAllTypeMap.put(AppProfile.getContext().getString(R.string.service_config_type_helper_login_query), 32);
        sAllTypeMap.put(AppProfile.getContext().getString(R.string.service_config_type_helper_consumption_query), 33);
        sAllTypeMap.put(AppProfile.getContext().getString(R.string.service_config_type_helper_live_list_page), 36);
        sAllTypeMap.put(AppProfile.getContext().getString(R.string.service_config_type_helper_level_2_column___list), 37);
        sAllTypeMap.put(AppProfile.getContext().getString(R.string.service_config_type_helper_viewpoint_pk), 38);
        sAllTypeMap.put(AppProfile.getContext().getString(R.string.service_config_type_helper_tool), 39);
        sAllTypeMap.put(AppProfile.getContext().getString(R.string.service_config_type_helper_rolling_graph_and_text), 40);
        sAllTypeMap.put(AppProfile.getContext().getString(R.string.service_config_type_helper_plaintext), 41);
        sAllTypeMap.put(AppProfile.getContext().getString(R.string.service_config_type_helper_single_graph), 42);
        sAllTypeMap.put(AppProfile.getContext().getString(R.string.service_config_type_helper_double_graph), 43);
        sAllTypeMap.put(AppProfile.getContext().getString(R.string.service_config_type_helper_four_diagram), 44);
        sAllTypeMap.put(AppProfile.getContext().getString(R.string.service_config_type_helper_new_travel_recommendation), 45);
        sAllTypeMap.put(AppProfile.getContext().getString(R.string.service_config_type_helper_game_center), 46);
        sAllTypeMap.put(AppProfile.getContext().getString(R.string.service_config_type_helper_direct_seeding_room), 47);
        sAllTypeMap.put(AppProfile.getContext().getString(R.string.service_config_type_helper_level_2_column___list_of_articles), 49);
        sAllTypeMap.put(AppProfile.getContext().getString(R.string.service_config_type_helper_encyclopedia_of_strategy), 50);
        sAllTypeMap.put(AppProfile.getContext().getString(R.string.service_config_type_helper_wiki_link_1), 51);
        sAllTypeMap.put(AppProfile.getContext().getString(R.string.service_config_type_helper_wiki_link_2), 52);
        sAllTypeMap.put(AppProfile.getContext().getString(R.string.service_config_type_helper_wiki_chat_group), 53);
        sAllTypeMap.put(AppProfile.getContext().getString(R.string.service_config_type_helper_wiki_long_text), 54);
        sAllTypeMap.put(AppProfile.getContext().getString(R.string.service_config_type_helper_forum_config), 55);
        sAllTypeMap.put(AppProfile.getContext().getString(R.string.service_config_type_helper_mkey), 56);
        sAllTypeMap.put(AppProfile.getContext().getString(R.string.service_config_type_helper_comment_emoji), 57);

        sAllTypeMap.put(StringDecrept.de(""), 64);


        sAllTypeMap.put(AppProfile.getContext().getString(R.string.service_config_type_helper_game_option), 58);
        sAllTypeMap.put(AppProfile.getContext().getString(R.string.service_config_type_tabs), 59);
        sAllTypeMap.put(AppProfile.getContext().getString(R.string.service_config_type_game_recommend), 60);

        sAllTypeMap.put(AppProfile.getContext().getString(R.string.service_config_type_circle_home_recommend), 61);
        sAllTypeMap.put(AppProfile.getContext().getString(R.string.service_config_type_game_design), 62);
        sAllTypeMap.put(AppProfile.getContext().getString(R.string.service_config_type_game_discuss), 63);
        sAllTypeMap.put(AppProfile.getContext().getString(R.string.service_config_type_game_video), 71);
        sAllTypeMap.put(AppProfile.getContext().getString(R.string.service_config_type_game_video_with_title), 72);
        sAllTypeMap.put(StringDecrept.de(""), 74);
        sAllTypeMap.put(StringDecrept.de(""), 73);

        sAllTypeMap.put(StringDecrept.de(""), 91);
        sAllTypeMap.put(AppProfile.getContext().getString(R.string.service_config_type_helper_triple_graph), 66);
        sAllTypeMap.put(AppProfile.getContext().getString(R.string.service_config_type_helper_four_graph), 67);


        sAllTypeMap.put(StringDecrept.de(""), 75);
        sAllTypeMap.put(StringDecrept.de(""), 77);
        sAllTypeMap.put(StringDecrept.de(""), 76);
        sAllTypeMap.put(StringDecrept.de(""), 78);
        sAllTypeMap.put(StringDecrept.de(""), 79);

        sAllTypeMap.put(StringDecrept.de(""), 80);
        sAllTypeMap.put(StringDecrept.de(""), 81);
        sAllTypeMap.put(StringDecrept.de(""), 82);
        sAllTypeMap.put(StringDecrept.de(""), 83);
        sAllTypeMap.put(StringDecrept.de(""), 84);
        sAllTypeMap.put(StringDecrept.de(""), 85);
        sAllTypeMap.put(StringDecrept.de(""), 86);
        sAllTypeMap.put(StringDecrept.de(""), 87);
        sAllTypeMap.put(StringDecrept.de(""), 88);
        sAllTypeMap.put(StringDecrept.de(""), 89);
        sAllTypeMap.put(StringDecrept.de(""), 90);
        sAllTypeMap.put(StringDecrept.de(""), 93);
        sAllTypeMap.put(StringDecrept.de(""), 92);
        sAllTypeMap.put(StringDecrept.de(""), 94);
        sAllTypeMap.put(StringDecrept.de(""), 95);
        sAllTypeMap.put(StringDecrept.de(""), 96);
        sAllTypeMap.put(StringDecrept.de(""), 97);
        sAllTypeMap.put(StringDecrept.de(""), 98);
        sAllTypeMap.put(StringDecrept.de(""), 99);
        sAllTypeMap.put(StringDecrept.de(""), 101);
        sAllTypeMap.put(StringDecrept.de(""), 102);

        sAllTypeMap.put(StringDecrept.de(""), 103);
        sAllTypeMap.put(StringDecrept.de(""), 104);
        sAllTypeMap.put(StringDecrept.de(""), 105);

        sAllTypeMap.put(StringDecrept.de(""), 106);
        sAllTypeMap.put(StringDecrept.de(""), 107);
        sAllTypeMap.put(StringDecrept.de(""), 108);
        sAllTypeMap.put(StringDecrept.de(""), 109);
        sAllTypeMap.put(StringDecrept.de(""), 110);
        sAllTypeMap.put(StringDecrept.de(""), 111);
        sAllTypeMap.put(StringDecrept.de(""), 112);
        sAllTypeMap.put(StringDecrept.de(""), 113);
        sAllTypeMap.put(StringDecrept.de(""), 114);
        sAllTypeMap.put(StringDecrept.de(""), 116);
        // Code 8 is also given to the link string above, so with these three lines configType can
        // return 8 for several different type strings.
        sAllTypeMap.put(StringDecrept.de(""), 8);
        sAllTypeMap.put(StringDecrept.de(""), 8);
        sAllTypeMap.put(StringDecrept.de(""), 8);
        sAllTypeMap.put(StringDecrept.de(""), 117);
        sAllTypeMap.put(StringDecrept.de(""), 118);
        sAllTypeMap.put(StringDecrept.de(""), 119);
        sAllTypeMap.put(StringDecrept.de(""), 120);
        sAllTypeMap.put(StringDecrept.de(""), 123);
        sAllTypeMap.put(StringDecrept.de(""), 121);
        sAllTypeMap.put(StringDecrept.de(""), 122);
        sAllTypeMap.put(StringDecrept.de(""), 124);
        sAllTypeMap.put(StringDecrept.de(""), 125);
        sAllTypeMap.put(StringDecrept.de(""), 126);
        sAllTypeMap.put(StringDecrept.de(""), 127);
        sAllTypeMap.put(StringDecrept.de(""), 128);
        sAllTypeMap.put(StringDecrept.de(""), 129);
        sAllTypeMap.put(StringDecrept.de(""), 130);
        sAllTypeMap.put(StringDecrept.de(""), 131);
        sAllTypeMap.put(StringDecrept.de(""), 132);
        sAllTypeMap.put(StringDecrept.de(""), 133);
        sAllTypeMap.put(StringDecrept.de(""), 134);
        sAllTypeMap.put(StringDecrept.de(""), 141);
        sAllTypeMap.put(StringDecrept.de(""), 135);

        sAllTypeMap.put(StringDecrept.de(""), 171);
        sAllTypeMap.put(StringDecrept.de(""), 136);
        sAllTypeMap.put(StringDecrept.de(""), 137);
        sAllTypeMap.put(StringDecrept.de(""), 138);
        sAllTypeMap.put(StringDecrept.de(""), 139);
        sAllTypeMap.put(StringDecrept.de(""), 140);
        sAllTypeMap.put(StringDecrept.de(""), 142);
        sAllTypeMap.put(StringDecrept.de(""), 143);
        sAllTypeMap.put(StringDecrept.de(""), 144);
        sAllTypeMap.put(StringDecrept.de(""), 145);
        sAllTypeMap.put(StringDecrept.de(""), 146);
        sAllTypeMap.put(StringDecrept.de(""), 151);
        sAllTypeMap.put(StringDecrept.de(""), 147);
        sAllTypeMap.put(StringDecrept.de(""), 148);

        sAllTypeMap.put(StringDecrept.de(""), 150);
        sAllTypeMap.put(StringDecrept.de(""), 149);
        sAllTypeMap.put(StringDecrept.de(""), 152);
        sAllTypeMap.put(StringDecrept.de(""), 153);
        sAllTypeMap.put(StringDecrept.de(""), 154);
        sAllTypeMap.put(StringDecrept.de(""), 155);
        sAllTypeMap.put(StringDecrept.de(""), 156);
        sAllTypeMap.put(StringDecrept.de(""), 157);
        sAllTypeMap.put(StringDecrept.de(""), 158);
        sAllTypeMap.put(StringDecrept.de(""), 159);
        sAllTypeMap.put(StringDecrept.de(""), 160);
        sAllTypeMap.put(StringDecrept.de(""), 161);
        sAllTypeMap.put(StringDecrept.de(""), 162);
        sAllTypeMap.put(StringDecrept.de(""), 163);
        sAllTypeMap.put(StringDecrept.de(""), 164);
        sAllTypeMap.put(StringDecrept.de(""), 165);
        sAllTypeMap.put(StringDecrept.de(""), 166);
        // 168 is put here and again three lines below; with distinct keys both strings give 168,
        // and with equal keys only the second put counts.
        sAllTypeMap.put(StringDecrept.de(""), 168);
        sAllTypeMap.put(StringDecrept.de(""), 167);
        sAllTypeMap.put(StringDecrept.de(""), 169);
        sAllTypeMap.put(StringDecrept.de(""), 168);
        sAllTypeMap.put(StringDecrept.de(""), 172);
        sAllTypeMap.put(StringDecrept.de(""), 173);
        sAllTypeMap.put(StringDecrept.de(""), 174);
        // 175 is the highest stored code; 170 and 1000 are never map values and come only from
        // configType's own branches.
        sAllTypeMap.put(StringDecrept.de(""), 175);

    }
    /**
     * Returns the code for config.type, or 1000 when config or its type is null or the type is not
     * in the table. Examples: a type equal to the list string gives 4, or 3 if config.name equals
     * the game-tools string; a type mapped to 155 gives 170 when the extension's dualType matches
     * Util.d, else 155.
     */
    public static int configType(AppConfigEntity config) {
        // Robust hot-patch hook
        PatchProxyResult result = PatchProxy.proxy(new Object[]{config}, null, changeQuickRedirect, true, 94318,
                new Class[]{AppConfigEntity.class}, int.class);
        // A patch that accepts the call must put a non-null Integer in result.result, because it
        // is cast and unboxed here.
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // The null checks come before containsKey, so a null entity or a null type skips the
        // lookup and reaches the 1000 fallback.
        if (config != null && config.type != null && sAllTypeMap.containsKey(config.type)) {
            Integer integer = sAllTypeMap.get(config.type);
            // Every put above passes an int literal, so no stored value is null; this branch
            // mirrors the final fallback and returns the same 1000.
            if (integer == null) {
                return 1000;
            }
            // TextUtils.equals compares contents and copes with a null name, which simply does not
            // match; only code 4 is narrowed this way, and any other name keeps 4.
            if (integer.intValue() == 4 &&
                    TextUtils.equals(AppProfile.getContext().getString(R.string.service_config_type_helper_game_tools), config.name)) {
                return 3;
            }
            // Only code 155 can turn into 170, and only through the dualType test below.
            if(integer.intValue() == 155) {
                // Each link of the chain is checked before it is dereferenced, and equals is
                // called on Util.d's result rather than on dualType; getExt() is called up to
                // three times, so all three calls need to return the same extension for the checks
                // to hold.
                if(config.getExt() != null && config.getExt().dualType != null && Util.d("").equals(config.getExt().dualType)) {
                    // 170 is not a value in the table, so it is produced only here.
                    return 170;
                }
            }
            // Any other mapped code is returned unchanged, including 4 with a different name and
            // 155 without a matching dualType.
            return integer.intValue();
        }
        // Reached for a null config, a null type or a type missing from the table; 1000 lies above
        // every stored code, so callers can tell an unmapped type apart.
        return 1000;

    }
}
