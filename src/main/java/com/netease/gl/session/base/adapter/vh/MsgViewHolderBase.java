/*
 * Binds one chat message to a row of a RecyclerView message list and provides the shared row
 * behaviour that each concrete message type builds on. convert stores the row view, context,
 * message and holder, then inflate looks up the common widgets and inflates the subclass's content
 * layout, and refresh lays out time, margins, avatar, name, send status, click handlers, bubble
 * position, reply and sticker before handing off to the subclass's bindContentView.
 * Session-specific decisions (head image, nick, backgrounds, reply, sticker, extra click handling)
 * are delegated to a MsgViewHolderMode, chosen by a MsgAdapter at construction or created lazily
 * as DefaultMsgViewHolderMode. Fields such as view, context and message are replaced on every
 * bind, so methods that read them expect convert to have run first.
 */
package com.netease.gl.session.base.adapter.vh;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.netease.gl.ImSdks;
import com.netease.gl.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.gl.common.ui.recyclerview.holder.BaseViewHolder;
import com.netease.gl.common.ui.recyclerview.holder.RecyclerViewHolder;
import com.netease.gl.coreim.chat.common.attach.FileAttachment;
import com.netease.gl.coreim.chat.common.constant.MsgDirectionEnum;
import com.netease.gl.coreim.chat.common.constant.MsgStatusEnum;
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.coreim.chat.common.interfaces.RequestCallback;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.SkinUtils;
import com.netease.gl.glbase.util.TimeUtil;
import com.netease.gl.glbase.util.Utils;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.im.R;
import com.netease.gl.impl.NimUIKitImpl;
import com.netease.gl.lottie.interfaces.LottieHolderView;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.helper.RecentContactIdentityAuthHelper;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.repo.UserRepos;
import com.netease.gl.service.base.util.UISpecialHelper;
import com.netease.gl.service.base.widget.HeadImageView;
import com.netease.gl.serviceim.helper.RobotHelper;
import com.netease.gl.session.base.adapter.MsgAdapter;
import com.netease.gl.session.base.adapter.mode.DefaultMsgViewHolderMode;
import com.netease.gl.session.base.adapter.mode.MsgViewHolderMode;
import com.netease.gl.session.base.fragment.MessageFragment;
import com.netease.gl.session.base.widget.StickerReactionView;
import com.netease.gl.session.game.activity.GameP2PMessageActivity;
import com.netease.gl.session.game.fragment.GameMessageFragment;
import com.netease.gl.session.gamegroup.activity.GameGangMessageActivity;
import com.netease.gl.session.p2p.activity.P2PMessageActivity;
import com.netease.gl.session.team.activity.TeamMessageActivity;
import com.netease.gl.session.team.fragment.AbsTeamFragment;
import com.netease.xcrash.Util;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Its LottieHolderView getters expose contentContainer as both content and text view, the row view
 * as the group, plus mainView and the bound message.
 */
public abstract class MsgViewHolderBase extends RecyclerViewHolder implements LottieHolderView {

    /**
     * Holder passed to the most recent convert; replaced on every bind.
     */
    protected BaseViewHolder viewHolder;
    /**
     * Row's convert view; findViewById searches inside it, so every widget lookup depends on
     * convert having set it.
     */
    public View view;
    public Context context;

    /**
     * 消息时间显示
     */
    public TextView timeTextView;
    /**
     * loading
     */
    public ProgressBar progressBar;
    /**
     * 消息发送状态
     */
    public View alertButton;
    /**
     * "已读"/"未读"
     */
    public TextView readReceiptTextView;
    /**
     * 头像
     */
    public HeadImageView avatarLeft;
    /**
     * When no head image is shown, setHeadImageView hides this and avatarLeft together; otherwise
     * the mode decides which side is used.
     */
    public HeadImageView avatarRight;
    /**
     * 头像认证
     */
    public @Nullable
    ImageView iconVLeft;
    /**
     * Looked up on every inflate; setIconV dereferences both icons directly when not in version 2.
     */
    public @Nullable ImageView iconVRight;

    /**
     * 昵称
     */
    public LinearLayout nameContainer;
    public TextView nameTextView;
    /**
     * after昵称
     */
    public @Nullable ImageView ivAfterName;

    /**
     * 特权头像框
     */
    public ImageView ivPrivilegeHeadLeft;
    public ImageView ivPrivilegeHeadRight;

