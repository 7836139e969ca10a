/*
 * Records team-management and group-invitation actions as tracking events. Every method follows
 * the same path: it first offers its arguments to PatchProxy.proxy, and only when that reports the
 * call unsupported does it fill an IEventTracker.MapBuilder and pass the built map to
 * ImSdks.serviceLogSdk.eventTracker().trackEvent. Keys and event names come from Util.d calls.
 * Some values are not supplied by the caller but looked up through TeamHelper from the team id:
 * the team name, or the current account's member role. The only shared state is the static
 * changeQuickRedirect field, and the methods can be called in any order.
 */
package com.netease.gl.session.base.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.ImSdks;
import com.netease.gl.api.NimUIKit;
import com.netease.gl.business.teammanage.utils.TeamHelper;
import com.netease.gl.coreim.chat.team.constant.TeamMemberType;
import com.netease.gl.coreim.chat.team.interfaces.TeamMember;
import com.netease.gl.servicelog.interfaces.IEventTracker;
import com.netease.xcrash.Util;

import java.util.List;

/**
 * Holds only static methods and no per-call state, so callers use it without creating an instance.
 */
public class ChatLogHelper {
    // Robust hot-patch hook; when a patch handles a call, the method body is skipped
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Builds a four-entry event from the caller's type, eid, action and view strings, stored as
     * given and never checked for null.
     */
    public static void logTransferTeamConfirm(String type, String eid, String action, String view) {
        // The Object array carries the arguments in parameter order, and the Class array describes
        // the same parameters; the receiver is null because the method is static. If a parameter
        // is added or retyped, both arrays must change with it. The same guard, with its own
        // number and arrays, opens every method below.
        if (!PatchProxy.proxy(new Object[]{type, eid, action, view}, null, changeQuickRedirect, true, 127622,
                new Class[]{String.class, String.class, String.class, String.class}, void.class).isSupported) {
            IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
            builder.put(Util.d(""), type);
            builder.put(Util.d(""), eid);
            builder.put(Util.d(""), action);
            builder.put(Util.d(""), view);

            // The event name is the result of the Util.d call. The map from builder.build() is
            // handed over once, and nothing is returned to the caller.
            ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
        }
    }

    /**
     * Same four caller-supplied fields as logTransferTeamConfirm, in the same order, but sent
     * under its own event name.
     */
    public static void logTransferAndQuitTeam(String type, String eid, String action, String view) {
        if (!PatchProxy.proxy(new Object[]{type, eid, action, view}, null, changeQuickRedirect, true, 127624,
                new Class[]{String.class, String.class, String.class, String.class}, void.class).isSupported) {
            IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
            builder.put(Util.d(""), type);
            builder.put(Util.d(""), eid);
            builder.put(Util.d(""), action);
            builder.put(Util.d(""), view);

            ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
        }
    }

    /**
     * Sends only the two caller values, type and eid, with no team lookup.
     */
    public static void logClickTransferTeam(String type, String eid) {
        if (!PatchProxy.proxy(new Object[]{type, eid}, null, changeQuickRedirect, true, 127621,
                new Class[]{String.class, String.class}, void.class).isSupported) {
            IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
            builder.put(Util.d(""), type);
            builder.put(Util.d(""), eid);

            ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
        }
    }

    /**
     * Takes eid and action and puts them in that order. Unlike the transfer events, this one
     * carries no type field.
     */
    public static void logDeleteAndQuitTeam(String eid, String action) {
        if (!PatchProxy.proxy(new Object[]{eid, action}, null, changeQuickRedirect, true, 127623,
                new Class[]{String.class, String.class}, void.class).isSupported) {
            IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
            builder.put(Util.d(""), eid);
            builder.put(Util.d(""), action);

            ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
        }
    }

