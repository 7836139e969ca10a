/*
 * Binds a function entrance to a title and an icon. The title always comes from nameCompat. The
 * icon is a local drawable when the item is a DefaultFunctionEntrance with a non-null
 * localIconCompat; otherwise it is loaded from iconUrlCompat through GLImageLoader.
 */
package com.netease.mkey.gl.adapter.holder

import android.view.ViewGroup
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.mkey.entity.DefaultFunctionEntrance
import com.netease.gl.mkey.entity.IFunctionEntrance
import com.netease.mkey.R
import com.netease.mkey.databinding.ItemMkeyFunctionEntranceBinding

class MkeyFunctionEntranceHolder(parent: ViewGroup) :
    BaseViewHolder<IFunctionEntrance>(parent, R.layout.item_mkey_function_entrance) {

    private val mBinding by lazy { ItemMkeyFunctionEntranceBinding.bind(itemView) }

    override fun findViews() {
    }

    override fun onBindViewHolder(data: IFunctionEntrance?, payloads: MutableList<Any>) {
        data?.also {
            mBinding.tvTitle.setText(it.nameCompat)

            // Any other IFunctionEntrance, and a DefaultFunctionEntrance without a local icon,
            // both take the URL branch.
            it.run {
                (this as? DefaultFunctionEntrance)?.localIconCompat?.also { of ->
                    mBinding.ivIcon.setImageResource(of)
                } ?: run {
                    GLImageLoader.build(mBinding.ivIcon).displayImage(it.iconUrlCompat)
                        .into(mBinding.ivIcon)
                }
            }
        }
    }
}
