/*
 * Shows a bottom sheet with a game's introduction text and up to 30 name/value rows parsed from a
 * JSON string. onCreate inflates the layout, sizes the window, sets the text and wires the close
 * button. It then parses the JSON and pushes pairs into a lazily built Adapter. That Adapter's
 * delegate creates InfoViewHolder rows, which write each Pair into a title view and a value view.
 * Every method first passes through a PatchProxy hook that reads the shared changeQuickRedirect.
 */
package com.netease.gl.compfeed.game.game

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import tracking.ViewClickTracker
import com.google.gson.JsonParser
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.game.R
import com.netease.gl.compfeed.game.databinding.DialogGameDetailV2IntroduceBinding
import com.netease.gl.compfeed.game.databinding.ItemGameDetailManufactureInfoBinding
import com.netease.gl.glbase.dialog.SafeAppCompatDialog
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.service.base.list.BaseBindingViewHolder
import com.netease.xcrash.Util
import kotlin.math.min

class GameDetailIntroduceDialog(
    context: Context,
    val content: String,
    private val manufactureInfoJson: String
) : SafeAppCompatDialog(context, R.style.GlDialog) {
    /**
     * Created on the first read through adapter. The hook is called with a null receiver and the
     * static flag set, passing the dialog as its argument, and a patch may return its own Adapter.
     */
    private val adapterDelegate: Adapter by lazy {
        // Hot-patch hook: a loaded patch may supply the adapter instead
        val args = arrayOf<Any>(this)
        val patchRedirect = changeQuickRedirect
        val argsClasses = arrayOf(GameDetailIntroduceDialog::class.java)
        val patch = PatchProxy.proxy(
            args,
            null,
            patchRedirect,
            true,
            56616,
            argsClasses,
            Adapter::class.java
        )
        if (patch.isSupported) {
            return@lazy patch.result as Adapter
        }
        Adapter()
    }

    /**
     * Without a patch, every read returns the same lazily built instance, so the adapter set on
     * the list and the one rows are added to are the same object.
     */
    private val adapter: Adapter
        get() {
            val args = arrayOfNulls<Any>(0)
            val patchRedirect = changeQuickRedirect
            val argsClasses = arrayOfNulls<Class<*>>(0)
            val patch = PatchProxy.proxy(
                args,
                this,
                patchRedirect,
                false,
                56614,
                argsClasses,
                Adapter::class.java
            )
            if (patch.isSupported) {
                return patch.result as Adapter
            }
            return adapterDelegate
        }
    private lateinit var binding: DialogGameDetailV2IntroduceBinding

    public override fun onCreate(savedInstanceState: Bundle?) {
        val args = arrayOf<Any?>(savedInstanceState)
        val patchRedirect = changeQuickRedirect
        val argsClasses = arrayOf(Bundle::class.java)
        val patch = PatchProxy.proxy(
            args,
            this,
            patchRedirect,
            false,
            56615,
            argsClasses,
            Void.TYPE
        )
        if (patch.isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.dialog_game_detail_v2_introduce, null, false
        )
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        window?.apply {
            setWindowAnimations(R.style.bottomDialogStyle)
            setContentView(binding.root)
            setGravity(Gravity.BOTTOM)
            // Full width and three quarters of the window height; for example, a 2400 px window
            // gives an 1800 px tall sheet.
            setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                DisplayUtil.getWindowHeight(context) * 3 / 4
            )
        }
        binding.tvContent.text = content
        binding.ivClose.setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View) {
                ViewClickTracker.trackClick(v)
                val args = arrayOf<Any>(v)
                if (PatchProxy.proxy(
                        args,
                        this,
                        changeQuickRedirect,
                        false,
                        56620,
                        arrayOf(View::class.java),
                        Void.TYPE
                    ).isSupported
                ) {
                    return
                }
                dismiss()
            }
        })
        // With blank JSON the list never gets an adapter, and only the text and close button show.
        if (manufactureInfoJson.isBlank()) {
            return
        }
        binding.recyclerView.adapter = adapter
        try {
            val json = JsonParser().parse(manufactureInfoJson).asJsonObject
                .get(Util.d("")).asJsonArray
            // Last index to read, capped by MAX_INTRODUCE: 45 entries give 29, 3 give 2, and an
            // empty array gives -1, so the range 0..-1 runs no iterations.
            val count = min(MAX_INTRODUCE, json.size()) - 1
            // 逆序插入
            (0..count).forEach {
                // Each pair is inserted at position 0, so entries A, B, C end up listed as C, B,
                // A. A null here makes the return leave onCreate itself, not just this iteration,
                // and rows already added stay.
                json[it]?.asJsonObject?.let { obj ->
                    adapter.add(
                        0, Pair(
                            obj.get(Util.d("")).asString,
                            obj.get(Util.d("")).asString
                        )
                    )
                } ?: return
            }
        } catch (e: Exception) {
            // Parse or type failures land here, such as a missing key or a non-object entry. Rows
            // added before the failure stay in the list.
            e.printStackTrace()
        }
    }

    /**
     * Its single delegate builds InfoViewHolder rows, so every item added must be a Pair<String,
     * String>.
     */
    inner class Adapter : AdvancedAdapter() {

        init {
            setDelegate(GameDetailIntroduceAdapterDelegate(this@GameDetailIntroduceDialog))
        }
    }

    /**
     * Inner, so the delegate needs a dialog instance to construct it.
     */
    inner class InfoViewHolder(parent: ViewGroup) :
        BaseBindingViewHolder<Any, ItemGameDetailManufactureInfoBinding>(parent, R.layout.item_game_detail_manufacture_info) {

        fun onBindViewHolder(data: Pair<String, String>, payloads: MutableList<Any?>?) {
            val args = arrayOf<Any?>(data, payloads)
            val patchRedirect = changeQuickRedirect
            val argsClasses = arrayOf(Pair::class.java, MutableList::class.java)
            val patch = PatchProxy.proxy(
                args,
                this,
                patchRedirect,
                false,
                56618,
                argsClasses,
                Void.TYPE
            )
            if (patch.isSupported) {
                return
            }
            (mBinding as ItemGameDetailManufactureInfoBinding).tvInfoTitle.text = data.first
            (mBinding as ItemGameDetailManufactureInfoBinding).tvInfoValue.text = data.second
        }

        /**
         * Casts the raw item to Pair without a check; any other item type throws
         * ClassCastException.
         */
        override fun onBindViewHolder(data: Any?, payloads: MutableList<Any?>?) {
            val args = arrayOf<Any?>(data, payloads)
            val patchRedirect = changeQuickRedirect
            val argsClasses = arrayOf(Any::class.java, MutableList::class.java)
            val patch = PatchProxy.proxy(
                args,
                this,
                patchRedirect,
                false,
                56619,
                argsClasses,
                Void.TYPE
            )
            if (patch.isSupported) {
                return
            }
            @Suppress("UNCHECKED_CAST")
            onBindViewHolder(data as Pair<String, String>, payloads)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        /**
         * Upper bound on rows read from the JSON array; further entries are ignored.
         */
        private const val MAX_INTRODUCE = 30
    }
}
