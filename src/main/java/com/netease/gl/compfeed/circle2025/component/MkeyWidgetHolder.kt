package com.netease.gl.compfeed.circle2025.component

import android.Manifest
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.ItemComponentMkeyWidgetBinding
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.AbsComponentVH
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.LoadingState
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.servicefeed.feed.bean.circle.CircleComponentEntity
import com.netease.permission.GLPermissionManager
import com.netease.permission.PermissionConfig
import tracking.ViewClickTracker

/**
 * 将军令组件：未激活时展示开通入口，激活后展示动态口令与扫码入口。
 */
class MkeyWidgetHolder(
    parent: ViewGroup?,
    viewModel: CircleComponentViewModel,
    pageId: String,
    squareId: String?,
    lifecycleOwner: LifecycleOwner
) : AbsComponentVH<MkeyWidgetLogic, ItemComponentMkeyWidgetBinding>(
    parent,
    R.layout.item_component_mkey_widget,
    viewModel,
    pageId,
    squareId,
    lifecycleOwner
) {

    override fun getLogicClass(): Class<MkeyWidgetLogic> = MkeyWidgetLogic::class.java

    override fun onFindViews() {
        logic.loadingStateLd().observe(lifecycleOwner) { state ->
            binding.layoutSkeleton.visibility = if (state == LoadingState.LOADING) View.VISIBLE else View.GONE
            setItemViewVisible(state != LoadingState.ERROR)
        }
        logic.isKeyActivatedLd.observe(lifecycleOwner) { activated ->
            showActivated(activated == true)
        }
        val scanClick = View.OnClickListener {
            ViewClickTracker.trackClick(it)
            requestScan()
        }
        binding.ivScanIcon.setOnClickListener(scanClick)
        binding.tvScan.setOnClickListener(scanClick)
        binding.btnOpen.setOnClickListener {
            ViewClickTracker.trackClick(it)
            Sdks.compMkeySdk.startMkeyActivity(context)
        }
        binding.layoutActivated.setOnClickListener {
            ViewClickTracker.trackClick(it)
            Sdks.compMkeySdk.startMkeyActivity(context)
        }
    }

    override fun onBindViewHolder(data: CircleComponentEntity?, payloads: MutableList<Any>?) {
        super.onBindViewHolder(data, payloads)
        logic.refreshActivationState()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.widgetOtp.destroy()
    }

    private fun showActivated(activated: Boolean) {
        binding.layoutActivated.visibility = if (activated) View.VISIBLE else View.GONE
        binding.layoutInactive.visibility = if (activated) View.GONE else View.VISIBLE
        if (activated) {
            binding.widgetOtp.start()
        } else {
            binding.widgetOtp.stop()
        }
    }

    private fun requestScan() {
        val currentFragment = fragment ?: return
        val config = PermissionConfig.Builder()
            .addPermission(Manifest.permission.CAMERA)
            .setExplanation(AppProfile.getContext().getString(R.string.base_permission_camera_single_introduce1))
            .build()
        GLPermissionManager.get().inject(currentFragment).request(CameraPermissionCall(currentFragment, this), config)
    }
}
