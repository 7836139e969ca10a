/*
 * Shows a queued guide dialog for one game, found by a square id, in one of three modes
 * (downloading, paused or deleted) that onCreate reads from the fragment arguments. Once the view
 * exists, init loads the game entity. In pause and delete mode it also looks up a second entity by
 * an app key from the matching guide config. Both results go to initCommonInfo and then to one
 * mode-specific show method, which sets texts, button handlers and the banner and logs an
 * exposure. Each named method first offers its call to the patch proxy and returns early when the
 * proxy handles it, and dismiss disposes the held Rx subscription.
 */
package com.netease.gl.servicegamecenter.cps.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.gamecenter.GameActionViewForZennoRioGuide
import com.netease.gl.service.base.gamecenter.interfaces.ActionClickListenerWrapper
import com.netease.gl.service.sdk.dialogqueue.ui.QueueDialogFragment
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicegamecenter.R
import com.netease.gl.servicegamecenter.bean.OtherInfo
import com.netease.gl.servicegamecenter.databinding.DialogZennoRioGuildBinding
import com.netease.gl.servicegamecenter.log.ZennoRioGuideLogger
import com.netease.gl.servicegamecenter.repo.GameCenterRepoHelper
import com.netease.xcrash.Util
import io.reactivex.disposables.CompositeDisposable
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention
import tracking.ViewClickTracker

/**
 * Both constructor arguments are optional and go straight to the queue base class; the companion
 * show builds the dialog with neither and passes its fragment manager to show instead.
 */
class ZennoRioGuildDialog(fm: FragmentManager? = null, fragmentTag: String? = null) : QueueDialogFragment(fm, fragmentTag) {

    /**
     * Holds one of the TYPE_ constants and defaults to TYPE_PLAY_DOWNLOADING. It decides whether
     * init does a second lookup, which show method runs, and the parent type logged on banner and
     * download clicks.
     */
    private var mType = 0
    /**
     * Set only by initCommonInfo after the load delivers, so it is null until then;
     * setUpMiniGameInfo reads its square id for the action view's extra info.
     */
    private var mGameInfo: GameInfoEntity? = null
    /**
     * Comes from the arguments and is the id passed to loadGameByIdWithCache; the companion show
     * refuses to build a dialog without it.
     */
    private var mSquareId: String? = null
    /**
     * Passed to every logger call and used as the action view's page id; internal, so code outside
     * this class in the module can read it.
     */
    internal var mReferPageId: String? = null
    /**
     * Assigned in onCreateView; reading it earlier throws, which is why init runs only from
     * onViewCreated.
     */
    internal lateinit var mBinding: DialogZennoRioGuildBinding
    //将mCompositeDisposable作为RxJava的disposable容器
    private val mCompositeDisposable = CompositeDisposable()

