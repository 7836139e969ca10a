// Another version's code of CircleTabFragmentV2 (a subscriber of homeevent.PageLifecycleEvent, which nothing posts, calling an
// onPageResumeEvent() that none of the program's circle pages has), kept apart; stays out of the build.

import homeevent.PageLifecycleEvent

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: PageLifecycleEvent) {
        // Only type 6 is handled. It is forwarded to the current page when that page is one of the
        // listed kinds.
        if (event.type == 6) {
            val currentPos = binding.viewPager.currentItem
            val currentFragment = fragmentAdapter?.getFragment(currentPos)
            if (currentFragment != null) {
                if (currentFragment is CircleVideoCommunityFragment) {
                    currentFragment.onPageResumeEvent()
                }
                if (currentFragment is CircleVideoCustomFragment) {
                    currentFragment.onPageResumeEvent()
                }
                if (currentFragment is CircleHomeWelfareModeFragment) {
                    currentFragment.onPageResumeEvent()
                }
                if (currentFragment is CircleMatchSubjectFragment) {
                    currentFragment.onPageResumeEvent()
                }
                if (currentFragment is CircleHomeServerFragment) {
                    currentFragment.onPageResumeEvent()
                }
            }
        }
    }
