package cn.sollator.com.app.sendgift;

import android.view.View;

/**
 * Click on the gift at position of the gift panel.
 */
public interface ISendGiftListListener {

    void onItemClick(View view, int position);
}
