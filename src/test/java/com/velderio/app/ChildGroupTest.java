/*
 * Exercises children's topics and groups end to end under Robolectric against the TestSupport
 * backend. Accounts and their data are set up with direct posts, and signing in writes the user
 * into AppConfig before screens are built. Each following screen is opened from the intent the
 * previous one started. Helpers find views by the text they show, climb to the clickable row or to
 * a view with a given id nearby, answer activities started for a result, and make one endpoint
 * fail for a while through Outage. The tests cover publishing, praising, commenting and deleting;
 * creating a group, inviting, following and joining; recycled message rows; retrying a failed page
 * load; and paging the invite lists.
 */
package com.velderio.app;

import static com.velderio.app.TestSupport.await;
import static com.velderio.app.TestSupport.awaitStarted;
import static com.velderio.app.TestSupport.click;
import static com.velderio.app.TestSupport.pickImage;
import static com.velderio.app.TestSupport.post;
import static com.velderio.app.TestSupport.pullUp;
import static com.velderio.app.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velderio.backend.Outage;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** Children's topics and groups (jobs 22 and 23), each run from the screen that starts it. */
@RunWith(RobolectricTestRunner.class)
public class ChildGroupTest {

    @Before
    public void setUp() {
        // Called for its effect only; the tests reach the server later through TestSupport.post
        // and TestSupport.server.
        TestSupport.server();
    }

    /** A new account with this nickname, as the server's sign-in answers it. */
    private static User account(String nickName) {
        String phone = TestSupport.newPhone();
        int id = TestSupport.register(phone, "secret1");
        post("api/user/updateUser.do", "userId", id, "nickName", nickName);
        // The login answer's result map is turned into a User, so the returned object carries
        // exactly the fields that answer holds, including the new nickname.
        NutMap user = post("api/user/login.do", "userAccount", phone, "userPassword", "secret1").getAs("result", NutMap.class);
        return Lang.map2Object(user, User.class);
    }

