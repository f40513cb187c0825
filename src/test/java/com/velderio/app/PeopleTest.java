/*
 * Drives the app's people screens under Robolectric against the backend that TestSupport.server()
 * starts. Each test creates fresh accounts through user(), and user() signs each new account in on
 * the device. use() later switches the signed-in account and its last known GPS position, so the
 * order of user() and use() calls decides whose view a screen opens with. Data is seeded either
 * through the screens or straight through post(). Lists are read back through rows(), which
 * flattens each row's visible texts into one string that awaitRow, tapRow, reloadsTo and pullsUpTo
 * match against.
 */
package com.velderio.app;

import static com.velderio.app.TestSupport.await;
import static com.velderio.app.TestSupport.awaitStarted;
import static com.velderio.app.TestSupport.click;
import static com.velderio.app.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import android.support.v4.view.ViewPager;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.velderio.adapter.FragmentAdapter;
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

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/** The Near tab, user details, follows and fans, my publishes, collects and comments, and the message tab. */
@RunWith(RobolectricTestRunner.class)
public class PeopleTest {

    /**
     * Robolectric's application context, used for AppConfig, for building intents and for the
     * location service.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // The backend starts only on the first call in a run, and that call also sets the host
        // property the app reads.
        TestSupport.server();
    }

    /** A new account, signed in on this device as the sign-in screen leaves it. */
    private User user() {
        String phone = TestSupport.newPhone();
        TestSupport.register(phone, "pw1234");
        // Logs in through the same API call the sign-in screen uses and maps the reply's "result"
        // map onto a User, so the ids and nick name are the ones the server holds.
        User u = Lang.map2Object(TestSupport.post("api/user/login.do", "userAccount", phone, "userPassword", "pw1234")
                .getAs("result", NutMap.class), User.class);
        // The most recently created user stays the signed-in one until a later use() call picks
        // another.
        use(u, 0, 0);
        return u;
    }

    /**
     * Makes u the signed-in account in three places: AppConfig, the chat client and the shadow
     * LocationManager's last known GPS fix, which the Near tab reads.
     */
    private void use(User u, double lat, double lng) {
        AppConfig.setUser(app, u);
        // The chat user name is the userAccount. The conversation test later checks it through the
        // "userId" extra.
        EMClient.getInstance().login(u.getUserAccount());
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(lat);
        here.setLongitude(lng);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // Checks that the captured intent names this class before building, so a tap that opened
        // some other screen fails here.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Fragment tab(IndexActivity index, int layout, String tag) {
        index.findViewById(layout).performClick();
        // The click only queues the fragment transaction. Without executing it, findFragmentByTag
        // can answer null on a first visit.
        index.getSupportFragmentManager().executePendingTransactions();
        return index.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** What each row of the list shows, one string a row (its texts joined by spaces). */
    static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<String>();
        ListAdapter a = list.getAdapter();
        // Headers and footers sit at the two ends of the adapter, so only the positions between
        // them are rows. With 1 header, 20 rows and 1 footer the count is 22, and i runs from 1 to
        // 20.
        for (int i = list.getHeaderViewsCount(); i < a.getCount() - list.getFooterViewsCount(); i++) {
            // getView with a null convert view builds a fresh row, and the trailing space that
            // texts() adds is trimmed off.
            rows.add(texts(a.getView(i, null, list)).trim());
        }
        return rows;
    }

    /**
     * Joins the texts of all visible TextViews under v in depth-first order, each followed by a
     * space. A hidden view adds nothing, and neither do its children. A label "收到的评论" beside a
     * count "1" gives "收到的评论 1 ".
     */
    private static String texts(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (v instanceof TextView) {
            return ((TextView) v).getText() + " ";
        }
        StringBuilder s = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                s.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return s.toString();
    }

    /** Waits until a row of the list shows the text. */
    static void awaitRow(ListView list, String text) {
        try {
            await(() -> rows(list).stream().anyMatch(r -> r.contains(text)));
        } catch (AssertionError e) {
            throw new AssertionError("no row shows " + text + " in " + rows(list));
        }
    }

