/*
 * Turns each fetched page of the user stream into a flat list of media items. hookCurrentFetchData
 * expands every FeedEntity that has content, a body and a media list into one UserMediaEntity per
 * media index. Every other feed is dropped. getUserDetail forwards directly to the inherited
 * uInfoRepo.
 */
package com.netease.gl.compfeed.circle.user;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.db.entity.UserMediaEntity;
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed;
import com.netease.gl.serviceuser.proto.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class UserMediaViewModel extends UserStreamViewModel {
    public static ChangeQuickRedirect changeQuickRedirect;

    public UserMediaViewModel(Application application) {
        super(application);
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<IFeed> hookCurrentFetchData(List rawData, boolean isRefresh) {
        // The raw list is cast without a check. Each element is still tested with instanceof
        // below, so elements that are not FeedEntity are skipped.
        List<IFeed> data = (List<IFeed>) rawData;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data, new Byte(isRefresh ? (byte) 1 : (byte) 0)},this,changeQuickRedirect,false,18263,new Class[]{List.class, boolean.class},List.class);
        if(result.isSupported) return (List<IFeed>) result.result;
        // A new list is returned every time and is never null, so a null or empty input gives an
        // empty list. A feed with three medias adds three entries for indices 0, 1 and 2, and
        // feeds keep their input order.
        List<IFeed> mediaData = new ArrayList<>();
        if (data != null && data.size() > 0) {
            for (IFeed iFeed : data) {
                if (iFeed instanceof FeedEntity && ((FeedEntity) iFeed).getFeedContent() != null
                        && ((FeedEntity) iFeed).getFeedContent().body != null
                        && ((FeedEntity) iFeed).getFeedContent().body.medias != null) {
                    FeedEntity feedEntity =((FeedEntity) iFeed);
                    for (int i=0;i<feedEntity .getFeedContent().body.medias.size();i++) {
                        mediaData.add(new UserMediaEntity(((FeedEntity) iFeed),i));
                    }
                }
            }
        }
        return mediaData;
    }

    public final LiveData<UserInfo> getUserDetail(String uid, boolean refresh) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{uid, new Byte(refresh ? (byte) 1 : (byte) 0)},this,changeQuickRedirect,false,18264,new Class[]{String.class, boolean.class},LiveData.class);
        if(result.isSupported) return (LiveData<UserInfo>) result.result;
        // Returns the repository's LiveData as it is, passing uid and refresh through unchanged.
        return uInfoRepo.getUserDetail(uid, refresh);
    }
}
