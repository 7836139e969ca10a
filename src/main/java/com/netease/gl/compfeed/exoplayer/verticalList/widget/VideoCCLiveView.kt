/*
 * A FrameLayout that shows a user's avatar in a live-stream header, inflating its layout through
 * an AsyncViewStub the first time showCCFloatLiveView is called. When inflation finishes, the
 * callback stores the view in rootView, adds it as the only child, and then fills it through a
 * data binding created lazily from rootView. The avatar is loaded through GLImageLoader. If the
 * user has a cached live entity, the wave views are shown and a combined pulse animation loops.
 * clearLiveFloatViewAnimator stops that loop.
 */
package com.netease.gl.compfeed.exoplayer.verticalList.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.IncludeMediaCcLiveViewBinding
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.util.AsyncViewStub
import com.netease.gl.serviceuser.db.entity.UserInfoEntity
import com.netease.xcrash.Util

class VideoCCLiveView @kotlin.jvm.JvmOverloads constructor(
        context: Context,
        attributeSet: AttributeSet? = null,
        defAttr: Int = 0
) :
        FrameLayout(context, attributeSet, defAttr) {

    private var asyncViewStub: AsyncViewStub? = null
    /**
     * Set once before the first inflate request, so later calls that arrive while the layout is
     * loading do not start a second inflation.
     */
    private var isInflating = false
    private var rootView: View? = null
    private var liveHeaderAnim: AnimatorSet? = null
    private var scaleAndAlphaSet: AnimatorSet? = null
    private var scaleAndAlphaSet2: AnimatorSet? = null
    /**
     * Binds rootView the first time it is read, so infoLayout must not be touched before rootView
     * is set or the non-null assertion throws.
     */
    private val infoLayoutLazy =
            lazy { DataBindingUtil.bind<IncludeMediaCcLiveViewBinding>(rootView!!)!! }
    private val infoLayout: IncludeMediaCcLiveViewBinding
        get() = infoLayoutLazy.value

    /**
     * The header is treated as live only when ursId is non-empty and the user info cache returns a
     * live entity for it. Otherwise only the avatar border colour is set, and the wave views keep
     * whatever visibility the layout gives them.
     */
    private fun displayLiveFloatViewHeader(ursId: String?) {
        if (!TextUtils.isEmpty(ursId)
                && Sdks.serviceUserSdk.userInfoCache().getCCLiveEntity(ursId) != null) {
            infoLayout.headBgIv.visibility = View.VISIBLE
            infoLayout.headWave1.visibility = View.VISIBLE
            infoLayout.headWave2.visibility = View.VISIBLE
            // The animators are built on the first live display and reused afterwards, until
            // clearLiveFloatViewAnimator drops them.
            if (null == liveHeaderAnim) {
                val firstPropertyName = Util.d("")
                // Each head animator uses the keyframes 1.0 → 0.9 → 1.0, and the two run together
                // on the same view.
                val headFirstAnim = ObjectAnimator.ofFloat(infoLayout.imageViewHead, firstPropertyName, 1.0f, 0.9f, 1.0f)
                val secondPropertyName = Util.d("")
                val headSecondAnim = ObjectAnimator.ofFloat(infoLayout.imageViewHead, secondPropertyName, 1.0f, 0.9f, 1.0f)
                headFirstAnim.duration = 800
                headSecondAnim.duration = 800
                val headAnimSet = AnimatorSet()
                headAnimSet.playTogether(headFirstAnim, headSecondAnim)

                // The wave sets start later than the head: wave 1 after 240 ms and wave 2 after
                // 300 ms. Their third animator holds 1.0 and then falls to 0.0 in the last
                // segment.
                val wave1FirstAnim = ObjectAnimator.ofFloat(infoLayout.headWave1, firstPropertyName, 1.0f, 1.1f, 1.1f)
                wave1FirstAnim.duration = 560
                val wave1SecondAnim = ObjectAnimator.ofFloat(infoLayout.headWave1, secondPropertyName, 1.0f, 1.1f, 1.1f)
                wave1SecondAnim.duration = 560
                val thirdPropertyName = Util.d("")
                val wave1ThirdAnim = ObjectAnimator.ofFloat(infoLayout.headWave1, thirdPropertyName, 1.0f, 1.0f, 0.0f)
                wave1ThirdAnim.duration = 560
                wave1FirstAnim.startDelay = 240
                wave1SecondAnim.startDelay = 240
                wave1ThirdAnim.startDelay = 240
                scaleAndAlphaSet = AnimatorSet()
                scaleAndAlphaSet!!.playTogether(wave1FirstAnim, wave1SecondAnim, wave1ThirdAnim)

                val wave2FirstAnim = ObjectAnimator.ofFloat(infoLayout.headWave2, firstPropertyName, 1.0f, 1.1f, 1.1f)
                wave2FirstAnim.duration = 500
                val wave2SecondAnim = ObjectAnimator.ofFloat(infoLayout.headWave2, secondPropertyName, 1.0f, 1.1f, 1.1f)
                wave2SecondAnim.duration = 500
                val wave2ThirdAnim = ObjectAnimator.ofFloat(infoLayout.headWave2, thirdPropertyName, 1.0f, 1.0f, 0.0f)
                wave2ThirdAnim.duration = 500
                wave2FirstAnim.startDelay = 300
                wave2SecondAnim.startDelay = 300
                wave2ThirdAnim.startDelay = 300
                scaleAndAlphaSet2 = AnimatorSet()
                scaleAndAlphaSet2!!.playTogether(wave2FirstAnim, wave2SecondAnim, wave2ThirdAnim)

                liveHeaderAnim = AnimatorSet()
                // An AnimatorSet duration is applied to each child animator, but start delays stay
                // as set, so the waves still lag the head.
                liveHeaderAnim!!.duration = 800
                liveHeaderAnim!!.playTogether(headAnimSet, scaleAndAlphaSet, scaleAndAlphaSet2)
                // Restarting from onAnimationEnd makes the combined set loop for as long as
                // liveHeaderAnim is non-null.
                liveHeaderAnim!!.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        liveHeaderAnim?.start()
                    }
                })
            }
            liveHeaderAnim?.start()
        } else {
            infoLayout.imageViewHead.borderColor =
                    resources.getColor(R.color.head_image_view_border)
        }
    }

    private fun setLiveFloatViewHeadIcon(icon: String?) {
        // Clearing the earlier request first keeps a slow load for a previous icon from landing on
        // this view after the new image is set.
        GLImageLoader.clearRequest(infoLayout.imageViewHead)
        if (TextUtils.isEmpty(icon)) {
            infoLayout.imageViewHead.setImageResource(R.drawable.avatar_default_head)
        } else {
            GLImageLoader.build(this).displayTinyAvatar(icon).into(infoLayout.imageViewHead)
        }
    }

    fun clearLiveFloatViewAnimator() {
        liveHeaderAnim?.cancel()
        liveHeaderAnim = null
        // The guard avoids reading infoLayout before inflation, which would force the lazy bind on
        // a null rootView.
        if (null != rootView) {
            infoLayout.imageViewHead.clearAnimation()
            infoLayout.headWave1.clearAnimation()
            infoLayout.headWave2.clearAnimation()
        }
    }

    fun showCCFloatLiveView(fragment: GLFragment?, entity: UserInfoEntity?){
        if (null == fragment || null == entity) {
            return
        }
        // Once the layout exists, later calls return here, so a new entity does not refresh the
        // avatar or the live state.
        if (null != rootView) {
            //rootView显示过之后就直接使用rootView，不再更新其他行内容
            return
        }
        if (null == asyncViewStub) {
            asyncViewStub = AsyncViewStub(context, fragment)
        }
        if (!isInflating) {
            isInflating = true
            // The callback may receive null. In that case a synchronous inflate of the same layout
            // is tried instead.
            asyncViewStub?.inflate(this, R.layout.include_media_cc_live_view) {
                rootView = it
                if (null == rootView) {
                    rootView = inflate(context, R.layout.include_media_cc_live_view, this)
                }
                // Removing all views first leaves rootView as the container's single child.
                removeAllViews()
                addView(rootView!!)
                // Both fill steps run after rootView is assigned, because they read infoLayout,
                // which binds rootView.
                displayLiveFloatViewHeader(entity.ursId)
                setLiveFloatViewHeadIcon(entity.icon)
            }
        }
    }

}
