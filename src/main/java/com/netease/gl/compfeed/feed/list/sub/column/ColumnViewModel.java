/*
 * Backs a column page with three data sets: a paged feed list driven by the base class, a separate
 * video list that grows at both ends, and the column detail. For the feed list, fetchFromRepoImpl
 * turns the paging index and sort direction into a max/min index window, stores it in fields, then
 * calls loadFeedList. loadFeedList reads that window and hands the results to filterSheildData,
 * which posts them to the returned LiveData. The video-list loaders share one list and two paging
 * flags, and post both to LiveData. initParams supplies the ids that the loading calls read.
 */
package com.netease.gl.compfeed.feed.list.sub.column;

import android.app.Application;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import io.reactivex.Observable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers;
import com.netease.gl.service.base.viewmodel.feed.FeedDataSourceViewModel;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.db.entity.SheildEntity;
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed;
import com.netease.gl.servicefeed.feed.model.FeedColumnInfo;
import com.netease.gl.servicefeed.feed.proto.column.model.ColumnDetailEntity;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.servicenet.proto.result.GLResult;
import com.netease.xcrash.Util;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

//专题视图-分页数据绑定
public class ColumnViewModel extends FeedDataSourceViewModel<Long> {

  //降序
  public static final String SORT_DESC = "";
  //升序
  public static final String SORT_ASC = "";

  /**
   * Both are null until initParams runs. The square id goes only to the feed-list request; the
   * video-list requests pass null in its place.
   */
  private String mColumnId;
  private String mSquareId;


  //专题详情
  private final MutableLiveData<ColumnDetailEntity> mColumnDetailLd = new MutableLiveData<>();

  //视频列表
  private final MutableLiveData<List<FeedEntity>> mVideoListLd = new MutableLiveData<>();

  //视频列表的分页状态(是否有前一页, 是否有下一页)
  private final MutableLiveData<Pair<Boolean, Boolean>> mVideoListStateLd = new MutableLiveData<>();

  //更多视频列表
  private final List<FeedEntity> mVideoList = new CopyOnWriteArrayList<>();

  //拉取更多 是否有下一页
  private boolean hasNextPage = true;

  //是否有前一页
  private boolean hasPrevious = true;


  public ColumnViewModel(Application application) {
    super(application);
  }


  /**
   * Written by fetchFromRepoImpl and read by loadFeedList straight afterwards, so the window has
   * to be computed before the request is sent.
   */
  private long mMaxIndex;
  private long mMinIndex;
  //排序类型
  private String mDirection = Util.d("");


  /**
   * Upper end of the Long index range the base class pages over.
   */
  @Override
  public Long getMaxValue() {
    return Long.MAX_VALUE;
  }

  @Override
  public Long getMinValue() {
    return 0L;
  }

  @Override
  public LiveData<GLResult<List<IFeed>>> fetchFromRepoImpl(Long index) {
    MutableLiveData<GLResult<List<IFeed>>> exposed = new MutableLiveData<>();
    // A non-zero index leaves its side of the window open. Index 0 takes the bound from the last
    // loaded item: with a show index of 40, the first branch gives [0, 40] and the other gives
    // [40, Long.MAX_VALUE].
    boolean loadMore = index != 0;
    if (TextUtils.equals(mDirection, Util.d(""))) {
      mMinIndex = 0;
      mMaxIndex = loadMore ? Long.MAX_VALUE : getFeedIndex();
    } else {
      mMinIndex = loadMore ? 0 : getFeedIndex();
      mMaxIndex = Long.MAX_VALUE;
    }
    loadFeedList(exposed);
    return exposed;
  }

  /**
   * Show index of the last item in the data source, or 0 if that item is not a FeedEntity or has
   * no column info. The list must hold at least one item, since an empty list makes the lookup
   * index -1.
   */
  private long getFeedIndex() {
    List<IFeed> list = getDataSource().getList();
    IFeed feed = list.get(list.size() - 1);
    if (feed instanceof FeedEntity) {
      FeedColumnInfo columnInfo = ((FeedEntity) feed).getFeedExt().columnInfo;
      if (columnInfo != null) {
        return columnInfo.getColumnShowIndex();
      }
    }
    return 0;
  }

  //加载Feed列表
  private void loadFeedList(MutableLiveData<GLResult<List<IFeed>>> exposed) {
    // Results are observed on the main thread. A null list is posted as an UNKNOWN result instead
    // of a success.
    addDispose(getUserRepos().getColumnRepo()
        .loadColumnFeedList(mColumnId, mDirection, null, mMaxIndex, mMinIndex, mSquareId)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(entities -> {
          if (entities != null) {
            filterSheildData(entities, exposed);
          } else {
            exposed.postValue(new GLResult<>(GLProtoResult.UNKNOWN));
          }
        }));
  }

