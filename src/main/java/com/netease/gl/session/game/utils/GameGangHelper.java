/*
 * Turns a gang or group member's app key and organisation job id into a display level, decides
 * from that level whether the member's job name is shown, and sorts members by it. ChatRoleEntity
 * and GangRoleInfoEntity each get parallel overloads that follow the same logic. getLevel picks
 * one per-app table (getXYQLevel, getG37Level, getL10Level or getU5Level) by comparing the
 * entity's app key with Util.d results, and canShowJobName and both comparators build on getLevel.
 * The role checks compare the member type string, and getDefaultInviteText picks a localized
 * invite text by app key. Every patchable method first asks Robust's PatchProxy for a replacement
 * and returns that result when it is supported.
 */
package com.netease.gl.session.game.utils;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.im.R;
import com.netease.gl.serviceim.business.game.gamegroup.model.GangRoleInfoEntity;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;
import com.netease.xcrash.Util;

import java.util.Comparator;
import java.util.List;

public class GameGangHelper {
    public static final String GAME_QN = "";
    public static final String GAME_DANZAI = "";
    public static final String GAME_YYS = "";
    public static final String APP_XYQ = "";
    /**
     * Sentinel for "no level". It is far above every real level (the highest is 14), so the
     * comparators put such members after every ranked one, and canShowJobName treats them as
     * hidden.
     */
    public static final int JOB_ID_NO_SHOW = 9999;
    public static final String GANG_JOB_TYPE_LEADER = "LEADER";
    public static final String GANG_JOB_TYPE_MANAGER = "MANAGER";
    public static final String GANG_G37_REPORT_URL = "";
    public static final String GANG_G37_REPORT_TEST_URL_DEBUG = "http://test-server.example:8080/";
    public static final String GANG_G37_REPORT_TEST_URL = "";

    /**
     * Robust redirect that PatchProxy.proxy consults at the top of each method; when the returned
     * result reports isSupported, its value is returned and the rest of the method is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * XYQ job ids as held in orgJobId. Their numeric order is not the display order, which
     * getXYQLevel defines.
     */
    private static final int XYQ_JOB_ID_BANGZHU = 1;
    private static final int XYQ_JOB_ID_FUBANGZHU = 2; // 副帮主
    private static final int XYQ_JOB_ID_QINGLONGTANGZHU = 3; // 青龙堂堂主
    private static final int XYQ_JOB_ID_BAIHUTANGZHU = 4; // 白虎堂堂主
    private static final int XYQ_JOB_ID_ZHUQUETANGZHU = 5;// 朱雀堂堂主
    private static final int XYQ_JOB_ID_XUANWUTANGZHU = 6;// 玄武堂堂主
    private static final int XYQ_JOB_ID_ZUOHUFA = 17;
    private static final int XYQ_JOB_ID_YOUHUFA = 18;
    /**
     * -------L10---------
     */
    private static final int L10_JOB_ID_BANGZHU = 1;//帮主
    private static final int L10_JOB_ID_FUBANGZHU = 2;//副帮主
    private static final int L10_JOB_ID_ZHANGLAO = 3;//长老
    private static final int L10_JOB_ID_ZHANLONGTANGZHU = 11;
    private static final int L10_JOB_ID_QIAOYANTANGZHU = 12;
    private static final int L10_JOB_ID_JINFENGTANGZHU = 13;
    private static final int L10_JOB_ID_WOHUTANGZHU = 14;
    private static final int L10_JOB_ID_ZOUHUFA = 4;//左护法
    private static final int L10_JOB_ID_YOUHUFA = 5;//右护法
    private static final int L10_JOB_ID_ZHANLONGXIANGZHU = 21;
    private static final int L10_JOB_ID_QIAOYANXIANGZHU = 22;
    private static final int L10_JOB_ID_JINFENGXIANGZHU = 23;
    private static final int L10_JOB_ID_WOHUXIANGZHU = 24;
    /**
     * Ordinary members (100) and apprentices (101) have no case in getL10Level, so they resolve to
     * JOB_ID_NO_SHOW.
     */
    private static final int L10_JOB_ID_BANGZHONG = 100;//帮众
    private static final int L10_JOB_ID_XUETU = 101;//学徒

    private static final int L10_JOB_ID_JINGYING = 31;

    /**
     * U5 reuses 100 and 101, which L10 gives to other jobs, so a job id only has meaning together
     * with the app key that selects its table.
     */
    private static final int U5_JOB_ID_QUANZHU = 100;//圈主
    private static final int U5_JOB_ID_CHENGYUAN = 101;//成员

