/*
 * Runs the assistant's entry flow: it opens the chat screen for plain, question and session
 * entries, gates asking on a stored user-notice agreement, and holds screenshots that are waiting
 * to be sent. When agreement is missing, a consent dialog or a legal bottom sheet is shown and the
 * caller's continuation is parked in pendingAskResume and pendingAskAbort. Agreeing writes the
 * flag on an IO thread and then posts a GodLikeRefreshEvent, whose handler runs the parked
 * continuation; dismissal, a stale host or an AuthEvent runs the abort callback instead. Entry
 * questions are de-duplicated per user, calendar day and square through keys recorded when a
 * MessageSyncEvent reports a send.
 */
package com.netease.gl.compfeed.aiassistant

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.content.DialogInterface
import android.os.Looper
import android.text.Selection
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import com.netease.gl.serviceaccount.event.AuthEvent
import ai.assistant.model.AiChatLaunchParams
import ai.assistant.model.MessageSyncEvent
import app.aichat.ChatHistoryRequest
import tracking.ViewClickTracker
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.aiassistant.image.AiImageUploadManager
import com.netease.gl.compfeed.aiassistant.image.AiPendingScreenshot
import com.netease.gl.compfeed.aiassistant.image.AiScreenshotObserver
import com.netease.gl.compfeed.aiassistant.log.AiLogReporter
import com.netease.gl.compfeed.aiassistant.manager.AiAssistantEntryRedDotManager
import com.netease.gl.compfeed.aiassistant.manager.AiChatManager
import com.netease.gl.compfeed.aiassistant.ui.chat.AiChatFragment
import com.netease.gl.compfeed.aiassistant.viewmodel.AiPendingSendPersistence
import com.netease.gl.compfeed.aiassistant.viewmodel.AiSwipeViewModel
import com.netease.gl.glbase.app.AppContextHolder
import com.netease.gl.glbase.dialog.CommonDialog
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.EventBusHelper
import com.netease.gl.glbase.util.log.Logger
import com.netease.gl.service.base.base.BaseActivityManager
import com.netease.gl.service.base.componnet.ServiceBaseRouter
import com.netease.gl.service.base.event.GodLikeRefreshEvent
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.sdk.base.ScreenshotPopupListener
import com.netease.gl.serviceuser.repo.UInfoRepo
import com.netease.gl.servicefeed.aiassist.experiment.ExperimentInfoCache
import consent.ConsentSurfaceConfig
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * AI 助手总入口：授权判定、会话打开、待发截图与登录态处理。
 */
internal object AiAssistantManager : AiChatController {
    private val pendingScreenshots = mutableListOf<AiPendingScreenshot>()
    /**
     * Keys from buildEnteredQuestionKey of questions already sent, stored in a concurrent set
     * because events and entry calls may arrive on different threads.
     */
    private val enteredQuestions = ConcurrentHashMap.newKeySet<String>()
    /**
     * The consent dialog currently owned by this manager; dismiss listeners compare against it by
     * identity so a late dismiss of an older dialog cannot clear a newer one.
     */
    @Volatile
    private var consentDialog: CommonDialog? = null
    /**
     * Set before the agreement write starts and reset on success, failure or an auth change; it
     * blocks repeated agree taps and defers cancel handling while the write is running.
     */
    @Volatile
    private var consentPersisting = false
    /**
     * The continuation to run once agreement is stored; always set and cleared together with
     * pendingAskAbort.
     */
    @Volatile
    private var pendingAskResume: (() -> Unit)? = null
    @Volatile
    private var pendingAskAbort: (() -> Unit)? = null
    /**
     * Only a sheet opened by presentConsentSurface is recorded here; sheets from openLegalPage are
     * not, so their dismissal is ignored by onLegalSheetDismissed.
     */
    @Volatile
    private var primaryHalfSheet: LegalNoticeBottomSheet? = null
    /**
     * Created on first access only, so merely touching the manager does not build an upload
     * manager.
     */
    val imageUploadManager: AiImageUploadManager by lazy { createImageUploadManager() }

