package app.account;

import com.selvator.musicmarvel.onboardingScreens.Activity_WelcomeRegister;

import d.b.b.p.b;

public class WelcomeResponseListener implements b<String>
{
    /**
     * Holds the registration activity this listener was created for.
     */
    public final Activity_WelcomeRegister activity;

    public WelcomeResponseListener(Activity_WelcomeRegister act)
    {
        activity = act;
    }
}