    /**
     * XYQ 职务对应的显示级别，不显示时为 {@link #JOB_ID_NO_SHOW}
     */
    public static int getXYQLevel(int orgjob) {
        // Example: job 17 (left protector) ranks 3, while job 3 (Qinglong hall master) ranks 7, so
        // protectors come before the hall masters despite their higher ids. Any id outside these
        // eight cases is hidden.
        switch (orgjob) {
            case XYQ_JOB_ID_BANGZHU:
                return 1;
            case XYQ_JOB_ID_FUBANGZHU:
                return 2;
            case XYQ_JOB_ID_ZUOHUFA:
                return 3;
            case XYQ_JOB_ID_YOUHUFA:
                return 4;
            case XYQ_JOB_ID_BAIHUTANGZHU:
                return 5;
            case XYQ_JOB_ID_ZHUQUETANGZHU:
                return 6;
            case XYQ_JOB_ID_QINGLONGTANGZHU:
                return 7;
            case XYQ_JOB_ID_XUANWUTANGZHU:
                return 8;
            default:
                return JOB_ID_NO_SHOW;
        }
    }


    /**
     * Jobs 1 and 2 keep their id as their level; every other id, including zero or negative ones,
     * is hidden.
     */
    public static int getG37Level(int job) {
        if (job == 1) {
            return job;
        } else if (job == 2) {
            return job;
        } else
            return JOB_ID_NO_SHOW;
    }

    /**
     * 对应当前app职务需要显示，根据职务级别判断
     *
     * @param chatRoleEntity
     * @return
     */
    public static boolean canShowJobName(ChatRoleEntity chatRoleEntity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{chatRoleEntity},null,changeQuickRedirect,true,130216,new Class[]{ChatRoleEntity.class},Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // A null entity is rejected here before getLevel is reached, although getLevel would also
        // map it to JOB_ID_NO_SHOW.
        if (chatRoleEntity == null) {
            return false;
        }
        // The name is shown exactly when getLevel finds a real level; for the first app-key branch
        // this also requires isLeader, so a non-leader there never shows a job name.
        if (getLevel(chatRoleEntity) == JOB_ID_NO_SHOW) {
            return false;
        }
        return true;
    }

    /**
     * 对应当前app职务需要显示，根据职务级别判断
     *
     * @param gangRoleInfoEntity
     * @return
     */
    public static boolean canShowJobName(GangRoleInfoEntity gangRoleInfoEntity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{gangRoleInfoEntity},null,changeQuickRedirect,true,130217,new Class[]{GangRoleInfoEntity.class},Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (gangRoleInfoEntity == null) {
            return false;
        }
        // Same rule as the ChatRoleEntity overload, applied through the GangRoleInfoEntity
        // overload of getLevel.
        if (getLevel(gangRoleInfoEntity) == JOB_ID_NO_SHOW) {
            return false;
        }
        return true;
    }

    public static int getLevel(GangRoleInfoEntity gangRoleInfoEntity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{gangRoleInfoEntity},null,changeQuickRedirect,true,130213,new Class[]{GangRoleInfoEntity.class},Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        if (gangRoleInfoEntity == null) {
            return JOB_ID_NO_SHOW;
        }
        // The id is read once so that whichever table is chosen below receives the same value.
        int orgJobId = gangRoleInfoEntity.getOrgJobId();
        // App-key checks run in order and the first match returns. This branch returns even for a
        // non-leader, so the later tables are never tried for a key that matches here.
        // TextUtils.equals treats two nulls as equal.
        if (TextUtils.equals(Util.d(""), gangRoleInfoEntity.getAppKey())) {
            if (isLeader(gangRoleInfoEntity)) {
                return getXYQLevel(orgJobId);
            } else {
                //非帮主，统一不显示
                return JOB_ID_NO_SHOW;
            }
        }
        if (TextUtils.equals(Util.d(""), gangRoleInfoEntity.getAppKey()))
            return getG37Level(orgJobId);
        if (TextUtils.equals(Util.d(""), gangRoleInfoEntity.getAppKey()))
            return getL10Level(orgJobId);
        if (TextUtils.equals(Util.d(""), gangRoleInfoEntity.getAppKey()))
            return getU5Level(orgJobId);
        // An app key that matches none of the four branches is hidden.
        return JOB_ID_NO_SHOW;
    }

