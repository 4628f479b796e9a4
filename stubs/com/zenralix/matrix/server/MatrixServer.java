// Stand-in for the app's own server (ad-api.vendor.example and the report hosts): a small HTTP
// server on loopback that decodes the app's protobuf requests, keeps what they send and answers
// from its own data. Started by the tests and by the start command; ServerRedirect points the
// app's server hosts at it.
package com.zenralix.matrix.server;

import com.google.protobuf.nano.MessageNano;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.zenralix.attribute.nano.AttributeProto;
import com.zenralix.fcm.nano.FcmProto;
import com.zenralix.matrix.nano.MatrixProto;
import com.zenralix.mpsp.nano.PreferenceProto;
import com.zenralix.notification.nano.RecallProto;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import fcm.nano.Fcm;
import policy.nano.Report;

public final class MatrixServer {
    private static MatrixServer running;

    private final HttpServer http;

    // What the app sent, in arrival order.
    public final List<MatrixProto.HttpProtoRequest> envelopes = Collections.synchronizedList(new ArrayList<>());
    public final List<String> paths = Collections.synchronizedList(new ArrayList<>());
    public final List<MatrixProto.PolicyRequest> policyRequests = Collections.synchronizedList(new ArrayList<>());
    public final List<AttributeProto.AttributeRequest> attributeRequests = Collections.synchronizedList(new ArrayList<>());
    public final List<String> fcmTokens = Collections.synchronizedList(new ArrayList<>());
    public final List<Fcm.UpdateClientInfoRequest> clientInfoUpdates = Collections.synchronizedList(new ArrayList<>());
    public final List<Report.AdReportRequest> adReports = Collections.synchronizedList(new ArrayList<>());
    public final List<JSONObject> events = Collections.synchronizedList(new ArrayList<>());
    public final List<Integer> eventBatches = Collections.synchronizedList(new ArrayList<>());

    // What it answers with.
    public volatile PreferenceProto.PreferenceStorage policy = defaultPolicy();
    public volatile AttributeProto.AttributeResponse attribution = defaultAttribution();
    /** When non-zero, every API call fails with this HTTP code and the text "server error". */
    public volatile int failWithHttpCode;
    /** Notification contents by language; each content names its scene. */
    public final Map<String, List<RecallProto.NotificationInfo>> contents = Collections.synchronizedMap(new LinkedHashMap<>());

