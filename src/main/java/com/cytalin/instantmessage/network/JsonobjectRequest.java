package com.cytalin.instantmessage.network;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

/**
 * Sends a JSON object and answers with the JSON object the server returns; the caller maps it
 * onto clazz. Same timeout and no retry as JsonRequest.
 */
public class JsonobjectRequest<T> extends JsonObjectRequest {

	public JsonobjectRequest(int method, String url, JSONObject jsonRequest, Class<T> clazz,
			Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
		super(method, url, jsonRequest, listener, errorListener);
		setRetryPolicy(new DefaultRetryPolicy(15000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
	}
}
