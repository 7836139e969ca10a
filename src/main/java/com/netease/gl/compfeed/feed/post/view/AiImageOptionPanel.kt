/*
 * Shows a panel where the user picks an AI image style from a horizontal list, then confirms,
 * closes or edits the prompt, and reports each action through callback properties. At construction
 * the init block wires up the list and the button listeners. After that, initData picks one of
 * three display states from the template's hasSubTemplate flag and withoutTask, updateSubTemplates
 * fills the list, and updateGenerateState records the generated style and shows the panel. The
 * template stored by initData is read by the click handler for logging and by updateGenerateState
 * to choose a branch, so initData should run first.
 */
package com.netease.gl.compfeed.feed.post.view

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.compfeed.databinding.LayoutAiImageOptionPanelBinding
import com.netease.gl.compfeed.feed.log.loggers.PostFeedLogger
import com.netease.gl.compfeed.feed.post.adapter.AiImageStyleAdapter
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData
import com.netease.gl.glbase.ui.adpter.OnItemClickListener
import com.netease.gl.glbase.ui.rv.ListSpacesItemDecoration
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.servicefeed.feed.model.ai.AiImageStyle
import com.netease.gl.servicefeed.feed.model.ai.AiImageTemplate
import com.netease.xcrash.Util

class AiImageOptionPanel @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defAttr) {

    /**
     * While this is null, updateGenerateState takes the no-sub-template branch and the loggers
     * receive a null template id.
     */
    var aiImageTemplate: AiImageTemplate? = null
    private val dataBinding =
        LayoutAiImageOptionPanelBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Handlers must accept nulls, since initData passes (null, null). Within this class the second
     * argument is always null.
     */
    var onStyleSelected: ((AiImageStyle?, String?) -> Unit)? = null

    var onSure: (() -> Unit)? = null

    var onClose: (() -> Unit)? = null

    var onPromptEdit: (() -> Unit)? = null

    private val aiImageStyleAdapter = AiImageStyleAdapter()

    /**
     * hasSubTemplate is nullable, and only true counts, so null acts like false. For example,
     * hasSubTemplate=true with withoutTask=false shows the style list together with the confirm
     * button.
     */
    fun initData(aiImageTemplate: AiImageTemplate, withoutTask: Boolean = true) {
        this.aiImageTemplate = aiImageTemplate
        if (aiImageTemplate.hasSubTemplate == true) {
            if (withoutTask) {
                showSelectSubTemplate()
            } else {
                // 默认显示结果
                showGenerateResultWithSubTemplate()
            }
        } else {
            showGenerateResultWithoutSubTemplate()
            if (withoutTask) {
                // 没有子模板时不展示，直接回调
                visibility = View.GONE
                // This only reaches a handler assigned before initData is called, because the
                // callback is read at this point.
                onStyleSelected?.invoke(null, null)
            }
        }
    }

    private fun showGenerateResultWithSubTemplate() {
        dataBinding.styleRecyclerView.isVisible = true
        dataBinding.tvBottomTip.text = Util.d("")
        dataBinding.tvBottomTip.isVisible = true
        dataBinding.layoutBottom.isVisible = true
        dataBinding.ivClose.isVisible = true
        dataBinding.ivSure.isVisible = true
    }

    /**
     * Same as the layout with sub-templates, except the style list is hidden.
     */
    private fun showGenerateResultWithoutSubTemplate() {
        dataBinding.styleRecyclerView.isVisible = false
        dataBinding.tvBottomTip.text = Util.d("")
        dataBinding.tvBottomTip.isVisible = true
        dataBinding.layoutBottom.isVisible = true
        dataBinding.ivClose.isVisible = true
        dataBinding.ivSure.isVisible = true
    }

    /**
     * Keeps the style list but hides the confirm button, so the user picks a style here instead of
     * confirming.
     */
    private fun showSelectSubTemplate() {
        dataBinding.styleRecyclerView.isVisible = true
        dataBinding.tvBottomTip.text = Util.d("")
        dataBinding.tvBottomTip.isVisible = true
        dataBinding.layoutBottom.isVisible = true
        dataBinding.ivClose.isVisible = true
        dataBinding.ivSure.isVisible = false
    }

    /**
     * Each call adds another item decoration, so it runs once, from init.
     */
    fun initView() {
        dataBinding.styleRecyclerView.apply {
            adapter = aiImageStyleAdapter
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            addItemDecoration(
                ListSpacesItemDecoration(
                    DisplayUtil.dip2px(context, 8f),
                    true
                )
            )
        }
        aiImageStyleAdapter.setOnItemClickListener(object : OnItemClickListener<BaseViewHolderData> {
            override fun onClick(v: View, pos: Int, data: BaseViewHolderData) {
                val aiImageStyle = data.data as? AiImageStyle
                aiImageStyle?.let {
                    // Tapping a different style selects it. Tapping the style already generated
                    // opens prompt editing only when it has a non-empty userPresetPrompt;
                    // otherwise nothing happens. Items whose data is not an AiImageStyle are
                    // ignored.
                    if (it.id != aiImageStyleAdapter.curGenerateStyleId) {
                        // call back
                        onStyleSelected?.invoke(it, null)
                        PostFeedLogger.clkAiPicStyle(aiImageTemplate?.id, it.id)
                    } else {
                        if (!TextUtils.isEmpty(it.userPresetPrompt)) {
                            onPromptEdit?.invoke()
                            PostFeedLogger.clkAiPromptEdit(aiImageTemplate?.id, it.id)
                        }
                    }
                }

            }

            // Returns false so that long presses are not consumed.
            override fun onLongClick(v: View?, pos: Int, data: BaseViewHolderData): Boolean {
                return false
            }

        })
        dataBinding.ivClose.setOnClickListener {
            onClose?.invoke()
        }
        dataBinding.ivSure.setOnClickListener {
            onSure?.invoke()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateGenerateState(styleId: String? = null) {
        if (aiImageTemplate?.hasSubTemplate == true) {
            aiImageStyleAdapter.curGenerateStyleId = styleId
            // Rebinds every item against the new curGenerateStyleId. With the default null
            // argument, the id is cleared.
            aiImageStyleAdapter.notifyDataSetChanged()
            showGenerateResultWithSubTemplate()
        } else {
            showGenerateResultWithoutSubTemplate()
        }
        // Shows the panel again even if initData set it to GONE.
        visibility = View.VISIBLE
    }

    fun updateSubTemplates(subTemplates: List<AiImageStyle>?) {
        // A null list is turned into an empty one, which clears the style list.
        aiImageStyleAdapter.setData(subTemplates ?: listOf())
    }

    /**
     * This block sits after the property initializers, which run in declaration order, so
     * dataBinding and the adapter already exist when initView uses them.
     */
    init {
        initView()
    }

}
