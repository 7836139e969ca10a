/*
 * View holder for one quick-entry cell in a team chat, bound either from a bot profile or from a
 * quick-entry model. Each bind stores the model as the item view's tag, shows the view and fills
 * in the name and icon; a missing model hides the cell with GONE. For quick entries, the entry
 * type picks how the icon is drawn: a drawable resource, an image loaded from a URL, no icon on a
 * styled background, or the action's own name and icon.
 */
package com.netease.gl.session.team.adapter.vh;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.im.R;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.serviceim.business.chatroom.model.bot.BotProfile;
import com.netease.gl.session.team.model.QuickEntry;

public class TeamQuickEntryHolder extends RecyclerView.ViewHolder {

    private final ImageView iconIv;
    private final TextView nameTv;
    private final LinearLayout itemLayout;

    public TeamQuickEntryHolder(@NonNull View itemView) {
        super(itemView);
        iconIv = itemView.findViewById(R.id.quick_entry_icon);
        nameTv = itemView.findViewById(R.id.quick_entry_name);
        itemLayout = itemView.findViewById(R.id.quick_entry_root);
    }

    public void bind(BotProfile botAction) {
        // A profile without meta is treated like a missing one and hides the cell.
        if (botAction != null && botAction.getMeta() != null) {
            itemView.setTag(botAction);
            itemView.setVisibility(View.VISIBLE);
            nameTv.setText(botAction.getMeta().getName());
            GLImageLoader.build(iconIv.getContext()).displayImage(botAction.getMeta().getIcon()).into(iconIv);
        } else {
            itemView.setVisibility(View.GONE);
        }
    }

    public void bind(QuickEntry quickEntry) {
        // An entry type of -1 hides the cell just as a null entry does.
        if (quickEntry != null && quickEntry.entryType != -1) {
            itemView.setTag(quickEntry);
            itemView.setVisibility(View.VISIBLE);
            Context context = itemView.getContext();
            // Types not listed here leave the view visible with whatever name and icon it already
            // shows.
            switch (quickEntry.entryType) {
                case 1:
                case 11:
                    nameTv.setText(quickEntry.name);
                    // The resource icon is set as the image view's background, not its image
                    // source, and a null drawable leaves the old background in place.
                    Drawable drawable = ContextCompat.getDrawable(context, quickEntry.iconRes);
                    if (drawable != null) {
                        iconIv.setBackground(drawable);
                    }
                    break;
                case 12:
                case 13:
                    nameTv.setText(quickEntry.name);
                    GLImageLoader.build(iconIv.getContext()).displayImage(quickEntry.iconUrl).into(iconIv);
                    break;
                case 14:
                case 15:
                    // Text-only style: card background, dark text colour and a hidden icon.
                    itemLayout.setBackgroundResource(R.drawable.bg_team_quick_entry_v25);
                    nameTv.setTextColor(context.getResources().getColor(R.color.color_283248));
                    nameTv.setText(quickEntry.name);
                    iconIv.setVisibility(View.GONE);
                    break;
                case 10:
                    // This type reads the action name and icon accessors instead of the name and
                    // iconUrl fields.
                    nameTv.setText(quickEntry.getActionName());
                    GLImageLoader.build(iconIv.getContext()).displayImage(quickEntry.getActionIcon()).into(iconIv);
                default:
                    break;

            }
        } else {
            itemView.setVisibility(View.GONE);
        }
    }
}
