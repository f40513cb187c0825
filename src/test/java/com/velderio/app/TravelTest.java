/*
 * Drives the travel screens under Robolectric the way a user would. Each test signs in a fresh
 * account, seeds data through the backend endpoints with post, opens activities, and clicks views
 * found by the text they show. It then checks both what the screen renders and what the server
 * returns. Screens started for a result are chained by answer: it opens the started intent, lets a
 * lambda act on that screen, and feeds the result back to the caller. screen flattens all visible
 * text, adapter rows included, into one string for substring checks, and tap walks the same tree
 * to click or long-press the view showing a text.
 */
package com.velderio.app;

import static com.velderio.app.TestSupport.await;
import static com.velderio.app.TestSupport.awaitStarted;
import static com.velderio.app.TestSupport.click;
import static com.velderio.app.TestSupport.pickImage;
import static com.velderio.app.TestSupport.images;
import static com.velderio.app.TestSupport.post;
import static com.velderio.app.TestSupport.pullUp;
import static com.velderio.app.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.CalendarView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.function.Consumer;

/** Travel companions, scenic spots, travel plans, labels and the home feed, run as a user runs them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TravelTest {

    /**
     * Departure date sent by publish and set on the calendar by pickDate, so date fields in server
     * replies and in the chat summary can be compared against this one constant. It must stay in
     * the yyyy-MM-dd pattern that pickDate parses.
     */
    private static final String DATE = "2031-05-01";
    /**
     * Account that signIn creates before every test; its userId goes with every request made as
     * the signed-in user.
     */
    private User me;
    /**
     * Per-test prefix built from the user id. For example, user 42 gives T42_, so topic text and
     * keyword searches from one test don't match data left on the server by another test.
     */
    private String tag;

    /**
     * Runs before each test: registers a new phone number, logs in through the login endpoint, and
     * keeps the returned user both in AppConfig, where the screens read it, and in me.
     */
    @Before
    public void signIn() {
        TestSupport.server();
        String phone = TestSupport.newPhone();
        TestSupport.register(phone, "secret1");
        // The login reply carries the user fields under result; mapping them onto User makes the
        // app see the same account the server created.
        NutMap user = post("api/user/login.do", "userAccount", phone, "userPassword", "secret1").getAs("result", NutMap.class);
        me = Lang.map2Object(user, User.class);
        AppConfig.setUser(RuntimeEnvironment.getApplication(), me);
        // The chat client is signed in under the phone number; chat ids are phone numbers, as the
        // userId check on the chat intent in travelDetailPraisesCollectsAndComments shows.
        EMClient.getInstance().login(phone);
        tag = "T" + me.getUserId() + "_";
    }

    // ---- the jobs ----

    @Test
    public void homeFeedShowsTopicsNewestFirstAndTheScenicSpots() throws InterruptedException {
        // Content is posted by a second account, so the feed shows someone else's topics.
        int other = TestSupport.register(TestSupport.newPhone(), "pw");
        post("api/exchange/pubTopic.do", "userId", other, "appraisal", "10", "costPrice", "20", "content", tag + "换积木",
                "labels", "玩具;", "lat", 0, "lng", 0, "position", "", "images", images());
        // The short pause keeps the two publish times apart, so the newest-first order asserted
        // below does not rest on a tie.
        Thread.sleep(5);
        publish(other, tag + "黄山", tag + "一起爬黄山");
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // Both topics must render before their positions in the flattened text are compared. The
        // travel topic, posted second, must come first.
        await(() -> screen(index).contains(tag + "换积木") && screen(index).contains(tag + "一起爬黄山"));
        assertTrue(screen(index).indexOf(tag + "一起爬黄山") < screen(index).indexOf(tag + "换积木"));

        // The list's header views are scanned for the scenic-spot carousel. The last header that
        // is a ViewPager wins, and carousel stays null if there is none.
        ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView) index.findViewById(R.id.pull_to_refresh_list)).getRefreshableView();
        ViewPager carousel = null;
        for (int i = 0; i < list.getHeaderViewsCount(); i++) {
            View header = list.getAdapter().getView(i, null, list);
            carousel = header instanceof ViewPager ? (ViewPager) header : carousel;
        }
        List<NutMap> spots = post("api/home/selectHomeData.do", "userId", me.getUserId()).getAs("result", NutMap.class).getList("scecics", NutMap.class);
        assertTrue(spots.size() > 0);
        // The carousel must have one page for each spot that the home-data endpoint returns for
        // this user.
        assertEquals(spots.size(), carousel.getAdapter().getCount());
        carousel.getChildAt(0).performClick();
        // Clicking page 0 starts a screen whose int extra, keyed MemberDetailActivity, must hold
        // the first spot's scenicId.
        assertEquals(spots.get(0).getInt("scenicId"), awaitStarted(index).getIntExtra("MemberDetailActivity", 0));

        // With longPress false, tap clicks the nearest clickable view that holds the text. The
        // intent it starts must target the companion list screen.
        tap(index.getWindow().getDecorView(), "结伴出游", false);
        assertEquals(MemberFragmentActivity.class.getName(), awaitStarted(index).getComponent().getClassName());
        click(index, "搜索目的地");
        assertEquals(SearchTravlListActivity.class.getName(), awaitStarted(index).getComponent().getClassName());
    }

    @Test
    public void publishesATravelTopicFindsItInTheListAndBySearchAndDeletesIt() throws IOException {
        // Two labels are stored first, so the label picker later has rows 亲子 and 徒步 to tick.
        post("api/user/addUserLabel.do", "userId", me.getUserId(), "labelName", "亲子");
        post("api/user/addUserLabel.do", "userId", me.getUserId(), "labelName", "徒步");
        MemberFragmentActivity member = Robolectric.buildActivity(MemberFragmentActivity.class).setup().get();
        click(member, "发布");
        // Publish is opened from the intent the companion list started, so its result can later be
        // handed back to that same list.
        Intent toPublish = awaitStarted(member);
        PublishTravlTopicActivity pub = open(PublishTravlTopicActivity.class, toPublish);
        // Each field row is pressed, then answer opens the picker that the press started and
        // returns its result to pub. Rows must therefore be filled one at a time, in this order.
        press(pub, R.id.title_layout);
        answer(pub, AddLablesActivity.class, a -> enter(a, tag + "周末出游"));
        press(pub, R.id.address_layout);
        answer(pub, MapLocationChoiceActivity.class, a -> {
            type(a, R.id.main_search_address, "北京西站");
            click(a, "确定");
        });
        press(pub, R.id.foraddress_layout);
        answer(pub, AddLablesActivity.class, a -> enter(a, tag + "黄山"));
        press(pub, R.id.date_layout);
        answer(pub, CalendarActivity.class, TravelTest::pickDate);
        press(pub, R.id.content_layout);
        answer(pub, AddLablesActivity.class, a -> enter(a, tag + "带娃看日出"));
        press(pub, R.id.lables_layout);
        answer(pub, LablesActivity.class, a -> {
            await(() -> screen(a).contains("徒步"));
            tick(a, "亲子");
            tick(a, "徒步");
            click(a, "完成");
        });
        // After this single press, the published dayCount is asserted below to be 2.
        press(pub, R.id.day_add);
        // Three JPEGs of widths 10, 20 and 30 are attached in that order. The widths are read back
        // from the server below to prove that all three were uploaded in order.
        for (int width = 10; width <= 30; width += 10) {
            pickImage(pub, R.id.imags_gridview, TestSupport.jpeg(width));
        }
        click(pub, "发布");
        await(pub::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // The finished publish screen's result is delivered to member by hand. After that, member
        // should reload and show the new topic.
        shadowOf(member).receiveResult(toPublish, shadowOf(pub).getResultCode(), shadowOf(pub).getResultIntent());
        await(() -> screen(member).contains(tag + "带娃看日出"));

        // A keyword search on the destination finds the new topic, and its stored fields are
        // checked against what each picker returned.
        NutMap topic = find(tag + "黄山").get(0);
        assertEquals("周边活动", topic.getString("topicType"));
        assertEquals(DATE, topic.getString("departure"));
        assertEquals("北京西站", topic.getString("position"));
        // Labels come back joined with a semicolon after each.
        assertEquals("亲子;徒步;", topic.getString("labels"));
        assertEquals(2, topic.getInt("dayCount"));
        List<String> images = topic.getList("images", String.class);
        assertEquals(3, images.size());
        for (int i = 0; i < 3; i++) {
            // Image i was picked with width 10*(i+1), so a stored list in picking order reads 10,
            // 20, 30.
            assertEquals(10 * (i + 1), width(images.get(i)));
        }

        SearchTravlListActivity search = Robolectric.buildActivity(SearchTravlListActivity.class).setup().get();
        // The keyword is submitted by sending the IME search action to the box after typing.
        type(search, R.id.search, tag + "黄山");
        ((EditText) search.findViewById(R.id.search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> screen(search).contains(tag + "带娃看日出"));

        // A long press on the row opens a confirm dialog whose btn_ok deletes the topic.
        // Afterwards the row must leave the list, and search must find nothing.
        assertTrue(tap(member.getWindow().getDecorView(), tag + "带娃看日出", true));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        await(() -> !screen(member).contains(tag + "带娃看日出"));
        assertTrue(find(tag + "黄山").isEmpty());
    }

    @Test
    public void travelDetailPraisesCollectsAndComments() {
        String phone = TestSupport.newPhone();
        int other = TestSupport.register(phone, "pw");
        // Published by another account, so the signed-in user can praise, collect, comment on and
        // chat about someone else's topic.
        publish(other, tag + "三亚", tag + "看日落");
        int topicId = find(tag + "三亚").get(0).getInt("topicId");
        MemberFragmentActivity member = Robolectric.buildActivity(MemberFragmentActivity.class).setup().get();
        await(() -> screen(member).contains(tag + "看日落"));
        tap(member.getWindow().getDecorView(), tag + "看日落", false);
        Intent toDetail = awaitStarted(member);
        // While detailTopic.do is down, the detail screen must report the failure in a toast. Its
        // praise and collect buttons must also be pressable before any detail has loaded.
        Outage.during(TestSupport.server(), "api/travel/detailTopic.do", () -> {
            MemberDetailActivity early = open(MemberDetailActivity.class, toDetail);
            await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("down"));
            press(early, R.id.parise);
            press(early, R.id.collect);
        });
        // A second detail screen, opened from the same intent after the endpoint is back, must
        // show the content, the 海边 label and the 北京 position that publish sent.
        MemberDetailActivity detail = open(MemberDetailActivity.class, toDetail);
        await(() -> screen(detail).contains(tag + "看日落") && screen(detail).contains("海边"));
        assertTrue(screen(detail).contains("北京"));

        AdapterView<?> images = (AdapterView<?>) detail.findViewById(R.id.images);
        // Clicking the first image opens the big-image viewer, which must hold exactly one page.
        images.getAdapter().getView(0, null, images).performClick();
        ShowBigImageListActivity big = open(ShowBigImageListActivity.class, awaitStarted(detail));
        assertEquals(1, ((ViewPager) big.findViewById(R.id.show_iamge_viewpager)).getAdapter().getCount());

        // Runs once with on true, then once with false. Each press toggles praise or collect, the
        // view's tag must match the server's isPraise or isCollect, and praiseCount goes 1 then 0.
        for (boolean on : new boolean[] { true, false }) {
            press(detail, R.id.parise);
            await(() -> detail.findViewById(R.id.parise).getTag().equals(on) && detail(topicId).getBoolean("isPraise") == on);
            assertEquals(on ? 1 : 0, detail(topicId).getInt("praiseCount"));
            press(detail, R.id.collect);
            await(() -> detail.findViewById(R.id.collect).getTag().equals(on) && detail(topicId).getBoolean("isCollect") == on);
        }

        press(detail, R.id.btn_emojicon);
        AdapterView<?> emoji = (AdapterView<?>) detail.findViewById(R.id.gridView);
        // Picking emoji item 0 inserts its code text, which shows up below as the comment prefix
        // [):].
        emoji.performItemClick(null, 0, 0);
        EditText box = (EditText) detail.findViewById(R.id.et_comment);
        box.append(tag + "同去");
        // The send action posts the comment. An emptied box shows the send finished; then the
        // prefixed text must appear on screen.
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
        await(() -> box.length() == 0);
        await(() -> screen(detail).contains("[):]" + tag + "同去"));

        press(detail, R.id.share);
        // Share opens a popup window. Its share_iv_wx icon must share to SHARE_MEDIA.WEIXIN, and
        // the shared text must contain the fixed message.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.share_iv_wx).performClick();
        assertTrue(ShareAction.sharedTo(SHARE_MEDIA.WEIXIN).contains("我要分享啦~~"));

        // The right title-bar button opens chat with the publisher, so the userId extra must equal
        // the other account's phone.
        detail.findViewById(R.id.titlebar_layout_right_layout).performClick();
        Intent chat = awaitStarted(detail);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(phone, chat.getStringExtra("userId"));
    }

    @Test
    public void travelListsPageOnAfterAFailedPullUpAndANewSearchStartsAtPageOne() {
        int other = TestSupport.register(TestSupport.newPhone(), "pw");
        // Forty topics on one destination make two pages of twenty. Newest first, the first page
        // shows 第40程 down to 第21程, and 第1程 appears only once page two loads.
        for (int i = 1; i <= 40; i++) {
            publish(other, tag + "湖", tag + "第" + i + "程");
        }
        MemberFragmentActivity member = Robolectric.buildActivity(MemberFragmentActivity.class).setup().get();
        await(() -> screen(member).contains(tag + "第21程"));
        PullToRefreshBase<?> list = (PullToRefreshBase<?>) member.findViewById(R.id.tab1_listview);
        // The first pull-up runs while selectTopic.do fails. The next pull-up must still load page
        // two, so a failed request must not move the list past it.
        Outage.during(TestSupport.server(), "api/travel/selectTopic.do", () -> pullUp(list));
        pullUp(list);
        await(() -> screen(member).contains(tag + "第1程"));

        SearchTravlListActivity search = Robolectric.buildActivity(SearchTravlListActivity.class).setup().get();
        type(search, R.id.search, tag + "湖");
        ((EditText) search.findViewById(R.id.search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> screen(search).contains(tag + "第21程"));
        // Search pages the same way: 第1程 appears only after one pull-up.
        pullUp((PullToRefreshBase<?>) search.findViewById(R.id.pull_to_refresh_scrollview));
        await(() -> screen(search).contains(tag + "第1程"));
        // A new keyword must start again at page one. It matches only 第7程, so the list must hold
        // exactly one row and none kept from earlier pages.
        type(search, R.id.search, tag + "第7程");
        ((EditText) search.findViewById(R.id.search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> ((ListView) search.findViewById(R.id.content_list)).getCount() == 1);
    }

    @Test
    public void advancedSearchFindsTopicsByDestination() {
        int other = TestSupport.register(TestSupport.newPhone(), "pw");
        publish(other, tag + "丽江", tag + "古城慢游");
        // 大理 is published twice and 丽江 once. Tapping the 大理 entry in the type grid must list only
        // 大理 topics.
        publish(other, tag + "大理", tag + "洱海骑行");
        publish(other, tag + "大理", tag + "洱海骑行");
        SearchTravlListActivity search = Robolectric.buildActivity(SearchTravlListActivity.class).setup().get();
        await(() -> screen(search).contains(tag + "大理"));
        tap(search.findViewById(R.id.type_grid), tag + "大理", false);
        await(() -> screen(search).contains(tag + "洱海骑行"));
        assertFalse(screen(search).contains(tag + "古城慢游"));

        // Advanced search picks its destination through the same text picker. Its results screen
        // must hold the 丽江 topic and not the 大理 ones.
        click(search, "高级");
        SearchSeniorTravlListActivity senior = open(SearchSeniorTravlListActivity.class, awaitStarted(search));
        press(senior, R.id.address_layout);
        answer(senior, AddLablesActivity.class, a -> enter(a, tag + "丽江"));
        click(senior, "搜索");
        SearchTravlResultListActivity result = open(SearchTravlResultListActivity.class, awaitStarted(senior));
        await(() -> screen(result).contains(tag + "古城慢游"));
        assertFalse(screen(result).contains(tag + "洱海骑行"));
    }

    @Test
    public void scenicSpotDetailPlansATripToIt() {
        WhereToGoFragmentActivity where = Robolectric.buildActivity(WhereToGoFragmentActivity.class).setup().get();
        // The first 周边活动 spot in the server's scenic list is the one expected on the where-to-go
        // screen.
        NutMap spot = post("api/scenic/selectScenic.do", "scenicType", "周边活动", "page", 1, "pagesize", 20)
                .getAs("result", NutMap.class).getList("data", NutMap.class).get(0);
        String name = spot.getString("scenicName");
        await(() -> screen(where).contains(name));
        tap(where.getWindow().getDecorView(), name, false);
        WhereToGoDetailActivity detail = open(WhereToGoDetailActivity.class, awaitStarted(where));
        await(() -> screen(detail).contains("景点地址：" + spot.getString("scenicAddr")));
        // The spot's second colon-separated label field must appear as a whole line of the detail
        // text, since screen ends each text with a newline.
        assertTrue(screen(detail).contains("\n" + spot.getString("labels").split(":")[1] + "\n"));

        click(detail, "制定行程");
        PublishTravlTopicActivity pub = open(PublishTravlTopicActivity.class, awaitStarted(detail));
        // Planning from a spot opens publish with the spot's name already in wheretogo. The
        // published topic must carry the spot's scenicId.
        assertEquals(name, ((TextView) pub.findViewById(R.id.wheretogo)).getText().toString());
        press(pub, R.id.foraddress_layout);
        answer(pub, AddLablesActivity.class, a -> enter(a, tag + "景点行"));
        press(pub, R.id.date_layout);
        answer(pub, CalendarActivity.class, TravelTest::pickDate);
        press(pub, R.id.content_layout);
        answer(pub, AddLablesActivity.class, a -> enter(a, tag + "去景点"));
        // The label is added only after publish has opened. The wait below shows that the picker
        // loads labels from the server when it opens.
        post("api/user/addUserLabel.do", "userId", me.getUserId(), "labelName", "景点");
        press(pub, R.id.lables_layout);
        answer(pub, LablesActivity.class, a -> {
            await(() -> screen(a).contains("景点"));
            tick(a, "景点");
            click(a, "完成");
        });
        click(pub, "发布");
        await(pub::isFinishing);
        assertEquals(spot.getInt("scenicId"), find(tag + "景点行").get(0).getInt("scenicId"));
    }

    @Test
    public void longTripPlanReachesTheServiceChat() {
        WhereToGoFragmentActivity where = Robolectric.buildActivity(WhereToGoFragmentActivity.class).setup().get();
        click(where, "我要定制");
        TravlPlanFragmentActivity plan = open(TravlPlanFragmentActivity.class, awaitStarted(where));
        click(plan, "长途旅行");
        // Page 1 of the pager holds the long-trip form, and its view is reached through the
        // FragmentPagerAdapter item.
        View form = ((FragmentPagerAdapter) ((ViewPager) plan.findViewById(R.id.id_page_vp)).getAdapter()).getItem(1).getView();
        form.findViewById(R.id.send).performClick();
        // Sending with no date chosen must start nothing.
        assertNull(shadowOf(plan).getNextStartedActivity());
        form.findViewById(R.id.date_layout).performClick();
        answer(plan, CalendarActivity.class, TravelTest::pickDate);
        form.findViewById(R.id.day_add).performClick();
        form.findViewById(R.id.send).performClick();
        // With a date and days set but no intent text, send must only show this toast.
        assertEquals("请输入意向", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.content)).setText("想去西藏");
        form.findViewById(R.id.send).performClick();
        open(ChatActivity.class, awaitStarted(plan));
        // The filled form goes as one text message to the traveltogether conversation. The
        // expected text includes DATE, 2 days after one day_add press, one adult, the trip type
        // and the intent.
        String sent = EMClient.getInstance().getConversation("traveltogether", EMConversation.EMConversationType.Chat).getLastMessage();
        assertEquals("出发日期：" + DATE + "\n预计全程：2天\n成人数：1人\n出游类型：长途旅行\n具体意向：想去西藏", sent);
    }

    @Test
    public void labelsAreAddedPickedUpToThreeAndDeleted() {
        LablesActivity labels = Robolectric.buildActivity(LablesActivity.class).setup().get();
        // Four labels are added one at a time; each add is awaited so that the next click finds
        // the list already refreshed.
        for (String name : new String[] { "爬山", "露营", "美食", "摄影" }) {
            click(labels, "添加标签");
            answer(labels, AddLablesActivity.class, a -> enter(a, name));
            await(() -> screen(labels).contains(name));
        }
        for (String name : new String[] { "爬山", "露营", "美食", "摄影" }) {
            tick(labels, name);
        }
        click(labels, "完成");
        // Done with four ticked must refuse with a toast and keep the screen open. Unticking 露营
        // then leaves three.
        assertEquals("最多选择三个标签", ShadowToast.getTextOfLatestToast());
        assertFalse(labels.isFinishing());
        tick(labels, "露营");
        click(labels, "完成");
        // Result data holds the ticked names, each followed by a semicolon.
        assertEquals("爬山;美食;摄影;", shadowOf(labels).getResultIntent().getStringExtra("data"));

        LablesActivity again = Robolectric.buildActivity(LablesActivity.class).setup().get();
        await(() -> screen(again).contains("美食"));
        // A fresh picker reloads from the server. Long-pressing 美食 and confirming the alert
        // deletes it, so three labels remain stored.
        tap(again.findViewById(R.id.lables_list), "美食", true);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> !screen(again).contains("美食"));
        assertEquals(3, post("api/user/selectUserLabel.do", "userId", me.getUserId()).getAs("result", NutMap.class).getList("data", NutMap.class).size());

        for (int i = 1; i <= 20; i++) {
            post("api/user/addUserLabel.do", "userId", me.getUserId(), "labelName", "标签" + i);
        }
        LablesActivity scrolled = Robolectric.buildActivity(LablesActivity.class).setup().get();
        await(() -> screen(scrolled).contains("标签20"));
        ListView rows = (ListView) scrolled.findViewById(R.id.lables_list);
        // Twenty more labels push 标签20 below the first screen. The list scrolls half a height at a
        // time, at most 20 steps, until its last row is visible, because tick only searches rows
        // that are laid out.
        for (int i = 0; i < 20 && rows.getLastVisiblePosition() < rows.getCount() - 1; i++) {
            rows.scrollListBy(rows.getHeight() / 2);
            shadowOf(Looper.getMainLooper()).idle();
        }
        tick(scrolled, "标签20");
        click(scrolled, "完成");
        assertEquals("标签20;", shadowOf(scrolled).getResultIntent().getStringExtra("data"));
    }

    // ---- helpers ----

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // The intent's target must be the expected screen before the activity is built from it, so
        // a wrong navigation fails here with both class names.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Opens the screen that from started for a result, lets the user act on it, and hands its result back. */
    private static <T extends Activity> void answer(Activity from, Class<T> type, Consumer<T> user) {
        Intent started = awaitStarted(from);
        T screen = open(type, started);
        user.accept(screen);
        // The lambda must leave the screen finishing; its result is read only after that.
        await(screen::isFinishing);
        // Delivering the result and then idling the main looper lets from apply it before the next
        // step reads from's views.
        shadowOf(from).receiveResult(started, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void enter(Activity a, String text) {
        // Every text picker used here has a content box and a 完成 button that returns what was
        // typed.
        type(a, R.id.content, text);
        click(a, "完成");
    }

    /**
     * Sets the calendar to DATE. Setting the date may already finish the screen, so 确定 is clicked
     * only if the screen is still open.
     */
    private static void pickDate(CalendarActivity a) {
        try {
            ((CalendarView) a.findViewById(R.id.calendar)).setDate(new SimpleDateFormat("yyyy-MM-dd").parse(DATE).getTime());
        } catch (java.text.ParseException e) {
            // If the constant fails to parse, the test fails.
            throw new AssertionError(e);
        }
        if (!a.isFinishing()) {
            click(a, "确定");
        }
    }

    private static void press(Activity a, int id) {
        // Clicks the view by id, then drains the main looper so that posted work has run before
        // the caller looks.
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Ticks or unticks the label row that shows name. */
    private static void tick(Activity a, String name) {
        // Only laid-out children are searched. A row scrolled out of view is not found, and the
        // call fails with AssertionError.
        ListView list = (ListView) a.findViewById(R.id.lables_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.name)).getText().toString())) {
                ((CheckBox) row.findViewById(R.id.checkbox)).performClick();
                return;
            }
        }
        throw new AssertionError("no label row " + name);
    }

    /** The width of an image that the server holds. */
    private static int width(String path) throws IOException {
        // Fetches the stored image from the local test server, using the path exactly as the topic
        // returned it, and decodes it to read its pixel width.
        try (InputStream in = new URL("http://127.0.0.1:" + TestSupport.server().getPort() + "/" + path).openStream()) {
            byte[] jpeg = in.readAllBytes();
            return BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length).getWidth();
        }
    }

    /** Publishes a travel topic from another device, answers nothing. */
    private static void publish(int userId, String destination, String content) {
        // Every topic gets the same type, DATE, 3 days, 2 adults, 1 child, label 海边; and position
        // 北京, which the detail tests check. The content text also serves as the title.
        post("api/travel/pubTopic.do", "userId", userId, "topicType", "周边活动", "title", content, "destination", destination,
                "departure", DATE, "dayCount", "3", "adultCount", "2", "childCount", "1", "content", content, "labels", "海边;",
                "lat", 0, "lng", 0, "position", "北京", "images", images());
    }

    /** The travel topics that the server finds by this keyword. */
    private List<NutMap> find(String keyword) {
        // Asks for page 1 with up to 20 rows and an empty topicType. Callers that expect a single
        // match take get(0).
        return post("api/travel/selectTopic.do", "userId", me.getUserId(), "topicType", "", "keyword", keyword,
                "lat", 0, "lng", 0, "page", 1, "pagesize", 20).getAs("result", NutMap.class).getList("data", NutMap.class);
    }

    private NutMap detail(int topicId) {
        // Reads the topic as the signed-in user, so isPraise and isCollect reflect me's own state.
        return post("api/travel/detailTopic.do", "userId", me.getUserId(), "topicId", topicId, "lat", 0, "lng", 0)
                .getAs("result", NutMap.class);
    }

    /** Every text that the screen shows, lists included row by row. */
    static String screen(Activity a) {
        // Walks the whole window from the decor view, so dialogs and popups outside it are not
        // included.
        StringBuilder sb = new StringBuilder();
        texts(a.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    private static void texts(View v, StringBuilder sb) {
        // A view that is not VISIBLE adds nothing, and neither does anything under it.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            // Each text ends with a newline, so a whole line can be matched by wrapping it in
            // newlines.
            sb.append(((TextView) v).getText()).append('\n');
        } else if (v instanceof AdapterView) {
            // Adapter views are read through their adapter, with every row built fresh. Rows
            // scrolled out of view are included, and laid-out children are skipped, so no row is
            // counted twice.
            AdapterView<?> list = (AdapterView<?>) v;
            Adapter adapter = list.getAdapter();
            for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
                texts(adapter.getView(i, null, list), sb);
            }
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }

    /** Taps (or long-presses) the row or view that shows the text, as a user does. */
    private static boolean tap(View v, String text, boolean longPress) {
        if (v.getVisibility() != View.VISIBLE) {
            return false;
        }
        boolean done = false;
        if (v instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v;
            Adapter adapter = list.getAdapter();
            for (int i = 0; !done && adapter != null && i < adapter.getCount(); i++) {
                // Each row is rebuilt from the adapter and searched. If a view inside the row
                // takes the tap, that is enough; otherwise the list delivers the click or
                // long-click for position i.
                View row = adapter.getView(i, null, list);
                StringBuilder sb = new StringBuilder();
                texts(row, sb);
                if (sb.toString().contains(text) && !(done = tap(row, text, longPress))) {
                    // The || true counts a delivered tap as done whatever the listener returns, so
                    // the search ends at the first matching row.
                    done = longPress ? list.getOnItemLongClickListener().onItemLongClick((AdapterView) list, row, i, i)
                            || true : list.performItemClick(row, i, i) || true;
                }
            }
        } else if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            // Climbing from the text view, the first clickable ancestor (or long-clickable one,
            // for a long press) receives the event. The climb stops at the root or once the tap is
            // done.
            for (View c = v; c != null && !done; c = c.getParent() instanceof View ? (View) c.getParent() : null) {
                if (longPress ? c.isLongClickable() : c.isClickable()) {
                    done = longPress ? c.performLongClick() || true : c.performClick() || true;
                }
            }
        } else if (v instanceof ViewGroup) {
            for (int i = 0; !done && i < ((ViewGroup) v).getChildCount(); i++) {
                // Children are tried in order until one takes the tap.
                done = tap(((ViewGroup) v).getChildAt(i), text, longPress);
            }
        }
        // The main looper is drained at every level of the walk, so the tap's effects have run
        // before the result is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return done;
    }
}
