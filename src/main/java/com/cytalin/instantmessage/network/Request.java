/*
 * Callback-style wrapper over VolleyRequest in which each load method enqueues a request through a
 * fresh VolleyRequest. It reduces Volley's two listeners to OnNetWorkListener: onSuccess gets a
 * non-null parsed object, and onError covers a null object or any Volley error. The type parameter
 * bounds which classes callers may ask to be parsed into.
 */
package com.cytalin.instantmessage.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;

import java.util.Map;

import org.json.JSONObject;

public class Request<T> {

	public <E extends T> void loadData(String url, final Class<E> clazz,
			final OnNetWorkListener<E> listener) {
		// Null header and body mean a POST with Volley's default headers and no form parameters.
		loadDataPost(url, clazz, null, null, listener);
	}
	
	
	public <E extends T> void loadDataPost(String url, final Class<E> clazz,Map<String, String> header,Map<String,String> body,
			final OnNetWorkListener<E> listener) {

		VolleyRequest.newInstance().newGsonRequestPostByHeader(url, clazz, header, body,
				new Response.Listener<E>() {
					@Override
					public void onResponse(E object) {
						if (object != null) {
							listener.onSuccess(object);
						} else {
							listener.onError();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						listener.onError();
					}
				});
	}
	
	
	public <E extends T> void loadDataGet(String url, final Class<E> clazz,Map<String,String> body,
			final OnNetWorkListener<E> listener) {

		// The body map goes into the parameter VolleyRequest names header, which encodes it into
		// the URL query string instead of sending it as HTTP headers.
		VolleyRequest.newInstance().newGsonRequest(url, clazz, body,
				new Response.Listener<E>() {
					@Override
					public void onResponse(E object) {
						if (object != null) {
							listener.onSuccess(object);
						} else {
							listener.onError();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						listener.onError();
					}
				});
	}

	public <E extends T> void loadData(int method, String url, JSONObject jsonObject,
			final Class<E> clazz, Map<String, String> body,
			final OnNetWorkListener<E> listener) {

		VolleyRequest.newInstance().newGsonRequest(
				method,
				url,
				jsonObject,
				clazz,
				body,
				new Response.Listener<org.json.JSONObject>() {
					@Override
					public void onResponse(org.json.JSONObject object) {

						if (object != null) {
							// The JSONObject is serialized back to text and parsed with Gson into
							// clazz, so field mapping follows Gson's rules.
							listener.onSuccess(new Gson().fromJson(object.toString(), clazz));
						} else {
							listener.onError();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						listener.onError();
					}
				});
	}

	/**
	 * 请求返回的监听类
	 * 
	 * @param <T>
	 */
	public interface OnNetWorkListener<T> {
		public void onSuccess(T object);

		public void onError();
	}
}
