/*
 * Static bridge through which this IM module reaches two host-supplied providers: IMainProvider
 * for navigation, game launch, resource clearing and scheme handling, and IChatProvider for team,
 * member and name lookups. Providers are installed with the two setters, and the other methods
 * forward to the current one. Until a provider is set, or after it is set to null, calls fall back
 * to a default. Void calls do nothing, boolean queries return false, Team and TeamMember lookups
 * return null, and name lookups return an empty string. The setters therefore have to run first
 * for the other calls to take effect.
 */
package com.netease.gl.serviceim.helper;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.coreim.chat.team.interfaces.Team;
import com.netease.gl.coreim.chat.team.interfaces.TeamMember;

public class ChatMainBridge {
    /**
     * Robust hot-fix hook. When a patch supports a method, that method returns the patch result
     * and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Chat-side provider, read by getTeam, getTeamMember and the three name getters.
     */
    private static IChatProvider sChatProvider;
    /**
     * Main-side provider, read by the navigation, game, resource and scheme methods.
     */
    private static IMainProvider sMainProvider;

    public ChatMainBridge() {
    }

    /**
     * Replaces any earlier provider. Passing null switches the main-side calls back to their
     * defaults. No patch hook runs here.
     */
    public static void setMainProvider(IMainProvider provider) {
        sMainProvider = provider;
    }

    /**
     * Works like setMainProvider, but for the chat-side lookups.
     */
    public static void setChatProvider(IChatProvider provider) {
        sChatProvider = provider;
    }

