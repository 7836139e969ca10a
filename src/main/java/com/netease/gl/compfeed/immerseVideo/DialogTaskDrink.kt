/*
 * Shows a drink-task activity popup: a list of cup nodes, a title, a description, an action
 * button, an optional VIP banner and an optional H5 jump link, all styled from an ActDrinkInfoExt
 * parsed from the JSON in ActDrinkInfo.ext. When the dialog is first shown, onCreate sets up the
 * window, picks the current node and parses the ext, then runs initView to fill and style the
 * views and initListener to wire up the clicks. Every click, and the show itself, is reported
 * through ImmerseVideoLogHelper with a PopupInfo2 that is built fresh each time. Call
 * setPopupLogParam before show so that the exposure log gets those values.
 */
package com.netease.gl.compfeed.immerseVideo

import android.graphics.Bitmap
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.DialogTaskDrinkBinding
import com.netease.gl.compfeed.immerseVideo.ImmerseVideoLogHelper.PopupInfo2
import com.netease.gl.compfeed.immerseVideo.ImmerseVideoLogHelper.PopupRewardInfo
import com.netease.gl.compfeed.immerseVideo.model.ActDrinkInfoExt
import com.netease.gl.glbase.dialog.SafeAppCompatDialog
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.parseToColor
import com.netease.gl.serviceact.bean.act.drink.ActDrinkInfo
import com.netease.gl.serviceact.bean.act.drink.DrinkNodeInfo
import com.netease.xcrash.Util
import java.util.regex.Pattern

