/*
 * Backs a list screen where the user picks up to three level types and three task types. Rows are
 * group headers, level rows or task rows, chosen by each item's type. Selections are kept in two
 * sets of type strings. setConfig seeds them along with snapshot copies, the changeState overloads
 * edit them, and isLevelSelected and isTaskSelected report them. notifyConfigChangedListener
 * compares the live sets with the snapshots, so setConfig must run before any edits for that
 * comparison to mean anything.
 */
package com.netease.gl.compfeed.circle.activity

import android.view.ViewGroup
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.adpter.BaseAdapter
import com.netease.gl.glbase.ui.adpter.BaseDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.serviceact.bean.act.nsh.NshLevelAndTaskConfig
import com.netease.gl.serviceact.bean.act.nsh.NshLevelEntity
import com.netease.gl.serviceact.bean.act.nsh.NshTaskEntity
import com.netease.xcrash.Util

class EditAchievementsAdapter(dataList: MutableList<AchievementsConfig>?) : BaseAdapter<AchievementsConfig>(dataList) {

    /**
     * Receives true when either selection set no longer matches its snapshot, and false otherwise.
     */
    var configChangedListener: ((Boolean) -> Unit)? = null
    val selectedLevel = mutableSetOf<String>()
    val selectedTask = mutableSetOf<String>()
    /**
     * Snapshots taken in setConfig and read only by notifyConfigChangedListener.
     */
    private val selectedLevelBackup = mutableSetOf<String>()
    private val selectedTaskBackup = mutableSetOf<String>()

    init {
        delegate = object:BaseDelegate<AchievementsConfig>(){
            // A null item maps to 0, so it is drawn as a group row.
            override fun getItemViewType(data: AchievementsConfig?, pos: Int): Int {
                return data?.type ?: 0
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*>? {
                return when (viewType) {
                    0 -> AchievementsGroupVH(parent)
                    1 -> AchievementsLevelVH(parent)
                    2 -> AchievementsTaskVH(parent)
                    else -> null
                }
            }
        }
    }

    // 最多选3个，取消选择时至少保留2个
    fun changeState(level: NshLevelEntity, isCheck:Boolean):Boolean{
        // An entity without a type is rejected with false and leaves the set unchanged.
        val levelType = level.levelType ?: return false
        return if(isCheck) {
            if (selectedLevel.size < 3) {
                // Returns false if the type was already selected, since the set holds no
                // duplicates.
                selectedLevel.add(levelType)
            } else {
                ToastUtil.showToast(ContextProvider.getGlobalContext(), Util.d(""))
                false
            }
        } else {
            // With two selected, unchecking is refused, so unchecking can never take the selection
            // below two.
            if(selectedLevel.size <= 2) {
                ToastUtil.showToast(ContextProvider.getGlobalContext(), Util.d(""))
                false
            } else {
                // Returns false when the type was not in the set, even though more than two are
                // selected.
                selectedLevel.remove(levelType)
            }
        }
    }

    /**
     * Applies the same rules as the level overload to task types: it adds only below three and
     * removes only above two.
     */
    fun changeState(task: NshTaskEntity, isCheck:Boolean):Boolean{
        val taskType = task.taskType ?: return  false
        return if(isCheck) {
            if (selectedTask.size < 3) {
                selectedTask.add(taskType)
            } else {
                ToastUtil.showToast(ContextProvider.getGlobalContext(), Util.d(""))
                false
            }
        } else {
            if (selectedTask.size <= 2) {
                ToastUtil.showToast(ContextProvider.getGlobalContext(), Util.d(""))
                false
            } else {
                selectedTask.remove(taskType)
            }
        }
    }

    fun isLevelSelected(level: NshLevelEntity):Boolean{
        return selectedLevel.contains(level.levelType)
    }

    fun isTaskSelected(task: NshTaskEntity):Boolean{
        return selectedTask.contains(task.taskType)
    }

    fun showDivider(position:Int):Boolean {
        // Shows a divider only between two neighbours of the same row type. With types [0,1,1,2],
        // position 1 gets one and position 2 does not, and the last position never does.
        return position < itemCount - 1 && getItemViewType(position) == getItemViewType(position + 1)
    }

    fun notifyConfigChangedListener(){
        var levelChanged = true
        var taskChanged = true
        // Equal size plus containsAll means the sets are equal. Snapshot {a,b} and current {a,c}
        // match in size but fail containsAll, so levelChanged stays true.
        if (selectedLevel.size == selectedLevelBackup.size &&  selectedLevel.containsAll(selectedLevelBackup)) {
            levelChanged = false
        }
        if (selectedTask.size == selectedTaskBackup.size &&  selectedTask.containsAll(selectedTaskBackup)) {
            taskChanged = false
        }
        configChangedListener?.invoke(levelChanged || taskChanged)
    }

    fun setConfig(config: NshLevelAndTaskConfig) {
        selectedLevel.clear()
        selectedLevelBackup.clear()
        selectedLevel.addAll(config.levelTypeList ?: emptyList())
        // Copied from selectedLevel after addAll, so duplicates in the config list are already
        // merged in the snapshot.
        selectedLevelBackup.addAll(selectedLevel)
        selectedTask.clear()
        selectedTaskBackup.clear()
        selectedTask.addAll(config.taskTypeList ?: emptyList())
        selectedTaskBackup.addAll(selectedTask)
    }

}
