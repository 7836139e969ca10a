/*
 * Carries the options for opening the post-composing page in one mutable object: a caller picks
 * one of three constructors, chains the setters (each returns this) and passes the object on, and
 * the getters read each option back. Options that are never set keep their defaults: postEnterType
 * is OTHERS, fromPage is an empty string, every boolean flag is false and the other references are
 * null. setFeedDraftEntity is the only setter with a side effect, since it can switch selectStart
 * on, so the order of setFeedDraftEntity and setSelectStart calls decides the final flag.
 */
package com.netease.gl.servicefeed.feed.bean;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.netease.gl.servicefeed.feed.bean.mall.Product;
import com.netease.gl.servicefeed.feed.db.entity.FeedDraftEntity;

public class PostParams {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String defaultText; // 默认文本
    private String pageTitle; // 标题
    private String pageButtonText; // 按钮文字
    private Context context;
    private Fragment fragment;
    /**
     * Starts as OTHERS, so getPostEnterType returns a non-null value unless null is passed to
     * setPostEnterType.
     */
    private PostEnterType postEnterType = PostEnterType.OTHERS;
    private FeedDraftEntity feedDraftEntity;
    private boolean fromDraft = false;
    /**
     * Besides its own setter, setFeedDraftEntity sets this to true when the draft's type is 4.
     */
    private boolean selectStart = false;
    //是否允许添加跳转链接
    private boolean allowEditLink = false;
    //是否需要结果回调
    private boolean needResultWhenFinish = false;
    /**
     * Empty rather than null by default; it becomes null only if setFromPage is given null.
     */
    private String fromPage = "";
    private boolean autoEnterVideoEdit = false;
    private boolean mediaLock = false;
    private boolean newPostPage = false;
    private boolean initPostLogParams = false;
    private boolean postLargeVideo = false;
    private Product product;
    //第三方业务透传参数
    private Object thirdInfo;
    /**
     * Has no initializer, so it is false until set, like the other flags.
     */
    private boolean storeTempFeedDraft;
    /**
     * 话题名称
     */
    private String topicName;
    private String traceId;
    private String appConfigEntityId;
    private String mallStoreId;
    /**
     * Holds any string; the PostPageType constants below are the named values, but the setter does
     * not check against them.
     */
    private String postPageType;

    /**
     * Leaves context, fragment and every other option at its default; the setters fill them in
     * afterwards.
     */
    public PostParams() {
    }

    public PostParams(Context context) {
        setContext(context);
    }

    /**
     * Sets the context first and then the draft, so a draft of type 4 already turns selectStart on
     * during construction.
     */
    public PostParams(Context context, FeedDraftEntity feedDraftEntity) {
        setContext(context);
        setFeedDraftEntity(feedDraftEntity);
    }

    public PostParams setFragment(Fragment fragment) {
        this.fragment = fragment;
        return this;
    }

    public PostParams setContext(Context context) {
        this.context = context;
        return this;
    }

    public PostParams setPostEnterType(PostEnterType postEnterType) {
        this.postEnterType = postEnterType;
        return this;
    }

    /**
     * A non-null draft whose type is 4 also sets selectStart to true, while any other draft or
     * null leaves selectStart unchanged, so a true value from an earlier type-4 draft is not
     * cleared; a later setSelectStart(false) still overrides it.
     */
    public PostParams setFeedDraftEntity(FeedDraftEntity feedDraftEntity) {
        this.feedDraftEntity = feedDraftEntity;
        if (feedDraftEntity != null && feedDraftEntity.type == 4) {
            setSelectStart(true);
        }
        return this;
    }

    public PostParams setFromDraft(boolean fromDraft) {
        this.fromDraft = fromDraft;
        return this;
    }

    /**
     * Overwrites whatever setFeedDraftEntity chose; for example new PostParams(ctx,
     * draftOfType4).setSelectStart(false) ends with selectStart false.
     */
    public PostParams setSelectStart(boolean selectStart) {
        this.selectStart = selectStart;
        return this;
    }

    public PostParams setDefaultText(String defaultText) {
        this.defaultText = defaultText;
        return this;
    }

