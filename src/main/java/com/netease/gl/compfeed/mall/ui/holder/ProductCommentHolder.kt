/*
 * Binds one product comment row: the author nick and avatar, the time shown in adaptive style, the
 * star rating, the text and a like toggle. A click on the like area requires login, then asks the
 * list view model to flip the like state. On a successful result it updates the comment's like
 * flag and count in place and redraws them through initLikeState. Failures and error emissions
 * show a toast chosen by whether a like or an unlike was tried. The shared DecimalFormat gets its
 * rounding mode in findViews and shortens like counts of 10000 or more.
 */
package com.netease.gl.compfeed.mall.ui.holder

import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.netease.gl.compfeed.cbg.R
import com.netease.gl.compfeed.cbg.databinding.ItemProductCommentLayoutBinding
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.feed.detail.viewmodel.FeedDetailViewModel
import com.netease.gl.compfeed.feed.list.interfaces.ILifeItem
import com.netease.gl.compfeed.mall.vm.ProductCommentListVm
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.util.SkinUtils
import com.netease.gl.glbase.util.TimeUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.gl.servicefeed.feed.bean.mall.ProductComment
import com.netease.xcrash.Util
import tracking.ViewClickTracker
import io.reactivex.functions.Consumer
import io.reactivex.disposables.Disposable
import java.math.RoundingMode
import java.text.DecimalFormat

class ProductCommentHolder(val viewGroup: ViewGroup, val vm: FeedDetailViewModel, val dataSourceViewModel: ProductCommentListVm) : BaseViewHolder<Any>(viewGroup, R.layout.item_product_comment_layout), ILifeItem {

    /**
     * Bound to itemView on first use; the !! throws if the layout has no data binding.
     */
    private val binding by lazy {
        DataBindingUtil.bind<ItemProductCommentLayoutBinding>(itemView)!!
    }

    private var disposable: Disposable? = null

    /**
     * Formatter for shortened like counts; findViews sets its rounding mode.
     */
    private val df = DecimalFormat(Util.d(""))

    override fun findViews() {
        // DOWN truncates, so a shortened count is never rounded up; for example, 19999 gives
        // 1.9999, which is cut off and not rounded to 2.
        df.roundingMode = RoundingMode.DOWN
    }

    override fun onBindViewHolder(`object`: Any?, payloads: MutableList<Any>?) {
        // A non-null item that is not a ProductComment throws ClassCastException here.
        onBindViewHolder(`object` as ProductComment?, payloads)
    }

    fun onBindViewHolder(dataProductComment: ProductComment?, payloads: MutableList<Any>?) {
        // A null item hides the whole row instead of showing stale content.
        if (null == dataProductComment) {
            itemView.visibility = View.GONE
            return
        }
        val comment: ProductComment = dataProductComment
        itemView.visibility = View.VISIBLE

        binding.commentContainer.nick.text = comment.nick
        binding.commentContainer.nick.setTextColor(SkinUtils.getColor(context, R.color.product_primary_color))
        GLImageLoader.build(binding.commentContainer.avatar)
                .displayTinyAvatar(comment.icon)
                .into(binding.commentContainer.avatar)
        binding.commentContainer.time.text = TimeUtil.getTimeShowString(comment.createTime, TimeUtil.Style.ADAPTIVE)
        binding.commentContainer.likeViews.selectMax(comment.star)
        binding.commentContainer.message.text = comment.content
        initLikeState(comment)
        // The listener is replaced on every bind, so it captures the comment now bound and a
        // recycled holder acts on its current item.
        binding.likeContainer.setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {
                ViewClickTracker.trackClick(v)
                if(!RepoHelper.isLogined()){
                    Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(context))
                    return
                }
                // A like flag of 1 means liked, so the click unlikes; any other value sends a
                // like.
                val action = comment.like != 1L
                dataSourceViewModel.doProductCommentLikeAction(comment.id, action)
                    .subscribe(
                        Consumer {
                            // The pair holds success and a count delta. For example, a likeCnt of
                            // 5 with a successful like and gap 1 becomes 6; a success with gap 0
                            // leaves the count unchanged and shows its own toast.
                            val success = it.first
                            val gap = it.second
                            if (success){
                                // The shared comment object is changed in place, so the new state
                                // survives a rebind of the same item.
                                comment.like = if (action) 1L else 0L
                                comment.likeCnt = comment.likeCnt + gap
                                if (gap == 0){
                                    if (action){
                                        ToastUtil.showLongToast(context, Util.d(""))
                                    }else{
                                        ToastUtil.showLongToast(context, Util.d(""))
                                    }
                                }
                                initLikeState(comment)
                            }else{
                                if (action){
                                    ToastUtil.showLongToast(context, Util.d(""))
                                }else{
                                    ToastUtil.showLongToast(context, Util.d(""))
                                }
                            }
                        },
                        Consumer {
                            if (action){
                                ToastUtil.showLongToast(context, Util.d(""))
                            }else{
                                ToastUtil.showLongToast(context, Util.d(""))
                            }
                        }
                    )
            }

        })
    }

    private fun initLikeState(comment: ProductComment) {
        val likeStatus = comment.like == 1L
        val likeCount = comment.likeCnt
        binding.likeIcon.isSelected = likeStatus
        // Counts of 10000 or more are divided by 10000 before formatting. For example, 25000
        // becomes 2.5, while 9999 is shown as it is.
        binding.likeTxt.text = if (likeCount >= 10000) df.format(likeCount * 1.0 / 10000) + "" else likeCount.toString()
    }

    override fun onViewDetach() {
    }

    override fun onViewAttach() {
    }

    override fun onScrollStatus(isScrolling: Boolean) {
    }

    /**
     * Disposes the stored subscription, if there is one and it is still active, when the row is
     * recycled.
     */
    override fun onViewRecycled() {
        disposable?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
    }
}
