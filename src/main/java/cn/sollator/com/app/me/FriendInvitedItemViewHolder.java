/*
 * Holds one row of the invited-friends list; its three views are looked up once, when the holder
 * is built.
 */
package cn.sollator.com.app.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sollator.com.R;

/**
 * One invited friend: portrait, name and registration text.
 */
public class FriendInvitedItemViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.portrait)
    ImageView portrait;
    @BindView(R.id.name_TV)
    TextView name_TV;
    @BindView(R.id.regist_TV)
    TextView regist_TV;

    public FriendInvitedItemViewHolder(@NonNull View itemView) {
        super(itemView);
        // ButterKnife fills the @BindView fields from itemView here and throws if any id is
        // missing from the row layout.
        ButterKnife.bind(this, itemView);
    }
}
