/*
 * Shows a help page offering official and channel role-binding entries, built from the view
 * model's guide app info. onCreateView inflates the layout, initView wires the toolbar and the
 * three entry clicks, and onActivityCreated then fills the icons. When neither icon URL is usable
 * the page backs out at once. Official clicks either stop after checkJumpUrl or switch the view
 * model to account selection, while both channel entries post the same event bus event.
 */
package com.netease.gl.serviceaccount.role.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.log.page.param.NullParams
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.SkinUtils
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.serviceaccount.R
import com.netease.gl.serviceaccount.databinding.FragmentRoleBindGuideBinding
import com.netease.gl.serviceaccount.helper.GameBindRoleHelper
import com.netease.gl.serviceaccount.role.log.BindRoleLogHelper
import com.netease.gl.servicegamecenter.event.RoleEvent
import com.netease.xcrash.Util

/**
 * 角色绑定帮助页
 *
 */
class RoleBindGuideFragment : GameRoleFragmentVM() {
    /**
     * Assigned in onCreateView; initView and onActivityCreated read it, so they must run after
     * inflation or lateinit access throws.
     */
    private lateinit var mBinding: FragmentRoleBindGuideBinding

    override fun buildPageInfo(): PageViewInfo {
        return PageViewInfo(NullParams(Util.d("")))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned root view
        // itself.
        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_role_bind_guide,
            container,
            false
        )
        return mBinding.root
    }

    override fun initView() {
        super.initView()
        mBinding.toolbar.setNavigationOnClickListener {
            activity?.onBackPressed()
        }
        initRoleGuideListener()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs once the activity exists, reading mViewModel.guideAppInfo, which is null-safe here
        // since a null appInfo yields two null icons.
        initRoleGuideData()
    }

    /**
     * 根据游戏信息展示绑定入口，两个图标都为空时返回
     */
    private fun initRoleGuideData() {
        val appInfo = mViewModel.guideAppInfo
        val noMarkIcon = appInfo?.noMarkIcon
        val neteaseMarkIcon = appInfo?.neteaseMarkIcon

        // Example: noMarkIcon is blank and neteaseMarkIcon is null, so the page closes; with only
        // neteaseMarkIcon set, just the official row stays visible.
        if (noMarkIcon.isNullOrBlank() && neteaseMarkIcon.isNullOrBlank()) {
            activity?.onBackPressed()
        } else {
            // Both channel rows take noMarkIcon, so they are always shown or hidden together.
            showBindIcon(mBinding.rlChannelGuide, mBinding.ivChannelNoBadge, noMarkIcon)
            showBindIcon(mBinding.rlOfficialGuide, mBinding.ivOfficial, neteaseMarkIcon)
            showBindIcon(mBinding.rlChannelAnyGuide, mBinding.ivChannelAnyBadge, noMarkIcon)
        }
    }

    private fun showBindIcon(iconParent: View, iconView: ImageView, iconUrl: String?) {
        if (iconUrl.isNullOrBlank()) {
            iconParent.visibility = View.GONE
        } else {
            iconParent.visibility = View.VISIBLE
            val placeHolder = SkinUtils.getDrawable(iconView.context, R.drawable.placeholder_pic_round_1_1)
            // Loads the icon with corner radius 8, showing the skinned round placeholder until the
            // image arrives.
            GLImageLoader.build(iconView).displaySmallRoundImage(iconUrl, 8)
                .setPlaceHolder(placeHolder)
                .into(iconView)
        }
    }

    private fun initRoleGuideListener() {
        // 官方绑定
        mBinding.rlOfficialGuide.setOnClickListener {
            BindRoleLogHelper.clkBindChannelAccount(PageUtils.findPageId(this), Util.d(""))
            // Only a false result leads to account selection; on true the click does nothing more
            // here.
            val jumpWithToast = GameBindRoleHelper.checkJumpUrl(
                context,
                mViewModel.selectGameKey
            )
            if (!jumpWithToast) {
                // Assigned before setShowSelectAccount so the flag is already in place when that
                // call runs.
                mViewModel.hideOtherBind = true
                mViewModel.setShowSelectAccount()
            }
        }
        // 渠道绑定
        mBinding.rlChannelGuide.setOnClickListener {
            BindRoleLogHelper.clkBindChannelAccount(PageUtils.findPageId(this), Util.d(""))
            goBindChannel()
        }
        // 渠道任意绑定
        mBinding.rlChannelAnyGuide.setOnClickListener {
            BindRoleLogHelper.clkBindChannelAccount(PageUtils.findPageId(this), Util.d(""))
            goBindChannel()
        }
    }

    /**
     * Channel binding is not handled in this fragment; it only posts RoleEvent(5, 2) for a
     * subscriber elsewhere.
     */
    private fun goBindChannel() {
        // EventBus发送事件
        EventbusUtil.post(
            RoleEvent(
                5,
                2
            )
        )
    }


}
