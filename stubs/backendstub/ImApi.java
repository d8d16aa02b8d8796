package backendstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/**
 * The app server's IM side, at the IM login address of the domain list: what the IM server (here
 * the IM replacement cn.wildfirechat.remote.ChatManager) tells it of the groups users make in the
 * app (created, members added or removed, a member quitting), so the group lists, search and QR
 * codes know them; and the name and portrait of a user it asks for by IM id.
 */
final class ImApi {

    private final Store st;

    ImApi(BackendServer s) {
        st = s.store;
        s.on("POST", "/im/group", this::group);
        s.on("POST", "/im/user", this::user);
    }

    /** event create (name; members: the owner first), add or remove, for the IM group gid; members are IM ids. */
    private Object group(Req r) throws Req.Fail {
        String gid = r.need("gid"), event = r.need("event");
        String[] ims = r.need("members").split(",");
        JsonObject g = st.find("groups", "gid", gid);
        if (g == null && "create".equals(event)) {
            JsonObject owner = SocialApi.byImId(st, ims[0]);
            if (owner == null) throw new Req.Fail(1, "用户不存在");
            g = Req.obj("gid", gid, "name", r.str("name"), "portrait", st.base + "/img/group_" + gid + ".png",
                    "owner_id", Req.str(owner, "id"), "members", new JsonArray(), "join_open", 1);
            st.list("groups").add(g);
        }
        if (g == null) throw new Req.Fail(1, "群不存在");
        JsonArray members = g.getAsJsonArray("members");
        for (String im : ims) {
            JsonObject u = SocialApi.byImId(st, im);
            if (u == null) continue;
            JsonPrimitive id = new JsonPrimitive(Req.str(u, "id"));
            if ("remove".equals(event)) members.remove(id);
            else if (!members.contains(id)) members.add(id);
        }
        return true;
    }

    private Object user(Req r) throws Req.Fail {
        JsonObject u = SocialApi.byImId(st, r.need("uid"));
        if (u == null) throw new Req.Fail(1, "用户不存在");
        return Req.obj("uid", SocialApi.imId(u), "displayName", Req.str(u, "user_nickname"), "portrait", Req.str(u, "portrait"));
    }
}
