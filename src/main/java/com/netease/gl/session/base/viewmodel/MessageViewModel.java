/*
 * Exposes chat-screen operations to the UI as LiveData or Observable results: creating a team chat
 * through the IM team service, reading and updating per-team game chat settings, loading guild
 * team info, and checking or changing follow state. Each method except the constructor and the
 * backToRecentContact accessors first hands its arguments to PatchProxy.proxy with a fixed numeric
 * id. When the returned result reports isSupported, the method returns that result and skips its
 * own body. Otherwise the work is delegated to the chat or follow repository from getUserRepos(),
 * and some methods substitute a preset LiveData when that is null.
 */
package com.netease.gl.session.base.viewmodel;

import android.app.Application;
import android.util.Log;
import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import io.reactivex.Observable;

import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.ImSdks;
import com.netease.gl.api.NimUIKit;
import com.netease.gl.coreim.chat.common.interfaces.RequestCallback;
import com.netease.gl.coreim.chat.common.interfaces.SimpleCallback;
import com.netease.gl.coreim.chat.team.constant.TeamInviteModeEnum;
import com.netease.gl.coreim.chat.team.constant.VerifyTypeEnum;
import com.netease.gl.coreim.chat.team.interfaces.Team;
import com.netease.gl.service.base.base.GLViewModel;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.db.entity.GameChatNewConfig;
import com.netease.gl.serviceim.business.game.gamegroup.model.GameGuildTeamInfo;
import com.netease.gl.serviceim.entity.GameChatConfig;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.session.base.utils.MessageHelper;
import com.netease.xcrash.Util;

import java.util.List;

public class MessageViewModel extends GLViewModel {
    /**
     * Static hook passed to every PatchProxy.proxy call in this class; each anonymous callback
     * below declares its own field of the same name for its own calls.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public MessageViewModel(Application application) {
        super(application);
    }

    /**
     * Plain flag, read and written only through its accessors below and consulted nowhere else in
     * this class.
     */
    private boolean backToRecentContact;

