/*
 * Shows one travel topic, chosen by the id in the launching intent, with its paged comment list,
 * and lets the user praise, collect, comment on, share and chat with the topic's author. onCreate
 * looks up the views and wires them in initView, which also asks for the first comment page; it
 * then sets up the emoji menu and asks for the topic detail, and every request reports back
 * through HttpAsyncTask callbacks. The detail lands in bindUI, which keeps the topic and stores
 * the praise and collect states as Boolean view tags; onClick reads those tags to choose between
 * the add and cancel requests. Comment pages flow from selectTravlComment into bindAdapter, which
 * replaces or extends the allComments list the adapter shows, depending on the page index.
 */
package com.velderio.app;

import android.app.Activity;
import android.content.Intent;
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
import android.widget.Toast;

import com.velderio.adapter.LablesListAdapter;
import com.velderio.adapter.MemberImageListAdapter;
import com.velderio.adapter.TravlCommentListAdapter;
import com.velderio.config.AppConfig;
import com.velderio.config.ImageLoader;
import com.velderio.httpclient.HttpAsyncTask;
import com.velderio.model.travel.TravelComment;
import com.velderio.model.travel.TravelTopic;
import com.velderio.view.MyGridView;
import com.velderio.view.MyListView;
import com.velderio.view.TitleBarLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chatuidemo.ui.BaseActivity;
import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.hyphenate.easeui.domain.EaseEmojicon;
import com.hyphenate.easeui.domain.EaseEmojiconGroupEntity;
import com.hyphenate.easeui.model.EaseDefaultEmojiconDatas;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.easeui.widget.emojicon.EaseEmojiconMenu;
import com.hyphenate.easeui.widget.emojicon.EaseEmojiconMenuBase;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;
import com.util.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.nutz.lang.Lang;
import org.nutz.lang.util.NutMap;

/**
 * 成员详情
 */