    private MatrixServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "matrix-server");
            t.setDaemon(true);
            return t;
        }));
        contents.put("en", new ArrayList<>(defaultContents()));
    }

    /** Starts the server on a free loopback port (once per process) and points the app at it. */
    public static synchronized MatrixServer start() {
        if (running == null) {
            try {
                running = new MatrixServer(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            running.http.start();
        }
        // Set on every call: each Robolectric sandbox has its own server, and the caller's is meant.
        System.setProperty(ServerRedirect.PROPERTY, running.baseUrl());
        return running;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Forgets what was received and restores the default answers. */
    public void reset() {
        envelopes.clear(); paths.clear(); policyRequests.clear(); attributeRequests.clear(); fcmTokens.clear();
        clientInfoUpdates.clear(); adReports.clear(); events.clear(); eventBatches.clear();
        failWithHttpCode = 0;
        policy = defaultPolicy();
        attribution = defaultAttribution();
        contents.clear();
        contents.put("en", new ArrayList<>(defaultContents()));
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        paths.add(path);
        byte[] body = readAll(exchange.getRequestBody());
        if (failWithHttpCode != 0) {
            send(exchange, failWithHttpCode, "server error".getBytes());
            return;
        }
        try {
            if (path.endsWith("/sync")) {
                sync(exchange, body);
                return;
            }
            boolean gzip = isGzip(body);
            MatrixProto.HttpProtoRequest request = MatrixProto.HttpProtoRequest.parseFrom(gzip ? gunzip(body) : body);
            envelopes.add(request);
            MatrixProto.HttpProtoResponse response = new MatrixProto.HttpProtoResponse();
            MessageNano data = answer(path, request, response);
            if (data == null && response.status == 0) {
                send(exchange, 404, ("no such api: " + path).getBytes());
                return;
            }
            if (data != null) response.data = MessageNano.toByteArray(data);
            byte[] out = MessageNano.toByteArray(response);
            send(exchange, 200, gzip ? gzip(out) : out);
        } catch (Exception e) {
            send(exchange, 500, String.valueOf(e).getBytes());
        }
    }

    private MessageNano answer(String path, MatrixProto.HttpProtoRequest request, MatrixProto.HttpProtoResponse response) throws IOException {
        if (path.endsWith("/tool-api/get-policy")) {
            MatrixProto.PolicyRequest policyRequest = MessageNano.mergeFrom(new MatrixProto.PolicyRequest(), request.data);
            policyRequests.add(policyRequest);
            PreferenceProto.PreferenceStorage current = policy;
            if (policyRequest.version == current.version) {
                response.status = 100;
                response.error = "no change";
                return null;
            }
            return current;
        } else if (path.endsWith("/tool-api/attribute")) {
            attributeRequests.add(MessageNano.mergeFrom(new AttributeProto.AttributeRequest(), request.data));
            return attribution;
        } else if (path.endsWith("/tool-api/notification")) {
            RecallProto.NotificationRequest notificationRequest = MessageNano.mergeFrom(new RecallProto.NotificationRequest(), request.data);
            List<RecallProto.NotificationInfo> list = contents.get(notificationRequest.languageCode);
            if (list == null) list = contents.get("en");
            RecallProto.NotificationResponse notifications = new RecallProto.NotificationResponse();
            notifications.notifications = list == null ? new RecallProto.NotificationInfo[0] : list.toArray(new RecallProto.NotificationInfo[0]);
            notifications.ttl = 3600_000L;
            return notifications;
        } else if (path.endsWith("/tool-api/fcm/fcm-token")) {
            fcmTokens.add(MessageNano.mergeFrom(new FcmProto.FcmTokenRequest(), request.data).token);
            FcmProto.FcmTokenResponse fcm = new FcmProto.FcmTokenResponse();
            fcm.result = 1;
            return fcm;
        } else if (path.endsWith("/tool-api/update-client-info")) {
            Fcm.UpdateClientInfoRequest update = MessageNano.mergeFrom(new Fcm.UpdateClientInfoRequest(), request.data);
            clientInfoUpdates.add(update);
            fcmTokens.add(update.fcmToken);
            return new MatrixProto.HttpProtoResponse();
        } else if (path.endsWith("/tool-api/ad-report") || path.endsWith("/tool-api/anti-cheating")) {
            adReports.add(MessageNano.mergeFrom(new Report.AdReportRequest(), request.data));
            return new Report.AdReportResponse();
        }
        return null;
    }

    /** The event upload: Base64 of gzip of a JSON array of events; answers {"code":0}. */
    private void sync(HttpExchange exchange, byte[] body) throws Exception {
        String text = new String(gunzip(Base64.getMimeDecoder().decode(new String(body).trim())), "UTF-8");
        JSONArray array = text.trim().startsWith("[") ? new JSONArray(text) : new JSONObject(text).getJSONArray("data");
        for (int i = 0; i < array.length(); i++) events.add(array.getJSONObject(i));
        eventBatches.add(array.length());
        send(exchange, 200, "{\"code\":0}".getBytes());
    }

    private static PreferenceProto.PreferenceStorage defaultPolicy() {
        PreferenceProto.PreferenceStorage storage = new PreferenceProto.PreferenceStorage();
        storage.version = 1L;
        PreferenceProto.PreferenceItem interval = new PreferenceProto.PreferenceItem();
        interval.page = "page_default";
        interval.key = "precise_policy";
        interval.valueType = PreferenceProto.PreferenceItem.TYPE_BOOLEAN;
        interval.boolValue = true;
        interval.overwrite = true;
        storage.list = new PreferenceProto.PreferenceItem[]{interval};
        return storage;
    }

    private static AttributeProto.AttributeResponse defaultAttribution() {
        AttributeProto.AttributeResponse response = new AttributeProto.AttributeResponse();
        response.mediaSource = "organic";
        response.installTime = String.valueOf(System.currentTimeMillis());
        return response;
    }

    private static List<RecallProto.NotificationInfo> defaultContents() {
        List<RecallProto.NotificationInfo> list = new ArrayList<>();
        String[][] rows = {
                {"c_junk_1", "screen_off", "Junk files found", "Tap to free up space on your phone", "cleaner/junk_clean"},
                {"c_photo_1", "unlock", "Similar photos", "Review similar photos and keep the best", "cleaner/file_manage_similar_photo"},
                {"c_flow_1", "screen_on", "Data usage", "See which apps used your cellular data", "cleaner/cellular_data"},
        };
        for (String[] row : rows) {
            RecallProto.NotificationInfo info = new RecallProto.NotificationInfo();
            info.contentId = row[0];
            info.scene = row[1];
            info.title = row[2];
            info.content = row[3];
            info.action = row[4];
            info.language = "en";
            info.mode = new int[]{3};
            info.notificationTemplate = new String[]{"notification_160_style1"};
            list.add(info);
        }
        return list;
    }

    private static void send(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static boolean isGzip(byte[] b) {
        return b.length > 2 && (b[0] & 0xff) == 0x1f && (b[1] & 0xff) == 0x8b;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static byte[] gunzip(byte[] b) throws IOException {
        return readAll(new GZIPInputStream(new ByteArrayInputStream(b)));
    }

    private static byte[] gzip(byte[] b) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPOutputStream gz = new GZIPOutputStream(out)) {
            gz.write(b);
        }
        return out.toByteArray();
    }
}
