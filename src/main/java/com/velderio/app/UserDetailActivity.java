/*
 * Shows one user's profile, found by a numeric id or an account name from the launching Intent,
 * and lets the viewer follow or unfollow that user, open a chat, or open lists tied to the user.
 * onCreate checks the extras and wires the views in initView. selectUserProfile then requests the
 * profile, and bindUI fills the views when it arrives. The loaded user and its resolved id are
 * shared state read by the follow toggle, the chat action and every list button, so before the
 * response they see null or the id from the Intent.
 */
package com.velderio.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.velderio.adapter.UserChildListAdapter;
import com.velderio.config.AppConfig;
import com.velderio.config.ImageLoader;
import com.velderio.httpclient.HttpAsyncTask;
import com.velderio.model.user.User;
import com.velderio.view.MyListView;
import com.velderio.view.TitleBarLayout;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chatuidemo.ui.BaseActivity;
import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.util.StringUtil;

import org.nutz.lang.Lang;
import org.nutz.lang.util.NutMap;

public class UserDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Taken from the TAG extra and replaced by the id in the profile response, so it stays 0 when
     * the activity was opened by account name until that response arrives.
     */
    private int userId;
    private String username;
    private TextView nickname;
    private ImageView avatar;
    private TextView fance, fllow, sex, address;
    private MyListView mListView;
    /**
     * Null until selectUserProfile succeeds; the chat action and the name extras in onClick check
     * for that.
     */
    private User user;
    /**
     * Its text doubles as the follow state, since onClick compares it to choose between following
     * and unfollowing.
     */
    private TextView tvFloow;
    private ImageView sexUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_detail);
        userId = getIntent().getIntExtra("TAG", 0);
        username = getIntent().getStringExtra("username");
        // With neither an id nor an account name there is nothing to query, so the activity closes
        // before any view is set up.
        if(userId == 0 && StringUtil.isEmpty(username)) {
            finish();
            return;
        }
        // initView must run first because bindUI, reached from the request callback, writes to the
        // views it looks up.
        initView();
        selectUserProfile();
    }

    /**
     * Sends the follow request as the logged-in user; an id of 0, as before the profile loads when
     * opened by name, sends nothing.
     */
    private void addUserFollow(int followUserId) {
        if (followUserId != 0) {
            NutMap params = new NutMap();
            params.put("optUserId", AppConfig.getUser(context).getUserId());
            params.put("followUserId", followUserId);
            HttpAsyncTask asyncTask = new HttpAsyncTask(context,
                    "api/user/addUserFollow.do", params, new HttpAsyncTask.HttpCallBack() {
                @Override
                public void onSuccess(NutMap result) {
                    // After a successful follow the button shows the text that routes the next tap
                    // to cancelUserFollow.
                    tvFloow.setText("取消关注");
                }

                @Override
                public void onError(int code, String error) {
                    show(error);
                }
            });
            asyncTask.execute();
        }
    }

    private void cancelUserFollow(int followUserId) {
        if (followUserId != 0) {
            NutMap params = new NutMap();
            params.put("optUserId", AppConfig.getUser(context).getUserId());
            params.put("followUserId", followUserId);
            HttpAsyncTask asyncTask = new HttpAsyncTask(context,
                    "api/user/cancelUserFollow.do", params, new HttpAsyncTask.HttpCallBack() {
                @Override
                public void onSuccess(NutMap result) {
                    // The reverse of addUserFollow: this is the exact text onClick matches to call
                    // addUserFollow next.
                    tvFloow.setText("添加关注");
                }

                @Override
                public void onError(int code, String error) {
                    show(error);
                }
            });
            asyncTask.execute();
        }
    }

    /**
     * Looks the user up by id when one is known, otherwise by account name; optUserId is the
     * logged-in user's id, as in the follow requests.
     */
    private void selectUserProfile() {

        NutMap params = new NutMap();
        params.put("optUserId", AppConfig.getUser(context).getUserId());
        if(userId != 0) {
            params.put("userId", userId);
        } else if(username != null) {
            params.put("userAccount", username);
        }

        HttpAsyncTask asyncTask = new HttpAsyncTask(context, "api/user/selectUserProfile.do", params, new HttpAsyncTask.HttpCallBack() {
            @Override
            public void onSuccess(NutMap result) {
                // Maps the response fields onto a User; only a non-null result updates state and
                // views.
                User u = Lang.map2Object(result, User.class);
                if(u != null) {
                    user = u;
                    // Adopting the server's id lets the follow and list actions work when the
                    // activity was opened by account name.
                    userId = u.getUserId();
                    bindUI(u);
                }
            }

            @Override
            public void onError(int code, String error) {
                show(error);
            }
        });
        asyncTask.execute();
    }

    private void bindUI(User u) {
        nickname.setText(u.getNickName());

        ImageLoader.getInstance().display(context, avatar, u.getUserAvatar());
        // The counts are appended to a string literal so setText receives text; an int argument
        // would be read as a resource id.
        fance.setText(u.getFansCount() + "");
        fllow.setText(u.getFollowCount() + "");
        sex.setText(u.getSex());
        address.setText(u.getCity());
        mListView.setAdapter(new UserChildListAdapter(context, u.getChilds()));
        // The starting label comes from the server's follow flag and sets the state that onClick
        // reads.
        if(u.isFollow()) {
            tvFloow.setText("取消关注");
        } else {
            tvFloow.setText("添加关注");
        }
        StringUtil.sexBind(context, sexUser, u.getSex());
    }

    private void initView() {
        tvFloow = (TextView) findViewById(R.id.add_collect_tv);
        findViewById(R.id.add_collect_tv).setOnClickListener(this);
        findViewById(R.id.publish).setOnClickListener(this);
        findViewById(R.id.collect).setOnClickListener(this);
        findViewById(R.id.member).setOnClickListener(this);
        findViewById(R.id.exchange).setOnClickListener(this);
        findViewById(R.id.group).setOnClickListener(this);
        mListView = (MyListView) findViewById(R.id.child_list);
        mListView.setFocusable(false);
        TitleBarLayout titlebar = (TitleBarLayout) findViewById(R.id.titlebar);
        titlebar.setTitleRight("聊天");
        titlebar.setRightLayoutClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Chat needs the loaded user's account name, so taps before the profile arrives,
                // or for a user with no account name, do nothing.
                if(user != null) {
                    String username = user.getUserAccount();
                    if(!StringUtil.isEmpty(username)) {
                        // If the account is the one currently signed in to the chat client, a
                        // toast is shown instead of opening the chat screen.
                        if (username.equals(EMClient.getInstance().getCurrentUser()))
                            Toast.makeText(context, R.string.Cant_chat_with_yourself, Toast.LENGTH_LONG).show();
                        else {
                            Intent intent = new Intent(context, ChatActivity.class);
                            // The chat screen receives the account name under the key userId, not
                            // the numeric id.
                            intent.putExtra("userId", username);
                            startActivity(intent);
                        }
                    }
                }
            }
        });
        nickname = (TextView) findViewById(R.id.nickname);
        fance = (TextView) findViewById(R.id.fansCount);
        fllow = (TextView) findViewById(R.id.followCount);
        sex = (TextView) findViewById(R.id.sex);
        address = (TextView) findViewById(R.id.address);
        avatar = (ImageView) findViewById(R.id.avatar);
        sexUser = (ImageView) findViewById(R.id.sex_user);
    }

    @Override
    public void onClick(View view) {
        // Each list button passes the current userId under TAG and, once the profile has loaded,
        // the nickname under name.
        switch (view.getId()) {
            case R.id.collect:
                Intent intent = new Intent(context, MyCollectFragmentActivity.class);
                intent.putExtra("TAG", userId);
                if(user != null) {
                    intent.putExtra("name", user.getNickName());
                }
                startActivity(intent);
                break;
            case R.id.publish:
                intent = new Intent(context, MyPublishFragmentActivity.class);
                intent.putExtra("TAG", userId);
                if(user != null) {
                    intent.putExtra("name", user.getNickName());
                }
                startActivity(intent);
                break;
            case R.id.add_collect_tv:
                // Any text other than this exact label leads to an unfollow request.
                if("添加关注".equals(tvFloow.getText().toString()))
                    addUserFollow(userId);
                else
                    cancelUserFollow(userId);
                break;
            case R.id.member:
                intent = new Intent(context, MyMemberFragmentActivity.class);
                intent.putExtra("TAG", userId);
                if(user != null) {
                    intent.putExtra("name", user.getNickName());
                }
                startActivity(intent);
                break;
            case R.id.exchange:
                intent = new Intent(context, MyExchangeFragmentActivity.class);
                intent.putExtra("TAG", userId);
                if(user != null) {
                    intent.putExtra("name", user.getNickName());
                }
                startActivity(intent);
                break;
            case R.id.group:
                intent = new Intent(context, MyGroupListActivity.class);
                intent.putExtra("TAG", userId);
                if(user != null) {
                    intent.putExtra("name", user.getNickName());
                }
                startActivity(intent);
                break;
        }
    }
}
