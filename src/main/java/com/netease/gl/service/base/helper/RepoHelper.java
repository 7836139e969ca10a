/*
 * Static accessors that resolve repository objects through one fixed chain. BaseApplication's
 * profile is cast to GLAppProfile, which yields a GlobalRepos; that object hands out a few repos
 * itself and yields a UserRepos that hands out the rest. Every accessor walks this chain again on
 * each call and keeps nothing, so the repo returned reflects whatever the profile holds at that
 * moment. A null at any link makes an accessor return null, and the login helpers at the end turn
 * that into false or an empty string. Each method first offers its call to the Robust PatchProxy
 * and runs its own body only when no installed patch takes it.
 */
package com.netease.gl.service.base.helper;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.app.BaseApplication;
import com.netease.gl.service.base.base.GLAppProfile;
import com.netease.gl.service.base.repo.ChatRepo;
import com.netease.gl.service.base.repo.DiscussRepo;
import com.netease.gl.service.base.repo.GlobalRepos;
import com.netease.gl.service.base.repo.NimRepo;
import com.netease.gl.service.base.repo.RedPacketRepo;
import com.netease.gl.service.base.repo.UserRepos;
import com.netease.gl.service.base.repo.imp.ChatExtRepo;
import com.netease.gl.service.base.repo.imp.HomeRepo;
import com.netease.gl.serviceaccount.db.entity.AuthEntity;
import com.netease.gl.serviceaccount.repo.AuthRepo;
import com.netease.gl.serviceact.repo.ActRepo;
import com.netease.gl.servicecbg.repo.CbgRepo;
import com.netease.gl.servicecc.CCRepo;
import com.netease.gl.servicefeed.feed.debate.repo.DebateRepo;
import com.netease.gl.servicefeed.feed.repo.AdRepo;
import com.netease.gl.servicefeed.feed.repo.ColumnRepo;
import com.netease.gl.servicefeed.feed.repo.DiscoveryRepo;
import com.netease.gl.servicefeed.feed.repo.FeedRepo;
import com.netease.gl.servicefeed.feed.repo.GameCreationRepo;
import com.netease.gl.servicefeed.feed.repo.UserFeedInfoRepo;
import com.netease.gl.servicenertc.repo.VoiceRoomRepo;
import com.netease.gl.servicegamecenter.repo.GameCenterRepo;
import com.netease.gl.serviceim.repo.BotP2PRepo;
import com.netease.gl.serviceim.repo.ChatBubbleRepo;
import com.netease.gl.serviceim.repo.ChatCommonRepo;
import com.netease.gl.serviceim.repo.ChatroomRepo;
import com.netease.gl.servicelog.client.repo.ClientEventRepo;
import com.netease.gl.servicemusic.repo.MusicRepo;
import com.netease.gl.serviceoauth.repo.OAuthRepo;
import com.netease.gl.servicepush.repo.NotificationRepo;
import com.netease.gl.servicesearch.repo.SearchRepo;
import com.netease.gl.serviceshortvideo.ai.repo.AiRepo;
import com.netease.gl.serviceuser.repo.FollowRepo;
import com.netease.gl.serviceuser.repo.UInfoRepo;
import com.netease.gl.servicewallet.repo.RechargeRepo;

/**
 * All members are static and the only field is the patch redirect, so no repo reference is held
 * between calls; callers never need an instance.
 */
