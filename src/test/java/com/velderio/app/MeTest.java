/*
 * Robolectric tests for the settings screens and the Me tab, run against the backend from
 * TestSupport.server(). Before each test a new phone is registered with "oldpass", logged in
 * through the API and stored in AppConfig, and the phone and user id are kept in fields for the
 * helpers. Screens are opened by clicking the entry that starts them and building the captured
 * intent. Server state is checked with detailUser posts, and picture requests are answered with
 * generated JPEGs.
 */
package com.velderio.app;

import static com.velderio.app.TestSupport.await;
import static com.velderio.app.TestSupport.awaitStarted;
import static com.velderio.app.TestSupport.click;
import static com.velderio.app.TestSupport.post;
import static com.velderio.app.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chatuidemo.ui.LoginActivity;
import com.hyphenate.chatuidemo.ui.SettingsActivity;
import com.velderio.config.AppConfig;
import com.velderio.model.user.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.nutz.lang.Lang;
import org.nutz.lang.util.NutMap;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/** Settings (password, profile, sign-out) and the Me tab, from the screens that start them. */
@RunWith(RobolectricTestRunner.class)
public class MeTest {

    private String phone;
    private int userId;

    @Before
    public void signIn() {
        TestSupport.server();
        phone = TestSupport.newPhone();
        // register returns the new user's id, which detail and the menu checks compare against.
        userId = TestSupport.register(phone, "oldpass");
        User user = Lang.map2Object(post("api/user/login.do", "userAccount", phone, "userPassword", "oldpass")
                .getAs("result", NutMap.class), User.class);
        AppConfig.setUser(RuntimeEnvironment.getApplication(), user);
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Builds a fresh settings screen, clicks the entry and opens the screen it starts, after open
     * has checked its class.
     */
    private <T extends Activity> T fromSettings(String entry, Class<T> type) {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        click(settings, entry);
        return open(type, awaitStarted(settings));
    }

    private static NutMap detail(int userId) {
        return post("api/user/detailUser.do", "userId", userId).getAs("result", NutMap.class);
    }

    private static List<NutMap> childs(int userId) {
        // The user's children as the server holds them, read from the "childs" list of the detail
        // reply.
        return detail(userId).getList("childs", NutMap.class);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Answers an image request as the picker, camera or crop app does, with a small real JPEG. */
    private static void answer(Activity activity, Intent request, File image, Intent data) throws Exception {
        // A null file skips the writing; otherwise a 40 × 30 bitmap is saved as a JPEG at quality
        // 90 where the app expects the picture.
        if (image != null) {
            try (FileOutputStream out = new FileOutputStream(image)) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, data);
        // Idling runs the result handling before the caller checks what came next.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Picks or takes a picture through the ActionSheet and answers the crop; answers the avatar path uploaded. */
    private String changeAvatar(Activity activity, String source) throws Exception {
        // Clicks the source entry; the request it starts is camera capture or GET_CONTENT.
        click(activity, source);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        File album = new File(activity.getCacheDir(), "album.jpg");
        if (MediaStore.ACTION_IMAGE_CAPTURE.equals(pick.getAction())) {
            // The camera request is answered by writing to its EXTRA_OUTPUT path and returning no
            // data intent.
            answer(activity, pick, new File(((Uri) pick.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), null);
        } else {
            assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
            // The album request is answered with the written file's URI as the intent data.
            answer(activity, pick, album, new Intent().setData(Uri.fromFile(album)));
        }
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop writes its picture to the path given in its "output" extra.
        answer(activity, crop, new File(((Uri) crop.getParcelableExtra("output")).getPath()), null);
        await(() -> "上传头像成功".equals(ShadowToast.getTextOfLatestToast()));
        String avatar = detail(userId).getString("userAvatar");
        // The stored user must carry the same avatar path as the server, so the app updates its
        // local user after uploading.
        assertEquals(avatar, AppConfig.getUser(activity).getUserAvatar());
        return avatar;
    }

    /** Saves the profile and waits for the last child row's reply. */
    private static void save(Activity profile) {
        // Clears the toasts so an earlier "提交成功" can't satisfy the wait.
        ShadowToast.reset();
        click(profile, "保存");
        await(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    private static boolean signsIn(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.username, phone);
        type(login, R.id.password, password);
        click(login, "登录");
        // Waits for either outcome: the login screen finishing means success, a toast means
        // refusal.
        await(() -> login.isFinishing() || ShadowToast.getLatestToast() != null);
        return login.isFinishing();
    }

    @Test
    public void changesThePasswordAndSignsInWithTheNewOne() {
        UpdatePwdActivity pwd = fromSettings("修改密码", UpdatePwdActivity.class);
        // A wrong original password must give "原密码错误" and leave the screen open.
        type(pwd, R.id.password, "wrongpass");
        type(pwd, R.id.passwordre, "newpass");
        type(pwd, R.id.passwordre2, "newpass");
        click(pwd, "确定");
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(pwd.isFinishing());

        // Only the original password is corrected; both new-password fields still hold "newpass".
        type(pwd, R.id.password, "oldpass");
        click(pwd, "确定");
        await(pwd::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        // Toasts are reset before each sign-in try, because signsIn stops waiting at any toast.
        ShadowToast.reset();
        assertFalse(signsIn(phone, "oldpass"));
        ShadowToast.reset();
        assertTrue(signsIn(phone, "newpass"));
    }

    @Test
    public void editsTheProfileAndItsChildrenKeptOnTheServerAndAfterReopening() throws Exception {
        ProfileActivity profile = fromSettings("个人资料", ProfileActivity.class);
        type(profile, R.id.nickname, "乐乐妈");
        type(profile, R.id.address, "杭州");
        click(profile, "男");
        click(profile, "＋ 添加宝宝");
        // Two clicks add two child rows, filled in below.
        click(profile, "＋ 添加宝宝");
        LinearLayout rows = (LinearLayout) profile.findViewById(R.id.baby_layout);
        ((EditText) rows.getChildAt(0).findViewById(R.id.baby_nickname)).setText("乐乐");
        ((EditText) rows.getChildAt(1).findViewById(R.id.baby_nickname)).setText("贝贝");
        // After these clicks the server holds sex "女" and age 3 for the second child; the
        // untouched first row later reads "1", so two increments from it give 3.
        rows.getChildAt(1).findViewById(R.id.id_00).performClick();
        rows.getChildAt(1).findViewById(R.id.day_add).performClick();
        rows.getChildAt(1).findViewById(R.id.day_add).performClick();
        save(profile);
        assertEquals(2, childs(userId).size());
        // Once saved, each child row shows its delete button.
        assertTrue(rows.getChildAt(0).findViewById(R.id.deletechild).isShown());
        assertTrue(rows.getChildAt(1).findViewById(R.id.deletechild).isShown());
        NutMap user = detail(userId);
        assertEquals("乐乐妈", user.getString("nickName"));
        assertEquals("男", user.getString("sex"));
        assertEquals("杭州", user.getString("city"));
        List<NutMap> two = childs(userId);
        assertEquals("贝贝", two.get(1).getString("nickName"));
        assertEquals("女", two.get(1).getString("sex"));
        assertEquals(3, two.get(1).getInt("age"));

        // edit the first child, then delete the second one, on the same screen
        ((EditText) rows.getChildAt(0).findViewById(R.id.baby_nickname)).setText("乐乐二号");
        // Saving again must update the first child rather than add a third.
        save(profile);
        assertEquals("乐乐二号", childs(userId).get(0).getString("nickName"));
        assertEquals(2, childs(userId).size());
        rows.getChildAt(1).findViewById(R.id.deletechild).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Deleting asks for confirmation; OK removes the row and the child on the server.
        dialog.findViewById(R.id.btn_ok).performClick();
        await(() -> rows.getChildCount() == 1);
        assertEquals(1, childs(userId).size());
        assertEquals("乐乐二号", childs(userId).get(0).getString("nickName"));

        profile.findViewById(R.id.avatar).performClick();
        String avatar = changeAvatar(profile, "相册");
        // The uploaded avatar is stored on the server as a path starting with "upload/".
        assertTrue(avatar.startsWith("upload/"));

        // A new profile screen must show the saved nickname, city, remaining child and avatar.
        ProfileActivity again = fromSettings("个人资料", ProfileActivity.class);
        assertEquals("乐乐妈", text(again.getWindow().getDecorView(), R.id.nickname));
        assertEquals("杭州", text(again.getWindow().getDecorView(), R.id.address));
        LinearLayout rowsAgain = (LinearLayout) again.findViewById(R.id.baby_layout);
        assertEquals(1, rowsAgain.getChildCount());
        assertEquals("乐乐二号", text(rowsAgain.getChildAt(0), R.id.baby_nickname));
        assertEquals("1", text(rowsAgain.getChildAt(0), R.id.day));
        ImageView shown = (ImageView) again.findViewById(R.id.avatar);
        await(() -> shown.getDrawable() != null);
    }

    @Test
    public void signsOutToTheSignInScreenAndStaysSignedOut() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        click(settings, "退出登录");
        // Signing out starts the login screen, finishes settings and clears the stored user and
        // children.
        assertEquals(LoginActivity.class.getName(), awaitStarted(settings).getComponent().getClassName());
        assertTrue(settings.isFinishing());
        assertNull(AppConfig.getUser(settings));
        assertNull(AppConfig.getUserChilds(settings));
        LogoActivity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
        // With no stored user, the logo screen starts the login screen.
        assertEquals(LoginActivity.class.getName(), awaitStarted(logo).getComponent().getClassName());
    }

    @Test
    public void theMeTabShowsTheServersUserAndOpensEachScreen() throws Exception {
        post("api/user/updateUser.do", "userId", userId, "nickName", "乐乐爸", "sex", "男");
        post("api/user/addUserChild.do", "userId", userId, "nickName", "乐乐", "sex", "男", "age", "5");
        int fan = TestSupport.register(TestSupport.newPhone(), "pass");
        post("api/user/addUserFollow.do", "optUserId", fan, "followUserId", userId);
        // The fan and the user follow each other, and another user follows the user, so the tab
        // shows 2 fans and 1 followed.
        post("api/user/addUserFollow.do", "optUserId", userId, "followUserId", fan);
        int other = TestSupport.register(TestSupport.newPhone(), "pass");
        post("api/user/addUserFollow.do", "optUserId", other, "followUserId", userId);

        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        click(index, "我的");
        // The Me tab's fragment is found by its tag once "我的" has been clicked.
        View me = index.getSupportFragmentManager().findFragmentByTag(TabMeFragment.ARG_TEXT).getView();
        // The nickname is loaded from the server, so the test waits for it before checking the
        // counts and the child list.
        await(() -> "乐乐爸".equals(text(me, R.id.me_tv_nickname)));
        assertEquals("2", text(me, R.id.me_fansCount));
        assertEquals("1", text(me, R.id.me_followCount));
        ListView childList = (ListView) me.findViewById(R.id.childs_list);
        assertEquals(1, childList.getAdapter().getCount());
        View row = childList.getAdapter().getView(0, null, childList);
        assertEquals("乐乐", text(row, R.id.name));
        assertEquals("5岁", text(row, R.id.age));

        String[] entries = { "我的发布", "我的收藏", "我的童伴", "我的交换", "我建立的圈子", "我的评论", "粉丝", "关注", "设置" };
        Class<?>[] screens = { MyPublishFragmentActivity.class, MyCollectFragmentActivity.class,
                MyMemberFragmentActivity.class, MyExchangeFragmentActivity.class, MyGroupListActivity.class,
                MyCommentActivity.class, MyFansActivity.class, MyFlollsActivity.class, SettingsActivity.class };
        ListView menu = (ListView) me.findViewById(R.id.me_listview_menu);
        for (int i = 0; i < entries.length; i++) {
            // The first six entries are rows of the menu list, clicked by position; the last three
            // are clicked by their text.
            if (i < 6) {
                View item = menu.getChildAt(i);
                assertEquals(entries[i], text(item, R.id.list_item_txt));
                menu.performItemClick(item, i, i);
            } else {
                click(index, entries[i]);
            }
            Intent started = awaitStarted(index);
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            if (i < 8) {
                // Menu screens get the user id as "TAG", fans and follows as "userId"; the
                // settings screen (i = 8) isn't checked.
                assertEquals(userId, started.getIntExtra(i < 6 ? "TAG" : "userId", -1));
            }
        }

        me.findViewById(R.id.update_avatar).performClick();
        // Changing the avatar from the tab takes the camera path through the index screen.
        changeAvatar(index, "拍照");
    }
}
