/*
 * Turns a list of config entries into grid cells by installing a delegate in init. The delegate
 * reports one view type for every item and builds each holder from a freshly inflated item
 * binding. Every holder receives the constructor's fragment and the size of the list given at
 * construction.
 */
package com.netease.gl.compfeed.circle2025.view

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.databinding.ViewCircleTopItemViewBinding
import com.netease.gl.glbase.ui.adpter.BaseAdapter
import com.netease.gl.glbase.ui.adpter.BaseDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.serviceconfig.config.AppConfigEntity

class RedBookCircleTopViewAdapter(
    private val fragment: Fragment, configList: List<AppConfigEntity>,
) : BaseAdapter<AppConfigEntity>(configList) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    init {
        setDelegate(object : BaseDelegate<AppConfigEntity>() {

            // If PatchProxy handles the call, its returned Int becomes the view type.
            override fun getItemViewType(data: AppConfigEntity?, pos: Int): Int {
                val result = PatchProxy.proxy(
                    arrayOf<Any?>(
                        data,
                        Integer.valueOf(pos)
                    ), this, changeQuickRedirect, false, 23380,
                    arrayOf<Class<*>>(Any::class.java, Integer.TYPE), Integer.TYPE
                )
                if (result.isSupported) {
                    return result.result as Int
                }
                // Every entry shares view type 1, so a single holder layout serves the whole list.
                return 1
            }

            override fun onCreateViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder<*> {
                val result = PatchProxy.proxy(
                    arrayOf<Any?>(
                        parent,
                        Integer.valueOf(viewType)
                    ), this, changeQuickRedirect, false, 23379,
                    arrayOf<Class<*>>(ViewGroup::class.java, Integer.TYPE), BaseViewHolder::class.java
                )
                if (result.isSupported) {
                    return result.result as BaseViewHolder<*>
                }
                // attachToRoot is false because RecyclerView attaches item views itself. The
                // parent only supplies the context and layout params.
                val binding = ViewCircleTopItemViewBinding.inflate(
                    LayoutInflater.from(parent?.context), parent, false
                )
                // configList here is the constructor parameter captured by init, so every holder
                // gets the size of the list as first passed in.
                return RedBookCircleTopViewHolder(binding, fragment, configList.size)
            }
        })
    }
}
