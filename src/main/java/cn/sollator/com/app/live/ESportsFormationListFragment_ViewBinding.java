/*
 * Looks up each view of the ESportsFormationListFragment layout by id, casts it to the declared
 * widget type and stores it in the fragment's matching field. It also attaches debounced click
 * listeners that call three of the fragment's methods. The constructor must run against the
 * inflated root before the fragment touches any of these fields, and unbind runs once when that
 * view is torn down. unbind nulls every field the constructor set and detaches the three
 * listeners, so the fragment stops holding views after its layout is gone; a second unbind call
 * throws instead of passing silently.
 */
package cn.sollator.com.app.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.sollator.com.R;
import cn.sollator.com.kit.widgets.ESportsPlayerDataProgressView;
import cn.sollator.com.kit.widgets.LoadingLayout;
import cn.sollator.com.kit.widgets.MySmartRefreshLayout;

/**
 * Holds the fragment only between construction and unbind; a null target also serves as the sign
 * that bindings were already cleared.
 */
public class ESportsFormationListFragment_ViewBinding implements Unbinder {
    private ESportsFormationListFragment target;

    /**
     * The three views that received click listeners are kept because unbind must reach them again
     * to remove those listeners; views bound only as fields need no such handle.
     */
    private View switchPlayer1ClickView;
    private View switchPlayer2ClickView;
    private View filterClickView;

