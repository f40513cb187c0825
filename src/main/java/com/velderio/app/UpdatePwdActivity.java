/*
 * Lets a signed-in user change the password: register checks three fields and, once they pass,
 * updateUser posts the user id, old password and new password to "api/user/updateUser.do" through
 * HttpAsyncTask. Success shows a confirmation and closes the screen; failure shows the error text
 * and keeps the screen open.
 */
package com.velderio.app;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.velderio.config.AppConfig;
import com.velderio.httpclient.HttpAsyncTask;
import com.hyphenate.chatuidemo.ui.BaseActivity;
import com.util.StringUtil;

import org.nutz.lang.util.NutMap;

public class UpdatePwdActivity extends BaseActivity {

    private EditText passwordEditText;
    private EditText passwordEditTextRe;
    private EditText passwordEditTextRe2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_update_pwd);
        super.onCreate(savedInstanceState);
        passwordEditText = (EditText) findViewById(R.id.password);
        passwordEditTextRe = (EditText) findViewById(R.id.passwordre);
        passwordEditTextRe2 = (EditText) findViewById(R.id.passwordre2);
    }

    /**
     * 校验输入后提交修改密码
     */
    public void register(View view) {

        // All three inputs are trimmed, so surrounding spaces are neither checked nor sent.
        String pwd = passwordEditText.getText().toString().trim();
        String pwdre = passwordEditTextRe.getText().toString().trim();
        String pwdre2 = passwordEditTextRe2.getText().toString().trim();
        // Checks run in order and stop at the first failure: old, new, confirmation, then an exact
        // match between new and confirmation.
        if (StringUtil.isEmpty(pwd)) {
            show("请输入旧密码");
        } else if (StringUtil.isEmpty(pwdre)) {
            show("请输入新密码");
        } else if (StringUtil.isEmpty(pwdre2)) {
            show("请确认新密码");
        } else if (!pwdre.equals(pwdre2)) {
            show("两次密码不一致");
        } else {
            updateUser(pwd, pwdre);
        }
    }

    /**
     * 修改密码
     */
    private void updateUser(String oldUserPassword, String userPassword) {
        NutMap params = new NutMap();
        // The user id comes from the user stored via AppConfig; the confirmation only serves the
        // local check and is not sent.
        params.put("userId", AppConfig.getUser(context).getUserId());
        params.put("oldUserPassword", oldUserPassword);
        params.put("userPassword", userPassword);
        HttpAsyncTask asyncTask = new HttpAsyncTask(context, "api/user/updateUser.do", params, new HttpAsyncTask.HttpCallBack() {
            @Override
            public void onSuccess(NutMap result) {
                show("密码修改成功");
                finish();
            }

            @Override
            public void onError(int code, String error) {
                show(error);
            }
        });
        // The request runs asynchronously, and one of the two callbacks reports the outcome later.
        asyncTask.execute();
    }

    @Override
    public void back(View view) {

        finish();
    }
}
