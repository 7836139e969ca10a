/*
 * Shows a red packet as an overlay activity: a debounced static entry point checks the parameters
 * and packs them into an intent, and the activity reads them back lazily. The shared view model
 * either takes a preloaded packet list or fetches one packet by id. Its error LiveData then
 * decides whether fragments are built or the activity exits. Stage changes and the back key move
 * on to the next queued packet, and every close runs the same finish cleanup.
 */
package com.netease.gl.compfeed.redpacket.circle

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.redpacket.PlaceholderDialogDismissEvent
import com.netease.gl.compfeed.redpacket.circle.fragment.CircleRedPacketFragment
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.base.ui.dialog.DialogMaker
import com.netease.gl.service.base.util.ActivityUtils
import com.netease.gl.servicefeed.feed.event.event.SquareRedPacketResultEvent
import com.netease.gl.servicefeed.feed.model.redpacket.SquarePacketParam
import com.netease.gl.servicefeed.feed.model.redpacket.SquareRedPacketInfo
import com.netease.xcrash.Util
import java.io.Serializable

class CircleRedPacketActivity : GLActivity() {

    companion object {
        private const val EXTRA_FROM = ""
        private const val EXTRA_SHOW_RESULT = ""

        /**
         * Lives in the companion, so the debounce window is shared by every launch attempt in the
         * process, not by each activity.
         */
        private var lastClickTime = 0L

        /**
         * Rejects blank appKey, roleId or server before touching the timestamp, so an invalid call
         * never starts a window. Example: an accepted tap at 10,000 ms makes a tap at 11,200 ms
         * fail (1,200 < 1,500), and since only accepted taps update the timestamp, a tap at 11,600
         * ms passes.
         */
        private fun check(param: SquarePacketParam): Boolean {
            if (param.appKey.isNullOrEmpty()) return false
            if (param.roleId.isNullOrEmpty()) return false
            if (param.server.isNullOrEmpty()) return false
            val currentTime = SystemClock.elapsedRealtime()
            // Ignore repeated taps within 1.5 seconds
            if (currentTime - lastClickTime < 1500L) {
                return false
            }
            lastClickTime = currentTime
            return true
        }

        /**
         * Null string fields and a null list are left out, so the activity later reads them as
         * empty; from and onlyShowResult are always written.
         */
        fun buildIntent(context: Context, param: SquarePacketParam): Intent {
            val intent = Intent(context, CircleRedPacketActivity::class.java)

            param.appKey?.let { intent.putExtra(Util.d(""), it) }
            param.server?.let { intent.putExtra(Util.d(""), it) }
            param.roleId?.let { intent.putExtra(Util.d(""), it) }
            param.squareId?.let { intent.putExtra(Util.d(""), it) }
            intent.putExtra(Util.d(""), param.from)
            intent.putExtra(Util.d(""), param.onlyShowResult)
            param.redPacketId?.let { intent.putExtra(Util.d(""), it) }
            param.redPackets?.let {
                intent.putExtra(Util.d(""), it as Serializable)
            }

            return intent
        }

        /**
         * Returns false only when startActivity throws; the fade transition is applied only if the
         * context resolves to an Activity.
         */
        private fun startActivitySafely(c: Context, intent: Intent): Boolean {
            var ret = true
            try {
                c.startActivity(intent)
                (ActivityUtils.scanForActivity(c))?.apply {
                    overridePendingTransition(R.anim.pure_fade_in, R.anim.pure_fade_out)
                }
            } catch (e: Exception) {
                ret = false
            }
            return ret
        }

        /**
         * 尝试拆红包
         */
        @JvmStatic
        fun start(context: Context?, paramData: SquarePacketParam?): Boolean {
            // A null context, a null param or a failed check all return false without launching.
            if (context == null) return false
            paramData?.takeIf { check(it) }?.let {
                val intent = buildIntent(context, it)
                return startActivitySafely(context, intent)
            }
            return false
        }
    }

    /**
     * Assigned in onCreate after setContentView and later used only to post fragment creation.
     */
    private lateinit var rootView: View

    /**
     * Each extra is read once on first access; a missing string becomes an empty string.
     */
    private val squareId: String by lazy {
        intent.getStringExtra(Util.d("")) ?: ""
    }

    private val appKey: String by lazy {
        intent.getStringExtra(Util.d("")) ?: ""
    }

    private val server: String by lazy {
        intent.getStringExtra(Util.d("")) ?: ""
    }

    private val roleId: String by lazy {
        intent.getStringExtra(Util.d("")) ?: ""
    }

    private val redPacketId: String by lazy {
        intent.getStringExtra(Util.d("")) ?: ""
    }

    private val from: String by lazy {
        intent.getStringExtra(Util.d("")) ?: ""
    }

    private val showResult: Boolean by lazy {
        intent.getBooleanExtra(Util.d(""), false)
    }

    @Suppress("UNCHECKED_CAST")
    private val redPackets: List<SquareRedPacketInfo> by lazy {
        // A missing extra or one that is not a List yields an empty list rather than null.
        intent.getSerializableExtra(Util.d("")) as? List<SquareRedPacketInfo> ?: emptyList()
    }

