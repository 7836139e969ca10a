/*
 * Holds the state of a picker that chooses where to forward or share content: the content itself
 * (message, attachment, text, picture path, video), the search settings, and one current
 * selection. load() merges recent IM sessions with chatroom sessions and filters them, keeping or
 * dropping game sessions depending on whether the current forward type can go to a game.
 * loadContact() turns the followed users into a ContactSelectSessions source. query, queryContact
 * and queryChannel search recent P2P contacts, followed users and joined channels, and post the
 * results into LiveData fields. The loaded lists are cached in mRecentContacts and mQuerySource,
 * so later searches reuse them. Each setSelected* method records selectedType and posts the chosen
 * object, and getResultType and getSelectedIds read that choice back as a session type and a set
 * of ids.
 */
package com.netease.gl.business.contact.viewmodel;

import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.ImSdks;
import com.netease.gl.business.chatroom.utils.ChatRoomManager;
import com.netease.gl.business.common.utils.RecentContactHelper;
import com.netease.gl.business.common.utils.RecentContactsDataHelper;
import com.netease.gl.business.common.utils.UserInfoHelper;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.coreim.chat.common.interfaces.MsgAttachment;
import com.netease.gl.coreim.chat.common.interfaces.RecentContact;
import com.netease.gl.coreim.chat.common.model.RequestCallbackWrapper;
import com.netease.gl.coreim.chat.team.interfaces.Team;
import com.netease.gl.geo.model.YixinImage;
import com.netease.gl.service.base.base.GLViewModel;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.model.ContactSelectSessions;
import com.netease.gl.service.base.model.TeamResult;
import com.netease.gl.service.base.util.SearchMatchHelper;
import com.netease.gl.serviceim.business.chatroom.model.Channel;
import com.netease.gl.serviceim.business.game.attach.GameAttachment;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.serviceim.business.game.utils.GlGameChatHelper;
import com.netease.gl.serviceim.helper.ForwardTypeHelper;
import com.netease.gl.serviceuser.bean.follow.FollowInfo;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.gl.session.base.utils.GLAssistantHelper;
import com.netease.gl.session.game.manager.GameMsgAttachmentManager;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

/**
 * Extends GLViewModel, whose getUserRepos() supplies the follow repository that loadContact and
 * query read from; the Application is passed straight to it.
 */
public class ChatSelectViewModel extends GLViewModel {
    /**
     * Age limit in milliseconds for recent contacts that query() may match: 7 × 24 × 60 × 60 ×
     * 1000 = 604,800,000, which fits in an int (maximum about 2.147 billion). A session is kept
     * only when now minus its time is strictly less than this.
     */
    static final int SEARCH_RECENT_CONTACT_TIME = 7 * 24 * 60 * 60 * 1000;
    /**
     * Selection kinds stored in selectedType by the setSelected* methods and switched on by
     * getResultType and getSelectedIds. The values are not in declaration order: RESULT is 6,
     * GAME_GROUP is 8 and CHANNEL is 9.
     */
    static final int SELECTED_TYPE_RECENT_CONTACT = 1;
    static final int SELECTED_TYPE_CONTACT = 2;
    static final int SELECTED_TYPE_TEAM = 3;
    static final int SELECTED_TYPE_GANG = 4;
    static final int SELECTED_TYPE_GAME_FRIEND = 5;
    static final int SELECTED_TYPE_GAME_GROUP = 8;
    static final int SELECTED_TYPE_CHANNEL = 9;
    static final int SELECTED_TYPE_RESULT = 6;//选择结果由Intent传入
    /**
     * For a global-search selection, getResultType returns this raw value (7) instead of a
     * SessionTypeEnum value, so callers that tell it apart from session types depend on this
     * number.
     */
    public static final int SELECTED_TYPE_GLOBAL_SEARCH = 7;

    public static final boolean CONTAIN_GAME_TYPE = true;

    /**
     * Read by PatchProxy.proxy. When the proxy reports isSupported, a guarded method returns the
     * proxied result and skips its own body. Each anonymous class below declares its own static
     * field of the same name, so its callbacks are redirected separately from this one.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Stored and returned as they are; no logic in this class branches on supportGlobalSearch or
     * isInterceptP2P.
     */
    private boolean supportGlobalSearch;
    private boolean isInterceptP2P = false;

