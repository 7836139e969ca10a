/*
 * Renders a feed card whose layers are chosen by a State value from the logic object: hidden, a
 * loading placeholder, a first-time intro image, or an entrance panel with a background, header
 * icon, action button and up to two sub-rows (coupon and activity). The role from the view model
 * and the config from the bound entity both feed logic.loadData. When the role arrives first,
 * requestRefresh defers the load to the next bind. Each state change goes through dispatchState,
 * which fills the visible layers from mConfig and the children in its itemList. Leaving
 * FIRST_INTRO tells the view model to reset the module it stuck while the intro was shown.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.ItemSquareAcquisitionActivationBinding
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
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

import com.netease.gl.glbase.ui.util.DisplayUtil

import io.reactivex.functions.Consumer

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holder for one card; all views come from the generated binding, and its state comes from
 * AcquisitionActivationLogic, the type returned by getLogicClass.
 */
class ComponentAcquisitionActivationHolder(
    parent: ViewGroup?,
    viewModel: CircleComponentViewModel,
    pageId: String,
    squareId: String?,
    lifecycleOwner: LifecycleOwner,
) : AbsComponentVH<AcquisitionActivationLogic, ItemSquareAcquisitionActivationBinding>(
    parent,
    R.layout.item_square_acquisition_activation,
    viewModel,
    pageId,
    squareId,
    lifecycleOwner
) {

    companion object {
        const val TYPE_FIRST_INTRO = ""
        const val TYPE_TOU_FANG = ""
        const val TYPE_PEIZHI = ""

        const val TYPE_ACTIVITIES = ""
    }

    /**
     * Replaced on every bind with the entity's config, so a null entity or config clears it. While
     * it is null, initView hides the item and a role update defers its load.
     */
    var mConfig: AppConfigEntity? = null
    /**
     * Latest role pushed by the view model. An empty roleId makes showCouponInfo choose the coupon
     * row without a network request.
     */
    var mRoleEntity: RoleEntity? = null
    /**
     * Set when a role arrives before any config, so the next bind performs the load instead.
     */
    private var requestRefresh: Boolean = false
    /**
     * Previous state seen by the state observer, starting at NONE. It is used only to detect the
     * moment the state leaves FIRST_INTRO.
     */
    private var mPreState: State? = State.NONE
    /**
     * Left margin for the content text in horizontal rows, computed on first use because it needs
     * the context.
     */
    private val dp8 by lazy { DisplayUtil.dp2px(context, 8f) }

    /**
     * Registers both observers against lifecycleOwner; the role observer can fire before
     * onBindViewHolder has stored any config.
     */
    override fun onFindViews() {
        viewModel.roleLd?.observe(lifecycleOwner) { roleEntity ->
            this.mRoleEntity = roleEntity

            if (mConfig == null) {
                requestRefresh = true
            } else {
                // Reloads with the new role and the config from the last bind.
                logic.loadData(mConfig, mRoleEntity)
            }
        }

        val myState = logic.state()
        myState.observe(lifecycleOwner) { state ->
            if (mPreState == State.FIRST_INTRO && state != mPreState) {
                viewModel.resetAcquisitionActivationModule()
            }
            mPreState = state

            dispatchState(state)
        }
    }

    override fun onBindViewHolder(data: CircleComponentEntity?, payloads: MutableList<Any>?) {
        super.onBindViewHolder(data, payloads)

        // Stored before the deferred load below, so that load uses this bind's config.
        mConfig = data?.config

        if (requestRefresh) {
            // Cleared before loading, so one early role update causes at most one deferred load.
            requestRefresh = false
            logic.loadData(mConfig, mRoleEntity)
        }
    }

    override fun getLogicClass(): Class<AcquisitionActivationLogic> = AcquisitionActivationLogic::class.java

    /**
     * A null state is ignored and leaves the views as they are. NONE and NON_WHITE_LIST hide the
     * whole item; LOADING, FIRST_INTRO and SHOW_ENTRANCE each show one layer and hide the others;
     * any other state hides the item.
     */
    private fun dispatchState(state: State?) {
        if (state == null) {
            return
        }
        if (state == State.NONE || state == State.NON_WHITE_LIST) {
            setItemViewVisible(false)
            return
        }
        setItemViewVisible(true)
        when (state) {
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

                // Runs on every FIRST_INTRO dispatch; the matching reset happens in the state
                // observer once the state changes.
                viewModel.stickAcquisitionActivationModule()
            }
            State.SHOW_ENTRANCE -> {
                binding.ivFirstIntro.visibility = View.GONE
                binding.flFrameworkTitle.visibility = View.GONE
                binding.vFrameworkContent.visibility = View.GONE

                initView()
            }
            else -> {
                setItemViewVisible(false)
            }
        }
    }

    /**
     * Builds the entrance panel from mConfig; with no config the item is hidden instead. The ext
     * JSON is parsed once here and may give null, so every field read from it is null-safe.
     */
    private fun initView() {
        if (mConfig == null) {
            setItemViewVisible(false)
            return
        }
        binding.clContent.visibility = View.VISIBLE

        binding.headerLayout.setTitle(mConfig, Util.d(""))

        val extConfig = JsonUtil.fromJson(mConfig?.extString, CompAcquisitionActivationExtConfig::class.java)
        val lxchEntranceBackground = extConfig?.lxchEntranceBackground

        // A blank background falls back to the bundled drawable. Otherwise the remote drawable
        // replaces the placeholder when it is ready; both paths use MATRIX scaling.
        if (lxchEntranceBackground.isNullOrBlank()) {
            binding.ivBg.scaleType = ImageView.ScaleType.MATRIX
            binding.ivBg.setImageResource(R.drawable.bg_square_acquisition_activation)
        } else {
            GLImageLoader.build(context)
                .asDrawable()
                .options()
                .load(lxchEntranceBackground)
                .setPlaceHolder(R.drawable.bg_square_acquisition_activation)
                .into(object : SimpleTarget<Drawable>() {
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        binding.ivBg.scaleType = ImageView.ScaleType.MATRIX
                        binding.ivBg.setImageDrawable(resource)
                    }
                })
        }

        val iconUrl = mConfig?.background
        GLImageLoader.build(context)
            .displayImage(iconUrl)
            .setPlaceHolder(R.drawable.bg_transparent)
            .into(binding.ivHead)

        val lxchEntranceRightButton = extConfig?.lxchEntranceRightButton
        GLImageLoader.build(context)
            .displayImage(lxchEntranceRightButton)
            .setPlaceHolder(R.drawable.bg_transparent)
            .into(binding.ivAction)

        // Opens mConfig.value through the H5 SDK, using an empty string when value is null;
        // nothing happens if the context is null.
        binding.vEntrance.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val url = mConfig?.value ?: ""
                context?.let {
                    val webLaunchUtil = Sdks.serviceH5Sdk.webLaunchUtil()
                    webLaunchUtil.launch(it, url)
                }
            }
        })

        // Each child config is found by name in itemList, and the first match wins; a missing list
        // or name gives null.
        val peiZhiConfig = mConfig?.itemList?.firstOrNull { TextUtils.equals(it.name, Util.d("")) }
        val touFangConfig = mConfig?.itemList?.firstOrNull { TextUtils.equals(it.name, Util.d("")) }
        val activityConfig = mConfig?.itemList?.firstOrNull { TextUtils.equals(it.name, Util.d("")) }

        if (peiZhiConfig == null && touFangConfig == null && activityConfig == null) {
            binding.llContainer.visibility = View.GONE
        } else {
            binding.llContainer.visibility = View.VISIBLE
            // Rows stack vertically only when the activity config and at least one coupon config
            // both exist. For example, activity plus touFang gives vertical, while touFang alone
            // gives horizontal.
            val isVertical = activityConfig != null && (peiZhiConfig != null || touFangConfig != null)
            showCouponInfo(peiZhiConfig, touFangConfig, isVertical)
            showActivityInfo(activityConfig, isVertical)
        }
    }

    /**
     * The coupon row is hidden first, so it stays hidden when both configs are null, when the repo
     * is null, or when the request fails. The third argument is passed on unchanged as the layout
     * flag.
     */
    private fun showCouponInfo(peiZhiConfig: AppConfigEntity?, touFangConfig: AppConfigEntity?, isHorizontal: Boolean) {
        binding.rlCoupon.visibility = View.GONE

        if (peiZhiConfig == null && touFangConfig == null) {
            return
        }

        // bdIds come only from the touFang ext config and are null when that config is absent.
        val touFangExtConfig = JsonUtil.fromJson(touFangConfig?.extString, CompAcquisitionActivationExtConfig::class.java)
        val bdIds = touFangExtConfig?.bdIds
        // Gets one entry for each coupon config present, so it holds one or two entries.
        val checkList: MutableList<String> = ArrayList()
        if (peiZhiConfig != null) {
            checkList.add(Util.d(""))
        }
        if (touFangConfig != null) {
            checkList.add(Util.d(""))
        }

        // With no roleId no request is made: touFang is preferred, otherwise peiZhi is shown
        // without coupon info.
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
            // With a roleId, the request result decides. touFang is shown only when the result is
            // non-null and showAvailableCoupons is true; otherwise peiZhi gets the result, which
            // may be null.
            val feedRepo = RepoHelper.getFeedRepo()
            feedRepo?.getShowCoupon(mRoleEntity?.appKey, bdIds, checkList, mRoleEntity?.roleId, mRoleEntity?.server)
                ?.compose(Rx2Schedulers.observableIoToMain())
                ?.subscribe(Consumer { t ->
                    val result = t.specific as GamePayCouponInfo?
                    if (touFangConfig != null && result != null && result.showAvailableCoupons) {
                        showTouFangInfo(touFangConfig, isHorizontal)
                    } else if (peiZhiConfig != null) {
                        showPeiZhiInfo(peiZhiConfig, isHorizontal, result)
                    } else {
                        // Reached when touFang exists but coupons are not shown and there is no
                        // peiZhi config. The activity row then switches to horizontal.
                        binding.rlCoupon.visibility = View.GONE
                        adjustLayout(binding.llActivity, binding.tvActivityContent, false)
                    }
                }, Consumer {
                    // On error the coupon row stays hidden and the activity row is laid out
                    // horizontally.
                    binding.rlCoupon.visibility = View.GONE

                    adjustLayout(binding.llActivity, binding.tvActivityContent, false)
                })
        }
    }

    /**
     * Fills the coupon row from the peiZhi config. The title comes from content, and the content
     * shows couponsCount as text (3 becomes "3") or fixed text when no coupon info is available.
     */
    private fun showPeiZhiInfo(peiZhiConfig: AppConfigEntity, isVertical: Boolean, couponInfo: GamePayCouponInfo?) {
        binding.rlCoupon.visibility = View.VISIBLE

        val peiZhiExtConfig = JsonUtil.fromJson(peiZhiConfig.extString, CompAcquisitionActivationExtConfig::class.java)
        val icon = peiZhiConfig.icon
        val lxchEntranceRightArrow = peiZhiExtConfig?.lxchEntranceRightArrow
        GLImageLoader.build(context)
            .displayImage(icon)
            .setPlaceHolder(R.drawable.ic_lxch_coupon)
            .into(binding.ivCoupon)
        GLImageLoader.build(context)
            .displayImage(lxchEntranceRightArrow)
            .setPlaceHolder(R.drawable.ic_lxch_arrow_right)
            .into(binding.ivCouponArrowRight)
        binding.tvCouponTitle.text = peiZhiConfig.content ?: ""
        binding.tvCouponContent.text = if (couponInfo == null) {
            Util.d("")
        } else {
            "${couponInfo.couponsCount}"
        }
        // The listener receives the holder along with the config.
        binding.rlCoupon.setOnClickListener(PeiZhiInfoClickListener(peiZhiConfig, this@ComponentAcquisitionActivationHolder))
        lifecycleOwner.lifecycleScope.launch {
        }

        adjustLayout(binding.llCoupon, binding.tvCouponContent, isVertical)
    }

    /**
     * Fills the same coupon row from the touFang config, taking the title and content from
     * lxchQTitle and lxchQContent in its ext config. It makes no use of coupon info.
     */
    private fun showTouFangInfo(touFangConfig: AppConfigEntity, isVertical: Boolean) {
        binding.rlCoupon.visibility = View.VISIBLE

        val touFangExtConfig = JsonUtil.fromJson(touFangConfig.extString, CompAcquisitionActivationExtConfig::class.java)
        val icon = touFangConfig.icon
        val lxchEntranceRightArrow = touFangExtConfig?.lxchEntranceRightArrow
        GLImageLoader.build(context)
            .displayImage(icon)
            .setPlaceHolder(R.drawable.ic_lxch_coupon)
            .into(binding.ivCoupon)
        GLImageLoader.build(context)
            .displayImage(lxchEntranceRightArrow)
            .setPlaceHolder(R.drawable.ic_lxch_arrow_right)
            .into(binding.ivCouponArrowRight)
        binding.tvCouponTitle.text = touFangExtConfig?.lxchQTitle ?: ""
        binding.tvCouponContent.text = touFangExtConfig?.lxchQContent ?: ""
        binding.rlCoupon.setOnClickListener(TouFangInfoClickListener(touFangConfig, this@ComponentAcquisitionActivationHolder))

        adjustLayout(binding.llCoupon, binding.tvCouponContent, isVertical)
    }

    /**
     * A null config hides the activity row. Otherwise the icon, arrow, title, content and click
     * come from the activity config and its ext JSON.
     */
    private fun showActivityInfo(activityConfig: AppConfigEntity?, isVertical: Boolean) {
        if (activityConfig == null) {
            binding.rlActivity.visibility = View.GONE
        } else {
            binding.rlActivity.visibility = View.VISIBLE

            val activityExtConfig = JsonUtil.fromJson(activityConfig.extString, CompAcquisitionActivationExtConfig::class.java)
            val icon = activityConfig.icon
            val lxchEntranceRightArrow = activityExtConfig?.lxchEntranceRightArrow
            GLImageLoader.build(context)
                .displayImage(icon)
                .setPlaceHolder(R.drawable.ic_lxch_coupon)
                .into(binding.ivActivity)
            GLImageLoader.build(context)
                .displayImage(lxchEntranceRightArrow)
                .setPlaceHolder(R.drawable.ic_lxch_arrow_right)
                .into(binding.ivActivityArrowRight)
            binding.tvActivityTitle.text = activityExtConfig?.lxchActivityTitle ?: ""
            binding.tvActivityContent.text = activityExtConfig?.lxchActivityContent ?: ""
            binding.rlActivity.setOnClickListener(ActivityInfoClickListener(activityConfig, this@ComponentAcquisitionActivationHolder))

            adjustLayout(binding.llActivity, binding.tvActivityContent, isVertical)
        }
    }

    /**
     * The intro image URL is the background of the matching itemList child. When it is blank the
     * intro stays hidden and the header is not retitled.
     */
    private fun showFirstIntro() {
        val firstIntroConfig = mConfig?.itemList?.firstOrNull { TextUtils.equals(it.name, Util.d("")) }
        val linkUrl = firstIntroConfig?.background
        if (linkUrl.isNullOrBlank()) {
            binding.ivFirstIntro.visibility = View.GONE
        } else {
            binding.headerLayout.setTitle(mConfig, Util.d(""))

            binding.ivFirstIntro.visibility = View.VISIBLE
            // The bitmap is fetched off the main thread, and the views are updated inside a
            // coroutine tied to lifecycleOwner. A null or zero-sized bitmap leaves the view
            // visible but without an image.
            lifecycleOwner.lifecycleScope.launch {
                val bitmap = loadAsBitmap(linkUrl)
                if (bitmap != null && bitmap.width > 0 && bitmap.height > 0) {
                    val screenWidth = ScreenUtil.screenWidth
                    val imageWidth = screenWidth - DisplayUtil.dp2px(context, 32f)
                    // With integer math: on a 1080px screen with 32dp = 96px, imageWidth is 984,
                    // and a 750x1000 bitmap gives 984*1000/750 = 1312.
                    val imageHeight = (imageWidth * bitmap.height) / bitmap.width

                    // keep the intro image at the bitmap's aspect ratio across the available width
                    val layoutParams = binding.ivFirstIntro.layoutParams as? ConstraintLayout.LayoutParams
                    layoutParams?.dimensionRatio = Util.d("") + imageWidth + "" + imageHeight

                    binding.ivFirstIntro.setImageBitmap(bitmap)
                }
            }
            // Set right away, so the intro is clickable before its bitmap arrives.
            binding.ivFirstIntro.setOnClickListener(FirstIntroClickListener(firstIntroConfig, this@ComponentAcquisitionActivationHolder))
        }
    }

    /**
     * A null URL returns null without switching threads. The load runs on the IO dispatcher, and
     * any Throwable becomes null, so callers only need to check for null.
     */
    private suspend fun loadAsBitmap(url: String?): Bitmap? {
        if (url == null) {
            return null
        }
        return withContext(Dispatchers.IO) {
            try {
                GLImageLoader.build(context)
                    .loadBitmap(url)
            } catch (e: Throwable) {
                null
            }
        }
    }

    /**
     * Vertical stacks the icon and text with no text margin; horizontal puts them side by side
     * with the text offset by dp8.
     */
    private fun adjustLayout(linearLayout: LinearLayout, textView: TextView, isVertical: Boolean) {
        if (isVertical) {
            linearLayout.orientation = LinearLayout.VERTICAL
            (textView.layoutParams as? ViewGroup.MarginLayoutParams)?.setMargins(0, 0, 0, 0)
        } else {
            linearLayout.orientation = LinearLayout.HORIZONTAL
            (textView.layoutParams as? ViewGroup.MarginLayoutParams)?.setMargins(dp8, 0, 0, 0)
        }
    }
}
