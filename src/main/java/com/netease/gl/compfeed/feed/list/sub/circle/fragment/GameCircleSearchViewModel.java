/*
 * Pages keyword search results for game-circle feeds on behalf of a feed data-source base class.
 * fetchFromRepoImpl chooses one of three repository queries from mFromPage and mSortType, feeds it
 * the stored keyword, tag or uid, and returns a fresh LiveData that receives one converted result.
 * Every query is handed mCurPageLd, and the observer set up in init copies each value it carries
 * into mPage, which the next continuing fetch adds one to. Setters must run before a fetch,
 * because the fields are read when a query starts. Each method first offers the call to the patch
 * redirect and returns the redirect's result when it reports support.
 */
package com.netease.gl.compfeed.feed.list.sub.circle.fragment;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.service.base.viewmodel.feed.FeedDataSourceViewModel;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed;
import com.netease.gl.servicenet.proto.result.GLProtoResult;
import com.netease.gl.servicenet.proto.result.GLResult;

import java.util.List;

public class GameCircleSearchViewModel extends FeedDataSourceViewModel<Long> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Page size passed only to the home-page search; the hot and new searches send no size.
     */
    private static final int HISTORY_FEED_SEARCH_SIZE = 30;

    public static final int SORT_TYPE_HOT = 0;
    public static final int SORT_TYPE_NEW = 1;
    /**
     * Compared with mFromPage, not with the sort type; any other mFromPage value routes the fetch
     * by mSortType instead.
     */
    public static final int FROM_PAGE_HOME_PAGE = 2;


    /**
     * 搜索关键字
     */
    private String mKeyword;

    /**
     * 排序类型
     */
    private int mSortType = SORT_TYPE_HOT;

    /**
     * 添加cur_page字段
     **/
    private MutableLiveData<Integer> mCurPageLd;
    /**
     * Last page number copied from mCurPageLd; it stays 0 until init's observer receives a value,
     * so a continuing fetch then asks for page 1.
     */
    private int mPage;
    private int currentType = 116;
    private String mUid;
    /**
     * Shared instance returned by every fetch while the keyword is null or empty; nothing in this
     * class posts a value to it.
     */
    private MutableLiveData<GLResult<List<IFeed>>> mEmptyLiveData = new MutableLiveData<>();
    private int mFromPage;
    private String mTag;
    
    public GameCircleSearchViewModel(Application application) {
        super(application);
        mCurPageLd = new MutableLiveData<>();

    }

    /**
     * Call this with the owner before paging relies on mPage; the observer only receives values
     * while the owner is at least started, and a null page value resets mPage to 0.
     */
    public void init(LifecycleOwner owner){
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{owner}, this, changeQuickRedirect, false, 43136,
                new Class[]{LifecycleOwner.class}, Void.TYPE).isSupported) {
            return;
        }
        mCurPageLd.observe(owner, input-> {
            if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{input}, this, changeQuickRedirect, false, 43146,
                    new Class[]{Integer.class}, Void.TYPE).isSupported) {
                return;
            }
            mPage = input == null ? 0 : input;
        });

    }

    /**
     * Upper bound of the Long offset range reported to the base class, unless a patch supplies
     * another.
     */
    @Override
    public Long getMaxValue() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 43137,
                new Class[]{}, Long.class);
        if (patchResult.isSupported) {
            return (Long) patchResult.result;
        }
        return Long.MAX_VALUE;
    }

    /**
     * Lower bound of the offset range, 0 unless a patch supplies another.
     */
    @Override
    public Long getMinValue() {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 43138,
                new Class[]{}, Long.class);
        if (patchResult.isSupported) {
            return (Long) patchResult.result;
        }
        return 0L;
    }

    /**
     * The offset is unboxed when compared with 0, so it must not be null. Example: once mPage is
     * 2, offset 0 requests page 3 while offset 20 requests page 0. A sort type other than hot or
     * new starts no query, so the returned LiveData never gets a value.
     */
    @Override
    public LiveData<GLResult<List<IFeed>>> fetchFromRepoImpl(Long offset) {
        PatchProxyResult patchResult = PatchProxy.proxy(new Object[]{offset}, this, changeQuickRedirect, false, 43139,
                new Class[]{Long.class}, LiveData.class);
        if (patchResult.isSupported) {
            return (LiveData) patchResult.result;
        }
        if (TextUtils.isEmpty(mKeyword)) {
            return mEmptyLiveData;
        }
        // only a zero offset continues from the current page, any other offset requests page 0
        int page = offset == 0 ? mPage + 1 : 0;
        MutableLiveData<GLResult<List<IFeed>>> exposed = new MutableLiveData<>();
        // The home-page route ignores mSortType and mTag and searches by uid with a fixed size of
        // 30.
        if (mFromPage ==FROM_PAGE_HOME_PAGE){
            searchHomePageFeed(exposed, page, mUid,HISTORY_FEED_SEARCH_SIZE);
        }else {
            if (mSortType == SORT_TYPE_HOT) {
                searchHotFeed(page, exposed);
            } else if (mSortType == SORT_TYPE_NEW) {
                searchNewFeed(page, exposed);
            }
        }


        return exposed;
    }

    /**
     * Here offset is already a page number, not the Long offset given to fetchFromRepoImpl.
     */
    private void searchHomePageFeed(MutableLiveData<GLResult<List<IFeed>>> exposed, int offset,String uid,int size) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{exposed, offset, uid, size}, this, changeQuickRedirect, false, 43140,
                new Class[]{MutableLiveData.class, Integer.TYPE, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        LiveData<GLResult<List<FeedEntity>>> liveData = searchRepo.searchFeed(mKeyword, offset, uid,size, mCurPageLd);
        // One-shot observer: it removes itself on the first value, so any later values from the
        // repository LiveData are ignored.
        liveData.observeForever(new Observer<GLResult<List<FeedEntity>>>() {

            @Override
            public void onChanged(@Nullable GLResult<List<FeedEntity>> input) {
                if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{input}, this, changeQuickRedirect, false, 43147,
                        new Class[]{GLResult.class}, Void.TYPE).isSupported) {
                    return;
                }
                liveData.removeObserver(this);
                // Success needs a non-null wrapper, a non-null inner result and isSuccess; only
                // then is the entity list converted to IFeed items through the feed utility.
                boolean success = input != null && null != input.getResult() && input.getResult().isSuccess();
                if (success) {
                    exposed.postValue(new GLResult<>(input.getResult(),
                            Sdks.serviceFeedSdk.feedUtil().transFeedEntities(input.getSpecific())));
                } else {
                    // A missing wrapper or inner result becomes code -1 with an empty message;
                    // otherwise the returned code and message are copied into a result with no
                    // list.
                    GLProtoResult protoResult = (input == null || null == input.getResult()) ? new GLProtoResult(-1, "") : new GLProtoResult(input.getResult().getCode(), input.getResult().getMessage());
                    // postValue hands the value to the main thread later, so observers of exposed
                    // see it after this callback returns.
                    exposed.postValue(new GLResult<>(protoResult));
                }
            }
        });
    }

    private void searchHotFeed(int offset, MutableLiveData<GLResult<List<IFeed>>> exposed) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{offset, exposed}, this, changeQuickRedirect, false, 43141,
                new Class[]{Integer.TYPE, MutableLiveData.class}, Void.TYPE).isSupported) {
            return;
        }
        // Same one-shot pattern as the home-page search, but keyed by mTag and the hot-ranking
        // query, with no uid or size.
        LiveData<GLResult<List<FeedEntity>>> liveData = searchRepo.searchGameCircleHotFeed(mKeyword, offset, mTag, mCurPageLd);
        liveData.observeForever(new Observer<GLResult<List<FeedEntity>>>() {

            @Override
            public void onChanged(@Nullable GLResult<List<FeedEntity>> input) {
                if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{input}, this, changeQuickRedirect, false, 43149,
                        new Class[]{GLResult.class}, Void.TYPE).isSupported) {
                    return;
                }
                liveData.removeObserver(this);
                boolean success = input != null && null != input.getResult() && input.getResult().isSuccess();
                if (success) {
                    exposed.postValue(new GLResult<>(input.getResult(),
                            Sdks.serviceFeedSdk.feedUtil().transFeedEntities(input.getSpecific())));
                } else {
                    GLProtoResult protoResult = (input == null || null == input.getResult()) ? new GLProtoResult(-1, "") : new GLProtoResult(input.getResult().getCode(), input.getResult().getMessage());
                    exposed.postValue(new GLResult<>(protoResult));
                }
            }
        });
    }

    private void searchNewFeed(int offset, MutableLiveData<GLResult<List<IFeed>>> exposed) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{offset, exposed}, this, changeQuickRedirect, false, 43142,
                new Class[]{Integer.TYPE, MutableLiveData.class}, Void.TYPE).isSupported) {
            return;
        }
        // Same as the hot search except that it calls the repository's plain game-circle query,
        // used for newest-first sorting.
        LiveData<GLResult<List<FeedEntity>>> liveData = searchRepo.searchGameCircleFeed(mKeyword, offset, mTag, mCurPageLd);
        liveData.observeForever(new Observer<GLResult<List<FeedEntity>>>() {

            @Override
            public void onChanged(@Nullable GLResult<List<FeedEntity>> input) {
                if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{input}, this, changeQuickRedirect, false, 43151,
                        new Class[]{GLResult.class}, Void.TYPE).isSupported) {
                    return;
                }
                liveData.removeObserver(this);
                boolean success = input != null && null != input.getResult() && input.getResult().isSuccess();
                if (success) {
                    exposed.postValue(new GLResult<>(input.getResult(),
                            Sdks.serviceFeedSdk.feedUtil().transFeedEntities(input.getSpecific())));
                } else {
                    GLProtoResult protoResult = (input == null || null == input.getResult()) ? new GLProtoResult(-1, "") : new GLProtoResult(input.getResult().getCode(), input.getResult().getMessage());
                    exposed.postValue(new GLResult<>(protoResult));
                }
            }
        });
    }
    public String getKeyword() {
        return mKeyword;
    }

    /**
     * Read by the next fetch; a null or empty keyword makes fetch return the shared empty
     * LiveData.
     */
    public void setKeyword(String keyword) {
        mKeyword = keyword;
    }

    /**
     * Sent only with the hot and new searches.
     */
    public void setTag(String mTag) {
        this.mTag = mTag;
    }

    /**
     * Only SORT_TYPE_HOT and SORT_TYPE_NEW start a query, and only while mFromPage is not
     * FROM_PAGE_HOME_PAGE.
     */
    public void setSortType(int sortType){
        this.mSortType = sortType;
    }

    /**
     * Used only by the home-page search.
     */
    public void setUid(String uid){
        this.mUid = uid;
    }
    /**
     * FROM_PAGE_HOME_PAGE switches every later fetch to the uid-based search.
     */
    public void setFromPage(int fromPage){
        this.mFromPage = fromPage;
    }
}
