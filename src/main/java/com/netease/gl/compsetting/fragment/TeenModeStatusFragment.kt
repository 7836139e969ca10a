/*
 * Shows whether teen mode is on and offers the matching actions. newInstance stores the flag in
 * the argument bundle, onCreate reads it back through parseArguments, and onViewCreated then sets
 * the title, buttons and click handlers from it, so the flag must be parsed before the views are
 * set up. Every button click calls toPasswdPage on the TeenModeViewModel obtained through
 * getSharedViewModel and also logs the click. buildPageInfo reports a page type that is chosen by
 * the same flag.
 */
package com.netease.gl.compsetting.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.gson.annotations.SerializedName
import com.netease.gl.compsetting.log.TeenModeLogHelper
import com.netease.gl.compsetting.viewmodel.TeenModeViewModel
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.log.page.param.Param
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.setting.R
import com.netease.gl.setting.databinding.FragmentTeenModeStatusBinding
import com.netease.xcrash.Util

class TeenModeStatusFragment : GLFragment() {

    /**
     * Page-view parameter that adds a type field, serialized under the JSON name type.
     * buildPageInfo fills it from the teen-mode flag.
     */
    class PageParam(
        key: String?,
        @SerializedName("type")
        var type: String
    ) : Param(key)

    companion object {

        const val EXTRA_STATUS = ""

        @JvmStatic
        fun newInstance(isEnabled: Boolean): TeenModeStatusFragment {

            val f = TeenModeStatusFragment()

            // The flag travels in the arguments rather than a constructor so it survives the
            // system recreating the fragment.
            val b = Bundle()
            b.putBoolean(Util.d(""), isEnabled)
            f.arguments = b

            return f
        }
    }

    /**
     * Lazy, so the view model is fetched on the first click, when the fragment is already
     * attached.
     */
    private val viewModel: TeenModeViewModel by lazy { getSharedViewModel(TeenModeViewModel::class.java) }

    /**
     * Stays false, which shows the disabled layout, when no arguments bundle was set.
     */
    private var isEnabled: Boolean = false

    private lateinit var binding: FragmentTeenModeStatusBinding

    private fun initViews() {
        if (isEnabled) {
            binding.tvTitle.text = getString(R.string.teen_mode_status_title_enabled)
            binding.tvBtnSwitch.text = getString(R.string.teen_mode_btn_disabled)
            // Only the enabled state shows the change-password button.
            binding.tvBtnChangePw.run {
                visibility = View.VISIBLE
                setOnClickListener {
                    viewModel.toPasswdPage(Util.d(""))
                    TeenModeLogHelper.clk_teenager_mode_options(Util.d(""))
                }
            }
            binding.tvBtnSwitch.setOnClickListener {
                viewModel.toPasswdPage(Util.d(""))
                TeenModeLogHelper.clk_teenager_mode_options(Util.d(""))
            }
        } else {
            binding.tvTitle.text = getString(R.string.teen_mode_status_title_disabled)
            binding.tvBtnSwitch.text = getString(R.string.teen_mode_btn_enable)
            // Hidden in the disabled state, with its click listener removed.
            binding.tvBtnChangePw.run {
                visibility = View.GONE
                setOnClickListener(null)
            }
            binding.tvBtnSwitch.setOnClickListener {
                viewModel.toPasswdPage(Util.d(""))
                TeenModeLogHelper.clk_teenager_mode_options(Util.d(""))
            }
        }
    }

    private fun parseArguments() {
        // Missing arguments leave isEnabled false, and a missing key inside the bundle also reads
        // as false through getBoolean's default.
        arguments?.let {
            isEnabled = it.getBoolean(Util.d(""))
        }
    }

    override fun buildPageInfo(): PageViewInfo {
        val pageTypeValue = if (isEnabled) Util.d("") else Util.d("")
        return PageViewInfo(PageParam(Util.d(""), pageTypeValue))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Parsed here, before onCreateView and onViewCreated run, because initViews branches on
        // isEnabled.
        parseArguments()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container, because the fragment manager adds the
        // returned root itself.
        binding = FragmentTeenModeStatusBinding.inflate(LayoutInflater.from(context), container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }
}
