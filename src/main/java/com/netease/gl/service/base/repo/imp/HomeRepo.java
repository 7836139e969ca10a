package com.netease.gl.service.base.repo.imp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import io.reactivex.Observable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.coreim.chat.team.interfaces.Team;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.http.upload.nos.NosImageInfo;
import com.netease.gl.glbase.util.InstallUtil;
import com.netease.gl.glbase.util.ListUtils;
import com.netease.gl.glbase.util.file.FileUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.mkey.entity.MkeyHomePageConfig;
import com.netease.gl.service.base.base.GLAppProfile;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.db.HomeDatabase;
import com.netease.gl.service.base.db.dao.CircleBlockStateDao;
import com.netease.gl.service.base.db.entity.JsStorageEntity;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.model.KolFamilyMapping;
import com.netease.gl.service.base.proto.CommonModuleConfigProto;
import com.netease.gl.service.base.proto.CommonUrlProto;
import com.netease.gl.service.base.proto.ExternalShortLinkResolveProto;
import com.netease.gl.service.base.proto.GameCardBackgroundProto;
import com.netease.gl.service.base.proto.GameCategoryRecommendSortProto;
import com.netease.gl.service.base.proto.GetDefaultInfoRecommend;
import com.netease.gl.service.base.proto.GetGameCpsInfoByRoleProto;
import com.netease.gl.service.base.proto.GetGameCpsInfoListProto;
import com.netease.gl.service.base.proto.GetGameCpsInfoProto;
import com.netease.gl.service.base.proto.MKeyDashboardConfigProto;
import com.netease.gl.service.base.proto.MkeyHomePageConfigProto;
import com.netease.gl.service.base.proto.NosImageInfoProto;
import com.netease.gl.service.base.proto.QueryFamilyByExternalUrlProto;
import com.netease.gl.service.base.proto.ShortLinkParseProto;
import com.netease.gl.service.base.proto.TraceInstallProto;
import com.netease.gl.service.base.proto.VipRewardBagProto;
import com.netease.gl.service.base.proto.channel.ChannelJumpConfigProto;
import com.netease.gl.service.base.util.GlSharePreferencesUtil;
import com.netease.gl.service.sdk.base.NeteaseJ2CProtect;
import com.netease.gl.service.sdk.base.RequestCallBack;
import com.netease.gl.service.sdk.base.model.GameCardBackgroundConfig;
import com.netease.gl.service.sdk.performance.entity.AppUsageEntity;
import com.netease.gl.servicecbg.repo.CbgRepoForHome;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceconfig.dao.AbTestEntityDao;
import com.netease.gl.serviceconfig.game.GameDownloadTaskRecordEntity;
import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.gl.servicecrash.NativeCrashUtils;
import com.netease.gl.servicefeed.feed.db.entity.SheildEntity;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdCard;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData;
import com.netease.gl.servicefeed.feed.debate.repo.DebateRepoForHome;
import com.netease.gl.servicefeed.feed.helper.task.GetLinkTitleAndImgTaskResult;
import com.netease.gl.servicefeed.feed.proto.ad.AdGetMediaDetailPageProto;
import com.netease.gl.servicefeed.feed.proto.mall.RiskConfigListProto;
import com.netease.gl.servicegamecenter.bean.GameAdLogDataWrapper;
import com.netease.gl.servicegamecenter.entity.GameDownloadRecordEntity;
import com.netease.gl.servicegamecenter.proto.GetCooperativeGameCenterConfigProto;
import com.netease.gl.servicegamecenter.repo.GameCenterRepo;
import com.netease.gl.servicegamecenter.repo.IGameCenterRepoForHome;
import com.netease.gl.serviceim.business.obsator.attach.ObsaTorInfoEntity;
import com.netease.gl.serviceim.filter.contact.CMSContactFilter;
import com.netease.gl.serviceim.filter.contact.CMSGameChatCrossServerFilter;
import com.netease.gl.serviceim.filter.message.RedPacketMessageFilter;
import com.netease.gl.serviceim.net.GetTeamInfoProto;
import com.netease.gl.servicenet.GLClient;
import com.netease.gl.servicenet.executor.GLExecutors;
import com.netease.gl.servicenet.http.dns.HttpDnsLogBean;
import com.netease.gl.servicenet.proto.GLBaseProto;
import com.netease.gl.servicenet.proto.GLProtoExecutor;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.serviceuser.db.entity.SettingEntity;
import com.netease.xcrash.Util;

import io.reactivex.functions.Function;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import io.reactivex.schedulers.Schedulers;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * One instance holds the database, executors and sub-repositories for the whole home feature; the
 * instance returned by RepoHelper.getHomeRepo is reused inside getMediaDetailPageAd, so state held
 * here is shared by every caller of that helper.
 */
@NeteaseJ2CProtect
public class HomeRepo {

    /**
     * Single static redirect used by every PatchProxy.isSupport check in this class, including the
     * checks inside anonymous classes and lambdas; for each method id it decides whether the
     * normal body runs or PatchProxy.accessDispatch takes over the call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Created lazily by getIsNewUserLd and dropped by resetIsNewUserLd, so after a reset the next
     * getter call hands out a fresh LiveData with no value, while observers of the old instance
     * stay attached to it and receive nothing new.
     */
    private MutableLiveData<Boolean> isNewUserLd;