public class RepoHelper {
    // Robust hotfix redirect used by the patch dispatch in every method
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Root of every chain in this class. The cast lets null through, but throws ClassCastException
     * if the application profile is some other type, so every accessor here depends on the app
     * installing a GLAppProfile.
     */
    public static GLAppProfile getProfile() {
        // When a patch has been placed in changeQuickRedirect and accepts this call, its
        // dispatched result is returned and the body below is skipped. The same guard opens every
        // method in this class, each passing an argument array, parameter types and return type
        // that describe that method's own signature.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 88029, new Class[0], GLAppProfile.class)) {
            return (GLAppProfile) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 88029, new Class[0], GLAppProfile.class);
        }
        return (GLAppProfile) BaseApplication.getProfile();
    }

    @Nullable
    public static GlobalRepos getGlobalRepos() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 88027, new Class[0], GlobalRepos.class)) {
            return (GlobalRepos) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 88027, new Class[0], GlobalRepos.class);
        }
        GLAppProfile profile = getProfile();
        return profile == null ? null : profile.getGlobalRepos();
    }

    @Nullable
    public static AuthRepo getAuthRepo() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 88031, new Class[0], AuthRepo.class)) {
            return (AuthRepo) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 88031, new Class[0], AuthRepo.class);
        }
        GlobalRepos gr = getGlobalRepos();
        return gr == null ? null : gr.getAuthRepo();
    }

    @Nullable
    public static HomeRepo getHomeRepo() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 88030, new Class[0], HomeRepo.class)) {
            return (HomeRepo) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 88030, new Class[0], HomeRepo.class);
        }
        GlobalRepos gr = getGlobalRepos();
        return gr == null ? null : gr.getHomeRepo();
    }


    @Nullable
    public static ChatRepo getChatRepo() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 88033, new Class[0], ChatRepo.class)) {
            return (ChatRepo) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 88033, new Class[0], ChatRepo.class);
        }
        UserRepos gr = getUserRepos();
        return gr == null ? null : gr.getChatRepo();
    }    
    
    @Nullable
    public static RedPacketRepo getRedPacketRepo() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 88055, new Class[0], RedPacketRepo.class)) {
            return (RedPacketRepo) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 88055, new Class[0], RedPacketRepo.class);
        }
        UserRepos gr = getUserRepos();
        return gr == null ? null : gr.getRedPacketRepo();
    }    

    @Nullable
    public static DiscussRepo getDiscussRepo() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 88056, new Class[0], DiscussRepo.class)) {
            return (DiscussRepo) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 88056, new Class[0], DiscussRepo.class);
        }
        UserRepos gr = getUserRepos();
        return gr != null ? gr.getDiscussRepo() : null;
    }

    @Nullable
    public static AdRepo getAdRepo() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 88052, new Class[0], AdRepo.class)) {
            return (AdRepo) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 88052, new Class[0], AdRepo.class);
        }
        UserRepos gr = getUserRepos();
        return gr == null ? null : gr.getAdRepo();
    }    
    
    @Nullable
    public static VoiceRoomRepo getVoiceRoomRepo() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 88051, new Class[0], VoiceRoomRepo.class)) {
            return (VoiceRoomRepo) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 88051, new Class[0], VoiceRoomRepo.class);
        }
        UserRepos gr = getUserRepos();
        // The explicit cast narrows whatever getVoiceRoomRepo() is declared to return. A null
        // passes through, while a non-null object of another type would throw ClassCastException
        // at this line.
        return gr == null ? null : (VoiceRoomRepo) gr.getVoiceRoomRepo();
    }
        
    
    @Nullable
    public static GameCreationRepo getGameCreationRepo() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 88061, new Class[0], GameCreationRepo.class)) {
            return (GameCreationRepo) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 88061, new Class[0], GameCreationRepo.class);
        }
        UserRepos gr = getUserRepos();
        return gr == null ? null : gr.getGameCreationRepo();
    }    
    
    @Nullable
    public static ChatCommonRepo getChatCommonRepo() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 88060, new Class[0], ChatCommonRepo.class)) {
            return (ChatCommonRepo) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 88060, new Class[0], ChatCommonRepo.class);
        }
        UserRepos userRepos = getUserRepos();
        return userRepos != null ? userRepos.getChatCommonRepo() : null;
    }   
    
    @Nullable
    public static BotP2PRepo getBotP2PRepo() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 88059, new Class[0], BotP2PRepo.class)) {
            return (BotP2PRepo) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 88059, new Class[0], BotP2PRepo.class);
        }

        UserRepos userRepos = getUserRepos();
        return userRepos != null ? userRepos.getBotP2PRepo() : null;
    }   
    
    @Nullable
    public static ActRepo getActRepo() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 88062, new Class[0], ActRepo.class)) {
            return (ActRepo) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 88062, new Class[0], ActRepo.class);
        }
        UserRepos gr = getUserRepos();
        return gr == null ? null : gr.getActRepo();
    }  
    
    @Nullable
    public static ChatroomRepo getChatroomRepo() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 88057, new Class[0], ChatroomRepo.class)) {
            return (ChatroomRepo) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 88057, new Class[0], ChatroomRepo.class);
        }

        UserRepos userRepos = getUserRepos();
        return userRepos != null ? userRepos.getChatroomRepo() : null;
    }
    
    @Nullable
    public static RechargeRepo getRechargeRepo() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 88058, new Class[0], RechargeRepo.class)) {
            return (RechargeRepo) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 88058, new Class[0], RechargeRepo.class);
        }

        UserRepos userRepos = getUserRepos();
        return userRepos != null ? userRepos.getRechargeRepo() : null;
    }  
    
    @Nullable
    public static ChatExtRepo getChatExtRepo() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 88034, new Class[0], ChatExtRepo.class)) {
            return (ChatExtRepo) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 88034, new Class[0], ChatExtRepo.class);
        }
        GlobalRepos gr = getGlobalRepos();
        return gr == null ? null : gr.getChatExtRepo();
    }

    @Nullable
    public static DebateRepo getDebateRepo() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 88026, new Class[0], DebateRepo.class)) {
            return (DebateRepo) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 88026, new Class[0], DebateRepo.class);
        }
        UserRepos gs = getUserRepos();
        return gs == null ? null : gs.getDebateRepo();
    }

    @Nullable
    public static SearchRepo getSearchRepo() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 88025, new Class[0], SearchRepo.class)) {
            return (SearchRepo) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 88025, new Class[0], SearchRepo.class);
        }
        UserRepos gs = getUserRepos();
        return gs == null ? null : gs.getSearchRepo();
    }

    @Nullable
    public static NimRepo getNimRepo() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 88022, new Class[0], NimRepo.class)) {
            return (NimRepo) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 88022, new Class[0], NimRepo.class);
        }
        UserRepos userRepos = getUserRepos();
        return userRepos == null ? null : userRepos.getNimRepo();
    }

    @Nullable
    public static FeedRepo getFeedRepo() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 88023, new Class[0], FeedRepo.class)) {
            return (FeedRepo) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 88023, new Class[0], FeedRepo.class);
        }
        UserRepos us = getUserRepos();
        return us == null ? null : us.getFeedRepo();
    }

    @Nullable
    public static UserFeedInfoRepo getUserFeedInfoRepo() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 88024, new Class[0], UserFeedInfoRepo.class)) {
            return (UserFeedInfoRepo) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 88024, new Class[0], UserFeedInfoRepo.class);
        }
        UserRepos userRepos = getUserRepos();
        return userRepos == null ? null : userRepos.getUserFeedInfoRepo();
    }

    @Nullable
    public static FollowRepo getFollowRepo() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 88032, new Class[0], FollowRepo.class)) {
            return (FollowRepo) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 88032, new Class[0], FollowRepo.class);
        }
        UserRepos us = getUserRepos();
        return us == null ? null : us.getFollowRepo();
    }

    @Nullable
    public static NotificationRepo getNotificationRepo() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 88039, new Class[0], NotificationRepo.class)) {
            return (NotificationRepo) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 88039, new Class[0], NotificationRepo.class);
        }
        UserRepos ur = getUserRepos();
        return ur != null ? ur.getNotificationRepo() : null;
    }

    @Nullable
    public static ClientEventRepo getClientEventRepo() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 88028, new Class[0], ClientEventRepo.class)) {
            return (ClientEventRepo) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 88028, new Class[0], ClientEventRepo.class);
        }
        UserRepos gr = getUserRepos();
        return gr == null ? null : gr.getClientEventRepo();
    }

    @Nullable
    public static UserRepos getUserRepos() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 88021, new Class[0], UserRepos.class)) {
            return (UserRepos) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 88021, new Class[0], UserRepos.class);
        }
        GlobalRepos gr = getGlobalRepos();
        return gr == null ? null : gr.getUserRepos();
    }

    @Nullable
    public static AiRepo getAiRepo() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 88040, new Class[0], AiRepo.class)) {
            return (AiRepo) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 88040, new Class[0], AiRepo.class);
        }
        UserRepos userRepos = getUserRepos();
        return userRepos != null ? userRepos.getAiRepo() : null;
    }

    @Nullable
    public static OAuthRepo getOAuthRepo() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 88036, new Class[0], OAuthRepo.class)) {
            return (OAuthRepo) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 88036, new Class[0], OAuthRepo.class);
        }
        UserRepos gr = getUserRepos();
        return gr != null ? gr.getOAuthRepo() : null;
    }

    @Nullable
    public static DiscoveryRepo getDiscoveryRepo() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 88035, new Class[0], DiscoveryRepo.class)) {
            return (DiscoveryRepo) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 88035, new Class[0], DiscoveryRepo.class);
        }
        UserRepos gr = getUserRepos();
        return gr != null ? gr.getDiscoveryRepo() : null;
    }

    @Nullable
    public static GameCenterRepo getGameCenterRepo() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 88038, new Class[0], GameCenterRepo.class)) {
            return (GameCenterRepo) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 88038, new Class[0], GameCenterRepo.class);
        }
        UserRepos gr = getUserRepos();
        return gr != null ? gr.getGameCenterRepo() : null;
    }

    @Nullable
    public static ColumnRepo getColumnRepo() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 88037, new Class[0], ColumnRepo.class)) {
            return (ColumnRepo) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 88037, new Class[0], ColumnRepo.class);
        }
        UserRepos gr = getUserRepos();
        return gr != null ? gr.getColumnRepo() : null;
    }

    @Nullable
    public static CbgRepo getCbgRepo() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 88054, new Class[0], CbgRepo.class)) {
            return (CbgRepo) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 88054, new Class[0], CbgRepo.class);
        }
        UserRepos gr = getUserRepos();
        return gr == null ? null : gr.getCbgRepo();
    }
    
    @Nullable
    public static CCRepo getCCRepo() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 88053, new Class[0], CCRepo.class)) {
            return (CCRepo) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 88053, new Class[0], CCRepo.class);
        }
        
        UserRepos ur = getUserRepos();
        return ur == null ? null : ur.getCCRepo();
    }   
    
    @Nullable
    public static ChatBubbleRepo getChatBubbleRepo() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 88049, new Class[0], ChatBubbleRepo.class)) {
            return (ChatBubbleRepo) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 88049, new Class[0], ChatBubbleRepo.class);
        }

        UserRepos us = getUserRepos();
        return us == null ? null : us.getChatBubbleRepo();
    }
    
    @Nullable
    public static UInfoRepo getUInfoRepo() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 88020, new Class[0], UInfoRepo.class)) {
            return (UInfoRepo) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 88020, new Class[0], UInfoRepo.class);
        }
        
        UserRepos ur = getUserRepos();
        return ur == null ? null : ur.getUInfoRepo();
    }

    @Nullable
    public static MusicRepo getMusicRepo() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 88050, new Class[0], MusicRepo.class)) {
            return (MusicRepo) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 88050, new Class[0], MusicRepo.class);
        }
        UserRepos us = getUserRepos();
        return us == null ? null : us.getMusicRepo();

    }



    /**
     * A missing AuthRepo reads as logged out. The && short-circuits, so authRepo.isLogined() is
     * only called on a non-null repo, and callers never see null here.
     */
    public static boolean isLogined() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 88047, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 88047, new Class[0], Boolean.TYPE)).booleanValue();
        }
        AuthRepo authRepo = getAuthRepo();
        return authRepo != null && authRepo.isLogined();
    }

    /**
     * Returns the logged-in entity's uid, or "" when there is no AuthRepo or getLoggedInEntity()
     * returns null. A non-null entity's value is passed back as it stands, without further checks.
     */
    public static String getUid() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 88041, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 88041, new Class[0], String.class);
        }
        // Starts at "", so both missing-link paths fall through to the return unchanged. For
        // example, when the profile is null, getAuthRepo() gives null, the if is skipped and "" is
        // returned.
        String uid = "";
        AuthRepo ar = getAuthRepo();
        if (ar != null) {
            // The chain is resolved a second time through getAuthRepo() instead of reusing ar. The
            // null check above covers only the first lookup, so ar and this call are two separate
            // resolutions of the same path.
            AuthEntity entity = getAuthRepo().getLoggedInEntity();
            if (entity != null) {
                uid = entity.getUid();
            }
        }
        return uid;
    }

    /**
     * Same shape as getUid, reading the entity's token instead; "" when no AuthRepo or logged-in
     * entity is found.
     */
    public static String getToken() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 88042, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 88042, new Class[0], String.class);
        }
        String token = "";
        AuthRepo ar = getAuthRepo();
        if (ar != null) {
            // As in getUid, the AuthRepo is looked up again here rather than taken from ar.
            AuthEntity entity = getAuthRepo().getLoggedInEntity();
            if (entity != null) {
                token = entity.getToken();
            }
        }
        return token;
    }

    /**
     * Same shape as getUid, reading the entity's account field into a local named destAccount; ""
     * when either link is missing.
     */
    public static String getAccount() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 88043, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 88043, new Class[0], String.class);
        }
        String destAccount = "";
        AuthRepo ar = getAuthRepo();
        if (ar != null) {
            // As in getUid, the AuthRepo is looked up again here rather than taken from ar.
            AuthEntity entity = getAuthRepo().getLoggedInEntity();
            if (entity != null) {
                destAccount = entity.getAccount();
            }
        }
        return destAccount;
    }

    /**
     * Same shape again, reading getMainAccount() from the entity, which is a separate field from
     * the one getAccount() returns.
     */
    public static String getMainAccount() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 88044, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 88044, new Class[0], String.class);
        }
        String account = "";
        AuthRepo ar = getAuthRepo();
        if (ar != null) {
            // As in getUid, the AuthRepo is looked up again here rather than taken from ar.
            AuthEntity entity = getAuthRepo().getLoggedInEntity();
            if (entity != null) {
                account = entity.getMainAccount();
            }
        }
        return account;
    }

    /**
     * Same shape as getUid, reading the entity's nick; "" when either link is missing.
     */
    public static String getNick() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 88045, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 88045, new Class[0], String.class);
        }
        String nick = "";
        AuthRepo ar = getAuthRepo();
        if (ar != null) {
            // As in getUid, the AuthRepo is looked up again here rather than taken from ar.
            AuthEntity entity = getAuthRepo().getLoggedInEntity();
            if (entity != null) {
                nick = entity.getNick();
            }
        }
        return nick;
    }

    /**
     * Returns the entity's getIcon() value under the name avatar; "" when either link is missing.
     */
    public static String getAvatar() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 88046, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 88046, new Class[0], String.class);
        }
        String icon = "";
        AuthRepo ar = getAuthRepo();
        if (ar != null) {
            // As in getUid, the AuthRepo is looked up again here rather than taken from ar.
            AuthEntity entity = getAuthRepo().getLoggedInEntity();
            if (entity != null) {
                icon = entity.getIcon();
            }
        }
        return icon;
    }

    /**
     * Compares against GlobalRepos.getUid(), not against the AuthEntity uid that getUid() above
     * returns, so the two sources are kept apart here.
     */
    public static boolean isMineId(String uid) {
        if (PatchProxy.isSupport(new Object[]{uid}, null, changeQuickRedirect, true, 88048, new Class[]{String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{uid}, null, changeQuickRedirect, true, 88048, new Class[]{String.class}, Boolean.TYPE)).booleanValue();
        }
        GlobalRepos gr = getGlobalRepos();
        // An empty or null uid never matches, even if the GlobalRepos uid is also empty. For
        // example, isMineId("") returns false here before any comparison, and so does any call
        // made while GlobalRepos is null.
        if (gr == null || TextUtils.isEmpty(uid)) {
            return false;
        }
        // TextUtils.equals is null-safe on both sides. Since uid is non-empty at this point, a
        // null gr.getUid() simply yields false; a match needs both strings to be equal, such as
        // "123" against "123".
        return TextUtils.equals(gr.getUid(), uid);
    }
}
