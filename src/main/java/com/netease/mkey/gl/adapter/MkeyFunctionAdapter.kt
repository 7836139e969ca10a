/*
 * Feeds function entrances to the shared BaseAdapter, keeping only enabled ones plus any
 * DefaultFunctionEntrance and showing them heaviest first. updateData rebuilds dataList through
 * FunctionEntranceComparator, and MkeyFunctionDelegate gives every row the same holder.
 */
package com.netease.mkey.gl.adapter

import android.annotation.SuppressLint
import android.view.ViewGroup

import com.netease.gl.glbase.ui.adpter.BaseAdapter
import com.netease.gl.glbase.ui.adpter.BaseDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.ui.adpter.OnItemClickListener
import com.netease.gl.mkey.entity.DefaultFunctionEntrance
import com.netease.gl.mkey.entity.IFunctionEntrance
import com.netease.mkey.gl.adapter.holder.MkeyFunctionEntranceHolder

import java.util.Collections
import java.util.Comparator

class MkeyFunctionAdapter(val listener: OnItemClickListener<IFunctionEntrance>) :
        BaseAdapter<IFunctionEntrance>(ArrayList<IFunctionEntrance>(), listener) {

    /**
     * A single comparator instance, reused by every updateData call.
     */
    private val mComparator = FunctionEntranceComparator()

    init {
        delegate = MkeyFunctionDelegate()
    }

    /**
     * Out-of-range positions, negative ones included, return null instead of throwing.
     */
    override fun getData(position: Int): IFunctionEntrance? {
        val dataList = dataList
        return if (dataList != null && position < dataList.size && position >= 0) {
            dataList[position]
        } else {
            null
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateData(data: List<IFunctionEntrance>?) {
        // Old rows are cleared first, so a null or empty argument leaves the list empty.
        dataList.clear()
        if (!data.isNullOrEmpty()) {
            val list = ArrayList<IFunctionEntrance>()
            for (t in data) {
                // A DefaultFunctionEntrance is kept even when its isEnableCompat is false.
                if (t.isEnableCompat || t is DefaultFunctionEntrance) {
                    list.add(t)
                }
            }
            // Collections.sort is stable, so entrances of equal weight keep their input order:
            // weights 5, 9, 5 become 9, 5, 5 with the two 5s in their original order.
            Collections.sort(list, mComparator)
            dataList.addAll(list)
        }
        notifyDataSetChanged()
    }

    // Orders entrances by descending weight; null entries come first
    class FunctionEntranceComparator : Comparator<IFunctionEntrance> {
        override fun compare(o1: IFunctionEntrance?, o2: IFunctionEntrance?): Int  {
            return if (o1 == null) {
                -1
            } else if (o2 == null) {
                1
            } else {
                // E.g. weights 3 and 7 give -4, so the result is 1 and the weight-7 entrance sorts
                // first.
                val weight = o1.weightCompat - o2.weightCompat
                if (weight > 0) {
                    -1
                } else if (weight < 0) {
                    1
                } else {
                    0
                }
            }
        }
    }

    /** Every entrance is one MkeyFunctionEntranceHolder row. */
    class MkeyFunctionDelegate : BaseDelegate<IFunctionEntrance>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> =
            MkeyFunctionEntranceHolder(parent)
    }
}
