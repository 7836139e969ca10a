/*
 * Builds one controller per entrance item from the ZenroTro config, pairs each enabled controller
 * with a view holder, and keeps the holders, yellow bubble tips and the host's entrance red-dot
 * flag in step with controller changes. init starts a background beiDou-id check and then calls
 * initItems, which creates the controllers, ranks them by yellow bubble priority and builds the
 * first holder list. Controller updates are gathered in a pending set and applied together on a
 * main-looper handler 100 ms later. If any controller's enable flag changed, the whole holder list
 * is rebuilt; otherwise only the pending holders are rebound. clear stops the async check, queued
 * messages and callbacks.
 */
package com.netease.gl.self.entrance

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.ArrayMap
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.self.bubble.BubbleTipController
import com.netease.gl.self.config.ZenroTro
import com.netease.gl.self.entrance.controller.AccountMagicBoxController
import com.netease.gl.self.entrance.controller.BindingCCliveController
import com.netease.gl.self.entrance.controller.CbgZoneController
import com.netease.gl.self.entrance.controller.CreatorCenterController
import com.netease.gl.self.entrance.controller.EntranceItemController
import com.netease.gl.self.entrance.controller.EquityCenterController
import com.netease.gl.self.entrance.controller.GameCenterController
import com.netease.gl.self.entrance.controller.KolSellerController
import com.netease.gl.self.entrance.controller.LikeAndCollectController
import com.netease.gl.self.entrance.controller.MkeyHomeController
import com.netease.gl.self.entrance.controller.MobileGameRechargeController
import com.netease.gl.self.entrance.controller.MyCustomerServiceController
import com.netease.gl.self.entrance.controller.MyIncomeController
import com.netease.gl.self.entrance.controller.PointCardRechargeController
import com.netease.gl.self.entrance.controller.RealNameAuthenticationController
import com.netease.gl.self.entrance.controller.RequestAuthenticationController
import com.netease.gl.self.entrance.controller.SyncCreatedWorkController
import com.netease.gl.self.entrance.controller.ViewHistoryController
import com.netease.gl.self.entrance.controller.YiWanTuanController
import com.netease.gl.self.ui.view.IEntranceItemViewHolder
import com.netease.gl.self.utils.SelfPageHelper
import com.netease.gl.self.utils.SelfPageLogHelper
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.xcrash.StringDecrept
import com.netease.xcrash.Util
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.concurrent.Callable
import kotlin.math.min

/**
 * The generator and listeners are nullable vars so clear can drop them; once the generator is
 * null, updateEntranceItemViewHolderList stops building holders.
 */
