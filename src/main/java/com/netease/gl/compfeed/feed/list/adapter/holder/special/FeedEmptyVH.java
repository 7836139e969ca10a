/*
 * Renders the placeholder row a feed list shows when it has nothing to display, such as an empty
 * timeline, a login prompt or a network error. A WrapData carries a type string and an optional
 * listener. onBindViewHolder stores it, applies any height set through setEmptyViewHeight, calls
 * setEmptyView to pick the image, text and button for that type, and makes the row span every
 * column of a staggered grid. setEmptyView matches the type by hashCode and then by equals;
 * onClick repeats that match for six of the types whose layout shows a button, and either calls
 * the listener or opens the login or friend-discovery screen. FeedEmptyEntity lets such a
 * placeholder sit in a list of IFeed items under one fixed type.
 */
package com.netease.gl.compfeed.feed.list.adapter.holder.special;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.user.DiscoverFriendActivity;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.glbase.ui.adpter.AdapterViewHolder;
import com.netease.gl.glbase.util.ActivityUtils;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder;
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.List;

/**
 * The public view fields are filled by findViews and reused across binds, while data holds the
 * last bound WrapData and is read back in onClick, so a tap is always handled against whatever was
 * bound most recently.
 */
public class FeedEmptyVH extends AdapterViewHolder implements View.OnClickListener {

    /**
     * Checked by PatchProxy.proxy at the top of each method; when the proxy reports isSupported,
     * the method returns at once and its own body does not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView tvTopTitle;
    public TextView tvTitle;
    public Button btnAction;
    /**
     * Shown only in the two login cases of setEmptyView and hidden in every other case and in the
     * fallback.
     */
    public ImageView ivAvatar;
    public View rootView;
    /**
     * Container whose visibility and padding each case sets; it is visible exactly when btnAction
     * is visible, and gone otherwise.
     */
    public View center;
    /**
     * Hidden only in the two login cases and in the fallback for unknown types; every other case
     * picks its drawable.
     */
    public ImageView ivEmpty;
    /**
     * Set by onBindViewHolder and read by onClick; it is null until the first bind, so reading
     * data.type in onClick relies on a bind having happened.
     */
    public WrapData data;
    /**
     * Center padding: the top value is applied only in the two login cases, while the bottom value
     * is used by every case that shows the action button.
     */
    protected final int centerPaddingTop = ScreenUtil.dip2px(26);
    protected final int centerPaddingBottom = ScreenUtil.dip2px(15);
    /**
     * Applied to all four sides of ivEmpty by one case of setEmptyView, the only case that leaves
     * resetPadding false, so this inset survives to the end of the method.
     */
    protected final int _15dp = ScreenUtil.dip2px(15);

    /**
     * Type keys a caller can put in WrapData.type; setEmptyView gives a dedicated layout only to
     * types its hash switch recognises and shows any other type string verbatim as the title.
     */
    public static final String STATE_UN_AUTH = "un_auth";
    public static final String STATUE_USER_BOLCKED = "user_blocked";

    public static final String STATE_AUTH = "auth";
    public static final String STATE_NO_DATA_WITH_STATUS_PIC = "no_data_with_status_pic";
    public static final String STATE_OTHER_UN_AUTH = "other_un_auth";
    public static final String STATUE_NO_MOMENT_FEED = "no_moment";
    public static final String STATUE_TOP_VIDEO_LIST_EMPTY = "statue_top_video_list_empty";
    public static final String STATUE_NO_HOT_FEED = "statue_no_hot_feed";
    public static final String STATUE_NETWORK_ERROR = "network_error";
    public static final String STATUE_BIZ_ERROR = "biz_error";
    public static final String STATUE_NO_FAVORITE_FEED = "no_favorite_feed";
    public static final String STATUE_NO_U5_MAP_FEED = "no_u5_map_feed";
    public static final String STATUE_MALL_SEARCH_EMPTY = "statue_mall_search_empty";
    public static final String STATUE_MALL_PRODUCT_EMPTY = "statue_mall_product_empty";
    public static final String STATUE_DISCOVERY_CLOUD_GAME_LIST_EMPTY = "statue_discovery_cloud_game_list_empty";
    public static final String STATUE_NO_FEED_OTHER = "no_feed_other";
    public static final String STATUE_NO_FEED_OTHER_OWN = "no_feed_other_own";
    public static final String STATUE_NO_FEED_SELF = "no_feed_self";
    public static final String STATUE_NO_FEED_SELF_OWN = "no_feed_self_own";
    public static final String STATUE_NO_RECOMMENDATION_FEED = "no_recommendation_list_content";
    public static final String STATUE_NO_GROUP_FEED = "no_group_feed_data";
    public static final String STATUE_NO_LIKE_FEED = "no_like_feed";
    public static final String STATUE_NO_LIKE_FEED_OTHER = "statue_no_like_feed_other";
    public static final String STATUE_ADMIN_NO_FEED = "statue_admin_no_feed";

