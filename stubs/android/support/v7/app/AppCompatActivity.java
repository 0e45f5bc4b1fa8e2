// Stand-in for the Android support library's AppCompatActivity, which no reachable registry
// serves: the activities call only what android.app.Activity already has.
package android.support.v7.app;

import android.app.Activity;

/**
 * This adds nothing to Activity, unlike the real class, which requires a Theme.AppCompat theme.
 */
public class AppCompatActivity extends Activity {
}
