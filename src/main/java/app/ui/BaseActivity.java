/*
 * Activity base class that points AssetImageApp's static activity, context and resources at itself
 * on creation and again on each resume. The static helpers therefore follow the most recently
 * created or resumed activity.
 */
package app.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

abstract public class BaseActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AssetImageApp.currentActivity = this;
        AssetImageApp.appContext = getApplicationContext();
        AssetImageApp.resources = AssetImageApp.currentActivity.getResources();
    }

    @Override
    public void onResume() {
        super.onResume();
        AssetImageApp.currentActivity = this;
        AssetImageApp.appContext = getApplicationContext();
        AssetImageApp.resources = AssetImageApp.currentActivity.getResources();
    }
}
