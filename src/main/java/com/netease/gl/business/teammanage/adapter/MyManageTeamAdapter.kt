/*
 * Multi-select list adapter for the teams the user manages. submitList loads rows and seeds a set
 * of selected team ids from each row's isCheck, and each row's checkbox keeps that flag and the
 * set in step. Selection is capped at MAX_SELECT_TEAM, counted by outerSelectCountCallback when it
 * is provided and by the local set otherwise. Every accepted change reports the new set size
 * through teamSelectChangedCallback. In search mode the row name is highlighted against
 * searchKeyword.
 */
package com.netease.gl.business.teammanage.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.im.R
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.util.SearchMatchHelper
import com.netease.gl.service.base.util.UnShiveringClickListener
import com.netease.xcrash.Util

/**
 * 群聊下 我管理的群聊 多选适配器
 */
class MyManageTeamAdapter(
    private val isSearch: Boolean = false // 是否为搜索关键字布局
) : AdvancedAdapter() {

    var outerSelectCountCallback: (() -> Int)? = null // 外部传入的获取已选中群的回调
    var teamSelectChangedCallback: ((Int) -> Unit)? = null // 群选择变化回调

    /**
     * Reads as empty outside search mode, whatever was assigned.
     */
    var searchKeyword = ""
        get() = if (isSearch) field else ""

    init {
        setDelegate(object : AdvancedDelegate() {
            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): BaseViewHolder<*> {
                return MyTeamViewHolder(parent)
            }
        })
    }

    /**
     * Ids of the selected teams; each id is counted once, and this set is the source of
     * getSelectedTeamSize.
     */
    private val teamIdSelectSet = hashSetOf<String>()

    /**
     * 选择之前检查是否超过上限
     *
     * @return true： 合理可选择 ； false：超过上限
     */
    private fun canSelectTeam(context: Context): Boolean {
        // An outer count replaces the local one, so selections held elsewhere also count toward
        // the cap.
        val selectCount = outerSelectCountCallback?.invoke()
            ?: getSelectedTeamSize() // 如果外部传入了已选中的数量，就用外部传入的

        // Adding one more must stay within the cap: with 9 selected, 10 > 10 is false and it
        // passes; with 10 selected, 11 > 10 fails and a toast is shown.
        return if (selectCount + 1 > MAX_SELECT_TEAM) {
            ToastUtil.makeToast(
                context,
                Util.d("")
            ).show()
            false
        } else {
            true
        }
    }

    /**
     * 已选择的群数量
     */
    private fun getSelectedTeamSize() = teamIdSelectSet.size

    fun submitList(list: List<MyManageTeamData>?) {
        val nonNullList = list ?: emptyList()
        clear()
        // Selection is rebuilt only from the incoming rows' isCheck flags, so ids from earlier
        // lists are dropped.
        teamIdSelectSet.clear()
        nonNullList.forEach {
            if (it.isCheck) {
                teamIdSelectSet.add(it.team.id)
            }
            add(0, it)
        }
        notifyDataSetChanged()
        // Reports the seeded count once after loading, even when it is zero.
        teamSelectChangedCallback?.invoke(getSelectedTeamSize())
    }

    inner class MyTeamViewHolder(
        parent: ViewGroup
    ) : BaseViewHolder<MyManageTeamData>(parent, R.layout.item_my_manage_team_select) {

        private val checkBox: CheckBox = itemView.findViewById(R.id.cb_check)
        private val ivTeamAvatar: ImageView =
            itemView.findViewById(R.id.iv_team_avatar)
        private val tvTeamName: TextView =
            itemView.findViewById(R.id.tv_team_name)

        override fun findViews() {
            itemView.setOnClickListener(object : UnShiveringClickListener() {
                override fun onUnShiveringClick(itemView: View?) {
                    // 点击条目时主动切换 checkbox 的选中状态
                    checkBox.toggle()
                }
            })
            // checkbox选择状态变化回调，逻辑判断是否达到上限
            checkBox.setOnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean ->
                val data = mBindData ?: run {
                    buttonView.toggle()
                    return@setOnCheckedChangeListener
                }
                if (isChecked == data.isCheck) return@setOnCheckedChangeListener // a bind showing the row's own state
                if (isChecked) { // 代表选中状态切换
                    if (canSelectTeam(itemView.context)) {
                        data.isCheck = true
                        teamIdSelectSet.add(data.team.id)
                        teamSelectChangedCallback?.invoke(getSelectedTeamSize())
                    } else {
                        // Reverts the checkbox. That re-fires this listener with isChecked false,
                        // which equals data.isCheck, so it returns at the early check.
                        buttonView.toggle()
                    }
                } else { // 取消选中
                    // Unchecking is never limited, and removing an id that is not in the set
                    // leaves the set unchanged.
                    data.isCheck = false
                    teamIdSelectSet.remove(data.team.id)
                    teamSelectChangedCallback?.invoke(getSelectedTeamSize())
                }
            }

        }

        @SuppressLint("")
        override fun onBindViewHolder(
            data: MyManageTeamData?,
            payload: MutableList<Any>?
        ) {
            if (data == null) {
                itemView.visibility = View.GONE
            } else {
                itemView.visibility = View.VISIBLE
                // Setting the state here fires the listener, which returns at once because the new
                // state matches data.isCheck.
                checkBox.isChecked = data.isCheck
                GLImageLoader.build(ivTeamAvatar)
                    .displayAvatar(data.team.icon)
                    .into(ivTeamAvatar)
                // The name is followed by the member count and a closing parenthesis.
                val teamName = data.team.name + Util.d("") + data.team.memberCount + ")"
                if (isSearch) { // 搜索场景要特殊处理高亮
                    SearchMatchHelper.setHighlightDefault(tvTeamName, teamName, searchKeyword)
                } else {
                    tvTeamName.text = teamName
                }
            }
        }

    }

    companion object {
        // 最大可 选中管理群聊数
        private const val MAX_SELECT_TEAM = 10
    }
}
