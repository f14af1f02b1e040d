package app.account;

import com.selvator.musicmarvel.onboardingScreens.Activity_WelcomeRegister;

import d.b.b.p.a;

public class WelcomeErrorListener implements a
{
    /**
     * Holds the registration activity this listener was created for.
     */
    public final Activity_WelcomeRegister activity;

    public WelcomeErrorListener(Activity_WelcomeRegister act)
    {
        activity = act;
    }
}
