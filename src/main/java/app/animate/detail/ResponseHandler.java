/*
 * Passes a response body to a ResponseCallback, keeping only the second line when the body has
 * exactly two lines, and turns errors into an onSuccess call.
 */
package app.animate.detail;

import android.content.Context;
import android.util.Base64;

import com.android.volley.VolleyError;

public class ResponseHandler {
	public ResponseCallback callback;
	public String tag;
	public final String key;

	public ResponseHandler(Context ctx, String tag, ResponseCallback callback, String key) {
		this.callback = callback;
		this.tag = tag;
		this.key = key;
	}

	public void handleResponse(byte[] array) {
		String val = new String(array);
		// split drops trailing empty strings, so "a\nb\n" still gives two lines while "a\n" gives
		// one and the whole array is passed on.
		String[] split = val.split("\n");
		// a two-line response is a Base64 line followed by the payload line
		if (split.length == 2) {
			try {
				Base64.decode(split[0], 0);
				byte[] data = split[1].getBytes();
				callback.onResponse(data);
			} catch (Exception e) {
				e.printStackTrace();
				callback.onSuccess();
			}
		} else {
			callback.onResponse(array);
		}
	}

	public void handleError(VolleyError error) {
		callback.onSuccess();
	}
}
