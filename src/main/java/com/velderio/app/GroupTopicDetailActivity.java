/*
 * Shows one group topic with its paged comment list, and lets the user post comments with help
 * from an emoji panel. onCreate reads the topic id from the intent. initView wires the views and
 * already starts the first comment query, then the emoji menu and send action are hooked up, and
 * last the topic body is requested; bindUI writes that result into the header views and image
 * grid. Comment pages flow from selectGroupTopicComment into bindAdapter, which fills allComments
 * and switches the pull-to-refresh mode. The shared index field decides which page is asked for
 * and whether the list is replaced or extended.
 */
package com.velderio.app;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velderio.adapter.GroupTopicCommentListAdapter;
import com.velderio.adapter.GroupTopicImageListAdapter;
import com.velderio.config.AppConfig;
import com.velderio.config.ImageLoader;
import com.velderio.httpclient.HttpAsyncTask;
import com.velderio.model.group.GroupTopic;
import com.velderio.model.group.GroupTopicComment;
import com.velderio.view.MyGridView;
import com.velderio.view.MyListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.hyphenate.chatuidemo.ui.BaseActivity;
import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.domain.EaseEmojiconGroupEntity;
import com.hyphenate.easeui.model.EaseDefaultEmojiconDatas;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.easeui.widget.emojicon.EaseEmojiconMenu;
import com.hyphenate.easeui.widget.emojicon.EaseEmojiconMenuBase;
import com.util.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.nutz.lang.Lang;
import org.nutz.lang.util.NutMap;

/**
 * 群话题详情
 */