    /**
     * Runs once when the object is first accessed, so registration for events happens before any
     * subscriber method can be called.
     */
    init {
        EventBusHelper.register(this)
        Logger.i("AiAssistantManager", "EventBus registered")
        AiPendingSendPersistence.install()
        // An exception from the gate counts as disabled, which skips red-dot polling, preload and
        // every screenshot hook.
        if (runCatching { AiAssistantBusinessGate.isEnabled() }.getOrDefault(false)) {
            AiAssistantEntryRedDotManager.start()
            AiChatManager.getInstance().preload()
            runCatching {
                // Both screenshot hooks need an Application; when the held context is not one,
                // they are silently skipped.
                val app = AppContextHolder.getContext() as? Application
                if (app != null) {
                    AiScreenshotObserver.install(app)
                    ServiceBaseRouter.router.getScreenshotHelper().registerScreenshotPopupListener(
                        app,
                        "ai_assistant_screenshot",
                        object : ScreenshotPopupListener {
                            override fun onScreenshotPopup(activity: Activity?, path: String?) {
                                // A popup without an activity or with a blank path is dropped,
                                // since show needs both.
                                if (activity != null && !path.isNullOrBlank()) {
                                    AiScreenshotObserver.show(activity, path)
                                }
                            }
                        }
                    )
                }
            }.onFailure {
                Logger.e("AiAssistantManager", "install screenshot listener failed", it)
            }
        }
    }

    fun onForegroundChanged(isForeground: Boolean) {
        AiAssistantEntryRedDotManager.setForeground(isForeground)
    }

    /**
     * Availability follows the red-dot state, not the business gate.
     */
    override fun isAvailable(): Boolean = AiAssistantEntryRedDotManager.hasRedDot()

    override fun getStateLiveData(): LiveData<*> = AiAssistantEntryRedDotManager.getRedDotLiveData()

    override fun openChat(context: Context, squareId: String?, source: String) {
        // Plain entry: no question and no chat arguments, so the chat screen decides which session
        // to show.
        AiRouter.openAiActivity(context, AIEntryParams(source, squareId))
    }

    override fun askQuestion(context: Context, questionText: String, squareId: String?, source: String) {
        // Non-forced asks go through de-duplication, so a question already sent today for this
        // square only reopens the chat.
        openQuestionEntry(context, questionText, squareId, source, forceSend = false)
    }

    /** Search entries: open the assistant with the query as its first question. */
    fun openWithQuery(context: Context, query: String, squareId: String?, source: String) {
        askQuestion(context, query, squareId, source)
    }

    fun openWithPrompt(context: Context, prompt: String, squareId: String?, source: String) {
        askQuestion(context, prompt, squareId, source)
    }

    /**
     * Bypasses the duplicate check, so the same text is sent again even if it was recorded today.
     */
    fun forceSendQuestion(context: Context, questionText: String, squareId: String?, source: String) {
        openQuestionEntry(context, questionText, squareId, source, forceSend = true)
    }

    override fun openSession(context: Context, conversationId: String, squareId: String?, source: String) {
        // The conversation id is passed as sessionId in the chat arguments so the chat screen
        // opens that session instead of a new one.
        AiRouter.openAiActivity(
            context,
            AIEntryParams(
                entrySource = source,
                squareId = squareId,
                chatArgs = AiChatFragment.toBundle(AiChatLaunchParams(sessionId = conversationId, squareId = squareId))
            )
        )
    }

    override fun getUnreadCount(): Int = AiAssistantEntryRedDotManager.getUnreadCount()

    override fun isChatVisible(): Boolean = AiAssistantBusinessGate.isEnabled()

    override fun setChatVisible(visible: Boolean) {
        AiAssistantEntryRedDotManager.setEntryVisible(visible)
    }

    /**
     * Emits one string built from the latest 20 messages before the newest; a blank id or a
     * missing executor yields a single empty string instead of an error.
     */
    override fun getSessionStream(conversationId: String): io.reactivex.Observable<String> {
        if (conversationId.isBlank()) return io.reactivex.Observable.just("")
        val protoExecutor = RepoHelper.getUserRepos()?.getFeedRepo()?.getProtoExecutor()
        if (protoExecutor == null) {
            Logger.e("AiAssistantManager", "fetchLatestDisplayableMessageContent failed: protoExecutor is null")
            return io.reactivex.Observable.just("")
        }

        return protoExecutor.rxExecute(
            ChatHistoryRequest(
                sessionId = conversationId,
                direction = "before",
                size = 20
            )
        ).map { proto: ChatHistoryRequest ->
            extractMessageContent(proto)
        }
    }

    fun isSessionVisible(targetSessionId: String?): Boolean {
        // Must run on the main thread because it walks fragment managers; any other thread fails
        // the check.
        check(Looper.myLooper() == Looper.getMainLooper())
        if (targetSessionId.isNullOrBlank()) return false
        val currentActivity = BaseActivityManager.getInstance().currentActivity ?: return false
        val fragmentActivity = currentActivity as? FragmentActivity ?: return false
        // Only a resumed, visible fragment whose chat is showing counts, so a hidden or paused
        // panel reports false.
        val aiFragment = findReadyAiFragment(fragmentActivity.supportFragmentManager) ?: return false
        return isSameSession(targetSessionId, aiFragment.getCurrentSessionIdSafe())
    }

