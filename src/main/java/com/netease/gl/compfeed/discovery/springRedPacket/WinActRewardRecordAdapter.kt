/*
 * Shows a user's won activity prizes in a recycler adapter, with one row layout per prize type and
 * header, empty, failure and footer rows placed around the records. updateData(list) and
 * updateFail rebuild the whole list, appendData adds a page while keeping one trailing footer, and
 * updateData(entity) patches one row's contact info in place. Each record holder binds name, icon
 * and win time, then offers a type-specific action: opening an address page, opening a use link,
 * or copying a code to the clipboard. Each of those clicks is logged with actId.
 */
package com.netease.gl.compfeed.discovery.springRedPacket

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.ItemActTaskWinRewardCashPrizeBinding
import com.netease.gl.compfeed.databinding.ItemActTaskWinRewardCouponBinding
import com.netease.gl.compfeed.databinding.ItemActTaskWinRewardGamegiftBinding
import com.netease.gl.compfeed.databinding.ItemActTaskWinRewardMaterialBinding
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.util.ClipboardUtils
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.list.GLAdvancedDelegate
import com.netease.gl.service.base.util.ActivityUtils
import com.netease.gl.service.base.util.sys.TimeUtil
import com.netease.gl.serviceact.bean.act.immerse.WinPrizeRecordEntity
import com.netease.gl.servicefeed.feed.db.entity.interfaces.FooterEntity
import com.netease.gl.servicelog.constant.LogMap
import com.netease.xcrash.Util
import tracking.ViewClickTracker
import java.util.Date

class WinActRewardRecordAdapter : AdvancedAdapter() {
    /**
     * Record whose address edit was started from a material row. It is set on that row's action
     * click and reset to null by updateData(entity) only when a row with the same id is found, so
     * it stays set if no row matches.
     */
    var mCurUpdatingRecord: WinPrizeRecordEntity? = null
    /**
     * Called by the retry view in the failure row; when null, a tap is tracked but does nothing
     * else.
     */
    var retryClickListener: View.OnClickListener? = null
    /**
     * Read at rebuild time: when non-empty, both updateData(list) and updateFail put it first as a
     * header row, so set it before calling them.
     */
    var headerText: String? = null
    /**
     * One footer object reused across rebuilds and pages. It is created lazily, with hashCode() as
     * its id, the first time a non-empty list is shown.
     */
    var footerEntity: FooterEntity? = null
    /**
     * Sent with every action-click log from the inner holders.
     */
    var actId: String? = null

    /**
     * View type ids. TYPE_CODE_PASSWORD and TYPE_COUPON share one holder, which tells them apart
     * by prizeType at bind time. The footer uses the literal 569103 instead.
     */
    companion object {
        const val TYPE_HEADER = 10
        const val TYPE_MATERIAL = 1
        const val TYPE_CODE_PASSWORD = 2
        const val TYPE_COUPON = 3
        const val TYPE_CASH_PRIZE = 4
        const val TYPE_GAME_GIFT = 5
        const val TYPE_EMPTY = 12
        const val TYPE_FAIL = 13
        const val URL_RELEASE_UPDATE_ADDRESS = ""
        const val URL_TEST_UPDATE_ADDRESS = ""
    }

