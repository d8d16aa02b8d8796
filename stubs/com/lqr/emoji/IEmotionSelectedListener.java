// Stand-in for the LQREmojiLibrary's IEmotionSelectedListener: told which emoji or sticker was picked.
package com.lqr.emoji;

public interface IEmotionSelectedListener {
    void onEmojiSelected(String key);

    void onStickerSelected(String categoryName, String stickerName, String stickerBitmapPath);
}
