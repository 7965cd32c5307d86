/*
 * Stand-in for the app's backend (test/run support, not app code): answers each request that
 * reaches the stand-in server, by Host header and path.
 *
 * Hosts: "api.*" and "api-*.*" (the main API: v1, v2 and search API), "accounts.*" (accounts
 * API), "img.*" or any path under /images/ (placeholder images); on 127.0.0.1 every API path is
 * served. Any other host gets a placeholder image for an image path (e.g. map tiles), a small web
 * page for other paths on ".example" hosts (partners' booking pages, help and legal pages) and 404
 * elsewhere.
 *
 * It keeps in memory what the APIs change (accounts, tokens, bookmarks, sessions) and what was
 * asked and tracked, for tests to look at.
 */
package stubserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class Backend implements HttpHandler {

    static final String IMAGE_HOST = "img.youzhan.example";

    private final DataSet mData;
    private final Search mSearch;
    private final Accounts mAccounts;
    private final V1Api mV1;
    private final V2Api mV2;
    private final MemberApi mMember;
    private final Images mImages;
    private final List<String> mRequests = Collections.synchronizedList(new ArrayList<String>());
    private final List<Map<String, List<String>>> mTrackings = Collections.synchronizedList(new ArrayList<Map<String, List<String>>>());
    private volatile boolean mCaptchaRequired;

    Backend(DataSet data) {
        mData = data;
        mSearch = new Search(data);
        mAccounts = new Accounts(data);
        mV1 = new V1Api(this);
        mV2 = new V2Api(this);
        mMember = new MemberApi(this);
        mImages = new Images();
    }

    public DataSet data() {
        return mData;
    }

    Search search() {
        return mSearch;
    }

    public Accounts accounts() {
        return mAccounts;
    }

    /** Every request served so far, as "METHOD host path?query". */
    public List<String> requests() {
        synchronized (mRequests) {
            return new ArrayList<>(mRequests);
        }
    }

    /** The tracking events received (v1 form fields; v2 items as "id", "pathId", "reference", "details"). */
    public List<Map<String, List<String>>> trackings() {
        synchronized (mTrackings) {
            return new ArrayList<>(mTrackings);
        }
    }

    void track(Map<String, List<String>> event) {
        mTrackings.add(event);
    }

    /** While set, main API answers carry the captcha header, as for a client taken for a robot. */
    public void setCaptchaRequired(boolean required) {
        mCaptchaRequired = required;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Call.Answer answer;
        Call call = null;
        try {
            call = new Call(exchange.getRequestMethod(), exchange.getRequestURI(), exchange.getRequestHeaders(),
                    read(exchange.getRequestBody()));
            mRequests.add(call.method + " " + call.host + " " + call.path + (call.rawQuery != null ? "?" + call.rawQuery : ""));
            answer = answer(call);
        } catch (RuntimeException e) {
            e.printStackTrace();
            answer = Call.Answer.error(500, "stand-in server failed: " + e);
        }
        if (call != null && mCaptchaRequired && isApiHost(call.host)) {
            answer.header("X-Trivago-Captcha", "1");
        }
        for (Map.Entry<String, List<String>> header : answer.headers.entrySet()) {
            for (String value : header.getValue()) {
                exchange.getResponseHeaders().add(header.getKey(), value);
            }
        }
        exchange.getResponseHeaders().set("Content-Type", answer.contentType);
        boolean noBody = answer.body.length == 0 || "HEAD".equals(exchange.getRequestMethod());
        exchange.sendResponseHeaders(answer.status, noBody ? -1 : answer.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (!noBody) {
                out.write(answer.body);
            }
        }
    }

    private Call.Answer answer(Call call) {
        String host = call.host;
        boolean local = "127.0.0.1".equals(host) || "localhost".equals(host);
        if (call.path.startsWith("/images/") || host.startsWith("img.")) {
            return mImages.answer(call);
        }
        if (host.startsWith("accounts.") || (local && call.path.equals("/token"))) {
            return mMember.accounts(call);
        }
        if (isApiHost(host) || local) {
            Call.Answer answer = mV2.answer(call);
            if (answer == null) {
                answer = mV1.answer(call);
            }
            if (answer == null) {
                answer = mMember.search(call);
            }
            return answer != null ? answer : Call.Answer.error(404, "no such resource: " + call.method + " " + call.path);
        }
        String lower = call.path.toLowerCase(Locale.ROOT);
        if (lower.endsWith(".png") || lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".gif") || lower.endsWith(".webp")) {
            return mImages.answer(call);
        }
        return host.endsWith(".example") ? webPage(call) : Call.Answer.error(404, "not served here: " + host);
    }

    /** A partner's booking page or another web page the app opens. */
    private Call.Answer webPage(Call call) {
        String hotelId = call.param("hotel");
        DataSet.Hotel hotel = hotelId != null && hotelId.matches("\\d+") ? mData.hotel(Integer.parseInt(hotelId)) : null;
        if (hotel != null) {
            String from = call.param("from");
            String to = call.param("to");
            return Call.Answer.html(hotel.name + " - " + call.host,
                    "Booking page of " + call.host + " for " + hotel.name + (from != null ? ", " + from + " to " + to : "")
                            + (call.param("price") != null ? ", " + call.param("price") + " per night" : "") + ".");
        }
        return Call.Answer.html(call.host, "Page " + call.path + " of " + call.host + " (stand-in page).");
    }

    static boolean isApiHost(String host) {
        return host.startsWith("api.") || host.startsWith("api-");
    }

    /** The caller's country: the LocaleCode header (v1), the locale in Accept-Language (v2), or the API host. */
    DataSet.Country country(Call call) {
        String code = call.header("LocaleCode");
        if (code == null || mData.country(code) == null) {
            String language = call.header("Accept-Language");
            if (language != null && language.matches("[a-zA-Z]{2}[-_][a-zA-Z]{2}.*")) {
                code = language.substring(3, 5);
            }
        }
        if (code == null || mData.country(code) == null) {
            String[] labels = call.host.split("\\.");
            if (labels.length >= 2) {
                String domain = labels[labels.length - 2];
                String suffix = domain.substring(domain.lastIndexOf('-') + 1);
                code = "uk".equals(suffix) ? "GB" : suffix;
            }
        }
        DataSet.Country country = code != null ? mData.country(code) : null;
        return country != null ? country : mData.country("US");
    }

    DataSet.Currency currency(Call call) {
        String id = call.param("currency");
        DataSet.Currency currency = id != null ? mData.currency(id) : null;
        if (currency == null) {
            currency = mData.currency(country(call).currency);
        }
        return currency != null ? currency : mData.currencies.get(0);
    }

    /** Who is asking, to keep one client's polls apart from another's. */
    static String client(Call call) {
        String[] candidates = {call.header("Session"), call.header("TID"), call.cookie("PHPSESSID"), call.cookie("tid")};
        for (String candidate : candidates) {
            if (candidate != null && !candidate.isEmpty() && !"NEW".equals(candidate) && !"null".equals(candidate)) {
                return candidate;
            }
        }
        return "anonymous";
    }

    static String imageUrl(String path) {
        return "https://" + IMAGE_HOST + "/images/" + path;
    }

    JsonObject sharing(DataSet.Hotel hotel) {
        DataSet.City city = mData.city(hotel.city);
        String link = "https://www.youzhan.example/hotel/" + hotel.id;
        String line = hotel.name + " in " + city.name + " (" + hotel.stars + " stars, rated "
                + Search.likingText(hotel.rating).toLowerCase(Locale.ROOT) + ")";
        return Call.obj("shares", Call.obj(
                "email", Call.obj("subject", "Have a look at " + hotel.name,
                        "text", "I found this hotel: " + line + ". " + hotel.address + ", " + hotel.zip + " " + city.name + ". " + link),
                "whatsApp", Call.obj("text", line + " " + link),
                "googlePlus", Call.obj("text", line + " " + link)));
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
