/*
 * Runs the second tab's trip-request form: a calendar pick sets the date, plus and minus buttons
 * step the day and head counts, and send turns the entries into a chat message. Once the layout is
 * inflated, initView binds the five form views and registers every listener. After that, onClick
 * handles the steppers and the calendar launch, and onActivityResult writes the returned date
 * back. The send handler gates on the form contents before it opens ChatActivity with the
 * formatted text.
 */
package com.velderio.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.hyphenate.chatuidemo.ui.ChatActivity;
import com.util.StringUtil;
import com.util.ToastUtil;

/**
 * Same form and behaviour as TravlPlan1Fragment, using the same layout; the message it sends
 * labels the trip as "长途旅行".
 */
public class TravlPlan2Fragment extends Fragment implements OnClickListener {

    /**
     * Date display; the exact text "不限" counts as no date and blocks sending.
     */
    private TextView textViewDate;
    /**
     * Day count kept as integer text; the steppers parse it, so it must never hold anything else.
     */
    private TextView textViewDay;
    /**
     * Two head-count displays stepped between 1 and 50; the first is also checked and sent by the
     * send button.
     */
    private TextView textViewLCount, textViewCCount;
    private EditText editTextContent;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_travl_plan, null);

        // Views are bound before the root is handed back, so handlers never see unset fields once
        // the form can be clicked.
        initView(view);
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, leaving the current date in place.
        switch (resultCode) {
            case Activity.RESULT_OK:
                String txt = data.getStringExtra("data");
                switch (requestCode) {
                    // Code 1 matches the CalendarActivity launch in onClick; the "data" extra
                    // becomes the new date text.
                    case 1:
                        textViewDate.setText(txt);
                        break;
                }
                break;
        }
    }

    private void initView(View contentView) {
        textViewDate = ((TextView) contentView.findViewById(R.id.date));
        textViewDay = ((TextView) contentView.findViewById(R.id.day));
        textViewLCount = ((TextView) contentView.findViewById(R.id.person_l_value));
        textViewCCount = ((TextView) contentView.findViewById(R.id.person_s_value));
        editTextContent = ((EditText) contentView.findViewById(R.id.content));

        // These seven controls route to this class's onClick by view id, while send and chat below
        // use anonymous listeners.
        contentView.findViewById(R.id.date_layout).setOnClickListener(this);
        contentView.findViewById(R.id.day_add).setOnClickListener(this);
        contentView.findViewById(R.id.day_jian).setOnClickListener(this);
        contentView.findViewById(R.id.p_l_add).setOnClickListener(this);
        contentView.findViewById(R.id.p_l_jian).setOnClickListener(this);
        contentView.findViewById(R.id.p_s_add).setOnClickListener(this);
        contentView.findViewById(R.id.p_s_jian).setOnClickListener(this);
        contentView.findViewById(R.id.send).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Sending needs a real date (not "不限") and non-"0" day and adult counts; if any
                // check fails, the tap is silently ignored.
                if (!"不限".equals(textViewDate.getText().toString()) && !"0".equals(textViewDay.getText().toString()) && !"0".equals
                        (textViewLCount.getText().toString())) {
                    // With the counts valid but no intention typed, a toast asks for it and
                    // nothing is sent.
                    if (StringUtil.isEmpty(editTextContent)) {
                        ToastUtil.show(getActivity(), "请输入意向");
                    } else {
                        /**
                         * 出发日期：
                         预计全程：
                         成人数：
                         出游类型：
                         具体意向：
                         */

                        String msg = String.format("出发日期：%s\n预计全程：%s天\n成人数：%s人\n出游类型：%s\n具体意向：%s", textViewDate.getText().toString(),
                                textViewDay.getText().toString(), textViewLCount.getText().toString(), "长途旅行", editTextContent.getText().toString
                                        ());
                        // The text carries date, days, adults, the fixed type "长途旅行" and the
                        // intention on separate lines; 5 days and 4 adults give "预计全程：5天" and
                        // "成人数：4人".
                        Intent intent = new Intent(getActivity(), ChatActivity.class);
                        // The chat target is passed as userId "traveltogether", and the built text
                        // as "msg".
                        intent.putExtra("userId", "traveltogether");
                        intent.putExtra("msg", msg);
                        startActivity(intent);
                    }

                }

            }
        });
        contentView.findViewById(R.id.chat).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the same chat directly, without a "msg" extra, so nothing from the form is
                // passed.
                Intent intent = new Intent(getActivity(), ChatActivity.class);
                intent.putExtra("userId", "traveltogether");
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.date_layout:
                // Starts the calendar with request code 1, which onActivityResult reads as a date
                // pick.
                Intent intent = new Intent(getActivity(), CalendarActivity.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.day_add:
                // The bound is checked as exact text before parsing, so the day count never climbs
                // past 90; "90" plus is a no-op.
                if (!textViewDay.getText().toString().equals("90")) {
                    int day = Integer.parseInt(textViewDay.getText().toString());
                    textViewDay.setText((day + 1) + "");
                }
                break;

            case R.id.day_jian:
                // Going down stops at "1": "2" becomes "1", and a further press changes nothing.
                if (!textViewDay.getText().toString().equals("1")) {
                    int day = Integer.parseInt(textViewDay.getText().toString());
                    textViewDay.setText((day - 1) + "");
                }
                break;
            case R.id.p_l_add:
                // The adult count uses the same check-then-parse step, limited to 50 at the top.
                if (!textViewLCount.getText().toString().equals("50")) {
                    int count = Integer.parseInt(textViewLCount.getText().toString());
                    textViewLCount.setText((count + 1) + "");
                }
                break;

            case R.id.p_l_jian:
                if (!textViewLCount.getText().toString().equals("1")) {
                    int count = Integer.parseInt(textViewLCount.getText().toString());
                    textViewLCount.setText((count - 1) + "");
                }
                break;
            case R.id.p_s_add:
                // The second count is stepped the same way, between 1 and 50.
                if (!textViewCCount.getText().toString().equals("50")) {
                    int count = Integer.parseInt(textViewCCount.getText().toString());
                    textViewCCount.setText((count + 1) + "");
                }
                break;

            case R.id.p_s_jian:
                if (!textViewCCount.getText().toString().equals("1")) {
                    int count = Integer.parseInt(textViewCCount.getText().toString());
                    textViewCCount.setText((count - 1) + "");
                }
                break;
            default:
                break;
        }

    }

}