class DialogTaskDrink(
    val fragment: Fragment,
    val squareId: String?,
    val actDrinkInfo: ActDrinkInfo
) : SafeAppCompatDialog(fragment.context, R.style.GlDialog) {
    /**
     * Set in onCreate from actDrinkInfo.currentDoingNode; setText and the action click read it, so
     * it stays null until the dialog has been created.
     */
    var curNodeInfo: DrinkNodeInfo? = null
    /**
     * Parsed once in onCreate; when it is null, every ext-driven style and text step in initView
     * is skipped.
     */
    var actDrinkInfoExt: ActDrinkInfoExt? = null
    /**
     * Only called from the action button, and only when curNodeInfo is non-null.
     */
    var onActionClickListener: OnActionClickListener? = null

    // 埋点参数
    var appName: String = ""
    var roleId: String = ""
    var actId: String = ""
    var asId: String = ""

    fun interface OnActionClickListener {
        fun onDrinkApply(curNodeInfo: DrinkNodeInfo)
    }

    /**
     * Inflated on first access with no parent, using the dialog's context; onCreate attaches the
     * root as the content view.
     */
    private val binding: DialogTaskDrinkBinding by lazy {
        DataBindingUtil.inflate(
            LayoutInflater.from(context), R.layout.dialog_task_drink, null, false
        )
    }

    /**
     * The banner is shown as soon as a load starts, so space is reserved while the image arrives,
     * and it is hidden again only if loading fails.
     */
    private fun setVipTopLayout() {
        val showVipLayout: (Boolean) -> Unit = { show ->
            if (show) {
                binding.ivVipTopLayout.visibility = View.VISIBLE
                binding.tvVipTop.visibility = View.VISIBLE
            } else {
                binding.ivVipTopLayout.visibility = View.GONE
                binding.tvVipTop.visibility = View.GONE
            }
        }
        if (actDrinkInfo.vipMaterial?.vipTopIcon?.isNotEmpty() == true) {
            GLImageLoader.build(binding.ivVipTopLayout).asBitmap().displayImage(
                actDrinkInfo.vipMaterial?.vipTopIcon
            ).into(object : SimpleTarget<Bitmap>() {
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    showVipLayout(false)
                }

                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    showVipLayout(true)
                    // Text and colour are applied only for a bitmap with positive size; otherwise
                    // the banner stays visible as it was.
                    if (resource.width > 0 && resource.height > 0) {
                        binding.ivVipTopLayout.setImageBitmap(resource)
                        binding.tvVipTop.text = actDrinkInfo.vipMaterial?.vipText ?: ""
                        binding.tvVipTop.setTextColor(
                            actDrinkInfo.vipMaterial?.vipTextColor.parseToColor(Util.d(""))
                        )
                    }
                }
            })
            showVipLayout(true)
        } else {
            showVipLayout(false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window setup runs before the views are filled; with WRAP_CONTENT the dialog sizes itself
        // to the inflated layout.
        window?.run {
            setContentView(binding.root)
            setCanceledOnTouchOutside(true)
            setCancelable(true)
            setGravity(Gravity.CENTER)
            setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
            setBackgroundDrawableResource(R.color.transparent)
            setGravity(Gravity.CENTER)
        }

        // These must come before initView, because the cup list, the texts and the jump link all
        // read curNodeInfo and actDrinkInfoExt.
        curNodeInfo = actDrinkInfo.currentDoingNode
        actDrinkInfoExt = JsonUtil.fromJson(actDrinkInfo.ext, ActDrinkInfoExt::class.java)

        initView()
        initListener()
    }

    /**
     * Null arguments are stored as empty strings, so popupInfo never receives null for these three
     * fields.
     */
    fun setPopupLogParam(appName: String?, roleId: String?, actId: String?) {
        this.appName = appName ?: ""
        this.roleId = roleId ?: ""
        this.actId = actId ?: ""
    }

    fun initListener() {
        // The click is logged after dismiss; popupInfo is still built from the dialog's fields.
        binding.ivClose.setOnClickListener {
            dismiss()
            ImmerseVideoLogHelper.clkVideoPopupInfo2(PageUtils.findPageId(fragment), popupInfo, Util.d(""))
        }
        // Does not dismiss the dialog, so the listener decides whether it closes.
        binding.tvAction.setOnClickListener {
            curNodeInfo?.run {
                onActionClickListener?.onDrinkApply(this)
                ImmerseVideoLogHelper.clkVideoPopupInfo2(PageUtils.findPageId(fragment), popupInfo, Util.d(""))
            }
        }
        // This button is visible only when activityRules is non-empty.
        binding.ivQuestion.setOnClickListener {
            DialogGameTaskActIntroduction(context, actDrinkInfoExt?.activityRules, Util.d("")).show()
            ImmerseVideoLogHelper.clkVideoPopupInfo2(PageUtils.findPageId(fragment), popupInfo, Util.d(""))
        }
        binding.tvJump.setOnClickListener {
            Sdks.serviceH5Sdk.webLaunchUtil().launch(context,actDrinkInfoExt?.jumpH5Link)
            ImmerseVideoLogHelper.clkVideoPopupInfo2(PageUtils.findPageId(fragment), popupInfo, Util.d(""))
        }
    }

    fun initView() {
        // Any exception aborts the remaining styling steps inside this block, but the rules-icon
        // visibility below still runs.
        try {
            actDrinkInfo.nodes?.run { binding.layoutCupList.setData(this, curNodeInfo, actDrinkInfoExt) }
            setVipTopLayout()
            actDrinkInfoExt?.popupTitle?.run { binding.tvTitle.text = this }
            actDrinkInfoExt?.titleColor?.run { binding.tvTitle.setTextColor(parseToColor(this)) }
            // A non-empty VIP head icon wins; otherwise the ext's newPopupBg is used, and if both
            // are missing the decoration view is left untouched.
            val bgIcon = (actDrinkInfo.vipMaterial?.popupHeadIcon?.takeIf { it.isNotEmpty() }
                ?: actDrinkInfoExt?.newPopupBg)
            bgIcon?.run {
                GLImageLoader.build(binding.ivBgDecorate)
                    .displayImage(this)
                    .setPlaceHolder(R.drawable.ic_bg_dialog_task_drink_decorate)
                    .into(binding.ivBgDecorate)
            }
            actDrinkInfoExt?.popupBgColor?.run {
                // SRC_ATOP keeps the drawable's shape and alpha and replaces its colour with the
                // configured one.
                binding.bgContent.background.colorFilter = PorterDuffColorFilter(parseToColor(this), PorterDuff.Mode.SRC_ATOP)
            }
            val normalColor = actDrinkInfoExt?.subtitleColor?.run { parseToColor(this) }
            val hlColor = actDrinkInfoExt?.subtitleHighlightColor?.run { parseToColor(this) }
            val tvActionColor = actDrinkInfoExt?.actionButtonTextColor?.run { parseToColor(this) }
            actDrinkInfoExt?.actionButtonColor?.run { binding.tvAction.background.colorFilter = PorterDuffColorFilter(parseToColor(this), PorterDuff.Mode.SRC_ATOP) }
            // Completed counts as done only when it is also acquired; a completed but unacquired
            // task falls through to the next checks.
            val isDone = actDrinkInfo.isTaskCompleted && actDrinkInfo.isTaskAcquired
            when {
                isDone -> {
                    // Action texts pass no highlight colour, so placeholders are substituted
                    // without a coloured span.
                    actDrinkInfoExt?.completedPopupNote?.run { setText(binding.tvAction, this, tvActionColor) }
                    actDrinkInfoExt?.completedPopupSubtitle?.run { setText(binding.tvDesc, this, normalColor, hlColor) }
                }
                actDrinkInfo.isCurNodeTaskAcquire() -> {
                    actDrinkInfoExt?.appliedPopupNote?.run { setText(binding.tvAction, this, tvActionColor) }
                    actDrinkInfoExt?.appliedPopupSubtitle?.run { setText(binding.tvDesc, this, normalColor, hlColor) }
                }
                else -> {
                    actDrinkInfoExt?.readingPopupNote?.run { setText(binding.tvAction, this, tvActionColor) }
                    actDrinkInfoExt?.readingPopupSubtitle?.run { setText(binding.tvDesc, this, normalColor, hlColor) }
                }
            }

            when {
                // The link shows only when both text and URL are present; for example, text "More"
                // with a null link stays GONE.
                TextUtils.isEmpty(actDrinkInfoExt?.jumpH5Text) -> binding.tvJump.visibility = View.GONE
                TextUtils.isEmpty(actDrinkInfoExt?.jumpH5Link) -> binding.tvJump.visibility = View.GONE
                else -> {
                    binding.tvJump.visibility = View.VISIBLE
                    binding.tvJump.text = actDrinkInfoExt?.jumpH5Text
                    // The link text reuses the action button colour, falling back to the value
                    // from Util.d.
                    val tvJumpColor = actDrinkInfoExt?.actionButtonColor ?: Util.d("")
                    // If this inner block fails, for example on a colour parse, only the colour
                    // and icon are skipped and the link stays visible.
                    try {
                        binding.tvJump.setTextColor(tvJumpColor.parseToColor())
                        val iconRight =
                            ContextCompat.getDrawable(context, R.drawable.ic_arrow_right_a0b0c0)
                        val dp16 = DisplayUtil.dip2px(context, 16f)
                        // setCompoundDrawables needs explicit bounds, hence the 16dp square.
                        iconRight?.setBounds(0, 0, dp16, dp16)
                        binding.tvJump.setCompoundDrawables(null, null, iconRight, null)
                    } catch (e: Exception) {

                    }
                }
            }
        } catch (e: Exception) {
        }

        binding.ivQuestion.visibility = if (!actDrinkInfoExt?.activityRules.isNullOrEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * Replaces reward-name placeholders with curNodeInfo.rewardName and index placeholders with
     * curNodeInfo.order, colouring each inserted text with specialColor when one is given. For
     * example, with source "Get X" where X matches at 4..5 and the reward name is "Tea", the
     * builder becomes "Get Tea" and the span covers 4..7.
     */
    fun setText(textView: TextView, source: String, textColor: Int?, specialColor: Int? = null) {
        val rewardPattern = Pattern.compile(Util.d(""))
        val rewardMatcher = rewardPattern.matcher(source)
        val builder = SpannableStringBuilder(source)
        while (rewardMatcher.find()) {
            // With no current node this falls back to an empty name, so the placeholder is
            // removed.
            val rewardName = curNodeInfo?.rewardName ?: ""
            builder.replace(rewardMatcher.start(), rewardMatcher.end(), rewardName)
            specialColor?.run {
                val span = ForegroundColorSpan(this)
                builder.setSpan(span, rewardMatcher.start(), rewardMatcher.start() + rewardName.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        val indexPattern = Pattern.compile(Util.d(""))
        val indexMatcher = indexPattern.matcher(source)
        while (indexMatcher.find()) {
            // A null node or order yields the string "null" through toString.
            val order = curNodeInfo?.order.toString()
            builder.replace(indexMatcher.start(), indexMatcher.end(), order)
            specialColor?.run {
                val span = ForegroundColorSpan(this)
                builder.setSpan(span, indexMatcher.start(), indexMatcher.start() + order.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        // textColor only changes the base colour; the spans keep their highlight on top of it.
        textView.text = builder
        textColor?.let { textView.setTextColor(it) }
    }

    /**
     * Recomputed on every access, so each log carries the curNodeInfo and log params current at
     * that moment.
     */
    private val popupInfo: PopupInfo2
        get() {
            val taskTitle = actDrinkInfo.title
            val taskTypeList = emptyList<PopupRewardInfo>()

            val taskPic = actDrinkInfo.icon
            val asId = actDrinkInfo.asId
            val taskId = curNodeInfo?.nodeId
            val nowNum = actDrinkInfo.taskCompletedValues
            val totalNum = actDrinkInfo.taskTotalValues

            // The VIP level is looked up by squareId only when the activity has VIP material;
            // otherwise the Util.d value is used.
            val vipLevel = if (actDrinkInfo.vipMaterial != null) {
                Sdks.serviceUserSdk.neteaseVipCache().getVipInfoWithSquareId(squareId ?: "")?.currentLv ?: Util.d("")
            } else {
                Util.d("")
            }


            val taskThemeName = Util.d("")
            val transversePic = Util.d("")
            val threePreTaskListInfo = Util.d("")
            val buttonText = Util.d("")
            // The completed and total counts are passed as strings in these two PopupInfo2
            // positions.
            val buttonBgColor = nowNum.toString()
            val buttonTextColor = totalNum.toString()
            return PopupInfo2(
                taskThemeName, appName,
                taskTitle, taskTypeList, taskPic, transversePic,
                roleId, threePreTaskListInfo, buttonText, actId,
                asId, taskId, buttonBgColor, buttonTextColor, vipLevel
            )
        }

    override fun show() {
        // For a dialog not yet created, super.show triggers onCreate first, so curNodeInfo is set
        // before the exposure log builds popupInfo.
        super.show()
        ImmerseVideoLogHelper.expVideoPopupInfo2(PageUtils.findPageId(fragment), popupInfo)
    }
}
