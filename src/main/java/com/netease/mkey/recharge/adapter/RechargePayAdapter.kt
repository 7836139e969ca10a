/*
 * Builds and maintains the list of payment-method rows on a recharge screen, on top of
 * AdvancedAdapter. initData filters the configured RechargePayEntity list by switch and
 * multi-account rules and sorts it by sort value. It then lays out the rows: folded entries are
 * held back behind one TYPE_MORE row, and an "epay" entry becomes a password-free row followed by
 * a method-list row built from the filtered epay methods. Selection lives in the RechargePayItem
 * row objects themselves, with selectedItem recording the last pick; select, selectDefault and
 * notifyCbgWalletChange keep those flags in step with the cbg wallet flag. expand appends the
 * folded entries after initData has run, and Callback reports selections and epay method switches
 * to the host.
 */
package com.netease.mkey.recharge.adapter

import android.app.Activity
import android.text.TextUtils
import android.view.ViewGroup
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData
import com.netease.gl.service.base.list.GLAdvancedDelegate
import com.netease.gl.servicewallet.entity.RechargeEpayEntity
import com.netease.gl.servicewallet.entity.RechargeEpayMethodEntity
import com.netease.gl.servicewallet.entity.RechargePayItem
import com.netease.gl.servicewallet.entity.RechargePayRule
import com.netease.mkey.recharge.holder.RechargePayWayEpayMethodListHolder
import com.netease.mkey.recharge.holder.RechargePayWayEpayPswFreeHolder
import com.netease.mkey.recharge.holder.RechargePayWayItemHolder
import com.netease.mkey.recharge.holder.RechargePayWayMoreHolder
import com.netease.mkey.recharge.model.RechargePayEntity
import java.util.Collections

/**
 * 充值 支付方式选项 Adapter
 */
