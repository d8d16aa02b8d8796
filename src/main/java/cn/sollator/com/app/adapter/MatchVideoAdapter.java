/*
 * The adapter holds the caller's list and the match identifiers given at construction, and
 * changeDataUi swaps the list and redraws all rows. Each bind reads one AnchorListBean into the
 * six views that VideoHolder looks up once. It also sets a click listener that passes the anchor's
 * chat room id, together with the stored match and sport ids, to the hosting RRActivity.
 */
package cn.sollator.com.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.sollator.com.R;
import cn.sollator.com.app.base.RRActivity;
import cn.sollator.com.kit.bean.MatchDetailData;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.glide.GlideUtil;

import java.util.List;

/**
 * The anchors broadcasting a match, as cards of a grid: room cover (the match's own screenshot when
 * the room has none), anchor label, heat, title and anchor name; status 2 shows the live tag. A tap
 * opens the anchor's room for this match.
 */
public class MatchVideoAdapter extends RecyclerView.Adapter<MatchVideoAdapter.VideoHolder> {
    private final Context context;
    /**
     * Kept by reference, so changes the caller makes show only after a notify call; a null list
     * shows no rows.
     */
    private List<MatchDetailData.AnchorListBean> list;
    private final String matchId;
    private final String sportId;
    /**
     * Fallback cover image URL, used for rooms without a screenshot of their own.
     */
    private final String matchScreen;

    public MatchVideoAdapter(Context context, List<MatchDetailData.AnchorListBean> list, String matchId, String sportId, String matchScreen) {
        this.context = context;
        this.list = list;
        this.matchId = matchId;
        this.sportId = sportId;
        this.matchScreen = matchScreen;
    }

    public void changeDataUi(List<MatchDetailData.AnchorListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public VideoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new VideoHolder(LayoutInflater.from(context).inflate(R.layout.item_match_video, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VideoHolder holder, int position) {
        MatchDetailData.AnchorListBean bean = list.get(position);
        // A null entry returns early, and the holder keeps the views from its previous bind.
        if (bean == null) return;
        String cover = CommonUtils.StringNotNull(bean.getRoom_screen()) ? bean.getRoom_screen() : matchScreen;
        GlideUtil.loadCornerImage(cover, holder.cover, 5);
        // Shown only when StringNotNull accepts the label URL.
        holder.label.setVisibility(CommonUtils.StringNotNull(bean.getLabel_url()) ? View.VISIBLE : View.GONE);
        GlideUtil.loadImage(bean.getLabel_url(), holder.label);
        holder.heat.setText(CommonUtils.convertNumber(bean.getHeat_number()));
        holder.status.setVisibility(bean.getStatus() == 2 ? View.VISIBLE : View.GONE);
        holder.title.setText(bean.getRoom_title());
        holder.name.setText(bean.getUser_nickname());
        // Set again on every bind so the listener captures this row's bean; a context that is not
        // an RRActivity makes the tap do nothing.
        holder.itemView.setOnClickListener(v -> {
            if (context instanceof RRActivity) {
                ((RRActivity) context).gotoLiveRoom(bean.getChatroom_id(), matchId, sportId);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class VideoHolder extends RecyclerView.ViewHolder {
        final ImageView cover;
        final ImageView label;
        final TextView heat;
        final TextView status;
        final TextView title;
        final TextView name;

        VideoHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder here rather than on every bind.
            cover = itemView.findViewById(R.id.cover_IV);
            label = itemView.findViewById(R.id.label_IV);
            heat = itemView.findViewById(R.id.heat_TV);
            status = itemView.findViewById(R.id.status_TV);
            title = itemView.findViewById(R.id.title_TV);
            name = itemView.findViewById(R.id.name_TV);
        }
    }
}