    private static void signIn(User user) {
        // Signing in only replaces AppConfig's cached user; screens built after this call read the
        // new user.
        AppConfig.setUser(RuntimeEnvironment.getApplication(), user);
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The shown TextView whose text contains part, or null. */
    private static TextView shown(View view, String part) {
        // Hidden subtrees are skipped, so text inside an invisible or gone view never counts as
        // shown.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(part)) {
            return (TextView) view;
        }
        // Depth-first search in child order that stops at the first match; for a view that is not
        // a group the loop does not run.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = shown(((ViewGroup) view).getChildAt(i), part);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Waits until the screen shows a text containing part, and answers that view. */
    private static TextView awaitShown(Activity activity, String part) {
        // A one-element array lets the lambda keep the view found by the check that ended the
        // wait.
        TextView[] found = new TextView[1];
        await(() -> (found[0] = shown(activity.getWindow().getDecorView(), part)) != null);
        return found[0];
    }

    /** The list row (the clickable view) that shows this text. */
    private static View row(TextView text) {
        View row = text;
        // Climbs from the text until a clickable or long-clickable ancestor is reached, which is
        // the view that receives the row's taps.
        while (!row.isClickable() && !row.isLongClickable()) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** The view with this id in the same row as the given one. */
    private static View near(View view, int id) {
        // Climbs until an ancestor contains the id, for example from a nickname up to the row that
        // also holds its checkbox.
        while (view.findViewById(id) == null) {
            view = (View) view.getParent();
        }
        return view.findViewById(id);
    }

    /** The next screen started for a result, answered as that screen would answer it. */
    private static Intent answer(Activity activity, Intent data) {
        ShadowActivity screen = shadowOf(activity);
        // Taking the next result request removes it from the record, so each call answers the
        // oldest request still pending, always with RESULT_OK.
        Intent started = screen.getNextStartedActivityForResult().intent;
        screen.receiveResult(started, Activity.RESULT_OK, data);
        return started;
    }

    /** Whether a row of the list, as the list draws it, shows a text containing part (last rows first). */
    private static boolean listed(ListView rows, String part) {
        for (int i = rows.getCount() - 1; i >= 0; i--) {
            // A null convertView makes the adapter build every row fresh, so rows scrolled off
            // screen are checked too.
            if (shown(rows.getAdapter().getView(i, null, rows), part) != null) {
                return true;
            }
        }
        return false;
    }

    /** Pulls the list up while the endpoint fails, then once more as usual. */
    private static void pullUpAfterAFailure(PullToRefreshBase<?> list, String path) {
        // The first pull-up runs while the endpoint fails; the second must then load the page that
        // failed.
        Outage.during(TestSupport.server(), path, () -> pullUp(list));
        pullUp(list);
    }

    /** Sends the comment typed in the detail's box with the keyboard's send key. */
    private static void comment(Activity detail, String text) {
        type(detail, R.id.et_comment, text);
        EditText box = (EditText) detail.findViewById(R.id.et_comment);
        // Sends with the keyboard's send action rather than a button, then waits for the comment
        // to appear in the list.
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
        View comments = detail.findViewById(R.id.comments_list);
        await(() -> shown(comments, text) != null);
        // A sent comment must leave the input box empty.
        assertEquals("", box.getText().toString());
    }

    @Test
    public void publishesAChildTopicWithAPhotoThenPraisesCommentsAndDeletesIt() throws Exception {
        User me = account("晒娃妈妈");
        signIn(me);
        // The nanoTime suffix keeps the content unique, so only this run's topic matches later
        // searches.
        String content = "宝宝会走路了 " + System.nanoTime();
        ChildFragmentActivity hub = Robolectric.buildActivity(ChildFragmentActivity.class).setup().get();
        click(hub, "发布");
        // Peeking leaves the request recorded, so answer(hub, null) below can still return a
        // result to the hub for it.
        Intent toPublish = shadowOf(hub).peekNextStartedActivityForResult().intent;
        PublishChildTopicActivity publish = open(PublishChildTopicActivity.class, toPublish);
        pickImage(publish, R.id.imags_gridview);
        type(publish, R.id.content, content);
        click(publish, "标签");
        // Answers the label screen with the labels string "爱笑;" in the data extra, in the same
        // "a;b;" form.
        answer(publish, new Intent().putExtra("data", "爱笑;"));
        click(publish, "发布");
        await(publish::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        answer(hub, null);

        row(awaitShown(hub, content)).performClick();
        Intent toDetail = awaitStarted(hub);
        // The topic id travels in the "TAG" extra.
        int topicId = toDetail.getIntExtra("TAG", 0);
        // Counts the toasts so far, so the wait below ends on the new toast from the failed detail
        // load.
        int toasts = ShadowToast.shownToastCount();
        // While the detail endpoint fails, the screen opens without a topic and praise is tapped
        // anyway; the block passes only if that tap does not throw.
        Outage.during(TestSupport.server(), "api/child/detailTopic.do", () -> {
            ChildDetailActivity unloaded = open(ChildDetailActivity.class, toDetail);
            await(() -> ShadowToast.shownToastCount() > toasts);
            unloaded.findViewById(R.id.parise).performClick();
        });
        ChildDetailActivity detail = open(ChildDetailActivity.class, toDetail);
        awaitShown(detail, content);
        detail.findViewById(R.id.parise).performClick();
        await(() -> Boolean.TRUE.equals(detail.findViewById(R.id.parise).getTag()));
        // The server must count exactly one praise, which shows that the tap on the unloaded
        // screen registered nothing.
        NutMap held = post("api/child/detailTopic.do", "userId", me.getUserId(), "topicId", topicId).getAs("result", NutMap.class);
        assertTrue(held.getBoolean("isPraise"));
        assertEquals(1, held.getInt("praiseCount"));
        comment(detail, "好可爱");

        // Long-clicking the hub row opens a confirmation dialog, and its OK button deletes the
        // topic.
        row(awaitShown(hub, content)).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        await(() -> shown(hub.getWindow().getDecorView(), content) == null);
    }

    @Test
    public void createsAGroupWithAFanThenFollowsInvitesAndTalksInIt() throws Exception {
        User owner = account("圈主"), fan = account("粉丝"), friend = account("好友");
        // The fan follows the owner and the owner follows the friend, so the fan appears on the
        // create screen's list and the friend on the invite screen's list.
        post("api/user/addUserFollow.do", "optUserId", fan.getUserId(), "followUserId", owner.getUserId());
        post("api/user/addUserFollow.do", "optUserId", owner.getUserId(), "followUserId", friend.getUserId());
        signIn(owner);
        // The value modulo 100000 keeps the name short while still varying from run to run.
        String name = "爬山圈" + System.nanoTime() % 100000;
        GroupFragmentActivity hub = Robolectric.buildActivity(GroupFragmentActivity.class).setup().get();
        click(hub, "创建");
        PublishGroupActivity create = open(PublishGroupActivity.class, awaitStarted(hub));
        type(create, R.id.name, name);
        type(create, R.id.desc, "周末一起爬山");
        near(awaitShown(create, "粉丝"), R.id.checkbox).performClick();
        click(create, "创建");
        await(create::isFinishing);
        assertEquals("创建成功", ShadowToast.getTextOfLatestToast());
        // A freshly built hub must list the new group as its name followed by "（1）".
        awaitShown(Robolectric.buildActivity(GroupFragmentActivity.class).setup().get(), name + "（1）");

        MyGroupListActivity mine = open(MyGroupListActivity.class,
                new Intent(hub, MyGroupListActivity.class).putExtra("TAG", owner.getUserId()).putExtra("name", "我"));
        row(awaitShown(mine, name)).performClick();
        GroupTopicListActivity topics = open(GroupTopicListActivity.class, awaitStarted(mine));
        click(topics, "发表话题");
        PublishGroupTopicActivity publish = open(PublishGroupTopicActivity.class,
                shadowOf(topics).peekNextStartedActivityForResult().intent);
        // Picks three images 10, 20 and 30 pixels wide; the loop below checks they show in pick
        // order, item i being 10 × (i + 1) wide, so item 2 is 30.
        for (int width = 10; width <= 30; width += 10) {
            pickImage(publish, R.id.imags_gridview, TestSupport.jpeg(width));
        }
        GridView picked = (GridView) publish.findViewById(R.id.imags_gridview);
        for (int i = 0; i < 3; i++) {
            ImageView image = (ImageView) picked.getAdapter().getView(i, null, picked).findViewById(R.id.image);
            assertEquals(10 * (i + 1), ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
        }
        type(publish, R.id.name, "山顶的风景");
        click(publish, "发布");
        await(publish::isFinishing);
        answer(topics, null);
        // The new topic's row is found by its author's nickname.
        row(awaitShown(topics, "圈主")).performClick();
        GroupTopicDetailActivity detail = open(GroupTopicDetailActivity.class, awaitStarted(topics));
        awaitShown(detail, "山顶的风景");
        comment(detail, "真美");

        // The topics screen is still alive after the detail opened, and its "详情" control opens the
        // group's detail.
        click(topics, "详情");
        GroupDetailActivity group = open(GroupDetailActivity.class, awaitStarted(topics));
        awaitShown(group, "周末一起爬山");
        TextView follow = (TextView) group.findViewById(R.id.publish);
        // The owner already follows the group, so the button first reads "取消关注" and each tap flips
        // it.
        click(group, "取消关注");
        await(() -> "关注".equals(follow.getText().toString()));
        click(group, "关注");
        await(() -> "取消关注".equals(follow.getText().toString()));
        click(group, "邀请");
        InvitGroupActivity invite = open(InvitGroupActivity.class, awaitStarted(group));
        near(awaitShown(invite, "好友"), R.id.checkbox).performClick();
        click(invite, "邀请");
        await(invite::isFinishing);
        assertEquals("邀请成功", ShadowToast.getTextOfLatestToast());

        signIn(fan);
        MyReciveMsgActivity messages = Robolectric.buildActivity(MyReciveMsgActivity.class).setup().get();
        TextView invitation = awaitShown(messages, "圈主邀请您加入'" + name + "'");
        // In the invitation's row, the control with this id joins the group and then reads "取消关注".
        TextView join = (TextView) near(invitation, R.id.collect);
        join.performClick();
        await(() -> "取消关注".equals(join.getText().toString()));
        // The group id is read from the "TAG" extra of the topics screen's intent.
        NutMap held = post("api/group/detailGroup.do", "userId", fan.getUserId(), "groupId",
                topics.getIntent().getIntExtra("TAG", 0)).getAs("result", NutMap.class);
        assertTrue(held.getBoolean("isFollow"));
        post("api/group/createGroup.do", "userId", fan.getUserId(), "groupName", "粉丝圈", "groupSynopsis", "简介");
        MyGroupListActivity fans = open(MyGroupListActivity.class,
                new Intent(messages, MyGroupListActivity.class).putExtra("TAG", fan.getUserId()).putExtra("name", "我"));
        awaitShown(fans, "粉丝圈");
        // The fan's own group list shows the group the fan created but not the one the fan joined.
        assertTrue(shown(fans.getWindow().getDecorView(), name) == null);

        signIn(owner);
        // Back as the owner, the still-open list deletes the group through a long click and its
        // confirmation dialog.
        row(awaitShown(mine, name)).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        await(() -> shown(mine.getWindow().getDecorView(), name) == null);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void groupMessagesRebindRecycledRowsAndKeepTheFollowState() {
        User owner = account("邀请人"), me = account("受邀者");
        // Twelve groups, each created with me as an invited user, fill the message list beyond one
        // screen so its rows get recycled.
        for (int i = 1; i <= 12; i++) {
            post("api/group/createGroup.do", "userId", owner.getUserId(), "groupName", "圈" + i + "号",
                    "groupSynopsis", "简介", "users", Arrays.asList(me.getUserId()));
        }
        signIn(me);
        MyReciveMsgActivity messages = Robolectric.buildActivity(MyReciveMsgActivity.class).setup().get();
        TextView join = (TextView) near(awaitShown(messages, "'圈12号'"), R.id.collect);
        join.performClick();
        await(() -> "取消关注".equals(join.getText().toString()));
        ListView list = ((PullToRefreshListView) messages.findViewById(R.id.tab1_listview)).getRefreshableView();
        // Scrolling down forty times by 100 px until "'圈1号'" shows pushes the first rows off
        // screen so their views are reused; scrolling back must rebind 圈12号's row with its follow
        // state kept.
        for (int i = 0; i < 40; i++) {
            list.scrollListBy(100);
        }
        awaitShown(messages, "'圈1号'");
        for (int i = 0; i < 40; i++) {
            list.scrollListBy(-100);
        }
        assertEquals("取消关注", ((TextView) near(awaitShown(messages, "'圈12号'"), R.id.collect)).getText().toString());
    }

    @Test
    public void aFailedPullUpLoadsItsPageOnTheNextOne() {
        User me = account("爱晒娃");
        signIn(me);
        // The "#" after each number keeps the marks distinct as text: "mark1#" is not contained in
        // "mark10#".
        String mark = "晒娃" + System.nanoTime() % 100000 + "#";
        int groupId = post("api/group/createGroup.do", "userId", me.getUserId(), "groupName", mark, "groupSynopsis", "简介")
                .getAs("result", NutMap.class).getInt("groupId");
        int topicId = post("api/group/pubTopic.do", "userId", me.getUserId(), "groupId", groupId, "content", mark)
                .getAs("result", NutMap.class).getInt("topicId");
        for (int i = 1; i <= 25; i++) {
            post("api/child/pubTopic.do", "userId", me.getUserId(), "content", mark + i + "#");
            post("api/group/pubComment.do", "userId", me.getUserId(), "topicId", topicId, "content", mark + i + "#");
        }
        ChildFragmentActivity hub = Robolectric.buildActivity(ChildFragmentActivity.class).setup().get();
        ViewGroup tabs = (ViewGroup) hub.findViewById(R.id.id_page_vp);
        // Waits until both tab pages are in the pager; each list is used only after it allows
        // pulling both ways.
        await(() -> tabs.getChildCount() == 2);
        for (int i = 0; i < 2; i++) {
            PullToRefreshListView list = (PullToRefreshListView) tabs.getChildAt(i).findViewById(R.id.tab1_listview);
            await(() -> list.getMode() == PullToRefreshBase.Mode.BOTH);
            pullUpAfterAFailure(list, "api/child/selectTopic.do");
            assertTrue(listed(list.getRefreshableView(), mark + 1 + "#"));
        }

        GroupTopicDetailActivity detail = open(GroupTopicDetailActivity.class,
                new Intent(hub, GroupTopicDetailActivity.class).putExtra("TAG", topicId));
        // Item 6 being shown means the first page of comments has loaded; item 1 appears only
        // after the retried pull-up.
        awaitShown(detail, mark + 6 + "#");
        pullUpAfterAFailure((PullToRefreshBase<?>) detail.findViewById(R.id.pull_to_refresh_scrollview),
                "api/group/selectGroupTopicComment.do");
        awaitShown(detail, mark + 1 + "#");
    }

    @Test
    public void groupInviteListsPageThroughFansAndFollowedUsers() {
        User me = account("人缘好");
        String mark = "伙伴" + System.nanoTime() % 100000 + "#";
        // Twenty-one users, each following me and followed by me, so every one of them is both a
        // fan and a followed user.
        for (int i = 1; i <= 21; i++) {
            int other = account(mark + i + "#").getUserId();
            post("api/user/addUserFollow.do", "optUserId", other, "followUserId", me.getUserId());
            post("api/user/addUserFollow.do", "optUserId", me.getUserId(), "followUserId", other);
        }
        signIn(me);
        // The group-creation screen and the invite screen must both page through the same
        // twenty-one users.
        for (Activity screen : new Activity[] {Robolectric.buildActivity(PublishGroupActivity.class).setup().get(),
                Robolectric.buildActivity(InvitGroupActivity.class).setup().get()}) {
            awaitShown(screen, mark + 20 + "#");
            PullToRefreshBase<?> list = (PullToRefreshBase<?>) screen.findViewById(R.id.pull_to_refresh_scrollview);
            pullUp(list);
            awaitShown(screen, mark + 21 + "#");
            // Exactly 21 rows after the pull-up: the second page added its one user, with nothing
            // repeated and nothing lost.
            assertEquals(21, ((ListView) screen.findViewById(R.id.list_friends)).getCount());
        }
    }
}
