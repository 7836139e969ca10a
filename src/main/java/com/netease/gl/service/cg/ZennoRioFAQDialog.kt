/*
 * Shows a cloud-game FAQ dialog for one app key, choosing its content in onStart. It shows a web
 * page when the cached game's FAQ info has a URL, or that info's question list when it has one.
 * Failing both, it shows a list parsed from a bundled asset. Questions reach a vertical
 * RecyclerView through QuestionsAdapter, whose QuestionsItem binds each title and content. The
 * same onStart installs the binding as window content and sizes the window as a full-width bottom
 * sheet in portrait or a left-side panel in landscape.
 */
package com.netease.gl.service.cg

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.dialog.SafeAppCompatDialog
import com.netease.gl.glbase.ui.rv.ListSpacesItemDecoration
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.sys.ScreenUtil
import com.netease.gl.service.cg.component.Sdks
import com.netease.gl.service.cg.databinding.DialogZennoRioFaqBinding
import com.netease.gl.service.cg.databinding.ItemZennoRioFaqQuestionBinding
import com.netease.gl.serviceconfig.game.ZennoRioFAQInfo
import com.netease.gl.serviceh5.jssdk.X5JsWebView
import com.netease.gl.serviceh5.jssdk.X5WebUtils
import com.netease.xcrash.Util
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import org.json.JSONObject

