/*
 * Connects a PreviewExpressionActivity's views to its fields and click handler, and later
 * disconnects them. The constructor looks up the add-expression text, the photo preview and the
 * back button under a source view, and stores the text and preview in the activity's fields.
 * Clicks on the text and the back button go to onViewClicked through debouncing listeners. unbind
 * clears those fields and both listeners.
 */
package cn.brimetec.chat.kit.conversation;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.babalive.com.R;

import com.luck.picture.lib.photoview.PhotoView;

public class PreviewExpressionActivity_ViewBinding implements Unbinder {
  private PreviewExpressionActivity target;

  private View addExpressionView;

  private View backView;

  @UiThread
  public PreviewExpressionActivity_ViewBinding(PreviewExpressionActivity target) {
    // The window's decor view is the search root, so the activity's content view must already be
    // set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PreviewExpressionActivity_ViewBinding(final PreviewExpressionActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_add_expression, "field 'tvAddExpression' and method 'onViewClicked'");
    target.tvAddExpression = Utils.castView(view, R.id.tv_add_expression, "field 'tvAddExpression'", TextView.class);
    addExpressionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This id is taken from the zxing library's R class, not from the app's R.
    target.previewImage = Utils.findRequiredViewAsType(source, com.king.zxing.R.id.preview_image, "field 'previewImage'", PhotoView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PreviewExpressionActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddExpression = null;
    target.previewImage = null;

    addExpressionView.setOnClickListener(null);
    addExpressionView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
