/*
 * Looks up each view of the forward dialog layout by id and assigns it to the matching
 * ForwardDialog field. Utils throws when a required view is missing or has the wrong type. The
 * single-argument constructor searches the dialog window's decor view, so the content view must
 * already be set. unbind nulls every field and may run only once per binding.
 */
package cn.sollator.com.kit.mydialogkit;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.brimetec.chat.kit.widget.LessenImageView;
import cn.sollator.com.R;
import cn.sollator.com.kit.widgets.MyOnClickTextView;

public class ForwardDialog_ViewBinding implements Unbinder {
    /**
     * The dialog whose fields are filled. It becomes null after unbind, which is how a second
     * unbind is detected.
     */
    private ForwardDialog target;

    @UiThread
    public ForwardDialog_ViewBinding(ForwardDialog target) {
        // getWindow is read immediately, so the dialog needs a window when the binding is built.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ForwardDialog_ViewBinding(ForwardDialog target, View source) {
        this.target = target;
        
        // The string argument names the field in the error thrown when the id is missing or the
        // view has another type.
        target.tvSendToDes = Utils.findRequiredViewAsType(source, R.id.tv_send_to_des, "field 'tvSendToDes'", TextView.class);
        target.llPortraitContent = Utils.findRequiredViewAsType(source, R.id.ll_portrait_content, "field 'llPortraitContent'", LinearLayout.class);
        target.nameTextView = Utils.findRequiredViewAsType(source, R.id.nameTextView, "field 'nameTextView'", TextView.class);
        target.contentTextView = Utils.findRequiredViewAsType(source, R.id.contentTextView, "field 'contentTextView'", TextView.class);
        target.content_RL = Utils.findRequiredViewAsType(source, R.id.content_RL, "field 'content_RL'", RelativeLayout.class);
        target.playImageView = Utils.findRequiredViewAsType(source, R.id.playImageView, "field 'playImageView'", ImageView.class);
        target.contentImageView = Utils.findRequiredViewAsType(source, R.id.contentImageView, "field 'contentImageView'", ImageView.class);
        target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
        target.nameTextView2 = Utils.findRequiredViewAsType(source, R.id.nameTextView2, "field 'nameTextView2'", TextView.class);
        target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", MyOnClickTextView.class);
        target.tvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'tvOk'", MyOnClickTextView.class);
        target.ivImagePicture = Utils.findRequiredViewAsType(source, R.id.iv_image_picture, "field 'ivImagePicture'", LessenImageView.class);
        // view_line stays a plain View, so only its presence is checked, not its type.
        target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
    }

    @Override
    @CallSuper
    public void unbind() {
        ForwardDialog target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the dialog's references to its views.
        target.tvSendToDes = null;
        target.llPortraitContent = null;
        target.nameTextView = null;
        target.contentTextView = null;
        target.content_RL = null;
        target.playImageView = null;
        target.contentImageView = null;
        target.editText = null;
        target.nameTextView2 = null;
        target.tvCancel = null;
        target.tvOk = null;
        target.ivImagePicture = null;
        target.view_line = null;
    }
}
