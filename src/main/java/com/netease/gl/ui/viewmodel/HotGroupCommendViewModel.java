/*
 * Loads hot groups for a configured tag, resolves each one to an IM Team, and publishes the
 * results through three LiveData streams. loadData stores the config and then starts two
 * independent paths. In the first, loadHotGroup fetches HotGroupInfo items on an IO-to-main Rx
 * chain and caches them in mGroupList. buildGroupList then picks at most five of them and resolves
 * them with queryTeamInfo on the disk IO scheduler. In the second, buildTagList chooses one item
 * from the config's item list. refresh shows a different random five from the cached list, or
 * fetches again when nothing is cached; because the fetch reads mConfig's tag, loadData has to run
 * first.
 */
package com.netease.gl.ui.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.app.Sdks;
import com.netease.gl.coreim.chat.common.model.RequestCallbackWrapper;
import com.netease.gl.coreim.chat.team.interfaces.Team;
import com.netease.gl.glbase.util.ListUtils;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.viewmodel.DefaultViewModel;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicefeed.feed.bean.discovery.HotGroupInfo;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CountDownLatch;

public class HotGroupCommendViewModel extends DefaultViewModel {
    /**
     * Upper bound on how many groups are shown at once. The fetched list must be larger than this
     * before the change control is offered and before getGroupList picks at random.
     */
    private static final int GROUP_SIZE = 5;
    /**
     * Static hook that PatchProxy consults at the top of every method except the constructor. When
     * isSupport returns true, the call goes through accessDispatch with that method's id and the
     * method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Holds the config item chosen by buildTagList, or null when mConfig or its item list is null.
     */
    private MutableLiveData<AppConfigEntity> mGroupTagDataLd = new MutableLiveData<>();
    /**
     * Holds the resolved teams for the current selection. It is null when there is nothing to show
     * or when resolution threw.
     */
    private MutableLiveData<List<Team>> mHotGroupLd = new MutableLiveData<>();
    /**
     * True only when more than GROUP_SIZE groups were fetched, meaning there are other groups to
     * rotate in.
     */
    private MutableLiveData<Boolean> mChangeVisibleLd = new MutableLiveData<>();

    /**
     * Last fetched hot-group list. It feeds both the initial first-five selection and later random
     * reshuffles, and it is reset to null after an error or a non-success result.
     */
    private List<HotGroupInfo> mGroupList;

    private AppConfigEntity mConfig;

    public HotGroupCommendViewModel(@NonNull Application application) {
        super(application);
    }