    /**
     * The style and the parsed arguments must be in place before onCreateView and init, which read
     * mType and mSquareId.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 108087, arrayOf<Class<*>>(Bundle::class.java), Void.TYPE)
        if (patchProxyResult.isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
        // The first argument 0 is the DialogFragment normal style; only the theme resource changes
        // the look.
        setStyle(0, R.style.dialog_cloud_game_guild)
        parseIntent()
        // Registration on the event bus is undone in onDestroy, not in dismiss.
        EventbusUtil.register(this)
    }

    /**
     * Returns the proxy's view when a patch handles the call, otherwise the inflated binding root.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(inflater, container, savedInstanceState), this, changeQuickRedirect, false, 108089, arrayOf<Class<*>>(LayoutInflater::class.java, ViewGroup::class.java, Bundle::class.java), View::class.java)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as View?
        }
        // Inflated with attachToParent false because the fragment framework attaches the returned
        // root itself.
        mBinding = DialogZennoRioGuildBinding.inflate(inflater, container, false)
        return mBinding.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(view, savedInstanceState), this, changeQuickRedirect, false, 108090, arrayOf<Class<*>>(View::class.java, Bundle::class.java), Void.TYPE)
        if (patchProxyResult.isSupported) {
            return
        }
        // All view setup waits until here so mBinding is sure to be assigned.
        init()
    }

    /**
     * Starts the data load and wires the close handlers; the close handlers are set even when the
     * load chain below yields nothing.
     */
    private fun init() {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 108091, arrayOf<Class<*>>(), Void.TYPE)
        if (patchProxyResult.isSupported) {
            return
        }
        // The chain is null-safe: if the repo or its load is null, nothing is subscribed and the
        // dialog keeps its layout defaults while still closing on taps.
        GameCenterRepoHelper.getGameCenterRepoForHome()?.loadGameByIdWithCache(mSquareId)?.map { gameInfoEntity ->
            val mapProxyResult = PatchProxy.proxy(arrayOf<Any?>(this, gameInfoEntity), null, changeQuickRedirect, true, 108103, arrayOf<Class<*>>(ZennoRioGuildDialog::class.java, GameInfoEntity::class.java), Pair::class.java)
            if (mapProxyResult.isSupported) {
                @Suppress("UNCHECKED_CAST")
                return@map mapProxyResult.result as Pair<GameInfoEntity, GameInfoEntity?>
            }
            var appKey: String? = null
            // Only pause and delete mode pick an app key; in downloading mode, or any other type
            // value, the key stays null and no second lookup is made.
            when (mType) {
                // For example, delete mode with a zennoRioInfo but no deleteGuideConfig gives a
                // null key, and the pair carries a null second entry.
                TYPE_DELETE -> appKey = if (gameInfoEntity.zennoRioInfo?.deleteGuideConfig != null) {
                    gameInfoEntity.zennoRioInfo!!.deleteGuideConfig?.microClientAppKey
                } else {
                    null
                }
                TYPE_PAUSE -> appKey = if (gameInfoEntity.zennoRioInfo?.pauseGuideConfig != null) {
                    gameInfoEntity.zennoRioInfo!!.pauseGuideConfig?.microClientAppKey
                } else {
                    null
                }
            }
            // A null or blank key skips the synchronous lookup, so showPauseType and
            // showDeleteType must cope with a null miniGameInfo.
            val miniGameInfo =
                    if (appKey != null && !appKey.isBlank())
                        GameCenterRepoHelper.getGameCenterRepoForHome()?.loadGameByAppkeySyncWithCache(appKey)
                    else
                        null
            // The first entry is never null here and the second may be; the subscriber unpacks
            // them in this order.
            Pair<GameInfoEntity, GameInfoEntity?>(gameInfoEntity, miniGameInfo)
        }?.compose(Rx2Schedulers.observableIoToMain())?.subscribe { stringGameInfoEntityPair ->
            val subscribeProxyResult = PatchProxy.proxy(arrayOf<Any?>(this, stringGameInfoEntityPair), null, changeQuickRedirect, true, 108104, arrayOf<Class<*>>(ZennoRioGuildDialog::class.java, Pair::class.java), Unit::class.java)
            if (subscribeProxyResult.isSupported) {
                return@subscribe
            }
            // Despite the parameter name, both entries are game entities: the main one first, the
            // looked-up one second.
            val gameInfoEntity = stringGameInfoEntityPair.first
            val gameInfoMini = stringGameInfoEntityPair.second
            // Common info runs before the mode method so icon, name and mGameInfo are set; a type
            // value outside the three constants shows only this common info.
            initCommonInfo(gameInfoEntity)
            when (mType) {
                TYPE_PLAY_DOWNLOADING -> showDownloadingType(gameInfoEntity)
                TYPE_PAUSE -> showPauseType(gameInfoEntity, gameInfoMini)
                TYPE_DELETE -> showDeleteType(gameInfoEntity, gameInfoMini)
            }
        }?.let { mCompositeDisposable.add(it) }

