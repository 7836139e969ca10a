/*
 * A horizontal, scrollable list of chosen circles with a title, backed by a CommonCircleAdapter
 * that holds the list state. initData fills the whole list. addCircleData and removeCircleData
 * change one entry and then call onCirclesDataChanged(false) on the callback registered through
 * setCallback. Before adding, showToastWhenOverMaxCircles decides whether the add is refused.
 */
package com.netease.gl.compfeed.circle.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle.adapter.CommonCircleAdapter
import com.netease.gl.compfeed.circle.entity.CombinedCircleData
import com.netease.gl.compfeed.circle.entity.CommonCircleItemData
import com.netease.gl.compfeed.circle.interfaces.CommonCircleCallback
import com.netease.gl.compfeed.databinding.MergeCommonCirclesLayoutBinding
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.xcrash.Util

class CommonCircleLayout @JvmOverloads constructor(
        context: Context,
        attributeSet: AttributeSet? = null,
        defAttr: Int = 0): RelativeLayout(context, attributeSet, defAttr) {

    private lateinit var mBinding: MergeCommonCirclesLayoutBinding
    /**
     * Built in its initializer, which runs before the init block, so initViews can attach it to
     * the RecyclerView.
     */
    private val adapter = CommonCircleAdapter(this)

    private var callback: CommonCircleCallback? = null;

    /**
     * The add check compares the adapter's item count to this value with equality, not with a
     * greater-than test.
     */
    private val maxCount = Int.MAX_VALUE


    init {
        initViews()
        // The layout draws nothing itself, so its own onDraw is skipped; the children still draw.
        setWillNotDraw(true)
    }

    /**
     * The backing lazy is declared after the init block, so it is still null during initViews;
     * read this only after construction.
     */
    private val mTitleFormatString: String
        get() = mTitleFormatStringDelegate.value

    private val mTitleFormatStringDelegate = lazy {
        context.getString(R.string.circle_common_count_state)
    }

    private fun initViews(){
        // attachToRoot is true, so the inflated views become children of this RelativeLayout.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.merge_common_circles_layout, this, true)
        mBinding.rvChooseCircleList.layoutManager = LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false)
        mBinding.rvChooseCircleList.adapter = adapter
    }

    fun initData(data: CombinedCircleData?){
        // A null data object leaves both the list and the title unchanged.
        data?.run {
            adapter.initCircleData(commonCircleItemList)
            mBinding.tvTitle.text = mTitleFormatString
        }
    }

    fun addCircleData(config: AppConfigEntity?){
        config?.let {
            // A true result (empty id or limit reached) returns before the adapter or the callback
            // is touched.
            if(showToastWhenOverMaxCircles(config.id)){
                return
            }

            val addCommonCircleData = CommonCircleItemData(config.id, config.name, config.icon, true)
            adapter.notifyCommonCircleAdded(addCommonCircleData)
            callback?.onCirclesDataChanged(false)
        }
    }

    fun removeCircleData(circleId: String?){
        // An empty id or an empty list skips both the adapter and the callback.
        if (TextUtils.isEmpty(circleId) || adapter.itemCount == 0){
            return
        }
        adapter.notifyCommonCircleRemoved(circleId)
        callback?.onCirclesDataChanged(false)
    }

    fun setCallback(callback: CommonCircleCallback) {
        this.callback = callback
    }

    // 接口判断当前选中的圈子是否超出限制
    fun showToastWhenOverMaxCircles(addCircleId: String?): Boolean{
        // An empty id is refused without a toast.
        if (TextUtils.isEmpty(addCircleId)){
            return true
        }
        // An id already in the list passes even at the limit, so re-adding it is never refused for
        // count.
        if (adapter.itemCount == maxCount && !adapter.getCurrentCircleIdList().contains(addCircleId)){
            ToastUtil.showToast(context,"${Util.d("\uE4E9\uE6ED\uE702\uE6E2\uE758\uE725\uE74F\uE5D2\uE6B2\uE6CA\uE710\uE699\uE70E\uE7BB\uE729\uE6E0")}${maxCount}${Util.d("\uE4E4\uE596\uE578")}")
            return true
        }
        return false
    }

    fun getCallback(): CommonCircleCallback? {
        return callback
    }

    fun getCurrentCircleIdList(): ArrayList<String> = adapter.getCurrentCircleIdList()

}
