/*
 * Works out which game a signed-in user's profile card should show and passes the result to
 * subclasses for drawing. onInit builds the view, reads the current role and registers LiveData
 * observers. Any change to role, area ID or auth state leads to updateInfoData. That method builds
 * a fresh InfoData through an Rx chain, copies it into the shared infoData on the main thread, and
 * calls updateLayout. Subclasses supply the data instance, the per-appKey lookup, the views and
 * the click handling, and onDestroy removes the observers and disposes the pending request.
 */
package com.netease.gl.self.ui.card

import android.annotation.SuppressLint
import android.view.View

import androidx.lifecycle.Observer

import io.reactivex.Observable

import com.netease.gl.app.Sdks
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.self.ability.AbilityCardType
import com.netease.gl.self.ability.ISelfCardHostPage
import com.netease.gl.self.ability.SelfAbilityCard
import com.netease.gl.self.ui.event.SelfCardEvent
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.ui.dialog.DialogMaker
import com.netease.gl.serviceconfig.game.AppInfoEntity
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.ps.widget.ViewUtils
import com.netease.xcrash.Util

import io.reactivex.disposables.Disposable

abstract class BaseRoleAbilityCard<T : BaseRoleAbilityCard.InfoData>(
    cardType: AbilityCardType,
    hostPage: ISelfCardHostPage
) : SelfAbilityCard(cardType, hostPage) {

    companion object {
        /**
         * The flags are bit values (1, 2, 4) so they can be tested with `and`; each updateInfoData
         * run sets at most one of them, recording which source supplied appKey.
         */
        const val FLAG_UPDATE_BY_ROLE_INFO = 1

        // 主页面游戏区域ID
        const val FLAG_UPDATE_BY_SQUARE_ID = 2
        // 最近游戏
        const val FLAG_UPDATE_BY_RECENT_GAME = 4
    }

    /**
     * Holds the game data resolved by one update; apply copies field by field so the card keeps
     * one infoData object, and subclasses that add fields extend both apply and reset.
     */
    open class InfoData {
        var updateFlag = 0
        var appKey: String? = null
        var gameInfoEntity: GameInfoEntity? = null
        var appInfoEntity: AppInfoEntity? = null
        var unsupportedBindRole = false
        open fun apply(data: InfoData) {
            appKey = data.appKey
            gameInfoEntity = data.gameInfoEntity
            appInfoEntity = data.appInfoEntity
            updateFlag = data.updateFlag
            unsupportedBindRole = data.unsupportedBindRole
        }

        open fun reset() {
            appKey = null
            gameInfoEntity = null
            appInfoEntity = null
            updateFlag = 0
            unsupportedBindRole = false
        }
    }

    /**
     * Each new updateInfoData call and onDestroy dispose this, so the result of an older request
     * cannot overwrite a newer one.
     */
    private var updateInfoDataDisposable: Disposable? = null

    /**
     * 当前主页游戏区域ID
     */
    var squareId: String? = null

    /**
     * 当前绑定的角色
     */
    var roleEntity: RoleEntity? = null
    var showRedDot = false
    /**
     * Created during the base constructor, so a subclass's generateInfoDataInstance runs before
     * that subclass's own property initializers have run.
     */
    val infoData: T = generateInfoDataInstance()

    init {
        hookEnable = true
    }

    // region 状态

    override fun onInit() {
        super.onInit()
        // Views are created first, because initData and the observers can lead to updateLayout.
        initView()
        initData()
        initObserver()
    }

    abstract fun initView()

    @SuppressLint("CheckResult")
    private fun initData() {
        // Only an authorized user gets the cached role; null sends updateInfoData to the area-ID
        // path.
        roleEntity =
            if (fragment.isAuth) Sdks.serviceUserSdk.currentRoleDataCache().myCurrentRole else null

        val homeRepo = RepoHelper.getHomeRepo()
        // When this setting arrives and the card is enabled, its value becomes the area ID and a
        // refresh starts, without the equality check that squareIdObserver makes.
        homeRepo?.querySetting(Util.d(""))?.observe(
            fragment
        ) { s: String? ->
            if (enable) {
                squareId = s
                updateInfoData()
            }

        }
    }

    private val redDotObserver = object : Observer<String?> {
        override fun onChanged(data: String?) {
            // The dot is shown only when the setting has no value, and it is applied to the view
            // only while no role is bound.
            showRedDot = data == null
            if (roleEntity == null) {
                setRoleRedDotVisible(showRedDot)
            }
        }
    }

    private val squareIdObserver = object : Observer<String?> {
        override fun onChanged(data: String?) {
            // Repeated values are ignored. While the current data came from the bound role (flag
            // 1), a new area ID is stored but causes no refresh, because the role takes priority.
            if (squareId != data) {
                squareId = data
                if ((infoData.updateFlag and FLAG_UPDATE_BY_ROLE_INFO) == 0) {
                    updateInfoData()
                }
            }
        }
    }

    private fun initObserver() {
        defaultViewModel.homeRepo?.gameTabSquareIdObservable?.observe(fragment, squareIdObserver)
        Sdks.serviceUserSdk.currentRoleDataCache().myCurrentRoleLiveData.observe(
            fragment, roleObserver
        )
    }

    private fun removeObserver() {
        defaultViewModel.homeRepo?.gameTabSquareIdObservable?.removeObserver(squareIdObserver)
        Sdks.serviceUserSdk.currentRoleDataCache().myCurrentRoleLiveData.removeObserver(roleObserver)
    }

    @SuppressLint("CheckResult")
    private val roleObserver: Observer<RoleEntity?> = object : Observer<RoleEntity?> {
        override fun onChanged(entity: RoleEntity?) {
            // A refresh runs only when the role differs by equals from the one held.
            if (roleEntity != entity) {
                roleEntity = entity
                updateInfoData()
            }
        }

    }

    private fun updateInfoData() {
        // Cancels any running request before starting a new one.
        updateInfoDataDisposable?.dispose()

        // When not authorized, an empty instance with flag 0 and no appKey is emitted at once,
        // which clears the layout.
        val observable: Observable<InfoData> = if (fragment.isAuth) Observable.just(generateInfoDataInstance())
            .flatMap { data: T ->
                roleEntity?.run {
                    data.updateFlag = FLAG_UPDATE_BY_ROLE_INFO
                    data.appKey = appKey
                } ?: run {
                    val appKey =
                        Sdks.serviceConfigSdk.appInfoManager().getAppInfoBySquareId(squareId)?.appKey
                    if (appKey != null) {
                        data.updateFlag = FLAG_UPDATE_BY_SQUARE_ID
                        data.appKey = appKey
                    }
                }
                if ((data.updateFlag and (FLAG_UPDATE_BY_ROLE_INFO or FLAG_UPDATE_BY_SQUARE_ID)) == 0) {
                    RepoHelper.getUInfoRepo()?.getLoginRoleListRx(
                        RepoHelper.getAuthRepo()
                            ?.getAuthEntityByUid(Sdks.serviceUserSdk.userInfoCache().getMyUid()),
                        false
                    )?.map { result ->
                        if (result.isSuccess && result.specific.isNotEmpty()
                            && !result.specific[0]?.appKey.isNullOrEmpty()
                        ) {
                            data.updateFlag = FLAG_UPDATE_BY_RECENT_GAME
                            data.appKey = result.specific[0].appKey
                        }
                        data
                    }
                } else {
                    Observable.just(data)
                }
            }
            .flatMap { data: T ->
                getInfoDataFromAppKeyObservable(data.appKey, data)
            }
            .map { data: InfoData ->
                data.unsupportedBindRole = data.appInfoEntity == null && roleEntity == null
                data
            }
            .compose(Rx2Schedulers.observableIoToMain())
        else Observable.just(generateInfoDataInstance())

        // The result is copied into the shared infoData in place, and then the views are redrawn.
        updateInfoDataDisposable = observable.subscribe({ data: InfoData ->
            infoData.apply(data)
            updateLayout()
        }, { e: Throwable ->
            LogUtil.e(Util.d(""), Util.d(""), e)
            infoData.reset()
            updateLayout()
        })
    }

    abstract fun getInfoDataFromAppKeyObservable(
        appKey: String?,
        data: T
    ): Observable<InfoData>

    abstract fun generateInfoDataInstance(): T

    override fun onAuth() {
        super.onAuth()
        // The card state is updated whether or not the card is enabled; the red-dot observer and
        // the refresh are set up only when it is enabled.
        checkCardState(true)
        if (enable) {
            defaultViewModel.homeRepo.querySetting(Util.d(""))
                .observe(
                    fragment, redDotObserver
                )
            updateInfoData()
        }
    }

    override fun onUnAuth() {
        super.onUnAuth()
        checkCardState(false)
        if (enable) {
            setRoleRedDotVisible(false)
            // The role is cleared before the refresh so that updateLayout no longer treats a role
            // as bound.
            roleEntity = null
            updateInfoData()
        }
    }

    abstract fun checkCardState(isAuth: Boolean)

    override fun onDestroy() {
        super.onDestroy()
        removeObserver()
        squareId = null
        roleEntity = null
        // Clears the shared data and cancels any pending request so that no late result calls
        // updateLayout after destroy.
        infoData.reset()
        updateInfoDataDisposable?.dispose()
    }

    override fun onMessage(eventId: SelfCardEvent, data: Any?) {
        super.onMessage(eventId, data)
        when (eventId) {
            SelfCardEvent.BIND_ROLE_POPUP -> if (enable) {
                // The dialog is deferred until the parent is visible.
                enqueueParentVisibleTask(bindRoleDialogTask)
            }
            else -> {}
        }
    }

    private val bindRoleDialogTask = Runnable {
        val silenceRoleHelper =
            Sdks.serviceAccount.ui().silenceRoleHelper()
        // The dialog opens only when the bind-role data is ready; otherwise the task does nothing.
        if (silenceRoleHelper.isBindRoleDataReady()) {
            fragment.showBindRoleDialog()
        }
    }
    // end 状态

    // region 事件

    /**
     * 点击绑定角色按钮
     */
    open fun onClickBindRole() {
        // Acts only when checkAuthState returns true; the setting write and the two red-dot lines
        // hide the dot.
        if (checkAuthState()) {
            defaultViewModel.homeRepo.updateSetting(
                Util.d(""), Util.d("")
            )
            setRoleRedDotVisible(false)
            showRedDot = false

            val silenceRoleCache =
                Sdks.serviceUserSdk.loginSilenceRoleCache()
            // 要弹loading
            if (silenceRoleCache.isShowLoading) {
                DialogMaker.showLoadingDialog(context)
            }

            val resultLiveData = silenceRoleCache.observeQueryResult()
            // observeForever is not tied to a lifecycle, so the observer removes itself on the
            // first value; the loading dialog is dismissed on every result.
            resultLiveData.observeForever(object : Observer<GLResult<*>?> {
                override fun onChanged(value: GLResult<*>?) {
                    DialogMaker.dismissProgressDialog()
                    resultLiveData.removeObserver(this)
                    // A successful, non-empty collection result opens one-key binding; a null,
                    // failed or empty result opens game selection with request code 1001.
                    if (value != null && value.isSuccess && value.specific != null && (value.specific as Collection<*>).isNotEmpty()) {
                        // 跳转一键绑定
                        Sdks.serviceAccount.ui().startOneKeyBindRoleActivity(context)
                    } else { // 选择游戏的页面
                        Sdks.serviceAccount.ui().startSelectGameActivity(
                            fragment, Util.d(""), 1001
                        )
                    }
                }

            })
        }
    }

    /**
     * 点击切换角色按钮
     */
    open fun onClickSwitchRole() {
        if (checkAuthState()) {
            defaultViewModel.homeRepo.updateSetting(
                Util.d(""), Util.d("")
            )
            setRoleRedDotVisible(false)
            showRedDot = false
            // activity!! throws if the card has no activity at the time of the click.
            Sdks.serviceAccount.ui().startGameRoleActivity(activity!!, "")
        }
    }

    /**
     * Subclasses attach this listener to their views; each click it passes on goes to
     * onClickStrict.
     */
    val onUnShiveringClickListener = object : ViewUtils.OnUnShiveringClickListener() {
        override fun onUnShiveringClick(v: View) {
            onClickStrict(v)
        }
    }

    /**
     * 按钮点击事件
     */
    abstract fun onClickStrict(v: View)

    // endregion 事件

    //region 视图更新

    open fun updateLayout() {
        if (enable) {
            updateRoleLayout()
            val BizUrl: String?
            if (infoData.appInfoEntity?.icon != null) {
                BizUrl = infoData.appInfoEntity?.icon ?: ""
            } else if (infoData.gameInfoEntity?.icon != null) {
                BizUrl = infoData.gameInfoEntity?.icon ?: ""
            } else if (roleEntity != null) {
                BizUrl = ""
            } else {
                BizUrl = null
            }
            showGameIcon(BizUrl)
        }
    }

    abstract fun updateRoleLayout()

    /**
     * 设置角色红点是否可见
     */
    abstract fun setRoleRedDotVisible(visible: Boolean)

    /**
     * 显示游戏Icon
     */
    abstract fun showGameIcon(imageUrl: String?)

    //end 视图更新
}
