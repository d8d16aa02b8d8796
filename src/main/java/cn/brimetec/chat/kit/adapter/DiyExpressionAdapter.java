/*
 * Binds a grid of custom expression images whose items are real expressions (data type 0), an add
 * tile (type 1) or a tips row (type 2). With adapter type 0, tapping an expression hands it to the
 * callback and dragging a finger over the grid previews it in a bubble popup. With any other
 * adapter type, edit mode lets taps toggle expression ids in a selection set that is reported to
 * the callback. The preview is driven by a move-preview touch listener on the RecyclerView. While
 * a preview shows, paging, grid scrolling and pull refresh are switched off, and they are switched
 * back on when the finger is released or when certain popups close.
 */
package cn.brimetec.chat.kit.adapter;

import android.view.View;
import android.widget.ImageView;

import cn.babalive.com.R;
import cn.brimetec.chat.kit.widget.PreviewExpressionPopupView;
import cn.sollator.com.app.MyApp;
import cn.sollator.com.kit.base.SimpleAdapter3;
import cn.sollator.com.kit.base.ViewHolder;
import cn.sollator.com.kit.bean.DiyExpressionData;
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

import java.util.HashSet;
import java.util.List;

public class DiyExpressionAdapter extends SimpleAdapter3<DiyExpressionData> {
    /**
     * Has an effect only when the adapter type is not 0: it shows the selection marks and makes
     * taps toggle the selection.
     */
    private boolean isEdit;

    /**
     * 0 enables tap-to-send and the preview popup; any other value turns expression taps into
     * selection toggles, and 1 also adds top lines in needGap.
     */
    private int type;

    /**
     * Ids of checked expressions; selectExpression receives this same set object, not a copy.
     */
    private HashSet<String> selectIds = new HashSet<>();

    private MyGridLayoutManager gridLayoutManager;

    private ViewPagerFixed viewPager;

    private MySmartRefreshLayout refreshLayout;

    private DiyExpressionInterface diyExpressionInterface;

    /**
     * Time of the last preview shown, used to drop previews that arrive within 100 ms of it.
     */
    private long lastShowTime;

    /**
     * The popup currently on screen, kept so onPreview can dismiss it when the finger moves onto
     * an item that cannot be previewed.
     */
    private BasePopupView popupView;

    /**
     * Created on first use and reused; each preview re-anchors it to the new view.
     */
    private XPopup.Builder builder;

    private PreviewExpressionPopupView previewExpressionPopupView;

    /**
     * Position of the last previewed item, read later by the dismiss callbacks to decide whether
     * scrolling is restored.
     */
    private int childPosition;

    private final SimpleMovePreviewListener simpleMovePreviewListener;

