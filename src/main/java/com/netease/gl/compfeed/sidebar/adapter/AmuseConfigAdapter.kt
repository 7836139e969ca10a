/*
 * Binds amuse config entries into a sidebar list of at most six rows, each showing a rounded icon
 * and a title. Tapping a row opens its link through the H5 launcher and logs a banner click with
 * the fragment's page id. It also records the entry id in a history of up to three ids per square,
 * kept in the user settings repository. Each method and callback first asks PatchProxy whether a
 * patch handles the call, and runs its own body only when it does not.
 */
package com.netease.gl.compfeed.sidebar.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.google.gson.reflect.TypeToken
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.sidebar.helper.SidebarLogHelper
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicefeed.feed.bean.square.AmuseConfigInfo
import com.netease.xcrash.Util
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder
import com.netease.gl.glbase.util.rxjava.RxSchedulers
import tracking.ViewClickTracker
import java.util.concurrent.Callable
import kotlin.math.min

class AmuseConfigAdapter(
    val fragment: Fragment?,
    context: Context,
    data: List<AmuseConfigInfo>?
) : CommonAdapter<AmuseConfigInfo>(
    context, R.layout.item_amuse_config_layout, data
) {
    companion object{
        /**
         * Every PatchProxy.proxy call in this class receives this field; when the proxy reports a
         * call as supported, that call's own body is skipped.
         */
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Puts id at the front of the stored history for the last game square and keeps the first
     * three entries. For example, stored [a, b, c] plus d gives [d, a, b]. An id already in the
     * list is not removed first, so [a, b] plus a gives [a, a, b].
     */
    private fun saveVisitHistory(id: String?) {
        if (!PatchProxy.proxy(arrayOf<Any?>(id), this, changeQuickRedirect, false, 58499,
                arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported
        ) {
            // A null id, or no last game square id, returns before any task is created and leaves
            // the history untouched.
            if (id == null) return
            val lastGameId = Sdks.serviceFeedSdk.squareCache().getLastGameSquareId() ?: return
            // The read, update and write of the setting run together as one task on the io
            // scheduler, so the synchronous settings read stays off the click thread.
            Rx2Creator.createObservableTask(Callable {
                if (!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 58503,
                        arrayOf<Class<*>>(), Void.TYPE).isSupported
                ) {
                    // The key ends with the last game square id, so each square keeps its own
                    // history list.
                    val key = Util.d("") + lastGameId
                    // A null parse result falls back to an empty mutable list, so the first visit
                    // stores a one-element history.
                    val list = JsonUtil.fromJson(RepoHelper.getUInfoRepo()?.getSettingSync(key),
                        object : TypeToken<List<String>>() {})?.toMutableList() ?: mutableListOf()

                    // 将新的 ID 插入到列表的头部
                    list.add(0, id)

                    // 只保留前面的 3 个元素
                    val limitedList = list.filterIndexed { index, _ -> index <= 2 }

                    val json = JsonUtil.toJsonString(limitedList)
                    // When the repository is null, the trimmed list is not saved.
                    RepoHelper.getUInfoRepo()?.updateSetting(key, json)
                }
            }, RxSchedulers.io())
        }
    }

    /**
     * The click listener is replaced on every bind, so it captures the data of the row currently
     * shown; a null data passes null icon, title and link onward.
     */
    override fun convert(holder: ViewHolder, data: AmuseConfigInfo?, position: Int) {
        if (!PatchProxy.proxy(arrayOf<Any?>(holder, data, position), this, changeQuickRedirect, false, 58497,
                arrayOf(ViewHolder::class.java, AmuseConfigInfo::class.java, Int::class.javaPrimitiveType),
                Void.TYPE).isSupported
        ) {
            val icon = holder.getView<ImageView>(R.id.iv_icon)
            GLImageLoader.build(mContext)
                .displaySmallRoundImage(data?.icon, 8)
                .into(icon)
            holder.setText(R.id.tv_title, data?.title)
            holder.itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 58502,
                            arrayOf<Class<*>>(View::class.java), Void.TYPE).isSupported
                    ) {
                        ViewClickTracker.trackClick(v)
                    } else {
                        // The order is: launch the link, log the click with the page id found for
                        // the fragment, then save the history. saveVisitHistory does nothing when
                        // data or its id is null.
                        Sdks.serviceH5Sdk.webLaunchUtil().launch(mContext, data?.link)
                        SidebarLogHelper.banner_module_click(
                            PageUtils.findPageId(fragment), data?.title, data?.link
                        )
                        saveVisitHistory(data?.id)
                        ViewClickTracker.trackClick(v)
                    }
                }
            })
        }
    }

    override fun getItemCount(): Int {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 58498,
            arrayOf<Class<*>>(), Int::class.javaPrimitiveType)
        if (result.isSupported) {
            return result.result as Int
        } else {
            // Caps the visible rows at six: 10 entries show 6, and 4 entries show 4.
            return min(super.getItemCount(), 6)
        }
    }

}
