/*
 * Renders a circle-feed card for a game component whose look depends on account state: when not
 * logged in it offers login, when logged in without a role it offers role binding, and when a role
 * exists it shows the role nick and a share action. The holder watches the view model's circle
 * events and role, plus BnGameLogic's game list, loading state and share-image path. Each role
 * change or auth event calls logic.loadData, and the resulting list reaches bindView through
 * dataObserver, which redraws the whole card. Sharing runs a permission request, then a loading
 * dialog and logic.share, and ends in shareObserver, which opens the share dialog.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.HolderComponentBnGameBinding
import com.netease.gl.compfeed.databinding.ItemCompBnGameBinding
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.ComponentLogHelper
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.LoadDataWithAuthEvent
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.BnGameLogic
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.LoadingState
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.model.CompBnGameExtConfig
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.ui.rv.ListSpacesItemDecoration
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.Utils
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.ui.dialog.DialogMaker
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.bean.circle.CircleComponentEntity
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.serviceuser.bean.BnGameEntity
import com.netease.permission.GLPermissionManager
import com.netease.permission.PermissionConfig
import com.netease.permission.SimpleResultCall
import com.netease.xcrash.Util

/**
 * Holds the parsed config and the last game list between callbacks, so bindView and share read
 * whatever was set most recently.
 */
