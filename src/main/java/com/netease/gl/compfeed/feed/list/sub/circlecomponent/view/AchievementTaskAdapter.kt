/*
 * Binds a list of NshAchievementsPveTask items into rows of holder_component_achievements_task for
 * a RecyclerView, on top of CommonAdapter, which keeps the items in mDatas. setData swaps the
 * contents of that list in place. convert fills one row: it dims rows that are not highlighted,
 * sets the name, renders the progress text and loads the icon.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.view

import android.content.Context
import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.R
import com.netease.gl.glbase.util.SpanUtils
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.serviceact.bean.act.nsh.NshAchievementsPveTask
import com.netease.xcrash.Util
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder

class AchievementTaskAdapter(context: Context, data: List<NshAchievementsPveTask>) :
    CommonAdapter<NshAchievementsPveTask>(context, R.layout.holder_component_achievements_task, data) {

    companion object {
        /**
         * Robust patch hook shared by every method in this class; each method first asks
         * PatchProxy and returns early only when a patch reports that it handled the call.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    fun setData(data: List<NshAchievementsPveTask>) {
        if (PatchProxy.proxy(arrayOf<Any>(data), this, changeQuickRedirect, false, 46588, arrayOf<Class<*>>(List::class.java), Void.TYPE).isSupported) {
            return
        }
        mDatas?.clear()
        mDatas?.addAll(data)
    }

    override fun convert(holder: ViewHolder?, t: NshAchievementsPveTask, position: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(holder, t, position), this, changeQuickRedirect, false, 46589, arrayOf<Class<*>>(ViewHolder::class.java, NshAchievementsPveTask::class.java, Int::class.java), Void.TYPE).isSupported) {
            return
        }
        if (t.highlight) {
            holder?.setAlpha(R.id.tv_task, 1f)
            holder?.setAlpha(R.id.tv_count, 1f)
        } else {
            holder?.setAlpha(R.id.tv_task, 0.4f)
            holder?.setAlpha(R.id.tv_count, 0.4f)
        }
        holder?.setText(R.id.tv_task, t.name)

        val tvCount = holder?.getView<TextView>(R.id.tv_count)
        // A null progress gives a null list, which falls through to the plain branch and leaves
        // the count text null.
        val proList = t.progress?.split(Util.d(""))

        // A two-part progress gets its first part colored
        if (proList?.size == 2) {
            // The separator itself is dropped: parts "3" and "10" show as "310" with only "3"
            // colored, while one, three or more parts show the raw progress string.
            val span = SpanUtils()
                .append(proList[0])
                .setForegroundColor(Color.parseColor(Util.d("")))
                .append("${proList[1]}")
            tvCount?.text = span.create()
        } else {
            tvCount?.text = t.progress
        }
        val ivTask = holder?.getView<ImageView>(R.id.iv_task)
        GLImageLoader.build(mContext).displayImage(t.icon).into(ivTask)
    }
}
