/*
 * Shows one child topic's detail screen, using the topic id passed in the launching intent. It
 * fetches the topic and a paged list of its comments through HttpAsyncTask and binds them to the
 * views. It also lets the user praise or unpraise the topic, post comments with emoji, share, and
 * open a chat with the author. Several members share state: topicId, the page counter index, the
 * topic field, and the praise ImageView's tag, which holds the praise state as a Boolean. In
 * onCreate, initView must run first because it looks up the views the other steps use, and it also
 * starts the first comment request.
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

import com.velderio.adapter.ChildCommentListAdapter;
import com.velderio.adapter.ChildImageListAdapter;
import com.velderio.adapter.LablesListAdapter;
import com.velderio.config.AppConfig;
import com.velderio.config.ImageLoader;
import com.velderio.httpclient.HttpAsyncTask;
import com.velderio.model.child.ChildComment;
import com.velderio.model.child.ChildTopic;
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

public class ChildDetailActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Intent extra key under which the topic id arrives; the avatar click also passes the user id
     * to UserDetailActivity under the same literal "TAG".
     */
    public static final String TAG = "TAG";
    /**
     * Sent with every request on this screen; it stays 0 when the intent carries no extra.
     */
    private int topicId ;
    private ImageView avatar;
    private TextView nickName;
    private TextView borwseCount;
    private TextView content;
    private MyGridView lables;
    private MyGridView images;
    private PullToRefreshScrollView pullToRefreshScrollView ;
    private MyListView mListView;
    private ChildCommentListAdapter adapter;
    private List<ChildComment> allComments;
    private ImageView parise ;
    private EaseEmojiconMenu emojiconView;
    private EditText editText;
    ChildTopic topic;
    /**
     * 1-based page number sent as "page". Pull-down and a successful post reset it to 1, which
     * makes bindAdapter replace the list instead of appending.
     */
    private int index = 1 ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_child_detail);
        // getIntExtra falls back to 0 when the extra is missing.
        topicId = getIntent().getIntExtra(TAG,0);
        // Must come before initEmojiconList, which uses emojiconView and editText; both are only
        // assigned inside initView.
        initView();
        initEmojiconList();
        detailTopic();
    }
    private List<EaseEmojiconGroupEntity> emojiconGroupList;

    private void initEmojiconList() {
        // The group list is built once, with a single group drawn from the default emoji data and
        // shown with the ee_1 icon.
        if (emojiconGroupList == null) {
            emojiconGroupList = new ArrayList<EaseEmojiconGroupEntity>();
            emojiconGroupList.add(new EaseEmojiconGroupEntity(R.drawable.ee_1, Arrays.asList(EaseDefaultEmojiconDatas.getData())));
        }
        emojiconView.init(emojiconGroupList);
        emojiconView.setEmojiconMenuListener(new EaseEmojiconMenuBase.EaseEmojiconMenuListener() {
            @Override
            public void onExpressionClicked(EaseEmojicon emojicon) {
                // Big expressions are ignored; text emoji are appended as smiley-rendered spans
                // produced by EaseSmileUtils.
                if (emojicon.getType() != EaseEmojicon.Type.BIG_EXPRESSION) {
                    if (emojicon.getEmojiText() != null) {
                        editText.append(EaseSmileUtils.getSmiledText(context, emojicon.getEmojiText()));
                    }
                }
            }

            @Override
            public void onDeleteImageClicked() {
                if (!TextUtils.isEmpty(editText.getText())) {
                    // The panel's delete button acts like backspace: it dispatches a synthetic DEL
                    // key-down to the field. The empty check avoids sending a key when there is
                    // nothing to delete.
                    KeyEvent event = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
                    editText.dispatchKeyEvent(event);
                }
            }
        });
    }
    private void initView() {
        findViewById(R.id.btn_emojicon).setOnClickListener(this);
        editText = (EditText)findViewById(R.id.et_comment) ;
        emojiconView = (EaseEmojiconMenu)findViewById(R.id.emojicon);
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A hardware Enter key also submits, and blank input is ignored and passed through
                // by returning false.
                if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    if (!StringUtil.isEmpty(editText)) {
                        pubComment(editText.getText().toString());
                        return true;
                    }
                }
                return false;
            }
        });
        mListView = (MyListView)findViewById(R.id.comments_list);
        borwseCount = (TextView)findViewById(R.id.browse_count);
        nickName = (TextView)findViewById(R.id.nickname);
        avatar= (ImageView)findViewById(R.id.avatar);
        content = (TextView)findViewById(R.id.content);
        lables= (MyGridView)findViewById(R.id.lables);
        images= (MyGridView)findViewById(R.id.images);
        findViewById(R.id.parise).setOnClickListener(this);
        findViewById(R.id.share).setOnClickListener(this);
        findViewById(R.id.collect).setOnClickListener(this);
        pullToRefreshScrollView= (PullToRefreshScrollView)findViewById(R.id.pull_to_refresh_scrollview);
        // Starts with only pull-down; bindAdapter turns on pull-up once a full page of 20 comments
        // arrives.
        pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                // Resetting to page 1 makes the next bindAdapter call clear the list before
                // adding, so a refresh replaces the comments rather than duplicating them.
                index=1;
                selectChildComment();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                // The page index is advanced before the request, so the response is appended as
                // the next page; a failed request steps it back.
                index++;
                selectChildComment();
            }
        });
        // The adapter keeps this list instance, and bindAdapter mutates it in place. Reassigning
        // the field would leave the adapter showing a stale list.
        allComments = new ArrayList<ChildComment>();
        adapter = new ChildCommentListAdapter(context , allComments );
        mListView.setAdapter(adapter);
        // The first comment page is requested here, independently of, and before, the topic detail
        // request.
        selectChildComment();
        parise = (ImageView)findViewById(R.id.parise);
        TitleBarLayout titlebar = (TitleBarLayout) findViewById(R.id.titlebar);
        titlebar.setTitleRight("私信");
        titlebar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // topic is null until the detail request succeeds, so taps before that do nothing.
                // Chatting with your own account is refused with a toast.
                if(topic != null) {
                    String username = topic.getUserAccount();
                    if (!StringUtil.isEmpty(username)) {
                        // Compares the author's account with the account currently logged in to
                        // the chat client.
                        if (username.equals(EMClient.getInstance().getCurrentUser())){
                            Toast.makeText(context, R.string.Cant_chat_with_yourself, Toast.LENGTH_LONG).show();
                        }else {
                        // 进入聊天页面
                        Intent intent = new Intent(context, ChatActivity.class);
                        intent.putExtra("userId", username);
                        startActivity(intent);
                    }

                    }
                }
            }
        });
    }
    /**
     * Called only from the detail success callback. This is where topic is set and where the praise
     * tag gets its first value, which onClick casts to Boolean.
     */
    private void bindUI(final ChildTopic topic){
        this.topic = topic;
        // The Boolean stored here is what onClick reads to choose between cancelPraise and
        // addPraise.
        parise.setTag(topic.getIsPraise());
        if(topic.getIsPraise()) {
            parise.setImageResource(R.drawable.icon_zan_true);
        }else {
            parise.setImageResource(R.drawable.icon_zan);
        }
        // The distance is formatted by StringUtil and appended directly after the nickname.
        nickName.setText(topic.getNickName() + StringUtil.distanceFormart(topic.getDistance()));
        borwseCount.setText("浏览："+topic.getBrowseCount());
        ImageLoader.getInstance().display(context, avatar, topic.getUserAvatar());
        avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, UserDetailActivity.class);
                intent.putExtra("TAG", topic.getUserId());
                ChildDetailActivity.this.context.startActivity(intent);
            }
        });
        content.setText(topic.getContent());
        lables.setAdapter(new LablesListAdapter(context , StringUtil.getLables(topic.getLabels())));
        // The image grid is laid out as a single row of size columns, each 100 dp wide and
        // budgeted 104 dp. For example, 3 images at density 2.0 give a grid width of 3*104*2 = 624
        // px and a column width of 200 px. The spacing of 5 is raw pixels, not dp. With no images
        // the width is 0.
        int size = topic.getImages().size();
        int length = 100;
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;
        int gridviewWidth = (int) (size * (length +4) * density);
        int itemWidth = (int) (length * density);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        images.setLayoutParams(params);
        images.setColumnWidth(itemWidth);
        images.setHorizontalSpacing(5);
        images.setStretchMode(GridView.NO_STRETCH);
        images.setNumColumns(size);
        images.setAdapter(new ChildImageListAdapter(context , topic.getImages()));

    }
    /*
     * api/child/detailTopic.do
     * 获取话题详情
     */
    private void detailTopic() {
        NutMap params = new NutMap();
        // The user id, plus latitude and longitude taken from index 0 and 1 of AppConfig's pair,
        // are sent along with the topic id.
        params.put("userId", AppConfig.getUser(context).getUserId());
        params.put("topicId" , topicId);
        params.put("lat", AppConfig.getLatAndLng(context)[0]);
        params.put("lng", AppConfig.getLatAndLng(context)[1]);
        HttpAsyncTask asyncTask = new HttpAsyncTask(context ,
                "api/child/detailTopic.do", params, new HttpAsyncTask.HttpCallBack() {
            @Override
            public void onSuccess(NutMap message) {
                // Nutz maps the response keys onto ChildTopic fields; bindUI then fills every
                // header view from it.
                ChildTopic topic = Lang.map2Object(message, ChildTopic.class);
                bindUI(topic);
            }

            @Override
            public void onError(int resultCode, String message) {
                show(message);
            }
        });
        asyncTask.execute();
    }
    /*
     * 内容的分页绑定
     */
    private void bindAdapter(List<ChildComment> comments){
        // A null list leaves the current comments and the pull mode untouched.
        if(comments != null) {
            if (index == 1) {
                allComments.clear();
            }
            allComments.addAll(comments);
            adapter.notifyDataSetChanged();
            // A page shorter than the requested page size of 20 is taken as the last one. For
            // example, 7 comments disable pull-up, while 20 comments enable both directions.
            if (comments.size() < 20) {
                pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
            }
        }
    }
    /*
     * api/child/selectChildComment.do
     * 获取话题评论列表
     */
    private void selectChildComment() {
        NutMap params = new NutMap();
        params.put("topicId" , topicId);
        params.put("page" , index);
        params.put("pagesize" , 20);
        params.put("lat", AppConfig.getLatAndLng(context)[0]);
        params.put("lng", AppConfig.getLatAndLng(context)[1]);
        HttpAsyncTask asyncTask = new HttpAsyncTask(context ,
                "api/child/selectChildComment.do", params, new HttpAsyncTask.HttpCallBack() {
            @Override
            public void onSuccess(NutMap message) {
                // Both callbacks end the refresh so the pull indicator never stays spinning.
                pullToRefreshScrollView.onRefreshComplete();
                // Comments are read from the "data" key of the response.
                List<ChildComment> comments = message.getList("data", ChildComment.class);
                bindAdapter(comments);
            }

            @Override
            public void onError(int resultCode, String message) {
                pullToRefreshScrollView.onRefreshComplete();
                // For example, a pull-up that moved index from 2 to 3 and then failed puts it back
                // to 2, so the next pull-up retries page 3. Page 1 is never decremented.
                if (index > 1) index--;
                show(message);
            }
        });
        asyncTask.setAlert(false);
        asyncTask.execute();
    }
    /*
     * api/child/addPraise.do
     * 为话题添加赞
     */
    private void addPraise(){
        NutMap params = new NutMap();
        params.put("userId" , AppConfig.getUser(context).getUserId());
        params.put("topicId" , topicId);
        HttpAsyncTask asyncTask = new HttpAsyncTask(context ,
                "api/child/addPraise.do", params, new HttpAsyncTask.HttpCallBack() {
            @Override
            public void onSuccess(NutMap message) {
                // The tag and icon change only after the server accepts the praise, so a failed
                // request leaves the old state shown.
                parise.setTag(true);
                parise.setImageResource(R.drawable.icon_zan_true);
            }

            @Override
            public void onError(int resultCode, String message) {
                show(message);
            }
        });
        asyncTask.execute();
    }
    /*
     * api/child/cancelPraise.do
     * 为话题取消赞
     */
    private void cancelPraise(){
        NutMap params = new NutMap();
        params.put("userId" , AppConfig.getUser(context).getUserId());
        params.put("topicId" , topicId);
        HttpAsyncTask asyncTask = new HttpAsyncTask(context ,
                "api/child/cancelPraise.do", params, new HttpAsyncTask.HttpCallBack() {
            @Override
            public void onSuccess(NutMap message) {
                // Mirrors addPraise: the state flips back to unpraised only on success.
                parise.setTag(false);
                parise.setImageResource(R.drawable.icon_zan);
            }

            @Override
            public void onError(int resultCode, String message) {
                show(message);
            }
        });
        asyncTask.execute();
    }
    /*
     * api/child/pubComment.do
     * 发表话题评论
     */
    private void pubComment(String content){

        NutMap params = new NutMap();
        params.put("userId" , AppConfig.getUser(context).getUserId());
        params.put("content" , content);
        params.put("topicId" , topicId);
        params.put("lat", AppConfig.getLatAndLng(context)[0]);
        params.put("lng", AppConfig.getLatAndLng(context)[1]);
        HttpAsyncTask asyncTask = new HttpAsyncTask(context ,
                "api/child/pubComment.do", params, new HttpAsyncTask.HttpCallBack() {
            @Override
            public void onSuccess(NutMap message) {
                // After posting, the input is cleared and comments reload from page 1 so the new
                // comment appears in the list.
                show("发送成功");
                editText.setText("");
                index = 1;
                selectChildComment();
            }

            @Override
            public void onError(int resultCode, String message) {
                show(message);
            }
        });
        asyncTask.execute();
    }

    /**
     * Reports each share outcome as a short toast prefixed with the platform name.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(context, platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(context, platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(context, platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    };
    private  ShareBoardlistener shareBoardlistener = new ShareBoardlistener() {

        @Override
        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {

            new ShareAction(ChildDetailActivity.this).setPlatform(share_media)
                    .setCallback(umShareListener)
                    .withText("多平台分享")
                    .share();
        }
    };
    private void share() {
        new PopFunctionWindow()
                .showPopupWindow("我要分享啦~~", getLayoutInflater().inflate(R.layout.activity_member_detail, null), this,umShareListener);


    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results to the share SDK, which needs them to complete platform logins
        // and deliver its callbacks.
        UMShareAPI.get(context).onActivityResult(requestCode, resultCode, data);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.parise :
                // The tag is only set once the topic detail has been bound. Until then it is null,
                // and the tap does nothing.
                if(parise.getTag() == null) break;
                // The stored praise state decides the direction of the toggle: praised leads to
                // cancel, not praised leads to add.
                if((Boolean)parise.getTag()) {
                    cancelPraise();
                }else {
                    addPraise();
                }
            break;

            case R.id.share:

                share();

                break;
            case R.id.btn_emojicon://点击emoji表情
                // The emoji panel toggles between visible and GONE on each tap.
                if(emojiconView.getVisibility() == View.VISIBLE){
                    emojiconView.setVisibility(View.GONE);
                }else{
                    emojiconView.setVisibility(View.VISIBLE);
                }

                break;
            case R.id.collect :

                break;
        }
    }


}
