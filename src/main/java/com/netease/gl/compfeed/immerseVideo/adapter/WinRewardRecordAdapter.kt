/*
 * Shows a user's prize-winning records in a list, giving each prize kind its own row layout.
 * updateData(list) and updateFail rebuild the whole list, with an optional header row first, then
 * prize rows plus a footer, or a single empty or failure row. Each prize holder binds its data
 * through lazily created data bindings and may look up the user's bound game role to show the
 * winning role. A material row's address button stores its record in mCurUpdatingRecord and opens
 * a web page; updateData(entity) later copies the returned contact info into the matching row and
 * clears that field.
 */
package com.netease.gl.compfeed.immerseVideo.adapter

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.ItemActTaskWinRewardCashPrizeBinding
import com.netease.gl.compfeed.databinding.ItemActTaskWinRewardCouponBinding
import com.netease.gl.compfeed.databinding.ItemActTaskWinRewardGamegiftBinding
import com.netease.gl.compfeed.databinding.ItemActTaskWinRewardMaterialBinding
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.util.ClipboardUtils
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.list.GLAdvancedDelegate
import com.netease.gl.service.base.util.sys.TimeUtil
import com.netease.gl.serviceact.bean.act.immerse.WinPrizeRecordEntity
import com.netease.gl.servicefeed.feed.db.entity.interfaces.FooterEntity
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.xcrash.Util
import java.util.Date

class WinRewardRecordAdapter(val appKey: String) : AdvancedAdapter() {

    /**
     * View-type ids used in the adapter's list; they differ from the prize type numbers read from
     * the entity, which updateData(list) maps onto them.
     */
    companion object {
        const val TYPE_HEADER = 10
        const val TYPE_MATERIAL = 1//实物
        const val TYPE_COUPON = 3//优惠券
        const val TYPE_CODE_PASSWORD = 2//密保卡
        const val TYPE_GAME_GIFT = 5//nn礼包
        const val TYPE_CASH_PRIZE = 4//现金奖励
        const val TYPE_EMPTY = 12//内容为空,提示无中奖记录
        const val TYPE_FAIL = 13//加载失败

        const val URL_TEST_UPDATE_ADDRESS = ""
        const val URL_RELEASE_UPDATE_ADDRESS = ""
    }

    /**
     * Null input is ignored. Only the first row whose record id matches is updated, and only its
     * contactInfo changes; if no row matches, mCurUpdatingRecord is left as it was.
     */
    fun updateData(entity: WinPrizeRecordEntity?) {
        if (entity == null) return
        dataList.forEachIndexed { index, data ->
            val record = data?.data as? WinPrizeRecordEntity
            if (record != null && TextUtils.equals(record.id, entity.id)) {
                record.contactInfo = entity.contactInfo
                notifyItemChanged(index)
                // Clears the marker set by the material row's button once the edited record has
                // been refreshed.
                mCurUpdatingRecord = null
                return
            }
        }
    }

    /**
     * Rebuilds every row from scratch, so headerText must be set before this call for a header to
     * appear.
     */
    fun updateData(data: List<WinPrizeRecordEntity>) {
        // 重置为空
        clear()
        if (!TextUtils.isEmpty(headerText)) {
            add(TYPE_HEADER, headerText)
        }
        // An empty list yields one empty-state row and no footer; the footer is added only after
        // real records.
        if (data.isEmpty()) {
            add(TYPE_EMPTY, "")
        } else {
            // Maps prize types to view types, for example prizeType 3 gives TYPE_MATERIAL (1), 4
            // gives TYPE_GAME_GIFT (5) and 1 gives TYPE_CODE_PASSWORD (2); any type not listed,
            // such as 7, falls to TYPE_CASH_PRIZE.
            data.forEach {
                when {
                    it.prizeType == 3 -> { //物品
                        add(TYPE_MATERIAL, it)
                    }

                    it.prizeType == 4 -> { //nn礼包
                        add(TYPE_GAME_GIFT, it)
                    }

                    it.prizeType == 1 -> { //密保卡
                        add(TYPE_CODE_PASSWORD, it)
                    }

                    // Three prize types share the coupon row: prizeType 5 becomes view type 3, not
                    // the cash view type 4.
                    it.prizeType == 2 || it.prizeType == 5 || it.prizeType == 18 -> { //优惠券
                        add(TYPE_COUPON, it)
                    }

                    else -> add(TYPE_CASH_PRIZE, it)
                }

            }
            // The footer row uses its own view type, which the delegate below leaves to the base
            // delegate.
            add(569103, FooterEntity(hashCode(), 6).apply {
                footerTextMap = mapOf(6 to Util.d(""))
            })
        }
        notifyDataSetChanged()
    }