    /**
     * content
     */
    public FrameLayout contentContainer;
    /**
     * Looked up without a cast through the generic findViewById, so it is null when the row layout
     * has no such id.
     */
    public @Nullable FrameLayout stickerReactionContainer;
    public @Nullable StickerReactionView stickerReactionView;

    /**
     * Its top margin is set by updateContentTopMargin, from loadPrivilegeHead in version 2.
     */
    public FrameLayout flContent;

    public TextView tvReply;
    /**
     * Set by convert. supportAvatarClick and supportSkin accept null here; other readers such as
     * isBotP2P, isReceivedMessage and setStatus assume it is set.
     */
    public IMMessage message;

    /**
     * 内容长按监听器
     */
    public View.OnLongClickListener longClickListener;

    // adapter
    public BaseMultiItemFetchLoadAdapter adapter;
    /**
     * Holds RxJava subscriptions for this holder; it is created once with the holder rather than
     * per bind.
     */
    public CompositeDisposable disposable = new CompositeDisposable();
    /**
     * The layout_main view, or null when the row layout lacks it; resetAnim and performBgAnim both
     * check for null.
     */
    public View mainView;
    /**
     * Last highlight animator started by performBgAnim; refresh cancels it through resetAnim so a
     * reused row does not keep animating for a previous message.
     */
    private ValueAnimator mBgAnim;
    /**
     * Strategy for session-specific behaviour; null until set by the constructor or created on
     * first use by getMsgViewHolderMode.
     */
    private MsgViewHolderMode msgViewHolderMode;

    // 事件类型
    public static final int EVENT_TYPE_VOLUME_LOW = 1; //音量过低
    public static final int EVENT_TYPE_FEED_LIKE = 2; //feed点赞
    public static final int EVENT_TYPE_FEED_COMMENT = 3; //feed评论
    public static final int EVENT_TYPE_VOTE_VOTE = 4; //点击投票
    public static final int EVENT_TYPE_VOTE_RESENT = 5; //投票重新下发
    public static final int EVENT_TYPE_VOTE_END = 6; //投票已结束
    public static final int EVENT_TYPE_IMAGE_TEXT_BUTTON_EVENT = 7; //图文消息 按钮事件

    /**
     * Event type codes run from 1 to 8 without gaps; a new type needs a value not already used
     * here.
     */
    public static final int EVENT_TYPE_DOWNLOAD_GAME = 8; //游戏下载

    /**
     * Only a MsgAdapter can supply a mode; with any other adapter the mode stays null and
     * getMsgViewHolderMode later falls back to DefaultMsgViewHolderMode.
     */
    public MsgViewHolderBase(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
        this.adapter = adapter;
        if (adapter instanceof MsgAdapter) {
            setMsgViewHolderMode(((MsgAdapter) adapter).getMsgViewHolderMode(this));
        }
    }

    /**
     * The order matters: the fields must be set before inflate because findViewById reads view,
     * inflate must precede refresh because refresh uses the found widgets, and bindHolder runs
     * last on a fully refreshed row.
     */
    public void convert(BaseViewHolder viewHolder, IMMessage item, int position, boolean isScrolling) {
        this.view = viewHolder.getConvertView();
        this.context = viewHolder.getContext();
        this.message = item;
        this.viewHolder = viewHolder;

        // inflate
        inflate();
        // refresh
        refresh();
        bindHolder(viewHolder);
    }

    /**
     * Casts the adapter's item to IMMessage; an item of any other type throws ClassCastException
     * here.
     */
    @Override
    public void convert(BaseViewHolder holder, Object item, int position, boolean isScrolling) {
        convert(holder, (IMMessage) item, position, isScrolling);
    }

    /**
     * Empty hook for subclasses, run after refresh has finished laying out the row.
     */
    public void bindHolder(BaseViewHolder holder) {

    }

    @Override
    public boolean isSupportShark() {
        // Returns false, so this row reports no support for the shake effect unless a subclass
        // overrides it.
        return false;
    }

    @Override
    public View getHolderContent() {
        return contentContainer;
    }

    @Override
    public View getHolderGroup() {
        return view;
    }

    @Override
    public View getHolderText() {
        return contentContainer;
    }

    @Override
    public View getMainView() {
        return mainView;
    }

    @Override
    public IMMessage getMessage() {
        return message;
    }

    /**
     * 下载附件
     */
    public void downloadAttachment() {
        // Same as the callback version with a null callback.
        downloadAttachment(null);
    }

