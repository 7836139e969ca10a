/*
 * Builds the rows for a cooperative game center list grouped by category, and filters them by
 * platform. initPlatformGameData zips the center config, the full cooperative game list and the
 * user's followed games. It rebuilds the cached categories, platforms and per-category game
 * groups, then emits the unfiltered rows. setPlatform later reuses those cached groups through
 * getCategoryGame to build a platform-filtered list and notify mSelectPlatformListener.
 * mCategoryPositionList runs parallel to the last rows built, so getCategory and
 * getCategoryPosition can map between a row index and its category.
 */
package com.netease.gl.servicegamecenter.cps.viewmodel

import android.app.Application
import android.text.TextUtils
import io.reactivex.Observable
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.glbase.util.string.StringUtil
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.util.SearchMatchHelper
import com.netease.gl.service.base.viewmodel.DefaultViewModel
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.serviceconfig.game.CooperativeGameInfoEntity
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicegamecenter.proto.GetCooperativeGameCenterConfigProto
import com.netease.gl.servicegamecenter.repo.GameCenterRepo
import com.netease.xcrash.Util
import io.reactivex.functions.Function
import io.reactivex.functions.Function3
import java.util.concurrent.Callable

class PlatformGameViewModel(application: Application) : DefaultViewModel(application) {

    /**
     * Full cooperative game list from the last load or search fetch; searchForGame treats it as a
     * cache and only fetches when it is empty.
     */
    var mCooperativeGameList: ArrayList<GameInfoEntity> = ArrayList()

    var mCategorys: ArrayList<AppConfigEntity> = ArrayList()
    var mPlatforms: ArrayList<AppConfigEntity> = ArrayList()

    /**
     * Followed games keyed by squareId, filled during each load; isFollowed only checks key
     * membership here.
     */
    var mFollowedAppkey: HashMap<String, GameInfoEntity> = HashMap()

    /**
     * One group per entry of mCategorys, in the same order, each holding that category's games
     * wrapped with a follow flag; getCategoryGame walks these groups to produce rows.
     */
    var mAllPlatformGameDat: ArrayList<PlatformGameData> = ArrayList()

    var mShowGameList: ArrayList<BaseViewHolderData> = ArrayList()

    /**
     * Categories that produced a header row in the last getCategoryGame pass; this same list
     * object is handed to the listener.
     */
    var mShowCategorys: ArrayList<AppConfigEntity> = ArrayList()

    /**
     * Holds one entry per row of the last built list, naming the category that row belongs to;
     * header, placeholder and game rows each add one, so index i describes row i.
     */
    var mCategoryPositionList: ArrayList<AppConfigEntity> = ArrayList()

    /**
     * Sentinel category that heads the list; isMyFollowCategory identifies it by equality, not by
     * name, and its group holds the followed games.
     */
    var mMyFollowCategory: AppConfigEntity = AppConfigEntity(Util.d(""), "")