class EntranceManager(
    val zenroTro: ZenroTro,

    private val entranceHost: EntranceHost,

    private var entranceItemViewHolderGenerator: (() -> IEntranceItemViewHolder)?,

    private var onEntranceItemViewHolderListUpdateListener: ((List<IEntranceItemViewHolder>) -> Unit)?,

    private var yellowBubbleTipsListener: ((Boolean) -> Unit)?
) {

    /**
     * Subscription of the beiDou-id check started in init; it is disposed before each new init and
     * in clear, so only one check is live at a time.
     */
    private var bdIdObs: Disposable? = null

    /**
     * When true, the red-dot flag considers only the controllers of the first
     * NEW_VERSION_ENTRANCE_FIRST_SCREEN holders.
     */
    var newUiVersion = false

    /**
     * Set while initItems wires the controllers, so updates fired during setup are neither queued
     * nor applied.
     */
    private var discardControllerUpdate = false


    /**
     * When true, updateEntranceItemYellowBubble removes every controller's bubble tip instead of
     * registering it.
     */
    var isToolSingleStyle : Boolean = false

    /**
     * Invoked after each batch of queued controller updates is applied.
     */
    var onControllerStateChangedListener: (() -> Unit)? = null

    /**
     * Controllers in config order; the property exposes this live list, while
     * getEntranceItemControllerList returns a copy.
     */
    private val _entranceItemControllerList = mutableListOf<EntranceItemController>()
    @get:JvmName("entranceItemControllerListValue")
    val entranceItemControllerList: List<EntranceItemController>
        get() = _entranceItemControllerList
    /**
     * Holders for enabled controllers only, in controller order, refilled from scratch on each
     * rebuild.
     */
    private val _entranceItemViewHolderList = mutableListOf<IEntranceItemViewHolder>()


    /**
     * Kept as the inverse of viewHolderControllerMap: entries are added to both maps when a holder
     * is generated and removed from both when its controller is disabled, so holders survive and
     * are reused across rebuilds.
     */
    private val controllerViewHolderMap = ArrayMap<EntranceItemController, IEntranceItemViewHolder>()

    private val viewHolderControllerMap = ArrayMap<IEntranceItemViewHolder, EntranceItemController>()


    /**
     * A set, so a controller that reports several updates within the 100 ms window is rebound only
     * once.
     */
    private val pendingUpdateControllerSet = mutableSetOf<EntranceItemController>()

    /**
     * Last applied enable flag per controller; the handler compares against it to decide between a
     * full rebuild and per-holder rebinds.
     */
    private val controllerEnableMap = ArrayMap<EntranceItemController, Boolean>()
    private val controllerTextRedDotMap = ArrayMap<EntranceItemController, Pair<Boolean, String>>()

    /**
     * One callback shared by every controller, routing its updates into the delayed batch.
     */
    private val onControllerUpdateListener = { controller:EntranceItemController ->
        onEntranceItemControllerUpdate(controller)
    }
    /**
     * Lets a controller ask whether its own bubble tip is showing; false when the host has no
     * bubble tip controller.
     */
    private val bubbleTipShowChecker = { controller:EntranceItemController ->
        entranceHost.getBubbleTipController()?.isShowing(controller.id) ?: false
    }

    /**
     * False for a controller that currently has no holder.
     */
    private val viewHolderShowedChecker = { controller:EntranceItemController ->
        controllerViewHolderMap[controller]?.showed ?: false
    }

    /**
     * Set by clear and reset by init; queued messages, queued updates and late async results are
     * ignored while it is set.
     */
    private var isCleared = false

    /**
     * Rank of each controller when sorted by ascending yellowBubbleTipPriority, starting at 0; it
     * is added to the minimum entrance bubble priority.
     */
    private val controllerBubbleTipPriorityMap = ArrayMap<EntranceItemController, Int>()

    /**
     * Text last logged per controller, so each distinct red-dot text is logged once while it stays
     * visible.
     */
    private val lastLogTextRedDotControllerMap = ArrayMap<EntranceItemController, String>()


    /**
     * Logs a text red-dot exposure only when the text differs from the last logged one, and
     * forgets the entry when the dot is hidden. Example: "A" shown is logged, "A" again is
     * skipped, the dot hides and the entry is removed, then "A" shown once more is logged again.
     */
    private fun checkLogTextRedDot() {
        _entranceItemControllerList.forEach {
            if (it.isShowTextRedDot()) {
                if (lastLogTextRedDotControllerMap[it] != it.textRedDot) {
                    lastLogTextRedDotControllerMap[it] = it.textRedDot
                    SelfPageLogHelper.logExpInfoPageHint(it.name, it.id, it.textRedDot)
                }
            } else {
                lastLogTextRedDotControllerMap.remove(it)
            }
        }
    }


    private val handler: Handler by lazy {
        object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                // Messages are dropped once the host context is gone, the host is not alive, or
                // the manager has been cleared.
                if (entranceHost.getHostContext() == null || !entranceHost.isHostAlive() || isCleared) {
                    return
                }
                when (msg.what) {
                    MSG_UPDATE_CONTROLLER -> {
                        if (!discardControllerUpdate) {
                            // A full rebuild rebinds every enabled holder, so the per-controller
                            // rebinds are only needed when no enable flag changed.
                            var isReCreateItemViewHolders = false
                            _entranceItemControllerList.forEach {
                                if (controllerEnableMap[it] != it.enable) {
                                    controllerEnableMap[it] = it.enable
                                    isReCreateItemViewHolders = true
                                }
                            }
                            if (isReCreateItemViewHolders) {
                                updateEntranceItemViewHolderList()
                            } else {
                                pendingUpdateControllerSet.forEach {
                                    updateEntranceItemController(it)
                                }
                            }
                            // Cleared only when the batch is applied; while
                            // discardControllerUpdate is set, the pending entries stay for a later
                            // message.
                            pendingUpdateControllerSet.clear()


                            onControllerStateChangedListener?.invoke()
                        }
                    }
                    MSG_CHECK_LOG_TEXT_RED_DOT -> {
                        checkLogTextRedDot()
                    }
                }
            }
        }
    }


    /**
     * Each config item becomes a controller in config order; its id picks a specialised subclass,
     * and any other id gets the base EntranceItemController. An entry of invalidControllerMap with
     * the same id is handed to that controller's onInit.
     */
    private fun initItems(invalidControllerMap: ArrayMap<String, EntranceItemController>?) {
        zenroTro.entranceItemList.forEach {
            val controller = when (it.id) {
                Util.d("") -> {
                    RequestAuthenticationController(it, entranceHost)
                }
                Util.d("") -> {
                    CreatorCenterController(it, entranceHost)
                }
                Util.d("") -> {
                    GameCenterController(it, entranceHost)
                }
                Util.d("") -> {
                    MobileGameRechargeController(it, entranceHost)
                }
                Util.d("") -> {
                    CbgZoneController(it, entranceHost)
                }
                Util.d("") -> {
                    BindingCCliveController(it, entranceHost)
                }
                Util.d("") -> {
                    SyncCreatedWorkController(it, entranceHost)
                }
                Util.d("") -> {
                    MkeyHomeController(it, entranceHost)
                }
                Util.d("") -> {
                    EquityCenterController(it, entranceHost)
                }
                Util.d("") -> {
                    MyIncomeController(it, entranceHost)
                }
                Util.d("") -> {
                    YiWanTuanController(it, entranceHost)
                }
                Util.d("") -> {
                    KolSellerController(it, entranceHost)
                }

                Util.d("") -> {
                    RealNameAuthenticationController(it, entranceHost)
                }
                Util.d("") -> {
                    ViewHistoryController(it, entranceHost)
                }
                Util.d("") -> {
                    MyCustomerServiceController(it, entranceHost)
                }
                Util.d("") -> {
                    AccountMagicBoxController(it, entranceHost)
                }
                Util.d("") -> {
                    LikeAndCollectController(it, entranceHost)
                }

                Util.d("") -> {
                    PointCardRechargeController(it, entranceHost)
                }
                else -> {
                    EntranceItemController(it, entranceHost)
                }
            }
            _entranceItemControllerList.add(controller)
        }

        LogUtil.i(TAG, Util.d("") + _entranceItemControllerList.joinToString(Util.d("")) { it.name })

        // Sorting a copy leaves the main list in config order. Example: priorities 5, 1, 3 sort to
        // 1, 3, 5, so those controllers get ranks 2, 0 and 1; equal priorities keep config order
        // because the sort is stable.
        var list = mutableListOf<EntranceItemController>().apply {
            addAll(_entranceItemControllerList)
        }
        list.sortWith { o1, o2 ->
            o1.config.yellowBubbleTipPriority - o2.config.yellowBubbleTipPriority
        }

        list.forEachIndexed { index, entranceItemController ->
            controllerBubbleTipPriorityMap[entranceItemController] = index
        }

        // Listener assignment and the first build would otherwise queue a redundant batch of
        // updates.
        discardControllerUpdate = true

        _entranceItemControllerList.forEach {
            it.onControllerUpdateListener = onControllerUpdateListener
            it.bubbleTipShowingChecker = bubbleTipShowChecker
            it.viewHolderShowedChecker = viewHolderShowedChecker
            // Baseline enable flags, so the first handled message rebuilds only on a real change.
            controllerEnableMap[it] = it.enable
            controllerTextRedDotMap[it] = Pair<Boolean, String>(it.textRedDotEnable, it.textRedDot)
        }
        updateEntranceItemViewHolderList()

        updateEntranceRedDotIsVisible()

        discardControllerUpdate = false


        // onInit runs after discardControllerUpdate is reset, so updates it triggers are queued
        // normally.
        getEntranceItemControllerList().forEach {
            it.onInit(invalidControllerMap?.get(it.id))
        }
    }

    /**
     * Items without beiDouIds are always visible. Items with ids are hidden from logged-out users;
     * otherwise a user matches when the cached check returns true for at least one id. Example:
     * ids [a, b] with only b true in the cache gives visible for choice 1 and hidden for choice 2.
     * A missing user repo maps each id to null, which never counts as a match.
     */
    private fun isItemVisibleForUser(item: ZenroTro.ItemConfig): Boolean {
        var beiDouIdsIsVisible = true
        val beiDouChoice = item.beiDouChoice
        val beiDouIds = item.beiDouIds
        if (beiDouIds != null) {
            if (!RepoHelper.isLogined()) {
                beiDouIdsIsVisible = false
            } else {
                // choice 2 hides the item from matching users, any other choice shows it only to them
                val flag = beiDouChoice != 2
                beiDouIdsIsVisible = beiDouIds.map { RepoHelper.getUInfoRepo()?.isBdUserFromCache(it) }.contains(true)
                if (!flag) {
                    beiDouIdsIsVisible = !beiDouIdsIsVisible
                }
            }

        }
        return beiDouIdsIsVisible
    }


    /**
     * Queues the controller and schedules one message 100 ms later unless one is already waiting,
     * so a burst of updates is applied in a single pass.
     */
    private fun onEntranceItemControllerUpdate(controller: EntranceItemController) {
        if (discardControllerUpdate) {
            return
        }
        if (isCleared) {
            return
        }
        pendingUpdateControllerSet.add(controller)
        if (!handler.hasMessages(MSG_UPDATE_CONTROLLER))
            handler.sendEmptyMessageDelayed(MSG_UPDATE_CONTROLLER, 100)
    }


    /**
     * The handler calls this with enableUpdate false, so it normally only rebinds. A disabled
     * controller is not touched here. An enabled controller without a holder falls back to a full
     * rebuild. The red-dot flag is recomputed in every case.
     */
    private fun updateEntranceItemController(controller: EntranceItemController, enableUpdate: Boolean = false) {
        if (enableUpdate) {
            updateEntranceItemViewHolderList()
        } else {
            if (controller.enable) {
                val viewHolder = controllerViewHolderMap[controller]
                if (viewHolder != null) {
                    viewHolder.convert(controller)
                    updateEntranceItemYellowBubble(controller)
                } else {
                    LogUtil.w(TAG, Util.d("") + controller.name + Util.d("") + controller.id + Util.d(""))
                    updateEntranceItemViewHolderList()
                }
            }
        }
        updateEntranceRedDotIsVisible()
    }

    /**
     * Disabled controllers lose their bubble tip and holder mapping; enabled ones reuse their
     * mapped holder or get a new one from the generator. If the generator has been cleared, the
     * method returns at that point without notifying the listener or binding any holder.
     */
    private fun updateEntranceItemViewHolderList() {
        _entranceItemViewHolderList.clear()
        _entranceItemControllerList.forEach { controller ->
            if (!controller.enable) {
                LogUtil.i(TAG, Util.d("") + controller.name + Util.d("") + controller.id + Util.d(""))
                updateEntranceItemYellowBubble(controller)
                controllerViewHolderMap.remove(controller)?.also {
                    viewHolderControllerMap.remove(it)
                }
                return@forEach
            }

            val generator = entranceItemViewHolderGenerator
            if (generator != null) {
                _entranceItemViewHolderList.add(
                    if (controllerViewHolderMap.contains(controller)) {
                        controllerViewHolderMap[controller]!!
                    } else {
                        generator().also { viewHolder ->
                            controllerViewHolderMap[controller] = viewHolder
                            viewHolderControllerMap[viewHolder] = controller
                            // Lets the holder report to its controller when it has been shown.
                            viewHolder.onShowedListener = {
                                controller.onViewHolderShowed()
                            }
                        }
                    }
                )
            } else {
                return
            }
        }

        // The listener receives the live list first; each holder is then bound to its controller
        // and its bubble tip refreshed.
        onEntranceItemViewHolderListUpdateListener?.invoke(_entranceItemViewHolderList)

        _entranceItemViewHolderList.forEach {
            // Every holder in the list was mapped in the loop above, so the lookup finds its
            // controller.
            val controller = viewHolderControllerMap[it]!!
            it.convert(controller)
            updateEntranceItemYellowBubble(controller)
        }
    }

    /**
     * Removes the tip in single-tool style, for a disabled controller, or when its yellow tip is
     * disabled; otherwise registers it under the controller id. Example: rank 2 with a minimum of
     * 100 gives priority 102. The callbacks look up the holder when they run, so a holder removed
     * later is skipped and checkShow returns false.
     */
    private fun updateEntranceItemYellowBubble(controller: EntranceItemController) {
        val bubbleTipController = entranceHost.getBubbleTipController()
        if (isToolSingleStyle || !controller.enable || !controller.yellowBubbleTipEnable) {
            bubbleTipController?.remove(controller.id)
            return
        }
        if (bubbleTipController != null) {
            bubbleTipController.add(controller.id, controllerBubbleTipPriorityMap[controller]!!.plus(
                SelfPageHelper.getEntranceItemBubbleTipPriorityMin()), object : BubbleTipController.Listener() {
                override fun onShow() {
                    controllerViewHolderMap[controller]?.showBubbleTip(controller)
                    yellowBubbleTipsListener?.invoke(true)
                }

                override fun onMinimumShow() {
                    SelfPageLogHelper.logExpInfoPageBubble(controller.name, controller.id, controller.yellowBubbleTip)
                }

                override fun onFinish() {
                    controller.finishYellowBubbleTip()
                }

                override fun onDismiss() {
                    controllerViewHolderMap[controller]?.dismissBubbleTip()
                    yellowBubbleTipsListener?.invoke(false)
                }

                override fun checkShow(): Boolean {
                    return controllerViewHolderMap[controller]?.showed ?: false
                }
            }, true)
        }
    }

    private fun updateEntranceRedDotIsVisible() {
        // In the new UI only the first 8 holders count, so with 10 holders and a dot only on the
        // ninth the flag is false. The old UI checks every controller, disabled ones included.
        val controllerList = if (newUiVersion) mutableListOf<EntranceItemController>().apply {
            if (getEntranceItemViewHolderList().isNotEmpty()) {
                getEntranceItemViewHolderList().subList(0, min(getEntranceItemViewHolderList().size,
                    NEW_VERSION_ENTRANCE_FIRST_SCREEN)).forEach {
                    val controller = viewHolderControllerMap[it]
                    if (controller != null) {
                        add(controller)
                    }
                }
            }
        } else _entranceItemControllerList
        var isVisible = false
        controllerList.forEach {
            if (it.isShowTinyRedDot() || it.isShowTextRedDot() || it.isShowNumberRedDot()) {
                isVisible = true
            }
        }
        // Tiny, text and number red dots all count; the result is posted to the host's home repo.
        entranceHost.getHostDefaultViewModel().getHomeRepo().getSelfFragmentEntranceRedDotIsVisible().postValue(isVisible)
    }

    /**
     * The flag is set first so queued messages, pending updates and a late async result are
     * ignored; controllers get onClear before queued messages are removed.
     */
    fun clear() {
        isCleared = true
        bdIdObs?.dispose()
        bdIdObs = null
        _entranceItemControllerList.forEach {
            it.onClear()
        }
        handler.removeCallbacksAndMessages(null)
        entranceItemViewHolderGenerator = null
        onEntranceItemViewHolderListUpdateListener = null
        yellowBubbleTipsListener = null
        onControllerStateChangedListener = null
    }

    /**
     * Null for a holder that is not currently mapped, for example after its controller was
     * disabled.
     */
    fun getEntranceItemController(viewHolder: IEntranceItemViewHolder) = viewHolderControllerMap[viewHolder]

    /**
     * Linear search over a copy of the list; returns the first controller with that id.
     */
    fun getEntranceItemController(id: String): EntranceItemController? {
        getEntranceItemControllerList().forEach {
            if (id == it.id) {
                return it
            }
        }
        return null
    }

    fun getEntranceItemControllerList(): List<EntranceItemController> {
        return _entranceItemControllerList.toList()
    }

    fun getEntranceItemViewHolderList(): List<IEntranceItemViewHolder> {
        return _entranceItemViewHolderList.toList()
    }

    /**
     * Resets isCleared so the manager can be set up again, and replaces any earlier beiDou check.
     * The callable gathers the distinct beiDou ids of all items and passes them to isBdUser; the
     * result is delivered through observableIoToMain. initItems runs right after the subscription
     * is set up, and the subscriber works on the controllers that exist when the result arrives.
     */
    fun init(invalidControllerMap: ArrayMap<String, EntranceItemController>?) {
        isCleared = false
        bdIdObs?.dispose()
        bdIdObs =
            Observable.fromCallable(Callable<Set<String>> {
                val set = mutableSetOf<String>().apply {
                    zenroTro.entranceItemList.forEach {
                        val beiDouIds = it.beiDouIds
                        if (beiDouIds != null) {
                            addAll(beiDouIds)
                        }
                    }
                }
                RepoHelper.getUInfoRepo()?.isBdUser(set.toList())
                set
            })
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe(Consumer<Set<String>> {
                    LogUtil.i(TAG, Util.d(""))
                    // beiDouEnable is written on every controller, but the list is rebuilt only
                    // when at least one item is hidden and the manager is not cleared.
                    var entranceItemViewHolderListUpdate = false

                    _entranceItemControllerList.forEach {
                        val beiDouIdsIsVisible = isItemVisibleForUser(it.config)
                        if (!beiDouIdsIsVisible) {
                            LogUtil.i(TAG,
                                Util.d("") + it.config.name + Util.d("") + it.config.beiDouChoice +
                                    Util.d("") + it.config.beiDouIds + Util.d("") + RepoHelper.isLogined())
                            entranceItemViewHolderListUpdate = true
                        }
                        it.beiDouEnable = beiDouIdsIsVisible
                    }
                    if (entranceItemViewHolderListUpdate) {
                        if (!isCleared) {
                            updateEntranceItemViewHolderList()
                            updateEntranceRedDotIsVisible()
                        }
                    }
                })

        initItems(invalidControllerMap)

    }

    /**
     * Coalesces requests into one check 300 ms later, so several red-dot changes lead to one
     * logging pass.
     */
    fun pendingCheckLogTextRedDot() {

        if (!handler.hasMessages(MSG_CHECK_LOG_TEXT_RED_DOT)) {
            handler.sendEmptyMessageDelayed(MSG_CHECK_LOG_TEXT_RED_DOT, 300)
        }
    }

    companion object {
        /**
         * Number of leading holders counted for the red-dot flag when newUiVersion is set.
         */
        const val NEW_VERSION_ENTRANCE_FIRST_SCREEN = 8
        const val NEW_VERSION_TAB_RED_DOT = ""
        private const val MSG_UPDATE_CONTROLLER = 1
        private const val MSG_CHECK_LOG_TEXT_RED_DOT = 2

        private val TAG = StringDecrept.de("")
    }
}
