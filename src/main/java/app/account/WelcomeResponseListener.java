/*
 * Response listener for a Volley string request that writes the raw reply to the debug log,
 * prefixed with the activity's class name; the reply is neither parsed nor acted on.
 */
package app.account;

import android.util.Log;

import com.android.volley.Response;
import com.selvator.musicmarvel.onboardingScreens.Activity_WelcomeRegister;

public class WelcomeResponseListener implements Response.Listener<String>
{
    public final Activity_WelcomeRegister activity;

    public WelcomeResponseListener(Activity_WelcomeRegister act)
    {
        activity = act;
    }

    @Override
    public void onResponse(String response)
    {
        Log.d("App: contact sync", activity.getLocalClassName() + ": " + response);
    }
}
