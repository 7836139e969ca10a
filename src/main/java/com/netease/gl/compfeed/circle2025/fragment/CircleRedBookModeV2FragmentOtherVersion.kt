// Another version's code of CircleRedBookModeV2Fragment, kept apart unchanged; stays out of the build.
// It calls the top-pull ad gesture host (circle2025.ad.TopPullGestureHost/TopPullDecision, the refresh layout's
// interceptor and damping, topRefreshHead), DiscussTabBinder, ComponentRegistry.lynxRenderer(),
// CircleTabFragmentV3.refreshCurrentFeed/refreshIfReady, CustomTabLayout.refreshTabIcons and relayoutHeader,
// which the program does not hold. Each piece names the place it stood in.

import com.netease.gl.compfeed.circle2025.ad.TopPullDecision
import com.netease.gl.compfeed.circle2025.ad.TopPullGestureHost
import com.netease.gl.compfeed.circle2025.discuss.DiscussTabBinder

// ---- members
    private var discussTabBinderInstance: DiscussTabBinder? = null

    /**
     * Built on first use from binding and dropped in onDestroyView, so it must first be touched
     * after onCreateView; the lambdas read the pager position and current fragment at call time,
     * not at creation.
     */
    private val discussTabBinder: DiscussTabBinder
        get() = discussTabBinderInstance ?: DiscussTabBinder(
            binding.customTabLayout,
            binding.columnModeSwitch,
            { binding.viewpager.currentItem },
            { currentFragment },
            15f,
        ).also { discussTabBinderInstance = it }

// ---- members
    /**
     * Null unless the parent is CircleTabFragmentV3; every use goes through ?. so the top-pull ad
     * behaviour is off elsewhere.
     */
    private val topPullController: TopPullGestureHost?
        get() = (parentFragment as? CircleTabFragmentV3)?.topPullGestureHost()

// ---- initView: ViewPager onPageSelected, after reportTabSelected(position)
                discussTabBinder.refresh()
                // Tab 切换后触发统一的 Feed 刷新逻辑
                (parentFragment as? CircleTabFragmentV3)?.refreshCurrentFeed()

// ---- initView: after the page change listener
        binding.customTabLayout.setOnTabClickedListener { tab ->
            discussTabBinder.onTabClicked(tab)
        }

// ---- initView: after binding.refreshLayout.refreshListener = ::handleRefresh
        // Lets the top-pull host claim a release before it becomes a normal refresh.
        binding.refreshLayout.setPullRefreshInterceptor(::interceptTopPullRefresh)
        // Called after the listeners above so the arrow starts hidden and the damping provider is
        // already in place.
        initTopPullAdGesture()

// ---- handleRefresh: after val programmatic = ...
        if (pull) {
            // Remembered so finishRefresh knows whether to hand completion back to the host as a
            // manual refresh.
            topPullManualRefreshVisualActive = isTopPullRefreshAllowed()
            topPullController?.handleGestureRefresh(131)
        } else if (programmatic) {
            topPullReleaseSettling = false
            topPullProgrammaticRefreshVisualActive = true
            topPullController?.startProgrammaticRefresh(131)
        }

