// Another version's app-link shortcut of WelcomeAdViewModel.loadAd (kept out of the build): feedModule().adService()
// exists nowhere in this program, whose ad layer (IAdUtils, AdRouter's link adapters) opens every ad link when the
// splash is clicked, so the program always posts the chosen splash ad.
            // When the app link is handled, null is posted so no splash shows. The exposure is
            // still counted below.
            val shouldOpenApplink = AppServiceLocator.feedModule().adService().handleAppLink(finalAd)
            if (shouldOpenApplink) {
                adDataLd.postValue(null)
            } else {
                adDataLd.postValue(finalAd)
            }
