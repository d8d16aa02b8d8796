/*
 * Shows a grid of expressions that send on tap and preview on press-and-move. A
 * SimpleMovePreviewListener on the RecyclerView reports the item under the finger.
 * previewExpression then freezes scrolling of the pager, grid and refresh layout and shows one
 * reused bubble popup above that item; cancelling the preview unfreezes them. Taps pass the item
 * to the InsideExpressionInterface callback.
 */
package cn.brimetec.chat.kit.adapter;

import android.view.View;
import android.widget.ImageView;

import cn.babalive.com.R;
import cn.brimetec.chat.kit.widget.PreviewInsideExpressionPopupView;
import cn.sollator.com.app.MyApp;
import cn.sollator.com.kit.base.SimpleAdapter3;
import cn.sollator.com.kit.base.ViewHolder;
import cn.sollator.com.kit.bean.InsideExpressionData;
import cn.sollator.com.kit.interfaces.ActivityIntentInterface;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.CommonUtils;
import cn.sollator.com.kit.utils.JSONUtils;
import cn.sollator.com.kit.utils.LogUtils;
import cn.sollator.com.kit.utils.glide.GlideUtil;
import cn.sollator.com.kit.widgets.MyGridLayoutManager;
import cn.sollator.com.kit.widgets.MyRecyclerView;
import cn.sollator.com.kit.widgets.MySmartRefreshLayout;
import cn.sollator.com.kit.widgets.ViewPagerFixed;
import cn.sollator.com.kit.widgets.itemtouch.simple.OnMovePreviewListener;
import cn.sollator.com.kit.widgets.itemtouch.simple.SimpleMovePreviewListener;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.interfaces.SimpleCallback;

import java.util.List;

public class InsideExpressionAdapter extends SimpleAdapter3<InsideExpressionData> {
    private MyGridLayoutManager gridLayoutManager;
    private ViewPagerFixed viewPager;
    private PreviewInsideExpressionPopupView previewExpressionPopupView;
    private MySmartRefreshLayout refreshLayout;
    private XPopup.Builder builder;
    private BasePopupView popupView;
    private final SimpleMovePreviewListener simpleMovePreviewListener;
    /**
     * Position of the last previewed item, read by the popup's dismiss callbacks.
     */
    private int childPosition;
    private InsideExpressionInterface diyExpressionInterface;
    /**
     * Time of the last popup shown, used by the 100 ms throttle in previewExpression.
     */
    private long lastShowTime;

    public interface InsideExpressionInterface {
        void sendExpression(InsideExpressionData data);
    }

    public InsideExpressionAdapter(ActivityIntentInterface anInterface, List<InsideExpressionData> mData,
                                   MyGridLayoutManager gridLayoutManager,
                                   MyRecyclerView recyclerView,
                                   ViewPagerFixed viewPager,
                                   MySmartRefreshLayout refreshLayout,
                                   InsideExpressionInterface diyExpressionInterface) {
        super(anInterface.getContext(), mData, R.layout.item_inside_expression);

        this.gridLayoutManager = gridLayoutManager;
        this.viewPager = viewPager;
        this.refreshLayout = refreshLayout;
        this.diyExpressionInterface = diyExpressionInterface;

        simpleMovePreviewListener = new SimpleMovePreviewListener(recyclerView, new OnMovePreviewListener() {
            @Override
            public void onPreview(View itemView, int position) {
                LogUtils.d("SimpleMovePreview----->", "onPreview----" + ">" + position + "," + itemView);
                childPosition = position;
                // Positions outside mData, and null items, dismiss any open popup instead of
                // previewing.
                if (CommonUtils.ListNotNull(mData) && position >= 0 && position < mData.size()) {
                    InsideExpressionData expressionData = mData.get(position);
                    LogUtils.d(JSONUtils.toJson(expressionData));
                    if (expressionData != null) {
                        previewExpression(itemView, expressionData);
                    } else {
                        if (popupView != null && popupView.isShow()) {
                            popupView.dismiss();
                        }
                    }
                } else {
                    if (popupView != null && popupView.isShow()) {
                        popupView.dismiss();
                    }
                }
            }

            @Override
            public void onCancelPreview() {
                LogUtils.d("SimpleMovePreview----->", "onCancelPreview----" + ">");
                // Ending the preview restores scrolling of all three containers.
                setLRTBScroll(true);
            }
        });
        recyclerView.addOnItemTouchListener(simpleMovePreviewListener);
    }

