/*
 * Binds the list row that offers to expand more map sheets. A nullable Boolean picks the tip text
 * and whether the arrow shows. A tap goes to the adapter's optional expand listener, and the row's
 * view type decides which sheet list it asks to expand.
 */
package com.netease.gl.compfeed.circle.adapter

import android.view.View
import android.view.ViewGroup

import com.netease.gl.compfeed.databinding.ItemEggPartyFavMapSheetMoreBinding
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.list.BaseBindingViewHolder
import com.netease.xcrash.Util

class EggPartyMapExpandMoreHolder(val fragment: GLFragment, parent: ViewGroup, layoutId: Int,
                                  private val onExpandMoreListener: EggPartyFavMapAdapter.OnExpandMoreListener?
) : BaseBindingViewHolder<Boolean?, ItemEggPartyFavMapSheetMoreBinding>(parent, layoutId) {
    override fun onBindViewHolder(hasMore: Boolean?, payloads: List<Any?>?) {
        mBinding.let {
            it as ItemEggPartyFavMapSheetMoreBinding
            // Null and false both take the else branch and hide the arrow. Only an explicit true
            // shows it.
            if(hasMore == true){
                it.tvTip.text = Util.d("")
                it.ivArrow.visibility = View.VISIBLE
            }else{
                it.tvTip.text = Util.d("")
                it.ivArrow.visibility = View.GONE
            }


        }
        // The click listener is set again on every bind, so it reads the view type at tap time.
        // Any view type other than 5 or 6, or a missing listener, makes the tap do nothing.
        itemView.setOnClickListener (object : View.OnClickListener {
            override fun onClick(v: View?) {
                // View type 5 expands the user's own map sheets, 6 the favourited ones
                if (getItemViewType() == 5) {
                    onExpandMoreListener?.loadMoreMyMapSheet()
                }else if (getItemViewType() == 6) {
                    onExpandMoreListener?.loadMoreFavMapSheet()
                }
            }

        })
    }


}
