/*
 * Shows a circle sign-in result dialog built from a SignInDataProvider, and sends its controls to
 * a reminder toggle, a video stream page or a bot chat session. Setup runs in this order: onCreate
 * sets the style, onCreateView inflates the binding, onViewCreated calls initView and then
 * initViewModel, and onStart makes the dialog non-cancelable and handles keys. initView fills
 * static text and click listeners. initViewModel observes a home-repo setting and
 * SignInVideoTaskViewModel LiveData, then starts loadVideoSignInInfo. On dismissal a stored
 * listener is notified and, when it is a SignInDismissListener, receives the sign-in status. Most
 * methods and callbacks first try to dispatch through PatchProxy and skip their own body when that
 * succeeds.
 */
package com.netease.gl.compfeed.circle.view

import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle.helper.SignInReminderHelper
import com.netease.gl.compfeed.circle.log.CircleSignInLogHelper
import com.netease.gl.compfeed.circle.viewmodel.SignInVideoTaskViewModel
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.DialogCircleSignInForAiLayoutBinding
import com.netease.gl.compfeed.exoplayer.videostream.VideoParamHelper
import com.netease.gl.compfeed.immerseVideo.helper.VideoWelfareEntranceHelper
import com.netease.gl.compfeed.utils.VideoParamLog
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.mkey.util.Utils
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.sdk.dialogqueue.ui.QueueDialogFragment
import com.netease.gl.serviceim.entity.SerializableMap

