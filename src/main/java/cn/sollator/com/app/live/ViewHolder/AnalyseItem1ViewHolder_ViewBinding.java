/*
 * Connects AnalyseItem1ViewHolder's fields to its layout. ButterKnife.bind creates this class from
 * the holder's class name. Each required view is looked up by id, cast to its declared type and
 * stored on the holder, and a missing view raises an error that names the field. This holder has
 * no click handlers, so the binding keeps only the target reference. unbind can run once and nulls
 * every field it set.
 */
package cn.sollator.com.app.live.ViewHolder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.sollator.com.R;

public class AnalyseItem1ViewHolder_ViewBinding implements Unbinder {
    private AnalyseItem1ViewHolder target;

    @UiThread
    public AnalyseItem1ViewHolder_ViewBinding(AnalyseItem1ViewHolder target, View source) {
        this.target = target;

        // The quoted description appears in the error raised when the id is absent from the row
        // layout.
        target.item_LL = Utils.findRequiredViewAsType(source, R.id.item_LL, "field 'item_LL'", LinearLayout.class);
        target.time_TV = Utils.findRequiredViewAsType(source, R.id.time_TV, "field 'time_TV'", TextView.class);
        target.event_TV = Utils.findRequiredViewAsType(source, R.id.event_TV, "field 'event_TV'", TextView.class);
        target.team1_TV = Utils.findRequiredViewAsType(source, R.id.team1_TV, "field 'team1_TV'", TextView.class);
        target.team2_TV = Utils.findRequiredViewAsType(source, R.id.team2_TV, "field 'team2_TV'", TextView.class);
        target.score1_TV = Utils.findRequiredViewAsType(source, R.id.score1_TV, "field 'score1_TV'", TextView.class);
        target.score2_TV = Utils.findRequiredViewAsType(source, R.id.score2_TV, "field 'score2_TV'", TextView.class);
        target.trend1_TV = Utils.findRequiredViewAsType(source, R.id.trend1_TV, "field 'trend1_TV'", TextView.class);
        target.trend2_TV = Utils.findRequiredViewAsType(source, R.id.trend2_TV, "field 'trend2_TV'", TextView.class);
        target.goal1_TV = Utils.findRequiredViewAsType(source, R.id.goal1_TV, "field 'goal1_TV'", TextView.class);
        target.goal2_TV = Utils.findRequiredViewAsType(source, R.id.goal2_TV, "field 'goal2_TV'", TextView.class);
        target.cornerKick_TV = Utils.findRequiredViewAsType(source, R.id.cornerKick_TV, "field 'cornerKick_TV'", TextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        AnalyseItem1ViewHolder target = this.target;
        // A null target means the bindings were already cleared, so a repeat call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;


        // Each field set in the constructor is nulled here, and a field added to one list must be
        // added to the other.
        target.item_LL = null;
        target.time_TV = null;
        target.event_TV = null;
        target.team1_TV = null;

        target.team2_TV = null;
        target.score1_TV = null;
        target.score2_TV = null;
        target.trend1_TV = null;
        target.trend2_TV = null;
        target.goal1_TV = null;
        target.goal2_TV = null;
        target.cornerKick_TV = null;
    }
}
