/*
 * Shows the user's level gifts in a vertical list, or an empty text in its place, inside a dialog
 * that the OK button or a tap outside closes. showDialog switches the visibility of the two views
 * and sets a new adapter. The adapter's convert fills each row from one gift.
 */
package cn.sollator.com.kit.mydialogkit;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.sollator.com.R;
import cn.sollator.com.kit.base.DialogBase;
import cn.sollator.com.kit.base.SimpleAdapter3;
import cn.sollator.com.kit.base.ViewHolder;
import cn.sollator.com.kit.bean.UserGradeGiftData;
import cn.sollator.com.kit.interfaces.ActivityIntentInterface;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.glide.GlideUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The level gifts of the level page (GradeInfoData.user_gift): per gift its picture, name and
 * count and the level that earns it. An empty or missing list shows the empty text.
 */
public class GradeGiftDialog extends DialogBase {

    private RecyclerView recyclerView;
    private View tvEmpty;

    public GradeGiftDialog(ActivityIntentInterface intentInterface) {
        super(intentInterface);
    }

    @Override
    public void initView() {
        setView(R.layout.dialog_grade_gift);
        recyclerView = findViewById(R.id.recyclerView);
        tvEmpty = findViewById(R.id.tv_empty);
        // The list needs a layout manager before the adapter set in showDialog can lay out any
        // rows.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        findViewById(R.id.tv_ok).setOnClickListener(v -> {
            if (isShowing()) {
                dismiss();
            }
        });
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    public GradeGiftDialog showDialog(ArrayList<UserGradeGiftData> list) {
        // A null list is replaced by an empty one, so the adapter always gets a list and the empty
        // check below still applies.
        List<UserGradeGiftData> gifts = list != null ? list : new ArrayList<>();
        boolean empty = !CommonUtils.ListNotNull(gifts);
        tvEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        // The adapter is set even for an empty list, so items from an earlier call do not stay
        // behind the empty text.
        recyclerView.setAdapter(new GradeGiftAdapter(getContext(), gifts));
        show();
        return this;
    }

    private static class GradeGiftAdapter extends SimpleAdapter3<UserGradeGiftData> {
        GradeGiftAdapter(Context context, List<UserGradeGiftData> list) {
            super(context, list, R.layout.item_grade_gift);
        }

        @Override
        public void convert(ViewHolder holder, UserGradeGiftData item, int position) {
            GlideUtil.loadImage(item.getCover_url(), (ImageView) holder.getView(R.id.gift_IM));
            holder.setText(R.id.giftName_TV, item.getGift_name() + " x" + item.getGift_num());
            holder.setText(R.id.grade_TV, "LV" + item.getGrade());
        }
    }
}
