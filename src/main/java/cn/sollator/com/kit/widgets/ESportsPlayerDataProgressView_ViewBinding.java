/*
 * Connects an ESportsPlayerDataProgressView to its title, its two value texts and its two progress
 * bars, and later releases them. The constructor looks each id up under source and stores the view
 * in the widget's package-private fields. unbind clears target and all five fields, and a second
 * call throws IllegalStateException.
 */
package cn.sollator.com.kit.widgets;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.sollator.com.R;

public class ESportsPlayerDataProgressView_ViewBinding implements Unbinder {
  private ESportsPlayerDataProgressView target;

  /**
   * Searches the widget's own hierarchy as the source.
   */
  @UiThread
  public ESportsPlayerDataProgressView_ViewBinding(ESportsPlayerDataProgressView target) {
    this(target, target);
  }

  @UiThread
  public ESportsPlayerDataProgressView_ViewBinding(ESportsPlayerDataProgressView target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or has another type, so the layout must contain all
    // five.
    target.data1_TV = Utils.findRequiredViewAsType(source, R.id.data1_TV, "field 'data1_TV'", TextView.class);
    target.data2_TV = Utils.findRequiredViewAsType(source, R.id.data2_TV, "field 'data2_TV'", TextView.class);
    target.name_TV = Utils.findRequiredViewAsType(source, R.id.name_TV, "field 'name_TV'", TextView.class);
    target.progressBar_1 = Utils.findRequiredViewAsType(source, R.id.progressBar_1, "field 'progressBar_1'", ProgressBar.class);
    target.progressBar_2 = Utils.findRequiredViewAsType(source, R.id.progressBar_2, "field 'progressBar_2'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ESportsPlayerDataProgressView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.data1_TV = null;
    target.data2_TV = null;
    target.name_TV = null;
    target.progressBar_1 = null;
    target.progressBar_2 = null;
  }
}