    /**
     * The config is stored before both loads because loadHotGroup reads its tag and buildTagList
     * reads its item list. The tag choice is computed right away, while the groups arrive only
     * after the network call returns.
     */
    public void loadData(AppConfigEntity config) {
        if (PatchProxy.isSupport(new Object[]{config}, this, changeQuickRedirect, false, 135697, new Class[]{AppConfigEntity.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{config}, this, changeQuickRedirect, false, 135697, new Class[]{AppConfigEntity.class}, Void.TYPE);
            return;
        }
        mConfig = config;
        loadHotGroup();
        buildTagList();
    }

    public void observerChangeVisible(@NonNull LifecycleOwner owner,
            @NonNull Observer<Boolean> observer) {
        if (PatchProxy.isSupport(new Object[]{owner, observer}, this, changeQuickRedirect, false, 135696, new Class[]{LifecycleOwner.class, Observer.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{owner, observer}, this, changeQuickRedirect, false, 135696, new Class[]{LifecycleOwner.class, Observer.class}, Void.TYPE);
        } else {
            mChangeVisibleLd.observe(owner, observer);
        }
    }

    public void observerGroupList(@NonNull LifecycleOwner owner,
            @NonNull Observer<List<Team>> observer) {
        if (PatchProxy.isSupport(new Object[]{owner, observer}, this, changeQuickRedirect, false, 135694, new Class[]{LifecycleOwner.class, Observer.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{owner, observer}, this, changeQuickRedirect, false, 135694, new Class[]{LifecycleOwner.class, Observer.class}, Void.TYPE);
        } else {
            mHotGroupLd.observe(owner, observer);
        }
    }

    public void observerTagList(@NonNull LifecycleOwner owner,
            @NonNull Observer<AppConfigEntity> observer) {
        if (PatchProxy.isSupport(new Object[]{owner, observer}, this, changeQuickRedirect, false, 135695, new Class[]{LifecycleOwner.class, Observer.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{owner, observer}, this, changeQuickRedirect, false, 135695, new Class[]{LifecycleOwner.class, Observer.class}, Void.TYPE);
        } else {
            mGroupTagDataLd.observe(owner, observer);
        }
    }

    private void loadHotGroup() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 135698, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 135698, new Class[0], Void.TYPE);
            return;
        }
        // The fetch runs on IO and its callbacks are delivered via observableIoToMain. Both the
        // success and error callbacks end in buildGroupList(false), so the group list is rebuilt
        // from the first entries either way.
        getDiscoveryRepo().getHotGroupList(mConfig.getTag()).compose(Rx2Schedulers.observableIoToMain())
                .subscribe(glResult -> {
                    if (PatchProxy.isSupport(new Object[]{glResult}, this, changeQuickRedirect, false, 135706, new Class[]{GLResult.class}, Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[]{glResult}, this, changeQuickRedirect, false, 135706, new Class[]{GLResult.class}, Void.TYPE);
                        return;
                    }
                    // A non-null result whose status is not success is treated like an error,
                    // which clears the cache.
                    if (glResult != null && glResult.getResult().isSuccess()) {
                        mGroupList = glResult.getSpecific();
                    } else {
                        mGroupList = null;
                    }
                    // With 8 fetched groups this is true and the user can cycle through them. With
                    // exactly 5 it is false, because all of them are already on screen.
                    boolean isHaveData = mGroupList != null && mGroupList.size() > GROUP_SIZE;
                    mChangeVisibleLd.postValue(isHaveData);
                    buildGroupList(false);
                }, e -> {
                    if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, false, 135705, new Class[]{Throwable.class}, Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[]{e}, this, changeQuickRedirect, false, 135705, new Class[]{Throwable.class}, Void.TYPE);
                        return;
                    }
                    // Clearing the cache here makes a later refresh() fetch again instead of
                    // reshuffling old data.
                    mGroupList = null;
                    mChangeVisibleLd.postValue(false);
                    buildGroupList(false);
                });

    }

    private void buildTagList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 135703, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 135703, new Class[0], Void.TYPE);
            return;
        }
        // Posting null instead of returning silently lets observers clear a tag view left over
        // from an earlier config.
        if (mConfig == null || mConfig.getItemList() == null) {
            mGroupTagDataLd.postValue(null);
            return;
        }
        // Looks up an item whose type, as resolved by the service config manager, equals 14.
        AppConfigEntity topConfig = ListUtils.find(mConfig.getItemList(), new ListUtils.Queryable<AppConfigEntity>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean hit(AppConfigEntity value) {
                if (PatchProxy.isSupport(new Object[]{value}, this, changeQuickRedirect, false, 135709, new Class[]{AppConfigEntity.class}, Boolean.TYPE)) {
                    return ((Boolean) PatchProxy.accessDispatch(new Object[]{value}, this, changeQuickRedirect, false, 135709, new Class[]{AppConfigEntity.class}, Boolean.TYPE)).booleanValue();
                }
                if (Sdks.getServiceConfigSdk().configManager().configType(value) == 14) {
                    return true;
                }
                return false;
            }
        });
        mGroupTagDataLd.postValue(topConfig);
    }

    /**
     * Issues one searchTeam per HotGroupInfo, keyed by its cgid, and blocks the calling thread
     * until every lookup has replied. It therefore has to run off the main thread, which
     * buildGroupList arranges.
     */
    private void queryTeamInfo(List<HotGroupInfo> groupInfos) {
        if (PatchProxy.isSupport(new Object[]{groupInfos}, this, changeQuickRedirect, false, 135700, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{groupInfos}, this, changeQuickRedirect, false, 135700, new Class[]{List.class}, Void.TYPE);
            return;
        }
        try {
            List<Team> result = new ArrayList<>();
            // The latch count equals the number of lookups. buildGroupList never passes an empty
            // list, so the count is at least one.
            CountDownLatch downLatch = new CountDownLatch(groupInfos.size());
            for (HotGroupInfo info : groupInfos) {
                com.netease.gl.service.base.componnet.Sdks.serviceIMSdk.teamService()
                        .searchTeam(info.cgid, new RequestCallbackWrapper<Team>() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onResult(int code, Team team, Throwable exception) {
                                if (PatchProxy.isSupport(new Object[]{new Integer(code), team, exception}, this, changeQuickRedirect, false, 135707, new Class[]{Integer.TYPE, Team.class, Throwable.class}, Void.TYPE)) {
                                    PatchProxy.accessDispatchVoid(new Object[]{new Integer(code), team, exception}, this, changeQuickRedirect, false, 135707, new Class[]{Integer.TYPE, Team.class, Throwable.class}, Void.TYPE);
                                    return;
                                }
                                // Only code 200 adds a team, but the latch counts down on every
                                // reply, so a failed lookup shrinks the result instead of holding
                                // it back. For example, five lookups with one failure post four
                                // teams, in the order the replies arrived rather than the input
                                // order.
                                if (code == 200) {
                                    result.add(team);
                                }
                                downLatch.countDown();
                            }
                        });
            }
            downLatch.await();
            mHotGroupLd.postValue(result);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(Util.d(""), Util.d("") + e.getMessage());
            mHotGroupLd.postValue(null);
        }
    }

    private void buildGroupList(boolean refresh) {
        if (PatchProxy.isSupport(new Object[]{new Byte(refresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 135699, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Byte(refresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 135699, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        List<HotGroupInfo> groupInfos = getGroupList(refresh);
        // A null or empty selection posts null immediately, without starting a background task.
        if (groupInfos == null || groupInfos.isEmpty()) {
            mHotGroupLd.postValue(null);
            return;
        }
        // queryTeamInfo runs on the disk IO scheduler because it blocks on a latch. The task
        // returns 0 after queryTeamInfo has posted its result.
        Rx2Creator.createObservableTask(() -> {
            if (PatchProxy.isSupport(new Object[]{groupInfos}, this, changeQuickRedirect, false, 135704, new Class[]{List.class}, Integer.class)) {
                return (Integer) PatchProxy.accessDispatch(new Object[]{groupInfos}, this, changeQuickRedirect, false, 135704, new Class[]{List.class}, Integer.class);
            }
            queryTeamInfo(groupInfos);
            return 0;
        }, getExecutors().diskIOScheduler());
    }


    /**
     * When the cached list is null or has GROUP_SIZE or fewer entries, it is returned whole;
     * otherwise five entries are returned. Without refresh those are indices 0 to 4. With refresh,
     * random indices are drawn until five distinct entries are collected, and repeats are rejected
     * through contains. For example, with 7 entries, draws of 3, 3, 6, 0, 1, 5 yield indices 3, 6,
     * 0, 1, 5.
     */
    private List<HotGroupInfo> getGroupList(boolean refresh) {
        if (PatchProxy.isSupport(new Object[]{new Byte(refresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 135701, new Class[]{Boolean.TYPE}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{new Byte(refresh ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 135701, new Class[]{Boolean.TYPE}, List.class);
        }
        List<HotGroupInfo> groupInfos;
        if (mGroupList == null || mGroupList.size() <= GROUP_SIZE) {
            groupInfos = mGroupList;
        } else {
            groupInfos = new ArrayList<>();
            if (refresh) {
                Random random = new Random();
                while (groupInfos.size() < GROUP_SIZE) {
                    int index = random.nextInt(mGroupList.size());
                    HotGroupInfo info = mGroupList.get(index);
                    if (!groupInfos.contains(info)) {
                        groupInfos.add(info);
                    }
                }
            } else {
                for (int i = 0; i < GROUP_SIZE; i++) {
                    groupInfos.add(mGroupList.get(i));
                }
            }
        }
        return groupInfos;
    }

    /**
     * Reshuffles locally when a list is cached. Otherwise it fetches again, which also recomputes
     * the change-visible flag.
     */
    public void refresh() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 135702, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 135702, new Class[0], Void.TYPE);
            return;
        }
        if (mGroupList == null || mGroupList.isEmpty()) {
            loadHotGroup();
        } else {
            buildGroupList(true);
        }
    }
}
