/*
 * A centered dialog fragment that reads a home tab key from its arguments and, when its button is
 * tapped, opens the welcome screen on a home page tab through FeedRouter. newInstance stores the
 * key in the arguments Bundle. onCreateView reads it back in initExtras and wires the close and
 * button clicks in initViews. Two matched keys also post a HomePageCheckoutEvent through
 * OrderEventHelper. Any other non-empty key goes to the router unchanged, and a null or empty key
 * just dismisses. Click and exposure events are tracked only when the host activity is a
 * SelectSquareActivity, and onStart sizes and styles the dialog window.
 */
package com.netease.gl.compfeed.circle.view

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle.activity.SelectSquareActivity
import com.netease.gl.compfeed.component.FeedRouter
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.DialogLandingTabBinding
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.service.base.event.tab.HomePageCheckoutEvent
import com.netease.gl.service.base.util.OrderEventHelper
import com.netease.gl.service.sdk.base.event.tab.HomeTab
import com.netease.gl.servicedebug.disklog.page.DiskLogDialogFragment
import com.netease.xcrash.Util

class DialogLandingTab : DiskLogDialogFragment() {

    private lateinit var binding: DialogLandingTabBinding

    private var homeTab: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is created, so it is called here rather than in
        // onCreateView.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.GlDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates with no parent, using the fragment's own layoutInflater rather than the one
        // passed in.
        binding = DialogLandingTabBinding.inflate(layoutInflater)

        initExtras()
        initViews()

        return binding.root
    }

    private fun initExtras() {
        // The key must be the same as the one newInstance writes, or homeTab stays null and a tap
        // only dismisses.
        homeTab = arguments?.getString(Util.d("\uE649\uE74C\uE749\uE651\uE57D\uE745"))
    }

    private fun initViews() {
        binding.ivClose.setOnClickListener { dismiss() }

        binding.tvButton.setOnClickListener {
            // homeTab is read when the button is tapped, not when the listener is set.
            when (homeTab) {
                Util.d("\uE640\uE613\uE61E\uE64F\uE756\uE61F"), Util.d("") -> {
                    FeedRouter.router.startWelcomeActivityAndIndexToForHomePage(requireContext(), Util.d("\uE640\uE613\uE61E\uE64F\uE756\uE61F"))
                    // The event carries the original homeTab value, not the key passed to the
                    // router.
                    OrderEventHelper.getInstance().toDo(HomePageCheckoutEvent(homeTab), Util.d(""))
                }

                Util.d("\uE64A\uE756\uE629\uE673\uE71D\uE703\uE737\uE689\uE702\uE622\uE736\uE618") -> {
                    // Unlike the first branch, this branch passes the router a different key from
                    // the one it matched.
                    FeedRouter.router.startWelcomeActivityAndIndexToForHomePage(requireContext(), Util.d("\uE621\uE5F0\uE6BE\uE6A6\uE752\uE650\uE5A9\uE730\uE633\uE544\uE597\uE590"))
                    OrderEventHelper.getInstance().toDo(HomePageCheckoutEvent(homeTab), Util.d(""))
                }

                else -> {
                    val tab = homeTab
                    // No other branch calls dismiss, so the dialog stays open after navigating.
                    if (tab.isNullOrEmpty()) {
                        dismiss()
                    } else {
                        FeedRouter.router.startWelcomeActivityAndIndexToForHomePage(requireContext(), tab)
                    }
                }
            }

            // Runs after every branch, including the one that only dismisses.
            logClick()
        }

        logExpose()
    }

    private fun logClick() {
        // This guard is what makes the cast on currentFragment below valid.
        if (activity !is SelectSquareActivity) {
            return
        }

        Sdks.serviceLogSdk.eventTracker().apply {
            trackEventWithAttributes(
                    Util.d("\uE640\uE613\uE60D\uE72F\uE67E\uE551\uE619"),
                    Util.d("\uE614\uE62F\uE693\uE66F\uE65C\uE6A5\uE6E4\uE633\uE6EE\uE582\uE704\uE7BE\uE691\uE70A\uE61C\uE537\uE643\uE600\uE7B9\uE686"),
                    PageUtils.findPageId((activity as SelectSquareActivity).currentFragment),
                    Util.d("\uE5FA\uE71D\uE719\uE639\uE736\uE7BC\uE71A\uE704\uE69D\uE627\uE77D\uE5AD"),
                    Util.d("\uE76A\uE74F\uE7E9\uE7A0\uE74A\uE655\uE69E\uE5A8\uE54D"),
                    Util.d("\uE63F\uE707\uE75D\uE580\uE557\uE568\uE6B1\uE6C4\uE504\uE57C\uE57D\uE52B\uE530\uE6E4\uE651\uE57B\uE5CF\uE585"),
                    ""
            )
        }
    }

    private fun logExpose() {
        if (activity !is SelectSquareActivity) {
            return
        }

        // Tracking is deferred 200 ms through the root view's queue; activity is read again when
        // the runnable runs.
        binding.root.postDelayed({
            Sdks.serviceLogSdk.eventTracker().apply {
                trackEventWithAttributes(
                        Util.d("\uE640\uE613\uE60D\uE735\uE655\uE601"),
                        Util.d("\uE6C6\uE5E8\uE53A\uE77B\uE601\uE733\uE69A\uE745\uE522\uE7D1\uE616\uE697\uE779\uE735\uE604\uE5FB\uE5E1\uE57A\uE64B\uE606\uE590"),
                        PageUtils.findPageId((activity as SelectSquareActivity).currentFragment),
                        Util.d("\uE5FA\uE71D\uE719\uE639\uE736\uE7BC\uE71A\uE704\uE69D\uE627\uE77D\uE5AD"),
                        Util.d("\uE607\uE69C\uE677\uE781\uE527\uE771\uE742\uE7D6\uE6E7"),
                        Util.d("\uE63F\uE707\uE75D\uE580\uE557\uE568\uE6B1\uE6C4\uE504\uE57C\uE57D\uE52B\uE530\uE6E4\uE651\uE57B\uE5CF\uE585"),
                        ""
                )
            }
        }, 200)
    }

    override fun onStart() {
        super.onStart()

        // If the dialog or its window is null, nothing here is applied.
        dialog?.window?.apply {
            setWindowAnimations(R.style.scaleDialogStyle)
            setGravity(Gravity.CENTER)
            setBackgroundDrawableResource(R.color.transparent)

            attributes.apply {
                // A fixed width of 311 passed through DisplayUtil.dip2px; the height follows the
                // content.
                width = DisplayUtil.dip2px(context, 311f)
                height = WindowManager.LayoutParams.WRAP_CONTENT
            }

            // Assigning the params back through Window.setAttributes applies them to the window;
            // changing the returned object alone does not.
            attributes = attributes
        }
    }

    companion object {
        private const val EXTRA_HOME_TAB = ""

        @JvmStatic
        fun newInstance(@HomeTab homeTab: String?): DialogLandingTab {
            return DialogLandingTab().apply {
                val bundle = Bundle().apply {
                    putString(Util.d("\uE649\uE74C\uE749\uE651\uE57D\uE745"), homeTab)
                }
                arguments = bundle
            }
        }
    }
}
