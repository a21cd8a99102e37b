/*
 * Factory that builds JsonRequest and JsonobjectRequest objects and adds them to one static Volley
 * RequestQueue shared by all instances. buildRequestQueue must run before newInstance, which
 * otherwise throws NullPointerException; instances hold no state of their own. Each public method
 * first resolves the URL the same way. A URL containing the fixed host string is used as is, one
 * starting with http: or https: is kept, and anything else is appended to
 * InstantMessageApplication's getIp() value. The POST and GET variants go through executeRequest,
 * which overrides headers and form parameters per request.
 */
package com.cytalin.instantmessage.network;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;
import com.cytalin.instantmessage.app.InstantMessageApplication;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONObject;

public class VolleyRequest {
	/**
	 * Replaced on every buildRequestQueue call; requests added earlier remain on the previous
	 * queue.
	 */
	private static RequestQueue mRequestQueue;

	private VolleyRequest() {
	}

	/**
	 * 获取请求队列.
	 * 
	 * @param context
	 *            上下文
	 */
	public static void buildRequestQueue(Context context) {
		// Volley.newRequestQueue creates and starts the queue, so later additions are dispatched
		// without a separate start call.
		mRequestQueue = Volley.newRequestQueue(context);
	}

	/**
	 * 创建实例.
	 * 
	 * @return VolleyRequest
	 */
	public static VolleyRequest newInstance() {
		if (mRequestQueue == null) {
			throw new NullPointerException(
					"Call buildRequestQueue method first.");
		}
		return new VolleyRequest();
	}

	/**
	 * 封装Request.
	 * 
	 * @param method
	 *            GET 还是 POST
	 * @param url
	 *            url地址
	 * @param clazz
	 *            解析后对应的class 对象
	 * @param listener
	 *            解析监听器
	 * @param errorListener
	 *            错误监听器
	 * @return JsonobjectRequest<T>
	 */
	public <T> JsonobjectRequest<T> newGsonRequest(int method, String url,
			JSONObject jsonObject, final Class<T> clazz, Map<String, String> body,
			Response.Listener<org.json.JSONObject> listener, Response.ErrorListener errorListener) {
		JsonobjectRequest<T> jsonobject = null;

		String u = "";
		if (url.contains("http://workhelp.example:8811")) {
			u = url;
		} else {
			if (!url.startsWith("http:") && !url.startsWith("https:")) {
				u = InstantMessageApplication.getInstance().getIp() + url;
			} else {
				u = url;
			}
		}

		// The listener is typed for JSONObject, so mapping onto clazz is left to the caller;
		// Request.loadData does it with Gson.
		jsonobject = new JsonobjectRequest<T>(method, u, jsonObject, clazz,
				listener, errorListener);

		mRequestQueue.add(jsonobject);
		return jsonobject;
	}

	/**
	 * 封装Request.
	 * 
	 * @param url
	 *            url地址
	 * @param clazz
	 *            解析后对应的class 对象
	 * @param listener
	 *            解析监听器
	 * @param errorListener
	 *            错误监听器
	 * @return JsonRequest<T>
	 */
	public <T> JsonRequest<T> newGsonRequest(String url, final Class<T> clazz, final Map<String, String> header,
			Response.Listener<T> listener, Response.ErrorListener errorListener) {
		String u = "";
		if (url.contains("http://workhelp.example:8811")) {
			u = url;
		} else {
			if (!url.startsWith("http:") && !url.startsWith("https:")) {
				u = InstantMessageApplication.getInstance().getIp() + url;
			} else {
				u = url;
			}
		}

		// The map named header is used only as query parameters: with {id=7} the request goes to u
		// + '?id=7'. The plain GET constructor sends no body and default headers.
		String geturl = u + encodedParams(header);
		
		JsonRequest<T> request = new JsonRequest<T>(geturl, clazz, listener,
				errorListener) {
		};
		mRequestQueue.add(request);
		return request;
	}