    public void downloadAttachment(RequestCallback<Pair<IMMessage, String>> callback) {
        // Only FileAttachment attachments are downloaded; a null or other attachment does nothing,
        // and the callback is then never invoked.
        if (message.getAttachment() != null
                && message.getAttachment() instanceof FileAttachment) {
            Sdks.serviceIMSdk.msgService().downloadAttachment(message, true, callback);
        }
    }

    public <T extends View> T findViewById(int id) {
        // The result is cast to the caller's expected type, so a wrong target type fails at the
        // call site; an id missing from the row gives null.
        return view.findViewById(id);
    }

    /**
     * Layout resource inflated into contentContainer the first time the container is empty.
     */
    public abstract int getContentResId();

    /**
     * Called on every inflate, after the content layout exists, so subclasses can re-find their
     * content views.
     */
    public abstract void inflateContentView();

    /**
     * Final step of refresh; the common parts of the row are already laid out when it runs.
     */
    public abstract void bindContentView();

    /** Called by the adapter when the holder's row is recycled; rows that hold resources release them here. */
    public void onViewRecycled() {
    }

    /**
     * Default true. When false and the row is not a middle item, setContent leaves the container
     * position, gravity and background untouched.
     */
    public boolean isShowBubble() {
        return true;
    }

    /**
     * Hides the head image for Bot_P2P sessions and allows it for every other session type.
     */
    public boolean isShowHeadImage() {
        if (isBotP2P()) {
            return false;
        }
        return true;
    }

    /**
     * Middle items never show a head image; otherwise the mode decides.
     */
    public boolean shouldDisplayHeadImage() {
        if (isMiddleItem()) {
            return false;
        }
        return getMsgViewHolderMode().shouldDisplayHeadImage();
    }

    /**
     * Middle items never show a nick; otherwise the mode decides.
     */
    public boolean shouldDisplayNick() {
        if (isMiddleItem()) {
            return false;
        }
        return getMsgViewHolderMode().shouldDisplayNick();
    }

    public boolean isBotP2P() {
        if (message.getSessionType() == SessionTypeEnum.Bot_P2P) {
            return true;
        }
        return false;
    }

    /**
     * Subclasses return true for centred rows; this suppresses head and nick and makes setContent
     * centre the body without a bubble background.
     */
    public boolean isMiddleItem() {
        return false;
    }

    /**
     * True only for incoming messages (direction In).
     */
    public boolean isReceivedMessage() {
        if (message.getDirect() == MsgDirectionEnum.In) {
            return true;
        }
        return false;
    }

    /**
     * Reads the adapter's isVersion2 flag; adapters other than MsgAdapter count as not version 2.
     */
    public boolean isVersion2() {
        if (adapter instanceof MsgAdapter) {
            return ((MsgAdapter) adapter).isVersion2;
        } else {
            return false;
        }
    }

    /**
     * Unchecked cast: throws ClassCastException when the adapter is not a MsgAdapter, and
     * setTimeTextView and the click setup call it on every refresh.
     */
    public final MsgAdapter getMsgAdapter() {
        return (MsgAdapter) adapter;
    }

    /**
     * Decides the side for container order, gravity, background and link colour.
     */
    public boolean isMessageLayoutLeft() {
        return getMsgViewHolderMode().isMessageLayoutLeft();
    }

    /**
     * Version 2 uses one link colour on both sides; otherwise the colour depends on whether the
     * message is laid out on the left or the right.
     */
    public int getLinkColor() {
        return isVersion2() ? SkinUtils.getColor(context, R.color.color_4D6CB8) : isMessageLayoutLeft() ?
                SkinUtils.getColor(context, R.color.nim_msg_text_span_left)
                : SkinUtils.getColor(context, R.color.nim_msg_text_span_right);
    }

    /**
     * Resource id for the left bubble background; setContent applies it only when it is greater
     * than 0.
     */
    public int leftBackground() {
        return getMsgViewHolderMode().getLeftBackgroundResId();
    }

    public int rightBackground() {
        return getMsgViewHolderMode().getRightBackgroundResId();
    }

