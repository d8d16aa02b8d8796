/*
 * Shows an emotion pager that writes into an EditText supplied by the caller, with the send row
 * hidden. setEditText builds the pager pages from Emotions.getEmotions() and the screen width, but
 * only when it is given a non-null EditText.
 */
package cn.brimetec.chat.kit.conversation;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.babalive.com.R;
import cn.sollator.com.app.base.PageBaseFragment;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.widgets.emotion.EmotionPagerView;
import cn.sollator.com.kit.widgets.emotion.Emotions;

public class InputPanelEmoji2Fragment extends PageBaseFragment {

    @BindView(R.id.ll_send_content)
    LinearLayout ll_send_content;
    @BindView(R.id.view_pager)
    EmotionPagerView view_pager;

    EditText editText;

    @Override
    public int getViewId() {
        return R.layout.input_panel_emoji_2;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void afterViews() {
        // 暂时先隐藏要发送的
        ll_send_content.setVisibility(View.GONE);
    }

    public void setEditText(EditText editText) {
        this.editText = editText;
        // view_pager is used here, so this must run only after the fragment's views are bound. A
        // null EditText is stored but leaves the pager unbuilt.
        if (editText != null) {
            // 初始化表情面板内容
            view_pager.buildEmotionViews(editText, Emotions.getEmotions(), UIUtils.getScreenWidth(
                    getContext()), 768);
        }
    }


}
