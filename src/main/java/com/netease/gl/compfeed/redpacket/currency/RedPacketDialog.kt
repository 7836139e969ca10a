/*
 * Shows a red packet card and drives opening it through the shared OpenRedPacketViewModel. Once
 * the view exists, the fragment logs an exposure, builds the card from the current status, and
 * then observes the view model. An overshoot animation pops the card in and only then allows the
 * open button. A tap sends an open request, and the result re-renders the card, asks for the
 * detail or re-enables the button. canOpenBtnClick is the gate shared by the enter animation, the
 * click handler and the failure path, and the fragment removes itself after the grow animation
 * ends or when a detail page is requested.
 */
package com.netease.gl.compfeed.redpacket.currency

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.OvershootInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.FragmentRedPacketDialogBinding
import com.netease.gl.compfeed.log.RedPacketLogHelper
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.sys.ScreenUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.serviceim.business.pay.model.RedPacketStatus
import com.netease.xcrash.Util

class RedPacketDialog : GLFragment() {
    lateinit var binding: FragmentRedPacketDialogBinding
    /**
     * False until the enter animation ends. It is cleared when that animation starts and on each
     * accepted tap, and set again after a failed open result.
     */
    var canOpenBtnClick: Boolean = false

    /**
     * Evaluated lazily on first use, so it is null when there is no context at that moment. The
     * same instance is both started and stopped by animBtnOpen.
     */
    private val animBtnOpenDrawable: AnimationDrawable? by lazy {
        context?.resources?.getDrawable(R.drawable.anim_btn_redpacket_open) as AnimationDrawable?
    }