    /**
     * Finds the fragment of one of four message activity types and looks up its page id; a null
     * context, any other activity type or a null fragment leaves the empty string.
     */
    public String getPageId(Context context) {
        String str = "";
        if (context != null) {
            if (context instanceof P2PMessageActivity) {
                MessageFragment fragment = ((P2PMessageActivity) context).getFragment();
                if (fragment != null) {
                    str = PageUtils.findPageId(fragment);
                }
            } else if (context instanceof TeamMessageActivity) {
                AbsTeamFragment fragment = ((TeamMessageActivity) context).getFragment();
                if (fragment != null) {
                    str = PageUtils.findPageId(fragment);
                }
            } else if (context instanceof GameP2PMessageActivity) {
                GameMessageFragment fragment = ((GameP2PMessageActivity) context).getFragment();
                if (fragment != null) {
                    str = PageUtils.findPageId(fragment);

                }

            } else if (context instanceof GameGangMessageActivity) {
                GameMessageFragment fragment = ((GameGangMessageActivity) context).getFragment();
                if (fragment != null) {
                    str = PageUtils.findPageId(fragment);
                }
            }
        }
        return str;
    }

    /**
     * Time is set first because the margin update reads its visibility; bindContentView comes last
     * so subclasses see the finished common layout.
     */
    public void refresh() {
        // layout
        setTimeTextView();
        // Version 2 uses its own margin values, including a top margin for the name when a time is
        // shown.
        if (isVersion2()) {
            updateViewMarginV2();
        } else {
            updateViewMargin();
        }
        setHeadImageView();
        setNameTextView();
        setStatus();
        setOnClickListener();
        setLongClickListener();
        setContent();
        setReply();
        setSticker();
        // The mode's own refresh runs after all common parts are set, so it can adjust them.
        getMsgViewHolderMode().onRefresh();
        // Clears any highlight left from a previous message before the subclass binds its content.
        resetAnim();
        // bind
        bindContentView();
    }

    //default
    public boolean supportAvatarClick() {
        // True when there is no message or when the sender is not a team robot.
        return message == null || !RobotHelper.isTeamRobot(message.getFromAccount());
    }

    /**
     * 设置view在FrameLayout中的gravity
     */
    public final void setGravity(View view, int gravity) {
        // The view's parent must lay it out with FrameLayout.LayoutParams, otherwise the cast
        // throws; the existing params object is changed in place.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
        layoutParams.gravity = gravity;
    }

    public void setViewMargin(TextView bodyTextView, int margin) {
        // Caps the text width at screen width minus margin; for a screen width of 1080 px and a
        // margin of 200, the maximum width is 880 px.
        bodyTextView.setMaxWidth(ScreenUtil.screenWidth - margin);
    }

    /**
     * 设置view的宽高
     */
    public void setLayoutParams(int width, int height, View... views) {
        // Applies the same width and height to every view passed; each must already have layout
        // params.
        for (View v : views) {
            ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            v.setLayoutParams(layoutParams);
        }
    }

    /**
     * 初始化控件
     */
    public void inflate() {
        // All lookups repeat on every bind, because the row view may have been reused.
        timeTextView = findViewById(R.id.message_item_time);
        avatarLeft = (HeadImageView) findViewById(R.id.message_item_portrait_left);
        avatarRight = (HeadImageView) findViewById(R.id.message_item_portrait_right);
        iconVLeft = (ImageView) findViewById(R.id.iv_icon_v_left);
        iconVRight = (ImageView)findViewById(R.id.iv_icon_v_right);
        alertButton = findViewById(R.id.message_item_alert);
        progressBar = (ProgressBar) findViewById(R.id.message_item_progress);
        nameTextView = (TextView) findViewById(R.id.message_item_nickname);
        contentContainer = (FrameLayout) findViewById(R.id.message_item_content);
        nameContainer = (LinearLayout) findViewById(R.id.message_item_name_layout);
        flContent = (FrameLayout) findViewById(R.id.fl_content);
        stickerReactionContainer = findViewById(R.id.sticker_reaction_container);
        readReceiptTextView = (TextView) findViewById(R.id.textViewAlreadyRead);
        ivAfterName = (ImageView) findViewById(R.id.iv_after_name);
        ivPrivilegeHeadLeft = (ImageView) findViewById(R.id.message_item_privilege_portrait_left);
        ivPrivilegeHeadRight = (ImageView) findViewById(R.id.message_item_privilege_portrait_right);
        tvReply = (TextView) findViewById(R.id.tv_reply);
        mainView = findViewById(R.id.layout_main);
        stickerReactionView = (StickerReactionView) findViewById(R.id.sticker_reaction_view);

        // The content layout is inflated only into an empty container, so a reused row keeps the
        // content views from its first bind instead of stacking a second copy.
        if (contentContainer.getChildCount() == 0) {
            View.inflate(view.getContext(), getContentResId(), contentContainer);
        }
        inflateContentView();
        // Lets the mode find or prepare its own views after the common and content views exist.
        getMsgViewHolderMode().onInflateView();
    }

