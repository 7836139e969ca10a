package com.netease.gl.compfeed.feed.detail.view

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.servicedebug.disklog.page.DiskLogDialogFragment
import com.netease.gl.servicefeed.feed.model.ImportQrCodeConfig
import com.netease.gl.servicefeed.feed.model.QrCodeImgInfo
import com.netease.xcrash.Util

/**
 * The codes of a feed that holds more than one (FeedQrCodeInfoView opens a single one at once): the
 * config's title and detail tip, then one row per code whose button opens its url with the feed's id.
 */
class FeedQrCodeInfoDialog : DiskLogDialogFragment() {

    companion object {
        private const val EXTRA_CONFIG = "extra_config"
        private const val EXTRA_URL_LIST = "extra_url_list"
        private const val EXTRA_FEED_ID = "extra_feed_id"
        private const val EXTRA_PAGE_ID = "extra_page_id"

        @JvmStatic
        fun getInstance(config: ImportQrCodeConfig, urlList: List<QrCodeImgInfo>, feedId: String?, pageId: String?): FeedQrCodeInfoDialog {
            return FeedQrCodeInfoDialog().also {
                it.arguments = Bundle().apply {
                    putParcelable(EXTRA_CONFIG, config)
                    putParcelableArrayList(EXTRA_URL_LIST, ArrayList(urlList))
                    putString(EXTRA_FEED_ID, feedId)
                    putString(EXTRA_PAGE_ID, pageId)
                }
            }
        }
    }

    private val config: ImportQrCodeConfig? by lazy { arguments?.getParcelable(EXTRA_CONFIG) }
    private val urlList: List<QrCodeImgInfo> by lazy { arguments?.getParcelableArrayList<QrCodeImgInfo>(EXTRA_URL_LIST).orEmpty() }
    private val feedId: String? by lazy { arguments?.getString(EXTRA_FEED_ID) }
    private val pageId: String? by lazy { arguments?.getString(EXTRA_PAGE_ID) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.GlDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.dialog_feed_qr_code_info, container, false)
        root.findViewById<TextView>(R.id.tv_title).text = config?.title
        root.findViewById<TextView>(R.id.tv_sub_title).text = config?.feedDetailTip
        root.findViewById<ImageView>(R.id.iv_close).setOnClickListener { dismissAllowingStateLoss() }
        val recyclerView = root.findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = QrCodeAdapter()
        return root
    }

    override fun onStart() {
        super.onStart()
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.window?.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
        }
    }

    /** The url with the feed id in its query, replacing a value already there under that key. */
    private fun openUrl(url: String?) {
        if (url.isNullOrEmpty()) {
            return
        }
        val uri = Uri.parse(url)
        val feedIdParam = Util.d("")
        val builder = uri.buildUpon().clearQuery()
        for (queryKey in uri.queryParameterNames) {
            if (queryKey != feedIdParam) {
                uri.getQueryParameter(queryKey)?.let { builder.appendQueryParameter(queryKey, it) }
            }
        }
        builder.appendQueryParameter(feedIdParam, feedId ?: "")
        Sdks.serviceH5Sdk.webLaunchUtil().launch(context, builder.build().toString())
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(Util.d(""), Util.d(""), pageId)
        dismissAllowingStateLoss()
    }

    private inner class QrCodeAdapter : RecyclerView.Adapter<QrCodeHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QrCodeHolder =
            QrCodeHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_feed_qr_code_info, parent, false))

        override fun getItemCount(): Int = urlList.size

        override fun onBindViewHolder(holder: QrCodeHolder, position: Int) {
            val info = urlList[position]
            holder.tvName.text = info.imgName
            holder.btnOpen.text = info.imgBtn
            holder.btnOpen.setOnClickListener { openUrl(info.url) }
        }
    }

    private class QrCodeHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName: TextView = itemView.findViewById(R.id.tv_name)
        val btnOpen: Button = itemView.findViewById(R.id.btn_open)
    }
}
