// Another version's code of ChildSearchFeedFragment, kept apart unchanged; stays out of the build.
// It reads a search session id from SearchFeedDataSourceViewModel, which the program's view model does not hold;
// nothing calls it. Each piece names the place it stood in.
package com.netease.gl.compfeed.feed.list.sub.search;

// ---- members: getSessionId
    public long getSessionId(){
        if(dataSourceViewModel != null){
            return dataSourceViewModel.getSessionId();
        }
        else {
            return 0;
        }

    }

