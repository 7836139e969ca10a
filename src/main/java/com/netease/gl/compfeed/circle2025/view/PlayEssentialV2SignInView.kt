/*
 * Shows a sign-in button as either a single or a regular text view, with exactly one of the two
 * visible. The state is two flags. Each setter changes a flag, then calls updateBtn to redraw both
 * views. onLogout resets the flags to not signed in with the single button.
 */
package com.netease.gl.compfeed.circle2025.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.ViewPlayEssentialV2SigninBinding
import com.netease.xcrash.Util

class PlayEssentialV2SignInView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding: ViewPlayEssentialV2SigninBinding
    private var signIn = false

    private var singleBtn = false

    init {
        // Inflated in init, so binding is ready for every method.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_play_essential_v2_signin, this, true)
        // updateBtn is not called here, so the views keep the layout's own text and visibility
        // until a setter or onLogout runs.
        singleBtn = true
    }

    private fun updateBtn(){
        // Both views are restyled whatever their visibility, so a later setSingleBtn shows the
        // right text. When signed in, both use the faded color.
        if(signIn){
            binding.tvSign.text = Util.d("")
            binding.tvSignSingle.text = Util.d("")
            binding.tvSign.setTextColor(ContextCompat.getColor(context, R.color.color_3C3D43_alpha_30))
            binding.tvSignSingle.setTextColor(ContextCompat.getColor(context, R.color.color_3C3D43_alpha_30))
        }else{
            binding.tvSign.text = Util.d("")
            binding.tvSignSingle.text = Util.d("")
            binding.tvSign.setTextColor(ContextCompat.getColor(context, R.color.black))
            binding.tvSignSingle.setTextColor(ContextCompat.getColor(context, R.color.black))
        }


        // The two visibilities are always set opposite, so exactly one button shows.
        binding.tvSignSingle.visibility = if(singleBtn) View.VISIBLE else View.GONE
        binding.tvSign.visibility = if(singleBtn) View.GONE else View.VISIBLE
    }

    fun onLogout() {
        signIn = false
        singleBtn = true
        updateBtn()
    }

    fun setSignIn(signIn: Boolean) {
        this.signIn = signIn
        updateBtn()
    }

    fun setSingleBtn(singleBtn: Boolean) {
        this.singleBtn = singleBtn
        updateBtn()
    }
}
