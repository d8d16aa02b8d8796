// Stand-in for cn.wildfirechat.model.ModifyMyInfoType of the wildfirechat IM client (customised fork, not served):
// which field of the current user's profile a ModifyMyInfoEntry changes.
package cn.wildfirechat.model;

public enum ModifyMyInfoType {
    Modify_DisplayName,
    /** The portrait URL. */
    Modify_Portrait
}