    /**
     * Current search keyword. setSelectedGlobalSearch posts this value, so it has to be set before
     * that call.
     */
    private String mKeyWord;
    /**
     * One LiveData per selection kind. getResultType and getSelectedIds read only the one that
     * matches selectedType; the others keep whatever was posted earlier and are not cleared when
     * the selection changes.
     */
    final MutableLiveData<RecentContact> mSelectedRecentContact = new MutableLiveData<>();
    final MutableLiveData<UserInfo> mSelectedContact = new MutableLiveData<>();
    final MutableLiveData<Team> mSelectedTeam = new MutableLiveData<>();
    final MutableLiveData<TeamResult> mSelectedGang = new MutableLiveData<>();
    final MutableLiveData<TeamResult> mSelectedGameGroup = new MutableLiveData<>();
    final MutableLiveData<ChatRoleEntity> mSelectedGameFriend = new MutableLiveData<>();
    final MutableLiveData<String> mSelectGlobalSearch = new MutableLiveData<>();
    final MutableLiveData<Channel> mSelectedChannel = new MutableLiveData<>();
    final MutableLiveData<Intent> mSelectedResult = new MutableLiveData<>();
    /**
     * Search outputs posted by query, queryContact and queryChannel. Each search posts a new list,
     * and an empty keyword posts an empty list.
     */
    final MutableLiveData<List<RecentContact>> mQueryRecentContactData = new MutableLiveData<>();
    final MutableLiveData<List<UserInfo>> mQueryContactData = new MutableLiveData<>();
    final MutableLiveData<List<Channel>> mQueryChannelData = new MutableLiveData<>();
    /**
     * Filled by load() when its filtered list is non-empty, or by querySource() with the first
     * list it receives. Once set, querySource returns it without reloading, until load() runs
     * again and replaces it.
     */
    private List<RecentContact> mRecentContacts; //最近聊天（含聊天室会话）
    /**
     * Followed-user source cached by queryContactSource after the first value from loadContact.
     * Once set, later contact searches reuse it and never call loadContact again.
     */
    private ContactSelectSessions mQuerySource;
    /**
     * Derived in setSearchType from the bit count of the search type and never set on its own.
     */
    private boolean mSingleSearchType;
    private int mSearchType;

    /**
     * -1 means no explicit type has been set; getForwardType then derives the type from the
     * message or attachment on every call.
     */
    private int forwardType = -1;
    /**
     * Fallback used by getForwardType when message is null or has no attachment.
     */
    private MsgAttachment msgAttachment;
    /**
     * Passed to ForwardTypeHelper together with the attachment when the forward type is derived.
     */
    private boolean sdkCallback;
    private boolean searchModeOnly;//是否直接进入搜索状态
    /**
     * Starts at 0, which matches no case, so until a setSelected* method runs getResultType
     * returns P2P and getSelectedIds returns an empty set.
     */
    private int selectedType;
    private String sharePicturePath;
    private YixinImage shareVideo;
    private String messageText;
    private IMMessage message;

    public ChatSelectViewModel(Application application) {
        super(application);
    }

