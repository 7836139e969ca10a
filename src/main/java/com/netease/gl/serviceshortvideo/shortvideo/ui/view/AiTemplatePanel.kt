/*
 * A panel that shows a square's AI image templates in a horizontal RecyclerView and reports the
 * user's choice through Listener. The show method loads the templates through the feed repository
 * behind a loading dialog and fills the adapter via initView. On success it sets isDataReady, so
 * later calls only make the panel visible again. While a request runs, mDisposable stays set and
 * blocks a second one. Picking a template or pressing close hides the panel and notifies
 * mListener.
 */
package com.netease.gl.serviceshortvideo.shortvideo.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.netease.gl.glbase.ui.adpter.OnItemClickListener
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.ui.dialog.DialogMaker
import com.netease.gl.servicefeed.feed.model.ai.AiImageTemplate
import com.netease.gl.serviceshortvideo.shortvideo.databinding.ViewAiTemplatePanelBinding
import io.reactivex.disposables.Disposable

class AiTemplatePanel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val layoutInflater: LayoutInflater by lazy {
        LayoutInflater.from(context)
    }

    private val mBinding: ViewAiTemplatePanelBinding =
        ViewAiTemplatePanelBinding.inflate(layoutInflater, this, true)

    /**
     * This is internal because AiTemplateItemDecoration reads its itemCount to find the last item.
     * On a click the listener is told first and then the panel hides. Long presses are not
     * consumed.
     */
    internal val mAdapter =
        AiTemplateAdapter(object : OnItemClickListener<AiImageTemplate> {
            override fun onClick(v: View?, position: Int, item: AiImageTemplate?) {
                mListener?.onSelectTemplate(position, item)
                visibility = View.GONE
            }

            override fun onLongClick(v: View?, position: Int, item: AiImageTemplate?): Boolean {
                return false
            }
        })

    var mListener: Listener? = null

    private var mDisposable: Disposable? = null

    /**
     * Set only after a successful, non-empty load. An error resets it to false, so the next show
     * fetches again.
     */
    private var isDataReady: Boolean = false

    init {
        mBinding.apply {
            recyclerView.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            recyclerView.addItemDecoration(AiTemplateItemDecoration(context, this@AiTemplatePanel))
            recyclerView.adapter = mAdapter
            ivTemplateClose.setOnClickListener {
                visibility = View.GONE
                mListener?.onClose()
            }
        }
    }

    /**
     * A null or empty list hides the panel but leaves the adapter's earlier items in place.
     */
    fun initView(data: List<AiImageTemplate>?) {
        visibility = if (data.isNullOrEmpty()) {
            View.GONE
        } else {
            mAdapter.updateData(data)
            View.VISIBLE
        }
    }

    fun show(squareId: String?) {
        val squareId = squareId ?: return
        // A request is still running, so this call is dropped instead of starting a second one.
        if (mDisposable != null) {
            return
        }
        if (isDataReady) {
            visibility = View.VISIBLE
        } else {
            val feedRepo = RepoHelper.getFeedRepo()
            // With no feed repository, no dialog appears and no request starts.
            if (feedRepo != null) {
                DialogMaker.showLoadingDialog(context)
                mDisposable = feedRepo
                    .getSquareAiTemplates(squareId)
                    .compose(Rx2Schedulers.observableIoToMain())
                    .subscribe({ result ->
                        DialogMaker.dismissProgressDialog()
                        if (result.isSuccess) {
                            // If the successful result is empty or not a list, visibility is left
                            // as it was and isDataReady stays false, so a later show requests
                            // again.
                            if (!(result.specific as? List<AiImageTemplate>).isNullOrEmpty()) {
                                initView(result.specific as List<AiImageTemplate>)
                                isDataReady = true
                                (result.specific as? List<AiImageTemplate>)?.forEach {
                                    // Each fetched template is also added to the AI post helper's
                                    // cache.
                                    Sdks.compFeedSdk.getAiPostHelper()
                                        .addAiImageTemplateCache(it)
                                }
                            }
                        }
                        // Clearing the handle in both callbacks lets show start new requests
                        // again.
                        mDisposable = null
                    }, {
                        DialogMaker.dismissProgressDialog()
                        isDataReady = false
                        mDisposable = null
                    })
            }
        }
    }

}
