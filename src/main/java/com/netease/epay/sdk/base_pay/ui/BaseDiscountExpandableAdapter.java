/*
 * Binds the discount groups to an ExpandableListView: each group row shows one discount, and a
 * group with hasChild set lists the red papers read from PayData.deduction.hongbaoInfo. At first
 * only three red papers show, followed by a "more" row; tapping that row sets the group's isMore
 * flag and refreshes, so every red paper appears. Tapping a usable group other than the marked one
 * reports its index through OnCheckListener, and notifyNothingSelected clears the mark and reports
 * -1. The caller's groups list is shared, and its isMore and isMark flags are changed in place.
 */
package com.netease.epay.sdk.base_pay.ui;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.netease.epay.sdk.base.model.RedPaper;
import com.netease.epay.sdk.base.model.RedPaperInfo;
import com.netease.epay.sdk.base.util.UiUtil;
import com.netease.epay.sdk.base_pay.PayData;
import com.netease.epay.sdk.base_pay.R;
import com.netease.epay.sdk.base_pay.model.Deduction;
import com.netease.epay.sdk.base_pay.model.DiscountGroupItem;
import com.netease.epay.sdk.base_pay.view.DottedLineView;

import tracking.ViewClickTracker;

import java.util.ArrayList;
import java.util.List;

public class BaseDiscountExpandableAdapter extends BaseExpandableListAdapter {
    private static final int TYPE_MORE = 1;

    private List<DiscountGroupItem> groups;
    /**
     * Index into groups, or -1; set by the constructor and reset only by notifyNothingSelected. A
     * click on this index does not fire the listener.
     */
    int markedPosition;//记录当前被标记的红包的位置
    private OnCheckListener onCheckListener;
    private ExpandableListView list;
    int firstShowChildCount = 3; //首次显示前三个红包，点击之后，再显示剩余的

    public BaseDiscountExpandableAdapter(ExpandableListView expandableListView, List<DiscountGroupItem> itemList, int position, OnCheckListener listener) {
        list = expandableListView;
        groups = itemList;
        markedPosition = position;
        onCheckListener = listener;
    }

