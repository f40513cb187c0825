package com.velderio.httpclient;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;
import org.nutz.json.Json;

/**
 * Singleton wrapper around HTTP calls. Each request builds its own DefaultHttpClient and shuts it
 * down afterwards, so connections are never reused between calls.
 */
public class HttpRestClient
{
    public static final String HostName = System.getProperty("velderio.host", "http://203.0.113.10/");
    
    public static final String APPKEY = "123456";
    
    public static final String APPSCRECT = "123456";
    
    private boolean enableTken = true;
    
    public static HttpRestClient client;
    
    private HttpRestClient()
        
    {
        
    }
    
    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized HttpRestClient getClient()
    {
        if (client == null)
        {
            client = new HttpRestClient();
        }
        return client;
    }
    
    /**
     * post请求
     */
    public String requestPost(String c, HashMap<String,Object> params)
    {
        String responseJson = null;
        HttpPost post;
        HttpClient client = null;
        try
        {
            HttpParams p = new BasicHttpParams();
            // Both the connect and read timeouts are 10 * 1000 = 10000 ms.
            HttpConnectionParams.setConnectionTimeout(p, 10 * 1000);
            HttpConnectionParams.setSoTimeout(p, 10 * 1000);
            client = new DefaultHttpClient(p);
            
            post = new HttpPost(HttpRestClient.HostName + c);
            post.addHeader("Content-Type", "application/json");
            post.addHeader("Accept", "application/json");
            System.out.println(HttpRestClient.HostName + c);
            
            Set<String> set = params.keySet();
            JSONObject json = new JSONObject();
            for(String str : set)
            {
                String value = params.get(str)+"";
                System.out.println(str + ":" +value);
                json.put(str, value);
            }
            // The body is serialised from the params map itself, so values keep their own JSON
            // types rather than the strings built above.
            String s = Json.toJson(params);
            StringEntity se = new StringEntity(s, "utf-8");
            System.out.println("post:"+ s);
            se.setContentType("application/json");
            post.setEntity(se);
            
            HttpResponse response = client.execute(post);
            if (response != null && response.getStatusLine().getStatusCode() == HttpStatus.SC_OK)
            {
                byte[] tempBytes = null;
                try
                {
                    tempBytes = EntityUtils.toByteArray(response.getEntity());
                }
                catch (IOException e1)
                {
                    e1.printStackTrace();
                }
                
                try
                {
                    responseJson = new String(tempBytes, "UTF-8");
                }
                catch (Exception e)
                {
                    responseJson = null;
                }
            }
            else
            {
                responseJson = response.getStatusLine().getStatusCode() + "";
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            // Releases the connections held by this per-call client.
            client.getConnectionManager().shutdown();
        }
        return responseJson;
    }
    
    /**
     * Appends each pair as "&name=value" after hostName, with no URL encoding. For example, "a"
     * with x=1, y=2 gives "a&x=1&y=2". Every pair, including the first, starts with '&'.
     */
    public String ParserParams(String hostName, List<NameValuePair> params)
    {
        StringBuilder builder = new StringBuilder();
        builder.append(hostName);
        for (int i = 0; i < params.size(); i++)
        {
            String name = params.get(i).getName();
            String value = params.get(i).getValue();
            String str = String.format("&%s=%s", name, value);
            builder.append(str);
        }
        return builder.toString();
    }
    
    /**
     * get请求
     */
    public String requestGet(String c, List<NameValuePair> params)
    {
        String responseJson = null;
        HttpGet get;
        HttpClient client = null;
        try
        {
            HttpParams p = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(p, 10 * 1000);
            HttpConnectionParams.setSoTimeout(p, 10 * 1000);
            client = new DefaultHttpClient(p);
            
            get = new HttpGet(ParserParams(c, params));
            HttpResponse response = client.execute(get);
            if (response != null && response.getStatusLine().getStatusCode() == HttpStatus.SC_OK)
            {
                byte[] tempBytes = null;
                try
                {
                    tempBytes = EntityUtils.toByteArray(response.getEntity());
                }
                catch (IOException e1)
                {
                    e1.printStackTrace();
                }
                
                try
                {
                    responseJson = new String(tempBytes, "UTF-8");
                }
                catch (Exception e)
                {
                    return null;
                }
            }
            else
            {
                responseJson = response.getStatusLine().getStatusCode() + "";
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            client.getConnectionManager().shutdown();
        }
        return responseJson;
    }
}
