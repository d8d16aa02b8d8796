/*
 * Finds the SuperPlayerView in a LiveFragment layout and stores it in the fragment's playerView
 * field; unbind clears that field and throws if it is called twice.
 */
package cn.sollator.com.app.live;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.sollator.com.R;

import com.tencent.liteav.demo.play.SuperPlayerView;

public class LiveFragment_ViewBinding implements Unbinder {
  private LiveFragment target;

  @UiThread
  public LiveFragment_ViewBinding(LiveFragment target, View source) {
    this.target = target;

    // Throws IllegalStateException if the layout has no SuperPlayerView under this id.
    target.playerView = Utils.findRequiredViewAsType(source, R.id.playerView, "field 'playerView'", SuperPlayerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playerView = null;
  }
}