    /**
     * Leaving edit mode empties the selection without notifying the callback, and the full rebind
     * hides or shows every selection mark.
     */
    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
        if (!this.isEdit) {
            selectIds.clear();
        }
        notifyDataSetChanged();
    }

    public DiyExpressionAdapter(ActivityIntentInterface activityIntentInterface, List<DiyExpressionData> mData, int type,
                                MyGridLayoutManager gridLayoutManager, MyRecyclerView rv, ViewPagerFixed viewPager,
                                MySmartRefreshLayout refreshLayout, DiyExpressionInterface diyExpressionInterface) {
        super(activityIntentInterface.getContext(), mData, R.layout.item_diy_expression);
        this.type = type;
        this.gridLayoutManager = gridLayoutManager;
        this.viewPager = viewPager;
        this.refreshLayout = refreshLayout;
        this.diyExpressionInterface = diyExpressionInterface;

        // The listener reports the touched child's index, which is used directly as an index into
        // mData.
        simpleMovePreviewListener = new SimpleMovePreviewListener(rv, new OnMovePreviewListener() {
            @Override
            public void onPreview(View view, int i) {
                LogUtils.d("SimpleMovePreview----->", "onPreview---->" + i + "," + view);
                childPosition = i;

                // Guards against an index past the end of the list, for example while the data is
                // being replaced.
                if (CommonUtils.ListNotNull(mData) && i < mData.size()) {
                    DiyExpressionData data = mData.get(i);
                    LogUtils.d(JSONUtils.toJson(data));
                    // Only real expressions in send mode are previewed; sliding onto the add tile
                    // or a tips row closes any open bubble instead.
                    if (data != null && data.getType() == 0 && type == 0) {
                        previewExpression(view, data);
                    } else {
                        if (popupView != null && popupView.isShow()) {
                            popupView.dismiss();
                        }
                    }
                }
            }

            @Override
            public void onCancelPreview() {
                LogUtils.d("SimpleMovePreview----->", "onCancelPreview---->");
                // Releasing the finger restores scrolling whatever the position, which covers the
                // top items that onDismiss leaves alone.
                setLRTBScroll(true);
            }
        });
        rv.addOnItemTouchListener(simpleMovePreviewListener);

    }

    @Override
    public void convert(ViewHolder holder, DiyExpressionData data, int position) {
        // The tips row hides both the expression content and the image; the add icon is still
        // loaded so a recycled view carries no stale picture.
        if (data.getType() == 2) {
            holder.setVisible(R.id.rl_expression_tips_content, true);
            holder.setVisible(R.id.view_line_top, false);
            holder.setVisible(R.id.rl_expression_content, false);
            holder.setVisible(R.id.iv_expression, false);
            GlideUtil.loadImagePic(mContext, R.drawable.icon_add_expression, holder.getView(R.id.iv_expression), R.drawable.toumingtu_head);
        } else {
            holder.setVisible(R.id.rl_expression_tips_content, false);
            // A top line appears only for the first five items in adapter type 1.
            holder.setVisible(R.id.view_line_top, needGap(position));
            holder.setVisible(R.id.rl_expression_content, true);
            holder.setVisible(R.id.iv_expression, true);
            if (data.getType() == 1) {
                GlideUtil.loadImagePic(mContext, R.drawable.icon_add_expression, holder.getView(R.id.iv_expression), R.drawable.toumingtu_head);
            } else {
                GlideUtil.loadImagePic(mContext, data.getExpression_url(), holder.getView(R.id.iv_expression), R.drawable.toumingtu_head);
            }
        }

        ImageView ivSelectExpression = holder.getView(R.id.iv_select_expression);
        if (data.getType() == 0) {
            if (type == 0) {
                ivSelectExpression.setVisibility(View.GONE);

                // Listeners are set, or set to null, in every branch because holders are recycled,
                // and a listener left over from an earlier item would otherwise fire.
                holder.setOnClickListeners(v -> {
                    sendExpression(data);
                }, R.id.rl_expression_content, R.id.ll_expression_content);

            } else {
                if (isEdit) {
                    ivSelectExpression.setVisibility(View.VISIBLE);
                    ivSelectExpression.setSelected(selectIds.contains(data.getExpression_id()));
                    holder.setOnClickListeners(v -> {
                        // The bound position is captured here, so setCheck refreshes the row as it
                        // was at bind time.
                        setCheck(data.getExpression_id(), position);
                    }, R.id.rl_expression_content, R.id.ll_expression_content);
                } else {
                    ivSelectExpression.setVisibility(View.GONE);
                    holder.setOnClickListeners(null, R.id.rl_expression_content, R.id.ll_expression_content);
                }
            }
        } else {
            ivSelectExpression.setVisibility(View.GONE);

            if (data.getType() == 1) {
                holder.setOnClickListeners(v -> {
                    addExpression();
                }, R.id.rl_expression_content, R.id.ll_expression_content);
            } else {
                holder.setOnClickListeners(null, R.id.rl_expression_content, R.id.ll_expression_content);
            }
        }
    }

    /**
     * Rapid move events are throttled: two onPreview calls 40 ms apart show only the first.
     */
    private void previewExpression(View view, DiyExpressionData data) {
        if (type == 1) return;
        if (System.currentTimeMillis() - lastShowTime < 100) return;

        lastShowTime = System.currentTimeMillis();

        //暂停切换和滚动
        setLRTBScroll(false);

        // The popup is built once with the first previewed data; later previews reuse it and swap
        // the picture through loadPic.
        if (previewExpressionPopupView == null) {
            previewExpressionPopupView = (PreviewExpressionPopupView) new PreviewExpressionPopupView(anInterface, data, diyExpressionInterface)
                    .setBubbleBorderSize(UIUtils.dip2px(0.5f))
                    .setBubbleBorderColor(MyApp.getMyColor(R.color.bubble_shadow_color))
                    .setArrowWidth(UIUtils.dip2px(15))
                    .setArrowHeight(UIUtils.dip2px(12))
                    .setArrowOffset(-UIUtils.dip2px(8))
                    .setBubbleRadius(UIUtils.dip2px(5));
        }

        //先隐藏
        previewExpressionPopupView.getPopupContentView().setAlpha(0f);

        // The builder is re-anchored to the touched view before showing, so the bubble sits above
        // the current item.
        setBuilderPopup(view);

        previewExpressionPopupView.loadPic(data);

        // The shown popup is stored so a later onPreview can dismiss it.
        popupView = builder.asCustom(previewExpressionPopupView).show();
    }

    /**
     * Each call re-applies every option and replaces the dismiss callback on the shared builder.
     */
    private void setBuilderPopup(View view) {
        if (builder == null) {
            builder = new XPopup.Builder(mContext);
        }

        //加上触摸事件过滤
        builder.atView(view).hasShadowBg(false)
                .popupAnimation(null)
                .popupPosition(PopupPosition.Top)
                .isViewMode(true)
                .offsetY(UIUtils.dip2px(3))
                .setPopupCallback(new SimpleCallback() {
                    // Closing the bubble on an item past the first row switches preview off on the
                    // touch listener. For example, childPosition 3 in type 0 gives 3 > 1, so
                    // preview is switched off; position 1 keeps it on.
                    @Override
                    public void beforeDismiss(BasePopupView popupView) {
                        //靠前的位置不需要过滤
                        boolean needDisChildPosition = (type == 0 ? childPosition > 1 : childPosition > 0);
                        if (needDisChildPosition && simpleMovePreviewListener != null) {
                            simpleMovePreviewListener.setPreviewEnable(false);
                        }
                    }

                    // Scrolling comes back here only for the same positions; for the top positions
                    // it waits for onCancelPreview.
                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        boolean needDisChildPosition = (type == 0 ? childPosition > 1 : childPosition > 0);
                        if (needDisChildPosition) {
                            setLRTBScroll(true);
                        }
                    }
                });
    }

    /**
     * Pure scroll mode is forced on every time, and only refresh and load-more follow the flag.
     */
    private void setLRTBScroll(boolean isScroll) {
        if (viewPager != null) {
            viewPager.setScanScroll(isScroll);
        }
        if (gridLayoutManager != null) {
            gridLayoutManager.setScrollEnabled(isScroll);
        }
        if (refreshLayout != null) {
            refreshLayout.setEnablePureScrollMode(true);
            refreshLayout.setEnableRefresh(isScroll);
            refreshLayout.setEnableLoadMore(isScroll);
        }
    }

    private void addExpression() {
        if (diyExpressionInterface != null) {
            diyExpressionInterface.addButton();
        }
    }

    private void sendExpression(DiyExpressionData data) {
        if (diyExpressionInterface != null && data != null) {
            diyExpressionInterface.sendExpression(data);
        }
    }

    /**
     * A second tap on the same id removes it. Items that share an id also share the checked state,
     * because the selection is a set.
     */
    private void setCheck(String expression_id, int position) {
        if (selectIds.contains(expression_id)) {
            selectIds.remove(expression_id);
        } else {
            selectIds.add(expression_id);
        }
        notifyItemChanged(position);
        // The whole current selection is sent after every toggle, not only the change.
        if (diyExpressionInterface != null) {
            diyExpressionInterface.selectExpression(selectIds);
        }
    }

    /**
     * Callbacks into the host; myLoadData is declared here but not called by this adapter.
     */
    public interface DiyExpressionInterface {

        void addButton();

        void myLoadData();

        void selectExpression(HashSet<String> selectIds);

        void sendExpression(DiyExpressionData data);
    }

    /**
     * Returns true only in adapter type 1 for positions 0 through 4; position 5, or any position
     * in type 0, gives false.
     */
    private boolean needGap(int position) {
        if (type == 1 && position <= 4) {
            return true;
        } else {
            return false;
        }
    }
}
