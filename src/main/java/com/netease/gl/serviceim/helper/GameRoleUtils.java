/*
 * Builds display strings for a game role by joining its non-empty parts (server, name, level,
 * vocation) with a decoded divider. It also formats level text whose digits may pack a rebirth
 * count and an ascension digit in front of the level, and answers per-game feature questions by
 * checking membership in lists filled once in the static initializer. Every method except
 * getLvDivider, getDivider and getDividerNotSpace first calls PatchProxy.proxy with its own
 * number; when the result is marked supported, that value is returned instead of running the body.
 * The role-string methods all go through addDivider(boolean, String...), and getLevel hands its
 * split digits to getReinLevelDivider.
 */
package com.netease.gl.serviceim.helper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.ListUtils;
import com.netease.xcrash.StringDecrept;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 游戏角色扩展字段的工具
 */
public class GameRoleUtils {
    private static final int REIN_LEVEL_INDEX = 3; //转生等级
    private static final int ASCE_LEVEL_INDEX = 4; //升华等级
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final List<String> UNSUPPORT_P2P_IMAGE_LIST; //游戏P2P图片收发受限的游戏列表
    private static final List<String> SUPPORT_ONLINE_P2P_LIST; //游戏P2P已经支持用户是否在线的游戏列表

    static {
        // The same decoded string is also put into SUPPORT_ONLINE_P2P_LIST, so any game that
        // isP2PImageLimit accepts is also accepted by isGameSupportOnlineForGameP2P.
        String imageLimitedGame = StringDecrept.de("");
        UNSUPPORT_P2P_IMAGE_LIST = new ArrayList<>(Arrays.asList(imageLimitedGame));
        // Both lists are wrapped in ArrayList so contains() can be used on them, and no shown code
        // changes them after this block.
        SUPPORT_ONLINE_P2P_LIST = new ArrayList<>(Arrays.asList(
                StringDecrept.de(""),
                StringDecrept.de(""),
                imageLimitedGame,
                StringDecrept.de(""),
                StringDecrept.de("")
        ));
    }

