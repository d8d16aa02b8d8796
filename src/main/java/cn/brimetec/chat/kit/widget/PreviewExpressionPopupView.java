/*
 * Shows a bubble popup attached to a custom expression that previews its image and offers two
 * actions: move it to the front, or delete it after a confirmation step. The constructor copies
 * the item's URL and size through initData. onCreate then calls loadPic, which finds the child
 * views once, resets the popup to its normal look and loads the image. onClick sends tv_move_first
 * to moveFirst and tv_confirm_delete to deleteExpression, while tv_delete only switches the popup
 * into its confirm look. Each request sends the expression id, shows the host dialog, and on
 * success closes it, dismisses the popup, updates the local store through DiyExpressionUtils and
 * asks the callback to reload.
 */
package cn.brimetec.chat.kit.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.babalive.com.R;
import cn.brimetec.chat.kit.adapter.DiyExpressionAdapter;
import cn.brimetec.chat.kit.utils.DiyExpressionUtils;
import cn.sollator.com.app.AppService;
import cn.sollator.com.app.MyApp;
import cn.sollator.com.kit.bean.DiyExpressionData;
import cn.sollator.com.kit.interfaces.ActivityIntentInterface;
import cn.sollator.com.kit.utils.glide.GlideUtil;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.BubbleAttachPopupView;

import java.util.HashMap;
import java.util.Map;

public class PreviewExpressionPopupView extends BubbleAttachPopupView implements View.OnClickListener {
    private LessenImageView ivImagePicture;
    private LinearLayout llMoveContent;
    private View tvMoveFirst;
    private TextView tvDelete;
    private View tvConfirmDelete;
    private View rlImageContent;

    /**
     * Host screen used to open and close the dialog and to toast failures. It is null when the
     * popup is built with the single-argument constructor, so every use is null-checked.
     */
    private ActivityIntentInterface context;
    /**
     * Asked to reload the expression list after a successful server change; it may be null.
     */
    private DiyExpressionAdapter.DiyExpressionInterface diyExpressionInterface;

    /**
     * Expression being previewed; its id is sent by both requests, which return early while it is
     * null.
     */
    private DiyExpressionData item;
    private String expression_url;
    private int width, height;

    /**
     * Leaves item, host and callback unset, so both actions do nothing unless loadPic is later
     * called with an item.
     */
    public PreviewExpressionPopupView(@NonNull Context context) {
        super(context);
    }

    public PreviewExpressionPopupView(@NonNull ActivityIntentInterface context, DiyExpressionData item,
                                      DiyExpressionAdapter.DiyExpressionInterface diyExpressionInterface) {
        super(context.getContext());
        this.context = context;
        this.diyExpressionInterface = diyExpressionInterface;
        initData(item);
    }

    /**
     * A null item is ignored, so the previous item, URL and size stay in place. Otherwise the
     * fields read by loadPic are refreshed.
     */
    private void initData(DiyExpressionData item) {
        if (null == item) return;
        this.item = item;
        this.expression_url = item.getExpression_url();
        this.width = item.getWidth();
        this.height = item.getHeight();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The item was already applied by the constructor, so this call mainly finds the views and
        // fills them now that the popup is being created.
        loadPic(item);
    }

    /**
     * Can be called again to show another item in the same popup. Each call also cancels a pending
     * delete confirmation by restoring the default look.
     */
    public void loadPic(DiyExpressionData item) {
        initData(item);

        // ivImagePicture still being null marks that the lookups have not run yet, so the views
        // are found only once.
        if (null == ivImagePicture) {
            ivImagePicture = findViewById(R.id.iv_image_picture);
            llMoveContent = findViewById(R.id.ll_move_content);
            tvMoveFirst = findViewById(R.id.tv_move_first);
            tvDelete = findViewById(R.id.tv_delete);
            tvConfirmDelete = findViewById(R.id.tv_confirm_delete);
            rlImageContent = findViewById(R.id.rl_image_content);
        }

        // Restores the white bubble, the shown move row, the hidden confirm button and the
        // transparent image background, undoing what a tv_delete tap set.
        setBubbleBgColor(MyApp.getMyColor(com.king.zxing.R.color.white));
        if (null != llMoveContent) llMoveContent.setVisibility(View.VISIBLE);
        if (null != tvConfirmDelete) tvConfirmDelete.setVisibility(View.GONE);
        if (null != rlImageContent) rlImageContent.setBackgroundColor(MyApp.getMyColor(R.color.transparent));

        if (null != ivImagePicture) {
            // The item's width and height go both to the view and to the load. The callback makes
            // the image view visible whatever Boolean it receives.
            ivImagePicture.setInitSize(width, height);
            GlideUtil.loadImage(getContext(), expression_url, ivImagePicture, width, height, R.drawable.toumingtu_head,
                    aBoolean -> ivImagePicture.setVisibility(View.VISIBLE));
        }

        if (null != tvMoveFirst) tvMoveFirst.setOnClickListener(this);
        if (null != tvDelete) tvDelete.setOnClickListener(this);
        if (null != tvConfirmDelete) tvConfirmDelete.setOnClickListener(this);
    }