    public static int getLevel(ChatRoleEntity chatRoleEntity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{chatRoleEntity},null,changeQuickRedirect,true,130212,new Class[]{ChatRoleEntity.class},Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        if (chatRoleEntity == null) {
            return JOB_ID_NO_SHOW;
        }
        int orgJobId = chatRoleEntity.getOrgJobId();
        // Same order and leader rule as the GangRoleInfoEntity overload, so both entity types rank
        // a member identically.
        if (TextUtils.equals(Util.d(""), chatRoleEntity.getAppKey())) {
            if (isLeader(chatRoleEntity)) {
                return getXYQLevel(orgJobId);
            } else {
                //非帮主，统一不显示
                return JOB_ID_NO_SHOW;
            }
        }
        if (TextUtils.equals(Util.d(""), chatRoleEntity.getAppKey()))
            return getG37Level(orgJobId);
        if (TextUtils.equals(Util.d(""), chatRoleEntity.getAppKey()))
            return getL10Level(orgJobId);
        if (TextUtils.equals(Util.d(""), chatRoleEntity.getAppKey()))
            return getU5Level(orgJobId);
        return JOB_ID_NO_SHOW;
    }

    public static int getU5Level(int orgJobId) {
        // Only the two U5 ids rank: 100 gives 1 and 101 gives 2.
        switch (orgJobId) {
            case U5_JOB_ID_QUANZHU:
                return 1;
            case U5_JOB_ID_CHENGYUAN:
                return 2;
            default:
                return JOB_ID_NO_SHOW;
        }
    }

    public static int getL10Level(int orgJobId) {
        // Levels 1 to 14 follow display order, not id order. For example, 4 (left protector) gives
        // 4, 11 gives 6, 21 gives 10, and elite 31 gives 14.
        switch (orgJobId) {
            case L10_JOB_ID_BANGZHU:
                return 1;
            case L10_JOB_ID_FUBANGZHU:
                return 2;
            case L10_JOB_ID_ZHANGLAO:
                return 3;
            case L10_JOB_ID_ZOUHUFA:
                return 4;
            case L10_JOB_ID_YOUHUFA:
                return 5;
            case L10_JOB_ID_ZHANLONGTANGZHU:
                return 6;
            case L10_JOB_ID_QIAOYANTANGZHU:
                return 7;
            case L10_JOB_ID_JINFENGTANGZHU:
                return 8;
            case L10_JOB_ID_WOHUTANGZHU:
                return 9;
            case L10_JOB_ID_ZHANLONGXIANGZHU:
                return 10;
            case L10_JOB_ID_QIAOYANXIANGZHU:
                return 11;
            case L10_JOB_ID_JINFENGXIANGZHU:
                return 12;
            case L10_JOB_ID_WOHUXIANGZHU:
                return 13;
            case L10_JOB_ID_JINGYING:
                return 14;
            default:
                return JOB_ID_NO_SHOW;
        }
    }

    public static boolean isManager(ChatRoleEntity chatRoleEntity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{chatRoleEntity},null,changeQuickRedirect,true,130210,new Class[]{ChatRoleEntity.class},Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (chatRoleEntity == null) {
            return false;
        }
        // The Util.d string is the receiver of equals, so a null member type gives false instead
        // of throwing.
        return Util.d("").equals(chatRoleEntity.getOrgMemberType());
    }

    public static boolean isManager(GangRoleInfoEntity chatRoleEntity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{chatRoleEntity},null,changeQuickRedirect,true,130211,new Class[]{GangRoleInfoEntity.class},Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (chatRoleEntity == null) {
            return false;
        }
        return Util.d("").equals(chatRoleEntity.getOrgMemberType());
    }

    public static boolean isLeader(ChatRoleEntity chatRoleEntity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{chatRoleEntity},null,changeQuickRedirect,true,130208,new Class[]{ChatRoleEntity.class},Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (chatRoleEntity == null) {
            return false;
        }
        // A null entity is never a leader; otherwise the member type is compared with a Util.d
        // string.
        return Util.d("").equals(chatRoleEntity.getOrgMemberType());
    }

    public static boolean isLeader(GangRoleInfoEntity roleInfoEntity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{roleInfoEntity},null,changeQuickRedirect,true,130209,new Class[]{GangRoleInfoEntity.class},Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (roleInfoEntity == null) {
            return false;
        }
        return Util.d("").equals(roleInfoEntity.getOrgMemberType());
    }

    public static boolean isCharger(ChatRoleEntity mineRoleEntity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{mineRoleEntity},null,changeQuickRedirect,true,130206,new Class[]{ChatRoleEntity.class},Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // A null entity passes into both checks, and each returns false, so it is not a charger
        // either.
        return isLeader(mineRoleEntity) || isManager(mineRoleEntity);
    }

    public static boolean isCharger(GangRoleInfoEntity roleInfoEntity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{roleInfoEntity},null,changeQuickRedirect,true,130207,new Class[]{GangRoleInfoEntity.class},Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return isLeader(roleInfoEntity) || isManager(roleInfoEntity);
    }

