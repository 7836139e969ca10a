/*
 * Gives message screens access to game-chat settings, guild-team info, follow state, a stored
 * friend sub-tab index and group creation. The constructor calls init, which takes ChatRepo from
 * the user repos. The chat and guild methods hand their arguments straight to that repo and return
 * its LiveData or Observable. createTeamChat builds its own result: it creates a team through the
 * IM team service, fetches the new team by id, and reports the outcome as a code and Team pair on
 * a fresh LiveData.
 */
package com.netease.gl.ui.viewmodel;

import android.app.Application;
import android.util.Log;
import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import io.reactivex.Observable;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.api.NimUIKit;
import com.netease.gl.coreim.chat.common.interfaces.RequestCallback;
import com.netease.gl.coreim.chat.common.interfaces.SimpleCallback;
import com.netease.gl.coreim.chat.team.constant.TeamInviteModeEnum;
import com.netease.gl.coreim.chat.team.constant.VerifyTypeEnum;
import com.netease.gl.coreim.chat.team.interfaces.Team;
import com.netease.gl.service.base.base.GLViewModel;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.repo.ChatRepo;
import com.netease.gl.service.base.util.GlSharePreferencesUtil;
import com.netease.gl.serviceim.business.game.gamegroup.model.GameGuildTeamInfo;
import com.netease.gl.serviceim.entity.GameChatConfig;
import com.netease.gl.session.base.utils.MessageHelper;
import com.netease.xcrash.Util;

import java.util.List;

/**
 * getUserRepos and getApplication are inherited. They supply the repositories and the context used
 * for preferences.
 */
public class MessageViewModel extends GLViewModel {
    private static final String FRIEND_SUB_TAB_INDEX = "friendSubTabIndex";
    /**
     * Static hook that PatchProxy checks at the top of each method here. When it reports support,
     * the call is routed through it and the method's own body does not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Taken from the user repos in init. Every chat and guild method dereferences it, so init has
     * to run before any of them, which the constructor ensures.
     */
    private ChatRepo chatRepo;

    public MessageViewModel(Application application) {
        super(application);
        // init is called after super so the base class can already supply getUserRepos. Without
        // this call chatRepo would stay null.
        init();
    }

