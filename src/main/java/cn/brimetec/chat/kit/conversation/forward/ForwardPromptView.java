package cn.brimetec.chat.kit.conversation.forward;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.babalive.com.R;

/**
 * The forward prompt's content (forward_prompt_dialog) as a view: the target's portrait and name,
 * the message forwarded (text or image) and a box for a few words to send with it.
 */
public class ForwardPromptView extends LinearLayout {
    @BindView(R.id.portraitImageView)
    ImageView portraitImageView;
    @BindView(R.id.nameTextView)
    TextView nameTextView;
    @BindView(R.id.contentTextView)
    TextView contentTextView;
    @BindView(R.id.contentImageView)
    ImageView contentImageView;
    @BindView(R.id.editText)
    EditText editText;

    public ForwardPromptView(Context context) {
        this(context, null);
    }

    public ForwardPromptView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.forward_prompt_dialog, this, true);
        ButterKnife.bind(this);
    }
}
