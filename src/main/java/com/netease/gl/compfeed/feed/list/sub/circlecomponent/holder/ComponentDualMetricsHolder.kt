/*
 * Shows a feed circle component with two metric panels and an action button whose target depends
 * on login and role state. Each bind stores the entity's config and parses its extString into
 * CompDualMetricsConfig, which supplies the images and the H5 link. The view model's current role
 * drives DualMetricsLogic.loadData, and the holder observes the logic's two welfare LiveData back
 * into the panels. An UpdateDualMetricsEvent for the same role triggers a reload. Exposure and
 * click events go through logEvent, and exposure is only sent once loading has succeeded.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder

import com.netease.gl.compfeed.databinding.ItemSquareDualMetricsBinding
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleEvent
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.UpdateDualMetricsEvent
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.DualMetricsLogic
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.LoadingState
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.model.CompDualMetricsConfig
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.SpanUtils
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.gl.serviceact.proto.act.immerse.FactionInfo
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.bean.circle.CircleComponentEntity
import com.netease.gl.servicefeed.feed.log.bean.PromoteInfo
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.xcrash.Util
import java.util.HashMap

class ComponentDualMetricsHolder(
    parent: ViewGroup?,
    viewModel: CircleComponentViewModel,
    pageId: String,
    squareId: String?,
    lifecycleOwner: LifecycleOwner
) : AbsComponentVH<DualMetricsLogic, ItemSquareDualMetricsBinding>(
    parent,
    R.layout.item_square_dual_metrics,
    viewModel,
    pageId, squareId, lifecycleOwner
) {
    /**
     * Set on each bind and null before the first one. While it is null, exposure and click logging
     * return early.
     */
    private var mConfig: AppConfigEntity? = null
    /**
     * Parsed again on every bind. When it is null, every config-driven value reads as null, so
     * loadImage gets null urls and the H5 launch is skipped.
     */
    private var mExtConfig: CompDualMetricsConfig? = null

    /**
     * Both branches reload through the logic and pass the role as is, null included. A null role
     * also clears the panel texts, and a non-null role refreshes the button image.
     */
    private val roleObserver = Observer<RoleEntity?> {
        if (it == null) {
            unBindState()
            logic.loadData(null)
        } else {
            initButton()
            logic.loadData(it)
        }
    }
    /**
     * A negative value counts as no data and shows the fallback text. For example, 0 shows "0" and
     * -1 shows the fallback.
     */
    private val welfare1Observer = Observer<Int> {
        val showText = if (it >= 0) "$it" else Util.d("")
        binding.includeWelfare1.tvFirst.text = showText
    }
    /**
     * A null FactionInfo gives the fallback name and also makes getRankText fall back.
     */
    private val welfare2Observer = Observer<FactionInfo?> {
        val showText = it?.name ?: Util.d("")
        binding.includeWelfare2.tvFirst.text = showText
        binding.includeWelfare2.tvSecond.text = getRankText(it)
    }

    /**
     * Builds a two-segment span: a fixed prefix, then the rank or a fallback. Each segment is
     * coloured through parseToColorOr with -1 as its fallback. Rank is converted with toInt before
     * the positive check, so rank 3 shows "3" while 0 or a negative rank shows the fallback.
     */
    private fun getRankText(data: FactionInfo?): SpannableStringBuilder {
        val contentText = if (data != null) {
            // Only a positive rank is shown
            val rankValue = data.rank.toInt().takeIf { it > 0 }
            val rankText = rankValue?.let { "$it" }
            rankText ?: Util.d("")
        } else {
            Util.d("")
        }
        return SpanUtils()
            .append(Util.d(""))
            .setForegroundColor(parseToColorOr(Util.d(""), -1))
            .append(contentText)
            .setForegroundColor(parseToColorOr(Util.d(""), -1))
            .create()
    }

    /**
     * Other CircleEvent types are ignored, and so is any event arriving while no role is selected.
     * A reload happens only when appKey, server and roleId all match the current role.
     */
    private val refreshObserver = Observer<CircleEvent> { c ->
        if (c is UpdateDualMetricsEvent) {
            val role = viewModel.roleLd?.value ?: return@Observer
            if (TextUtils.equals(c.appKey, role.appKey) &&
                TextUtils.equals(c.server, role.server) &&
                TextUtils.equals(c.roleId, role.roleId)
            ) {
                logic.loadData(viewModel.roleLd?.value)
            }
        }
    }

    /**
     * The bound-button image is used only when the user is logged in and a role is present. In
     * every other case the unbound image is used, with the same placeholder either way.
     */
    private fun initButton() {
        loadImage(
            binding.ivAction,
            if (RepoHelper.isLogined() && viewModel.roleLd?.value != null) {
                mExtConfig?.boundButtonImage
            } else {
                mExtConfig?.unboundButtonImage
            },
            R.drawable.bg_round_black_alpha_8_4
        )
    }

    /**
     * Resets both panels' texts and reloads their background and prize images from mExtConfig,
     * then the button. Because this runs on every bind, a reused holder does not keep the previous
     * item's texts.
     */
    private fun initCommonView() {
        binding.includeWelfare1.tvFirst.text = Util.d("")
        binding.includeWelfare1.tvSecond.text = Util.d("")
        loadImage(
            binding.includeWelfare1.ivBackground,
            mExtConfig?.welfare1Background,
            R.drawable.bg_dual_metrics_background_place_holder
        )
        loadImage(
            binding.includeWelfare1.ivBottom,
            mExtConfig?.welfare1PrizeImage,
            R.drawable.bg_dual_metrics_bottom_place_holder
        )
        binding.includeWelfare2.tvFirst.text = Util.d("")
        binding.includeWelfare2.tvSecond.text = getRankText(null)
        loadImage(
            binding.includeWelfare2.ivBackground,
            mExtConfig?.welfare2Background,
            R.drawable.bg_dual_metrics_background_place_holder
        )
        loadImage(
            binding.includeWelfare2.ivBottom,
            mExtConfig?.welfare2PrizeImage,
            R.drawable.bg_dual_metrics_bottom_place_holder
        )
        initButton()
    }

    /**
     * A null view is skipped, so no load is started.
     */
    private fun loadImage(imageView: ImageView?, url: String?, placeHolder: Int) {
        if (imageView != null) {
            GLImageLoader.build(imageView)
                .displayImage(url)
                .setPlaceHolder(placeHolder)
                .into(imageView)
        }
    }

    /**
     * If reading or serialising the promote info throws, the method returns and no event is
     * tracked. The promote-info entry is added only when its JSON is non-empty.
     */
    private fun logEvent(joinAct: Boolean, eventId: String) {
        val map = HashMap<String, String>()
        try {
            val promoteInfo: PromoteInfo? = getBlockPromoteInfo()
            val promoteInfoString = JsonUtil.toJsonString(promoteInfo)
            if (!TextUtils.isEmpty(promoteInfoString)) {
                map[Util.d("")] = promoteInfoString
            }
            map[Util.d("")] = pageId
        } catch (ex: Exception) {
            return
        }
        // joinAct selects one of two status values for the event.
        val status = if (joinAct) {
            Util.d("")
        } else {
            Util.d("")
        }
        // Failures from the tracker are swallowed so that logging never breaks the caller.
        try {
            map[Util.d("")] = status
            Sdks.serviceLogSdk.eventTracker().trackEvent(eventId, map)
        } catch (ex: Exception) {
        }
    }

    /**
     * Clears the same texts as initCommonView but leaves the panel images as they are.
     */
    private fun unBindState() {
        binding.includeWelfare1.tvFirst.text = Util.d("")
        binding.includeWelfare1.tvSecond.text = Util.d("")
        binding.includeWelfare2.tvFirst.text = Util.d("")
        binding.includeWelfare2.tvSecond.text = getRankText(null)
        initButton()
    }

    override fun getLogicClass(): Class<DualMetricsLogic> {
        return DualMetricsLogic::class.java
    }

    /**
     * Observers are bound to lifecycleOwner. Exposure is logged when the loading state turns
     * SUCCESS, using the mConfig stored by the latest bind.
     */
    override fun onFindViews() {
        viewModel.roleLd?.observe(lifecycleOwner, roleObserver)
        viewModel.circleEvent().observe(lifecycleOwner, refreshObserver)
        logic.welfare1DataLd().observe(lifecycleOwner, welfare1Observer)
        logic.welfare2DataLd().observe(lifecycleOwner, welfare2Observer)
        logic.loadingStateLd()?.observe(lifecycleOwner) {
            if (it == LoadingState.SUCCESS) {
                logExposure(mConfig)
            }
        }
        // Three cases: not logged in opens login; logged in without a role opens game selection;
        // with a role, the configured H5 page opens. The click is logged in each case.
        binding.root.setOnClickListener {
            if (!RepoHelper.isLogined()) {
                Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(context))
                logClickSingle(mConfig)
                return@setOnClickListener
            }

            if (viewModel.roleLd?.value == null) {
                // Looks up app info for squareId on an IO thread and delivers it on the main
                // thread. The click is logged only when the lookup returns data.
                val disposable = Sdks.serviceConfigSdk.appInfoManager()
                    .getAppInfoByKeyRx(squareId)
                    .compose(Rx2Schedulers.observableIoToMain())
                    .subscribe {
                        it?.run {
                            Sdks.serviceAccountSdk.ui()
                                .startSelectGameActivityWithAppKey(context, appKey, Util.d(""))
                            logClickSingle(mConfig)
                        }
                    }
                // The subscription is kept in the logic's disposeList.
                logic.disposeList.add(disposable)
            } else {
                // An empty or missing URL skips the launch, but the click is still logged.
                mExtConfig?.activityH5Url?.takeIf { it.isNotEmpty() }?.run {
                    Sdks.serviceH5Sdk.webLaunchUtil().launch(context, this)
                }
                logClickSingle(mConfig)
            }
        }
    }

    /**
     * Left empty on purpose; exposure goes through the config overload instead.
     */
    override fun logExposure() {
        // Exposure is logged once loading has succeeded
    }

    /**
     * Needs both a SUCCESS loading state and a non-null config. joinAct is true when the welfare2
     * data has a non-empty name.
     */
    override fun logExposure(config: AppConfigEntity?) {
        if (logic.loadingStateLd()?.value == LoadingState.SUCCESS) {
            config ?: return
            val role = logic.welfare2DataLd().value
            logEvent(!role?.name.isNullOrEmpty(), Util.d(""))
        }
    }

    /**
     * Unlike exposure, a click is logged without checking the loading state.
     */
    override fun logClickSingle(config: AppConfigEntity?) {
        config ?: return
        val role = logic.welfare2DataLd().value
        logEvent(!role?.name.isNullOrEmpty(), Util.d(""))
    }

    /**
     * mExtConfig must be parsed before initCommonView runs, because that method and initButton
     * read the images from it.
     */
    override fun onBindViewHolder(data: CircleComponentEntity?, payloads: MutableList<Any>?) {
        super.onBindViewHolder(data, payloads)
        mConfig = data?.config
        mExtConfig = JsonUtil.fromJson(mConfig?.extString, CompDualMetricsConfig::class.java)
        initCommonView()
    }
}