    /** Taps the row that shows the text, as a user does. */
    static void tapRow(ListView list, String text) {
        List<String> rows = rows(list);
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).contains(text)) {
                // rows() leaves out headers, so the header count is added back to get the adapter
                // position. The same p serves as the item id.
                int p = i + list.getHeaderViewsCount();
                View row = list.getAdapter().getView(p, null, list);
                // A row with its own click listener gets that click. Any other row goes through
                // the list's item click listener.
                if (row.hasOnClickListeners()) {
                    row.performClick();
                } else {
                    list.performItemClick(row, p, p);
                }
                return;
            }
        }
        throw new AssertionError("no row shows " + text + " in " + rows);
    }

    private static ListView list(View root, int id) {
        // Each list sits inside a PullToRefreshListView, and getRefreshableView answers the inner
        // ListView whose adapter rows() reads.
        return ((PullToRefreshListView) root.findViewById(id)).getRefreshableView();
    }

    /** The list of the pager's tab, after a tap on its title. */
    private static ListView pagerTab(Activity screen, int tab) {
        // Tab 0, 1 and 2 map to the three title ids. Any other index throws
        // ArrayIndexOutOfBoundsException.
        screen.findViewById(new int[] {R.id.id_tab_1, R.id.id_tab_2, R.id.id_tab_3}[tab]).performClick();
        Fragment f = ((FragmentAdapter) ((ViewPager) screen.findViewById(R.id.id_page_vp)).getAdapter()).getItem(tab);
        // The fragment's view can appear only after the pager lays it out, so the list is looked
        // up once that view exists.
        await(() -> f.getView() != null);
        return list(f.getView(), R.id.tab1_listview);
    }

    /** The pull-to-refresh view around the list. */
    private static PullToRefreshListView pull(ListView list) {
        // Walks up from the inner list to the wrapper that TestSupport's pullUp and pullDown act
        // on. The list must sit inside one.
        View v = list;
        while (!(v instanceof PullToRefreshListView)) {
            v = (View) v.getParent();
        }
        return (PullToRefreshListView) v;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private int post(String path, Object... keyValues) {
        NutMap reply = TestSupport.post(path, keyValues);
        // Fails unless returncode is 10000, and uses the server's returnmessage as the failure
        // text.
        assertEquals(reply.getString("returnmessage"), 10000, reply.getInt("returncode"));
        NutMap result = reply.getAs("result", NutMap.class);
        // Answers the result's topicId, else its groupId, else 0. A createGroup call answers the
        // new group's id, and callers ignore the value for calls that create neither.
        return result.getInt("topicId", result.getInt("groupId", 0));
    }

    private Fragment nearTab(User u, double lat, double lng) {
        use(u, lat, lng);
        // Opens a fresh IndexActivity on the Near tab under the position just set. The test opens
        // it once per user so that each position is in place when that user's tab loads.
        return tab(Robolectric.buildActivity(IndexActivity.class).setup().get(), R.id.main_tab_video_layout, TabNearFragment.ARG_TEXT);
    }

    @Test
    public void usersNearEachOtherSeeEachOtherNearestFirst() {
        // far stands 0.06 degrees of latitude north of a, about 6.7 km. b is 0.001 degrees north
        // and east of a, roughly 150 m.
        double lat = 29.5647, lng = 106.5507;
        User a = user(), far = user(), b = user();
        nearTab(a, lat, lng);
        nearTab(far, lat + 0.06, lng);
        ListView seenByB = list(nearTab(b, lat + 0.001, lng + 0.001).getView(), R.id.near_member_list);
        awaitRow(seenByB, far.getNickName());
        String shown = rows(seenByB).toString();
        // The contains check guards the comparison, since a missing name gives indexOf -1, which
        // would pass as "before".
        assertTrue(shown, shown.contains(a.getNickName()) && shown.indexOf(a.getNickName()) < shown.indexOf(far.getNickName()));

        Fragment near = nearTab(a, lat, lng);
        ListView seenByA = list(near.getView(), R.id.near_member_list);
        awaitRow(seenByA, b.getNickName());
        tapRow(seenByA, b.getNickName());
        // Tapping a user's row starts a screen whose "TAG" extra carries that user's id.
        assertEquals(b.getUserId(), awaitStarted(near.getActivity()).getIntExtra("TAG", 0));
        near.getView().findViewById(R.id.item_group).performClick();
        assertEquals(GroupFragmentActivity.class.getName(), awaitStarted(near.getActivity()).getComponent().getClassName());
    }

    @Test
    public void followingFromTheUserDetailShowsInFansFollowsAndCountsUntilUnfollowed() {
        User star = user();
        User fan = user();
        // fan was created last, so fan is the signed-in user viewing star's detail.
        UserDetailActivity detail = open(UserDetailActivity.class, new Intent(app, UserDetailActivity.class).putExtra("TAG", star.getUserId()));
        await(() -> star.getNickName().equals(text(detail, R.id.nickname)));
        click(detail, "添加关注");
        await(() -> "取消关注".equals(text(detail, R.id.add_collect_tv)));

        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        View me = tab(index, R.id.main_tab_me_layout, TabMeFragment.ARG_TEXT).getView();
        // The Me tab's follow count for fan reaches 1 once the follow is stored.
        await(() -> "1".equals(((TextView) me.findViewById(R.id.me_followCount)).getText().toString()));
        me.findViewById(R.id.follows_layout).performClick();
        MyFlollsActivity follows = open(MyFlollsActivity.class, awaitStarted(index));
        awaitRow(list(follows.getWindow().getDecorView(), R.id.tab1_listview), star.getNickName());

        // Switches to star, so the Me tab shows star's fans.
        use(star, 0, 0);
        index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        View starMe = tab(index, R.id.main_tab_me_layout, TabMeFragment.ARG_TEXT).getView();
        await(() -> "1".equals(((TextView) starMe.findViewById(R.id.me_fansCount)).getText().toString()));
        starMe.findViewById(R.id.fans_layout).performClick();
        MyFansActivity fans = open(MyFansActivity.class, awaitStarted(index));
        awaitRow(list(fans.getWindow().getDecorView(), R.id.tab1_listview), fan.getNickName());

        // Switches back to fan. The detail screen is still open from before, so its buttons now
        // act as fan.
        use(fan, 0, 0);
        click(detail, "TA的旅伴");
        MyMemberFragmentActivity member = open(MyMemberFragmentActivity.class, awaitStarted(detail));
        assertEquals(star.getNickName() + "的童伴", text(member, R.id.titlebar_layout_center_tv));
        // Tab 1 of star's member screen lists fan.
        awaitRow(pagerTab(member, 1), fan.getNickName());

        click(detail, "取消关注");
        await(() -> "添加关注".equals(text(detail, R.id.add_collect_tv)));
        // A fresh detail screen reads the counts from the server rather than from the old screen's
        // state.
        UserDetailActivity again = open(UserDetailActivity.class, new Intent(app, UserDetailActivity.class).putExtra("TAG", star.getUserId()));
        await(() -> star.getNickName().equals(text(again, R.id.nickname)));
        assertEquals("0", text(again, R.id.fansCount));
        assertEquals("添加关注", text(again, R.id.add_collect_tv));
        MyFlollsActivity none = open(MyFlollsActivity.class, new Intent(app, MyFlollsActivity.class).putExtra("userId", fan.getUserId()));
        // Waits for the first load to finish. An empty list would otherwise pass before the reply
        // arrives.
        await(() -> !((PullToRefreshListView) none.findViewById(R.id.tab1_listview)).isRefreshing());
        assertEquals(0, rows(list(none.getWindow().getDecorView(), R.id.tab1_listview)).size());
    }

    /** Reloaded, the list shows one row, and it shows the text. */
    private static void reloadsTo(ListView list, String text) {
        // Triggers a reload and waits until the refresh ends. The list must then hold exactly one
        // row, and that row must contain the text.
        TestSupport.pullDown(pull(list));
        List<String> rows = rows(list);
        assertTrue(rows.toString(), rows.size() == 1 && rows.get(0).contains(text));
    }

    @Test
    public void aUsersFollowsFansAndCollectsReloadTheirOwnAfterAnotherUsersOpen() {
        User a = user();
        User b = user();
        // Mutual follows give each user exactly one follow and one fan.
        post("api/user/addUserFollow.do", "optUserId", a.getUserId(), "followUserId", b.getUserId());
        post("api/user/addUserFollow.do", "optUserId", b.getUserId(), "followUserId", a.getUserId());
        for (User u : new User[] {a, b}) {
            // Each user publishes a trip and a swap and collects both, so each user's collect tabs
            // hold only that user's own topics.
            int trip = post("api/travel/pubTopic.do", "userId", u.getUserId(), "content", "trip for " + u.getNickName(), "topicType", "长途旅行");
            int swap = post("api/exchange/pubTopic.do", "userId", u.getUserId(), "content", "bike for " + u.getNickName(), "appraisal", 50);
            post("api/user/addCollect.do", "userId", u.getUserId(), "topicId", trip, "collectType", 1);
            post("api/user/addCollect.do", "userId", u.getUserId(), "topicId", swap, "collectType", 2);
        }
        // a's screens open first and b's after. Reloading a's screens must still show a's data,
        // not the data of the screens opened last.
        MyMemberFragmentActivity membersOfA = open(MyMemberFragmentActivity.class, new Intent(app, MyMemberFragmentActivity.class).putExtra("TAG", a.getUserId()));
        MyCollectFragmentActivity collectsOfA = open(MyCollectFragmentActivity.class, new Intent(app, MyCollectFragmentActivity.class).putExtra("TAG", a.getUserId()));
        MyFansActivity fansOfA = open(MyFansActivity.class, new Intent(app, MyFansActivity.class).putExtra("userId", a.getUserId()));
        open(MyMemberFragmentActivity.class, new Intent(app, MyMemberFragmentActivity.class).putExtra("TAG", b.getUserId()));
        open(MyCollectFragmentActivity.class, new Intent(app, MyCollectFragmentActivity.class).putExtra("TAG", b.getUserId()));
        open(MyFansActivity.class, new Intent(app, MyFansActivity.class).putExtra("userId", b.getUserId()));

        // Tab 0 of a's member screen is a's follows and tab 1 is a's fans, and b is the only row
        // in each.
        reloadsTo(pagerTab(membersOfA, 0), b.getNickName());
        reloadsTo(pagerTab(membersOfA, 1), b.getNickName());
        reloadsTo(pagerTab(collectsOfA, 0), "trip for " + a.getNickName());
        reloadsTo(pagerTab(collectsOfA, 1), "bike for " + a.getNickName());
        reloadsTo(list(fansOfA.getWindow().getDecorView(), R.id.tab1_listview), b.getNickName());
    }

    /** The list shows a full first page of 20 users; pulled up, it shows each of all users once. */
    private static void pullsUpTo(ListView list, int all) {
        PullToRefreshListView pull = pull(list);
        // Waits for the first page to finish loading.
        await(() -> !pull.isRefreshing());
        assertEquals(rows(list).toString(), 20, rows(list).size());
        TestSupport.pullUp(pull);
        List<String> rows = rows(list);
        assertEquals(rows.toString(), all, rows.size());
        // The set is as large as the list only if no row repeats, so a page appended twice fails
        // here.
        assertEquals(rows.toString(), all, new HashSet<String>(rows).size());
    }

    @Test
    public void pullingUpFollowsAndFansAddsTheNextPageOnce() {
        User hub = user();
        // 21 accounts each follow hub and are followed back, giving hub 21 follows and 21 fans:
        // one full page of 20 and a second page of 1.
        for (int i = 0; i < 21; i++) {
            int other = TestSupport.register(TestSupport.newPhone(), "pw1234");
            post("api/user/addUserFollow.do", "optUserId", other, "followUserId", hub.getUserId());
            post("api/user/addUserFollow.do", "optUserId", hub.getUserId(), "followUserId", other);
        }
        MyMemberFragmentActivity member = open(MyMemberFragmentActivity.class, new Intent(app, MyMemberFragmentActivity.class).putExtra("TAG", hub.getUserId()));
        pullsUpTo(pagerTab(member, 0), 21);
        pullsUpTo(pagerTab(member, 1), 21);
        MyFansActivity fans = open(MyFansActivity.class, new Intent(app, MyFansActivity.class).putExtra("userId", hub.getUserId()));
        pullsUpTo(list(fans.getWindow().getDecorView(), R.id.tab1_listview), 21);
        MyFlollsActivity follows = open(MyFlollsActivity.class, new Intent(app, MyFlollsActivity.class).putExtra("userId", hub.getUserId()));
        pullsUpTo(list(follows.getWindow().getDecorView(), R.id.tab1_listview), 21);
    }

    @Test
    public void aUsersPublishesAndCollectsAreListed() {
        User other = user();
        User owner = user();
        int id = owner.getUserId();
        // owner publishes one travel topic, one topic in a new group and one child topic, then
        // collects a trip and a swap of other's.
        post("api/travel/pubTopic.do", "userId", id, "content", "trip of mine", "topicType", "周边活动");
        int group = post("api/group/createGroup.do", "userId", id, "groupName", "walkers");
        post("api/group/pubTopic.do", "userId", id, "groupId", group, "content", "group talk of mine");
        post("api/child/pubTopic.do", "userId", id, "content", "baby of mine");
        int trip = post("api/travel/pubTopic.do", "userId", other.getUserId(), "content", "their trip", "topicType", "长途旅行");
        int swap = post("api/exchange/pubTopic.do", "userId", other.getUserId(), "content", "their bike", "appraisal", 50);
        post("api/user/addCollect.do", "userId", id, "topicId", trip, "collectType", 1);
        post("api/user/addCollect.do", "userId", id, "topicId", swap, "collectType", 2);

        // owner was created last. Switching to other shows owner's data as another user sees it.
        use(other, 0, 0);
        UserDetailActivity detail = open(UserDetailActivity.class, new Intent(app, UserDetailActivity.class).putExtra("TAG", id));
        await(() -> owner.getNickName().equals(text(detail, R.id.nickname)));
        click(detail, "TA的发布");
        MyPublishFragmentActivity publishes = open(MyPublishFragmentActivity.class, awaitStarted(detail));
        assertEquals(owner.getNickName() + "的发布", text(publishes, R.id.titlebar_layout_center_tv));
        awaitRow(pagerTab(publishes, 0), "trip of mine");
        // The group-topic row is matched by owner's nick name rather than by its content.
        awaitRow(pagerTab(publishes, 1), owner.getNickName());
        awaitRow(pagerTab(publishes, 2), "baby of mine");
        assertEquals(1, rows(pagerTab(publishes, 2)).size());

        click(detail, "TA的收藏");
        MyCollectFragmentActivity collects = open(MyCollectFragmentActivity.class, awaitStarted(detail));
        ListView trips = pagerTab(collects, 0);
        awaitRow(trips, "their trip");
        ListView swaps = pagerTab(collects, 1);
        awaitRow(swaps, "their bike");
        assertEquals(1, rows(swaps).size());
        tapRow(swaps, "their bike");
        // Tapping the collected swap starts a screen whose "TAG" is the swap's topicId.
        assertEquals(swap, awaitStarted(collects).getIntExtra("TAG", 0));
    }

    @Test
    public void aCommentShowsInMineInTheAuthorsReceivedAndInTheAuthorsMessageCount() {
        User author = user();
        User commenter = user();
        int topic = post("api/child/pubTopic.do", "userId", author.getUserId(), "content", "first steps");
        post("api/child/pubComment.do", "userId", commenter.getUserId(), "topicId", topic, "content", "so cute");

        // commenter was created last and is signed in, so this screen, opened without extras,
        // lists commenter's comments.
        MyCommentActivity mine = open(MyCommentActivity.class, new Intent(app, MyCommentActivity.class));
        ListView myList = list(mine.getWindow().getDecorView(), R.id.tab1_listview);
        awaitRow(myList, "so cute");
        // The first row shows the commented topic's content as well as the comment.
        assertTrue(rows(myList).get(0).contains("first steps"));
        tapRow(myList, "so cute");
        Intent toTopic = awaitStarted(mine);
        assertEquals(ChildDetailActivity.class.getName(), toTopic.getComponent().getClassName());
        assertEquals(topic, toTopic.getIntExtra("TAG", 0));

        use(author, 0, 0);
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        ListView messages = (ListView) tab(index, R.id.main_tab_ts_layout, TabMessageFragment.ARG_TEXT).getView().findViewById(R.id.list);
        // The row joins the label and its count, so "收到的评论 1" means one new comment.
        await(() -> rows(messages).get(0).equals("收到的评论 1"));
        tapRow(messages, "收到的评论");
        MyReciveCommentActivity received = open(MyReciveCommentActivity.class, awaitStarted(index));
        ListView receivedList = list(received.getWindow().getDecorView(), R.id.tab1_listview);
        awaitRow(receivedList, "so cute");
        assertTrue(rows(receivedList).get(0).contains(commenter.getNickName()));

        // Leaving the message tab and coming back reloads it. After the received list was opened,
        // the row holds the label alone.
        tab(index, R.id.main_tab_index_layout, TabHomeFragment.ARG_TEXT);
        tab(index, R.id.main_tab_ts_layout, TabMessageFragment.ARG_TEXT);
        await(() -> rows(messages).get(0).equals("收到的评论"));
    }

    @Test
    public void aSentChatMessageShowsInTheConversations() {
        User me = user();
        User other = user();
        // other was created last, so use(me) signs me back in before the tabs open.
        use(me, 0, 0);
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        Fragment messages = tab(index, R.id.main_tab_ts_layout, TabMessageFragment.ARG_TEXT);
        ListView list = (ListView) messages.getView().findViewById(R.id.list);
        // The message tab starts with three rows before any conversation exists.
        assertEquals(3, rows(list).size());

        UserDetailActivity detail = open(UserDetailActivity.class, new Intent(app, UserDetailActivity.class).putExtra("TAG", other.getUserId()));
        await(() -> other.getNickName().equals(text(detail, R.id.nickname)));
        click(detail, "聊天");
        ChatActivity chat = open(ChatActivity.class, awaitStarted(detail));
        type(chat, R.id.et_sendmessage, "hello there");
        chat.findViewById(R.id.btn_send).performClick();
        // Switching away and back reloads the conversation list with the sent message.
        tab(index, R.id.main_tab_index_layout, TabHomeFragment.ARG_TEXT);
        tab(index, R.id.main_tab_ts_layout, TabMessageFragment.ARG_TEXT);
        awaitRow(list, "hello there");
        tapRow(list, "hello there");
        Intent again = awaitStarted(index);
        assertEquals(ChatActivity.class.getName(), again.getComponent().getClassName());
        // The conversation opens the chat with other's account name as "userId".
        assertEquals(other.getUserAccount(), again.getStringExtra("userId"));

        click(index, "客服");
        // The "客服" button opens a chat with the fixed id "traveltogether".
        assertEquals("traveltogether", awaitStarted(index).getStringExtra("userId"));
    }
}
