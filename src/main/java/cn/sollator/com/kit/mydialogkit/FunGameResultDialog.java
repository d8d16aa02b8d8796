/*
 * A dialog fills its two text views from FunGameResultDialogData on each showDialog call. The OK
 * button, a back press or an outside touch closes it.
 */
package cn.sollator.com.kit.mydialogkit;

import android.content.Context;
import android.widget.TextView;

import cn.sollator.com.R;
import cn.sollator.com.kit.base.DialogCommBase;
import cn.sollator.com.kit.bean.FunGameResultDialogData;
import cn.sollator.com.kit.third.utils.UIUtils;
import cn.sollator.com.kit.utils.CommonUtils;

/**
 * The result of a fun game (guess) of the room (socket guess.notice): its theme and the winning
 * option, or a draw.
 */
public class FunGameResultDialog extends DialogCommBase {

    private TextView tvTheme, tvResult;

    public FunGameResultDialog(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        setView(R.layout.dialog_fun_game_result);
        tvTheme = findViewById(R.id.tv_theme);
        tvResult = findViewById(R.id.tv_result);
        findViewById(R.id.tv_ok).setOnClickListener(v -> {
            if (isShowing()) {
                dismiss();
            }
        });
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    /** Null data shows nothing. Result 0: option one wins, 1: option two wins, 2: draw. */
    public FunGameResultDialog showDialog(FunGameResultDialogData data) {
        if (data == null) {
            return this;
        }
        // A missing theme shows as empty text.
        tvTheme.setText(CommonUtils.StringNotNull(data.getTheme()) ? data.getTheme() : "");
        String result;
        // For example, a result of 1 with option two "Red" shows "Red" plus a space and the win_0
        // string. Any value other than 0 or 1 shows draw_0.
        switch (data.getQuchai_result()) {
            case 0:
                result = nonNull(data.getOption_one()) + " " + UIUtils.getString(R.string.win_0);
                break;
            case 1:
                result = nonNull(data.getOption_two()) + " " + UIUtils.getString(R.string.win_0);
                break;
            default:
                result = UIUtils.getString(R.string.draw_0);
                break;
        }
        tvResult.setText(result);
        show();
        return this;
    }

    /**
     * A null option shows as empty, so the text then starts with the space.
     */
    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
