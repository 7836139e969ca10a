/*
 * Drives one search card that shows an AI answer streamed through an observable SearchAIWrapper.
 * onCreateViewHolder resets state and builds the observer. onBindViewHolder stores the card, types
 * or sets the title, then observes the wrapper. Each emission hides the card, shows a banned
 * state, or is merged into StreamOutputData and typed into the markdown body. The first answer
 * text starts a one-time fade from the title look to the body. Clicks open an IM chat with a bot,
 * first seeding it with the keyword when there is an answer. clear() resets the shared flags and
 * views.
 */
package com.netease.gl.compfeed.search.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import tracking.ViewClickTracker
import com.netease.cc.svgaplayer.SVGADrawable
import com.netease.cc.svgaplayer.SVGADynamicEntity
import com.netease.cc.svgaplayer.SVGAParser
import com.netease.cc.svgaplayer.SVGAVideoEntity
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.ItemSearchAiStreamOutputBinding
import com.netease.gl.compfeed.entity.StreamOutputData
import com.netease.gl.compfeed.search.helper.SearchAIHelper
import com.netease.gl.compfeed.search.helper.SearchAIToIMBridge
import com.netease.gl.coreim.chat.common.attach.TypingStatus
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.mkey.util.Utils
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.markdown.widget.AnimatorTypingTextView
import com.netease.gl.service.base.markdown.widget.MarkdownEllipsizeAnimatorTypingTextView
import com.netease.gl.service.base.util.ActivityUtils
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed
import com.netease.gl.serviceim.entity.SerializableMap
import com.netease.gl.serviceim.helper.CustomMessageBuilder
import com.netease.gl.servicelog.constant.LogMap
import com.netease.gl.servicesearch.bean.SearchAIWrapper
import com.netease.gl.servicesearch.db.entity.SearchAIStreamOutputCardEntity
import com.netease.xcrash.Util
import java.util.UUID
import com.netease.gl.servicenet.sse.CommonSseResult

/**
 * Not a RecyclerView holder itself; the caller must call onCreateViewHolder before the first
 * onBindViewHolder, because binding dereferences aiWrapperObserver with !!. It must also call
 * clear() before rebinding, because removeObserver only reaches the wrapper of the card stored at
 * that moment.
 */