    public static List<ChatRoleEntity> sChatRoleListCache;
    public static List<ChatRoleEntity> sManagerChatRoleListCache;

    public static String getDefaultInviteText(String appKey) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{appKey},null,changeQuickRedirect,true,130214,new Class[]{String.class},String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Delegates with omitEnd false, so the shared tail text is appended.
        return getDefaultInviteText(appKey, false);
    }

    public static String getDefaultInviteText(String appKey, boolean omitEnd) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{appKey,new Byte(omitEnd?(byte)1:(byte)0)},null,changeQuickRedirect,true,130215,new Class[]{String.class,Boolean.TYPE},String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Starts as null so the check further down can tell whether any branch chose a text.
        String inviteText = null;
        if (appKey == null) {
            inviteText = AppProfile.getContext().getString(R.string.serviceuikit_game_message_fragment_the_net_gathers_big_god__strength_opens_up__download_exclusive_social_platform_of_game_lovers____netease_god_default);
        }
        // The two app-key checks are separate ifs rather than else-ifs; if both matched, the later
        // assignment would win.
        if (appKey != null && appKey.equals(Util.d(""))) {
            inviteText = AppProfile.getContext().getString(R.string.serviceuikit_game_message_fragment_the_net_gathers_big_god__strength_opens_up__download_exclusive_social_platform_of_game_lovers____netease_god_xyq);
        }
        if (appKey != null && appKey.equals(Util.d(""))) {
            inviteText = AppProfile.getContext().getString(R.string.serviceuikit_game_message_fragment_the_net_gathers_big_god__strength_opens_up__download_exclusive_social_platform_of_game_lovers____netease_god_yys);
        }
        // A non-null key that matched neither check falls back to the same default text used for a
        // null key.
        if (inviteText == null) {
            inviteText = AppProfile.getContext().getString(R.string.serviceuikit_game_message_fragment_the_net_gathers_big_god__strength_opens_up__download_exclusive_social_platform_of_game_lovers____netease_god_default);
        }
        // With omitEnd the chosen body is returned alone; otherwise the tail string resource is
        // concatenated after it.
        if (omitEnd)
            return inviteText;
        return inviteText + AppProfile.getContext().getString(R.string.tail____netease_god);
    }


    /**
     * Raw Comparator that sorts ascending by getLevel, so lower levels come first. Levels lie
     * between 1 and 9999, so the subtraction cannot overflow, and null entries get JOB_ID_NO_SHOW
     * and sort last.
     */
    public static class GangJobComparatorByChatRole implements Comparator {

        public static ChangeQuickRedirect changeQuickRedirect;

        public int compare(ChatRoleEntity o1, ChatRoleEntity o2) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{o1,o2},this,changeQuickRedirect,false,130218,new Class[]{ChatRoleEntity.class,ChatRoleEntity.class},Integer.TYPE);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            // Example: a level 2 member against a hidden one gives 2 minus 9999, which is
            // negative, so the ranked member sorts first.
            return getLevel(o1) - getLevel(o2);
        }

        @Override
        public int compare(Object o1, Object o2) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{o1,o2},this,changeQuickRedirect,false,130219,new Class[]{Object.class,Object.class},Integer.TYPE);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            // Entry point used by sorting through the raw interface; an element that is not a
            // ChatRoleEntity throws ClassCastException here.
            return compare((ChatRoleEntity) o1, (ChatRoleEntity) o2);
        }
    }

    /**
     * Same ascending level ordering as GangJobComparatorByChatRole, but for GangRoleInfoEntity
     * lists.
     */
    public static class GangJobComparatorByGangRole implements Comparator {

        public static ChangeQuickRedirect changeQuickRedirect;

        public int compare(GangRoleInfoEntity o1, GangRoleInfoEntity o2) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{o1,o2},this,changeQuickRedirect,false,130220,new Class[]{GangRoleInfoEntity.class,GangRoleInfoEntity.class},Integer.TYPE);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            // Equal levels return 0, so members with the same job, or two hidden members, are
            // treated as equal.
            return getLevel(o1) - getLevel(o2);
        }

        @Override
        public int compare(Object o1, Object o2) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{o1,o2},this,changeQuickRedirect,false,130221,new Class[]{Object.class,Object.class},Integer.TYPE);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            // The cast requires GangRoleInfoEntity elements; any other non-null type throws
            // ClassCastException.
            return compare((GangRoleInfoEntity) o1, (GangRoleInfoEntity) o2);
        }

    }
}