public class MemberDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Doubles as the intent extra key: onCreate reads the topic id under it, and bindUI sends the
     * scenic id under it to WhereToGoDetailActivity.
     */
    public static final String TAG = "MemberDetailActivity";
    private ImageView avatar, parise, collect, sex;
    private TextView borwseCount, nickName, address, date, day, personCount, content;
    private MyGridView lables, images;
    private MyListView mListView;
    private View travlView, imagesView;
    private PullToRefreshScrollView pullToRefreshScrollView;
    private TravlCommentListAdapter adapter;
    private List<TravelComment> allComments;
    /**
     * One-based page number for the comment request; set back to 1 by pull-down and after a posted
     * comment, raised by pull-up.
     */
    private int index = 1;
    private int topicId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_detail);
        // getIntExtra falls back to 0 when the extra is absent, and that 0 is then sent as topicId
        // in every request.
        topicId = getIntent().getIntExtra(TAG, 0);
        initView();
        // Must run after initView, because it uses emojiconView and editText, which initView
        // assigns.
        initEmojiconList();
        detailTopic();
    }

    private void initEmojiconList() {
        // The group list is built only once, holding a single group made from the library's
        // default emoji data.
        if (emojiconGroupList == null) {
            emojiconGroupList = new ArrayList<>();
            emojiconGroupList.add(new EaseEmojiconGroupEntity(R.drawable.ee_1, Arrays.asList(EaseDefaultEmojiconDatas.getData())));
        }
        emojiconView.init(emojiconGroupList);
        emojiconView.setEmojiconMenuListener(new EaseEmojiconMenuBase.EaseEmojiconMenuListener() {
            @Override
            public void onExpressionClicked(EaseEmojicon emojicon) {
                // Big expressions are ignored; only text emoji are appended, turned into styled
                // text by getSmiledText.
                if (emojicon.getType() != EaseEmojicon.Type.BIG_EXPRESSION) {
                    if (emojicon.getEmojiText() != null) {
                        editText.append(EaseSmileUtils.getSmiledText(context, emojicon.getEmojiText()));
                    }
                }
            }

            @Override
            public void onDeleteImageClicked() {
                if (!TextUtils.isEmpty(editText.getText())) {
                    // Builds a delete key press flagged as coming from the soft keyboard, so the
                    // field removes text just as a backspace would; an empty field gets no event.
                    KeyEvent event = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0,
                            KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
                    editText.dispatchKeyEvent(event);
                }
            }
        });
    }

    private void initView() {
        TitleBarLayout titlebar = (TitleBarLayout) this.findViewById(R.id.titlebar);
        titlebar.setTitleRight("聊天");
        titlebar.setRightLayoutClickListener(new View.OnClickListener() {//聊天
            @Override
            public void onClick(View v) {
                // topic stays null until the detail request succeeds, so the chat button does
                // nothing before then, and nothing when the author account is empty.
                if (topic != null) {
                    String username = topic.getUserAccount();
                    if (!StringUtil.isEmpty(username)) {
                        // Compares against the account signed in to the chat client, which blocks
                        // opening a chat with oneself.
                        if (username.equals(EMClient.getInstance().getCurrentUser())) {
                            Toast.makeText(context, R.string.Cant_chat_with_yourself, Toast.LENGTH_LONG).show();
                        } else {
                            // 进入聊天页面
                            Intent intent = new Intent(context, ChatActivity.class);
                            intent.putExtra("userId", username);
                            startActivity(intent);
                        }
                    }
                }
            }
        });
        // The emoji button is handled in onClick, which toggles the emoji menu's visibility.
        findViewById(R.id.btn_emojicon).setOnClickListener(this);
        editText = (EditText) findViewById(R.id.et_comment);
        emojiconView = (EaseEmojiconMenu) findViewById(R.id.emojicon);
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Sends on the IME send action or on a hardware Enter key's press. An empty box is
                // not consumed, so the editor keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEND || (event != null
                        && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    if (!StringUtil.isEmpty(editText)) {
                        pubComment(editText.getText().toString());
                        handled = true;
                    }
                }
                return handled;
            }
        });
        mListView = (MyListView) findViewById(R.id.comments_list);
        borwseCount = (TextView) findViewById(R.id.browse_count);
        nickName = (TextView) findViewById(R.id.nickname);
        avatar = (ImageView) findViewById(R.id.avatar);
        address = (TextView) findViewById(R.id.address);
        date = (TextView) findViewById(R.id.date);
        day = (TextView) findViewById(R.id.day);
        personCount = (TextView) findViewById(R.id.person_count);
        content = (TextView) findViewById(R.id.content);
        lables = (MyGridView) findViewById(R.id.lables);
        images = (MyGridView) findViewById(R.id.images);
        findViewById(R.id.parise).setOnClickListener(this);
        findViewById(R.id.share).setOnClickListener(this);
        findViewById(R.id.collect).setOnClickListener(this);
        pullToRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.pull_to_refresh_scrollview);
        // Starts with pull-down only; bindAdapter turns pull-up on once a full page of comments
        // arrives.
        pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                // Going back to page 1 makes bindAdapter clear the list instead of appending.
                index = 1;
                selectTravlComment();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                // The index is bumped before the request is sent and rolled back if the request
                // fails, so the next pull-up asks for that page again.
                index++;
                selectTravlComment();
            }
        });
        // The adapter holds this same list, and bindAdapter changes it in place and then notifies,
        // so this field must keep pointing at the list the adapter was given.
        allComments = new ArrayList<>();
        adapter = new TravlCommentListAdapter(context, allComments);
        mListView.setAdapter(adapter);
        // Requests the first page of comments; the parise, collect and sex views are looked up
        // below it.
        selectTravlComment();
        parise = (ImageView) findViewById(R.id.parise);
        collect = (ImageView) findViewById(R.id.collect);
        sex = (ImageView) findViewById(R.id.sex);
        imagesView = findViewById(R.id.images_layout);
        travlView = findViewById(R.id.travl_layout);
    }

    /**
     * Set only by bindUI; read by the chat button's click handler.
     */
    TravelTopic topic;

    private void bindUI(final TravelTopic travelTopic) {
        this.topic = travelTopic;
        // A topic with a scenic id shows the linked scenic block and hides the image strip; a
        // topic without one shows the reverse.
        if (travelTopic.getScenicId() != null) {
            travlView.setVisibility(View.VISIBLE);
            imagesView.setVisibility(View.GONE);
        } else {
            travlView.setVisibility(View.GONE);
            imagesView.setVisibility(View.VISIBLE);
        }
        travlView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, WhereToGoDetailActivity.class);
                intent.putExtra(TAG, travelTopic.getScenicId());
                startActivity(intent);
            }
        });
        // The Boolean tag mirrors the server's collect state; onClick reads it, and the add and
        // cancel callbacks update it together with the icon.
        collect.setTag(travelTopic.getIsCollect());
        if (travelTopic.getIsCollect()) {
            collect.setImageResource(R.drawable.icon_parise);
        } else {
            collect.setImageResource(R.drawable.icon_l_52);
        }
        parise.setTag(travelTopic.getIsPraise());
        if (travelTopic.getIsPraise()) {
            parise.setImageResource(R.drawable.icon_zan_true);
        } else {
            parise.setImageResource(R.drawable.icon_zan);
        }
        // The nickname is followed directly by the distance text formatted by StringUtil.
        nickName.setText(travelTopic.getNickName() + StringUtil.distanceFormart(travelTopic.getDistance()));
        borwseCount.setText("浏览：" + travelTopic.getBrowseCount());
        ImageLoader.getInstance().display(context, avatar, travelTopic.getUserAvatar());
        avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(context,UserDetailActivity.class);
                intent.putExtra("TAG",travelTopic.getUserId());
                context.startActivity(intent);
            }
        });
        address.setText(travelTopic.getPosition());
        date.setText(travelTopic.getDeparture());
        day.setText(travelTopic.getDayCount() + "天");
        personCount.setText(travelTopic.getAdultCount() + "成人 " + travelTopic.getChildCount() + "儿童");
        content.setText(travelTopic.getContent());
        lables.setAdapter(new LablesListAdapter(context, StringUtil.getLables(travelTopic.getLabels())));
        StringUtil.sexBind(context, sex, travelTopic.getSex());
        // The image count sets both the grid width and the column count; getImages is expected to
        // return a list.
        int size = travelTopic.getImages().size();
        int itemWidth = 100;
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);// 获取分辨率
        float density = dm.density;
        // Each item takes 100 dp plus 4 dp, turned into pixels by the screen density; for example,
        // 3 images at density 2.0 give 3 × 104 × 2 = 624 px of width and columns of 200 px.
        int gridviewWidth = (int) (size * (itemWidth + 4) * density);
        int newItemWidth = (int) (itemWidth * density);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                gridviewWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        images.setLayoutParams(params);
        images.setColumnWidth(newItemWidth);
        images.setHorizontalSpacing(5);
        images.setStretchMode(GridView.NO_STRETCH);
        // With one column per image, the grid lays all images out in a single row, as wide as
        // computed above.
        images.setNumColumns(size);
        images.setAdapter(new MemberImageListAdapter(context, travelTopic.getImages()));
    }

    /**
     * Collects the topic with collectType 1; on success the tag and icon switch to collected, and
     * on error they stay as they were and the message is shown.
     */
    private void addCollect() {
        NutMap params = new NutMap();
        params.put("userId", AppConfig.getUser(context).getUserId());
        params.put("collectType", 1);
        params.put("topicId", topicId);
        HttpAsyncTask asyncTask = new HttpAsyncTask(context, "api/user/addCollect.do", params, new HttpAsyncTask.HttpCallBack() {
            @Override
            public void onSuccess(NutMap result) {
                collect.setTag(true);
                collect.setImageResource(R.drawable.icon_parise);
            }

            @Override
            public void onError(int code, String error) {
                show(error);
            }
        });
        asyncTask.execute();
    }

    /**
     * Mirror of addCollect against the cancel endpoint; success switches the tag and icon back to
     * not collected.
     */
    private void cancelCollect() {
        NutMap params = new NutMap();
        params.put("userId", AppConfig.getUser(context).getUserId());
        params.put("collectType", 1);
        params.put("topicId", topicId);
        HttpAsyncTask asyncTask = new HttpAsyncTask(context, "api/user/cancelCollect.do", params, new HttpAsyncTask.HttpCallBack() {
            @Override
            public void onSuccess(NutMap result) {
                collect.setTag(false);
                collect.setImageResource(R.drawable.icon_l_52);
            }

            @Override
            public void onError(int code, String error) {
                show(error);
            }
        });
        asyncTask.execute();
    }

    /**
     * Sends the user id, topic id and current coordinates; the response carries the fields bindUI
     * shows, including the distance.
     */
    private void detailTopic() {
        NutMap params = new NutMap();
        params.put("userId", AppConfig.getUser(context).getUserId());
        params.put("topicId", topicId);
        params.put("lat", AppConfig.getLatAndLng(context)[0]);
        params.put("lng", AppConfig.getLatAndLng(context)[1]);
        HttpAsyncTask asyncTask = new HttpAsyncTask(context, "api/travel/detailTopic.do", params, new HttpAsyncTask.HttpCallBack() {
            @Override
            public void onSuccess(NutMap result) {
                // Maps the response fields onto a TravelTopic; this local shadows the field, which
                // bindUI sets.
                TravelTopic topic = Lang.map2Object(result, TravelTopic.class);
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
     * A null page leaves the list and the pull mode untouched.
     */
    private void bindAdapter(List<TravelComment> comments) {
        if (comments != null) {
            // Page 1 replaces the shown comments, and any later page is appended after them.
            if (index == 1) {
                allComments.clear();
            }
            allComments.addAll(comments);
            adapter.notifyDataSetChanged();
            // A page shorter than the page size of 20 is taken as the last one and pull-up is
            // turned off; for example, page 1 with 20 items enables both directions, and page 2
            // with 7 items returns to pull-down only.
            if (comments.size() < 20) {
                pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
            }
        }
    }

    /**
     * Asks for page index with 20 comments per page, along with the user's coordinates.
     */
    private void selectTravlComment() {
        NutMap params = new NutMap();
        params.put("topicId", topicId);
        params.put("page", index);
        params.put("pagesize", 20);
        params.put("lat", AppConfig.getLatAndLng(context)[0]);
        params.put("lng", AppConfig.getLatAndLng(context)[1]);
        HttpAsyncTask asyncTask = new HttpAsyncTask(context, "api/travel/selectTravelComment.do", params, new HttpAsyncTask.HttpCallBack() {
            @Override
            public void onSuccess(NutMap result) {
                // The refresh indicator is stopped on both success and error, so a pull never
                // stays stuck in its loading state.
                pullToRefreshScrollView.onRefreshComplete();
                List<TravelComment> comments = result.getList("data", TravelComment.class);
                bindAdapter(comments);
            }

            @Override
            public void onError(int code, String error) {
                pullToRefreshScrollView.onRefreshComplete();
                // Page 1 is never lowered, so a failed pull-down or first load stays on page 1.
                if (index > 1) index--;
                show(error);
            }
        });
        asyncTask.setAlert(false);
        asyncTask.execute();
    }

    /**
     * Praises the topic; on success the tag and icon switch to praised, and on error the state is
     * kept and the message is shown.
     */
    private void addPraise() {
        NutMap params = new NutMap();
        params.put("userId", AppConfig.getUser(context).getUserId());
        params.put("topicId", topicId);
        HttpAsyncTask asyncTask = new HttpAsyncTask(context, "api/travel/addPraise.do", params, new HttpAsyncTask.HttpCallBack() {
            @Override
            public void onSuccess(NutMap result) {
                parise.setTag(true);
                parise.setImageResource(R.drawable.icon_zan_true);
            }

            @Override
            public void onError(int code, String error) {
                show(error);
            }
        });
        asyncTask.execute();
    }

    /**
     * Mirror of addPraise against the cancel endpoint; success switches the tag and icon back to
     * not praised.
     */
    private void cancelPraise() {
        NutMap params = new NutMap();
        params.put("userId", AppConfig.getUser(context).getUserId());
        params.put("topicId", topicId);
        HttpAsyncTask asyncTask = new HttpAsyncTask(context, "api/travel/cancelPraise.do", params, new HttpAsyncTask.HttpCallBack() {
            @Override
            public void onSuccess(NutMap result) {
                parise.setTag(false);
                parise.setImageResource(R.drawable.icon_zan);
            }

            @Override
            public void onError(int code, String error) {
                show(error);
            }
        });
        asyncTask.execute();
    }

    /**
     * Posts the comment text with the user id, topic id and coordinates.
     */
    private void pubComment(final String content) {
        NutMap params = new NutMap();
        params.put("userId", AppConfig.getUser(context).getUserId());
        params.put("content", content);
        params.put("topicId", topicId);
        params.put("lat", AppConfig.getLatAndLng(context)[0]);
        params.put("lng", AppConfig.getLatAndLng(context)[1]);
        HttpAsyncTask asyncTask = new HttpAsyncTask(context, "api/travel/pubComment.do", params, new HttpAsyncTask.HttpCallBack() {
            @Override
            public void onSuccess(NutMap result) {
                show("发送成功");
                // The field is cleared only on success; on error the text stays so it can be sent
                // again.
                editText.setText("");
                // Reloads from page 1 so the list is replaced and includes the new comment.
                index = 1;
                selectTravlComment();
            }

            @Override
            public void onError(int code, String error) {
                show(error);
            }
        });
        asyncTask.execute();
    }

    /**
     * Reports a share's outcome as a toast naming the platform, for success, failure and cancel
     * alike.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(MemberDetailActivity.this.context, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(MemberDetailActivity.this.context, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(MemberDetailActivity.this.context, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };
    /**
     * Starts a text share on the platform picked from a share board, reporting through
     * umShareListener.
     */
    private ShareBoardlistener shareBoardlistener = new ShareBoardlistener() {
        @Override
        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
            new ShareAction(MemberDetailActivity.this).setPlatform(share_media)
                    .setCallback(umShareListener)
                    .withText("多平台分享")
                    .share();
        }
    };

    private void share() {
        // Passes umShareListener to the popup so the share outcome is reported by the toasts
        // above.
        new PopFunctionWindow().showPopupWindow("我要分享啦~~", getLayoutInflater().inflate(R.layout.activity_member_detail, null), this, umShareListener);
    }

    private List<EaseEmojiconGroupEntity> emojiconGroupList;
    private EaseEmojiconMenu emojiconView;
    private EditText editText;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {        super.onActivityResult(requestCode, resultCode, data);
        // Hands the result to UMShareAPI, which needs it to finish share flows that come back
        // through an activity result.
        UMShareAPI.get(context).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.parise:
                // The tag holds a Boolean that bindUI sets once the topic detail has loaded. A
                // click that comes before that finds a null tag and does nothing.
                if (parise.getTag() == null) {
                    return;
                }
                // The cast holds because the tag is only ever set to a Boolean, by bindUI or by
                // the praise callbacks.
                if ((Boolean) parise.getTag()) {
                    cancelPraise();
                } else {
                    addPraise();
                }
                break;
            case R.id.collect:
                // Same rule as praise: no action until bindUI has stored the collect state.
                if (collect.getTag() == null) {
                    return;
                }
                if ((Boolean) collect.getTag()) {
                    cancelCollect();
                } else {
                    addCollect();
                }
                break;
            case R.id.share:
                share();
                break;
            case R.id.btn_emojicon:
                // Toggles the emoji menu between shown and hidden on each press.
                if (emojiconView.getVisibility() == View.VISIBLE) {
                    emojiconView.setVisibility(View.GONE);
                } else {
                    emojiconView.setVisibility(View.VISIBLE);
                }
                break;
        }
    }
}
