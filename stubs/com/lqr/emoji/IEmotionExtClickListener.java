// Stand-in for the LQREmojiLibrary's IEmotionExtClickListener: taps on the panel's add and setting buttons.
package com.lqr.emoji;

import android.view.View;

public interface IEmotionExtClickListener {
    void onEmotionAddClick(View view);

    void onEmotionSettingClick(View view);
}
