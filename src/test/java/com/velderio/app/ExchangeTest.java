/*
 * Robolectric tests that drive the exchange screens against the backend that setUp prepares
 * through TestSupport.server(). Users are created by registering a fresh phone, logging in through
 * the login API and storing the reply in AppConfig. Later screens act as the stored user, so each
 * test signs the right user in again before it builds that user's screens. Exchanges and offers
 * are either seeded with direct API posts or made through the UI. A move between screens is
 * replayed by hand: the started intent is captured, the target activity is built from it with
 * open, and answer hands its result back to the screen that started it.
 */
package com.velderio.app;

import static android.app.Activity.RESULT_OK;
import static com.velderio.app.TestSupport.await;
import static com.velderio.app.TestSupport.awaitStarted;
import static com.velderio.app.TestSupport.click;
import static com.velderio.app.TestSupport.pickImage;
import static com.velderio.app.TestSupport.images;
import static com.velderio.app.TestSupport.find;
import static com.velderio.app.TestSupport.post;
import static com.velderio.app.TestSupport.pullUp;
import static com.velderio.app.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;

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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.List;

/** Exchanges: publish, list, search, detail, offers, confirm, close and the exchange messages. */
@RunWith(RobolectricTestRunner.class)
public class ExchangeTest {

    /**
     * The exchange label used throughout: publish sends it with a trailing ";" in "labels", and
     * the first test also adds it to the user's own labels and searches by it.
     */
    private static final String LABEL = "相机";

    @Before
    public void setUp() {
        // Runs before every test, so the helpers below always have a backend to post to.
        TestSupport.server();
    }

    /** Registers a user and signs them in on this device. */
    private static User signIn() {
        // A new phone for every call, so each signIn() yields a distinct user; calling it again
        // replaces the signed-in user.
        String phone = TestSupport.newPhone();
        TestSupport.register(phone, "secret");
        // The login reply's "result" map is converted into a User, so the stored user carries the
        // server's userId and nickname.
        return signIn(Lang.map2Object(post("api/user/login.do", "userAccount", phone, "userPassword", "secret")
                .getAs("result", NutMap.class), User.class));
    }

    private static User signIn(User user) {
        // Overwrites whichever user was stored before; the same user is returned so calls can
        // nest, as in publish(signIn(), ...).
        AppConfig.setUser(RuntimeEnvironment.getApplication(), user);
        return user;
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // Fails when the captured intent targets another screen, before an unrelated activity is
        // built from it.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static Intent topic(Class<?> screen, int topicId) {
        // The topic id travels under the "TAG" extra, the same key the "my exchanges" intents use
        // for a user id.
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("TAG", topicId);
    }

