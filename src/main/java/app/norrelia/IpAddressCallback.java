/*
 * Retrofit callback that reads the query field of a successful response and hands that string to
 * the splash screen's loadAdConfig. A failed call, or an error while reading the body, is shown as
 * a short toast with the error text.
 */
package app.norrelia;

import android.util.Log;
import android.widget.Toast;

import app.ads.OldSplashScreen;

import com.google.gson.Gson;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class IpAddressCallback implements Callback {
    public final OldSplashScreen splashScreen;

    public IpAddressCallback(OldSplashScreen splashScreen) {
        this.splashScreen = splashScreen;
    }

    @Override
    public void onResponse(Call call, Response response) {
        int code = response.code();
        // Only status 200 goes on. Other success codes, such as 204, and all error codes do
        // nothing, with no toast.
        if (response.isSuccessful() && code == 200) {

            try {
                // The converted body is written back to a JSON string so org.json can read it,
                // whatever type the converter produced.
                String jsonStr = new Gson().toJson(response.body());
                JSONObject jsonObject = new JSONObject(jsonStr);
                // getString throws if the query field is missing, and the catch below reports that
                // as a toast.
                String ipAddress = jsonObject.getString("query");

                splashScreen.loadAdConfig(ipAddress);

                Log.e("IPADDRESS", ipAddress);


            } catch (Exception ex) {
                Toast.makeText(splashScreen, ex + "", Toast.LENGTH_SHORT).show();
            }

        }
    }

    @Override
    public void onFailure(Call call, Throwable error) {
        Toast.makeText(splashScreen, error + "", Toast.LENGTH_SHORT).show();
    }
}
