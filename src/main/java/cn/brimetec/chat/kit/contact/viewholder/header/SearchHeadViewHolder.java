/*
 * Header row of the user list that inflates the search header layout named in its annotation and
 * hands construction to the base header holder.
 */
package cn.brimetec.chat.kit.contact.viewholder.header;

import android.view.View;

import androidx.fragment.app.Fragment;

import cn.babalive.com.R;
import cn.brimetec.chat.kit.annotation.LayoutRes;
import cn.brimetec.chat.kit.contact.UserListAdapter;
import cn.brimetec.chat.kit.contact.model.HeaderValue;

@LayoutRes(
  resId = R.layout.comm_header_search
)
public class SearchHeadViewHolder extends HeaderViewHolder<HeaderValue> {
  public SearchHeadViewHolder(Fragment fragment, UserListAdapter adapter, View itemView) {
    super(fragment, adapter, itemView);
  }

  /**
   * Binding changes nothing, so the row shows only what the layout defines, whatever header value
   * it gets.
   */
  @Override
  public void onBind(HeaderValue headValue) {

  }
}