	/**
	 * encodedParams:将Map形式的Params转换为URL形式.
	 * 
	 * @return 如： ?key1=value1&key2=value2格式.
	 */
	private String encodedParams(Map<String, String> params) {
		String str = new String();
		StringBuilder encodedParams = new StringBuilder();
		// Seeds '?' so the final trim works the same way in every case. {a=1, b=x y} builds
		// '?a=1&b=x+y&' and returns '?a=1&b=x+y'. An empty map, or one whose values are all null
		// or empty, builds '?' and returns ''.
		encodedParams.append('?');

		// The map must not be null, since entrySet is called on it directly; pair order follows
		// the map's iteration order.
		for (Map.Entry<String, String> entry : params.entrySet()) {

			if (entry.getValue() == null || "".equals(entry.getValue())) {
				continue;
			}

			encodedParams.append(entry.getKey());
			encodedParams.append('=');

			String newurl = "";
			try {
				// Only values are URL-encoded as UTF-8; keys are appended verbatim.
				newurl = URLEncoder.encode(entry.getValue(), "utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

			encodedParams.append(newurl);
			encodedParams.append('&');
		}
		str = encodedParams.toString();
		return str.substring(0, str.length() - 1);
	}

	public <T> void newGsonRequestPostByHeader(String url,
			final Class<T> clazz, final Map<String, String> header,
			final Map<String, String> body, Response.Listener<T> listener,
			Response.ErrorListener errorListener) {
		String u = "";
		if (url.contains("http://workhelp.example:8811")) {
			u = url;
		} else {
			if (!url.startsWith("http:") && !url.startsWith("https:")) {
				u = InstantMessageApplication.getInstance().getIp() + url;
			} else {
				u = url;
			}
		}

		// The header map is sent as HTTP headers and the body map as form parameters of a POST.
		executeRequest(com.android.volley.Request.Method.POST, u, clazz, header, body, listener,
				errorListener);
	}

	public <T> void newGsonRequestPostByBody(String url,
			final Class<T> clazz,  final Map<String, String> body,
			Response.Listener<T> listener, Response.ErrorListener errorListener) {
		String u = "";
		if (url.contains("http://workhelp.example:8811")) {
			u = url;
		} else {
			if (!url.startsWith("http:") && !url.startsWith("https:")) {
				u = InstantMessageApplication.getInstance().getIp() + url;
			} else {
				u = url;
			}
		}

		executeRequest(com.android.volley.Request.Method.POST, u, clazz, null, body, listener,
				errorListener);
	}

	public <T> void newGsonRequestGetByBody(String url,
			final Class<T> clazz,  final Map<String, String> body,
			Response.Listener<T> listener, Response.ErrorListener errorListener) {
		String u = "";
		if (url.contains("http://workhelp.example:8811")) {
			u = url;
		} else {
			if (!url.startsWith("http:") && !url.startsWith("https:")) {
				u = InstantMessageApplication.getInstance().getIp() + url;
			} else {
				u = url;
			}
		}

		executeRequest(com.android.volley.Request.Method.GET, u, clazz, null, body, listener,
				errorListener);
	}

	public <T> void newGsonRequestGetByHeader(String url,
			final Class<T> clazz, final Map<String, String> header,
			final Map<String, String> body, Response.Listener<T> listener,
			Response.ErrorListener errorListener) {
		String u = "";
		if (url.contains("http://workhelp.example:8811")) {
			u = url;
		} else {
			if (!url.startsWith("http:") && !url.startsWith("https:")) {
				u = InstantMessageApplication.getInstance().getIp() + url;
			} else {
				u = url;
			}
		}

		executeRequest(com.android.volley.Request.Method.GET, u, clazz, header, body, listener,
				errorListener);
	}

	private <T> JsonRequest<T> executeRequest(int method, String url,
			final Class<T> clazz, final Map<String, String> header,
			final Map<String, String> body, Response.Listener<T> listener,
			Response.ErrorListener errorListener) {

		JsonRequest<T> request = new JsonRequest<T>(method, url, clazz,
				listener, errorListener) {

			// These overrides take precedence over JsonRequest's own header field, which this
			// constructor leaves null; a null map falls back to Volley's default.
			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				return header != null ? header : super.getHeaders();
			}

			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				// For a POST, Volley's Request.getBody encodes this map as an
				// application/x-www-form-urlencoded body; null falls back to the superclass, which
				// supplies no parameters.
				return body != null ? body : super.getParams();
			}

		};

		mRequestQueue.add(request);

		return request;
	}

}
