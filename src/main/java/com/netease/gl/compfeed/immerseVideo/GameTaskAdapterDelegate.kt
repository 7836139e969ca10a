/*
 * Creates view holders for the game task dialog's list and picks a layout from the view type,
 * which holds a TaskSourceType ordinal. Rows are inflated with data binding and wrapped in holder
 * classes that belong to the fragment. Reward rows also get the adapter's action click listener.
 */
package com.netease.gl.compfeed.immerseVideo

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.ItemGameTaskFooterBinding
import com.netease.gl.compfeed.databinding.ItemGameTaskRewardBinding
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.serviceact.bean.act.immerse.TaskSourceType

class GameTaskAdapterDelegate(
  private val adapter: GameTaskDialogListFragment.GameTaskAdapter,
  private val fragment: GameTaskDialogListFragment
) : AdvancedDelegate() {

  /**
   * Welfare, Drink, Sleep and ImmerseVideoTask share the reward row layout, and footer has its
   * own. Any other ordinal returns null, so no holder is made for it.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*>? {
    return when (viewType) {
      TaskSourceType.Welfare.ordinal,
      TaskSourceType.Drink.ordinal,
      TaskSourceType.Sleep.ordinal,
      TaskSourceType.ImmerseVideoTask.ordinal -> {
        // Inflated with no parent and not attached, so attaching the view is left to the list.
        DataBindingUtil.inflate<ItemGameTaskRewardBinding>(
          LayoutInflater.from(adapter.context), R.layout.item_game_task_reward, null, false
        ).run {
          fragment.TaskViewHolder(this, adapter.actionClickListener)
        }
      }
      TaskSourceType.footer.ordinal -> {
        DataBindingUtil.inflate<ItemGameTaskFooterBinding>(
          LayoutInflater.from(adapter.context), R.layout.item_game_task_footer, null, false
        ).run {
          fragment.TaskFooterViewHolder(this)
        }
      }
      else -> null
    }
  }
}
