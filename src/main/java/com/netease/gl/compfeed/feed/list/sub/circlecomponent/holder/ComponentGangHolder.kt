/*
 * Builds the guild card of the circle component list: a header, four configurable rows and their
 * click and exposure tracking. GangLogic supplies the loading state and mergedDataMap, and
 * onBindViewHolder supplies the row config. allDataOk merges the two, and each time it turns true
 * configDataObserver rebuilds every row from lineConfigData and mergedDataMap. The two MarqueeView
 * rows start and stop scrolling as the fragment shows or hides, on bind, recycle and destroy.
 * Exposure logging waits for isReady and needExposedLog, so announcements seen before the data
 * arrives are logged once it has loaded.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder

import android.graphics.Bitmap
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.Transformations
import androidx.lifecycle.lifecycleScope
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.FeedRouter
import com.netease.gl.compfeed.databinding.ItemGameComponentGangBinding
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.GangLogic
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.LoadingState
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.view.ComponentGameGangRankView
import com.netease.gl.compfeed.feed.list.sub.gang.GangNewsFloatActivity
import com.netease.gl.compfeed.feed.list.sub.gang.GangToDoFloatActivity
import com.netease.gl.compfeed.feed.log.loggers.CardLogger
import com.netease.gl.compfeed.circle2025.view.dp
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.mkey.util.Utils
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.widget.MarqueeView
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.bean.circle.CircleComponentEntity
import com.netease.gl.servicefeed.feed.log.bean.GroupInfo
import com.netease.gl.servicefeed.feed.log.bean.NoticeValue
import com.netease.gl.serviceim.business.game.gamegroup.model.GangEntity
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.serviceim.business.game.utils.GlGameChatHelper
import com.netease.gl.serviceim.cache.GangDataCache
import com.netease.xcrash.Util
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 圈子组件-帮会内容组件
 */