    /**
     * Reports the team name supplied by the caller rather than looking it up from eid.
     */
    public static void logClickGroupManager(String eid, String teamName, int memberCount) {
        if (!PatchProxy.proxy(new Object[]{eid, teamName, Integer.valueOf(memberCount)}, null, changeQuickRedirect, true, 127611,
                new Class[]{String.class, String.class, int.class}, void.class).isSupported) {
            IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
            builder.put(Util.d(""), eid);
            builder.put(Util.d(""), teamName);
            // Converts the int count to decimal text before storing it, so 25 becomes "25" and a
            // negative count keeps its minus sign.
            builder.put(Util.d(""), String.valueOf(memberCount));

            ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
        }
    }

    /**
     * Only eid and keyword come from the caller. The team name is resolved here from eid.
     */
    public static void logGroupMemberSearch(String eid, String keyword) {
        if (!PatchProxy.proxy(new Object[]{eid, keyword}, null, changeQuickRedirect, true, 127620,
                new Class[]{String.class, String.class}, void.class).isSupported) {
            IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
            builder.put(Util.d(""), eid);
            // Resolves the name through TeamHelper.getTeamName on every call, so the logged name
            // is whatever that lookup returns when the event fires.
            builder.put(Util.d(""), TeamHelper.getTeamName(eid));
            builder.put(Util.d(""), keyword);

            ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
        }
    }

    /**
     * Same field layout as logGroupMemberSearch, including the team-name lookup from eid, but
     * recorded under its own event name.
     */
    public static void logGroupSearch(String eid, String keyword) {
        if (!PatchProxy.proxy(new Object[]{eid, keyword}, null, changeQuickRedirect, true, 127618,
                new Class[]{String.class, String.class}, void.class).isSupported) {
            IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
            builder.put(Util.d(""), eid);
            builder.put(Util.d(""), TeamHelper.getTeamName(eid));
            builder.put(Util.d(""), keyword);

            ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
        }
    }

    /**
     * Records a completed member removal, including both lists, the page, and whether the current
     * account owns the team. A null users or origin list throws NullPointerException from toString
     * before anything is sent.
     */
    public static void logDeleteGroupMemberSuc(String eid, String teamName, List<String> users, List<String> origin, String page) {
        if (!PatchProxy.proxy(new Object[]{eid, teamName, users, origin, page}, null, changeQuickRedirect, true, 127610,
                new Class[]{String.class, String.class, List.class, List.class, String.class}, void.class).isSupported) {
            IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
            builder.put(Util.d(""), eid);
            builder.put(Util.d(""), teamName);
            // Each list is stored as its toString text. For an ArrayList holding "a" and "b" this
            // is "[a, b]", and an empty list gives "[]".
            builder.put(Util.d(""), users.toString());
            builder.put(Util.d(""), origin.toString());
            // Looks up the member record of the logged-in account, from NimUIKit.getAccount(),
            // inside the team named by eid.
            TeamMember teamMember = TeamHelper.getTeamMember(eid, NimUIKit.getAccount());
            // Picks the first role value only when the record exists and its type is
            // TeamMemberType.Owner. A missing record and any other member type both fall to the
            // second value.
            String role = teamMember != null && teamMember.getType() == TeamMemberType.Owner ? Util.d("") : Util.d("");
            builder.put(Util.d(""), role);
            builder.put(Util.d(""), page);

            ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
        }
    }

    /**
     * Same as logDeleteGroupMemberSuc without the two lists: team id, the caller's team name, the
     * derived role and the page.
     */
    public static void logClickDeleteGroupMember(String eid, String teamName, String page) {
        if (!PatchProxy.proxy(new Object[]{eid, teamName, page}, null, changeQuickRedirect, true, 127609,
                new Class[]{String.class, String.class, String.class}, void.class).isSupported) {
            IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
            builder.put(Util.d(""), eid);
            builder.put(Util.d(""), teamName);
            // The role is derived the same way as for the removal-success event, so the two events
            // report ownership consistently.
            TeamMember teamMember = TeamHelper.getTeamMember(eid, NimUIKit.getAccount());
            String role = teamMember != null && teamMember.getType() == TeamMemberType.Owner ? Util.d("") : Util.d("");
            builder.put(Util.d(""), role);
            builder.put(Util.d(""), page);

            ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
        }
    }

