/*
 * A settings-row view that inflates its own layout and shows a group's labels. It shows up to
 * three label chips, or an empty-state text when the list is null or empty. An arrow appears only
 * for managers, and a red dot is toggled separately. Every constructor calls initView, so binding
 * is set before bindTagList or showRedPoint can run.
 */
package com.netease.gl.business.teammanage.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.netease.gl.coreim.chat.team.model.InterestTagEntity
import com.netease.gl.im.R
import com.netease.gl.im.databinding.WidgetChatLabelSettingItemBinding
import com.netease.xcrash.Util

class ChatLabelSettingItem : FrameLayout {

    private lateinit var binding: WidgetChatLabelSettingItemBinding

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
    }

    private fun initView() {
        // attachToRoot is true, so the inflated layout is added as a child of this FrameLayout.
        binding = DataBindingUtil.inflate<WidgetChatLabelSettingItemBinding>(
            LayoutInflater.from(context),
            R.layout.widget_chat_label_setting_item, this, true
        )
    }

    // Shows up to the first three labels, or an empty hint when there are none
    fun bindTagList(list: List<InterestTagEntity>?, isManager: Boolean) {
        // The arrow is set before the early return, so its visibility follows isManager in both
        // the empty and the filled case.
        binding.ivArrow.visibility = if (isManager) VISIBLE else GONE
        if (list.isNullOrEmpty()) {
            // The empty-state text is chosen by isManager, so managers and other members see
            // different hints.
            binding.tvLabelEmpty.text = if (isManager) Util.d("") else Util.d("")
            binding.tvLabelEmpty.visibility = VISIBLE
            binding.labelLayout.visibility = GONE
            return
        }
        binding.tvLabelEmpty.visibility = GONE
        binding.labelLayout.visibility = VISIBLE
        // getOrNull returns null past the end of the list, which hides the unused chips. For
        // example, two labels leave tvTag2 GONE, and any labels after the third are never shown.
        val entity0 = list.getOrNull(0)
        val entity1 = list.getOrNull(1)
        val entity2 = list.getOrNull(2)
        if (entity0 == null) {
            binding.tvTag0.visibility = GONE
        } else {
            binding.tvTag0.text = entity0.name
            binding.tvTag0.visibility = VISIBLE
        }

        if (entity1 == null) {
            binding.tvTag1.visibility = GONE
        } else {
            binding.tvTag1.text = entity1.name
            binding.tvTag1.visibility = VISIBLE
        }

        if (entity2 == null) {
            binding.tvTag2.visibility = GONE
        } else {
            binding.tvTag2.text = entity2.name
            binding.tvTag2.visibility = VISIBLE
        }
    }

    fun showRedPoint(show: Boolean) {
        binding.ivRed.visibility = if (show) VISIBLE else GONE
    }

}
