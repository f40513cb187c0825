/*
 * Shows one exchange topic, chosen by the integer id in the launching intent, with its comments
 * below, and lets the user collect, share, chat with the author or post a comment with emoji and
 * cropped images. onCreate reads the id, initView wires the views and requests comment page 1, and
 * detailTopic fetches the topic header, which bindUI fills. The index field is the comment page
 * counter and is shared by the refresh listener, selectExchangeComment, bindAdapter, pubComment
 * and onActivityResult. Picked or captured photos pass through startPhotoZoom and a crop, become
 * Base64 strings in imagesList, and are sent by pubComment.
 */
package com.velderio.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velderio.adapter.ExchangeCommentListAdapter;
import com.velderio.adapter.ExchangeImageListAdapter;
import com.velderio.adapter.LablesListAdapter;
import com.velderio.adapter.UploadImageListAdapter;
import com.velderio.config.AppConfig;
import com.velderio.config.ImageLoader;
import com.velderio.httpclient.HttpAsyncTask;
import com.velderio.model.exchange.ExchangeComment;
import com.velderio.model.exchange.ExchangeTopic;
import com.velderio.view.ActionSheet;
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
import com.util.BitmapUtil;
import com.util.StorageUtils;
import com.util.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.nutz.lang.Lang;
import org.nutz.lang.util.NutMap;

