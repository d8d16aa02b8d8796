/*
 * Looks up each view of a best-record row in source by id and assigns it to the matching field of
 * target. unbind nulls those same fields. The required lookups throw with the quoted field name
 * when an id is missing, and the typed ones also check the view's class. The two progress views
 * are bound as plain View. unbind works once: it clears the held target, so a second call throws.
 */
package cn.sollator.com.kit.widgets;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.sollator.com.R;

/**
 * Binds the two players' names, portraits, numbers, points and progress bars of one best-record
 * row into BestRecordPlayerItemView.
 */
public class BestRecordPlayerItemView_ViewBinding implements Unbinder {
    private BestRecordPlayerItemView target;

    @UiThread
    public BestRecordPlayerItemView_ViewBinding(BestRecordPlayerItemView target, View source) {
        this.target = target;

        // The quoted field description is used only in the error raised when the id is not found
        // or has the wrong type.
        target.playerName1_TV = Utils.findRequiredViewAsType(source, R.id.playerName1_TV, "field 'playerName1_TV'", TextView.class);
        target.num1_TV = Utils.findRequiredViewAsType(source, R.id.num1_TV, "field 'num1_TV'", TextView.class);
        // No type is checked here, since the field only needs a View.
        target.progress1_V = Utils.findRequiredView(source, R.id.progress1_V, "field 'progress1_V'");
        target.portrait1_IM = Utils.findRequiredViewAsType(source, R.id.portrait1_IM, "field 'portrait1_IM'", ImageView.class);
        target.type_TV = Utils.findRequiredViewAsType(source, R.id.type_TV, "field 'type_TV'", TextView.class);
        target.point1_TV = Utils.findRequiredViewAsType(source, R.id.point1_TV, "field 'point1_TV'", TextView.class);
        target.point2_TV = Utils.findRequiredViewAsType(source, R.id.point2_TV, "field 'point2_TV'", TextView.class);
        target.portrait2_IM = Utils.findRequiredViewAsType(source, R.id.portrait2_IM, "field 'portrait2_IM'", ImageView.class);
        target.progress2_V = Utils.findRequiredView(source, R.id.progress2_V, "field 'progress2_V'");
        target.playerName2_TV = Utils.findRequiredViewAsType(source, R.id.playerName2_TV, "field 'playerName2_TV'", TextView.class);
        target.num2_TV = Utils.findRequiredViewAsType(source, R.id.num2_TV, "field 'num2_TV'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BestRecordPlayerItemView target = this.target;
        // A second unbind finds target already null and fails rather than passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so this binder never holds the
        // view afterwards.
        this.target = null;

        // Nulling each field lets the view's children be released while the item view object lives
        // on.
        target.playerName1_TV = null;
        target.num1_TV = null;
        target.progress1_V = null;
        target.portrait1_IM = null;
        target.type_TV = null;
        target.point1_TV = null;
        target.point2_TV = null;
        target.portrait2_IM = null;
        target.progress2_V = null;
        target.playerName2_TV = null;
        target.num2_TV = null;
    }
}