    /**
     * Fixed row height in pixels set through setEmptyViewHeight; the default -1, like any zero or
     * negative value, leaves rootView at the height its layout gives it.
     */
    private int mHeight = -1;

    /**
     * Hands the parent and R.layout.item_feed_timeline_empty to AdapterViewHolder; the view fields
     * are assigned only in findViews.
     */
    public FeedEmptyVH(ViewGroup vp) {
        super(vp, R.layout.item_feed_timeline_empty);
    }

    /**
     * Switches the action button between a compact and a full-width look. If the button has no
     * layout params yet, a LinearLayout.LayoutParams is created first, and both branches then
     * overwrite its width and height. Text sizes go through TextView.setTextSize(float), which
     * reads them in sp.
     */
    public void changeBtnStyle(boolean isSmallStyle) {
        Class[] paramArrayOfClass = new Class[1];
        paramArrayOfClass[0] = Boolean.TYPE;
        if (PatchProxy.proxy(new Object[]{new Byte(isSmallStyle ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 40923, paramArrayOfClass, Void.TYPE).isSupported) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = btnAction.getLayoutParams();
        if (null == layoutParams) {
            layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ScreenUtil.dip2px(42)
            );
        }

        // Small style: 27dp high, width wrapping the text but at least 100dp, 14sp text. Large
        // style: 42dp high across the parent width, 17sp text.
        if (isSmallStyle) {
            layoutParams.height = ScreenUtil.dip2px(27);
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            btnAction.setMinWidth(ScreenUtil.dip2px(100));
            btnAction.setTextSize(14f);
        } else {
            layoutParams.height = ScreenUtil.dip2px(42);
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            btnAction.setTextSize(17f);
        }

        // Writing the params back is what applies the new size; when the params were just created,
        // this call also attaches them to the button for the first time.
        btnAction.setLayoutParams(layoutParams);
    }

    @Override
    public void findViews() {
        // Caches each child view and registers this holder as the click listener of the action
        // button, so taps on it reach onClick.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40922, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        tvTopTitle = itemView.findViewById(R.id.title_top);
        tvTitle = itemView.findViewById(R.id.title);
        btnAction = itemView.findViewById(R.id.go);
        ivAvatar = itemView.findViewById(R.id.iv_avatar);
        rootView = itemView.findViewById(R.id.v_root);
        center = itemView.findViewById(R.id.v_center);
        ivEmpty = itemView.findViewById(R.id.iv_empty);
        // Looks up R.id.go again rather than using btnAction; it is the same view, so onClick
        // fires for the action button.
        itemView.findViewById(R.id.go).setOnClickListener(this);
    }

    /**
     * Steps run in order: data is stored first so onClick can read it, the fixed height goes onto
     * rootView, the content is chosen by type, and the grid span is set last. Example: after
     * setEmptyViewHeight(600), a bind makes rootView 600px high whether or not it already had
     * layout params.
     */
    public void onBindViewHolder(WrapData data, List<Object> payloads) {
        if (PatchProxy.proxy(new Object[]{data, payloads}, this, changeQuickRedirect, false, 40921, new Class[]{WrapData.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        this.data = data;
        if (mHeight > 0) {
            ViewGroup.LayoutParams lp = rootView.getLayoutParams();
            // A root without params gets new MATCH_PARENT-wide params with the fixed height;
            // otherwise only the height changes in place and the existing width is kept.
            if (null == lp) {
                lp = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        mHeight
                );
            } else {
                lp.height = mHeight;
            }

            rootView.setLayoutParams(lp);
        }

        String type = data.type;
        // A null or empty type skips setEmptyView, so the views keep whatever an earlier bind of
        // this recycled holder put in them.
        if (!TextUtils.isEmpty(type)) {
            setEmptyView(type);
        }

        // Under StaggeredGridLayoutManager the placeholder is forced to full span, so it covers
        // all columns instead of one. The params are written back only when the flag changes, so
        // rebinding an already full-span row requests no new layout.
        if (itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) itemView.getLayoutParams();
            if (!layoutParams.isFullSpan()) {
                layoutParams.setFullSpan(true);
                itemView.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Colors R.id.v_root, the same view held in rootView, by looking it up again on each call.
     */
    public void setBackgroundColor(int color) {
        if (PatchProxy.proxy(new Object[]{new Integer(color)}, this, changeQuickRedirect, false, 40919, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        itemView.findViewById(R.id.v_root).setBackgroundColor(color);
    }

    /**
     * Maps a type to one of 24 fixed presentations, or to a plain-text fallback, in two steps: the
     * first switch turns the string into an index, and the second sets avatar, titles, button,
     * center block and image for that index. Every branch also calls changeBtnStyle; the two login
     * cases use the large button and all others the small one.
     */
    public void setEmptyView(String type) {
        if (PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 40920, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Set by every branch except one that pads ivEmpty itself; when true, the image padding is
        // cleared after the switch, so an inset left on a recycled holder does not carry over.
        boolean resetPadding = false;

        // The compared strings are resolved at runtime, so the type is matched by hash first
        int index = -1;
        // Example: a type whose hashCode is -296304754 and which equals the string resolved in
        // that case gets index 4, which shows the avatar, the login-to-visit title and a large
        // login button.
        switch (type.hashCode()) {
            case -1902475777:
                if (type.equals(Util.d(""))) {
                    index = 0;
                }
                break;
            case -1837191347:
                if (type.equals(Util.d(""))) {
                    index = 1;
                }
                break;
            case -617237321:
                if (type.equals(Util.d(""))) {
                    index = 2;
                }
                break;
            case -369676140:
                if (type.equals(Util.d(""))) {
                    index = 3;
                }
                break;
            case -296304754:
                if (type.equals(Util.d(""))) {
                    index = 4;
                }
                break;
            case -12461280:
                if (type.equals(Util.d(""))) {
                    index = 5;
                }
                break;
            case 3005864:
                if (type.equals(Util.d(""))) {
                    index = 6;
                }
                break;
            case 47060002:
                if (type.equals(Util.d(""))) {
                    index = 7;
                }
                break;
            case 324679475:
                if (type.equals(Util.d(""))) {
                    index = 8;
                }
                break;
            case 346315942:
                if (type.equals(Util.d(""))) {
                    index = 9;
                }
                break;
            case 566863422:
                if (type.equals(Util.d(""))) {
                    index = 10;
                }
                break;
            case 583336015:
                if (type.equals(Util.d(""))) {
                    index = 11;
                }
                break;
            case 677849381:
                if (type.equals(Util.d(""))) {
                    index = 12;
                }
                break;
            case 900296301:
                if (type.equals(Util.d(""))) {
                    index = 13;
                }
                break;
            case 970028397:
                if (type.equals(Util.d(""))) {
                    index = 14;
                }
                break;
            case 992434140:
                if (type.equals(Util.d(""))) {
                    index = 15;
                }
                break;
            case 1019944854:
                if (type.equals(Util.d(""))) {
                    index = 16;
                }
                break;
            case 1183896927:
                if (type.equals(Util.d(""))) {
                    index = 17;
                }
                break;
            case 1299140276:
                if (type.equals(Util.d(""))) {
                    index = 18;
                }
                break;
            case 1504213368:
                if (type.equals(Util.d(""))) {
                    index = 19;
                }
                break;
            case 1542647633:
                if (type.equals(Util.d(""))) {
                    index = 20;
                }
                break;
            case 2063114312:
                if (type.equals(Util.d(""))) {
                    index = 21;
                }
                break;
            case 2130909141:
                if (type.equals(Util.d(""))) {
                    index = 22;
                }
                break;
            case 2144383075:
                if (type.equals(Util.d(""))) {
                    index = 23;
                }
                break;
            default:
                break;
        }

        switch (index) {
            case 0:
                // Branches without a button hide both btnAction and the center block and show an
                // image; some, like this one, also paint the root with the primary background
                // color resolved through SkinUtils.
                setBackgroundColor(SkinUtils.getColor(context, R.color.gl_color_bg_primary_FFFFFF));
                ivAvatar.setVisibility(View.GONE);
                tvTitle.setText(ContextProvider.getGlobalContext().getString(R.string.main_godlike_adapter_no_data));
                btnAction.setVisibility(View.GONE);
                center.setVisibility(View.GONE);
                ivEmpty.setImageResource(R.drawable.pic_byebye);
                ivEmpty.setVisibility(View.VISIBLE);
                changeBtnStyle(true);
                resetPadding = true;
                break;
            case 1:
                ivAvatar.setVisibility(View.GONE);
                tvTitle.setText(ContextProvider.getGlobalContext().getString(R.string.mall_empty_tip));
                btnAction.setVisibility(View.GONE);
                center.setVisibility(View.GONE);
                ivEmpty.setImageResource(R.drawable.pic_byebye);
                ivEmpty.setVisibility(View.VISIBLE);
                changeBtnStyle(true);
                resetPadding = true;
                break;
            // Network-error layout with a refresh button; onClick maps this same hash to the
            // WrapData listener, so the button acts only when a listener was supplied.
            case 2:
                ivAvatar.setVisibility(View.GONE);
                tvTitle.setText(itemView.getContext().getString(R.string.not_net_tip));
                btnAction.setText(itemView.getContext().getString(R.string.refresh));
                btnAction.setVisibility(View.VISIBLE);
                center.setVisibility(View.VISIBLE);
                center.setPadding(0, 0, 0, centerPaddingBottom);
                ivEmpty.setImageResource(R.drawable.pic_net_error);
                ivEmpty.setVisibility(View.VISIBLE);
                changeBtnStyle(true);
                resetPadding = true;
                break;
            case 3:
                ivAvatar.setVisibility(View.GONE);
                tvTitle.setText(ContextProvider.getGlobalContext().getString(R.string.main_feed_empty_v_h_ta_hasn_t_commented_on_any_developments_yet_));
                btnAction.setVisibility(View.GONE);
                center.setVisibility(View.GONE);
                ivEmpty.setImageResource(R.drawable.pic_emmm);
                ivEmpty.setVisibility(View.VISIBLE);
                resetPadding = true;
                changeBtnStyle(true);
                break;
            // Login prompt: the avatar replaces the image, the center block gets both top and
            // bottom padding, and the button takes the large style; onClick maps this hash to
            // opening the login screen.
            case 4:
                ivAvatar.setVisibility(View.VISIBLE);
                tvTitle.setText(itemView.getContext().getString(R.string.login_to_visit));
                btnAction.setText(itemView.getContext().getString(R.string.login));
                btnAction.setVisibility(View.VISIBLE);
                center.setVisibility(View.VISIBLE);
                center.setPadding(0, centerPaddingTop, 0, centerPaddingBottom);
                ivEmpty.setVisibility(View.GONE);
                resetPadding = true;
                changeBtnStyle(false);
                break;
            case 5:
                setBackgroundColor(SkinUtils.getColor(context, R.color.gl_color_bg_primary_FFFFFF));
                ivAvatar.setVisibility(View.GONE);
                tvTitle.setText(ContextProvider.getGlobalContext().getString(R.string.main_feed_empty_v_no_recommendation_data));
                btnAction.setVisibility(View.GONE);
                center.setVisibility(View.GONE);
                ivEmpty.setImageResource(R.drawable.pic_byebye);
                ivEmpty.setVisibility(View.VISIBLE);
                resetPadding = true;
                changeBtnStyle(true);
                break;
            // The button here opens the full friend-discovery screen in onClick, with the activity
            // resolved from the tapped view's context.
            case 6:
                ivAvatar.setVisibility(View.GONE);
                tvTitle.setText(itemView.getContext().getString(R.string.feed_timeline_empty_tip));
                btnAction.setText(itemView.getContext().getString(R.string.feed_no_followed_guide));
                btnAction.setVisibility(View.VISIBLE);
                center.setVisibility(View.VISIBLE);
                center.setPadding(0, 0, 0, centerPaddingBottom);
                ivEmpty.setImageResource(R.drawable.pic_emmm);
                ivEmpty.setVisibility(View.VISIBLE);
                resetPadding = true;
                changeBtnStyle(true);
                break;
            // The only branch that makes tvTopTitle visible; its top title, tip and button text
            // all come from the global context.
            case 7:
                setBackgroundColor(SkinUtils.getColor(context, R.color.gl_color_bg_primary_FFFFFF));
                ivAvatar.setVisibility(View.GONE);
                tvTopTitle.setVisibility(View.VISIBLE);
                tvTopTitle.setText(ContextProvider.getGlobalContext().getString(R.string.u5_map_no_feed_title));
                tvTitle.setText(ContextProvider.getGlobalContext().getString(R.string.u5_map_no_feed_tips));
                btnAction.setText(ContextProvider.getGlobalContext().getString(R.string.u5_map_no_feed_action));
                btnAction.setVisibility(View.VISIBLE);
                center.setVisibility(View.VISIBLE);
                center.setPadding(0, 0, 0, centerPaddingBottom);
                ivEmpty.setImageResource(R.drawable.pic_byebye);
                ivEmpty.setVisibility(View.VISIBLE);
                resetPadding = true;
                changeBtnStyle(true);
                break;
            case 8:
                ivAvatar.setVisibility(View.GONE);
                tvTitle.setText(ContextProvider.getGlobalContext().getString(R.string.main_godlike_adapter_current_square_no_hot_feed));
                btnAction.setVisibility(View.GONE);
                center.setVisibility(View.GONE);
                ivEmpty.setImageResource(R.drawable.pic_byebye);
                ivEmpty.setVisibility(View.VISIBLE);
                resetPadding = true;
                changeBtnStyle(true);
                break;
            case 9:
                ivAvatar.setVisibility(View.GONE);
                tvTitle.setText(ContextProvider.getGlobalContext().getString(R.string.mall_empty_search));
                btnAction.setVisibility(View.GONE);
                center.setVisibility(View.GONE);
                ivEmpty.setImageResource(R.drawable.pic_byebye);
                ivEmpty.setVisibility(View.VISIBLE);
                changeBtnStyle(true);
                resetPadding = true;
                break;
            case 10:
                // Same friend-discovery button as the timeline case, but onClick resolves the
                // activity from the holder's context field rather than from the tapped view.
                ivAvatar.setVisibility(View.GONE);
                tvTitle.setText(itemView.getContext().getString(R.string.feed_moment_empty_tip));
                btnAction.setText(itemView.getContext().getString(R.string.feed_no_followed_guide));
                btnAction.setVisibility(View.VISIBLE);
                center.setVisibility(View.VISIBLE);
                center.setPadding(0, 0, 0, centerPaddingBottom);
                ivEmpty.setImageResource(R.drawable.pic_emmm);
                ivEmpty.setVisibility(View.VISIBLE);
                resetPadding = true;
                changeBtnStyle(true);
                break;
            case 11:
                ivAvatar.setVisibility(View.GONE);
                tvTitle.setText(ContextProvider.getGlobalContext().getString(R.string.main_feed_empty_v_h_you_haven_t_released_anything_yet));
                // This branch dims the title to half opacity, as do a few other "no content"
                // branches.
                tvTitle.setAlpha(0.5f);
                btnAction.setVisibility(View.GONE);
                center.setVisibility(View.GONE);
                ivEmpty.setImageResource(R.drawable.pic_byebye);
                ivEmpty.setVisibility(View.VISIBLE);
                resetPadding = true;
                changeBtnStyle(true);
                break;
            case 12:
                setBackgroundColor(SkinUtils.getColor(context, R.color.gl_color_bg_primary_FFFFFF));
                ivAvatar.setVisibility(View.GONE);
                tvTitle.setText(ContextProvider.getGlobalContext().getString(R.string.discovery_cloud_game_list_empty));
                btnAction.setVisibility(View.GONE);
                center.setVisibility(View.GONE);
                ivEmpty.setImageResource(R.drawable.pic_byebye);
                ivEmpty.setVisibility(View.VISIBLE);
                changeBtnStyle(true);
                resetPadding = true;
                break;
            case 13:
                ivAvatar.setVisibility(View.GONE);
                tvTitle.setText(ContextProvider.getGlobalContext().getString(R.string.main_feed_empty_v_h_ta_hasn_t_released_any_developments_yet));
                btnAction.setVisibility(View.GONE);
                center.setVisibility(View.GONE);
                tvTitle.setAlpha(0.5f);
                ivEmpty.setImageResource(R.drawable.pic_byebye);
                ivEmpty.setVisibility(View.VISIBLE);
                resetPadding = true;
                changeBtnStyle(true);
                break;
            case 14:
                setBackgroundColor(SkinUtils.getColor(context, R.color.gl_color_bg_primary_FFFFFF));
                ivAvatar.setVisibility(View.GONE);
                tvTitle.setText(ContextProvider.getGlobalContext().getString(R.string.group_feed_data_empty_tip));
                btnAction.setVisibility(View.GONE);
                center.setVisibility(View.GONE);
                ivEmpty.setImageResource(R.drawable.pic_byebye);
                ivEmpty.setVisibility(View.VISIBLE);
                changeBtnStyle(true);
                resetPadding = true;
                break;
            // A second error layout with the defeat image and a refresh button; like the
            // network-error case, onClick routes this hash to the WrapData listener when one is
            // set.
            case 15:
                ivAvatar.setVisibility(View.GONE);
                tvTitle.setText(itemView.getContext().getString(R.string.load_network_error_retry));
                btnAction.setText(itemView.getContext().getString(R.string.refresh));
                btnAction.setVisibility(View.VISIBLE);
                center.setVisibility(View.VISIBLE);
                center.setPadding(0, 0, 0, centerPaddingBottom);
                ivEmpty.setVisibility(View.VISIBLE);
                ivEmpty.setImageResource(R.drawable.pic_defeat);
                resetPadding = true;
                changeBtnStyle(true);
                break;
            case 16:
                ivAvatar.setVisibility(View.GONE);
                tvTitle.setText(ContextProvider.getGlobalContext().getString(R.string.main_feed_empty_v_h_you_haven_t_released_any_original_developments_yet_));
                tvTitle.setAlpha(0.5f);
                btnAction.setVisibility(View.GONE);
                center.setVisibility(View.GONE);
                ivEmpty.setImageResource(R.drawable.pic_byebye);
                ivEmpty.setVisibility(View.VISIBLE);
                resetPadding = true;
                changeBtnStyle(true);
                break;
            // Second login prompt with a feed-specific title; it has the same layout, and onClick
            // gives it the same login action, as the other login case.
            case 17:
                ivAvatar.setVisibility(View.VISIBLE);
                tvTitle.setText(itemView.getContext().getString(R.string.login_to_visit_feed));
                btnAction.setText(itemView.getContext().getString(R.string.login));
                btnAction.setVisibility(View.VISIBLE);
                center.setVisibility(View.VISIBLE);
                center.setPadding(0, centerPaddingTop, 0, centerPaddingBottom);
                ivEmpty.setVisibility(View.GONE);
                resetPadding = true;
                changeBtnStyle(false);
                break;
            case 18:
                ivAvatar.setVisibility(View.GONE);
                tvTitle.setText(ContextProvider.getGlobalContext().getString(R.string.main_feed_empty_v_h_ta_hasn_t_released_any_original_developments_yet));
                btnAction.setVisibility(View.GONE);
                center.setVisibility(View.GONE);
                tvTitle.setAlpha(0.5f);
                ivEmpty.setImageResource(R.drawable.pic_byebye);
                ivEmpty.setVisibility(View.VISIBLE);
                resetPadding = true;
                changeBtnStyle(true);
                break;
            case 19:
                ivAvatar.setVisibility(View.GONE);
                tvTitle.setText(ContextProvider.getGlobalContext().getString(R.string.main_feed_empty_v_user_blocked));
                btnAction.setVisibility(View.GONE);
                center.setVisibility(View.GONE);
                ivEmpty.setImageResource(R.drawable.pic_warning);
                tvTitle.setAlpha(0.5f);
                ivEmpty.setVisibility(View.VISIBLE);
                resetPadding = true;
                changeBtnStyle(true);
                break;
            case 20:
                ivAvatar.setVisibility(View.GONE);
                tvTitle.setText(ContextProvider.getGlobalContext().getString(R.string.main_godlike_adapter_no_data));
                btnAction.setVisibility(View.GONE);
                center.setVisibility(View.GONE);
                ivEmpty.setImageResource(R.drawable.pic_byebye);
                ivEmpty.setVisibility(View.VISIBLE);
                changeBtnStyle(true);
                resetPadding = true;
                break;
            case 21:
                ivAvatar.setVisibility(View.GONE);
                tvTitle.setText(ContextProvider.getGlobalContext().getString(R.string.main_feed_empty_v_h_you_haven_t_praised_dynamics_yet__go_ahead_and_give_it_compliment_));
                btnAction.setVisibility(View.GONE);
                center.setVisibility(View.GONE);
                ivEmpty.setImageResource(R.drawable.pic_emmm);
                ivEmpty.setVisibility(View.VISIBLE);
                resetPadding = true;
                changeBtnStyle(true);
                break;
            case 22:
                setBackgroundColor(SkinUtils.getColor(context, R.color.gl_color_bg_primary_FFFFFF));
                ivAvatar.setVisibility(View.GONE);
                tvTitle.setText(ContextProvider.getGlobalContext().getString(R.string.top_video_list_empty));
                btnAction.setVisibility(View.GONE);
                center.setVisibility(View.GONE);
                ivEmpty.setImageResource(R.drawable.pic_byebye);
                ivEmpty.setVisibility(View.VISIBLE);
                changeBtnStyle(true);
                resetPadding = true;
                break;
            case 23:
                // Sets a 15dp inset on ivEmpty and colors rootView from resources with
                // gl_colorPrimary instead of through SkinUtils; resetPadding stays false, so the
                // inset is kept.
                ivEmpty.setPadding(_15dp, _15dp, _15dp, _15dp);
                ivAvatar.setVisibility(View.GONE);
                rootView.setBackgroundColor(context.getResources().getColor(R.color.gl_colorPrimary));
                tvTitle.setText(ContextProvider.getGlobalContext().getString(R.string.no_content));
                btnAction.setVisibility(View.GONE);
                center.setVisibility(View.GONE);
                ivEmpty.setImageResource(R.drawable.pic_nothing);
                ivEmpty.setVisibility(View.VISIBLE);
                changeBtnStyle(true);
                break;
            default:
                // An unrecognised type is displayed literally as the title, with no image, button
                // or center block.
                ivAvatar.setVisibility(View.GONE);
                tvTitle.setText(type);
                btnAction.setVisibility(View.GONE);
                center.setVisibility(View.GONE);
                ivEmpty.setVisibility(View.GONE);
                changeBtnStyle(true);
                resetPadding = true;
                break;
        }

        if (resetPadding) {
            ivEmpty.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Takes effect on the next onBindViewHolder, not at once; only values above zero are applied
     * there.
     */
    public void setEmptyViewHeight(int height) {
        this.mHeight = height;
    }

    @Override
    public void onClick(View v) {
        // Tracking runs before the proxy check, so every tap is recorded even when the body is
        // redirected.
        ViewClickTracker.trackClick(v);
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 40924, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Reads the WrapData stored by the last bind; a tap before any bind would find data null.
        String type = data.type;
        if (!TextUtils.isEmpty(type)) {
            // The compared strings are resolved at runtime, so the type is matched by hash first
            int action;
            // The hashes here appear among those in setEmptyView, covering six of the types whose
            // layout shows a button; any other type leaves action at -1 and the tap does nothing.
            switch (type.hashCode()) {
                case -617237321:
                    action = type.equals(Util.d("")) ? 0 : -1;
                    break;
                case -296304754:
                    action = type.equals(Util.d("")) ? 1 : -1;
                    break;
                case 3005864:
                    action = type.equals(Util.d("")) ? 2 : -1;
                    break;
                case 566863422:
                    action = type.equals(Util.d("")) ? 3 : -1;
                    break;
                case 992434140:
                    action = type.equals(Util.d("")) ? 4 : -1;
                    break;
                case 1183896927:
                    action = type.equals(Util.d("")) ? 5 : -1;
                    break;
                default:
                    action = -1;
                    break;
            }
            // Actions 0 and 4 notify the WrapData listener, 1 and 5 open login through the account
            // SDK, and 2 and 3 open the friend-discovery screen, differing only in whether the
            // activity is resolved from the tapped view's context or from the holder's context
            // field.
            switch (action) {
                case 0:
                case 4:
                    // The listener is optional in WrapData, so without one the refresh tap is a
                    // no-op.
                    if (data.mEmptyListener != null) {
                        data.mEmptyListener.onClick();
                    }
                    break;
                case 1:
                case 5:
                    Sdks.serviceAccountSdk.ui()
                            .startLogin(LoginIntentBuilder.with(v.getContext()));
                    break;
                case 2:
                    DiscoverFriendActivity.startDiscoverFriendFull(ActivityUtils.scanForActivity(v.getContext()));
                    break;
                case 3:
                    DiscoverFriendActivity.startDiscoverFriendFull(ActivityUtils.scanForActivity(context));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Bind payload: type picks the layout in setEmptyView and the tap action in onClick, and
     * mEmptyListener, which may be null, receives taps for the two types whose button reads
     * refresh.
     */
    public static class WrapData {
        public String type;
        public emptyListener mEmptyListener;

        public WrapData(String type) {
            this.type = type;
        }

        public WrapData(String type, emptyListener listener) {
            this.type = type;
            this.mEmptyListener = listener;
        }
    }

    /**
     * Argument-free callback that onClick invokes; the listener gets no view or type, so it must
     * carry any state it needs itself.
     */
    public interface emptyListener {
        void onClick();
    }

    @Override
    public void onBindViewHolder(Object data, List payloads) {
        // Untyped entry point: casts to WrapData and delegates, so an item of any other class
        // fails with ClassCastException; a FeedEmptyEntity passes because it extends WrapData.
        if (PatchProxy.proxy(new Object[]{data, payloads}, this, changeQuickRedirect, false, 40925, new Class[]{Object.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        onBindViewHolder((WrapData) data, payloads);
    }

    /**
     * Lets an empty-state placeholder sit in a list of IFeed items while remaining the WrapData
     * this holder binds.
     */
    public static class FeedEmptyEntity extends WrapData implements IFeed {
        public static ChangeQuickRedirect changeQuickRedirect;

        public FeedEmptyEntity(String type) {
            super(type);
        }

        @Override
        public int getType() {
            // The same constant for every instance, whatever its type string; getViewType,
            // isIdSame and isContentSame all derive from it.
            return 569101;
        }

        @Override
        public int getViewType() {
            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40926, new Class[0], Integer.TYPE);
            if (patchProxyResult.isSupported) {
                return ((Integer) patchProxyResult.result).intValue();
            }
            // Falls back to getType(), so every instance reports the same view type.
            return getType();
        }

        @Override
        public boolean isIdSame(IFeed another) {
            Class[] paramArrayOfClass = new Class[1];
            paramArrayOfClass[0] = IFeed.class;

            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{another}, this, changeQuickRedirect, false, 40927, paramArrayOfClass, Boolean.TYPE);

            if (patchProxyResult.isSupported) {
                return ((Boolean) patchProxyResult.result).booleanValue();
            }
            // Any non-null feed with the same getType counts as the same item, so two placeholders
            // with different type strings still compare as the same item.
            return (another != null && getType() == another.getType());
        }

        @Override
        public void replace(IFeed feed) {

        }

        @Override
        public boolean isContentSame(IFeed another) {
            Class[] paramArrayOfClass = new Class[1];
            paramArrayOfClass[0] = IFeed.class;

            PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{another}, this, changeQuickRedirect, false, 40928, paramArrayOfClass, Boolean.TYPE);
            if (patchProxyResult.isSupported) {
                return ((Boolean) patchProxyResult.result).booleanValue();
            }
            // The same test as isIdSame written with negation: null or a different getType gives
            // false, and any non-null feed of the same getType gives true, even when the type
            // strings differ.
            return !(another == null || getType() != another.getType());
        }
    }
}
