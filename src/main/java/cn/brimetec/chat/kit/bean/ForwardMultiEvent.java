package cn.brimetec.chat.kit.bean;

//多选泡泡事件
public class ForwardMultiEvent {
}
