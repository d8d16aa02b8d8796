package cn.brimetec.chat.kit.contact.model;

import cn.sollator.com.kit.interfaces.SucceedCallBackListener;

/**
 * The header of the multi-forward list; listener hears a click on "pick from contacts".
 */
public class ForwardMultiValue extends HeaderValue {
    public SucceedCallBackListener<ForwardMultiValue> listener;

    public ForwardMultiValue(SucceedCallBackListener<ForwardMultiValue> listener) {
        this.listener = listener;
    }
}
