/*
 * Robolectric tests of AntiAddictionManager's real-name flow against a local RealNameServer
 * created for each test. Querying an unknown uid shows an AuthDialog, and submitting a name and ID
 * number sends them to the server, whose answer decides the outcome. An adult passes with no
 * timer. A minor inside play hours gets the static AntiAddictionManager.timer, which checks again
 * each minute, and a minor outside play hours gets an ExitDialog. Play hours are judged by the
 * fixed clock set on the server, which tests may switch mid-run, and outcomes are read from
 * ShadowDialog, ShadowToast and the timer field, mostly by polling with await.
 */
package com.ixdaro.antiaddiction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;

import com.ixdaro.ViewUtils;
import com.ixdaro.realname.AuthDialog;
import com.ixdaro.realname.ExitDialog;
import com.ixdaro.standin.RealNameServer;
import com.mintgames.triplefun3d.R;
import com.unity3d.player.UnityPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Clock;
import java.time.Duration;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class AntiAddictionTest {
    /**
     * An adult's and a minor's ID number. The server must tell them apart, and the refused-ID test
     * alters the adult's last digit.
     */
    static final String ADULT_ID = "110101199003071233", MINOR_ID = "110101201501011233";
    /**
     * Both fix the time at 20:30 local. The tests treat the Friday clock as inside play hours and
     * the Monday one as outside.
     */
    static final Clock FRIDAY_EVENING = clockAt(2026, 12, 18, 20), MONDAY = clockAt(2026, 12, 14, 20);

    RealNameServer server;
    AntiAddictionManager manager = new AntiAddictionManager();

    static Clock clockAt(int year, int month, int day, int hour) {
        // Fixed at minute 30 in the system zone, so the hour is local time and never advances.
        return Clock.fixed(ZonedDateTime.of(year, month, day, hour, 30, 0, 0, ZoneId.systemDefault()).toInstant(), ZoneId.systemDefault());
    }

    /** Idles the main looper until the condition holds, for at most ten seconds. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        // Sleeping between idles lets HTTP work on other threads finish and post its results; fail
        // throws and ends the test.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean())
                return;
            Thread.sleep(20);
        }
        fail("timed out");
    }

    static <T extends Dialog> T awaitDialog(Class<T> type) throws InterruptedException {
        // Both checks are needed because a dismissed dialog stays the latest until a new one is
        // shown.
        await(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return type.cast(ShadowDialog.getLatestDialog());
    }

    @Before
    public void setUp() throws Exception {
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
        server = new RealNameServer();
        // Each test starts inside play hours; a test that needs otherwise sets server.clock before
        // the request that reads it.
        server.clock = FRIDAY_EVENING;
        server.useAsProxy();
    }

    @After
    public void tearDown() throws Exception {
        server.close();
    }

    /**
     * The new server has not verified this uid, so the query shows an AuthDialog, which is
     * returned once it is showing.
     */
    AuthDialog queryUnverified(String uid) throws InterruptedException {
        manager.query("biz", uid);
        return awaitDialog(AuthDialog.class);
    }

    void submit(AuthDialog dialog, String name, String id) {
        ((EditText) dialog.findViewById(R.id.auth_et_namet)).setText(name);
        ((EditText) dialog.findViewById(R.id.auth_et_id)).setText(id);
        // The click only starts verification; callers then await the toast, dialog or timer that
        // the reply brings.
        dialog.findViewById(R.id.auth_btn).performClick();
    }

    @Test
    public void verifiedAdultIsLetThroughWithoutPlaytimeCheck() throws Exception {
        AuthDialog dialog = queryUnverified("adult");
        submit(dialog, "张三", ADULT_ID);
        await(() -> !dialog.isShowing());
        assertEquals("实名认证成功", ShadowToast.getTextOfLatestToast());

        // After the reset, the null check below sees only dialogs opened by the second query.
        ShadowDialog.reset();
        manager.query("biz", "adult");
        // No condition signals that nothing happened, so the test waits a fixed half second and
        // runs posted work. It then checks that the verified adult gets neither a dialog nor a
        // timer.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, ShadowDialog.getLatestDialog());
        assertEquals(null, AntiAddictionManager.timer);
    }

    @Test
    public void minorInPlayHoursGetsTimerThatAsksEveryMinute() throws Exception {
        AuthDialog dialog = queryUnverified("minor");
        submit(dialog, "李四", MINOR_ID);
        // The timer appears only once the server has classed the uid as a minor inside play hours.
        await(() -> AntiAddictionManager.timer != null);
        assertFalse(dialog.isShowing());

        // Moving the server clock outside play hours and advancing the looper one minute lets the
        // timer's next check end in an ExitDialog.
        server.clock = MONDAY;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        awaitDialog(ExitDialog.class);
    }

    @Test
    public void minorOutsidePlayHoursGetsExitDialog() throws Exception {
        // Outside play hours from the first query, verification leads straight to the exit dialog
        // and no timer is started.
        server.clock = MONDAY;
        submit(queryUnverified("late"), "王五", MINOR_ID);
        assertNotNull(awaitDialog(ExitDialog.class));
        assertEquals(null, AntiAddictionManager.timer);
    }

    @Test
    public void emptyFieldShowsToastAndSendsNothing() throws Exception {
        AuthDialog dialog = queryUnverified("empty");
        submit(dialog, "", ADULT_ID);
        // One idle is enough, because the empty name is rejected locally before any request.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入姓名和身份证号码", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void refusedIdAndTransportErrorKeepDialogOpen() throws Exception {
        AuthDialog dialog = queryUnverified("wrong");
        // Changing the last digit gives an ID the server refuses.
        submit(dialog, "赵六", ADULT_ID.substring(0, 17) + "4");
        await(() -> "实名认证出错".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(dialog.isShowing());

        ShadowToast.reset();
        // With the server closed, the request fails in transport, yet the same toast shows and the
        // dialog stays open for another try.
        server.close();
        submit(dialog, "赵六", ADULT_ID);
        await(() -> "实名认证出错".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(dialog.isShowing());
    }

    @Test
    public void viewUtilsReportsNon2xxAsError() throws Exception {
        AtomicReference<String> error = new AtomicReference<>();
        // The server answers this path with 404, which must reach onError as "HTTP 404". onSuccess
        // stores its body with a prefix, so a call to the wrong callback fails the assert.
        ViewUtils.sendRequest(AntiAddictionManager.BASE_URL + "/auth/Unknown", "utf-8", new ViewUtils.ResponseCallback() {
            public void onSuccess(String body) { error.set("success " + body); }

            public void onError(String message) { error.set(message); }
        });
        await(() -> error.get() != null);
        assertEquals("HTTP 404", error.get());
    }
}
