/*
 * Wires the views of a ConversationInputPanel to its fields and routes user input from them to the
 * panel's handler methods, following ButterKnife's Unbinder contract. The two-argument constructor
 * looks up each required view under a root view, stores it on the panel, and attaches click,
 * text-change or touch listeners that call back into the panel. Views that carry listeners are
 * also kept in this object's own fields, so unbind can detach those listeners after the panel's
 * fields are cleared. Construction is marked for the UI thread, and unbind may succeed only once
 * per instance.
 */
package cn.brimetec.chat.kit.conversation;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.babalive.com.R;
import cn.brimetec.chat.kit.widget.KeyboardHeightFrameLayout;
import cn.sollator.com.kit.widgets.ViewPagerFixed;
import cn.sollator.com.kit.widgets.CommIndicator;
import cn.sollator.com.kit.widgets.ImageButtonIndicator;
import cn.sollator.com.kit.widgets.SecurityEditText;

public class ConversationInputPanel_ViewBinding implements Unbinder {
  /**
   * The panel being bound. Unbind sets it to null, which is how a second unbind call is detected.
   */
  private ConversationInputPanel target;

  /**
   * Each *Ref field keeps the view a listener was attached to, apart from the panel's own field,
   * so unbind can still reach it after nulling the panel's references.
   */
  private View audioImageViewRef;

  private View editTextRef;

  /**
   * Held so the same watcher instance can be passed to removeTextChangedListener in unbind, which
   * removes by that object.
   */
  private TextWatcher editTextWatcher;

  private View emotionImageViewRef;

  private View extImageViewRef;

  private View faceDeleteIBRef;

  /**
   * Refers to the send_Button view, which differs from the sendButton layout stored on the panel.
   */
  private View sendButtonTouchRef;

