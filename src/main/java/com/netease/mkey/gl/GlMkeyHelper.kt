package com.netease.mkey.gl

import android.content.Context
import android.text.TextUtils
import com.netease.gl.mkey.entity.GameProduct
import com.netease.gl.mkey.entity.HomePageConfigEntity
import com.netease.gl.mkey.entity.MkeyHomePageConfig
import com.netease.gl.mkey.entity.MkeyLoginRecord
import com.netease.gl.mkey.core.EkeyApiException
import com.netease.gl.mkey.helper.IMkeyGlHelper
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.repo.GlMkeyRepo
import com.netease.gl.service.base.viewmodel.DefaultViewModel
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.mkey.MkeyManager
import com.netease.mkey.core.EkeyApi
import io.reactivex.Observable

/**
 * The key's home-page configuration (function entrances of each game, the game list and the
 * account-to-key product map), cached once fetched, and the queries about the key's games: the
 * user's bd ids, the roles online and the login records.
 */
class GlMkeyHelper private constructor() : IMkeyGlHelper {

    companion object {
        val sInstances: GlMkeyHelper by lazy { GlMkeyHelper() }
    }

    /** The games of the last configuration fetched, or null before the first. */
    @Volatile
    var gameProductConfigCache: List<GameProduct>? = null
        private set

    /** The function entrances of each game (and of the key itself) from the last fetch. */
    @Volatile
    var homePageConfigCache: Map<String, HomePageConfigEntity>? = null
        private set

    @Volatile
    private var pidUrsToMkeyCache: Map<String, String>? = null

    /** Forgets the fetched configuration, after the key's account changes. */
    fun reset() {
        gameProductConfigCache = null
        homePageConfigCache = null
        pidUrsToMkeyCache = null
    }

    fun getGameProductById(productId: String?): GameProduct? =
        gameProductConfigCache?.firstOrNull { TextUtils.equals(it.pid, productId) }

    private fun queryConfig(viewModel: DefaultViewModel?): Observable<MkeyHomePageConfig> {
        val homeRepo = viewModel?.homeRepo ?: RepoHelper.getHomeRepo()
            ?: return Observable.error(IllegalStateException("no home repo"))
        return homeRepo.getMKeyHomePageConfig().map { config ->
            gameProductConfigCache = config.gameProducts ?: emptyList()
            homePageConfigCache = config.homepage ?: emptyMap()
            pidUrsToMkeyCache = config.pidUrsToMkey ?: emptyMap()
            config
        }
    }

    fun queryGameProductConfig(viewModel: DefaultViewModel?, force: Boolean): Observable<List<GameProduct>> {
        val cache = gameProductConfigCache
        if (!force && cache != null) {
            return Observable.just(cache)
        }
        return queryConfig(viewModel).map { it.gameProducts ?: emptyList() }
    }

    fun queryHomePageConfig(viewModel: DefaultViewModel?, force: Boolean): Observable<Map<String, HomePageConfigEntity>> {
        val cache = homePageConfigCache
        if (!force && cache != null) {
            return Observable.just(cache)
        }
        return queryConfig(viewModel).map { it.homepage ?: emptyMap() }
    }

    /** The key's product for each game account product; null when no repository is there yet. */
    fun queryPidUrsToMkeyConfig(): Observable<Map<String, String>>? {
        val cache = pidUrsToMkeyCache
        if (cache != null) {
            return Observable.just(cache)
        }
        if (RepoHelper.getHomeRepo() == null) {
            return null
        }
        return queryConfig(null).map { it.pidUrsToMkey ?: emptyMap() }
    }

    private fun mkeyRepo(): GlMkeyRepo? = RepoHelper.getUserRepos()?.glMkeyRepo

    private fun appSn(): String? = MkeyManager.instance().ekeyDb?.appSn

    override fun queryBdIds(context: Context): Observable<List<String>> {
        val repo = mkeyRepo() ?: return Observable.error(IllegalStateException("not logged in"))
        return repo.queryBdIds(appSn(), RepoHelper.getUid()).map { it.specific ?: emptyList() }
    }

    /** The key server's autoLoginDsUser for the game (EkeyApi.getDsUserScale); a failed answer is an error. */
    override fun queryAutoRegisterDs(context: Context, gameId: String?): Observable<Boolean> {
        val api = EkeyApi(context, MkeyManager.instance().ekeyDb?.serverTimeOffset)
        return Observable.fromCallable {
            val st = api.getDsUserScale(appSn(), gameId)
            if (!st.success) throw EkeyApiException(st.err_msg)
            st.data
        }
    }

    fun queryOnlineRoleCount(viewModel: DefaultViewModel?, context: Context?, appKey: String?): Observable<GLResult<Int>> {
        val repo = mkeyRepo() ?: return Observable.error(IllegalStateException("not logged in"))
        return repo.queryOnlineRoleInfo(appSn(), RepoHelper.getUid(), appKey)
    }

    /** Up to count records of the game, older than endTime (0 for the newest). */
    fun queryLoginRecord(
        viewModel: DefaultViewModel?, context: Context?, appKey: String?, count: Int, endTime: Long
    ): Observable<GLResult<List<MkeyLoginRecord>>> {
        val repo = mkeyRepo() ?: return Observable.error(IllegalStateException("not logged in"))
        return repo.queryLoginRecord(appSn(), RepoHelper.getUid(), appKey, count, endTime)
    }
}
