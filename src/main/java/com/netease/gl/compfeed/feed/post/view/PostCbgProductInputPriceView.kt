/*
 * A compound view for editing the recommended price of one CbgEquipInfo item. setupCbgEntity binds
 * the item: it fills the field from recommendPrice, shows the origin price, focuses the field,
 * attaches the Done handler and a length limit, and asks for the soft keyboard. When Done is
 * pressed, the listener writes the parsed number back into the bound object and then posts an
 * UpdatePostCbgProductEvent. Until an item is bound, pressing Done changes nothing.
 */
package com.netease.gl.compfeed.feed.post.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.databinding.DataBindingUtil

import com.netease.gl.compfeed.cbg.R
import com.netease.gl.compfeed.cbg.databinding.ViewPostCbgSelectProductInputPriceBinding
import com.netease.gl.compfeed.post.event.UpdatePostCbgProductEvent
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.textwatcher.LengthTextWatcher
import com.netease.gl.servicefeed.feed.bean.cbg.CbgEquipInfo
import com.netease.xcrash.Util

class PostCbgProductInputPriceView :RelativeLayout {
    private lateinit var mBinding: ViewPostCbgSelectProductInputPriceBinding
    /**
     * The item being edited. It stays null until setupCbgEntity binds one, and while it is null
     * the Done listener skips the update and the event.
     */
    private var mCbgEquipInfo: CbgEquipInfo? = null

    constructor(context: Context) : this(context, null) {
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Inflates with attachToRoot true, so the layout is already a child of this RelativeLayout
        // by the time initView runs.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_post_cbg_select_product_input_price, this, true)
        initView()
    }

    fun getEditText(): EditText{
        return mBinding.etPrice
    }

    fun initView() {
    }

    // On the Done action, stores the entered price (0 if unparsable) and notifies listeners
    var onEditorActionListener: TextView.OnEditorActionListener = TextView.OnEditorActionListener { _, actionId, _ ->
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            mCbgEquipInfo?.apply {
                recommendPrice = try {
                    mBinding.etPrice.text.toString().toInt()
                } catch (e: Exception) {
                    e.printStackTrace()
                    0
                }
                EventbusUtil.post(UpdatePostCbgProductEvent())
            }
        }
        // Returns true for every action, not only Done, so each editor action is reported as
        // handled.
        true
    }

    fun setEditTextOnFocusChangeListener(onFocusChangeListener: View.OnFocusChangeListener?){
        mBinding.etPrice.onFocusChangeListener = onFocusChangeListener
    }

    fun setupCbgEntity(cbgEquipInfo: CbgEquipInfo?){
        mCbgEquipInfo = cbgEquipInfo
        if (mCbgEquipInfo != null) {
            // A recommendPrice of 0 or less shows an empty field rather than "0".
            mBinding.etPrice.setText(if(cbgEquipInfo!!.recommendPrice > 0)
                cbgEquipInfo!!.recommendPrice.toString()
            else
                "")
            if (!TextUtils.isEmpty(mBinding.etPrice.text)) {
                // Moves the cursor after the last character; for example, the text "250" puts it
                // at position 3.
                mBinding.etPrice.setSelection(mBinding.etPrice.text.toString().length)
            }
            mBinding.tvOriginPrice.text = String.format(Util.d(""), cbgEquipInfo!!.price / 100)
            mBinding.etPrice.requestFocus()
            mBinding.etPrice.setOnEditorActionListener(onEditorActionListener)
            // Limits the price input to 7 characters
            mBinding.etPrice.addTextChangedListener(object : LengthTextWatcher(7, mBinding.etPrice) {
                override fun defineLength(content: String?): Int {
                    // Counts raw characters, so each character, digit or not, adds one towards the
                    // limit.
                    return content?.length ?: 0
                }
            })
            try {
                // A failure to get the input method or to show the keyboard is only logged, so the
                // earlier binding steps stay in effect.
                val inputMethodManager = context.getSystemService(Util.d("")) as InputMethodManager
                inputMethodManager.showSoftInput(mBinding.etPrice, InputMethodManager.SHOW_IMPLICIT)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
