/*
 * Keeps a multi-select list of login accounts in a scrolling list and mirrors each pick or unpick
 * to the host activity when it is a QrCodeLoginPickUrsMixedMultiActivity. A row click toggles the
 * account in mPickedAuthEntityList, and every scroll event recomputes two bubbles that count
 * picked accounts lying above or below the visible rows. Tapping a bubble scrolls to the nearest
 * such picked account. Accounts are matched by their account string throughout, not by object
 * identity.
 */
package com.netease.gl.serviceqrcode.qrcode.scan.ui

import android.annotation.SuppressLint
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.serviceaccount.db.entity.AuthEntity
import com.netease.gl.serviceqrcode.qrcode.scan.config.QrCodeMixedLoginMultiConfigHelper
import com.netease.gl.serviceqrcode.qrcode.utils.ViewUtils
import com.netease.xcrash.Util

@SuppressLint("NotifyDataSetChanged")
class QrcodeLoginPickGlMultiFragment : QrcodeLoginPickGlBaseFragment() {

    /**
     * Holds picked accounts in the order they were picked; the add and remove paths change it and
     * the host activity together.
     */
    var mPickedAuthEntityList: MutableList<AuthEntity> = ArrayList()

    // Shows or hides the "picked above / picked below" bubbles depending on the visible range
    private fun updateTipBubbles() {
        // Returns without touching either bubble when the list does not use a LinearLayoutManager.
        val linearLayoutManager = mBinding.glLoginMobileList.layoutManager as? LinearLayoutManager ?: return
        // Keeps only rows whose data is an AuthEntity; the visible positions below are compared
        // against indices in this filtered list.
        val dataList = mGlMobileAdapter?.dataList?.mapNotNull { it.data as? AuthEntity }
        // Both bubbles are hidden when nothing is picked or the list has no accounts.
        if (!dataList.isNullOrEmpty() && mPickedAuthEntityList.isNotEmpty()) {
            val findFirstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition()
            val findLastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition()
            updateUpSelectedTip(dataList, findFirstVisibleItemPosition)
            updateDownSelectedTip(dataList, findLastVisibleItemPosition)
        } else {
            mBinding.layoutUpSelectedTip.visibility = View.GONE
            mBinding.layoutDownSelectedTip.visibility = View.GONE
        }
    }

    private fun addPicked(authEntity: AuthEntity) {
        mPickedAuthEntityList.add(authEntity)
        (activity as? QrCodeLoginPickUrsMixedMultiActivity)?.syncAddPickedData(authEntity)
    }

    // Matches entries by account; returns -1 when not found
    private fun findIndex(dataList: List<AuthEntity>, item: AuthEntity): Int {
        // Linear scan, so each bubble refresh costs roughly picked count times list size, since
        // the count lambdas call this once per picked account.
        var index = 0
        for (entity in dataList) {
            if (TextUtils.equals(item.account, entity.account)) {
                return index
            }
            index++
        }
        return -1
    }

    /**
     * The index must come from findIndex on mPickedAuthEntityList, as onGlItemClick does, so it
     * points at the same account being synced.
     */
    private fun removePicked(index: Int, authEntity: AuthEntity) {
        mPickedAuthEntityList.removeAt(index)
        (activity as? QrCodeLoginPickUrsMixedMultiActivity)?.syncRemovePickedData(authEntity)
    }

    private fun updateDownSelectedTip(dataList: List<AuthEntity>, lastVisibleItem: Int) {
        // Example: picked accounts at list positions 2, 9 and 15 with last visible position 8 give
        // a count of 2.
        val count = mPickedAuthEntityList.count { findIndex(dataList, it) > lastVisibleItem }
        if (count > 0) {
            val str = Util.d("") + count + Util.d("")
            val spannableString = SpannableString(str)
            spannableString.setSpan(ForegroundColorSpan(-65536), 3, str.indexOf(Util.d("")) + 1, 33)
            mBinding.tvDownSelectedTip.text = spannableString
            // The listener is replaced on every refresh and keeps the dataList and lastVisibleItem
            // from this call until the next refresh.
            mBinding.layoutDownSelectedTip.setOnClickListener(object : ViewUtils.OnUnShiveringClickListener() {
                override fun onUnShiveringClick(view: View?) {
                    // Scroll to the nearest picked item below the visible range
                    val below = mPickedAuthEntityList.filter { findIndex(dataList, it) > lastVisibleItem }
                    if (below.isNotEmpty()) {
                        // The smallest index below the view is the closest one; in the example
                        // above it scrolls to position 9.
                        val target = below.minByOrNull { findIndex(dataList, it) }
                        if (target != null) {
                            val index = findIndex(dataList, target)
                            if (index >= 0) {
                                mBinding.glLoginMobileList.smoothScrollToPosition(index)
                            }
                        }
                    }
                }
            })
            mBinding.layoutDownSelectedTip.visibility = View.VISIBLE
        } else {
            mBinding.layoutDownSelectedTip.visibility = View.GONE
        }
    }

