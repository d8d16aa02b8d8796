/*
 * A bottom prompt shows the anchor from the ConcernGuideDialogData passed to showDialog. The data
 * is kept in a field so that a later tap can reach its click listener.
 */
package cn.sollator.com.kit.mydialogkit;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.brimetec.chat.kit.bean.ConcernGuideDialogData;
import cn.sollator.com.R;
import cn.sollator.com.kit.base.DialogCommBase;
import cn.sollator.com.kit.utils.BadgeImageUtils;
import cn.sollator.com.kit.utils.glide.GlideUtil;

/**
 * The follow prompt of a live room (ConcernGuideUtils): the anchor's portrait, name and level
 * badge with a follow button, which runs the room's follow click (data.l) and closes the prompt.
 */
public class ConcernGuideDialog extends DialogCommBase implements View.OnClickListener {

    private ImageView ivPortrait, ivGrade;
    private TextView tvNickname;
    private ConcernGuideDialogData data;

    public ConcernGuideDialog(Context context) {
        super(context);
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected int getWindowManagerWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public void initView() {
        setView(R.layout.dialog_concern_guide);
        ivPortrait = findViewById(R.id.iv_portrait);
        ivGrade = findViewById(R.id.iv_grade);
        tvNickname = findViewById(R.id.tv_nickname);
        findViewById(R.id.tv_concern).setOnClickListener(this);
        findViewById(R.id.iv_close).setOnClickListener(this);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    /** Null data shows nothing. */
    public ConcernGuideDialog showDialog(ConcernGuideDialogData data) {
        if (data == null) {
            return this;
        }
        this.data = data;
        GlideUtil.loadCircleImage(data.portrait, ivPortrait);
        tvNickname.setText(data.user_nickname);
        // A null badge for this grade hides the level icon instead of leaving an empty slot.
        Drawable badge = BadgeImageUtils.getUserBadgeDrawable(getContext(), true, data.grade);
        ivGrade.setImageDrawable(badge);
        ivGrade.setVisibility(badge == null ? View.GONE : View.VISIBLE);
        show();
        return this;
    }

    @Override
    public void onClick(View v) {
        // Both the follow button and the close icon dismiss the prompt first. Only tv_concern then
        // runs data.l, which fires after the prompt is gone; the close icon does nothing else.
        if (isShowing()) {
            dismiss();
        }
        if (v.getId() == R.id.tv_concern && data != null && data.l != null) {
            data.l.onClick(v);
        }
    }
}
