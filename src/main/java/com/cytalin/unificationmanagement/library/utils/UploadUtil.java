/*
 * Sends a multipart POST to the URL fixed at construction and returns the response body as a
 * string. Both upload methods follow the same three steps: add each param entry as a text part,
 * read a whole file into memory and add it as a byte part under fileKey, then execute the request
 * with a new DefaultHttpClient that is shut down afterwards. uploadFile reads a filesystem path,
 * while uploadBitmap reads the app's private file storage through a Context. Read or send failures
 * are only printed and leave the result null, so null means no usable response.
 */
package com.cytalin.unificationmanagement.library.utils;

import android.content.Context;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class UploadUtil {

    private String actionUrl;


    public static final int HEADICON = 1;// 头像
    public static final int COMMENT = 2;// 评论

    public UploadUtil(String actionUrl) {
        this.actionUrl = actionUrl;
    }

    /**
     * param must not be null, because isEmpty is called on it and only
     * UnsupportedEncodingException is caught; its entries become UTF-8 text parts. The file part
     * is named by the text after the last '/', so /sdcard/a/b.jpg gives b.jpg. When
     * StringUtils.isEmpty(fileNameKey) is false, that name is also sent as a text field.
     */
    public String uploadFile(Map<String, String> param, String fileNameKey, String fileKey, String uploadFile) {

        String result = null;
        MultipartEntity requestEntity = new MultipartEntity();
        try {
            if (!param.isEmpty()) {
                for (String key : param.keySet()) {
                    requestEntity.addPart(key, new StringBody(param.get(key), Charset.forName("UTF-8")));
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        RandomAccessFile accessFile = null;
        try {
            ByteArrayBody byteArrayBody = null;
            accessFile = new RandomAccessFile(uploadFile, "r");
            String name = uploadFile.substring(uploadFile.lastIndexOf("/") + 1);
            if (!StringUtils.isEmpty(fileNameKey)) {
                requestEntity.addPart(fileNameKey, new StringBody(name, Charset.forName("UTF-8")));
            }
            // The whole file is held in one byte array sized from its length cast to int, so the
            // file must fit in memory.
            byte[] data = new byte[(int) accessFile.length()];
            accessFile.read(data, 0, (int) accessFile.length());
            byteArrayBody = new ByteArrayBody(data, name);
            requestEntity.addPart(fileKey, byteArrayBody);

        } catch (Exception e) {
            // If opening or reading fails, the error is only printed and the request is still sent
            // with the parts added so far.
            e.printStackTrace();
        } finally {
            // Closing in finally releases the file handle even when reading threw.
            if (accessFile != null) {
                try {
                    accessFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        InputStreamReader in = null;
        HttpClient httpClient = null;
        try {
            httpClient = new DefaultHttpClient();
            // Sets the client's default content charset parameter to UTF-8.
            httpClient.getParams().setParameter("http.protocol.content-charset", "UTF-8");

            LogUtils.paintE("上传文件-----actionUrl=" + actionUrl, this);

            HttpPost post = new HttpPost(actionUrl);
            post.setEntity(requestEntity);

            HttpResponse response = httpClient.execute(post);
            // The body is returned whatever the status code is, unlike uploadBitmap.
            result = EntityUtils.toString(response.getEntity());

        } catch (Exception e) {
            LogUtils.paintE("上传文件-------------------exception=" + e.getMessage(), this);
            e.printStackTrace();
        } finally {
            if (httpClient != null) {
                // A client is created for each call, and shutting down its connection manager
                // releases its connections once the call ends.
                httpClient.getConnectionManager().shutdown();
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        LogUtils.paintE("上传文件-------------------result=" + result, this);
        return result;
    }

    /**
     * fileName names a file in the app's private storage, opened with Context.openFileInput, and
     * is also used as the file part's name. Text parts here use StringBody without an explicit
     * charset, unlike uploadFile.
     */
    public String uploadBitmap(Context context, Map<String, String> param, String fileNameKey, String fileKey, String fileName) {

        String result = null;
        MultipartEntity requestEntity = new MultipartEntity();
        try {
            if (!param.isEmpty()) {
                for (String key : param.keySet()) {
                    requestEntity.addPart(key, new StringBody(param.get(key)));
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        InputStreamReader in = null;
        FileInputStream fin = null;
        try {
            ByteArrayBody byteArrayBody = null;
            fin = context.openFileInput(fileName);
            // The buffer is sized by available(), the byte count the stream reports as readable
            // without blocking.
            int lenght = fin.available();
            byte[] buffer = new byte[lenght];
            fin.read(buffer);
            byteArrayBody = new ByteArrayBody(buffer, fileName);
            requestEntity.addPart(fileKey, byteArrayBody);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fin != null) {
                try {
                    fin.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        HttpClient httpClient = null;
        try {
            httpClient = new DefaultHttpClient();
            httpClient.getParams().setParameter("http.protocol.content-charset", "UTF-8");
            HttpPost post = new HttpPost(actionUrl);
            post.setEntity(requestEntity);
            HttpResponse response = httpClient.execute(post);
            // Only HTTP 200 sets result; any other status returns null, just as a failure does.
            if (response.getStatusLine().getStatusCode() == 200) {
                result = EntityUtils.toString(response.getEntity());
            }
        } catch (Exception e) {
            LogUtils.paintE("上传文件-------------------exception=" + e.getMessage(), this);
            e.printStackTrace();
        } finally {
            if (httpClient != null) {
                httpClient.getConnectionManager().shutdown();
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        LogUtils.paintE("上传文件-------------------result=" + result, this);
        return result;
    }
}
