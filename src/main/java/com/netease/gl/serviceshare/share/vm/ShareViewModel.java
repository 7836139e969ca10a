/*
 * Builds a list of at most ten share targets and delivers it through a LiveData that is filled
 * later from asynchronous callbacks. Given explicit uids, each non-empty uid becomes a one-to-one
 * item at once. Otherwise a chain runs in order: recent non-stranger contacts, then recent
 * chatroom sessions, then followed users, then teams, with each stage appending to one shared
 * result list. Whether game sessions may appear depends on the supportGameType and forwardType
 * fields, which getShareItems sets before the chain starts. tryPostResult ends the chain early
 * once ten items exist, and the team stage always posts whatever was gathered.
 */
package com.netease.gl.serviceshare.share.vm;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.coreim.chat.common.interfaces.RecentContact;
import com.netease.gl.coreim.chat.common.model.RequestCallbackWrapper;
import com.netease.gl.coreim.chat.team.interfaces.Team;
import com.netease.gl.service.base.base.GLViewModel;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.model.ContactSelectSessions;
import com.netease.gl.service.base.model.SessionsBase;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.serviceim.business.game.utils.GlGameChatHelper;
import com.netease.gl.serviceshare.share.IShareViewModel;
import com.netease.gl.serviceshare.share.ShareItem;
import com.netease.gl.serviceuser.bean.follow.FollowInfo;
import com.netease.gl.serviceuser.proto.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class ShareViewModel extends GLViewModel implements IShareViewModel {
    /**
     * The caller's request to include game sessions; isSupportGameType overwrites it with false
     * when forwarding to games is refused, and it stays false until setSupportGameType is called
     * again.
     */
    private boolean supportGameType;
    /**
     * Passed to every isSupportForwardToGame check; the callbacks read this field when they run,
     * not when the query starts.
     */
    private int forwardType;

    @Override
    public void setSupportGameType(boolean supportGameType) {
        this.supportGameType = supportGameType;
    }

    public ShareViewModel(Application application) {
        super(application);
    }

    /**
     * Short-circuits, so the game service is asked only when the flag is set; a refusal also
     * clears the field as a side effect before returning false.
     */
    private boolean isSupportGameType() {
        if (supportGameType && com.netease.gl.serviceshare.component.Sdks.serviceIMSdk.gameService()
                .gameMsgAttachmentManager().isSupportForwardToGame(getCurrentRoleAppKey(), forwardType)) {
            return true;
        }
        return supportGameType =  false;
    }

    @Override
    public String getCurrentRoleAppKey(){
        RoleEntity currentRole = com.netease.gl.serviceshare.component.Sdks.serviceUserSdk.currentRoleDataCache()
                .getMyCurrentRole();
        // With no current role the app key is null, and that null is what the support checks
        // receive.
        return currentRole != null ? currentRole.getAppKey() : null;
    }

    @Override
    public LiveData<List<ShareItem>> getShareItems(boolean supportGameType, int forwardType, List<String> shareUidList) {
        // A fresh LiveData per call; postValue lets the callbacks deliver the list from whatever
        // thread they run on.
        MutableLiveData<List<ShareItem>> data = new MutableLiveData<>();
        setSupportGameType(supportGameType);
        this.forwardType = forwardType;
        // A null or empty uid list selects the recent-contact chain; any uid list skips it and the
        // follow and team stages entirely.
        if (shareUidList == null || shareUidList.isEmpty()) {
            queryRecentContactsForShare(data);
        } else {
            // 仅分享给用户
            queryShareUidList(data, shareUidList);
        }
        return data;
    }

    /**
     * No ten-item cap applies here, and the list is posted even when empty; for example, ["a", "",
     * null] yields one item for "a", since TextUtils.isEmpty is true for both "" and null.
     */
    private void queryShareUidList(MutableLiveData<List<ShareItem>> data, List<String> shareUidList) {
        List<ShareItem> result = new ArrayList<>();
        for (String uid : shareUidList) {
            if (!TextUtils.isEmpty(uid)) {
                result.add(new ShareItem(0, SessionTypeEnum.P2P.getValue(), uid));
            }
        }
        data.postValue(result);
    }

    private void queryRecentContactsForShare(MutableLiveData<List<ShareItem>> data) {
        final List<ShareItem> result = new ArrayList<>();
        // Both branches query the same two sources; they differ only in how each recent session is
        // filtered and typed.
        if (isSupportGameType()) {
            Sdks.serviceIMSdk.msgService().queryRecentContactsNotStranger(new RequestCallbackWrapper<List<RecentContact>>() {
                @Override
                public void onResult(int i, List<RecentContact> recentContacts, Throwable throwable) {
                    // The result code and throwable are not checked; a null list just counts as
                    // empty, and the copy is later extended with chatroom sessions.
                    final List<RecentContact> recents = new ArrayList<>();
                    if(null != recentContacts){
                        recents.addAll(recentContacts);
                    }

                    // Nested so that the chatroom query starts only after the contact list is in
                    // hand, letting both be merged into one list.
                    Sdks.serviceIMSdk.chatRoomService().queryChatroomRecentSession(new RequestCallbackWrapper<List<RecentContact>>() {
                        @Override
                        public void onResult(int code, List<RecentContact> chatroomContacts, Throwable te) {
                            if(null != chatroomContacts){
                                recents.addAll(chatroomContacts);
                            }

                            // With no recent sessions at all, the chain moves straight on to
                            // followed users.
                            if(recents.isEmpty()){
                                getFollowed(data, result);
                                return;
                            }

                            // result is still empty at this point, so count starts at 0 and tracks
                            // only items actually added.
                            int count = result.size();

                            // The sort and the assistant filter are applied to recents itself;
                            // neither return value is used.
                            com.netease.gl.serviceshare.component.Sdks.serviceIMSdk.recentContactHelper()
                                    .sortRecentContacts(recents);
                            com.netease.gl.serviceshare.component.Sdks.serviceIMSdk.getGlAssistantHelper()
                                    .filterAssistant(recents);
                            // Stops when recents run out or ten items are added; skipped sessions
                            // do not use up a slot.
                            for (int index = 0; index < recents.size() && count < 10; index++) {
                                RecentContact r = recents.get(index);
                                // System and ObsaTor sessions are never offered in this branch.
                                if (r.getSessionType() == SessionTypeEnum.System ||
                                        r.getSessionType() == SessionTypeEnum.ObsaTor ) {
                                    continue;
                                }
                                // Game sessions get item type 4 for a gang, 5 for a group and 3
                                // otherwise; the middle argument of the support check is true for
                                // gang and group and false for the rest, and each session is
                                // rechecked against the current role.
                                if (GlGameChatHelper.isGameSession(r)) {
                                   if (GlGameChatHelper.isGameGang(r)){
                                       if (com.netease.gl.serviceshare.component.Sdks.serviceIMSdk.gameService()
                                               .gameMsgAttachmentManager().isSupportForwardToGame(
                                               ShareViewModel.this.getCurrentRoleAppKey(), true, forwardType)) {
                                           result.add(new ShareItem(4,
                                                   r.getSessionType().getValue(), r.getContactId()));
                                       } else {
                                           continue;
                                       }
                                   }else if (GlGameChatHelper.isGameGroup(r)){
                                       if (com.netease.gl.serviceshare.component.Sdks.serviceIMSdk.gameService()
                                               .gameMsgAttachmentManager().isSupportForwardToGame(
                                               ShareViewModel.this.getCurrentRoleAppKey(), true, forwardType)) {
                                           result.add(new ShareItem(5,
                                                   r.getSessionType().getValue(), r.getContactId()));
                                       } else {
                                           continue;
                                       }
                                   }else {
                                       if (com.netease.gl.serviceshare.component.Sdks.serviceIMSdk.gameService()
                                               .gameMsgAttachmentManager().isSupportForwardToGame(
                                               ShareViewModel.this.getCurrentRoleAppKey(), false, forwardType)) {
                                           result.add(new ShareItem(3,
                                                   r.getSessionType().getValue(), r.getContactId()));
                                       } else {
                                           continue;
                                       }
                                   }
                                    // Reached only after an add, since every refusal above
                                    // continues the loop first.
                                    count++;
                                } else {
                                    // Non-game sessions must pass this extra check before their
                                    // type is considered.
                                    if (!com.netease.gl.serviceshare.component.Sdks.serviceIMSdk.recentContactHelper()
                                            .isSupportShareRegardlessOfGameType(r)) {
                                        continue;
                                    }

                                    // Types 0, 1 and 2 map to one-to-one, team and chatroom
                                    // sessions; any other session type is skipped without
                                    // counting.
                                    if (r.getSessionType() == SessionTypeEnum.P2P) {
                                        result.add(new ShareItem(0,
                                                r.getSessionType().getValue(), r.getContactId()));
                                    } else if (r.getSessionType() == SessionTypeEnum.Team) {
                                        result.add(new ShareItem(1,
                                                r.getSessionType().getValue(), r.getContactId()));
                                    } else if (r.getSessionType() == SessionTypeEnum.Chatroom) {
                                        result.add(new ShareItem(2,
                                                r.getSessionType().getValue(), r.getContactId()));
                                    } else {
                                        continue;
                                    }
                                    count++;
                                }
                            }
                            // Called even when fewer than ten were found, so the later stages can
                            // top the list up.
                            getFollowed(data, result);
                        }
                    });
                }
            });
        } else {
            // Without game support, game sessions are dropped outright, and neither the System and
            // ObsaTor check nor the share-regardless check is applied.
            Sdks.serviceIMSdk.msgService().queryRecentContactsNotStranger(new RequestCallbackWrapper<List<RecentContact>>() {
                @Override
                public void onResult(int i, List<RecentContact> recentContacts, Throwable throwable) {
                    final List<RecentContact> recents = new ArrayList<>();
                    if(null != recentContacts){
                        recents.addAll(recentContacts);
                    }

                    Sdks.serviceIMSdk.chatRoomService().queryChatroomRecentSession(new RequestCallbackWrapper<List<RecentContact>>() {
                        @Override
                        public void onResult(int code, List<RecentContact> chatroomContacts, Throwable te) {
                            if(null != chatroomContacts){
                                recents.addAll(chatroomContacts);
                            }

                            if(recents.isEmpty()){
                                getFollowed(data, result);
                                return;
                            }

                            int count = result.size();

                            com.netease.gl.serviceshare.component.Sdks.serviceIMSdk.recentContactHelper()
                                    .sortRecentContacts(recents);
                            com.netease.gl.serviceshare.component.Sdks.serviceIMSdk.getGlAssistantHelper()
                                    .filterAssistant(recents);
                            // Same ten-item cap as the game-aware loop; only skipped sessions
                            // leave count unchanged.
                            for (int index = 0; index < recents.size() && count < 10; index++) {
                                RecentContact r = recents.get(index);
                                if (GlGameChatHelper.isGameSession(r)) {
                                    continue;
                                }
                                if (r.getSessionType() == SessionTypeEnum.P2P) {
                                    result.add(new ShareItem(0,
                                            r.getSessionType().getValue(), r.getContactId()));
                                } else if (r.getSessionType() == SessionTypeEnum.Team) {
                                    result.add(new ShareItem(1,
                                            r.getSessionType().getValue(), r.getContactId()));
                                } else if (r.getSessionType() == SessionTypeEnum.Chatroom) {
                                    result.add(new ShareItem(2,
                                            r.getSessionType().getValue(), r.getContactId()));
                                } else {
                                    continue;
                                }
                                count++;
                            }
                            // Passes the partial list on to the follow stage exactly as the
                            // game-aware branch does.
                            getFollowed(data, result);
                        }
                    });
                }
            });
        }

    }

    /**
     * If ten items already exist, the list is posted here and neither the follow nor the team
     * query runs.
     */
    private void getFollowed(MutableLiveData<List<ShareItem>> data, final List<ShareItem> result) {
        if (tryPostResult(data, result)) {
            return;
        }
        LiveData<List<? extends FollowInfo>> liveData = getUserRepos().getFollowRepo().getFollowed();
        // observeForever needs no lifecycle owner, so the observer has to detach itself.
        liveData.observeForever(new Observer<List<? extends FollowInfo>>() {
            @Override
            public void onChanged(@Nullable List<? extends FollowInfo> followInfos) {
                // Detaching on the first emission keeps later changes to the follow list from
                // running getTeam and posting a second time.
                liveData.removeObserver(this);
                if (null != followInfos && !followInfos.isEmpty()) {
                    List<UserInfo> userInfos = new ArrayList<>();
                    for (FollowInfo account : followInfos) {
                        userInfos.add(account);
                    }
                    // The built sessions can contain header rows, so getCount is larger than the
                    // user count and headers are skipped by index.
                    SessionsBase<UserInfo> friends = ContactSelectSessions.build(userInfos);
                    int count = result.size();
                    for (int index = 0; index < friends.getCount() && count < 10; index++) {
                        if (!friends.isSessionHeader(index)) {
                            UserInfo user = friends.getItem(index);
                            if (null == user) {
                                continue;
                            }
                            ShareItem temp = new ShareItem(0,
                                    SessionTypeEnum.P2P.getValue(), user.getUid());
                            // Duplicates are found through ShareItem.equals, and a skipped
                            // duplicate does not use up one of the ten slots.
                            if (!result.contains(temp)) {
                                result.add(temp);
                                count++;
                            }
                        }
                    }
                }

                // Runs whether or not any followed users were found.
                getTeam(data, result);
            }
        });
    }

    private void getTeam(MutableLiveData<List<ShareItem>> data, final List<ShareItem> result) {
        Sdks.serviceIMSdk.teamService().queryTeamList(new RequestCallbackWrapper<List<Team>>() {
            @Override
            public void onResult(int i, List<Team> teamList, Throwable throwable) {
                // On a non-200 code or a null list, the items collected so far are posted and the
                // chain ends.
                if (i != 200 || null == teamList) {
                    tryPostResult(data, result, true);
                    return;
                }
                int count = result.size();
                // For example, with 7 items already present at most 3 new teams are added, and
                // teams already listed are passed over without counting.
                for (int index = 0; index < teamList.size() && count < 10; index++) {
                    ShareItem temp = new ShareItem(1,
                            SessionTypeEnum.Team.getValue(), teamList.get(index).getId());
                    if (!result.contains(temp)) {
                        result.add(temp);
                        count++;
                    }
                }
                // Forced, so the list is posted even when it holds fewer than ten items; this is
                // the last stage.
                tryPostResult(data, result, true);
            }
        });
    }

    /**
     * Non-forced form: posts only when the list is already full.
     */
    private boolean tryPostResult(MutableLiveData<List<ShareItem>> data, final List<ShareItem> result) {
        return tryPostResult(data, result, false);
    }

    private boolean tryPostResult(MutableLiveData<List<ShareItem>> data, final List<ShareItem> result, boolean force) {
        // With 10 items the list is posted and true is returned; with 6 and no force nothing is
        // posted and the caller continues.
        if (force || result.size() >= 10) {
            data.postValue(result);
            return true;
        }
        return false;
    }
}