class ComponentGangHolder(
    parent: ViewGroup?,
    viewModel: CircleComponentViewModel,
    pageId: String,
    squareId: String?,
    lifecycleOwner: LifecycleOwner
) :
    AbsComponentVH<GangLogic, ItemGameComponentGangBinding>(
        parent, R.layout.item_game_component_gang, viewModel, pageId, squareId, lifecycleOwner
    ) {
    companion object {

        const val TAG = ""

        //第一行内容
        private const val TYPE_FIRST_LINE = ""

        //第二行内容
        private const val TYPE_SEC_LINE = ""

        //第三行内容
        private const val TYPE_THIRD_LINE = ""

        //第四行内容
        private const val TYPE_FORTH_LINE = ""

        //兜底文案
        const val DEFAULT_PLACEHOLDER = ""

    }

    /**
     * Holds the config of the bound entity, set on every bind; it may be null when the entity has
     * none.
     */
    private val configDataLd = MutableLiveData<AppConfigEntity>()

    // 使用MediatorLiveData合并两个数据源
    private val distinctConfigDataLd = Transformations.distinctUntilChanged(configDataLd)
    /**
     * Recomputes on any emission from either source. It emits true only when the logic reports
     * SUCCESS and a config is present, and configDataObserver observes it in onFindViews.
     */
    private val allDataOk = MediatorLiveData<Boolean>().apply {
        // 监听loadingSateLd的变化
        addSource((logic as GangLogic).loadingStateLd()) {
            checkAllDataOk(this)
        }
        // 监听distinctConfigDataLd的变化
        addSource(distinctConfigDataLd) {
            checkAllDataOk(this)
        }
    }

    /**
     * For example, SUCCESS with a config gives true, and SUCCESS with no config, or any other
     * state, gives false. So a config that arrives before the data, or data that arrives before
     * the config, holds back the rebuild until the other side is ready.
     */
    private fun checkAllDataOk(allDataOk: MediatorLiveData<Boolean>) {
        val loadingState = (logic as GangLogic).loadingStateLd().value
        val config = configDataLd.value
        if (loadingState == LoadingState.SUCCESS && config != null) {
            allDataOk.value = true
        } else {
            allDataOk.value = false
        }
    }

    /**
     * Read by configDataObserver to decide whether a deferred exposure may be logged right away.
     */
    private var isFragmentVisible: Boolean = false
    /**
     * Keeps marquee scrolling tied to fragment visibility so hidden cards do not keep flipping.
     */
    override fun fragmentVisibleChange(visible: Boolean) {
        super.fragmentVisibleChange(visible)

        isFragmentVisible = visible

        // 如果可见，启动 MarqueeView 的轮播
        if (visible) {
            tryStartFlip(binding.marqueeTodo, binding.marqueeNotify)
        } else {
            // 如果不可见，停止 MarqueeView 的轮播
            stopFlip(binding.marqueeTodo, binding.marqueeNotify)
        }
    }

    /**
     * Tells the base holder which logic type this card uses; the casts to GangLogic below depend
     * on it.
     */
    override fun getLogicClass(): Class<GangLogic> {
        return GangLogic::class.java
    }

    /**
     * Only stops the flipping and keeps the messages, so the tryStartFlip in onBindViewHolder can
     * resume them.
     */
    override fun onViewRecycled() {
        super.onViewRecycled()
        stopFlip(binding.marqueeTodo, binding.marqueeNotify)
    }

    /**
     * Clears the marquee views and drops the cached guild entity so nothing from the old role
     * outlives the holder.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopAndClearFlip(binding.marqueeTodo, binding.marqueeNotify)
        gangEntity = null
    }

    /**
     * States other than SUCCESS and NONE_CONFIG leave the card's visibility unchanged.
     */
    private val loadingObserver = Observer<LoadingState> { state ->
        if (state == LoadingState.SUCCESS) {
            // 展示当前view
            setViewHolderVisible(true)
        } else if (state == LoadingState.NONE_CONFIG) {
            setViewHolderVisible(false)
        }
    }
    /**
     * The rows are rebuilt in a fixed order: icons, header, then rows one to four. Each row reads
     * the current config through lineConfigData and the logic's mergedDataMap, and hides itself
     * when its part is missing.
     */
    private val configDataObserver = Observer<Boolean> { isSuccess ->
        if (isSuccess != true) return@Observer

        // 配置分隔线的icon
        configLineIcons()
        // 配置header
        configHeader()
        // 配置第一行，我的角色信息
        configFirstLine()
        // 配置第二行，我的待办
        configSecondLine()
        // 配置第三行，帮会公告
        configThirdLine()
        // 配置第四行，帮会状态
        configForthLine()
        // A logExposure that ran before the data was ready set needExposedLog. The flag is cleared
        // first so the deferred exposure fires once, and only while the fragment is visible.
        if (needExposedLog) {
            needExposedLog = false
            if (isFragmentVisible) {
                tryExposureGang(true)
            }
        }
        // From here on, logExposure logs announcements directly instead of deferring them.
        isReady = true
    }


    /**
     * Wires the three observers to lifecycleOwner, so they are removed when that owner is
     * destroyed.
     */
    override fun onFindViews() {
        // 监听loading状态
        (logic as GangLogic).loadingStateLd().observe(lifecycleOwner, loadingObserver)
        // A new role makes the cached guild entity invalid, so it is dropped before data for that
        // role is requested.
        viewModel.roleLd?.observe(lifecycleOwner) {
            gangEntity = null
            (logic as GangLogic).requestData(it)
        }
        allDataOk.observe(lifecycleOwner, configDataObserver)
    }

    private fun configHeader() {

        // The header values come from mergedDataMap through replaceWithMap, which falls back to
        // the placeholder text.
        binding.tvGangName.text = replaceWithMap(Util.d(""))

        val onlineNum = replaceWithMap(Util.d(""))
        // The color span covers offsets 6 to 6 + onlineNum.length. A count of "12" is colored from
        // 6 to 8, so it lines up with the count only when the prefix is six characters long.
        val spannable = SpannableString(Util.d("") + onlineNum)
        spannable.setSpan(
            ForegroundColorSpan(Color.parseColor(Util.d(""))), 6, 6 + onlineNum.length, SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.tvChatRoomOnlineNum.text = spannable

        // Without a role the header has no jump listener. The listener keeps the role that was
        // current when the header was built.
        viewModel.roleLd?.value?.let {
            doubleCheckGangEntity(it)
            binding.jumpTeam.setOnClickListener { _ ->
                if (!Utils.isFastClick()) {
                    logClickSingle(mBindData.config)
                    jump2GameGroup(it)
                }
            }
        }
    }

    /**
     * Looks up the cache by appKey, server and roleId joined together. If that misses, it asks the
     * remote side, and its callback assigns gangEntity only when the result is non-null; until
     * that callback runs, gangEntity stays as the cache left it.
     */
    private fun doubleCheckGangEntity(roleEntity: RoleEntity) {

        gangEntity = GangDataCache.getInstance().getGangForRelationMap(
            roleEntity.appKey + roleEntity.server + roleEntity.roleId
        )
        if (gangEntity == null) {
            GangDataCache.getInstance().fetchByRoleRemote(roleEntity.appKey, roleEntity.server, roleEntity.roleId
            ) { success, result, code ->
                if (result != null) {
                    gangEntity = result
                }
            }
        }
    }


    /**
     * Reset on role change and destroy, and filled by doubleCheckGangEntity.
     */
    private var gangEntity: GangEntity? = null
    /**
     * Does nothing while the guild entity is unknown.
     */
    private fun jump2GameGroup(roleEntity: RoleEntity) {
        val gangEntity = gangEntity ?: return
        val gangSessionId = GlGameChatHelper.getContactId(roleEntity, gangEntity)
        FeedRouter.router.startGameGangMessageActivity(itemView.context, gangSessionId, null, null)
    }

    /**
     * 配置分隔线的icon。
     */
    private fun configLineIcons() {
        // Pairs each row type with its icon view. One coroutine per icon loads the bitmap off the
        // main thread, and a row with no icon gets a null bitmap, which clears the view.
        mapOf(
            Util.d("") to binding.ivGangRank,
            Util.d("") to binding.ivGangIcon,
            Util.d("") to binding.ivNotify,
            Util.d("") to binding.ivStatus
        ).forEach {
            val iconUrl = lineConfigData(it.key)?.icon
            lifecycleOwner.lifecycleScope.launch {
                val bitmap = loadAsBitmap(iconUrl)
                it.value.setImageBitmap(bitmap)
            }
        }
    }

    /**
     * Runs the load on the IO dispatcher and turns any failure into null, so a bad URL only leaves
     * the icon empty.
     */
    private suspend fun loadAsBitmap(url: String?): Bitmap? {
        return if (url == null) {
            null
        } else {
            withContext(Dispatchers.IO) {
                try {
                    GLImageLoader.build(context).loadBitmap(url)
                } catch (e: Throwable) {
                    null
                }
            }
        }
    }

    /**
     * Returns the first config item whose type matches, or null when there is no config, no item
     * list or no match.
     */
    private fun lineConfigData(type: String): AppConfigEntity? {
        return distinctConfigDataLd.value?.itemList?.firstOrNull { it.type == type }
    }

    /**
     * 第一行内容
     */
    private fun configFirstLine() {
        //第一行需要数据
        val config = lineConfigData(Util.d(""))
        // The row is shown whenever its config exists, even if the JSON below turns out unusable.
        binding.gangRankLayout.visibility = if (config === null) {
            View.GONE
        } else {
            View.VISIBLE
        }
        // extString is JSON whose values are keys into mergedDataMap, looked up through
        // replaceWithMap.
        val extString = config?.extString ?: return
        val extMap = JsonUtil.fromJson(extString, Map::class.java) ?: return

        // Cleared first so repeated rebuilds replace the two cells rather than adding to them.
        binding.firstLineContainer.removeAllViews()
        // Each cell gets a width of 0 and a weight of 1, so the two cells split the row evenly.
        val view1 = ComponentGameGangRankView(itemView.context).apply {
            setData(
                extMap[Util.d("")].toString(),
                replaceWithMap(extMap[Util.d("")])
            )
        }
        binding.firstLineContainer.addView(view1)
        view1.layoutParams = getNewLayoutParams()

        val view = ComponentGameGangRankView(itemView.context).apply {
            setData(
                extMap[Util.d("")].toString(),
                replaceWithMap(extMap[Util.d("")])
            )
        }
        binding.firstLineContainer.addView(view)
        view.layoutParams = getNewLayoutParams()
    }


    /**
     * 第二行内容，帮会待办
     */
    private fun configSecondLine() {
        // The to-do data is a list of maps. Only non-empty string fields are kept, so a list
        // holding only blank entries hides the row as if it were empty.
        val config = lineConfigData(Util.d(""))
        val data = (logic as GangLogic).mergedDataMap[Util.d("")] as? List<Map<String, Any?>>
        val list = data?.mapNotNull {
            val str = it[Util.d("")] as? String
            if (str?.isNotEmpty() == true) str else null
        } ?: arrayListOf()

        // Stops and empties the old marquee before refilling it, so items from an earlier build
        // never mix with new ones.
        stopAndClearFlip(binding.marqueeTodo)
        if (config != null && list.isNotEmpty()) {
            binding.gangTodo.isVisible = true
            binding.gangTodo.setOnClickListener {
                onClickGangToDo(config, data)
            }
            //富文本处理关键字
            val spannableList = list.map { str ->
                highlightAt(highlightAt(SpannableString(str), Util.d("")), Util.d(""))
            }
            // Tapping a scrolling item behaves like tapping the row and opens the same to-do page.
            binding.marqueeTodo.setOnItemClickListener { _, _ ->
                onClickGangToDo(config, data)
            }
            // At most 10 to-do entries are shown in the marquee.
            binding.marqueeTodo.startWithList(spannableList.take(10))
            // A single item cannot flip, so it is stopped and shown on its own.
            if (spannableList.size == 1) {
                binding.marqueeTodo.stopFlipper()
            }

            // A null content shows an empty title rather than the text "null".
            binding.tvGangTitle.text =  config.content ?: ""
        } else {
            binding.gangTodo.isVisible = false
        }
    }

    /**
     * 第三行内容，帮会公告
     */
    private fun configThirdLine() {
        // The notice row is shown only when both its config and a non-empty content list exist.
        val config = lineConfigData(Util.d(""))
        val contentList = (logic as GangLogic).mergedDataMap[Util.d("")] as? List<String>

        // Stopped and cleared before refilling, like the to-do marquee.
        stopAndClearFlip(binding.marqueeNotify)
        //有config且有content才显示line
        if (config != null && contentList?.isNotEmpty() == true) {
            binding.gangNotify.isVisible = true
            binding.gangNotify.setOnClickListener {
                onClickGangNotify(config, contentList)
            }
            binding.marqueeNotify.setOnItemClickListener { _, _ ->
                onClickGangNotify(config, contentList)
            }
            // At most 50 notices go into the marquee, but the full list is passed on click.
            binding.marqueeNotify.startWithList(contentList.take(50))
            if (contentList.size == 1) {
                binding.marqueeNotify.stopFlipper()
            }
        } else {
            binding.gangNotify.isVisible = false
        }
    }

    /**
     * 点击进入新闻activity
     * @param contentList:公告内容列表
     */
    private fun onClickGangNotify(config: AppConfigEntity, contentList: List<String>) {
        // Drops rapid repeat taps so the page is not opened twice.
        if (Utils.isFastClick()) return
        // The same NoticeValue, built from the config id and value, is serialized for the opened
        // page and for click tracking.
        NoticeValue(config.id, config.value).let { value: NoticeValue ->
            GangNewsFloatActivity.start(
                context,
                squareId,
                contentList,
                PageUtils.findPageId(fragment),
                JsonUtil.toJsonString(value)
            )
            announcementClick(Util.d(""), value)
        }
    }

    /**
     * 点击进入todo activity
     * @param unCompletedItem:未完成的待办列表
     */
    private fun onClickGangToDo(config: AppConfigEntity, unCompletedItem: List<Map<String, Any?>>?) {
        // Guards against repeated taps before any lookup or navigation.
        if (Utils.isFastClick()) return

        // 双保险 1.gangEntity为空直接自己取一次.2.如果确实为null提示
        viewModel.roleLd?.value?.let {
            // Tries the cache again in case the entity was not known when the row was built.
            doubleCheckGangEntity(it)
            // A remote lookup answers through a callback, so a null here shows the toast and the
            // user must tap again.
            if (gangEntity == null) {
                ToastUtil.showToast(context, Util.d(""))
                return
            } else {
                // The session id is built from both the role and the guild, so the to-do page
                // opens in that guild's chat context.
                val gangSessionId = GlGameChatHelper.getContactId(it, gangEntity)
                NoticeValue(config.id, config.value).let { value: NoticeValue ->
                    GangToDoFloatActivity.start(
                        context,
                        gangSessionId,
                        JsonUtil.toJsonString(unCompletedItem),
                        PageUtils.findPageId(fragment),
                        JsonUtil.toJsonString(value)
                    )
                    announcementClick(Util.d(""), value)
                }
            }

        }
    }

    /**
     * 第四行内容，帮会状态
     */
    private fun configForthLine() {
        // The status row shows whenever its config exists. Its text and jump target come from that
        // config.
        val config = lineConfigData(Util.d(""))
        binding.gangStatus.visibility = if (config === null) {
            View.GONE
        } else {
            View.VISIBLE
        }
        config?.let {
            binding.tvJumpForthLine.setOnClickListener { _ ->
                if (Utils.isFastClick()) return@setOnClickListener
                // The config value is used as the page address handed to the web launcher.
                Sdks.serviceH5Sdk.webLaunchUtil().launch(context, it.value)
                NoticeValue(config.id,config.value).let { it2 -> announcementClick(Util.d(""), it2) }
            }
            binding.tvJumpForthLine.text = it.content
            binding.tvStatus.text = it.name
        }
    }

    /**
     * 以配置值为key从mergedDataMap中取值，
     * 取不到或为空时使用兜底文案。
     */
    private fun replaceWithMap(thisValue: Any?): String {
        // Uses the given value as a key into mergedDataMap. Non-string keys, missing entries,
        // non-string entries and empty strings all give the fallback text, while a stored
        // non-empty string is returned as it is.
        if (thisValue !is String) return Util.d("")
        val value = (logic as GangLogic).mergedDataMap[thisValue] as? String
        return if (value.isNullOrEmpty()) Util.d("") else value
    }

    private fun getGetGroupInfo(): GroupInfo {
        // toString turns a missing game id into the text "null" rather than failing.
        val gameId = (logic as GangLogic).mergedDataMap[Util.d("")].toString()
        val gangId = replaceWithMap(Util.d(""))
        val gangMasterId = replaceWithMap(Util.d(""))
        return GroupInfo(gameId, gangId, gangMasterId)
    }


    //-----------------------------------------事件处理---------------------------------------------

    override fun logExposure() {
        // Logs the card-level exposure at once, but the per-row exposures may be deferred.
        super.logExposure()

        logExposureSingle(mBindData?.config)
        tryExposureGang(isReady)
    }

    /**
     * Logs one exposure per row, under the same conditions that make the rows visible: to-do needs
     * config and non-empty entries, notices need config and a non-empty list, and status needs
     * only config. Before the data is ready it only sets needExposedLog, and exceptions are
     * swallowed so logging cannot break binding.
     */
    private fun tryExposureGang(isReady: Boolean) {
        try {
            if (isReady) {
                //智能代办
                val todoConfig = lineConfigData(Util.d(""))
                val contentList = (logic as GangLogic).mergedDataMap[Util.d("")] as? List<Map<String, Any?>>
                val list = contentList?.mapNotNull { content ->
                    val str = content[Util.d("")] as? String
                    if (str?.isNotEmpty() == true) str else null
                }
                if (todoConfig != null && list?.isNotEmpty() == true) {
                    NoticeValue(todoConfig.id, todoConfig.value).let { it1 -> announcementExposure(Util.d(""), it1) }
                }

                //滚动公告
                lineConfigData(Util.d(""))?.let {
                    val notifyList = (logic as GangLogic).mergedDataMap[Util.d("")] as? List<*>
                    if (notifyList?.isNotEmpty() == true)
                        NoticeValue(it.id, it.value).let { it1 -> announcementExposure(Util.d(""), it1) }
                }

                // 信息栏
                lineConfigData(Util.d(""))?.let {
                    // The status row has no content check, matching its visibility rule.
                    NoticeValue(it.id,it.value).let { it1 -> announcementExposure(Util.d(""), it1) }
                }
            } else {
                // Picked up by configDataObserver after the first full rebuild.
                needExposedLog = true
            }
        } catch (e: Throwable) {
            // 忽略曝光异常
        }
    }

    /**
     * Sends a click event for one row, carrying the page id, the row's notice type and the
     * NoticeValue as JSON.
     */
    private fun announcementClick(noticeType: String, noticeValue: NoticeValue) {
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
            Util.d(""), Util.d(""), PageUtils.findPageId(fragment), Util.d(""),
            noticeType, Util.d(""), JsonUtil.toJsonString(noticeValue)
        )
    }

    /**
     * Same event shape as announcementClick, but sent for exposures.
     */
    private fun announcementExposure(noticeType: String, noticeValue: NoticeValue) {
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
            Util.d(""), Util.d(""), PageUtils.findPageId(fragment), Util.d(""),
            noticeType, Util.d(""), JsonUtil.toJsonString(noticeValue)
        )
    }

    /**
     * Logs only when the config and a page id exist. The promote info is filled from the config
     * and sent with the group info from getGetGroupInfo.
     */
    override fun logClickSingle(config: AppConfigEntity?) {
        if (config != null) {
            PageUtils.findPageId(fragment)?.let { pageId ->
                getBlockPromoteInfo()?.run {
                    singleId = config.id
                    singleName = config.name
                    singleType = config.type
                    singleValue = config.value
                    CardLogger.clk_promote_card_single(this, false, pageId, getGetGroupInfo())
                }
                LogUtil.d(Util.d(""), Util.d("") + config.name)
            }
        }
    }

    /**
     * Skips logging when no single promote info can be built for the config.
     */
    override fun logExposureSingle(config: AppConfigEntity?) {
        if (config != null) {
            PageUtils.findPageId(fragment)?.let { pageId ->
                val singleLog = getSinglePromoteInfo(config)
                if(singleLog!=null) {
                    CardLogger.exposure_promote_card_single(singleLog, false, pageId, getGetGroupInfo())
                    LogUtil.d(Util.d(""), Util.d("") + config.name)
                }
            }
        }
    }

    /**
     * Posting the config feeds allDataOk, and the distinct filter keeps an equal config from
     * triggering a rebuild. Scrolling resumes here after onViewRecycled stopped it.
     */
    override fun onBindViewHolder(data: CircleComponentEntity?, payloads: MutableList<Any>?) {
        super.onBindViewHolder(data, payloads)

        configDataLd.value = data?.config

        tryStartFlip(binding.marqueeTodo, binding.marqueeNotify)
    }

    // 精细化曝光优化
    private var needExposedLog  = false
    /**
     * Set once the first full rebuild has finished, and it stays true.
     */
    private var isReady = false
    /**
     * Hiding sets the height and top margin to 0 as well, so a hidden card takes no space in the
     * list. Showing restores wrap_content height and a 20dp top margin, and itemView must already
     * have layout params.
     */
    private fun setViewHolderVisible(isVisible: Boolean) {
        itemView.isVisible = isVisible
        val layoutParams = itemView.layoutParams
        layoutParams.height = if (isVisible) ViewGroup.LayoutParams.WRAP_CONTENT else 0
        val topMargin = if (isVisible) 20.dp else 0
        (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = topMargin
    }

    /**
     * A width of 0 with a weight of 1 makes each added cell take an equal share of the row.
     */
    private fun getNewLayoutParams() =
        LinearLayout.LayoutParams(
            0,
            ViewGroup.LayoutParams.MATCH_PARENT, 1.0f
        )

    /**
     * Only marquees with more than one message are started, so a single item stays still.
     */
    private fun tryStartFlip(vararg marqueeViews: MarqueeView<*>) {
        marqueeViews.forEach {
            if (it.getMessages().size > 1) it.runFlipper()
        }
    }

    private fun stopFlip(vararg marqueeViews: MarqueeView<*>) {
        for (it in marqueeViews) {
            it.stopFlipper()
        }
    }

    /**
     * Stops before clearing so no flip runs on views that are being removed.
     */
    private fun stopAndClearFlip(vararg marqueeViews: MarqueeView<*>) {
        stopFlip(*marqueeViews)
        for (it in marqueeViews) {
            it.clearViews()
        }
    }

    /**
     * 高亮关键字
     */
    private fun highlightAt(spannableString: SpannableString, keyword: String): SpannableString {
        // Colors only the first occurrence of the keyword. In "join raid now" the keyword "raid"
        // starts at 5 and is colored from 5 to 9, and a keyword that is not found leaves the text
        // unchanged.
        val startIndex = spannableString.indexOf(keyword)
        if (startIndex != -1) {
            val endIndex = startIndex + keyword.length
            spannableString.setSpan(
                ForegroundColorSpan(Color.parseColor(Util.d(""))),
                startIndex,
                endIndex,
                SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return spannableString
    }

}