open class SearchCompositeAIStreamOutputViewHolder constructor(
    val binding: ItemSearchAiStreamOutputBinding,
    private val fragment: GLFragment
) {

    companion object {
        @JvmStatic
        fun createItem(
            parent: ViewGroup,
            fragment: GLFragment
        ): SearchCompositeAIStreamOutputViewHolder {
            // attachToRoot is false, so the parent only supplies layout params and the caller
            // decides where the root is added.
            val binding: ItemSearchAiStreamOutputBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.item_search_ai_stream_output,
                parent,
                false
            )
            return SearchCompositeAIStreamOutputViewHolder(binding, fragment)
        }
    }

    private var tag = Util.d("")

    /**
     * One parser per holder, built on the global context so decoding does not keep the fragment
     * alive.
     */
    private val parserComplete = SVGAParser(ContextProvider.getGlobalContext())

    /**
     * These two flags make the exposure start and end logs fire once per bind until
     * resetViewAndStatus clears them.
     */
    private var logExpStart: Boolean = false
    private var logExpEnd: Boolean = false
    /**
     * Set once the title-to-body transition has run, so later stream updates do not replay it.
     */
    private var mdReadyAnimPlayed: Boolean = false

    /**
     * Becomes true when the title has finished typing, or at once when no title is shown.
     * tryPlayMdReadyAnim waits for it.
     */
    private var canShowMd = false

    var searchCardData: SearchAIStreamOutputCardEntity? = null
    /**
     * Holds the merged stream result; later results are merged into it with update, so its typing
     * status survives between emissions.
     */
    internal var streamOutputData: StreamOutputData? = null
    private var aiWrapperObserver: Observer<SearchAIWrapper>? = null

    /**
     * Lazy, so it is computed once, on first read in onBindViewHolder, from the card bound at that
     * time. Later binds of this holder reuse that value.
     */
    private val aiSearchCardTip: String by lazy {
        val squareId =
            searchCardData?.compositeData?.aiWrapper?.value?.data?.appKey?.let { Sdks.serviceIMSdk.getSquareIdByAppKey(it) }
        SearchAIHelper.aiSearchCardTip(squareId)
    }

    /**
     * Calls clear first so a holder starts from the reset view state. The observer is built here
     * only once, and bind reuses it for every card.
     */
    fun onCreateViewHolder() {
        clear()
        binding.tvMainBody.onTextTruncateListener = object :
            MarkdownEllipsizeAnimatorTypingTextView.OnTextTruncateListener {
            // Truncation means the answer overflows, so the jump button and fade edge are shown
            // before typing ends.
            override fun onTextTruncateStateChanged(isTruncated: Boolean) {
                if (isTruncated) {
                    handleOnMarkdownDataOversize()
                }
            }
        }
        // 无数据或有错误信息时隐藏卡片，受限时展示封禁态
        aiWrapperObserver = Observer { wrapper ->
            val data = wrapper?.data
            // A null payload hides the card. A non-null payload shows it first, then an error
            // message hides it again; restriction true shows the ban view instead of the answer.
            if (data == null) {
                showCardRoot(false)
            } else {
                showCardRoot(true)
                if (!data.errMsg.isNullOrEmpty()) {
                    showCardRoot(false)
                } else if (data.restriction == true) {
                    handleOnBanned()
                } else {
                    convertSse2StreamOutput(data, wrapper)
                }
            }
        }
    }

    /**
     * The position comes from jump2Im. The page id is taken from the last currently visible page
     * item of the fragment's context.
     */
    private fun logClk(position: String) {
        LogMap().putAttrs(
            Util.d(""),
            PageUtils.findPageId(
                ActivityUtils.getCurrentVisiblePageItem(fragment.context).last()
            ),
            Util.d(""),
            getLogContent(),
            Util.d(""),
            position
        ).commit(Util.d(""))
    }

    private fun logExpStart() {
        // Returns early after the first start log until resetViewAndStatus clears the flag.
        if (logExpStart) return
        LogMap().putAttrs(
            Util.d(""),
            PageUtils.findPageId(
                ActivityUtils.getCurrentVisiblePageItem(fragment.context).last()
            ),
            Util.d(""),
            getLogContent()
        ).commit(Util.d(""))
        logExpStart = true
    }

    private fun logExpEnd(position: String, isOnBanned: Boolean) {
        // The banned path logs even when the end log already fired, so a ban that arrives after
        // normal content is still recorded.
        if (logExpEnd && !isOnBanned) return
        LogMap().putAttrs(
            Util.d(""),
            PageUtils.findPageId(
                ActivityUtils.getCurrentVisiblePageItem(fragment.context).last()
            ),
            Util.d(""),
            getLogContent(),
            Util.d(""),
            position
        ).commit(Util.d(""))
        logExpEnd = true
    }

    /**
     * Detaches before resetting, so a late emission from the old card's wrapper cannot redraw the
     * reset views.
     */
    open fun clear() {
        removeObserver()
        resetViewAndStatus()
    }

    private fun removeObserver() {
        aiWrapperObserver?.let {
            searchCardData?.compositeData?.aiWrapper?.removeObserver(it)
        }
    }

    /**
     * Returns the holder to its pre-bind look. It undoes what the fade animations, the ban view
     * and the listener setup changed.
     */
    private fun resetViewAndStatus() {

        logExpStart = false
        logExpEnd = false

        mdReadyAnimPlayed = false

        canShowMd = false

        streamOutputData = null
        // Restores the title backgrounds that playSearchTitleFadeOut removes and the grey bar it
        // hides.
        if (showTitle()) {
            binding.svgaTitle.background = null
            binding.bgSearch.background =
                ContextCompat.getDrawable(ContextProvider.getGlobalContext(), R.drawable.bg_ai_search_card2)
            binding.bgGreyBar.visibility = View.VISIBLE
        }
        // Cancels with Init and then clears, so a reused body does not keep typing the previous
        // card's text.
        binding.tvMainBody.cancelAnimation(TypingStatus.Init)
        binding.tvMainBody.finishTypingClear()
        binding.tvMainBody.text = ""
        binding.tvMainBody.visibility = View.GONE
        // Alpha starts at 0 so playSearchMdContentFadeIn has something to fade in.
        binding.tvMainBody.alpha = 0f

        binding.mdContainer.visibility = View.GONE
        binding.tvBanned.visibility = View.GONE
        binding.ivBanned.visibility = View.GONE
        binding.mdFadeEdge.visibility = View.GONE
        binding.bg2Im.visibility = View.GONE
        binding.btn2Im.visibility = View.GONE
        // handleOnBanned overwrites the button text, so the default is restored here.
        binding.btn2Im.text = getBtnText()
        // All four click targets are cleared. handleMainContentData or handleOnBanned sets them
        // again with the right listener.
        binding.contentRoot.setOnClickListener(null)
        binding.tvMainBody.setOnClickListener(null)
        binding.btn2Im.setOnClickListener(null)
        binding.bg2Im.setOnClickListener(null)
    }

    open fun showTitle() = true

    /**
     * Used once an answer is shown; it calls jump2Im with withQuestion true, so the keyword may be
     * sent to the bot.
     */
    private val withQuestionListener: View.OnClickListener = object : View.OnClickListener {
        override fun onClick(v: View?) {
            ViewClickTracker.trackViewClick(v)
            v?.let {
                //防抖
                if (Utils.isFastClick()) return
                if (it.id == binding.contentRoot.id || it.id == binding.tvMainBody.id) {
                    jump2Im(true, Util.d(""))
                } else if (it.id == binding.btn2Im.id || it.id == binding.bg2Im.id) {
                    jump2Im(true, Util.d(""))
                }
            }
        }
    }

    /**
     * Used on the banned path; it calls jump2Im with withQuestion false, so no question is sent.
     */
    private val withOutQuestionListener: View.OnClickListener = object : View.OnClickListener {
        override fun onClick(v: View?) {
            ViewClickTracker.trackViewClick(v)
            v?.let {
                if (it.id == binding.contentRoot.id || it.id == binding.tvMainBody.id) {
                    //防抖
                    if (Utils.isFastClick()) return
                    if (it.id == binding.contentRoot.id || it.id == binding.tvMainBody.id) {
                        jump2Im(false, Util.d(""))
                    } else if (it.id == binding.btn2Im.id || it.id == binding.bg2Im.id) {
                        jump2Im(false, Util.d(""))
                    }
                }
            }
        }
    }

    open fun getBtnText() = Util.d("")

    /**
     * Needs a bot uid and otherwise shows a toast and stops. With a question and a keyword it also
     * needs bizSn. It checks whether messages already exist under bizSn or under the uuid derived
     * from it. Only when neither exists does it send the search and register a typing message, so
     * a repeated click does not send the question twice. Logging and opening the session run in
     * every case that passes the bot check.
     */
    private fun jump2Im(withQuestion: Boolean, position: String) {
        // 检查是否存在配置信息
        val appKey = searchCardData?.compositeData?.aiWrapper?.value?.data?.appKey
        val botUid = fetchBotUid(appKey)
        if (botUid.isNullOrEmpty()) {
            ToastUtil.showToast(ContextProvider.getGlobalContext(), Util.d(""))
            return
        }

        // 注册ID
        val keyword = searchCardData?.compositeData?.searchKeyword
        if (withQuestion && keyword != null) {
            val bizSn = searchCardData?.compositeData?.aiWrapper?.value?.data?.bizSn
            if (bizSn.isNullOrEmpty()) {
                ToastUtil.showToast(ContextProvider.getGlobalContext(), Util.d(""))
                return
            }
            val uuid = generateUUID(bizSn)
            val messageList = Sdks.serviceIMSdk
                .msgService().queryAllMessagesByUuidBlock(arrayListOf(bizSn))
            val typingMessageList = Sdks.serviceIMSdk.msgService()
                .queryAllMessagesByUuidBlock(arrayListOf(uuid))
            if (messageList?.isNotEmpty() != true && typingMessageList?.isNotEmpty() != true) {
                Sdks.serviceIMSdk.getGlAssistantHelper()?.sendSearchMessageAndSearchMarkdown(
                    keyword,
                    botUid,
                    bizSn
                )
                val message = CustomMessageBuilder.createMarkdownTypingMessage(
                    botUid, uuid
                )
                searchCardData?.compositeData?.aiWrapper?.let {
                    // When nothing has streamed yet, the IM side starts from Ready2Anim.
                    val typingStatus =
                        streamOutputData?.mainTextTypingStatus ?: TypingStatus.Ready2Anim
                    SearchAIToIMBridge.registerMessageToAIData(
                        uuid,
                        message!!,
                        it,
                        botUid,
                        typingStatus
                    )
                }
            }
        }
        // 跳转到IM搭子
        logClk(position)
        Sdks.serviceIMSdk.ui()
            .startBot2PSession(fragment.context, botUid, SerializableMap.toSerializable(HashMap<String, Any>().apply {
                put(Util.d(""), Util.d(""))
            }))
    }

    /**
     * A null id gives a random UUID. Otherwise the UUID is name-based on the id's bytes, so the
     * same bizSn always yields the same string. That is what lets jump2Im find an earlier typing
     * message. For example, two clicks on the same card query the same uuid.
     */
    private fun generateUUID(id: String?): String {
        return if (id == null) {
            UUID.randomUUID().toString()
        } else {
            UUID.nameUUIDFromBytes(id.toByteArray())
                .toString().replace(Regex(Util.d("")), "")
        }
    }

    /**
     * Feeds of any other type are ignored.
     */
    open fun onBindViewHolder(feed: IFeed) {
        if (feed is SearchAIStreamOutputCardEntity) {
            searchCardData = feed

            binding.tvHint.text = aiSearchCardTip
            if (showTitle()) {
                // An empty title means this view has not typed one yet, so it is typed. The end
                // callback sets canShowMd and replays the wrapper's current value, so an answer
                // that arrived during typing is shown only after the title completes.
                if (binding.tvSearchTitle.text.isNullOrEmpty()) {
                    binding.tvSearchTitle.start(searchCardData?.compositeData?.searchKeyword) {
                        //在start结束的回调中设置ai答案,保证标题始终打印完成再展示
                        canShowMd = true
                        aiWrapperObserver?.onChanged(searchCardData?.compositeData?.aiWrapper?.value)
                    }
                } else {
                    binding.tvSearchTitle.text = searchCardData?.compositeData?.searchKeyword
                }
                // The animated icon plays while the body is still waiting; otherwise the static
                // icon is used.
                showSearchTitleIcon(!canShowMd)
            } else {
                binding.tvSearchTitle.isVisible = false
                binding.svgaTitle.isVisible = false
                binding.bgSearch.isVisible = false
                canShowMd = true
            }

            // Observes with the fragment as lifecycle owner, so updates stop when the fragment's
            // lifecycle ends.
            searchCardData?.compositeData?.aiWrapper?.observe(fragment, aiWrapperObserver!!)
            logExpStart()
        }
    }

    /**
     * The height is forced to 254dp or 0 so a hidden card also gives up its space in the list.
     */
    private fun showCardRoot(show: Boolean) {
        if (show) {
            binding.contentRoot.isVisible = true
            binding.contentRoot.layoutParams.height =
                DisplayUtil.dip2px(ContextProvider.getGlobalContext(), 254f)
        } else {
            binding.contentRoot.isVisible = false
            binding.contentRoot.layoutParams.height =
                DisplayUtil.dip2px(ContextProvider.getGlobalContext(), 0f)
        }

    }

    /**
     * true decodes the asset animation on every call and starts it once it is parsed. false, or a
     * failed decode, shows the static drawable and stops the animation with clearing.
     */
    private fun showSearchTitleIcon(svga: Boolean) {
        if (!showTitle()) return
        if (!svga) {
            binding.svgaTitle.background =
                ContextCompat.getDrawable(ContextProvider.getGlobalContext(), R.drawable.ai_search_static)
            binding.svgaTitle.stopAnimation(true)
        } else {
            parserComplete.decodeFromAssets(
                Util.d(""),
                object : SVGAParser.ParseCompletion {
                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        binding.svgaTitle.setImageDrawable(SVGADrawable(videoItem, SVGADynamicEntity()))
                        binding.svgaTitle.startAnimation()
                    }

                    override fun onError(e: Exception) {
                        showSearchTitleIcon(false) // 播放动画失败后赋值静态背景
                    }
                })

        }
    }

    /**
     * Runs on every update that has answer text. It rebinds the listeners, cancels the running
     * animation at its saved status and, when allowed, restarts typing from that status with the
     * latest full text.
     */
    open fun handleMainContentData() {
        tryPlayMdReadyAnim()
        logExpEnd(Util.d(""), false)
        binding.contentRoot.setOnClickListener(withQuestionListener)
        binding.tvMainBody.setOnClickListener(withQuestionListener)
        binding.btn2Im.setOnClickListener(withQuestionListener)
        binding.bg2Im.setOnClickListener(withQuestionListener)

        binding.tvMainBody.cancelAnimation(streamOutputData?.mainTextTypingStatus)

        streamOutputData!!.apply {
            if (canContinueTypingMainText()) {
                // Main text is now typing, so reasoning is marked finished.
                reasoningTypingStatus = TypingStatus.AllFinished()
                binding.tvMainBody.startTypingAnimation(
                    mainTextTypingStatus,
                    text,
                    true,
                    allDataIsFull(),
                    typingAnimatorTypingTextView
                )
            }
        }
    }

    /**
     * Plays at most once per bind and never before the title is done.
     */
    private fun tryPlayMdReadyAnim() {
        if (mdReadyAnimPlayed || !canShowMd) return

        playSearchTitleFadeOut() // playSearchMdContentFadeIn会在titleAnim的回调中执行
        mdReadyAnimPlayed = true
    }

    /**
     * 收起 灰色背景条
     */
    private fun playSearchTitleFadeOut() {
        // Without a title there is nothing to fade out, so the body is shown at once.
        if (!showTitle()) {
            binding.bgGreyBar.visibility = View.GONE
            playSearchMdContentFadeIn()
            return
        }

        // The grey bar fades over 400ms. At its start the search background fades and is then
        // removed with its alpha restored, and the icon dims to 0.2 after a 150ms delay. At its
        // end the bar is hidden, and the title and body fade in.
        binding.bgGreyBar
            .animate()
            .alpha(0f)
            .setDuration(400L)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .withStartAction {
                binding.bgSearch
                    .animate()
                    .alpha(0f)
                    .setDuration(400L)
                    .setInterpolator(AccelerateDecelerateInterpolator())
                    .withEndAction {
                        binding.bgSearch.let {
                            it.background = null
                            it.alpha = 1f
                        }
                    }
                    .start()

                binding.svgaTitle
                    .animate()
                    .alpha(0.2f)
                    .setDuration(250L)
                    .setInterpolator(AccelerateDecelerateInterpolator())
                    .setStartDelay(150L)
            }
            .withEndAction {
                binding.bgGreyBar.let {
                    it.visibility = View.GONE
                    it.alpha = 1f
                }

                // Both gradient stops get the same color, so the title turns solid.
                binding.tvSearchTitle.setGradientColors(0xFF17171B.toInt(), 0xFF17171B.toInt())

                playSearchTitleFadeIn()
                playSearchMdContentFadeIn()
            }
            .start()
    }

    /**
     * Brings the dimmed icon back to full alpha over 100ms and swaps it to the static drawable.
     */
    private fun playSearchTitleFadeIn() {
        if (!showTitle()) return
        binding.svgaTitle
            .animate()
            .alpha(1f)
            .setDuration(100L)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .withStartAction {
                showSearchTitleIcon(false)
            }
            .start()
    }

    /**
     * Visibility is set when the animation starts, so the 0 to 1 fade over 500ms is seen.
     */
    private fun playSearchMdContentFadeIn() {
        binding.tvMainBody
            .animate()
            .alpha(1f)
            .setDuration(500L)
            .withStartAction {
                binding.tvMainBody.visibility = View.VISIBLE
                binding.mdContainer.visibility = View.VISIBLE
            }
            .start()
    }

    /**
     * Called after each typing animation ends. The button appears only once the stream is done;
     * overflow shows it earlier through handleOnMarkdownDataOversize.
     */
    open fun showBtnIfTextDidNotTriggerOnTruncate() {
        //非打字动画中,展示按钮到im
        if (streamOutputData?.done == true) {
            binding.btn2Im.visibility = View.VISIBLE
            binding.bg2Im.visibility = View.VISIBLE
        }
    }

    /**
     * Removes the observer, so later emissions cannot replace the ban view. Clicks then open the
     * chat without a question.
     */
    private fun handleOnBanned() {
        binding.btn2Im.text = Util.d("")

        if (showTitle()) {
            binding.tvSearchTitle.setGradientColors(0xFF17171B.toInt(), 0xFF17171B.toInt())
            showSearchTitleIcon(false)
        }
        binding.contentRoot.setOnClickListener(withOutQuestionListener)
        binding.tvMainBody.setOnClickListener(withOutQuestionListener)
        binding.btn2Im.setOnClickListener(withOutQuestionListener)
        binding.bg2Im.setOnClickListener(withOutQuestionListener)

        removeObserver()

        binding.ivBanned.isVisible = true
        binding.mdContainer.isVisible = false
        binding.mdFadeEdge.isVisible = false
        binding.bgGreyBar.isVisible = false

        binding.bg2Im.isVisible = true
        binding.btn2Im.isVisible = true
        binding.tvBanned.isVisible = true

        logExpEnd(Util.d(""), true)
    }

    /**
     * Open hook; subclasses may change what overflow shows.
     */
    open fun handleOnMarkdownDataOversize() {
        binding.bg2Im.visibility = View.VISIBLE
        binding.btn2Im.visibility = View.VISIBLE

        binding.mdFadeEdge.visibility = View.VISIBLE
    }

    /**
     * Stores each reported typing status, so the next handleMainContentData resumes typing from it
     * instead of restarting.
     */
    private val typingAnimatorTypingTextView: AnimatorTypingTextView.AnimCallback =
        object : AnimatorTypingTextView.AnimCallback {
            override fun onAnimationEnd(newTypingStatus: TypingStatus) {
                updateMainTextTypingStatus(newTypingStatus)
                showBtnIfTextDidNotTriggerOnTruncate()

                // Once all text is typed, the body's typing state is cleared.
                if (newTypingStatus is TypingStatus.AllFinished) {
                    binding.tvMainBody.finishTypingClear()
                }
            }

            override fun onAnimationUpdate(newTypingStatus: TypingStatus) {
                updateMainTextTypingStatus(newTypingStatus)
            }

            override fun onAnimationCancel(newTypingStatus: TypingStatus) {
                updateMainTextTypingStatus(newTypingStatus)
            }
        }

    /**
     * 如果打字动画被中断 则不更新
     */
    private fun updateMainTextTypingStatus(newTypingStatus: TypingStatus) {
        // Interrupted is sticky: after it is stored, no later animation event replaces it.
        if (streamOutputData?.mainTextTypingStatus !is TypingStatus.Interrupted) {
            streamOutputData?.mainTextTypingStatus = newTypingStatus
        }
    }

    /**
     * True while no result exists or the answer text is still empty, that is, only reasoning has
     * arrived.
     */
    private fun isStillReasoning() = streamOutputData == null || streamOutputData?.text?.isEmpty() == true

    /**
     * Prefers the accumulated textAll and reasoningAll over the incremental fields whenever they
     * are non-empty. For example, textAll "" and text "Hi" give "Hi". Each suggestion starts with
     * its flag false. Missing text or reasoning becomes an empty string.
     */
    private fun convertSse2StreamOutput(data: CommonSseResult, result: SearchAIWrapper) {
        val text = if (data.textAll.isNullOrEmpty()) data.text else data.textAll
        val reasoning = if (data.reasoningAll.isNullOrEmpty()) data.reasoning else data.reasoningAll
        val suggestions = arrayListOf<StreamOutputData.Suggestion>()
        data.suggestions?.apply {
            if (isNotEmpty()) {
                for (suggestion in this) {
                    suggestions.add(StreamOutputData.Suggestion(suggestion, false))
                }
            }
        }
        val reference = arrayListOf<StreamOutputData.ReferenceItem>()
        data.reference?.apply {
            if (isNotEmpty()) {
                for (item in this) {
                    reference.add(StreamOutputData.ReferenceItem(item.title, item.url))
                }
            }
        }
        val newOutput = StreamOutputData(
            data.bizSn,
            data.id,
            reasoning ?: "",
            text ?: "",
            result.done,
            reference,
            suggestions,
        )
        // The first result becomes streamOutputData; later ones are merged into it.
        streamOutputData?.let {
            it.update(newOutput)
        } ?: run {
            streamOutputData = newOutput
        }

        // Body handling starts only once answer text exists.
        if (!isStillReasoning()) {
            handleMainContentData()
        }
        // Hook called after every merge, including while only reasoning has arrived.
        onDataUpdateFinish()
    }

    open fun onDataUpdateFinish() {
    }

    /**
     * The bot uid comes from the chat bot config of the square mapped from appKey; a null appKey
     * passes a null square id.
     */
    private fun fetchBotUid(appKey: String?): String? {
        val squareId = appKey?.let { Sdks.serviceIMSdk.getSquareIdByAppKey(it) }
        return SearchAIHelper.getGameChatBotConfig(squareId)?.botUid
    }

    fun getRoot(): View {
        // rootView is the top of whatever hierarchy contentRoot is attached to, so once attached
        // it can be above this item.
        return binding.contentRoot.rootView
    }

    /**
     * Serializes the keyword, the merged answer text and the wrapper's error message for every log
     * this holder sends.
     */
    fun getLogContent(): String {
        return JsonUtil.toJsonString(
            LogContent(
                searchCardData?.compositeData?.searchKeyword,
                streamOutputData?.text,
                searchCardData?.compositeData?.aiWrapper?.value?.data?.errMsg
            )
        )
    }
}

/** What a card's consume log carries: the searched word, the answer shown and the error, if any. */
private data class LogContent(
    val keyword: String?,
    val content: String?,
    val errMsg: String?
)
