/*
 * Shows a recommended voice room as an alert with a reason, an ignore button and a join button.
 * Construction inflates the layout and adjusts the card's margins, then bindData fills the view
 * from a VoiceRoomCardData and wires the clicks. Each bind logs one exposure event, and each
 * button click logs a click event. Joining first runs a big-scenes check and then routes into the
 * room, while the caller's exitRunnable closes the alert.
 */
package com.netease.gl.service.nertc.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.service.base.base.BaseActivityManager
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.util.ActivityUtils
import com.netease.gl.service.nertc.NertcRouter
import com.netease.gl.service.nertc.R
import com.netease.gl.service.nertc.component.Sdks
import com.netease.gl.service.nertc.databinding.LayoutVoiceRoomRecommedDialogBinding
import com.netease.gl.service.nertc.log.VoiceRoomLogHelper
import com.netease.gl.service.runtime.bigscenes.BigScenesManagerSdk
import com.netease.gl.servicenertc.proto.model.VoiceRoomCardData
import com.netease.gl.servicenertc.view.AbVoiceRoomAlertContentView
import com.netease.xcrash.Util

class RecommendVoiceRoomAlertView @JvmOverloads constructor(
    context:Context,
    attrs: AttributeSet? = null
):AbVoiceRoomAlertContentView(context,attrs){
    /**
     * Inflated with attachToRoot false; init adds the root, so first access happens during
     * construction.
     */
    private val binding by lazy {
        DataBindingUtil.inflate<LayoutVoiceRoomRecommedDialogBinding>(
            LayoutInflater.from(context),
            R.layout.layout_voice_room_recommed_dialog,
            this,
            false
        )
    }
    private val cardBinding by lazy {
        binding.voiceRoomCard.binding
    }

    init {
        addView(binding.root)

        binding.voiceRoomCard.setBackgroundResource(R.drawable.bg_round_f9f9f9_12)

        // The cast requires the avatar's layout params to be MarginLayoutParams, otherwise
        // construction throws ClassCastException.
        cardBinding.layoutAvatar.layoutParams = (cardBinding.layoutAvatar.layoutParams as MarginLayoutParams).apply {
            topMargin = DisplayUtil.dip2px(context,12f)
            marginStart = DisplayUtil.dip2px(context,16f)
        }
        cardBinding.layoutRoomInfo.layoutParams = (cardBinding.layoutRoomInfo.layoutParams as MarginLayoutParams).apply {
            marginStart = DisplayUtil.dip2px(context,20f)
            topMargin = DisplayUtil.dip2px(context,11f)
        }
    }

    /**
     * Data that is not a VoiceRoomCardData, including null, binds nothing, sets no listeners and
     * logs no exposure.
     */
    override fun bindData(data: Any?, exitRunnable: () -> Unit) {
        if (data is VoiceRoomCardData){
            // Caps the speakers shown on the card at 3, set before setData fills the card.
            binding.voiceRoomCard.setMaxSpeakerCount(3)
            binding.voiceRoomCard.setData(data)

            val roomInfo = data.voiceRoomInfo
            // A null room info or channelId gives an empty roomId for the join route.
            val roomId = roomInfo?.channelId?:""

            binding.tvRecommendReason.text = data.recommendReason
            // Ignore closes the alert first, then logs the click.
            binding.tvIgnore.setOnClickListener {
                exitRunnable.invoke()
                VoiceRoomLogHelper.getInstance()
                    .clk_voice_house_recommend_popups(ActivityUtils.getCurrentFragmentPageId(BaseActivityManager.getInstance().currentActivity),data.recommendReason,data.voiceRoomInfo?.channelId,data.voiceRoomInfo?.roomType,Util.d(""))
            }
            binding.tvJoin.setOnClickListener {
                // The click is logged right after the check starts, whatever its outcome; on
                // cancel the alert stays open.
                Sdks.serviceRuntime.bigScenesManager().checkBigScenes(BaseActivityManager.getInstance().currentActivity, Util.d(""),
                    object : BigScenesManagerSdk.CheckScenesResult {

                        override fun hasCancel() {
                        }
    
                        // isDispose is not read. With null room info nothing runs here, so
                        // exitRunnable is skipped and the alert stays open.
                        override fun hasDisposeOtherScenesAndContinue(isDispose: Boolean) {
                            roomInfo?.let { info ->
                                val activity = BaseActivityManager.getInstance().currentActivity
                                // Routing needs a login and a current GLActivity, which is passed
                                // as both arguments; when logged out, a toast is shown instead.
                                if (RepoHelper.isLogined()){
                                    if (activity is GLActivity){
                                        NertcRouter.joinRoomAndStartVoiceRoom(activity, activity, roomId, info.nimChannelName,"")
                                    }
                                }else{
                                    ToastUtil.showToast(context, Util.d(""))
                                }
                                // Closes the alert whether the route ran, the toast showed, or the
                                // activity was not a GLActivity.
                                exitRunnable.invoke()
                            }
                        }
                    })
                VoiceRoomLogHelper.getInstance()
                    .clk_voice_house_recommend_popups(ActivityUtils.getCurrentFragmentPageId(BaseActivityManager.getInstance().currentActivity),data.recommendReason,data.voiceRoomInfo?.channelId,data.voiceRoomInfo?.roomType,Util.d(""))
            }

            // Logged on every bind with card data, so binding again logs the exposure again.
            VoiceRoomLogHelper.getInstance()
                .expose_voice_house_recommend_popups(ActivityUtils.getCurrentFragmentPageId(BaseActivityManager.getInstance().currentActivity),data.recommendReason,data.voiceRoomInfo?.channelId,data.voiceRoomInfo?.roomType)
        }
    }
}