// ---- members
    /**
     * Returns true only when the host reports its ad was shown, which stops the normal refresh; a
     * missing host yields TopPullAdResultNone and false. It also marks release settling for the
     * scroll listener.
     */
    private fun interceptTopPullRefresh(distancePx: Int): Boolean {
        topPullDistancePx = distancePx.toFloat()
        topPullReleaseSettling = true
        val decision = topPullController?.updateDistance(131, topPullDistancePx, isContentAtTop(), true)
            ?: TopPullDecision.TopPullAdResultNone
        return decision is TopPullDecision.TopPullAdResultShown
    }

    /**
     * The plain refresh head is kept fully transparent; the pull is shown by topRefreshHead and
     * the host instead.
     */
    private fun initTopPullAdGesture() {
        binding.refreshHead.alpha = 0f
        updateRefreshHead()
        binding.refreshLayout.setTopPullDampingEnabledProvider(::shouldUseTopPullAdDamping)
        // Distance is the negative scroll clamped at 0: a scrollY of -120 gives 120, and 30 gives
        // 0. The header moves down by the same amount.
        binding.scrollLayout.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            val distance = (-scrollY).coerceAtLeast(0).toFloat()
            topPullDistancePx = distance
            binding.headerLayout.translationY = distance
            updateRefreshHead()
            // Branches are checked in order, so settling states take priority over reporting a
            // fresh pull to the host.
            when {
                pendingTopPullProgrammaticRefreshVisual -> {
                    topPullController?.syncDistance(
                        131,
                        topPullDistancePx
                    )
                }

                topPullProgrammaticRefreshResetSettling -> {
                    topPullController?.syncDistance(
                        131,
                        topPullDistancePx
                    )
                    // Once the programmatic reset has scrolled fully back, the flag is cleared and
                    // the host's programmatic visual is ended.
                    if (distance == 0f) {
                        topPullProgrammaticRefreshResetSettling = false
                        updateRefreshHead()
                        finishTopPullVisual()
                    }
                }

                topPullReleaseSettling -> {
                    topPullController?.syncDistance(
                        131,
                        topPullDistancePx
                    )
                    if (distance == 0f) {
                        topPullReleaseSettling = false
                    }
                }

                // A new pull is reported only when no settling is in progress and no refresh is
                // running; otherwise the host only gets the distance.
                distance > 0f && !binding.refreshLayout.isRefreshing() -> {
                    topPullController?.onPull(
                        131,
                        topPullDistancePx,
                        isContentAtTop()
                    )
                }

                else -> {
                    topPullController?.syncDistance(
                        131,
                        topPullDistancePx
                    )
                    // Reaching 0 outside the other states tells the host the pull is over.
                    if (distance == 0f) {
                        topPullController?.onPullReset(131)
                    }
                }
            }
        }
    }

    /**
     * The content is at the top while the transform layout has not been moved upward.
     */
    private fun isContentAtTop(): Boolean {
        return binding.rlLayoutForTransform.translationY >= 0f
    }

    /**
     * False without a host, so the refresh layout then uses its normal damping.
     */
    private fun shouldUseTopPullAdDamping(): Boolean {
        return topPullController?.shouldUseTopPullAdDamping(131) == true
    }

    /**
     * False without a host, which also keeps the ad visual check in isTopPullAdVisualActive off.
     */
    private fun isTopPullRefreshAllowed(): Boolean {
        return topPullController?.isRefreshAllowed(131) == true
    }

// ---- fragmentVisibleChange: after super.fragmentVisibleChange(visible)
        (parentFragment as? CircleTabFragmentV3)?.refreshIfReady()

// ---- initViewModel: topConfigLiveData observer, first line of the non-empty branch
                    setupTopConfigView(topConfigJson, topConfig)

// ---- members
    /**
     * Returns early when no template config exists, and does nothing when its URL is empty. The
     * payload holds the entries, the theme array, the page id for tracking and the card count. An
     * existing view is re-rendered; otherwise a view is created and added once.
     */
    private fun setupTopConfigView(themeJsonArray: JsonArray, topConfig: List<AppConfigEntity>) {
        val config = ComponentRegistry.lynxRenderer().getTemplateConfig(requireContext(), "redbook_2_tool_tool") ?: return

        if (!config.templateUrl().isNullOrEmpty()) {
            val json = JsonObject()
            val jsonArray = JsonArray()
            for (tabName in topConfig) {
                // Each entity goes through JsonUtil and is parsed back, so the array holds JSON
                // elements rather than objects.
                jsonArray.add(JsonParser().parse(JsonUtil.toJson(tabName)))
            }
            json.add("data", jsonArray)
            json.add("theme", themeJsonArray)
            json.add("trackInfo", JsonObject().apply {
                addProperty("pageId", PageLogUtil.getPageId(this@CircleRedBookModeV2Fragment))
            })
            json.addProperty("visibleItemCount", toolVisibleCards)
            // Stored before rendering so onAdaptiveLayoutChanged can patch the same payload.
            topConfigData = json

            val existingView = topConfigView
            if (existingView != null) {
                // Re-renders and returns before addView; adding a view that already has a parent
                // would throw.
                ComponentRegistry.lynxRenderer().render(
                    existingView,
                    config.templateUrl() ?: "",
                    json.toString(),
                    config.renderOptions()
                )
                return
            }

            // Timestamps taken before and after createLynxView are passed to the view through
            // setExtraTiming.
            val extra = ExtraTimingInfo()
            extra.a = System.currentTimeMillis()
            extra.b = System.currentTimeMillis()
            topConfigView = ComponentRegistry.lynxRenderer().createLynxView(binding.root.context)
            extra.c = System.currentTimeMillis()
            topConfigView?.setExtraTiming(extra)
            val view = topConfigView
            if (view != null) {
                view.addLynxViewClient(object : LynxViewClient() {
                    override fun onLoadSuccess() {
                        // Ignores a load from a view that has since been replaced or cleared. It
                        // then pushes the current card count, which may have changed after the
                        // payload was built.
                        if (topConfigView !== view) return
                        view.updateData(JsonObject().apply {
                            addProperty("visibleItemCount", toolVisibleCards)
                        }.toString())
                    }
                })
                ComponentRegistry.lynxRenderer().render(
                    view,
                    config.templateUrl() ?: "",
                    json.toString(),
                    config.renderOptions()
                )
            }

            // The tool view fills headerTopLayout and is centered in it.
            val lpTopConfig = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            ).apply { gravity = Gravity.CENTER }
            topConfigView?.layoutParams = lpTopConfig
            binding.headerTopLayout.addView(topConfigView)
        }
    }

