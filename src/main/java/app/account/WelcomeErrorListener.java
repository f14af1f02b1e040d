/*
 * Error listener for a Volley request that only logs the failure, prefixed with the activity's
 * class name; nothing is retried or shown.
 */
package app.account;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.selvator.musicmarvel.onboardingScreens.Activity_WelcomeRegister;

public class WelcomeErrorListener implements Response.ErrorListener
{
    public final Activity_WelcomeRegister activity;

    public WelcomeErrorListener(Activity_WelcomeRegister act)
    {
        activity = act;
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
        Log.e("App: EXCEPTION", activity.getLocalClassName() + ": contact sync failed: " + error);
    }
}