    private fun updateUpSelectedTip(dataList: List<AuthEntity>, firstVisibleItem: Int) {
        // Example: picked accounts at positions 2, 5 and 15 with first visible position 8 give a
        // count of 2.
        val count = mPickedAuthEntityList.count { findIndex(dataList, it) < firstVisibleItem }
        if (count > 0) {
            val str = Util.d("") + count + Util.d("")
            val spannableString = SpannableString(str)
            spannableString.setSpan(ForegroundColorSpan(-65536), 3, str.indexOf(Util.d("")) + 1, 33)
            mBinding.tvUpSelectedTip.text = spannableString
            mBinding.layoutUpSelectedTip.setOnClickListener(object : ViewUtils.OnUnShiveringClickListener() {
                override fun onUnShiveringClick(view: View?) {
                    // Scroll to the nearest picked item above the visible range
                    val above = mPickedAuthEntityList.filter { findIndex(dataList, it) < firstVisibleItem }
                    if (above.isNotEmpty()) {
                        // The largest index above the view is the closest one; in that example it
                        // scrolls to position 5.
                        val target = above.maxByOrNull { findIndex(dataList, it) }
                        if (target != null) {
                            val index = findIndex(dataList, target)
                            if (index >= 0) {
                                mBinding.glLoginMobileList.smoothScrollToPosition(index)
                            }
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
     * Intentionally left empty for the multi-select screen.
     */
    override fun doAfterCheckToken() {
    }

    override fun getGlLoginBtnTitle(): String {
        return QrCodeMixedLoginMultiConfigHelper.getGlLoginBtnTitle()
    }

    override fun getGlLoginTip(): String {
        return QrCodeMixedLoginMultiConfigHelper.getGlLoginTip()
    }

    /**
     * When the host is a QrCodeLoginPickUrsMixedMultiActivity, its answer is used; otherwise the
     * position comes from this fragment's own picked list, and a null entity gives -1.
     */
    override fun getPickedPosition(authEntity: AuthEntity?): Int {
        if (authEntity == null) {
            return -1
        }
        return (activity as? QrCodeLoginPickUrsMixedMultiActivity)?.getPickedPosition(authEntity)
            ?: findIndex(mPickedAuthEntityList, authEntity)
    }

    override fun initView() {
        super.initView()
        mBinding.glLoginMobileList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Together with onScrolled, this recomputes the bubbles on each scroll step as
                // well as when scrolling stops.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    updateTipBubbles()
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                updateTipBubbles()
            }
        })
    }

    override fun isSupportMulti(): Boolean {
        return true
    }

    /**
     * Rebinds every row so the picked state shown matches the current picked data.
     */
    fun notifyPickedUpdate() {
        mGlMobileAdapter?.notifyDataSetChanged()
    }

    /**
     * Toggles the account: an already picked one is removed without any limit check, while a new
     * one is added only when the host activity's checkPickedCount returns true, so nothing is
     * added if the host is another activity.
     */
    override fun onGlItemClick(authEntity: AuthEntity) {
        (activity as? QrCodeLoginPickUrsMixedMultiActivity)?.logClk(Util.d(""))
        val findIndex = findIndex(mPickedAuthEntityList, authEntity)
        if (findIndex != -1) {
            removePicked(findIndex, authEntity)
            mGlMobileAdapter?.notifyDataSetChanged()
        } else if ((activity as? QrCodeLoginPickUrsMixedMultiActivity)?.checkPickedCount() == true) {
            addPicked(authEntity)
            mGlMobileAdapter?.notifyDataSetChanged()
        }
    }
}