    public PostParams setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
        return this;
    }

    public PostParams setPageButtonText(String pageButtonText) {
        this.pageButtonText = pageButtonText;
        return this;
    }

    public PostParams setAllowEditLink(boolean allowEditLink) {
        this.allowEditLink = allowEditLink;
        return this;
    }

    public PostParams setNeedResultWhenFinish(boolean needResultWhenFinish) {
        this.needResultWhenFinish = needResultWhenFinish;
        return this;
    }

    public PostParams setFromPage(String fromPage) {
        this.fromPage = fromPage;
        return this;
    }

    public PostParams setAutoEnterVideoEdit(boolean autoEditVideo) {
        this.autoEnterVideoEdit = autoEditVideo;
        return this;
    }

    public PostParams setMediaLock(boolean enable) {
        this.mediaLock = enable;
        return this;
    }

    public PostParams setProduct(Product product) {
        this.product = product;
        return this;
    }

    public PostParams setNewPostPage(boolean newPostPage) {
        this.newPostPage = newPostPage;
        return this;
    }

    public PostParams setInitPostLogParams(boolean initPostLogParams) {
        this.initPostLogParams = initPostLogParams;
        return this;
    }

    public PostParams setPostLargeVideo(boolean postLargeVideo) {
        this.postLargeVideo = postLargeVideo;
        return this;
    }

    public PostParams setTopicName(String topicName) {
        this.topicName = topicName;
        return this;
    }

    public PostParams setThirdInfo(Object thirdInfo) {
        this.thirdInfo = thirdInfo;
        return this;
    }

    public PostParams setTraceId(String traceId) {
        this.traceId = traceId;
        return this;
    }

    public PostParams setAppConfigEntityId(String appConfigEntityId) {
        this.appConfigEntityId = appConfigEntityId;
        return this;
    }

    /**
     * Accepts any string, null included; the PostPageType constants give the named values.
     */
    public PostParams setPostPageType(String type) {
        this.postPageType = type;
        return this;
    }

    public PostParams setStoreTempFeedDraft(boolean storeTempFeedDraft) {
        this.storeTempFeedDraft = storeTempFeedDraft;
        return this;
    }

    public PostParams setMallStoreId(String mallStoreId) {
        this.mallStoreId = mallStoreId;
        return this;
    }

    public String getDefaultText() {
        return defaultText;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public String getPageButtonText() {
        return pageButtonText;
    }

    public boolean isAllowEditLink() {
        return allowEditLink;
    }

    public boolean isNeedResultWhenFinish() {
        return needResultWhenFinish;
    }

    /**
     * Returns an empty string when setFromPage was never called.
     */
    public String getFromPage() {
        return fromPage;
    }

    public Context getContext() {
        return context;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public PostEnterType getPostEnterType() {
        return postEnterType;
    }

    public FeedDraftEntity getFeedDraftEntity() {
        return feedDraftEntity;
    }

    public boolean isFromDraft() {
        return fromDraft;
    }

    /**
     * Can be true even if setSelectStart was never called, because setFeedDraftEntity sets it for
     * drafts of type 4.
     */
    public boolean isSelectStart() {
        return selectStart;
    }

    public boolean isAutoEnterVideoEdit() {
        return autoEnterVideoEdit;
    }

    public boolean isMediaLock() {
        return mediaLock;
    }

    public boolean isNewPostPage() {
        return newPostPage;
    }

    public boolean isInitPostLogParams() {
        return initPostLogParams;
    }

    public boolean isPostLargeVideo() {
        return postLargeVideo;
    }

    public Product getProduct() {
        return product;
    }

    public String getTopicName() {
        return topicName;
    }

    /**
     * Returns the same reference that was given to setThirdInfo, with no conversion.
     */
    public Object getThirdInfo() {
        return thirdInfo;
    }

    public String getTraceId() {
        return traceId;
    }

    public String getAppConfigEntityId() {
        return appConfigEntityId;
    }

    public String getPostPageType() {
        return postPageType;
    }

    public boolean isStoreTempFeedDraft() {
        return storeTempFeedDraft;
    }

    public String getMallStoreId() {
        return mallStoreId;
    }

    /**
     * Named values for setPostPageType; as interface fields they are implicitly public static
     * final strings.
     */
    public interface PostPageType {
        String D90_VOD_POST = "d90_vod_post";
        String SYNC_COMPOSE_PAGE = "sync_compose_page";
    }
}
