// Another version's topic-ad and AI-header loading blocks of SquareScoreDetailFragment: TopicAdInfo, bindTopicAd/clearTopicAd, headerTopicAdBackground and an AI tag/summary request exist nowhere in this program (kept out of the build).
import com.netease.gl.servicefeed.feed.model.TopicAdInfo


    viewModel.getTopicAdLd().observe(tryGetLifecycleOwner()) { adInfo ->
      updateTopicAdHeader(adInfo)
    }

    if (!squareId.isNullOrBlank() && !topicId.isNullOrBlank()) {
      aiHeaderViewModel.loadInitialData(squareId, rankingId, topicId, false)
    }


  private fun updateTopicAdHeader(adInfo: TopicAdInfo?) {
    updateHeaderOffset()
    val bound = if (adInfo != null && !onCaptureStyle()) {
      binding.vScoreHeader.bindTopicAd(this, adInfo, getSquareId(), getPageId(), itemId, headerThemeColorExt?.getHotRankCardLinearColor()?.firstOrNull()) {
        getCurrentTab()?.title
      }
    } else {
      binding.vScoreHeader.clearTopicAd()
      false
    }
    binding.headerTopicAdBackground.visibility = if (bound) View.VISIBLE else View.GONE
  }

  private fun updateHeaderOffset() {
    val refreshLayout = binding.refreshLayout
    val expandHeight = refreshLayout.getExpandHeight()
    val minHeight = binding.toolLayout.height
    val translationY = binding.rlLayoutForTransform.translationY
    if (translationY >= 0f || expandHeight <= minHeight) return
    binding.headerLayout.post {
      refreshLayout.setExpandProgress(translationY / (expandHeight - minHeight))
    }
  }
