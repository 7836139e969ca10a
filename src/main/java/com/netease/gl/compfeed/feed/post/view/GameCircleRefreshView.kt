/*
 * A 40dp-square RelativeLayout that holds one centered clickable view showing the refresh icon. A
 * tap, unless Utils.isFastClick reports a rapid repeat, notifies the bound Listener and then spins
 * the whole layout one full turn. The listener is set through bindListener and may be null, in
 * which case a tap only animates. All three constructors build the same child and click handler,
 * so any change to that setup must be made in each. The running rotation is kept so that a new tap
 * or detaching from the window can cancel it.
 */
package com.netease.gl.compfeed.feed.post.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.netease.gl.compfeed.R
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.mkey.util.Utils

class GameCircleRefreshView : RelativeLayout {

    /**
     * The only child: it takes the clicks and shows the icon, while the animation runs on the
     * parent layout.
     */
    private val bgArea: View
    private var listener: Listener? = null
    /**
     * The last started rotation, kept so it can be cancelled before a restart and on detach.
     */
    private var mRotationAnimation: RotateAnimation? = null


    interface Listener{
        fun click()
    }

    constructor(context: Context?) : super(context){
        val iconWidth = DisplayUtil.dip2px(getContext(), 40f)
        bgArea = View(getContext())
        addView(bgArea, LayoutParams(iconWidth, iconWidth).apply{
            addRule(CENTER_IN_PARENT)
        })

        bgArea.background = ContextCompat.getDrawable(getContext(), R.drawable.ic_game_circle_refresh)

        bgArea.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // The debounce comes before the listener call, so a suppressed tap neither
                // notifies nor animates.
                if(Utils.isFastClick()){
                    return
                }
                listener?.click()

                setRotationAnimation()
            }
        })
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs){
        val iconWidth = DisplayUtil.dip2px(getContext(), 40f)
        bgArea = View(getContext())
        addView(bgArea, LayoutParams(iconWidth, iconWidth).apply{
            addRule(CENTER_IN_PARENT)
        })

        bgArea.background = ContextCompat.getDrawable(getContext(), R.drawable.ic_game_circle_refresh)

        bgArea.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                if(Utils.isFastClick()){
                    return
                }

                listener?.click()

                setRotationAnimation()
            }
        })
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr : Int) : super(context, attrs, defStyleAttr){
        val iconWidth = DisplayUtil.dip2px(getContext(), 40f)
        bgArea = View(getContext())
        addView(bgArea, LayoutParams(iconWidth, iconWidth).apply{
            addRule(CENTER_IN_PARENT)
        })

        bgArea.background = ContextCompat.getDrawable(getContext(), R.drawable.ic_game_circle_refresh)

        bgArea.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                if(Utils.isFastClick()){
                    return
                }

                listener?.click()

                setRotationAnimation()
            }
        })
    }


    /**
     * Builds a fresh 0 to 360 degree rotation around the view's center (0.5 of its own width and
     * height), 666 ms long, easing in and out; cancelling the previous one first makes every
     * accepted tap restart the spin from zero.
     */
    private fun setRotationAnimation() {
        mRotationAnimation?.cancel()
        mRotationAnimation = RotateAnimation(
            0f,
            360f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        ).apply {
            duration = 666L
        }
        // fillAfter keeps the final 360-degree pose, which looks the same as the starting one.
        mRotationAnimation?.fillAfter = true
        mRotationAnimation?.interpolator = AccelerateDecelerateInterpolator()
        mRotationAnimation?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {

            }

            override fun onAnimationEnd(animation: Animation) {
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        // Started on this layout rather than on bgArea, so the whole view turns.
        startAnimation(mRotationAnimation)
    }


    fun bindListener(listener: Listener?){
        this.listener = listener
    }

    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        mRotationAnimation?.cancel()
    }

    /**
     * Ignores the parent's measure specs and forces exactly 40dp for both width and height, so
     * sizes given in layout XML have no effect.
     */
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val size = DisplayUtil.dip2px(context, 40f)
        super.onMeasure(MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY),
        MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY))
    }

}
