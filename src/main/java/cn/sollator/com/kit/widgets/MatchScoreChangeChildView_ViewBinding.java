/*
 * Connects the ten child views of a MatchScoreChangeChildView to its fields by resource id, and
 * clears them on unbind. Lookups cast each view to its field type, including the two custom score
 * text views and the time view. A missing or mistyped view fails with an exception that names the
 * quoted field. The score row's click handler and setData rely on these fields, so binding must
 * finish before afterViews or setData runs. unbind may run only once; a second call throws.
 */
package cn.sollator.com.kit.widgets;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.sollator.com.R;

public class MatchScoreChangeChildView_ViewBinding implements Unbinder {

    private MatchScoreChangeChildView target;

    @UiThread
    public MatchScoreChangeChildView_ViewBinding(MatchScoreChangeChildView target) {
        // With one argument, the row view itself is searched for its children.
        this(target, target);
    }

    @UiThread
    public MatchScoreChangeChildView_ViewBinding(MatchScoreChangeChildView target, View source) {
        this.target = target;

        target.llScoreContent = Utils.findRequiredViewAsType(source, R.id.ll_score_content, "field 'llScoreContent'", LinearLayout.class);
        // The layout view with this id must be a DINProMediumTextView, not just any TextView, or
        // the cast fails.
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", DINProMediumTextView.class);
        target.tvHomeName = Utils.findRequiredViewAsType(source, R.id.tv_home_name, "field 'tvHomeName'", TextView.class);
        target.tvAwayName = Utils.findRequiredViewAsType(source, R.id.tv_away_name, "field 'tvAwayName'", TextView.class);
        target.ivHomeInd = Utils.findRequiredViewAsType(source, R.id.iv_home_ind, "field 'ivHomeInd'", ImageView.class);
        target.ivAwayInd = Utils.findRequiredViewAsType(source, R.id.iv_away_ind, "field 'ivAwayInd'", ImageView.class);
        target.tvSectionTime = Utils.findRequiredViewAsType(source, R.id.tv_section_time, "field 'tvSectionTime'", TextView.class);
        target.tvHomeScore = Utils.findRequiredViewAsType(source, R.id.tv_home_score, "field 'tvHomeScore'", DINProRegularTextView.class);
        target.tvAwayScore = Utils.findRequiredViewAsType(source, R.id.tv_away_score, "field 'tvAwayScore'", DINProRegularTextView.class);
        target.ivBallType = Utils.findRequiredViewAsType(source, R.id.iv_ball_type, "field 'ivBallType'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MatchScoreChangeChildView target = this.target;
        // The target is nulled before the fields, so any later unbind call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, setData on the same view would fail, because it writes to these fields.
        target.llScoreContent = null;
        target.tvTime = null;
        target.tvHomeName = null;
        target.tvAwayName = null;
        target.ivHomeInd = null;
        target.ivAwayInd = null;
        target.tvSectionTime = null;
        target.tvHomeScore = null;
        target.tvAwayScore = null;
        target.ivBallType = null;
    }
}