class RechargePayAdapter(activity: Activity) : AdvancedAdapter() {
    /**
     * Maps each view type constant to its holder and passes this adapter to every holder; unknown
     * types fall back to the base delegate.
     */
    private val mDelegate = object : GLAdvancedDelegate(this) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
            return when (viewType) {
                TYPE_ITEM -> RechargePayWayItemHolder(activity, parent, this@RechargePayAdapter)
                TYPE_ITEM_EAPY_METHOD_LIST -> RechargePayWayEpayMethodListHolder(activity, parent, this@RechargePayAdapter)
                TYPE_MORE -> RechargePayWayMoreHolder(parent, this@RechargePayAdapter)
                TYPE_ITEM_EAPY_PSW_FREE -> RechargePayWayEpayPswFreeHolder(activity, parent, this@RechargePayAdapter)
                else -> super.onCreateViewHolder(parent, viewType)
            }
        }
    }

    /**
     * The getter gets the JVM name cbgWalletSelected so it does not clash with the explicit
     * isCbgWalletSelected() function declared below.
     */
    @get:JvmName("cbgWalletSelected")
    var isCbgWalletSelected = false
        private set
    private var isCbgWalletSupportPswFree = false
    private var rechargePayRule: RechargePayRule? = null
    /**
     * The last chosen row, set by select, selectDefault and notifyCbgWalletChange; the epay
     * password-free checks read this field, not the rows' flags.
     */
    private var selectedItem: RechargePayItem? = null
    /**
     * Built in initData and never null after it; the same instance is inserted as the method-list
     * row by both initData and expand.
     */
    private var epayMethodEntity: RechargeEpayEntity? = null
    private var callback: Callback? = null
    /**
     * Entries whose targetId is in foldPayIdList; they stay out of the visible list until expand
     * is called.
     */
    private val foldData: MutableList<RechargePayEntity> = mutableListOf()

    init {
        setDelegate(mDelegate)
    }

    /**
     * Returns without touching anything when payEntityList is null. It removes invalid entries
     * from config.payEntityList itself and sorts that list in place, so the caller's list changes.
     */
    fun initData(config: RechargeConfig) {
        val data = config.payEntityList ?: return
        clear()
        foldData.clear()
        isCbgWalletSupportPswFree = config.cbgSupportPswFreePay
        rechargePayRule = config.rechargePayRule
        val epayMethodReturn = config.epayMethodEntity
        val epayMethodList = epayMethodReturn?.payMethodList
        // Keeps every "balance" method whatever its enable flag, and "quickPay" only when enabled.
        // Example: [balance(disabled), quickPay(disabled), quickPay(enabled), other] becomes
        // [balance(disabled), quickPay(enabled)].
        val filterMethodList = if (epayMethodReturn == null || epayMethodList == null) {
            Collections.emptyList<RechargeEpayMethodEntity>()
        } else {
            epayMethodList.filter {
                it.payChannel == "balance" || (it.enable && it.payChannel == "quickPay")
            }
        }
        epayMethodEntity = RechargeEpayEntity(filterMethodList)
        // A null isMultiAccount counts as false.
        val isMultiAccount = config.isMultiAccount == true
        if (data.isNotEmpty()) {
            val tmp = (data as MutableList<RechargePayEntity>).iterator()
            while (tmp.hasNext()) {
                if (!isValidData(tmp.next(), pMultiAccount = isMultiAccount)) {
                    tmp.remove()
                }
            }
            //根据sort从小到大排序
            Collections.sort(data, object : Comparator<RechargePayEntity> {
                override fun compare(o1: RechargePayEntity?, o2: RechargePayEntity?): Int {
                    if (o1 != null && o2 != null) {
                        return if (o1.getSort() < o2.getSort()) {
                            -1
                        } else {
                            1
                        }
                    }
                    return 0
                }
            })
            // The fold check runs before the epay check, so a folded epay appears only after
            // expand. Example: sorted [alipay, epay, wxpay] with fold [wxpay] gives rows alipay,
            // epay password-free, epay method list, MORE.
            var haveFoldData = false
            for (i in data.indices) {
                val item = data[i]
                if (config.foldPayIdList?.contains(item.targetId) == true) {
                    foldData.add(item)
                    haveFoldData = true
                } else if (TextUtils.equals(item.targetId, "epay")) {
                    add(TYPE_ITEM_EAPY_PSW_FREE, item)
                    add(TYPE_ITEM_EAPY_METHOD_LIST, epayMethodEntity)
                } else {
                    add(TYPE_ITEM, item)
                }
            }
            if (haveFoldData) {
                // The MORE row carries an empty string as its data.
                add(TYPE_MORE, "")
            }
        }
        // Also runs when the filtered list is empty; clear() has already emptied the rows, so the
        // list shows nothing.
        notifyDataSetChanged()
    }

    /**
     * Requires an open switch and one of five target ids. With one account, every such entry
     * passes. With multiple accounts, epay passes unless multiAccountEnable is explicitly false,
     * and the others pass only when it is explicitly true. Example: wxpay with multiAccountEnable
     * null fails under multi-account but passes otherwise.
     */
    private fun isValidData(pData: RechargePayEntity, pMultiAccount: Boolean = false): Boolean {
        var isValid = false
        val targetId = pData.targetId
        if (pData.isSwitchOpen() && (TextUtils.equals(targetId, "alipay") || TextUtils.equals(targetId, "epay") || TextUtils.equals(targetId, "unionpay")
                        || TextUtils.equals(targetId, "wxpay") || TextUtils.equals(targetId, "huabei"))) {
            if (!pMultiAccount) {
                isValid = true
            } else {
                if (TextUtils.equals(targetId, "epay")) {
                    if (pData.multiAccountEnable == null || pData.multiAccountEnable == true) {
                        isValid = true
                    }
                } else {
                    if (pData.multiAccountEnable == true) {
                        isValid = true
                    }
                }
            }
        }
        return isValid
    }

    /**
     * Uses the row data's hashCode as the stable id when the data is BaseViewHolderData; other
     * rows use the base id.
     */
    override fun getItemId(position: Int): Long {
        (getData(position) as? BaseViewHolderData)?.let {
            return it.hashCode().toLong()
        }
        return super.getItemId(position)
    }

    /**
     * Only rows whose data is a RechargePayItem take part. The row at index, if not yet selected,
     * is selected with subIndex, recorded, reported to the callback and refreshed. An already
     * selected RechargeEpayEntity only changes its sub-index, with no callback. Every other
     * selected row is cleared.
     */
    fun select(index: Int, subIndex: Int? = null) {
        dataList?.forEachIndexed { i, data ->
            if (data.data is RechargePayItem) {
                val item = data.data as RechargePayItem

                if (i == index) {
                    if (!item.isItemSelected()) {
                        item.selectItem(subIndex)
                        selectedItem = item
                        callback?.onItemSelected(item)
                        notifyItemChanged(i)
                    } else {
                        if (item is RechargeEpayEntity) {
                            item.getSelectedMethodIndex()?.let {
                                // Nothing changes when no method index is selected yet, or when
                                // subIndex is null or equal to the current one.
                                if (subIndex != null && subIndex != it) {
                                    item.selectItem(subIndex)
                                    notifyItemChanged(i)
                                }
                            }
                        }
                    }
                } else {
                    if (item.isItemSelected()) {
                        item.unSelectItem()
                        notifyItemChanged(i)
                    }
                }
            }
        }
    }

    /**
     * The flag is set even when the list is empty, but rows are updated and refreshed only when
     * rows exist.
     */
    fun notifyCbgWalletChange(pSelectCbg: Boolean, pNeedSelectEpay: Boolean) {
        isCbgWalletSelected = pSelectCbg
        if (!dataList.isNullOrEmpty()) {
            if (!isCbgWalletSelected) {
                // With the wallet deselected and nothing recorded, the default row becomes the
                // reference for the loop below.
                if (selectedItem == null) {
                    getDefaultSelectedItem()?.let {
                        selectedItem = it.first
                    }
                }
            }
            dataList.forEachIndexed { i, data ->
                if (data.data is RechargePayItem) {
                    val item = data.data as RechargePayItem
                    // With the wallet selected, all rows are cleared, unless pNeedSelectEpay asks
                    // for RechargeEpayEntity rows to select their first method and become the
                    // recorded item.
                    if (isCbgWalletSelected) {
                        if (!pNeedSelectEpay) {
                            item.unSelectItem()
                        } else {
                            if (item is RechargeEpayEntity) {
                                item.selectItem(0)
                                selectedItem = item
                            } else {
                                item.unSelectItem()
                            }
                        }
                    } else {
                        // Rows are matched to the recorded item by target id. An "epay" row is
                        // selected at method 0 only if it is the recorded object itself; any other
                        // row with that id is cleared.
                        if (TextUtils.equals(selectedItem?.getItemTargetId(), item.getItemTargetId())) {
                            if (TextUtils.equals(item.getItemTargetId(), "epay")) {
                                if (selectedItem == item) {
                                    item.selectItem(0)
                                } else {
                                    item.unSelectItem()
                                }
                            } else {
                                item.selectItem()
                            }
                        } else {
                            item.unSelectItem()
                        }
                    }
                }
            }
            notifyDataSetChanged()
        }
    }

    /**
     * Scans from the top and returns the first row whose item reports selected; returns null when
     * there is none or the list is null.
     */
    fun getSelected(): RechargePayItem? {
        dataList?.let { list ->
            list.indices.forEach { i ->
                list[i].let {
                    if (it.data is RechargePayItem) {
                        (it.data as RechargePayItem).let {
                            if (it.isItemSelected()) {
                                return it
                            }
                        }
                    }
                }
            }
        }
        return null
    }

    /**
     * Selects method 0 on the default row and refreshes only that row; other rows' flags are left
     * as they are and no callback fires.
     */
    fun selectDefault() {
        getDefaultSelectedItem()?.let {
            selectedItem = it.first
            it.first.selectItem(0)
            notifyItemChanged(it.second)
        }
    }

    /**
     * Looks only at rows 0 to 2. It returns null if row 0 is not a RechargePayItem, and returns
     * row 0 if its target is not epay or password-free is usable or can be opened. Otherwise it
     * checks the row 1 method list; if row 1 is not a RechargeEpayEntity, it returns null.
     */
    private fun getDefaultSelectedItem(): Pair<RechargePayItem, Int>? {
        if (!dataList.isNullOrEmpty()) {
            dataList[0].let {
                if (it.data is RechargePayItem) {
                    it.data.let {
                        if (TextUtils.equals((it as RechargePayItem).getItemTargetId(), "epay")) {
                            if (!isEpayPswFreeCanOpen() && !isEpayPswFreeEnable()) { // epay免密既不可开通也不可用
                                if (dataList.size > 1) {
                                    val epayMethodData = dataList[1].data
                                    if (epayMethodData is RechargeEpayEntity) {
                                        // A list of exactly one disabled "balance" method moves
                                        // the default to row 2, or null if row 2 is absent or not
                                        // a RechargePayItem. Example: [balance(disabled)] gives
                                        // index 2; [balance(disabled), quickPay(enabled)] gives
                                        // index 1.
                                        if ((epayMethodData.payMethodList?.size
                                                        ?: 0) == 1 &&
                                                (epayMethodData.payMethodList?.get(0)?.payChannel == "balance") &&
                                                !(epayMethodData.payMethodList?.get(0)?.enable ?: false)) { // 当前epay只支持余额且余额不可用则选中下一个
                                            if (dataList.size > 2) {
                                                val data = dataList[2].data
                                                if (data is RechargePayItem) {
                                                    return Pair(data, 2)
                                                }
                                            }
                                        } else {
                                            return Pair(epayMethodData, 1)
                                        }
                                    }
                                }
                            } else {
                                return Pair(it, 0)
                            }
                        } else {
                            return Pair(it, 0)
                        }
                    }
                }
            }
        }
        return null
    }

    /**
     * Only forwards to the callback; nothing happens when no callback is set.
     */
    fun epaySwitchMethod() {
        callback?.onEpaySwitchMethod()
    }

    /**
     * Only sets the flag; unlike notifyCbgWalletChange, it neither updates rows nor refreshes the
     * list.
     */
    fun setCbgWalletSelected(pCbgWalletSelected: Boolean) {
        isCbgWalletSelected = pCbgWalletSelected
    }

    fun setCbgWalletSupportPswFree(pCbgWalletSupportPswFree: Boolean) {
        isCbgWalletSupportPswFree = pCbgWalletSupportPswFree
    }

    fun isCbgWalletSelected() = isCbgWalletSelected

    fun isCbgWalletSupportPswFree() = isCbgWalletSupportPswFree

    /**
     * Removes the first MORE row, then appends the folded entries at the end in sorted order, with
     * epay taking two rows. Insert positions come from the new size. Example: MORE at 3 in 4 rows,
     * fold [wxpay]: remove 3, add wxpay, notifyItemInserted(3).
     */
    fun expand() {
        var moreIndex = -1
        for (i in 0..dataList.size - 1) {
            if (dataList.get(i).viewType == TYPE_MORE) {
                moreIndex = i
                break
            }
        }
        if (moreIndex != -1) {
            dataList.removeAt(moreIndex)
            notifyItemRemoved(moreIndex)
        }
        for (i in 0..foldData.size - 1) {
            val data = foldData[i]
            if (TextUtils.equals(data.targetId, "epay")) {
                add(TYPE_ITEM_EAPY_PSW_FREE, data)
                add(TYPE_ITEM_EAPY_METHOD_LIST, epayMethodEntity)
                notifyItemRangeInserted(dataList.size - 2, 2)
            } else {
                add(TYPE_ITEM, data)
                notifyItemInserted(dataList.size - 1)
            }
        }
        // A full refresh follows only while the cbg wallet is selected.
        if (isCbgWalletSelected) {
            notifyDataSetChanged()
        }
    }

    /**
     * True only when the rule exists and canUse is explicitly true; a null canUse counts as false.
     */
    fun isEpayPswFreeEnable(): Boolean {
        rechargePayRule?.let {
            return it.epayPwdFreeRule?.let {
                it.canUse == true
            } ?: false // 免密是否可用
        }
        return false
    }

    /**
     * True only when canUse is explicitly false and canOpen is true, so it can never be true
     * together with isEpayPswFreeEnable.
     */
    fun isEpayPswFreeCanOpen(): Boolean {
        rechargePayRule?.let {
            return it.epayPwdFreeRule?.let {
                it.canUse == false && (it.canOpen == true)
            } ?: false // 当前免密不支持使用,但是可开通
        }
        return false
    }

    /**
     * Requires password-free to be usable and the recorded item to be a RechargePayEntity whose
     * target is "epay".
     */
    fun isEpayPswFreeSelected(): Boolean {
        if (isEpayPswFreeEnable()) {
            selectedItem?.let {
                if (it is RechargePayEntity) {
                    return it.getItemTargetId() == "epay"
                }
            }
        }
        return false
    }

    /**
     * Same as isEpayPswFreeSelected, but for the state where password-free can be opened and is
     * not yet usable.
     */
    fun isPreEpayPswFreeSelected(): Boolean {
        if (isEpayPswFreeCanOpen()) {
            selectedItem?.let {
                if (it is RechargePayEntity) {
                    return it.getItemTargetId() == "epay"
                }
            }
        }
        return false
    }

    fun getCallback(): Callback? {
        return callback
    }

    fun setCallback(pCallback: Callback?) {
        callback = pCallback
    }

    /**
     * Null when the rule or its password-free part is absent.
     */
    fun getEapyPswFreeCoupon(): String? {
        return rechargePayRule?.let {
            it.epayPwdFreeRule?.couponMsg
        }
    }

    companion object {

        /**
         * The view types dispatched by the delegate; each row's type decides its holder.
         */
        const val TYPE_ITEM = 1
        const val TYPE_ITEM_EAPY_PSW_FREE = 2
        const val TYPE_ITEM_EAPY_METHOD_LIST = 3
        const val TYPE_MORE = 4
    }

    /**
     * onItemSelected fires only when select newly picks a row; onEpaySwitchMethod fires only
     * through epaySwitchMethod.
     */
    interface Callback {
        fun onItemSelected(item: RechargePayItem)

        fun onEpaySwitchMethod()
    }


}
