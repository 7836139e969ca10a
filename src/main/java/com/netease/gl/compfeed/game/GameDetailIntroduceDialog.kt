/*
 * Shows a game's introduction text in a dialog anchored to the bottom of the screen, plus an
 * optional list of title/value rows parsed from a JSON string. All setup happens in onCreate: it
 * inflates the binding, sizes the window, fills the text and the close button, then parses the
 * JSON into the lazily created Adapter. Adapter has one delegate that builds an InfoViewHolder for
 * every row. Each holder binds a Pair, with the first value as the title and the second as the
 * value.
 */
package com.netease.gl.compfeed.game

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.google.gson.JsonParser
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.game.databinding.DialogGameDetailV2IntroduceBinding
import com.netease.gl.compfeed.game.databinding.ItemGameDetailManufactureInfoBinding
import com.netease.gl.glbase.dialog.SafeAppCompatDialog
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.service.base.list.BaseBindingViewHolder
import com.netease.xcrash.Util

class GameDetailIntroduceDialog constructor(
    context: Context, val content: String, private val manufactureInfoJson: String
) : SafeAppCompatDialog(context, R.style.GlDialog) {
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is inflated with no parent and attached through the window below; binding is
        // lateinit, so nothing may read it before this assignment.
        binding =
            DataBindingUtil.inflate(
                layoutInflater,
                R.layout.dialog_game_detail_v2_introduce,
                null,
                false
            )
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        window?.let {
            it.setWindowAnimations(R.style.bottomDialogStyle)
            it.setContentView(binding.root)
            it.setGravity(Gravity.BOTTOM)
            // The dialog spans the full width and is three quarters of the window height, for
            // example 1920 px gives 1440.
            it.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                DisplayUtil.getWindowHeight(it.context) * 3 / 4
            )
        }

        binding.tvContent.setText(content)
        binding.ivClose.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
            }
        })

        // For blank JSON the RecyclerView gets no adapter at all, so only the text is shown.
        if (manufactureInfoJson.isNotBlank()) {
            binding.recyclerView.adapter = adapter
            try {
                // Both the root and the array are looked up under keys from Util.d. A wrong shape
                // or a missing key throws here, and the catch below handles it.
                val jsonArray = JsonParser().parse(manufactureInfoJson).asJsonObject[Util.d("")].asJsonArray
                // At most MAX_INTRODUCE entries are read: 45 entries show 30, and 5 show 5.
                for (i in 0 until Math.min(MAX_INTRODUCE, jsonArray.size())) {
                    // A null element ends the loop early, and the rows added before it stay.
                    val jo = jsonArray.get(i)?.asJsonObject ?: break
                    // Every pair is added at position 0, with the title taken before the value.
                    adapter.add(
                        0,
                        Pair(jo[Util.d("")].asString, jo[Util.d("")].asString)
                    )
                }
            } catch (e: java.lang.Exception) {
                // A failure partway through the loop leaves any rows already added in the adapter.
                e.printStackTrace()
            }
        }
    }

    private lateinit var binding: DialogGameDetailV2IntroduceBinding

    /**
     * The adapter is created only on first access, which happens only when the JSON is not blank.
     */
    private val adapter by lazy { Adapter() }

    companion object {
        private const val MAX_INTRODUCE = 30
    }

    /**
     * A single delegate is registered, so every view type maps to InfoViewHolder.
     */
    inner class Adapter : AdvancedAdapter() {
        init {
            setDelegate(object : AdvancedDelegate() {
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
                    return InfoViewHolder(parent)
                }
            })
        }
    }

    inner class InfoViewHolder constructor(parent: ViewGroup) :
        BaseBindingViewHolder<Pair<String, String>>(parent, R.layout.item_game_detail_manufacture_info) {

        /**
         * The cast assumes mBinding was inflated from item_game_detail_manufacture_info.
         */
        override fun onBindViewHolder(data: Pair<String, String>, extra: List<Any?>?) {
            (mBinding as ItemGameDetailManufactureInfoBinding).tvInfoTitle.setText(data.first)
            (mBinding as ItemGameDetailManufactureInfoBinding).tvInfoValue.setText(data.second)
        }

    }
}
