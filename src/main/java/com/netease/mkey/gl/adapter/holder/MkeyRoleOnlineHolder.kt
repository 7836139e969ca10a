/*
 * Binds one MkeyRole into an online-role row: it fills in the name, level, server and account, and
 * wires the offline button to the hosting activity. The level text uses the role's own level
 * string when that string is non-empty. Otherwise it asks GameRoleUtils for a level, using the app
 * key and the numeric level. After layout, a posted task limits the width of the name view so that
 * the name and the bracketed level share the row's width.
 */
package com.netease.mkey.gl.adapter.holder

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.mkey.entity.MkeyRole
import com.netease.gl.serviceim.helper.GameRoleUtils
import com.netease.mkey.R
import com.netease.mkey.databinding.ItemMkeyOnlineRoleBinding
import com.netease.mkey.gl.activity.MkeyOnlineRoleActivity
import com.netease.ps.widget.ViewUtils

class MkeyRoleOnlineHolder(parent: ViewGroup, val activity: MkeyOnlineRoleActivity) :
    BaseViewHolder<MkeyRole>(parent, R.layout.item_mkey_online_role) {
    /**
     * Created lazily from itemView on the first bind, which is why findViews is left empty.
     */
    private val mBinding: ItemMkeyOnlineRoleBinding by lazy {
        ItemMkeyOnlineRoleBinding.bind(itemView)
    }

    override fun findViews() {

    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(data: MkeyRole?, payloads: MutableList<Any>?) {
        data?.let { item ->
            val roleLevel =
                if (!TextUtils.isEmpty(item.roleLevelStr)) {
                    item.roleLevelStr
                } else {
                    // When roleLevel is null, the safe call passes a null string to
                    // GameRoleUtils.getLevel.
                    GameRoleUtils.getLevel(item.appKey,item.roleLevel?.toString())
                }

            mBinding.tvRole.text = "${item.roleName}"
            mBinding.tvLevel.text = "（$roleLevel）"
            mBinding.tvServer.text = item.serverName

            mBinding.tvUrs.text = item.displayAccount

            // activity.offline takes a list, so the clicked role is wrapped in a one-element list.
            mBinding.tvOffline.setOnClickListener(object:ViewUtils.OnUnShiveringClickListener(){
                override fun onUnShiveringClick(view: View) {
                    val list = mutableListOf<MkeyRole>()
                    list.add(item)
                    activity.offline(list)
                }
            })

            // 控制角色名长度，防止撑开UI
            mBinding.layoutRoot.post(object : Runnable {
                // The task is posted so that it runs after layout, when layoutRoot.width holds a
                // real value.
                override fun run() {
                    val rootViewWidth = mBinding.layoutRoot.width
                    val marginDp = DisplayUtil.dip2px(context, 24f)
                    // Measuring with UNSPECIFIED gives the level text its natural, unconstrained
                    // width.
                    mBinding.tvLevel.measure(
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                    )
                    val levelWidth = mBinding.tvLevel.measuredWidth
                    // Example: a 1000 px root, a 24dp margin at density 3 (72 px) and a 128 px
                    // level give the name a max width of 800 px.
                    mBinding.tvRole.maxWidth =
                        rootViewWidth - marginDp - levelWidth
                }
            })
        }
    }
}
