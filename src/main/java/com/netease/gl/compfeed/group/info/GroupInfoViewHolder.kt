/*
 * Binds one GroupManager into a row. It loads the avatar from the manager's icon and opens that
 * user's home page on tap. It then queries the user's info by uid to fill in the privilege badge
 * and nickname. The query's subscription is registered with the view model through addDispose
 * instead of being kept by the row.
 */
package com.netease.gl.compfeed.group.info

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.ItemGroupBriefAdminBinding
import com.netease.gl.compfeed.group.GroupDetailViewModel
import com.netease.gl.compfeed.home.activity.HomePageActivity
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.base.list.BaseBindingViewHolder
import com.netease.gl.servicefeed.feed.model.group.GroupManager

class GroupInfoViewHolder(
    parent: ViewGroup,
    layoutId: Int,
    val activity: GLActivity,
    val viewModel: GroupDetailViewModel
) : BaseBindingViewHolder<GroupManager, ViewDataBinding>(parent, layoutId) {

    override fun onBindViewHolder(data: GroupManager?, payloads: MutableList<Any>?) {
        // With null data nothing is rebound and no query starts, so the row keeps whatever its
        // views last showed.
        if (data != null) {
            (mBinding as ItemGroupBriefAdminBinding).avatar.loadAvatarByUrl(data.icon)
            (mBinding as ItemGroupBriefAdminBinding).flAvatar.setOnClickListener {
                HomePageActivity.start(context, data.uid)
            }

            // The avatar is set at once, while the name and badge arrive later from this query,
            // after a thread switch through Rx2Schedulers.
            val disposable = Sdks.serviceUserSdk.queryUserInfo(data.uid)
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe({
                    // If the response has no data or no uinfo, the badge and name are left
                    // unchanged. Errors go to the empty handler below and are dropped silently.
                    it.data?.uinfo?.let { uinfo ->
                        Sdks.serviceMediaSdk.glImageLoaderForBusiness().displayPrivilegeHeadNoNos(
                            (mBinding as ItemGroupBriefAdminBinding).avatarPrivilege,
                            Sdks.serviceUserSdk.privilegeHelper().getIcon(uinfo)
                        )
                        (mBinding as ItemGroupBriefAdminBinding).tvUserName.text = uinfo.nick
                    }
                }) {}
            // Each bind adds another subscription. A row rebound several times can have several
            // queries in flight, and whichever finishes last sets its name.
            viewModel.addDispose(disposable)
        }

    }

    companion object {
        /**
         * Fixes the layout to item_group_brief_admin, which onBindViewHolder depends on when it
         * casts mBinding to ItemGroupBriefAdminBinding.
         */
        fun create(parent: ViewGroup, activity: GLActivity, viewModel: GroupDetailViewModel) =
            GroupInfoViewHolder(parent, R.layout.item_group_brief_admin, activity, viewModel)
    }
}