    /**
     * Opens the legal sheet for reading only; it is not recorded as primaryHalfSheet, so closing
     * it never aborts a parked ask.
     */
    fun openLegalPage(context: Context) {
        val fragmentActivity = findFragmentActivity(context)
        if (fragmentActivity == null || fragmentActivity.isFinishing) {
            Logger.e("AiAssistantManager", "openLegalPage failed: FragmentActivity unavailable")
            return
        }
        // A closed swipe panel blocks the sheet so it does not appear over content where the
        // assistant is hidden.
        if (isAiPanelClosed(fragmentActivity)) {
            Logger.i("AiAssistantManager", "openLegalPage blocked: AI panel closed")
            return
        }
        val fragmentManager = fragmentActivity.supportFragmentManager
        // The fixed tag is also checked by presentConsentSurface, so only one legal sheet exists
        // per activity.
        if (fragmentManager.findFragmentByTag("LegalNoticeBottomSheet") != null) {
            Logger.i("AiAssistantManager", "openLegalPage skipped: bottom sheet already showing")
            return
        }
        val fragment = LegalNoticeBottomSheet.newInstance()
        fragment.show(fragmentManager, "LegalNoticeBottomSheet")
    }

    /**
     * 咨询前未授权时，保存一个待继续动作；授权事件到达后自动恢复。
     */
    fun ensureUserNoticeAgreedForAsk(
        context: Context,
        action: String,
        pageId: String? = null,
        onAbort: (() -> Unit)? = null,
        onPendingRegistered: (() -> Unit)? = null,
        onAgreed: () -> Unit
    ): Boolean {
        // Returns true only on this path; every other path returns false and the caller must wait
        // for the parked continuation or the abort.
        if (isUserNoticeAgreed()) {
            Logger.d("AiAssistantManager", "ensureUserNoticeAgreedForAsk: already agreed, action=$action")
            return true
        }
        // Nothing is parked when no surface appears, for example when one is already showing, so
        // the ask parked by that earlier surface stays in place.
        val shown = presentConsentSurface(context, action, pageId)
        if (!shown) {
            Logger.i("AiAssistantManager", "ensureUserNoticeAgreedForAsk: surface not shown, keep previous pending ask, action=$action")
            return false
        }
        Logger.i("AiAssistantManager", "ensureUserNoticeAgreedForAsk: register pending ask, action=$action")
        // A newly shown surface replaces any earlier pair; the earlier abort callback is not run
        // here.
        pendingAskResume = onAgreed
        pendingAskAbort = onAbort
        // Runs only after the callbacks are stored, so the caller learns the ask is parked rather
        // than refused.
        onPendingRegistered?.invoke()
        return false
    }

    /** The legal sheet's agree button: stores the agreement as the consent dialog's agree does. */
    fun agreeFromLegalSheet() {
        // Shares the in-flight flag with the dialog's agree button, so tapping agree on both
        // surfaces starts only one write.
        if (consentPersisting) return
        AiLogReporter.reportConsentClick(null, "yes")
        consentPersisting = true
        persistUserNoticeAgreed()
    }

    /**
     * 仅允许主入口授权流程接管 [primaryHalfSheet]。
     */
    fun onLegalSheetDismissed(sheet: LegalNoticeBottomSheet, isUserNoticeAgreed: Boolean) {
        // Identity check: dismissing a sheet that presentConsentSurface did not record, such as
        // one from openLegalPage, changes nothing.
        if (primaryHalfSheet !== sheet) return
        primaryHalfSheet = null
        // When agreement was given, the pending ask is left for the GodLikeRefreshEvent handler to
        // resume.
        if (isUserNoticeAgreed) return
        Logger.i("AiAssistantManager", "primary consent sheet dismissed without agreement, drop pending ask")
        clearPendingAsk(runAbort = true)
    }

    /**
     * forceSend 为 true 时跳过入口问句去重。
     */
    private fun openQuestionEntry(
        context: Context,
        questionText: String,
        squareId: String?,
        source: String,
        forceSend: Boolean
    ) {
        // Blank or whitespace text is never a duplicate, so it always reaches the chat with the
        // question attached.
        if (!forceSend && isDuplicateQuestion(questionText, squareId)) {
            Logger.i("AiAssistantManager", "duplicate entry question, open recent session instead")
            openChat(context, squareId, source)
            return
        }
        AiRouter.openAiActivity(
            context,
            AIEntryParams(
                entrySource = source,
                squareId = squareId,
                question = questionText,
                chatArgs = AiChatFragment.toBundle(AiChatLaunchParams(question = questionText, squareId = squareId))
            )
        )
    }

