/*
 * Connects FunGameBetDialog's annotated fields and click handler to the views of its layout with
 * ButterKnife helpers, and undoes that wiring on unbind. The constructor looks up each view by id
 * and fails with the quoted field or method name if a required view is missing. It assigns the
 * typed views to the dialog's fields and gives each of the seven clickable views a debouncing
 * listener that forwards to onViewClicked. unbind clears those fields and listeners and can run
 * only once.
 */
package cn.sollator.com.kit.mydialogkit;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.brimetec.chat.kit.widget.shadowLayout.ShadowLayout;
import cn.sollator.com.R;
import cn.sollator.com.kit.widgets.DialogEditTextView;

/**
 * Keeps the target and each clickable view so unbind can detach the listeners added here.
 */
public class FunGameBetDialog_ViewBinding implements Unbinder {
    /**
     * Set to null on unbind, so a second unbind throws.
     */
    private FunGameBetDialog target;

    /**
     * Each of these fields holds one clickable view found in the constructor, kept only so its
     * listener can be removed later.
     */
    private View view2131296484;
    private View view2131297494;
    private View view2131298332;
    private View view2131298334;
    private View view2131298333;
    private View view2131298335;
    private View view2131297265;

    @UiThread
    public FunGameBetDialog_ViewBinding(FunGameBetDialog target) {
        // Uses the window's decor view as the root, so the dialog's layout must already be set on
        // its window before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FunGameBetDialog_ViewBinding(final FunGameBetDialog target, View source) {
        this.target = target;

        View view;
        // The content container is both a bound field and a click target; tapping it hides the
        // keyboard through onViewClicked.
        view = Utils.findRequiredView(source, R.id.ll_fun_game_bet_dialog_content, "field 'll_fun_game_bet_dialog_content' and method 'onViewClicked'");
        target.ll_fun_game_bet_dialog_content = Utils.castView(view, R.id.ll_fun_game_bet_dialog_content, "field 'll_fun_game_bet_dialog_content'", LinearLayout.class);
        view2131297494 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Display and input views are bound by type only, with no listeners.
        target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", TextView.class);
        target.tvIGuess = Utils.findRequiredViewAsType(source, R.id.tv_i_guess, "field 'tvIGuess'", TextView.class);
        target.editBetNum = Utils.findRequiredViewAsType(source, R.id.edit_bet_num, "field 'editBetNum'", DialogEditTextView.class);
        target.slInputContent = Utils.findRequiredViewAsType(source, R.id.sl_input_content, "field 'slInputContent'", ShadowLayout.class);
        target.tvErrorText = Utils.findRequiredViewAsType(source, R.id.tv_error_text, "field 'tvErrorText'", TextView.class);
        target.tvOdds = Utils.findRequiredViewAsType(source, R.id.tv_odds, "field 'tvOdds'", TextView.class);
        target.tvWinGetNum = Utils.findRequiredViewAsType(source, R.id.tv_win_get_num, "field 'tvWinGetNum'", TextView.class);
        target.tvMyGold = Utils.findRequiredViewAsType(source, R.id.tv_my_gold, "field 'tvMyGold'", TextView.class);
        // The bet button is both a field, for its clickable styling, and a click target that leads
        // to submit.
        view = Utils.findRequiredView(source, R.id.btn_bet, "field 'btnBet' and method 'onViewClicked'");
        target.btnBet = Utils.castView(view, R.id.btn_bet, "field 'btnBet'", Button.class);
        view2131296484 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The preset, add-all and close views have no field in the dialog; they are found only to
        // attach the shared click handler.
        view = Utils.findRequiredView(source, R.id.sl_add_100, "method 'onViewClicked'");
        view2131298332 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sl_add_500, "method 'onViewClicked'");
        view2131298334 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sl_add_1000, "method 'onViewClicked'");
        view2131298333 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sl_add_all, "method 'onViewClicked'");
        view2131298335 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
        view2131297265 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FunGameBetDialog target = this.target;
        // Guards against a second unbind after the target has been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the dialog's references to the views.
        target.ll_fun_game_bet_dialog_content = null;
        target.tvQuestion = null;
        target.tvIGuess = null;
        target.editBetNum = null;
        target.slInputContent = null;
        target.tvErrorText = null;
        target.tvOdds = null;
        target.tvWinGetNum = null;
        target.tvMyGold = null;
        target.btnBet = null;

        // Listeners are detached so the views no longer hold the dialog through them.
        view2131297494.setOnClickListener(null);
        view2131297494 = null;
        view2131296484.setOnClickListener(null);
        view2131296484 = null;
        view2131298332.setOnClickListener(null);
        view2131298332 = null;
        view2131298334.setOnClickListener(null);
        view2131298334 = null;
        view2131298333.setOnClickListener(null);
        view2131298333 = null;
        view2131298335.setOnClickListener(null);
        view2131298335 = null;
        view2131297265.setOnClickListener(null);
        view2131297265 = null;
    }
}