    /**
     * Scales the whole card from 0 to 1 over 360 ms. The overshoot interpolator briefly carries
     * the fraction past 1, so onAnimationEnd pins the scale back to exactly 1.0.
     */
    private val animEnter: ValueAnimator by lazy {
        ValueAnimator.ofFloat(0f, 1f).apply {
            interpolator = OvershootInterpolator()
            duration = 360
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    canOpenBtnClick = true
                    binding.root.scaleX = 1.0f
                    binding.root.scaleY = 1.0f
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationStart(animation: Animator) {
                    // Reset to zero scale and block taps while the card grows.
                    canOpenBtnClick = false
                    binding.root.scaleX = 0f
                    binding.root.scaleY = 0f
                }

            })
            addUpdateListener { animation: ValueAnimator ->
                val fraction = animation.animatedValue as Float
                binding.root.scaleX = fraction
                binding.root.scaleY = fraction
            }
        }
    }

    /**
     * The background size is read when this lazy value is first evaluated, which is the first call
     * to animRedPacketOpen, so it holds the laid-out size at that point.
     */
    private val animOpenRedPacket: ValueAnimator by lazy {
        ValueAnimator.ofFloat(0f, 1f).apply {
            interpolator = AccelerateDecelerateInterpolator()
            duration = 280
            val defHeight = binding.vBackground.height
            val defWidth = binding.vBackground.width
            addUpdateListener { animation ->
                val fraction = animation.animatedValue as Float
                // Scale grows from 1.0 to 1.26. For example, at fraction 0.5 the scale is 1.13 and
                // the height grows by half the screen height.
                val scale = 1.0f + 0.26f * fraction
                val newVHeight = fraction * ScreenUtil.screenHeight + defHeight
                binding.root.scaleY = scale
                binding.root.scaleX = scale
                binding.vBackground.apply {
                    val lp = layoutParams as ConstraintLayout.LayoutParams
                    lp.dimensionRatio = defWidth.toString() + "" + newVHeight
                    layoutParams = lp
                }
            }
        }
    }

    private val viewModel: OpenRedPacketViewModel by lazy {
        getSharedViewModel(OpenRedPacketViewModel::class.java)
    }

    /**
     * Registered after initViews, so binding and the button listeners are already in place when a
     * value arrives.
     */
    private fun initObservers() {
        viewModel.run {
            // A true value hides the open button and runs the grow animation, which removes this
            // fragment when it ends.
            startOpenAnim.observe(tryGetLifecycleOwner(), Observer { startAnim ->
                if (startAnim) {
                    binding.ivBtnOpen.visibility = View.GONE
                    animRedPacketOpen()
                }
            })
            openResult.observe(tryGetLifecycleOwner(), Observer { result ->
                if (result != null && !result.errorCode.unknown()) {
                    if (result.amount.isNullOrBlank()) {
                        showViewWithStatus(result.errorCode)
                    } else {
                        viewModel.reqRedPacketDetail()
                    }
                } else {
                    // A null result or an unknown code shows its message, or a fallback text when
                    // the message is empty, then stops the button animation and allows another
                    // tap.
                    ToastUtil.showToast(context, if (TextUtils.isEmpty(result?.errorCode?.msg)) Util.d("") else result?.errorCode?.msg)
                    animBtnOpen(false)
                    canOpenBtnClick = true
                }
            })
            // Any emission removes the dialog, whatever its value.
            showDetailPage.observe(tryGetLifecycleOwner(), Observer {
                removeSelf()
            })
        }
    }

    /**
     * True swaps the static button image for the frame animation. False stops it and restores the
     * static background, so the two branches must stay paired.
     */
    private fun animBtnOpen(start: Boolean) {
        if (start) {
            animBtnOpenDrawable?.apply {
                binding.ivBtnOpen.setBackgroundColor(Color.TRANSPARENT)
                binding.ivBtnOpen.setImageDrawable(this)
                start()
            }
        } else {
            animBtnOpenDrawable?.stop()
            binding.ivBtnOpen.setImageDrawable(null)
            binding.ivBtnOpen.setBackgroundResource(R.drawable.btn_red_packet_open)
        }
    }

    private fun calcViewScale() {
        // Sizes follow a 375-wide design. For example, on a 1080 px wide screen the scale is 2.88,
        // the title becomes 57.6 px with a 57 px top margin, and the avatar margin becomes 279 px.
        val scale = ScreenUtil.screenWidth / 375f
        val toPx = 20 * scale
        binding.tvTitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, toPx)
        binding.tvNameSender.setTextSize(TypedValue.COMPLEX_UNIT_PX, 16 * scale)
        binding.tvTextRedPacket.setTextSize(TypedValue.COMPLEX_UNIT_PX, 16 * scale)
        binding.tvViewDetail.setTextSize(TypedValue.COMPLEX_UNIT_PX, 16 * scale)

        binding.tvTitleText.apply {
            layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
                topMargin = toPx.toInt()
            }
        }

        binding.ivAvatar.apply {
            layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
                topMargin = (97f * scale).toInt()
            }
        }
    }

    private fun initArguments() {
        // Runs before the null check in initViews, so the logged status may be null.
        RedPacketLogHelper.expo_red_packet_receive(viewModel.fromUid, viewModel.redPacketStatus.value, viewModel.getSessionId())
    }

    private fun initViews() {
        val currentStatus = viewModel.redPacketStatus.value
        // Without a status, a toast is shown and the host activity is finished before any view is
        // configured.
        if (currentStatus == null) {
            ToastUtil.showToast(context, Util.d(""))
            finishActivity()
            return
        }
        calcViewScale()
        showViewWithStatus(currentStatus)
        GLImageLoader.build(this).displayAvatar(viewModel.getSenderAvatar()).into(binding.ivAvatar)
        binding.apply {
            tvNameSender.setText(viewModel.getSenderNick())
            // Swallows clicks on the background
            vRoot.setOnClickListener { }
            vBtnClose.setOnClickListener {
                finishActivity()
            }
            ivBtnOpen.setOnClickListener {
                // Prevents duplicate open requests while the card is still animating in or a
                // request is pending.
                if (canOpenBtnClick) {
                    canOpenBtnClick = false
                    animBtnOpen(true)
                    viewModel.reqOpenRedPacket()
                }
            }
            tvViewDetail.setOnClickListener {
                // The view model's showDetailPage emission then triggers removeSelf through the
                // observer.
                viewModel.notifyShowDetailPage()
                RedPacketLogHelper.clk_red_packet_receive(viewModel.fromUid, viewModel.redPacketStatus.value, viewModel.getSessionId(), Util.d(""))
            }
        }
        // Started last so that text, visibility and listeners are set before the card scales in.
        animEnter.start()
    }

    private fun removeSelf() {
        // Commits with state loss allowed, so removal can also run after state is saved. A missing
        // fragment manager skips it, and any exception is ignored.
        try {
            tryGetParentFragmentManager()
                ?.beginTransaction()
                ?.remove(this@RedPacketDialog)
                ?.commitAllowingStateLoss()
        } catch (e: Exception) {
        }
    }

    private fun animRedPacketOpen() {
        animOpenRedPacket.apply {
            // When the grow animation finishes, the fragment is removed.
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    removeSelf()
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationStart(animation: Animator) {

                }

            })
            start()
        }
    }

    private fun showViewWithStatus(status: RedPacketStatus) {
        // The open button is shown only for an ok status.
        if (status.isOk) {
            binding.ivBtnOpen.visibility = View.VISIBLE
        } else {
            binding.ivBtnOpen.visibility = View.GONE
        }

        // The detail link is always shown to the sender. Other users see it hidden for ok or
        // out-of-date packets and shown for any other status.
        if (viewModel.isMySelfSend()) {
            binding.tvViewDetail.visibility = View.VISIBLE
            binding.vViewDetailArrow.visibility = View.VISIBLE
        } else if (status.isOk) {
            binding.tvViewDetail.visibility = View.GONE
            binding.vViewDetailArrow.visibility = View.GONE
        } else if (status.isOutOfDate) {
            binding.tvViewDetail.visibility = View.GONE
            binding.vViewDetailArrow.visibility = View.GONE
        } else {
            binding.tvViewDetail.visibility = View.VISIBLE
            binding.vViewDetailArrow.visibility = View.VISIBLE
        }

        // A non-ok status outside the three checked cases keeps the current title and top
        // background.
        if (status.isOk) {
            binding.tvTitleText.setText(viewModel.redPacketTitle)
        } else {
            if (status.isNoneLeft) {
                binding.tvTitleText.setText(Util.d(""))
                binding.vBackgroundTop.setImageResource(R.drawable.bg_red_packet_dialog_top_back)
            } else if(status.isOpened) {
                binding.tvTitleText.setText(Util.d(""))
                binding.vBackgroundTop.setImageResource(R.drawable.bg_red_packet_dialog_top_back)
            } else if (status.isOutOfDate) {
                binding.tvTitleText.setText(Util.d(""))
                binding.vBackgroundTop.setImageResource(R.drawable.bg_red_packet_dialog_top_back)
            }
        }
    }

    companion object {
        /**
         * Creates the fragment with an empty arguments Bundle.
         */
        fun instance(): RedPacketDialog {
            return RedPacketDialog().apply {
                arguments = Bundle()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container. binding must be set here, because the lazy
        // animators and every init method read it.
        binding = DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_red_packet_dialog,
                container,
                false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: log first, then build views, which may finish early on a null status,
        // then observe.
        initArguments()
        initViews()
        initObservers()
    }
}
