/*
 * Converts team settings between localized menu labels, string resource ids and enum values,
 * decides whether the current user may join or apply to a team, and builds display names and
 * avatar account lists for teams and their members. Member lists come from the team provider and
 * are ordered by teamMemberComparator, and that order decides which members feed a generated team
 * name (the first ten) and an avatar list (the first count). Generated names and avatar lists are
 * cached in two static maps keyed by team id, but only when no member's user info was missing.
 * updateTeamMap evicts a cached entry when the team has no name or icon of its own. When info is
 * missing, getTeamMemberList loads the members and syncTeamMember requests absent user info in
 * batches of 30.
 */
package com.netease.gl.business.teammanage.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.netease.gl.api.NimUIKit;
import com.netease.gl.business.common.utils.UserInfoHelper;
import com.netease.gl.service.base.cache.RobotCache;
import com.netease.gl.coreim.chat.common.interfaces.SimpleCallback;
import com.netease.gl.coreim.chat.common.interfaces.UserInfo;
import com.netease.gl.coreim.chat.team.constant.TeamBeInviteModeEnum;
import com.netease.gl.coreim.chat.team.constant.TeamInviteModeEnum;
import com.netease.gl.coreim.chat.team.constant.TeamMemberType;
import com.netease.gl.coreim.chat.team.constant.TeamMessageNotifyTypeEnum;
import com.netease.gl.coreim.chat.team.constant.TeamTypeEnum;
import com.netease.gl.coreim.chat.team.constant.TeamUpdateModeEnum;
import com.netease.gl.coreim.chat.team.constant.VerifyTypeEnum;
import com.netease.gl.coreim.chat.team.interfaces.Team;
import com.netease.gl.coreim.chat.team.interfaces.TeamMember;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.toast.ToastUtil;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.im.R;
import com.netease.gl.service.base.db.entity.TeamApplyRecordEntity;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.repo.imp.ChatExtRepo;
import com.netease.gl.serviceim.business.team.model.BotInfo;
import com.netease.gl.serviceim.business.team.model.TeamEntity;
import com.netease.gl.serviceim.business.team.model.TeamJoinCheckResult;
import com.netease.gl.serviceim.helper.RobotHelper;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class TeamHelper {
    private static final String TAG = "TeamHelper";
    /**
     * Cache from team id to the member-name string built by genTeamNameOfMembers. It is written
     * only when every inspected member had a user name, read by getTeamNameOfMembers, and cleared
     * per team by updateTeamMemberNameMap.
     */
    public static HashMap<String, String> sMemberNamesMap = new HashMap<>();
    /**
     * Cache from team id to the ordered member accounts used as a composite avatar. It is written
     * by genTeamAvatarOfMembers only when no user info was missing, and cleared by
     * updateTeamAvatarMap.
     */
    private static HashMap<String, ArrayList<String>> sTeamAvatarMap = new HashMap<>();
    /**
     * Sort rank per member type, read by teamMemberComparator; a lower number sorts earlier, so
     * owners come first and applicants last.
     */
    private static Map<TeamMemberType, Integer> teamMemberLevelMap = new HashMap<>(4);
    static {
        //定义排列规则为 群主--管理员--普通群员--申请加入的人
        teamMemberLevelMap.put(TeamMemberType.Owner, 0);
        teamMemberLevelMap.put(TeamMemberType.Manager, 1);
        teamMemberLevelMap.put(TeamMemberType.Normal, 2);
        teamMemberLevelMap.put(TeamMemberType.Apply, 3);
    }

    /**
     * 创建群验证方式选择菜单的选项
     */
    public static List<String> createAuthenMenuStrings() {
        // The label order here is the order the menu shows; getVerifyTypeEnum maps a chosen label
        // back by comparing against these same resources, and the cancel label maps to null.
        int[] strings = {
                R.string.team_allow_anyone_join,
                R.string.team_need_authentication,
                R.string.team_not_allow_anyone_join,
                R.string.cancel
        };

        List<String> authenStrings = new ArrayList<>();
        for (int value : strings) {
            authenStrings.add(NimUIKit.getContext().getString(value));
        }

        return authenStrings;
    }

    /**
     * 创建群邀请方式选择菜单的选项
     */
    public static List<String> createInviteMenuStrings() {
        // Labels are resolved from the same resource ids that getInviteModeEnum compares against,
        // so a chosen entry maps back to its enum, while cancel maps to null.
        int[] strings = {
                R.string.team_admin_invite,
                R.string.team_everyone_invite,
                R.string.cancel
        };

        List<String> inviteStrings = new ArrayList<>();
        for (int value : strings) {
            inviteStrings.add(NimUIKit.getContext().getString(value));
        }

        return inviteStrings;
    }

    /**
     * 创建群消息提醒选择菜单的选项
     */
    public static List<String> createNotifyMenuStrings() {

        // Labels match the resources checked in getNotifyType; the cancel entry has no enum and
        // yields null there.
        int[] strings = {
                R.string.team_notify_all,
                R.string.team_notify_manager,
                R.string.team_notify_mute,
                R.string.cancel
        };

        List<String> notifyStrings = new ArrayList<>();
        for (int value : strings) {
            notifyStrings.add(NimUIKit.getContext().getString(value));
        }

        return notifyStrings;
    }

    /**
     * 创建群资料修改选择菜单的选项
     */
    public static List<String> createTeamInfoUpdateMenuStrings() {

        // Labels match the resources checked in getUpdateModeEnum; cancel yields null there.
        int[] strings = {
                R.string.team_admin_update,
                R.string.team_everyone_update,
                R.string.cancel
        };

        List<String> infoUpdateStrings = new ArrayList<>();
        for (int value : strings) {
            infoUpdateStrings.add(NimUIKit.getContext().getString(value));
        }

        return infoUpdateStrings;
    }

    /**
     * 创建群邀请被邀请人是否需要验证
     */
    public static List<String> createTeamInviteeAuthenMenuStrings() {

        // Labels match the resources checked in getBeInvitedModeEnum; cancel yields null there.
        int[] strings = {
                R.string.team_invitee_need_authen,
                R.string.team_invitee_not_need_authen,
                R.string.cancel
        };

        List<String> infoUpdateStrings = new ArrayList<>();
        for (int value : strings) {
            infoUpdateStrings.add(NimUIKit.getContext().getString(value));
        }

        return infoUpdateStrings;
    }

    /**
     * Maps a selected menu label back to a verify type by comparing it with the localized strings.
     * Any other text, including the cancel label, returns null. value must not be null because
     * equals is called on it.
     */
    public static VerifyTypeEnum getVerifyTypeEnum(String value) {
        VerifyTypeEnum option;
        if (value.equals(NimUIKit.getContext().getString(R.string.team_allow_anyone_join))) {//允许任何人加入
            option = VerifyTypeEnum.Free;
        } else if (value.equals(NimUIKit.getContext().getString(R.string.team_need_authentication))) {//需要群主或管理员验证
            option = VerifyTypeEnum.Apply;
        } else if (value.equals(NimUIKit.getContext().getString(R.string.team_not_allow_anyone_join))) {//禁止任何人加入
            option = VerifyTypeEnum.Private;
        } else {
            option = null;
        }

        return option;
    }

    /**
     * Same label-to-enum matching for who may edit team info; unmatched text returns null and a
     * null value throws.
     */
    public static TeamUpdateModeEnum getUpdateModeEnum(String value) {
        TeamUpdateModeEnum option;
        if (value.equals(NimUIKit.getContext().getString(R.string.team_admin_update))) {//群主、管理员
            option = TeamUpdateModeEnum.Manager;
        } else if (value.equals(NimUIKit.getContext().getString(R.string.team_everyone_update))) {//群成员
            option = TeamUpdateModeEnum.All;
        } else {
            option = null;
        }

        return option;
    }

    /**
     * Maps the invitee-authentication label to its enum; unmatched text returns null.
     */
    public static TeamBeInviteModeEnum getBeInvitedModeEnum(String value) {
        TeamBeInviteModeEnum option;
        if (value.equals(NimUIKit.getContext().getString(R.string.team_invitee_need_authen))) {//需要
            option = TeamBeInviteModeEnum.NeedAuth;
        } else if (value.equals(NimUIKit.getContext().getString(R.string.team_invitee_not_need_authen))) {//不需要
            option = TeamBeInviteModeEnum.NoAuth;
        } else {
            option = null;
        }

        return option;
    }

    /**
     * Maps the invite-permission label to its enum; unmatched text returns null.
     */
    public static TeamInviteModeEnum getInviteModeEnum(String value) {
        TeamInviteModeEnum option;
        if (value.equals(NimUIKit.getContext().getString(R.string.team_admin_invite))) {//群主、管理员
            option = TeamInviteModeEnum.Manager;
        } else if (value.equals(NimUIKit.getContext().getString(R.string.team_everyone_invite))) {//群成员
            option = TeamInviteModeEnum.All;
        } else {
            option = null;
        }

        return option;
    }

    /**
     * Maps a notify label to All, Manager or Mute; cancel or any other text returns null.
     */
    public static TeamMessageNotifyTypeEnum getNotifyType(String value) {
        TeamMessageNotifyTypeEnum option;
        if (value.equals(NimUIKit.getContext().getString(R.string.team_notify_all))) {
            option = TeamMessageNotifyTypeEnum.All;
        } else if (value.equals(NimUIKit.getContext().getString(R.string.team_notify_manager))) {
            option = TeamMessageNotifyTypeEnum.Manager;
        } else if (value.equals(NimUIKit.getContext().getString(R.string.team_notify_mute))) {
            option = TeamMessageNotifyTypeEnum.Mute;
        } else {
            option = null;
        }

        return option;
    }

    /**
     * Inverse of getVerifyTypeEnum for display. Every value other than Free and Apply, including
     * Private and null, falls to the not-allowed label.
     */
    public static int getVerifyString(VerifyTypeEnum option) {
        if (option == VerifyTypeEnum.Free) {
            return R.string.team_allow_anyone_join;
        } else if (option == VerifyTypeEnum.Apply) {
            return R.string.team_need_authentication;
        } else {
            return R.string.team_not_allow_anyone_join;
        }
    }

    /**
     * Only Manager gets the admin label; null and every other mode show the everyone label.
     */
    public static int getInviteModeString(TeamInviteModeEnum option) {
        if (option == TeamInviteModeEnum.Manager) {
            return R.string.team_admin_invite;
        } else {
            return R.string.team_everyone_invite;
        }
    }

    /**
     * Only Manager gets the admin label; null and every other mode show the everyone label.
     */
    public static int getInfoUpdateModeString(TeamUpdateModeEnum option) {
        if (option == TeamUpdateModeEnum.Manager) {
            return R.string.team_admin_update;
        } else {
            return R.string.team_everyone_update;
        }
    }

    /**
     * Only NeedAuth gets the need-authentication label; null and other modes show the
     * no-authentication label.
     */
    public static int getBeInvitedModeString(TeamBeInviteModeEnum mode) {
        if (mode == TeamBeInviteModeEnum.NeedAuth) {
            return R.string.team_invitee_need_authen;
        } else {
            return R.string.team_invitee_not_need_authen;
        }
    }

    @WorkerThread
    public static TeamJoinCheckResult checkJoinTeam(Team team, String account) {
        // A null team skips every check and reports AllRight. Otherwise the team's own verify type
        // ordinal, member limit and count feed the detailed check.
        return team != null ? checkJoinTeam(team.getId(), team.getVerifyType().ordinal(), team.getMemberLimit(),
                team.getMemberCount(), account) : TeamJoinCheckResult.AllRight;
    }

    @WorkerThread
    public static TeamJoinCheckResult checkJoinTeam(String tid, int verifyType, int limit, int count, String account) {
        TeamJoinCheckResult result;
        // Checks run in a fixed order: membership, private team, full team, free join, then recent
        // application. For example, an Apply team with limit 200 and count 200 reports FullMember
        // before any application record is read.
        Team team = NimUIKit.getTeamProvider().getTeamById(tid);
        if (team != null && team.isMyTeam()) {
            result = TeamJoinCheckResult.InTeam;
        } else if (VerifyTypeEnum.Private.ordinal() == verifyType) {
            result = TeamJoinCheckResult.NotAllow;
        } else if (count >= limit) {
            result = TeamJoinCheckResult.FullMember;
        } else if (VerifyTypeEnum.Free.ordinal() == verifyType) {
            //用户可以随意进出的，不用检查是否重复申请
            result = TeamJoinCheckResult.FreeJoin;
        } else {
            // With no repository, no record is found and the result falls through to AllRight.
            ChatExtRepo chatExtRepo = RepoHelper.getChatExtRepo();
            TeamApplyRecordEntity record = null;
            if (chatExtRepo != null) {
                record = chatExtRepo.queryTeamApplyRecord(tid);
            }
            if (record != null) {
                long applyTime = record.getTime();
                long currentTime = System.currentTimeMillis();
                long intervalTime = currentTime - applyTime;
                // A negative interval means the device clock is earlier than the stored apply
                // time, which is reported separately instead of being treated as a recent
                // application.
                if (intervalTime < 0) {
                    return TeamJoinCheckResult.SystemTimeError;
                }
                //提示用户上次申请在1个小时内不能重复申请
                if (intervalTime < 60 * 60 * 1000) {
                    // The window is 60*60*1000 = 3,600,000 ms. An application 1,800,000 ms ago
                    // returns AlreadyApply; one from two hours ago reaches AllRight.
                    return TeamJoinCheckResult.AlreadyApply;
                }
            }
            result = TeamJoinCheckResult.AllRight;
        }

        return result;
    }

    //查询1个小时内是否已申请加入该群
    public static LiveData<Boolean> isApplyJoinGroup(Team team) {
        // The answer is delivered asynchronously through this LiveData, so callers must observe
        // it. observeForever below has to run on the main thread, so this method does too.
        MutableLiveData<Boolean> applied = new MutableLiveData<>();
        if (RepoHelper.getChatExtRepo() == null) {
            applied.postValue(Boolean.FALSE);
            return applied;
        }
        try {
            MutableLiveData<TeamApplyRecordEntity> recordLiveData = new MutableLiveData<>();
            // The record is read on the repository's database IO executor and handed back through
            // recordLiveData, because the query cannot run on the calling thread.
            RepoHelper.getChatExtRepo().getExecutors().databaseIO().execute(new Runnable() {
                @Override
                public void run() {
                    TeamApplyRecordEntity record = RepoHelper.getChatExtRepo().queryTeamApplyRecord(team.getId());
                    if (record == null) {
                        // If there is no stored record, a placeholder with time -100 is posted so
                        // the observer always fires once. The observer treats a record with an
                        // empty team id as not applied.
                        record = new TeamApplyRecordEntity();
                        record.setTime(-100L);
                    }
                    recordLiveData.postValue(record);
                }
            });
            recordLiveData.observeForever(new Observer<TeamApplyRecordEntity>() {
                @Override
                public void onChanged(TeamApplyRecordEntity record) {
                    // The observer removes itself on the first value, so each call handles exactly
                    // one record and leaves no observer registered.
                    recordLiveData.removeObserver(this);
                    if (record != null && !TextUtils.isEmpty(record.getTeamId())) {
                        long intervalTime = System.currentTimeMillis() - record.getTime();
                        // A clock earlier than the apply time counts as not applied here, whereas
                        // checkJoinTeam reports SystemTimeError in that case. Within 3,600,000 ms
                        // the result is TRUE.
                        if (intervalTime < 0) {
                            applied.postValue(Boolean.FALSE);
                        } else if (intervalTime < 60 * 60 * 1000) {
                            applied.postValue(Boolean.TRUE);
                        } else {
                            applied.postValue(Boolean.FALSE);
                            LogUtil.d(Util.d(""), team.getId() + Util.d("") + "false");
                        }
                    } else {
                        applied.postValue(Boolean.FALSE);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(Util.d(""), Util.d("") + e.getMessage());
            // Any exception while scheduling or observing yields FALSE, so observers still receive
            // a value.
            applied.postValue(Boolean.FALSE);
        }
        return applied;
    }

    /**
     * An empty tid gives an empty string, and an unknown team gives the tid itself. A known team
     * with an empty name shows its id.
     */
    public static String getTeamName(String tid) {
        String teamNick;
        if (TextUtils.isEmpty(tid)) {
            teamNick = "";
        } else {
            Team team = NimUIKit.getTeamProvider().getTeamById(tid);
            if (team != null) {
                if (TextUtils.isEmpty(team.getName())) {
                    teamNick = team.getId();
                } else {
                    teamNick = team.getName();
                }
            } else {
                teamNick = tid;
            }
        }
        return teamNick;
    }

    // 成员昵称显示：机器人显示机器人名，否则优先显示好友备注，其次群昵称，最后用户名
    public static String getDisplayNameWithoutMe(@Nullable String tid, final String account) {
        // Robot accounts use the cached bot name and stay empty if the bot is not cached. Other
        // accounts try the contact alias, then the team nick (only for Advanced teams where the
        // member is still in the team), then the user name.
        String displayName = "";
        if (RobotHelper.isTeamRobot(account)) {
            BotInfo bot = RobotCache.getInstance().getBot(account);
            if (bot != null) {
                displayName = bot.name;
            }
        } else {
            displayName = NimUIKit.getContactProvider().getAlias(account);

            if (TextUtils.isEmpty(displayName)) {
                if (!TextUtils.isEmpty(tid)) {
                    displayName = getTeamNick(tid, account);
                    if (!TextUtils.isEmpty(displayName)) {
                        return displayName;
                    }
                }
                displayName = UserInfoHelper.getUserName(account);
            }
        }
        return displayName;
    }

    //优先显示好友备注，若无，显示用户名
    public static String getDisplayNameWithoutTeamNick(String tid, String account) {
        // Resolution stops at the contact alias or the user name; the team nick is never
        // consulted.
        String displayName;
        displayName = NimUIKit.getContactProvider().getAlias(account);
        if (TextUtils.isEmpty(displayName)) {
            displayName = UserInfoHelper.getUserName(account);
        }
        return displayName;
    }

    /**
     * The output is not position-aligned with the input. Aliased accounts come first, in input
     * order, followed by whatever UserInfoHelper returns for the rest. For example, [a, b, c] with
     * only b aliased gives [alias(b), name(a), name(c)].
     */
    public static List<String> getDisplayNameWithoutTeamNick(List<String> accounts) {
        List<String> list = new ArrayList<>();
        List<String> mList = new ArrayList<>();
        if (accounts != null && accounts.size() > 0) {
            for (int i = 0; i < accounts.size(); i++) {
                String alias = NimUIKit.getContactProvider().getAlias(accounts.get(i));
                if (!TextUtils.isEmpty(alias)) {
                    list.add(alias);
                } else {
                    mList.add(accounts.get(i));
                }
            }
        }
        if (mList.size() != 0) {
            list.addAll(UserInfoHelper.getUserName(mList));
        }

        return list;
    }

    //返回群成员群昵称，若无，显示用户名
    public static String getDisplayNameWithoutUserAlias(String tid, String account) {
        String displayName;
        // The team nick comes first, falling back to the user name when the team is not Advanced,
        // the member has left, or the nick is empty.
        displayName = getTeamNick(tid, account);
        if (TextUtils.isEmpty(displayName)) {
            displayName = UserInfoHelper.getUserName(account);
        }
        return displayName;
    }

    //成员昵称显示：自己显示“你”，否则按 getDisplayNameWithoutMe 显示
    public static String getTeamMemberDisplayNameYou(String tid, String account) {
        String displayName;
        // account must not be null here, because equals is called on it; getTeamMemberDisplayName
        // checks for empty first.
        if (account.equals(NimUIKit.getAccount())) {
            displayName = AppProfile.getContext().getString(R.string.serviceuikit_team_helper_you);
        } else {
            displayName = getDisplayNameWithoutMe(tid, account);
        }
        return displayName;
    }

    //成员昵称显示：自己显示“我”，否则按 getDisplayNameWithoutMe 显示
    public static String getTeamMemberDisplayName(String tid, String account) {
        String displayName;
        // The emptiness check lets a null or empty account fall through to getDisplayNameWithoutMe
        // instead of throwing.
        if (!TextUtils.isEmpty(account) && account.equals(NimUIKit.getAccount())) {
            displayName = AppProfile.getContext().getString(R.string.serviceuikit_team_helper_i);
        } else {
            displayName = getDisplayNameWithoutMe(tid, account);
        }

        return displayName;
    }

    /**
     * 获取群号
     */
    public static String getGlTeamNum(Team team) {
        // TeamEntity.TeamImpl instances use their id as the number. Other teams read a field from
        // the ext-server JSON, and a parse failure leaves the empty default.
        String glTeamNum = "";
        if (team != null) {
            if (team instanceof TeamEntity.TeamImpl) {
                glTeamNum = team.getId();
            } else {
                try {
                    String extInfo = team.getExtServer();
                    glTeamNum = new JSONObject(extInfo).optString(Util.d(""));
                } catch (Exception e) {
                    LogUtil.e(Util.d(""), Util.d("") + e.getMessage());
                }
            }
        }
        return glTeamNum;
    }

    public static String getGlTeamNum(String tid) {
        Team team = getTeam(tid);
        return getGlTeamNum(team);
    }

    public static Team getTeam(String tid) {
        return NimUIKit.getTeamProvider().getTeamById(tid);
    }

    /**
     * 返回群组显示名称，如果有命名优先显示命名
     */
    public static String getTeamDisplayName(final String tid) {
        // Precedence is the team's own name, then a generated member-name string (without
        // triggering a pull), then the generic group-chat label. An unknown team also gets that
        // label.
        Team team = NimUIKit.getTeamProvider().getTeamById(tid);
        if (team != null) {
            if (!TextUtils.isEmpty(team.getName())) {
                return team.getName();
            } else {
                String nick = getTeamNameOfMembers(tid, false);
                if (TextUtils.isEmpty(nick)) {
                    nick = AppProfile.getContext().getString(R.string.serviceuikit_team_helper_group_chat);
                }
                return nick;
            }
        }
        return AppProfile.getContext().getString(R.string.serviceuikit_team_helper_group_chat);
    }

    public static String getTeamDisplayNameForApplyJoin(String tid) {
        String glTeamName;
        Team team = NimUIKit.getTeamProvider().getTeamById(tid);
        if (team != null) {
            if (!TextUtils.isEmpty(team.getName())) {
                // Both branches append getGlTeamNum between separators, so a team without a name
                // still shows its number after the generic label.
                glTeamName = team.getName() + Util.d("") + getGlTeamNum(team) + Util.d("");
            } else {
                glTeamName = AppProfile.getContext().getString(R.string.serviceuikit_team_helper_group_chat__) +
                                getGlTeamNum(team) + Util.d("");
            }
        } else {
            glTeamName = AppProfile.getContext().getString(R.string.serviceuikit_team_helper_group_chat);
        }

        return glTeamName;
    }

    //在群名后面加上群人数
    public static String wrapNameWithCount(String name, Team team) {
        int count;
        // The repository's member-count map wins when it has an entry for this team. Otherwise the
        // team's own count is used, or 0 for a null team.
        if (RepoHelper.getChatExtRepo() != null && team != null && RepoHelper.getChatExtRepo().getTeamMemberMap().containsKey(team.getId())) {
            count = RepoHelper.getChatExtRepo().getTeamMemberMap().get(team.getId());
        } else {
            count = team != null ? team.getMemberCount() : 0;
        }
        // An empty name is replaced by the generic group-chat label before the count is appended.
        return (TextUtils.isEmpty(name) ? AppProfile.getContext().getString(R.string.serviceuikit_team_helper_group_chat) : name)
                + Util.d("") + count + Util.d("");
    }

    public static String wrapNameWithCount(String name, String tid) {
        return wrapNameWithCount(name, NimUIKit.getTeamProvider().getTeamById(tid));
    }

    public static Comparator<TeamMember> teamMemberComparator = new Comparator<TeamMember>() {
        @Override
        public int compare(TeamMember o1, TeamMember o2) {
            int result = 0;

            if (o1 == null) {
                result = 1;
            } else if (o2 == null) {
                result = -1;
            } else {
                result = teamMemberLevelMap.get(o1.getType()) - teamMemberLevelMap.get(o2.getType());
                if (result == 0) {
                    long time = o1.getJoinTime() - o2.getJoinTime();
                    if (time == 0) {
                        if (o1.getAccount() != null && o2.getAccount() != null) {
                            result = o1.getAccount().compareTo(o2.getAccount());
                        } else {
                            result = 0;
                        }
                    } else {
                        result = time > 0 ? 1 : -1;
                    }
                }
            }

            return result;
        }
    };

    /**
     * Builds a team name from member display names. The Boolean is true when the member list was
     * empty or any inspected member lacked a named user info, and only a false result is cached.
     */
    public static Pair<Boolean, String> genTeamNameOfMembers(String tid) {
        List<TeamMember> teamMembers = NimUIKit.getTeamProvider().getTeamMemberList(tid);
        boolean hasMissInfo = false;
        String teamName = null;
        if (null == teamMembers || teamMembers.isEmpty()) {
            hasMissInfo = true;
        } else {
            List<String> names = new ArrayList<>();
            List<String> accounts = getAccounts(teamMembers);
            // Only the first ten sorted accounts are inspected, and the current user's account is
            // skipped. With 25 members that include the owner as the current user, at most nine
            // names are joined.
            for (int i = 0; i < accounts.size() && i < 10; i++) {
                String account = accounts.get(i);
                if (account == null || !account.equals(NimUIKit.getAccount())) {
                    UserInfo userInfo = NimUIKit.getUserInfoProvider().getUserInfo(account);
                    // Missing info marks the result incomplete, but the alias or user name found
                    // is still added, so a partial name is returned.
                    if (userInfo == null || TextUtils.isEmpty(userInfo.getName())) {
                        hasMissInfo = true;
                    }
                    String name = TeamHelper.getDisplayNameWithoutTeamNick(tid, account);
                    if (!TextUtils.isEmpty(name)) {
                        names.add(name);
                    }
                }
            }

            if (names.size() > 0) {
                // Names are joined with '、'. If none were found, teamName stays null, and
                // getTeamNameOfMembers will regenerate it on the next lookup.
                teamName = CollectionUtil.join(names, '、');
            }
        }

        if (!hasMissInfo) {
            sMemberNamesMap.put(tid, teamName);
        }
        return new Pair<>(hasMissInfo, teamName);
    }

    private static void fetchTeamMember(String tid) {
        // Re-reads the provider's member list and requests user info for any members not cached
        // locally.
        List<TeamMember> teamMembers = NimUIKit.getTeamProvider().getTeamMemberList(tid);
        TeamHelper.syncTeamMember(teamMembers);
    }

    public static Pair<Boolean, ArrayList<String>> genTeamAvatarOfMembers(String tid) {
        return genTeamAvatarOfMembers(tid, 3);
    }

    /**
     * Missing-info detection covers the first ten sorted accounts, while only the first count
     * accounts are returned as avatar sources. Unlike name generation, the current user is
     * included.
     */
    public static Pair<Boolean, ArrayList<String>> genTeamAvatarOfMembers(String tid, int count) {
        ArrayList<String> heads = new ArrayList<>();
        List<TeamMember> teamMembers = NimUIKit.getTeamProvider().getTeamMemberList(tid);
        boolean hasMissInfo = false;
        if (null == teamMembers || teamMembers.isEmpty()) {
            hasMissInfo = true;
        } else {
            List<String> accounts = getAccounts(teamMembers);
            for (int i = 0; i < accounts.size() && i < 10; i++) {
                String account = accounts.get(i);
                UserInfo userInfo = NimUIKit.getUserInfoProvider().getUserInfo(account);
                if (userInfo == null) {
                    hasMissInfo = true;
                }
            }

            for (int i = 0; i < accounts.size() && i < count; i++) {
                String account = accounts.get(i);
                heads.add(account);
            }
        }

        if (!hasMissInfo) {
            sTeamAvatarMap.put(tid, heads);
        }
        return new Pair<>(hasMissInfo, heads);
    }

    public static ArrayList<String> getTeamAvatarOfMembers(String tid, boolean needPull) {
        return getTeamAvatarOfMembers(tid, needPull, 3);
    }

    public static ArrayList<String> getTeamAvatarOfMembers(String tid, boolean needPull, int count) {
        // A cached list is returned regardless of count, so its length reflects the count used
        // when it was generated.
        ArrayList<String> avatars = sTeamAvatarMap.get(tid);
        if (null == avatars || avatars.isEmpty()) {
            Pair<Boolean, ArrayList<String>> avatarPair = genTeamAvatarOfMembers(tid, count);
            // A pull is only started when asked and info was missing. The list returned now is
            // still the partial one, and the cache fills on a later call once user info has
            // arrived.
            if (needPull && avatarPair.first) {
                getTeamMemberList(tid);
            }
            avatars = avatarPair.second;
        }

        return avatars;
    }

    public static String getTeamNameOfMembers(String tid) {
        return getTeamNameOfMembers(tid, true);
    }

    public static String getTeamNameOfMembers(String tid, boolean needPull) {
        // An empty or absent cached name triggers generation. needPull decides whether incomplete
        // info also starts a member fetch and user-info sync.
        String teamName = sMemberNamesMap.get(tid);

        if (TextUtils.isEmpty(teamName)) {
            Pair<Boolean, String> namePair = genTeamNameOfMembers(tid);
            if (needPull && namePair.first) {
                getTeamMemberList(tid);
            }
            teamName = namePair.second;
        }

        return teamName;
    }

    public static List<String> getAccounts(List<TeamMember> members) {
        // Sorts the caller's list in place with teamMemberComparator before copying out the
        // accounts, so the caller sees the new order too.
        Collections.sort(members, teamMemberComparator);

        List<String> accounts = new ArrayList<>();

        for (TeamMember teamMember : members) {
            String account = teamMember.getAccount();
            accounts.add(account);
        }

        return accounts;
    }

    public static void updateTeamMap(List<TeamMember> teamMembers) {
        if (null == teamMembers || teamMembers.size() == 0) {
            return;
        }
        // Only the first member's team id is used, so the list is expected to hold members of one
        // team; an empty or null list does nothing.
        updateTeamMap(teamMembers.get(0));
    }

    public static void updateTeamMap(TeamMember teamMember) {
        if (null == teamMember) {
            return;
        }
        updateTeamAvatarMap(teamMember.getTid());
        updateTeamMemberNameMap(teamMember.getTid());
    }

    public static void updateTeamAvatarMap(String tid) {
        // Acts only when an avatar list is cached. The entry is dropped when the team has no icon
        // of its own, so the next lookup regenerates it; if the team is unknown, the entry is
        // kept.
        if (null == sTeamAvatarMap.get(tid)) {
            return;
        }

        Team team = NimUIKit.getTeamProvider().getTeamById(tid);
        if (team != null && TextUtils.isEmpty(team.getIcon())) {
            LogUtil.d(Util.d(""), Util.d("") + tid);
            sTeamAvatarMap.remove(tid);
        }
    }

    public static void updateTeamMemberNameMap(String tid) {
        // Acts only when a member-name string is cached. The entry is dropped when the team has no
        // name of its own, so the next lookup rebuilds it from current members.
        if (null == sMemberNamesMap.get(tid)) {
            return;
        }

        Team team = NimUIKit.getTeamProvider().getTeamById(tid);
        if (team != null && TextUtils.isEmpty(team.getName())) {
            LogUtil.d(Util.d(""), Util.d("") + tid);
            sMemberNamesMap.remove(tid);
        }
    }

    public static TeamMember getTeamMember(String teamId, String account) {
        TeamMember member = null;
        Team teamInfo = NimUIKit.getTeamProvider().getTeamById(teamId);
        // A member is returned only for Advanced teams and only while isInTeam is true; every
        // other case returns null.
        if (teamInfo != null && teamInfo.getType() == TeamTypeEnum.Advanced) {
            member = NimUIKit.getTeamProvider().getTeamMember(teamId, account);
            if (member != null && member.isInTeam()) {
                return member;
            }
        }

        return null;
    }

    public static String getTeamNick(String teamId, String account) {
        Team teamInfo = NimUIKit.getTeamProvider().getTeamById(teamId);
        // The nick is returned only for an in-team member of an Advanced team with a non-empty
        // nick; otherwise the result is null.
        if (teamInfo != null && teamInfo.getType() == TeamTypeEnum.Advanced) {
            TeamMember member = NimUIKit.getTeamProvider().getTeamMember(teamId, account);
            if (member != null && member.isInTeam()) {
                if (!TextUtils.isEmpty(member.getTeamNick())) {
                    return member.getTeamNick();
                }
            }
        }

        return null;
    }

    public static boolean isTeamOwner(TeamMember member) {
        if (member != null && member.getType() != null) {
            // The comparison is by numeric value rather than enum identity; a null member or type
            // is not an owner.
            if (member.getType().getValue() == TeamMemberType.Owner.getValue()) {
                return true;
            }
        }

        return false;
    }

    public static boolean isTeamOwner(String tid, String account) {
        TeamMember member = NimUIKit.getTeamProvider().getTeamMember(tid, account);
        return isTeamOwner(member);
    }

    public static boolean isTeamManager(TeamMember member) {
        if (member != null && member.getType() != null) {
            if (member.getType().getValue() == TeamMemberType.Manager.getValue()) {
                return true;
            }
        }

        return false;
    }

    public static boolean isTeamManager(String tid, String account) {
        TeamMember member = NimUIKit.getTeamProvider().getTeamMember(tid, account);
        return isTeamManager(member);
    }

    public static boolean isTeamCharger(TeamMember member) {
        // A member with either the manager or the owner role counts as in charge.
        return isTeamManager(member) || isTeamOwner(member);
    }

    public static boolean isTeamCharger(String tid, String account) {
        // Each role check looks up the member separately from the provider.
        return isTeamManager(tid, account) || isTeamOwner(tid, account);
    }

    public static void onMemberTeamNumOverrun(List<String> members, Context context) {
        if (members == null || members.isEmpty()) {
            return;
        }

        // Builds one toast text: a prefix, each member's display name in list order with a
        // separator between names but not after the last, then the limit-reached suffix. An empty
        // or null list shows nothing.
        StringBuilder sb = new StringBuilder(AppProfile.getContext().getString(R.string.serviceuikit_team_helper_friend_));
        for (int i = 0; i < members.size(); i++) {
            sb.append(UserInfoHelper.getUserDisplayName(members.get(i)));
            if (i != members.size() - 1) {
                sb.append(Util.d(""));
            }
        }
        sb.append(AppProfile.getContext().getString(R.string.serviceuikit_team_helper_the_number_of_groups_reached_upper_limit__invitation_failed));

        String result = sb.toString();
        ToastUtil.showToast(AppProfile.getContext(), result);
    }

    public static void syncTeamMember(List<TeamMember> teamMemberList) {

        if (teamMemberList == null || teamMemberList.isEmpty()) {
            return;
        }

        List<String> uids = new ArrayList<>();

        // The list is sorted in place first, so owners and managers are included in the earliest
        // batches.
        Collections.sort(teamMemberList, teamMemberComparator);

        for (TeamMember teamMember : teamMemberList) {

            //本地是否存有用户信息，没有则请求
            if (NimUIKit.getUserInfoProvider().checkUserInfo(teamMember.getAccount()) == null) {
                uids.add(teamMember.getAccount());
            }
            //每30个请求一次
            if (uids.size() >= 30) {
                NimUIKit.getUserInfoProvider().getUserInfo(uids);
                uids.clear();
            }
        }
        if (uids.size() > 0) {
            NimUIKit.getUserInfoProvider().getUserInfo(uids);
        }
    }

    public static void getTeamMemberList(String teamId) {
        List<TeamMember> memberList = NimUIKit.getTeamProvider().getTeamMemberList(teamId);
        if (memberList == null || memberList.isEmpty()) {
            // When nothing is cached locally, members are fetched from the server first. The
            // callback ignores success and the result, and re-reads the provider before syncing
            // user info.
            NimUIKit.getTeamProvider().fetchTeamMemberList(teamId, new SimpleCallback<List<TeamMember>>() {
                @Override
                public void onResult(boolean success, List<TeamMember> result, int code) {
                    TeamHelper.fetchTeamMember(teamId);
                }
            });
        } else {
            // With members already cached, user info is synced immediately without a server fetch.
            TeamHelper.fetchTeamMember(teamId);
        }
    }

}
