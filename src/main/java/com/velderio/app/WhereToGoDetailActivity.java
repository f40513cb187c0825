/*
 * Shows details of one scenic spot. onCreate reads the spot id from the Intent, initView wires the
 * views and two buttons, and detailScenic requests the spot and hands the response to bindUI. The
 * chat button always opens the same fixed chat account. The plan button passes this spot's id and
 * displayed title to the topic publishing screen.
 */
package com.velderio.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velderio.adapter.LablesListAdapter;
import com.velderio.config.ImageLoader;
import com.velderio.httpclient.HttpAsyncTask;
import com.velderio.model.scenic.Scenic;
import com.velderio.model.user.UserLabel;
import com.velderio.view.MyGridView;
import com.hyphenate.chatuidemo.ui.BaseActivity;
import com.hyphenate.chatuidemo.ui.ChatActivity;

import java.util.ArrayList;
import java.util.List;

import org.nutz.lang.Lang;
import org.nutz.lang.util.NutMap;

public class WhereToGoDetailActivity extends BaseActivity {
    private int scenicId;
    private MyGridView lablesGridView;
    private ImageView image;
    private TextView title, desc, openTime, check, address;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_where_to_go_detail);
        // The id arrives under the key MemberDetailActivity and defaults to 0 when absent; the
        // detail request is sent either way.
        scenicId = getIntent().getIntExtra("MemberDetailActivity", 0);
        initView();
        detailScenic();
    }

    private void initView() {
        lablesGridView = (MyGridView) findViewById(R.id.lables);
        image = (ImageView) findViewById(R.id.image);
        title = (TextView) findViewById(R.id.title);
        desc = (TextView) findViewById(R.id.desc);
        openTime = (TextView) findViewById(R.id.open_time);
        check = (TextView) findViewById(R.id.check);
        address = (TextView) findViewById(R.id.address);
        findViewById(R.id.chat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ChatActivity.class);
                intent.putExtra("userId", "traveltogether");
                startActivity(intent);
            }
        });
        findViewById(R.id.plan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, PublishTravlTopicActivity.class);
                intent.putExtra("scenicId", scenicId);
                // Sends the title currently shown, which holds the spot's name only once bindUI
                // has run.
                intent.putExtra("scenicName", title.getText().toString());
                startActivity(intent);
            }
        });
    }

    private void bindUI(Scenic scenic) {
        // Leaves every view untouched when no spot was mapped from the response.
        if(scenic != null) {
            title.setText(scenic.getScenicName());
            desc.setText(scenic.getDetailDesc());
            openTime.setText("开放时间：" + scenic.getOpenTime());
            check.setText("必要证件：" + scenic.getCertificate());
            address.setText("景点地址：" + scenic.getScenicAddr());
            ImageLoader.getInstance().display(context, image, scenic.getImgUrl());
            // Labels arrive as one colon-separated string, for example a:b:c, which becomes three
            // UserLabel items for the grid; with no labels the grid gets no adapter.
            if(scenic.getLabels() != null) {
                String[] lables = scenic.getLabels().split(":");
                List<UserLabel> laList = new ArrayList<>();
                for(int i = 0 ; i < lables.length ; i ++) {
                    UserLabel l = new UserLabel();
                    l.setLabelName(lables[i]);
                    laList.add(l);
                }
                lablesGridView.setAdapter(new LablesListAdapter(context, laList));
            }
        }
    }

    private void detailScenic() {
        NutMap params = new NutMap();
        params.put("scenicId", scenicId);
        HttpAsyncTask asyncTask = new HttpAsyncTask(context,
               "api/scenic/detailScenic.do", params, new HttpAsyncTask.HttpCallBack() {
            @Override
            public void onSuccess(NutMap result) {
                // Maps the response fields onto a Scenic before binding.
                Scenic scenic = Lang.map2Object(result, Scenic.class);
                bindUI(scenic);

            }

            @Override
            public void onError(int code, String error) {
                show(error);
            }
        });
        asyncTask.execute();
    }
}