    /**
     * 是否需要查询远程扩展
     */
    public static boolean isNeedQueryRemote(String game){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{game}, null, changeQuickRedirect, true, 114533,
                new Class[]{String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Returns true for exactly one decoded game value; the null check short-circuits, so a
        // null game gives false.
        if(null != game && (Util.d("").equals(game))){
            return true;
        }
        return false;
    }

    /**
     * 游戏P2P是否支持是否在线
     */
    public static boolean isGameSupportOnlineForGameP2P(String game){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{game}, null, changeQuickRedirect, true, 114534,
                new Class[]{String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // This is a membership test against the list of five values built in the static
        // initializer, so a null game always gives false.
        if(null != game && SUPPORT_ONLINE_P2P_LIST.contains(game)){
            return true;
        }
        return false;
    }

    /**
     * 游戏P2P是否对图片长度有限制
     */
    public static boolean isP2PImageLimit(String game){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{game}, null, changeQuickRedirect, true, 114535,
                new Class[]{String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if(null != game && UNSUPPORT_P2P_IMAGE_LIST.contains(game)){
            return true;
        }
        return false;
    }

    /**
     * 获取游戏角色区服（新增游戏-角色名-区服）
     */
    public static String getRoleStringServerAndNick(String server, String role) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{server, role}, null, changeQuickRedirect, true, 114524,
                new Class[]{String.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Delegates through addDivider(String...), so the spaced divider is used and any part that
        // ListUtils.addIfNotEmpty rejects is left out.
        return addDivider(server, role);
    }

    /**
     * 获取游戏角色区服（区服渠道 格式改变）
     *
     * @param server 服务器
     * @param nick 角色名
     */
    public static String getServerAndNick(String server, String nick) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{server, nick}, null, changeQuickRedirect, true, 114525,
                new Class[]{String.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Without a patch result, this gives the same string as getRoleStringServerAndNick for the
        // same two arguments.
        return addDivider(server, nick);
    }

    /**
     * 获取游戏角色区服（新增游戏-角色名-等级-区服）
     */
    public static String getRoleStringServerAndLevel(String server, String role, String level) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{server, role, level}, null, changeQuickRedirect, true,
                114527, new Class[]{String.class, String.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return addDivider(server, role, level);
    }

    /**
     * 获取游戏角色区服（新增游戏-角色名-等级-区服-职业）
     *
     * @param vocation 职业
     */
    public static String getRoleStringServerAndLevel(String server, String role, String level, String vocation) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{server, role, level, vocation}, null,
                changeQuickRedirect, true, 114526,
                new Class[]{String.class, String.class, String.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Parts are joined in argument order (server, role, level, vocation) with the spaced
        // divider, and no divider is added at the end.
        return addDivider(server, role, level, vocation);
    }

    /**
     * 获取等级显示文案
     *
     * @param level 等级
     */
    public static String getLevel(String reinLevelIndex, String level) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{reinLevelIndex, level}, null, changeQuickRedirect,
                true, 114528, new Class[]{String.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        // With no type value, the level is appended to the prefix as it stands, without splitting
        // its digits.
        if (reinLevelIndex == null) {
            return getLvDivider() + level;
        }

        if (level == null) {
            return "";
        }

        // Three decoded type values turn on digit splitting: twoPartType and otherTwoPartType
        // always split off only a rebirth count, while the third value can also split off an
        // ascension digit. Any other type falls back to the plain prefix plus the level.
        String twoPartType = Util.d("");
        boolean isTwoPartType = reinLevelIndex.equals(twoPartType);
        String otherTwoPartType = Util.d("");
        if (!isTwoPartType && !reinLevelIndex.equals(Util.d("")) && !reinLevelIndex.equals(otherTwoPartType)) {
            return getLvDivider() + level;
        }

        // Strings shorter than four characters go whole to the one-argument form without being
        // parsed, so "85" keeps its text. A four-character string, or a longer one under the two
        // two-part types, is split before its last three characters; for example, "12050" gives
        // "12" and "050".
        if (level.length() < ASCE_LEVEL_INDEX) {
            return getReinLevelDivider(level);
        }

        // 转生、升华、等级三段
        if (level.length() >= ASCE_LEVEL_INDEX + 1 && !reinLevelIndex.equals(twoPartType)
                && !reinLevelIndex.equals(otherTwoPartType)) {
            // Only the third type value with at least five characters reaches this branch. The
            // last three characters are the level, the one before them is the ascension digit, and
            // the rest is the rebirth count; for example, "12345" gives "1", "2" and "345".
            return getReinLevelDivider(level.substring(0, level.length() - ASCE_LEVEL_INDEX),
                    level.substring(level.length() - ASCE_LEVEL_INDEX, level.length() - 3),
                    level.substring(level.length() - 3, level.length()));
        }

        // 转生、等级两段
        return getReinLevelDivider(level.substring(0, level.length() - 3), level.substring(level
                .length() - 3, level.length()));
    }

    /**
     * 获取转生和等级文案
     */
    private static String getReinLevelDivider(String... args) {
        // The text is built according to the argument count, using a decoded prefix, middle and
        // suffix. One element is wrapped as it is. Two elements place the first before the parsed
        // second. Three elements use only the parsed third. Null, empty or longer arrays give "".
        PatchProxyResult result = PatchProxy.proxy(new Object[]{args}, null, changeQuickRedirect, true, 114529,
                new Class[]{String[].class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        if (args == null || args.length == 0) {
            return "";
        }

        // The suffix is decoded once and closes every non-empty result.
        String suffix = Util.d("");

        if (args.length == 1) {
            return Util.d("") + args[0] + suffix;
        }

        if (args.length == 2) {
            // A non-numeric second element leaves the value at 0 after the stack trace is printed.
            // Parsing also drops leading zeros, so "050" is shown as 50.
            int levelReint = 0;
            try {
                levelReint = Integer.parseInt(args[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return args[0] + Util.d("") + levelReint + suffix;
        }

        if (args.length == 3) {
            // Only args[2] is read here. In the "12345" example from getLevel, the text comes from
            // the parsed 345, and "1" and "2" do not appear in the output.
            int levelAscen = 0;
            try {
                levelAscen = Integer.parseInt(args[2]);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return Util.d("") + levelAscen + suffix;
        }

        return "";
    }

    /**
     * 获取等级文案
     */
    public static String getLvDivider() {
        // This method has no proxy call and decodes its text on each call; getLevel uses the
        // result as the prefix for level text that is not split.
        return Util.d("");
    }

    /**
     * 分隔符
     */
    public static String addDivider(List<String> items) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{items}, null, changeQuickRedirect, true, 114530,
                new Class[]{List.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        String info = "";

        // A null or empty list gives "" before any filtering is done.
        if (items == null || items.size() == 0) {
            return info;
        }

        // Only the elements that ListUtils.addIfNotEmpty accepts are kept; if none are kept, the
        // result is "".
        List<String> filterData = new ArrayList<>();
        for (String item : items) {
            ListUtils.addIfNotEmpty(filterData, item);
        }

        if (filterData.isEmpty()) {
            return info;
        }

        // The divider goes only between kept items, so [A, B, C] gives A, d, B, d, C with nothing
        // at the end. This List form always uses getDividerNotSpace, while the varargs form
        // defaults to the spaced divider.
        for (int i = 0; i < filterData.size() - 1; i++) {
            info += filterData.get(i) + getDividerNotSpace();
        }
        info += filterData.get(filterData.size() - 1);

        return info;
    }

    /**
     * 分隔符
     */
    public static String addDivider(String... items) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{items}, null, changeQuickRedirect, true, 114531,
                new Class[]{String[].class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The varargs form without a flag always chooses the spaced divider.
        return addDivider(true, items);
    }

    public static String addDivider(boolean isAddSpace, String... items) {
        // The boolean is passed to the proxy boxed as a Byte with the value 1 or 0.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(isAddSpace ? (byte) 1 : (byte) 0), items},
                null, changeQuickRedirect, true, 114532, new Class[]{boolean.class, String[].class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        String info = "";

        if (items == null || items.length == 0) {
            return info;
        }

        List<String> filterData = new ArrayList<>();
        for (String item : items) {
            ListUtils.addIfNotEmpty(filterData, item);
        }

        if (filterData.isEmpty()) {
            return info;
        }

        // Apart from this choice of divider, the filtering and joining match the List overload.
        String divider = isAddSpace ? getDivider() : getDividerNotSpace();

        for (int i = 0; i < filterData.size() - 1; i++) {
            info += filterData.get(i) + divider;
        }
        info += filterData.get(filterData.size() - 1);

        return info;
    }

    /**
     * 分隔符
     */
    public static String getDivider() {
        // addDivider(boolean, String...) uses this divider when isAddSpace is true, and so does
        // the varargs overload without a flag.
        return Util.d("");
    }

    /**
     * 分隔符
     */
    public static String getDividerNotSpace() {
        // This divider is used when isAddSpace is false and always by the List overload of
        // addDivider.
        return Util.d("");
    }

    /*
     * 游戏数据
     */
    public interface GameList {

        String MING_RI_ZHI_HOU = "";//明日之后
        String ZHONG_JIE_ZHE_2 = "";//终结者2
        String CHU_LIU_XIANG = "";//楚留香
        String YONG_JIE_WU_JIAN = "";//永劫无间
        String MENG_HUAN_XI_YOU = "";//梦幻西游
        String GUANG_YU = "";
        String DAN_ZAI_PAI_DUI = "";
        String YIN_YANG_SHI = "";
        String HUANG_YE_XING_DONG = "";
        String YAN_YUN_SHI_LIU_SHENG = "";//烟云十六声
        String MENG_HUAN_XI_YOU_MOBILE = "";
        String YONG_JIE_WU_JIAN_MOBILE = "";//永劫无间手游
        String DA_HUA_XI_YOU_FREE = "";
        String DA_HUA_XI_YOU_MOBILE = "";//大话西游手游
        String DA_HUA_XI_YOU_2 = "";//大话西游2
        String DI_WU_REN_GE = "";//第五人格
        String NI_SHUI_HAN_MOBILE= "";//逆水寒手游
        String QIAN_NV_YOU_HUN_MOBILE = "";//倩女幽魂手游
    }
}