  /**
   * Uses the panel itself as the root for every lookup, so the panel must already contain the
   * inflated layout.
   */
  @UiThread
  public ConversationInputPanel_ViewBinding(ConversationInputPanel target) {
    this(target, target);
  }

  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public ConversationInputPanel_ViewBinding(final ConversationInputPanel target, View source) {
    this.target = target;

    target.inputContainerLinearLayout = Utils.findRequiredViewAsType(source, R.id.inputContainerLinearLayout, "field 'inputContainerLinearLayout'", LinearLayout.class);
    target.disableInputTipTextViewContent = Utils.findRequiredView(source, R.id.disableInputTipTextView_content, "field 'disableInputTipTextViewContent'");
    target.disableInputTipTextView = Utils.findRequiredViewAsType(source, R.id.disableInputTipTextView, "field 'disableInputTipTextView'", TextView.class);
    // Reused for every view that needs both a field and a listener. It is looked up as a plain
    // View first and then cast for the field, so the listener and the Ref field hold the uncast
    // view.
    View view;
    view = Utils.findRequiredView(source, R.id.audioImageView, "field 'audioImageView' and method 'showRecordPanel'");
    target.audioImageView = Utils.castView(view, R.id.audioImageView, "field 'audioImageView'", ImageView.class);
    audioImageViewRef = view;
    // The debouncing listener collapses rapid repeated taps before forwarding to showRecordPanel.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showRecordPanel();
      }
    });
    target.audioButton = Utils.findRequiredViewAsType(source, R.id.audioButton, "field 'audioButton'", Button.class);
    view = Utils.findRequiredView(source, R.id.editText, "field 'editText', method 'onEditTextViewClick', method 'onInputTextChanged', and method 'afterInputTextChanged'");
    target.editText = Utils.castView(view, R.id.editText, "field 'editText'", SecurityEditText.class);
    editTextRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditTextViewClick();
      }
    });
    // Forwards onTextChanged and afterTextChanged to the panel with their arguments unchanged.
    // beforeTextChanged is left empty because nothing on the panel is bound to it.
    editTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onInputTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterInputTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(editTextWatcher);
    view = Utils.findRequiredView(source, R.id.emotionImageView, "field 'emotionImageView' and method 'onEmotionImageViewClick'");
    target.emotionImageView = Utils.castView(view, R.id.emotionImageView, "field 'emotionImageView'", ImageView.class);
    emotionImageViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEmotionImageViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.extImageView, "field 'extImageView' and method 'onExtImageViewClick'");
    target.extImageView = Utils.castView(view, R.id.extImageView, "field 'extImageView'", ImageView.class);
    extImageViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExtImageViewClick();
      }
    });
    target.newFunction_IM = Utils.findRequiredViewAsType(source, R.id.newFunction_IM, "field 'newFunction_IM'", ImageView.class);
    target.sendButton = Utils.findRequiredViewAsType(source, R.id.sendButton, "field 'sendButton'", RelativeLayout.class);
    target.emotionContainerFrameLayout = Utils.findRequiredViewAsType(source, R.id.emotionContainerFrameLayout, "field 'emotionContainerFrameLayout'", KeyboardHeightFrameLayout.class);
    target.extContainerFrameLayout = Utils.findRequiredViewAsType(source, R.id.extContainerContainerLayout, "field 'extContainerFrameLayout'", KeyboardHeightFrameLayout.class);
    target.extViewPager = Utils.findRequiredViewAsType(source, R.id.conversationExtViewPager, "field 'extViewPager'", ViewPagerFixed.class);
    target.selectItemTag = Utils.findRequiredViewAsType(source, R.id.select_item_tag, "field 'selectItemTag'", CommIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", cn.sollator.com.kit.widgets.ViewPagerFixed.class);
    target.emojiIndicator = Utils.findRequiredViewAsType(source, R.id.emoji_indicator, "field 'emojiIndicator'", ImageButtonIndicator.class);
    view = Utils.findRequiredView(source, R.id.faceDelete_IB, "field 'faceDelete_IB' and method 'faceDelete_IB'");
    target.faceDelete_IB = Utils.castView(view, R.id.faceDelete_IB, "field 'faceDelete_IB'", ImageButton.class);
    faceDeleteIBRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.faceDelete_IB();
      }
    });
    // Only a listener is attached here, and no panel field receives this view.
    view = Utils.findRequiredView(source, R.id.send_Button, "method 'sendMessage'");
    sendButtonTouchRef = view;
    // This is a touch listener rather than a click listener. sendMessage runs on every MotionEvent
    // delivered to the view, and returning true marks the event consumed, so the view's own touch
    // handling does not run.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        target.sendMessage();
        return true;
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConversationInputPanel target = this.target;
    // Because target is cleared just below, any later call reaches this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the panel's fields drops its references to the view hierarchy.
    target.inputContainerLinearLayout = null;
    target.disableInputTipTextViewContent = null;
    target.disableInputTipTextView = null;
    target.audioImageView = null;
    target.audioButton = null;
    target.editText = null;
    target.emotionImageView = null;
    target.extImageView = null;
    target.newFunction_IM = null;
    target.sendButton = null;
    target.emotionContainerFrameLayout = null;
    target.extContainerFrameLayout = null;
    target.extViewPager = null;
    target.selectItemTag = null;
    target.viewPager = null;
    target.emojiIndicator = null;
    target.faceDelete_IB = null;

    // Listeners are detached through the Ref fields. Each anonymous listener captures the panel,
    // so leaving one attached would keep the panel reachable from its view.
    audioImageViewRef.setOnClickListener(null);
    audioImageViewRef = null;
    // The watcher is removed before editTextWatcher is nulled, because removal needs the stored
    // instance.
    editTextRef.setOnClickListener(null);
    ((TextView) editTextRef).removeTextChangedListener(editTextWatcher);
    editTextWatcher = null;
    editTextRef = null;
    emotionImageViewRef.setOnClickListener(null);
    emotionImageViewRef = null;
    extImageViewRef.setOnClickListener(null);
    extImageViewRef = null;
    faceDeleteIBRef.setOnClickListener(null);
    faceDeleteIBRef = null;
    sendButtonTouchRef.setOnTouchListener(null);
    sendButtonTouchRef = null;
  }
}
