/*
 * Backs a two-column RecyclerView of chat rooms grouped under category headers, with an optional
 * footer row. Each DataWrapper picks its row type, and header and footer rows span both columns
 * through getSpanSize. Room cards load their images, member count and joined state through
 * ChatRoomManager, and pass taps to the OnClickListener given to setOnClickListener.
 * getItemPosition and getCategoryIndex convert between a category ordinal and an adapter position
 * by scanning the header rows. The footer sizes itself from the RecyclerView's current height, so
 * it only comes out right once the list has been laid out.
 */
package com.netease.gl.business.chatroomlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.business.chatroom.utils.ChatRoomManager;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.im.R;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.componnet.Sdks;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder;
import com.netease.gl.serviceim.business.chatroom.model.Chatroom;
import com.netease.gl.serviceim.business.chatroom.model.DataWrapper;
import com.netease.xcrash.Util;

import java.util.List;

public class ChatroomListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Number of grid columns; getSpanSize returns the literal 2 for full-width rows, which equals
     * this value.
     */
    public final static int COLUMN_SIZE = 2;

    private final int VIEW_TYPE_CHATROOM = 0;
    private final int VIEW_TYPE_CATEGORY = 1;
    private final int VIEW_TYPE_NO_MORE = 2;

    private OnClickListener mOnClickListener;
    /**
     * The caller's list is kept as the same object, so rows added or removed there show up here
     * once the adapter is notified.
     */
    private final List<DataWrapper> data;
    /**
     * Read only when the footer is bound, to get the visible list height.
     */
    private final RecyclerView mRecyclerView;

    public ChatroomListAdapter(List<DataWrapper> data, RecyclerView recyclerView) {
        this.data = data;
        this.mRecyclerView = recyclerView;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Header and footer rows take 2 spans (a full row in the two-column grid) and room cards take
     * 1, so two cards sit side by side.
     */
    public int getSpanSize(int position) {
        int type = getItemViewType(position);
        return type == VIEW_TYPE_CATEGORY || type == VIEW_TYPE_NO_MORE ? 2 : 1;
    }

    /**
     * The tips flag is checked first, so a wrapper with the flag set is a footer even if it also
     * holds a room. A null flag counts as false because Boolean.TRUE.equals is used.
     */
    @Override
    public int getItemViewType(int position) {
        DataWrapper dataWrapper = data.get(position);
        if (Boolean.TRUE.equals(dataWrapper.getTips())) {
            return VIEW_TYPE_NO_MORE;
        } else if (dataWrapper.getChatroom() == null) {
            return VIEW_TYPE_CATEGORY;
        } else {
            return VIEW_TYPE_CHATROOM;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DataWrapper dataWrapper = data.get(position);
        if (holder instanceof CategoryViewHolder) {
            CategoryViewHolder cHolder = (CategoryViewHolder) holder;
            // Uses an empty title when the wrapper has no category, so a recycled header never
            // keeps an old name.
            cHolder.tvCategory.setText(dataWrapper.getCategory() != null ? dataWrapper.getCategory().getName() : "");
            // The title is hidden only for the category whose key equals the Util.d value; every
            // other case sets it visible again, because holders are reused.
            if (dataWrapper.getCategory() != null && Util.d("").equals(dataWrapper.getCategory().getKey())) {
                cHolder.tvCategory.setVisibility(View.GONE);
            } else {
                cHolder.tvCategory.setVisibility(View.VISIBLE);
            }
        } else if (holder instanceof ChatroomViewHolder) {
            if (dataWrapper.getChatroom() == null) {
                return;
            }
            ChatroomViewHolder chHolder = (ChatroomViewHolder) holder;
            Chatroom item = dataWrapper.getChatroom();
            GLImageLoader.build(holder.itemView.getContext()).displayImage(item.getBgImg()).setPlaceHolder(R.drawable.bg_chatroom_pick_item_defult).into(chHolder.ivBg);
            GLImageLoader.build(holder.itemView.getContext()).displaySmallRoundImage(item.getIcon(), 12).setPlaceHolder(R.drawable.default_transparent).into(chHolder.ivIcon);
            chHolder.tvName.setText(item.getName());
            chHolder.tvDesc.setText(item.getDesc());
            // A missing member count is formatted as 0.
            chHolder.tvMember.setText(ChatRoomManager.INSTANCE.getChatRoomMemberCount(item.getMemberCount() == null ? 0L : item.getMemberCount()));
            // The select icon shows as selected when ChatRoomManager already lists the room as
            // joined.
            chHolder.ivSelect.setSelected(ChatRoomManager.INSTANCE.findJoinedChatRoom(item.getServerId()) != null);
            // Listeners are created again on every bind so they capture this position's room.
            // mOnClickListener is read at click time, so a listener set after binding still gets
            // the tap.
            chHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnClickListener != null) {
                        mOnClickListener.onItemClick(item);
                    }
                }
            });
            chHolder.ivSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A selected icon means the room is already joined or was just picked, so
                    // later taps do nothing.
                    if (chHolder.ivSelect.isSelected()) {
                        return;
                    }
                    // A user who is not logged in is sent to login and the icon stays unselected.
                    // Otherwise the icon is selected before the callback runs, so a fast second
                    // tap is ignored.
                    if (!RepoHelper.isLogined()) {
                        Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(v.getContext()));
                    } else {
                        chHolder.ivSelect.setSelected(true);
                        if (mOnClickListener != null) {
                            mOnClickListener.onItemSelectClick(chHolder.ivSelect, item);
                        }
                    }
                }
            });
        } else if (holder instanceof NoMoreViewHolder) {
            try {
                // Count the rooms of the last category
                int count = 0;
                // Walks back from the end, counting room rows until it reaches the last category
                // header; the footer row itself is neither counted nor stops the scan.
                for (int i = getItemCount() - 1; i >= 0; i -= 1) {
                    int type = getItemViewType(i);
                    if (type == VIEW_TYPE_CHATROOM) {
                        count++;
                    } else if (type == VIEW_TYPE_CATEGORY) {
                        break;
                    }
                }

                // With few rooms the footer fills the rest of the list height
                int poiShowCount = 6;
                if (count <= poiShowCount) {
                    // Rounds up to whole grid rows. For example, 3 rooms give 2 rows of 203dp, so
                    // the footer takes the list height minus 406dp, or 80dp if that would be less.
                    int realShowCount = (count + 1) / 2;
                    int rowHeight = ScreenUtil.dip2px(203);
                    int showHeight = rowHeight * realShowCount;
                    int top = mRecyclerView.getHeight() - showHeight;
                    int minHeight = ScreenUtil.dip2px(80);
                    if (top > minHeight) {
                        holder.itemView.getLayoutParams().height = top;
                    } else {
                        holder.itemView.getLayoutParams().height = ScreenUtil.dip2px(80);
                    }
                } else {
                    // With more than 6 rooms the rows fill the screen, so the footer uses the
                    // fixed 80dp minimum.
                    holder.itemView.getLayoutParams().height = ScreenUtil.dip2px(80);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates one layout for each of the three view types; any other type returns null.
        if (viewType == VIEW_TYPE_CATEGORY) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chatroom_category, parent, false);
            return new CategoryViewHolder(itemView);
        } else if (viewType == VIEW_TYPE_CHATROOM) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chatroom_pick, parent, false);
            return new ChatroomViewHolder(itemView);
        } else if (viewType == VIEW_TYPE_NO_MORE) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chatroom_no_more, parent, false);
            return new NoMoreViewHolder(itemView);
        } else return null;
    }

    /**
     * The listener may stay null; taps are then ignored, but the select icon still changes state.
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    public class CategoryViewHolder extends
            RecyclerView.ViewHolder {

        public TextView tvCategory;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            tvCategory = itemView.findViewById(R.id.tv_category);
        }
    }

    /**
     * Looks up the card's child views once, when the holder is created, so binding only fills them
     * in.
     */
    public class ChatroomViewHolder extends
            RecyclerView.ViewHolder {

        public ImageView ivBg;

        public ImageView ivIcon;

        public TextView tvName;

        public TextView tvDesc;

        public TextView tvMember;

        public ImageView ivSelect;

        public ChatroomViewHolder(View itemView) {
            super(itemView);
            ivBg = itemView.findViewById(R.id.iv_bg);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            tvName = itemView.findViewById(R.id.tv_name);
            tvDesc = itemView.findViewById(R.id.tv_desc);
            tvMember = itemView.findViewById(R.id.tv_member);
            ivSelect = itemView.findViewById(R.id.iv_select);
        }
    }

    /**
     * Has no child views; its height is set when it is bound.
     */
    public class NoMoreViewHolder extends
            RecyclerView.ViewHolder {

        public NoMoreViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Returns the adapter position of the category header at zero-based ordinal index. With
     * headers at 0, 5 and 9, index 1 returns 5. If index is past the last header, it returns the
     * last position, and an empty list returns 0.
     */
    public int getItemPosition(int index) {
        int last = 0;
        for (int i = 0; i < getItemCount(); i += 1) {
            if (getItemViewType(i) == VIEW_TYPE_CATEGORY) {
                if (--index < 0) {
                    return i;
                }
            }
            last = i;
        }
        return last;
    }

    /**
     * Counts the headers at or before position, minus one, giving the category that position
     * belongs to. With headers at 0 and 5, position 7 gives 1, and a position before the first
     * header gives -1.
     */
    public int getCategoryIndex(int position) {
        int index = -1;
        for (int i = 0; i <= position && i < getItemCount(); i += 1) {
            if (getItemViewType(i) == VIEW_TYPE_CATEGORY) {
                index += 1;
            }
        }
        return index;
    }

    /**
     * onItemClick fires on a tap anywhere on a card. onItemSelectClick fires only for a logged-in
     * user's tap on an unselected icon, after that icon has already been set to selected.
     */
    public interface OnClickListener {

        void onItemClick(Chatroom item);

        void onItemSelectClick(View v, Chatroom item);
    }
}