    @Override
    public void convert(ViewHolder holder, InsideExpressionData t, int position) {
        // The top divider shows for positions 0 to 4 only.
        holder.setVisible(R.id.view_line_top, needGap(position));

        holder.setVisible(R.id.rl_expression_content, true);
        holder.setVisible(R.id.iv_expression, true);

        ImageView view = holder.getView(R.id.iv_expression);
        GlideUtil.loadImagePic(mContext, t.getResId(), view, R.drawable.toumingtu_head);

        holder.setText(R.id.tv_short_filename, t.getShort_filename_show());

        // Both content views send the same item.
        holder.setOnClickListeners((v) -> {
            sendExpression(t);
        }, R.id.rl_expression_content, R.id.ll_expression_content);
    }

    /**
     * Calls within 100 ms of the last shown popup are dropped, so a fast move keeps the earlier
     * preview; calls at 0, 60 and 130 ms show the first and third. Scrolling is frozen before
     * showing so the move gesture does not scroll the containers.
     */
    private void previewExpression(View itemView, InsideExpressionData expressionData) {
        if (System.currentTimeMillis() - lastShowTime < 100) {
            return;
        }
        lastShowTime = System.currentTimeMillis();
        setLRTBScroll(false);
        // The popup view is built once with the first previewed item and reused; loadPic switches
        // its picture on later previews.
        if (previewExpressionPopupView == null) {
            previewExpressionPopupView =
                    (PreviewInsideExpressionPopupView) new PreviewInsideExpressionPopupView(anInterface, expressionData)
                            .setBubbleBorderSize(UIUtils.dip2px(0.5f))
                            .setBubbleBorderColor(MyApp.getMyColor(R.color.bubble_shadow_color))
                            .setArrowWidth(UIUtils.dip2px(15))
                            .setArrowHeight(UIUtils.dip2px(12))
                            .setArrowOffset(-UIUtils.dip2px(8))
                            .setBubbleRadius(UIUtils.dip2px(5));
        }
        previewExpressionPopupView.getPopupContentView().setAlpha(0);
        setBuilderPopup(itemView);

        previewExpressionPopupView.loadPic(expressionData);
        popupView = builder.asCustom(previewExpressionPopupView).show();
    }

    /**
     * One builder is reused and re-pointed at the current cell each time, placing the popup above
     * it with no shadow background or animation and a 3 dp vertical offset.
     */
    private void setBuilderPopup(View itemView) {
        if (builder == null) {
            builder = new XPopup.Builder(mContext);
        }

        builder.atView(itemView)
                .hasShadowBg(false)
                .popupAnimation(null)
                .popupPosition(PopupPosition.Top)
                .isViewMode(true)
                .offsetY(UIUtils.dip2px(3))
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void beforeDismiss(BasePopupView popupView) {
                        // After a dismiss, items beyond position 1 turn preview off in the
                        // listener and restore scrolling. For positions 0 and 1 neither happens
                        // here, and scrolling returns through onCancelPreview.
                        if (childPosition > 1 && simpleMovePreviewListener != null) {
                            simpleMovePreviewListener.setPreviewEnable(false);
                        }
                    }

                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        if (childPosition > 1) {
                            setLRTBScroll(true);
                        }
                    }
                });
    }

    private void setLRTBScroll(boolean isEnable) {
        if (viewPager != null) {
            viewPager.setScanScroll(isEnable);
        }

        if (gridLayoutManager != null) {
            gridLayoutManager.setScrollEnabled(isEnable);
        }

        if (refreshLayout != null) {
            // Pure scroll mode is set on every call, even when enabling. Only refresh and
            // load-more follow isEnable.
            refreshLayout.setEnablePureScrollMode(true);
            refreshLayout.setEnableRefresh(isEnable);
            refreshLayout.setEnableLoadMore(isEnable);
        }
    }

    private void sendExpression(InsideExpressionData t) {
        // A null item or callback does nothing.
        if (diyExpressionInterface != null && t != null) {
            diyExpressionInterface.sendExpression(t);
        }
    }

    private boolean needGap(int position) {
        return position <= 4;
    }
}