    /**
     * Replaces all rows with the optional header plus a single failure row whose retry button
     * calls retryClickListener.
     */
    fun updateFail() {
        clear()
        if (!TextUtils.isEmpty(headerText)) {
            add(TYPE_HEADER, headerText)
        }
        add(TYPE_FAIL, "")
        notifyDataSetChanged()
    }

    /**
     * Set by a material row's address button and cleared by updateData(entity) when the matching
     * record is found.
     */
    var mCurUpdatingRecord: WinPrizeRecordEntity? = null

    /**
     * Read only when the list is rebuilt; a null or empty value means no header row.
     */
    var headerText: String? = null

    /**
     * Read at click time, so it may be set or replaced after the failure row has been bound.
     */
    var retryClickListener: View.OnClickListener? = null

    init {
        delegate =
            object : GLAdvancedDelegate(this@WinRewardRecordAdapter) {
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
                    // The coupon and card-password view types share one holder, which chooses its
                    // text by prizeType; any view type not listed here goes to the base delegate.
                    return when (viewType) {
                        TYPE_HEADER -> HeaderViewHolder(parent)
                        TYPE_MATERIAL -> MaterialViewHolder(appKey, parent)
                        TYPE_COUPON -> CouPonViewHolder(appKey, parent)
                        TYPE_CODE_PASSWORD -> CouPonViewHolder(appKey, parent)
                        TYPE_CASH_PRIZE -> CashPrizeViewHolder(appKey, parent)
                        TYPE_GAME_GIFT -> GiftBagViewHolder(appKey, parent)
                        TYPE_EMPTY -> EmptyViewHolder(parent)
                        TYPE_FAIL -> FailViewHolder(parent)
                        else -> super.onCreateViewHolder(parent, viewType)
                    }
                }
            }
    }

    class CashPrizeViewHolder(appKey: String, parent: ViewGroup) : RoleBaseViewHolder(appKey, parent, R.layout.item_act_task_win_reward_cash_prize) {
        /**
         * Binds the row's layout the first time binding is read; the non-null assertion throws if
         * the layout has no data binding. findViews is empty because views come from this binding.
         */
        private val bindingLazy = lazy {
            DataBindingUtil.bind<ItemActTaskWinRewardCashPrizeBinding>(itemView)!!
        }

        private val binding: ItemActTaskWinRewardCashPrizeBinding
            get() {
                return bindingLazy.value
            }

        override fun findViews() {
        }

        override fun onBindViewHolder(data: WinPrizeRecordEntity, payloads: MutableList<Any>) {
            binding.tvName.setText(data.prizeName)
            GLImageLoader.build(binding.ivIcon)
                .displayImage(data.prizeIcon)
                .into(binding.ivIcon)
            // When createTime is null the current time is shown instead.
            binding.tvWinTime.setText(Util.d("") + TimeUtil.getDateTimeString(data.createTime
                ?: Date().time, Util.d("")))
            // The action button shows only when a use link exists; a recycled holder is hidden
            // again in the else branch so an old button doesn't stay visible.
            if (!TextUtils.isEmpty(data.useUrl)) {
                binding.tvAction.visibility = View.VISIBLE
                binding.tvAction.setOnClickListener {
                    // Checked again inside the listener, which reads data.useUrl when the click
                    // happens.
                    if (!TextUtils.isEmpty(data.useUrl)) {
                        Sdks.serviceH5Sdk.webLaunchUtil()
                            .launch(context, data.useUrl)
                    }
                }
            } else {
                binding.tvAction.visibility = View.GONE
            }

            showRoleView(binding.tvInfo, binding.layoutInfo, data)

        }
    }

    class CouPonViewHolder(appKey: String, parent: ViewGroup) : RoleBaseViewHolder(appKey, parent, R.layout.item_act_task_win_reward_coupon) {
        private val bindingLazy = lazy {
            DataBindingUtil.bind<ItemActTaskWinRewardCouponBinding>(itemView)!!
        }

        private val binding: ItemActTaskWinRewardCouponBinding
            get() {
                return bindingLazy.value
            }


        override fun findViews() {
        }

        override fun onBindViewHolder(data: WinPrizeRecordEntity, payloads: MutableList<Any>) {
            binding.tvName.setText(data.prizeName)
            GLImageLoader.build(binding.ivIcon).displayImage(data.prizeIcon).into(binding.ivIcon)
            binding.tvWinTime.setText(Util.d("") + TimeUtil.getDateTimeString(data.createTime
                ?: Date().time, Util.d("")))

            // prizeType 1 is the card-password view type, so its text joins card and password;
            // every other type routed here shows its code.
            val info = if (data.prizeType == 1) {
                Util.d("") + data.card + Util.d("") + data.password
            } else {
                Util.d("") + data.code
            }
            binding.tvInfo.setText(info)


            binding.tvAction.setText(Util.d(""))
            binding.tvAction.setOnClickListener {
                // The copy button copies the same text shown in tvInfo, and the toast shown
                // depends on whether setting the clipboard succeeded.
                if (ClipboardUtils.safeSetPrimaryClip(context.applicationContext, null, info)) {
                    ToastUtil.showToast(context, Util.d(""))
                } else {
                    ToastUtil.showToast(context, Util.d(""))
                }
            }

            // The same view is passed as text and layout, so hiding the layout hides the role text
            // itself.
            showRoleView(binding.tvRoleInfo, binding.tvRoleInfo, data)
        }
    }

    class GiftBagViewHolder(appKey: String, parent: ViewGroup) : RoleBaseViewHolder(appKey, parent, R.layout.item_act_task_win_reward_gamegift) {
        private val bindingLazy = lazy {
            DataBindingUtil.bind<ItemActTaskWinRewardGamegiftBinding>(itemView)!!
        }

        private val binding: ItemActTaskWinRewardGamegiftBinding
            get() {
                return bindingLazy.value
            }

        override fun findViews() {
        }

        override fun onBindViewHolder(data: WinPrizeRecordEntity, payloads: MutableList<Any>) {
            binding.tvName.setText(data.prizeName)
            GLImageLoader.build(binding.ivIcon)
                .displayImage(data.prizeIcon)
                .into(binding.ivIcon)
            binding.tvWinTime.setText(Util.d("") + TimeUtil.getDateTimeString(data.createTime
                ?: Date().time, Util.d("")))

            showRoleView(binding.tvInfo, binding.layoutInfo, data)
        }
    }

    /**
     * With no contact info the row shows a guide text and a write label; with contact info it
     * shows the joined address with a modify label.
     */
    class MaterialViewHolder(appKey: String, parent: ViewGroup) : RoleBaseViewHolder(appKey, parent, R.layout.item_act_task_win_reward_material) {
        private val bindingLazy = lazy {
            DataBindingUtil.bind<ItemActTaskWinRewardMaterialBinding>(itemView)!!
        }

        private val binding: ItemActTaskWinRewardMaterialBinding
            get() {
                return bindingLazy.value
            }

        override fun findViews() {
        }

        @SuppressLint("")
        override fun onBindViewHolder(data: WinPrizeRecordEntity, payloads: MutableList<Any>) {
            binding.tvName.setText(data.prizeName)
            GLImageLoader.build(binding.ivIcon)
                .displayImage(data.prizeIcon)
                .into(binding.ivIcon)
            binding.tvWinTime.setText(Util.d("") + TimeUtil.getDateTimeString(data.createTime
                ?: Date().time, Util.d("")))
            if (data.contactInfo != null) {
                binding.tvInfo.setText(data.contactInfo?.province + data.contactInfo?.city + data.contactInfo?.area + data.contactInfo?.address + " " + data.contactInfo?.name + " " + data.contactInfo?.phone)
                binding.tvAction.setText(context.getString(R.string.contact_address_modify))
            } else {
                binding.tvInfo.setText(context.getString(R.string.task_center_contact_info_guide))
                binding.tvAction.setText(context.getString(R.string.contact_address_write))
            }

            // Marks this record on the owning adapter before opening the page, so
            // updateData(entity) can later find and refresh this row; the cast assumes the holder
            // belongs to this adapter.
            binding.tvAction.setOnClickListener {
                // 记下正在修改地址的记录，回来后由 updateData 刷新该条目
                val winRewardRecordAdapter = adapter as WinRewardRecordAdapter
                winRewardRecordAdapter.mCurUpdatingRecord = data
                val url = if (Sdks.serviceBaseSdk.buildConfigHelper().isTest()) Util.d("") else Util.d("")
                Sdks.serviceH5Sdk.webLaunchUtil()
                    .launch(context, url)
            }

            showRoleView(binding.tvRoleInfo, binding.tvRoleInfo, data)
        }
    }

    /**
     * Inner, unlike the other holders, because its retry click reads retryClickListener from the
     * adapter instance.
     */
    inner class FailViewHolder(parent: ViewGroup) : BaseViewHolder<String>(parent, R.layout.item_act_task_win_reward_fail) {
        override fun findViews() {
        }

        override fun onBindViewHolder(data: String, payloads: MutableList<Any>) {
            itemView.findViewById<View>(R.id.tv_retry).setOnClickListener {
                retryClickListener?.onClick(it)
            }
        }

    }

    /**
     * Holds only a static layout; nothing is bound from the row data.
     */
    class EmptyViewHolder(parent: ViewGroup) : BaseViewHolder<String>(parent, R.layout.item_act_task_win_reward_empty) {
        override fun findViews() {
        }

        override fun onBindViewHolder(data: String, payloads: MutableList<Any>) {
        }
    }

    /**
     * Shows the header string that updateData or updateFail added from headerText.
     */
    class HeaderViewHolder(parent: ViewGroup) : BaseViewHolder<String>(parent, R.layout.item_act_task_win_reward_header) {
        override fun findViews() {
        }

        override fun onBindViewHolder(data: String, payloads: MutableList<Any>) {
            itemView.findViewById<TextView>(R.id.tv_info).setText(data)
        }
    }

    /**
     * Base for all prize holders; carries appKey so the role lookup can query roles bound for that
     * key.
     */
    abstract class RoleBaseViewHolder(val appKey: String, parent: ViewGroup, layoutId: Int) : BaseViewHolder<WinPrizeRecordEntity>(parent, layoutId) {
        // 查询已绑定角色，展示中奖角色信息
        fun showRoleView(infoTv: TextView, infoLayout: View, data: WinPrizeRecordEntity) {
            // Both roleId and server must be non-empty to match a bound role; otherwise no lookup
            // is made.
            if (!TextUtils.isEmpty(data.roleId) && !TextUtils.isEmpty(data.server)) {
                // If the repository is null the call gives null and the views are left unchanged.
                val liveData = RepoHelper.getUInfoRepo()?.getBindRolesByAppKey(RepoHelper.getUid(), appKey)
                if (liveData != null) {
                    liveData.observeForever(object : Observer<List<RoleEntity>> {
                        override fun onChanged(result: List<RoleEntity>) {
                            // Removing itself on the first value makes this a one-time read, since
                            // an observeForever observer is not removed by any lifecycle.
                            liveData.removeObserver(this)
                            infoLayout.visibility = View.VISIBLE
                            // A role matches only when both roleId and server equal the record's
                            // values; the first match wins.
                            val roleEntity = result.firstOrNull {
                                it.roleId == data.roleId && it.server == data.server
                            }
                            var roleInfo = Util.d("")
                            // A role with a server shows server name then nick, one without shows
                            // only the nick, and no matching role gets a different fixed text.
                            if (roleEntity != null && !roleEntity.isServerEmpty()) roleInfo += roleEntity.serverName + "" + roleEntity.nick else if (roleEntity != null) roleInfo += roleEntity.nick
                            else roleInfo = Util.d("")
                            infoTv.text = roleInfo
                        }
                    })
                }
            } else {
                // The layout is hidden only while the text view is empty, so text already set on
                // it keeps the layout visible.
                if (TextUtils.isEmpty(infoTv.text)) {
                    infoLayout.visibility = View.GONE
                }
            }
        }
    }

}