    /**
     * Returns null when there is no deduction or no red paper info; getChildrenCount then reports
     * no children and getChildView skips binding.
     */
    private ArrayList<RedPaper> getRedPager() {
        Deduction deduction = PayData.deduction;
        if (deduction != null) {
            RedPaperInfo hongbaoInfo = deduction.hongbaoInfo;
            if (hongbaoInfo != null) {
                return hongbaoInfo.hongbaos;
            }
        }
        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, final ViewGroup parent) {
        final int childCount = getChildrenCount(groupPosition);
        View view = null;
        // The "more" row takes the last visible slot only while the group is cut short. With 5 red
        // papers and isMore false, getChildrenCount gives 4, so child 3 becomes this row instead
        // of the fourth red paper.
        if (isLastChild && childCount > firstShowChildCount && !groups.get(groupPosition).isMore) {  //过多时，最后一项展示特殊的布局，点击后，展示所有数据
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.epaysdk_item_discount_child_more, null);
            view.setOnClickListener(v -> {
                ViewClickTracker.trackClick(v);
                // Setting isMore makes getChildrenCount return the full size on the refresh, so
                // this row goes away.
                groups.get(groupPosition).isMore = true;
                notifyDataSetChanged();
            });
        } else {
            ChildViewHolder holder = null;
            if (convertView == null) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.epaysdk_item_discount_child, null);
                holder = new ChildViewHolder(view);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ChildViewHolder) view.getTag();
                // A recycled convertView may be the "more" row, which has no holder tag; in that
                // case a fresh child view is inflated.
                if (holder == null) {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.epaysdk_item_discount_child, null);
                    holder = new ChildViewHolder(view);
                    view.setTag(holder);
                }
            }

            ArrayList<RedPaper> redPapers = getRedPager();
            if (redPapers != null) {
                // The child position indexes the shared red paper list directly, so every group
                // with hasChild shows the same red papers.
                RedPaper curItem = redPapers.get(childPosition);

                holder.bottomDivider.setVisibility(isLastChild ? View.GONE : View.VISIBLE);

                holder.tvAmount.setText("¥" + curItem.hongbaoAmount);
                holder.tvDeadline.setText(curItem.deadline);
                holder.tvDesc.setText(curItem.msg);
                // The red paper's isMark flag drives the colours: a marked paper gets the enabled
                // amount and primary text colours, the others get the secondary colour.
                updateChildTextColor(parent, holder, curItem.isMark);
            }
            // The last child gets the closing frame. The others get back the background saved at
            // inflation, because a recycled view may still carry the frame.
            if (isLastChild) {
                view.setBackgroundResource(R.drawable.epaysdk_item_discount_child_frame_more);
            } else {
                view.setBackground(holder.defaultBackground);
            }
        }

        return view;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Example: with 5 red papers the group reports 4 children (3 papers plus the "more" row)
        // until isMore is set, then 5. With 3 or fewer it reports the exact count and no "more"
        // row appears. A group without hasChild reports 0.
        if (groups.get(groupPosition).hasChild) {
            ArrayList<RedPaper> redPapers = getRedPager();
            if (redPapers != null) {
                int size = redPapers.size();
                if (size > firstShowChildCount) {
                    return groups.get(groupPosition).isMore ? size : firstShowChildCount + 1;
                } else {
                    return size;
                }
            }
        }
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, final ViewGroup parent) {
        ParentViewHolder holder = null;
        View view = null;
        if (convertView == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.epaysdk_item_discount_parent, null, false);
            holder = new ParentViewHolder(view);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ParentViewHolder) view.getTag();
        }

        DiscountGroupItem curItem = groups.get(groupPosition);

        //****************背景
        int bgRes = curItem.isUseable ? (isExpanded ? R.drawable.epaysdk_item_discount_parent_frame : R.drawable.epaysdk_bg_discount_card) : R.drawable.epaysdk_bg_discount_card_dis;
        // Usable groups use the expanded frame when open and the plain card when closed; unusable
        // groups use the disabled card either way.
        holder.rlContent.setBackgroundResource(bgRes);

        // Every card except the first is pushed down 10dp, which spaces the cards without a gap at
        // the top. The margin is only touched when the content's params are FrameLayout params.
        if (holder.rlContent.getLayoutParams() instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) holder.rlContent.getLayoutParams();
            params.topMargin = groupPosition == 0 ? 0 : UiUtil.dp2px(parent.getContext(), 10);
            holder.rlContent.setLayoutParams(params);
        }

        //****************监听
        holder.rlContent.setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            onGroupClick(groupPosition);
        });

        holder.tvDiscountName.setText(curItem.name);
        holder.tvDiscountName.setAlpha(curItem.isUseable ? 1 : 0.8f);
        holder.tvTime.setVisibility(TextUtils.isEmpty(curItem.tag) ? View.GONE : View.VISIBLE);
        holder.tvTime.setText(curItem.tag);
        holder.tvExpand.setVisibility(curItem.isNeedExpand ? View.VISIBLE : View.GONE);
        holder.tvExpand.setText(isExpanded ? parent.getContext().getResources().getString(R.string.epaysdk_collapse) : parent.getContext().getResources().getString(R.string.epaysdk_expand));
        // The toggle uses the isExpanded value captured when the row was bound, and it does
        // nothing if the constructor got no list.
        holder.tvExpand.setOnClickListener(v -> {
            ViewClickTracker.trackClick(v);
            if (list != null) {
                if (isExpanded) {
                    list.collapseGroup(groupPosition);
                } else {
                    list.expandGroup(groupPosition);
                }
            }
        });
        // The check mark shows only on usable groups, and it is drawn as on when the group is
        // marked.
        holder.ivChoose.setVisibility(curItem.isUseable ? View.VISIBLE : View.GONE);
        holder.ivChoose.setBackgroundResource(curItem.isMark ? R.drawable.epaysdk_icon_check_on : R.drawable.epaysdk_icon_check_off);

        // Example: an amount of "¥5" draws the sign at 20sp and "5" at 30sp in normal weight. An
        // amount without the leading sign is drawn whole at 19sp bold.
        SpannableString string = new SpannableString(curItem.amount);
        if (curItem.amount.startsWith("¥")) {
            string.setSpan(new AbsoluteSizeSpan(20, true), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            string.setSpan(new AbsoluteSizeSpan(30, true), 1, curItem.amount.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            holder.tvDiscountAmount.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        } else {
            string.setSpan(new AbsoluteSizeSpan(19, true), 0, curItem.amount.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            holder.tvDiscountAmount.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }
        holder.tvDiscountAmount.setText(string);
        holder.tvDiscountAmount.setAlpha(curItem.isUseable ? 1 : 0.8f);
        holder.tvDesc.setAlpha(curItem.isUseable ? 1 : 0.8f);
        holder.tvDesc.setText(curItem.msg);
        // An empty deadline hides its line instead of leaving a blank row.
        if (TextUtils.isEmpty(curItem.deadline)) {
            holder.tvDeadline.setVisibility(View.GONE);
        } else {
            holder.tvDeadline.setVisibility(View.VISIBLE);
            holder.tvDeadline.setAlpha(curItem.isUseable ? 1 : 0.8f);
            holder.tvDeadline.setText(curItem.deadline);
        }

        // Colours are reapplied on every bind, so a recycled row always matches the current
        // group's usable flag.
        updateParentTextColor(parent, holder, curItem.isUseable);

        return view;
    }

    private void onGroupClick(int groupPosition) {
        // Only a usable group that is not already marked fires the listener. The refresh at the
        // end runs for every click, even on unusable groups.
        if (groups.get(groupPosition).isUseable) {
            if (markedPosition != groupPosition) {
                if (onCheckListener != null) {
                    onCheckListener.onCheck(groupPosition);
                }
            }
        }
        notifyDataSetChanged();
    }

    private void updateChildTextColor(ViewGroup parent, ChildViewHolder holder, boolean isUsable) {
        holder.tvAmount.setEnabled(isUsable);
        // The dotted divider changes colour with the same flag as the text.
        holder.divider.setLineColor(ContextCompat.getColor(parent.getContext(), isUsable ? R.color.epaysdk_divier_dottedLine : R.color.epaysdk_high_secondary));
        holder.tvDesc.setTextColor(ContextCompat.getColor(parent.getContext(), isUsable ? R.color.epaysdk_high_primary : R.color.epaysdk_high_secondary));
        holder.tvDeadline.setTextColor(ContextCompat.getColor(parent.getContext(), isUsable ? R.color.epaysdk_low_primary : R.color.epaysdk_high_secondary));
    }

    private void updateParentTextColor(ViewGroup parent, ParentViewHolder holder, boolean isUsable) {
        // The enabled state of the amount follows the usable flag along with the other colours.
        holder.tvDiscountAmount.setEnabled(isUsable);
        holder.tvDiscountName.setTextColor(ContextCompat.getColor(parent.getContext(), isUsable ? R.color.epaysdk_high_primary : R.color.epaysdk_high_secondary));
        holder.tvDesc.setTextColor(ContextCompat.getColor(parent.getContext(), isUsable ? R.color.epaysdk_low_primary : R.color.epaysdk_high_secondary));
        holder.tvDeadline.setTextColor(ContextCompat.getColor(parent.getContext(), isUsable ? R.color.epaysdk_low_primary : R.color.epaysdk_high_secondary));
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * Clears the marked group's flag in the shared list and resets markedPosition to -1. It then
     * always reports -1 to the listener, even when nothing was marked.
     */
    public void notifyNothingSelected() {
        if (markedPosition != -1) {
            groups.get(markedPosition).isMark = false;
            markedPosition = -1;
        }
        if (onCheckListener != null) {
            onCheckListener.onCheck(markedPosition);
        }
    }

    public interface OnCheckListener {
        /**
         * Receives an index into groups for the chosen discount, or -1 from notifyNothingSelected.
         */
        void onCheck(int position);
    }

    public static class ChildViewHolder {
        public TextView tvAmount;
        public TextView tvDeadline;
        public TextView tvDesc;
        public DottedLineView divider;
        public View bottomDivider;
        Drawable defaultBackground;

        ChildViewHolder(View view) {
            // The background is captured before any binding, so getChildView can restore it after
            // the last-child frame was applied.
            defaultBackground = view.getBackground();
            tvAmount = (TextView) view.findViewById(R.id.tvAmount);
            tvDeadline = (TextView) view.findViewById(R.id.tvDeadline);
            tvDesc = (TextView) view.findViewById(R.id.tvDesc);
            divider = (DottedLineView) view.findViewById(R.id.divider);
            bottomDivider = view.findViewById(R.id.bottomDivider);
        }
    }

    public static class ParentViewHolder {
        public TextView tvDiscountAmount;
        public TextView tvDesc;
        public TextView tvDeadline;
        public View divider;
        public TextView tvDiscountName;
        public TextView tvExpand;
        public TextView tvTime;
        public ImageView ivChoose;
        public RelativeLayout rlContent;

        ParentViewHolder(View view) {
            divider = view.findViewById(R.id.divider);
            tvDiscountName = (TextView) view.findViewById(R.id.tvDiscountName);
            tvExpand = (TextView) view.findViewById(R.id.tvExpand);
            tvTime = (TextView) view.findViewById(R.id.tvTime);
            ivChoose = (ImageView) view.findViewById(R.id.ivChoose);
            tvDiscountAmount = (TextView) view.findViewById(R.id.tvDiscountAmount);
            tvDesc = (TextView) view.findViewById(R.id.tvDesc);
            tvDeadline = (TextView) view.findViewById(R.id.tvDeadline);
            rlContent = (RelativeLayout) view.findViewById(R.id.rlContent);
        }
    }
}