    /**
     * 根据消息状态显示进度条或失败按钮
     */
    private void setStatus() {
        // Starts from the message's stored status, which the next check can override.
        IMMessage fackackMessage = message;
        MsgStatusEnum fackackMsgStatus = fackackMessage.getStatus();
        // When the message's niv status equals the value returned by Util.d, the row is shown as
        // sending, whatever status is stored.
        if (TextUtils.equals(message.getNivStatus(), Util.d(""))) {
            fackackMsgStatus = MsgStatusEnum.sending;
        }
        // fail shows the alert and hides the progress bar, sending shows only the progress bar,
        // and every other status hides both.
        switch (fackackMsgStatus) {
            case fail:
                progressBar.setVisibility(View.GONE);
                alertButton.setVisibility(View.VISIBLE);
                break;
            case sending:
                progressBar.setVisibility(View.VISIBLE);
                alertButton.setVisibility(View.GONE);
                break;
            default:
                progressBar.setVisibility(View.GONE);
                alertButton.setVisibility(View.GONE);
                break;
        }
    }

    private void setTimeTextView() {
        // The time is shown when a subclass forces it or when the adapter decides this message
        // needs one; otherwise the time view is removed from layout.
        if (showTimeAlways() || getMsgAdapter().needShowTime(message)) {
            timeTextView.setVisibility(View.VISIBLE);
            String time = TimeUtil.getTimeShowString(message.getTime(), TimeUtil.ShowLocation.CHAT_DETAIL_LIST);
            timeTextView.setText(time);
        } else {
            timeTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Hook that lets a subclass show the time on every row regardless of the adapter.
     */
    public boolean showTimeAlways() {
        return false;
    }

    /**
     * When the mode blocks clicks, no long-click listeners are attached during this bind.
     */
    private void setLongClickListener() {
        if (getMsgViewHolderMode().blockClick()) {
            return;
        }
        // The adapter's event listener is notified only when onItemLongClick returns false and a
        // listener exists, and only then does the listener report the press as consumed.
        longClickListener = new View.OnLongClickListener() {
            // 消息长按
            @Override
            public boolean onLongClick(View v) {
                v.setTag(Util.d(""));
                if (!onItemLongClick()) {
                    if (getMsgAdapter().getEventListener() != null) {
                        getMsgAdapter().getEventListener().onViewHolderLongClick(contentContainer, view, message);
                        return true;
                    }
                }
                return false;
            }
        };
        contentContainer.setOnLongClickListener(longClickListener);

        // In version 2 the container's parent gets the same long-press handler, which widens the
        // area that responds to a long press.
        if (isVersion2()) {
            ((ViewGroup) contentContainer.getParent()).setOnLongClickListener(longClickListener);
        }

        // Hands the long press to the event listener and returns its result; with no listener the
        // press is not consumed.
        View.OnLongClickListener avatarLongClickListener = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (getMsgAdapter().getEventListener() != null) {
                    return getMsgAdapter().getEventListener().onAvatarLongClick(v, contentContainer, message);
                }
                return false;
            }
        };

        // Only the left avatar receives this listener.
        avatarLeft.setOnLongClickListener(avatarLongClickListener);

    }

