/*
 * Shows a web page in a WebView, with a back button that closes the screen. The page address is
 * read from the PRIVACY entry of the PREF_PROFILE preferences. The WebView client keeps http and
 * https links inside the view and hands any other scheme to an outside app.
 */
package app.ads;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.cylatro.iphoneselficamera.R;

public class PrivacyPolicy_Activity extends AppCompatActivity {
    public WebView webView;

    @Override 
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_privacypolicy);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() { 
            @Override 
            public void onClick(View view) {
                // onBackPressed is overridden below to finish, so this button closes the screen
                // instead of going back through the WebView's page history.
                PrivacyPolicy_Activity.this.onBackPressed();
            }
        });
        this.webView = findViewById(R.id.wvPrivacyPolicy);
        WebSettings settings = this.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // Scripts on the page run and may open windows without a user gesture.
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        this.webView.setWebViewClient(new WebViewClient() { 
            // Shows the WebView's error text in a short toast. The page
            // is not retried.
            @Override
            public void onReceivedError(WebView webView, int errCode, String description, String failingUrl) {
                Toast.makeText(PrivacyPolicy_Activity.this, description, Toast.LENGTH_SHORT).show();
            }

            // http and https links stay inside this WebView. Any other scheme goes to whichever
            // app handles ACTION_VIEW for it; with no such app the link does nothing.
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    return false;
                }
                try {
                    PrivacyPolicy_Activity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException ignored) {
                }
                return true;
            }
        });
        // The address must already be stored under PRIVACY before this screen opens, because
        // nothing in this class writes it.
        this.webView.loadUrl(getSharedPreferences("PREF_PROFILE", MODE_PRIVATE).getString("PRIVACY", ""));
    }

    @Override
    public void onBackPressed() {
        // Calling finish directly means Back never walks the WebView history; it always leaves
        // this screen.
        finish();
    }
}
