/*
 * Collects a current price and a previous price in two edit fields. When the back action runs with
 * both fields filled, it returns them to the caller as a single "now;last" string under the "data"
 * extra with RESULT_OK.
 */
package com.velderio.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.hyphenate.chatuidemo.ui.BaseActivity;
import com.util.StringUtil;

/**
 * price
 */
public class PriceActivity extends BaseActivity {

    private EditText nowPriceTextView;
    private EditText lastPriceTextView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_price);
        super.onCreate(savedInstanceState);

        initView();
    }

    private void initView(){
        nowPriceTextView = (EditText)findViewById(R.id.price1);
        lastPriceTextView = (EditText)findViewById(R.id.price2);
    }

    @Override
    public void back(View view) {
        // If either field is empty by StringUtil.isEmpty, the screen closes without calling
        // setResult, so the caller sees the default canceled result.
        if(StringUtil.isEmpty(nowPriceTextView) || StringUtil.isEmpty(lastPriceTextView)){
            finish();
            return;

        }
        Intent intent = new Intent();
        // For example, 120 and 150 are returned as "120;150".
        intent.putExtra("data",nowPriceTextView.getText().toString()+";"+lastPriceTextView.getText().toString());
        setResult(RESULT_OK,intent);
        finish();
        // The base back handler runs only on this path; the early return above skips it.
        super.back(view);
    }

}
