/*
 * Callback pair: a bare success signal and a delivery of raw response bytes.
 */
package app.animate.detail;

public interface ResponseCallback
{
    void onSuccess();
    void onResponse(byte []response);
}
