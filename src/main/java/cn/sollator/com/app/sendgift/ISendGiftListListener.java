package cn.sollator.com.app.sendgift;

import android.view.View;

/**
 * Click on the gift at position of the gift panel.
 */
public interface ISendGiftListListener extends cn.sollator.com.kit.interfaces.OnItemClickListener {

    void onItemClick(View view, int position);
}
