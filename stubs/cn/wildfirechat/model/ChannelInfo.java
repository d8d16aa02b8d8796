// Stand-in for cn.wildfirechat.model.ChannelInfo of the wildfirechat IM client (customised fork, not served):
// a channel's name and portrait.
package cn.wildfirechat.model;

public class ChannelInfo {
    public String name;
    public String portrait;
}