public class ExchangeDetailActivity extends BaseActivity implements View.OnClickListener {
    private PullToRefreshScrollView pullToRefreshScrollView;
    /**
     * Used as the intent extra key both for reading this screen's topic id and for passing ids to
     * the screens it opens.
     */
    public static final String TAG = "TAG";
    private TextView borwseCount, nickName, content;
    private ImageView avatar, parise, collect, sex;
    private MyGridView lables, images;
    private MyListView mListView;
    private ExchangeCommentListAdapter adapter;
    private List<ExchangeComment> allComments;
    private int topicId;
    /**
     * One-based comment page number. When a reply arrives, 1 means it replaces the list and a
     * higher value means it is appended.
     */
    private int index = 1;
    /**
     * Stays null until the detail request succeeds. The chat button checks it before reading the
     * author's account.
     */
    ExchangeTopic topic;
    private UploadImageListAdapter imageListAdapter;
    private MyGridView mGridView;
    private EaseEmojiconMenu emojiconView;
    private List<EaseEmojiconGroupEntity> emojiconGroupList;
    private EditText editText;
    /**
     * Holds Base64 strings of cropped images and backs imageListAdapter. It is cleared only after
     * a comment posts successfully.
     */
    private List<String> imagesList;
    private String headPicture = "headPicture.jpg";
    /**
     * A single file is both the camera's output and the crop's output, so each new capture or crop
     * overwrites the last one. Earlier images survive only as strings in imagesList.
     */
    private File headPictureFile = null;
    /**
     * These three request codes differ from the 1 used when the publish-comment screen is opened.
     * That code reaches the reload branch in onActivityResult.
     */
    private final int PICTURE = 1000;
    private final int CAMERA = 1001;
    private final int PICTURE_CUT = 1002;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_detail);
        // A missing extra gives 0, which is then sent as the topicId in every request.
        topicId = getIntent().getIntExtra(TAG, 0);
        // initView must run first because initEmojiconList uses emojiconView and editText, which
        // initView assigns. initView also sends the first comment request, so it goes out before
        // the detail request.
        initView();
        initEmojiconList();
        detailTopic();
    }

    private void initEmojiconList() {
        // The group list is built once and reused if the menu is initialised again.
        if (emojiconGroupList == null) {
            emojiconGroupList = new ArrayList<>();
            emojiconGroupList.add(new EaseEmojiconGroupEntity(R.drawable.ee_1,
                    Arrays.asList(EaseDefaultEmojiconDatas.getData())));
        }
        emojiconView.init(emojiconGroupList);
        emojiconView.setEmojiconMenuListener(new EaseEmojiconMenuBase.EaseEmojiconMenuListener() {

            public void onExpressionClicked(EaseEmojicon emojicon) {
                // Big expressions are ignored. Only emojis that have text are appended, converted
                // into their smiley form by getSmiledText.
                if (emojicon.getType() != EaseEmojicon.Type.BIG_EXPRESSION) {
                    if (emojicon.getEmojiText() != null) {
                        editText.append(EaseSmileUtils.getSmiledText(context, emojicon.getEmojiText()));
                    }
                }
            }

            public void onDeleteImageClicked() {
                if (!TextUtils.isEmpty(editText.getText())) {
                    // simulate a delete key press
                    KeyEvent event = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0, 0, 0, 0, KeyEvent.FLAG_SOFT_KEYBOARD | KeyEvent.FLAG_KEEP_TOUCH_MODE);
                    editText.dispatchKeyEvent(event);
                }
            }
        });
    }

    private void initView() {
        headPictureFile = new File(StorageUtils.getFilePath(this, StorageUtils.getExternalFileDir(this), headPicture).getPath());
        mGridView = (MyGridView) findViewById(R.id.comments_images);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Only the adapter's last cell opens the picker, so that cell acts as the add
                // button whatever imagesList holds.
                if (position == imageListAdapter.getCount() - 1) {
                    ActionSheet.createBuilder(context, getSupportFragmentManager())
                            .setCancelButtonTitle("取消")
                            .setOtherButtonTitles("相册", "拍照")
                            .setListener(new ActionSheet.ActionSheetListener() {
                                @Override
                                public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
                                }

                                @Override
                                public void onOtherButtonClick(ActionSheet actionSheet, int index) {
                                    // This index parameter shadows the page counter field and is
                                    // the button's position. Case 0 is the gallery and case 1 the
                                    // camera, in the order given to setOtherButtonTitles.
                                    switch (index) {
                                        case 0:
                                            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                                            intent.addCategory(Intent.CATEGORY_OPENABLE);
                                            intent.setType("image/jpeg");
                                            startActivityForResult(intent, PICTURE);
                                            break;
                                        case 1:
                                            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                            // The camera writes the full photo into
                                            // headPictureFile, and onActivityResult then crops
                                            // from that same file.
                                            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(headPictureFile));
                                            startActivityForResult(cameraIntent, CAMERA);
                                            break;
                                    }
                                }
                            }).show();
                }
            }
        });

        emojiconView = (EaseEmojiconMenu) findViewById(R.id.emojicon);
        findViewById(R.id.btn_emojicon).setOnClickListener(this);
        editText = (EditText) findViewById(R.id.et_comment);
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Both the IME send action and a hardware Enter key (on key down only) submit. An
                // empty field returns false, so the key is left to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    if (StringUtil.isEmpty(editText)) return false;
                    // The text goes with whatever images are in the upload grid at this moment.
                    pubComment(editText.getText().toString(), getImages());
                    return true;
                }
                return false;
            }
        });
        mListView = (MyListView) findViewById(R.id.comments_list);
        borwseCount = (TextView) findViewById(R.id.browse_count);
        nickName = (TextView) findViewById(R.id.nickname);
        avatar = (ImageView) findViewById(R.id.avatar);
        content = (TextView) findViewById(R.id.content);
        lables = (MyGridView) findViewById(R.id.lables);
        images = (MyGridView) findViewById(R.id.images);
        findViewById(R.id.parise).setOnClickListener(this);
        findViewById(R.id.share).setOnClickListener(this);
        findViewById(R.id.collect).setOnClickListener(this);
        imagesList = new ArrayList<>();
        imageListAdapter = new UploadImageListAdapter(context, imagesList);
        mGridView.setAdapter(imageListAdapter);
        pullToRefreshScrollView = (PullToRefreshScrollView) findViewById(R.id.pull_to_refresh_scrollview);
        // Only pull-down is enabled at first. bindAdapter turns on pull-up once a full page has
        // arrived.
        pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                // Resetting to page 1 makes bindAdapter replace the list instead of appending to
                // it.
                index = 1;
                selectExchangeComment();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                // index is advanced before the request goes out, and rolled back if it fails.
                // bindAdapter reads it when the reply arrives to decide between clearing and
                // appending.
                index++;
                selectExchangeComment();
            }
        });
        allComments = new ArrayList<>();
        adapter = new ExchangeCommentListAdapter(context, allComments);
        mListView.setAdapter(adapter);
        // Runs with index at 1, so the first reply fills an empty list.
        selectExchangeComment();
        parise = (ImageView) findViewById(R.id.parise);
        collect = (ImageView) findViewById(R.id.collect);
        findViewById(R.id.comment).setOnClickListener(this);
        sex = (ImageView) findViewById(R.id.sex);
        TitleBarLayout titlebar = (TitleBarLayout) findViewById(R.id.titlebar);
        titlebar.setTitleRight("聊天");
        titlebar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps before the topic detail has loaded do nothing.
                if (topic != null) {
                    final String username = topic.getUserAccount();
                    if (StringUtil.isEmpty(username)) {
                        return;
                    }
                    // Compares the author's account with the user signed in to the chat client, so
                    // the user cannot open a chat with themselves.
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
        });
    }

    /**
     * Stores the topic in the field before filling the views, which makes the chat button usable
     * from this point on.
     */
    private void bindUI(final ExchangeTopic t) {
        topic = t;
        // The tag holds a Boolean that onClick reads to choose between cancelCollect and
        // addCollect.
        collect.setTag(t.getIsCollect());
        if (t.getIsCollect()) {
            collect.setImageResource(R.drawable.icon_parise);
        } else {
            collect.setImageResource(R.drawable.icon_l_52);
        }
        StringUtil.sexBind(context, sex, t.getSex());
        // The formatted distance is appended straight after the nickname in the same text view.
        nickName.setText(t.getNickName() + StringUtil.distanceFormart(t.getDistance()));
        borwseCount.setText("浏览：" + t.getBrowseCount());
        ImageLoader.getInstance().display(context, avatar, t.getUserAvatar());
        avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, UserDetailActivity.class);
                intent.putExtra(TAG, t.getUserId());
                context.startActivity(intent);
            }
        });
        content.setText(t.getContent());
        lables.setAdapter(new LablesListAdapter(context, StringUtil.getLables(t.getLabels())));

        float density;
        int width, size, gridviewWidth, itemWidth;

        // Expects a non-null image list. An empty one gives a grid width of 0 and 0 columns.
        size = t.getImages().size();
        width = 100;

        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        density = dm.density;
        // The images sit in one row with size columns, and each gets 4 dp of extra room beyond its
        // 100 dp width. For example, 3 images at density 2.0 give a width of 3 × 104 × 2 = 624 px
        // and columns of 200 px each.
        gridviewWidth = (int) (size * (width + 4) * density);
        itemWidth = (int) (width * density);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        images.setLayoutParams(params);
        images.setColumnWidth(itemWidth);
        // This spacing is in raw pixels, unlike the dp-based widths above.
        images.setHorizontalSpacing(5);
        images.setStretchMode(GridView.NO_STRETCH);
        images.setNumColumns(size);
        images.setAdapter(new ExchangeImageListAdapter(context, t.getImages()));
    }

    /**
     * The tag and the icon change only after the server confirms, so a failed request leaves the
     * collected state as it was.
     */
    private void addCollect() {
        NutMap params = new NutMap();
        params.put("userId", AppConfig.getUser(context).getUserId());
        params.put("collectType", 2);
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
     * Mirrors addCollect against the cancel endpoint, and sets the tag back to false only on
     * success.
     */
    private void cancelCollect() {
        NutMap params = new NutMap();
        params.put("userId", AppConfig.getUser(context).getUserId());
        params.put("collectType", 2);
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
     * Sends the user's id and coordinates, maps the reply field by field onto ExchangeTopic, and
     * passes the result to bindUI.
     */
    private void detailTopic() {
        NutMap params = new NutMap();
        params.put("userId", AppConfig.getUser(context).getUserId());
        params.put("topicId", topicId);
        // Element 0 of the returned pair is sent as latitude and element 1 as longitude.
        params.put("lat", AppConfig.getLatAndLng(context)[0]);
        params.put("lng", AppConfig.getLatAndLng(context)[1]);
        HttpAsyncTask asyncTask = new HttpAsyncTask(context, "api/exchange/detailTopic.do", params, new HttpAsyncTask.HttpCallBack() {
            @Override
            public void onSuccess(NutMap result) {
                ExchangeTopic topic = Lang.map2Object(result, ExchangeTopic.class);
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
     * A null list leaves both the comments and the refresh mode untouched. For example, page 1
     * returning 20 items enables pull-up; page 2 returning 7 items switches back to pull-down
     * only, so no page 3 is requested.
     */
    private void bindAdapter(List<ExchangeComment> comments) {
        if (comments != null) {
            if (index == 1) {
                allComments.clear();
            }
            allComments.addAll(comments);
            adapter.notifyDataSetChanged();
            // This 20 must match the pagesize sent in selectExchangeComment, or the check for a
            // full page breaks.
            if (comments.size() < 20) {
                pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
            }
        }
    }

    private void selectExchangeComment() {
        // Captures the page being requested so the reply can be checked against index. For
        // example, after a pull-up sets index to 2 and a post resets it to 1, a late page-2 reply
        // sees 2 != 1 and is ignored.
        final int page = index;
        NutMap params = new NutMap();
        params.put("topicId", topicId);
        params.put("page", index);
        params.put("pagesize", 20);
        params.put("lat", AppConfig.getLatAndLng(context)[0]);
        params.put("lng", AppConfig.getLatAndLng(context)[1]);
        HttpAsyncTask asyncTask = new HttpAsyncTask(context, "api/exchange/selectExchangeComment.do", params, new HttpAsyncTask.HttpCallBack() {
            @Override
            public void onSuccess(NutMap result) {
                // The refresh indicator is stopped before the stale check, so it stops even when a
                // reply is dropped.
                pullToRefreshScrollView.onRefreshComplete();
                // A reply to a page that a later post or refresh has replaced is dropped.
                if (page != index) return;
                List<ExchangeComment> comments = result.getList("data", ExchangeComment.class);
                bindAdapter(comments);
            }

            @Override
            public void onError(int code, String error) {
                pullToRefreshScrollView.onRefreshComplete();
                // Undoes the advance made by a pull-up, and never goes below page 1.
                if (index > 1) index--;
                show(error);
            }
        });
        asyncTask.setAlert(false);
        asyncTask.execute();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.collect:
                // The tag is set only by bindUI, addCollect and cancelCollect. A tap before the
                // topic detail loads finds a null tag and does nothing.
                if (view.getTag() == null) return;
                // The tag is read from collect, which is the same view as the clicked one for this
                // id.
                if ((boolean) collect.getTag()) {
                    cancelCollect();
                } else {
                    addCollect();
                }
                break;
            case R.id.share:
                share();
                break;
            case R.id.btn_emojicon:
                // This button toggles the image grid and the emoji menu of the comment together.
                if (mGridView.getVisibility() == View.VISIBLE) {
                    mGridView.setVisibility(View.GONE);
                } else {
                    mGridView.setVisibility(View.VISIBLE);
                }
                emojiconView.setVisibility(mGridView.getVisibility());
                break;
            case R.id.comment:
                Intent intent = new Intent(context, PublishExchangeCommentActivity.class);
                intent.putExtra(TAG, topicId);
                // When the publish screen returns RESULT_OK, onActivityResult reloads comments
                // from page 1.
                startActivityForResult(intent, 1);
                break;
        }
    }

    /**
     * Builds the images parameter for pubComment.
     */
    private List<Map<String, Object>> getImages() {
        List<Map<String, Object>> array = new ArrayList<>();
        // An adapter count of exactly 1 is taken to mean only the add cell is shown, and then an
        // empty list is sent. Otherwise each Base64 string is wrapped in its own map under imgUrl.
        if (imageListAdapter.getCount() != 1) {
            for (int i = 0; i < imagesList.size(); i++) {
                Map<String, Object> map = new HashMap<>();
                map.put("imgUrl", imagesList.get(i));
                array.add(map);
            }
        }
        return array;
    }

    /**
     * On success the text and images are cleared and page 1 is reloaded so the new comment shows.
     * On failure both are kept for another try.
     */
    private void pubComment(String content, List<Map<String, Object>> images) {
        NutMap params = new NutMap();
        params.put("userId", AppConfig.getUser(context).getUserId());
        params.put("content", content);
        params.put("topicId", topicId);
        params.put("images", images);
        params.put("lat", AppConfig.getLatAndLng(context)[0]);
        params.put("lng", AppConfig.getLatAndLng(context)[1]);
        HttpAsyncTask asyncTask = new HttpAsyncTask(context, "api/exchange/pubComment.do", params, new HttpAsyncTask.HttpCallBack() {
            @Override
            public void onSuccess(NutMap result) {
                show("发送成功");
                editText.setText("");
                imagesList.clear();
                imageListAdapter.notifyDataSetChanged();
                index = 1;
                selectExchangeComment();
            }

            @Override
            public void onError(int code, String error) {
                show(error);
            }
        });
        asyncTask.execute();
    }

    /**
     * Sends the comment and topic ids, then shows a toast on success or the error text on failure.
     */
    private void confirmExchange(int commentId) {
        NutMap params = new NutMap();
        params.put("commentId", commentId);
        params.put("topicId", topicId);
        HttpAsyncTask asyncTask = new HttpAsyncTask(context, "api/user/confirmExchange.do", params, new HttpAsyncTask.HttpCallBack() {
            @Override
            public void onSuccess(NutMap result) {
                show("交换成功");
            }

            @Override
            public void onError(int code, String error) {
                show(error);
            }
        });
        asyncTask.execute();
    }

    /**
     * Sends the topicId, then shows a toast on success or the error text on failure.
     */
    private void closeExchange(int commentId) {
        NutMap params = new NutMap();
        params.put("topicId", topicId);
        HttpAsyncTask asyncTask = new HttpAsyncTask(context, "api/user/closeExchange.do", params, new HttpAsyncTask.HttpCallBack() {
            @Override
            public void onSuccess(NutMap result) {
                show("交换成功");
            }

            @Override
            public void onError(int code, String error) {
                show(error);
            }
        });
        asyncTask.execute();
    }

    private void startPhotoZoom(Uri uri) {
        // A null Uri, such as a gallery result without data, shows a failure toast and skips
        // cropping.
        if (uri == null) {
            show("图片选择失败");
        } else {
            // Both the camera and gallery paths pass through here. The crop is square at 400 × 400
            // and is written back into headPictureFile.
            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(uri, "image/*");
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(headPictureFile));
            intent.putExtra("crop", "true");
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", 400);
            intent.putExtra("outputY", 400);
            intent.putExtra("return-data", true);
            startActivityForResult(intent, PICTURE_CUT);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the share SDK first, before the request code is checked.
        UMShareAPI.get(context).onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == RESULT_OK) {
            if (requestCode == CAMERA && resultCode == RESULT_OK) { //拍照
                startPhotoZoom(Uri.fromFile(headPictureFile));
            } else if (requestCode == PICTURE && resultCode == RESULT_OK) {//图库
                startPhotoZoom(data.getData());
            } else if (requestCode == PICTURE_CUT && resultCode == RESULT_OK) {//裁剪
                // The cropped image is decoded from the file on disk, not from the returned intent
                // data.
                SetHeadImage(BitmapUtil.convertToBitmap(headPictureFile.getAbsolutePath()));
            } else {
                // Any other successful result, including request code 1 from the publish screen,
                // reloads comments from page 1.
                index = 1;
                selectExchangeComment();
            }
        }
    }

    /**
     * Each crop adds one more image to the upload grid. This code sets no limit on how many.
     */
    private void SetHeadImage(Bitmap bitmap) {
        String imgData = StringUtil.bitmapToBase64(bitmap);
        imagesList.add(imgData);
        imageListAdapter.notifyDataSetChanged();
    }

    private void share() {
        // Opens the share popup with umShareListener, so its toasts report how the share ended.
        new PopFunctionWindow().showPopupWindow("我要分享啦~~", getLayoutInflater().inflate(R.layout.activity_member_detail, null), this, umShareListener);
    }

    /**
     * Shows a short toast naming the platform for each share outcome: success, error or cancel.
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
    /**
     * Shares a fixed text to the chosen platform and reports through the same umShareListener.
     */
    private ShareBoardlistener shareBoardlistener = new ShareBoardlistener() {
        @Override
        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
            new ShareAction(ExchangeDetailActivity.this).setPlatform(share_media).setCallback(umShareListener)
                    .withText("多平台分享").share();
        }
    };
}
