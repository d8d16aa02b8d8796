package cn.brimetec.chat.kit.conversation.forward;

import androidx.lifecycle.ViewModel;

/**
 * State of the forward screen kept across re-creation; ForwardActivity2 holds a reference but
 * sends through MessageViewModel and the IM client itself.
 */
public class ForwardViewModel extends ViewModel {
}
