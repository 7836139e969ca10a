// Another version's lines of VideoStreamViewModel (text as it stood, unchanged): the uncalled feed-stream request through a
// FeedRepo.queryFeedStreams, and the resume-preload CMS switch of a config facade, neither of which any version in this tree has.
// The request's helpers (loadSelectedRole, queryDiscoveryByRole, mergeAdCards, insertLiveCards) stay in the class. Kept apart, out of the build.
package com.netease.gl.compfeed.exoplayer.verticalList;

class VideoStreamViewModelOtherVersion {
    /**
     * 获取feed流数据
     */
    public LiveData loadFeedStream(String recommendMode, String tagId, String recommendTagId, String feedId, String previousFeedIds, String clientCtl, String selectedRoleId, String extensionType) {
        final MutableLiveData<List<Object>> streamLiveData = new MutableLiveData<>();
        Observable<List<Object>> feedObservable = getUserRepos().getFeedRepo().queryFeedStreams(recommendMode, tagId, recommendTagId, feedId, previousFeedIds, clientCtl, extensionType).map(new Function<Pair<List<FeedEntity>, List<AdCard>>, List<Object>>() {
            @Override
            public List<Object> apply(Pair<List<FeedEntity>, List<AdCard>> result) {
                List<Object> cardList = new ArrayList<>();
                if (result.first != null && !result.first.isEmpty()) {
                    cardList.addAll(result.first);
                }
                List<AdCard> liveCardList = new ArrayList<>();
                if (result.second != null && !result.second.isEmpty()) {
                    liveCardList.addAll(result.second);
                }
                insertLiveCards(cardList, liveCardList);

                return cardList;
            }
        });

        // The plain feed request is used when a tag is given or no role is selected. The discovery
        // request for the role is zipped in only when tagId is empty and selectedRoleId is set.
        // With zip, an error from either side means nothing is posted and the error is only
        // logged.
        if (!TextUtils.isEmpty(tagId) || TextUtils.isEmpty(selectedRoleId)) {
            addDispose(feedObservable.observeOn(RxSchedulers.mainThread())
                    .subscribe(listList -> postList(streamLiveData, listList), new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            Log.e("TAG", "accept: ", throwable);
                        }
                    }));
            return streamLiveData;
        }
        Observable<List<Object>> mergedFeedObservable = Observable.zip(feedObservable,
                RxObservables.fromCallable(() -> loadSelectedRole(selectedRoleId))
                        .flatMap(roleEntity -> queryDiscoveryByRole(selectedRoleId, roleEntity)),
                this::mergeAdCards);

        addDispose(mergedFeedObservable.observeOn(RxSchedulers.mainThread())
                .subscribe(listList -> postList(streamLiveData, listList),
                        throwable -> Log.e("TAG", "accept: ", throwable)));

        return streamLiveData;
    }

    // From prefetchResumeForList and buildResumeFlow: a CMS switch for resume preloading that no config facade in this
    // tree has (buildResumeFlow keeps its helper check):
    void prefetchResumeForList() {
        if (!ComponentRegistry.serviceConfigSdk.getCmsSwitches().isResumePreloadEnabled()) {
            return;
        }
        if (helper == null || !ComponentRegistry.serviceConfigSdk.getCmsSwitches().isResumePreloadEnabled()) {
    }
}
