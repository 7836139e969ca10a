/*
 * Shows a dialog that walks one game, found by app key, through its download, install and launch
 * steps. On creation it sets the inflated layout, resets the views, looks the game up in the game
 * center cache, and then lets the status string choose a step handler. Each step handler marks the
 * step indicators as checked or unchecked and replaces the action button's click behaviour. The
 * download branch may start a download first, either by resuming it or by resolving a real URL
 * from the task. Every method first asks PatchProxy with its own id and returns at once when the
 * redirect reports isSupported.
 */
package com.netease.gl.compfeed.discovery.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.DialogCpsDownloadProcessBinding
import com.netease.gl.compfeed.immerseVideo.model.InvokeSelectActRoleEvent
import com.netease.gl.glbase.dialog.SafeAppCompatDialog
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.gamecenter.GameActionImpl
import com.netease.gl.service.runtime.reference.SoftObject
import com.netease.gl.serviceact.bean.act.immerse.ITask
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.xcrash.Util
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import tracking.ViewClickTracker
import java.util.concurrent.Callable

/**
 * appKey selects the game in the cache, status chooses which step is shown, and taskInfo supplies
 * the download URL used when a new download is started.
 */
class CpsDownloadProcessDialog(
    context: Context,
    private val appKey: String?,
    private val status: String?,
    private val taskInfo: ITask,
) : SafeAppCompatDialog(context, R.style.GlDialog) {

    /**
     * Assigned in the init block, before onCreate runs, so the lateinit property is always set by
     * the time setContentView reads its root.
     */
    private lateinit var mBinding: DialogCpsDownloadProcessBinding

    /**
     * Stays null when the cache has no entry for appKey; the install and launch buttons use safe
     * calls, so they then do nothing.
     */
    private var gameAction: GameActionImpl? = null

    /**
     * Holds the external bind-role callback wrapped in SoftObject; its get() result is nullable,
     * and the bind-role click tolerates null.
     */
    private var bindRoleCallbackRef: SoftObject<Runnable>? = null

    init {
        val inflater: LayoutInflater = LayoutInflater.from(context)
        // Inflated with no parent and without attaching, so the root is free to be handed to
        // setContentView in onCreate.
        mBinding = DataBindingUtil.inflate<DialogCpsDownloadProcessBinding>(
            inflater,
            R.layout.dialog_cps_download_process,
            null,
            false
        ) as DialogCpsDownloadProcessBinding
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The arguments, this, the companion's changeQuickRedirect, the id 32091 and the parameter
        // types go to PatchProxy; when the result is supported the whole body is skipped,
        // super.onCreate included.
        if (PatchProxy.proxy(
                arrayOf<Any?>(savedInstanceState),
                this,
                changeQuickRedirect,
                false,
                32091,
                arrayOf(
                    Bundle::class.java
                ),
                Void.TYPE!!
            ).isSupported
        ) {
            return
        }
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)

        // initViews must run before initData: initViews hides the bind-role row and sets the
        // default action listener, which onInstall later shows again or replaces. Reversing the
        // order would undo the step's state.
        initViews()

        initData()
    }

    override fun dismiss() {
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                32092,
                arrayOf(),
                Void.TYPE!!
            ).isSupported
        ) {
            return
        }
        super.dismiss()
        // Cleared after the dialog closes, so a later read of the field sees null; the bind-role
        // click copies the reference before it calls dismiss.
        bindRoleCallbackRef = null
    }

    private fun initData() {
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                32093,
                arrayOf(),
                Void.TYPE!!
            ).isSupported
        ) {
            return
        }
        // The lookup may return null; then the name, the icon and gameAction stay unset, but
        // checkStatus still runs, so the step indicators are updated anyway.
        val gameInfoEntity: GameInfoEntity? = Sdks.serviceGameCenterSdk.gameCenterCache().getByAppkey(appKey)
        if (gameInfoEntity != null) {
            gameAction = GameActionImpl(context, null, null, gameInfoEntity, null)
            mBinding.tvGameName.text = gameInfoEntity.name
            GLImageLoader.build(context)
                .displayImage(gameInfoEntity.icon)
                .into(mBinding.ivGameIcon)
        }
        checkStatus()
    }

    private fun initViews() {
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                32094,
                arrayOf(),
                Void.TYPE!!
            ).isSupported
        ) {
            return
        }

        // Both rows start hidden. Only onInstall shows rlBindRole, and nothing in this class makes
        // rlQa visible.
        mBinding.rlBindRole.visibility = View.GONE
        mBinding.rlQa.visibility = View.GONE

        mBinding.vClose.setOnClickListener(object : View.OnClickListener {
            // Each listener object has its own changeQuickRedirect, which its PatchProxy check
            // uses instead of the companion's; no code in this class assigns it.
            var changeQuickRedirect: ChangeQuickRedirect? = null

            override fun onClick(it: View) {
                ViewClickTracker.trackClick(it)
                if (PatchProxy.proxy(
                        arrayOf<Any>(it),
                        this,
                        changeQuickRedirect,
                        false,
                        32102,
                        arrayOf(
                            View::class.java
                        ),
                        Void.TYPE!!
                    ).isSupported
                ) {
                    return
                }
                dismiss()
            }
        })

        // This default listener only records the click. Every step handler replaces it, so it
        // stays in place only when the status matches no branch.
        mBinding.tvAction.setOnClickListener { view -> ViewClickTracker.trackClick(view) }

    }

    /**
     * The callback only takes effect if it is set before the bind-role button is pressed; a null
     * callback is still wrapped and stored.
     */
    fun setBindRoleCallback(callback: Runnable?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(callback),
                this,
                changeQuickRedirect,
                false,
                32095,
                arrayOf(
                    Runnable::class.java
                ),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Replaces any earlier callback; dismiss later drops the stored reference.
        bindRoleCallbackRef = SoftObject<Runnable>(callback)
    }

    private fun checkStatus() {
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                32096,
                arrayOf(),
                Void.TYPE!!
            ).isSupported
        ) {
            return
        }
        // The status is compared with strings from Util.d. The second branch starts a download
        // before it shows the start step, and a status that matches nothing leaves the views as
        // initViews left them.
        when (status) {
            Util.d("") -> {
                onDownloadStart()
            }
            Util.d(""), Util.d("") -> {
                startDownload()
                onDownloadStart()
            }
            Util.d("") -> {
                onDownloadEnd()
            }
            Util.d("") -> {
                onInstall()
            }
            else -> {}
        }
    }

    private fun startDownload() {
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                32097,
                arrayOf(),
                Void.TYPE!!
            ).isSupported
        ) {
            return
        }
        // The game is looked up again here instead of reusing the one from initData; if it is
        // null, no download is started.
        val gameInfoEntity: GameInfoEntity? = Sdks.serviceGameCenterSdk.gameCenterCache().getByAppkey(
            appKey
        )
        if (gameInfoEntity != null) {
            // When a download already exists for the game, it is resumed with startWithWifi;
            // otherwise a URL has to be resolved first.
            if (Sdks.serviceGameCenterSdk.gameDownloader().isDownloadStarted(gameInfoEntity)) {
                Sdks.serviceGameCenterSdk.gameDownloader().startWithWifi(gameInfoEntity)
            } else {
                // The Callable's work is wrapped into an Observable and composed with
                // Rx2Schedulers.observableIoToMain before the subscription.
                val observable: Observable<String> =
                    Rx2Creator.createObservable<String>(object : Callable<String?> {
                        var changeQuickRedirect: ChangeQuickRedirect? = null
                        override fun call(): String? {
                            val result: PatchProxyResult = PatchProxy.proxy(
                                arrayOf(),
                                this,
                                changeQuickRedirect,
                                false,
                                32109,
                                arrayOf(),
                                Any::class.java
                            )
                            if (result.isSupported) {
                                // When the redirect is supported, its result replaces the resolved
                                // URL that flows to the subscriber.
                                return result.result as String?
                            }
                            return callRealUrl()
                        }

                        fun callRealUrl(): String? {
                            val result: PatchProxyResult = PatchProxy.proxy(
                                arrayOf(),
                                this,
                                changeQuickRedirect,
                                false,
                                32108,
                                arrayOf(),
                                String::class.java
                            )
                            if (result.isSupported) {
                                return result.result as String?
                            }
                            // Resolves taskInfo.cpsTaskDownloadUrl through the packager status
                            // helper, and that result is what the Observable emits.
                            return Sdks.serviceGameCenterSdk.gameAppPackagerStatusHelper()
                                .getRealUrl(taskInfo.cpsTaskDownloadUrl)
                        }
                    }).compose(Rx2Schedulers.observableIoToMain<String>())
                observable
                    .subscribe(object : Consumer<String> {
                        var changeQuickRedirect: ChangeQuickRedirect? = null

                        // Runs once for each emitted URL; gameInfoEntity is the non-null entry
                        // captured by the enclosing check.
                        override fun accept(it: String) {
                            if (PatchProxy.proxy(
                                    arrayOf<Any>(it),
                                    this,
                                    changeQuickRedirect,
                                    false,
                                    32107,
                                    arrayOf(
                                        Any::class.java
                                    ),
                                    Void.TYPE!!
                                ).isSupported
                            ) {
                                return
                            }
                            // A second check, made against the companion's redirect with the
                            // static flag true, id 32101, and the entity and URL as arguments;
                            // when supported, startBySpecificUrl is skipped.
                            if (PatchProxy.proxy(
                                    arrayOf<Any>(gameInfoEntity, it),
                                    null,
                                    CpsDownloadProcessDialog.changeQuickRedirect,
                                    true,
                                    32101,
                                    arrayOf(
                                        GameInfoEntity::class.java, String::class.java
                                    ),
                                    Unit::class.java
                                ).isSupported
                            ) {
                                return
                            }
                            // Starts the download from the resolved URL rather than from the
                            // game's own download path.
                            Sdks.serviceGameCenterSdk.gameDownloader().startBySpecificUrl(
                                gameInfoEntity, it
                            )
                        }
                    })
            }
        }
    }

    /**
     * 下载开始
     */
    private fun onDownloadStart() {
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                32098,
                arrayOf(),
                Void.TYPE!!
            ).isSupported
        ) {
            return
        }
        // The four indicators show progress as a count of checked views: this step checks 1,
        // onDownloadEnd checks 2 and onInstall checks 3. vLaunchGame is unchecked in every step.
        mBinding.vDownloadStart.background = context.getDrawable(R.drawable.ic_cps_download_check)
        mBinding.vDownloadDone.background = context.getDrawable(R.drawable.ic_cps_download_uncheck)
        mBinding.vInstall.background = context.getDrawable(R.drawable.ic_cps_download_uncheck)
        mBinding.vLaunchGame.background = context.getDrawable(R.drawable.ic_cps_download_uncheck)

        mBinding.tvAction.text = Util.d("")
        // Replaces the default listener set by initViews, so at this step the action button opens
        // the game manager screen.
        mBinding.tvAction.setOnClickListener(object : View.OnClickListener {
            var changeQuickRedirect: ChangeQuickRedirect? = null


            override fun onClick(it: View) {
                ViewClickTracker.trackClick(it)
                if (PatchProxy.proxy(
                        arrayOf(it),
                        this,
                        changeQuickRedirect,
                        false,
                        32104,
                        arrayOf(View::class.java),
                        Void.TYPE!!
                    ).isSupported
                ) {

                    return
                }
                Sdks.serviceGameCenterSdk.startCpsGameManagerActivity(context)
            }
        })
    }

    /**
     * 下载完成
     */
    private fun onDownloadEnd() {
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                32099,
                arrayOf(),
                Void.TYPE!!
            ).isSupported
        ) {
            return
        }
        // Checks the first two indicators and leaves the install and launch indicators unchecked.
        mBinding.vDownloadStart.background = context.getDrawable(R.drawable.ic_cps_download_check)
        mBinding.vDownloadDone.background = context.getDrawable(R.drawable.ic_cps_download_check)
        mBinding.vInstall.background = context.getDrawable(R.drawable.ic_cps_download_uncheck)
        mBinding.vLaunchGame.background = context.getDrawable(R.drawable.ic_cps_download_uncheck)

        mBinding.tvAction.text = Util.d("")
        // At this step the action button installs the downloaded game; with no game found,
        // gameAction is null and the click does nothing.
        mBinding.tvAction.setOnClickListener(object : View.OnClickListener {
            var changeQuickRedirect: ChangeQuickRedirect? = null

            override fun onClick(it: View) {
                ViewClickTracker.trackClick(it)
                if (PatchProxy.proxy(
                        arrayOf<Any>(it),
                        this,
                        changeQuickRedirect,
                        false,
                        32103,
                        arrayOf(
                            View::class.java
                        ),
                        Void.TYPE!!
                    ).isSupported
                ) {
                    return
                }
                gameAction?.install()
            }
        })
    }

    /**
     * 安装中
     */
    private fun onInstall() {
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                32100,
                arrayOf(),
                Void.TYPE!!
            ).isSupported
        ) {
            return
        }
        // Checks three indicators; only the launch indicator remains unchecked.
        mBinding.vDownloadStart.background = context.getDrawable(R.drawable.ic_cps_download_check)
        mBinding.vDownloadDone.background = context.getDrawable(R.drawable.ic_cps_download_check)
        mBinding.vInstall.background = context.getDrawable(R.drawable.ic_cps_download_check)
        mBinding.vLaunchGame.background = context.getDrawable(R.drawable.ic_cps_download_uncheck)

        mBinding.tvAction.text = Util.d("")
        // At this step the action button launches the game through gameAction, if the game was
        // found.
        mBinding.tvAction.setOnClickListener(object : View.OnClickListener {
            var changeQuickRedirect: ChangeQuickRedirect? = null

            override fun onClick(it: View) {
                ViewClickTracker.trackClick(it)
                if (PatchProxy.proxy(
                        arrayOf<Any>(it),
                        this,
                        changeQuickRedirect,
                        false,
                        32105,
                        arrayOf(
                            View::class.java
                        ),
                        Void.TYPE!!
                    ).isSupported
                ) {
                    return
                }
                gameAction?.launch()
            }
        })

        // This is the only place that shows the bind-role row, so it appears only for the install
        // status.
        mBinding.rlBindRole.visibility = View.VISIBLE
        mBinding.tvBindRole.text = Util.d("")
        mBinding.tvBindRole.setOnClickListener(object : View.OnClickListener {
            var changeQuickRedirect: ChangeQuickRedirect? = null

            override fun onClick(it: View) {
                ViewClickTracker.trackClick(it)
                if (PatchProxy.proxy(
                        arrayOf<Any>(it),
                        this,
                        changeQuickRedirect,
                        false,
                        32106,
                        arrayOf(
                            View::class.java
                        ),
                        Void.TYPE!!
                    ).isSupported
                ) {
                    return
                }
                // dismiss() clears the reference, so keep it first
                val callbackRef = bindRoleCallbackRef
                // Closing first also clears bindRoleCallbackRef, which is why the copy above is
                // used. The event is posted next, and the callback runs last.
                dismiss()
                EventbusUtil.post(InvokeSelectActRoleEvent())
                // Nothing runs when no callback was set or when get() returns null.
                callbackRef?.let {
                    it.get()?.run()
                }
            }
        })
    }

    companion object {
        /**
         * JvmField exposes this as a static field; every class-level PatchProxy check and the
         * 32101 check in the download subscriber read it.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }


}
