/*
 * Renders a feed card that, driven by a state stream from its logic object, either hides itself or
 * shows a loading skeleton, a first-intro image, or an entrance with coupon and activity rows. It
 * needs two inputs: the role from the view model's live data and the config from each bind.
 * Whichever of the two arrives second triggers loadData. Each state change is turned into
 * visibility changes, and entering the first-intro state pins the module in the view model while
 * leaving it resets the module. Every tappable area opens a config URL through the H5 SDK, with an
 * empty string when the URL is null.
 */
package com.netease.gl.compfeed.circle2025.component

import android.graphics.Bitmap
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.ItemRedBookSquareAcquisitionActivationBinding
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.AbsComponentVH
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.AcquisitionActivationLogic
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.State
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.model.CompAcquisitionActivationExtConfig
import com.netease.gl.flutter.messenger.JsonUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.glbase.util.sys.ScreenUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.bean.circle.CircleComponentEntity
import com.netease.gl.servicefeed.feed.model.GamePayCouponInfo
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.xcrash.Util
import io.reactivex.functions.Consumer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.netease.gl.glbase.ui.util.DisplayUtil

class RedBookAcquisitionActivationHolder(
    parent: ViewGroup?,
    viewModel: CircleComponentViewModel,
    pageId: String,
    squareId: String?,
    lifecycleOwner: LifecycleOwner
) : AbsComponentVH<AcquisitionActivationLogic, ItemRedBookSquareAcquisitionActivationBinding>(
    parent,
    R.layout.item_red_book_square_acquisition_activation,
    viewModel,
    pageId,
    squareId,
    lifecycleOwner
) {

    companion object {
        const val TYPE_FIRST_INTRO = ""
        const val TYPE_PEIZHI = ""
        const val TYPE_TOU_FANG = ""
        const val TYPE_ACTIVITIES = ""
    }

    // Set when the role arrives before the config; data is loaded on the next bind.
    private var requestRefresh = false

    /**
     * Left margin given to the content text in the horizontal layout by adjustLayout. It is lazy,
     * so it is computed once on first use, after context is available.
     */
    private val dp8 by lazy {
        DisplayUtil.dp2px(context, 8f)
    }

    /**
     * Last dispatched state, starting at NONE. It is used only to detect a transition out of
     * FIRST_INTRO.
     */
    private var mPreState : State = State.NONE

    /**
     * Replaced on every bind, possibly with null. initView hides the whole item while it is null.
     */
    var mConfig: AppConfigEntity? = null
    var mRoleEntity: RoleEntity? = null

    override fun getLogicClass(): Class<AcquisitionActivationLogic> = AcquisitionActivationLogic::class.java

    /**
     * Both observers are bound to lifecycleOwner, so they stop delivering once that owner is
     * destroyed.
     */
    override fun onFindViews() {
        // If roleLd is null, no role is ever delivered, requestRefresh stays false, and neither
        // this observer nor onBindViewHolder calls loadData.
        viewModel.roleLd?.observe(lifecycleOwner) {
            mRoleEntity = it
            // If the role arrives before the first bind, loading is deferred. The next
            // onBindViewHolder sets mConfig, sees the flag, clears it and loads.
            if (mConfig == null) {
                requestRefresh = true
            } else {
                logic.loadData(mConfig, mRoleEntity)
            }
        }

        logic.state().observe(lifecycleOwner) {
            // Resets only on leaving FIRST_INTRO, undoing the stick call made in dispatchState.
            // For example, FIRST_INTRO then SHOW_ENTRANCE resets, while FIRST_INTRO repeated does
            // not.
            if(mPreState == State.FIRST_INTRO && it != mPreState){
                viewModel.resetAcquisitionActivationModule()
            }
            // Stored before dispatch so the next emission compares against this value.
            mPreState = it
            dispatchState(it)
        }
    }

    /**
     * A null state is ignored. NONE and NON_WHITE_LIST hide the item. Every other state first
     * makes the item visible, then toggles the content, intro, skeleton title and skeleton content
     * blocks.
     */
    private fun dispatchState(state: State?) {
        if (state == null) {
            return
        }
        if(state == State.NONE || state == State.NON_WHITE_LIST){
            setItemViewVisible(false)
            return
        }
        setItemViewVisible(true)
        when (state) {
            // Only the skeleton placeholders are shown while loading.
            State.LOADING -> {
                binding.clContent.visibility = View.GONE
                binding.ivFirstIntro.visibility = View.GONE
                binding.flFrameworkTitle.visibility = View.VISIBLE
                binding.vFrameworkContent.visibility = View.VISIBLE
            }

            State.FIRST_INTRO -> {
                binding.clContent.visibility = View.GONE
                binding.flFrameworkTitle.visibility = View.GONE
                binding.vFrameworkContent.visibility = View.GONE
                showFirstIntro()
                // Pins the module while the intro shows; the observer in onFindViews releases it
                // when the state later changes.
                viewModel.stickAcquisitionActivationModule()
            }

            State.SHOW_ENTRANCE -> {
                binding.ivFirstIntro.visibility = View.GONE
                binding.flFrameworkTitle.visibility = View.GONE
                binding.vFrameworkContent.visibility = View.GONE
                initView()
            }

            else -> {
                // Any other state hides the item again right after it was made visible.
                setItemViewVisible(false)
            }
        }
    }

    /**
     * Builds the entrance from mConfig on every SHOW_ENTRANCE dispatch. Listeners and images are
     * set again each time, replacing the earlier ones.
     */
    private fun initView() {
        if (mConfig == null) {
            setItemViewVisible(false)
            return
        }

        binding.clContent.visibility = View.VISIBLE

        binding.headerLayout.setTitle(
            mConfig,
            Util.d("")
        )

        // The parsed extension config is treated as nullable, so every field read below goes
        // through a safe call.
        val extConfig = JsonUtil.fromJson(
            mConfig?.extString,
            CompAcquisitionActivationExtConfig::class.java
        )

        GLImageLoader.build(context)
            .displayImage(mConfig?.background)
            .setPlaceHolder(R.drawable.bg_transparent)
            .into(binding.ivHead)

        GLImageLoader.build(context)
            .displayImage(extConfig?.lxchEntranceRightButton)
            .setPlaceHolder(R.drawable.bg_transparent)
            .into(binding.ivAction)

        // A null config value is passed to the launcher as an empty string.
        binding.vEntrance.setOnClickListener {
            val value = mConfig?.value ?: ""
            context?.let { ctx ->
                Sdks.serviceH5Sdk.webLaunchUtil().launch(ctx, value)
            }
        }

        // The three sub-items are looked up by name with firstOrNull. A missing name gives null,
        // and duplicates resolve to the first match.
        val peiZhiConfig = mConfig?.itemList?.firstOrNull {
            TextUtils.equals(it.name, Util.d(""))
        }
        val touFangConfig = mConfig?.itemList?.firstOrNull {
            TextUtils.equals(it.name, Util.d(""))
        }
        val activityConfig = mConfig?.itemList?.firstOrNull { it ->
            TextUtils.equals(it.name, Util.d(""))
        }

        // For example, an item list holding only the activity entry makes this false, and the
        // container is shown with just the activity row.
        val noneConfigured =
            peiZhiConfig == null && touFangConfig == null && activityConfig == null

        if (noneConfigured) {
            binding.llContainer.visibility = View.GONE
        } else {
            binding.llContainer.visibility = View.VISIBLE
            // Stack title and content vertically when both a coupon and an activity entry are shown
            val isVertical =
                activityConfig != null && (peiZhiConfig != null || touFangConfig != null)
            // The vertical flag is passed through unchanged into the renderers and then
            // adjustLayout. Only activity present stays horizontal, while activity plus either
            // coupon entry goes vertical.
            showCouponInfo(peiZhiConfig, touFangConfig, isVertical)
            showActivityInfo(activityConfig, isVertical)
        }
    }

    /**
     * Shows the activity row from the activity sub-item's icon and extension config texts, or
     * hides the row when the sub-item is absent.
     */
    private fun showActivityInfo(activityConfig: AppConfigEntity?, isVertical: Boolean) {
        if (activityConfig == null) {
            binding.rlActivity.visibility = View.GONE
        } else {
            binding.rlActivity.visibility = View.VISIBLE
            val extConfig = JsonUtil.fromJson(
                activityConfig.extString,
                CompAcquisitionActivationExtConfig::class.java
            )
            GLImageLoader.build(context)
                .displayImage(activityConfig.icon)
                .setPlaceHolder(R.drawable.ic_lxch_coupon)
                .into(binding.ivActivity)
            GLImageLoader.build(context)
                .displayImage(extConfig?.lxchEntranceRightArrow)
                .setPlaceHolder(R.drawable.ic_lxch_arrow_right)
                .into(binding.ivActivityArrowRight)

            binding.tvActivityTitle.text = extConfig?.lxchActivityTitle ?: ""
            binding.tvActivityContent.text = extConfig?.lxchActivityContent ?: ""
            binding.rlActivity.setOnClickListener {
                context?.let { ctx ->
                    Sdks.serviceH5Sdk.webLaunchUtil().launch(ctx, activityConfig.value ?: "")
                }
            }

            adjustLayout(binding.llActivity, binding.tvActivityContent, isVertical)
        }
    }

    private fun showCouponInfo(
        peiZhiConfig: AppConfigEntity?,
        touFangConfig: AppConfigEntity?,
        isHorizontal: Boolean
    ) {
        // Hidden up front, so the row stays hidden while the network request is pending and when
        // neither coupon config exists.
        binding.rlCoupon.visibility = View.GONE
        if (peiZhiConfig == null && touFangConfig == null) {
            return
        }

        val touFangEntity = JsonUtil.fromJson(
            touFangConfig?.extString,
            CompAcquisitionActivationExtConfig::class.java
        )
        // The ids come from the touFang extension config, so the value is null when that config is
        // absent or its JSON does not parse.
        val wid = touFangEntity?.bdIds
        // Holds zero to two entries, one per present config, with peiZhi before touFang. The early
        // return above guarantees at least one.
        val bdIds = arrayListOf<String>().apply {
            if (peiZhiConfig != null) {
                add(Util.d(""))
            }
            if (touFangConfig != null) {
                add(Util.d(""))
            }
        }

        // Without a role id no request is made, and touFang takes priority over peiZhi.
        if (TextUtils.isEmpty(mRoleEntity?.roleId)) {
            if (touFangConfig != null) {
                showTouFangInfo(touFangConfig, isHorizontal)
            } else if (peiZhiConfig != null) {
                showPeiZhiInfo(peiZhiConfig, isHorizontal, null)
            } else {
                binding.rlCoupon.visibility = View.GONE
                adjustLayout(binding.llActivity, binding.tvActivityContent, false)
            }

        } else {
            // With a role id, the server decides which coupon row to show. Results are delivered
            // on the main thread so views can be touched. If getFeedRepo returns null, nothing
            // runs and the coupon row stays hidden.
            RepoHelper.getFeedRepo()?.getShowCoupon(
                mRoleEntity?.appKey, wid, bdIds, mRoleEntity?.roleId, mRoleEntity?.server
            )?.compose(Rx2Schedulers.observableIoToMain())
                ?.subscribe(Consumer {
                    val specific = it.getSpecific()
                    // touFang is chosen only when the server explicitly reports available coupons.
                    // For example, with both configs present and the flag false or missing, peiZhi
                    // is shown with the server's coupon info.
                    if (touFangConfig != null && specific?.showAvailableCoupons == true) {
                        showTouFangInfo(touFangConfig, isHorizontal)
                    } else if (peiZhiConfig != null) {
                        showPeiZhiInfo(peiZhiConfig, isHorizontal, specific)
                    } else {
                        binding.rlCoupon.visibility = View.GONE
                        adjustLayout(binding.llActivity, binding.tvActivityContent, false)
                    }
                }, Consumer {
                    // On a request error the coupon row stays hidden and the activity row is
                    // forced back to horizontal layout.
                    binding.rlCoupon.visibility = View.GONE
                    adjustLayout(binding.llActivity, binding.tvActivityContent, false)
                })
        }
    }

    /**
     * Shows the coupon row from the touFang sub-item, taking the title and content texts from its
     * extension config.
     */
    private fun showTouFangInfo(
        touFangConfig: AppConfigEntity,
        isVertical: Boolean
    ) {
        binding.rlCoupon.visibility = View.VISIBLE

        val extConfig = JsonUtil.fromJson(
            touFangConfig.extString,
            CompAcquisitionActivationExtConfig::class.java
        )

        GLImageLoader.build(context)
            .displayImage(touFangConfig.icon)
            .setPlaceHolder(R.drawable.ic_lxch_coupon)
            .into(binding.ivCoupon)
        GLImageLoader.build(context)
            .displayImage(extConfig?.lxchEntranceRightArrow)
            .setPlaceHolder(R.drawable.ic_lxch_arrow_right)
            .into(binding.ivCouponArrowRight)

        binding.tvCouponTitle.text = extConfig?.lxchQTitle ?: ""
        binding.tvCouponContent.text = extConfig?.lxchQContent ?: ""

        binding.rlCoupon.setOnClickListener {
            context?.let { ctx ->
                Sdks.serviceH5Sdk.webLaunchUtil().launch(ctx, touFangConfig.value ?: "")
            }
        }

        adjustLayout(binding.llCoupon, binding.tvCouponContent, isVertical)
    }

    /**
     * The title comes from the config content. The content shows the server's coupon count, so a
     * count of 3 displays as "3". When couponInfo or its count is null, the Util.d text is shown
     * instead.
     */
    private fun showPeiZhiInfo(
        peiZhiConfig: AppConfigEntity,
        isVertical: Boolean,
        couponInfo: GamePayCouponInfo?
    ) {
        binding.rlCoupon.visibility = View.VISIBLE

        val extConfig = JsonUtil.fromJson(
            peiZhiConfig.extString,
            CompAcquisitionActivationExtConfig::class.java
        )

        GLImageLoader.build(context)
            .displayImage(peiZhiConfig.icon)
            .setPlaceHolder(R.drawable.ic_lxch_coupon)
            .into(binding.ivCoupon)
        GLImageLoader.build(context)
            .displayImage(extConfig?.lxchEntranceRightArrow)
            .setPlaceHolder(R.drawable.ic_lxch_arrow_right)
            .into(binding.ivCouponArrowRight)

        binding.tvCouponTitle.text = peiZhiConfig.content ?: ""
        binding.tvCouponContent.text = couponInfo?.couponsCount?.toString() ?: Util.d("")

        binding.rlCoupon.setOnClickListener {
            context?.let { ctx ->
                Sdks.serviceH5Sdk.webLaunchUtil().launch(ctx, peiZhiConfig.value ?: "")
            }
        }

        lifecycleOwner.lifecycleScope.launch {
        }

        adjustLayout(binding.llCoupon, binding.tvCouponContent, isVertical)
    }

    /**
     * A null URL returns null without switching threads. Otherwise the load runs on the IO
     * dispatcher, and any exception it throws becomes null.
     */
    private suspend fun loadAsBitmap(url: String?): Bitmap? {
        if (url == null) {
            return null
        }
        return withContext(Dispatchers.IO) {
            kotlin.runCatching {
                GLImageLoader.build(context)
                    .loadBitmap(url)
            }.getOrNull()
        }
    }

    /**
     * Shows the first-intro image taken from the named sub-item's background and sizes it to the
     * bitmap's proportions.
     */
    private fun showFirstIntro() {
        val config = mConfig?.itemList?.firstOrNull { it ->
            TextUtils.equals(it.name, Util.d(""))
        }

        // This check is also true when the sub-item is missing, because config is then null.
        if (config?.background.isNullOrBlank()) {
            binding.ivFirstIntro.visibility = View.GONE
            return
        }
        binding.headerLayout.setTitle(mConfig, Util.d(""))
        binding.ivFirstIntro.visibility = View.VISIBLE
        // The coroutine resumes on the main thread, so view updates after the IO load are allowed.
        // It is cancelled with the lifecycle.
        lifecycleOwner.lifecycleScope.launch {
            loadAsBitmap(config?.background)?.also {
                // Guards the division below against a zero-width bitmap.
                if (it.width > 0 && it.height > 0) {
                    // Full screen width minus 32dp of horizontal space. For example, 1080px minus
                    // 96px at density 3 gives 984.
                    val imageWidth = ScreenUtil.screenWidth - DisplayUtil.dp2px(context, 32f)
                    // Integer division scales the height to the display width, so a 750x500 bitmap
                    // gives 500*984/750 = 656.
                    val imageHeight = it.height * imageWidth / it.width
                    val params =
                        binding.ivFirstIntro.layoutParams as? ConstraintLayout.LayoutParams
                    // The dimension ratio is built from the computed width and height, so the view
                    // keeps the bitmap's aspect ratio within the constraint layout.
                    params?.dimensionRatio = Util.d("") + imageWidth + "" + imageHeight
                    binding.ivFirstIntro.setImageBitmap(it)
                }
            }
        }

        binding.ivFirstIntro.setOnClickListener {
            context?.let { ctx ->
                Sdks.serviceH5Sdk.webLaunchUtil().launch(ctx, config?.value ?: "")
            }
        }
    }

    /**
     * Vertical stacks the title above the content with no margin. Horizontal puts them side by
     * side with dp8 of left margin on the content. Margins are edited in place only when the
     * params are MarginLayoutParams.
     */
    private fun adjustLayout(linearLayout: LinearLayout, textView: TextView, isVertical: Boolean) {
        if (isVertical) {
            linearLayout.orientation = LinearLayout.VERTICAL
            val layoutParams = textView.layoutParams as? ViewGroup.MarginLayoutParams
            layoutParams?.setMargins(0, 0, 0, 0)
        } else {
            linearLayout.orientation = LinearLayout.HORIZONTAL
            val layoutParams = textView.layoutParams as? ViewGroup.MarginLayoutParams
            layoutParams?.setMargins(dp8, 0, 0, 0)
        }
    }

    /**
     * super runs first, then the new config is stored. A load deferred by the role observer runs
     * here, now that both inputs exist.
     */
    override fun onBindViewHolder(data: CircleComponentEntity?, payloads: MutableList<Any>?) {
        super.onBindViewHolder(data, payloads)
        mConfig = data?.config
        if (requestRefresh) {
            requestRefresh = false
            logic.loadData(mConfig, mRoleEntity)
        }
    }
}
