/*
 * Sends JSON POST requests and query-string GET requests over HTTP and returns each response body
 * as a UTF-8 string. POST targets are the host from the "velderio.host" system property with url
 * appended; GET targets use url as given. Each call builds its own DefaultHttpClient with
 * 10-second connect and read timeouts and shuts its connection manager down in finally. A status
 * other than 200 comes back as the status code in decimal text. An exception that reaches the
 * outer catch yields null. getClient lazily creates the one shared instance.
 */
package com.velderio.httpclient;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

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
     * Synchronized, so concurrent first calls cannot each create an instance.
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
    public String requestPost(String url, HashMap<String,Object> params)
    {
        // Stays null if an exception is thrown before a response is read, so callers get null for
        // network failures.
        String responseJson = null;
        HttpPost post;
        HttpClient httpClient = null;
        try
        {
            HttpParams httpParams = new BasicHttpParams();
            // Both timeouts are in milliseconds: 10 * 1000 = 10000 ms, i.e. 10 seconds to connect
            // and 10 seconds of socket inactivity while reading.
            HttpConnectionParams.setConnectionTimeout(httpParams, 10 * 1000);
            HttpConnectionParams.setSoTimeout(httpParams, 10 * 1000);
            httpClient = new DefaultHttpClient(httpParams);
            
            // HostName and url are joined with no separator added, so url must fit directly after
            // the host string.
            post = new HttpPost(HttpRestClient.HostName + url);
            post.addHeader("Content-Type", "application/json");
            post.addHeader("Accept", "application/json");
            System.out.println(HttpRestClient.HostName + url);
            
            JSONObject json = new JSONObject();
            for(String key : params.keySet())
            {
                String value = params.get(key)+"";
                System.out.println(key + ":" +value);
                json.put(key, value);
            }
            // The request body is the params map serialized by Nutz Json.
            String body = Json.toJson(params);
            StringEntity entity = new StringEntity(body, "utf-8");
            System.out.println("post:"+ body);
            entity.setContentType("application/json");
            post.setEntity(entity);
            
            HttpResponse response = httpClient.execute(post);
            // Only 200 counts as success; any other status, including other 2xx codes, returns
            // just the code as text, e.g. a 404 gives "404", so callers must tell a body from a
            // bare status string.
            if (response != null && response.getStatusLine().getStatusCode() == HttpStatus.SC_OK)
            {
                byte[] tempBytes = null;
                try
                {
                    tempBytes = EntityUtils.toByteArray(response.getEntity());
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
                
                try
                {
                    // If reading the entity failed above, tempBytes is still null, the String
                    // constructor throws, and the result becomes null.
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
            // Runs on every path, including the early return in requestGet, releasing this call's
            // connections since no client is reused between calls.
            httpClient.getConnectionManager().shutdown();
        }
        return responseJson;
    }
    
    /**
     * Appends each pair as "&name=value" after url, with no URL encoding. For example, "a"
     * with x=1, y=2 gives "a&x=1&y=2". Every pair, including the first, starts with '&'.
     */
    public String ParserParams(String url, List<NameValuePair> params)
    {
        StringBuilder builder = new StringBuilder();
        builder.append(url);
        for (int i = 0; i < params.size(); i++)
        {
            String name = params.get(i).getName();
            String value = params.get(i).getValue();
            builder.append(String.format("&%s=%s", name, value));
        }
        return builder.toString();
    }
    
    /**
     * get请求
     */
    public String requestGet(String url, List<NameValuePair> params)
    {
        String responseJson = null;
        HttpGet get;
        HttpClient httpClient = null;
        try
        {
            HttpParams httpParams = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(httpParams, 10 * 1000);
            HttpConnectionParams.setSoTimeout(httpParams, 10 * 1000);
            httpClient = new DefaultHttpClient(httpParams);
            
            // Unlike requestPost, HostName is not prefixed here, so url must be a complete
            // address; ParserParams adds each pair as "&name=value".
            get = new HttpGet(ParserParams(url, params));
            HttpResponse response = httpClient.execute(get);
            if (response != null && response.getStatusLine().getStatusCode() == HttpStatus.SC_OK)
            {
                byte[] tempBytes = null;
                try
                {
                    tempBytes = EntityUtils.toByteArray(response.getEntity());
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
                
                try
                {
                    responseJson = new String(tempBytes, "UTF-8");
                }
                catch (Exception e)
                {
                    // Returning here still runs the finally block, so the connection manager is
                    // shut down before null reaches the caller.
                    return null;
                }
            }
            else
            {
                // As in requestPost, a non-200 status is returned as its code in text, e.g. "500".
                responseJson = response.getStatusLine().getStatusCode() + "";
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            httpClient.getConnectionManager().shutdown();
        }
        return responseJson;
    }
}