    /**
     * Every lookup uses the required variants, so a missing id or a view of another type stops
     * binding with an exception whose message carries the quoted field description, rather than
     * leaving a null field for later code to hit.
     */
    @UiThread
    public ESportsFormationListFragment_ViewBinding(final ESportsFormationListFragment target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", MySmartRefreshLayout.class);
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loadingLayout'", LoadingLayout.class);
        target.dataType_TV = Utils.findRequiredViewAsType(source, R.id.dataType_TV, "field 'dataType_TV'", TextView.class);
        target.team1_IM = Utils.findRequiredViewAsType(source, R.id.team1_IM, "field 'team1_IM'", ImageView.class);
        target.team2_IM = Utils.findRequiredViewAsType(source, R.id.team2_IM, "field 'team2_IM'", ImageView.class);

        target.teamName1_TV = Utils.findRequiredViewAsType(source, R.id.teamName1_TV, "field 'teamName1_TV'", TextView.class);
        target.teamName2_TV = Utils.findRequiredViewAsType(source, R.id.teamName2_TV, "field 'teamName2_TV'", TextView.class);

        target.playerPortrait1_LL = Utils.findRequiredViewAsType(source, R.id.playerPortrait1_LL, "field 'playerPortrait1_LL'", LinearLayout.class);
        target.playerPortrait2_LL = Utils.findRequiredViewAsType(source, R.id.playerPortrait2_LL, "field 'playerPortrait2_LL'", LinearLayout.class);

        target.playerName1_TV = Utils.findRequiredViewAsType(source, R.id.playerName1_TV, "field 'playerName1_TV'", TextView.class);
        target.playerName2_TV = Utils.findRequiredViewAsType(source, R.id.playerName2_TV, "field 'playerName2_TV'", TextView.class);

        target.playerPortrait1_IM = Utils.findRequiredViewAsType(source, R.id.playerPortrait1_IM, "field 'playerPortrait1_IM'", ImageView.class);
        target.playerPortrait2_IM = Utils.findRequiredViewAsType(source, R.id.playerPortrait2_IM, "field 'playerPortrait2_IM'", ImageView.class);


        target.win1_TV = Utils.findRequiredViewAsType(source, R.id.win1_TV, "field 'win1_TV'", TextView.class);
        target.lose1_TV = Utils.findRequiredViewAsType(source, R.id.lose1_TV, "field 'lose1_TV'", TextView.class);
        target.win2_TV = Utils.findRequiredViewAsType(source, R.id.win2_TV, "field 'win2_TV'", TextView.class);
        target.lose2_TV = Utils.findRequiredViewAsType(source, R.id.lose2_TV, "field 'lose2_TV'", TextView.class);


        // The six progress views are bound one by one from separate ids, three per row, not as a
        // list.
        target.progress1_V = Utils.findRequiredViewAsType(source, R.id.progress1_V, "field 'progress1_V'", ESportsPlayerDataProgressView.class);
        target.progress2_V = Utils.findRequiredViewAsType(source, R.id.progress2_V, "field 'progress2_V'", ESportsPlayerDataProgressView.class);
        target.progress3_V = Utils.findRequiredViewAsType(source, R.id.progress3_V, "field 'progress3_V'", ESportsPlayerDataProgressView.class);

        target.progress4_V = Utils.findRequiredViewAsType(source, R.id.progress4_V, "field 'progress4_V'", ESportsPlayerDataProgressView.class);
        target.progress5_V = Utils.findRequiredViewAsType(source, R.id.progress5_V, "field 'progress5_V'", ESportsPlayerDataProgressView.class);
        target.progress6_V = Utils.findRequiredViewAsType(source, R.id.progress6_V, "field 'progress6_V'", ESportsPlayerDataProgressView.class);

        // The used_ images and texts form two groups, a and b, of three each; every image id has a
        // text id with the same suffix.
        target.used_a1_IM = Utils.findRequiredViewAsType(source, R.id.used_a1_IM, "field 'used_a1_IM'", ImageView.class);
        target.used_a2_IM = Utils.findRequiredViewAsType(source, R.id.used_a2_IM, "field 'used_a2_IM'", ImageView.class);
        target.used_a3_IM = Utils.findRequiredViewAsType(source, R.id.used_a3_IM, "field 'used_a3_IM'", ImageView.class);

        target.used_b1_IM = Utils.findRequiredViewAsType(source, R.id.used_b1_IM, "field 'used_b1_IM'", ImageView.class);
        target.used_b2_IM = Utils.findRequiredViewAsType(source, R.id.used_b2_IM, "field 'used_b2_IM'", ImageView.class);
        target.used_b3_IM = Utils.findRequiredViewAsType(source, R.id.used_b3_IM, "field 'used_b3_IM'", ImageView.class);

        target.used_a1_TV = Utils.findRequiredViewAsType(source, R.id.used_a1_TV, "field 'used_a1_TV'", TextView.class);
        target.used_a2_TV = Utils.findRequiredViewAsType(source, R.id.used_a2_TV, "field 'used_a2_TV'", TextView.class);
        target.used_a3_TV = Utils.findRequiredViewAsType(source, R.id.used_a3_TV, "field 'used_a3_TV'", TextView.class);

        target.used_b1_TV = Utils.findRequiredViewAsType(source, R.id.used_b1_TV, "field 'used_b1_TV'", TextView.class);
        target.used_b2_TV = Utils.findRequiredViewAsType(source, R.id.used_b2_TV, "field 'used_b2_TV'", TextView.class);
        target.used_b3_TV = Utils.findRequiredViewAsType(source, R.id.used_b3_TV, "field 'used_b3_TV'", TextView.class);

        // For a view that is both a field and a click target, findRequiredView fetches the untyped
        // View that receives the listener, and castView then supplies the typed field from that
        // same view.
        View view;
        view = Utils.findRequiredView(source, R.id.switchPlayer1_IM, "field 'switchPlayer1_IM' and method 'switchPlayer1_IM'");
        target.switchPlayer1_IM = Utils.castView(view, R.id.switchPlayer1_IM, "field 'switchPlayer1_IM'", ImageView.class);
        switchPlayer1ClickView = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so a quick double tap calls switchPlayer1_IM once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.switchPlayer1_IM();
            }
        });

        view = Utils.findRequiredView(source, R.id.switchPlayer2_IM, "field 'switchPlayer2_IM' and method 'switchPlayer2_IM'");
        target.switchPlayer2_IM = Utils.castView(view, R.id.switchPlayer2_IM, "field 'switchPlayer2_IM'", ImageView.class);
        switchPlayer2ClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.switchPlayer2_IM();
            }
        });
        // bottom_View is stored as a plain View, so no cast or type check applies to it.
        target.bottom_View = Utils.findRequiredView(source, R.id.bottom_View, "field 'bottom_View'");

        // filter_SL is bound only as a click target; the fragment gets no field for it, which is
        // why the description names just the method.
        view = Utils.findRequiredView(source, R.id.filter_SL, "method 'filter_SL'");
        filterClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.filter_SL();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ESportsFormationListFragment target = this.target;
        // Fails fast on a repeated unbind, because target is the only record of whether the
        // bindings still exist.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled so that, even if a later step throws, another call
        // still sees the bindings as gone.
        this.target = null;

        target.refreshLayout = null;
        target.loadingLayout = null;
        target.dataType_TV = null;
        target.team1_IM = null;
        target.team2_IM = null;

        target.teamName1_TV = null;
        target.teamName2_TV = null;

        target.playerPortrait1_LL = null;
        target.playerPortrait2_LL = null;

        target.playerName1_TV = null;
        target.playerName2_TV = null;

        target.playerPortrait1_IM = null;
        target.playerPortrait2_IM = null;

        target.win1_TV = null;
        target.lose1_TV = null;
        target.win2_TV = null;
        target.lose2_TV = null;

        target.progress1_V = null;
        target.progress2_V = null;
        target.progress3_V = null;

        target.progress4_V = null;
        target.progress5_V = null;
        target.progress6_V = null;

        target.used_a1_IM = null;
        target.used_a2_IM = null;
        target.used_a3_IM = null;

        target.used_b1_IM = null;
        target.used_b2_IM = null;
        target.used_b3_IM = null;

        target.used_a1_TV = null;
        target.used_a2_TV = null;
        target.used_a3_TV = null;

        target.used_b1_TV = null;
        target.used_b2_TV = null;
        target.used_b3_TV = null;

        target.switchPlayer1_IM = null;
        target.switchPlayer2_IM = null;
        target.bottom_View = null;

        // Each anonymous listener captures target, so detaching it removes the view's path back to
        // the fragment through this binding.
        switchPlayer1ClickView.setOnClickListener(null);
        switchPlayer1ClickView = null;

        switchPlayer2ClickView.setOnClickListener(null);
        switchPlayer2ClickView = null;

        filterClickView.setOnClickListener(null);
        filterClickView = null;
    }
}
