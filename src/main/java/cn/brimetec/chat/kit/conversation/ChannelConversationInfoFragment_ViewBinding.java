/*
 * Connects ChannelConversationInfoFragment to its layout. Five views are looked up and stored on
 * the fragment, and two option rows get click handlers that call the fragment's clearMessage and
 * showChannelQRCode. These two rows are not fragment fields, so this object keeps them itself,
 * because unbind needs them to remove the listeners. The binding must be built after the
 * fragment's view exists, and unbind may run only once.
 */
package cn.brimetec.chat.kit.conversation;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.babalive.com.R;
import cn.brimetec.chat.kit.widget.OptionItemView;

import com.kyleduo.switchbutton.SwitchButton;

public class ChannelConversationInfoFragment_ViewBinding implements Unbinder {
  private ChannelConversationInfoFragment target;

  private View clearMessagesView;

  private View channelQRCodeView;

  @UiThread
  public ChannelConversationInfoFragment_ViewBinding(ChannelConversationInfoFragment target,
      View source) {
    this.target = target;

    View view;
    target.portraitImageView = Utils.findRequiredViewAsType(source, R.id.portraitImageView, "field 'portraitImageView'", ImageView.class);
    target.stickTopSwitchButton = Utils.findRequiredViewAsType(source, R.id.stickTopSwitchButton, "field 'stickTopSwitchButton'", SwitchButton.class);
    target.silentSwitchButton = Utils.findRequiredViewAsType(source, R.id.silentSwitchButton, "field 'silentSwitchButton'", SwitchButton.class);
    target.channelNameOptionItemView = Utils.findRequiredViewAsType(source, R.id.channelNameOptionItemView, "field 'channelNameOptionItemView'", OptionItemView.class);
    target.channelDescOptionItemView = Utils.findRequiredViewAsType(source, R.id.channelDescOptionItemView, "field 'channelDescOptionItemView'", OptionItemView.class);
    // This row is needed only for its click, so the fragment has no field for it; the lookup still
    // throws if source lacks the id.
    view = Utils.findRequiredView(source, R.id.clearMessagesOptionItemView, "method 'clearMessage'");
    clearMessagesView = view;
    // The debouncing listener ignores a tap that arrives while the previous one is still being
    // handled, so a fast double tap calls clearMessage once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearMessage();
      }
    });
    view = Utils.findRequiredView(source, R.id.channelQRCodeOptionItemView, "method 'showChannelQRCode'");
    channelQRCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showChannelQRCode();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChannelConversationInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.portraitImageView = null;
    target.stickTopSwitchButton = null;
    target.silentSwitchButton = null;
    target.channelNameOptionItemView = null;
    target.channelDescOptionItemView = null;

    // Listeners are removed before the references are dropped, so views that outlive the fragment
    // no longer call back into it.
    clearMessagesView.setOnClickListener(null);
    clearMessagesView = null;
    channelQRCodeView.setOnClickListener(null);
    channelQRCodeView = null;
  }
}
