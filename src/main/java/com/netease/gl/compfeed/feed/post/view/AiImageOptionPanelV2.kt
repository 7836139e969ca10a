/*
 * A panel that shows a horizontal list of image styles with save and publish buttons, and passes
 * the user's taps to callbacks set by its host. The host first calls initData with a template.
 * That call picks one of three layouts, based on whether the template has sub-templates and
 * whether an image exists. updateSubTemplates fills the style list. updateGenerateState later
 * marks the generated style and switches to the result layout.
 */
package com.netease.gl.compfeed.feed.post.view

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.netease.gl.compfeed.databinding.LayoutAiImageOptionPanelV2Binding
import com.netease.gl.compfeed.feed.log.loggers.PostFeedLogger
import com.netease.gl.compfeed.feed.post.adapter.AiImageStyleAdapter
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData
import com.netease.gl.glbase.ui.adpter.OnItemClickListener
import com.netease.gl.glbase.ui.rv.ListSpacesItemDecoration
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.servicefeed.feed.model.ai.AiImageStyle
import com.netease.gl.servicefeed.feed.model.ai.AiImageTemplate

class AiImageOptionPanelV2 @JvmOverloads constructor(
	context: Context,
	attributeSet: AttributeSet? = null,
	defAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defAttr) {
	private val dataBinding: LayoutAiImageOptionPanelV2Binding =
		LayoutAiImageOptionPanelV2Binding.inflate(LayoutInflater.from(context), this, true)

	/**
	 * Receives the tapped style and a String that this panel always passes as null; initData also
	 * invokes it with (null, null) to signal a template without sub-templates.
	 */
	var onStyleSelected: ((AiImageStyle?, String?) -> Unit)? = null
	var onPromptEdit: (() -> Unit)? = null
	var onSaveToPhone: (() -> Unit)? = null
	var onSure: (() -> Unit)? = null

	private val aiImageStyleAdapter: AiImageStyleAdapter = AiImageStyleAdapter()

	var aiImageTemplate: AiImageTemplate? = null

	init {
		initView()
	}

	private fun initView() {
		dataBinding.styleRecyclerView.apply {
			adapter = aiImageStyleAdapter
			layoutManager = LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false)
			addItemDecoration(
				ListSpacesItemDecoration(
					DisplayUtil.dip2px(
						this.context, 8f
					), true
				)
			)
		}
		aiImageStyleAdapter.setOnItemClickListener(object : OnItemClickListener<BaseViewHolderData> {
			// A style whose id differs from the adapter's curGenerateStyleId requests that style.
			// Tapping the current style asks for prompt editing, but only when its
			// userPresetPrompt is non-empty; otherwise the tap does nothing.
			override fun onClick(
				v: View,
				pos: Int,
				data: BaseViewHolderData
			) {
				(data.data as? AiImageStyle)?.let { item ->
					if (item.id != aiImageStyleAdapter.curGenerateStyleId) {
						onStyleSelected?.invoke(item, null)
						PostFeedLogger.clkAiPicStyle(aiImageTemplate?.id, item.id)
					} else {
						if (!TextUtils.isEmpty(item.userPresetPrompt)) {
							onPromptEdit?.invoke()
							PostFeedLogger.clkAiPromptEdit(aiImageTemplate?.id, item.id)
						}
					}
				}
			}

			override fun onLongClick(
				v: View?,
				pos: Int,
				data: BaseViewHolderData
			): Boolean {
				// Returning false leaves long presses unhandled.
				return false
			}

		})

		// Both save buttons lead to the same callback, as do both publish buttons below.
		dataBinding.btnSaveImage.setOnClickListener {
			onSaveToPhone?.invoke()
		}
		dataBinding.btnSaveImage0.setOnClickListener {
			onSaveToPhone?.invoke()
		}
		dataBinding.btnPublish.setOnClickListener {
			onSure?.invoke()
		}
		dataBinding.btnPublish0.setOnClickListener {
			onSure?.invoke()
		}
	}

	/**
	 * Each of the three layout methods sets all five views, so switching between layouts leaves no
	 * visibility from an earlier one.
	 */
	private fun showGenerateResultWithSubTemplate() {
		dataBinding.styleRecyclerView.visibility = View.VISIBLE
		dataBinding.layoutBottom.visibility = View.VISIBLE
		dataBinding.tvBottomTip.visibility = View.GONE
		dataBinding.panelWithSubTemplate.visibility = View.VISIBLE
		dataBinding.panelWithoutSubTemplate.visibility = View.GONE
	}

	private fun showGenerateResultWithoutSubTemplate() {
		dataBinding.styleRecyclerView.visibility = View.GONE
		dataBinding.layoutBottom.visibility = View.GONE
		dataBinding.tvBottomTip.visibility = View.GONE
		dataBinding.panelWithSubTemplate.visibility = View.GONE
		dataBinding.panelWithoutSubTemplate.visibility = View.VISIBLE
	}

	private fun showSelectSubTemplate() {
		dataBinding.styleRecyclerView.visibility = View.VISIBLE
		dataBinding.layoutBottom.visibility = View.VISIBLE
		dataBinding.tvBottomTip.visibility = View.VISIBLE
		dataBinding.panelWithSubTemplate.visibility = View.GONE
		dataBinding.panelWithoutSubTemplate.visibility = View.GONE
	}

	fun initData(aiImageTemplate: AiImageTemplate, withoutTask: Boolean = true, hasAiImage: Boolean = true) {
		this.aiImageTemplate = aiImageTemplate
		// Comparing with true makes a null hasSubTemplate count as having no sub-templates.
		if (aiImageTemplate.hasSubTemplate == true) {
			if (hasAiImage) {
				showGenerateResultWithSubTemplate()
			} else {
				showSelectSubTemplate()
			}
		} else {
			// With no sub-templates and no image, no layout method runs, so the views keep their
			// earlier state. With hasAiImage and withoutTask both true, the result layout is set
			// and then the whole panel is hidden.
			if (hasAiImage) {
				showGenerateResultWithoutSubTemplate()
			}
			if (withoutTask) {
				visibility = GONE
				onStyleSelected?.invoke(null, null)
			}
		}
	}

	@SuppressLint("NotifyDataSetChanged")
	fun updateGenerateState(styleId: String? = null) {
		// Depends on aiImageTemplate from initData; a null template takes the else branch.
		// notifyDataSetChanged rebinds every item so the old and new generated styles redraw.
		if (aiImageTemplate?.hasSubTemplate == true) {
			aiImageStyleAdapter.curGenerateStyleId = styleId
			aiImageStyleAdapter.notifyDataSetChanged()
			showGenerateResultWithSubTemplate()
		} else {
			showGenerateResultWithoutSubTemplate()
		}
		// Shows the panel again even if initData hid it.
		visibility = View.VISIBLE
	}

	fun updateSubTemplates(subTemplates: List<AiImageStyle>?) {
		// A null list clears the styles.
		aiImageStyleAdapter.setData(subTemplates ?: emptyList())
	}
}