    public static void clearMainResource() {
        if (!PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 114434, new Class[0], Void.TYPE).isSupported) {
            if (sMainProvider != null) {
                sMainProvider.clearResource();
            }
        }
    }

    public static void startGame(Context context, String gameId) {
        if (!PatchProxy.proxy(new Object[]{context, gameId}, (Object)null, changeQuickRedirect, true, 114435, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            if (sMainProvider != null) {
                sMainProvider.startGame(context, gameId);
            }
        }
    }

    public static void goToPrivilegeWebPage(Context context, String url) {
        if (!PatchProxy.proxy(new Object[]{context, url}, (Object)null, changeQuickRedirect, true, 114436, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            if (sMainProvider != null) {
                sMainProvider.goToPrivilegeWebPage(context, url);
            }
        }
    }

    public static void goGroupAnnouncementList(Context context, String teamId) {
        if (!PatchProxy.proxy(new Object[]{context, teamId}, (Object)null, changeQuickRedirect, true, 114437, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            if (sMainProvider != null) {
                sMainProvider.goGroupAnnouncementList(context, teamId);
            }
        }
    }

    public static void goGroupAnnouncementDetail(Context context, String teamId, String announcementId) {
        if (!PatchProxy.proxy(new Object[]{context, teamId, announcementId}, (Object)null, changeQuickRedirect, true, 114438, new Class[]{Context.class, String.class, String.class}, Void.TYPE).isSupported) {
            if (sMainProvider != null) {
                sMainProvider.goGroupAnnouncementDetail(context, teamId, announcementId);
            }
        }
    }

    /**
     * This overload also passes app key, server, guild, role and the announcementFrom int straight
     * through. The int is boxed only for the patch hook.
     */
    public static void goGroupAnnouncementDetail(Context context, String appKey, String server, String guildId, String roleId, String teamId, String announcementId, int announcementFrom) {
        if (!PatchProxy.proxy(new Object[]{context, appKey, server, guildId, roleId, teamId, announcementId, new Integer(announcementFrom)}, (Object)null, changeQuickRedirect, true, 114439, new Class[]{Context.class, String.class, String.class, String.class, String.class, String.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            if (sMainProvider != null) {
                sMainProvider.goGroupAnnouncementDetail(context, appKey, server, guildId, roleId, teamId, announcementId, announcementFrom);
            }
        }
    }

    /**
     * The argument is forwarded unchanged to IMainProvider.canHandleScheme, whose parameter is
     * named scheme. A false result can mean either that the provider rejects the link or that no
     * provider is set, which is why AlertNotSupportFilter rejects multi-button alerts when the
     * main provider is missing.
     */
    public static boolean canHandleScheme(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, (Object)null, changeQuickRedirect, true, 114440, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else {
            return sMainProvider != null ? sMainProvider.canHandleScheme(url) : false;
        }
    }

    public static void goGameP2PMessageActivity(Context context, String cpUserId) {
        if (!PatchProxy.proxy(new Object[]{context, cpUserId}, (Object)null, changeQuickRedirect, true, 114441, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            if (sMainProvider != null) {
                sMainProvider.goGameP2PMessageActivity(context, cpUserId);
            }
        }
    }

    /**
     * Returns the provider's result, and false when no provider is set. A false result therefore
     * cannot distinguish an unset provider from an unhandled scheme.
     */
    public static boolean handleScheme(Context context, String scheme) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, scheme}, (Object)null, changeQuickRedirect, true, 114442, new Class[]{Context.class, String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else {
            return sMainProvider != null ? sMainProvider.handleScheme(context, scheme) : false;
        }
    }

    /**
     * Returns null when no chat provider is set, so callers have to null-check the Team.
     */
    public static Team getTeam(String tid) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{tid}, (Object)null, changeQuickRedirect, true, 114433, new Class[]{String.class}, Team.class);
        if (result.isSupported) {
            return (Team) result.result;
        } else {
            return sChatProvider == null ? null : sChatProvider.getTeam(tid);
        }
    }

    public static TeamMember getTeamMember(String tid, String account) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{tid, account}, (Object)null, changeQuickRedirect, true, 114432, new Class[]{String.class, String.class}, TeamMember.class);
        if (result.isSupported) {
            return (TeamMember) result.result;
        } else {
            return sChatProvider == null ? null : sChatProvider.getTeamMember(tid, account);
        }
    }

    /**
     * Name getters return an empty string rather than null when no chat provider is set. With a
     * provider, the value is whatever the provider returns.
     */
    public static String getUserName(String account) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{account}, (Object)null, changeQuickRedirect, true, 114431, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            return sChatProvider == null ? "" : sChatProvider.getUserName(account);
        }
    }

    public static String getTeamNameForApplyJoin(String teamId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{teamId}, (Object)null, changeQuickRedirect, true, 114430, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            return sChatProvider == null ? "" : sChatProvider.getTeamNameForApplyJoin(teamId);
        }
    }

    public static String getTeamName(String teamId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{teamId}, (Object)null, changeQuickRedirect, true, 114429, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            return sChatProvider == null ? "" : sChatProvider.getTeamName(teamId);
        }
    }

    /**
     * Implemented by the host to answer team, member and name queries by id. Each method matches
     * one static getter above, which skips it while no chat provider is set.
     */
    public interface IChatProvider {
        String getTeamName(String teamId);

        Team getTeam(String teamId);

        TeamMember getTeamMember(String teamId, String account);

        String getUserName(String account);

        String getTeamNameForApplyJoin(String teamId);
    }

    /**
     * Implemented by the host for actions handled outside this module. Each method is reached
     * through the static method of the same name above, which skips it while the provider is
     * unset.
     */
    public interface IMainProvider {
        void clearResource();

        void startGame(Context context, String gameId);

        void goToPrivilegeWebPage(Context context, String url);

        void goGroupAnnouncementList(Context context, String teamId);

        void goGroupAnnouncementDetail(Context context, String teamId, String announcementId);

        void goGroupAnnouncementDetail(Context context, String appKey, String server, String guildId, String roleId, String teamId, String announcementId, int announcementFrom);

        boolean canHandleScheme(String scheme);

        void goGameP2PMessageActivity(Context context, String cpUserId);

        boolean handleScheme(Context context, String scheme);
    }
}
