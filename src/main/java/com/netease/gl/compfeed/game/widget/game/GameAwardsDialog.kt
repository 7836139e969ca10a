/*
 * Shows a game's awards in a bottom dialog fragment that fills the window: a total count and one
 * row per award. newInstance stores the Awards object as a Serializable argument, and
 * onViewCreated reads it back under the same key to build the rows, so both places must keep using
 * one key. The lifecycle runs onCreate for the dialog style, onCreateView for inflation,
 * onViewCreated for listeners and rows, then onStart for window setup. Tapping the close icon, or
 * anywhere on the root view outside the content, dismisses it. tryShow shows it without letting a
 * show failure reach the caller.
 */
package com.netease.gl.compfeed.game.widget.game

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatDialogFragment
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.game.R
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.xcrash.Util

import tracking.ViewClickTracker

class GameAwardsDialog : AppCompatDialogFragment() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        const val EXTRA_AWARD_LIST = "extra_awards"

        /**
         * Passes the data through arguments rather than constructor parameters, so the awards
         * survive when the system recreates the fragment.
         */
        fun newInstance(awards: GameInfoEntity.GameDetailPageInfo.Awards): GameAwardsDialog {

            val result = PatchProxy.proxy(
                arrayOf<Any?>(awards),
                this,
                changeQuickRedirect,
                false,
                57772,
                arrayOf<Class<*>?>(GameInfoEntity.GameDetailPageInfo.Awards::class.java),
                GameAwardsDialog::class.java
            )
            // A supporting patch supplies the whole instance, and the Bundle setup below is
            // skipped.
            if (result.isSupported) {
                return result.result as GameAwardsDialog
            }
            val fragment = GameAwardsDialog()
            val arguments = Bundle()
            // This key must equal the one read in onViewCreated; if they differ, the dialog gets
            // neither rows nor count.
            arguments.putSerializable(Util.d(""), awards)
            fragment.arguments = arguments
            return fragment
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(savedInstanceState),
                this,
                changeQuickRedirect,
                false,
                57767,
                arrayOf<Class<*>?>(Bundle::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        super.onCreate(savedInstanceState)
        // setStyle only takes effect before the dialog is created, which is why it runs in
        // onCreate; STYLE_NO_TITLE removes the title area.
        setStyle(STYLE_NO_TITLE, R.style.GlDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(inflater, container, savedInstanceState),
            this,
            changeQuickRedirect,
            false,
            57769,
            arrayOf<Class<*>?>(
                LayoutInflater::class.java,
                ViewGroup::class.java, Bundle::class.java
            ),
            View::class.java
        )
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return if (result.isSupported) {
            result.result as View?
        } else inflater.inflate(R.layout.fragment_game_awards, container, false)
    }

    override fun onStart() {
        if (PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                57768,
                arrayOf<Class<*>?>(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        super.onStart()
        // If the dialog or its window is null, the setup is skipped and the window keeps its
        // defaults.
        dialog?.window?.let {
            it.setWindowAnimations(R.style.bottomDialogStyle)
            it.attributes.gravity = Gravity.BOTTOM
            // Filling the whole window lets the root view catch taps outside the content, and the
            // root click listener turns those taps into a dismiss.
            it.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
            )
        }
    }

    @SuppressLint("")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(view, savedInstanceState),
                this,
                changeQuickRedirect,
                false,
                57770,
                arrayOf<Class<*>?>(View::class.java, Bundle::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        super.onViewCreated(view, savedInstanceState)
        // Both listeners use dismissAllowingStateLoss, so a tap that arrives after the host's
        // state is saved does not throw.
        view.findViewById<View>(R.id.iv_close).setOnClickListener {
            ViewClickTracker.trackClick(it)
            // Each listener has its own patch guard. The click is tracked before the guard, so it
            // is logged even when a patch takes over.
            if (PatchProxy.proxy(
                    arrayOf<Any?>(it),
                    this,
                    changeQuickRedirect,
                    false,
                    57773,
                    arrayOf<Class<*>?>(View::class.java),
                    Void.TYPE
                ).isSupported
            ) {
                return@setOnClickListener
            }
            dismissAllowingStateLoss()
        }
        view.setOnClickListener {
            ViewClickTracker.trackClick(it)
            if (PatchProxy.proxy(
                    arrayOf<Any?>(it),
                    this,
                    changeQuickRedirect,
                    false,
                    57774,
                    arrayOf<Class<*>?>(View::class.java),
                    Void.TYPE
                ).isSupported
            ) {
                return@setOnClickListener
            }
            dismissAllowingStateLoss()
        }
        // Consume clicks on the content so they do not reach the root view's dismiss listener
        view.findViewById<View>(R.id.v_background).setOnClickListener { }
        view.findViewById<View>(R.id.v_background_top).setOnClickListener { }
        // as? yields null for a missing or differently typed argument, and then the count and rows
        // stay as the layout defines them.
        val awards = arguments?.getSerializable(Util.d("")) as? GameInfoEntity.GameDetailPageInfo.Awards
        if (awards != null) {
            view.findViewById<TextView>(R.id.tv_award_count).text = "${awards.count}"
            val container = view.findViewById<ViewGroup>(R.id.layout_award_container)
            // A detached fragment has no context; returning here skips the rows, although the
            // count has already been set.
            val context = context ?: return
            awards.data?.forEach {
                // return@forEach skips only a null entry and carries on with the rest, so rows are
                // appended in list order.
                container.addView(ItemView(context, it ?: return@forEach))
            }
        }
    }

    fun tryShow(manager: FragmentManager) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(manager),
                this,
                changeQuickRedirect,
                false,
                57771,
                arrayOf<Class<*>?>(FragmentManager::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Shows with a null tag. Any Throwable, such as the one thrown when the host's state is
        // already saved, is caught and logged instead of propagating.
        try {
            show(manager, null)
        } catch (throwable: Throwable) {
            Log.e(
                Util.d(""),
                Util.d(""),
                throwable
            )
        }
    }

    /**
     * One award row. It inflates its layout into itself and sets its own LinearLayout params, 48
     * dp tall with an 8 dp bottom margin, so each row carries its size and spacing when added to
     * the container.
     */
    class ItemView : ConstraintLayout {

        constructor(context: Context, award: GameInfoEntity.GameDetailPageInfo.Award) : super(
            context
        ) {
            LayoutInflater.from(context).inflate(R.layout.layout_game_detail_award_dialog_item, this, true)
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DisplayUtil.dip2px(context, 48f)
            ).apply {
                bottomMargin = DisplayUtil.dip2px(context, 8f)
            }
            setBackgroundResource(R.drawable.bg_round_f6f7f9_12dp)
            // Both name views get subTitle, and any null field shows as empty text.
            findViewById<TextView>(R.id.tv_competition_name_left).text = award.subTitle ?: ""
            findViewById<TextView>(R.id.tv_competition_name).text = award.subTitle ?: ""
            findViewById<TextView>(R.id.tv_award_name).text = award.titile ?: ""
        }
    }

}
