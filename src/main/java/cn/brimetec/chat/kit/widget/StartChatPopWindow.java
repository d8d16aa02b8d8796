/*
 * Shows a narrow popup list of ways to start a chat, built from StartChatData.getStartList. Each
 * row shows its text with an icon on the left. Tapping a row passes the item's host to checkLogin
 * and closes the popup. The list is filled in the constructor, so initData has nothing to do.
 */
package cn.brimetec.chat.kit.widget;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.babalive.com.R;
import cn.brimetec.chat.kit.bean.StartChatData;
import cn.sollator.com.kit.base.SimpleAdapter1;
import cn.sollator.com.kit.base.ViewHolder;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.CommonUtils;

public class StartChatPopWindow extends BasePopWindow {
    private ListView listView;

    public StartChatPopWindow(Context context) {
        super(context);

        // Converts 14 dp to pixels once, and every row reuses the result for its icon padding.
        final int drawablePadding = UIUtils.dip2px(context, 14);
        // Relies on listView already having been set by initView during the super call.
        listView.setAdapter(new SimpleAdapter1<StartChatData>(getCtrl().getContext(), StartChatData.getStartList(getCtrl().getContext()), R.layout.item_chat_start) {
            @Override
            public void convert(ViewHolder holder, final StartChatData item, int position) {
                String text = item.getText();
                // Hides the divider only on the first row, so lines appear between items and not
                // above the list.
                holder.setVisible(com.king.zxing.R.id.view_line, position != 0);
                TextView tv = (TextView) holder.getView(R.id.tv_text);
                tv.setText(!CommonUtils.StringNotNull(text) ? "" : text);
                tv.setCompoundDrawablePadding(drawablePadding);
                // Sets the item's image as the left drawable; the zeros leave the other three
                // sides empty.
                tv.setCompoundDrawablesWithIntrinsicBounds(item.getImage(), 0, 0, 0);
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the row's host with null to checkLogin, then dismisses the popup
                        // only if it is still showing.
                        getCtrl().checkLogin(item.getHost(), null);
                        if (isShowing()) {
                            dismiss();
                        }
                    }
                });
            }
        });
    }

    @Override
    public void initView(View contentView) {
        listView = contentView.findViewById(R.id.list_view);
    }

    @Override
    protected void initPop() {
        super.initPop();
        setAnimationStyle(com.king.zxing.R.style.BottomDialog);
        // Fixes the popup at 120 dp wide, converted to pixels for the current screen.
        setWidth(UIUtils.dip2px(getCtrl().getContext(), 120));
    }

    @Override
    public void initData() {
    }

    @Override
    public int getLayoutResId() {
        return R.layout.popwindow_forum_category;
    }
}