    val initPlatformGameData: Observable<List<BaseViewHolderData>>
        get() {
            // zip waits for one emission from each of the three sources and combines them
            // pairwise; an error from any source ends the stream without running apply.
            return Observable.zip(homeRepo.cooperativeGameCenterConfig, gameCenterRepo.cooperativeGameList, gameCenterRepo.mimeFollowCooperativeGameList, object : Function3<GetCooperativeGameCenterConfigProto?, List<GameInfoEntity>?, List<GameInfoEntity>?, ArrayList<BaseViewHolderData>> {
                public override fun apply(proto: GetCooperativeGameCenterConfigProto, list: List<GameInfoEntity>, list1: List<GameInfoEntity>): ArrayList<BaseViewHolderData> {
                    // All derived state is cleared first so that a repeated load replaces the
                    // earlier results instead of appending to them.
                    mAllPlatformGameDat.clear()
                    mCooperativeGameList.clear()
                    mCategorys.clear()
                    mPlatforms.clear()
                    mCategoryPositionList.clear()
                    mShowGameList.clear()
                    mShowCategorys.clear()
                    // Collects every known squareId, with null mapped to a blank key, for the
                    // repository's follow cache; a game that is both listed and followed collapses
                    // to one key.
                    val map: HashMap<String, String> = HashMap()
                    if (list != null) {
                        for (gameInfoEntity in list) {
                            map[if (gameInfoEntity.squareId == null) "" else gameInfoEntity.squareId] = Util.d("")
                        }
                    }
                    if (list1 != null) {
                        for (gameInfoEntity2 in list1) {
                            // Followed games are recorded here so isFollowed can flag them inside
                            // ordinary categories as well.
                            mFollowedAppkey[gameInfoEntity2.squareId] = gameInfoEntity2
                            map[if (gameInfoEntity2.squareId == null) "" else gameInfoEntity2.squareId] = Util.d("")
                        }
                    }
                    userRepos?.gameCenterRepo?.updateFollowCooperativeGameCache(map)
                    if (list != null && !list.isEmpty()) {
                        mCooperativeGameList.addAll(list)
                    }
                    if (proto != null) {
                        if (proto.mCategorys != null && !proto.mCategorys!!.isEmpty()) {
                            mCategorys.addAll(proto.mCategorys!!)
                        }
                        if (proto.mPlatforms != null && !proto.mPlatforms!!.isEmpty()) {
                            // A copy of the first platform serves as the "all platforms" entry
                            val entity: AppConfigEntity = proto.mPlatforms!!.get(0).clone() as AppConfigEntity
                            // The copy is renamed so isAllPlatform, which compares against the
                            // same Util.d call, recognizes it as the unfiltered choice.
                            entity.name = Util.d("")
                            mPlatforms.add(entity)
                            mPlatforms.addAll(proto.mPlatforms!!)
                        }
                    }
                    if (mCategorys != null) {
                        // The follow sentinel is always inserted first, so its header leads the
                        // list.
                        mCategorys.add(0, mMyFollowCategory)
                    }
                    // Groups are only built when the full game list is non-empty; otherwise
                    // mAllPlatformGameDat stays empty and the result has no rows, not even the
                    // follow section.
                    if (mCategorys != null && !mCategorys.isEmpty() && mCooperativeGameList != null && !mCooperativeGameList.isEmpty()) {
                        var category: AppConfigEntity
                        var data: PlatformGameData
                        for (s in mCategorys) {
                            category = s
                            data = PlatformGameData(category)
                            // The follow group takes its games from the followed list, each
                            // flagged as followed, whether or not they appear in the full list.
                            if (isMyFollowCategory(category)) {
                                if (list1 != null && !list1.isEmpty()) {
                                    for (gameInfoEntity in list1) {
                                        val cooperativeGameInfoEntity: CooperativeGameInfoEntity = CooperativeGameInfoEntity.create(gameInfoEntity, true)
                                        data.addGame(cooperativeGameInfoEntity)
                                    }
                                }
                            } else {
                                for (gameInfoEntity in mCooperativeGameList) {
                                    // A game is added to every category it names, so it can appear
                                    // in several sections; for example, a game with categories
                                    // ["B","A"] lands in both the A and the B groups.
                                    if (isGameCategory(category.name, gameInfoEntity)) {
                                        val cooperativeGameInfoEntity: CooperativeGameInfoEntity = CooperativeGameInfoEntity.create(gameInfoEntity, isFollowed(gameInfoEntity))
                                        data.addGame(cooperativeGameInfoEntity)
                                    }
                                }
                            }
                            mAllPlatformGameDat.add(data)
                        }
                    }
                    val result: ArrayList<BaseViewHolderData> = ArrayList<BaseViewHolderData>()
                    // A null platform means no filtering, so every group and game is emitted.
                    getCategoryGame(result, null)
                    mShowGameList = result
                    return mShowGameList
                }
            })
        }

    fun isAllPlatform(appConfigEntity: AppConfigEntity): Boolean {
        return StringUtil.safeEquals(appConfigEntity.name, Util.d(""))
    }

    fun isMyFollowCategory(appConfigEntity: AppConfigEntity): Boolean {
        return mMyFollowCategory == appConfigEntity
    }

