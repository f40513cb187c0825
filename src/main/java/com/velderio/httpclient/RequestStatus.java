/*
 * Parses a JSON response string into a numeric code from "returncode", a message from
 * "returnmessage" and a raw "result" string. Each field keeps its default when its key is missing
 * or null. A null or empty input leaves code at -1 and the other fields null. A parse error stops
 * at the failing key, so fields read before it stay set. Success means code 10000.
 */
package com.velderio.httpclient;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络请求的返回状态
 */
public class RequestStatus {
    String title;
    String data;
    JSONObject object;
    /**
     * -1 marks a code that was absent or could not be read.
     */
    int code = -1;
    String json;

    String flag = "returncode";

    public RequestStatus(String json) {
        this.json = json;

        if (!TextUtils.isEmpty(json)) {
            try {
                object = new JSONObject(json);
                if (!object.isNull("returnmessage")) {
                    title = object.getString("returnmessage");
                }
                if (!object.isNull("result")) {
                    data = object.getString("result");
                }
                if (!object.isNull(flag)) {
                    code = object.getInt(flag);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 得到状态码
     */
    public int getCode() {
        return code;
    }

    /**
     * 得到状态码的标题说明
     */
    public String getTitle() {
        return title;
    }

    /**
     * 得到JSON
     */
    public JSONObject getJSONObject() {
        return object;
    }

    /**
     * 得到JSON字符中的数据
     */
    public JSONObject getDataJsonObject() {
        JSONObject dataObject = null;
        try {
            // "result" is parsed again on every call; this gives null when it is absent or not a
            // JSON object.
            dataObject = data == null ? null : new JSONObject(data);
        } catch (JSONException e) {
            dataObject = null;
            e.printStackTrace();
        }
        return dataObject;
    }

    public static Object matchCode(int code)
    {
        switch (code)
        {
        case 0:
        case 1:
        case 2:
        case 3:
        case 4:
        default:
            return null;
        }
    }
    public Boolean isSuccess()
    {
        // Success is code 10000, not the 0 that OperationState.matchCode treats as success.
        return code == 10000;
    }
}
