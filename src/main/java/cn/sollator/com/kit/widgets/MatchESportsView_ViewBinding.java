/*
 * Connects each named child view of a MatchESportsView to the matching field, and later clears
 * those fields. The constructor looks up every view by resource id inside a source view and casts
 * it to the field's type. The fields run from the home side, through the shared head count, to the
 * away side. unbind nulls the same fields and can run only once. The target must not read these
 * fields before binding or after unbind.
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

public class MatchESportsView_ViewBinding implements Unbinder {

    /**
     * Kept so that unbind can reach the view. It is nulled on the first unbind, and a later call
     * detects that and throws.
     */
    private MatchESportsView target;

    @UiThread
    public MatchESportsView_ViewBinding(MatchESportsView target) {
        // With one argument, the target is its own source, so every lookup searches the target's
        // own view tree.
        this(target, target);
    }

    @UiThread
    public MatchESportsView_ViewBinding(MatchESportsView target, View source) {
        this.target = target;

        // ButterKnife's required lookup fails with an exception when the id is absent or the view
        // has another type. The quoted text names the field in that message, so a layout change
        // that drops an id breaks binding here.
        target.tvEcoHome = Utils.findRequiredViewAsType(source, R.id.tv_eco_home, "field 'tvEcoHome'", TextView.class);
        target.llEcoContentHome = Utils.findRequiredViewAsType(source, R.id.ll_eco_content_home, "field 'llEcoContentHome'", LinearLayout.class);
        target.ivBigDragonHome = Utils.findRequiredViewAsType(source, R.id.iv_big_dragon_home, "field 'ivBigDragonHome'", ImageView.class);
        target.ivSmallDragonHome = Utils.findRequiredViewAsType(source, R.id.iv_small_dragon_home, "field 'ivSmallDragonHome'", ImageView.class);
        target.ivTenKillsHome = Utils.findRequiredViewAsType(source, R.id.iv_ten_kills_home, "field 'ivTenKillsHome'", ImageView.class);
        target.ivPentaKillHome = Utils.findRequiredViewAsType(source, R.id.iv_penta_kill_home, "field 'ivPentaKillHome'", ImageView.class);
        target.ivFirstBloodHome = Utils.findRequiredViewAsType(source, R.id.iv_first_blood_home, "field 'ivFirstBloodHome'", ImageView.class);
        target.ivOneTowerHome = Utils.findRequiredViewAsType(source, R.id.iv_one_tower_home, "field 'ivOneTowerHome'", ImageView.class);
        target.tvHeadCount = Utils.findRequiredViewAsType(source, R.id.tv_head_count, "field 'tvHeadCount'", TextView.class);
        target.ivOneTowerAway = Utils.findRequiredViewAsType(source, R.id.iv_one_tower_away, "field 'ivOneTowerAway'", ImageView.class);
        target.ivFirstBloodAway = Utils.findRequiredViewAsType(source, R.id.iv_first_blood_away, "field 'ivFirstBloodAway'", ImageView.class);
        target.ivPentaKillAway = Utils.findRequiredViewAsType(source, R.id.iv_penta_kill_away, "field 'ivPentaKillAway'", ImageView.class);
        target.ivTenKillsAway = Utils.findRequiredViewAsType(source, R.id.iv_ten_kills_away, "field 'ivTenKillsAway'", ImageView.class);
        target.ivSmallDragonAway = Utils.findRequiredViewAsType(source, R.id.iv_small_dragon_away, "field 'ivSmallDragonAway'", ImageView.class);
        target.ivBigDragonAway = Utils.findRequiredViewAsType(source, R.id.iv_big_dragon_away, "field 'ivBigDragonAway'", ImageView.class);
        target.tvEcoAway = Utils.findRequiredViewAsType(source, R.id.tv_eco_away, "field 'tvEcoAway'", TextView.class);
        target.llEcoContentAway = Utils.findRequiredViewAsType(source, R.id.ll_eco_content_away, "field 'llEcoContentAway'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MatchESportsView target = this.target;
        // A second unbind throws instead of silently doing nothing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field drops the view references, so the target no longer holds child
        // views after unbind.
        target.tvEcoHome = null;
        target.llEcoContentHome = null;
        target.ivBigDragonHome = null;
        target.ivSmallDragonHome = null;
        target.ivTenKillsHome = null;
        target.ivPentaKillHome = null;
        target.ivFirstBloodHome = null;
        target.ivOneTowerHome = null;
        target.tvHeadCount = null;
        target.ivOneTowerAway = null;
        target.ivFirstBloodAway = null;
        target.ivPentaKillAway = null;
        target.ivTenKillsAway = null;
        target.ivSmallDragonAway = null;
        target.ivBigDragonAway = null;
        target.tvEcoAway = null;
        target.llEcoContentAway = null;
    }
}
