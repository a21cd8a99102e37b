/*
 * Volley request that decodes the response body as text and maps it with Gson onto the class given
 * at construction. It delivers the object to the success listener, or a ParseError to the error
 * listener. Every constructor sets a 15-second timeout with no retries and logs the target URL.
 * Only the header-taking constructor stores a header map, which getHeaders then returns instead of
 * Volley's default.
 */
package com.cytalin.instantmessage.network;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.cytalin.unificationmanagement.library.utils.JsonFormat;
import com.cytalin.unificationmanagement.library.utils.LogUtils;
import com.cytalin.unificationmanagement.library.utils.StringUtils;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public class JsonRequest<T> extends com.android.volley.Request<T> {
	private final Gson gson = new Gson();
	private final Class<T> clazz;
	private final Response.Listener<T> listener;
	private Map<String, String> headers;

	public JsonRequest(int method, String url, Class<T> clazz,
			Response.Listener<T> listener, Response.ErrorListener errorListener) {
		super(method, url, errorListener);
		// DefaultRetryPolicy takes the timeout in milliseconds, a retry count and a backoff
		// multiplier, so 15000 and 0 mean a single attempt that fails after 15 seconds.
		setRetryPolicy(new DefaultRetryPolicy(15000,
				0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		
		printUrl();
		
		this.clazz = clazz;
		this.listener = listener;
	}

	public JsonRequest(String url, Class<T> clazz, Response.Listener<T> listener,
			Response.ErrorListener errorListener) {
		super(com.android.volley.Request.Method.GET, url, errorListener);
		setRetryPolicy(new DefaultRetryPolicy(15000,
				0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		
		printUrl();
		
		this.clazz = clazz;
		this.listener = listener;
	}

	public JsonRequest(String url, Class<T> clazz, Response.Listener<T> listener,
			Map<String, String> appendHeader, Response.ErrorListener errorListener) {
		super(com.android.volley.Request.Method.GET, url, errorListener);
		// Only this constructor fills the field; the others leave it null, so getHeaders falls
		// back to the superclass.
		this.headers = appendHeader;
		setRetryPolicy(new DefaultRetryPolicy(15000,
				0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		
		printUrl();
		
		this.clazz = clazz;
		this.listener = listener;
	}
	
	private void printUrl(){
		try {
			// Starts empty so that a request without a body logs the URL followed by a bare '?'.
			String requestStr="";
			if(getBody()!=null){
				requestStr = new String(getBody(), "utf-8");
			}
			LogUtils.paintE(true,"requestStr=" +getUrl()+"?"+requestStr,this);
		} catch (AuthFailureError e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	
	@Override
	public Map<String, String> getHeaders() throws AuthFailureError {
		return headers != null ? headers : super.getHeaders();
	}

	@Override
	protected void deliverResponse(T response) {
		listener.onResponse(response);
	}

	@Override
	protected Response<T> parseNetworkResponse(NetworkResponse response) {
		
		try {

			// The charset comes from the response's Content-Type header through Volley's parser.
			String jsonStr = new String(response.data, HttpHeaderParser
					.parseCharset(response.headers));
			jsonStr = StringUtils.replaceSomeString(jsonStr);

			
			LogUtils.paintE(true,"jsonStr="+JsonFormat.format(jsonStr),this);

			
			// Gson returns null for an empty body instead of throwing, so a null object can reach
			// deliverResponse and the listener; the cache entry is built from the response
			// headers.
			return Response.success(gson.fromJson(jsonStr, clazz),
					HttpHeaderParser.parseCacheHeaders(response));
		} catch (UnsupportedEncodingException e) {
			
			LogUtils.paintE(true,"error="+e.getMessage(),this);

			return Response.error(new ParseError(e));
		} catch (JsonSyntaxException e) {
			
			LogUtils.paintE(true,"error="+e.getMessage(),this);
			
			return Response.error(new ParseError(e));
		}
	}

}
