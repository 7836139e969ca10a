/*
 * Shows the accounts bound to the mkey for multi-selection during QR-code login. A tap toggles an
 * account in mPickedUrsList, and each change is mirrored to the host
 * QrCodeLoginPickUrsMixedMultiActivity, which can also cap how many may be picked. Accounts count
 * as the same when their urs strings match. While the list scrolls, two tip bubbles count the
 * picked accounts lying above and below the visible rows, and tapping a bubble scrolls to the
 * nearest one. Each method first offers its call to the Robust PatchProxy and returns early when a
 * patch reports the call supported.
 */
package com.netease.gl.serviceqrcode.qrcode.scan.ui

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.mkey.core.BoundUrsInfo
import com.netease.gl.serviceqrcode.qrcode.scan.config.QrCodeMixedLoginMultiConfigHelper
import com.netease.gl.serviceqrcode.qrcode.utils.ViewUtils
import com.netease.xcrash.Util

/**
 * 多选界面的 mkey fragment
 */
@SuppressLint("NotifyDataSetChanged")
class QrcodeLoginPickMkeyMultiFragment : QrcodeLoginPickMkeyBaseFragment() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Picked accounts, kept in the order they were tapped; membership is decided by urs through
     * findIndex, so an entry here matches any BoundUrsInfo carrying the same urs.
     */
    var mPickedUrsList: MutableList<BoundUrsInfo> = ArrayList()
        set(value) {
            // The assignment is first offered to PatchProxy; when a patch claims it, the backing
            // field keeps its old list.
            if (PatchProxy.proxy(
                    arrayOf<Any?>(value),
                    this,
                    changeQuickRedirect,
                    false,
                    119269,
                    arrayOf<Class<*>>(MutableList::class.java),
                    Void.TYPE
                ).isSupported
            ) {
                return
            }
            field = value
        }

    /**
     * Like the three getters below, this returns the patch result when one is supported and
     * otherwise takes its text from QrCodeMixedLoginMultiConfigHelper.
     */
    override fun getMkeyActivateBtnTitle(): String? {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            changeQuickRedirect,
            false,
            119284,
            arrayOf<Class<*>>(),
            String::class.java
        )
        if (result.isSupported) {
            return result.result as String?
        }
        return QrCodeMixedLoginMultiConfigHelper.getMkeyActivateBtnTitle()
    }

    override fun getMkeyActivateTip(): String? {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            changeQuickRedirect,
            false,
            119285,
            arrayOf<Class<*>>(),
            String::class.java
        )
        if (result.isSupported) {
            return result.result as String?
        }
        return QrCodeMixedLoginMultiConfigHelper.getMkeyActivateTip()
    }

    override fun getMkeyBindBtnTitle(): String? {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            changeQuickRedirect,
            false,
            119286,
            arrayOf<Class<*>>(),
            String::class.java
        )
        if (result.isSupported) {
            return result.result as String?
        }
        return QrCodeMixedLoginMultiConfigHelper.getMkeyBindBtnTitle()
    }

    override fun getMkeyBindTip(): String? {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            changeQuickRedirect,
            false,
            119287,
            arrayOf<Class<*>>(),
            String::class.java
        )
        if (result.isSupported) {
            return result.result as String?
        }
        return QrCodeMixedLoginMultiConfigHelper.getMkeyBindTip()
    }

    /**
     * Rebinds every row of the adapter, if one exists, without changing mPickedUrsList; the tip
     * bubbles are not recomputed here.
     */
    fun notifyPickedUpdate() {
        if (PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                119283,
                arrayOf<Class<*>>(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        mMkeyUrsAdapter?.notifyDataSetChanged()
    }

    /**
     * Decides whether picked accounts lie outside the visible rows by comparing their positions in
     * the adapter data with the first and last visible positions, then hands each side to its own
     * bubble updater.
     */
    private fun updateTipBubbles() {
        if (PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                119271,
                arrayOf<Class<*>>(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }

        // First and last visible positions need a LinearLayoutManager; with any other manager the
        // method returns and leaves both bubbles as they were.
        val layoutManager = mBinding.mkeyBoundUrsList.layoutManager
        val manager = if (layoutManager is LinearLayoutManager) {
            layoutManager
        } else null ?: return
        // Adapter items wrap their payloads, and only BoundUrsInfo payloads are kept; indices in
        // this list stand in for adapter positions below, which line up as long as every adapter
        // item carries a BoundUrsInfo.
        val dataList = mMkeyUrsAdapter?.dataList?.mapNotNull { it.data as? BoundUrsInfo }
        // Nothing to point at, so both bubbles are hidden rather than left showing stale counts.
        if (dataList.isNullOrEmpty() || mPickedUrsList.isEmpty()) {
            mBinding.layoutUpSelectedTip.visibility = View.GONE
            mBinding.layoutDownSelectedTip.visibility = View.GONE
            return
        }

        // These can return RecyclerView.NO_POSITION (-1) when no row is laid out, which the
        // comparisons in the two updaters must tolerate.
        val firstVisibleItemIndex = manager.findFirstVisibleItemPosition()
        val lastVisibleItemIndex = manager.findLastVisibleItemPosition()
        updateUpSelectedTip(dataList, firstVisibleItemIndex)
        updateDownSelectedTip(dataList, lastVisibleItemIndex)
    }

    /**
     * Counts picked accounts above the first visible row; with dataList positions 0 to 9, first
     * visible 4 and picked accounts at 1, 2 and 7, the count is 2 and the bubble shows.
     */
    private fun updateUpSelectedTip(
        dataList: List<BoundUrsInfo>,
        firstVisibleItemIndex: Int
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(
                    dataList,
                    Integer.valueOf(firstVisibleItemIndex)
                ),
                this,
                changeQuickRedirect,
                false,
                119272,
                arrayOf<Class<*>>(MutableList::class.java, Integer.TYPE),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // A picked account absent from dataList gets -1 from findIndex, which is below any first
        // visible position of 0 or more, so it is counted as above.
        val count = mPickedUrsList.count {
            findIndex(dataList, it) < firstVisibleItemIndex
        }
        if (count > 0) {
            // The count is colored red from fixed offset 3 up to one past spanEnd; setSpan
            // requires both ends to fall within the text with the start not after the end.
            val text = Util.d("") + count + Util.d("")
            val spannableString = SpannableString(text)
            val spanStart = 3
            val spanEnd = text.lastIndexOf(Util.d(""))
            spannableString.setSpan(
                ForegroundColorSpan(Color.RED),
                spanStart,
                spanEnd + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            mBinding.tvUpSelectedTip.text = spannableString
            // A new listener is set on each refresh and captures this call's dataList and
            // firstVisibleItemIndex, so a tap acts on the snapshot from the latest refresh.
            mBinding.layoutUpSelectedTip.setOnClickListener(object : ViewUtils.OnUnShiveringClickListener() {
                override fun onUnShiveringClick(v: View) {
                    if (PatchProxy.proxy(
                            arrayOf<Any?>(v),
                            this,
                            changeQuickRedirect,
                            false,
                            119293,
                            arrayOf<Class<*>>(View::class.java),
                            Void.TYPE
                        ).isSupported
                    ) {
                        return
                    }
                    // Scroll to the picked item closest above the visible range
                    val firstPickedUp = mPickedUrsList.filter {
                        findIndex(dataList, it) < firstVisibleItemIndex
                    }.maxByOrNull {
                        findIndex(dataList, it)
                    }
                    if (firstPickedUp != null) {
                        val index = findIndex(dataList, firstPickedUp)
                        // Guards the -1 of an account missing from dataList, which passes the
                        // filter above and could otherwise be chosen when it is the only one.
                        if (index >= 0) {
                            mBinding.mkeyBoundUrsList.smoothScrollToPosition(index)
                        }
                    }
                }
            })
            mBinding.layoutUpSelectedTip.visibility = View.VISIBLE
        } else {
            mBinding.layoutUpSelectedTip.visibility = View.GONE
        }
    }

    /**
     * Mirror of updateUpSelectedTip for rows below the window; with last visible 5 and picked
     * accounts at 7 and 9, the count is 2 and a tap scrolls to 7.
     */
    private fun updateDownSelectedTip(
        dataList: List<BoundUrsInfo>,
        lastVisibleItemIndex: Int
    ) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(
                    dataList,
                    Integer.valueOf(lastVisibleItemIndex)
                ),
                this,
                changeQuickRedirect,
                false,
                119273,
                arrayOf<Class<*>>(MutableList::class.java, Integer.TYPE),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // An account missing from dataList yields -1, which is never greater than the last visible
        // position (at least -1), so it is never counted below.
        val count = mPickedUrsList.count {
            findIndex(dataList, it) > lastVisibleItemIndex
        }
        if (count > 0) {
            val text = Util.d("") + count + Util.d("")
            val spannableString = SpannableString(text)
            val spanStart = 3
            val spanEnd = text.lastIndexOf(Util.d(""))
            spannableString.setSpan(
                ForegroundColorSpan(Color.RED),
                spanStart,
                spanEnd + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            mBinding.tvDownSelectedTip.text = spannableString
            mBinding.layoutDownSelectedTip.setOnClickListener(object : ViewUtils.OnUnShiveringClickListener() {
                override fun onUnShiveringClick(v: View) {
                    if (PatchProxy.proxy(
                            arrayOf<Any?>(v),
                            this,
                            changeQuickRedirect,
                            false,
                            119292,
                            arrayOf<Class<*>>(View::class.java),
                            Void.TYPE
                        ).isSupported
                    ) {
                        return
                    }
                    // Scroll to the picked item closest below the visible range
                    val firstPickedUp = mPickedUrsList.filter {
                        findIndex(dataList, it) > lastVisibleItemIndex
                    }.minByOrNull {
                        findIndex(dataList, it)
                    }
                    if (firstPickedUp != null) {
                        val index = findIndex(dataList, firstPickedUp)
                        if (index >= 0) {
                            mBinding.mkeyBoundUrsList.smoothScrollToPosition(index)
                        }
                    }
                }
            })
            mBinding.layoutDownSelectedTip.visibility = View.VISIBLE
        } else {
            mBinding.layoutDownSelectedTip.visibility = View.GONE
        }
    }

    /**
     * A null account is reported as -1, meaning not picked. When the host is
     * QrCodeLoginPickUrsMixedMultiActivity its own position is used. Otherwise the index in the
     * local mPickedUrsList is used, so the activity's picked list takes precedence over this
     * fragment's.
     */
    override fun getPickedPosition(ursInfo: BoundUrsInfo?): Int {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(ursInfo),
            this,
            changeQuickRedirect,
            false,
            119282,
            arrayOf<Class<*>>(BoundUrsInfo::class.java),
            Integer.TYPE
        )
        if (result.isSupported) {
            return result.result as Int
        }
        return if (ursInfo == null) -1 else (activity as? QrCodeLoginPickUrsMixedMultiActivity)?.getPickedPosition(
            ursInfo
        ) ?: findIndex(
            mPickedUrsList,
            ursInfo
        )
    }

    /**
     * Only the patch guard runs here; a cancelled login leaves mPickedUrsList unchanged.
     */
    override fun onPickedUrsLoginCancel(ursInfo: BoundUrsInfo) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(ursInfo),
                this,
                changeQuickRedirect,
                false,
                119281,
                arrayOf<Class<*>>(BoundUrsInfo::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
    }

    /**
     * As with cancel, success changes no picked state in this fragment beyond the patch guard.
     */
    override fun onPickedUrsLoginSuccess(devId: String, ursInfo: BoundUrsInfo, token: String) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(devId, ursInfo, token),
                this,
                changeQuickRedirect,
                false,
                119280,
                arrayOf<Class<*>>(
                    String::class.java,
                    BoundUrsInfo::class.java,
                    String::class.java
                ),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
    }

    /**
     * Adds the account locally and then in the activity, keeping both lists in step; nothing here
     * checks for duplicates, so callers must first confirm the account is absent, as
     * onMkeyItemClick does.
     */
    private fun addPicked(ursInfo: BoundUrsInfo) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(ursInfo),
                this,
                changeQuickRedirect,
                false,
                119279,
                arrayOf<Class<*>>(BoundUrsInfo::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        mPickedUrsList.add(ursInfo)
        (activity as? QrCodeLoginPickUrsMixedMultiActivity)?.syncAddPickedData(ursInfo)
    }

    /**
     * index must come from findIndex on mPickedUrsList; removeAt throws IndexOutOfBoundsException
     * for -1 or any position past the end.
     */
    private fun removePicked(index: Int, ursInfo: BoundUrsInfo) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(Integer.valueOf(index), ursInfo),
                this,
                changeQuickRedirect,
                false,
                119278,
                arrayOf<Class<*>>(Integer.TYPE, BoundUrsInfo::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        mPickedUrsList.removeAt(index)
        (activity as? QrCodeLoginPickUrsMixedMultiActivity)?.syncRemovePickedData(ursInfo)
    }

    /**
     * Toggles the tapped account. An account already picked is removed. A new one is added only
     * when the host activity's checkPickedCount returns true. If the host is not
     * QrCodeLoginPickUrsMixedMultiActivity, the safe call yields null, which is not true, so
     * adding is blocked while removing still works.
     */
    override fun onMkeyItemClick(ursInfo: BoundUrsInfo) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(ursInfo),
                this,
                changeQuickRedirect,
                false,
                119277,
                arrayOf<Class<*>>(BoundUrsInfo::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        (activity as? QrCodeLoginPickUrsMixedMultiActivity)?.logClk(Util.d(""))
        // Lookup is by urs, so a tapped BoundUrsInfo that is a different object with the same urs
        // still counts as picked.
        val index = findIndex(mPickedUrsList, ursInfo)
        if (index != -1) {
            removePicked(index, ursInfo)
            // Only the rows are refreshed; the tip bubbles catch up on the next scroll or on
            // finishManageUrsList.
            mMkeyUrsAdapter?.notifyDataSetChanged()
        } else {
            if ((activity as? QrCodeLoginPickUrsMixedMultiActivity)?.checkPickedCount() == true) {
                addPicked(ursInfo)
                mMkeyUrsAdapter?.notifyDataSetChanged()
            }
        }

    }

    /**
     * Returns the position of the first entry whose urs equals item's, or -1; TextUtils.equals
     * treats two null urs values as equal, so [a, b, c] searched for an item with b's urs gives 1.
     */
    private fun findIndex(list: List<BoundUrsInfo>, item: BoundUrsInfo): Int {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(list, item),
            this,
            changeQuickRedirect,
            false,
            119274,
            arrayOf<Class<*>>(MutableList::class.java, BoundUrsInfo::class.java),
            Integer.TYPE
        )
        if (result.isSupported) {
            return result.result as Int
        }
        return list.indexOfFirst {
            TextUtils.equals(item.urs, it.urs)
        }
    }

    /**
     * The bubbles are hidden for the whole managing mode and rebuilt when finishManageUrsList
     * runs.
     */
    override fun beginManageUrsList() {
        if (PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                119275,
                arrayOf<Class<*>>(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // The base setup runs before the bubbles are hidden.
        super.beginManageUrsList()
        mBinding.layoutUpSelectedTip.visibility = View.GONE
        mBinding.layoutDownSelectedTip.visibility = View.GONE
    }

    override fun finishManageUrsList() {
        if (PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                119276,
                arrayOf<Class<*>>(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // The base class finishes first so that updateTipBubbles reads the list and layout as they
        // stand after managing.
        super.finishManageUrsList()
        updateTipBubbles()
    }

    /**
     * After the base view setup, a scroll listener keeps the bubble counts tied to the visible
     * window.
     */
    override fun initView() {
        if (PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                119270,
                arrayOf<Class<*>>(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        super.initView()
        mBinding.mkeyBoundUrsList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (PatchProxy.proxy(
                        arrayOf<Any?>(recyclerView, Integer.valueOf(newState)),
                        this,
                        changeQuickRedirect,
                        false,
                        119290,
                        arrayOf<Class<*>>(RecyclerView::class.java, Integer.TYPE),
                        Void.TYPE
                    ).isSupported
                ) {
                    return
                }
                // Recomputes once scrolling stops, including after a smooth scroll started by
                // tapping a bubble.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    updateTipBubbles()
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (PatchProxy.proxy(
                        arrayOf<Any?>(recyclerView, Integer.valueOf(dx), Integer.valueOf(dy)),
                        this,
                        changeQuickRedirect,
                        false,
                        119291,
                        arrayOf<Class<*>>(
                            RecyclerView::class.java,
                            Integer.TYPE,
                            Integer.TYPE
                        ),
                        Void.TYPE
                    ).isSupported
                ) {
                    return
                }
                super.onScrolled(recyclerView, dx, dy)
                // Also recomputes on every scroll step, so the counts track the window while it
                // moves.
                updateTipBubbles()
            }
        })
    }

    /**
     * Tells the base fragment that this screen allows several accounts to be picked.
     */
    override fun isSupportMulti(): Boolean {
        return true
    }
}
