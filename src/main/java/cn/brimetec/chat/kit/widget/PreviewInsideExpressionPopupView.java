/*
 * Shows a bubble popup that previews a built-in expression from a drawable resource id, with its
 * long file name underneath. The constructor copies the resource id and size through initData.
 * onCreate passes the stored item to loadPic, which finds the views once, sets the white bubble
 * and transparent background, loads the resource at the item's size and fills in the name. The
 * popup has no click actions, and the host passed to the constructor is used only for its Context.
 */
package cn.brimetec.chat.kit.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.babalive.com.R;
import cn.sollator.com.app.MyApp;
import cn.sollator.com.kit.bean.InsideExpressionData;
import cn.sollator.com.kit.interfaces.ActivityIntentInterface;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.glide.GlideUtil;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.BubbleAttachPopupView;

public class PreviewInsideExpressionPopupView extends BubbleAttachPopupView {
    private LessenImageView ivImagePicture;
    private TextView tvLongName;
    private View rlImageContent;

    /**
     * May stay null when the popup is built with the single-argument constructor or given a null
     * item; loadPic guards the name text against this.
     */
    private InsideExpressionData item;
    private int resId;
    private int width, height;

    public PreviewInsideExpressionPopupView(@NonNull Context context) {
        super(context);
    }

    public PreviewInsideExpressionPopupView(@NonNull ActivityIntentInterface context, InsideExpressionData item) {
        super(context.getContext());
        initData(item);
    }

    /**
     * A null item is ignored, so the previous resource id and size are kept.
     */
    private void initData(InsideExpressionData item) {
        if (null == item) return;
        this.item = item;
        this.resId = item.getResId();
        this.width = item.getWidth();
        this.height = item.getHeight();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        loadPic(item);
    }

    /**
     * Can be called again to show another built-in expression. ivImagePicture being null means the
     * view lookups have not run yet.
     */
    public void loadPic(InsideExpressionData item) {
        initData(item);

        if (null == ivImagePicture) {
            ivImagePicture = findViewById(R.id.iv_image_picture);
            tvLongName = findViewById(R.id.tv_long_name);
            rlImageContent = findViewById(R.id.rl_image_content);
        }

        setBubbleBgColor(MyApp.getMyColor(com.king.zxing.R.color.white));
        if (null != rlImageContent) rlImageContent.setBackgroundColor(MyApp.getMyColor(R.color.transparent));

        if (null != ivImagePicture) {
            ivImagePicture.setInitSize(width, height);
            // Loads from the resource id instead of a URL. The callback shows the image view
            // whatever Boolean it receives.
            GlideUtil.loadImage(getContext(), resId, ivImagePicture, width, height, R.drawable.toumingtu_head,
                    aBoolean -> ivImagePicture.setVisibility(View.VISIBLE));
        }

        // Reads this.item, the last non-null item applied. The text is set to empty when there is
        // no item or its long name fails StringNotNull, so a stale name is not left behind.
        if (null != tvLongName) tvLongName.setText(null != this.item && CommonUtils.StringNotNull(this.item.getLong_filename()) ? this.item.getLong_filename() : "");
    }

    /**
     * 设置边框
     */
    public PreviewInsideExpressionPopupView setBubbleBorderSize(int borderSize) {
        bubbleContainer.setBubbleBorderSize(borderSize);
        return this;
    }
    /**
     * 边框颜色
     */
    public PreviewInsideExpressionPopupView setBubbleBorderColor(int borderColor) {
        bubbleContainer.setBubbleBorderColor(borderColor);
        return this;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_preview_expression_inside;
    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        return null;
    }
}
