/*
 * Binds one row of the third-party authorization list: the icon, the platform name, and then one
 * of three states chosen from the wrapped auth info. With no auth info the row offers to start
 * authorization. A status equal to the first Util.d constant shows the authorized nickname and a
 * success mark, and the button opens a web page instead. Any other status shows a status text and
 * offers authorization again. Both auth paths log the click and call
 * CreatorThirdAuthManager.startAuth, whose success callback asks the view model to reload the auth
 * list.
 */
package com.netease.gl.serviceaccount.third.adapter

import android.view.View
import android.view.ViewGroup
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.list.BaseBindingViewHolder
import com.netease.gl.serviceaccount.R
import com.netease.gl.serviceaccount.component.Sdks
import com.netease.gl.serviceaccount.databinding.ItemCreatorThirdAuthBinding
import com.netease.gl.serviceaccount.model.CreatorThirdAuthType
import com.netease.gl.serviceaccount.third.CreatorThirdAuthInfo
import com.netease.gl.serviceaccount.third.CreatorThirdAuthManager
import com.netease.gl.serviceaccount.third.ThirdAuthCallBack
import com.netease.gl.serviceaccount.third.activity.CreatorThirdAuthManagerActivity
import com.netease.gl.serviceaccount.third.viewmodel.CreatorThirdAuthViewModel
import com.netease.xcrash.Util

class CreatorThirdAuthItemHolder(
    val activity: CreatorThirdAuthManagerActivity,
    val viewModel: CreatorThirdAuthViewModel,
    parent: ViewGroup,
    layoutId: Int
) :
    BaseBindingViewHolder<CreatorThirdAuthInfoWrap?, ItemCreatorThirdAuthBinding>(
        parent,
        layoutId
    ) {

    /**
     * Each branch resets tvAuth's click listener and ivSuccess's visibility, so a recycled holder
     * never keeps the previous row's action or mark.
     */
    override fun onBindViewHolder(
        itemWrap: CreatorThirdAuthInfoWrap?,
        list: MutableList<Any>?
    ) {
        GLImageLoader.build(mBinding.ivIcon).displayImage(itemWrap?.icon).into(mBinding.ivIcon)
        mBinding.tvPlatformName.text = itemWrap?.name
        // A null itemWrap also takes this branch, so the platform passed to getTypeByName can be
        // null here.
        if (itemWrap?.creatorThirdAuthInfo == null) {
            mBinding.tvAuthedName.setTextColor(context.resources.getColor(R.color.color_63636D))
            mBinding.tvAuthedName.visibility = View.GONE
            mBinding.ivSuccess.visibility = View.GONE
            // The click logs the platform name as shown in the view, then starts auth for that
            // platform's type with the activity as host.
            mBinding.tvAuth.setOnClickListener {
                logClick(mBinding.tvPlatformName.text?.toString())
                CreatorThirdAuthManager.startAuth(
                    CreatorThirdAuthType.getTypeByName(itemWrap?.platform),
                    activity,
                    null,
                    null,
                    object : ThirdAuthCallBack {
                        override fun onSuccess(
                            type: CreatorThirdAuthType,
                            creatorThirdAuthInfo: CreatorThirdAuthInfo?
                        ) {
                            // On success the view model reloads the list, so this row gets bound
                            // again with fresh data rather than updated in place.
                            viewModel.loadAuthInfoList()
                        }
                    })
            }
            mBinding.tvAuth.text = Util.d("")
            mBinding.tvAuth.setTextColor(context.resources.getColor(R.color.color_333440))
        } else {
            // Only a status equal to this constant counts as authorized; every other value,
            // including null, falls to the else branch.
            if (itemWrap.creatorThirdAuthInfo.status == Util.d("")) {
                mBinding.tvAuthedName.text = itemWrap.creatorThirdAuthInfo.nickName
                mBinding.tvAuthedName.setTextColor(context.resources.getColor(R.color.color_63636D))
                mBinding.tvAuthedName.visibility = View.VISIBLE
                mBinding.ivSuccess.visibility = View.VISIBLE
                mBinding.tvAuth.text = Util.d("")
                mBinding.tvAuth.setTextColor(context.resources.getColor(R.color.color_767676))
                // Once authorized, the button no longer starts auth; it launches a web page
                // through the H5 SDK, using the clicked view's context.
                mBinding.tvAuth.setOnClickListener {
                    Sdks.serviceH5Sdk.webLaunchUtil().launch(it.context, Util.d(""))
                }
            } else {
                // The status text comes from getCreatorThirdAuthStatusStr and is drawn in a
                // warning color, while the success mark stays hidden.
                mBinding.tvAuthedName.text =
                    getCreatorThirdAuthStatusStr(itemWrap.creatorThirdAuthInfo.status)
                mBinding.tvAuthedName.setTextColor(context.resources.getColor(R.color.color_FF940B))
                mBinding.ivSuccess.visibility = View.GONE
                mBinding.tvAuthedName.visibility = View.VISIBLE
                // Re-authorization works exactly like the unauthorized branch: log the click,
                // start auth, and reload the list on success.
                mBinding.tvAuth.setOnClickListener {
                    logClick(mBinding.tvPlatformName.text?.toString())
                    CreatorThirdAuthManager.startAuth(
                        CreatorThirdAuthType.getTypeByName(itemWrap.platform),
                        activity,
                        null,
                        null,
                        object : ThirdAuthCallBack {
                            override fun onSuccess(
                                type: CreatorThirdAuthType,
                                creatorThirdAuthInfo: CreatorThirdAuthInfo?
                            ) {
                                viewModel.loadAuthInfoList()
                            }
                        })
                }
                mBinding.tvAuth.text = Util.d("")
                mBinding.tvAuth.setTextColor(context.resources.getColor(R.color.color_333440))
            }
        }
    }

    // Maps an auth status to the text shown next to the platform name.
    private fun getCreatorThirdAuthStatusStr(status: String?): String {
        // A null status or any status not listed here gets the else text.
        return when (status) {
            Util.d("") -> Util.d("")
            Util.d("") -> Util.d("")
            Util.d("") -> Util.d("")
            else -> Util.d("")
        }
    }

    /**
     * The event carries the hosting activity's page id and the clicked area, which callers pass as
     * the platform name.
     */
    private fun logClick(clickArea: String?) {
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
            Util.d(""),
            Util.d(""),
            PageUtils.getId(activity),
            Util.d(""),
            clickArea
        )
    }

}
