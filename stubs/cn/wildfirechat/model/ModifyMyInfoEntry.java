// Stand-in for cn.wildfirechat.model.ModifyMyInfoEntry of the wildfirechat IM client (customised fork, not served):
// one change to the current user's profile, applied by ChatManager.modifyMyInfo.
package cn.wildfirechat.model;

public class ModifyMyInfoEntry {
    public ModifyMyInfoType type;
    public String value;

    public ModifyMyInfoEntry(ModifyMyInfoType type, String value) {
        this.type = type;
        this.value = value;
    }
}
