// Another version's lines of CircleTabFragmentV3's tab config observer (first-commit text, unchanged): the
// preload of each tab's exposed CPS goods cards through a GoodsCardCacheDispatcher that no version of this
// tree has. Kept apart, out of the build.
package com.netease.gl.compfeed.circle2025.fragment

class CircleTabFragmentV3OtherVersion {
    private fun onTabConfig(tabList: List<CircleTabEntity>?) {
                binding.viewPager.post {
                    tabList?.forEach {
                        GoodsCardCacheDispatcher.preloadCircleExposeCps(it.id)
                    }
                }
    }
}
