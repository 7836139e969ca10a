package com.netease.gl.compfeed.aiassistant

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.netease.gl.compfeed.R

/**
 * The AI assistant's legal notice as a half sheet: the consent text with agree / cancel. Agreeing
 * stores the agreement through [AiAssistantManager.agreeFromLegalSheet]; on dismiss the manager is
 * told whether the user agreed, so a sheet closed without agreeing drops the pending ask.
 */
class LegalNoticeBottomSheet : BottomSheetDialogFragment() {

    private var agreed = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val density = context.resources.displayMetrics.density
        val padding = (20 * density).toInt()
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
        }
        root.addView(TextView(context).apply {
            setText(R.string.ai_onboarding_consent_title)
            textSize = 17f
            gravity = Gravity.CENTER
        })
        root.addView(TextView(context).apply {
            setText(R.string.ai_onboarding_consent_message)
            textSize = 14f
            setPadding(0, padding / 2, 0, padding)
        })
        val actions = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
        actions.addView(actionButton(getString(R.string.ai_onboarding_consent_cancel)) { dismissAllowingStateLoss() })
        actions.addView(actionButton(getString(R.string.ai_onboarding_consent_confirm)) {
            agreed = true
            AiAssistantManager.agreeFromLegalSheet()
            dismissAllowingStateLoss()
        }.apply { setTextColor(ContextCompat.getColor(context, R.color.ai_onboarding_protocol_link)) })
        root.addView(actions)
        return root
    }

    private fun actionButton(text: String, onClick: () -> Unit): TextView =
        TextView(requireContext()).apply {
            this.text = text
            textSize = 15f
            gravity = Gravity.CENTER
            val vertical = (12 * resources.displayMetrics.density).toInt()
            setPadding(0, vertical, 0, vertical)
            layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
            setOnClickListener { onClick() }
        }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        AiAssistantManager.onLegalSheetDismissed(this, agreed || AiAssistantManager.isUserNoticeAgreed())
    }

    companion object {
        @JvmStatic
        fun newInstance(): LegalNoticeBottomSheet = LegalNoticeBottomSheet()
    }
}