        // The close button dismisses, and dismiss also disposes the load subscription.
        mBinding.tvClose.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                ViewClickTracker.trackClick(view)
                if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 108107, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
                    return
                }
                dismiss()
            }
        })

        // Taps on the outer area dismiss too; the content area below swallows its own taps so only
        // taps outside it reach here.
        mBinding.rootLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                ViewClickTracker.trackClick(view)
                if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 108108, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
                    return
                }
                dismiss()
            }
        })

        //拦截内容区域的点击，避免触发rootLayout关闭弹窗
        mBinding.contentLayout.setOnClickListener { }
    }

    private fun initCommonInfo(gameInfo: GameInfoEntity?) {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(gameInfo), this, changeQuickRedirect, false, 108092, arrayOf<Class<*>>(GameInfoEntity::class.java), Void.TYPE)
        if (patchProxyResult.isSupported) {
            return
        }
        // Stored so setUpMiniGameInfo can read the square id later.
        mGameInfo = gameInfo
        // The non-null assertion throws on a null argument; the only caller passes the pair's
        // first entry, which the map step never leaves null.
        GLImageLoader.build(mBinding.ivIcon)
                .displaySmallRoundImage(gameInfo!!.icon, 16)
                .setPlaceHolder(R.drawable.placeholder_pic_round_1_1)
                .setErrorPlaceHolder(R.drawable.placeholder_pic_round_1_1)
                .into(mBinding.ivIcon)
        // A null or empty name shows as an empty label.
        mBinding.tvName.text = if (TextUtils.isEmpty(gameInfo.name)) "" else gameInfo.name
    }

    /**
     * Downloading mode shows the play area, a title and an ignore button, then the edge download
     * banner.
     */
    private fun showDownloadingType(gameInfo: GameInfoEntity?) {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(gameInfo), this, changeQuickRedirect, false, 108093, arrayOf<Class<*>>(GameInfoEntity::class.java), Void.TYPE)
        if (patchProxyResult.isSupported) {
            return
        }
        mBinding.layoutZennoRioPlay.visibility = View.VISIBLE
        mBinding.tvTitle.visibility = View.VISIBLE
        mBinding.tvTitle.text = getString(R.string.cloud_game_guide_downloading_started)
        mBinding.tvSubTitle.text = getString(R.string.cloud_game_guide_downloading_tips)
        mBinding.tvZennoRioPlay.text = getString(R.string.cloud_game_guide_downloading_btn)
        mBinding.tvBtnLeft.text = getString(R.string.cloud_game_guide_ignore)
        // This lambda runs the downloading play listener and then dismisses, so the listener needs
        // no dismiss of its own.
        mBinding.layoutZennoRioPlay.setOnClickListener(View.OnClickListener { view ->
            DownloadingTypePlayClickListener(gameInfo!!, this).onClick(view)
            dismiss()
        })
        mBinding.tvBtnLeft.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                ViewClickTracker.trackClick(view)
                if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 108117, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
                    return
                }
                // The click log reads both button labels at click time, so it reports the texts
                // set just above.
                ZennoRioGuideLogger.clk_yunwan_popups(mReferPageId, gameInfo!!.squareId, gameInfo.name, Util.d(""), mBinding.tvBtnLeft.text.toString(), mBinding.tvZennoRioPlay.text.toString(), Util.d(""))
                dismiss()
            }
        })
        //加载banner图片
        val banner: String?
        val bannerUrl: String?
        if (gameInfo?.zennoRioInfo != null) {
            // Banner and link stay null when either zennoRioInfo or its edgeDownloadConfig is
            // missing, and setupBanner then hides the banner view.
            if (gameInfo.zennoRioInfo!!.edgeDownloadConfig != null) {
                banner = gameInfo.zennoRioInfo!!.edgeDownloadConfig?.banner
                bannerUrl = gameInfo.zennoRioInfo!!.edgeDownloadConfig?.bannerUrl
            } else {
                banner = null
                bannerUrl = null
            }
        } else {
            banner = null
            bannerUrl = null
        }
        // The button labels are passed on so banner clicks are logged with the same texts as the
        // buttons.
        setupBanner(banner, bannerUrl, gameInfo!!, mBinding.tvBtnLeft.text.toString(), mBinding.tvZennoRioPlay.text.toString())
        // One exposure is logged per call, after the buttons and banner are set.
        ZennoRioGuideLogger.exposure_yunwan_popups(mReferPageId, gameInfo.squareId, gameInfo.name, Util.d(""), mBinding.tvBtnLeft.text.toString(), mBinding.tvZennoRioPlay.text.toString())
    }

    /**
     * Pause mode splits on the config's guide type. One branch offers a play area plus a
     * continue-paused button. The other hides the play area and offers the second game's download
     * action.
     */
    private fun showPauseType(gameInfo: GameInfoEntity?, miniGameInfo: GameInfoEntity?) {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(gameInfo, miniGameInfo), this, changeQuickRedirect, false, 108094, arrayOf<Class<*>>(GameInfoEntity::class.java, GameInfoEntity::class.java), Void.TYPE)
        if (patchProxyResult.isSupported) {
            return
        }
        // Kotlin lambdas capture this var by reference, so the ignore listener in the second
        // branch, created before rightBtn is assigned, still logs the later value.
        var rightBtn = ""
        // A missing config or guide type becomes an empty string; a type matching no branch leaves
        // the buttons untouched and still runs the banner and exposure code below.
        val pauseType = gameInfo!!.zennoRioInfo?.pauseGuideConfig?.guideType ?: ""
        when (pauseType) {
            // In this branch the continue-paused button only dismisses, without a click log.
            Util.d(""), Util.d("") -> {
                mBinding.layoutZennoRioPlay.visibility = View.VISIBLE
                mBinding.tvSubTitle.text = getString(R.string.cloud_game_guide_downloading_tips)
                mBinding.tvZennoRioPlay.text = getString(R.string.cloud_game_guide_downloading_btn)
                mBinding.layoutZennoRioPlay.setOnClickListener(View.OnClickListener { view ->
                    PauseTypePlayClickListener(gameInfo, this).onClick(view)
                    dismiss()
                })
                mBinding.tvBtnLeft.text = getString(R.string.cloud_game_guide_continue_pause)
                mBinding.tvBtnLeft.setOnClickListener(View.OnClickListener { _ ->
                    dismiss()
                })
                rightBtn = mBinding.tvZennoRioPlay.text.toString()
            }
            // This branch hides the play area and lets setUpMiniGameInfo fill the subtitle and the
            // download action for the second entity.
            Util.d("") -> {
                mBinding.layoutZennoRioPlay.visibility = View.GONE
                mBinding.tvTitle.visibility = View.VISIBLE
                mBinding.tvTitle.text = getString(R.string.cloud_game_guide_downloading_paused)
                mBinding.tvBtnLeft.text = getString(R.string.cloud_game_guide_ignore)
                mBinding.tvBtnLeft.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        ViewClickTracker.trackClick(view)
                        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 108120, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
                            return
                        }
                        ZennoRioGuideLogger.clk_yunwan_popups(mReferPageId, gameInfo.squareId, gameInfo.name, Util.d(""), mBinding.tvBtnLeft.text.toString(), rightBtn, Util.d(""))
                        dismiss()
                    }
                })
                // Must come after the title setup because it overwrites the subtitle text.
                setUpMiniGameInfo(gameInfo, miniGameInfo)
                rightBtn = getString(R.string.cloud_game_guide_download_weiduan)
            }
        }

        //加载banner图片
        val banner = if (gameInfo.zennoRioInfo?.pauseGuideConfig != null) gameInfo.zennoRioInfo!!.pauseGuideConfig!!.banner else null
        // Banner data comes from pauseGuideConfig; without it both values are null and the banner
        // view is hidden.
        val bannerUrl = if (gameInfo.zennoRioInfo?.pauseGuideConfig != null) gameInfo.zennoRioInfo!!.pauseGuideConfig!!.bannerUrl else null
        // rightBtn is still empty here when no branch matched, so the banner click and exposure
        // log an empty right label.
        setupBanner(banner, bannerUrl, gameInfo, mBinding.tvBtnLeft.text.toString(), rightBtn)
        ZennoRioGuideLogger.exposure_yunwan_popups(mReferPageId, gameInfo.squareId, gameInfo.name, Util.d(""), mBinding.tvBtnLeft.text.toString(), rightBtn)
    }

    /**
     * Delete mode follows the same two-branch shape as pause mode but reads deleteGuideConfig and
     * uses delete-specific strings and listeners.
     */
    private fun showDeleteType(gameInfo: GameInfoEntity?, miniGameInfo: GameInfoEntity?) {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(gameInfo, miniGameInfo), this, changeQuickRedirect, false, 108095, arrayOf<Class<*>>(GameInfoEntity::class.java, GameInfoEntity::class.java), Void.TYPE)
        if (patchProxyResult.isSupported) {
            return
        }
        var rightBtn = ""
        val deleteType = gameInfo!!.zennoRioInfo?.deleteGuideConfig?.guideType ?: ""

        when (deleteType) {
            Util.d(""), Util.d("") -> {
                mBinding.layoutZennoRioPlay.visibility = View.VISIBLE
                mBinding.tvSubTitle.text = getString(R.string.cloud_game_guide_delete_tips)
                mBinding.tvZennoRioPlay.text = getString(R.string.cloud_game_guide_delete_btn_tips)
                mBinding.layoutZennoRioPlay.setOnClickListener(View.OnClickListener { view ->
                    DeleteTypePlayClickListener(gameInfo, this).onClick(view)
                    dismiss()
                })
                mBinding.tvBtnLeft.text = getString(R.string.cloud_game_guide_delete_btn)
                // Unlike the other left buttons, this one gets a dedicated listener object, and no
                // dismiss is added here.
                mBinding.tvBtnLeft.setOnClickListener(DeleteTypeDeleteClickListener(gameInfo, this))
                rightBtn = mBinding.tvZennoRioPlay.text.toString()
            }
            Util.d("") -> {
                mBinding.layoutZennoRioPlay.visibility = View.GONE
                mBinding.tvTitle.visibility = View.VISIBLE
                mBinding.tvTitle.text = getString(R.string.cloud_game_guide_delete_wd_title)
                mBinding.tvBtnLeft.text = getString(R.string.cloud_game_guide_ignore)
                mBinding.tvBtnLeft.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        ViewClickTracker.trackClick(view)
                        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 108115, arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported) {
                            return
                        }
                        ZennoRioGuideLogger.clk_yunwan_popups(mReferPageId, gameInfo.squareId, gameInfo.name, Util.d(""), mBinding.tvBtnLeft.text.toString(), rightBtn, Util.d(""))
                        dismiss()
                    }
                })
                // Fills the subtitle and download action for the second entity, overwriting any
                // subtitle set earlier.
                setUpMiniGameInfo(gameInfo, miniGameInfo)
                rightBtn = getString(R.string.cloud_game_guide_download_weiduan)
            }
        }

        //加载banner图片
        val banner = if (gameInfo.zennoRioInfo?.deleteGuideConfig != null) gameInfo.zennoRioInfo!!.deleteGuideConfig!!.banner else null
        // Banner data comes from deleteGuideConfig; without it both values are null and the banner
        // view is hidden.
        val bannerUrl = if (gameInfo.zennoRioInfo?.deleteGuideConfig != null) gameInfo.zennoRioInfo!!.deleteGuideConfig!!.bannerUrl else null
        setupBanner(banner, bannerUrl, gameInfo, mBinding.tvBtnLeft.text.toString(), rightBtn)
        ZennoRioGuideLogger.exposure_yunwan_popups(mReferPageId, gameInfo.squareId, gameInfo.name, Util.d(""), mBinding.tvBtnLeft.text.toString(), rightBtn)
    }

    /**
     * Visibility uses isEmpty while loading uses isBlank, so a whitespace-only banner leaves the
     * view visible with no image load and no click listener.
     */
    private fun setupBanner(banner: String?, bannerUrl: String?, gameInfo: GameInfoEntity, leftBtn: String?, rightBtn: String?) {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(banner, bannerUrl, gameInfo, leftBtn, rightBtn), this, changeQuickRedirect, false, 108096, arrayOf<Class<*>>(String::class.java, String::class.java, GameInfoEntity::class.java, String::class.java, String::class.java), Void.TYPE)
        if (patchProxyResult.isSupported) {
            return
        }
        mBinding.ivBanner.visibility = if (!TextUtils.isEmpty(banner)) View.VISIBLE else View.GONE
        if (banner != null && !banner.isBlank()) {
            // Loads with corner radius 5 and a rectangle placeholder; no error placeholder is set
            // here, unlike the icon.
            GLImageLoader.build(this)
                    .displayRoundImage(banner, 5)
                    .setPlaceHolder(R.drawable.placeholder_pic_rectangle)
                    .into(mBinding.ivBanner)
            // The listener gets the link and both labels so a click can be logged with the same
            // values the exposure used.
            mBinding.ivBanner.setOnClickListener(BannerClickListener(bannerUrl, this, gameInfo, leftBtn, rightBtn))
        }
    }

    /**
     * Logs a banner click; the parent type depends on mType, and delete mode or any unknown type
     * falls to the else value.
     */
    internal fun logClickBanner(url: String?, gameInfo: GameInfoEntity, leftBtn: String?, rightBtn: String?) {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(url, gameInfo, leftBtn, rightBtn), this, changeQuickRedirect, false, 108098, arrayOf<Class<*>>(String::class.java, GameInfoEntity::class.java, String::class.java, String::class.java), Void.TYPE)
        if (patchProxyResult.isSupported) {
            return
        }
        val parentType = when (mType) {
            TYPE_PAUSE -> Util.d("")
            TYPE_PLAY_DOWNLOADING -> Util.d("")
            else -> Util.d("")
        }
        val adType = Util.d("")
        ZennoRioGuideLogger.clk_yunwan_popups(mReferPageId, gameInfo.squareId, gameInfo.name, parentType, leftBtn, rightBtn, adType)
    }

    /**
     * Shows the second game's download action only when that entity exists and is downloadable
     * with a valid URL; otherwise it hides the action container.
     */
    private fun setUpMiniGameInfo(gameInfo: GameInfoEntity, miniGameInfo: GameInfoEntity?) {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(gameInfo, miniGameInfo), this, changeQuickRedirect, false, 108097, arrayOf<Class<*>>(GameInfoEntity::class.java, GameInfoEntity::class.java), Void.TYPE)
        if (patchProxyResult.isSupported) {
            return
        }

        if (miniGameInfo != null && miniGameInfo.isDownloadAbleWithValidDownloadUrl) {
            val actionView = GameActionViewForZennoRioGuide(mBinding.getRoot().getContext())
            actionView.mPageId = mReferPageId
            // Each part of the extra info is null when its source is missing: the square id when
            // mGameInfo is unset, the link when zennoRioInfo or pauseGuideConfig is absent.
            actionView.mOtherinfo = JsonUtil.toJsonString(OtherInfo(if (mGameInfo == null) null else mGameInfo!!.squareId, if (gameInfo.zennoRioInfo == null) null else (if (gameInfo.zennoRioInfo!!.pauseGuideConfig == null) null else gameInfo.zennoRioInfo!!.pauseGuideConfig!!.bannerUrl)))
            actionView.setActionListener(object : ActionClickListenerWrapper() {
                // Download clicks log the current left label and the fixed download label as the
                // right one, matching what the mode methods pass as rightBtn.
                override fun onClickDownload() {
                    if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 108111, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
                        return
                    }

                    val parentType = when (mType) {
                        TYPE_PAUSE -> Util.d("")
                        TYPE_PLAY_DOWNLOADING -> Util.d("")
                        else -> Util.d("")
                    }
                    ZennoRioGuideLogger.clk_yunwan_popups(mReferPageId, gameInfo.squareId, gameInfo.name, parentType, mBinding.tvBtnLeft.text.toString(), getString(R.string.cloud_game_guide_download_weiduan), Util.d(""))
                }
            })
            // The container receives this fragment, the second entity and the configured action
            // view together.
            mBinding.gameActionContainer.init(this, miniGameInfo, actionView)
        } else {
            mBinding.gameActionContainer.visibility = View.GONE
        }

        // isNullOrBlank covers a missing entity, missing basic info or an empty size, and each of
        // these gets the size-free tip.
        if (miniGameInfo?.gameBasicInfo?.size.isNullOrBlank()) {
            mBinding.tvSubTitle.text = getString(R.string.cloud_game_guide_wd_tips)
        } else {
            // The size is already filled in by the getString overload that takes a format
            // argument; the outer String.format gets no arguments.
            mBinding.tvSubTitle.text = String.format(getString(R.string.cloud_game_guide_wd_tips_size, miniGameInfo?.gameBasicInfo?.size))
        }

    }

    /**
     * Without arguments, all three fields keep their defaults: type 0 and null ids. A missing type
     * key likewise yields TYPE_PLAY_DOWNLOADING.
     */
    private fun parseIntent() {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 108088, arrayOf<Class<*>>(), Void.TYPE)
        if (patchProxyResult.isSupported) {
            return
        }
        val bundle = arguments
        if (bundle != null) {
            mType = bundle.getInt(Util.d(""), TYPE_PLAY_DOWNLOADING)
            mSquareId = bundle.getString(Util.d(""))
            mReferPageId = bundle.getString(Util.d(""))
        }
    }

    /**
     * Runs on every resume, so the status bar flag is reapplied after the dialog returns to the
     * foreground.
     */
    override fun onResume() {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 108100, arrayOf<Class<*>>(), Void.TYPE)
        if (patchProxyResult.isSupported) {
            return
        }
        super.onResume()
        val dialog = getDialog()
        if (dialog != null && dialog.window != null && dialog.window!!.decorView != null) {
            // Assigning replaces every other system UI visibility flag with the light status bar
            // flag alone.
            dialog.window!!.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    /**
     * The window animation style is set on every start, once the dialog's window exists.
     */
    override fun onStart() {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 108099, arrayOf<Class<*>>(), Void.TYPE)
        if (patchProxyResult.isSupported) {
            return
        }
        super.onStart()
        val dialog = getDialog()
        if (dialog != null && dialog.window != null) {
            dialog.window!!.setWindowAnimations(R.style.dialog_game_sandbox_progress)
        }
    }

    /**
     * Pairs with the register call in onCreate, so the dialog stays on the event bus until the
     * fragment is destroyed.
     */
    override fun onDestroy() {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 108102, arrayOf<Class<*>>(), Void.TYPE)
        if (patchProxyResult.isSupported) {
            return
        }
        super.onDestroy()
        EventbusUtil.unregister(this)
    }

    /**
     * Dismissal also ends the load. A disposed CompositeDisposable stays disposed and disposes
     * anything added to it afterwards.
     */
    override fun dismiss() {
        val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 108101, arrayOf<Class<*>>(), Void.TYPE)
        if (patchProxyResult.isSupported) {
            return
        }
        super.dismiss()
        mCompositeDisposable.dispose()//脱离订阅
    }

    /**
     * changeQuickRedirect is a JvmField, so it is a plain static field that every proxy call in
     * this class reads.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        const val TAG = "ZennoRioGuildDialog"

        /**
         * The three modes read by parseIntent and switched on in init and the logging helpers.
         */
        const val TYPE_PLAY_DOWNLOADING = 0
        const val TYPE_PAUSE = 1
        const val TYPE_DELETE = 2

        /**
         * Source-retained marker for the type parameter of show; it carries no runtime check.
         */
        @Retention(AnnotationRetention.SOURCE)
        annotation class DialogType

        const val EXTRA_TYPE = "type"
        const val EXTRA_SQUARE_ID = "square_id"
        const val EXTRA_REFER_PAGE_ID = "page_id"

        /**
         * Builds, configures and shows the dialog, or returns null when either the manager or the
         * square id is missing.
         */
        fun show(@DialogType type: Int, squareId: String?, referPageId: String?, fragmentManager: FragmentManager?): ZennoRioGuildDialog? {
            val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(type, squareId, referPageId, fragmentManager), this, changeQuickRedirect, false, 108106, arrayOf<Class<*>>(Int::class.java, String::class.java, String::class.java, FragmentManager::class.java), ZennoRioGuildDialog::class.java)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as ZennoRioGuildDialog?
            }
            // A null referPageId is allowed and simply stored as null.
            if (fragmentManager == null || squareId == null) return null
            val dialog = ZennoRioGuildDialog()
            val bundle = Bundle()
            bundle.putInt(Util.d(""), type)
            bundle.putString(Util.d(""), squareId)
            bundle.putString(Util.d(""), referPageId)
            // Arguments are set before show so that parseIntent in onCreate can read them.
            dialog.setArguments(bundle)
            dialog.show(fragmentManager, Util.d(""))
            return dialog

        }
    }
}
