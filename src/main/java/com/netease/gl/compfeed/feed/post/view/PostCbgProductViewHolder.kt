/*
 * A RecyclerView holder for one selected product row in the post editor. newInstance inflates the
 * row through data binding. setData then binds the equip card, shows or hides the estimated-price
 * area, and wires two taps. Tapping the estimated price passes the card's current CbgEquipInfo to
 * OnSetEstimatedPriceCallback. Tapping close removes that item through ProductAdapter and then
 * posts UpdatePostCbgProductEvent.
 */
package com.netease.gl.compfeed.feed.post.view

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.netease.gl.compfeed.cbg.R
import com.netease.gl.compfeed.cbg.databinding.ItemPostCbgProductLayoutBinding
import com.netease.gl.compfeed.post.event.UpdatePostCbgProductEvent
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.service.base.util.ExpandTouchAreaUtil
import com.netease.gl.servicefeed.feed.bean.cbg.CbgEquipInfo
import com.netease.xcrash.Util

class PostCbgProductViewHolder(binding:ItemPostCbgProductLayoutBinding, postCbgProductInputPriceView: PostCbgProductInputPriceView?,onSetEstimatedPriceCallback: OnSetEstimatedPriceCallback?, productAdapter: PostCbgProductSelectView.ProductAdapter?):RecyclerView.ViewHolder(binding.root) {
    var mBinding: ItemPostCbgProductLayoutBinding? = binding
    var mPostCbgProductInputPriceView: PostCbgProductInputPriceView? = postCbgProductInputPriceView
    var mOnSetEstimatedPriceCallback: OnSetEstimatedPriceCallback? = onSetEstimatedPriceCallback
    var mProductAdapter: PostCbgProductSelectView.ProductAdapter? = productAdapter

    /**
     * Implemented by the owner of the list to react when the estimated price of a row is tapped,
     * receiving that row's item.
     */
    interface OnSetEstimatedPriceCallback{
        fun onSetEstimatedPriceCallback(cbgEquipInfo: CbgEquipInfo?)
    }

    companion object {

        fun newInstance(context: Context, parent: ViewGroup, postCbgProductInputPriceView: PostCbgProductInputPriceView?, onSetEstimatedPriceCallback: OnSetEstimatedPriceCallback?, productAdapter: PostCbgProductSelectView.ProductAdapter?): PostCbgProductViewHolder {
            val binding =
                DataBindingUtil.inflate<ItemPostCbgProductLayoutBinding>(
                    LayoutInflater.from(context), R.layout.item_post_cbg_product_layout,
                    parent, false
                )
            // The row is inflated with attachToParent false because the RecyclerView attaches
            // holder views itself.
            return PostCbgProductViewHolder(binding!!, postCbgProductInputPriceView, onSetEstimatedPriceCallback, productAdapter)
        }
    }

    private fun setupEstimatedPrice(cbgEquipInfo: CbgEquipInfo, recommendClickListener: View.OnClickListener?, deleteClickListener: View.OnClickListener?) {
        mBinding?.apply {
            // Only a price of exactly 0 takes the placeholder branch; any other value, negatives
            // included, is shown as its number.
            if(cbgEquipInfo.recommendPrice == 0) {
                tvEstimatedPrice.text = Util.d("")
                tvEstimatedPrice.setTextColor(Color.parseColor(Util.d("")))
            } else {
                // Builds the text by string concatenation; a price of 250 becomes "250".
                tvEstimatedPrice.text = "" + cbgEquipInfo.recommendPrice
                tvEstimatedPrice.setTextColor(Color.parseColor(Util.d("")))
            }

            // A null listener leaves any listener set by an earlier bind on this reused holder in
            // place.
            recommendClickListener?.apply {
                tvEstimatedPrice.setOnClickListener(recommendClickListener)
            }
            deleteClickListener?.apply {
                ivClose.setOnClickListener(deleteClickListener)
            }

            // Enlarges the tap area of the close icon by 10dp, converted to pixels for the device
            // density.
            ExpandTouchAreaUtil.expandTouchArea(
                ivClose,
                DisplayUtil.dip2px(mBinding!!.root.context, 10f)
            )

            ExpandTouchAreaUtil.expandTouchArea(
                tvEstimatedPrice,
                DisplayUtil.dip2px(mBinding!!.root.context, 10f)
            )
        }
    }

    fun setData(cbgEquipInfo: CbgEquipInfo, showInputPriceArea: Boolean){
        if(mBinding != null) {
            if(mBinding!!.llEstimatedPrice != null) {
                // Visibility is set on every bind, so a recycled row does not keep the state of
                // the item it showed before.
                mBinding!!.llEstimatedPrice.visibility = if(showInputPriceArea) android.view.View.VISIBLE else android.view.View.GONE
            }

            if(mBinding!!.viewEquipCard != null) {
                // The click lambdas read cardView.cbgEquipInfo when the tap happens. They act on
                // the item the card holds at that moment, not on the cbgEquipInfo argument
                // captured here.
                val cardView = mBinding!!.viewEquipCard
                mBinding!!.viewEquipCard.bindData(cbgEquipInfo, true)
                setupEstimatedPrice(
                    cbgEquipInfo,
                    View.OnClickListener {
                        mOnSetEstimatedPriceCallback?.onSetEstimatedPriceCallback(cardView.cbgEquipInfo)
                    },
                    View.OnClickListener {
                        mProductAdapter?.removeProduct(cardView.cbgEquipInfo)
                        // The event is posted after the removal, so listeners that react to it see
                        // the list without the removed item.
                        EventbusUtil.post(UpdatePostCbgProductEvent())
                    }
                )
            }
        }
    }
}
