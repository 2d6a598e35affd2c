/*
 * Stand-in for androidx.appcompat's AppCompatActivity (not served outside Google's repository).
 * The app only uses it as its activities' base class, so it is the framework Activity.
 */
package androidx.appcompat.app;

import android.app.Activity;

/**
 * A plain Activity in this stub: none of AppCompatActivity's own members, such as
 * getSupportActionBar, exist, unlike in the real class.
 */
public class AppCompatActivity extends Activity {
}
