/*
 * Builds the sectioned game-circle list shown by a circle page and publishes it through LiveData.
 * The history path reads recently opened games, then builds the sections from the repo's cached
 * circle data. The remote path also loads the circle config, the square list and the user's
 * recently played games. It zips them into a CycleGameCacheData and writes that back to
 * GLCircleDataManager. Both paths end in buildCircleList, which reads the flags set by init, the
 * recent history LiveData and mRecentPlayGame, so init should run before either load.
 */
package com.netease.gl.compfeed.feed.viewmodel;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.entity.GameCycleMainPageEntity;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.sidebar.GLCircleDataManager;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.ListUtils;
import com.netease.gl.glbase.util.rxjava.Rx2Creator;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.model.GameCircleSessions;
import com.netease.gl.service.base.model.Sessions;
import com.netease.gl.service.base.model.SessionsBase;
import com.netease.gl.service.base.viewmodel.DefaultViewModel;
import com.netease.gl.serviceaccount.db.entity.AuthEntity;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.serviceconfig.game.GameInfoEntity;
import com.netease.gl.servicefeed.feed.bean.circle.CycleGameCacheData;
import com.netease.gl.servicefeed.feed.repo.DiscoveryRepo;
import com.netease.gl.serviceuser.repo.UInfoRepo;
import com.netease.xcrash.Util;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CircleListViewModel extends DefaultViewModel {
    /**
     * All flags default to false and mRecentType to 0 until init is called; buildCircleList and
     * loadRecentHistoryList read them on every load.
     */
    private boolean mLoadInterest = false;
    private boolean mLoadRecent = false;
    private int mRecentType = 0;
    private boolean mFilterSocial = false;
    private boolean mAbtestForV2 = false;

    /**
     * Holds at most three square ids, rewritten on each remote load; on the cache-only path it
     * keeps whatever the last remote load left, possibly nothing.
     */
    private final List<String> mRecentPlayGame = new ArrayList<>();
    /**
     * Only the cache subscription from loadCacheCircleData is added here; the Disposables returned
     * by loadCacheData and loadRemoteData belong to the caller.
     */
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private final MutableLiveData<List<AppConfigEntity>> mRecentHistoryLd = new MutableLiveData<>();
    private final MutableLiveData<CycleGameCacheData> mCycleGameCacheLd = new MutableLiveData<>();
    private final MutableLiveData<List<GameCycleMainPageEntity>> mCircleListLd = new MutableLiveData<>();

    public CircleListViewModel(Application application) {
        super(application);
    }

    public MutableLiveData<List<GameCycleMainPageEntity>> getCircleListLd() {
        return mCircleListLd;
    }

    /**
     * Returns the field itself, so callers see later rewrites by onRecentGameKeysLoaded.
     */
    public List<String> getRecentPlayGame() {
        return mRecentPlayGame;
    }

    public void init(boolean loadInterest, boolean loadRecent, int recentType, boolean filterSocial, boolean abtestForV2) {
        this.mLoadInterest = loadInterest;
        this.mLoadRecent = loadRecent;
        this.mRecentType = recentType;
        this.mFilterSocial = filterSocial;
        this.mAbtestForV2 = abtestForV2;
    }

    /**
     * True once a non-empty section list has been delivered; a null or empty post from a failed
     * load leaves it false.
     */
    public boolean initialized() {
        return CollectionUtil.isNoEmpty(mCircleListLd.getValue());
    }

    /**
     * History is read on the io scheduler and handled on the main thread; onRecentHistoryLoaded
     * then starts the cache read, so sections are built only after history is posted.
     */
    public Disposable loadCacheData() {
        return loadRecentHistory()
            .compose(Rx2Schedulers.observableIoToMain())
            .subscribe(this::onRecentHistoryLoaded, Throwable::printStackTrace);
    }

    /**
     * No observeOn is applied, so the callbacks run on a background thread, which is why every
     * result is published with postValue.
     */
    public Disposable loadRemoteData() {
        return loadRecentHistory()
            .doOnNext(mRecentHistoryLd::postValue)
            .flatMap(recentHistory -> loadRemoteCircleDataAfterHistory(recentHistory))
            .subscribeOn(Schedulers.io())
            .subscribe(this::onRemoteDataLoaded, this::onRemoteDataError);
    }

    public Observable<List<AppConfigEntity>> loadSquareList() {
        final UInfoRepo uInfoRepo = getUInfoRepo();
        final DiscoveryRepo discoveryRepo = getDiscoveryRepo();
        // Any error while finding the square config or checking the user falls back to true, so
        // the circle list request always goes ahead.
        return Rx2Creator.createObservable(() -> findSquareConfig())
                .flatMap(squareConfig -> checkBdUserAndSensitive(uInfoRepo, squareConfig))
                .onErrorReturn(CircleListViewModel::trueOnError)
                .flatMap(it->loadCircleListV2(discoveryRepo, it));
    }

    private Observable<CycleGameCacheData> loadRemoteCircleData(DiscoveryRepo discoveryRepo) {
        Observable<CycleGameCacheData> result;
        Observable<List<String>> recentPlayObb = loadRecentGameList();
        // zip waits for one item from each of the three sources; onRecentGameKeysLoaded runs
        // before zip combines, so mRecentPlayGame is filled when the data is built.
        result = Observable.zip(discoveryRepo.getCycle2ConfigRx(), loadSquareList(), recentPlayObb, this::buildCycleGameCacheData);
        return result;
    }

    private void updateCache(AppConfigEntity cycle2Config, List<AppConfigEntity> gameList, List<AppConfigEntity> interestList, List<AppConfigEntity> cooperativeList) {
        // Passes the classified lists and the view model's executors to the shared manager, which
        // keeps its own copy of the cache.
        GLCircleDataManager.INSTANCE.updateCache(cycle2Config, gameList, interestList, cooperativeList, getExecutors());
    }

    private Observable<List<AppConfigEntity>> loadRecentHistory() {
        // A failing history read becomes an empty list, so the remote chain in loadRemoteData
        // still continues.
        return Rx2Creator.createObservable(this::loadRecentHistoryList)
                .onErrorReturn(CircleListViewModel::emptyHistoryOnError);
    }

    private Observable<List<String>> loadRecentGameList() {
        // An error from the auth lookup or the recent game request becomes an empty list, which
        // clears mRecentPlayGame.
        return Rx2Creator.createObservable(this::getLoggedInAuth)
                .flatMap(this::loadRecentGameListFor)
                .onErrorReturn(CircleListViewModel::emptyListOnError)
                .doOnNext(this::onRecentGameKeysLoaded);
    }

    private void loadCacheCircleData() {
        Disposable disposable = getDiscoveryRepo().loadCycleGameDataFromCache().observeOn(AndroidSchedulers.mainThread()).subscribe(this::onCacheDataLoaded, this::onCacheDataError);
        mCompositeDisposable.add(disposable);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        if (!mCompositeDisposable.isDisposed()) {
            mCompositeDisposable.dispose();
        }
    }

    private void onRecentHistoryLoaded(List<AppConfigEntity> appList) throws Exception {
        mRecentHistoryLd.postValue(appList);
        loadCacheCircleData();
    }

    private List<AppConfigEntity> loadRecentHistoryList() throws Exception {
        // Type 2 reads the writing-guide record; 0 and every other value read the game-post
        // record.
        if (mRecentType == 0) {
            return Sdks.serviceGameCenterSdk.gamePostRecordHelper().getOpenedGame(ContextProvider.getGlobalContext());
        } else if (mRecentType == 2) {
            return Sdks.serviceGameCenterSdk.writingGuideRecordHelper().getOpenedGame(ContextProvider.getGlobalContext());
        } else {
            return Sdks.serviceGameCenterSdk.gamePostRecordHelper().getOpenedGame(ContextProvider.getGlobalContext());
        }
    }

    private static List<AppConfigEntity> emptyHistoryOnError(Throwable error) throws Exception {
        return new ArrayList<>();
    }

    private AuthEntity getLoggedInAuth() throws Exception {
        return getAuthRepo().getLoggedInEntity();
    }

    private ObservableSource<List<String>> loadRecentGameListFor(AuthEntity it) throws Exception {
        return getUInfoRepo().loadRecentGameList(it);
    }

    private static List<String> emptyListOnError(Throwable error) throws Exception {
        return Collections.emptyList();
    }

    private void onRecentGameKeysLoaded(List<String> keys) throws Exception {
        List<String> recentSquareId = new ArrayList<>();
        // Each app key is resolved to a square id; keys with no id are skipped. For example, five
        // keys of which four resolve keep only the first three of those four ids.
        ListUtils.foreach(keys, key -> addSquareIdForAppKey(recentSquareId, key));
        mRecentPlayGame.clear();
        if (recentSquareId.size() > 3) {
            mRecentPlayGame.addAll(recentSquareId.subList(0, 3));
        } else {
            mRecentPlayGame.addAll(recentSquareId);
        }
    }

    private static void addSquareIdForAppKey(List<String> result, String appKey) {
        GameInfoEntity gameInfo = Sdks.serviceGameCenterSdk.gameCenterCache().getByAppkey(appKey);
        String squareId = null;
        // The game-center cache is tried first; the chat-square cache is the fallback when the
        // game is unknown or has no square id.
        if (gameInfo == null || gameInfo.getSquareId() == null) {
            squareId = Sdks.serviceUserSdk.chatSquareUserLevelCache().getSquareIdByAppKey(appKey);
        } else {
            squareId = gameInfo.getSquareId();
        }
        if (squareId != null) {
            result.add(squareId);
        }
    }

    private static Boolean trueOnError(Throwable e) throws Exception {
        return true;
    }

    private static boolean isSensitiveSquare(AppConfigEntity square) {
        // Compares the square's name with the string returned by Util.d.
        return TextUtils.equals(Util.d(""),square.name); }

    private static AppConfigEntity findSquareConfig() throws Exception {
        Context context = ContextProvider.getGlobalContext();
        // Looks up the first entry of config list 132 whose name passes isSensitiveSquare.
        return ListUtils.find(Sdks.serviceConfigSdk.configManager().getConfigEntityList(context, 132), CircleListViewModel::isSensitiveSquare);
    }

    private static ObservableSource<Boolean> checkBdUserAndSensitive(UInfoRepo uInfoRepo, AppConfigEntity squareConfig) throws Exception {
        // The user is checked against the values of the config's items; only when isBdUser holds
        // does the result depend on the sensitivity check for the config's own value.
        if (uInfoRepo.isBdUser(ListUtils.map(squareConfig.getItemList(), item -> item.value))) {
            return uInfoRepo.isGameSensitiveUser(squareConfig.value);
        } else {
            return Observable.just(true);
        }

    }

    private static ObservableSource<List<AppConfigEntity>> loadCircleListV2(DiscoveryRepo discoveryRepo, Boolean enableSensitive) throws Exception {
        // The flag decides between the two-key and the three-key request to getGameCircleListV2Rx.
        if (enableSensitive) {
            return discoveryRepo.getGameCircleListV2Rx(new String[]{Util.d(""), Util.d("")});
        } else {
            return discoveryRepo.getGameCircleListV2Rx(new String[]{Util.d(""), Util.d(""), Util.d("")});
        }
    }

    private CycleGameCacheData buildCycleGameCacheData(AppConfigEntity cycle2Config, List<AppConfigEntity> gameList, List<String> recentPlayGame) throws Exception {
        CycleGameCacheData data = new CycleGameCacheData();
        List<AppConfigEntity> gameListTemp = new ArrayList<>();
        List<AppConfigEntity> interestListTemp = new ArrayList<>();
        List<AppConfigEntity> cooperativeListTemp = new ArrayList<>();
        // Every item of the square list is sorted into one of three temporary lists before the
        // cache is updated.
        ListUtils.foreach(gameList, item -> classifyEntity(gameListTemp, interestListTemp, cooperativeListTemp, item));
        updateCache(cycle2Config, gameListTemp, interestListTemp, cooperativeListTemp);
        // The category entity is the first item of the circle config whose name equals the
        // classification string; buildCircleList posts null when none matches.
        data.gameCategory = ListUtils.find(cycle2Config.getItemList(), CircleListViewModel::isClassificationEntity);
        data.gameList = gameListTemp;
        data.interestList = interestListTemp;
        data.cooperativeList = cooperativeListTemp;
        return data;
    }

    private static boolean isClassificationEntity(AppConfigEntity item) {
        return TextUtils.equals(item.name, ContextProvider.getGlobalContext().getString(R.string.main_circle_list_view_model_game_circle_classification));
    }

    // Sorts an entity into the game, interest or cooperative list by its type
    private static void classifyEntity(List<AppConfigEntity> forGameList, List<AppConfigEntity> forInterestList, List<AppConfigEntity> forCooperativeList, AppConfigEntity item) {
        // The branches are checked in order and the first matching type wins; an item matching
        // none of the three is dropped. item.type must be non-null here.
        String type = item.type;
        if (type.equals(Util.d(""))) {
            forGameList.add(item);
        } else if (type.equals(Util.d(""))) {
            forInterestList.add(item);
        } else if (type.equals(Util.d(""))) {
            forCooperativeList.add(item);
        }
    }

    private void onCacheDataLoaded(CycleGameCacheData cacheData) throws Exception {
        mCycleGameCacheLd.postValue(cacheData);
        // The cached data is published first, then turned into sections.
        buildCircleList(cacheData);
    }

    private void onCacheDataError(Throwable throwable) throws Exception {
        mCycleGameCacheLd.postValue(null);
        // A failed cache read ends with a null circle list, because buildCircleList posts null for
        // null input.
        buildCircleList(null);
    }

    private void onRemoteDataLoaded(CycleGameCacheData data) throws Exception {
        mCycleGameCacheLd.postValue(data);
        buildCircleList(data);
    }
    private ObservableSource<CycleGameCacheData> loadRemoteCircleDataAfterHistory(List recentHistory) throws Exception {
        // The history argument only orders the calls: the remote load starts after history has
        // been emitted and posted.
        return loadRemoteCircleData(getDiscoveryRepo());
    }
    private void onRemoteDataError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
        mCircleListLd.postValue(null);
    }

    private void buildCircleList(@Nullable CycleGameCacheData cycleGame) {
        // Without the game list or the category entity no section can be built, so null is posted
        // to signal failure.
        if (cycleGame == null || cycleGame.gameList == null || cycleGame.gameCategory == null) {
            mCircleListLd.postValue(null);
            return;
        }

        List<GameCycleMainPageEntity> list = new ArrayList<>();
        // The recent section appears only when recent loading is enabled and the V2 test is off.
        // It lists the last posted history, after the social filter.
        if (mLoadRecent && !mAbtestForV2) {
            List<AppConfigEntity> recentSession = mRecentHistoryLd.getValue();
            filterListData(recentSession);
            if (CollectionUtil.isNoEmpty(recentSession)) {
                GameCycleMainPageEntity gameCycleMainPageEntity = new GameCycleMainPageEntity();
                gameCycleMainPageEntity.setGameCategory(ContextProvider.getGlobalContext().getString(R.string.main_circle_list_view_model_lately));
                gameCycleMainPageEntity.setGameList(recentSession);
                gameCycleMainPageEntity.setType(1);
                list.add(gameCycleMainPageEntity);
            }
        }
        // Cooperative items join the game list before filtering, so they take part in both the
        // recommend section and the grouped sections.
        List<AppConfigEntity> wholeList = new ArrayList<>(cycleGame.gameList);
        if (cycleGame.cooperativeList != null) {
            wholeList.addAll(cycleGame.cooperativeList);
        }
        if (cycleGame.gameCategory != null) {
            filterByConfig(wholeList, cycleGame.gameCategory);
        }
        filterListData(wholeList);
        // The recommend list is a copy, so filtering it does not change wholeList, which is still
        // grouped below.
        List<AppConfigEntity> recommendSession = new ArrayList<>(wholeList);
        ListUtils.filter(recommendSession, this::shouldKeepInRecommend);
        // Squares for the recently played ids are looked up; null lookups go through isNullEntity
        // and the rest are put at the front.
        List<AppConfigEntity> historytemp = ListUtils.map(mRecentPlayGame, CircleListViewModel::findSquareByAppKey);
        ListUtils.filter(historytemp, CircleListViewModel::isNullEntity);
        if(historytemp != null){
            recommendSession.addAll(0,historytemp);
        }
        // Caps the section at 12 entries. For example, 3 recent squares plus 15 kept items make
        // 18, which are cut to the 3 recent squares and the first 9 kept items.
        if(recommendSession.size() > 12) {
            recommendSession = recommendSession.subList(0,12);
        }
        if (CollectionUtil.isNoEmpty(recommendSession)) {
            GameCycleMainPageEntity gameCycleMainPageEntity = new GameCycleMainPageEntity();
            gameCycleMainPageEntity.setGameCategory(mAbtestForV2 ? ContextProvider.getGlobalContext().getString(R.string.main_circle_list_view_model_recommend) : ContextProvider.getGlobalContext().getString(R.string.main_circle_list_view_model_popular));
            gameCycleMainPageEntity.setGameList(recommendSession);
            gameCycleMainPageEntity.setType(1);
            list.add(gameCycleMainPageEntity);
        }
        if (mLoadInterest && CollectionUtil.isNoEmpty(cycleGame.interestList)) {
            List<AppConfigEntity> interestSession = cycleGame.interestList;
            filterListData(interestSession);
            if (CollectionUtil.isNoEmpty(interestSession)) {
                // Under the V2 test the interest section is not shown. Its items are still added
                // to wholeList, so they appear in the grouped sections.
                if (!mAbtestForV2) {
                    GameCycleMainPageEntity gameCycleMainPageEntity = new GameCycleMainPageEntity();
                    gameCycleMainPageEntity.setGameCategory(ContextProvider.getGlobalContext().getString(R.string.main_circle_list_view_model_interest));
                    gameCycleMainPageEntity.setGameList(interestSession);
                    gameCycleMainPageEntity.setType(1);
                    list.add(gameCycleMainPageEntity);
                }
                wholeList.addAll(interestSession);
            }
        }

        // GameCircleSessions groups the entities; each group becomes one section titled by the
        // group id.
        Sessions<AppConfigEntity> sessions = new GameCircleSessions();
        for (AppConfigEntity entity : wholeList) {
            sessions.add(entity);
        }
        int i = 0, count = sessions.getSessionCount();
        while (i < count) {
            SessionsBase.SessionBase item = sessions.getSession(i);
            List<AppConfigEntity> temp = ListUtils.map(item.items(), CircleListViewModel::toAppConfigEntity);
            // Orders each group by descending weight: weights 5 and 8 give 8 first.
            Collections.sort(temp, CircleListViewModel::compareByWeight);
            GameCycleMainPageEntity gameCycleMainPageEntity = new GameCycleMainPageEntity();
            gameCycleMainPageEntity.setGameCategory(item.getId());
            gameCycleMainPageEntity.setGameList(temp);
            gameCycleMainPageEntity.setType(1);
            list.add(gameCycleMainPageEntity);
            i++;
        }

        mCircleListLd.postValue(list);
    }

    private static AppConfigEntity findSquareByAppKey(String appKey) {
        // Called with the square ids in mRecentPlayGame.
        return Sdks.serviceFeedSdk.squareCache().getSquare(appKey);
    }

    private static boolean isNullEntity(AppConfigEntity out) {
        return out == null;
    }

    private static AppConfigEntity toAppConfigEntity(SessionsBase.SessionBase.Item item) {
        // The cast holds because only AppConfigEntity objects are added to the sessions.
        return (AppConfigEntity) item.data;
    }

    private static int compareByWeight(AppConfigEntity item1, AppConfigEntity item2) {
        // A null entry compares equal to anything, so its position stays undecided rather than
        // failing.
        if (item1 == null || item2 == null) {
            return 0;
        }
        return item2.weight - item1.weight;
    }

    private void filterByConfig(List<AppConfigEntity> movedList, AppConfigEntity cycle2Config) {
        // With no config or no config items, the list is left untouched.
        if (cycle2Config == null || !CollectionUtil.isNoEmpty(cycle2Config.getItemList())) {
            return;
        }

        List<String> configNames = ListUtils.map(cycle2Config.getItemList(), CircleListViewModel::getEntityName);
        // Uses each entity's membership in the config's category names as the filter test.
        ListUtils.filter(movedList, item -> isNotInConfigCategories(configNames, item));
    }

    private static String getEntityName(AppConfigEntity item) {
        return item.name;
    }

    private static boolean isNotInConfigCategories(List<String> configNames, AppConfigEntity item) {
        // An entity is in the config when any of its categories matches a config item name. For
        // example, names A and B against categories B and C find B, so this returns false.
        String config = ListUtils.find(item.getCategories(), configNames::contains);
        return config == null;
    }

    private void filterListData(List<AppConfigEntity> sessions) {
        // Does nothing unless init enabled the social filter; otherwise the list is filtered by
        // each entity's match flag.
        if (!mFilterSocial) {
            return;
        }
        ListUtils.filter(sessions, CircleListViewModel::isNotMatched);
    }

    private static boolean isNotMatched(AppConfigEntity item) {
        return !item.match;
    }

    private boolean shouldKeepInRecommend(AppConfigEntity item) {
        // Recently played squares and entities without categories always pass; any other entity
        // passes only if its categories do not include the popular label.
        if (mRecentPlayGame.contains(item.id)) {
            return true;
        }
        if (CollectionUtil.isEmpty(item.getCategories())) {
            return true;
        }
        return !item.getCategories().contains(ContextProvider.getGlobalContext().getString(R.string.main_circle_list_view_model_popular));
    }
}
