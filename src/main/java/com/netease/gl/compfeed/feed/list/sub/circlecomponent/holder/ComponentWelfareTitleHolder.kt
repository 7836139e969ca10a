/*
 * Renders the title row of a welfare component in a circle feed list. Binding stores the entity
 * and sets a default title. It also wires an action button that goes through
 * VideoWelfareEntranceHelper before launching the config's value as a web page. Finally it
 * subscribes to LiveData from WelfareLogic and the view model. Loading state swaps between the
 * title layout and the rlFramework placeholder. Bubble text and VIP-level title changes arrive
 * later through observers, and all extras come from the config's extString parsed as a JSON map.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.HolderComponentWelfareTitleBinding
import com.netease.gl.compfeed.exoplayer.videostream.VideoParamHelper
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.LoadingState
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.WelfareLogic
import com.netease.gl.compfeed.immerseVideo.helper.VideoWelfareEntranceHelper
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.bean.circle.CircleComponentEntity
import com.netease.gl.servicegamecenter.proto.GetAppInfoProto
import com.netease.gl.serviceuser.proto.model.NeteaseVipInfoWrapper
import com.netease.xcrash.Util

class ComponentWelfareTitleHolder(
        parent: ViewGroup?,
        viewModel: CircleComponentViewModel,
        pageId: String,
        squareId: String?,
        lifecycleOwner: LifecycleOwner
) : AbsComponentVH<WelfareLogic, HolderComponentWelfareTitleBinding>(parent, R.layout.holder_component_welfare_title, viewModel, pageId, squareId, lifecycleOwner) {
    /**
     * Both are resolved on first use rather than at construction. dp12 is the spacing for the
     * plain text title and dp32 the spacing for an image title.
     */
    private val dp12 by lazy { DisplayUtil.dip2px(context, 12f) }
    private val dp32 by lazy { DisplayUtil.dip2px(context, 32f) }

    /**
     * Kept because vipInfoObserver only receives the VIP info and must get the config from the
     * last bound entity.
     */
    private var componentEntity: CircleComponentEntity? = null

    override fun onFindViews() {

    }

    override fun getLogicClass(): Class<WelfareLogic> {
        return WelfareLogic::class.java
    }

    override fun onBindViewHolder(data: CircleComponentEntity?, payloads: MutableList<Any>?) {
        super.onBindViewHolder(data, payloads)

        componentEntity = data

        val bubbleUrl = getBubbleUrl(data?.config)

        binding.titleLayout.setTitle(data?.config, context.getString(R.string.day_day_welfare))
        // The lambda runs only if the helper invokes it. A null config value skips both the launch
        // and the click log. Hiding the bubble and pushing the video param happen on every click
        // regardless.
        binding.titleLayout.setActionTextAndFunction(true, context.getString(R.string.welfare_all), action = {
            VideoWelfareEntranceHelper.checkAndGotoVideoStreamBySquareId(context, squareId, pageId) {
                data?.config?.value?.also {
                    Sdks.serviceH5Sdk.webLaunchUtil().launch(context, it)
                    logClickSingle(data.config)
                }
            }
            binding.titleLayout.hideBubble()
            VideoParamHelper.pushVideoParam(binding.root)
        })
        // The same observer instances are reused on every bind. LiveData ignores re-adding an
        // observer under the same owner, so rebinding does not stack callbacks.
        logic.loadingStateLd().observe(lifecycleOwner, loadingObserver)
        logic.appInfoLd().observe(lifecycleOwner, appInfoObserver)
        logic.setDialogExt(data?.config?.extString)
        // Handles an app info value that is already present right away, instead of relying only on
        // observer delivery.
        logic.appInfoLd().value?.run {
            onAppInfoResult(this)
        }
        // Starts the bubble load with the URL read from extString; the result is shown through
        // bubbleObserver.
        logic.loadBubbleUrl(squareId, bubbleUrl)
        logic.bubbleLd().observe(lifecycleOwner, bubbleObserver)
        viewModel.vipInfoWrapperLd?.observe(lifecycleOwner, vipInfoObserver)
    }

    /**
     * A null or empty VIP title falls back to the text title with 12dp spacing. Otherwise the
     * value is used as an image URL with 32dp spacing.
     */
    private fun setTitle(config: AppConfigEntity?, level: String?) {
        val welfareVipTitle = getWelfareVipTitle(config, level)
        if (welfareVipTitle.isNullOrEmpty()) {
            binding.titleLayout.setSpaceMargin(dp12)
            binding.titleLayout.setTitle(config, context.getString(R.string.day_day_welfare))
        } else {
            binding.titleLayout.setSpaceMargin(dp32)
            binding.titleLayout.setTitleUrl(welfareVipTitle, context.getString(R.string.day_day_welfare))
        }
    }

    // Looks up the title for the given VIP level in the config's ext JSON.
    private fun getWelfareVipTitle(config: AppConfigEntity?, level: String?): String? {
        var vipTitle: String? = null

        // The safe cast yields null when extString is missing or not a JSON object. No branch then
        // assigns, so the result is null.
        val data = JsonUtil.fromJson(config?.extString, Map::class.java) as? Map<String, Any>

        // A level matching no branch leaves vipTitle null, and setTitle then shows the default
        // text title.
        when (level) {
            Util.d("") -> {
                if (level == Util.d("") && data != null) {
                    vipTitle = data[Util.d("")]?.toString()
                }
            }
            Util.d("") -> {
                if (level == Util.d("") && data != null) {
                    vipTitle = data[Util.d("")]?.toString()
                }
            }
            Util.d("") -> {
                if (level == Util.d("") && data != null) {
                    vipTitle = data[Util.d("")]?.toString()
                }
            }
            Util.d("") -> {
                if (level == Util.d("") && data != null) {
                    vipTitle = data[Util.d("")]?.toString()
                }
            }
            Util.d("") -> {
                if (level == Util.d("") && data != null) {
                    vipTitle = data[Util.d("")]?.toString()
                }
            }
            Util.d("") -> {
                if (level == Util.d("") && data != null) {
                    vipTitle = data[Util.d("")]?.toString()
                }
            }
            Util.d("") -> {
                if (level == Util.d("") && data != null) {
                    vipTitle = data[Util.d("")]?.toString()
                }
            }
        }
        return vipTitle
    }

    private fun getBubbleUrl(config: AppConfigEntity?): String? {
        val ext = JsonUtil.fromJson(config?.extString, Map::class.java)
        // Returns null when ext is absent or the key is missing, so no bubble URL is passed to
        // loadBubbleUrl.
        return ext?.get(Util.d(""))?.toString()
    }

    private val vipInfoObserver =
            Observer<NeteaseVipInfoWrapper> { info ->
                setTitle(componentEntity?.config, info.currentLv)
            }

    private val bubbleObserver =
            Observer<Pair<String, String?>> { pair ->
                binding.titleLayout.showBubble(pair.second.orEmpty())
            }

    private val appInfoObserver =
            Observer<GetAppInfoProto> { proto ->
                onAppInfoResult(proto)
            }

    private fun onAppInfoResult(proto: GetAppInfoProto) {
    }

    private val loadingObserver =
            Observer<LoadingState> { state ->
                binding.titleLayout.visibility = if (state == LoadingState.LOADING) View.INVISIBLE else View.VISIBLE
                binding.rlFramework.visibility = if (state == LoadingState.LOADING) View.VISIBLE else View.INVISIBLE
                // NONE_CONFIG additionally replaces the action text. Every other non-loading state
                // just shows the title.
                if (state == LoadingState.NONE_CONFIG) {
                    binding.titleLayout.setActionText(context.getString(R.string.welfare_apply_tomorrow))
                }
            }

    override fun onViewRecycled() {
        super.onViewRecycled()

    }

    override fun fragmentVisibleChange(show: Boolean) {

    }
}
