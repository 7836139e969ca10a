/*
 * Shows a floating bubble for a voice room whose avatar and microphone icon come from the network.
 * The layout is inflated into the view itself, and a NeRtcViewModel is taken from whatever
 * activity is current when the view is built. updateRoomInfo fetches the room, then its speaking
 * members, and renders them on the main thread. Base-class callbacks swap the background and scale
 * for the normal and overlap states. Every subscription goes into one CompositeDisposable, and
 * release disposes it.
 */
package com.netease.gl.service.nertc.ui.floating

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.BaseActivityManager
import com.netease.gl.service.nertc.R
import com.netease.gl.service.nertc.cache.VoiceRoomCache
import com.netease.gl.service.nertc.databinding.ViewVoiceFloatingBinding
import com.netease.gl.service.nertc.proto.model.FloatRoomInfo
import com.netease.gl.service.nertc.ui.viewmodel.NeRtcViewModel
import com.netease.gl.servicenertc.view.FloatingBaseView
import io.reactivex.disposables.CompositeDisposable

/**
 * 语音房浮窗View
 */
class VoiceRoomFloatingView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0
) : FloatingBaseView(context, attributeSet, defStyle) {


    /**
     * The state strings are only compared inside updateVoiceRoomState, so their text is never
     * shown to the user.
     */
    companion object {
        private const val TAG = "VoiceRoomFloatingView"

        private const val FLOATING_STATE_LISTENER = "listenier"
        private const val FLOATING_STATE_UN_SPEAK = "unSpeaking"
        private const val FLOATING_STATE_SPEAKER = "speaking"
    }

    /**
     * attachToRoot is true, so the inflated layout becomes this view's child straight away.
     */
    private val mBinding: ViewVoiceFloatingBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.view_voice_floating,
        this,
        true
    )

    /**
     * Once release has disposed this container, anything later added to it is disposed at once, so
     * a later updateRoomInfo has no effect.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Stays null when the current activity is not an AppCompatActivity; updateRoomInfo then does
     * nothing and never calls onResult.
     */
    private var neRtcViewModel: NeRtcViewModel? = null

    var voiceRoomInfo: FloatRoomInfo? = null

    init {
        mBinding.flContainer.setBackgroundResource(R.drawable.bg_floating_normal)

        // The ViewModel is scoped to the activity that is current at construction time, not to the
        // activity that hosts the view.
        val activity = BaseActivityManager.getInstance().currentActivity
        if (activity is AppCompatActivity) {
            neRtcViewModel = ViewModelProvider(activity).get(NeRtcViewModel::class.java)
        }

    }


    /**
     * The primary constructor and init run first, and then the room info and the base-class
     * navigationBarHeight are set.
     */
    constructor(
        context: Context, voiceRoomInfo: FloatRoomInfo?, navigationBarHeight: Int
    ) : this(context) {
        this.voiceRoomInfo = voiceRoomInfo
        this.navigationBarHeight = navigationBarHeight
    }


    /**
     * A string matching no state falls into the empty else branch and leaves the icon as it was.
     */
    private fun updateVoiceRoomState(floatingState: String) {
        when (floatingState) {
            FLOATING_STATE_SPEAKER -> {
                // 说话中
                mBinding.ivIcon.visibility = VISIBLE
                mBinding.ivIcon.setImageResource(R.drawable.ic_floating_mic_open)
            }
            FLOATING_STATE_UN_SPEAK -> {
                // 禁言
                mBinding.ivIcon.visibility = VISIBLE
                mBinding.ivIcon.setImageResource(R.drawable.ic_floating_mic_close)
            }
            FLOATING_STATE_LISTENER -> {
                mBinding.ivIcon.visibility = GONE
            }
            else -> {
            }
        }
    }

    override fun onViewStateNormal() {
        mBinding.flContainer.setBackgroundResource(R.drawable.bg_floating_normal)
        mBinding.flContainer.scaleX = 1f
        mBinding.flContainer.scaleY = 1f
    }

    /**
     * A scale of 1.2 enlarges the container by 20% about its pivot.
     */
    override fun onViewStateOverlap() {
        mBinding.flContainer.setBackgroundResource(R.drawable.bg_floating_overlap)
        mBinding.flContainer.scaleX = 1.2f
        mBinding.flContainer.scaleY = 1.2f
    }

    override fun release() {
        compositeDisposable.dispose()
    }

    /**
     * getRoom yields a channelId, which feeds fetchSpeakVoiceRoomMembers; the result is reduced to
     * the member list and delivered on the main thread.
     */
    fun updateRoomInfo(onResult: ((Boolean) -> Unit)? = null) {
        neRtcViewModel?.apply {
            val uid = this.getUid()
            val dis = getRoom(uid)
                .flatMap { response ->
                    fetchSpeakVoiceRoomMembers(response.roomInfo.channelId)
                }.map {
                    it.roomMemberList
                }.compose(Rx2Schedulers.flowableIoToMain())
                .subscribe({
                    it.apply {
                        // 更新头像
                        firstOrNull { member -> member.isOwner }
                            ?.let { member ->
                                GLImageLoader
                                    .build(mBinding.ivAvatar)
                                    .displayAvatar(member.icon)
                                    .into(mBinding.ivAvatar)
                            }
                        // Whether the user is a speaker depends on membership in this list, but
                        // the mic icon reads the cache's flag, not the member entry.
                        this.firstOrNull { info ->
                            info.uid == getUid()
                        }?.let {
                            // 说话状态
                            val roomMemberInfo =
                                VoiceRoomCache.getInstance().myVoiceRoomMemberInfo
                            // When the cache holds no member info, the muted icon is shown.
                            if (roomMemberInfo != null && roomMemberInfo.isMicrophoneOn) {
                                updateVoiceRoomState(FLOATING_STATE_SPEAKER)
                            } else {
                                updateVoiceRoomState(FLOATING_STATE_UN_SPEAK)
                            }
                        } ?: kotlin.run {
                            updateVoiceRoomState(FLOATING_STATE_LISTENER)
                        }

                        // Reports true for any non-empty list, even when no owner was found and
                        // the avatar was left unchanged.
                        onResult?.invoke(isNotEmpty())
                    }
                }, {
                    // On error the icon and avatar keep their previous state.
                    onResult?.invoke(false)
                })
            compositeDisposable.add(dis)
        }
    }

}
