package com.netease.gl.serviceh5.webview.floating.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.netease.gl.glbase.util.TimeUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicecc.constant.CCLiveMotiveConstant
import com.netease.gl.serviceh5.databinding.ViewWebFloatingCcDiversionBinding
import com.netease.gl.serviceh5.webview.floating.model.WebFloatingCCData
import com.netease.gl.serviceh5.webview.floating.role.FloatingType
import com.netease.xcrash.Util

/**
 * 网页内CC直播导流悬浮窗：点击进入该游戏的CC直播，关闭后当天不再展示（WebFloatingCCRole 读取同一设置）
 */
class WebFloatingCCView : WebFloatingView<WebFloatingCCData> {
    @JvmOverloads
    constructor(context: Context, attributeSet: AttributeSet? = null, defAttr: Int = 0) : super(
        context,
        attributeSet,
        defAttr
    ) {
        binding.root.setOnClickListener {
            val data = ccData ?: return@setOnClickListener
            Sdks.serviceCCSdk.ccRouter().launchCCLiveRoom(
                context, null, data.title, CCLiveMotiveConstant.WEB_LIVE_ROOM_WINDOW, data.appKey
            )
        }
        binding.ivFloatingClose.setOnClickListener {
            Rx2Creator.createObservableTask {
                RepoHelper.getHomeRepo()?.updateSettingBlock(
                    Util.d(""), TimeUtil.getDateString(System.currentTimeMillis())
                )
                true
            }
            controllerInterface?.removeFloatingView()
        }
    }

    interface ControllerInterface {
        fun removeFloatingView()
    }

    var controllerInterface: ControllerInterface? = null

    private val binding = ViewWebFloatingCcDiversionBinding.inflate(LayoutInflater.from(context), this, true)

    private var ccData: WebFloatingCCData? = null

    override fun ofFloatingType(): FloatingType {
        return FloatingType.CC_ROLE
    }

    override fun updateData(newFloatingData: WebFloatingCCData) {
        ccData = newFloatingData
        binding.tvTitle.text = newFloatingData.title
        binding.tvSubtitle.text = newFloatingData.subTitle
        GLImageLoader.build(this).displayImage(newFloatingData.iconUrl).into(binding.ivLivingImg)
    }
}
