/*
 * Hosts an EmotionLayout limited to plain emoji and forwards each picked emoji key to a
 * ConversationInputPanel. afterViews hides the add, setting and sticker parts and installs the
 * listeners. The sticker and extension callbacks are left empty, so only emoji selection has an
 * effect.
 */
package cn.brimetec.chat.kit.conversation;

import android.view.View;

import butterknife.BindView;

import cn.babalive.com.R;
import cn.sollator.com.app.base.PageBaseFragment;

import com.lqr.emoji.EmotionLayout;
import com.lqr.emoji.IEmotionExtClickListener;
import com.lqr.emoji.IEmotionSelectedListener;

public class InputPanelEmoji1Fragment extends PageBaseFragment {

    /**
     * Set from outside through setInputPanel. Emoji picked while it is null are dropped.
     */
    ConversationInputPanel inputPanel;

    @BindView(R.id.emotionLayout)
    public EmotionLayout emotionLayout;

    @Override
    public int getViewId() {
        return R.layout.input_panel_emoji_1;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void afterViews() {
        emotionLayout.setEmotionAddVisiable(false);
        emotionLayout.setEmotionSettingVisiable(false);
        emotionLayout.setStickerVisible(false);
        emotionLayout.setEmotionSelectedListener(new IEmotionSelectedListener() {
            @Override
            public void onEmojiSelected(String key) {
                // A selection made before setInputPanel has been called, or after it was given
                // null, is ignored rather than failing.
                if (inputPanel != null) {
                    inputPanel.onSelectedEmoji(key);
                }
            }

            @Override
            public void onStickerSelected(String categoryName, String stickerName, String stickerBitmapPath) {

            }
        });

        emotionLayout.setEmotionExtClickListener(new IEmotionExtClickListener() {
            @Override
            public void onEmotionAddClick(View view) {

            }

            @Override
            public void onEmotionSettingClick(View view) {

            }
        });
    }

    public void setInputPanel(ConversationInputPanel inputPanel) {
        this.inputPanel = inputPanel;
    }


}