    // 创建群聊
    public LiveData<Pair<Integer, Team>> createTeamChat(List<String> memberAccounts) {
        // The returned LiveData starts empty and is filled only from the callbacks, so observers
        // see nothing until the team service answers and, on success, the follow-up team fetch
        // completes.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{memberAccounts}, this, changeQuickRedirect, false, 127755, new Class[]{List.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        MutableLiveData<Pair<Integer, Team>> teamResult = new MutableLiveData<>();
        // Members come from memberAccounts, with invite mode All and verify type Apply, passed as
        // their numeric enum values.
        Sdks.serviceIMSdk.teamService().createTeam("", "", memberAccounts, TeamInviteModeEnum.All.getValue(), VerifyTypeEnum.Apply.getValue(), new RequestCallback<String>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onException(Throwable throwable) {
                if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 127764, new Class[]{Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }
                // On exception the pair is (-1, null). After a successful fetch -1 is posted too,
                // so the Team element alone tells the outcomes apart, and a fetch that yields null
                // looks the same as an exception.
                teamResult.postValue(new Pair<>(-1, null));
                Log.e(getClass().getSimpleName(), Util.xcrashMsg(""), throwable);
            }

            @Override
            public void onFailed(int i) {
                if (PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 127763, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // On failure the service code is posted with a null team, so a code of 408 reaches
                // observers as (408, null).
                teamResult.postValue(new Pair<>(i, null));
                Log.e(getClass().getSimpleName(), Util.xcrashMsg("") + i);
            }

            @Override
            public void onSuccess(String id) {
                if (!PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 127762, new Class[]{String.class}, Void.TYPE).isSupported) {
                    // Creation yields only the new team id, so the full Team is fetched by that id
                    // before anything is posted.
                    NimUIKit.getTeamProvider().fetchTeamById(id, new SimpleCallback<Team>() {
                        public static ChangeQuickRedirect changeQuickRedirect;
                        public void onResult(boolean success, Team result, int code) {
                            // The boolean is boxed as a Byte of 1 or 0 for the proxy call, while
                            // the type array still declares Boolean.TYPE.
                            if (PatchProxy.proxy(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), result, new Integer(code)}, this, changeQuickRedirect, false, 127766, new Class[]{Boolean.TYPE, Team.class, Integer.TYPE}, Void.TYPE).isSupported) {
                                return;
                            }
                            // The team is serialized with Gson for the log only when it is
                            // non-null; otherwise null is appended.
                            Log.e(getClass().getSimpleName(), Util.xcrashMsg("") + (result == null ? null : new Gson().toJson(result)));
                            if (result != null) {
                                // The creation tip depends only on result being non-null; success
                                // and code are not checked.
                                MessageHelper.getInstance().tryBuildCreateTip(result);
                            }
                            teamResult.postValue(new Pair<>(-1, result));
                        }
                    });
                }
            }
        });
        // Returned at once; postValue in the callbacks delivers the value later on the main
        // thread.
        return teamResult;
    }

    public LiveData<GameChatNewConfig> getGameChatNewConfig(String gameId, String teamId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{gameId, teamId}, this, changeQuickRedirect, false, 127753, new Class[]{String.class, String.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        // Without repositories the caller still receives a LiveData, posted null, so an observer
        // is notified rather than left waiting.
        if (getUserRepos() == null) {
            MutableLiveData<GameChatNewConfig> result = new MutableLiveData<>();
            result.postValue(null);
            return result;
        }
        // Delegates to the chat repository, passing gameId and teamId unchanged.
        return getUserRepos().getChatRepo().getGameChatNewConfigInternal(gameId,teamId);
    }
    
    public LiveData<GameChatConfig> getGameChatConfig(String gameId, String teamId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{gameId, teamId}, this, changeQuickRedirect, false, 127756, new Class[]{String.class, String.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        // Unlike getGameChatNewConfig, this method has no null check on getUserRepos().
        return getUserRepos().getChatRepo().getGameChatConfig(gameId,teamId);
    }

    public LiveData<Pair<Boolean, String>> updateGameChatConfigNew(String gameId, String teamId, String nick, Boolean isTop) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{gameId, teamId, nick, isTop}, this, changeQuickRedirect, false, 127754, new Class[]{String.class, String.class, String.class, Boolean.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        // Without repositories the update is reported as failed: a false flag with an empty
        // message.
        if (getUserRepos() == null) {
            MutableLiveData<Pair<Boolean, String>> result = new MutableLiveData<>();
            result.postValue(new Pair<>(Boolean.FALSE, ""));
            return result;
        }
        return getUserRepos().getChatRepo().updateGameChatConfigNew(gameId, teamId, nick, isTop);
    }

    public LiveData<Pair<Boolean, String>> setGameChatMute(String gameId, String teamId, boolean isMute) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{gameId, teamId, new Byte(isMute ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 127757, new Class[]{String.class, String.class, Boolean.TYPE}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        // Sends isMute as the last argument of updateGameChatConfig, with a string from
        // Util.xcrashMsg as the third.
        return getUserRepos().getChatRepo().updateGameChatConfig(gameId,teamId,Util.xcrashMsg(""), isMute);
    }
    
    public LiveData<Pair<Boolean, String>> setGameChatBlock(String gameId, String teamId, boolean isBlock) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{gameId, teamId, new Byte(isBlock ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 127758, new Class[]{String.class, String.class, Boolean.TYPE}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        // Sends isBlock through the same updateGameChatConfig call as setGameChatMute, with the
        // same third argument.
        return getUserRepos().getChatRepo().updateGameChatConfig(gameId,teamId,Util.xcrashMsg(""), isBlock);
    }

    public LiveData<GameChatConfig> observeGameChatConfig(String serverId, String teamId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{serverId, teamId}, this, changeQuickRedirect, false, 127759, new Class[]{String.class, String.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        // Unlike getGameChatConfig, this takes serverId as its first key and returns whatever
        // LiveData the repository provides for observing that config.
        return getUserRepos().getChatRepo().observeGameChatConfig(serverId, teamId);
    }

    public Observable<GameGuildTeamInfo> getGameGuildTeamInfoCache(String gameId, String serverId, String nimTeamId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{gameId, serverId, nimTeamId}, this, changeQuickRedirect, false, 127761, new Class[]{String.class, String.class, String.class}, Observable.class);
        if (proxyResult.isSupported) {
            return (Observable) proxyResult.result;
        }
        // Returns the repository's cached guild info as an RxJava Observable rather than LiveData,
        // keyed by all three ids.
        return getUserRepos().getChatRepo().getGameGuildTeamInfoCache(gameId, serverId,nimTeamId);
    }

    public LiveData<GameGuildTeamInfo> getGameGuildTeamInfo(String gameId, String serverId, String roleId, String nimTeamId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{gameId, serverId, roleId, nimTeamId}, this, changeQuickRedirect, false, 127760, new Class[]{String.class, String.class, String.class, String.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        // Adds roleId to the keys used by the cache variant above.
        return getUserRepos().getChatRepo().getGameGuildTeamInfo(gameId,serverId,roleId,nimTeamId);
    }

    public boolean isBackToRecentContact() {
        return backToRecentContact;
    }

    public void setBackToRecentContact(boolean backToRecentContact) {
        this.backToRecentContact = backToRecentContact;
    }

    /**
     * Answers from the followed-data cache when it holds a value and queries the repository
     * through isFollowed only on a miss.
     */
    public LiveData<Boolean> isFollowOther(String accId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{accId}, this, changeQuickRedirect, false, 127751, new Class[]{String.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        MutableLiveData<Boolean> result = new MutableLiveData<>();
        // A null from the cache means unknown. A hit is stored with setValue, which must run on
        // the main thread, so the LiveData already holds the answer when it is returned.
        Boolean followed = ImSdks.serviceUserSdk.followedDataCache().getIsFollow(accId);
        if (followed != null) {
            result.setValue(followed);
            return result;
        }
        // The miss path goes to isFollowed, while isFollowMe below falls back to isFollow.
        return isFollowed(accId);
    }

    /**
     * Same cache-then-repository pattern as isFollowOther, but it reads the follow-me cache.
     */
    public LiveData<Boolean> isFollowMe(String accId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{accId}, this, changeQuickRedirect, false, 127752, new Class[]{String.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        MutableLiveData<Boolean> result = new MutableLiveData<>();
        // A Boolean of true or false is returned immediately; only null reaches the repository
        // query.
        Boolean followed = ImSdks.serviceUserSdk.isFollowMeCache().getIsFollow(accId);
        if (followed != null) {
            result.setValue(followed);
            return result;
        }
        return isFollow(accId);
    }

    /**
     * Declared final, so subclasses cannot change the follow query that isFollowMe relies on.
     */
    final public LiveData<Boolean> isFollow(String accId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{accId}, this, changeQuickRedirect, false, 127750, new Class[]{String.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        // Without repositories the answer defaults to false, delivered later through postValue
        // rather than set immediately.
        if (getUserRepos() == null) {
            MutableLiveData<Boolean> result = new MutableLiveData<>();
            result.postValue(false);
            return result;
        }
        return getUserRepos().getFollowRepo().isFollow(accId);
    }

    /**
     * Despite its parameter name, isFollowOther passes an account id here, and that value goes
     * straight to the follow repository's isFollowed.
     */
    final public LiveData<Boolean> isFollowed(String gameId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{gameId}, this, changeQuickRedirect, false, 127748, new Class[]{String.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        // Same false fallback as isFollow when repositories are absent.
        if (getUserRepos() == null) {
            MutableLiveData<Boolean> result = new MutableLiveData<>();
            result.postValue(false);
            return result;
        }
        return getUserRepos().getFollowRepo().isFollowed(gameId);
    }

    /**
     * Final like the two queries above; the follow request itself is carried out by the follow
     * repository.
     */
    final public LiveData<GLProtoResult> follow(String accId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{accId}, this, changeQuickRedirect, false, 127749, new Class[]{String.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData) proxyResult.result;
        }
        if (getUserRepos() == null) {
            MutableLiveData<GLProtoResult> result = new MutableLiveData<>();
            // Without repositories a GLProtoResult with code 404 and an empty message is posted
            // instead of calling the repository.
            result.postValue(new GLProtoResult(404, ""));
            return result;
        }
        return getUserRepos().getFollowRepo().follow(accId);
    }

}
