package com.netease.gl.business.chatroom

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.netease.gl.common.ui.widget.ChatroomCreatorCardView
import com.netease.gl.common.ui.widget.ChatroomUserRoleInfoView

/**
 * ChatroomSwitchCardView 的翻页卡片：角色卡（ROLE）与创作者卡（CREATOR），每种最多一张。
 * 卡片视图建出时经 viewAdded 交给外层配置，张数变化经 notifyDataChange 告知。
 */
class ChatroomSwitchCardPagerAdapter(private val context: Context) : PagerAdapter() {

    enum class CardType {
        ROLE,
        CREATOR
    }

    interface ISwitchActionListener {
        fun notifyDataChange(count: Int)
        fun viewAdded(type: CardType, view: View)
    }

    private val types = mutableListOf<CardType>()
    private val views = mutableMapOf<CardType, View>()
    private var actionListener: ISwitchActionListener? = null

    fun setActionListener(listener: ISwitchActionListener?) {
        actionListener = listener
    }

    fun setData(data: MutableList<CardType>) {
        types.clear()
        data.forEach { if (!types.contains(it)) types.add(it) }
        notifyChanged()
    }

    fun insertView(type: CardType, position: Int? = null) {
        if (types.contains(type)) return
        val index = position?.coerceIn(0, types.size) ?: types.size
        types.add(index, type)
        notifyChanged()
    }

    fun removeView(type: CardType) {
        if (types.remove(type)) {
            views.remove(type)
            notifyChanged()
        }
    }

    fun getItemByPosition(position: Int): CardType? = types.getOrNull(position)

    fun getRoleInfoView(): ChatroomUserRoleInfoView? = views[CardType.ROLE] as? ChatroomUserRoleInfoView

    private fun notifyChanged() {
        notifyDataSetChanged()
        actionListener?.notifyDataChange(types.size)
    }

    private fun getOrCreateView(type: CardType): View {
        return views[type] ?: when (type) {
            CardType.ROLE -> ChatroomUserRoleInfoView(context)
            CardType.CREATOR -> ChatroomCreatorCardView(context)
        }.also {
            views[type] = it
            actionListener?.viewAdded(type, it)
        }
    }

    override fun getCount(): Int = types.size

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = getOrCreateView(types[position])
        (view.parent as? ViewGroup)?.removeView(view)
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun getItemPosition(obj: Any): Int {
        val type = views.entries.firstOrNull { it.value === obj }?.key ?: return POSITION_NONE
        val index = types.indexOf(type)
        return if (index >= 0) index else POSITION_NONE
    }
}
