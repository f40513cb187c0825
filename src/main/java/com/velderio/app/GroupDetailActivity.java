/*
 * Shows one group, identified by the int extra "TAG", together with its members. onCreate binds
 * the views and calls detailGroup. Its result from api/group/detailGroup.do feeds bindUI, which
 * fills the title, name, description, nickName, member-count line and member list. The follow
 * button keeps the follow state as a Boolean in its view tag. onClick reads that tag to call
 * cancelFollow or addFollow, and their success callbacks flip the tag and label. The title bar's
 * right action opens InvitGroupActivity and tapping a member opens UserDetailActivity, each
 * passing an id under "TAG".
 */
package com.velderio.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.velderio.adapter.UserListAdapter;
import com.velderio.config.AppConfig;
import com.velderio.httpclient.HttpAsyncTask;
import com.velderio.model.user.User;
import com.velderio.view.MyListView;
import com.velderio.view.TitleBarLayout;
import com.hyphenate.chatuidemo.ui.BaseActivity;

import java.util.List;

import org.nutz.lang.util.NutMap;

public class GroupDetailActivity extends BaseActivity implements View.OnClickListener {

    private TextView user;
    private TextView name;
    private TextView desc;
    private TextView alert;
    private TextView add;
    private MyListView mListView;
    /**
     * Read from the int extra "TAG" (0 when absent) and sent unchanged with every group request
     * and to the invite screen.
     */
    private int groupId;
    TitleBarLayout titleBarLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_detail);
        groupId=getIntent().getIntExtra("TAG",0);
        initView();
        detailGroup();
    }
    private void initView(){
        user= (TextView) findViewById(R.id.user);
        name= (TextView) findViewById(R.id.name);
        desc= (TextView) findViewById(R.id.desc);
        alert= (TextView) findViewById(R.id.alert);
        add= (TextView) findViewById(R.id.publish);
        mListView= (MyListView) findViewById(R.id.users_list);
        titleBarLayout= (TitleBarLayout) findViewById(R.id.titlebar);
        titleBarLayout.setTitleRight("邀请");
        titleBarLayout.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i=new Intent(context,InvitGroupActivity.class);
                i.putExtra("TAG",groupId);
                startActivity(i);
            }
        });

    }

    /**
     * The alert line puts memberCount before the fixed text and the quoted group name after it,
     * e.g. memberCount 12 and groupName A give 12个童伴正在"A".
     */
    private void bindUI(String groupName, String groupSynopsis, String nickName, boolean isFollow, int memberCount, final List<User> users){
        titleBarLayout.setTitle(groupName);
        name.setText(groupName);
        desc.setText(groupSynopsis);
        user.setText(nickName);
        alert.setText(memberCount+"个童伴正在\""+groupName+"\"");
        mListView.setAdapter(new UserListAdapter(context,users));
        // users is final so the listener can read it; position indexes it directly to get the
        // member id passed to UserDetailActivity.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent=new Intent(context,UserDetailActivity.class);
                intent.putExtra("TAG",users.get(position).getUserId());
                startActivity(intent);
            }
        });

        // The tag is stored before the click listener is attached, so onClick finds a Boolean to
        // unbox.
        add.setTag(isFollow);
        if(isFollow){
            add.setText("取消关注");
        }else{
            add.setText("关注");
        }
        add.setOnClickListener(this);

    }


    private void detailGroup(){
        NutMap params = new NutMap();
        params.put("userId", AppConfig.getUser(context).getUserId());
        params.put("groupId",groupId);
        HttpAsyncTask asyncTask = new HttpAsyncTask(context, "api/group/detailGroup.do", params, new HttpAsyncTask.HttpCallBack() {
            @Override
            public void onSuccess(NutMap result) {
                List<User> users=result.getList("users",User.class);
                // Missing keys fall back to an empty string, false or 0.
                bindUI(result.getString("groupName",""),result.getString("groupSynopsis",""),
                        result.getString("nickName",""),result.getBoolean("isFollow",false),result.getInt("memberCount",0),users);
            }
            @Override
            public void onError(int code, String error) {
                show(error);
            }
        });
        asyncTask.execute();
    }

    /**
     * The tag and label change only in the success callback. After a failed call the button still
     * shows the last confirmed state, and a tap retries the same action.
     */
    private void addFollow(){
        NutMap params = new NutMap();
        params.put("userId", AppConfig.getUser(context).getUserId());
        params.put("groupId",groupId);
        HttpAsyncTask asyncTask = new HttpAsyncTask(context, "api/group/addFollow.do", params, new HttpAsyncTask.HttpCallBack() {
            @Override
            public void onSuccess(NutMap result) {
                add.setTag(true);
                add.setText("取消关注");
            }
            @Override
            public void onError(int code, String error) {
                show(error);
            }
        });
        asyncTask.execute();
    }
    /**
     * Mirror of addFollow against api/group/cancelFollow.do, setting the tag back to false on
     * success.
     */
    private void cancelFollow(){
        NutMap params = new NutMap();
        params.put("userId", AppConfig.getUser(context).getUserId());
        params.put("groupId",groupId);
        HttpAsyncTask asyncTask = new HttpAsyncTask(context, "api/group/cancelFollow.do", params, new HttpAsyncTask.HttpCallBack() {
            @Override
            public void onSuccess(NutMap result) {
                add.setTag(false);
                add.setText("关注");
            }
            @Override
            public void onError(int code, String error) {
                show(error);
            }
        });
        asyncTask.execute();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.publish:
                // Unboxes the Boolean set by bindUI or by the follow callbacks: true means the
                // user is following, so the tap unfollows.
                if((Boolean)add.getTag()){
                    cancelFollow();
                }else{
                    addFollow();
                }
                break;

        }
    }
}