class ZennoRioFAQDialog(context: FragmentActivity?, appkey: String?) :
    SafeAppCompatDialog(context) {

    private var mActivity: FragmentActivity? = context
    /**
     * An empty or null key skips content selection entirely, leaving both the web container and
     * the list hidden.
     */
    private var mAppkey: String? = appkey

    /**
     * Inflated with no parent so that onStart can install its root as the window content after
     * filling it.
     */
    private val mBinding =
        DataBindingUtil.inflate<DialogZennoRioFaqBinding>(
            LayoutInflater.from(context),
            R.layout.dialog_cloud_game_faq, null, false
        )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        if (!TextUtils.isEmpty(mAppkey)) {
            val game = Sdks.serviceGameCenterSdk.gameCenterCache().getByAppkey(mAppkey)
            game?.let {
                if (it.zennoRioFAQInfo != null) {
                    // A non-empty URL takes precedence, so any questions in the same FAQ info are
                    // never shown.
                    if (!TextUtils.isEmpty(it.zennoRioFAQInfo!!.url)) {
                        // A new web view is added to the container on each onStart and fills it at
                        // match-parent size.
                        val jsWebView = X5JsWebView(context)
                        X5WebUtils.setDefaultWebViewSetting(jsWebView)
                        mBinding.webviewContainer.addView(
                            jsWebView,
                            ViewGroup.LayoutParams(
                                WindowManager.LayoutParams.MATCH_PARENT,
                                WindowManager.LayoutParams.MATCH_PARENT
                            )
                        )
                        mBinding.webviewContainer.visibility = View.VISIBLE
                        it.zennoRioFAQInfo!!.url?.let { it1 -> jsWebView.loadUrl(it1) }
                    } else if (it.zennoRioFAQInfo!!.questions != null && it.zennoRioFAQInfo!!.questions.isNotEmpty()
                    ) {
                        setQuestions(it.zennoRioFAQInfo!!.questions)
                    } else {
                        // An empty or null question list falls back to the asset questions, as
                        // does a missing FAQ info below.
                        setDefaultQuestions()
                    }
                } else {
                    setDefaultQuestions()
                }
            }
        }
        mBinding.ivClose.setOnClickListener {
            dismiss()
        }
        // Orientation picks the layout branch below, and rotation is used only in the landscape
        // branch.
        val configuration = context.resources.configuration
        val isPortrait = configuration.orientation == Configuration.ORIENTATION_PORTRAIT

        //用于判断是否是0，90，270，180的方向角度
        val display = (context.getSystemService(Util.d("")) as WindowManager).defaultDisplay
        val rotation = display.rotation

        val window = window
        if (window != null) {
            window.setContentView(mBinding.root)
            val attributes = window.attributes

            if (attributes != null) {
                // Zero dim leaves whatever is behind the dialog undarkened, and the flags let the
                // window lay out over the full screen.
                attributes.dimAmount = 0f
                attributes.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or
                        WindowManager.LayoutParams.FLAG_FULLSCREEN
                window.attributes = attributes

                if (isPortrait) {
                    window.setGravity(Gravity.BOTTOM)
                    // For example, at density 3 this gives the full window width by 1140 px (380
                    // dp) anchored to the bottom.
                    window.setLayout(
                        DisplayUtil.getWindowWidth(context),
                        DisplayUtil.dip2px(context, 380f)
                    )
                    window.setWindowAnimations(R.style.bottomDialogStyle)
                } else {
                    window.setGravity(Gravity.START)

                    val paddingTop: Int
                    // Only a ZennoRioActivity supplies a cutout height, and any other context adds
                    // no extra width.
                    if (context is ZennoRioActivity) {
                        paddingTop = (context as ZennoRioActivity).cutoutHeight
                    } else {
                        paddingTop = 0
                    }
                    val windowWidth = DisplayUtil.dip2px(context, 332.5f)
                    val windowHeight = DisplayUtil.getWindowHeight(context)
                    // At density 2 with a cutout height of 80, the window is 745 px wide (665 +
                    // 80). Only in ROTATION_90 is it also shifted 80 px from the start edge.
                    if (rotation == Surface.ROTATION_90) { //横屏正向
                        attributes.x = paddingTop
                    }
                    window.setLayout(windowWidth + paddingTop, windowHeight)
                    window.setWindowAnimations(R.style.leftDialogStyle)
                }
                // A transparent background and zero decor padding let the inflated layout alone
                // define the visible area.
                window.setBackgroundDrawableResource(R.color.transparent)
                window.decorView.setPadding(0, 0, 0, 0)
            }

        }
    }

    /**
     * The asset's top-level JSON holds the FAQ as a string field, which is parsed a second time
     * into ZennoRioFAQInfo. An unreadable asset yields text that JSONObject rejects, and any such
     * exception is swallowed, leaving the list hidden.
     */
    private fun setDefaultQuestions() {
        try {
            val assets = loadConfigFromAssets(Util.d(""))
            val faqInfo = JSONObject(assets).getString(Util.d(""))
            val questions = JsonUtil.fromJson(faqInfo, ZennoRioFAQInfo::class.java)
            if (questions != null) {
                setQuestions(questions.questions)
            }
        } catch (e: Exception) {

        }
    }


    /**
     * Null or empty input leaves the list hidden. Otherwise it sets the layout manager, 16 dp
     * spacing between items and a new adapter.
     */
    private fun setQuestions(questions: List<ZennoRioFAQInfo.Questions>?) {
        if (!questions.isNullOrEmpty()) {
            mBinding.rcvFaq.visibility = View.VISIBLE
            mBinding.rcvFaq.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            mBinding.rcvFaq.addItemDecoration(ListSpacesItemDecoration(ScreenUtil.dip2px(16f)))
            mBinding.rcvFaq.adapter = QuestionsAdapter(questions, context)
        }
    }

    /**
     * Returns the asset's lines concatenated without separators. On a read error it returns
     * whatever was read before the failure, possibly nothing.
     */
    private fun loadConfigFromAssets(fileName: String): String {
        var inputStream: InputStream? = null
        val stringBuffer = StringBuffer()
        try {
            inputStream = AppProfile.getContext().resources.assets.open(fileName)
            val reader = BufferedReader(
                InputStreamReader(
                    inputStream
                )
            )
            var line: String?
            while (reader.readLine().also { line = it } != null) {
                // Dropping line breaks keeps JSON valid, since newlines between tokens are only
                // whitespace.
                stringBuffer.append(line)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                // Closing the stream also covers the reader wrapped around it, and runs whether or
                // not reading failed.
                inputStream?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return stringBuffer.toString()
    }

    /**
     * A null list counts as zero items, so onBindViewHolder is never reached with a null list.
     */
    class QuestionsAdapter(var mDatas: List<ZennoRioFAQInfo.Questions>?, var mContext: Context) : RecyclerView.Adapter<QuestionsItem>() {
        override fun getItemCount(): Int {
            return mDatas?.size ?: 0
        }

        override fun onBindViewHolder(holder: QuestionsItem, position: Int) {
            mDatas?.let { holder.setData(it[position]) }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuestionsItem {
            val binding = DataBindingUtil.inflate<ItemZennoRioFaqQuestionBinding>(
                LayoutInflater.from(mContext),
                R.layout.item_cloud_game_faq_question, parent, false
            )

            return QuestionsItem(binding.root, binding)
        }
    }

    /**
     * Keeps the item binding so setData can write the title and content without looking the views
     * up again.
     */
    class QuestionsItem(itemview: View, binding: ItemZennoRioFaqQuestionBinding) : RecyclerView.ViewHolder(itemview) {

        private var mBinding: ItemZennoRioFaqQuestionBinding = binding

        fun setData(questions: ZennoRioFAQInfo.Questions) {
            mBinding.tvTitle.text = questions.title
            mBinding.tvContent.text = questions.content
        }
    }


}