    init {
        setDelegate(object : GLAdvancedDelegate(this) {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
                // Any type not listed here, including the footer's 569103, goes to the base
                // delegate.
                return when (viewType) {
                    TYPE_HEADER -> HeaderViewHolder(parent)
                    TYPE_MATERIAL -> MaterialViewHolder(parent)
                    TYPE_CODE_PASSWORD -> CouPonViewHolder(parent)
                    TYPE_COUPON -> CouPonViewHolder(parent)
                    TYPE_GAME_GIFT -> GiftBagViewHolder(parent)
                    TYPE_CASH_PRIZE -> CashPrizeViewHolder(parent)
                    TYPE_EMPTY -> EmptyViewHolder(parent)
                    TYPE_FAIL -> FailViewHolder(parent)
                    else -> super.onCreateViewHolder(parent, viewType)
                }
            }
        })
    }

    // maps the record's prize type to a view type
    fun addRecordList(data: List<WinPrizeRecordEntity>) {
        for(entity in data) {
            // Any unlisted prizeType becomes a cash-prize row. For example, 18 gives TYPE_COUPON
            // and shows a code, while 7 gives TYPE_CASH_PRIZE.
            when(entity.prizeType) {
                3 -> add(TYPE_MATERIAL, entity)
                4 -> add(TYPE_GAME_GIFT, entity)
                1 -> add(TYPE_CODE_PASSWORD, entity)
                2, 5, 18 -> add(TYPE_COUPON, entity)
                else -> add(TYPE_CASH_PRIZE, entity)
            }
        }
    }

    fun appendData(data: List<WinPrizeRecordEntity>) {
        // The footer is taken off so the new records land before it, then put back, so one footer
        // stays last. The check runs only when there are at least two items.
        if (itemCount > 1 && dataList[itemCount - 1].data is FooterEntity) {
            // The removed footer is kept in footerEntity so the same instance is added back.
            val item = dataList.removeAt(itemCount - 1)
            footerEntity = item.data as FooterEntity
        }
        addRecordList(data)
        if (footerEntity == null) {
            // A new footer gets key 6 in its text map, matching the 6 passed to the constructor.
            footerEntity = FooterEntity(hashCode(), 6).apply { setFooterTextMap(mapOf(6 to Util.d(""))) }
        }
        // footer view type
        add(569103, footerEntity)
        // Full refresh, since rows were removed and added at several positions.
        notifyDataSetChanged()
    }

    /**
     * Replaces all rows. An empty list gives header (if any) plus the empty row and no footer.
     * Otherwise it gives header, records and footer; for example, headerText set with two records
     * gives four rows.
     */
    fun updateData(data: List<WinPrizeRecordEntity>) {
        clear()
        if (!TextUtils.isEmpty(headerText)) {
            add(TYPE_HEADER, headerText)
        }
        if (data.isEmpty()) {
            add(TYPE_EMPTY, "")
        } else {
            addRecordList(data)
            if (footerEntity == null) {
                footerEntity = FooterEntity(hashCode(), 6).apply { setFooterTextMap(mapOf(6 to Util.d(""))) }
            }
            add(569103, footerEntity)
        }
        notifyDataSetChanged()
    }

    /**
     * Replaces all rows with the optional header and a failure row; no footer is added.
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
     * Linear search by id; only the first match is changed. Only contactInfo is copied onto the
     * existing row object, and only that position is redrawn. A null entity is ignored.
     */
    fun updateData(entity: WinPrizeRecordEntity?) {
        if (entity == null) return
        for (i in 0 until dataList.size) {
            // The safe cast skips header, footer and placeholder rows, whose data is not a record.
            val data = dataList[i]?.data as? WinPrizeRecordEntity
            if (data != null && TextUtils.equals(data.id, entity.id)) {
                data.contactInfo = entity.contactInfo
                notifyItemChanged(i)
                mCurUpdatingRecord = null
                break
            }
        }
    }

    class HeaderViewHolder(parent: ViewGroup) : BaseViewHolder<String>(parent, R.layout.item_act_task_win_reward_header) {
        override fun onBindViewHolder(
            data: String,
            payloads: MutableList<Any>?
        ) {
            itemView.findViewById<TextView>(R.id.tv_info).text = data
        }

        override fun findViews() {

        }
    }

    class EmptyViewHolder(parent: ViewGroup) : BaseViewHolder<String>(parent, R.layout.item_act_task_win_reward_empty) {

        override fun findViews() {

        }

        override fun onBindViewHolder(
            data: String,
            payloads: MutableList<Any>?
        ) {

        }
    }

    /**
     * Inner so the retry click can reach the adapter's retryClickListener; the listener is set
     * again on every bind.
     */
    inner class FailViewHolder(parent: ViewGroup) : BaseViewHolder<String>(parent, R.layout.item_act_task_win_reward_fail) {

        override fun findViews() {

        }

        override fun onBindViewHolder(
            data: String,
            payloads: MutableList<Any>?
        ) {
            itemView.findViewById<View>(R.id.tv_retry).setOnClickListener { v: View? ->
                ViewClickTracker.trackClick(v)
                retryClickListener?.onClick(v)
            }
        }
    }

    abstract class RoleBaseViewHolder(parent: ViewGroup, @LayoutRes id: Int) : BaseViewHolder<WinPrizeRecordEntity>(parent, id) {
        /**
         * With both roleId and server present, the role text is filled. With either missing,
         * infoLayout is hidden only if infoTv is empty at that moment, so text already in the view
         * keeps it visible.
         */
        fun showRoleView(infoTv: TextView, infoLayout: View, data: WinPrizeRecordEntity) {
            if (!TextUtils.isEmpty(data.roleId) && !TextUtils.isEmpty(data.server)) {
                // Server name plus nickname needs both to be non-null. A nickname alone gives the
                // middle text, and a server name with no nickname falls through to the last text.
                infoTv.text = if (data.serverName != null && data.roleNick != null) {
                    Util.d("") + data.serverName + "" + data.roleNick
                } else if (data.roleNick != null) {
                    Util.d("") + data.roleNick
                } else {
                    Util.d("")
                }
            } else if (TextUtils.isEmpty(infoTv.text)) {
                infoLayout.visibility = View.GONE
            }
        }
    }

    /**
     * Inner so the click can read actId and update the adapter's mCurUpdatingRecord.
     */
    inner class MaterialViewHolder(parent: ViewGroup) : RoleBaseViewHolder(parent, R.layout.item_act_task_win_reward_material) {

        /**
         * Bound lazily on first access to the already inflated itemView; the !! fails if the
         * layout has no data binding.
         */
        private val bindingDelegate: ItemActTaskWinRewardMaterialBinding by lazy {
            DataBindingUtil.bind<ItemActTaskWinRewardMaterialBinding>(itemView)!!
        }
        private val binding: ItemActTaskWinRewardMaterialBinding
            get() = bindingDelegate

        @SuppressLint("")
        override fun onBindViewHolder(data: WinPrizeRecordEntity, payloads: MutableList<Any>?) {
            // prizeName alone when the remark is empty, otherwise combined with the remark. The
            // same name is later written into the click log.
            val name = if (TextUtils.isEmpty(data.prizeRemark)) {
                data.prizeName
            } else {
                data.prizeName + "" + data.prizeRemark + "" ?: Util.d("")
            }
            binding.tvName.text = name
            GLImageLoader.build(binding.ivIcon).displayImage(data.prizeIcon).into(binding.ivIcon)
            // The current time stands in when createTime is null, so a row always shows a time.
            binding.tvWinTime.text = "${Util.d("")}${TimeUtil.getDateTimeString(data.createTime
                    ?: Date().time,
                Util.d(""))}"
            // After updateData(entity) fills contactInfo, rebinding this row switches it from the
            // write prompt to the address summary and the modify label.
            if (data.contactInfo != null) {
                binding.tvInfo.text =
                    "${data.contactInfo?.province}${data.contactInfo?.city}${data.contactInfo?.area}${data.contactInfo?.address} ${data.contactInfo?.name} ${data.contactInfo?.phone}"
                binding.tvAction.text = context.getString(R.string.contact_address_modify)
            } else {
                binding.tvInfo.text = context.getString(R.string.task_center_contact_info_guide)
                binding.tvAction.text = context.getString(R.string.contact_address_write)
            }
            binding.tvAction.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    ViewClickTracker.trackClick(v)
                    (adapter as WinActRewardRecordAdapter).mCurUpdatingRecord = data
                    // The page address depends on whether the build config reports a test build.
                    val url = if (Sdks.serviceBaseSdk.buildConfigHelper().isTest) {
                        Util.d("")
                    } else {
                        Util.d("")
                    }
                    Sdks.serviceH5Sdk.webLaunchUtil().launch(context, url)
                    val activity = ActivityUtils.getCurrentVisiblePageItem(context)
                    // Click log with the visible page's id, actId and the prize name.
                    LogMap().putAttrs(Util.d(""),
                        PageUtils.findPageId(activity.firstOrNull()),
                        Util.d(""),
                        actId,
                        Util.d(""),
                        name)
                        .commit(Util.d(""))
                }
            })
            // The same view is passed as text and as layout, so an empty role line hides itself.
            showRoleView(binding.tvRoleInfo, binding.tvRoleInfo, data)
        }

        override fun findViews() {

        }
    }

    /**
     * Inner so the action click can read actId.
     */
    inner class CashPrizeViewHolder(parent: ViewGroup) : RoleBaseViewHolder(parent, R.layout.item_act_task_win_reward_cash_prize) {

        private val bindingDelegate: ItemActTaskWinRewardCashPrizeBinding by lazy {
            DataBindingUtil.bind<ItemActTaskWinRewardCashPrizeBinding>(itemView)!!
        }
        private val binding: ItemActTaskWinRewardCashPrizeBinding
            get() = bindingDelegate

        override fun onBindViewHolder(data: WinPrizeRecordEntity, payloads: MutableList<Any>?) {
            val name = if (TextUtils.isEmpty(data.prizeRemark)) {
                data.prizeName
            } else {
                data.prizeName + "" + data.prizeRemark + "" ?: Util.d("")
            }
            binding.tvName.text = name
            GLImageLoader.build(binding.ivIcon).displayImage(data.prizeIcon).into(binding.ivIcon)
            binding.tvWinTime.text = "${Util.d("")}${TimeUtil.getDateTimeString(data.createTime
                    ?: Date().time,
                Util.d(""))}"
            // The action is shown only when useUrl is non-empty, and is hidden otherwise so a
            // recycled view does not keep an old button.
            if (!TextUtils.isEmpty(data.useUrl)) {
                binding.tvAction.visibility = View.VISIBLE
                binding.tvAction.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        ViewClickTracker.trackClick(v)
                        // useUrl is checked again at click time before the launch; the log is
                        // written either way.
                        if (!TextUtils.isEmpty(data.useUrl)) {
                            Sdks.serviceH5Sdk.webLaunchUtil().launch(context, data.useUrl)
                        }
                        val activity = ActivityUtils.getCurrentVisiblePageItem(context)
                        LogMap().putAttrs(Util.d(""),
                            PageUtils.findPageId(activity.firstOrNull()),
                            Util.d(""),
                            actId,
                            Util.d(""),
                            name)
                            .commit(Util.d(""))
                    }
                })
            } else {
                binding.tvAction.visibility = View.GONE
            }
            // Here the role text and its container are separate views, so the whole container is
            // hidden.
            showRoleView(binding.tvInfo, binding.layoutInfo, data)
        }

        override fun findViews() {

        }
    }

    /**
     * Inner for actId. This holder serves both TYPE_CODE_PASSWORD and TYPE_COUPON rows.
     */
    inner class CouPonViewHolder(parent: ViewGroup) : RoleBaseViewHolder(parent, R.layout.item_act_task_win_reward_coupon) {

        private val bindingDelegate: ItemActTaskWinRewardCouponBinding by lazy {
            DataBindingUtil.bind<ItemActTaskWinRewardCouponBinding>(itemView)!!
        }
        private val binding: ItemActTaskWinRewardCouponBinding
            get() = bindingDelegate
        
        override fun onBindViewHolder(data: WinPrizeRecordEntity, payloads: MutableList<Any>?) {
            val name = if (TextUtils.isEmpty(data.prizeRemark)) {
                data.prizeName
            } else {
                data.prizeName + "" + data.prizeRemark + "" ?: Util.d("")
            }
            binding.tvName.text = name
            GLImageLoader.build(binding.ivIcon).displayImage(data.prizeIcon).into(binding.ivIcon)
            binding.tvWinTime.text = "${Util.d("")}${TimeUtil.getDateTimeString(data.createTime
                    ?: Date().time,
                Util.d(""))}"
            // prizeType 1 shows card and password. Every other type here (2, 5 or 18) shows the
            // code.
            val info = when (data.prizeType) {
                1 -> {
                    "${Util.d("")}${data.card}${Util.d("")}${data.password}"
                }
                else -> {
                    "${Util.d("")}${data.code}"
                }
            }
            binding.tvInfo.text = info
            binding.tvAction.text = "${Util.d("")}"
            binding.tvAction.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    ViewClickTracker.trackClick(v)
                    // The copied text is the same labelled info string shown in tvInfo, and the
                    // toast depends on whether the copy succeeded.
                    ClipboardUtils.safeSetPrimaryClip(context.applicationContext, null, info).let { r ->
                        if (r) {
                            ToastUtil.showToast(context, Util.d(""))
                        } else {
                            ToastUtil.showToast(context, Util.d(""))
                        }
                    }
                    val activity = ActivityUtils.getCurrentVisiblePageItem(context)
                    LogMap().putAttrs(Util.d(""),
                        PageUtils.findPageId(activity.firstOrNull()),
                        Util.d(""),
                        actId,
                        Util.d(""),
                        name)
                        .commit(Util.d(""))
                }
            })
            showRoleView(binding.tvRoleInfo, binding.tvRoleInfo, data)
        }

        override fun findViews() {

        }
    }

    /**
     * Not inner, since it only displays data and has no action or click log.
     */
    class GiftBagViewHolder(parent: ViewGroup) : RoleBaseViewHolder(parent, R.layout.item_act_task_win_reward_gamegift) {

        private val bindingDelegate: ItemActTaskWinRewardGamegiftBinding by lazy {
            DataBindingUtil.bind<ItemActTaskWinRewardGamegiftBinding>(itemView)!!
        }
        private val binding: ItemActTaskWinRewardGamegiftBinding
            get() = bindingDelegate

        override fun onBindViewHolder(data: WinPrizeRecordEntity, payloads: MutableList<Any>?) {
            val name = if (TextUtils.isEmpty(data.prizeRemark)) {
                data.prizeName
            } else {
                data.prizeName + "" + data.prizeRemark + "" ?: Util.d("")
            }
            binding.tvName.text = name
            GLImageLoader.build(binding.ivIcon).displayImage(data.prizeIcon).into(binding.ivIcon)
            binding.tvWinTime.text = "${Util.d("")}${TimeUtil.getDateTimeString(data.createTime
                    ?: Date().time,
                Util.d(""))}"
            // As with the cash prize, the separate layoutInfo container is what gets hidden.
            showRoleView(binding.tvInfo, binding.layoutInfo, data)
        }

        override fun findViews() {

        }
    }
}