    /**
     * The simplest team event: it puts only eid and the caller-supplied team name.
     */
    public static void logClickGroupManageTip(String eid, String teamName) {
        if (!PatchProxy.proxy(new Object[]{eid, teamName}, null, changeQuickRedirect, true, 127608,
                new Class[]{String.class, String.class}, void.class).isSupported) {
            IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
            builder.put(Util.d(""), eid);
            builder.put(Util.d(""), teamName);

            ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
        }
    }

    /**
     * Records the only-owner-invite switch, storing one of two values for the boolean.
     */
    public static void logClickOnlyOwnerInvite(String eid, String teamName, boolean onlyOwnerCan) {
        // The boolean travels to the patch hook as a Byte, 1 for true and 0 for false, while the
        // Class array still declares boolean.class.
        if (!PatchProxy.proxy(new Object[]{eid, teamName, Byte.valueOf(onlyOwnerCan ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 127612,
                new Class[]{String.class, String.class, boolean.class}, void.class).isSupported) {
            IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
            builder.put(Util.d(""), eid);
            builder.put(Util.d(""), teamName);
            // Maps the flag to one of two Util.d results: true takes the first, false the second.
            builder.put(Util.d(""), onlyOwnerCan ? Util.d("") : Util.d(""));

            ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
        }
    }

    /**
     * Same pattern as logClickOnlyOwnerInvite for the verification flag: the boolean becomes a
     * Byte for the hook and one of two strings in the map.
     */
    public static void logClickNeedVerify(String eid, String teamName, boolean needVerify) {
        if (!PatchProxy.proxy(new Object[]{eid, teamName, Byte.valueOf(needVerify ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 127614,
                new Class[]{String.class, String.class, boolean.class}, void.class).isSupported) {
            IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
            builder.put(Util.d(""), eid);
            builder.put(Util.d(""), teamName);
            builder.put(Util.d(""), needVerify ? Util.d("") : Util.d(""));

            ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
        }
    }

    /**
     * Unlike the two flag events above, this one keys on type and eid and carries no team name.
     */
    public static void logClickEnableApplyJoin(String type, String eid, boolean applyJoin) {
        if (!PatchProxy.proxy(new Object[]{type, eid, Byte.valueOf(applyJoin ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 127613,
                new Class[]{String.class, String.class, boolean.class}, void.class).isSupported) {
            IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
            builder.put(Util.d(""), type);
            builder.put(Util.d(""), eid);
            builder.put(Util.d(""), applyJoin ? Util.d("") : Util.d(""));

            ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
        }
    }

    /**
     * Records the start of adding a manager, using only the caller's type and eid.
     */
    public static void logClickAddManager(String type, String eid) {
        if (!PatchProxy.proxy(new Object[]{type, eid}, null, changeQuickRedirect, true, 127615,
                new Class[]{String.class, String.class}, void.class).isSupported) {
            IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
            builder.put(Util.d(""), type);
            builder.put(Util.d(""), eid);

            ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
        }
    }

    /**
     * Records a finished manager addition with two counts next to the team id and name.
     */
    public static void logClickAddManagerFinish(String eid, String teamName, int managerSize, int addSize) {
        if (!PatchProxy.proxy(new Object[]{eid, teamName, Integer.valueOf(managerSize), Integer.valueOf(addSize)}, null, changeQuickRedirect, true, 127616,
                new Class[]{String.class, String.class, int.class, int.class}, void.class).isSupported) {
            IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
            builder.put(Util.d(""), eid);
            builder.put(Util.d(""), teamName);
            // Both counts are stored as decimal strings. For example, managerSize 3 and addSize 1
            // are stored as "3" and "1", and no sum or check is computed.
            builder.put(Util.d(""), String.valueOf(managerSize));
            builder.put(Util.d(""), String.valueOf(addSize));

            ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
        }
    }

    /**
     * Puts type, eid and action in that order, with no lookups.
     */
    public static void logClickDelManager(String type, String eid, String action) {
        if (!PatchProxy.proxy(new Object[]{type, eid, action}, null, changeQuickRedirect, true, 127617,
                new Class[]{String.class, String.class, String.class}, void.class).isSupported) {
            IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
            builder.put(Util.d(""), type);
            builder.put(Util.d(""), eid);
            builder.put(Util.d(""), action);

            ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
        }
    }

    /**
     * Same three-field layout as logClickDelManager, under a separate event name.
     */
    public static void logClickGroupMember(String type, String eid, String action) {
        if (!PatchProxy.proxy(new Object[]{type, eid, action}, null, changeQuickRedirect, true, 127619,
                new Class[]{String.class, String.class, String.class}, void.class).isSupported) {
            IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
            builder.put(Util.d(""), type);
            builder.put(Util.d(""), eid);
            builder.put(Util.d(""), action);

            ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
        }
    }

    /**
     * Combines the caller's eid and action with a team name looked up from eid.
     */
    public static void logClickSendAitAllMember(String eid, String action) {
        if (!PatchProxy.proxy(new Object[]{eid, action}, null, changeQuickRedirect, true, 127607,
                new Class[]{String.class, String.class}, void.class).isSupported) {
            IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
            builder.put(Util.d(""), eid);
            // The name is read at send time, so the event carries the name TeamHelper holds when
            // it is sent.
            builder.put(Util.d(""), TeamHelper.getTeamName(eid));
            builder.put(Util.d(""), action);

            ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
        }
    }

    /**
     * Same fields and lookup as logClickSendAitAllMember, but recorded under its own event name.
     */
    public static void logClickAitAllMember(String eid, String action) {
        if (!PatchProxy.proxy(new Object[]{eid, action}, null, changeQuickRedirect, true, 127606,
                new Class[]{String.class, String.class}, void.class).isSupported) {
            IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
            builder.put(Util.d(""), eid);
            builder.put(Util.d(""), TeamHelper.getTeamName(eid));
            builder.put(Util.d(""), action);

            ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
        }
    }

    /**
     * Records accepting a team join. The team name and the current account's role are both derived
     * from teamId, and devId and invitor are stored as given.
     */
    public static void logClickAgreeJoinTeam(String teamId, String devId, String invitor) {
        if (!PatchProxy.proxy(new Object[]{teamId, devId, invitor}, null, changeQuickRedirect, true, 127625,
                new Class[]{String.class, String.class, String.class}, void.class).isSupported) {
            IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
            builder.put(Util.d(""), teamId);
            builder.put(Util.d(""), TeamHelper.getTeamName(teamId));
            builder.put(Util.d(""), devId);
            builder.put(Util.d(""), invitor);
            // The member lookup uses teamId, the same id sent as the first field, so the role
            // refers to the team being joined.
            TeamMember teamMember = TeamHelper.getTeamMember(teamId, NimUIKit.getAccount());
            String role = teamMember != null && teamMember.getType() == TeamMemberType.Owner ? Util.d("") : Util.d("");
            builder.put(Util.d(""), role);

            ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
        }

    }

    /**
     * Mirrors logClickAgreeJoinTeam field for field, including the role derivation, so the accept
     * and reject events can be compared directly.
     */
    public static void logClickRejectJoinTeam(String teamId, String devId, String invitor) {
        if (!PatchProxy.proxy(new Object[]{teamId, devId, invitor}, null, changeQuickRedirect, true, 127626,
                new Class[]{String.class, String.class, String.class}, void.class).isSupported) {
            IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
            builder.put(Util.d(""), teamId);
            builder.put(Util.d(""), TeamHelper.getTeamName(teamId));
            builder.put(Util.d(""), devId);
            builder.put(Util.d(""), invitor);
            TeamMember teamMember = TeamHelper.getTeamMember(teamId, NimUIKit.getAccount());
            String role = teamMember != null && teamMember.getType() == TeamMemberType.Owner ? Util.d("") : Util.d("");
            builder.put(Util.d(""), role);

            ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
        }

    }

    /**
     * Passes eight caller strings straight into the map with no lookups or conversions; a null
     * argument is stored as null.
     */
    public static void logClkGameGroupInviteButton(String teamId, String opt, String verityVoice, String inviterId, String inviter, String inviteAll, String inviteAllName, String origin) {
        if (!PatchProxy.proxy(new Object[]{teamId, opt, verityVoice, inviterId, inviter, inviteAll, inviteAllName, origin}, null, changeQuickRedirect, true, 127627,
                new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class}, void.class).isSupported) {
            IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
            builder.put(Util.d(""), teamId);
            builder.put(Util.d(""), opt);
            builder.put(Util.d(""), verityVoice);
            builder.put(Util.d(""), inviterId);
            builder.put(Util.d(""), inviter);
            builder.put(Util.d(""), inviteAll);
            builder.put(Util.d(""), inviteAllName);
            builder.put(Util.d(""), origin);

            ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
        }
    }

    /**
     * Stores the caller's id and name fields as strings exactly as supplied. This method does not
     * join or split them.
     */
    public static void logClkGameGroupInvitePopupsConfirm(String teamId, String inviterId, String inviter, String msgId, String inviteAll, String inviteAllName, String inviteIds, String inviteNames) {
        if (!PatchProxy.proxy(new Object[]{teamId, inviterId, inviter, msgId, inviteAll, inviteAllName, inviteIds, inviteNames}, null, changeQuickRedirect, true, 127630,
                new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class}, void.class).isSupported) {
            IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
            builder.put(Util.d(""), teamId);
            builder.put(Util.d(""), inviterId);
            builder.put(Util.d(""), inviter);
            builder.put(Util.d(""), msgId);
            builder.put(Util.d(""), inviteAll);
            builder.put(Util.d(""), inviteAllName);
            builder.put(Util.d(""), inviteIds);
            builder.put(Util.d(""), inviteNames);

            ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
        }
    }

    /**
     * Uses the same pass-through pattern with five fields and no team-name lookup.
     */
    public static void logClkGameGroupInviteAllButton(String teamId, String inviterId, String inviter, String msgId, String inviteAllName) {
        if (!PatchProxy.proxy(new Object[]{teamId, inviterId, inviter, msgId, inviteAllName}, null, changeQuickRedirect, true, 127629,
                new Class[]{String.class, String.class, String.class, String.class, String.class}, void.class).isSupported) {
            IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
            builder.put(Util.d(""), teamId);
            builder.put(Util.d(""), inviterId);
            builder.put(Util.d(""), inviter);
            builder.put(Util.d(""), msgId);
            builder.put(Util.d(""), inviteAllName);

            ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
        }
    }

    /**
     * Takes nine values, the most of any method here. They are placed in the map in parameter
     * order, from teamId through content, with no derived fields.
     */
    public static void logClkGameGroupInviteChoose(String teamId, String inviterId, String inviter, String inviteAll, String inviteAllName, String id, String inviteType, String msgId, String content) {
        if (!PatchProxy.proxy(new Object[]{teamId, inviterId, inviter, inviteAll, inviteAllName, id, inviteType, msgId, content}, null, changeQuickRedirect, true, 127628,
                new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class}, void.class).isSupported) {
            IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
            builder.put(Util.d(""), teamId);
            builder.put(Util.d(""), inviterId);
            builder.put(Util.d(""), inviter);
            builder.put(Util.d(""), inviteAll);
            builder.put(Util.d(""), inviteAllName);
            builder.put(Util.d(""), id);
            builder.put(Util.d(""), inviteType);
            builder.put(Util.d(""), msgId);
            builder.put(Util.d(""), content);

            ImSdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), builder.build());
        }
    }
}
