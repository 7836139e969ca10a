/*
 * Holds the shared state of a contact-picker screen: the picked users, the picking limits and
 * flags, and a search source that subclasses supply through load(). Picks go through
 * addSelectedUserInfo and removeSelectedUserInfo. These keep a uid set and an ordered entity list
 * in step and announce each change through a LiveData pair. Accounts listed as already selected
 * can be neither added nor removed. A search calls query, which gets the source from load() once,
 * caches it, then filters it by keyword and sorts the result by follower count. Guarded methods
 * first offer the call to PatchProxy when changeQuickRedirect is set, and return its result if it
 * reports support.
 */
package com.netease.gl.business.contact.viewmodel;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.ImSdks;
import com.netease.gl.business.contact.adapter.vh.ContactSearchItemViewHolder;
import com.netease.gl.business.contact.adapter.vh.ContactSelectItemViewHolder;
import com.netease.gl.im.R;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.base.GLViewModel;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.model.BaseSelectSessions;
import com.netease.gl.serviceim.business.game.model.RoleEntity;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.serviceuser.db.entity.UserInfoEntity;
import com.netease.gl.serviceuser.proto.model.UserInfo;
import com.netease.gl.serviceuser.repo.FollowRepo;
import com.netease.gl.session.game.manager.GameMsgAttachmentManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Subclasses must implement load(). The selection collections are a plain ArrayList and HashSet,
 * and events go out through setValue, so picks are expected on the main thread.
 */
public abstract class BaseSelectViewModel extends GLViewModel {
    /**
     * When non-null, each guarded method hands its arguments to PatchProxy first, and a supported
     * result replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 最大选择数量
     */
    protected int maxSelectNum = 1;

    /**
     * 是否是单选模式
     */
    protected boolean isSingleMode = true;

    /**
     * 当前搜索的关键词
     */
    protected String currentSearchKeyword;

    /**
     * includeGameMode gates both game-forwarding checks below. includeTeamMode is only stored and
     * read back in this class.
     */
    protected boolean includeTeamMode;
    protected boolean includeGameMode;

    /**
     * 能选择chatRoom
     */
    boolean includeChatroom = true;

    /**
     * 已选列表
     */
    protected List<UserInfoEntity> chooseUserInfoList = new ArrayList<>();
    /**
     * 已选中的uid
     */
    protected HashSet<String> selectedIds = new HashSet<>();
    /**
     * Carries (true, user) after each add and (false, user) after each remove. Because setValue is
     * used, add and remove must run on the main thread.
     */
    protected MutableLiveData<Pair<Boolean, UserInfoEntity>> chooseUserInfo = new MutableLiveData<>();
    protected AtomicInteger friendCount = new AtomicInteger();

    /**
     * 群Id
     */
    protected String teamId;

    /**
     * Cached search source. It stays null until the first value emitted by load() reaches
     * querySource().
     */
    protected BaseSelectSessions querySource;

    /**
     * Passed to the game-forwarding check in isSupportGameType and isSupportGameGangType. It is 0
     * unless setForwardType changes it.
     */
    private int forwardType = 0;

    /**
     * 默认选中项
     */
    protected ArrayList<String> defaultSelectedAccounts;
    /**
     * 已经选中项
     */
    protected ArrayList<String> alreadySelectedAccounts;

    /**
     * Read from the app-wide context when the view model is built. setMaxSelectTips replaces it
     * only with non-empty text.
     */
    protected String maxSelectTips = ContextProvider.getGlobalContext().getString(R.string.main_base_select_view_model_having_reached_maximum_number_of_group_chats__we_can_t_continue_inviting_people_);


    public BaseSelectViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Subclasses supply the search source here. querySource() calls it lazily and keeps only its
     * first emitted value.
     */
    public abstract @NonNull
    LiveData<BaseSelectSessions> load();

    public void setForwardType(int forwardType) {
        this.forwardType = forwardType;
    }

    public void setDefaultSelectedAccounts(ArrayList<String> defaultSelectedAccounts) {
        this.defaultSelectedAccounts = defaultSelectedAccounts;
    }

    public ArrayList<String> getDefaultSelectedAccounts() {
        return defaultSelectedAccounts;
    }

    public void setAlreadySelectedAccounts(ArrayList<String> alreadySelectedAccounts) {
        this.alreadySelectedAccounts = alreadySelectedAccounts;
    }