    /**
     * Returns an Observable that emits true at once when the config SDK already reports its start
     * config as done; otherwise it loads the app config and rebuilds the chat filters from it
     * through updateChatInfo after each emission.
     */
    public Observable<Boolean> updateAppConfigIfNeed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 90017, new Class[0], Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 90017, new Class[0], Observable.class);
        }
        // The LiveData value is null until something has been posted, and a null counts as not
        // done, so the first call before start-up config finishes always goes to the network path
        // below.
        Boolean startConfigDone = Sdks.serviceConfigSdk.configState().getStartConfigDoneLd().getValue();
        if (startConfigDone != null && startConfigDone) {
            // Observable.just emits without touching the network, and updateChatInfo is not called
            // on this path, so the filters keep whatever an earlier load set.
            return Observable.just(true);
        }
        return  Sdks.serviceConfigSdk.configApi()
                .loadAppConfig()
                .doOnNext(b -> {
                    if (PatchProxy.isSupport(new Object[]{b}, this, changeQuickRedirect, false, 90160, new Class[]{Boolean.class}, Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[]{b}, this, changeQuickRedirect, false, 90160, new Class[]{Boolean.class}, Void.TYPE);
                        return;
                    }
                    updateChatInfo();
                });
    }

    /**
     * Maps a setting id to the LiveData that updateSetting and updateSettingAll post the new value
     * to; only the two entries put in the constructor are present, so writes to any other id are
     * stored in the database without a LiveData notification.
     */
    private final Map<String, MutableLiveData<String>> settingMap = new HashMap<>();
    /**
     * Remembers in memory which squareIds had their group ad card clicked; logGroupAdCardClick
     * writes only true, and the map is not persisted, so it starts empty for each new HomeRepo.
     */
    private final Map<String, Boolean> groupAdMap =  new HashMap<>();
    /**
     * Receives the value of one of the two settings registered in settingMap whenever it is
     * written through updateSetting or updateSettingAll; exposed read-only by
     * getSettingAutoPlayNetStateChanged.
     */
    private final MutableLiveData<String> settingAutoPlayNetStateChanged = new MutableLiveData<>();
    /**
     * Second LiveData registered in settingMap; callers observe it through
     * getGameTabSquareIdObservable and it changes only when the matching setting id is written
     * through updateSetting or updateSettingAll.
     */
    private final MutableLiveData<String> mGameTabSqaureIdObservable = new MutableLiveData<>();
    /**
     * Carries a new Object on each onPushSettingChanged call, so every call is a distinct value
     * and observers fire even when nothing else about the setting differs.
     */
    private final MutableLiveData<Object> pushSettingChanged = new MutableLiveData<>();

    /**
     * The red-dot flags below are handed out as MutableLiveData by their getters; this class never
     * sets them, so callers both write and observe them through this shared instance.
     */
    private final MutableLiveData<Boolean> mkeyRedDotIsVisible = new MutableLiveData<>();
    private final MutableLiveData<Boolean> newSelfFragmentUiRedDot = new MutableLiveData<>();
    private final MutableLiveData<Boolean> roleCardRedDotIsVisible = new MutableLiveData<>();
    private final MutableLiveData<Boolean> mkeyActivatedRedDotIsVisible = new MutableLiveData<>();
    private final MutableLiveData<Boolean> yiWanTuanRedDotIsVisible = new MutableLiveData<>();
    private final MutableLiveData<Boolean> selfFragmentV2EntranceRedDotIsVisible = new MutableLiveData<>();

    /**
     * Wires the repository: stores the collaborators, registers the two observable settings,
     * builds the game center, debate and cbg sub-repositories on the same database, proto executor
     * and executors, initialises the config SDK, then schedules checkResource.
     */
    public  HomeRepo(Context context, HomeDatabase database, GLProtoExecutor protoExecutor, GLExecutors executors) {
        this.database = database;
        this.protoExecutor = protoExecutor;
        this.context = context;
        // Both keys come from Util.d, and settingMap is a HashMap, so if the two keys compared
        // equal the second put would replace the first mapping.
        settingMap.put(Util.d(""), settingAutoPlayNetStateChanged);
        settingMap.put(Util.d(""), mGameTabSqaureIdObservable);
        this.executor = executors;
        // The three sub-repositories are built from the constructor parameters rather than the
        // fields, and they share the same database and executors, so a DAO or thread pool change
        // here affects all of them.
        gameCenterRepoForHome = Sdks.serviceGameCenterSdk.newGameCenterRepoForHome(context,database,protoExecutor,executors);
        debateRepoForHome = Sdks.serviceFeedSdk.feedRepos().newDebateRepoForHome(context,database,protoExecutor,executors);
        cbgRepoForHome = Sdks.serviceCbgSdk.newCbgRepoForHome(context,database,protoExecutor,executors);
        // Config SDK init happens before checkResource and before any caller can reach
        // updateAppConfigIfNeed or getAppConfig, which use Sdks.serviceConfigSdk.
        Sdks.serviceConfigSdk.init(database,protoExecutor,executors);
        // Any exception thrown while setting up the resource task is printed and swallowed, so a
        // failure there never prevents the repository from being constructed.
        try {
            checkResource();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes sure NativeCrashUtils.RAW_PATH exists and copies the raw resource dm_logs to
     * NativeCrashUtils.DM_RESOURCE_PATH only when that file is missing, so the copy happens once
     * and later launches only check for the file; the work is submitted with
     * executor.diskIOScheduler.
     */
    private void checkResource() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 90003, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 90003, new Class[0], Void.TYPE);
        } else {
            Rx2Creator.createFlowableTask(new Callable<Integer>() {
                @Override
                public Integer call() throws Exception {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 90163, new Class[0], Integer.class)) {
                        return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 90163, new Class[0], Integer.class);
                    } else {
                        // The directory is created before the existence check and the copy so that
                        // copyToFile has a directory to write into.
                        FileUtil.mkdirs(NativeCrashUtils.RAW_PATH);
                        String path = NativeCrashUtils.DM_RESOURCE_PATH;
                        if (!FileUtil.isFileExists(path)) {
                            FileUtil.copyToFile(context.getResources().openRawResource(com.netease.gl.modulebase.R.raw.dm_logs), new File(path));
                        }
                        // The returned 0 carries no meaning; the Callable needs a value and
                        // nothing reads it.
                        return 0;
                    }

                }
            }, executor.diskIOScheduler());
        }
    }

    /**
     * Rebuilds three IM filters from app config ids 136, 137 and 143 read from the config manager:
     * id 136 decides the red packet filter type and list, id 137 fills the contact filter list,
     * and id 143 is handed whole to the cross-server chat filter.
     */
    private void updateChatInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 90018, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 90018, new Class[0], Void.TYPE);
            return;
        }
        AppConfigEntity configEntity = Sdks.serviceConfigSdk.configManager()
                .getConfigEntity(GLAppProfile.getContext(), 136);
        // One delimiter from Util.d is used for splitting both the red packet list and the contact
        // list.
        String split = Util.d("");
        if (configEntity != null) {
            // Filter type 0 is chosen when the value equals the first Util.d marker, 1 when it
            // equals the second, and -1 for any other value, for a null value and when entry 136
            // is absent.
            if (configEntity.getValue() != null && configEntity.getValue().equals(Util.d(""))) {
                RedPacketMessageFilter.INSTANCE.setFilterType(0);
            } else if (configEntity.getValue() != null && configEntity.getValue().equals(Util.d(""))) {
                RedPacketMessageFilter.INSTANCE.setFilterType(1);
                try {
                    // The red packet list is split from the entry's content field, not its value
                    // field; if content is null the split throws, the exception is printed, and
                    // the filter keeps type 1 with whatever list it held before.
                    List<String> list = Arrays.asList(configEntity.content.split(split));
                    RedPacketMessageFilter.INSTANCE.setList(list == null ? new ArrayList<String>() : list);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                RedPacketMessageFilter.INSTANCE.setFilterType(-1);
            }
        } else {
            RedPacketMessageFilter.INSTANCE.setFilterType(-1);
        }

        AppConfigEntity configEntity2 = Sdks.serviceConfigSdk.configManager().getConfigEntity(GLAppProfile.getContext(), 137);
        if (configEntity2 != null) {
            try {
                // The contact list comes from the value field of entry 137; a null value throws
                // inside the try and leaves the previous contact list in place.
                List<String> list = Arrays.asList(configEntity2.value.split(split));
                CMSContactFilter.INSTANCE.setList(list == null ? new ArrayList<String>() : list);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // A missing entry 137 resets the contact filter to an empty list, so stale entries
            // from an earlier config are dropped.
            CMSContactFilter.INSTANCE.setList(new ArrayList());
        }

        AppConfigEntity configEntity3 = Sdks.serviceConfigSdk.configManager().getConfigEntity(GLAppProfile.getContext(), 143);
        // Unlike the other two filters, the cross-server filter is left untouched when entry 143
        // is missing, keeping its previous config.
        if (configEntity3 != null) {
            CMSGameChatCrossServerFilter.INSTANCE.setAppConfig(configEntity3);
        }


    }

    /**
     * Collaborators passed to the constructor: the database backs every DAO call in this class,
     * the proto executor runs all server protocols, and executor supplies databaseIO, networkIO
     * and the schedulers used for background work.
     */
    private final HomeDatabase database;
    private final GLProtoExecutor protoExecutor;
    private final GLExecutors executor;
    private final Context context;
    /**
     * Sub-repositories built in the constructor; most game download and game list methods below
     * simply forward to gameCenterRepoForHome.
     */
    private final IGameCenterRepoForHome gameCenterRepoForHome;
    private final DebateRepoForHome debateRepoForHome;
    private final CbgRepoForHome cbgRepoForHome;

    /**
     * Forwards to the debate sub-repository, which owns the onlooker logic for the feed.
     */
    public void addOnlookers(String feedId) {
        if (PatchProxy.isSupport(new Object[]{feedId}, this, changeQuickRedirect, false, 90033, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{feedId}, this, changeQuickRedirect, false, 90033, new Class[]{String.class}, Void.TYPE);
            return;
        }
        debateRepoForHome.addOnlookers(feedId);
    }


    /**
     * Delegates to the game center repository; getAppConfig subscribes to this result on its own
     * to refresh the cached game center config.
     */
    public Observable<List<AppConfigEntity>> cacheGameCenterConfig() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 90086, new Class[0], Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 90086, new Class[0], Observable.class);
        }
        return gameCenterRepoForHome.cacheGameCenterConfig();
    }

    /**
     * Returns false for a null squareId and for a squareId never passed to logGroupAdCardClick;
     * otherwise returns the stored flag, which is always true.
     */
    public boolean checkGroupAdHasClick(String squareId) {
        if (PatchProxy.isSupport(new Object[]{squareId}, this, changeQuickRedirect, false, 90112, new Class[]{String.class}, Boolean.TYPE)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{squareId}, this, changeQuickRedirect, false, 90112, new Class[]{String.class}, Boolean.TYPE);
        }
        if (squareId == null  || groupAdMap.get(squareId) == null ) {
            return false;
        }
        return groupAdMap.get(squareId);
    }

    /**
     * The clear and delete calls for the cancel, fail, downloading, pending and wifi game lists
     * below keep no state here; each only forwards to the matching method of
     * gameCenterRepoForHome.
     */
    public void clearDownloadCancelGame() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 90080, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 90080, new Class[0], Void.TYPE);
        } else {
            gameCenterRepoForHome.clearDownloadCancelGame();
        }
    }

    public void clearDownloadFailGame() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 90067, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 90067, new Class[0], Void.TYPE);
        } else {
            gameCenterRepoForHome.clearDownloadFailGame();
        }
    }

    public void clearDownloadingGame() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 90071, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 90071, new Class[0], Void.TYPE);
        } else {
            gameCenterRepoForHome.clearDownloadingGame();
        }
    }

    public void clearPendingGame() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 90074, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 90074, new Class[0], Void.TYPE);
        } else {
            gameCenterRepoForHome.clearPendingGame();
        }
    }

    public void clearWifiDownloadGame() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 90062, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 90062, new Class[0], Void.TYPE);
        } else {
            gameCenterRepoForHome.clearWifiDownloadGame();
        }
    }

    /**
     * Deletes every row of the game download record table on the calling thread, hence the
     * WorkerThread annotation; returns true whenever the DAO call returns without throwing.
     */
    @WorkerThread
    public Boolean deleteAllGameDownloadRecord() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 90108, new Class[0], Boolean.class)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 90108, new Class[0], Boolean.class);
        }
        database.gameDownloadRecordDao().deleteAll();
        return true;
    }

    /**
     * Queues the deletion on executor.databaseIO and returns at once, so the rows may still exist
     * when this method returns and no result or failure is reported to the caller.
     */
    public void deleteAppUsages(List<AppUsageEntity> appUsageEntityList) {
        if (PatchProxy.isSupport(new Object[]{appUsageEntityList}, this, changeQuickRedirect, false, 90125, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{appUsageEntityList}, this, changeQuickRedirect, false, 90125, new Class[]{List.class}, Void.TYPE);
        } else {
            executor.databaseIO().execute(new Runnable() {
                @Override
                public void run() {
                    // Each anonymous Runnable has its own method id, so the body run on the
                    // database thread can be redirected separately from the outer method.
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 90175, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 90175, new Class[0], Void.TYPE);
                    } else {
                        database.appUsageDao().delete(appUsageEntityList);
                    }
                }
            });
        }
    }

    public void deleteDownloadCancelGame(String squareId) {
        if (PatchProxy.isSupport(new Object[]{squareId}, this, changeQuickRedirect, false, 90079, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{squareId}, this, changeQuickRedirect, false, 90079, new Class[]{String.class}, Void.TYPE);
        } else {
            gameCenterRepoForHome.deleteDownloadCancelGame(squareId);
        }
    }

    public void deleteDownloadFailGame(String squareId) {
        if (PatchProxy.isSupport(new Object[]{squareId}, this, changeQuickRedirect, false, 90066, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{squareId}, this, changeQuickRedirect, false, 90066, new Class[]{String.class}, Void.TYPE);
        } else {
            gameCenterRepoForHome.deleteDownloadFailGame(squareId);
        }
    }

    public void deleteDownloadingGame(String squareId) {
        if (PatchProxy.isSupport(new Object[]{squareId}, this, changeQuickRedirect, false, 90070, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{squareId}, this, changeQuickRedirect, false, 90070, new Class[]{String.class}, Void.TYPE);
        } else {
            gameCenterRepoForHome.deleteDownloadingGame(squareId);
        }
    }

    /**
     * The DAO delete runs inside the Callable given to Rx2Creator.createObservable and emits true
     * once it returns; no scheduler is applied here, so the thread is set by Rx2Creator or the
     * subscriber.
     */
    public Observable<Boolean> deleteGameDownloadTaskRecord(GameDownloadTaskRecordEntity entity) {
        if (PatchProxy.isSupport(new Object[]{entity}, this, changeQuickRedirect, false, 90101, new Class[]{GameDownloadTaskRecordEntity.class}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{entity}, this, changeQuickRedirect, false, 90101, new Class[]{GameDownloadTaskRecordEntity.class}, Observable.class);
        }
        return  Rx2Creator.createObservable(() -> {
            if (PatchProxy.isSupport(new Object[]{entity}, this, changeQuickRedirect, false, 90148, new Class[]{GameDownloadTaskRecordEntity.class}, Boolean.class)) {
                return (Boolean) PatchProxy.accessDispatch(new Object[]{entity}, this, changeQuickRedirect, false, 90148, new Class[]{GameDownloadTaskRecordEntity.class}, Boolean.class);
            }
            database.gameDownloadTaskRecordDao().delete(entity);
           return  true;
        });
    }
    /**
     * Same shape as deleteGameDownloadTaskRecord, but removes the task record by squareId, so the
     * caller does not need the stored entity.
     */
    public Observable<Boolean> deleteGameDownloadTaskRecordBySquareId( String squareId) {
        if (PatchProxy.isSupport(new Object[]{squareId}, this, changeQuickRedirect, false, 90103, new Class[]{String.class}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{squareId}, this, changeQuickRedirect, false, 90103, new Class[]{String.class}, Observable.class);
        }
        return  Rx2Creator.createObservable(() -> {
            if (PatchProxy.isSupport(new Object[]{squareId}, this, changeQuickRedirect, false, 90147, new Class[]{String.class}, Boolean.class)) {
                return (Boolean) PatchProxy.accessDispatch(new Object[]{squareId}, this, changeQuickRedirect, false, 90147, new Class[]{String.class}, Boolean.class);
            }
            database.gameDownloadTaskRecordDao().deleteBySquareId(squareId);
            return  true;
        });

    }

    /**
     * Blocking variant that deletes on the calling thread with no return value; use the Observable
     * version when off-thread work is needed.
     */
    public void  deleteGameDownloadTaskRecordSync(GameDownloadTaskRecordEntity entity) {
        if (PatchProxy.isSupport(new Object[]{entity}, this, changeQuickRedirect, false, 90102, new Class[]{GameDownloadTaskRecordEntity.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{entity}, this, changeQuickRedirect, false, 90102, new Class[]{GameDownloadTaskRecordEntity.class}, Void.TYPE);
        } else {
            database.gameDownloadTaskRecordDao().delete(entity);
        }
    }


    /**
     * Deletes the download record by building a GameDownloadRecordEntity from the squareId alone
     * and handing it to the DAO, on the calling thread.
     */
    @WorkerThread
    public void deleteGameRecord(String squareId) {
        if (PatchProxy.isSupport(new Object[]{squareId}, this, changeQuickRedirect, false, 90107, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{squareId}, this, changeQuickRedirect, false, 90107, new Class[]{String.class}, Void.TYPE);
        } else {
            database.gameDownloadRecordDao().delete(new GameDownloadRecordEntity(squareId));
        }
    }

    /**
     * Queues deletion of the given DNS log rows on executor.databaseIO; typically paired with
     * uploadHttpDnsLog, which reads the rows first.
     */
    public void deleteHttpDnsLogs( List<HttpDnsLogBean> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, 90119, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{list}, this, changeQuickRedirect, false, 90119, new Class[]{List.class}, Void.TYPE);
        } else {
            executor.databaseIO().execute(new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 90173, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 90173, new Class[0], Void.TYPE);
                    } else {
                        database.httpDnsLogDao().delete(list);
                    }
                }
            });
        }
    }

    /**
     * Runs on the caller thread and returns true only when the DAO reports at least one deleted
     * row, so deleting a row that is not stored returns false.
     */
    public boolean deleteJsStorageSync(JsStorageEntity entity) {
        if (PatchProxy.isSupport(new Object[]{entity}, this, changeQuickRedirect, false, 90128, new Class[]{JsStorageEntity.class}, Boolean.TYPE)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{entity}, this, changeQuickRedirect, false, 90128, new Class[]{JsStorageEntity.class}, Boolean.TYPE);
        }
        int res = database.jsStorageDao().delete(entity);
        return res > 0;
    }

    public void deletePendingGame(String squareId) {
        if (PatchProxy.isSupport(new Object[]{squareId}, this, changeQuickRedirect, false, 90073, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{squareId}, this, changeQuickRedirect, false, 90073, new Class[]{String.class}, Void.TYPE);
        } else {
            gameCenterRepoForHome.deletePendingGame(squareId);
        }
    }

    /**
     * Deletes the shield row for uid on executor.databaseIO and posts the outcome to the returned
     * LiveData; on success the uid is also removed from cacheShieldEnties so isShieldUser and
     * queryShieldList stop reporting it, and an exception posts false and leaves the cache as it
     * was.
     */
    public LiveData<Boolean> deleteShieldUser(@NonNull String uid) {
        if (PatchProxy.isSupport(new Object[]{uid}, this, changeQuickRedirect, false, 90026, new Class[]{String.class}, LiveData.class)) {
            return (LiveData) PatchProxy.accessDispatch(new Object[]{uid}, this, changeQuickRedirect, false, 90026, new Class[]{String.class}, LiveData.class);
        }
        final MutableLiveData<Boolean> result = new MutableLiveData<>();
        executor.databaseIO().execute(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 90185, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 90185, new Class[0], Void.TYPE);
                } else {
                    try {
                        SheildEntity sheildEntity = new SheildEntity();
                        sheildEntity.uid = uid;
                        // The row count from the DAO is compared with >= 0, so a non-negative
                        // count, zero included, is treated as success and clears the cached entry.
                        if (database.sheildDao().delete(sheildEntity)  >= 0) {
                            result.postValue(true);
                            cacheShieldEnties.remove(uid);
                        } else {
                            result.postValue(false);
                        }
                    } catch (Exception e) {
                        result.postValue(false);
                    }

                }
            }
        });
        return result;

    }

    public void deleteWifiDownloadGame(String squareId) {
        if (PatchProxy.isSupport(new Object[]{squareId}, this, changeQuickRedirect, false, 90061, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{squareId}, this, changeQuickRedirect, false, 90061, new Class[]{String.class}, Void.TYPE);
        } else {
            gameCenterRepoForHome.deleteWifiDownloadGame(squareId);
        }
    }

    /**
     * Wraps url and needLogin in a CommonUrlProto and returns the proto executor's Observable
     * unchanged; the caller reads the response from the emitted proto and picks the threads.
     */
    public Observable<CommonUrlProto> executeUrl(String url, boolean needLogin) {
        if (PatchProxy.isSupport(new Object[]{url, new Byte(needLogin ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 90117, new Class[]{String.class, Boolean.TYPE}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{url, new Byte(needLogin ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 90117, new Class[]{String.class, Boolean.TYPE}, Observable.class);
        }
        return protoExecutor.rxExecute(new CommonUrlProto(url, needLogin));
    }
    /**
     * Removes from list, in place, every landing-page ad card whose linked game is installed. The
     * first pass collects AdData.link values from landing-page cards, the game entities for those
     * ids are loaded in one batch, their package names are checked with InstallUtil, and the
     * second pass removes cards whose link is among the installed squareIds. Example: cards A(link
     * g1), B(not landing page), C(link g2) with only g1 installed leave B and C.
     */
    @WorkerThread
    public void filterAdCardsIfNeed(List<AdCard> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, 90039, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{list}, this, changeQuickRedirect, false, 90039, new Class[]{List.class}, Void.TYPE);
        } else {
            Set<String> gameIds = new HashSet<>();

            ListUtils.foreach(list, adCard -> {
                // This check passes a null receiver and the static flag, unlike the instance
                // checks elsewhere in the class, because the lambda uses no state of this
                // repository.
                if (PatchProxy.isSupport(new Object[]{gameIds, adCard}, null, changeQuickRedirect, true, 90159, new Class[]{Set.class, AdCard.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{gameIds, adCard}, null, changeQuickRedirect, true, 90159, new Class[]{Set.class, AdCard.class}, Void.TYPE);
                    return;
                }
                // Null cards and cards whose obj is not an AdData yield a null adData, which is
                // still passed to isLandingPageAd; only a non-empty link is collected.
                AdData adData = adCard != null ? (adCard.obj instanceof AdData  ?  (AdData)adCard.obj : null) : null;
                if (Sdks.serviceFeedSdk.adUtils().isLandingPageAd(adData)) {
                    String gameId = adData == null? null : adData.link;
                    if (!TextUtils.isEmpty(gameId)) {
                        gameIds.add(gameId);
                    }
                }
            });
            // When no landing-page ad is present the database lookup and the install checks are
            // skipped and the list is left untouched.
            if (!gameIds.isEmpty()) {
                List<GameInfoEntity> gameInfoEntityList = gameCenterRepoForHome.loadGameListByIdSync(gameIds);
                Set<String> installedGames  = new HashSet<>();
                ListUtils.foreach(gameInfoEntityList, gameInfoEntity -> {
                    if (PatchProxy.isSupport(new Object[]{installedGames,gameInfoEntity}, this, changeQuickRedirect, false, 90158, new Class[]{Set.class, GameInfoEntity.class}, Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[]{installedGames,gameInfoEntity}, this, changeQuickRedirect, false, 90158, new Class[]{Set.class, GameInfoEntity.class}, Void.TYPE);
                    } else {
                        // The ad link is used as the lookup id, but installedGames collects
                        // getSquareId values, so a card is removed only when its link matches the
                        // squareId of an installed game.
                        if (InstallUtil.isAppInstalled(context, gameInfoEntity.getPackageName())) {
                            installedGames.add(gameInfoEntity.getSquareId());
                        }
                    }

                });
                // list must be mutable because cards are removed during the walk.
                for (int i = 0; i < list.size(); i++) {
                    AdCard adCard = list.get(i);
                    if (adCard !=null && adCard.obj instanceof AdData && Sdks.serviceFeedSdk.adUtils().isLandingPageAd((AdData) adCard.obj)) {
                        String squareId = ((AdData) adCard.obj).link;
                        if (installedGames.contains(squareId)) {
                            list.remove(i);
                            // Stepping i back after a removal makes the loop re-check the element
                            // that slid into slot i; for [X, Y] removing X at i = 0 sets i to -1,
                            // the loop increments it to 0, and Y is examined instead of skipped.
                            i = i - 1;
                        }
                    }

                }
            }


        }

    }

    /**
     * Returns true when a single ad should be hidden: the ad is a landing-page link click, its
     * link is non-empty, a game with that id is found locally, and that game's package is
     * installed. A null ad, an empty link or an unknown game all return false, so the ad stays.
     */
    @WorkerThread
    public boolean filterAdIfNeed(AdData adData) {
        if (PatchProxy.isSupport(new Object[]{adData}, this, changeQuickRedirect, false, 90041, new Class[]{AdData.class}, Boolean.TYPE)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{adData}, this, changeQuickRedirect, false, 90041, new Class[]{AdData.class}, Boolean.TYPE);
        }
        // This check uses isLandingPageLinkClick, while the list filters use isLandingPageAd, so
        // the same ad can be kept by one path and removed by the other.
        if (adData != null && Sdks.serviceFeedSdk.adUtils().isLandingPageLinkClick(adData)) {
            String gameId = adData.link;
            if (!TextUtils.isEmpty(gameId)) {
                GameInfoEntity gameInfoEntity = gameCenterRepoForHome.loadGameByIdSync(gameId);
                return gameInfoEntity != null ? InstallUtil.isAppInstalled(context, gameInfoEntity.getPackageName()) : false;
            }
        }
        return false;
    }

    /**
     * List counterpart of filterAdCardsIfNeed for bare AdData items: collects landing-page links,
     * batch-loads those games, and removes in place every landing-page ad whose link equals the
     * squareId of an installed game.
     */
    @WorkerThread
    public void filterAdsIfNeed( List<AdData> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, 90040, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{list}, this, changeQuickRedirect, false, 90040, new Class[]{List.class}, Void.TYPE);
        } else {
            Set<String> gameIds = new HashSet<>();
            ListUtils.foreach(list, adData -> {
                if (PatchProxy.isSupport(new Object[]{gameIds, adData}, null, changeQuickRedirect, true, 90157, new Class[]{Set.class, AdData.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{gameIds, adData}, null, changeQuickRedirect, true, 90157, new Class[]{Set.class, AdData.class}, Void.TYPE);
                    return;
                }
                if (Sdks.serviceFeedSdk.adUtils().isLandingPageAd(adData)) {
                    // Unlike the card version there is no null check on the element before reading
                    // link, so the list is expected to hold no null ads.
                    String gameId = adData.link;
                    if (!TextUtils.isEmpty(gameId)) {
                        gameIds.add(gameId);
                    }
                }
            });
            if (!gameIds.isEmpty()) {
                List<GameInfoEntity> gameInfoEntityList = gameCenterRepoForHome.loadGameListByIdSync(gameIds);
                Set<String> installedGames  = new HashSet<>();
                ListUtils.foreach(gameInfoEntityList, gameInfoEntity -> {
                    if (PatchProxy.isSupport(new Object[]{installedGames,gameInfoEntity}, this, changeQuickRedirect, false, 90156, new Class[]{Set.class, GameInfoEntity.class}, Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[]{installedGames,gameInfoEntity}, this, changeQuickRedirect, false, 90156, new Class[]{Set.class, GameInfoEntity.class}, Void.TYPE);
                    } else {

                        if (InstallUtil.isAppInstalled(context, gameInfoEntity.getPackageName())) {
                            installedGames.add(gameInfoEntity.getSquareId());
                        }
                    }

                });
                // As in the card filter, i steps back after each removal so the next element,
                // which moves into slot i, is still checked.
                for (int i = 0; i < list.size(); i++) {
                    AdData adData = list.get(i);
                    if (Sdks.serviceFeedSdk.adUtils().isLandingPageAd(adData) && installedGames.contains(adData.link)) {
                        list.remove(i);
                        i = i - 1;
                    }

                }
            }
        }
    }

    /**
     * Starts two independent loads without keeping their Disposables, which is why CheckResult is
     * suppressed: the app config, whose emissions rebuild the chat filters on the main thread, and
     * the game center config cache. Errors are not handled here, and nothing ties the two loads
     * together in time.
     */
    @SuppressLint("CheckResult")
    public void getAppConfig() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 90015, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 90015, new Class[0], Void.TYPE);
            return;
        }
        // Unlike updateAppConfigIfNeed this always reloads, even when start config is already
        // done, and runs updateChatInfo after the observableIoToMain transformer has switched
        // threads.
        Sdks.serviceConfigSdk.configApi().loadAppConfig().compose(Rx2Schedulers.<Boolean>observableIoToMain()).subscribe(b -> {
            if (PatchProxy.isSupport(new Object[]{b}, this, changeQuickRedirect, false, 90161, new Class[]{Boolean.class}, Void.TYPE)) {
                PatchProxy.accessDispatchVoid(new Object[]{b}, this, changeQuickRedirect, false, 90161, new Class[]{Boolean.class}, Void.TYPE);
            } else {
                updateChatInfo();
            }
        });
        cacheGameCenterConfig().compose(Rx2Schedulers.<List<AppConfigEntity>>observableIoToMain()).subscribe();
    }

    public AbTestEntityDao getAppTestEntityDao() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 90094, new Class[0], AbTestEntityDao.class)) {
            return (AbTestEntityDao) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 90094, new Class[0], AbTestEntityDao.class);
        }
        return database.appTestEntityDao();
    }

    /**
     * Queries one usage row by id on the caller thread; may return null when no row has that id,
     * depending on the DAO.
     */
    public AppUsageEntity getAppUsageEntity(long id) {
        if (PatchProxy.isSupport(new Object[]{new Long(id)}, this, changeQuickRedirect, false, 90121, new Class[]{Long.TYPE}, AppUsageEntity.class)) {
            return (AppUsageEntity) PatchProxy.accessDispatch(new Object[]{new Long(id)}, this, changeQuickRedirect, false, 90121, new Class[]{Long.TYPE}, AppUsageEntity.class);
        }
           return database.appUsageDao().query(id);
    }

    /**
     * Returns null when categoryName is empty or no game list is stored; otherwise returns a
     * possibly empty list of games whose getCategories() contains categoryName, in the stored
     * order. Games with null categories are skipped.
     */
    @Nullable
    @WorkerThread
    public List<GameInfoEntity> getByCategoryName(String categoryName) {
        if (PatchProxy.isSupport(new Object[]{categoryName}, this, changeQuickRedirect, false, 90025, new Class[]{String.class}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{categoryName}, this, changeQuickRedirect, false, 90025, new Class[]{String.class}, List.class);
        }
        // The full game list is loaded synchronously before the name check, so even an empty name
        // costs one load.
        List<GameInfoEntity> gameInfoEntities = gameCenterRepoForHome.loadGameListSync();
        if (TextUtils.isEmpty(categoryName) || gameInfoEntities == null || gameInfoEntities.size() == 0) {
            return null;
        }
        List<GameInfoEntity> res = new ArrayList<>();
        for (GameInfoEntity entity : gameInfoEntities) {
            if (entity.getCategories() != null && entity.getCategories().contains(categoryName)) {
                res.add(entity);
            }
        }
        return res;
    }

    /**
     * Sends the squareId and channel in a ChannelJumpConfigProto and emits only the jump URL read
     * from the response proto.
     */
    public Observable<String> getChannelJumpConfig(String squareId,String channel) {
        if (PatchProxy.isSupport(new Object[]{squareId,channel}, this, changeQuickRedirect, false, 90137, new Class[]{String.class,String.class}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{squareId,channel}, this, changeQuickRedirect, false, 90137, new Class[]{String.class,String.class}, Observable.class);
        }
        return  protoExecutor.rxExecute(new ChannelJumpConfigProto(squareId,channel))
                .map(ChannelJumpConfigProto::getJumpUrl);
    }




    public CircleBlockStateDao getCircleBlockStateDao() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 90095, new Class[0], CircleBlockStateDao.class)) {
            return (CircleBlockStateDao) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 90095, new Class[0], CircleBlockStateDao.class);
        }
        return database.circleBlockStateDao();
    }

    /**
     * Async form of getConfigSync: both send CommonModuleConfigProto with the same key and return
     * its config, but this one is an Observable the caller schedules.
     */
    public Observable<AppConfigEntity> getConfig(String configKey) {
        if (PatchProxy.isSupport(new Object[]{configKey}, this, changeQuickRedirect, false, 90130, new Class[]{String.class}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{configKey}, this, changeQuickRedirect, false, 90130, new Class[]{String.class}, Observable.class);
        }
        return  protoExecutor.rxExecute(new CommonModuleConfigProto(configKey))
                .map(CommonModuleConfigProto::getConfig);
    }

    /**
     * Blocks the calling thread on the network request, so it must not be called on the main
     * thread; the result comes straight from the proto after executeSynchronous returns.
     */
    public AppConfigEntity getConfigSync(String configKey) {
        if (PatchProxy.isSupport(new Object[]{configKey}, this, changeQuickRedirect, false, 90131, new Class[]{String.class}, AppConfigEntity.class)) {
            return (AppConfigEntity) PatchProxy.accessDispatch(new Object[]{configKey}, this, changeQuickRedirect, false, 90131, new Class[]{String.class}, AppConfigEntity.class);
        }
        return protoExecutor.executeSynchronous(new CommonModuleConfigProto(configKey)).getConfig();
    }

    public Observable<GetCooperativeGameCenterConfigProto> getCooperativeGameCenterConfig() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 90113, new Class[0], Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 90113, new Class[0], Observable.class);
        }
        return gameCenterRepoForHome.getCooperativeGameCenterConfig();
    }

    /**
     * This getter and getExecutor carry no PatchProxy check and expose the shared collaborators
     * directly, so callers can reach DAOs and threads without going through this class.
     */
    public HomeDatabase getDatabase() {
        return database;
    }

    public Observable<List<GameInfoEntity>> getDownloadCancelGame() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 90082, new Class[0], Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 90082, new Class[0], Observable.class);
        }
        return gameCenterRepoForHome.getDownloadCancelGame();
    }

    public List<String> getDownloadCancelGameIds() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 90081, new Class[0], List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 90081, new Class[0], List.class);
        }
        return gameCenterRepoForHome.getDownloadCancelGameIds();
    }

    public Observable<List<GameInfoEntity>> getDownloadFailGame() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 90068, new Class[0], Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 90068, new Class[0], Observable.class);
        }
        return gameCenterRepoForHome.getDownloadFailGame();
    }

    /**
     * Synchronous DAO lookup of the download task record for squareId on the caller thread.
     */
    public GameDownloadTaskRecordEntity getDownloadTaskRecordSycn(String  squareId) {
        if (PatchProxy.isSupport(new Object[]{squareId}, this, changeQuickRedirect, false, 90099, new Class[]{String.class},GameDownloadTaskRecordEntity.class)) {
            return (GameDownloadTaskRecordEntity) PatchProxy.accessDispatch(new Object[]{squareId}, this, changeQuickRedirect, false, 90099, new Class[]{String.class}, GameDownloadTaskRecordEntity.class);
        }
         return  database.gameDownloadTaskRecordDao().query(squareId);

    }

    public List<String> getDownloadedGameList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 90058, new Class[0], List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 90058, new Class[0], List.class);
        }
        return gameCenterRepoForHome.getDownloadedGameList();
    }

    public Observable<List<GameInfoEntity>> getDownloadingGame() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 90076, new Class[0], Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 90076, new Class[0], Observable.class);
        }
        return gameCenterRepoForHome.getDownloadingGame();
    }

    public List<String> getDownloadingGameIds() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 90075, new Class[0], List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 90075, new Class[0], List.class);
        }
        return gameCenterRepoForHome.getDownloadingGameIds();
    }

    public GLExecutors getExecutor() {
        return executor;
    }

    /**
     * Nullable because the game center repository may hold no ad log data; the map comes straight
     * from it.
     */
    @Nullable
    public Map<String, GameAdLogDataWrapper> getGameAdData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 90084, new Class[0], Map.class)) {
            return (Map) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 90084, new Class[0], Map.class);
        }
        return  gameCenterRepoForHome.getGameAdData();

    }

    /**
     * Fetches the card background configs and emits them as a list; the map runs after
     * observableIoToMain, so it runs where that transformer delivers, and a null proto becomes an
     * empty list rather than an error.
     */
    public Observable<List<GameCardBackgroundConfig>>  getGameCardBackgroundConfigList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 90129, new Class[0], Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 90129, new Class[0], Observable.class);
        }
        return  protoExecutor
                .rxExecute(new GameCardBackgroundProto())
                .compose(Rx2Schedulers.<GameCardBackgroundProto>observableIoToMain())
                .map(getGameCardBackgroundProto -> {
                    // Another null-receiver static check: the mapping lambda uses only its
                    // argument.
                    if (PatchProxy.isSupport(new Object[]{getGameCardBackgroundProto}, null, changeQuickRedirect, true, 90143, new Class[]{GameCardBackgroundProto.class}, List.class)) {
                        return (List) PatchProxy.accessDispatch(new Object[]{getGameCardBackgroundProto}, null, changeQuickRedirect, true, 90143, new Class[]{GameCardBackgroundProto.class}, List.class);
                    }
                    return getGameCardBackgroundProto != null ? getGameCardBackgroundProto.getConfig() : new ArrayList<GameCardBackgroundConfig>();
                });
    }

    /**
     * Sends the genre list in a GameCategoryRecommendSortProto and emits the raw proto; the caller
     * extracts the sorted result.
     */
    public Observable<GameCategoryRecommendSortProto> getGameCategoryRecommendSort(List<String> genres) {
        if (PatchProxy.isSupport(new Object[]{genres}, this, changeQuickRedirect, false, 90138, new Class[]{List.class}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{genres}, this, changeQuickRedirect, false, 90138, new Class[]{List.class}, Observable.class);
        }
        return protoExecutor.rxExecute(new GameCategoryRecommendSortProto(genres));
    }

    /**
     * The four game center config methods below differ only in the sub-repository call they
     * forward to: plain or GLResult-wrapped, and cached or network.
     */
    public Observable<AppConfigEntity> getGameCenterConfig(@GameCenterRepo.TypeGameCenterConfig String key) {
        if (PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, false, 90087, new Class[]{String.class}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, false, 90087, new Class[]{String.class}, Observable.class);
        }
       return  gameCenterRepoForHome.getGameCenterConfig(key);
    }

    public Observable<AppConfigEntity> getGameCenterConfigNet(@GameCenterRepo.TypeGameCenterConfig String key) {
        if (PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, false, 90089, new Class[]{String.class}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, false, 90089, new Class[]{String.class}, Observable.class);
        }
        return gameCenterRepoForHome.getGameCenterConfigNet(key);
    }

    public Observable<GLResult<AppConfigEntity>> getGameCenterConfigNetResult(@GameCenterRepo.TypeGameCenterConfig String key) {
        if (PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, false, 90090, new Class[]{String.class}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, false, 90090, new Class[]{String.class}, Observable.class);
        }
        return  gameCenterRepoForHome.getGameCenterConfigNetResult(key);
    }

    public Observable<GLResult<AppConfigEntity>> getGameCenterConfigResult(@GameCenterRepo.TypeGameCenterConfig String key) {
        if (PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, false, 90088, new Class[]{String.class}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, false, 90088, new Class[]{String.class}, Observable.class);
        }
        return  gameCenterRepoForHome.getGameCenterConfigResult(key);
    }

    public Observable<List<GameInfoEntity>> getGameCenterList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 90034, new Class[0], Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 90034, new Class[0], Observable.class);
        }
        return  gameCenterRepoForHome.getGameCenterList();
    }

    public Observable<List<GameInfoEntity>> getGameCenterListByNet() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 90036, new Class[0], Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 90036, new Class[0], Observable.class);
        }
        return  gameCenterRepoForHome.getGameCenterListByNet();
    }

    public Observable<List<GameInfoEntity>> getGameCenterListInstalled() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 90037, new Class[0], Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 90037, new Class[0], Observable.class);
        }
        return  gameCenterRepoForHome.getGameCenterListInstalled();
    }

    public Observable<List<String>> getGameCenterListInstalledSquareId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 90042, new Class[0], Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 90042, new Class[0], Observable.class);
        }
        return  gameCenterRepoForHome.getGameCenterListInstalledSquareId();
    }

    public Observable<List<GameInfoEntity>> getGameCenterListInstalledWithSandbox() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 90038, new Class[0], Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 90038, new Class[0], Observable.class);
        }
        return gameCenterRepoForHome.getGameCenterListInstalledWithSandbox();
    }

    /**
     * final, so the Rx game list comes only from the sub-repository's getGameCenterListRx.
     */
    public final Observable<List<GameInfoEntity>> getGameCenterListRx() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 90020, new Class[0], Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 90020, new Class[0], Observable.class);
        }
        return gameCenterRepoForHome.getGameCenterListRx();
    }

    @WorkerThread
    public List<GameInfoEntity> getGameCenterListSync() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 90091, new Class[0], List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 90091, new Class[0], List.class);
        }
        return  gameCenterRepoForHome.getGameCenterListSync();
    }

    /**
     * The three GetGameCpsInfo sync methods block on executeSynchronous and return the proto
     * itself; callers read the fields and must be off the main thread.
     */
    public  GetGameCpsInfoByRoleProto getGameCpsInfoByRoleProtoSync(String  appKey, String gameUid, String  roleId) {
        if (PatchProxy.isSupport(new Object[]{appKey,gameUid,roleId}, this, changeQuickRedirect, false, 90024, new Class[]{String.class, String.class, String.class}, GetGameCpsInfoByRoleProto.class)) {
            return (GetGameCpsInfoByRoleProto) PatchProxy.accessDispatch(new Object[]{appKey,gameUid,roleId}, this, changeQuickRedirect, false, 90024, new Class[]{String.class, String.class, String.class}, GetGameCpsInfoByRoleProto.class);
        }
        return  protoExecutor.executeSynchronous(new GetGameCpsInfoByRoleProto(appKey,gameUid,roleId));
    }

    public  GetGameCpsInfoListProto getGameCpsInfoListProtoSync(List<String> appKeyList, String  gameUid) {
        if (PatchProxy.isSupport(new Object[]{appKeyList,gameUid}, this, changeQuickRedirect, false, 90023, new Class[]{List.class, String.class}, GetGameCpsInfoListProto.class)) {
            return (GetGameCpsInfoListProto) PatchProxy.accessDispatch(new Object[]{appKeyList,gameUid}, this, changeQuickRedirect, false, 90023, new Class[]{List.class, String.class}, GetGameCpsInfoListProto.class);
        }
        return   protoExecutor.executeSynchronous(new GetGameCpsInfoListProto(appKeyList,gameUid));
    }

    /**
     * Async version of getGameCpsInfoProtoSync; the map returns its input unchanged, and
     * subscribeOn places the request on the network IO scheduler.
     */
    public  Observable<GetGameCpsInfoProto> getGameCpsInfoProto(String  appKey, String gameUid) {
        if (PatchProxy.isSupport(new Object[]{appKey,gameUid}, this, changeQuickRedirect, false, 90021, new Class[]{String.class, String.class}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{appKey,gameUid}, this, changeQuickRedirect, false, 90021, new Class[]{String.class, String.class}, Observable.class);
        }
        return  protoExecutor.rxExecute(new GetGameCpsInfoProto(appKey,gameUid))
                .map(getGameCpsInfoProto -> {
                    return getGameCpsInfoProto;
                }).subscribeOn(executor.networkIOScheduler());
    }

    public GetGameCpsInfoProto getGameCpsInfoProtoSync(String  appKey, String gameUid) {
        if (PatchProxy.isSupport(new Object[]{appKey,gameUid}, this, changeQuickRedirect, false, 90022, new Class[]{String.class, String.class}, GetGameCpsInfoProto.class)) {
            return (GetGameCpsInfoProto) PatchProxy.accessDispatch(new Object[]{appKey,gameUid}, this, changeQuickRedirect, false, 90022, new Class[]{String.class, String.class}, GetGameCpsInfoProto.class);
        }
       return protoExecutor.executeSynchronous(new GetGameCpsInfoProto(appKey,gameUid));
    }

    /**
     * Returns the squareIds stored as download records, read on the caller thread.
     */
    public List<String> getGameDownloadRecordIdSycn() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 90097, new Class[0], List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 90097, new Class[0], List.class);
        }
       return database.gameDownloadRecordDao().query();
    }

    /**
     * Resolves the stored download record ids to game entities in the order the records are
     * returned. Ids with no matching game entity are dropped, and an id stored twice appears
     * twice. Example: records [s2, s1, s3] with entities only for s1 and s2 emit [s2, s1].
     */
    public Observable<List<GameInfoEntity>> getGameDownloadRecords() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 90096, new Class[0], Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 90096, new Class[0], Observable.class);
        }
        return Rx2Creator.createObservable(() -> {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 90151, new Class[0], List.class)) {
                return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 90151, new Class[0], List.class);
            }
            List<String> downloadRecord = database.gameDownloadRecordDao().query();
            // The HashSet removes duplicate ids for the query, and because the query result order
            // may differ from the record order, results are re-keyed by squareId and rebuilt in
            // record order below.
            List <GameInfoEntity> list =  database.gameCenterInfosDao().query(new HashSet<>(downloadRecord));
            Map<String,  GameInfoEntity> map = new HashMap<>();
            for (GameInfoEntity gameInfoEntity : list) {
                // Entities with a null squareId cannot be matched to a record and are left out of
                // the map.
                if (gameInfoEntity.getSquareId() != null) {
                    map.put(gameInfoEntity.getSquareId() , gameInfoEntity);
                }
            }
            List<GameInfoEntity> res = new ArrayList<>();
            for (String id: downloadRecord) {
                GameInfoEntity gameInfoEntity = map.get(id);
                if (gameInfoEntity != null) {
                    res.add(gameInfoEntity);
                }
            }
            return res;
        });
    }

    /**
     * final forwarder to the sub-repository's Rx lookup by app key.
     */
    public final Observable<GameInfoEntity> getGameInfoByAppKey(String appkey) {
        if (PatchProxy.isSupport(new Object[]{appkey}, this, changeQuickRedirect, false, 90019, new Class[]{String.class}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{appkey}, this, changeQuickRedirect, false, 90019, new Class[]{String.class}, Observable.class);
        }
       return  gameCenterRepoForHome.getGameInfoByAppKeyRx(appkey);
    }

    /**
     * Emits only the squareId of the game found for appkey through the cached lookup; a null
     * squareId becomes an empty string, because an RxJava 2 map must not return null.
     */
    public Observable<String> getGameSquareIdByAppkeyWithCache(String  appkey) {
        if (PatchProxy.isSupport(new Object[]{appkey}, this, changeQuickRedirect, false, 90049, new Class[]{String.class}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{appkey}, this, changeQuickRedirect, false, 90049, new Class[]{String.class}, Observable.class);
        }
       return  gameCenterRepoForHome.loadGameByAppkeyWithCache(appkey).map(new Function<GameInfoEntity,String>() {
            @Override
            public String apply(GameInfoEntity gameInfoEntity) throws Exception {
                if (PatchProxy.isSupport(new Object[]{gameInfoEntity}, this, changeQuickRedirect, false, 90165, new Class[]{GameInfoEntity.class}, String.class)) {
                    return (String) PatchProxy.accessDispatch(new Object[]{gameInfoEntity}, this, changeQuickRedirect, false, 90165, new Class[]{GameInfoEntity.class}, String.class);
                }
                return gameInfoEntity.getSquareId() == null ? "" : gameInfoEntity.getSquareId();
            }
        });
    }

    public LiveData<String> getGameTabSquareIdObservable() {
        return mGameTabSqaureIdObservable;
    }

    public List<String> getInstalledGameList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 90060, new Class[0], List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 90060, new Class[0], List.class);
        }
       return  gameCenterRepoForHome.getInstalledGameList();
    }

    /**
     * Creates the LiveData on first use; the patched path skips this creation, and
     * resetIsNewUserLd undoes it.
     */
    public MutableLiveData<Boolean> getIsNewUserLd() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 90008, new Class[0], MutableLiveData.class)) {
            return (MutableLiveData) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 90008, new Class[0], MutableLiveData.class);
        }
        if (isNewUserLd == null) {
            isNewUserLd = new MutableLiveData<>();
        }
        return isNewUserLd;
    }

    public MutableLiveData<Boolean> getMKeyActivatedRedDotIsVisible() {
        return mkeyActivatedRedDotIsVisible;
    }

    /**
     * Emits the dashboard config as the raw data string from the proto; parsing is left to the
     * caller.
     */
    public Observable<String> getMKeyDashboardConfig() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 90085, new Class[0], Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 90085, new Class[0], Observable.class);
        }
       return  protoExecutor.rxExecute(new MKeyDashboardConfigProto()).map(new Function<MKeyDashboardConfigProto, String>() {
           @Override
           public String apply(MKeyDashboardConfigProto mKeyDashboardConfigProto) throws Exception {
               if (PatchProxy.isSupport(new Object[]{mKeyDashboardConfigProto}, this, changeQuickRedirect, false, 90168, new Class[]{MKeyDashboardConfigProto.class}, String.class)) {
                   return (String) PatchProxy.accessDispatch(new Object[]{mKeyDashboardConfigProto}, this, changeQuickRedirect, false, 90168, new Class[]{MKeyDashboardConfigProto.class}, String.class);
               }
               return mKeyDashboardConfigProto.getData();
           }
       });
    }

    /**
     * Emits the home page config from the proto; subscribeOn(Schedulers.newThread()) starts a new
     * thread for each subscription.
     */
    public  Observable<MkeyHomePageConfig>  getMKeyHomePageConfig() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 90136, new Class[0], Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 90136, new Class[0], Observable.class);
        }
        return  protoExecutor.rxExecute(new MkeyHomePageConfigProto()).map(new Function<MkeyHomePageConfigProto, MkeyHomePageConfig>() {
            @Override
            public MkeyHomePageConfig apply(MkeyHomePageConfigProto mkeyHomePageConfigProto) throws Exception {
                if (PatchProxy.isSupport(new Object[]{mkeyHomePageConfigProto}, this, changeQuickRedirect, false, 90176, new Class[]{MkeyHomePageConfigProto.class}, MkeyHomePageConfig.class)) {
                    return (MkeyHomePageConfig) PatchProxy.accessDispatch(new Object[]{mkeyHomePageConfigProto}, this, changeQuickRedirect, false, 90176, new Class[]{MkeyHomePageConfigProto.class}, MkeyHomePageConfig.class);
                }
                return mkeyHomePageConfigProto.getConfig();
            }
        }).subscribeOn(Schedulers.newThread());
    }

    public MutableLiveData<Boolean> getMKeyRedDotIsVisible() {
        return mkeyRedDotIsVisible;
    }

    /**
     * Fetches the media detail page ad. On success with data, it looks up the linked game through
     * RepoHelper.getHomeRepo() and, when found, copies the game's Android button type onto the ad
     * before returning it as a SUCCESS GLResult; any other outcome emits a GLResult with UNKNOWN
     * and no data.
     */
    public Observable<GLResult<AdData>> getMediaDetailPageAd(String mediaUrl) {
        if (PatchProxy.isSupport(new Object[]{mediaUrl}, this, changeQuickRedirect, false, 90055, new Class[]{String.class}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{mediaUrl}, this, changeQuickRedirect, false, 90055, new Class[]{String.class}, Observable.class);
        }
        AdGetMediaDetailPageProto proto = new AdGetMediaDetailPageProto(mediaUrl);
       return  protoExecutor.rxExecute(proto)
                .map(new Function<AdGetMediaDetailPageProto, GLResult<AdData>>() {
                    @Override
                    public GLResult<AdData> apply(AdGetMediaDetailPageProto adGetMediaDetailPageProto) throws Exception {
                        if (PatchProxy.isSupport(new Object[]{adGetMediaDetailPageProto}, null, changeQuickRedirect, true, 90155, new Class[]{AdGetMediaDetailPageProto.class}, GLResult.class)) {
                            return (GLResult) PatchProxy.accessDispatch(new Object[]{adGetMediaDetailPageProto}, null, changeQuickRedirect, true, 90155, new Class[]{AdGetMediaDetailPageProto.class}, GLResult.class);
                        }
                        if (adGetMediaDetailPageProto.getResult().isSuccess() && adGetMediaDetailPageProto.resultData != null) {
                            // loadGameByIdSync blocks the thread the map runs on, which is the
                            // thread rxExecute emits on; when the helper returns null or the game
                            // is unknown, the ad keeps its own button type.
                            HomeRepo homeRepo = RepoHelper.getHomeRepo();
                            GameInfoEntity gameInfoEntity  = null;
                            if (homeRepo != null) {
                                gameInfoEntity = homeRepo.loadGameByIdSync(adGetMediaDetailPageProto.resultData.link);
                                if (gameInfoEntity != null) {
                                    adGetMediaDetailPageProto.resultData.btnType = gameInfoEntity.getAndroidBtnType();

                                }
                            }
                            return new GLResult<>(GLProtoResult.SUCCESS,adGetMediaDetailPageProto.resultData);
                        }
                        return new GLResult<>(GLProtoResult.UNKNOWN);

                    }

                });
    }

    public MutableLiveData<Boolean> getNewSelfFragmentUiRedDot() {
        return newSelfFragmentUiRedDot;
    }

    /**
     * Fetches image info for imgUrl on executor.networkIO and posts the parsed result to the
     * returned LiveData; an empty body, a missing body or any exception, including a parse
     * failure, posts null, so observers must handle null.
     */
    @SuppressLint("CheckResult")
    public LiveData<NosImageInfo> getNosImageInfo(String imgUrl) {
        if (PatchProxy.isSupport(new Object[]{imgUrl}, this, changeQuickRedirect, false, 90054, new Class[]{String.class}, LiveData.class)) {
            return (LiveData) PatchProxy.accessDispatch(new Object[]{imgUrl}, this, changeQuickRedirect, false, 90054, new Class[]{String.class}, LiveData.class);
        }
        final MutableLiveData<NosImageInfo> nosImageInfoMutableLiveData = new MutableLiveData<>();
        executor.networkIO().execute(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 90167, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 90167, new Class[0], Void.TYPE);
                } else {
                    NosImageInfoProto nosImageInfoProto = new NosImageInfoProto(imgUrl);
                    try {
                        // NosImageInfoProto supplies only the request URL here; the call goes
                        // through GLClient.core() directly rather than the proto executor, so none
                        // of the executor's result handling applies.
                        Request request = new Request.Builder().url(nosImageInfoProto.url()).get().build();
                        Response response = GLClient.core().newCall(request).execute();
                        String xml = "";
                        if (response.body() != null) {
                            xml = response.body().string();
                        }
                        if (TextUtils.isEmpty(xml)) {
                            nosImageInfoMutableLiveData.postValue(null);
                        } else {
                            NosImageInfo nosImageInfo = NosImageInfo.parseFromXml(xml);
                            nosImageInfoMutableLiveData.postValue(nosImageInfo);
                        }
                    } catch (Exception e) {
                        nosImageInfoMutableLiveData.postValue(null);
                    }

                }
            }
        });
        return nosImageInfoMutableLiveData;
    }

    public Observable<List<GameInfoEntity>> getPendingGame() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 90077, new Class[0], Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 90077, new Class[0], Observable.class);
        }
        return  gameCenterRepoForHome.getPendingGame();
    }

    public GLProtoExecutor getProtoExecutor() {
        return protoExecutor;
    }

    public MutableLiveData<Boolean> getRoleCardRedDotIsVisible() {
        return roleCardRedDotIsVisible;
    }

    public MutableLiveData<Boolean> getSelfFragmentEntranceRedDotIsVisible() {
        return selfFragmentV2EntranceRedDotIsVisible;
    }

    public LiveData<String> getSettingAutoPlayNetStateChanged() {
        return settingAutoPlayNetStateChanged;
    }

    /**
     * Triggers the config SDK's static config load and returns nothing; the result is handled
     * inside the config SDK.
     */
    public void getStaticConfig() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 90016, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 90016, new Class[0], Void.TYPE);
            return;
        }
        Sdks.serviceConfigSdk.configApi().loadStaticConfig();
    }

    /**
     * Emits the raw VipRewardBagProto; the caller reads the reward data from it.
     */
    public Observable<VipRewardBagProto> getVipRewardBag() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 90139, new Class[0], Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 90139, new Class[0], Observable.class);
        }
        return protoExecutor.rxExecute(new VipRewardBagProto());
    }

    public Observable<List<GameInfoEntity>> getWifiDownloadGame() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 90064, new Class[0], Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 90064, new Class[0], Observable.class);
        }
        return  gameCenterRepoForHome.getWifiDownloadGame();
    }

    public List<String> getWifiDownloadGameIds() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 90063, new Class[0], List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 90063, new Class[0], List.class);
        }
        return  gameCenterRepoForHome.getWifiDownloadGameIds();
    }

    public MutableLiveData<Boolean> getYiWanTuanRedDotIsVisible() {
        return yiWanTuanRedDotIsVisible;
    }

    /**
     * Runs initWelcomeViewTask through observableIoToMain and then sets initWelcomeViewDoneLd to
     * true on both success and error, so a screen waiting on it always continues. The returned
     * Disposable lets the caller cancel; if it is disposed before completion the done flag is
     * never set.
     */
    public Disposable initWelcomeViewData(MutableLiveData<Boolean> initWelcomeViewDoneLd,Runnable initWelcomeViewTask) {
        if (PatchProxy.isSupport(new Object[]{initWelcomeViewDoneLd,initWelcomeViewTask}, this, changeQuickRedirect, false, 90092, new Class[]{MutableLiveData.class, Runnable.class}, Disposable.class)) {
            return (Disposable) PatchProxy.accessDispatch(new Object[]{initWelcomeViewDoneLd,initWelcomeViewTask}, this, changeQuickRedirect, false, 90092, new Class[]{MutableLiveData.class, Runnable.class}, Disposable.class);
        }
       return  Rx2Creator.createObservable(() -> {
           if (PatchProxy.isSupport(new Object[]{initWelcomeViewTask}, null, changeQuickRedirect, true, 90154, new Class[]{Runnable.class}, Boolean.class)) {
               return (Boolean) PatchProxy.accessDispatch(new Object[]{initWelcomeViewTask}, null, changeQuickRedirect, true, 90154, new Class[]{Runnable.class}, Boolean.class);
           }
           // A null task is allowed; the Observable still emits true and the done flag is still
           // set.
           if (initWelcomeViewTask != null) {
               initWelcomeViewTask.run();
           }
           return true;
       }).compose(Rx2Schedulers.<Boolean>observableIoToMain())
               .subscribe(do_ -> {
                   if (PatchProxy.isSupport(new Object[]{initWelcomeViewDoneLd, do_}, null, changeQuickRedirect, true, 90153, new Class[]{MutableLiveData.class, Boolean.class}, Void.TYPE)) {
                       PatchProxy.accessDispatchVoid(new Object[]{initWelcomeViewDoneLd, do_}, null, changeQuickRedirect, true, 90153, new Class[]{MutableLiveData.class, Boolean.class}, Void.TYPE);
                       return;
                   }
                   if (initWelcomeViewDoneLd != null) {
                       // setValue rather than postValue is used in both callbacks, so they depend
                       // on the transformer delivering on the main thread.
                       initWelcomeViewDoneLd.setValue(true);
                   }
               }, error -> {
                   if (PatchProxy.isSupport(new Object[]{initWelcomeViewDoneLd, error}, null, changeQuickRedirect, true, 90152, new Class[]{MutableLiveData.class, Throwable.class}, Void.TYPE)) {
                       PatchProxy.accessDispatchVoid(new Object[]{initWelcomeViewDoneLd, error}, null, changeQuickRedirect, true, 90152, new Class[]{MutableLiveData.class, Throwable.class}, Void.TYPE);
                       return;
                   }
                   if (initWelcomeViewDoneLd != null) {
                       initWelcomeViewDoneLd.setValue(true);
                   }
               });
    }

    /**
     * A null entity is ignored; otherwise the insert runs on executor.databaseIO and any exception
     * from it is discarded, so the caller gets no signal of failure.
     */
    public final void insertObsaTorInfoAsync(ObsaTorInfoEntity entity) {
        if (PatchProxy.isSupport(new Object[]{entity}, this, changeQuickRedirect, false, 90109, new Class[]{ObsaTorInfoEntity.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{entity}, this, changeQuickRedirect, false, 90109, new Class[]{ObsaTorInfoEntity.class}, Void.TYPE);
            return;
        }
        if (entity != null) {
            executor.databaseIO().execute(() -> {
                if (PatchProxy.isSupport(new Object[]{entity}, this, changeQuickRedirect, false, 90146, new Class[]{ObsaTorInfoEntity.class}, Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[]{entity}, this, changeQuickRedirect, false, 90146, new Class[]{ObsaTorInfoEntity.class}, Void.TYPE);
                } else {
                    try {
                        database.obsaTorInfoDao().insert(entity);

                    } catch (Exception ignored) {
                    }

                }

            });
        }
    }

    /**
     * Inserts a shield row for uid on executor.databaseIO and posts true when the DAO returns a
     * non-zero id, also adding the entity to cacheShieldEnties so isShieldUser finds it without
     * another database read; a zero id or an exception posts false and leaves the cache unchanged.
     */
    public LiveData<Boolean> insertShieldUser(@NonNull String uid) {
        if (PatchProxy.isSupport(new Object[]{uid}, this, changeQuickRedirect, false, 90027, new Class[]{String.class}, LiveData.class)) {
            return (LiveData) PatchProxy.accessDispatch(new Object[]{uid}, this, changeQuickRedirect, false, 90027, new Class[]{String.class}, LiveData.class);
        }
        final MutableLiveData<Boolean> result = new MutableLiveData<>();
        executor.databaseIO().execute(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 90186, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 90186, new Class[0], Void.TYPE);
                } else {
                    try {
                        SheildEntity sheildEntity = new SheildEntity();
                        sheildEntity.uid = uid;
                        if (database.sheildDao().insert(sheildEntity)  != 0) {
                            result.postValue(true);
                            cacheShieldEnties.put(uid, sheildEntity);
                        } else {
                            result.postValue(false);
                        }
                    } catch (Exception e) {
                        result.postValue(false);
                    }

                }
            }
        });
        return result;
    }

    /**
     * Emits whether MKey scanning needs authorisation. A logged-in user gets false with no
     * request. Otherwise it calls the test or production URL with 1000 ms connect and read
     * timeouts; an HTTP 200 body holding needAuthKey gives the answer, which is also stored in
     * preferences. Any other status, a missing key or an exception falls back to
     * isMKeyScanNeedAuthCache. The work runs on Schedulers.io.
     */
    public Observable<Boolean> isMKeyScanNeedAuth() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 90114, new Class[0], Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 90114, new Class[0], Observable.class);
        }
        return Rx2Creator.createObservable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                String needAuthKey = Util.d("");
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 90170, new Class[0], Boolean.class)) {
                    return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 90170, new Class[0], Boolean.class);
                }
                try {
                    if (RepoHelper.isLogined()) {
                        return false;
                    }
                    // A private OkHttpClient with short timeouts is built for this one call
                    // instead of the shared GLClient, so a slow server costs at most about a
                    // second for each phase before falling back.
                    OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
                    clientBuilder.connectTimeout(1000L, TimeUnit.MILLISECONDS);
                    clientBuilder.readTimeout(1000L, TimeUnit.MILLISECONDS);
                    OkHttpClient client = clientBuilder.build();
                    Request.Builder requestBuilder = new Request.Builder();
                    String url = Sdks.serviceBaseSdk.buildConfigHelper().isTest()
                            ? Util.d("")
                            : Util.d("");
                    Response response = client.newCall(requestBuilder.url(url).build()).execute();
                    // a failed request or a response without the flag falls back to the cached value
                    if (response.code() == 200 && response.body() != null) {
                        // JSONObject.getBoolean throws when the key holds a non-boolean value;
                        // that exception is caught below and the cached value is returned.
                        JSONObject object = new JSONObject(response.body().string());
                        if (object.has(needAuthKey)) {
                            boolean needAuth = object.getBoolean(needAuthKey);
                            GlSharePreferencesUtil.putBoolean(AppProfile.getContext(), Util.d(""), needAuth);
                            return needAuth;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return isMKeyScanNeedAuthCache();
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Reads the stored authorisation flag; when it has never been stored the default is TRUE, so
     * an unknown state is treated as requiring authorisation.
     */
    public boolean isMKeyScanNeedAuthCache() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 90115, new Class[0], Boolean.TYPE)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 90115, new Class[0], Boolean.TYPE);
        }
        return GlSharePreferencesUtil.getBoolean(AppProfile.getContext(), Util.d(""), Boolean.TRUE);
    }

    /**
     * Issues the proto through rxHead instead of a full execute and returns that Observable, so
     * only availability is checked, not the response body.
     */
    public Observable<Boolean> isProtoAvailable(GLBaseProto proto) {
        if (PatchProxy.isSupport(new Object[]{proto}, this, changeQuickRedirect, false, 90116, new Class[]{GLBaseProto.class}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{proto}, this, changeQuickRedirect, false, 90116, new Class[]{GLBaseProto.class}, Observable.class);
        }
        return protoExecutor.rxHead(proto);
    }

    /**
     * Looks up uid in the shield cache on executor.databaseIO and posts the cached entity or null;
     * an empty uid, an unknown uid or an exception all post null.
     */
    public LiveData<SheildEntity> isShieldUser(@NonNull String uid) {
        if (PatchProxy.isSupport(new Object[]{uid}, this, changeQuickRedirect, false, 90028, new Class[]{String.class}, LiveData.class)) {
            return (LiveData) PatchProxy.accessDispatch(new Object[]{uid}, this, changeQuickRedirect, false, 90028, new Class[]{String.class}, LiveData.class);
        }
        final MutableLiveData<SheildEntity> result = new MutableLiveData<>();
        executor.databaseIO().execute(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 90187, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 90187, new Class[0], Void.TYPE);
                } else {
                    try {
                        // queryShieldList fills cacheShieldEnties from the database on its first
                        // call, so the cache is valid here even if no shield was inserted in this
                        // process.
                        queryShieldList();
                        if (!TextUtils.isEmpty(uid) && cacheShieldEnties.containsKey(uid)) {
                            result.postValue(cacheShieldEnties.get(uid));
                        } else {
                            result.postValue(null);
                        }
                    } catch (Exception e) {
                        result.postValue(null);
                    }

                }
            }
        });
        return result;
    }

    /**
     * The loadGame methods below forward to the sub-repository; loadGameById uses its cache-backed
     * lookup and loadGameByIdSyncApi uses getGameInfoSync, which may differ from loadGameByIdSync
     * in where the data comes from.
     */
    public Observable<GameInfoEntity> loadGameByAppkey(String appkey) {
        if (PatchProxy.isSupport(new Object[]{appkey}, this, changeQuickRedirect, false, 90047, new Class[]{String.class}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{appkey}, this, changeQuickRedirect, false, 90047, new Class[]{String.class}, Observable.class);
        }
        return gameCenterRepoForHome.loadGameByAppkey(appkey);
    }

    public GameInfoEntity loadGameByAppkeySync(String appkey) {
        if (PatchProxy.isSupport(new Object[]{appkey}, this, changeQuickRedirect, false, 90050, new Class[]{String.class}, GameInfoEntity.class)) {
            return (GameInfoEntity) PatchProxy.accessDispatch(new Object[]{appkey}, this, changeQuickRedirect, false, 90050, new Class[]{String.class}, GameInfoEntity.class);
        }
        return gameCenterRepoForHome.loadGameByAppkeySync(appkey);
    }

    public Observable<GameInfoEntity> loadGameByAppkeyWithCache(String appkey) {
        if (PatchProxy.isSupport(new Object[]{appkey}, this, changeQuickRedirect, false, 90048, new Class[]{String.class}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{appkey}, this, changeQuickRedirect, false, 90048, new Class[]{String.class}, Observable.class);
        }
        return gameCenterRepoForHome.loadGameByAppkeyWithCache(appkey);
    }

    public Observable<GameInfoEntity> loadGameById(String squareId) {
        if (PatchProxy.isSupport(new Object[]{squareId}, this, changeQuickRedirect, false, 90046, new Class[]{String.class}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{squareId}, this, changeQuickRedirect, false, 90046, new Class[]{String.class}, Observable.class);
        }
        return gameCenterRepoForHome.loadGameByIdWithCache(squareId);
    }

    @WorkerThread
    public GameInfoEntity loadGameByIdSync(String squareId) {
        if (PatchProxy.isSupport(new Object[]{squareId}, this, changeQuickRedirect, false, 90051, new Class[]{String.class}, GameInfoEntity.class)) {
            return (GameInfoEntity) PatchProxy.accessDispatch(new Object[]{squareId}, this, changeQuickRedirect, false, 90051, new Class[]{String.class}, GameInfoEntity.class);
        }
        return gameCenterRepoForHome.loadGameByIdSync(squareId);
    }

    @WorkerThread
    public GameInfoEntity loadGameByIdSyncApi(String squareId) {
        if (PatchProxy.isSupport(new Object[]{squareId}, this, changeQuickRedirect, false, 90052, new Class[]{String.class}, GameInfoEntity.class)) {
            return (GameInfoEntity) PatchProxy.accessDispatch(new Object[]{squareId}, this, changeQuickRedirect, false, 90052, new Class[]{String.class}, GameInfoEntity.class);
        }
        return gameCenterRepoForHome.getGameInfoSync(squareId);
    }

    public Observable<Map<String, GameInfoEntity>> loadGameListById(Set<String> squareIds) {
        if (PatchProxy.isSupport(new Object[]{squareIds}, this, changeQuickRedirect, false, 90045, new Class[]{Set.class}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{squareIds}, this, changeQuickRedirect, false, 90045, new Class[]{Set.class}, Observable.class);
        }
        return gameCenterRepoForHome.loadGameListById(squareIds);
    }

    @WorkerThread
    public List<GameInfoEntity> loadGameListByIdSync(Set<String> squareIds) {
        if (PatchProxy.isSupport(new Object[]{squareIds}, this, changeQuickRedirect, false, 90053, new Class[]{Set.class}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{squareIds}, this, changeQuickRedirect, false, 90053, new Class[]{Set.class}, List.class);
        }
        return gameCenterRepoForHome.loadGameListByIdSync(squareIds);
    }

    public Observable<List<GameInfoEntity>> loadGameListByIds(Set<String> squareIds) {
        if (PatchProxy.isSupport(new Object[]{squareIds}, this, changeQuickRedirect, false, 90044, new Class[]{Set.class}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{squareIds}, this, changeQuickRedirect, false, 90044, new Class[]{Set.class}, Observable.class);
        }
        return gameCenterRepoForHome.loadGameListByIds(squareIds);
    }

    /**
     * Marks squareId as clicked in groupAdMap; a null id is ignored so checkGroupAdHasClick keeps
     * returning false for it.
     */
    public void logGroupAdCardClick(String squareId) {
        if (PatchProxy.isSupport(new Object[]{squareId}, this, changeQuickRedirect, false, 90111, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{squareId}, this, changeQuickRedirect, false, 90111, new Class[]{String.class}, Void.TYPE);
            return;
        }
        if (squareId != null) {
            groupAdMap.put(squareId, true);
        }
    }

    public LiveData<Object> observePushSetting() {
        return pushSettingChanged;
    }

    /**
     * Uses setValue, which LiveData requires to be called on the main thread, so this method must
     * be called from there.
     */
    public void onPushSettingChanged() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 90014, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 90014, new Class[0], Void.TYPE);
            return;
        }
        pushSettingChanged.setValue(new Object());
    }


    public class Id {
        public static final String NOS_TOKEN = "";
        public static final String SELECT_ROLE_ID = "";
    }

    /**
     * No PatchProxy check; clearing the field makes the next getIsNewUserLd create a fresh
     * LiveData.
     */
    public void resetIsNewUserLd() {
        this.isNewUserLd = null;
    }

    /**
     * Sends the short link in a ShortLinkParseProto and emits the long link read from the
     * response.
     */
    public Observable<String> parseShortLink(String shortLink) {
        if (PatchProxy.isSupport(new Object[]{shortLink}, this, changeQuickRedirect, false, 90132, new Class[]{String.class}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{shortLink}, this, changeQuickRedirect, false, 90132, new Class[]{String.class}, Observable.class);
        }
       return protoExecutor.rxExecute(new ShortLinkParseProto(shortLink))
                .map(ShortLinkParseProto::getLongLink);
    }

    /**
     * Loads every shield row straight from the database on executor.databaseIO, bypassing
     * cacheShieldEnties, and posts the list or null when the query throws.
     */
    public LiveData<List<SheildEntity>> query() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 90030, new Class[0], LiveData.class)) {
            return (LiveData) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 90030, new Class[0], LiveData.class);
        }
        final MutableLiveData<List<SheildEntity>> result = new MutableLiveData<>();
        executor.databaseIO().execute(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 90188, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 90188, new Class[0], Void.TYPE);
                } else {
                    try {
                        List<SheildEntity> list = database.sheildDao().query();
                        result.postValue(list);
                    } catch (Exception e) {
                        result.postValue(null);
                    }

                }
            }
        });
        return result;
    }

    /**
     * Reads the usage rows for date on the database IO scheduler and delivers them on the
     * computation scheduler, so subscribers must switch threads themselves before touching UI.
     */
    public Observable<List<AppUsageEntity>> queryAllAppUsageEntity(long date) {
        if (PatchProxy.isSupport(new Object[]{new Long(date)}, this, changeQuickRedirect, false, 90122, new Class[]{Long.TYPE}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{new Long(date)}, this, changeQuickRedirect, false, 90122, new Class[]{Long.TYPE}, Observable.class);
        }
        return Rx2Creator.<List<AppUsageEntity>>createObservable(() -> {
            if (PatchProxy.isSupport(new Object[]{date}, this, changeQuickRedirect, false, 90144, new Class[]{Long.TYPE}, List.class)) {
                return (List) PatchProxy.accessDispatch(new Object[]{date}, this, changeQuickRedirect, false, 90144, new Class[]{Long.TYPE}, List.class);
            }
            return database.appUsageDao().queryAll(date);
        }).subscribeOn(executor.databaseIOScheduler())
                .observeOn(Schedulers.computation());
    }
    /**
     * Loads every setting row on the calling thread; final so it cannot be overridden.
     */
    @WorkerThread
    public final List<SettingEntity> queryAllSettings() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 90012, new Class[0], List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 90012, new Class[0], List.class);
        }
        return database.settingsDao().loadAll();
    }

    /**
     * The three cbg-related query methods below forward unchanged to cbgRepoForHome.
     */
    public Observable<Pair<AppConfigEntity, List<AppConfigEntity>>> queryCbgConfig() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 90105, new Class[0], Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 90105, new Class[0], Observable.class);
        }
        return cbgRepoForHome.queryCbgConfig();
    }

    public Observable<List<AppConfigEntity>> queryCbgGameListConfig() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 90106, new Class[0], Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 90106, new Class[0], Observable.class);
        }
        return cbgRepoForHome.queryCbgGameListConfig();
    }

    /**
     * Emits a Pair of the recommended nick and icon from the proto, with the request started on a
     * new thread per subscription.
     */
    public Observable<Pair<String,String>> queryDefaultRecommendInfo(String uid) {
        if (PatchProxy.isSupport(new Object[]{uid}, this, changeQuickRedirect, false, 90135, new Class[]{String.class}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{uid}, this, changeQuickRedirect, false, 90135, new Class[]{String.class}, Observable.class);
        }
       return  protoExecutor.rxExecute(new GetDefaultInfoRecommend(uid)).map(new Function<GetDefaultInfoRecommend, Pair<String,String>>() {
            @Override
            public Pair<String,String> apply(GetDefaultInfoRecommend getDefaultInfoRecommend) throws Exception {
                if (PatchProxy.isSupport(new Object[]{getDefaultInfoRecommend}, null, changeQuickRedirect, true, 90140, new Class[]{GetDefaultInfoRecommend.class}, Pair.class)) {
                    return (Pair) PatchProxy.accessDispatch(new Object[]{getDefaultInfoRecommend}, null, changeQuickRedirect, true, 90140, new Class[]{GetDefaultInfoRecommend.class}, Pair.class);
                }
              return new Pair<>(getDefaultInfoRecommend.getNick(),getDefaultInfoRecommend.getIcon());
            }
        }).subscribeOn(Schedulers.newThread());

    }

    /**
     * Wraps the proto's own result code with its family mapping in a GLResult whether or not the
     * request succeeded, so callers must check the result before using the mapping; delivered
     * through observableIoToMain.
     */
    public Observable<GLResult<KolFamilyMapping>> queryFamilyMapping(String familyUrl) {
        if (PatchProxy.isSupport(new Object[]{familyUrl}, this, changeQuickRedirect, false, 90133, new Class[]{String.class}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{familyUrl}, this, changeQuickRedirect, false, 90133, new Class[]{String.class}, Observable.class);
        }
       return  protoExecutor.rxExecute(new QueryFamilyByExternalUrlProto(familyUrl))
                .map(new Function<QueryFamilyByExternalUrlProto, GLResult<KolFamilyMapping>>() {
                    @Override
                    public GLResult<KolFamilyMapping> apply(QueryFamilyByExternalUrlProto queryFamilyByExternalUrlProto) throws Exception {
                        if (PatchProxy.isSupport(new Object[]{queryFamilyByExternalUrlProto}, null, changeQuickRedirect, true, 90142, new Class[]{QueryFamilyByExternalUrlProto.class}, GLResult.class)) {
                            return (GLResult) PatchProxy.accessDispatch(new Object[]{queryFamilyByExternalUrlProto}, null, changeQuickRedirect, true, 90142, new Class[]{QueryFamilyByExternalUrlProto.class}, GLResult.class);
                        }
                        return new GLResult<KolFamilyMapping>(queryFamilyByExternalUrlProto.getResult(),queryFamilyByExternalUrlProto.getFamilyMapping());
                    }

                }).compose(Rx2Schedulers.<GLResult<KolFamilyMapping>>observableIoToMain());
    }

    /**
     * Synchronous lookup of a JS storage entry by key; the save and delete sync methods pair with
     * it.
     */
    public JsStorageEntity queryJsStorageSync(String key) {
        if (PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, false, 90127, new Class[]{String.class}, JsStorageEntity.class)) {
            return (JsStorageEntity) PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, false, 90127, new Class[]{String.class}, JsStorageEntity.class);
        }
        return database.jsStorageDao().query(key);
    }

    public Observable<List<AppConfigEntity>> queryMobileGameRechargeConfig() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 90104, new Class[0], Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 90104, new Class[0], Observable.class);
        }
        return cbgRepoForHome.queryMobileGameRechargeConfig();
    }

    /**
     * An empty or null squareId returns null without touching the database; otherwise the DAO
     * query runs on the caller thread.
     */
    @Nullable
    public final ObsaTorInfoEntity queryObsaTorInfoSync(String squareId) {
        if (PatchProxy.isSupport(new Object[]{squareId}, this, changeQuickRedirect, false, 90110, new Class[]{String.class}, ObsaTorInfoEntity.class)) {
            return (ObsaTorInfoEntity) PatchProxy.accessDispatch(new Object[]{squareId}, this, changeQuickRedirect, false, 90110, new Class[]{String.class}, ObsaTorInfoEntity.class);
        }
        if (TextUtils.isEmpty(squareId)) {
            return null;
        }
        return database.obsaTorInfoDao().query(squareId);
    }

    /**
     * Returns a LiveData that mirrors the setting for key. Each call adds a new observeForever
     * observer to the DAO's LiveData, which must happen on the main thread, and that observer
     * keeps posting later changes of the key for as long as the DAO LiveData lives. If registering
     * throws, null is posted.
     */
    public final LiveData<String> querySetting(String key) {
        if (PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, false, 90006, new Class[]{String.class}, LiveData.class)) {
            return (LiveData) PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, false, 90006, new Class[]{String.class}, LiveData.class);
        }
        MutableLiveData<String> setting = new MutableLiveData<>();
        try {
            database.settingsAQDao().load(key).observeForever(new Observer<SettingEntity>() {
                @Override
                public void onChanged(@Nullable SettingEntity entity) {
                    if (PatchProxy.isSupport(new Object[]{entity}, this, changeQuickRedirect, false, 90178, new Class[]{SettingEntity.class}, Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[]{entity}, this, changeQuickRedirect, false, 90178, new Class[]{SettingEntity.class}, Void.TYPE);
                    } else {
                        setting.postValue(entity != null ? entity.getValue() : null);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            setting.postValue(null);
        }
        return setting;
    }

    /**
     * Reads one setting on the calling thread and returns its value, or null when the row is
     * missing or the DAO throws.
     */
    @WorkerThread
    public final String querySettingBlock(String key) {
        if (PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, false, 90004, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, false, 90004, new Class[]{String.class}, String.class);
        }
        String value = null;
        SettingEntity entity = null;
        try {
            entity = database.settingsDao().load(key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (entity != null) {
            value = entity.getValue();
        }
        return value;
    }


    /**
     * Loads the rows for all given keys in one DAO call on the calling thread; unlike
     * querySettingBlock it does not catch exceptions.
     */
    public final List<SettingEntity> querySettingsBlock(String... keys) {
        if (PatchProxy.isSupport(new Object[]{keys}, this, changeQuickRedirect, false, 90011, new Class[]{String[].class}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{keys}, this, changeQuickRedirect, false, 90011, new Class[]{String[].class}, List.class);
        }
        return database.settingsDao().load(keys);
    }
    /**
     * In-memory copy of the shield table keyed by uid, kept in step by insertShieldUser and
     * deleteShieldUser. It is a Hashtable because those updates run on database threads while
     * readers may be elsewhere; a Hashtable rejects null keys, so a stored row with a null uid
     * would make the fill in queryShieldList throw.
     */
    public Map<String, SheildEntity> cacheShieldEnties = new Hashtable<>();
    /**
     * Becomes true after the first database read in queryShieldList; from then on that method
     * answers from cacheShieldEnties. Setting it back to false forces the next call to reload and
     * merge the table into the cache.
     */
    public boolean fetchShieldBySql = false;
    /**
     * First call: reads the shield table, sets fetchShieldBySql and copies every row into the
     * cache, returning the database list, which may be null or empty. Later calls build a new list
     * from the cache, so the result reflects inserts and deletes made through this class since
     * then. The flag is set even when the table is empty, so later calls return an empty list
     * rather than querying again.
     */
    @WorkerThread
    public List<SheildEntity> queryShieldList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 90029, new Class[0], List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 90029, new Class[0], List.class);
        }

        if (fetchShieldBySql) {
            List<SheildEntity> result = new ArrayList<>();
            if (cacheShieldEnties.isEmpty()) {
                return result;
            }
            for(String uid : cacheShieldEnties.keySet()) {
                result.add(cacheShieldEnties.get(uid));
            }
            return result;
        }

        List<SheildEntity>  result = database.sheildDao().query();
        fetchShieldBySql = true;
        if (result == null || result.isEmpty()) {
            return result;
        }
        for (SheildEntity sheildEntity : result) {
            cacheShieldEnties.put(sheildEntity.uid, sheildEntity);
        }
        return result;
    }

    /**
     * Resolves the link through ExternalShortLinkResolveProto.INSTANCE inside the Observable and
     * emits an empty string when it returns null, because RxJava 2 cannot emit null; delivered
     * through observableIoToMain.
     */
    public Observable<String> resolveExternalShortLink(String shortLink) {
        if (PatchProxy.isSupport(new Object[]{shortLink}, this, changeQuickRedirect, false, 90134, new Class[]{String.class}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{shortLink}, this, changeQuickRedirect, false, 90134, new Class[]{String.class}, Observable.class);
        }
        return Rx2Creator.createObservable(() -> {
                    if (PatchProxy.isSupport(new Object[]{shortLink}, null, changeQuickRedirect, true, 90141, new Class[]{String.class}, String.class)) {
                        return (String) PatchProxy.accessDispatch(new Object[]{shortLink}, null, changeQuickRedirect, true, 90141, new Class[]{String.class}, String.class);
                    }
                    String ret = ExternalShortLinkResolveProto.INSTANCE.resolve(shortLink);
                    return ret == null ? "" : ret;
                })
                .compose(Rx2Schedulers.<String>observableIoToMain());
    }

    /**
     * Async wrapper: queues saveAppUsageEntitySync on executor.databaseIO and returns at once
     * without a result.
     */
    public void saveAppUsageEntity(AppUsageEntity entity) {
        if (PatchProxy.isSupport(new Object[]{entity}, this, changeQuickRedirect, false, 90123, new Class[]{AppUsageEntity.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{entity}, this, changeQuickRedirect, false, 90123, new Class[]{AppUsageEntity.class}, Void.TYPE);
            return;
        }
        executor.databaseIO().execute(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 90174, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 90174, new Class[0], Void.TYPE);
                } else {
                    saveAppUsageEntitySync(entity);
                }
            }
        });
    }

    /**
     * Inserts on the calling thread; a failure surfaces as an exception to the caller, or on the
     * database thread when reached through saveAppUsageEntity.
     */
    public void saveAppUsageEntitySync(AppUsageEntity entity) {
        if (PatchProxy.isSupport(new Object[]{entity}, this, changeQuickRedirect, false, 90124, new Class[]{AppUsageEntity.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{entity}, this, changeQuickRedirect, false, 90124, new Class[]{AppUsageEntity.class}, Void.TYPE);
            return;
        }
        database.appUsageDao().insert(entity);
    }

    /**
     * The save methods for cancelled, failed, downloaded, downloading, pending, installed and wifi
     * games keep no state here; each forwards to the matching method of gameCenterRepoForHome.
     */
    public void saveDownloadCancelGame(String squareId) {
        if (PatchProxy.isSupport(new Object[]{squareId}, this, changeQuickRedirect, false, 90078, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{squareId}, this, changeQuickRedirect, false, 90078, new Class[]{String.class}, Void.TYPE);
        } else {
            gameCenterRepoForHome.saveDownloadCancelGame(squareId);
        }
    }

    public void saveDownloadFailGame(String squareId) {
        if (PatchProxy.isSupport(new Object[]{squareId}, this, changeQuickRedirect, false, 90065, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{squareId}, this, changeQuickRedirect, false, 90065, new Class[]{String.class}, Void.TYPE);
        } else {
            gameCenterRepoForHome.saveDownloadFailGame(squareId);
        }
    }

    public void saveDownloadedGame(String squareId, String packageName) {
        if (PatchProxy.isSupport(new Object[]{squareId, packageName}, this, changeQuickRedirect, false, 90057, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{squareId, packageName}, this, changeQuickRedirect, false, 90057, new Class[]{String.class, String.class}, Void.TYPE);
        } else {
            gameCenterRepoForHome.saveDownloadedGame(squareId, packageName);
        }
    }

    public void saveDownloadingGame(String squareId) {
        if (PatchProxy.isSupport(new Object[]{squareId}, this, changeQuickRedirect, false, 90069, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{squareId}, this, changeQuickRedirect, false, 90069, new Class[]{String.class}, Void.TYPE);
        } else {
            gameCenterRepoForHome.saveDownloadingGame(squareId);
        }
    }

    /**
     * Hands the whole map to the game center repository, where getGameAdData reads it back.
     */
    public void saveGameAdData(Map<String, GameAdLogDataWrapper> adData) {
        if (PatchProxy.isSupport(new Object[]{adData}, this, changeQuickRedirect, false, 90083, new Class[]{Map.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{adData}, this, changeQuickRedirect, false, 90083, new Class[]{Map.class}, Void.TYPE);
        } else {
            gameCenterRepoForHome.saveGameAdData(adData);
        }
    }

    /**
     * Inserts a download record for gameId when the Observable runs and emits the row id returned
     * by the DAO insert.
     */
    public Observable<Long> saveGameDownloadRecord(String gameId) {
        if (PatchProxy.isSupport(new Object[]{gameId}, this, changeQuickRedirect, false, 90098, new Class[]{String.class}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{gameId}, this, changeQuickRedirect, false, 90098, new Class[]{String.class}, Observable.class);
        }
        return Rx2Creator.createObservable(() -> {
            if (PatchProxy.isSupport(new Object[]{gameId}, HomeRepo.this, changeQuickRedirect, false, 90150, new Class[]{String.class}, Long.class)) {
                return (Long) PatchProxy.accessDispatch(new Object[]{gameId}, this, changeQuickRedirect, false, 90150, new Class[]{String.class}, Long.class);
            }
            long recordId =  database.gameDownloadRecordDao().insert(new GameDownloadRecordEntity(gameId));
            return recordId;
        });
    }


    /**
     * Inserts the task record when the Observable runs and emits true after the DAO returns;
     * getDownloadTaskRecordSycn reads it back by squareId.
     */
    public Observable<Boolean> saveGameDownloadTaskRecord(GameDownloadTaskRecordEntity entity) {
        if (PatchProxy.isSupport(new Object[]{entity}, this, changeQuickRedirect, false, 90100, new Class[]{GameDownloadTaskRecordEntity.class}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{entity}, this, changeQuickRedirect, false, 90100, new Class[]{GameDownloadTaskRecordEntity.class}, Observable.class);
        }
        return Rx2Creator.createObservable(() -> {
            if (PatchProxy.isSupport(new Object[]{entity}, HomeRepo.this, changeQuickRedirect, false, 90149, new Class[]{GameDownloadTaskRecordEntity.class}, Boolean.class)) {
                return (Boolean) PatchProxy.accessDispatch(new Object[]{entity}, this, changeQuickRedirect, false, 90149, new Class[]{GameDownloadTaskRecordEntity.class}, Boolean.class);
            }
            database.gameDownloadTaskRecordDao().insert(entity);
                return  true;
        });
    }

    /**
     * Queues the DNS log insert on executor.databaseIO; no result is returned and failures stay on
     * that thread.
     */
    public void saveHttpDnsLog(HttpDnsLogBean bean) {
        if (PatchProxy.isSupport(new Object[]{bean}, this, changeQuickRedirect, false, 90118, new Class[]{HttpDnsLogBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{bean}, this, changeQuickRedirect, false, 90118, new Class[]{HttpDnsLogBean.class}, Void.TYPE);
        } else {
            executor.databaseIO().execute(new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 90172, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 90172, new Class[0], Void.TYPE);
                    } else {
                        database.httpDnsLogDao().insert(bean);
                    }
                }
            });
        }
    }

    public void saveInstalledGame(String squareId, String packageName) {
        if (PatchProxy.isSupport(new Object[]{squareId, packageName}, this, changeQuickRedirect, false, 90059, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{squareId, packageName}, this, changeQuickRedirect, false, 90059, new Class[]{String.class, String.class}, Void.TYPE);
        } else {
            gameCenterRepoForHome.saveInstalledGame(squareId, packageName);
        }
    }

    /**
     * Returns true when the insert yields a non-zero row id; any exception is printed and reported
     * as false.
     */
    public boolean saveJsStorageSync(JsStorageEntity entity) {
        if (PatchProxy.isSupport(new Object[]{entity}, this, changeQuickRedirect, false, 90126, new Class[]{JsStorageEntity.class}, Boolean.TYPE)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{entity}, this, changeQuickRedirect, false, 90126, new Class[]{JsStorageEntity.class}, Boolean.TYPE);
        }
        boolean result = false;
        try {
            long res = database.jsStorageDao().insert(entity);
             result = (res != 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public void savePendingGame(String squareId) {
        if (PatchProxy.isSupport(new Object[]{squareId}, this, changeQuickRedirect, false, 90072, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{squareId}, this, changeQuickRedirect, false, 90072, new Class[]{String.class}, Void.TYPE);
        } else {
            gameCenterRepoForHome.savePendingGame(squareId);
        }
    }

    public void saveWifiDownloadGame(String squareId) {
        if (PatchProxy.isSupport(new Object[]{squareId}, this, changeQuickRedirect, false, 90056, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{squareId}, this, changeQuickRedirect, false, 90056, new Class[]{String.class}, Void.TYPE);
            return;
        }
        gameCenterRepoForHome.saveWifiDownloadGame(squareId);
    }

    /**
     * Fetches team info for tid and always emits a Pair whose first element is tid, so callers can
     * match responses to requests; the second element is null when the proto holds no team entity,
     * otherwise the entity converted with toTeam.
     */
    public Observable<Pair<String, Team>> searchTeamRemoteRx(String tid) {
        if (PatchProxy.isSupport(new Object[]{tid}, this, changeQuickRedirect, false, 90009, new Class[]{String.class}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{tid}, this, changeQuickRedirect, false, 90009, new Class[]{String.class}, Observable.class);
        }
        return protoExecutor.rxExecute(new GetTeamInfoProto(tid)).map(new Function<GetTeamInfoProto, Pair<String, Team>>() {
            @Override
            public Pair<String, Team> apply(GetTeamInfoProto proto) throws Exception {
                if (PatchProxy.isSupport(new Object[]{tid, proto}, null, changeQuickRedirect, true, 90162, new Class[]{String.class, GetTeamInfoProto.class}, Pair.class)) {
                    return (Pair) PatchProxy.accessDispatch(new Object[]{tid, proto}, null, changeQuickRedirect, true, 90162, new Class[]{String.class, GetTeamInfoProto.class}, Pair.class);
                }
                if (proto.getTeamEntity() == null) {
                    return new Pair(tid, null);
                }
                return  new Pair(tid, proto.getTeamEntity().toTeam());

            }
        });
    }

    /**
     * Emits the risk config as the raw data string from RiskConfigListProto, with the request
     * placed on the network IO scheduler.
     */
    public Observable<String> syncRiskConfig() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 90010, new Class[0], Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 90010, new Class[0], Observable.class);
        }
        return  protoExecutor.rxExecute(new RiskConfigListProto()).map(new Function<RiskConfigListProto, String>() {
            @Override
            public String apply(RiskConfigListProto riskConfigListProto) throws Exception {
                if (PatchProxy.isSupport(new Object[]{riskConfigListProto}, this, changeQuickRedirect, false, 90182, new Class[]{RiskConfigListProto.class}, String.class)) {
                    return (String) PatchProxy.accessDispatch(new Object[]{riskConfigListProto}, this, changeQuickRedirect, false, 90182, new Class[]{RiskConfigListProto.class}, String.class);
                }
               return riskConfigListProto.getData();
            }
        }).subscribeOn(executor.networkIOScheduler());
    }

    /**
     * Sends every install-tracing field in a TraceInstallProto and emits its install result
     * string; the map comes after observableIoToMain, so it runs where that transformer delivers.
     */
    public Observable<String> traceInstallRx(String squareId, String invitantName, String invitantId, String invitantSignature, String gameInfo, String channel, String downloadSource, String serverId, String serverName, String roleId, String roleName) {
        if (PatchProxy.isSupport(new Object[]{squareId, invitantName, invitantId, invitantSignature, gameInfo, channel, downloadSource, serverId, serverName, roleId, roleName}, this, changeQuickRedirect, false, 90093, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{squareId, invitantName, invitantId, invitantSignature, gameInfo, channel, downloadSource, serverId, serverName, roleId, roleName}, this, changeQuickRedirect, false, 90093, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class}, Observable.class);
        }
       return  protoExecutor.rxExecute(new TraceInstallProto( squareId,  invitantName,  invitantId,  invitantSignature,  gameInfo,  channel,  downloadSource,  serverId,  serverName,  roleId,  roleName)).compose(Rx2Schedulers.<TraceInstallProto>observableIoToMain()).map(new Function<TraceInstallProto, String>() {
            @Override
            public String apply(TraceInstallProto traceInstallProto) throws Exception {
                return  traceInstallProto.getInstallResult();
            }
        });
    }

    public void updateGameCenterList(List<GameInfoEntity> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, 90035, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{list}, this, changeQuickRedirect, false, 90035, new Class[]{List.class}, Void.TYPE);
        } else {
            gameCenterRepoForHome.updateGameCenterList(list);
        }
    }

    /**
     * Writes the setting on the database IO scheduler and then posts the new value to the LiveData
     * registered for id in settingMap, if any. The post follows the try block, so a registered
     * LiveData receives the value whether or not the insert threw.
     */
    public final void updateSetting(String id, String setting) {
        if (PatchProxy.isSupport(new Object[]{id, setting}, this, changeQuickRedirect, false, 90007, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{id, setting}, this, changeQuickRedirect, false, 90007, new Class[]{String.class, String.class}, Void.TYPE);
            return;
        }
        Rx2Creator.createObservableTask(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 90180, new Class[0], Integer.class)) {
                    return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 90180, new Class[0], Integer.class);
                }
                try {
                    database.settingsDao().insert(new SettingEntity(id, setting));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                MutableLiveData<String> settingLd = settingMap.get(id);
                if (settingLd != null) {
                    settingLd.postValue(setting);
                }
                return 0;
            }
        }, executor.databaseIOScheduler());
    }

    /**
     * Inserts all entities in one DAO call on executor.databaseIO, then posts each value whose id
     * has a LiveData in settingMap; there is no try block, so an exception from insertAll stops
     * the posts.
     */
    public final void updateSettingAll(List<SettingEntity> settingEntities) {
        if (PatchProxy.isSupport(new Object[]{settingEntities}, this, changeQuickRedirect, false, 90013, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{settingEntities}, this, changeQuickRedirect, false, 90013, new Class[]{List.class}, Void.TYPE);
            return;
        }
        executor.databaseIO().execute(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 90184, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 90184, new Class[0], Void.TYPE);
                } else {
                    database.settingsDao().insertAll(settingEntities);
                    for (SettingEntity entity : settingEntities) {
                        if (settingMap.get(entity.getId()) != null) {
                            settingMap.get(entity.getId()).postValue(entity.getValue());
                        }
                    }
                }
            }
        });
    }

    /**
     * Writes the setting on the calling thread without notifying settingMap, so observers of the
     * two registered settings do not see changes made through this method.
     */
    @WorkerThread
    public final void updateSettingBlock(String id, String setting) {
        if (PatchProxy.isSupport(new Object[]{id, setting}, this, changeQuickRedirect, false, 90005, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{id, setting}, this, changeQuickRedirect, false, 90005, new Class[]{String.class, String.class}, Void.TYPE);
            return;
        }
        try {
            database.settingsDao().insert(new SettingEntity(id, setting));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Despite the name, only reads the DNS logs for time from the DAO on the database IO
     * scheduler, delivers them on the computation scheduler and sends nothing itself;
     * deleteHttpDnsLogs removes the rows afterwards.
     */
    public Observable<List<HttpDnsLogBean>> uploadHttpDnsLog(long time) {
        if (PatchProxy.isSupport(new Object[]{new Long(time)}, this, changeQuickRedirect, false, 90120, new Class[]{Long.TYPE}, Observable.class)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{new Long(time)}, this, changeQuickRedirect, false, 90120, new Class[]{Long.TYPE}, Observable.class);
        }
        return Rx2Creator.<List<HttpDnsLogBean>>createObservable(() -> {
            if (PatchProxy.isSupport(new Object[]{time}, this, changeQuickRedirect, false, 90145, new Class[]{Long.TYPE}, List.class)) {
                return (List) PatchProxy.accessDispatch(new Object[]{time}, this, changeQuickRedirect, false, 90145, new Class[]{Long.TYPE}, List.class);
            }
            return database.httpDnsLogDao().query(time);
        }).subscribeOn(executor.databaseIOScheduler())
                .observeOn(Schedulers.computation());
    }

    /**
     * Forwards both the callback and the cache-clear flag to the game center repository, which
     * does the upload and reports through callBack.
     */
    public void uploadInstalledGameConfig(RequestCallBack callBack, boolean needClearCache) {
        if (PatchProxy.isSupport(new Object[]{callBack, new Byte(needClearCache ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 90043, new Class[]{RequestCallBack.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{callBack, new Byte(needClearCache ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 90043, new Class[]{RequestCallBack.class, Boolean.TYPE}, Void.TYPE);
        } else {
            gameCenterRepoForHome.uploadInstalledGameConfig(callBack, needClearCache);
        }
    }

    /**
     * -1 means no time has been recorded; nothing in this class writes the field, so it changes
     * only from outside.
     */
    public static long sLastAppConfigUpdateTime = -1;
    public static  long getLastAppConfigUpdateTime() {
        return sLastAppConfigUpdateTime;
    }

    /**
     * Static shortcut that always asks resolveUrlToImgAndTitle to load the image.
     */
    public static LiveData<GetLinkTitleAndImgTaskResult> resolveUrlToImgLocalAndTitle(String mKey,Context context) {
        if (PatchProxy.isSupport(new Object[]{mKey,context}, null, changeQuickRedirect, true, 90031, new Class[]{String.class,Context.class}, LiveData.class)) {
            return (LiveData) PatchProxy.accessDispatch(new Object[]{mKey,context}, null, changeQuickRedirect, true, 90031, new Class[]{String.class,Context.class}, LiveData.class);
        }
      return resolveUrlToImgAndTitle(mKey,context,true);
    }

    /**
     * Static, so its check passes a null receiver; starts the feed SDK's link title and image task
     * for mKey and returns that task's LiveData, which delivers the result once the task finishes.
     */
    public static LiveData<GetLinkTitleAndImgTaskResult> resolveUrlToImgAndTitle(String mKey,Context context,boolean loadImg) {
        if (PatchProxy.isSupport(new Object[]{mKey,context,new Byte(loadImg ? (byte)1 : (byte)0)}, null, changeQuickRedirect, true, 90032, new Class[]{String.class,Context.class,Boolean.TYPE}, LiveData.class)) {
            return (LiveData) PatchProxy.accessDispatch(new Object[]{mKey,context,new Byte(loadImg ? (byte)1 : (byte)0)}, null, changeQuickRedirect, true, 90032, new Class[]{String.class,Context.class,Boolean.TYPE}, LiveData.class);
        }

      return  Sdks.serviceFeedSdk.feedTasks().startGetLinkTitleAdnImgTask(context, mKey,loadImg);
    }

}