    private List<UserInfo> queryAndSort(ContactSelectSessions data, String key) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{data, key}, this, changeQuickRedirect, false, 4973,
                new Class[]{ContactSelectSessions.class, String.class}, List.class);
        if (proxyResult.isSupported) {
            return (List<UserInfo>) proxyResult.result;
        }
        // data must be non-null. The list returned by data.query is sorted in place, so it has to
        // be a mutable list.
        List<UserInfo> result = data.query(key);
        Collections.sort(result, new Comparator<UserInfo>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public int compare(UserInfo o1, UserInfo o2) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{o1, o2}, this, changeQuickRedirect, false, 4999,
                        new Class[]{UserInfo.class, UserInfo.class}, int.class);
                if (proxyResult.isSupported) {
                    return (Integer) proxyResult.result;
                }
                // A user without a record counts as 0 followers. The order is descending: with
                // counts 10 and 3, compare returns -1 and the 10-follower user comes first. Equal
                // counts return 0, and since Collections.sort is stable, those users keep their
                // query order.
                long p1 = o1.getRecord() != null ? o1.getRecord().getFollowerCount() : 0;
                long p2 = o2.getRecord() != null ? o2.getRecord().getFollowerCount() : 0;
                if (p1 == p2) {
                    return 0;
                } else {
                    return p1 > p2 ? -1 : 1;
                }
            }
        });
        return result;
    }

    private LiveData<ContactSelectSessions> queryContactSource() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4972,
                new Class[0], LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData<ContactSelectSessions>) proxyResult.result;
        }
        // Returns a fresh LiveData that receives the followed-user source once: the cached
        // mQuerySource if there is one, otherwise the first value from loadContact, which is then
        // cached.
        final MutableLiveData<ContactSelectSessions> temp = new MutableLiveData<>();
        // The cached value is posted rather than returned directly, so callers always receive the
        // result through their observer on the main thread.
        if (mQuerySource != null) {
            temp.postValue(mQuerySource);
        } else {
            // Takes only the first value loadContact posts. If the followed list is empty at that
            // moment, that first value is the empty source, and the empty source is what gets
            // cached.
            LiveData<ContactSelectSessions> contactSessions = loadContact();
            contactSessions.observeForever(new Observer<ContactSelectSessions>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onChanged(ContactSelectSessions data) {
                    if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 4997,
                            new Class[]{ContactSelectSessions.class}, void.class).isSupported) {
                        return;
                    }
                    // Caching before posting means a search started later finds mQuerySource set
                    // and skips loadContact.
                    mQuerySource = data;
                    temp.postValue(mQuerySource);
                    // observeForever has no lifecycle owner, so the observer detaches itself after
                    // one value; otherwise it would fire again on every later change.
                    contactSessions.removeObserver(this);
                }
            });
        }
        return temp;
    }

    /**
     * Same one-shot pattern as queryContactSource, for recent sessions: it returns mRecentContacts
     * if already loaded, otherwise it waits for load() and caches the first list.
     */
    private LiveData<List<RecentContact>> querySource() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4968,
                new Class[0], LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData<List<RecentContact>>) proxyResult.result;
        }
        final MutableLiveData<List<RecentContact>> temp = new MutableLiveData<>();
        if (mRecentContacts != null) {
            temp.postValue(mRecentContacts);
        } else {
            // load() posts one list per call, so the first value is the complete result.
            LiveData<List<RecentContact>> recentContacts = load();
            recentContacts.observeForever(new Observer<List<RecentContact>>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onChanged(@Nullable List<RecentContact> data) {
                    if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 4989,
                            new Class[]{List.class}, void.class).isSupported) {
                        return;
                    }
                    // load() itself does not assign mRecentContacts when its result is empty, so
                    // this assignment is what caches an empty list and stops later searches from
                    // reloading.
                    mRecentContacts = data;
                    temp.postValue(mRecentContacts);
                    recentContacts.removeObserver(this);
                }
            });
        }
        return temp;
    }

    public int getForwardType() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4954,
                new Class[0], int.class);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        // An explicit setForwardType value wins. Otherwise the message's attachment is used when
        // both the message and its attachment exist, else msgAttachment, and ForwardTypeHelper
        // maps that attachment plus sdkCallback to a type. Example: forwardType -1 and message
        // null, so msgAttachment is used.
        return (forwardType == -1) ?
                ForwardTypeHelper.getForwardType((message != null && message.getAttachment() != null) ? message.getAttachment() : msgAttachment, sdkCallback)
                : forwardType;
    }

    public String getKeyWord() {
        return mKeyWord;
    }

    public IMMessage getMessage() {
        return message;
    }

    public String getMessageText() {
        return messageText;
    }

    public MsgAttachment getMsgAttachment() {
        return msgAttachment;
    }

    public int getResultType() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4965,
                new Class[0], int.class);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }
        // Default when no case matches or the selected object is null.
        int sessionType = SessionTypeEnum.P2P.getValue();

        // Reads each selection with getValue, so it only sees a choice after the setter's
        // postValue has been dispatched on the main thread. A read in the same main-thread task
        // right after a setSelected* call returns the previous value.
        switch (selectedType) {
            // Only this case takes the type from the selected object. The other cases map a
            // non-null selection to a fixed SessionTypeEnum value.
            case SELECTED_TYPE_RECENT_CONTACT:
                RecentContact recentContact = mSelectedRecentContact.getValue();
                if (recentContact != null) {
                    sessionType = recentContact.getSessionType().getValue();
                }
                break;
            case SELECTED_TYPE_CONTACT:
                sessionType = SessionTypeEnum.P2P.getValue();
                break;
            case SELECTED_TYPE_TEAM:
                Team team = mSelectedTeam.getValue();
                if (team != null) {
                    sessionType = SessionTypeEnum.Team.getValue();
                }
                break;
            case SELECTED_TYPE_GANG:
                TeamResult teamResult = mSelectedGang.getValue();
                if (teamResult != null) {
                    sessionType = SessionTypeEnum.GameGang.getValue();
                }
                break;
            case SELECTED_TYPE_GAME_FRIEND:
                ChatRoleEntity chatRoleEntity = mSelectedGameFriend.getValue();
                if (chatRoleEntity != null) {
                    sessionType = SessionTypeEnum.Game.getValue();
                }
                break;
            // For an Intent result, the session type comes from an int extra and defaults to P2P
            // when that extra is missing.
            case SELECTED_TYPE_RESULT:
                Intent intent = mSelectedResult.getValue();
                if (intent != null) {
                    sessionType = intent.getIntExtra(Util.d(""), SessionTypeEnum.P2P.getValue());
                }
                break;
            case SELECTED_TYPE_GAME_GROUP:
                TeamResult gameGroup = mSelectedGameGroup.getValue();
                if (gameGroup != null) {
                    sessionType = SessionTypeEnum.GameGroup.getValue();
                }
                break;
            case SELECTED_TYPE_GLOBAL_SEARCH:
                // Returns the selection constant 7 itself and does not check mSelectGlobalSearch.
                sessionType = SELECTED_TYPE_GLOBAL_SEARCH;
                break;
            case SELECTED_TYPE_CHANNEL:
                Channel channel = mSelectedChannel.getValue();
                if (channel != null) {
                    sessionType = SessionTypeEnum.Chatroom.getValue();
                }
                break;

        }

        return sessionType;
    }

    public int getSearchType() {
        return mSearchType;
    }

    public MutableLiveData<String> getSelectGlobalSearch() {
        return mSelectGlobalSearch;
    }

    public MutableLiveData<Channel> getSelectedChannel() {
        return mSelectedChannel;
    }

    public MutableLiveData<UserInfo> getSelectedContact() {
        return mSelectedContact;
    }

    public MutableLiveData<ChatRoleEntity> getSelectedGameFriend() {
        return mSelectedGameFriend;
    }

    public MutableLiveData<TeamResult> getSelectedGameGroup() {
        return mSelectedGameGroup;
    }

    public MutableLiveData<TeamResult> getSelectedGang() {
        return mSelectedGang;
    }

    public HashSet<String> getSelectedIds() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4964,
                new Class[0], HashSet.class);
        if (proxyResult.isSupported) {
            return (HashSet<String>) proxyResult.result;
        }
        // Builds ids for the current selection only. An unset or null selection yields an empty
        // set, and only the RESULT case can add several ids at once.
        HashSet<String> selectIds = new HashSet<>();

        switch (selectedType) {
            case SELECTED_TYPE_RECENT_CONTACT:
                RecentContact recentContact = mSelectedRecentContact.getValue();
                if (recentContact != null) {
                    selectIds.add(recentContact.getContactId());
                }
                break;
            case SELECTED_TYPE_CONTACT:
                UserInfo user = mSelectedContact.getValue();
                if (user != null) {
                    selectIds.add(user.getUid());
                }
                break;
            case SELECTED_TYPE_TEAM:
                Team team = mSelectedTeam.getValue();
                if (team != null) {
                    selectIds.add(team.getId());
                }
                break;
            // Gang and game-group ids are derived the same way, from the team result's currentRole
            // and gang fields via GlGameChatHelper.getContactId.
            case SELECTED_TYPE_GANG:
                TeamResult gang = mSelectedGang.getValue();
                if (gang != null) {
                    selectIds.add(GlGameChatHelper.getContactId(gang.currentRole, gang.gang));
                }
                break;
            case SELECTED_TYPE_GAME_GROUP:
                TeamResult group = mSelectedGameGroup.getValue();
                if (group != null) {
                    selectIds.add(GlGameChatHelper.getContactId(group.currentRole, group.gang));
                }
                break;
            // A game-friend id also needs the user's own current role. When the role cache has
            // none, nothing is added.
            case SELECTED_TYPE_GAME_FRIEND:
                ChatRoleEntity chatRole = mSelectedGameFriend.getValue();
                RoleEntity myCurrentRole = ImSdks.serviceUserSdk.currentRoleDataCache().getMyCurrentRole();
                if (chatRole != null && myCurrentRole != null) {
                    selectIds.add(GlGameChatHelper.getContactId(chatRole, GlGameChatHelper.fromRoleEntity(myCurrentRole)));
                }
                break;
            case SELECTED_TYPE_RESULT:
                Intent intent = mSelectedResult.getValue();
                if (intent != null) {
                    // Ids come from a string-list extra of the Intent; a missing extra adds
                    // nothing.
                    ArrayList<String> ids = intent.getStringArrayListExtra(Util.d(""));
                    if (ids != null) {
                        selectIds.addAll(ids);
                    }
                }
                break;
            case SELECTED_TYPE_CHANNEL:
                Channel channel = mSelectedChannel.getValue();
                if (channel != null) {
                    // A channel id is the server id, a separator string and the channel id joined
                    // together. Both parts must be non-null, otherwise the channel adds nothing.
                    if (channel.getChannelId() != null && channel.getServerId() != null) {
                        selectIds.add(channel.getServerId() + Util.d("") + channel.getChannelId());
                    }
                }
                break;
        }
        return selectIds;
    }

    public MutableLiveData<RecentContact> getSelectedRecentContact() {
        return mSelectedRecentContact;
    }

    public MutableLiveData<Intent> getSelectedResult() {
        return mSelectedResult;
    }

    public MutableLiveData<Team> getSelectedTeam() {
        return mSelectedTeam;
    }

    public String getSharePicturePath() {
        return sharePicturePath;
    }

    public YixinImage getShareVideo() {
        return shareVideo;
    }

    public boolean isInterceptP2P() {
        return isInterceptP2P;
    }

    public boolean isSdkCallback() {
        return sdkCallback;
    }

    public boolean isSearchModeOnly() {
        return searchModeOnly;
    }

    public boolean isSingleSearchType() {
        return mSingleSearchType;
    }

    public boolean isSupportGameType() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4953,
                new Class[0], boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // True only when the user has a current role and GameMsgAttachmentManager accepts the
        // current forward type for that role's app key. Without a current role it is false. load()
        // branches on this.
        boolean isSupport = false;
        int forwardTypeResult = getForwardType();
        RoleEntity roleEntity = ImSdks.serviceUserSdk.currentRoleDataCache().getMyCurrentRole();
        if (roleEntity != null && GameMsgAttachmentManager.getInstance().isSupportForwardToGame(roleEntity.getAppKey(), forwardTypeResult)) {
            isSupport = true;
        }
        return isSupport;
    }

    public boolean isSupportGlobalSearch() {
        return supportGlobalSearch;
    }

    //加载会话列表
    public final LiveData<List<RecentContact>> load() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4966,
                new Class[0], LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData<List<RecentContact>>) proxyResult.result;
        }
        // Gets one list per call, posted from the chatroom callback. The chatroom query starts
        // inside the recent-contact callback, so both parts are in allRecents before filtering.
        final MutableLiveData<List<RecentContact>> result = new MutableLiveData<>();

        // This path keeps game sessions that the content can be forwarded into. The else path
        // drops every game session.
        if (isSupportGameType()) {
            //查询最近联系人列表数据 （过滤掉陌生人）
            Sdks.serviceIMSdk.msgService().queryRecentContactsNotStranger(new RequestCallbackWrapper<List<RecentContact>>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onResult(int code, List<RecentContact> messageList, Throwable exception) {
                    if (PatchProxy.proxy(new Object[]{new Integer(code), messageList, exception}, this, changeQuickRedirect, false, 4977,
                            new Class[]{int.class, List.class, Throwable.class}, void.class).isSupported) {
                        return;
                    }
                    // The result code and exception are not checked; a null list just counts as
                    // empty, and chatroom sessions are still queried.
                    final List<RecentContact> allRecents = new ArrayList<>();
                    if (messageList != null) {
                        allRecents.addAll(messageList);
                    }
                    //查询聊天室会话
                    Sdks.serviceIMSdk.chatRoomService().queryChatroomRecentSession(new RequestCallbackWrapper<List<RecentContact>>() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onResult(int code, List<RecentContact> roomRecenList, Throwable exception) {
                            if (PatchProxy.proxy(new Object[]{new Integer(code), roomRecenList, exception}, this, changeQuickRedirect, false, 4979,
                                    new Class[]{int.class, List.class, Throwable.class}, void.class).isSupported) {
                                return;
                            }
                            if (roomRecenList != null) {
                                allRecents.addAll(roomRecenList);
                            }
                            // When both queries return nothing, an empty list is posted and
                            // mRecentContacts is left as it was.
                            if (allRecents.isEmpty()) {
                                result.postValue(new ArrayList<>());
                            } else {
                                List<RecentContact> list = new ArrayList<>();
                                //去掉无法转发到游戏的会话
                                for (RecentContact recentContact : allRecents) {
                                    // A game session is dropped here only if it carries a
                                    // GameAttachment whose game, guild flag and forward type are
                                    // rejected. Game sessions without such an attachment go on to
                                    // the later checks.
                                    if (GlGameChatHelper.isGameSession(recentContact) && recentContact.getAttachment() != null && recentContact.getAttachment() instanceof GameAttachment) {
                                        GameAttachment gameAttachment = (GameAttachment) recentContact.getAttachment();
                                        if (!GameMsgAttachmentManager.getInstance().isSupportForwardToGame(gameAttachment.getGame(), GlGameChatHelper.isGameGuild(recentContact), getForwardType())) {
                                            continue;
                                        }
                                    }
                                    //去除小助手
                                    if (GLAssistantHelper.isAssistant(recentContact.getContactId())) {
                                        continue;
                                    }
                                    // Final check: a session is kept only if RecentContactHelper
                                    // allows sharing to it.
                                    if (RecentContactHelper.isSupportShareRegardlessOfGameType(recentContact)) {
                                        list.add(recentContact);
                                    }
                                }
                                // Sorted after filtering, then both posted and cached so
                                // querySource can reuse the same list.
                                RecentContactsDataHelper.sortRecentContacts(list);
                                result.postValue(list);
                                mRecentContacts = list;
                            }
                        }
                    });

                }
            });
        } else {
            //查询最近联系人列表数据 （过滤掉陌生人）
            Sdks.serviceIMSdk.msgService().queryRecentContactsNotStranger(new RequestCallbackWrapper<List<RecentContact>>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onResult(int code, List<RecentContact> messageList, Throwable exception) {
                    if (PatchProxy.proxy(new Object[]{new Integer(code), messageList, exception}, this, changeQuickRedirect, false, 4981,
                            new Class[]{int.class, List.class, Throwable.class}, void.class).isSupported) {
                        return;
                    }
                    final List<RecentContact> allRecents = new ArrayList<>();
                    if (messageList != null) {
                        allRecents.addAll(messageList);
                    }
                    //查询聊天室会话
                    Sdks.serviceIMSdk.chatRoomService().queryChatroomRecentSession(new RequestCallbackWrapper<List<RecentContact>>() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onResult(int code, List<RecentContact> roomRecenList, Throwable exception) {
                            if (PatchProxy.proxy(new Object[]{new Integer(code), roomRecenList, exception}, this, changeQuickRedirect, false, 4983,
                                    new Class[]{int.class, List.class, Throwable.class}, void.class).isSupported) {
                                return;
                            }
                            if (roomRecenList != null) {
                                allRecents.addAll(roomRecenList);
                            }
                            if (allRecents.isEmpty()) {
                                result.postValue(new ArrayList<>());
                            } else {
                                // 收集需要移除的会话：游戏会话、不支持分享的会话、小助手
                                List<RecentContact> list = new ArrayList<>();
                                // Inverse loop: a session is skipped, and so kept, only when it is
                                // not a game session, supports sharing and is not the assistant.
                                // Every other session is collected into list for removal.
                                for (RecentContact recentContact : allRecents) {
                                    if (!GlGameChatHelper.isGameSession(recentContact) && RecentContactHelper.isSupportShareRegardlessOfGameType(recentContact)
                                            && !GLAssistantHelper.isAssistant(recentContact.getContactId())) {
                                        continue;
                                    }
                                    list.add(recentContact);
                                }
                                // removeAll drops every occurrence in allRecents of each collected
                                // session.
                                if (!list.isEmpty()) {
                                    allRecents.removeAll(list);
                                }
                                // The filtered allRecents is itself sorted, posted and cached, so
                                // the posted and cached lists are the same object.
                                RecentContactsDataHelper.sortRecentContacts(allRecents);
                                result.postValue(allRecents);
                                mRecentContacts = allRecents;
                            }
                        }
                    });
                }
            });
        }
        return result;
    }

    //加载用户关注列表
    public final LiveData<ContactSelectSessions> loadContact() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4971,
                new Class[0], LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData<ContactSelectSessions>) proxyResult.result;
        }
        // A null or empty followed list posts ContactSelectSessions.empty() and leaves the
        // observer attached, so a later non-empty list is posted too. Only a non-empty list
        // detaches it.
        MutableLiveData<ContactSelectSessions> result = new MutableLiveData<>();
        LiveData<List<? extends FollowInfo>> followers = getUserRepos().getFollowRepo().getFollowed();

        followers.observeForever(new Observer<List<? extends FollowInfo>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onChanged(@Nullable List<? extends FollowInfo> follows) {
                if (PatchProxy.proxy(new Object[]{follows}, this, changeQuickRedirect, false, 4995,
                        new Class[]{List.class}, void.class).isSupported) {
                    return;
                }
                if (follows == null || follows.isEmpty()) {
                    result.postValue(ContactSelectSessions.empty());
                } else {
                    List<UserInfo> cts = new ArrayList<>();
                    for (FollowInfo follow : follows) {
                        // Each FollowInfo is used directly as the UserInfo record, and null
                        // entries are skipped.
                        UserInfo info = follow;
                        if (info != null) {
                            cts.add(info);
                        }
                    }
                    result.postValue(ContactSelectSessions.build(cts));
                    followers.removeObserver(this);
                }
            }
        });
        return result;
    }

    public MutableLiveData<List<Channel>> observeQueryChannelData() {
        return mQueryChannelData;
    }

    public MutableLiveData<List<UserInfo>> observeQueryContactData() {
        return mQueryContactData;
    }

    public MutableLiveData<List<RecentContact>> observeQueryRecentContactData() {
        return mQueryRecentContactData;
    }

    public final void query(String match) {
        if (PatchProxy.proxy(new Object[]{match}, this, changeQuickRedirect, false, 4967,
                new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        // An empty or null keyword posts an empty list at once without touching any source.
        if (TextUtils.isEmpty(match)) {
            mQueryRecentContactData.postValue(new ArrayList<>());
        } else {
            // Three asynchronous steps: followed uids, then recent sessions via querySource, then
            // filtering. Each observer removes itself after handling one value.
            LiveData<List<String>> ids = getUserRepos().getFollowRepo().getFollowedUids();
            ids.observeForever(new Observer<List<String>>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onChanged(@Nullable List<String> uids) {
                    if (PatchProxy.proxy(new Object[]{uids}, this, changeQuickRedirect, false, 4985,
                            new Class[]{List.class}, void.class).isSupported) {
                        return;
                    }
                    // With no followed users no recent contact can match, so an empty list is
                    // posted and the recent-session source is never loaded.
                    if (uids == null || uids.isEmpty()) {
                        mQueryRecentContactData.postValue(new ArrayList<>());
                        ids.removeObserver(this);
                        return;
                    }
                    // 提高contains查询速度
                    HashSet<String> validIds = new HashSet<>(uids);
                    // The clock is read once, when the uids arrive, and the same time is compared
                    // against every session.
                    long currrentTime = Calendar.getInstance().getTimeInMillis();
                    LiveData<List<RecentContact>> temp = querySource();
                    temp.observeForever(new Observer<List<RecentContact>>() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onChanged(@Nullable List<RecentContact> recentContacts) {
                            if (PatchProxy.proxy(new Object[]{recentContacts}, this, changeQuickRedirect, false, 4987,
                                    new Class[]{List.class}, void.class).isSupported) {
                                return;
                            }
                            List<RecentContact> matchList = new ArrayList<>();
                            if (recentContacts != null && !recentContacts.isEmpty()) {
                                for (RecentContact recent : recentContacts) {
                                    // A session matches only if it is P2P, its contact is
                                    // followed, it is younger than SEARCH_RECENT_CONTACT_TIME, and
                                    // its display name matches the keyword. Example: a P2P session
                                    // 8 days old (691,200,000 ms) fails the age check even if its
                                    // name matches.
                                    if (recent.getSessionType() == SessionTypeEnum.P2P && validIds.contains(recent.getContactId())
                                            && (currrentTime - recent.getTime()) < SEARCH_RECENT_CONTACT_TIME
                                            && SearchMatchHelper.isKeyMatch(UserInfoHelper.getUserDisplayName(recent.getContactId()), match)) {
                                        matchList.add(recent);
                                    }
                                }
                            }
                            // Posted even when empty, so observers always receive a list for a
                            // non-empty keyword.
                            mQueryRecentContactData.postValue(matchList);
                            temp.removeObserver(this);
                        }
                    });
                    // The uid observer is removed after the nested observer is registered, so a
                    // later change in uids does not start another search.
                    ids.removeObserver(this);
                }
            });
        }
    }

    public final void queryChannel(String match) {
        if (PatchProxy.proxy(new Object[]{match}, this, changeQuickRedirect, false, 4974,
                new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        // Runs synchronously: it filters the joined channels from ChatRoomManager by name. An
        // empty keyword, or no joined channels, posts an empty list.
        if (!TextUtils.isEmpty(match)) {
            List<Channel> channelAsList = ChatRoomManager.INSTANCE.getJoinedChannelAsList();
            if (channelAsList != null && !channelAsList.isEmpty()) {
                // 按频道名匹配
                List<Channel> matchList = new ArrayList<>();
                for (Channel recent : channelAsList) {
                    if (SearchMatchHelper.isKeyMatch(recent.getName(), match)) {
                        matchList.add(recent);
                    }
                }
                mQueryChannelData.postValue(matchList);
            } else {
                mQueryChannelData.postValue(new ArrayList<>());
            }
        } else {
            mQueryChannelData.postValue(new ArrayList<>());
        }
    }

    public final void queryContact(String match) {
        if (PatchProxy.proxy(new Object[]{match}, this, changeQuickRedirect, false, 4969,
                new Class[]{String.class}, void.class).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(match)) {
            mQueryContactData.postValue(new ArrayList<>());
        } else {
            // Results go to the shared mQueryContactData. queryContactLiveData runs the same
            // search but into a fresh LiveData per call.
            LiveData<ContactSelectSessions> source = queryContactSource();
            source.observeForever(new Observer<ContactSelectSessions>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onChanged(ContactSelectSessions sessions) {
                    if (PatchProxy.proxy(new Object[]{sessions}, this, changeQuickRedirect, false, 4991,
                            new Class[]{ContactSelectSessions.class}, void.class).isSupported) {
                        return;
                    }
                    mQueryContactData.postValue(queryAndSort(sessions, match));
                    source.removeObserver(this);
                }
            });
        }
    }

    public final LiveData<List<UserInfo>> queryContactLiveData(String match) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{match}, this, changeQuickRedirect, false, 4970,
                new Class[]{String.class}, LiveData.class);
        if (proxyResult.isSupported) {
            return (LiveData<List<UserInfo>>) proxyResult.result;
        }
        MutableLiveData<List<UserInfo>> temp = new MutableLiveData<>();
        if (TextUtils.isEmpty(match)) {
            temp.postValue(new ArrayList<>());
        } else {
            LiveData<ContactSelectSessions> source = queryContactSource();
            source.observeForever(new Observer<ContactSelectSessions>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onChanged(ContactSelectSessions sessions) {
                    if (PatchProxy.proxy(new Object[]{sessions}, this, changeQuickRedirect, false, 4993,
                            new Class[]{ContactSelectSessions.class}, void.class).isSupported) {
                        return;
                    }
                    // The observer detaches before handling the value. A null source posts null,
                    // so observers of the returned LiveData must handle null as well as lists.
                    source.removeObserver(this);
                    if (sessions != null) {
                        temp.postValue(queryAndSort(sessions, match));
                    } else {
                        temp.postValue(null);
                    }
                }
            });
        }
        return temp;
    }

    public void setForwardType(int forwardType) {
        this.forwardType = forwardType;
    }

    public void setInterceptP2P(boolean interceptP2P) {
        isInterceptP2P = interceptP2P;
    }

    public void setKeyWord(String keyWord) {
        this.mKeyWord = keyWord;
    }

    public void setMessage(IMMessage message) {
        this.message = message;
    }

    public void setMessageText(String messageText) {
        this.messageText = messageText;
    }

    public void setMsgAttachment(MsgAttachment msgAttachment) {
        this.msgAttachment = msgAttachment;
    }

    public void setSdkCallback(boolean sdkCallback) {
        this.sdkCallback = sdkCallback;
    }

    public void setSearchModeOnly(boolean searchModeOnly) {
        this.searchModeOnly = searchModeOnly;
    }

    public void setSearchType(int searchType) {
        this.mSearchType = searchType;
        //判断位数大于一
        int p = searchType;
        int count = 0;
        // Counts set bits in the lowest 8 bits only; higher bits are ignored. Example: 0x05 (bits
        // 0 and 2) gives 2, so it is not single; 0x04 gives 1; 0 gives 0, which also counts as
        // single.
        for (int i = 0; i < 8; i++) {
            int flag = p & 0x01;
            count += flag;
            p = p >> 1;
        }
        mSingleSearchType = count <= 1;

        // 0x0c has two bits set (bits 2 and 3) but is still treated as a single search type.
        if (!mSingleSearchType && searchType == 0x0c) {
            mSingleSearchType = true;
        }
    }

    public void setSelectedChannel(Channel channel) {
        if (PatchProxy.proxy(new Object[]{channel}, this, changeQuickRedirect, false, 4963,
                new Class[]{Channel.class}, void.class).isSupported) {
            return;
        }
        // Each setSelected* method sets selectedType before posting, so getResultType and
        // getSelectedIds switch to the new kind at once while its LiveData value still updates
        // asynchronously.
        selectedType = SELECTED_TYPE_CHANNEL;
        mSelectedChannel.postValue(channel);
    }

    public void setSelectedContact(UserInfo user) {
        if (PatchProxy.proxy(new Object[]{user}, this, changeQuickRedirect, false, 4956,
                new Class[]{UserInfo.class}, void.class).isSupported) {
            return;
        }
        selectedType = SELECTED_TYPE_CONTACT;
        mSelectedContact.postValue(user);
    }

    public void setSelectedGameFriend(ChatRoleEntity chatRoleEntity) {
        if (PatchProxy.proxy(new Object[]{chatRoleEntity}, this, changeQuickRedirect, false, 4960,
                new Class[]{ChatRoleEntity.class}, void.class).isSupported) {
            return;
        }
        selectedType = SELECTED_TYPE_GAME_FRIEND;
        mSelectedGameFriend.postValue(chatRoleEntity);
    }

    public void setSelectedGameGroup(TeamResult teamResult) {
        if (PatchProxy.proxy(new Object[]{teamResult}, this, changeQuickRedirect, false, 4959,
                new Class[]{TeamResult.class}, void.class).isSupported) {
            return;
        }
        selectedType = SELECTED_TYPE_GAME_GROUP;
        mSelectedGameGroup.postValue(teamResult);
    }

    public void setSelectedGang(TeamResult teamResult) {
        if (PatchProxy.proxy(new Object[]{teamResult}, this, changeQuickRedirect, false, 4958,
                new Class[]{TeamResult.class}, void.class).isSupported) {
            return;
        }
        selectedType = SELECTED_TYPE_GANG;
        mSelectedGang.postValue(teamResult);
    }

    public void setSelectedGlobalSearch() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4961,
                new Class[0], void.class).isSupported) {
            return;
        }
        selectedType = SELECTED_TYPE_GLOBAL_SEARCH;
        // Posts the current mKeyWord, so setKeyWord has to run first; an unset keyword is posted
        // as null.
        mSelectGlobalSearch.postValue(getKeyWord());
    }

    public void setSelectedRecentContact(RecentContact recentContact) {
        if (PatchProxy.proxy(new Object[]{recentContact}, this, changeQuickRedirect, false, 4955,
                new Class[]{RecentContact.class}, void.class).isSupported) {
            return;
        }
        selectedType = SELECTED_TYPE_RECENT_CONTACT;
        mSelectedRecentContact.postValue(recentContact);
    }

    public void setSelectedResult(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 4962,
                new Class[]{Intent.class}, void.class).isSupported) {
            return;
        }
        // After this, getResultType and getSelectedIds take the session type and ids from this
        // Intent's extras.
        selectedType = SELECTED_TYPE_RESULT;
        mSelectedResult.postValue(intent);
    }

    public void setSelectedTeam(Team team) {
        if (PatchProxy.proxy(new Object[]{team}, this, changeQuickRedirect, false, 4957,
                new Class[]{Team.class}, void.class).isSupported) {
            return;
        }
        selectedType = SELECTED_TYPE_TEAM;
        mSelectedTeam.postValue(team);
    }

    public void setSharePicturePath(String sharePicturePath) {
        this.sharePicturePath = sharePicturePath;
    }

    public void setShareVideo(YixinImage shareVideo) {
        this.shareVideo = shareVideo;
    }

    public void setSupportGlobalSearch(boolean supportGlobalSearch) {
        this.supportGlobalSearch = supportGlobalSearch;
    }
}