class ComponentBnGameHolder(
    parent: ViewGroup?,
    viewModel: CircleComponentViewModel,
    pageId: String,
    squareId: String?,
    lifecycleOwner: LifecycleOwner
) : AbsComponentVH<BnGameLogic, HolderComponentBnGameBinding>(parent, R.layout.holder_component_bn_game, viewModel, pageId, squareId, lifecycleOwner) {

    companion object {
        const val TAG = ""
    }

    /**
     * Set in onBindViewHolder and read by bindView for the title icon and description text.
     */
    private var mConfig: AppConfigEntity? = null
    /**
     * Parsed from mConfig.extString and supplies the button images, background image, list colour
     * and share text and image.
     */
    private var mExtConfig: CompBnGameExtConfig? = null
    /**
     * Kept so share() can pass the currently shown games to logic.share.
     */
    private var mBnGameList: List<BnGameEntity>? = null
    /**
     * Lazy so the dp-to-px conversion runs once, through the application context, on first use.
     */
    private val itemDecorationSpace by lazy { DisplayUtil.dip2px(AppProfile.getContext(), 4f) }

    /**
     * Wires every observer and starts the app-info load that bind() later reads its appKey from.
     */
    override fun onFindViews() {
        // An auth event reloads data using the current role id, which may be null when no role is
        // selected.
        viewModel.circleEvent().observe(lifecycleOwner) {
            if (it is LoadDataWithAuthEvent) {
                LogUtil.d(Util.d(""), Util.d(""))
                logic.loadData(viewModel.roleLd?.value?.roleId, squareId)
            }
        }
        viewModel.roleLd?.observe(lifecycleOwner, roleObserver)
        logic.gameListLd().observe(lifecycleOwner, dataObserver)
        logic.loadingStateLd().observe(lifecycleOwner, loadingObserver)
        logic.shareBitmapPathLd().observe(lifecycleOwner, shareObserver)
        // Fills appInfoLd, which bind() uses when opening role selection.
        logic.loadAppInfo(squareId)
        // Added once here rather than in bindView, because each addItemDecoration call adds
        // another set of offsets and rebinding would widen the gaps.
        binding.recyclerView.addItemDecoration(
            ListSpacesItemDecoration(
                itemDecorationSpace,
                true,
                false
            )
        )
        binding.tvSubTitle.paint.isFakeBoldText = true
        binding.tvAction.paint.isFakeBoldText = true
    }

    override fun getLogicClass(): Class<BnGameLogic> {
        return BnGameLogic::class.java
    }

    /**
     * Only stores config; drawing waits for the game list to arrive through dataObserver.
     */
    override fun onBindViewHolder(data: CircleComponentEntity?, payloads: MutableList<Any>?) {
        super.onBindViewHolder(data, payloads)
        mConfig = data?.config
        mExtConfig = JsonUtil.fromJson(mConfig?.extString, CompBnGameExtConfig::class.java)
    }

    /**
     * Detaches the observers added in onFindViews so a recycled holder stops reacting to this
     * logic's LiveData.
     */
    override fun onViewRecycled() {
        super.onViewRecycled()
        viewModel.roleLd?.removeObserver(roleObserver)
        logic.loadingStateLd().removeObserver(loadingObserver)
        logic.gameListLd().removeObserver(dataObserver)
        logic.shareBitmapPathLd().removeObserver(shareObserver)
    }

    /**
     * Logs one of three exposure types: not logged in, logged in without a role, or logged in with
     * a role. Role id and nick are null in the first two cases.
     */
    override fun logExposure() {
        super.logExposure()
        try {
            val role = viewModel.roleLd?.value
            val type = if (!viewModel.globalRepos.authRepo.isLogined) {
                Util.d("")
            } else if (role == null) {
                Util.d("")
            } else {
                Util.d("")
            }
            ComponentLogHelper.exposedBnGame(
                PageUtils.findPageId(this.fragment),
                squareId,
                type ,
                role?.roleId,
                role?.nick
            )
        } catch (e: Throwable) {
            // exposure logging must never break the list
        }
    }

    /**
     * Fires for every role emission, including null, and reloads the list for that role.
     */
    private val roleObserver = Observer<RoleEntity> {
        LogUtil.d(Util.d(""), Util.d(""))
        logic.loadData(it?.roleId, squareId)
    }

    private val dataObserver = Observer<List<BnGameEntity>> {
        bindView(it)
    }

    /**
     * NONE_CONFIG collapses the card to zero height. Any other state swaps rlMain and vFramework,
     * showing only vFramework while LOADING and only rlMain otherwise.
     */
    private val loadingObserver = Observer<LoadingState> {
        if (it == LoadingState.NONE_CONFIG) {
            show(false)
        } else {
            binding.rlMain.visibility = if (it == LoadingState.LOADING) View.INVISIBLE else View.VISIBLE
            binding.vFramework.visibility = if (it == LoadingState.LOADING) View.VISIBLE else View.INVISIBLE
        }
    }

    /**
     * Receives the image path produced by logic.share. It always closes the loading dialog opened
     * in share(), then shows a toast for a null or empty path or opens the share dialog with the
     * configured share text.
     */
    private val shareObserver = Observer<String> {
        DialogMaker.dismissProgressDialog()
        if (TextUtils.isEmpty(it)) {
            ToastUtil.showToast(context, Util.d(""))
        } else {
            Sdks.serviceH5Sdk
                .shareWebImgDialogFragmentStart(this.fragment?.childFragmentManager, it, mExtConfig?.shareText.orEmpty(), null, null, null)
        }
    }

    /**
     * Rebuilds the full card on each list emission. The three branches below set the subtitle,
     * action text, button image and click targets for the not-logged-in, role-bound and no-role
     * cases.
     */
    private fun bindView(bnGameList: List<BnGameEntity>?) {
        LogUtil.d(Util.d(""), Util.d(""))
        this.mBnGameList = bnGameList
        val role = viewModel.roleLd?.value
        GLImageLoader.build(binding.ivTitle).displayImage(mConfig?.icon)
            .setPlaceHolder(R.drawable.bg_transparent)
            .into(binding.ivTitle)
        GLImageLoader.build(binding.ivMainBg).displayRoundImage(mExtConfig?.moduleBgImage, 8)
            .setPlaceHolder(R.drawable.bg_transparent)
            .into(binding.ivMainBg)
        binding.tvDesc.text = mConfig?.content.orEmpty()
        // Login state is read from authRepo at bind time, not observed, so it only takes effect on
        // the next list emission.
        if (!viewModel.globalRepos.authRepo.isLogined) {
            binding.tvSubTitle.text = Util.d("")
            binding.tvAction.text = Util.d("")
            GLImageLoader.build(binding.ivBtn).displayImage(mExtConfig?.bindRoleButton)
                .setPlaceHolder(R.drawable.bg_transparent)
                .into(binding.ivBtn)
            binding.layoutContent.setOnClickListener {
                login()
            }
            binding.tvAction.setOnClickListener {
                login()
            }
        } else {
            if (role != null) {
                binding.tvSubTitle.text = role.nick
                binding.tvAction.text = Util.d("")
                GLImageLoader.build(binding.ivBtn).displayImage(mExtConfig?.shareButton)
                    .setPlaceHolder(R.drawable.bg_transparent)
                    .into(binding.ivBtn)
                binding.tvAction.setOnClickListener {
                    if (Utils.isFastClick()) {
                        return@setOnClickListener
                    }
                    share()
                }
                // Clears any login or bind listener left from an earlier bind; in this state only
                // tvAction reacts.
                binding.layoutContent.setOnClickListener(null)
            } else {
                binding.tvSubTitle.text = Util.d("")
                binding.tvAction.text = Util.d("")
                GLImageLoader.build(binding.ivBtn).displayImage(mExtConfig?.bindRoleButton)
                    .setPlaceHolder(R.drawable.bg_transparent)
                    .into(binding.ivBtn)
                binding.layoutContent.setOnClickListener {
                    bind()
                }
                binding.tvAction.setOnClickListener {
                    bind()
                }
            }
        }
        // Background is a 4dp rounded rectangle filled with the configured colour, or the fallback
        // from getGameListBgColorCompat.
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.RECTANGLE
        drawable.cornerRadius = DisplayUtil.dip2px(context, 4f).toFloat()
        drawable.setColor(getGameListBgColorCompat(mExtConfig?.iconBgColor))
        binding.recyclerView.background = drawable
        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // A new adapter is created on every bind. With a null list, initData adds nothing, so the
        // list shows empty.
        val adapter = BnGameAdapter(context)
        adapter.initData(bnGameList)
        binding.recyclerView.adapter = adapter
    }


    /**
     * Color.parseColor throws on null or malformed input. Any Throwable is caught and the fixed
     * fallback colour is returned instead.
     */
    private fun getGameListBgColorCompat(configColor: String?): Int {
        return try {
            Color.parseColor(configColor?.replace(Util.d(""), Util.d("")))
        } catch (e: Throwable) {
            e.printStackTrace()
            Color.parseColor(Util.d(""))
        }
    }

    /**
     * Changes only the root's layout height, 160dp or 0, and then requests a new layout so the
     * change applies.
     */
    private fun show(showing: Boolean) {
        binding.root.layoutParams.height = if (showing) {
            DisplayUtil.dip2px(context, 160f)
        } else {
            0
        }
        binding.root.requestLayout()
    }

    /**
     * A fast-click guard drops repeated taps before the click is logged and login starts.
     */
    private fun login() {
        if (Utils.isFastClick()) {
            return
        }
        ComponentLogHelper.clickBnGame(
            PageUtils.findPageId(this.fragment), squareId, Util.d(""), null, null
        )
        Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(context).setSquareId(squareId))
    }

    /**
     * appKey comes from appInfoLd and is null if loadAppInfo has not delivered yet.
     */
    private fun bind() {
        if (Utils.isFastClick()) {
            return
        }
        ComponentLogHelper.clickBnGame(
            PageUtils.findPageId(this.fragment), squareId, Util.d(""), null, null
        )
        Sdks.serviceAccountSdk.ui().startSelectGameActivityWithAppKey(
            context,
            logic.appInfoLd().value?.appKey,
            Util.d("")
        )
    }

    /**
     * Storage permission gates sharing. When it is granted, a loading dialog is shown and
     * shareObserver later dismisses it. When it is denied, only a toast appears.
     */
    private fun share() {
        val role = viewModel.roleLd?.value
        ComponentLogHelper.clickBnGame(
            PageUtils.findPageId(this.fragment), squareId, Util.d(""), role?.roleId, role?.nick
        )
        GLPermissionManager.getInstance().inject(context)?.request(object : SimpleResultCall() {
            override fun granted() {
                DialogMaker.showLoadingDialog(context)
                logic.share(context, squareId, mExtConfig?.shareImageBg, mBnGameList)
            }

            override fun denied(never: Boolean) {
                ToastUtil.showToast(context, Util.d(""))
            }
        }, PermissionConfig.Builder()
            .addPermission(Util.d(""))
            .setExplanation(AppProfile.getContext().getString(R.string.base_permission_storage_single_introduce5))
            .build())
    }

    /**
     * A single-type adapter. Any viewType other than TYPE_GAME gets a bare View holder that binds
     * nothing.
     */
    class BnGameAdapter(val context: Context) : AdvancedAdapter() {
        companion object {
            const val TYPE_GAME = 1
        }

        init {
            setDelegate(object : AdvancedDelegate() {
                override fun onCreateViewHolder(
                    parent: ViewGroup,
                    viewType: Int
                ): BaseViewHolder<*> {
                    return when (viewType) {
                        TYPE_GAME -> {
                            BnGameHolder.create(parent)
                        }
                        else -> {
                            object :BaseViewHolder<Unit>(View(context)) {
                                override fun findViews() {
                                }

                                override fun onBindViewHolder(data: Unit?, payloads: MutableList<Any>) {
                                }
                            }
                        }
                    }
                }
            }
            )
        }

        /**
         * Inside apply, clear, add and notifyDataSetChanged resolve to the adapter, because a List
         * has none of them. A null list leaves the adapter untouched, and null elements are
         * skipped.
         */
        @SuppressLint("NotifyDataSetChanged")
        fun initData(data: List<BnGameEntity>?) {
            data?.apply {
                clear()
                for (game in this) {
                    game?.let {
                        add(TYPE_GAME, game)
                    }
                }
                notifyDataSetChanged()
            }
        }
    }


    /**
     * Shows one game icon, using activeIcon when active is true and grayIcon otherwise.
     */
    class BnGameHolder private constructor(
        private val binding: ItemCompBnGameBinding
    ) : BaseViewHolder<BnGameEntity>(binding.root) {

        companion object {
            @JvmStatic
            fun create(parent: ViewGroup) =
                BnGameHolder(ItemCompBnGameBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun findViews() {

        }

        /**
         * With null data the image is not reloaded, so the view keeps whatever it showed before.
         */
        override fun onBindViewHolder(data: BnGameEntity?, payloads: MutableList<Any>) {
            data?.let {
                GLImageLoader.build(binding.ivGame).displayImage(if (it.active) it.activeIcon else it.grayIcon)
                    .setPlaceHolder(R.drawable.bg_transparent)
                    .into(binding.ivGame)
            }
        }
    }
}
