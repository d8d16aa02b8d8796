// Stand-in for cn.wildfirechat.model.ModifyGroupInfoType of the wildfirechat IM client (customised fork, not served):
// which group setting ChatManager.modifyGroupInfo changes; the new value is given as a number in a string.
package cn.wildfirechat.model;

public enum ModifyGroupInfoType {
    /** GroupInfo.mute: 1 mutes the whole group. */
    Modify_Group_Mute,
    /** GroupInfo.privateChat: 1 forbids private chat between ordinary members. */
    Modify_Group_PrivateChat,
    /** GroupInfo.joinType: 0 anyone may join, 1 joining needs verification, 2 nobody may join. */
    Modify_Group_JoinType
}