    /**
     * Unlocks accounts so they can be picked or unpicked again. A null list or a null argument
     * leaves everything as is, and each string removes only its first match.
     */
    public void removeAlreadySelectedAccounts(ArrayList<String> removeAccounts) {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{removeAccounts}, this, changeQuickRedirect, false, 4932, new Class[]{ArrayList.class}, void.class);
            if (patchProxyResult.isSupported) return;
        }
        if (alreadySelectedAccounts != null && removeAccounts != null) {
            for (String account : removeAccounts) {
                alreadySelectedAccounts.remove(account);
            }
        }
    }

    public boolean isAlreadySelectedAccount(String uid) {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{uid}, this, changeQuickRedirect, false, 4933, new Class[]{String.class}, boolean.class);
            if (patchProxyResult.isSupported) return (Boolean) patchProxyResult.result;
        }
        // Returns false whenever no already-selected list was set.
        return alreadySelectedAccounts != null && alreadySelectedAccounts.contains(uid);
    }

    public boolean isDefaultSelectedAccounts(String uid) {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{uid}, this, changeQuickRedirect, false, 4935, new Class[]{String.class}, boolean.class);
            if (patchProxyResult.isSupported) return (Boolean) patchProxyResult.result;
        }
        // Only reports membership. Unlike already-selected accounts, default picks are not locked
        // against add or remove.
        return defaultSelectedAccounts != null && defaultSelectedAccounts.contains(uid);
    }

    /**
     * 添加选取的人
     */
    public void addSelectedUserInfo(UserInfoEntity userInfo) {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{userInfo}, this, changeQuickRedirect, false, 4936, new Class[]{UserInfoEntity.class}, void.class);
            if (patchProxyResult.isSupported) return;
        }
        // Locked accounts are ignored silently, and no event is emitted for them.
        if (alreadySelectedAccounts != null && alreadySelectedAccounts.contains(userInfo.getUid())) {
            return;
        }
        // The uid set dedupes by uid, while the list dedupes through contains. The event still
        // fires when the user was already picked.
        selectedIds.add(userInfo.getUid());
        if (!chooseUserInfoList.contains(userInfo)) {
            chooseUserInfoList.add(userInfo);
        }
        chooseUserInfo.setValue(new Pair<>(true, userInfo));
    }

    public void removeSelectedUserInfo(UserInfoEntity userInfo) {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{userInfo}, this, changeQuickRedirect, false, 4937, new Class[]{UserInfoEntity.class}, void.class);
            if (patchProxyResult.isSupported) return;
        }
        if (alreadySelectedAccounts != null && alreadySelectedAccounts.contains(userInfo.getUid())) {
            return;
        }
        selectedIds.remove(userInfo.getUid());
        // Removes only the first entry whose uid matches, comparing uids rather than objects.
        // Entries with a null uid are skipped, and the event fires even if nothing matched.
        for (int i = 0; i < chooseUserInfoList.size(); i++) {
            UserInfoEntity temp = chooseUserInfoList.get(i);
            if (temp.getUid() != null && temp.getUid().equals(userInfo.getUid())) {
                chooseUserInfoList.remove(i);
                break;
            }
        }
        chooseUserInfo.setValue(new Pair<>(false, userInfo));
    }

    public MutableLiveData<Pair<Boolean, UserInfoEntity>> getChooseUserInfo() {
        return chooseUserInfo;
    }

    public boolean isSupportGameGangType() {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 4929, new Class[]{}, boolean.class);
            if (patchProxyResult.isSupported) return (Boolean) patchProxyResult.result;
        }
        boolean isSupport = false;
        RoleEntity currentRole = ImSdks.serviceUserSdk.currentRoleDataCache()
                .getMyCurrentRole();
        // The game manager is asked only when game mode is on and a current role exists. Otherwise
        // the result is false.
        if (includeGameMode && currentRole != null) {
            GameMsgAttachmentManager instance = GameMsgAttachmentManager.getInstance();
            // Passes true here, where isSupportGameType passes false; apart from that, the two
            // checks are the same.
            isSupport = instance.isSupportForwardToGame(currentRole.getAppKey(), true, forwardType);
        }
        return isSupport;
    }

    public boolean isSupportGameType() {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 4928, new Class[]{}, boolean.class);
            if (patchProxyResult.isSupported) return (Boolean) patchProxyResult.result;
        }
        boolean isSupport = false;
        RoleEntity currentRole = ImSdks.serviceUserSdk.currentRoleDataCache()
                .getMyCurrentRole();
        if (includeGameMode && currentRole != null) {
            GameMsgAttachmentManager instance = GameMsgAttachmentManager.getInstance();
            isSupport = instance.isSupportForwardToGame(currentRole.getAppKey(), false, forwardType);
        }
        return isSupport;
    }

    public void includeChatroom(boolean includeChatroom) {
        this.includeChatroom = includeChatroom;
    }

    public boolean isIncludeChatRoom() {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 4927, new Class[]{}, boolean.class);
            if (patchProxyResult.isSupported) return (Boolean) patchProxyResult.result;
        }
        // Needs both the local flag, which defaults to true, and a chat room that has actually
        // been joined.
        return includeChatroom && Sdks.serviceIMSdk.getChatRoomManager().haveJoinedChatRoom();
    }

    /**
     * 选择的人数是否已达到上限
     *
     * @return 选择结果状态
     */
    public boolean isSelectedFull() {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 4931, new Class[]{}, boolean.class);
            if (patchProxyResult.isSupported) return (Boolean) patchProxyResult.result;
        }
        // Counts the entity list, not the uid set. With the default limit of 1, a single pick
        // makes it full, and a limit of 0 or less is full from the start.
        return chooseUserInfoList.size() >= maxSelectNum;
    }

    public String getMaxSelectTips() {
        return maxSelectTips;
    }

    public boolean isSelectedUid(String uid) {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{uid}, this, changeQuickRedirect, false, 4938, new Class[]{String.class}, boolean.class);
            if (patchProxyResult.isSupported) return (Boolean) patchProxyResult.result;
        }
        // Checks the uid set, which add and remove update alongside the list.
        return selectedIds.contains(uid);
    }

    public List<UserInfoEntity> getChooseUserInfoList() {
        return chooseUserInfoList;
    }

    public HashSet<String> getSelectedIds() {
        return selectedIds;
    }

    public String getCurrentSearchKeyword() {
        return currentSearchKeyword;
    }

    /**
     * 做一次查询，然后按粉丝数从多到少排序
     */
    private List<UserInfo> queryAndSort(BaseSelectSessions source, String keyword) {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{source, keyword}, this, changeQuickRedirect, false, 4941, new Class[]{BaseSelectSessions.class, String.class}, List.class);
            if (patchProxyResult.isSupported) return (List<UserInfo>) patchProxyResult.result;
        }
        // The list returned by source.query is itself sorted and handed back.
        List<UserInfo> allSource = source.query(keyword);
        Collections.sort(allSource, new Comparator<UserInfo>() {
            @Override
            public int compare(UserInfo o1, UserInfo o2) {
                if (changeQuickRedirect != null) {
                    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{o1, o2}, this, changeQuickRedirect, false, 4951, new Class[]{UserInfo.class, UserInfo.class}, int.class);
                    if (patchProxyResult.isSupported) return (Integer) patchProxyResult.result;
                }
                long t1 = o1.getRecord() == null ? 0 : o1.getRecord().getFollowerCount();
                long t2 = o2.getRecord() == null ? 0 : o2.getRecord().getFollowerCount();
                // Sorts in descending order of follower count, and a missing record counts as 0,
                // so counts 5, none and 12 come out as 12, 5, none. Comparing with == and > avoids
                // the overflow that turning a long difference into an int could cause.
                // Collections.sort is stable, so ties keep the query's order.
                return t1 == t2 ? 0 : (t1 > t2 ? -1 : 1);
            }
        });
        return allSource;
    }

    /**
     * 已有querySource时直接返回
     * <br/>
     * 若没有，调用一次load()加载并缓存querySource
     */
    private LiveData<BaseSelectSessions> querySource() {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 4939, new Class[]{}, LiveData.class);
            if (patchProxyResult.isSupported) return (LiveData) patchProxyResult.result;
        }
        // A fresh LiveData is made per call, so each caller gets its own single delivery.
        // postValue makes even the cached case arrive later, on the main thread.
        final MutableLiveData<BaseSelectSessions> exposed = new MutableLiveData<>();
        if (querySource != null) {
            exposed.postValue(querySource);
        } else {
            // While querySource is still null, every call made before the first emission lands
            // calls load() again.
            final LiveData<BaseSelectSessions> liveData = load();
            liveData.observeForever(new Observer<BaseSelectSessions>() {
                @Override
                public void onChanged(BaseSelectSessions source) {
                    if (changeQuickRedirect != null) {
                        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 4947, new Class[]{BaseSelectSessions.class}, void.class);
                        if (patchProxyResult.isSupported) return;
                    }
                    querySource = source;
                    exposed.postValue(querySource);
                    // Detaching after the first value releases the observeForever registration and
                    // ignores later emissions from load().
                    liveData.removeObserver(this);
                }
            });
        }
        return exposed;
    }

    public final @NonNull
    LiveData<List<UserInfo>> query(String keyword) {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{keyword}, this, changeQuickRedirect, false, 4940, new Class[]{String.class}, LiveData.class);
            if (patchProxyResult.isSupported) return (LiveData) patchProxyResult.result;
        }
        // The keyword is recorded at call time, before any results arrive.
        currentSearchKeyword = keyword;
        final MutableLiveData<List<UserInfo>> exposed = new MutableLiveData<>();
        final LiveData<BaseSelectSessions> liveData = querySource();
        liveData.observeForever(new Observer<BaseSelectSessions>() {
            @Override
            public void onChanged(BaseSelectSessions source) {
                if (changeQuickRedirect != null) {
                    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 4949, new Class[]{BaseSelectSessions.class}, void.class);
                    if (patchProxyResult.isSupported) return;
                }
                // Filtering and sorting run inside onChanged, which LiveData calls on the main
                // thread. The observer then detaches, so each query posts exactly one list.
                exposed.postValue(queryAndSort(source, keyword));
                liveData.removeObserver(this);
            }
        });
        return exposed;
    }

    public @NonNull
    LiveData<GLResult<List<? extends UserInfo>>> remoteQuery(String nick, int limit) {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{nick, limit}, this, changeQuickRedirect, false, 4942, new Class[]{String.class, int.class}, LiveData.class);
            if (patchProxyResult.isSupported) return (LiveData) patchProxyResult.result;
        }
        // Goes straight to the user-info repo by nickname, skipping the cached source and the
        // follower sort.
        return getGlobalRepos().getUserRepos().getUInfoRepo().queryUserInfoByNick(nick, limit);
    }

    public final FollowRepo getFollowRepo() {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 4943, new Class[]{}, FollowRepo.class);
            if (patchProxyResult.isSupported) return (FollowRepo) patchProxyResult.result;
        }
        return getUserRepos().getFollowRepo();
    }

    public String getTeamId() {
        return teamId;
    }

    public int getForwardType() {
        return forwardType;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public void setIncludeGameMode(boolean includeGameMode) {
        this.includeGameMode = includeGameMode;
    }

    public Integer getFriendCount() {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 4930, new Class[]{}, Integer.class);
            if (patchProxyResult.isSupported) return (Integer) patchProxyResult.result;
        }
        // Returns the counter's current value boxed as an Integer.
        return friendCount.get();
    }

    public boolean isIncludeTeamMode() {
        return this.includeTeamMode;
    }

    public void setMaxSelectTips(String maxSelectTips) {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{maxSelectTips}, this, changeQuickRedirect, false, 4934, new Class[]{String.class}, void.class);
            if (patchProxyResult.isSupported) return;
        }
        // Null or empty text is ignored, so the previous tip, at first the string resource, stays.
        if (!TextUtils.isEmpty(maxSelectTips)) {
            this.maxSelectTips = maxSelectTips;
        }
    }

    public void setMaxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
    }

    public void setSingleMode(boolean singleMode) {
        isSingleMode = singleMode;
    }

    public void setIncludeTeamMode(boolean includeTeamMode) {
        this.includeTeamMode = includeTeamMode;
    }

    public boolean isSingleMode() {
        return isSingleMode;
    }

    public int getMaxSelectNum() {
        return maxSelectNum;
    }

    public ContactSearchItemViewHolder getBaseSearchItemViewHolder(Context context, ViewGroup parent, BaseSelectViewModel selectViewModel) {
        if (changeQuickRedirect != null) {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{context, parent, selectViewModel}, this, changeQuickRedirect, false, 4945, new Class[]{Context.class, ViewGroup.class, BaseSelectViewModel.class}, ContactSearchItemViewHolder.class);
            if (patchProxyResult.isSupported) return (ContactSearchItemViewHolder) patchProxyResult.result;
        }
        // Each search row built here is set to show the second name.
        ContactSearchItemViewHolder viewHolder = ContactSearchItemViewHolder.create(context, parent, selectViewModel);
        viewHolder.setShowSecondName(true);
        return viewHolder;
    }

    public ContactSelectItemViewHolder getBaseSelectItemViewHolder(ViewGroup parent, BaseSelectViewModel selectViewModel, boolean showGroup) {
        if (changeQuickRedirect != null) {
            // The boolean is passed to PatchProxy boxed as a Byte of 1 or 0, while its declared
            // type stays boolean.class.
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{parent, selectViewModel, new Byte(showGroup ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 4944, new Class[]{ViewGroup.class, BaseSelectViewModel.class, boolean.class}, ContactSelectItemViewHolder.class);
            if (patchProxyResult.isSupported) return (ContactSelectItemViewHolder) patchProxyResult.result;
        }
        // Unlike the search row, this holder is built with its constructor and gets no extra
        // settings.
        return new ContactSelectItemViewHolder(parent, selectViewModel, showGroup);
    }
}