    /**
     * Returns false when the repo is missing; only the exact value "1" counts as agreed.
     */
    fun isUserNoticeAgreed(): Boolean {
        val uInfoRepo = RepoHelper.getUInfoRepo() ?: return false
        // With uid 42 the scoped key is ai_assistant_user_notice_agreed_42; with a null or blank
        // uid both reads use the unscoped key.
        val scopedValue = uInfoRepo.getSettingSync(userNoticeKey(RepoHelper.getUid()))
        // A scoped value other than "1" means not agreed and is final; the unscoped key is read
        // only when the scoped value is absent.
        if (scopedValue != null) {
            return scopedValue == "1"
        }
        // 没有按 uid 写入的值时，回退读取不带 uid 的键。
        return uInfoRepo.getSettingSync("ai_assistant_user_notice_agreed") == "1"
    }

    /** Whether the assistant page is resumed (set by AIAssistantFragment). */
    @Volatile
    private var pageActive = false

    fun setPageActive(active: Boolean) {
        pageActive = active
    }

    fun isLegalAgreed(): Boolean = isUserNoticeAgreed()

    fun isReadyToAsk(): Boolean = isUserNoticeAgreed()

    /** An entry question already sent for this square is not sent again. */
    fun isQuestionConsumed(questionText: String, squareId: String?): Boolean =
        isDuplicateQuestion(questionText, squareId)

    fun ensureLegalAgreement(context: Context, action: String, pageId: String?): Boolean =
        ensureUserNoticeAgreed(context, action, pageId)

    /**
     * Same as ensureLegalAgreement but parks onAgreed; no abort or registration callback is
     * passed.
     */
    fun ensureLegalAgreementThen(
        context: Context,
        action: String,
        pageId: String?,
        onAgreed: () -> Unit
    ): Boolean = ensureUserNoticeAgreedForAsk(context, action, pageId, onAgreed = onAgreed)

    fun checkReadyToAsk(activity: Activity, action: String, pageId: String?, onAgreed: () -> Unit): Boolean =
        ensureUserNoticeAgreedForAsk(activity, action, pageId, onAgreed = onAgreed)

    fun checkReadyToAskDeferred(
        activity: Activity,
        action: String,
        pageId: String?,
        onAbort: () -> Unit,
        onPendingRegistered: () -> Unit,
        onAgreed: () -> Unit
    ): Boolean = ensureUserNoticeAgreedForAsk(activity, action, pageId, onAbort, onPendingRegistered, onAgreed)

    /** Asks for consent; onConfirm runs once agreed (at once if already agreed), onCancel if refused. */
    fun showAuthDialog(
        activity: Activity,
        typeDesc: String,
        pageName: String?,
        onCancel: () -> Unit,
        onConfirm: () -> Unit
    ) {
        // A true result means agreement already exists and no surface was shown, so onConfirm runs
        // here at once; otherwise it runs later through the parked continuation.
        if (ensureUserNoticeAgreedForAsk(activity, typeDesc, pageName, onAbort = onCancel, onAgreed = onConfirm)) {
            onConfirm()
        }
    }

    /**
     * Writes and reads both go through this, so the key written after agreement is the scoped key
     * that isUserNoticeAgreed checks first.
     */
    private fun userNoticeKey(uid: String?): String =
        if (uid.isNullOrBlank()) "ai_assistant_user_notice_agreed"
        else "ai_assistant_user_notice_agreed_$uid"

    private fun extractMessageContent(proto: ChatHistoryRequest): String {
        return findLatestContent(proto.messages)
    }

    /**
     * The abort callback is captured before both fields are cleared, so it runs once even if it
     * starts a new ask that parks fresh callbacks.
     */
    private fun clearPendingAsk(runAbort: Boolean) {
        val abort = pendingAskAbort
        pendingAskResume = null
        pendingAskAbort = null
        if (runAbort) {
            abort?.invoke()
        }
    }

    /**
     * 若 dialog 绑定的 activity 已不可用，丢弃该 dialog 并作废待继续动作。
     */
    private fun dismissStaleConsentDialog() {
        // Checked before any new surface is shown, so a dialog left behind by a finished activity
        // neither blocks a new one nor keeps its ask parked.
        val dialog = consentDialog ?: return
        val host = findHostActivity(dialog.context)
        // A dialog whose context does not wrap an Activity is treated as having lost its host.
        if (host == null || host.isFinishing || host.isDestroyed) {
            Logger.w("AiAssistantManager", "clearStaleConsentDialogIfNeeded: host gone, drop dialog")
            runCatching { dialog.dismiss() }
            consentDialog = null
            clearPendingAsk(runAbort = true)
            // Resets the in-flight flag, so the new surface's agree button works even if a write
            // started from the old dialog never reported back.
            consentPersisting = false
        }
    }