    fun isFollowed(gameInfoEntity: GameInfoEntity): Boolean {
        return mFollowedAppkey.containsKey(gameInfoEntity.squareId)
    }

    /**
     * Exact match through StringUtil.safeEquals against any of the game's categories; a null name
     * or null category list gives false.
     */
    fun isGameCategory(categoryName: String?, gameInfoEntity: GameInfoEntity): Boolean {
        if (categoryName != null && gameInfoEntity.categories != null) {
            for (cn in gameInfoEntity.categories) {
                if (StringUtil.safeEquals(categoryName, cn)) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Same matching as isGameCategory, applied to the game's platform names.
     */
    fun isGamePlatform(platformName: String?, gameInfoEntity: GameInfoEntity): Boolean {
        if (platformName != null && gameInfoEntity.platforms != null) {
            for (cn in gameInfoEntity.platforms) {
                if (StringUtil.safeEquals(platformName, cn)) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Appends rows to datas and fills mCategoryPositionList and mShowCategorys in step with them,
     * so callers clear those lists first. Example with platform "PC", an empty follow group, and
     * category A holding g1 (platforms ["PC"]) and g2 (["Mobile"]): the rows are follow header,
     * type 3 placeholder, A header, then g1. The position list becomes [follow, follow, A, A].
     */
    fun getCategoryGame(datas: ArrayList<BaseViewHolderData>, platform: AppConfigEntity?) {
        if (mAllPlatformGameDat.isEmpty()) {
            return
        }
        for (data in mAllPlatformGameDat) {
            // Categories without games on the selected platform are hidden, except the followed-games one
            var isSkip = false
            if (platform != null) {
                val gameList = ArrayList<CooperativeGameInfoEntity>()
                for (cooperativeGameInfoEntity in data.games) {
                    if (isGamePlatform(platform.name, cooperativeGameInfoEntity.game)) {
                        gameList.add(cooperativeGameInfoEntity)
                    }
                }
                // The follow group is never skipped; if its games exist but none match the
                // platform, it shows a header with no placeholder.
                if (gameList.size == 0 && !isMyFollowCategory(data.category)) {
                    isSkip = true
                }
            }
            if (isSkip) {
                continue
            }
            datas.add(BaseViewHolderData(1, data.categoryName))
            mCategoryPositionList.add(data.category)
            mShowCategorys.add(data.category)
            // The type 3 placeholder is added only when the follow group has no games at all, not
            // when filtering removes them.
            if (isMyFollowCategory(data.category) && data.games.size == 0) {
                datas.add(BaseViewHolderData(3, ""))
                mCategoryPositionList.add(data.category)
                continue
            }
            for (cooperativeGameInfoEntity in data.games) {
                val isGame = platform == null || isGamePlatform(platform.name, cooperativeGameInfoEntity.game)
                if (isGame) {
                    datas.add(BaseViewHolderData(2, cooperativeGameInfoEntity))
                    mCategoryPositionList.add(data.category)
                }
            }
        }
    }

    var mSelectPlatformListener: SelectPlatformListener? = null

    interface SelectPlatformListener {
        fun onSelectedPlatform(platform: AppConfigEntity, recyclerViewData: List<BaseViewHolderData>?, categorys: List<AppConfigEntity>?)
    }

    /**
     * Rebuilds the rows from the cached groups without reloading; the entry recognized by
     * isAllPlatform disables filtering, and any other entry filters by its name.
     */
    fun setPlatform(platform: AppConfigEntity) {
        mCategoryPositionList.clear()
        mShowCategorys.clear()
        mShowGameList.clear()
        val list: ArrayList<BaseViewHolderData> = ArrayList<BaseViewHolderData>()
        if (!isAllPlatform(platform)) {
            getCategoryGame(list, platform)
        } else {
            getCategoryGame(list, null)
        }
        mShowGameList = list
        if (mSelectPlatformListener != null) {
            // The listener receives the live mShowCategorys list, which the next rebuild will
            // clear and refill.
            mSelectPlatformListener!!.onSelectedPlatform(platform, list, mShowCategorys)
        }
    }

    fun getFollowCooperativeGameState(id: String?): String {
        // A null or blank id returns "" without asking the repository; a missing repository also
        // yields "".
        if (TextUtils.isEmpty(id)) {
            return ""
        }
        val gameCenterRepo: GameCenterRepo? = RepoHelper.getGameCenterRepo()
        return if (gameCenterRepo != null) gameCenterRepo.getFollowCooperativeGameState(id) else ""
    }

    fun followCooperativeGame(squareId: String): Observable<String> {
        val gameCenterRepo: GameCenterRepo? = RepoHelper.getGameCenterRepo()
        // Without a repository, the result is a single "" emission.
        return if (gameCenterRepo == null) Observable.just("") else gameCenterRepo.followCooperativeGame(squareId)
    }

    /**
     * Matches game names with SearchMatchHelper.isKeyMatch and wraps each hit with its follow
     * flag. With a cached list, the match runs in a Callable on the io scheduler. Otherwise, the
     * list is fetched first and the cache refilled. Both paths deliver on the main thread.
     */
    fun searchForGame(key: String?): Observable<List<CooperativeGameInfoEntity>> {
        return if (!mCooperativeGameList.isEmpty()) {
            Rx2Creator.createObservable(Callable<List<CooperativeGameInfoEntity>> {
                val result = ArrayList<CooperativeGameInfoEntity>()
                for (g in mCooperativeGameList) {
                    if (SearchMatchHelper.isKeyMatch(g.name, key)) {
                        val cooperativeGameInfoEntity: CooperativeGameInfoEntity = CooperativeGameInfoEntity.create(g, isFollowed(g))
                        result.add(cooperativeGameInfoEntity)
                    }
                }
                result
            }).compose(Rx2Schedulers.observableIoToMain())
        } else gameCenterRepo.cooperativeGameList.map(Function<List<GameInfoEntity>?, List<CooperativeGameInfoEntity>> { games ->
            mCooperativeGameList.clear()
            if (games != null && !games.isEmpty()) {
                mCooperativeGameList.addAll(games)
            }
            val result: ArrayList<CooperativeGameInfoEntity> = ArrayList<CooperativeGameInfoEntity>()
            if (!games.isNullOrEmpty()) {
                for (g in games) {
                    if (SearchMatchHelper.isKeyMatch(g.name, key)) {
                        val cooperativeGameInfoEntity: CooperativeGameInfoEntity = CooperativeGameInfoEntity.create(g, isFollowed(g))
                        result.add(cooperativeGameInfoEntity)
                    }
                }
            }
            result
        }).compose(Rx2Schedulers.observableIoToMain())
    }

    val cooperativeGameList: Observable<List<GameInfoEntity>>
        get() {
            return gameCenterRepo.cooperativeGameList
        }
    val mimeFollowCooperativeGameList: Observable<List<GameInfoEntity>>
        get() {
            return gameCenterRepo.mimeFollowCooperativeGameList
        }

    /**
     * An out-of-range position returns null instead of throwing.
     */
    fun getCategory(position: Int): AppConfigEntity? {
        try {
            if (position >= 0 && position < mCategoryPositionList.size) {
                return mCategoryPositionList[position]
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    fun getCategoryPosition(category: AppConfigEntity): Int {
        // indexOf uses equality, so the result is the category's first row, its header, or -1 when
        // that category is not shown.
        return mCategoryPositionList.indexOf(category)
    }

    /**
     * Holds one category and its games, in the order they were added; the order of games sets the
     * order of rows.
     */
    class PlatformGameData(category: AppConfigEntity) {
        var category: AppConfigEntity = category

        var games: ArrayList<CooperativeGameInfoEntity> = ArrayList()

        fun addGame(cooperativeGameInfoEntity: CooperativeGameInfoEntity) {
            games.add(cooperativeGameInfoEntity)
        }

        /**
         * Never null: a missing name yields "".
         */
        val categoryName: String
            get() {
                if (category != null) {
                    return if (category!!.name == null) "" else category!!.name
                }
                return ""
            }

    }

}
