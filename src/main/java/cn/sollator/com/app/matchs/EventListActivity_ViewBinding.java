/*
 * Binds the activity's search button by id, using the window's decor view when no source view is
 * given, and routes its clicks through a debouncing listener to eventSearch_IB. The view is kept
 * in eventSearchIBView so that unbind can detach the listener later.
 */
package cn.sollator.com.app.matchs;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.sollator.com.R;

public class EventListActivity_ViewBinding implements Unbinder {
  private EventListActivity target;

  private View eventSearchIBView;

  @UiThread
  public EventListActivity_ViewBinding(EventListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EventListActivity_ViewBinding(EventListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.eventSearch_IB, "field 'eventSearch_IB' and method 'eventSearch_IB'");
    target.eventSearch_IB = Utils.castView(view, R.id.eventSearch_IB, "field 'eventSearch_IB'", ImageButton.class);
    eventSearchIBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.eventSearch_IB();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EventListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.eventSearch_IB = null;

    // Removing the listener drops the view's reference back to the activity; a second unbind
    // throws before reaching this line.
    eventSearchIBView.setOnClickListener(null);
    eventSearchIBView = null;
  }
}
