/*
 * Drives registration and the forgotten-password reset through their screens under Robolectric
 * against the backend from TestSupport, then checks each result by signing in. Each step types
 * into fields, clicks controls by their text, waits for the next started activity and builds that
 * screen from the intent. On the code screens the countdown is cut short so that a new code can be
 * requested, and the code actually sent is read back from the server. A sign-in counts as
 * successful only when the login screen starts IndexActivity.
 */
package com.velderio.app;

import static com.velderio.app.TestSupport.await;
import static com.velderio.app.TestSupport.awaitStarted;
import static com.velderio.app.TestSupport.click;
import static com.velderio.app.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.hyphenate.chatuidemo.ui.LoginActivity;
import com.hyphenate.chatuidemo.ui.RegisterActivity;
import com.velderio.backend.BackendServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** Registration and the forgotten password, from their first screens to a sign-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private BackendServer server;

    @Before
    public void setUp() {
        server = TestSupport.server();
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // Checks that the intent targets the expected screen before building it, so a wrong next
        // screen fails here with a clear message.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Signs in on the sign-in screen and tells whether the main tabs opened. */
    private boolean signsIn(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.username, phone);
        type(login, R.id.password, password);
        // Clears earlier toasts so the wait below ends on a toast from this sign-in attempt.
        ShadowToast.reset();
        click(login, "登录");
        // Waits until the login screen either finishes or shows a toast, whichever happens first.
        await(() -> login.isFinishing() || ShadowToast.getLatestToast() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        return next != null && next.getComponent().getClassName().equals(IndexActivity.class.getName());
    }

    /** Runs the code screen's 60 s countdown out, taps its resend control and answers the new code sent. */
    private String resend(Activity code, String phone) throws ReflectiveOperationException {
        // The code sent when the screen opened; the wait below ends only once the server holds a
        // different one.
        String first = server.lastCode(phone);
        Field countdown = code.getClass().getDeclaredField("timeIndex");
        countdown.setAccessible(true);
        // Setting the screen's timeIndex field to 1 lets the countdown end on its next tick
        // instead of running the full 60 seconds.
        countdown.setInt(code, 1);
        TextView control = (TextView) code.findViewById(R.id.titlebar_layout_right_tv);
        await(() -> "获取验证码".contentEquals(control.getText()));
        click(code, "获取验证码");
        await(() -> !first.equals(server.lastCode(phone)));
        return server.lastCode(phone);
    }

    @Test
    public void registersThroughTheThreeScreensAndSignsIn() throws Exception {
        String phone = TestSupport.newPhone();
        RegisterActivity first = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(first, R.id.username, phone);
        click(first, "获取验证码");
        Intent toCode = awaitStarted(first);
        // The extra named "pwd" carries the phone number from one screen to the next.
        assertEquals(phone, toCode.getStringExtra("pwd"));

        RegisterCheckCodeActivity code = open(RegisterCheckCodeActivity.class, toCode);
        assertTrue(((TextView) code.findViewById(R.id.register_alert)).getText().toString().contains(phone));
        // Types the resent code, so the flow passes only if the code screen accepts a code sent
        // after the first one.
        type(code, R.id.password, resend(code, phone));
        click(code, "下一步");
        RegisterSetPwdActivity setPwd = open(RegisterSetPwdActivity.class, awaitStarted(code));
        type(setPwd, R.id.password, "secret1");
        type(setPwd, R.id.passwordre, "secret1");
        click(setPwd, "注册");
        await(setPwd::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());

        assertTrue(signsIn(phone, "secret1"));
    }

    @Test
    public void refusesAWrongCodeWithTheServersMessage() {
        String phone = TestSupport.newPhone();
        TestSupport.post("api/sms/sendVFCCode.do", "phone", phone, "smsTemplateCode", "REG");
        // Picks a six-digit code that differs from the one sent: if the server sent 111111, 222222
        // is used, otherwise 111111.
        String wrong = server.lastCode(phone).equals("111111") ? "222222" : "111111";
        RegisterCheckCodeActivity code = Robolectric.buildActivity(RegisterCheckCodeActivity.class,
                new Intent().putExtra("pwd", phone)).setup().get();
        type(code, R.id.password, wrong);
        click(code, "下一步");
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        // A refused code must not lead to any next screen.
        assertNull(shadowOf(code).getNextStartedActivity());
    }

    @Test
    public void resetsAForgottenPasswordAndSignsInWithTheNewOne() throws Exception {
        String phone = TestSupport.newPhone();
        TestSupport.register(phone, "oldpass");
        PwdCheckLocalActivity local = Robolectric.buildActivity(PwdCheckLocalActivity.class).setup().get();
        type(local, R.id.password, phone);
        // Copies the on-screen check code in lower case, so this step passes only if the screen
        // accepts it regardless of case.
        type(local, R.id.code, ((TextView) local.findViewById(R.id.tv_code)).getText().toString().toLowerCase());
        click(local, "下一步");
        Intent toCode = awaitStarted(local);
        assertEquals(phone, toCode.getStringExtra("pwd"));

        PwdCheckCodeActivity code = open(PwdCheckCodeActivity.class, toCode);
        type(code, R.id.password, resend(code, phone));
        click(code, "下一步");
        PwdSetPwdActivity setPwd = open(PwdSetPwdActivity.class, awaitStarted(code));
        type(setPwd, R.id.password, "newpass");
        type(setPwd, R.id.passwordre, "newpass");
        click(setPwd, "确定");
        await(setPwd::isFinishing);
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());

        assertTrue(signsIn(phone, "newpass"));
        // After the reset, the old password must no longer sign in.
        assertTrue(!signsIn(phone, "oldpass"));
    }
}
