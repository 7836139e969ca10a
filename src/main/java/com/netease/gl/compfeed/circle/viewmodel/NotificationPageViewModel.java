/*
 * Backs a notification page by paging notifications from NotificationRepo by type and keeping the
 * accumulated entries in allNotification, whose last element's row id is the cursor for the next
 * page. Each received page starts three follow-up loads (sender user info, feeds, comments), and
 * each adds to exposedCompletedCount when it reports back. A per-page observer turns
 * exposedIsCompleted true once that count reaches COMPLETED_COUNT. loadNotification republishes
 * the whole deduplicated list, while loadNotificationV2 publishes only entries not already loaded.
 * Callers read results through the observe* getters, and queryFeed fetches a single feed on a
 * database executor.
 */
package com.netease.gl.compfeed.circle.viewmodel;

import android.app.Application;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.base.GLViewModel;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.model.Comment;
import com.netease.gl.servicefeed.feed.repo.FeedRepo;
import com.netease.gl.serviceim.business.system.model.GLNotificationEntity;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.gl.servicepush.repo.NotificationRepo;
import com.netease.xcrash.Util;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class NotificationPageViewModel extends GLViewModel {
    public static final int TYPE_ALL=-1;   //全部
    public static final int TYPE_FOR_ME=0;  //与我相关
    public static final int TYPE_COMMENT=1; //评论
    public static final int TYPE_LIKE=2;   //赞
    /**
     * loadFeed and loadComment each add one per page; loadUserInfo adds one per emitted item or on
     * error.
     */
    private static final int COMPLETED_COUNT=3; //加载用户、帖子、评论信息返回次数
    /**
     * Restricts type arguments to the four constants; getResult treats any value other than
     * FOR_ME, COMMENT or LIKE like TYPE_ALL.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @IntDef(value = {TYPE_ALL,TYPE_FOR_ME,TYPE_COMMENT,TYPE_LIKE})
    public @interface Type{}
    //通知列表
    private List<GLNotificationEntity> allNotification=new ArrayList<>();
    //通知列表对外的liveData
    private final MutableLiveData<List<GLNotificationEntity>> exposedNotification =new MutableLiveData<>();
    /**
     * Carries only each page's newly added entries, unlike exposedNotification which carries the
     * whole accumulated list.
     */
    private final MutableLiveData<List<GLNotificationEntity>> exposedNotificationV2=new MutableLiveData<>();
    //是否还有更多数据
    private final MutableLiveData<Boolean> exposedIsHasMore=new MutableLiveData<>();

    /**
     * Counts finished follow-up loads for the current page; reset to 0 before each query and again
     * after it reaches COMPLETED_COUNT, so the null checks in the loaders do not skip increments.
     */
    private final MutableLiveData<Integer> exposedCompletedCount=new MutableLiveData<>();
    private final MutableLiveData<Boolean> exposedIsCompleted=new MutableLiveData<>();

    private FeedRepo feedRepo;
    private NotificationRepo notificationRepo;

    public NotificationPageViewModel(Application application) {
        super(application);
        init();
    }

    /**
     * Called by the constructor; calling it again replaces both repositories with the current
     * user's.
     */
    public void init(){
        notificationRepo=getUserRepos().getNotificationRepo();
        feedRepo = getUserRepos().getFeedRepo();
    }

    /**
     * Returns the repository LiveData for one page and, on its first emission, merges the page
     * into allNotification and starts the follow-up loads.
     */
    public MutableLiveData<List<GLNotificationEntity>> loadNotification(boolean isRefresh,@Type int type){
        if (isRefresh){
            allNotification.clear();
        }
        // With an empty list (first load or after refresh) the cursor is Long.MAX_VALUE; otherwise
        // it is the row id of the last loaded entry.
        long lastRowId= Long.MAX_VALUE;
        if (allNotification!=null && allNotification.size()>0){
            GLNotificationEntity entity=allNotification.get(allNotification.size()-1);
            lastRowId=entity.getRowId();
        }
        // Reset before querying so the three follow-up loads of this page count up from zero.
        exposedCompletedCount.setValue(0);
        exposedIsCompleted.setValue(false);
        MutableLiveData<List<GLNotificationEntity>> result= getResult(type,lastRowId);
        // One-shot observer: it handles the first emission and removes itself at the end, and a
        // null emission only removes it without touching any state.
        result.observeForever(new Observer<List<GLNotificationEntity>>() {
            @Override
            public void onChanged(@Nullable List<GLNotificationEntity> list) {
                if (list != null) {
                    Set<String> fromUids = new HashSet<>();
                    Set<String> feedIds = new HashSet<>();
                    Set<String> feedUids=new HashSet<>();
                    List<String> commentFeedIds = new ArrayList<>();
                    List<String> commentIds = new ArrayList<>();
                    for(GLNotificationEntity entity:list){
                        fromUids.add(entity.getFromUid()); // 操作人的id
                        Pair<String, String> feedIdAndUid = entity.getFeedIdAndUid();
                        // Only entries carrying both a feed id and its owner uid contribute to the
                        // feed lookup.
                        if (!TextUtils.isEmpty(feedIdAndUid.first) && !TextUtils.isEmpty(feedIdAndUid.second)) {

                            feedIds.add(feedIdAndUid.first);
                            feedUids.add(feedIdAndUid.second);
                        }
                        Pair<String, String> feedIdAndCommentId = getFeedIdAndCommentId(entity);
                        if (feedIdAndCommentId != null) {
                            commentFeedIds.add(feedIdAndCommentId.first);
                            commentIds.add(feedIdAndCommentId.second);
                        }
                    }
                    // The page is appended before distinct runs, so duplicates inside the page and
                    // across pages are both collapsed, and the same list instance is then
                    // published.
                    allNotification.addAll(list);
                    loadUserInfo(new ArrayList<>(fromUids));
                    loadFeed(new ArrayList<>(feedIds));
                    loadComment(commentFeedIds, commentIds);
                    distinct(allNotification);
                    exposedNotification.setValue(allNotification);
                    // Decided from the raw page size, before deduplication: a page of only
                    // repeated entries still reports more data.
                    exposedIsHasMore.setValue(!list.isEmpty());
                    // Registered once per page; it removes itself when the count reaches
                    // COMPLETED_COUNT, then resets the counter and marks completion.
                    exposedCompletedCount.observeForever(new Observer<Integer>() {
                        @Override
                        public void onChanged(@Nullable Integer integer) {
                            if (integer != null && integer >= COMPLETED_COUNT) {
                                exposedCompletedCount.removeObserver(this);
                                exposedCompletedCount.setValue(0);
                                exposedIsCompleted.setValue(true);
                            }
                        }
                    });
                }
                result.removeObserver(this);
            }
        });
        return result;
    }

    /**
     * Keeps the first entry for each (fromUid, to, time, type) key in original order; e.g.
     * A(u1,t1,100,2), B(u1,t1,100,2), C(u2,t1,100,2) becomes A, C. Each entry is compared against
     * all kept ones.
     */
    private void distinct(List<GLNotificationEntity> list) {


        List<GLNotificationEntity> result = new ArrayList<>();
        for (GLNotificationEntity entity : list) {
            if (result.isEmpty()) {
                result.add(entity);
            } else {
                boolean isContains=false;
                for(GLNotificationEntity compareEntity:result){
                    if(TextUtils.equals(entity.getFromUid(),compareEntity.getFromUid())
                            &&TextUtils.equals(entity.getTo(),compareEntity.getTo())
                            && entity.getTime() == compareEntity.getTime()
                            && entity.getType()==compareEntity.getType()) {
                        isContains=true;

                        break;
                    }
                }
                if(!isContains){
                    result.add(entity);
                }
            }
        }
        // Rewritten in place so holders of this list instance, such as exposedNotification's
        // value, see the deduplicated contents.
        list.clear();
        list.addAll(result);
    }

    /**
     * Returns the entries of list whose (fromUid, to, time, type) key does not occur in
     * allNotification; duplicates within list itself are kept.
     */
    private List<GLNotificationEntity> filterSame(List<GLNotificationEntity> list, List<GLNotificationEntity> allNotification) {
        List<GLNotificationEntity> result = new ArrayList<>();
        for (GLNotificationEntity entity : list) {
                boolean isContains=false;
                for(GLNotificationEntity compareEntity:allNotification){
                    if(TextUtils.equals(entity.getFromUid(),compareEntity.getFromUid())
                            &&TextUtils.equals(entity.getTo(),compareEntity.getTo())
                            && entity.getTime() == compareEntity.getTime()
                            && entity.getType()==compareEntity.getType()) {
                        isContains=true;

                        break;
                    }
                }
                if(!isContains){
                    result.add(entity);
                }
            }
        return result;
    }

    public MutableLiveData<List<GLNotificationEntity>> loadNotificationV2(boolean isRefresh,@Type int type){
        if(isRefresh){
            allNotification.clear();
            // Posted rather than set, so it is delivered on the main thread asynchronously.
            exposedIsHasMore.postValue(true);
        }
        long lastRowId= Long.MAX_VALUE;
        if (allNotification!=null && allNotification.size()>0){
            GLNotificationEntity entity=allNotification.get(allNotification.size()-1);
            lastRowId=entity.getRowId();
        }
        exposedCompletedCount.setValue(0);
        exposedIsCompleted.setValue(false);
        MutableLiveData<List<GLNotificationEntity>> result= getResult(type,lastRowId);
        result.observeForever(new Observer<List<GLNotificationEntity>>() {
            @Override
            public void onChanged(@Nullable List<GLNotificationEntity> list) {
                if (list != null) {
                    Set<String> fromUids = new HashSet<>();
                    Set<String> feedIds = new HashSet<>();
                    List<String> commentFeedIds = new ArrayList<>();
                    List<String> commentIds = new ArrayList<>();
                    // Dropping already-loaded entries first means lookups and publication cover
                    // only genuinely new notifications.
                    List<GLNotificationEntity> filterList = filterSame(list, allNotification);
                    for(GLNotificationEntity entity:filterList){
                        fromUids.add(entity.getFromUid()); // 操作人的id
                        Pair<String, String> feedIdAndUid = entity.getFeedIdAndUid();
                        if (!TextUtils.isEmpty(feedIdAndUid.first) && !TextUtils.isEmpty(feedIdAndUid.second)) {

                            feedIds.add(feedIdAndUid.first);
                        }
                        Pair<String, String> feedIdAndCommentId = getFeedIdAndCommentId(entity);
                        if (feedIdAndCommentId != null) {
                            commentFeedIds.add(feedIdAndCommentId.first);
                            commentIds.add(feedIdAndCommentId.second);
                        }
                    }



                    loadUserInfo(new ArrayList<>(fromUids));
                    loadFeed(new ArrayList<>(feedIds));
                    loadComment(commentFeedIds, commentIds);

                    // Appended after the lookups start; the next call's cursor becomes the row id
                    // of filterList's last entry.
                    allNotification.addAll(filterList);
                    exposedNotificationV2.setValue(filterList);
                    if(isRefresh){
                        // After a refresh more data is assumed only with at least 20 new entries:
                        // 15 gives false, 20 gives true; later pages report true for any non-empty
                        // result.
                        exposedIsHasMore.setValue(filterList.size()>=20?true:false);
                    }else{
                        exposedIsHasMore.setValue(!filterList.isEmpty());
                    }

                    exposedCompletedCount.observeForever(new Observer<Integer>() {
                        @Override
                        public void onChanged(@Nullable Integer integer) {
                            if (integer != null && integer >= COMPLETED_COUNT) {
                                exposedCompletedCount.removeObserver(this);
                                exposedCompletedCount.setValue(0);
                                exposedIsCompleted.setValue(true);
                            }
                        }
                    });
                }
                result.removeObserver(this);
            }
        });
        return result;
    }

    /**
     * Maps the type to the matching repository query, each starting from the given row id cursor.
     */
    public MutableLiveData<List<GLNotificationEntity>> getResult(int type,long rowId){
        MutableLiveData<List<GLNotificationEntity>> result;
        if(type==TYPE_FOR_ME){
            result=notificationRepo.queryForMeNotifications(rowId);
        }else if(TYPE_COMMENT==type){
            result=notificationRepo.queryCommentNotifications(rowId);
        }
        else if(TYPE_LIKE==type){
            result=notificationRepo.queryLikeNotifications(rowId);
        }else{
            result=notificationRepo.queryAllInteraction(rowId);
        }
        return result;
    }


    /**
     * Success and error both add one, so a failed user lookup still lets completion fire; results
     * arrive on the main thread via observableIoToMain, and the subscription is handed to
     * addDispose.
     */
    private void loadUserInfo(List<String> ids){
        addDispose(Sdks.serviceUserSdk.queryUserInfoList(ids)
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe(item -> {
            if (exposedCompletedCount.getValue() != null) {
                exposedCompletedCount.setValue(exposedCompletedCount.getValue() + 1);
            }
        }, e -> {
            if (exposedCompletedCount.getValue() != null) {
                exposedCompletedCount.setValue(exposedCompletedCount.getValue() + 1);
            }
        }));
    }

    /**
     * Only the arrival of the first result matters: its content is ignored, one is added, and the
     * observer detaches.
     */
    private void loadFeed(List<String> ids){
        LiveData<GLResult<FeedEntity>> result=feedRepo.queryFeedListAsync(ids);
        result.observeForever(new Observer<GLResult<FeedEntity>>() {
            @Override
            public void onChanged(@Nullable GLResult<FeedEntity> glResult) {
                if (exposedCompletedCount.getValue() != null) {
                    exposedCompletedCount.setValue(exposedCompletedCount.getValue() + 1);
                }
                result.removeObserver(this);
            }
        });
    }

    /**
     * feedIds and commentIds are parallel lists, index i of each forming one pair; counting works
     * as in loadFeed.
     */
    private void loadComment(List<String> feedIds, List<String> commentIds) {
        LiveData<GLResult<Comment>> result = feedRepo.queryCommentListAsync(feedIds, commentIds);
        result.observeForever(new Observer<GLResult<Comment>>() {
            @Override
            public void onChanged(@Nullable GLResult<Comment> commentGLResult) {
                if (exposedCompletedCount.getValue() != null) {
                    exposedCompletedCount.setValue(exposedCompletedCount.getValue() + 1);
                }
                result.removeObserver(this);
            }
        });
    }
    /**
     * The getters hand out the mutable holders themselves, so callers observe the same instances
     * this view model writes to.
     */
    public MutableLiveData<List<GLNotificationEntity>> observeNotification(){
        return exposedNotification;
    }

    public MutableLiveData<List<GLNotificationEntity>> observeNotificationV2(){
        return exposedNotificationV2;
    }

    public MutableLiveData<Boolean> observeIsCompleted(){
        return exposedIsCompleted;
    }

    public MutableLiveData<Boolean> observeIsHasMore(){
        return exposedIsHasMore;
    }

    /**
     * <p>Pair.first为对应的feedId，Pair.second为对应的commentId，无则返回null</p>
     */
    public Pair<String, String> getFeedIdAndCommentId(GLNotificationEntity entity) {
        // Types 2, 5, 20 and 21 pair the entry's feed id with its comment id; type 6 reads ids
        // from the JSON body; every other type, or any exception, yields null.
        Pair<String, String> result = null;
        try {
            if (2 == entity.getType() || 5 == entity.getType() || 21 == entity.getType() || 20 == entity.getType()) {
                result = new Pair<>(entity.getFeedIdAndUid().first, entity.getCommentId());
            } else if (6 == entity.getType()) {
                try {
                    // A body that is not a JSON object or lacks the key throws here, is printed,
                    // and leaves the result null.
                    JsonObject bodyObject=new JsonParser().parse(entity.getBody()).getAsJsonObject();
                    String feedId = bodyObject.get(Util.d("")).getAsString();
                    // Only when the read feed id equals this fixed Util.d value is the pair built
                    // through getIdPair.
                    if (Util.d("").equals(feedId)) {
                        result = entity.getIdPair(feedId,bodyObject.get(Util.d("")).getAsString(), true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /*
    * 设置全部已读
    * */
    public void setNotificationAllRead(int type){
        // TYPE_LIKE, TYPE_ALL and any other value all fall through to marking likes as read.
        if(type==com.netease.gl.compfeed.circle.viewmodel.NotificationPageViewModel.TYPE_FOR_ME){
            notificationRepo.setForMeAllRead();
        }else if (com.netease.gl.compfeed.circle.viewmodel.NotificationPageViewModel.TYPE_COMMENT == type) {
            notificationRepo.setCommentAllRead();
        }else{
            notificationRepo.setLikeAllRead();
        }
    }

    /**
     * Blocking lookup: returns null for an empty feed id or uid, or when RepoHelper yields no
     * repository, whose result also replaces the feedRepo field.
     */
    @WorkerThread
    public FeedEntity queryFeedSync(String feedId, String uid) {
        if (TextUtils.isEmpty(feedId) || TextUtils.isEmpty(uid)) {
            return null;
        }
        FeedRepo tempFeedrepo=RepoHelper.getFeedRepo();
        feedRepo=tempFeedrepo;
        if(feedRepo==null){
            return null;
        }
        FeedEntity feedEntity = feedRepo.queryFeed(new Pair<>(feedId, uid));
        return feedEntity;
    }
    /**
     * Runs queryFeedSync on the database executor and posts the result, null when not found, to
     * the returned LiveData, which holds no value until then.
     */
    public LiveData<FeedEntity> queryFeed(String feedId, String feedUid) {
        MutableLiveData<FeedEntity> exposed = new MutableLiveData<>();
        getExecutors().databaseIO().execute(new Runnable() {
            @Override
            public void run() {
                exposed.postValue(queryFeedSync(feedId, feedUid));
            }
        });
        return exposed;
    }
}