    /**
     * 设置边框
     */
    public PreviewExpressionPopupView setBubbleBorderSize(int borderSize) {
        bubbleContainer.setBubbleBorderSize(borderSize);
        return this;
    }
    /**
     * 边框颜色
     */
    public PreviewExpressionPopupView setBubbleBorderColor(int borderColor) {
        bubbleContainer.setBubbleBorderColor(borderColor);
        return this;
    }

    /**
     * Asks the server to delete the expression, sending its id under the key "ids". On success the
     * local record is removed and the list is reloaded. On failure the popup closes and the server
     * message is toasted.
     */
    private void deleteExpression() {
        if (null == item) return;
        if (null != context) context.showDialog("", false, false);
        Map<String, Object> params = new HashMap<>();
        params.put("ids", item.getExpression_id());
        AppService.Instance().commonDeleteRequest(AppService.URL_DELETE_DIY_EXPRESSION,
                params, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object obj) {
                if (null != context) context.closeDialog();
                dismiss();
                DiyExpressionUtils.getInstance().deleteByKeyInTx(getContext(), item.getExpression_id());
                if (null != diyExpressionInterface) diyExpressionInterface.myLoadData();
            }

            @Override
            public void onUiFailure(int code, final String msg) {
                dismiss();
                // Without a host there is no dialog to close or toast to show, so a failure then
                // only dismisses the popup.
                if (null == context) return;
                context.closeDialog();
                context.toast(msg, -1);
            }
        });
    }

    private void moveFirst() {
        if (null == item) return;
        if (null != context) context.showDialog("", false, false);
        Map<String, Object> params = new HashMap<>();
        // Unlike deleteExpression, this request sends the id under the key "id" and uses a PATCH
        // request.
        params.put("id", item.getExpression_id());
        AppService.Instance().commonPatchRequest(AppService.URL_EXPRESSION_MOVE_FIRST,
                params, new AppService.CommonCallback() {
            @Override
            public void onUiSuccess(Object result) {
                if (null != context) context.closeDialog();
                dismiss();

                // The local record is deleted and then re-added by localRefreshFirst before
                // myLoadData is called, so the reload runs after the local reorder.
                DiyExpressionUtils.getInstance().deleteByKeyInTx(getContext(), item.getExpression_id());
                DiyExpressionUtils.getInstance().localRefreshFirst(getContext(), item);

                if (null != diyExpressionInterface) diyExpressionInterface.myLoadData();
            }

            @Override
            public void onUiFailure(int code, final String msg) {
                dismiss();
                if (null == context) return;
                context.closeDialog();
                context.toast(msg, -1);
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_move_first:
                moveFirst();
                break;
            case R.id.tv_delete:
                // The first tap only arms the delete: it switches to the colored bubble and shadow
                // background, hides the move row and shows tv_confirm_delete. Nothing is sent
                // until the confirm button is tapped.
                setBubbleBgColor(MyApp.getMyColor(R.color.colorPrimary));
                if (null != rlImageContent) rlImageContent.setBackgroundResource(R.drawable.shape_preview_bubble_shadow);
                if (null != llMoveContent) llMoveContent.setVisibility(View.GONE);
                if (null != tvConfirmDelete) tvConfirmDelete.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_confirm_delete:
                deleteExpression();
                break;
        }
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_preview_expression;
    }

    @Override
    protected PopupAnimator getPopupAnimator() {
        return null;
    }
}
