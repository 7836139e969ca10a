/*
 * Shows a bottom-sheet agreement dialog whose text is read off the main thread from a remote
 * config entry, rendered from HTML, and given tappable links that open in the in-app web launcher.
 * Agreeing runs onAgree, stores a true flag in the media config cache and dismisses. Closing,
 * agreeing and cancelling each log a click event, and showing logs an exposure. onCreate must set
 * the layout before initView, because the lazy view lookups need it.
 */
package com.netease.gl.service.base.ui.dialog

import android.os.Bundle
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.dialog.SafeBottomSheetDialog
import com.netease.gl.modulebase.R
import com.netease.gl.service.base.componnet.Sdks
import com.netease.xcrash.Util
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class AiPostAgreementDialog(val activity: FragmentActivity) :
    SafeBottomSheetDialog(activity, R.style.CustomBottomSheetDialogTheme) {

    /**
     * Lazy lookups resolve on first access, so they must not be touched before setContentView; the
     * nullable types turn each use into a no-op if an id is missing from the layout.
     */
    private val ivClose: View? by lazy { findViewById<View>(R.id.iv_close) }
    private val tvAgree: View? by lazy { findViewById<View>(R.id.tv_agree) }
    private val tvContent: TextView? by lazy { findViewById<TextView>(R.id.tv_content) }

    /**
     * Runs before the flag is stored and the dialog is dismissed.
     */
    var onAgree: (() -> Unit)? = null


    fun initView() {
        ivClose?.setOnClickListener {
            dismiss()
            Sdks.compFeedSdk.postLogHelper().clkSyteVoAgreement(Util.d(""))
        }
        tvAgree?.setOnClickListener {
            onAgree?.invoke()
            Sdks.serviceCacheSdk.mediaConfig
                .put(Util.d(""), true)
            dismiss()
            Sdks.compFeedSdk.postLogHelper().clkSyteVoAgreement(Util.d(""))
        }
        activity.lifecycleScope.launch {
            // Agreement text from remote config entry 270, falls back to the bundled string
            val agreement = withContext(Dispatchers.IO) {
                Sdks.serviceConfigSdk.configManager().getConfigEntity(
                    AppProfile.getContext(), 270
                )?.extString?.let { JSONObject(it).optString(Util.d("")).takeIf { it.isNotEmpty() } }
            }
            val text = agreement ?: context.getString(R.string.ai_creation_agreement)

            val spannableString = SpannableString(Html.fromHtml(text))
            val urlSpans =  spannableString.getSpans(0, spannableString.length, URLSpan::class.java)
            // Each URLSpan from Html.fromHtml is swapped for a ClickableSpan over the same start
            // and end, so taps go to the web launcher rather than the default link handling.
            for (span in urlSpans) {
                val start = spannableString.getSpanStart(span)
                val end = spannableString.getSpanEnd(span)
                // The url is read before removeSpan so the new span can still use it.
                val url = span.url
                spannableString.removeSpan(span)
                val clickableSpan = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        Sdks.serviceH5Sdk.webLaunchUtil().launch(activity, url)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        // super keeps the default link styling, such as the underline, and only
                        // the color is replaced.
                        super.updateDrawState(ds)
                        ds.color = context.getColor(R.color.color_4C97F0)
                    }
                }
                spannableString.setSpan(clickableSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }

            tvContent?.setText(spannableString)
            // Without LinkMovementMethod, taps never reach the ClickableSpan onClick.
            tvContent?.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.dialog_post_ai_agreement)
        // The layout is set first so that initView finds the views.
        super.onCreate(savedInstanceState)
        initView()
        // Back presses and outside taps cancel without the close button, so they are logged here.
        setOnCancelListener {
            Sdks.compFeedSdk.postLogHelper().clkSyteVoAgreement(Util.d(""))
        }
    }

    override fun show() {
        super.show()
        // The exposure is logged after super.show.
        Sdks.compFeedSdk.postLogHelper().expSyteVoAgreement()
    }
}
