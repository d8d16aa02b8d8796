/*
 * Connects AnalyseHistory2ViewHolder's fields and click handlers to its layout, and
 * ButterKnife.bind finds this class by the holder's name plus the _ViewBinding suffix. The
 * constructor looks up each required view by id, casts it and stores it on the holder. A missing
 * or wrongly typed view raises an error that names the field. The two filter tabs also get click
 * listeners that forward to the holder's handlers. unbind reverses all of this once, clearing the
 * holder's fields and both listeners.
 */
package cn.sollator.com.app.live.ViewHolder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.sollator.com.R;
import cn.sollator.com.kit.widgets.ThreeProgressView;

public class AnalyseHistory2ViewHolder_ViewBinding implements Unbinder {
    private AnalyseHistory2ViewHolder target;

    /**
     * These keep the filter views so unbind can still remove their listeners after the holder's
     * fields are nulled.
     */
    private View fliter1View;
    private View fliter2View;

    @UiThread
    public AnalyseHistory2ViewHolder_ViewBinding(AnalyseHistory2ViewHolder target, View source) {
        this.target = target;

        target.teamLogo_IM = Utils.findRequiredViewAsType(source, R.id.teamLogo_IM, "field 'teamLogo_IM'", ImageView.class);
        target.teamName_TV = Utils.findRequiredViewAsType(source, R.id.teamName_TV, "field 'teamName_TV'", TextView.class);
        target.checkBox1_LL = Utils.findRequiredViewAsType(source, R.id.checkBox1_LL, "field 'checkBox1_LL'", LinearLayout.class);
        target.checkBox2_LL = Utils.findRequiredViewAsType(source, R.id.checkBox2_LL, "field 'checkBox2_LL'", LinearLayout.class);
        target.checkBox1 = Utils.findRequiredViewAsType(source, R.id.checkBox1, "field 'checkBox1'", CheckBox.class);
        target.checkBox2 = Utils.findRequiredViewAsType(source, R.id.checkBox2, "field 'checkBox2'", CheckBox.class);
        View view;
        // The description names both the field and the click method, so a missing view reports
        // both in its error.
        view = Utils.findRequiredView(source, R.id.fliter1_TV, "field 'fliter1_TV' and method 'fliter1Clicked'");
        target.fliter1_TV = Utils.castView(view, R.id.fliter1_TV, "field 'fliter1_TV'", TextView.class);
        fliter1View = view;
        // The debouncing listener drops repeat clicks that come in quick succession before calling
        // doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.fliter1Clicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.fliter2_TV, "field 'fliter2_TV' and method 'fliter2Clicked'");
        target.fliter2_TV = Utils.castView(view, R.id.fliter2_TV, "field 'fliter2_TV'", TextView.class);
        fliter2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.fliter2Clicked();
            }
        });

        target.threeProgressView = Utils.findRequiredViewAsType(source, R.id.threeProgressView, "field 'threeProgressView'", ThreeProgressView.class);
        target.totalRecord_TV = Utils.findRequiredViewAsType(source, R.id.totalRecord_TV, "field 'totalRecord_TV'", TextView.class);
        target.trend_TV = Utils.findRequiredViewAsType(source, R.id.trend_TV, "field 'trend_TV'", TextView.class);
        target.goal_TV = Utils.findRequiredViewAsType(source, R.id.goal_TV, "field 'goal_TV'", TextView.class);
        target.team_View = Utils.findRequiredViewAsType(source, R.id.team_View, "field 'team_View'", LinearLayout.class);
        target.title_LL = Utils.findRequiredViewAsType(source, R.id.title_LL, "field 'title_LL'", LinearLayout.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        // A null target means unbind already ran, so a second call fails instead of passing
        // silently.
        AnalyseHistory2ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields so that any later unbind call hits the check
        // above.
        this.target = null;


        target.teamLogo_IM = null;
        target.teamName_TV = null;
        target.checkBox1_LL = null;
        target.checkBox2_LL = null;
        target.checkBox1 = null;
        target.checkBox2 = null;
        target.fliter1_TV = null;
        target.fliter2_TV = null;
        target.threeProgressView = null;
        target.totalRecord_TV = null;
        target.trend_TV = null;
        target.goal_TV = null;
        target.team_View = null;
        target.title_LL = null;

        // Removing the listeners drops the anonymous classes that still reference the holder.
        fliter1View.setOnClickListener(null);
        fliter1View = null;
        fliter2View.setOnClickListener(null);
        fliter2View = null;
    }
}
