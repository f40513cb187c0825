/*
 * Collects trip search criteria. Address and date come back from picker screens through
 * onActivityResult, and plus and minus buttons step three numeric counters within fixed bounds.
 * onClick routes taps on the registered views by id: it launches AddLablesActivity with request
 * code 2, launches CalendarActivity with request code 1, or adjusts a counter. A separate listener
 * on publish opens SearchTravlResultListActivity and passes the current address text as its
 * address extra.
 */
package com.velderio.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.hyphenate.chatuidemo.ui.BaseActivity;

public class SearchSeniorTravlListActivity extends BaseActivity implements View.OnClickListener{

    private TextView textViewDate;
    /**
     * The counters hold their values as text. onClick parses that text back to int on each tap, so
     * the layout must start them with digits or Integer.parseInt throws.
     */
    private TextView textViewDay;
    private TextView textViewLCount;
    private TextView textViewCCount;
    private TextView textViewAddress;

    public static final String TAG = "TAG";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_senior_travl_list);


        initView();

    }

    private void initView() {
        textViewAddress = (TextView) findViewById(R.id.address);
        textViewDate = (TextView) findViewById(R.id.date);
        textViewDay = (TextView) findViewById(R.id.day);
        textViewLCount = (TextView) findViewById(R.id.person_l_value);
        textViewCCount = (TextView) findViewById(R.id.person_s_value);

        findViewById(R.id.address_layout).setOnClickListener(this);
        findViewById(R.id.date_layout).setOnClickListener(this);
        findViewById(R.id.day_add).setOnClickListener(this);
        findViewById(R.id.day_jian).setOnClickListener(this);
        findViewById(R.id.p_l_add).setOnClickListener(this);
        findViewById(R.id.p_l_jian).setOnClickListener(this);
        findViewById(R.id.p_s_add).setOnClickListener(this);
        findViewById(R.id.p_s_jian).setOnClickListener(this);

        findViewById(R.id.publish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String address = textViewAddress.getText().toString();

                // Only the address is passed on. The date, day and person values stay on this
                // screen.
                Intent intent = new Intent(context,SearchTravlResultListActivity.class);
                intent.putExtra("address",address);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results marked RESULT_OK are read, so cancelling a picker leaves the field
        // unchanged. The picked text arrives in the data extra.
        if (resultCode == Activity.RESULT_OK) {
            String txt = data.getStringExtra("data");
            // These request codes match the ones passed in onClick: 1 for the date and 2 for the
            // address. Any other code is ignored.
            switch (requestCode) {
                case 1:
                    textViewDate.setText(txt);
                    break;
                case 2:
                    textViewAddress.setText(txt);
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.address_layout:
                startActivityForResult(new Intent(context, AddLablesActivity.class),2);
                break;
            case R.id.date_layout:
                startActivityForResult(new Intent(context, CalendarActivity.class),1);
                break;
            case R.id.day_add:
                // The bound check compares the displayed text, not the parsed number. Days step
                // within 1 to 90; for example, 89 becomes 90, and a further tap leaves it at 90.
                if (!textViewDay.getText().toString().equals("90")) {
                    int count = Integer.parseInt(textViewDay.getText().toString());
                    count++;
                    textViewDay.setText(count + "");
                }
                break;
            case R.id.day_jian:
                // Minus stops at 1, so the buttons never bring a counter to 0.
                if (!textViewDay.getText().toString().equals("1")) {
                    int count = Integer.parseInt(textViewDay.getText().toString());
                    count--;
                    textViewDay.setText(count + "");
                }
                break;
            case R.id.p_l_add:
                // Both person counters use the same range, 1 to 50, checked against the text the
                // same way as days.
                if (!textViewLCount.getText().toString().equals("50")) {
                    int count = Integer.parseInt(textViewLCount.getText().toString());
                    count++;
                    textViewLCount.setText(count + "");
                }
                break;
            case R.id.p_l_jian:
                if (!textViewLCount.getText().toString().equals("1")) {
                    int count = Integer.parseInt(textViewLCount.getText().toString());
                    count--;
                    textViewLCount.setText(count + "");
                }
                break;
            case R.id.p_s_add:
                // This counter stops at 50, like the one above.
                if (!textViewCCount.getText().toString().equals("50")) {
                    int count = Integer.parseInt(textViewCCount.getText().toString());
                    count++;
                    textViewCCount.setText(count + "");
                }
                break;
            case R.id.p_s_jian:
                // Decrements are refused at 1, matching the other minus buttons.
                if (!textViewCCount.getText().toString().equals("1")) {
                    int count = Integer.parseInt(textViewCCount.getText().toString());
                    count--;
                    textViewCCount.setText(count + "");
                }
                break;
        }
    }
}
