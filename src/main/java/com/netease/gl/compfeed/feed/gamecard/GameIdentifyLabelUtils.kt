/*
 * Helpers that join the non-empty values of a role's tags into a TextView label.
 * setGameIdentifyLabel writes the joined text straight into the view. The card variants work only
 * when the role card is active for the role's appKey. They then fill the label and attach a click
 * listener that opens a game card dialog. The overload that takes a fragment also sets the view's
 * visibility from the Boolean result.
 */
package com.netease.gl.compfeed.feed.gamecard

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.serviceim.business.game.model.RoleEntity
import com.netease.gl.serviceim.entity.TagValueEntity
import com.netease.gl.serviceim.sdk.Sdks
import com.netease.xcrash.Util

/**
 * Description :  游戏身份标签展示
 */
object GameIdentifyLabelUtils {

    @JvmStatic
    fun setGameIdentifyLabel(tagList: List<TagValueEntity>, textView: TextView) {
        // Tags whose value is null or empty are skipped, so an empty list leaves the text empty.
        var content = ""
        tagList.forEach({
            if (!TextUtils.isEmpty(it.value))
                content += "" + it.value
        })
        // each value was appended after a separator, so drop the leading one
        textView.text = content.removePrefix(Util.d(""))
    }

    @JvmStatic
    fun setGameIdentifyLabelAndCard(context: Context, roleEntity: RoleEntity?, uid: String?, textView: TextView): Boolean {
        // This passes a null fragment, so clicking the label never opens the dialog.
        return setGameIdentifyLabelAndCard(context, roleEntity, uid, textView, null)
    }

    @JvmStatic
    fun setGameIdentifyLabelAndCard(context: Context, roleEntity: RoleEntity?, uid: String?, textView: TextView, fragment: GLFragment?): Boolean {
        // VISIBLE only when a non-empty label was written; every other case hides the view with
        // GONE.
        val show = setGameIdentifyLabelAndCardOnly(context, roleEntity, uid, textView, fragment)
        if (show) {
            textView.visibility = View.VISIBLE
        } else {
            textView.visibility = View.GONE
        }
        return show
    }

    @JvmStatic
    fun setGameIdentifyLabelAndCardOnly(context: Context, roleEntity: RoleEntity?, uid: String?, textView: TextView, fragment: GLFragment?): Boolean {
        // Each false return happens before any text or listener is set, so the view keeps its
        // previous content.
        if (Sdks.serviceBaseSdk.gameCardBackGroundHelper().isRoleCardActiveByAppKey(roleEntity?.appKey)) {
            if (roleEntity?.tagList != null && !roleEntity.tagList.isNullOrEmpty()) {
                var content = ""
                roleEntity.tagList!!.forEach({
                    if (!TextUtils.isEmpty(it.value))
                        content += "" + it.value
                })
                // If every tag value was empty, no label is shown and no listener is attached.
                content = content.removePrefix(Util.d(""))
                if (TextUtils.isEmpty(content))
                    return false
                textView.text = content
                // A click does nothing when uid or fragment is null, and context must be a
                // FragmentActivity or the cast throws.
                textView.setOnClickListener({
                    uid?.let { uid ->
                        val gameCardDialogFragment = com.netease.gl.compfeed.component.Sdks.serviceIMSdk.ui().createFeedGameCardDialogFragment(fragment ?: return@setOnClickListener, roleEntity, uid)
                        (context as FragmentActivity).supportFragmentManager.let {
                            gameCardDialogFragment.show(it, Util.d(""))
                        }
                    }
                })
                return true
            }
            return false
        }
        return false
    }
}