    /**
     * Because it is public, calling it again swaps in whatever ChatRepo getUserRepos returns at
     * that moment.
     */
    public void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 135713, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 135713, new Class[0], Void.TYPE);
        } else {
            chatRepo = getUserRepos().getChatRepo();
        }
    }

    public LiveData<GameChatConfig> observeGameChatConfig(String gameId, String chatId) {
        if (PatchProxy.isSupport(new Object[]{gameId, chatId}, this, changeQuickRedirect, false, 135718, new Class[]{String.class, String.class}, LiveData.class)) {
            return (LiveData) PatchProxy.accessDispatch(new Object[]{gameId, chatId}, this, changeQuickRedirect, false, 135718, new Class[]{String.class, String.class}, LiveData.class);
        }
        // Delegates to the repo's observe variant. Any difference from getGameChatConfig is
        // decided inside ChatRepo.
        return chatRepo.observeGameChatConfig(gameId, chatId);
    }

    public LiveData<GameChatConfig> getGameChatConfig(String gameId, String chatId) {
        if (PatchProxy.isSupport(new Object[]{gameId, chatId}, this, changeQuickRedirect, false, 135715, new Class[]{String.class, String.class}, LiveData.class)) {
            return (LiveData) PatchProxy.accessDispatch(new Object[]{gameId, chatId}, this, changeQuickRedirect, false, 135715, new Class[]{String.class, String.class}, LiveData.class);
        }
        return chatRepo.getGameChatConfig(gameId, chatId);
    }

    public LiveData<Pair<Boolean, String>> setGameChatMute(String gameId, String chatId, boolean isMute) {
        if (PatchProxy.isSupport(new Object[]{gameId, chatId, new Byte(isMute ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 135716, new Class[]{String.class, String.class, Boolean.TYPE}, LiveData.class)) {
            return (LiveData) PatchProxy.accessDispatch(new Object[]{gameId, chatId, new Byte(isMute ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 135716, new Class[]{String.class, String.class, Boolean.TYPE}, LiveData.class);
        }
        // Mute and block use the same updateGameChatConfig call and differ only in the string
        // passed as the third argument. The boolean is sent as the new value, and the repo's
        // LiveData carries back a Boolean and String pair.
        return chatRepo.updateGameChatConfig(gameId, chatId, Util.d(""), isMute);
    }

    public LiveData<Pair<Boolean, String>> setGameChatBlock(String gameId, String chatId, boolean isBlock) {
        if (PatchProxy.isSupport(new Object[]{gameId, chatId, new Byte(isBlock ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 135717, new Class[]{String.class, String.class, Boolean.TYPE}, LiveData.class)) {
            return (LiveData) PatchProxy.accessDispatch(new Object[]{gameId, chatId, new Byte(isBlock ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 135717, new Class[]{String.class, String.class, Boolean.TYPE}, LiveData.class);
        }
        return chatRepo.updateGameChatConfig(gameId, chatId, Util.d(""), isBlock);
    }


    public Observable<GameGuildTeamInfo> getGameGuildTeamInfoCache(String gameId, String channelId, String teamId) {
        if (PatchProxy.isSupport(new Object[]{gameId, channelId, teamId}, this, changeQuickRedirect, false, 135721, new Class[]{String.class, String.class, String.class}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{gameId, channelId, teamId}, this, changeQuickRedirect, false, 135721, new Class[]{String.class, String.class, String.class}, Observable.class);
        }
        // Unlike the LiveData accessors, this returns an RxJava Observable, so the caller
        // subscribes and owns the disposal.
        return chatRepo.getGameGuildTeamInfoCache(gameId, channelId, teamId);
    }

    public LiveData<GameGuildTeamInfo> getGameGuildTeamInfo(String gameId, String guildId, String channelId, String teamId) {
        if (PatchProxy.isSupport(new Object[]{gameId, guildId, channelId, teamId}, this, changeQuickRedirect, false, 135720, new Class[]{String.class, String.class, String.class, String.class}, LiveData.class)) {
            return (LiveData) PatchProxy.accessDispatch(new Object[]{gameId, guildId, channelId, teamId}, this, changeQuickRedirect, false, 135720, new Class[]{String.class, String.class, String.class, String.class}, LiveData.class);
        }
        // Takes the guild id on top of the game, channel and team ids that
        // getGameGuildTeamInfoCache uses.
        return chatRepo.getGameGuildTeamInfo(gameId, guildId, channelId, teamId);
    }

    /**
     * 判断是否已经被关注
     */
    public final LiveData<Boolean> isFollow(String userId) {
        if (PatchProxy.isSupport(new Object[]{userId}, this, changeQuickRedirect, false, 135719, new Class[]{String.class}, LiveData.class)) {
            return (LiveData) PatchProxy.accessDispatch(new Object[]{userId}, this, changeQuickRedirect, false, 135719, new Class[]{String.class}, LiveData.class);
        }
        // Goes to the follow repo from the user repos rather than to chatRepo.
        return getUserRepos().getFollowRepo().isFollow(userId);
    }

    public int getFriendTabIndex() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 135711, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 135711, new Class[0], Integer.TYPE)).intValue();
        }
        // Reads the friend sub-tab index from shared preferences and returns 0 when nothing has
        // been stored. It is the read side of setFriendTabIndex.
        return GlSharePreferencesUtil.getInt(getApplication(), Util.d(""), 0);
    }

    public void setFriendTabIndex(int subTabIndex) {
        if (PatchProxy.isSupport(new Object[]{new Integer(subTabIndex)}, this, changeQuickRedirect, false, 135712, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(subTabIndex)}, this, changeQuickRedirect, false, 135712, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            // Stores the index through GlSharePreferencesUtil with the application context, so the
            // value outlives this view model.
            GlSharePreferencesUtil.putInt(getApplication(), Util.d(""), subTabIndex);
        }
    }

    /**
     * 创建群聊
     */
    public LiveData<Pair<Integer, Team>> createTeamChat(List<String> accounts) {
        if (PatchProxy.isSupport(new Object[]{accounts}, this, changeQuickRedirect, false, 135714, new Class[]{List.class}, LiveData.class)) {
            return (LiveData) PatchProxy.accessDispatch(new Object[]{accounts}, this, changeQuickRedirect, false, 135714, new Class[]{List.class}, LiveData.class);
        }
        // Each call gets a fresh LiveData, so each creation request reports separately. It is
        // returned before any callback fires and is filled later with postValue, which can be
        // called from the callback threads.
        MutableLiveData<Pair<Integer, Team>> liveData = new MutableLiveData<>();
        // Creates the team for the given accounts with invite mode All and verify type Apply.
        Sdks.serviceIMSdk.teamService().createTeam(Util.d(""), "", accounts,
                TeamInviteModeEnum.All.getValue(), VerifyTypeEnum.Apply.getValue(), new RequestCallback<String>() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSuccess(String teamId) {
                        if (PatchProxy.isSupport(new Object[]{teamId}, this, changeQuickRedirect, false, 135722, new Class[]{String.class}, Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(new Object[]{teamId}, this, changeQuickRedirect, false, 135722, new Class[]{String.class}, Void.TYPE);
                        } else {
                            // The success callback only yields an id, so the full Team is fetched
                            // through NimUIKit's team provider before anything is posted.
                            NimUIKit.getTeamProvider().fetchTeamById(teamId, new SimpleCallback<Team>() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void onResult(boolean success, Team result, int code) {
                                    if (PatchProxy.isSupport(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), result, new Integer(code)}, this, changeQuickRedirect, false, 135726, new Class[]{Boolean.TYPE, Team.class, Integer.TYPE}, Void.TYPE)) {
                                        PatchProxy.accessDispatchVoid(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), result, new Integer(code)}, this, changeQuickRedirect, false, 135726, new Class[]{Boolean.TYPE, Team.class, Integer.TYPE}, Void.TYPE);
                                        return;
                                    }
                                    // Logs the team serialized to JSON with Gson, or null when the
                                    // fetch returned no team.
                                    Log.e(getClass().getSimpleName(), Util.d("") + (result != null ? new Gson().toJson(result) : null));
                                    if (result != null) {
                                        // The creation tip is built only for a non-null team.
                                        MessageHelper.getInstance().tryBuildCreateTip(result);
                                    }
                                    // The first value is -1 whether or not the fetch succeeded, so
                                    // callers tell a created team from a failed fetch by whether
                                    // the second value is null. For example, a successful fetch
                                    // posts (-1, team) and an empty fetch posts (-1, null).
                                    liveData.postValue(new Pair<>(-1, result));
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailed(int code) {
                        if (PatchProxy.isSupport(new Object[]{new Integer(code)}, this, changeQuickRedirect, false, 135723, new Class[]{Integer.TYPE}, Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(new Object[]{new Integer(code)}, this, changeQuickRedirect, false, 135723, new Class[]{Integer.TYPE}, Void.TYPE);
                            return;
                        }
                        // Posts the IM error code with no team, as (code, null).
                        liveData.postValue(new Pair<>(code, null));
                        Log.e(getClass().getSimpleName(), Util.d("") + code);
                    }

                    @Override
                    public void onException(Throwable exception) {
                        if (PatchProxy.isSupport(new Object[]{exception}, this, changeQuickRedirect, false, 135724, new Class[]{Throwable.class}, Void.TYPE)) {
                            PatchProxy.accessDispatchVoid(new Object[]{exception}, this, changeQuickRedirect, false, 135724, new Class[]{Throwable.class}, Void.TYPE);
                            return;
                        }
                        // An exception posts (-1, null), the same shape as a successful create
                        // followed by a failed fetch.
                        liveData.postValue(new Pair<>(-1, null));
                        Log.e(getClass().getSimpleName(), Util.d(""), exception);
                    }
                });
        return liveData;
    }


}
