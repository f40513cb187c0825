/*
 * Lets the user type a label and, on going back, returns the text to the calling activity as the
 * "data" extra with RESULT_OK, or finishes with no result when the field is empty.
 */
package com.velderio.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.hyphenate.chatuidemo.ui.BaseActivity;
import com.util.StringUtil;

public class AddLablesActivity extends BaseActivity {
    private EditText contentEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_add_lables);
        super.onCreate(savedInstanceState);

        // initView must run after the layout is set, or findViewById finds no content view and
        // returns null.
        initView();
    }

    private void initView() {
        contentEditText = (EditText) findViewById(R.id.content);
    }

    @Override
    public void back(View v) {
        // Empty input finishes without calling setResult, so the caller gets RESULT_CANCELED and
        // no data, and super.back is not run on this path.
        if (StringUtil.isEmpty(contentEditText)) {
            finish();
        } else {
            Intent intent = new Intent();
            intent.putExtra("data", contentEditText.getText().toString());
            setResult(RESULT_OK, intent);
            super.back(v);
        }
    }

}
