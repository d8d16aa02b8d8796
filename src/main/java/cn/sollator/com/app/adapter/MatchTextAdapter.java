package cn.sollator.com.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.sollator.com.R;
import cn.sollator.com.kit.bean.MatchTextData;

import java.util.List;

/**
 * The text live of a match, one line per entry, newest first as the list holds them. The list is
 * the caller's own: it changes it and notifies, or hands a new one to changeDataUi.
 */
public class MatchTextAdapter extends RecyclerView.Adapter<MatchTextAdapter.TextHolder> {
    private final Context context;
    private List<MatchTextData> list;

    public MatchTextAdapter(Context context, List<MatchTextData> list) {
        this.context = context;
        this.list = list;
    }

    public void changeDataUi(List<MatchTextData> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public TextHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TextHolder(LayoutInflater.from(context).inflate(R.layout.item_match_text, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TextHolder holder, int position) {
        MatchTextData data = list.get(position);
        holder.text.setText(data != null && data.getData() != null ? data.getData() : "");
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class TextHolder extends RecyclerView.ViewHolder {
        final TextView text;

        TextHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.text_TV);
        }
    }
}
