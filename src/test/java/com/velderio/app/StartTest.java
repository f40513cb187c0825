/*
 * Walks the app's start path under Robolectric. The guide's button leads to LogoActivity, which
 * forwards to LoginActivity. Signing in with an account registered through TestSupport stores the
 * user in AppConfig, signs the chat client in and opens IndexActivity. A later LogoActivity then
 * goes straight to IndexActivity, and a wrong password leaves a toast and no stored user. Screens
 * are built directly from captured intents, and assertStarts checks each intent first.
 */
package com.velderio.app;

import static com.velderio.app.TestSupport.await;
import static com.velderio.app.TestSupport.awaitStarted;
import static com.velderio.app.TestSupport.click;
import static com.velderio.app.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chatuidemo.ui.LoginActivity;
import com.velderio.config.AppConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** From the launcher through the guide and the sign-in screen to the main tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        // The backend starts once per run and the app is pointed at it.
        TestSupport.server();
    }

    private static void assertStarts(Class<? extends Activity> expected, Intent intent) {
        // Compares only the target class name. Extras are not checked.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
    }

    /**
     * Types both fields and taps the "登录" button without waiting. Login replies arrive on another
     * thread, so callers await the started screen or a toast.
     */
    private LoginActivity signIn(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.username, phone);
        type(login, R.id.password, password);
        click(login, "登录");
        return login;
    }

    @Test
    public void guideLeadsThroughLogoToTheSignInScreen() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        click(guide, "立即体验");
        assertTrue(guide.isFinishing());
        Intent logo = shadowOf(guide).getNextStartedActivity();
        assertStarts(LogoActivity.class, logo);

        // Built from the captured intent. Its setup alone starts LoginActivity, since no user is
        // stored yet.
        LogoActivity shown = Robolectric.buildActivity(LogoActivity.class, logo).setup().get();
        assertStarts(LoginActivity.class, shadowOf(shown).getNextStartedActivity());
    }

    @Test
    public void signInStoresTheUserAndOpensTheTabsAndARestartGoesStraightThere() {
        String phone = TestSupport.newPhone();
        TestSupport.register(phone, "pw1234");
        LoginActivity login = signIn(phone, "pw1234");
        assertStarts(IndexActivity.class, awaitStarted(login));
        assertEquals(phone, AppConfig.getUser(login).getUserAccount());
        // The chat client is signed in under the phone number.
        assertEquals(phone, EMClient.getInstance().getCurrentUser());

        // A fresh LogoActivity with no intent goes to the tabs because login stored the user.
        LogoActivity restart = Robolectric.buildActivity(LogoActivity.class).setup().get();
        assertStarts(IndexActivity.class, shadowOf(restart).getNextStartedActivity());
    }

    @Test
    public void aWrongPasswordIsRefusedWithTheServersMessage() {
        String phone = TestSupport.newPhone();
        TestSupport.register(phone, "right1");
        LoginActivity login = signIn(phone, "wrong1");
        // The refusal arrives asynchronously, so the test waits for a toast before reading its
        // text.
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(AppConfig.getUser(login));
    }

    @Test
    public void tabsSwitchAndTheMessageTabsLeftTitleButtonReturnsHome() {
        String phone = TestSupport.newPhone();
        TestSupport.register(phone, "pw1234");
        // Waiting for the started screen makes sure login has finished and the user is stored
        // before the tabs are built.
        awaitStarted(signIn(phone, "pw1234"));
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        assertTrue(tab(index, TabHomeFragment.ARG_TEXT).isVisible());

        index.findViewById(R.id.main_tab_me_layout).performClick();
        // The Me fragment exists only after its transaction runs, hence the null check before
        // isVisible.
        TestSupport.await(() -> tab(index, TabMeFragment.ARG_TEXT) != null && tab(index, TabMeFragment.ARG_TEXT).isVisible());
        assertFalse(tab(index, TabHomeFragment.ARG_TEXT).isVisible());

        index.findViewById(R.id.main_tab_ts_layout).performClick();
        TestSupport.await(() -> tab(index, TabMessageFragment.ARG_TEXT) != null && tab(index, TabMessageFragment.ARG_TEXT).isVisible());
        assertFalse(tab(index, TabMeFragment.ARG_TEXT).isVisible());

        // The left title button on the message tab returns to the home tab.
        tab(index, TabMessageFragment.ARG_TEXT).getView().findViewById(R.id.left_layout).performClick();
        TestSupport.await(() -> tab(index, TabHomeFragment.ARG_TEXT).isVisible());
        assertFalse(tab(index, TabMessageFragment.ARG_TEXT).isVisible());
    }

    /**
     * Unlike the helper in PeopleTest, this one does not click. It only flushes pending
     * transactions and looks the fragment up by tag, which can answer null for a tab never shown.
     */
    private static Fragment tab(IndexActivity index, String tag) {
        index.getSupportFragmentManager().executePendingTransactions();
        return index.getSupportFragmentManager().findFragmentByTag(tag);
    }
}
