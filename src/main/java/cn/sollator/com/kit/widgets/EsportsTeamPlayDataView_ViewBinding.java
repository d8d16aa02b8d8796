/*
 * Butter Knife binding that fills the seven header view fields of EsportsTeamPlayDataView from a
 * source view and sets them back to null on unbind. The single-argument constructor uses the
 * target itself as the source.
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

public class EsportsTeamPlayDataView_ViewBinding implements Unbinder {
    private EsportsTeamPlayDataView target;

    @UiThread
    public EsportsTeamPlayDataView_ViewBinding(EsportsTeamPlayDataView target) {
        this(target, target);
    }

    @UiThread
    public EsportsTeamPlayDataView_ViewBinding(EsportsTeamPlayDataView target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or has the wrong type; the quoted description
        // names the field in that error.
        target.colorIcon_IM = Utils.findRequiredViewAsType(source, R.id.colorIcon_IM, "field 'colorIcon_IM'", ImageView.class);
        target.team_IM = Utils.findRequiredViewAsType(source, R.id.team_IM, "field 'team_IM'", ImageView.class);
        target.teamName_TV = Utils.findRequiredViewAsType(source, R.id.teamName_TV, "field 'teamName_TV'", TextView.class);
        target.goldNum_TV = Utils.findRequiredViewAsType(source, R.id.goldNum_TV, "field 'goldNum_TV'", TextView.class);
        target.battleData_TV = Utils.findRequiredViewAsType(source, R.id.battleData_TV, "field 'battleData_TV'", TextView.class);
        target.win_IM = Utils.findRequiredViewAsType(source, R.id.win_IM, "field 'win_IM'", ImageView.class);
        target.playDataList_LL = Utils.findRequiredViewAsType(source, R.id.playDataList_LL, "field 'playDataList_LL'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        EsportsTeamPlayDataView target = this.target;
        // unbind works only once; a second call throws because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the view references held by the target.
        target.colorIcon_IM = null;
        target.team_IM = null;
        target.teamName_TV = null;
        target.goldNum_TV = null;
        target.battleData_TV = null;
        target.win_IM = null;
        target.playDataList_LL = null;
    }
}