    /**
     * Unlike findFragmentActivity, no current-activity fallback is used, because the dialog's own
     * host is what matters here.
     */
    private fun findHostActivity(context: Context): Activity? {
        var current: Context? = context
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        return null
    }

    /**
     * 未授权时展示授权卡片；已授权直接放行。返回 true 表示已授权。
     */
    fun ensureUserNoticeAgreed(context: Context, action: String, pageId: String?): Boolean {
        // Shows a surface when agreement is missing but parks nothing, so callers must retry after
        // agreeing.
        if (isUserNoticeAgreed()) {
            Logger.d("AiAssistantManager", "ensureUserNoticeAgreed: already agreed, action=$action")
            return true
        }
        Logger.i("AiAssistantManager", "ensureUserNoticeAgreed: not agreed, show consent surface, action=$action")
        presentConsentSurface(context, action, pageId)
        return false
    }

    /**
     * 选择同意弹窗或兜底半屏，并拦截已有选择器避免重复弹出。
     */
    private fun presentConsentSurface(context: Context, action: String, pageId: String?): Boolean {
        // Stale cleanup comes first so a dead dialog is not mistaken for one still showing.
        dismissStaleConsentDialog()
        val fragmentActivity = findFragmentActivity(context)
        // A destroyed activity cannot host a dialog or commit a fragment, so nothing is shown and
        // false is returned.
        if (fragmentActivity == null || fragmentActivity.isFinishing || fragmentActivity.isDestroyed) {
            Logger.e("AiAssistantManager", "presentConsentSurface failed: FragmentActivity unavailable, action=$action")
            return false
        }
        if (isAiPanelClosed(fragmentActivity)) {
            Logger.i("AiAssistantManager", "presentConsentSurface blocked: AI panel closed, action=$action")
            return false
        }
        val fragmentManager = fragmentActivity.supportFragmentManager
        // Flushes queued commits so a sheet just shown with show() is found by its tag below;
        // failures here are ignored.
        runCatching { fragmentManager.executePendingTransactions() }
        val existingDialog = consentDialog
        // Both this and the tag check return false, so the caller does not overwrite the callbacks
        // parked by the surface already on screen.
        if (existingDialog?.isShowing == true) {
            Logger.i("AiAssistantManager", "presentConsentSurface skipped: dialog already showing, action=$action")
            return false
        }
        if (fragmentManager.findFragmentByTag("LegalNoticeBottomSheet") != null) {
            Logger.i("AiAssistantManager", "presentConsentSurface skipped: bottom sheet already showing, action=$action")
            return false
        }
        // The dialog path always returns true; the sheet path returns false when the fragment
        // commit is rejected.
        return if (ConsentSurfaceConfig.useDialog()) {
            showConsentDialog(fragmentActivity, action, pageId)
        } else {
            showLegalNoticeSheet(fragmentActivity, action)
        }
    }