    /**
     * When clicks are not blocked, wires the alert button, content, reply and avatars; the mode's
     * setClickListener runs whether or not clicks are blocked.
     */
    public void setOnClickListener() {
        if (!getMsgViewHolderMode().blockClick()) {
            // The alert button gets a listener only if an event listener exists at bind time.
            if (getMsgAdapter().getEventListener() != null) {
                alertButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getMsgAdapter().getEventListener().onFailedBtnClick(message);
                    }
                });

            }
            contentContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClick();
                }
            });

            tvReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getMsgViewHolderMode().onClickMessageReply();
                }
            });

            // Avatar clicks are wired only when a session listener is registered.
            if (NimUIKitImpl.getSessionListener() != null) {
                // 头像点击响应
                View.OnClickListener listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Ignores clicks from team robots, through supportAvatarClick, and clicks
                        // that Utils.isFastClick treats as repeated.
                        if (supportAvatarClick() && !Utils.isFastClick()) {
                            NimUIKitImpl.getSessionListener().onAvatarClicked(context, message);
                        }
                    }
                };
                avatarLeft.setOnClickListener(listener);
                avatarRight.setOnClickListener(listener);
            }
        }
        getMsgViewHolderMode().setClickListener();
    }

    /**
     * 长按事件响应函数，响应了则不再弹出默认菜单
     */
    public boolean onItemLongClick() {
        // Default false. Returning true stops the adapter's event listener from being notified of
        // the long press.
        return false;
    }

    /**
     * 内容点击事件响应函数
     */
    public void onItemClick() {
    }

    /**
     * Moves the message container inside message_item_body so that its position matches the layout
     * side, then sets gravity and the bubble background.
     */
    private void setContent() {
        int newStart = 0;

        if (isShowBubble() || isMiddleItem()) {
            LinearLayout bodyContainer = view.findViewById(R.id.message_item_body);
            // Left layouts put the container at index 0; right layouts put it at index 3, after
            // the children that precede it in the body.
            newStart = isMessageLayoutLeft() ? 0 : 3;

            // contentContainer's parent must be a LinearLayout; the cast below relies on this.
            View msgContainer = (LinearLayout) contentContainer.getParent();
            // The remove and add happen only when the container is not already at the target
            // index, so a row bound to the same side again is not rearranged.
            if (bodyContainer.getChildAt(newStart) != msgContainer) {
                bodyContainer.removeView(msgContainer);
                bodyContainer.addView(msgContainer, newStart);
            }

            int contentContainerGravity;
            if (isMessageLayoutLeft()) {
                ((LinearLayout) msgContainer).setGravity(Gravity.LEFT);
                contentContainerGravity = Gravity.LEFT;
            } else {
                ((LinearLayout) msgContainer).setGravity(Gravity.RIGHT);
                contentContainerGravity = Gravity.RIGHT;
            }

            // Sticker reactions are aligned to the same side as the message content.
            if (stickerReactionView != null) {
                FrameLayout.LayoutParams stickerReactionLayoutParams = (FrameLayout.LayoutParams) stickerReactionView.getLayoutParams();
                stickerReactionLayoutParams.gravity = contentContainerGravity;
                stickerReactionView.setLayoutParams(stickerReactionLayoutParams);
            }
            // Middle items are centred and receive no bubble background.
            if (isMiddleItem()) {
                setGravity(bodyContainer, Gravity.CENTER);
            } else {
                int bkResId = 0;
                if (isMessageLayoutLeft()) {
                    setGravity(bodyContainer, Gravity.LEFT);
                    bkResId = leftBackground();
                } else {
                    setGravity(bodyContainer, Gravity.RIGHT);
                    bkResId = rightBackground();
                }

                // A resource id of 0 or less is skipped, so whatever background the container
                // already has stays in place.
                if (bkResId > 0) {
                    contentContainer.setBackgroundResource(bkResId);
                }
            }
        }
    }

    /**
     * When a head image should show, the mode draws it; otherwise both avatars and any privilege
     * frames are hidden.
     */
    public void setHeadImageView() {
        if (shouldDisplayHeadImage()) {
            getMsgViewHolderMode().setHeadImageView();
        } else {
            avatarLeft.setVisibility(View.GONE);
            avatarRight.setVisibility(View.GONE);
            if (ivPrivilegeHeadLeft != null) {
                ivPrivilegeHeadLeft.setVisibility(View.GONE);
            }
            if (ivPrivilegeHeadRight != null) {
                ivPrivilegeHeadRight.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Loads the privilege frame from the icon key found on the message; an empty or null key
     * clears the image so a reused row shows no old frame. In version 2 the content top margin is
     * 8dp with a frame and 4dp without one.
     */
    public void loadPrivilegeHead(ImageView headImg, IMMessage message) {
        String headImgNosKey = Sdks.serviceUserSdk.privilegeHelper().getIconFromMessage(message);
        if (!TextUtils.isEmpty(headImgNosKey)) {
            ImSdks.serviceMediaSdk.glImageLoaderForBusiness().displayPrivilegeHeadNoNos(headImg, headImgNosKey);
        } else {
            headImg.setImageDrawable(null);
        }

        if (isVersion2()) {
            if (!TextUtils.isEmpty(headImgNosKey)) {
                updateContentTopMargin(8f);
            } else {
                updateContentTopMargin(4f);
            }
        }
    }

    /**
     * The name text comes from getNameText, after which the mode can adjust the name area.
     */
    public void setNameTextView() {
        if (!shouldDisplayNick()) {
            nameContainer.setVisibility(View.GONE);
        } else {
            nameContainer.setVisibility(View.VISIBLE);
            nameTextView.setText(getNameText());
            getMsgViewHolderMode().onSetNameText();
        }
    }

    /**
     * Overridable; by default the mode supplies the text.
     */
    public CharSequence getNameText() {
        return getMsgViewHolderMode().getNameText();
    }

    /**
     * With a visible time, the avatars and name container get no top margin; without one they all
     * get 6dp, which is 18 px at density 3.
     */
    private void updateViewMargin() {
        if (timeTextView.getVisibility() == View.VISIBLE) {
            RelativeLayout.LayoutParams applyParams = (RelativeLayout.LayoutParams) avatarLeft.getLayoutParams();
            applyParams.topMargin = 0;
            avatarLeft.setLayoutParams(applyParams);
            applyParams = (RelativeLayout.LayoutParams) avatarRight.getLayoutParams();
            applyParams.topMargin = 0;
            avatarRight.setLayoutParams(applyParams);
            applyParams = (RelativeLayout.LayoutParams) nameContainer.getLayoutParams();
            applyParams.topMargin = 0;
            nameContainer.setLayoutParams(applyParams);
        } else {
            int dp = ScreenUtil.dip2px(6f);
            RelativeLayout.LayoutParams applyParams = (RelativeLayout.LayoutParams) avatarLeft.getLayoutParams();
            applyParams.topMargin = dp;
            avatarLeft.setLayoutParams(applyParams);
            applyParams = (RelativeLayout.LayoutParams) avatarRight.getLayoutParams();
            applyParams.topMargin = dp;
            avatarRight.setLayoutParams(applyParams);
            applyParams = (RelativeLayout.LayoutParams) nameContainer.getLayoutParams();
            applyParams.topMargin = dp;
            nameContainer.setLayoutParams(applyParams);
        }
    }

    /**
     * With a visible time, the avatars get 0 and the name 4dp; without one, the avatars get 6dp
     * and the name 10dp. The name therefore sits 4dp lower than the avatars in both cases.
     */
    private void updateViewMarginV2() {
        if (timeTextView.getVisibility() == View.VISIBLE) {
            RelativeLayout.LayoutParams applyParams = (RelativeLayout.LayoutParams) avatarLeft.getLayoutParams();
            applyParams.topMargin = 0;
            avatarLeft.setLayoutParams(applyParams);
            applyParams = (RelativeLayout.LayoutParams) avatarRight.getLayoutParams();
            applyParams.topMargin = 0;
            avatarRight.setLayoutParams(applyParams);
            applyParams = (RelativeLayout.LayoutParams) nameContainer.getLayoutParams();
            applyParams.topMargin = DisplayUtil.dip2px(context, 4f);
            nameContainer.setLayoutParams(applyParams);
        } else {
            RelativeLayout.LayoutParams applyParams = (RelativeLayout.LayoutParams) avatarLeft.getLayoutParams();
            applyParams.topMargin = DisplayUtil.dip2px(context, 6f);
            avatarLeft.setLayoutParams(applyParams);
            applyParams = (RelativeLayout.LayoutParams) avatarRight.getLayoutParams();
            applyParams.topMargin = DisplayUtil.dip2px(context, 6f);
            avatarRight.setLayoutParams(applyParams);
            applyParams = (RelativeLayout.LayoutParams) nameContainer.getLayoutParams();
            applyParams.topMargin = DisplayUtil.dip2px(context, 10f);
            nameContainer.setLayoutParams(applyParams);
        }
    }

    /**
     * flContent must have margin layout params; the boxed Float is unboxed here, so null would
     * throw.
     */
    private void updateContentTopMargin(Float dp) {
        ViewGroup.MarginLayoutParams applyParams = (ViewGroup.MarginLayoutParams) flContent.getLayoutParams();
        applyParams.topMargin = DisplayUtil.dip2px(context, dp);
        flContent.setLayoutParams(applyParams);
    }

    /**
     * 设置回复
     */
    private void setReply() {
        getMsgViewHolderMode().setReply();
    }

    private void setSticker() {
        getMsgViewHolderMode().setSticker();
    }

    /**
     * The default mode is created once and then reused; it also replaces a null mode returned by
     * the adapter.
     */
    public MsgViewHolderMode getMsgViewHolderMode() {
        if (msgViewHolderMode == null) {
            msgViewHolderMode = new DefaultMsgViewHolderMode(this);
        }
        return msgViewHolderMode;
    }

    /**
     * Replaces the mode used for all later refreshes of this holder.
     */
    public void setMsgViewHolderMode(MsgViewHolderMode msgViewHolderMode) {
        this.msgViewHolderMode = msgViewHolderMode;
    }

    /**
     * Cancels any running highlight and forces mainView's background to transparent.
     */
    private void resetAnim() {
        if (mBgAnim != null) {
            mBgAnim.cancel();
        }
        if (mainView != null) {
            mainView.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    /**
     * Animates the property named by the Util.d value on mainView from a start colour to an end
     * colour over 1000 ms. The colours come from UISpecialHelper in chatrooms and from SkinUtils
     * elsewhere.
     */
    public void performBgAnim() {
        if (mainView == null) {
            return;
        }
        int start;
        int endColor;
        if (supportSkin()) {
            start = UISpecialHelper.getColor(context, R.color.color_ait_start);
        } else {
            start = SkinUtils.getColor(context, R.color.color_ait_start);
        }
        if (supportSkin()) {
            endColor = UISpecialHelper.getColor(context, R.color.color_ait_end);
        } else {
            endColor = SkinUtils.getColor(context, R.color.color_ait_end);
        }
        // Seven values give six intervals of about 167 ms. The first five repeat the start colour,
        // so the row holds the start colour for about 833 ms and blends to the end colour only in
        // the last interval.
        mBgAnim = ObjectAnimator.ofInt(mainView, Util.d(""),
                start, start, start,
                start, start, start,
                endColor);
        // ArgbEvaluator interpolates the packed ARGB ints channel by channel; an integer evaluator
        // would blend the raw numbers instead.
        mBgAnim.setEvaluator(new ArgbEvaluator());
        mBgAnim.setDuration(1000);
        mBgAnim.start();
        // onAnimationEnd also runs after cancel, so a cancelled highlight clears the background
        // too.
        mBgAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mainView.setBackgroundColor(Color.TRANSPARENT);
            }
        });
    }

    /**
     * True only for chatroom messages; these colours come from UISpecialHelper rather than
     * SkinUtils.
     */
    public boolean supportSkin() {
        if (message != null && message.getSessionType() == SessionTypeEnum.Chatroom) {
            return true;
        }
        return false;
    }

    /**
     * Does nothing in version 2. Otherwise it hides ivAfterName and resets the name colour, then
     * shows the identity icon on the chosen side only if the user is verified. When identity data
     * exists, its drawable is set and, if supported and the nick is shown, its text colour is used
     * for the name.
     */
    public void setIconV(boolean hasIdentity, boolean isLeftLayout) {
        if (isVersion2()) {
            return;
        }
        ivAfterName.setVisibility(View.GONE);
        if (supportSkin()) {
            nameTextView.setTextColor(UISpecialHelper.getColor(nameTextView.getContext(),
                    R.color.nim_message_name_text));
        } else {
            nameTextView.setTextColor(SkinUtils.getColor(nameTextView.getContext(),
                    R.color.nim_message_name_text));
        }
        // INVISIBLE rather than GONE keeps the icons' space so the layout does not shift.
        if (!hasIdentity) {
            iconVLeft.setVisibility(View.INVISIBLE);
            iconVRight.setVisibility(View.INVISIBLE);
        } else {
            final UserRepos userRepos = RepoHelper.getUserRepos();
            if (userRepos != null) {
                RecentContactIdentityAuthHelper.IdentityData identityData = RecentContactIdentityAuthHelper
                        .getIdentityData(userRepos.getUInfoRepo(), message);
                final boolean identityAuth = identityData != null && identityData.isIdentityAuthed();
                ImageView iconView;
                if (isLeftLayout) {
                    iconView = iconVLeft;
                    iconVLeft.setVisibility(identityAuth ? View.VISIBLE : View.INVISIBLE);
                    iconVRight.setVisibility(View.INVISIBLE);
                } else {
                    iconView = iconVRight;
                    iconVLeft.setVisibility(View.INVISIBLE);
                    iconVRight.setVisibility(identityAuth ? View.VISIBLE : View.INVISIBLE);
                }
                ivAfterName.setVisibility(View.GONE);
                if (identityData != null) {
                    iconView.setImageDrawable(SkinUtils.getDrawable(iconView.getContext(), identityData.getData().getIdentityDrawable()));
                    if (identityData.isSupportIdentityTextColor() && shouldDisplayNick()) {
                        nameTextView.setTextColor(SkinUtils.getColor(iconView.getContext(), identityData.getData().getIdentityTextColor()));
                    }
                }
            }
        }

    }
}
