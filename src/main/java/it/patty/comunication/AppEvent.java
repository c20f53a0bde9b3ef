package it.patty.comunication;

import android.app.Activity;

import it.patty.comunication.request.Request;
import it.patty.comunication.response.Response;

/**
 * What one HttpConnection run needs: the request to send, the response to fill and the screen
 * that waits for it.
 */
public class AppEvent {

	private Request request;
	private Response response;
	private Activity activity;

	public AppEvent(Request request, Response response, Activity activity) {
		this.request = request;
		this.response = response;
		this.activity = activity;
	}

	public Request getRequest() {
		return request;
	}

	public Response getResponse() {
		return response;
	}

	public Activity getActivity() {
		return activity;
	}

}
