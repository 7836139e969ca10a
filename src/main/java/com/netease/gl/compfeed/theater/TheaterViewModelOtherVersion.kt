// Another version's premiere-entry card of TheaterViewModel (kept out of the build): theatercard.PremiereEntryData/PremiereResolver/
// SpecialConfig/SpecialConfigProvider exist nowhere, the program's TheaterAdvancedDelegate and TheaterFragment have no view type,
// holder or item decoration for such a card, and nothing observes premiereEntryLd.
import theatercard.PremiereEntryData
import theatercard.PremiereResolver
import theatercard.SpecialConfig
import theatercard.SpecialConfigProvider
import com.netease.gl.compfeed.comic.helper.PremiereConfigManager

    /** 漫剧入口请求序号，用于丢弃过期回调 */
    private var premiereRequestSeq = 0

    // ── 首屏漫剧预约入口（由 SpecialConfig 配置决定优先级） ──
    private val _premiereEntryLd = MutableLiveData<PremiereEntryData?>()
    val premiereEntryLd: LiveData<PremiereEntryData?> get() = _premiereEntryLd
    private var premiereEntryData: PremiereEntryData? = null

            // 1) 刷新首屏漫剧入口
            loadPremiereEntry()

    /**
     * 拉取首屏漫剧入口。
     *
     * - priority 首位为 special_banner 且已配置时直接使用；
     * - 非实验模式下不获取漫剧评分入口，直接按优先级解析；
     * - 否则异步获取后按优先级解析。
     *
     * 每次调用 seq 自增，回调时比对当前 seq，不匹配说明已被新请求覆盖，直接丢弃。
     */
    private fun loadPremiereEntry() {
        val seq = ++premiereRequestSeq
        // This is cleared so a refresh never reuses the previous entry. If the identity callback
        // lands after hookCurrentFetchData has run for the refresh, insertPremiereEntryCard finds
        // null and the list gets no premiere card; only premiereEntryLd receives the value.
        premiereEntryData = null

        val specialConfig = SpecialConfigProvider.getSpecialConfig()
        val priorityList = PremiereResolver.parsePriority(specialConfig?.priority)

        val isCircleScene = isBannerDisabled && !isExperimentMode
        val specialBanner = PremiereResolver.buildSpecialBanner(specialConfig, isCircleScene)

        Logger.d(TAG, "loadPremiereEntry: seq=$seq, specialConfigNull=${specialConfig == null}, " +
                "bannerImgEmpty=${specialConfig?.bannerImg.isNullOrEmpty()}, " +
                "priority=$priorityList, isBannerDisabled=$isBannerDisabled, " +
                "isExperimentMode=$isExperimentMode, isCircleScene=$isCircleScene, " +
                "specialBannerNull=${specialBanner == null}")

        // A configured special banner at the head of the priority list wins outright, so the
        // identity request is skipped even in experiment mode.
        if (priorityList.firstOrNull() == "special_banner" && specialBanner != null) {
            resolvePremiereEntry(seq, specialConfig, priorityList, specialBanner, null)
            return
        }

        // Outside experiment mode comicData is always passed as null.
        if (!isExperimentMode) {
            resolvePremiereEntry(seq, specialConfig, priorityList, specialBanner, null)
            return
        }

        // Only this path is asynchronous, so only here can a newer loadPremiereEntry call bump
        // premiereRequestSeq before the callback runs. A stale callback is dropped without
        // touching premiereEntryData.
        PremiereConfigManager.requestIdentity { identity ->
            if (!PremiereResolver.isLatestRequest(seq, premiereRequestSeq)) {
                Logger.d(TAG, "loadPremiereEntry skipped stale callback, seq=$seq, current=$premiereRequestSeq")
                return@requestIdentity
            }
            resolvePremiereEntry(seq, specialConfig, priorityList, specialBanner, buildPremiereEntry(identity))
        }
    }

    /**
     * 从漫剧评分配置读取入口跳转地址与样式。
     */
    private fun buildPremiereEntry(identity: Any?): PremiereEntryData? {
        // A null result reaches resolvePremiereEntry as comicData, the same as when no identity is
        // requested.
        if (!PremiereConfigManager.isEnabled()) {
            Logger.d(TAG, "loadPremiereEntry skipped, identity=$identity")
            return null
        }
        // 统一使用 ComicEvaluationConfigReader 解析
        val sceneBanner = ComicEvaluationConfigReader.getSceneBanner(PremiereConfigManager.getConfig())
        val jumpUrl = sceneBanner?.link
        if (sceneBanner == null || jumpUrl.isNullOrEmpty()) {
            Logger.d(TAG, "loadPremiereEntry skipped, entry config empty")
            return null
        }
        return PremiereEntryData(jumpUrl, sceneBanner.banner)
    }

    /**
     * 根据优先级列表从数据源中取匹配的结果，最终写入 LiveData 驱动展示。
     */
    private fun resolvePremiereEntry(
        seq: Int,
        specialConfig: SpecialConfig?,
        priorityList: List<String>,
        specialBanner: PremiereEntryData?,
        comicData: PremiereEntryData?
    ) {
        val premiereEntry = PremiereResolver.resolve(priorityList, comicData, specialBanner)
        // This is recomputed only for the log line.
        val isCircleScene = isBannerDisabled && !isExperimentMode
        Logger.d(TAG, "resolvePremiereEntry: seq=$seq, specialConfigNull=${specialConfig == null}, " +
                "bannerImgEmpty=${specialConfig?.bannerImg.isNullOrEmpty()}, " +
                "priority=$priorityList, isBannerDisabled=$isBannerDisabled, " +
                "isExperimentMode=$isExperimentMode, isCircleScene=$isCircleScene, " +
                "specialBannerNull=${specialBanner == null}, dataNull=${premiereEntry == null}, " +
                "needsTracking=${premiereEntry?.needsTracking()}")
        premiereEntryData = premiereEntry
        _premiereEntryLd.value = premiereEntry
    }

        // calcLastWatchedIndex:
        for (i in list.indices) {
            if (list[i] is PremiereEntryData) {
                premiereIndex = i
                break
            }
        }

            // hookCurrentFetchData:
            result = insertPremiereEntryCard(result)

    /**
     * 将漫剧预约入口卡片插入 [list]。
     * 位置固定在快捷入口卡片之后；若无快捷入口，则放在最前面。
     */
    private fun insertPremiereEntryCard(list: List<IFeed>): List<IFeed> {
        val entryData = premiereEntryData ?: return list
        val result = list.toMutableList()
        var quickEntryIndex = -1
        for (i in result.indices) {
            if (result[i] is TheaterQuickEntryData) {
                quickEntryIndex = i
                break
            }
        }
        // An index of -1 gives 0, so the card goes first. With a quick entry at 0, it goes to 1.
        val insertIndex=quickEntryIndex +1
        result.add(insertIndex, entryData)
        Logger.d(TAG, "insertPremiereEntryCard at index=$insertIndex")
        return result
    }
