/*
 * Holds the gang card layout's 21 views as public final fields, each one assigned once by the
 * protected constructor. The class is abstract, so a subclass finds the views and passes them in.
 * Code outside reads the fields to fill in the gang header, rank, status, notice and to-do rows.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.netease.gl.service.base.widget.FakeBoldEmojiTextView;
import com.netease.gl.service.base.widget.MarqueeView;

public abstract class GangCardBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout clContent;

    @NonNull
    public final LinearLayout firstLineContainer;

    @NonNull
    public final LinearLayout gangNotify;

    @NonNull
    public final RelativeLayout gangRankLayout;

    @NonNull
    public final LinearLayout gangStatus;

    @NonNull
    public final RelativeLayout gangTodo;

    @NonNull
    public final ImageView ivGangIcon;

    @NonNull
    public final ImageView ivGangRank;

    @NonNull
    public final ImageView ivMore;

    @NonNull
    public final ImageView ivNotify;

    @NonNull
    public final ImageView ivStatus;

    @NonNull
    public final TextView jumpTeam;

    /**
     * The notice row and the to-do row each have their own MarqueeView, marqueeNotify and
     * marqueeTodo, so they can be filled separately.
     */
    @NonNull
    public final MarqueeView marqueeNotify;

    @NonNull
    public final MarqueeView marqueeTodo;

    @NonNull
    public final LinearLayout rlGangHead;

    @NonNull
    public final TextView tvChatRoomOnlineNum;

    /**
     * tvGangName, tvGangTitle, tvJumpForthLine and tvStatus are declared as FakeBoldEmojiTextView
     * rather than a plain TextView, so callers can use that widget's own methods without a cast.
     */
    @NonNull
    public final FakeBoldEmojiTextView tvGangName;

    @NonNull
    public final FakeBoldEmojiTextView tvGangTitle;

    @NonNull
    public final FakeBoldEmojiTextView tvJumpForthLine;

    @NonNull
    public final FakeBoldEmojiTextView tvStatus;

    @NonNull
    public final View vDivider;

    /**
     * The view parameters follow the alphabetical order of the field names, so a subclass has to
     * pass the views in exactly this order. Two arguments of the same type in swapped places would
     * compile without error and bind the wrong views.
     */
    protected GangCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout clContent,
            LinearLayout firstLineContainer,
            LinearLayout gangNotify,
            RelativeLayout gangRankLayout,
            LinearLayout gangStatus,
            RelativeLayout gangTodo,
            ImageView ivGangIcon,
            ImageView ivGangRank,
            ImageView ivMore,
            ImageView ivNotify,
            ImageView ivStatus,
            TextView jumpTeam,
            MarqueeView marqueeNotify,
            MarqueeView marqueeTodo,
            LinearLayout rlGangHead,
            TextView tvChatRoomOnlineNum,
            FakeBoldEmojiTextView tvGangName,
            FakeBoldEmojiTextView tvGangTitle,
            FakeBoldEmojiTextView tvJumpForthLine,
            FakeBoldEmojiTextView tvStatus,
            View vDivider) {
        // Gives the base class the binding component, the root and the number of observed fields
        // before any view field is set.
        super(_bindingComponent, _root, _localFieldCount);
        this.clContent = clContent;
        this.firstLineContainer = firstLineContainer;
        this.gangNotify = gangNotify;
        this.gangRankLayout = gangRankLayout;
        this.gangStatus = gangStatus;
        this.gangTodo = gangTodo;
        this.ivGangIcon = ivGangIcon;
        this.ivGangRank = ivGangRank;
        this.ivMore = ivMore;
        this.ivNotify = ivNotify;
        this.ivStatus = ivStatus;
        this.jumpTeam = jumpTeam;
        this.marqueeNotify = marqueeNotify;
        this.marqueeTodo = marqueeTodo;
        this.rlGangHead = rlGangHead;
        this.tvChatRoomOnlineNum = tvChatRoomOnlineNum;
        this.tvGangName = tvGangName;
        this.tvGangTitle = tvGangTitle;
        this.tvJumpForthLine = tvJumpForthLine;
        this.tvStatus = tvStatus;
        this.vDivider = vDivider;
    }

}