  //屏蔽处理
  private void filterSheildData(List<FeedEntity> entities,
      MutableLiveData<GLResult<List<IFeed>>> exposed) {
    // Waits for the first emission of the query from homeRepo, then removes the observer inside
    // onChanged. This makes it a one-shot wait, so each load posts at most once even if the query
    // emits again.
    LiveData<List<SheildEntity>> liveData = homeRepo.query();
    liveData.observeForever(new Observer<List<SheildEntity>>() {
      @Override
      public void onChanged(@Nullable List<SheildEntity> sheildEntities) {
        liveData.removeObserver(this);
        List<IFeed> sdkFeedEntity = Sdks.serviceFeedSdk.feedUtil()
                .transFeedEntities(entities);
        exposed.postValue(new GLResult<>(GLProtoResult.SUCCESS, sdkFeedEntity));
      }
    });
  }

  /**
   * Toggles mDirection. The next fetchFromRepoImpl call uses the new value.
   */
  public void changeDirection() {
    String direction = Util.d("");
    String newDirection = TextUtils.equals(direction, mDirection) ? Util.d("") : direction;
    mDirection = newDirection;
  }

  //专题详情
  public LiveData<ColumnDetailEntity> getColumnDetailLd() {
    return mColumnDetailLd;
  }

  //更多视频列表
  public LiveData<List<FeedEntity>> getVideoListLd() {
    return mVideoListLd;
  }

  //视频列表状态监听
  public LiveData<Pair<Boolean, Boolean>> getVideoListStateLd() {
    return mVideoListStateLd;
  }

  //获取排序类型
  public String getDirection(){
    return mDirection;
  }

  public void initParams(String columnId, String squareId) {
    mColumnId = columnId;
    mSquareId = squareId;
  }

  /**
   * 关注专题
   */
  public Observable<GLProtoResult> follow(
      String userId, String pUserId) {
    // The repository observable is returned without being subscribed or added to the disposables,
    // so the caller owns the subscription.
    return getUserRepos().getColumnRepo().followColumn(userId, pUserId);
  }

  /**
   * 取消关注专题
   */
  public Observable<GLProtoResult> unfollow(String userId, String pUserId) {
    return getUserRepos().getColumnRepo().unfollowColumn(userId, pUserId);
  }

  /**
   * 加载更多视频列表
   */
  public void loadMoreVideoList(int pageSize, String direction) {
    // The match decides which bound pageSize fills. For pageSize 10, a match gives min 10 and max
    // Integer.MAX_VALUE; otherwise it gives min 0 and max 10. catType {3} limits the request to
    // one category.
    boolean matched = TextUtils.equals(direction, Util.d(""));
    int minIndex = matched ? pageSize : 0;
    int maxIndex = matched ? Integer.MAX_VALUE : pageSize;
    int[] catType = {3};
    addDispose(
        getUserRepos().getColumnRepo().loadColumnFeedList(mColumnId, direction, catType, maxIndex, minIndex, null)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe(entities -> {
              // New items go to the end of the list. The same list instance is posted each time,
              // and postValue is used because this callback runs on the io scheduler.
              mVideoList.addAll(entities);
              mVideoListLd.postValue(mVideoList);
              // There is taken to be a next page only when this batch has at least 20 items,
              // whatever pageSize was. On error nothing changes.
              hasNextPage =
                  CollectionUtil.isNoEmpty(entities) && entities.size() >= 20;
              mVideoListStateLd.postValue(new Pair<>(hasPrevious, hasNextPage));
            }, throwable -> {
            }));
  }

  /**
   * 加载前一页视频列表
   */
  public void loadPreviousVideoList(int pageSize, String direction) {
    String baseDirection = Util.d("");
    boolean matched = TextUtils.equals(direction, baseDirection);
    int minIndex = matched ? 0 : pageSize;
    int maxIndex = matched ? pageSize : Integer.MAX_VALUE;
    // A match sends the request with a different Util.d value than the caller passed; otherwise it
    // uses baseDirection.
    String tempDirection = matched ? Util.d("") : baseDirection;
    int[] catType = {3};
    addDispose(
        getUserRepos().getColumnRepo().loadColumnFeedList(mColumnId, tempDirection, catType, maxIndex, minIndex, null)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .subscribe(entities -> {
              // The batch is reversed before being inserted at the front, so the last fetched item
              // ends up first in the list.
              Collections.reverse(entities);
              mVideoList.addAll(0, entities);
              mVideoListLd.postValue(mVideoList);
              // Same 20-item threshold as hasNextPage. The pair posted below always carries the
              // latest value of both flags.
              hasPrevious =
                  CollectionUtil.isNoEmpty(entities) && entities.size() >= 20;
              mVideoListStateLd.postValue(new Pair<>(hasPrevious, hasNextPage));
            }, throwable -> {
            }));
  }

  /**
   * 获取专题详情
   */
  public void loadColumnDetail() {
    // Fetches on io and delivers on main. On error, null is posted, so observers of
    // mColumnDetailLd must handle a null detail.
    addDispose(
        getUserRepos().getColumnRepo().loadColumnDetail(mColumnId).compose(Rx2Schedulers.observableIoToMain())
            .subscribe(entity -> mColumnDetailLd.postValue(entity), throwable -> mColumnDetailLd.postValue(null)));
  }

}