public class GroupTopicDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra key under which the caller passes the topic id; it is read with a default of 0.
     */
    public static final String TAG = "TAG";

    private MyListView mListView;
    private GroupTopicCommentListAdapter adapter;
    /**
     * Page number sent as "page". It starts at 1, pull-down resets it to 1 and pull-up adds one.
     * bindAdapter clears the list only when it is 1, so it must be set before the request is made.
     */
    private int index = 1;
    private int topicId;

    /**
     * Backing list handed to the comment adapter; bindAdapter changes it in place and then calls
     * notifyDataSetChanged rather than replacing it.
     */
    private List<GroupTopicComment> allComments;

    /**
     * 下拉和上啦刷新的View
     */
    private PullToRefreshScrollView pullToRefreshScrollView;
    private TextView time;
    private TextView nickName;
    private ImageView avatar;
    private TextView content;
    private TextView distance;

    private MyGridView images;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_topic_detail);

        // Read before initView, because initView already fires the first comment query using
        // topicId.
        topicId = getIntent().getIntExtra(TAG, 0);

        initView();
        // Must run after initView, which assigns emojiconView and editText used here.
        initEmojiconList();
        detailTopic();
    }

    private EaseEmojiconMenu emojiconView;
    private EditText editText;
    private List<EaseEmojiconGroupEntity> emojiconGroupList;

    /**
     * Builds the emoji menu from a single group of default emojis, created once and reused if this
     * runs again, and connects both the menu and the keyboard send action to the comment field.
     */
    private void initEmojiconList() {
        if (emojiconGroupList == null) {
            emojiconGroupList = new ArrayList<EaseEmojiconGroupEntity>();
            emojiconGroupList.add(new EaseEmojiconGroupEntity(R.drawable.ee_1, Arrays.asList(EaseDefaultEmojiconDatas.getData())));
        }

        emojiconView.init(emojiconGroupList);

        emojiconView.setEmojiconMenuListener(new EaseEmojiconMenuBase.EaseEmojiconMenuListener() {
            @Override
            public void onExpressionClicked(EaseEmojicon emojicon) {
                // Big expressions are skipped; only small emojis that carry text are appended,
                // turned by EaseSmileUtils into smiley text in the field.
                if (emojicon.getType() != EaseEmojicon.Type.BIG_EXPRESSION) {
                    if (emojicon.getEmojiText() != null) {
                        editText.append(EaseSmileUtils.getSmiledText(context, emojicon.getEmojiText()));
                    }
                }
            }

            @Override
            public void onDeleteImageClicked() {

                if (!TextUtils.isEmpty(editText.getText())) {
                    // Sends a delete key event so the edit text removes one
                    // character, including a whole smiley span, the same way a keyboard backspace
                    // would.
                    KeyEvent event = new KeyEvent(0L, 0L, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0,
                            KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
                    editText.dispatchKeyEvent(event);
                }
            }

        });

        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Fires on the IME send action or a hardware Enter key; event is null for pure IME
                // actions, hence the null check.
                if ((actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
                    // An empty field returns false, so the event is not consumed and nothing is
                    // sent; otherwise the text is posted and the event is marked handled.
                    if (StringUtil.isEmpty(editText)) {
                        handled = false;
                    } else {
                        handled = true;
                        pubComment(editText.getText().toString());
                    }
                }
                return handled;
            }
        });

    }

    /**
     * Looks up the views and sets up pull-to-refresh paging. The list starts with pull-down only,
     * and bindAdapter enables pull-up once a full page arrives. Ends by requesting the first
     * comment page.
     */
    private void initView() {
        findViewById(R.id.btn_emojicon).setOnClickListener(this);
        editText = (EditText) findViewById(R.id.et_comment);
        emojiconView = (EaseEmojiconMenu) findViewById(R.id.emojicon);
        mListView = (MyListView) findViewById(R.id.comments_list);
        time = (TextView) findViewById(R.id.time);
        nickName = (TextView) findViewById(R.id.nickname);
        avatar = (ImageView) findViewById(R.id.avatar);
        content = (TextView) findViewById(R.id.content);
        distance = (TextView) findViewById(R.id.distance);
        images = (MyGridView) findViewById(R.id.images);

        pullToRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.pull_to_refresh_scrollview);
        pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                index = 1;
                selectGroupTopicComment();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                index++;
                selectGroupTopicComment();
            }
        });

        allComments = new ArrayList<>();
        adapter = new GroupTopicCommentListAdapter(context, allComments);
        mListView.setAdapter(adapter);

        selectGroupTopicComment();
    }

    private void bindUI(GroupTopic topic) {
        nickName.setText(topic.getNickName());
        distance.setText(StringUtil.distanceFormart(topic.getDistance()));
        time.setText(topic.getCreateTime());
        content.setText(topic.getContent());
        ImageLoader.getInstance().display(context, avatar, topic.getUserAvatar());
        if (topic.getImages() != null) {
            int size = topic.getImages().size();
            int itemWidthDp = 100;
            DisplayMetrics dm = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
            float density = dm.density;
            // Width fits one row holding every image: size items of 100dp plus 4dp each, converted
            // to pixels. For 3 images at density 2.0 that is 3 * 104 * 2 = 624 px, with 200 px
            // columns.
            int gridviewWidth = (int) (size * (itemWidthDp + 4) * density);
            int itemWidth = (int) (itemWidthDp * density);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth, LinearLayout.LayoutParams.MATCH_PARENT);
            images.setLayoutParams(params);
            images.setColumnWidth(itemWidth);
            images.setHorizontalSpacing(5);
            // The column count equals the image count and stretching is off, so the images lay out
            // in a single row at a fixed column width; the spacing of 5 is in pixels.
            images.setStretchMode(GridView.NO_STRETCH);
            images.setNumColumns(size);
            images.setAdapter(new GroupTopicImageListAdapter(context, topic.getImages()));
        }

    }

    /**
     * Fetches the topic for the current user and location. On success the result map is converted
     * into a GroupTopic and bound to the header; on failure the error text is passed to show.
     */
    private void detailTopic() {
        NutMap params = new NutMap();
        params.put("userId", AppConfig.getUser(context).getUserId());
        params.put("topicId", topicId);
        params.put("lat", AppConfig.getLatAndLng(context)[0]);
        params.put("lng", AppConfig.getLatAndLng(context)[1]);

        HttpAsyncTask asyncTask = new HttpAsyncTask(context, "api/group/detailTopic.do", params, new HttpAsyncTask.HttpCallBack() {
            @Override
            public void onSuccess(NutMap result) {
                GroupTopic topic = Lang.map2Object(result, GroupTopic.class);
                bindUI(topic);
            }

            @Override
            public void onError(int code, String error) {
                show(error);
            }
        });
        asyncTask.execute();
    }

    /**
     * Null pages are ignored. Page 1 replaces the list and later pages are appended. A page of
     * fewer than 20 items is taken as the last, so only pull-down stays on; a full page of 20
     * turns on BOTH so pull-up can ask for the next one. Example: 20 items on page 1 turn pull-up
     * on, and 7 items on page 2 turn it off again.
     */
    private void bindAdapter(List<GroupTopicComment> comments) {
        if (comments != null) {
            if (index == 1)
                allComments.clear();

            allComments.addAll(comments);
            adapter.notifyDataSetChanged();

            if (comments.size() < 20) {
                pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
            }
        }
    }


    /**
     * Requests comment page index with a page size of 20, the same number bindAdapter compares
     * against, with setAlert(false) on the task.
     */
    private void selectGroupTopicComment() {
        NutMap params = new NutMap();
        params.put("topicId", topicId);
        params.put("page", index);
        params.put("pagesize", 20);
        params.put("lat", AppConfig.getLatAndLng(context)[0]);
        params.put("lng", AppConfig.getLatAndLng(context)[1]);

        HttpAsyncTask asyncTask = new HttpAsyncTask(context, "api/group/selectGroupTopicComment.do", params, new HttpAsyncTask.HttpCallBack() {
            @Override
            public void onSuccess(NutMap result) {
                // The refresh indicator is stopped first on both outcomes so the pull view does
                // not stay spinning.
                pullToRefreshScrollView.onRefreshComplete();
                List<GroupTopicComment> comments = result.getList("data", GroupTopicComment.class);
                bindAdapter(comments);
            }

            @Override
            public void onError(int code, String error) {
                pullToRefreshScrollView.onRefreshComplete();
                // A failed pull-up steps index back, so the next pull-up asks for the same page
                // again; page 1 is never taken below 1.
                if (index > 1) index--;
                show(error);
            }
        });
        asyncTask.setAlert(false);
        asyncTask.execute();
    }

    /**
     * Sends a praise for the topic on behalf of the current user; success changes nothing on
     * screen, errors are passed to show.
     */
    private void addPraise() {
        NutMap params = new NutMap();
        params.put("userId", AppConfig.getUser(context).getUserId());
        params.put("topicId", topicId);

        HttpAsyncTask asyncTask = new HttpAsyncTask(context, "api/group/addPraise.do", params, new HttpAsyncTask.HttpCallBack() {
            @Override
            public void onSuccess(NutMap result) {

            }

            @Override
            public void onError(int code, String error) {
                show(error);
            }
        });
        asyncTask.execute();
    }

    /**
     * Withdraws the current user's praise for the topic; as with addPraise, only errors are shown.
     */
    private void cancelPraise() {
        NutMap params = new NutMap();
        params.put("userId", AppConfig.getUser(context).getUserId());
        params.put("topicId", topicId);

        HttpAsyncTask asyncTask = new HttpAsyncTask(context, "api/group/cancelPraise.do", params, new HttpAsyncTask.HttpCallBack() {
            @Override
            public void onSuccess(NutMap result) {

            }

            @Override
            public void onError(int code, String error) {
                show(error);
            }
        });
        asyncTask.execute();
    }

    /**
     * Posts the comment text with the user's id and location. On success the field is cleared,
     * index goes back to 1 and the first comment page is reloaded.
     */
    private void pubComment(String content) {
        NutMap params = new NutMap();
        params.put("userId", AppConfig.getUser(context).getUserId());
        params.put("content", content);
        params.put("topicId", topicId);
        params.put("lat", AppConfig.getLatAndLng(context)[0]);
        params.put("lng", AppConfig.getLatAndLng(context)[1]);

        HttpAsyncTask asyncTask = new HttpAsyncTask(context, "api/group/pubComment.do", params, new HttpAsyncTask.HttpCallBack() {
            @Override
            public void onSuccess(NutMap result) {
                show("发送成功");
                editText.setText("");
                index = 1;
                selectGroupTopicComment();
            }

            @Override
            public void onError(int code, String error) {
                show(error);
            }
        });
        asyncTask.execute();
    }


    @Override
    public void onClick(View v) {
        // Only the emoji button is registered with this listener; each tap toggles the emoji panel
        // between VISIBLE and GONE.
        switch (v.getId()) {
            case R.id.btn_emojicon:
                if (emojiconView.getVisibility() == View.VISIBLE)
                    emojiconView.setVisibility(View.GONE);
                else
                    emojiconView.setVisibility(View.VISIBLE);
                break;
        }
    }
}
