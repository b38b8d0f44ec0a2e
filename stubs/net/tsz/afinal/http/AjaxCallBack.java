/*
 * Stand-in for the afinal HTTP client (net.tsz.afinal), which no registry serves: the answer
 * callback of FinalHttp, called on the main thread.
 */
package net.tsz.afinal.http;

public abstract class AjaxCallBack<T> {
    public void onSuccess(T t, String url) {
    }

    public void onFailure(Throwable t, String strMsg, String url) {
    }
}