    private val viewModel: CirclePacketShareViewModel by lazy {
        getViewModel(CirclePacketShareViewModel::class.java)
    }


    /**
     * The three required fields are checked again because the activity can also be started by
     * other code. Packets then come from the preloaded list first, then from a fetch by id, and
     * with neither the activity exits.
     */
    private fun initData() {
        if (appKey.isEmpty() || server.isEmpty() || roleId.isEmpty()) {
            exitWithError()
            return
        }
        DialogMaker.showLoadingDialog(this)
        viewModel.initParam(squareId, appKey, roleId, server)

        val packetInfoList = ArrayList(redPackets)
        if (packetInfoList.isNotEmpty()) {
            viewModel.initData(packetInfoList)
        } else if (redPacketId.isEmpty()) {
            exitWithError()
        } else {
            viewModel.queryRedPacketInfo(redPacketId)
        }
    }

    /**
     * Registered after initData, but LiveData hands its latest value to an observer once it
     * becomes active, so results set during initData still arrive.
     */
    private fun subscribeToViewModel() {
        viewModel.errorLd.observe(this) {
            val packetInfo = viewModel.currentPacketInfo
            // Fragments are built only when there is no error and a current packet exists; any
            // other case closes the activity.
            if (!it && packetInfo != null) {
                DialogMaker.dismissProgressDialog()
                buildFragment(packetInfo)
            } else {
                exitWithError()
            }
        }
        viewModel.redPacketInfoLd.observe(this) { packetInfo ->
            val packetList = ArrayList<SquareRedPacketInfo>()
            // A null fetch result becomes an empty list passed to initData.
            packetInfo?.let { info ->
                packetList.add(info)
            }
            viewModel.initData(packetList)
        }
        viewModel.stageLd.observe(this) { stage ->
            when (stage) {
                CirclePacketStage.ResetToNext -> {
                    resetToNext()
                }
                else -> {}
            }
        }
    }

    /**
     * Only CircleRedPacketFragment instances are removed; other fragments in the manager stay
     * attached.
     */
    private fun removeAllFragments() {
        val fragmentList = supportFragmentManager.fragments
        if (fragmentList.isNotEmpty()) {
            fragmentList.forEach {
                if (it is CircleRedPacketFragment) {
                    it.removeSelf()
                }
            }
        }
    }

    /**
     * Returns true only when another packet is queued, which lets onBackPressed decide whether to
     * consume the key. Building is posted to rootView so it runs on a later main-thread turn,
     * after the removals.
     */
    private fun resetToNext(): Boolean {
        viewModel.notifyResetStage()
        viewModel.popToNextRedPacket()?.let {
            removeAllFragments()
            rootView.post {
                buildFragment(it)
            }
            return true
        }
        return false
    }

    private fun buildFragment(packetInfo: SquareRedPacketInfo) {
        // The packet is marked consumed before any fragment is added.
        CircleRedPacketHelper.consumePacket(packetInfo.id)
        // In result-only mode just the result fragment is shown and the view model enters the
        // detail stage; otherwise the open dialog is added in its own container alongside the
        // result.
        if (showResult) {
            addResultFragment(packetInfo)
            viewModel.notifyShowDetailPage()
        } else {
            addResultFragment(packetInfo)
            addOpenFragment(packetInfo)
        }
    }

    private fun addResultFragment(redPacketInfo: SquareRedPacketInfo) {
        addFragment(R.id.fragment_result, CircleRedPacketResultFragment.instance(redPacketInfo.id ?: ""))
    }

    private fun addOpenFragment(redPacketInfo: SquareRedPacketInfo) {
        addFragment(R.id.fragment_dialog, CircleRedPacketDialog.instance(redPacketInfo, from))
    }

    /**
     * Finishes first, then notifies the web side if needed, and shows the given message or a
     * default one.
     */
    private fun exitWithError(error: String? = null) {
        finish()
        callbackToWebIfNeed()
        ToastUtil.showToast(this, error ?: Util.d(""))
    }

    /**
     * Every close, normal or error, posts the placeholder dismiss event, drops the loading dialog
     * and fades out.
     */
    override fun finish() {
        super.finish()
        EventbusUtil.post(PlaceholderDialogDismissEvent())
        DialogMaker.dismissProgressDialog()
        overridePendingTransition(R.anim.pure_fade_in, R.anim.pure_fade_out)
    }

    private fun callbackToWebIfNeed() {
        // The result event is posted only for one specific launch source.
        if (from == Util.d("")) {
            EventbusUtil.post(SquareRedPacketResultEvent())
        }
    }

    override fun onBackPressed() {
        // In the ShowDetailToNext stage, back moves to the next packet when one exists and closes
        // the activity otherwise.
        if (viewModel.stage == CirclePacketStage.ShowDetailToNext && resetToNext()) {
            return
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        GLActivity.setSystemBarColor(this, R.color.transparent)
        // The layout must be set before fl_root is looked up and before initData can show a
        // loading dialog.
        setContentView(R.layout.activity_red_packet)
        rootView = findViewById(R.id.fl_root)
        initData()
        subscribeToViewModel()
    }

    override fun supportSwipeBack() = false
}