class CircleSignInDialogForAi @JvmOverloads constructor(
    fm: FragmentManager? = null,
    fragmentTag: String? = null,
    dataProvider: SignInDataProvider? = null
) : QueueDialogFragment(fm, fragmentTag) {
    companion object {
        /**
         * Shared by every instance. When it is non-null and PatchProxy.isSupport accepts a call,
         * the guarded method returns the result of PatchProxy.accessDispatch or accessDispatchVoid
         * and does not run its own body.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Factory that requires a non-null dataProvider, unlike the constructor; without a patch
         * redirect it just builds a new dialog from the given arguments.
         */
        @JvmStatic
        fun instance(
            fm: FragmentManager? = null,
            fragmentTag: String? = null,
            dataProvider: SignInDataProvider
        ): CircleSignInDialogForAi {
            // The guard runs before construction, so when it applies, the returned dialog is
            // whatever PatchProxy.accessDispatch yields.
            val redirect = changeQuickRedirect
            if (redirect != null && PatchProxy.isSupport(
                    arrayOf<Any?>(fm, fragmentTag, dataProvider),
                    this,
                    redirect,
                    false, 18527,
                    arrayOf<Class<*>>(
                        FragmentManager::class.java,
                        String::class.java,
                        SignInDataProvider::class.java
                    ),
                    CircleSignInDialogForAi::class.java
                )
            ) {
                return PatchProxy.accessDispatch(
                    arrayOf(fm, fragmentTag, dataProvider),
                    this,
                    changeQuickRedirect,
                    false, 18527,
                    arrayOf<Class<*>>(
                        FragmentManager::class.java,
                        String::class.java,
                        SignInDataProvider::class.java
                    ),
                    CircleSignInDialogForAi::class.java
                ) as CircleSignInDialogForAi
            }
            val dialog = CircleSignInDialogForAi(fm, fragmentTag, dataProvider)
            return dialog
        }

    }

    /**
     * Assigned once in init; every data-dependent step reads it and either bails out or falls back
     * to defaults when it is null.
     */
    private val dataProvider: SignInDataProvider?
    private lateinit var binding: DialogCircleSignInForAiLayoutBinding
    /**
     * Stored by setOnDismissListener and invoked from onDismiss; if it also implements
     * SignInDismissListener, signResultJsCallback hands it the sign-in status as well.
     */
    private var onDismissListener: DialogInterface.OnDismissListener? = null
    /**
     * Created on first access through the videoTaskViewModel getter, first reached in
     * initViewModel or when the action button is tapped.
     */
    private val videoTaskViewModelDelegate = lazy {
        val redirectViewModel = changeQuickRedirect
        if (redirectViewModel != null && PatchProxy.isSupport(
                arrayOf<Any?>(this),
                null,
                redirectViewModel,
                true, 18516,
                arrayOf<Class<*>>(CircleSignInDialogForAi::class.java),
                SignInVideoTaskViewModel::class.java
            )
        ) {
            return@lazy PatchProxy.accessDispatch(
                arrayOf<Any?>(this),
                null,
                changeQuickRedirect,
                true, 18516,
                arrayOf<Class<*>>(CircleSignInDialogForAi::class.java),
                SignInVideoTaskViewModel::class.java
            ) as SignInVideoTaskViewModel
        }
        // Inside this property initializer this is the fragment, so the view model lives in the
        // fragment's ViewModelStore and is retained with it across configuration changes.
        ViewModelProvider(this).get(SignInVideoTaskViewModel::class.java)
    }

    /**
     * Checked in onDismiss to decide whether the close event is logged.
     */
    private var isNeedLogClose = true
    /**
     * Filled by logSignInExposure from isFirstShow. That call also updates the stored setting when
     * it reports a first show, so the result is kept here rather than queried again.
     */
    private var mIsFirstShow = false
    /**
     * Loads the asset font on first use, which is initView when it styles tvDivinationResult.
     */
    private val miSansBoldTypefaceDelegate = lazy {
        val redirectTypeface = changeQuickRedirect
        if (redirectTypeface != null && PatchProxy.isSupport(
                arrayOf<Any?>(),
                null,
                redirectTypeface,
                true, 18517,
                arrayOf<Class<*>>(),
                Typeface::class.java
            )
        ) {
            return@lazy PatchProxy.accessDispatch(
                arrayOf(),
                null,
                changeQuickRedirect,
                true, 18517,
                arrayOf<Class<*>>(),
                Typeface::class.java
            ) as Typeface
        }
        Sdks.serviceAssetsSdk.font().loadAssetFont(com.netease.xcrash.Util.d(""))
    }

    /**
     * Guards the exposure log: the settings LiveData observed in initViewModel can emit more than
     * once, but exposure is logged only on the first emission.
     */
    private var hasLoggedExposure = false

    init {
        this.dataProvider = dataProvider
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.isSupport(
                arrayOf<Any?>(savedInstanceState),
                this,
                redirect,
                false, 18499,
                arrayOf<Class<*>>(Bundle::class.java),
                Void.TYPE
            )
        ) {
            PatchProxy.accessDispatchVoid(
                arrayOf(savedInstanceState), this, changeQuickRedirect,
                false, 18499,
                arrayOf<Class<*>>(Bundle::class.java), Void.TYPE
            )
        } else {
            super.onCreate(savedInstanceState)
            // setStyle must run before onCreateDialog builds the Dialog, because DialogFragment
            // applies the style and theme at that point; a later call would not affect this
            // dialog.
            setStyle(STYLE_NORMAL, R.style.GlDialog)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.isSupport(
                arrayOf<Any?>(inflater, container, savedInstanceState),
                this,
                redirect,
                false, 18502,
                arrayOf<Class<*>>(
                    LayoutInflater::class.java,
                    ViewGroup::class.java,
                    Bundle::class.java
                ),
                View::class.java
            )
        ) {
            return PatchProxy.accessDispatch(
                arrayOf(inflater, container, savedInstanceState),
                this,
                changeQuickRedirect,
                false, 18502,
                arrayOf<Class<*>>(
                    LayoutInflater::class.java,
                    ViewGroup::class.java,
                    Bundle::class.java
                ),
                View::class.java
            ) as View
        }
        // Inflated with attachToParent false because the fragment attaches the returned root
        // itself. binding is assigned only here, so touching it before onCreateView throws
        // UninitializedPropertyAccessException.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.dialog_circle_sign_in_for_ai_layout,
            container,
            false
        )
        return binding.root
    }

    override fun onStart() {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.isSupport(
                arrayOf<Any?>(),
                this,
                redirect,
                false, 18500,
                arrayOf<Class<*>>(),
                Void.TYPE
            )
        ) {
            PatchProxy.accessDispatchVoid(
                arrayOf(), this, changeQuickRedirect,
                false, 18500, arrayOf<Class<*>>(), Void.TYPE
            )
        } else {
            super.onStart()
            // The Dialog exists by onStart, so its flags and key listener are applied here;
            // outside touches and the default cancel path are both disabled.
            dialog?.run {
                setCanceledOnTouchOutside(false)
                setCancelable(false)
                setOnKeyListener(object : DialogInterface.OnKeyListener {
                    override fun onKey(
                        di: DialogInterface,
                        keyCode: Int,
                        keyEvent: KeyEvent
                    ): Boolean {
                        val redirect = changeQuickRedirect
                        if (redirect != null && PatchProxy.isSupport(
                                arrayOf<Any?>(di, keyCode, keyEvent),
                                this,
                                redirect,
                                false, 18534,
                                arrayOf<Class<*>>(
                                    DialogInterface::class.java,
                                    Int::class.java,
                                    KeyEvent::class.java
                                ),
                                Boolean::class.javaPrimitiveType
                            )
                        ) {
                            return PatchProxy.accessDispatch(
                                arrayOf(di, keyCode, keyEvent),
                                this,
                                changeQuickRedirect,
                                false, 18534,
                                arrayOf<Class<*>>(
                                    DialogInterface::class.java,
                                    Int::class.java,
                                    KeyEvent::class.java
                                ),
                                Boolean::class.javaPrimitiveType
                            ) as Boolean
                        }
                        // Back is acted on only at ACTION_UP, so the matching ACTION_DOWN is
                        // swallowed and one press dismisses once. Every other key also returns
                        // true, so no key reaches the default dialog handling.
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            if (keyEvent.action == KeyEvent.ACTION_UP) {
                                dismissDialog()
                            }
                            return true
                        }
                        return true
                    }

                })
            }
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.isSupport(
                arrayOf<Any?>(view, savedInstanceState),
                this,
                redirect,
                false, 18503,
                arrayOf<Class<*>>(View::class.java, Bundle::class.java),
                Void.TYPE
            )
        ) {
            PatchProxy.accessDispatchVoid(
                arrayOf(view, savedInstanceState), this, changeQuickRedirect,
                false, 18503,
                arrayOf<Class<*>>(View::class.java, Bundle::class.java), Void.TYPE
            )
        } else {
            super.onViewCreated(view, savedInstanceState)
            // initView runs first to set static text, the font and click listeners. initViewModel
            // then attaches observers that write into the same binding views, so both rely on
            // onCreateView having assigned binding.
            initView()
            initViewModel()
        }

    }

    // Returns true the first time and stores the marker so later calls return false.
    private fun isFirstShow(): Boolean {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.isSupport(
                arrayOf<Any?>(),
                this,
                redirect,
                false, 18513,
                arrayOf<Class<*>>(),
                Boolean::class.javaPrimitiveType
            )
        ) {
            return PatchProxy.accessDispatch(
                arrayOf(),
                this,
                changeQuickRedirect,
                false, 18513,
                arrayOf<Class<*>>(),
                Boolean::class.javaPrimitiveType
            ) as Boolean
        }
        // Without a home repo the dialog is reported as a first show and nothing is stored.
        val repo = RepoHelper.getHomeRepo() ?: return true
        val key = com.netease.xcrash.Util.d("")
        val value = repo.querySettingBlock(key)
        // A stored value that differs from the decoded constant, null included, counts as first;
        // only in that case is the setting rewritten.
        val isFirst = value != com.netease.xcrash.Util.d("")
        if (isFirst) {
            repo.updateSetting(key, com.netease.xcrash.Util.d(""))
        }
        return isFirst
    }

    private fun initViewModel() {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.isSupport(
                arrayOf<Any?>(),
                this,
                redirect,
                false, 18509,
                arrayOf<Class<*>>(),
                Void.TYPE
            )
        ) {
            PatchProxy.accessDispatchVoid(
                arrayOf(), this, changeQuickRedirect,
                false, 18509, arrayOf<Class<*>>(), Void.TYPE
            )
        } else {
            // Without a squareId no observers are attached and loadVideoSignInInfo is never
            // called. The exposure log, which only this settings observer triggers, then never
            // fires.
            val id = dataProvider?.squareId ?: return
            RepoHelper.getHomeRepo()?.run {
                // querySetting may return null; the remind icon then keeps its inflated state and
                // no exposure is logged.
                querySetting(com.netease.xcrash.Util.d(""))?.observe(
                    viewLifecycleOwner, {
                        val redirectObserve = changeQuickRedirect
                        if ((redirectObserve != null) && PatchProxy.isSupport(
                                arrayOf<Any?>(this@CircleSignInDialogForAi, it),
                                null,
                                redirectObserve,
                                true, 18518,
                                arrayOf<Class<*>>(
                                    CircleSignInDialogForAi::class.java,
                                    String::class.java
                                ),
                                Unit::class.java
                            )
                        ) {
                            PatchProxy.accessDispatch(
                                arrayOf(this@CircleSignInDialogForAi, it),
                                null,
                                changeQuickRedirect,
                                true, 18518,
                                arrayOf<Class<*>>(
                                    CircleSignInDialogForAi::class.java,
                                    String::class.java
                                ),
                                Unit::class.java
                            )
                            return@observe
                        }
                        binding.run {
                            // The selection is set before logSignInExposure runs, because that log
                            // reads binding.ivRemind.isSelected for its remind-selected field.
                            ivRemind.isSelected = it == com.netease.xcrash.Util.d("")
                            if (!hasLoggedExposure) {
                                hasLoggedExposure = true
                                logSignInExposure()
                            }
                        }
                    })
            }

            videoTaskViewModel.aiEntranceBotUidLD.observe(viewLifecycleOwner) {

            }

            videoTaskViewModel.videoTipText.observe(viewLifecycleOwner) { text ->
                val redirectText = changeQuickRedirect
                if (redirectText != null && PatchProxy.isSupport(
                        arrayOf<Any?>(this@CircleSignInDialogForAi, text),
                        null,
                        redirectText,
                        true, 18519,
                        arrayOf<Class<*>>(
                            CircleSignInDialogForAi::class.java,
                            String::class.java
                        ),
                        Unit::class.java
                    )
                ) {
                    PatchProxy.accessDispatch(
                        arrayOf(this@CircleSignInDialogForAi, text),
                        null,
                        changeQuickRedirect,
                        true, 18519,
                        arrayOf<Class<*>>(
                            CircleSignInDialogForAi::class.java,
                            String::class.java
                        ),
                        Unit::class.java
                    )
                    return@observe
                }
                // Null or empty text hides the video entry with INVISIBLE, which keeps its space
                // in the layout, and disables clicks so onVideoTipClick cannot fire on a hidden
                // view.
                val inVisible = text.isNullOrEmpty()
                if (inVisible) {
                    binding.run {
                        videoBucket.visibility = View.INVISIBLE
                        videoBucket.isClickable = false
                    }
                } else {
                    binding.run {
                        videoBucket.visibility = View.VISIBLE
                        videoBucket.isClickable = true
                        videoTip.text = text
                    }
                }
            }
            videoTaskViewModel.videoTipsIconUrlLd.observe(viewLifecycleOwner) { url ->
                val redirectUrl = changeQuickRedirect
                if (redirectUrl != null && PatchProxy.isSupport(
                        arrayOf<Any?>(this@CircleSignInDialogForAi, url),
                        null,
                        redirectUrl,
                        true, 18520,
                        arrayOf<Class<*>>(
                            CircleSignInDialogForAi::class.java,
                            String::class.java
                        ),
                        Unit::class.java
                    )
                ) {
                    PatchProxy.accessDispatch(
                        arrayOf(this@CircleSignInDialogForAi, url),
                        null,
                        changeQuickRedirect,
                        true, 18520,
                        arrayOf<Class<*>>(
                            CircleSignInDialogForAi::class.java,
                            String::class.java
                        ),
                        Unit::class.java
                    )
                    return@observe
                }
                // Unlike the tip text, an empty icon URL uses GONE, so the icon frees its space; a
                // non-empty URL is loaded into the same view by GLImageLoader.
                val inVisible = url.isNullOrEmpty()
                if (inVisible) {
                    binding.videoTipIcon.visibility = View.GONE
                } else {
                    binding.run {
                        videoTipIcon.visibility = View.VISIBLE
                        GLImageLoader.build(videoTipIcon).displayImage(url).into(videoTipIcon)
                    }
                }
            }
            // Starts the load for this square; the observers above render whatever tip text and
            // icon URL it publishes, and stop with viewLifecycleOwner when the view is destroyed.
            videoTaskViewModel.loadVideoSignInInfo(id)
        }

    }

    private fun signResultJsCallback() {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.isSupport(
                arrayOf<Any?>(),
                this,
                redirect,
                false, 18511,
                arrayOf<Class<*>>(),
                Void.TYPE
            )
        ) {
            PatchProxy.accessDispatchVoid(
                arrayOf(), this, changeQuickRedirect,
                false, 18511, arrayOf<Class<*>>(), Void.TYPE
            )
        } else {
            // Only a listener that also implements SignInDismissListener gets the status; a plain
            // OnDismissListener, or none, ends the callback here.
            val signResultListener: SignInDismissListener = this.onDismissListener as? SignInDismissListener ?: return
            val signInResponse = dataProvider?.incentiveSignIn
            // todayFinish must be exactly true to pick the first status. false, null or a missing
            // incentiveSignIn take the other branch, which still passes the possibly null
            // response.
            if (signInResponse?.todayFinish == true) {
                signResultListener.signInStatusOnDismiss(com.netease.xcrash.Util.d(""), (signInResponse))
            } else {
                signResultListener.signInStatusOnDismiss((com.netease.xcrash.Util.d("")), signInResponse)
            }
        }

    }

    override fun onDismiss(dialog: DialogInterface) {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.isSupport(
                arrayOf<Any?>(dialog),
                this,
                redirect,
                false, 18510,
                arrayOf<Class<*>>(DialogInterface::class.java),
                Void.TYPE
            )
        ) {
            PatchProxy.accessDispatchVoid(
                arrayOf(dialog), this, changeQuickRedirect,
                false, 18510,
                arrayOf<Class<*>>(DialogInterface::class.java), Void.TYPE
            )
        } else {
            // super runs first. The external listener then gets getDialog(), and only afterwards
            // the status callback, so a listener implementing both interfaces sees onDismiss
            // before signInStatusOnDismiss.
            super.onDismiss(dialog)
            onDismissListener?.run {
                onDismiss(getDialog())
                signResultJsCallback()
            }
            // Every dismissal path reaches here through dismissAllowingStateLoss: the close icon,
            // the back key, the bot jump and the video jump. Each of them logs the close while
            // isNeedLogClose is true.
            if (isNeedLogClose) {
                CircleSignInLogHelper.closeSignInSuccessDialog()
            }
        }

    }

    override fun onDestroyView() {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.isSupport(
                arrayOf<Any?>(),
                this,
                redirect,
                false, 18512,
                arrayOf<Class<*>>(),
                Void.TYPE
            )
        ) {
            PatchProxy.accessDispatchVoid(
                arrayOf(), this, changeQuickRedirect,
                false, 18512, arrayOf<Class<*>>(), Void.TYPE
            )
        } else {
            super.onDestroyView()
        }
    }

    private fun logSignInExposure() {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.isSupport(
                arrayOf<Any?>(),
                this,
                redirect,
                false, 18514,
                arrayOf<Class<*>>(),
                Void.TYPE
            )
        ) {
            PatchProxy.accessDispatchVoid(
                arrayOf(), this, changeQuickRedirect,
                false, 18514, arrayOf<Class<*>>(), Void.TYPE
            )
        } else {
            // Without a provider no exposure is logged at all.
            val dataProvider: SignInDataProvider = dataProvider ?: return
            val squareId = dataProvider.squareId
            // isFirstShow is called only here, so the stored first-show marker is consumed when
            // exposure is logged, not when the dialog is created.
            mIsFirstShow = isFirstShow()
            val square =
                Sdks.serviceFeedSdk.squareCache().getSquare(squareId)

            // A square missing from the cache gives an empty name instead of skipping the log.
            val squareName = square?.name ?: ""
            val signInfo = dataProvider.signInfo
            // A null signInfo gives duration -9999 and rank 0, so the coin result below takes the
            // negative branch. completeCount 7 gives duration 7, and 7 >= 7 selects yes; 6 selects
            // noLogSelected.
            val duration = signInfo?.completeCount ?: -9999
            val rank = signInfo?.ranking ?: 0
            val logSelected =
                binding.ivRemind.isSelected
            val yes = com.netease.xcrash.Util.d("")
            val noLogSelected =
                com.netease.xcrash.Util.d("")
            // Each of the three flags maps a boolean onto the same two decoded values: remind
            // selection, the seven-count threshold and the first-show result.
            val logSignInSelect = if (logSelected) yes else noLogSelected
            val isSignedIn = duration >= 7
            val logGetCoinResult =
                if (isSignedIn) yes else noLogSelected
            val logFirstOpen =
                if (mIsFirstShow) yes else noLogSelected
            val pageId = dataProvider.pageId
            // rank is widened to Long for the helper; pageId and scene pass through from the
            // provider unchanged.
            CircleSignInLogHelper.showSignInDialogV2(
                pageId,
                squareName,
                squareId,
                dataProvider.scene,
                duration,
                rank.toLong(),
                logGetCoinResult,
                logFirstOpen,
                logSignInSelect
            )
        }

    }

    private fun logClick(clkPosition: String) {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.isSupport(
                arrayOf<Any?>(clkPosition),
                this,
                redirect,
                false, 18515,
                arrayOf<Class<*>>(String::class.java),
                Void.TYPE
            )
        ) {
            PatchProxy.accessDispatchVoid(
                arrayOf(clkPosition), this, changeQuickRedirect,
                false, 18515,
                arrayOf<Class<*>>(String::class.java), Void.TYPE
            )
        } else {
            // Same derivation as logSignInExposure, minus the first-show and remind fields, so for
            // an unchanged provider the click log's duration, rank and coin result match the
            // exposure log.
            val dataProvider: SignInDataProvider = dataProvider ?: return
            val squareId = dataProvider.squareId
            val square =
                Sdks.serviceFeedSdk.squareCache().getSquare(squareId)

            val squareName = square?.name ?: ""
            val signInfo = dataProvider.signInfo
            val duration = signInfo?.completeCount ?: -9999
            val rank = signInfo?.ranking ?: 0
            val yes = com.netease.xcrash.Util.d("")
            val noLogSelected =
                com.netease.xcrash.Util.d("")
            val isSignedIn = duration >= 7
            val logGetCoinResult =
                if (isSignedIn) yes else noLogSelected

            // clkPosition is passed through from the caller; each click handler supplies its own
            // decoded value.
            CircleSignInLogHelper.clkRegisterResultV2(
                squareName,
                squareId,
                dataProvider.scene,
                duration,
                rank.toLong(),
                (logGetCoinResult),
                (clkPosition)
            )
        }

    }

    private fun onRemindClick() {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.isSupport(
                arrayOf<Any?>(),
                this,
                redirect,
                false, 18508,
                arrayOf<Class<*>>(),
                Void.TYPE
            )
        ) {
            PatchProxy.accessDispatchVoid(
                arrayOf(), this, changeQuickRedirect,
                false, 18508, arrayOf<Class<*>>(), Void.TYPE
            )
        } else {
            // The tap is dropped whenever Utils.isFastClick returns true.
            if (Utils.isFastClick()) {
                return
            }
            val listener = object : SignInReminderHelper.ReminderResult {
                // SignInReminderHelper calls this with the resulting state. The icon mirrors it,
                // and the click is logged only here, so a tap that never reaches this callback is
                // never logged.
                override fun onReminderStateChanged(isSelected: Boolean) {
                    val redirectListener = changeQuickRedirect
                    if (redirectListener != null && PatchProxy.isSupport(
                            arrayOf(isSelected),
                            this,
                            redirectListener,
                            false, 18533,
                            arrayOf(Boolean::class.javaPrimitiveType),
                            Void.TYPE
                        )
                    ) {
                        PatchProxy.accessDispatchVoid(
                            arrayOf(isSelected), this, changeQuickRedirect,
                            false, 18533, arrayOf(Boolean::class.javaPrimitiveType), Void.TYPE
                        )
                    } else {
                        binding.ivRemind.isSelected = isSelected
                        logClick(com.netease.xcrash.Util.d(""))
                    }
                }
            }
            // The current selection picks the action: an unselected icon requests a reminder for
            // the square, a selected one removes it. Both report back through the same listener.
            if (!binding.ivRemind.isSelected) {
                // Opening a reminder needs a squareId, while removing one does not.
                val squareId = dataProvider?.squareId ?: return
                val signInfo = dataProvider?.signInfo
                val context = requireContext()
                SignInReminderHelper.clickOpenRemind(context, squareId, signInfo, listener)
            } else {
                SignInReminderHelper.removeSignInRemindInCallendar(listener)
            }
        }
    }

    private fun onVideoTipClick() {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.isSupport(
                arrayOf<Any?>(),
                this,
                redirect,
                false, 18505,
                arrayOf<Class<*>>(),
                Void.TYPE
            )
        ) {
            PatchProxy.accessDispatchVoid(
                arrayOf(), this, changeQuickRedirect,
                false, 18505, arrayOf<Class<*>>(), Void.TYPE
            )
        } else {
            if (Utils.isFastClick()) {
                return
            }
            // The click is logged before jumpToVideoPage, which dismisses the dialog.
            logClick(com.netease.xcrash.Util.d(""))
            jumpToVideoPage()
        }
    }

    private fun onActionButtonClick() {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.isSupport(
                arrayOf<Any?>(),
                this,
                redirect,
                false, 18506,
                arrayOf<Class<*>>(),
                Void.TYPE
            )
        ) {
            PatchProxy.accessDispatchVoid(
                arrayOf(), this, changeQuickRedirect,
                false, 18506, arrayOf<Class<*>>(), Void.TYPE
            )
        } else {
            if (Utils.isFastClick()) {
                return
            }

            logClick(com.netease.xcrash.Util.d(""))
            // Reads the current LiveData value directly. A null or non-String value becomes an
            // empty uid through orEmpty before the session call.
            val botUid = videoTaskViewModel.aiEntranceBotUidLD.value as? String
            val extra =
                hashMapOf<String, Any>(com.netease.xcrash.Util.d("") to com.netease.xcrash.Util.d(""))
            Sdks.serviceIMSdk.ui().startBot2PSession(context, botUid.orEmpty(), SerializableMap.toSerializable(extra))
            // Dismissed after the session starts, which also runs onDismiss and its close log.
            dismissDialog()
        }

    }

    /**
     * onDismiss reads whichever listener is set at dismissal time; passing null turns off both the
     * dismiss callback and the status report.
     */
    fun setOnDismissListener(onDismissListener: DialogInterface.OnDismissListener?) {
        this.onDismissListener = onDismissListener
    }

    private fun jumpToVideoPage() {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.isSupport(
                arrayOf<Any?>(),
                this,
                redirect,
                false, 18507,
                arrayOf<Class<*>>(),
                Void.TYPE
            )
        ) {
            PatchProxy.accessDispatchVoid(
                arrayOf(), this, changeQuickRedirect,
                false, 18507, arrayOf<Class<*>>(), Void.TYPE
            )
        } else {
            // Without a squareId the parameters are not pushed and the page is not opened.
            val id = dataProvider?.squareId ?: return
            val videoParam = VideoParamLog()
            videoParam.firstVideoEntrance = com.netease.xcrash.Util.d("")
            videoParam.dataSource = com.netease.xcrash.Util.d("")
            // The parameters are pushed before goToVideoStreamBySquareId, so they are already in
            // place when that navigation starts.
            VideoParamHelper.pushVideoParam(videoParam)
            VideoWelfareEntranceHelper.goToVideoStreamBySquareId(context, id, null, null)
            dismissDialog()
        }

    }

    /**
     * Returns the lazily loaded font unless a patch redirect supplies the Typeface.
     */
    private val miSansBoldTypeface: Typeface
        get() {
            val redirect = changeQuickRedirect
            return if (redirect != null && PatchProxy.isSupport(
                    arrayOf<Any?>(),
                    this,
                    redirect,
                    false, 18498,
                    arrayOf<Class<*>>(),
                    Typeface::class.java
                )
            ) {
                PatchProxy.accessDispatch(
                    arrayOf(),
                    this,
                    changeQuickRedirect,
                    false, 18498,
                    arrayOf<Class<*>>(),
                    Typeface::class.java
                ) as Typeface
            } else miSansBoldTypefaceDelegate.value
        }

    /**
     * Same pattern as miSansBoldTypeface: a patch redirect may supply the view model, otherwise
     * the lazy delegate creates or returns it.
     */
    private val videoTaskViewModel: SignInVideoTaskViewModel
        get() {
            val redirect = changeQuickRedirect
            return if (redirect != null && PatchProxy.isSupport(
                    arrayOf<Any?>(),
                    this,
                    redirect,
                    false, 18497,
                    arrayOf<Class<*>>(),
                    SignInVideoTaskViewModel::class.java
                )
            ) {
                PatchProxy.accessDispatch(
                    arrayOf(),
                    this,
                    changeQuickRedirect,
                    false, 18497,
                    arrayOf<Class<*>>(),
                    SignInVideoTaskViewModel::class.java
                ) as SignInVideoTaskViewModel
            } else videoTaskViewModelDelegate.value
        }

    private fun dismissDialog() {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.isSupport(
                arrayOf<Any?>(),
                this,
                redirect,
                false, 18501,
                arrayOf<Class<*>>(),
                Void.TYPE
            )
        ) {
            PatchProxy.accessDispatchVoid(
                arrayOf(), this, changeQuickRedirect,
                false, 18501, arrayOf<Class<*>>(), Void.TYPE
            )
        } else {
            // dismissAllowingStateLoss does not throw when the fragment's state is already saved,
            // for example when a tap arrives while the host is stopping.
            dismissAllowingStateLoss()
        }

    }

    private fun initView() {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.isSupport(
                arrayOf<Any?>(),
                this,
                redirect,
                false, 18504,
                arrayOf<Class<*>>(),
                Void.TYPE
            )
        ) {
            PatchProxy.accessDispatchVoid(
                arrayOf(), this, changeQuickRedirect,
                false, 18504, arrayOf<Class<*>>(), Void.TYPE
            )
        } else {
            val signInfo = dataProvider?.signInfo
            // A null signInfo shows 1 as the completed count; otherwise the count's decimal form
            // is shown, so 12 appears as 12.
            val completeCount = signInfo?.completeCount ?: 1
            binding.tvSignInComplete.text = completeCount.toString()
            // ranking and changeExp are read separately from the provider and may be null; they
            // fill the decoded format string in that order.
            binding.tvSignRankAndExp.text =
                String.format(
                    com.netease.xcrash.Util.d(""),
                    dataProvider?.signInfo?.ranking,
                    dataProvider?.signInfo?.changeExp
                )
            binding.tvDivinationResult.typeface = miSansBoldTypeface
            // Close only dismisses; the close log comes from onDismiss.
            binding.ivClose.setOnClickListener {
                val redirectForClose = changeQuickRedirect
                if (redirectForClose != null && PatchProxy.isSupport(
                        arrayOf<Any?>(it),
                        this,
                        redirectForClose,
                        false, 18529,
                        arrayOf<Class<*>>(View::class.java),
                        Void.TYPE
                    )
                ) {
                    PatchProxy.accessDispatchVoid(
                        arrayOf(it), this, changeQuickRedirect,
                        false, 18529, arrayOf<Class<*>>(View::class.java), Void.TYPE
                    )
                } else {
                    dismissDialog()
                }
            }
            // This and the listeners below only forward to their handlers, which do the fast-click
            // check and the logging themselves.
            binding.btnGetCoin.setOnClickListener {
                val redirectForAction = changeQuickRedirect
                if (redirectForAction != null && PatchProxy.isSupport(
                        arrayOf<Any?>(it),
                        this,
                        redirectForAction,
                        false, 18530,
                        arrayOf<Class<*>>(View::class.java),
                        Void.TYPE
                    )
                ) {
                    PatchProxy.accessDispatchVoid(
                        arrayOf(it), this, changeQuickRedirect,
                        false, 18530, arrayOf<Class<*>>(View::class.java), Void.TYPE
                    )
                } else {
                    onActionButtonClick()
                }
            }
            binding.ivRemind.setOnClickListener {
                val redirectForRemind = changeQuickRedirect
                if (redirectForRemind != null && PatchProxy.isSupport(
                        arrayOf<Any?>(it),
                        this,
                        redirectForRemind,
                        false, 18531,
                        arrayOf<Class<*>>(View::class.java),
                        Void.TYPE
                    )
                ) {
                    PatchProxy.accessDispatchVoid(
                        arrayOf(it), this, changeQuickRedirect,
                        false, 18531, arrayOf<Class<*>>(View::class.java), Void.TYPE
                    )
                } else {
                    onRemindClick()
                }
            }
            binding.videoBucket.setOnClickListener {
                val redirectForVideo = changeQuickRedirect
                if (redirectForVideo != null && PatchProxy.isSupport(
                        arrayOf<Any?>(it),
                        this,
                        redirectForVideo,
                        false, 18532,
                        arrayOf<Class<*>>(View::class.java),
                        Void.TYPE
                    )
                ) {
                    PatchProxy.accessDispatchVoid(
                        arrayOf(it), this, changeQuickRedirect,
                        false, 18532, arrayOf<Class<*>>(View::class.java), Void.TYPE
                    )
                } else {
                    onVideoTipClick()
                }
            }
            // Without divination data the star rating and result text keep their inflated
            // defaults.
            dataProvider?.config?.divinationData?.let { divination ->
                binding.starRatingView.rating = divination.fortuneRating
                binding.tvDivinationResult.text = divination.fortune?.let {
                    // Fortunes longer than 10 characters are cut to the first 10 plus a decoded
                    // suffix, so a 12-character text loses its last 2. Ten or fewer characters
                    // show unchanged, and a null fortune shows an empty string.
                    if (it.length > 10) it.take(10) + com.netease.xcrash.Util.d("") else it
                } ?: ""
            }
        }

    }
}
