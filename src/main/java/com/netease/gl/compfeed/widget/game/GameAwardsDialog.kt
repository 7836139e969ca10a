/*
 * Shows a game's award list as a dialog fragment anchored to the bottom and filling the window. A
 * caller builds it through newInstance, which puts the Awards object into the arguments bundle,
 * and then calls tryShow. onViewCreated reads that object back, writes its count into a text view
 * and adds one ItemView row for each non-null award. Tapping the close icon, or any spot outside
 * the two background views, dismisses the dialog.
 */
package com.netease.gl.compfeed.widget.game

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import com.netease.gl.compfeed.R
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.xcrash.Util

class GameAwardsDialog : AppCompatDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate so it is already in place when the dialog is built.
        setStyle(STYLE_NO_TITLE, R.style.GlDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_game_awards, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // This runs in onStart, after the dialog and its window exist; MATCH_PARENT in both
        // directions lets the root view cover the screen and act as the dismiss area.
        dialog?.window?.run {
            setWindowAnimations(R.style.bottomDialogStyle)
            attributes.gravity = Gravity.BOTTOM
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.iv_close).setOnClickListener {
            dismissAllowingStateLoss()
        }
        // The root view fills the window, so any tap that no child consumes dismisses the dialog.
        view.setOnClickListener {
            dismissAllowingStateLoss()
        }
        // Consume clicks on the content area so they don't reach the dismissing root view
        view.findViewById<View>(R.id.v_background)
            .setOnClickListener {  }
        view.findViewById<View>(R.id.v_background_top)
            .setOnClickListener {  }
        // A missing argument, or anything that is not an Awards instance, leaves both the count
        // and the list unset.
        val data = arguments?.getSerializable(Util.d(""))
        if(data is GameInfoEntity.GameDetailPageInfo.Awards) {
            val tvCount = view.findViewById<TextView>(R.id.tv_award_count)
            tvCount.text = "${data.count}"
            val container: ViewGroup = view.findViewById(R.id.layout_award_container)
            // If the fragment is detached this returns before any rows are added, although the
            // count above has already been set.
            val iContext = context ?: return
            // A null list adds no rows and null entries are skipped, so three awards with one null
            // give two rows.
            data.data?.forEach { award ->
                award?.run {
                    container.addView(
                        ItemView(iContext, this)
                    )
                }
            }
        }
    }

    /**
     * show can throw, for example when it commits after state has been saved; any Throwable is
     * logged and swallowed, so callers need no try block.
     */
    fun tryShow(manager: FragmentManager) {
        try {
            super.show(manager, null)
        } catch (e : Throwable) {
            Log.e(Util.d(""), Util.d(""), e)
        }
    }

    companion object {

        const val EXTRA_AWARD_LIST = "extra_awards"

        /**
         * The award is stored as a Serializable argument so it survives fragment recreation;
         * onViewCreated reads it back under the same key.
         */
        fun newInstance(award: GameInfoEntity.GameDetailPageInfo.Awards): GameAwardsDialog {
            return GameAwardsDialog().apply {
                arguments = Bundle().apply {
                    putSerializable(Util.d(""), award)
                }
            }
        }
    }

    class ItemView(context: Context, award: GameInfoEntity.GameDetailPageInfo.Award) :
        ConstraintLayout(context) {

        init {
            LayoutInflater.from(context).inflate(
                R.layout.layout_game_detail_award_dialog_item,
                this, true
            )
            // Each row is 48dp high with an 8dp margin below it, and both values are converted to
            // pixels by DisplayUtil.
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DisplayUtil.dip2px(context, 48f)
            ).also {
                it.bottomMargin = DisplayUtil.dip2px(context, 8f)
            }
            setBackgroundResource(R.drawable.bg_round_f6f7f9_12dp)
            // Both name views show subTitle, and any null field shows as empty text.
            findViewById<TextView>(R.id.tv_competition_name_left).text = award.subTitle?: ""
            findViewById<TextView>(R.id.tv_competition_name).text = award.subTitle?: ""
            findViewById<TextView>(R.id.tv_award_name).text = award.titile?: ""
        }

    }

}
