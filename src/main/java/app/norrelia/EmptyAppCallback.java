/*
 * Completion listener for an app-open ad whose callback does nothing when the ad finishes.
 */
package app.norrelia;

import app.ads.MyApplication;

public class EmptyAppCallback implements MyApplication.OnShowAdCompleteListener {

    public EmptyAppCallback(MyApplication.AppOpenAdManager adOpenManager) {
    }

    @Override
    public void onShowAdComplete() {

    }
}