    /** Hands the finished screen's result to the screen that started it. */
    private static void answer(Activity parent, Intent started, Activity child) {
        // A result only exists after the child has called finish, so this checks the screen really
        // closed.
        assertTrue(child.isFinishing());
        shadowOf(parent).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        // Idling the main looper lets the parent's result handling, and any UI work it posts, run
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<NutMap> data(NutMap reply) {
        List<NutMap> list = reply.getAs("result", NutMap.class).getList("data", NutMap.class);
        // A reply without "data", as for a user with no history, becomes an empty list, so callers
        // can assert isEmpty.
        return list == null ? Collections.<NutMap>emptyList() : list;
    }

    /** Publishes an exchange on the server as the owner's device does, and answers its topicId. */
    private static int publish(User owner, String content) {
        // The server-side appraisal 100 and cost price 300 differ from the 200 and 350 typed in
        // the first test; location is zero and position empty.
        return post("api/exchange/pubTopic.do", "userId", owner.getUserId(), "appraisal", "100", "costPrice", "300",
                "content", content, "labels", LABEL + ";", "lat", 0, "lng", 0, "position", "", "images", images())
                .getAs("result", NutMap.class).getInt("topicId");
    }

    private static void offer(User user, int topicId, String content) {
        // An offer is a comment on the topic, posted as the given user with images and a zero
        // location.
        post("api/exchange/pubComment.do", "userId", user.getUserId(), "topicId", topicId, "content", content,
                "images", images(), "lat", 0, "lng", 0);
    }

    private static View shows(Activity a, String text) {
        // A one-element array lets the lambda keep the found view, because a captured local must
        // be effectively final; await retries the lookup until it succeeds.
        View[] v = new View[1];
        await(() -> (v[0] = find(a.getWindow().getDecorView(), text)) != null);
        return v[0];
    }

    /** The image count of the grid in the row that shows the text. */
    private static int imagesOfRow(Activity a, String text) {
        View row = shows(a, text);
        // Climbs from the text's view to the first ancestor that holds an R.id.images grid, which
        // is the row of that text.
        while (row.findViewById(R.id.images) == null) {
            row = (View) row.getParent();
        }
        ListAdapter images = ((GridView) row.findViewById(R.id.images)).getAdapter();
        // A grid with no adapter counts as zero images, which the text-only comments rely on.
        return images == null ? 0 : images.getCount();
    }

    /** Sends the comment with the keyboard's send key and answers the image count of its row. */
    private static int imagesOfSentComment(Activity a, String text) {
        type(a, R.id.et_comment, text);
        EditText box = (EditText) a.findViewById(R.id.et_comment);
        // Sends the way the keyboard's send key does; once the box is empty the comment is taken
        // to be sent.
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
        await(() -> box.length() == 0);
        return imagesOfRow(a, text);
    }

    private static void clickItem(AdapterView<?> list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // getView builds a fresh view for each position, so rows that are not laid out, such
            // as those of a dialog list, are still searched.
            if (find(list.getAdapter().getView(i, null, list), text) != null) {
                // Clicks with a null view, using the index as both position and id; idling then
                // runs the listener's work.
                list.performItemClick(null, i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Reached only when no position's view contains the text.
        throw new AssertionError("no item shows " + text);
    }

    /** Taps the grid's add cell and "拍照", takes a 32 pixels wide photo and keeps the crop whole. */
    private static void takeWidePhoto(Activity a, int gridId) throws IOException {
        AdapterView<?> grid = (AdapterView<?>) a.findViewById(gridId);
        // The add cell is the grid's last item. With an empty grid the count is 1 and add is 0;
        // one added photo makes the count 2, which is add + 2.
        int add = grid.getAdapter().getCount() - 1;
        grid.performItemClick(null, add, add);
        shadowOf(Looper.getMainLooper()).idle();
        click(a, "拍照");
        Intent camera = awaitStarted(a);
        // Takes the camera request out of the shadow's started-for-result queue, so the next
        // request awaited is the crop.
        shadowOf(a).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // A camera app writes to the EXTRA_OUTPUT file and returns no data, so a 32-pixel-wide
        // JPEG is written to that path before answering.
        Files.write(Paths.get(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), TestSupport.jpeg(32));
        shadowOf(a).receiveResult(camera, RESULT_OK, new Intent());
        Intent crop = awaitStarted(a);
        shadowOf(a).getNextStartedActivityForResult();
        // The crop is answered with an empty intent and writes no output, so the whole 32-pixel
        // photo is kept.
        shadowOf(a).receiveResult(crop, RESULT_OK, new Intent());
        assertEquals(add + 2, grid.getAdapter().getCount());
    }

    /** The width of the picture that the grid's cell at the position shows. */
    private static int width(Activity a, int gridId, int position) {
        AdapterView<?> grid = (AdapterView<?>) a.findViewById(gridId);
        ImageView image = (ImageView) grid.getAdapter().getView(position, null, grid).findViewById(R.id.image);
        // Reads the decoded bitmap's width, which tells the 16-pixel album image apart from the
        // 32-pixel photo.
        return ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth();
    }

    /** Picks a 16 pixels wide album image and then a wide photo, and checks that the grid shows them in that order. */
    private static void pickTwoInOrder(Activity a, int gridId) throws IOException {
        pickImage(a, gridId);
        takeWidePhoto(a, gridId);
        // Position 0 must be the album image and position 1 the photo, so the grid keeps the order
        // of picking.
        assertEquals(16, width(a, gridId, 0));
        assertEquals(32, width(a, gridId, 1));
    }

    /** The list whose row shows the text. */
    private static PullToRefreshListView listShowing(Activity a, String text) {
        View view = shows(a, text);
        // Climbs from the text's view until it reaches the pull-to-refresh list that holds it.
        while (!(view instanceof PullToRefreshListView)) {
            view = (View) view.getParent();
        }
        return (PullToRefreshListView) view;
    }

    private static void scrollToEnd(ListView list) {
        // Scrolls 100 pixels at a time until the last item is visible, with at most 200 steps so
        // the loop cannot run forever.
        for (int i = 0; i < 200 && list.getLastVisiblePosition() < list.getCount() - 1; i++) {
            list.scrollListBy(100);
        }
    }

    private static void awaitToast(String text) {
        // Only the latest toast is compared, so earlier toasts neither help nor hinder.
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void publishesWithPriceLabelsAndAnImageThenListsFindsByLabelAndOpensIt() throws IOException {
        // Gives the new user the label, so the labels screen has a checkbox to tick.
        post("api/user/addUserLabel.do", "userId", signIn().getUserId(), "labelName", LABEL);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(31.23);
        here.setLongitude(121.47);
        // Supplies a GPS fix at 31.23, 121.47 for the publish screen to read.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .simulateLocation(here);
        // nanoTime % 100000 adds a suffix from 0 to 99999, which keeps this content apart from
        // other tests' exchanges on the same server.
        String content = "旧相机" + System.nanoTime() % 100000;
        ExchangeFragmentActivity hub = Robolectric.buildActivity(ExchangeFragmentActivity.class).setup().get();
        click(hub, "发布");
        Intent toPublish = awaitStarted(hub);
        PublishExchangeTopicActivity pub = open(PublishExchangeTopicActivity.class, toPublish);
        pickImage(pub, R.id.imags_gridview);
        click(pub, "描述");
        Intent toContent = awaitStarted(pub);
        // The "描述" entry starts AddLablesActivity, and the text typed into R.id.content is
        // returned to the publish screen.
        AddLablesActivity text = open(AddLablesActivity.class, toContent);
        type(text, R.id.content, content);
        click(text, "完成");
        answer(pub, toContent, text);
        click(pub, "价格");
        Intent toPrice = awaitStarted(pub);
        PriceActivity price = open(PriceActivity.class, toPrice);
        // price1 is 200 and price2 is 350; the list later shows "估值：￥200.00", so price1 is shown
        // as the appraisal with two decimals.
        type(price, R.id.price1, "200");
        type(price, R.id.price2, "350");
        click(price, "确定");
        answer(pub, toPrice, price);
        click(pub, "标签");
        Intent toLabels = awaitStarted(pub);
        LablesActivity labels = open(LablesActivity.class, toLabels);
        // The checkbox appears only after the labels load, so the test waits for it.
        await(() -> labels.findViewById(R.id.checkbox) != null);
        labels.findViewById(R.id.checkbox).performClick();
        click(labels, "完成");
        answer(pub, toLabels, labels);
        click(pub, "发布");
        // The publish screen finishes on success, and only then is its result handed to the hub.
        await(pub::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        answer(hub, toPublish, pub);

        // The single picked image must appear as one image in the new exchange's row.
        assertEquals(1, imagesOfRow(hub, content));
        shows(hub, "估值：￥200.00");

        // The title bar's right button starts the search screen.
        hub.findViewById(R.id.titlebar_layout_right_layout).performClick();
        SearchListActivity search = open(SearchListActivity.class, awaitStarted(hub));
        AdapterView<?> hot = (AdapterView<?>) search.findViewById(R.id.type_grid);
        // The hot-label grid fills after a load, so the adapter is awaited before clicking.
        await(() -> hot.getAdapter() != null);
        clickItem(hot, LABEL);
        // Clicking the hot label must copy it into the search box.
        assertEquals(LABEL, ((EditText) search.findViewById(R.id.search)).getText().toString());
        // Clicking the search result starts the detail screen.
        shows(search, content).performClick();

        ExchangeDetailActivity detail = open(ExchangeDetailActivity.class, awaitStarted(search));
        shows(detail, content);
        shows(detail, LABEL);
        // The detail's grid shows the one image published.
        assertEquals(1, ((GridView) detail.findViewById(R.id.images)).getAdapter().getCount());
    }

    @Test
    public void aSecondUserOffersWithTextAndAnImage() throws IOException {
        // The owner publishes; the second signIn then stores a different user, so the offer comes
        // from someone else.
        int topicId = publish(signIn(), "旧自行车" + System.nanoTime());
        signIn();
        ExchangeDetailActivity detail = open(ExchangeDetailActivity.class, topic(ExchangeDetailActivity.class, topicId));
        // "我要交换" starts the offer screen for this topic.
        click(detail, "我要交换");
        Intent toOffer = awaitStarted(detail);
        PublishExchangeCommentActivity offer = open(PublishExchangeCommentActivity.class, toOffer);
        type(offer, R.id.content, "用滑板换");
        pickTwoInOrder(offer, R.id.imags_gridview);
        click(offer, "提交");
        await(offer::isFinishing);
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
        answer(detail, toOffer, offer);
        // Both images, the album one and the photo, appear in the offer's row.
        assertEquals(2, imagesOfRow(detail, "用滑板换"));
    }

    @Test
    public void theOwnerConfirmsThePickedOfferAndTheHistoryShowsIt() {
        User owner = signIn();
        String content = "儿童绘本" + System.nanoTime();
        int topicId = publish(owner, content);
        User first = signIn();
        // Two users besides the owner each post an offer, and only the second one is picked later.
        User picked = signIn();
        offer(first, topicId, "用拼图换");
        offer(picked, topicId, "用积木换");
        // The owner is stored again, because signing in the other users replaced them.
        signIn(owner);
        // "TAG" carries the owner's user id and "name" is the label shown for the list's owner.
        MyExchangeFragmentActivity mine = Robolectric.buildActivity(MyExchangeFragmentActivity.class,
                new Intent().putExtra("TAG", owner.getUserId()).putExtra("name", "我")).setup().get();
        shows(mine, content).performClick();
        MyExchangeDetailActivity detail = open(MyExchangeDetailActivity.class, awaitStarted(mine));
        shows(detail, "用积木换");
        click(detail, "确认交换");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The confirm dialog lists each offer as nickname, full-width colon, then the offer's
        // text; the picked user's offer is chosen.
        clickItem(dialog.getListView(), picked.getNickName() + "：用积木换");
        awaitToast("交换成功");

        // The owner and the picked user must both see the exchange under "交换历史".
        for (User user : new User[] {owner, picked}) {
            signIn(user);
            MyExchangeFragmentActivity his = Robolectric.buildActivity(MyExchangeFragmentActivity.class,
                    new Intent().putExtra("TAG", user.getUserId()).putExtra("name", "我")).setup().get();
            click(his, "交换历史");
            shows(his, content);
        }
        // The user whose offer was not picked must have an empty history on the server.
        assertTrue(data(post("api/user/selectMyExchangeHisByUserId.do", "userId", first.getUserId(), "page", 1,
                "pagesize", 20)).isEmpty());
    }

    @Test
    public void theOwnerCommentsWithAnImageAndClosesAnotherExchange() throws IOException {
        User owner = signIn();
        int topicId = publish(owner, "旧台灯" + System.nanoTime());
        // The owner's detail screen is opened directly from a topic intent rather than from a
        // list.
        MyExchangeDetailActivity detail = open(MyExchangeDetailActivity.class, topic(MyExchangeDetailActivity.class, topicId));
        // "图片" shows the comment image grid that pickTwoInOrder fills.
        click(detail, "图片");
        pickTwoInOrder(detail, R.id.comments_images);
        assertEquals(2, imagesOfSentComment(detail, "还有灯泡"));
        // A text-only comment right after must carry no images, so sending clears the picked
        // images.
        assertEquals(0, imagesOfSentComment(detail, "只有文字"));
        // The server's status is read before closing, so the test only needs it to change,
        // whatever the values are.
        int before = status(owner, topicId);
        click(detail, "关闭交换");
        awaitToast("交换已关闭");
        assertFalse(before == status(owner, topicId));
    }

    private static int status(User owner, int topicId) {
        // "status" falls back to -1 when the reply lacks it.
        return post("api/user/detailMyPubExchangeTopic.do", "userId", owner.getUserId(), "topicId", topicId)
                .getAs("result", NutMap.class).getInt("status", -1);
    }

    @Test
    public void theOwnersExchangeMessagesListTheOffer() {
        User owner = signIn();
        int topicId = publish(owner, "小提琴" + System.nanoTime());
        User other = signIn();
        offer(other, topicId, "用吉他换");
        // Together with the first offer this makes 12 offers from the same user.
        for (int i = 1; i <= 11; i++) {
            offer(other, topicId, "用第" + i + "把琴换");
        }
        signIn(owner);
        MyReciveExchangeMsgActivity msgs = Robolectric.buildActivity(MyReciveExchangeMsgActivity.class).setup().get();
        // The newest offer and the "选择了与您交换" message with the user's nickname must show on the
        // first screen.
        shows(msgs, "用第11把琴换");
        shows(msgs, other.getNickName() + "选择了与您交换");
        // The first offer is reached only after scrolling to the end of the list.
        scrollToEnd(((PullToRefreshListView) msgs.findViewById(R.id.tab1_listview)).getRefreshableView());
        shows(msgs, "用吉他换");
    }

    @Test
    public void collectsAndCommentsWithAnEmojiAndAnImageOnADetail() throws IOException {
        User owner = signIn();
        int topicId = publish(owner, "滑雪板" + System.nanoTime());
        User me = signIn();
        // While Outage makes the detail endpoint fail, the screen is opened, the test waits for a
        // toast, and collect is tapped; the block asserts nothing, it only has to run without an
        // exception.
        Outage.during(TestSupport.server(), "api/exchange/detailTopic.do", () -> {
            ExchangeDetailActivity failed = open(ExchangeDetailActivity.class, topic(ExchangeDetailActivity.class, topicId));
            await(() -> ShadowToast.getLatestToast() != null);
            failed.findViewById(R.id.collect).performClick();
        });
        ExchangeDetailActivity detail = open(ExchangeDetailActivity.class, topic(ExchangeDetailActivity.class, topicId));
        View collect = detail.findViewById(R.id.collect);
        // After a normal load the collect view's tag is FALSE (not collected); one tap must turn
        // it TRUE and the server must report isCollect.
        await(() -> Boolean.FALSE.equals(collect.getTag()));
        collect.performClick();
        await(() -> Boolean.TRUE.equals(collect.getTag()));
        assertTrue(post("api/exchange/detailTopic.do", "userId", me.getUserId(), "topicId", topicId)
                .getAs("result", NutMap.class).getBoolean("isCollect"));

        // "表情/图片" opens the panel that holds the emoji grid and the comment image grid.
        click(detail, "表情/图片");
        type(detail, R.id.et_comment, "换吗");
        ((AdapterView<?>) detail.findViewById(R.id.gridView)).performItemClick(null, 0, 0);
        pickTwoInOrder(detail, R.id.comments_images);
        ((EditText) detail.findViewById(R.id.et_comment)).onEditorAction(EditorInfo.IME_ACTION_SEND);
        // The text with the emoji and two images is sent; the row's text ends with "[):]", which
        // is how the first emoji was added to the text.
        awaitToast("发送成功");
        assertEquals(2, imagesOfRow(detail, "换吗[):]"));
        assertEquals(0, imagesOfSentComment(detail, "再问一次"));

        detail.findViewById(R.id.titlebar_layout_right_layout).performClick();
        // The title bar's right button starts a screen whose "userId" extra is the owner's
        // account, not the numeric id.
        assertEquals(owner.getUserAccount(), awaitStarted(detail).getStringExtra("userId"));
    }

    @Test
    public void aNewSearchAfterPullingUpListsOnlyTheNewKeyword() {
        User owner = signIn();
        String many = "旧书" + System.nanoTime(), one = "旧琴" + System.nanoTime();
        // 21 matching exchanges are one more than the first page of 20 that the search shows.
        for (int i = 0; i < 21; i++) {
            publish(owner, many + "第" + i + "本");
        }
        publish(owner, one);
        SearchListActivity search = Robolectric.buildActivity(SearchListActivity.class).setup().get();
        EditText box = (EditText) search.findViewById(R.id.search);
        type(search, R.id.search, many);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView results = (ListView) search.findViewById(R.id.content_list);
        ListAdapter found = results.getAdapter();
        await(() -> found.getCount() == 20);
        PullToRefreshBase<?> pull = (PullToRefreshBase<?>) search.findViewById(R.id.pull_to_refresh_scrollview);
        // Pulling up loads the remaining exchange, giving 21.
        pullUp(pull);
        assertEquals(21, found.getCount());
        // The new search uses the same adapter; it must hold only the one match, not the earlier
        // 21 plus it.
        type(search, R.id.search, one);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> find(results, one) != null);
        assertEquals(1, found.getCount());
    }

    @Test
    public void myExchangesPageOnWithMyOwnWhileAnotherUsersExchangesAreOpen() {
        User owner = signIn();
        String oldest = "旧滑梯" + System.nanoTime();
        // The oldest exchange is published first, then 20 more, so the first page shows the 20
        // newer ones and "旧衣服19" among them.
        publish(owner, oldest);
        for (int i = 0; i < 20; i++) {
            publish(owner, "旧衣服" + i);
        }
        MyExchangeFragmentActivity mine = Robolectric.buildActivity(MyExchangeFragmentActivity.class,
                new Intent().putExtra("TAG", owner.getUserId()).putExtra("name", "我")).setup().get();
        PullToRefreshListView list = listShowing(mine, "旧衣服19");
        User other = signIn();
        // Another user's exchange screen is built while the owner's stays open, and the owner is
        // then stored again.
        Robolectric.buildActivity(MyExchangeFragmentActivity.class,
                new Intent().putExtra("TAG", other.getUserId()).putExtra("name", "他")).setup();
        signIn(owner);
        // Pulling up the owner's list must still load the owner's next page, so the oldest
        // exchange can be found after scrolling.
        pullUp(list);
        scrollToEnd(list.getRefreshableView());
        shows(mine, oldest);
    }
}
