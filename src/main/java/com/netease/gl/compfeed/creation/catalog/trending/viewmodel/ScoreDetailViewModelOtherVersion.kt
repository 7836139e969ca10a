// Another version's topic-ad and square-topic blocks of ScoreDetailViewModel: TopicAdInfo, loadTopicAd, loadSquareTopics and configs().abTest() exist nowhere in this program (kept out of the build).
import com.netease.gl.compfeed.component.ComponentRegistry
import com.netease.gl.compfeed.creation.catalog.trending.helper.SquareTopicCache
import com.netease.gl.serviceconfig.game.GameInfoEntity
import com.netease.gl.servicefeed.feed.model.TopicAdInfo

    private val _topicAdLd = MutableLiveData<TopicAdInfo?>()

    private val topicAdLd: LiveData<TopicAdInfo?> = _topicAdLd

        _topicAdLd.postValue(null)

    private fun countGameStatus(gameInfo: GameInfoEntity): Int {
        val context = getApplication<Application>()
        val isNeedInstall = ComponentRegistry.services().gameStatusChecker().needInstall(context, gameInfo)
        val isNeedUpdate = ComponentRegistry.services().gameStatusChecker().needUpdate(context, gameInfo)

        // The first matching branch wins, so the install and update checks decide before the
        // package and launch checks run.
        return when {
            !isNeedInstall && !isNeedUpdate -> 1
            !isNeedInstall && isNeedUpdate -> 2
            !ComponentRegistry.services().packageChecker().isAvailable(gameInfo.packageName) -> 3
            ComponentRegistry.services().gameLauncher().canLaunch(gameInfo, false) -> 4
            else -> 5
        }
    }


            updateSquareTopic(rankingItem.squareId)

            updateSquareIdAndItem(rankingItem.squareId, rankingItem.id)


    /**
     * Throws when the AB switch is off, cannot be read, or the game is missing from the cache;
     * updateSquareIdAndItem turns that into a null ad.
     */
    private fun checkSquareMembers(squareId: String): Int {
        val enabled = runCatching {
            ComponentRegistry.configs().abTest().isRatingTopicAdEnabled().f()
        }.getOrDefault(false)

        if (!enabled) {
            throw IllegalStateException("rating_topic_ad ABT off")
        }

        val gameEntity = ComponentRegistry.services().gameCenterCache().getGameBySquareId(squareId)
        if (gameEntity == null) {
            throw IllegalStateException("game center cache missing")
        }

        return countGameStatus(gameEntity)
    }

    fun getTopicAdLd(): LiveData<TopicAdInfo?> = topicAdLd


    /** 按 squareId 缓存圈子话题列表 */
    fun updateSquareTopic(squareId: String?){
        val repo = RepoHelper.getGameCreationRepo()
        val disposable = repo?.loadSquareTopics(squareId)
            ?.observeOn(RxSchedulers.mainThread())
            ?.subscribe { topicList ->
                SquareTopicCache.put(squareId, topicList)
            }
        addDispose(disposable)
    }

    /**
     * 加载话题详情页广告信息：先检查 AB 实验与游戏状态，再请求广告数据。
     */
    private fun updateSquareIdAndItem(squareId: String?, itemId: String?) {
        if (squareId.isNullOrBlank() || itemId.isNullOrBlank()) {
            Logger.info(TAG, "topic ad skip: blank squareId/itemId")
            _topicAdLd.postValue(null)
            return
        }
        // The status check runs inside the stream, so its exceptions reach the error callback
        // instead of escaping.
        val disposable = RxObservables.fromCallable(Callable { checkSquareMembers(squareId) })
            .flatMap {
                getGameCreationRepo()
                    .loadTopicAd(
                        squareId = squareId,
                        squareStatus = it,
                        itemId = itemId
                    )
            }
            .observeOn(RxSchedulers.mainThread())
            .subscribe(
                {
                    _topicAdLd.postValue(it)
                },
                { error: Throwable ->
                    Logger.info(TAG, "topic ad skip: ${error.message ?: error.javaClass.simpleName}")
                    _topicAdLd.postValue(null)
                }
            )
        addDispose(disposable)
    }

