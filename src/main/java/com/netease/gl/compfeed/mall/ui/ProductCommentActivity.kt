/*
 * Lets the user write a text comment and pick a star rating for a product handed in through start,
 * then posts both through ProductCommentVm. onCreate reads the product from the intent and wires
 * the cancel and send buttons, the star view and a text watcher. The watcher and the star listener
 * both call updateCommentBtnState, so send stays disabled until there is text and a rating. The
 * watcher also caps the text at 200 characters and refreshes the counter. A successful post
 * broadcasts ProductCommentSuccessEvent and closes the screen, and the pending request is kept so
 * onDestroy can cancel it.
 */
package com.netease.gl.compfeed.mall.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.Selection
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.netease.gl.compfeed.cbg.R
import com.netease.gl.compfeed.cbg.databinding.ActivityProductCommentLayoutBinding
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.mall.data.event.ProductCommentSuccessEvent
import com.netease.gl.compfeed.mall.log.ProductLogger
import com.netease.gl.compfeed.mall.log.page.ProductDetailParam
import com.netease.gl.compfeed.mall.vm.ProductCommentVm
import com.netease.gl.glbase.dialog.CommonDialog
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.base.widget.product.widget.ProductLikeView
import com.netease.gl.servicefeed.feed.bean.mall.Product
import com.netease.xcrash.Util
import io.reactivex.disposables.Disposable

class ProductCommentActivity: GLActivity() {

    companion object {

        private const val productKey = "product"

        @JvmStatic
        fun start(context: Context, product: Product) {
            // The product travels as a Parcelable extra, and onCreate reads it back with
            // getParcelableExtra, so both must use the same key.
            context.startActivity(Intent(context, ProductCommentActivity::class.java).putExtra(Util.d(""), product as android.os.Parcelable))
        }
    }

    /**
     * Null only when the intent carried no product, and in that case onCreate closes the activity.
     */
    private var product: Product? = null
    private lateinit var vm: ProductCommentVm
    /**
     * Holds the latest comment post request so onDestroy can dispose it if the activity goes away
     * before the response arrives.
     */
    private var disposable: Disposable? = null
    private lateinit var binding: ActivityProductCommentLayoutBinding

    private fun updateCommentBtnState() {
        binding.apply {
            // Send is enabled only when the trimmed text is non-empty and a rating is chosen, so
            // whitespace-only text keeps it disabled.
            send.isEnabled = !TextUtils.isEmpty(comment.text.toString().trim()) && productLike.getSelectMax() != 0
        }
    }

    /**
     * Shows the current length followed by a suffix string; below 200 the whole label uses the
     * primary color, and at 200 or more only the digits turn red.
     */
    private fun updateCommentCounter() {
        binding.apply {
            val len = comment.text.length
            // Number of digits in the length, e.g. 200 gives 3, so the red span in the else branch
            // covers exactly the number and not the suffix.
            val len2 = len.toString().length
            val sp = SpannableString("$len${Util.d("")}")
            if (len < 200) {
                sp.setSpan(ForegroundColorSpan(ContextCompat.getColor(this@ProductCommentActivity, R.color.product_primary_color)), 0, sp.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            } else {
                sp.setSpan(ForegroundColorSpan(ContextCompat.getColor(this@ProductCommentActivity, R.color.red_tip)), 0, len2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                sp.setSpan(ForegroundColorSpan(ContextCompat.getColor(this@ProductCommentActivity, R.color.product_primary_color)), len2, sp.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            counter.text = sp
        }
    }

    override fun buildPageInfo(): PageViewInfo? {
        // Falls back to an empty id and title when product is null.
        return PageViewInfo(ProductDetailParam(Util.d("") , product?.id ?: "" , product?.title ?: ""))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_product_comment_layout)
        vm = getViewModel(ProductCommentVm::class.java)
        product = intent.getParcelableExtra(Util.d(""))
        // Without a product there is nothing to comment on, so the screen shows a toast and closes
        // before any listener is attached.
        if (product == null) {
            ToastUtil.showLongToast(this, Util.d(""))
            finish()
            return
        }
        // Non-null past the check above; the id is captured once and used by every later post.
        val productId = product!!.id
        binding.apply {
            cancel.setOnClickListener {
                // Asks for confirmation only when typed text or a chosen rating would be lost;
                // otherwise it closes at once.
                if (!TextUtils.isEmpty(comment.text.toString().trim()) || productLike.getSelectMax() != 0) {
                    CommonDialog(this@ProductCommentActivity).apply {
                        setContent(R.string.ensure_exsit_post_product_comment)
                        setLeftAction(R.string.leave) {
                            dismiss()
                            finish()
                        }
                        setRightAction(R.string.continue_to_edit) {
                            dismiss()
                        }
                        show()
                    }
                } else {
                    finish()
                }
            }
            send.setOnClickListener {
                product?.let {
                    ProductLogger.clkGoodsSendComment(PageUtils.findPageId(this@ProductCommentActivity), it.id, it.title)
                }
                val content = comment.text.toString().trim()
                val star = productLike.getSelectMax()
                // Re-checks the same conditions as updateCommentBtnState, with a separate toast
                // for missing text and for a missing rating.
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.showLongToast(this@ProductCommentActivity, Util.d(""))
                } else if (star == 0) {
                    ToastUtil.showLongToast(this@ProductCommentActivity, Util.d(""))
                } else {
                    // The result is destructured into a success flag and a message; both outcomes
                    // show the message, but only success posts the event and finishes.
                    disposable = vm.postProductComment(productId, star, content).subscribe( {(success, msg) ->
                        if (success) {
                            ToastUtil.showLongToast(this@ProductCommentActivity, msg)
                            EventbusUtil.post(ProductCommentSuccessEvent())
                            finish()
                        } else {
                            Sdks.serviceEnvironmentSdk.report(PageUtils.findPageId(this@ProductCommentActivity), 206, content)
                            ToastUtil.showLongToast(this@ProductCommentActivity, msg)
                        }
                    }, {error -> ToastUtil.showLongToast(this@ProductCommentActivity, Util.d(""))})
                }
            }

            productLike.selectListener = object : ProductLikeView.SelectListener {
                override fun select(max: Int) {
                    updateCommentBtnState()
                }
            }
            comment.addTextChangedListener(object : TextWatcher {

                private val maxLimit = 200

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                // setText with the first 200 characters re-enters this watcher, but the length is
                // then exactly 200, so the cut runs once and does not loop.
                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                    val content = binding.comment.text
                    val len = content.length
                    // Cut the input back to maxLimit and keep the cursor inside the new text
                    if (len > maxLimit) { 
                        var selectEnd = Selection.getSelectionEnd(content)
                        binding.comment.setText(content.toString().substring(0, maxLimit))
                        val newContent: Editable = binding.comment.text
                        // For example, a paste that leaves the cursor at 230 has it moved to 200,
                        // the end of the shortened text.
                        if (selectEnd > newContent.length) {
                            selectEnd = newContent.length
                        }
                        Selection.setSelection(newContent, selectEnd)
                    }
                }

                // Runs after any truncation, so the counter and the button reflect the final text.
                override fun afterTextChanged(s: Editable?) {
                    updateCommentBtnState()
                    updateCommentCounter()
                }

            })
            // Sets the counter and the button state before any input, since the listeners only
            // fire on later changes.
            updateCommentCounter()
            updateCommentBtnState()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only the most recently stored request is cancelled here.
        disposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
    }
}
