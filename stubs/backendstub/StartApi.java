package backendstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;

/** Startup: the emulator white list, domain list, splash ads, install report, version check and its download. */
final class StartApi {

    private final Store st;

    StartApi(BackendServer s) {
        st = s.store;
        s.on("GET", "/v198/white_list", this::whiteList);
        s.on("GET", "/v191/domain", r -> domainList());
        s.on("GET", "/v1/start", r -> startAds());
        s.on("GET", "/v14/init", this::install);
        s.on("GET", "/v1/version/getupdate", r -> st.settings.getAsJsonObject("version").deepCopy());
        // The release's download (version_url): the package that the build makes from the app's manifest.
        s.on("GET", "/download/", r -> new Req.Raw("application/vnd.android.package-archive", releasePackage()));
    }

    /** The release's package: the build's target/resources.ap_ (versionName 1.8.1). */
    private static byte[] releasePackage() {
        try {
            return Files.readAllBytes(Paths.get("target", "resources.ap_"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * An emulator may run the app only when its model ("phone-model" of the base header) or its
     * device id ("dun-imei") is on the seed's emulator_white_list.
     */
    private Object whiteList(Req r) {
        String model = Req.str(r.base, "phone-model"), device = Req.str(r.base, "dun-imei");
        for (JsonObject o : st.list("emulator_white_list")) {
            if (!model.isEmpty() && model.equalsIgnoreCase(Req.str(o, "phone_model"))) return true;
            if (!device.isEmpty() && device.equals(Req.str(o, "device_id"))) return true;
        }
        return false;
    }

    private Object domainList() {
        JsonObject d = new JsonObject();
        d.add("api_list", one(st.base));
        d.add("socket_list", one(st.ws));
        d.add("im_list", st.settings.getAsJsonArray("im_list").deepCopy());
        d.add("im_login", st.settings.getAsJsonArray("im_login").deepCopy());
        d.add("socket_api_list", one(st.base));
        d.addProperty("captcha_id", Req.str(st.settings, "captcha_id"));
        return d;
    }

    private static JsonArray one(String s) {
        JsonArray a = new JsonArray();
        a.add(s);
        return a;
    }

    /** Splash ads; status 1 while an ad is within its days, 2 once it has run out. */
    private Object startAds() {
        JsonArray list = new JsonArray();
        for (JsonObject ad : st.list("start_ads")) {
            JsonObject o = new JsonObject();
            o.addProperty("status", ad.get("end_time").getAsLong() > Store.now() ? 1 : 2);
            o.addProperty("imageUrl", Req.str(ad, "imageUrl"));
            o.addProperty("time", ad.get("time").getAsInt());
            o.addProperty("url", Req.str(ad, "url"));
            list.add(o);
        }
        JsonObject d = new JsonObject();
        d.addProperty("over_status", st.setting("start_ad_over_status", 1));
        d.add("start_list", list);
        return d;
    }

    /** First-install report: counts installs per channel. */
    private Object install(Req r) {
        String channel = r.str("channel");
        JsonObject row = st.find("installs", "channel", channel);
        if (row == null) {
            row = new JsonObject();
            row.addProperty("channel", channel);
            row.addProperty("installs", 0);
            st.list("installs").add(row);
        }
        row.addProperty("installs", row.get("installs").getAsInt() + 1);
        return row.deepCopy();
    }
}
