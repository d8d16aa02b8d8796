/*
 * Fills the icon, title and subtitle fields of a level-up way row holder from its item view, and
 * clears them again on unbind. Binding takes the holder and the row view explicitly, and unbind
 * can run once; after that it throws.
 */
package cn.sollator.com.app.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.sollator.com.R;

public class UserLevelInfoActivity$LevelUpWayViewHolder_ViewBinding implements Unbinder {
  private UserLevelInfoActivity.LevelUpWayViewHolder target;

  @UiThread
  public UserLevelInfoActivity$LevelUpWayViewHolder_ViewBinding(
      UserLevelInfoActivity.LevelUpWayViewHolder target, View source) {
    this.target = target;

    // Each id is looked up under the row view passed in, so the item layout must contain all three
    // ids.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.subtitle = Utils.findRequiredViewAsType(source, R.id.subtitle, "field 'subtitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserLevelInfoActivity.LevelUpWayViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.title = null;
    target.subtitle = null;
  }
}