    /**
     * 授权通过后写入 Repo，并在主线程发出同意事件以恢复待发问句。
     */
    private fun persistUserNoticeAgreed() {
        // Every failure resets consentPersisting, so the user can tap agree again.
        val feedRepo = RepoHelper.getUInfoRepo()
        val uid = RepoHelper.getUid()
        if (feedRepo == null) {
            consentPersisting = false
            Logger.e("AiAssistantManager", "persistUserNoticeAgreed failed: UInfoRepo unavailable")
            return
        }
        // The write runs on an IO scheduler; the agreed event is posted from the main thread so
        // its MAIN-mode handler runs the continuation directly.
        io.reactivex.Completable
            .fromAction(ConsentPersistTask(feedRepo, uid))
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                ConsentAgreedRunnable,
                { error ->
                    consentPersisting = false
                    Logger.e("AiAssistantManager", "persistUserNoticeAgreed failed", error)
                }
            )
    }

    private class LegalLinkSpan(private val activity: FragmentActivity) : ClickableSpan() {
        override fun onClick(widget: View) {
            ViewClickTracker.trackViewOnClick(widget)
            (widget as? TextView)?.run {
                // Clears the tap highlight and, after the current frame, the selection, so the
                // link does not stay highlighted once tapped.
                highlightColor = android.graphics.Color.TRANSPARENT
                post {
                    val spannable = text as? Spannable
                    if (spannable != null) {
                        Selection.removeSelection(spannable)
                    }
                }
            }
            // Goes through openLegalPage, so a closed panel or an existing legal sheet blocks this
            // tap.
            AiAssistantManager.openLegalPage(activity)
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.isUnderlineText = false
            // No underline; the link is told apart from the rest of the message by colour only.
            ds.color = ContextCompat.getColor(activity, R.color.ai_onboarding_protocol_link)
        }
    }

    private class CancelConsentClickListener(
        private val action: String,
        private val pageId: String?
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            ViewClickTracker.trackViewOnClick(view)
            // The parked ask is dropped and its abort run before the in-flight check, so a cancel
            // during the agreement write still drops the ask while the dialog stays open.
            clearPendingAsk(runAbort = true)
            if (consentPersisting) {
                Logger.i("AiAssistantManager", "cancel deferred: consent persistence in flight, action=$action")
                return
            }
            AiLogReporter.reportConsentClick(pageId, "cancel")
            dismissConsentDialog()
        }
    }

    private class AgreeConsentClickListener(private val pageId: String?) : View.OnClickListener {
        override fun onClick(view: View) {
            ViewClickTracker.trackViewOnClick(view)
            // Ignores taps while a write is running; the flag is set before the write starts so a
            // second tap in between is also ignored.
            if (consentPersisting) return
            AiLogReporter.reportConsentClick(pageId, "yes")
            consentPersisting = true
            persistUserNoticeAgreed()
        }
    }

    private class ConsentDismissListener(private val dialog: CommonDialog) : DialogInterface.OnDismissListener {
        /**
         * Only reacts when the dismissed dialog is still the current one; dismissConsentDialog
         * clears the field on the same call, so its dismissals usually find no match.
         */
        override fun onDismiss(dismissedDialog: DialogInterface?) {
            if (consentDialog === dialog) {
                consentDialog = null
                clearPendingAsk(runAbort = true)
            }
        }
    }

    private class ConsentPersistTask(
        private val repo: UInfoRepo,
        private val uid: String?
    ) : io.reactivex.functions.Action {
        override fun run() {
            // Stores "1" under the uid-scoped key, or the unscoped key when uid was null or blank
            // at agree time.
            repo.updateSettingSync(userNoticeKey(uid), "1")
        }
    }

    private object ConsentAgreedRunnable : io.reactivex.functions.Action {
        override fun run() {
            consentPersisting = false
            // Resuming happens in the GodLikeRefreshEvent handler, so a parked ask waits until the
            // event is delivered.
            postUserNoticeAgreedEvent()
        }
    }

    private fun postUserNoticeAgreedEvent() {
        EventBusHelper.post(
            GodLikeRefreshEvent().apply {
                userNoticeAgreed = true
            }
        )
    }

    private fun showConsentDialog(
        ctx: FragmentActivity,
        action: String,
        pageId: String?
    ): Boolean {
        val baseText = ctx.getString(R.string.ai_onboarding_consent_message)
        val linkText = ctx.getString(R.string.ai_onboarding_agreement_name)
        // A missing link name gives -1 and the message stays plain text with no link span.
        val linkIndex = baseText.indexOf(linkText)
        val dialog = CommonDialog(ctx)
        dialog.setTitle(R.string.ai_onboarding_consent_title)
        val styledMessage = if (linkIndex >= 0) SpannableString(baseText) else baseText
        if (styledMessage is SpannableString) {
            // Example: message "Read the Terms now" with link "Terms" gives index 9, so characters
            // 9 to 14 become the clickable link.
            styledMessage.setSpan(
                LegalLinkSpan(ctx),
                linkIndex,
                linkIndex + linkText.length,
                android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        dialog.setContent(styledMessage, true)
        dialog.setLeftTextColor(R.color.color_3C3D43_alpha_30)
        dialog.setLeftAction(
            R.string.ai_onboarding_consent_cancel,
            CancelConsentClickListener(action, pageId)
        )
        dialog.setRightAction(
            R.string.ai_onboarding_consent_confirm,
            AgreeConsentClickListener(pageId)
        )
        // Back dismisses the dialog but an outside tap does not; both dismissal paths reach
        // ConsentDismissListener and abort the parked ask.
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(false)
        val ref = dialog
        dialog.setOnDismissListener(ConsentDismissListener(ref))
        // Stored before show so the dismiss listener's identity check matches this instance.
        consentDialog = ref
        ref.show()
        AiLogReporter.reportConsentShow(pageId)
        return true
    }

    private fun isAiPanelClosed(activity: FragmentActivity): Boolean {
        // Uses the activity-scoped view model, so the same instance the swipe host updates is
        // read.
        val swipeViewModel = ViewModelProvider(activity)[AiSwipeViewModel::class.java]
        // Without an attached swipe host the panel never counts as closed, so surfaces still
        // appear on screens that do not host the swipe panel.
        return swipeViewModel.isSwipeHostAttached() && swipeViewModel.aiState.value == AiSwipeViewModel.AiState.CLOSED
    }

    private fun showLegalNoticeSheet(ctx: FragmentActivity, action: String): Boolean {
        val sheet = LegalNoticeBottomSheet.newInstance()
        return try {
            // show() commits the fragment, which throws IllegalStateException once state is saved;
            // primaryHalfSheet is set only after it succeeds.
            sheet.show(ctx.supportFragmentManager, "LegalNoticeBottomSheet")
            primaryHalfSheet = sheet
            Logger.i("AiAssistantManager", "showLegalNoticeAsPrimary shown, action=$action")
            true
        } catch (e: IllegalStateException) {
            Logger.e("AiAssistantManager", "showLegalNoticeAsPrimary failed: fragment transaction rejected, action=$action", e)
            false
        }
    }

    private fun dismissConsentDialog() {
        // Dismissal fires ConsentDismissListener, which acts only if the field still holds this
        // dialog.
        consentDialog?.dismiss()
        consentDialog = null
    }

    private fun findFragmentActivity(context: Context): FragmentActivity? {
        var current: Context? = context
        while (current is ContextWrapper) {
            // Walks the wrapper chain to the first FragmentActivity; if none is found, the current
            // foreground activity is used when it is a FragmentActivity.
            if (current is FragmentActivity) return current
            current = current.baseContext
        }
        return BaseActivityManager.getInstance().currentActivity as? FragmentActivity
    }

    fun findAiAssistantFragment(activity: Activity): AIAssistantFragment? {
        // Must run on the main thread because fragment state is read.
        check(Looper.myLooper() == Looper.getMainLooper())
        val fragmentActivity = activity as? FragmentActivity ?: return null
        return findVisibleAiFragment(fragmentActivity.supportFragmentManager)
    }

    /**
     * AI 面板可见时把截图追加到草稿。
     *
     * @return true 表示已追加到当前可见 AI 面板
     */
    fun appendScreenshotToPanel(activity: Activity, pending: AiPendingScreenshot): Boolean {
        // Main-thread only; any other exception is logged and turned into false.
        check(Looper.myLooper() == Looper.getMainLooper())
        return runCatching {
            val aiFragment = findAiAssistantFragment(activity)
            if (aiFragment == null) {
                Logger.d("AiAssistantManager", "append screenshot skipped: no visible panel host, assetKey=${pending.assetKey}")
                // This return exits appendScreenshotToPanel itself, skipping the success logging
                // and the onFailure handler.
                return false
            }
            val viewModel = aiFragment.imageDraftViewModel
            val appended = viewModel.addCachedImage(pending.assetKey, pending.cachePath, pending.mimeType)
            // Read after the add so the count includes the new image on success.
            val draftCount = viewModel.currentState().itemCount
            if (appended) {
                Logger.d("AiAssistantManager", "screenshot appended to open panel, assetKey=${pending.assetKey}, draftCount=$draftCount")
            } else {
                // A false result from addCachedImage counts as "draft full" at 4 or more images and as a
                // duplicate asset otherwise.
                if (draftCount >= 4) {
                    Logger.d(
                        "AiAssistantManager",
                        "screenshot rejected: draft full, assetKey=${pending.assetKey}, draftCount=$draftCount"
                    )
                    ToastUtil.show(activity, "最多发送4张图片")
                } else {
                    Logger.d("AiAssistantManager", "screenshot not appended: duplicate assetKey=${pending.assetKey}, draftCount=$draftCount")
                }
            }
            // True only when the image reached the draft of the visible panel; the caller can keep
            // it pending otherwise.
            appended
        }.onFailure {
            Logger.e("AiAssistantManager", "append screenshot to panel failed, assetKey=${pending.assetKey}", it)
        }.getOrDefault(false)
    }

    /**
     * Depth-first over attached, visible, resumed fragments with views; an assistant fragment
     * whose chat is hidden is skipped and its children are not searched.
     */
    private fun findReadyAiFragment(fragmentManager: FragmentManager): AIAssistantFragment? {
        for (fragment in fragmentManager.fragments) {
            if (!fragment.isAdded || fragment.isHidden || !fragment.isResumed || fragment.view == null) continue
            if (fragment is AIAssistantFragment) {
                if (fragment.isAiChatShowing) return fragment
            } else {
                val nested = findReadyAiFragment(fragment.childFragmentManager)
                if (nested != null) return nested
            }
        }
        return null
    }

    /**
     * Same walk as findReadyAiFragment, but the first visible assistant fragment is returned
     * whether or not its chat is showing.
     */
    private fun findVisibleAiFragment(fragmentManager: FragmentManager): AIAssistantFragment? {
        for (fragment in fragmentManager.fragments) {
            if (!fragment.isAdded || fragment.isHidden || !fragment.isResumed || fragment.view == null) continue
            if (fragment is AIAssistantFragment) return fragment
            val nested = findVisibleAiFragment(fragment.childFragmentManager)
            if (nested != null) return nested
        }
        return null
    }

    /**
     * Example: uid 42, square s1, text "hi" gives "42|<current day as yyyyMMdd>|s1|hi"; the day
     * uses the device's default time zone, so duplicates last until local midnight.
     */
    private fun buildEnteredQuestionKey(questionText: String, squareId: String?): String {
        val uid = RepoHelper.getUid().orEmpty()
        val dateKey = SimpleDateFormat("yyyyMMdd", Locale.US).format(Date())
        return "$uid|$dateKey|${squareId.orEmpty()}|$questionText"
    }

    @Synchronized
    fun addPendingScreenshot(item: AiPendingScreenshot): Boolean {
        // Rejects a fifth screenshot and a repeated assetKey; false tells the caller the item was
        // not kept.
        if (pendingScreenshots.size >= 4) return false
        if (pendingScreenshots.any { it.assetKey == item.assetKey }) return false
        pendingScreenshots.add(item)
        return true
    }

    @Synchronized
    fun getPendingScreenshots(): List<AiPendingScreenshot> {
        // Returns a copy so callers can iterate without holding the lock.
        return pendingScreenshots.toList()
    }

    /**
     * 读取并清空待发截图。
     */
    @Synchronized
    fun takePendingScreenshots(): List<AiPendingScreenshot> {
        // Copy then clear inside one lock, so a screenshot added concurrently is not both returned
        // and lost.
        val snapshot = pendingScreenshots.toList()
        pendingScreenshots.clear()
        return snapshot
    }

    @Synchronized
    fun clearPendingScreenshots() {
        pendingScreenshots.clear()
    }

    fun isDuplicateQuestion(questionText: String, squareId: String?): Boolean {
        // Trimming matches onEntryQuestionSent, so "hi " and "hi" map to the same key.
        val normalizedText = questionText.trim()
        if (normalizedText.isEmpty()) return false
        return enteredQuestions.contains(buildEnteredQuestionKey(normalizedText, squareId))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEntryQuestionSent(event: MessageSyncEvent) {
        // Only sent, non-blank questions of the current uid are recorded; events for another
        // account are ignored.
        if (!event.isSent || event.question.isBlank()) return
        if (event.uid != RepoHelper.getUid()) return
        enteredQuestions.add(buildEnteredQuestionKey(event.question.trim(), event.squareId))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AuthEvent) {
        // 登录态变化后，待继续动作与授权弹窗全部作废。
        clearPendingAsk(runAbort = true)
        // An in-flight write from the previous account may still complete and post the agreed
        // event, but nothing is parked by then.
        consentPersisting = false
        // The sheet is removed with state loss allowed, so this also works after the host saved
        // its state.
        primaryHalfSheet?.let { sheet ->
            if (sheet.isAdded) sheet.dismissAllowingStateLoss()
        }
        primaryHalfSheet = null
        dismissConsentDialog()
        // On logout the entry is hidden and none of the login refresh below runs.
        if (!event.isLoggedIn) {
            AiAssistantEntryRedDotManager.setEntryVisible(false)
            return
        }
        try {
            // A RuntimeException here is logged and the remaining login steps still run.
            ExperimentInfoCache.clear()
        } catch (e: RuntimeException) {
            Logger.e("AiAssistantManager", "clear experiment store on login failed", e)
        }
        AiAssistantEntryRedDotManager.onLogin(AiAssistantBusinessGate.isEnabled())
        AiPendingSendPersistence.onAccountChanged()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: GodLikeRefreshEvent) {
        if (!event.userNoticeAgreed) return
        // The continuation is captured and every parked field is cleared before the dialog is
        // dismissed, so the dismiss listener finds nothing to abort.
        val pending = pendingAskResume
        pendingAskResume = null
        pendingAskAbort = null
        primaryHalfSheet = null
        dismissConsentDialog()
        // An agreement with nothing parked, such as one from openLegalPage's sheet, only closes
        // the surfaces.
        if (pending == null) {
            Logger.i("AiAssistantManager", "onEvent: userNoticeAgreed=true, no pending ask")
            return
        }
        Logger.i("AiAssistantManager", "onEvent: userNoticeAgreed=true, resume pending ask")
        pending()
    }

    private fun createImageUploadManager(): AiImageUploadManager = AiImageUploadManager()
}