// ---- onDestroyView: first line
        topConfigView?.destroy()

// ---- onDestroyView: after removeCallbacks(stopRefreshFallbackTask)
        discussTabBinderInstance = null
        binding.scrollLayout.setOnScrollChangeListener(null)
        binding.refreshLayout.setPullRefreshInterceptor(null)
        binding.refreshLayout.setTopPullDampingEnabledProvider(null)
        binding.topRefreshHead.setStatus(0)

// ---- setupTabAdapter: last lines
        // Posted so the parent refreshes the feed after the pager has attached its new pages.
        binding.viewpager.post {
            (parentFragment as? CircleTabFragmentV3)?.refreshCurrentFeed()
        }

// ---- buildTabIcon: first lines of the forEachIndexed loop
                if (DiscussTabBinder.isDiscussTab(it)) {
                    return@forEachIndexed
                }

// ---- buildTabIcon: after the loop
            // Discuss tabs are bound after the icon loop, so custom views already exist for the
            // other tabs.
            discussTabBinder.bindTabs(childList)

// ---- buildTabIcon: else branch, after visibility = VISIBLE
                binding.customTabLayout.post {
                    binding.customTabLayout.refreshTabIcons()
                }

// ---- refreshDiscussTabs: body
        discussTabBinder.refresh()

// ---- onEvent(RefreshEvent): first lines of the !initialProgrammaticRefreshHandled branch
                // Deferred here: pending becomes true and AdRefreshEvent or a later visibility
                // change retries it.
                if (topPullController?.shouldObserveAdRefresh(131) == true) {
                    initialProgrammaticRefreshPending = true
                    return
                }

// ---- finishRefresh: first line of the topPullManualRefreshVisualActive branch
            topPullController?.completeManualRefresh(131)

// ---- finishTopPullVisual: last line
        topPullController?.finishProgrammaticRefresh(131)

// ---- triggerInitialRefresh: after the first return
        if (topPullController?.shouldObserveAdRefresh(131) == true) {
            return
        }

// ---- updateRefreshHead: last line
        updateTopRefreshHead(topPullDistancePx)

// ---- members
    /**
     * Moves the arrow by the drag up to its own height. With a height of 60, a base of 156 and a
     * drag of 100, translationY becomes 216. Hidden gives status 0, refreshing gives 3, and
     * otherwise status 1 with the offset.
     */
    private fun updateTopRefreshHead(distancePx: Float) {
        val maxDistance = binding.topRefreshHead.layoutParams.height.toFloat()
        val dragDistance = distancePx.coerceAtLeast(0f)
        val visible = dragDistance > 0f && !isTopPullAdVisualActive()
        binding.topRefreshHead.translationY = topRefreshArrowBaseY + dragDistance.coerceAtMost(maxDistance)
        binding.topRefreshHead.visibility = if (visible) View.VISIBLE else View.GONE
        when {
            !visible -> binding.topRefreshHead.setStatus(0)
            binding.refreshLayout.isRefreshing() -> binding.topRefreshHead.setStatus(3)
            else -> {
                binding.topRefreshHead.setStatus(1)
                binding.topRefreshHead.onOffsetChange(dragDistance.toInt())
            }
        }
    }

    // 顶部下拉由广告接管时，不展示普通刷新箭头
    private fun isTopPullAdVisualActive(): Boolean {
        // With no refresh visual flag set, the ad visual counts as active only while pulled, not
        // refreshing and allowed by the host. Any set flag makes it active.
        if (!pendingTopPullProgrammaticRefreshVisual &&
            !topPullProgrammaticRefreshVisualActive &&
            !topPullProgrammaticRefreshResetSettling &&
            !topPullManualRefreshVisualActive
        ) {
            return topPullDistancePx > 0f &&
                !binding.refreshLayout.isRefreshing() &&
                isTopPullRefreshAllowed()
        }
        return true
    }

// ---- initStatusBarHeight: after llLayoutRoot.setPadding
            val tabArrowBaseY = statusBarHeight.toFloat() - binding.topRefreshHead.layoutParams.height
            topRefreshArrowBaseY = tabArrowBaseY
            updateTopRefreshHead(0f)

// ---- updateHeaderPadding: last line
        binding.refreshLayout.relayoutHeader()
