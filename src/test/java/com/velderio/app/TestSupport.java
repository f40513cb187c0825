package com.velderio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.velderio.backend.BackendServer;

import org.nutz.json.Json;
import org.nutz.lang.util.NutMap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Starts the backend stand-in once, points the app at it, and acts on screens as a user does. */
public final class TestSupport {

    private static BackendServer server;
    private static int accounts;

    private TestSupport() {
    }

    /**
     * Static and synchronized, so one server serves the whole run across test classes. Port 0 lets
     * the system pick a free port, which reaches the app through velderio.host.
     */
    public static synchronized BackendServer server() {
        if (server == null) {
            server = BackendServer.start(0);
            System.setProperty("velderio.host", "http://127.0.0.1:" + server.getPort() + "/");
        }
        return server;
    }

    /** A phone number that no other test has used in this run. */
    public static synchronized String newPhone() {
        // Four digits come from the clock and four from the counter: "138" + "0427" + "0001" gives
        // "13804270001", 11 digits. The counter keeps numbers unique within a run; past 9999
        // accounts the number grows longer than 11 digits.
        return String.format("138%04d%04d", (System.nanoTime() / 1000) % 10000, ++accounts);
    }

    /** Posts straight to the backend stand-in, as another device would, and answers its reply. */
    public static NutMap post(String path, Object... keyValues) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server().getPort() + "/" + path).openConnection();
            c.setDoOutput(true);
            c.setRequestMethod("POST");
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(Json.toJson(map(keyValues)).getBytes(StandardCharsets.UTF_8));
            }
            // getInputStream throws on an HTTP error status. That, like any other failure, becomes
            // an AssertionError.
            try (InputStream in = c.getInputStream()) {
                return Json.fromJson(NutMap.class, new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static NutMap map(Object... keyValues) {
        NutMap m = new NutMap();
        // keyValues are pairs with String keys. An odd count throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < keyValues.length; i += 2) {
            m.put((String) keyValues[i], keyValues[i + 1]);
        }
        return m;
    }

    /** Registers an account on the server as the registration screens do, and answers its userId. */
    public static int register(String phone, String password) {
        // The code must be sent first, because reg.do takes the code the server last issued for
        // this phone.
        post("api/sms/sendVFCCode.do", "phone", phone, "smsTemplateCode", "REG");
        NutMap reply = post("api/user/reg.do", "userAccount", phone, "userPassword", password, "smsCode", server().lastCode(phone));
        return reply.getAs("result", NutMap.class).getInt("userId");
    }

    /** Runs the main looper until the condition holds (the app's requests run on real threads). */
    public static void await(BooleanSupplier condition) {
        // The deadline is 15 s. The condition is checked at least once, each time after idling the
        // main looper.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            try {
                // The pause lets the app's background threads answer between checks.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the screen to start another activity, and answers its intent. */
    public static Intent awaitStarted(Activity activity) {
        Intent[] started = new Intent[1];
        // getNextStartedActivity takes the intent off the list, so each started screen is answered
        // once. The array carries it out of the lambda.
        await(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Like awaitStarted, for a screen started for a result: takes it off both lists of started screens. */
    private static Intent awaitStartedForResult(Activity activity) {
        Intent started = awaitStarted(activity);
        // Left on the for-result list, the same intent would be answered again by the next
        // awaitStartedForResult.
        shadowOf(activity).getNextStartedActivityForResult();
        return started;
    }

    /** A small real JPEG, as a camera or an album gives. */
    public static byte[] jpeg() {
        return jpeg(16);
    }

    /** A small real JPEG this many pixels wide, to tell images apart. */
    public static byte[] jpeg(int width) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(width, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /** One image, as the publish screens upload it. */
    public static List<NutMap> images() {
        return Collections.singletonList(new NutMap("imgUrl", Base64.encodeToString(jpeg(), Base64.NO_WRAP)));
    }

    /** Taps the grid's add cell and "相册", then answers the album and the crop as those screens do. */
    public static void pickImage(Activity a, int gridId) throws IOException {
        pickImage(a, gridId, jpeg());
    }

    /** The same, with the crop answering this JPEG. */
    public static void pickImage(Activity a, int gridId, byte[] cropped) throws IOException {
        AdapterView<?> grid = (AdapterView<?>) a.findViewById(gridId);
        // The add cell is the grid's last item.
        int add = grid.getAdapter().getCount() - 1;
        grid.performItemClick(null, add, add);
        shadowOf(Looper.getMainLooper()).idle();
        click(a, "相册");
        Intent album = awaitStartedForResult(a);
        assertEquals(Intent.ACTION_GET_CONTENT, album.getAction());
        File picked = File.createTempFile("picked", ".jpg");
        // The album answers a default JPEG. Only the crop's output carries the given bytes.
        Files.write(picked.toPath(), jpeg());
        shadowOf(a).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = awaitStartedForResult(a);
        assertEquals(Uri.fromFile(picked), crop.getData());
        // Written where the crop intent's "output" extra points, as the crop screen would.
        Files.write(new File(((Uri) crop.getParcelableExtra("output")).getPath()).toPath(), cropped);
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, new Intent());
        // The grid gains exactly one cell: with only the add cell, the count goes from 1 to 2.
        assertEquals(add + 2, grid.getAdapter().getCount());
    }

    /** Pulls the list up past its last row and lets go, as a user does to load the next page, and waits for the reply. */
    public static void pullUp(PullToRefreshBase<?> list) {
        // Fails at once when the list's mode has no pull-up.
        assertTrue("pull-up is off", list.getMode().showFooterLoadingLayout());
        release(list).onPullUpToRefresh(list);
        await(() -> !list.isRefreshing());
    }

    /** Pulls the list down past its first row and lets go, as a user does to reload it, and waits for the reply. */
    public static void pullDown(PullToRefreshBase<?> list) {
        release(list).onPullDownToRefresh(list);
        await(() -> !list.isRefreshing());
    }

    /** Puts the list in the refreshing state that letting go of a pull gives, and answers its listener. */
    private static PullToRefreshBase.OnRefreshListener2 release(PullToRefreshBase<?> list) {
        // setRefreshing(false) enters the refreshing state without the scroll animation. The
        // listener is then called as a real release would call it.
        list.setRefreshing(false);
        try {
            // Read from the library's private field. If that field is renamed, the lookup fails
            // with an AssertionError here.
            Field listener = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
            listener.setAccessible(true);
            return (PullToRefreshBase.OnRefreshListener2) listener.get(list);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Clicks the shown view whose text is the given one, as a user taps a labelled button. */
    public static void click(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("no view shows " + text);
        }
        view.performClick();
        // Runs what the click posted to the main looper before returning.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View find(View view, String text) {
        // Subtrees that are not VISIBLE are skipped.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Exact text match; contentEquals also compares styled text.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            View clickable = view;
            // Labels often sit inside a clickable layout, so the nearest clickable ancestor is
            // answered. With none, the topmost view reached is answered.
            while (!clickable.isClickable() && clickable.getParent() instanceof View) {
                clickable = (View) clickable.getParent();
            }
            return clickable;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
