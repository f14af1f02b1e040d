/*
 * Timer task that hands each tick to the UI thread as a SlideAdvanceRunnable, since the pager must
 * be changed there.
 */
package com.selvator.musicmarvel.onboardingScreens;

import java.util.TimerTask;

public class SlideTimerTask extends TimerTask{

    public final Activity_WelcomeRegister register;

    public SlideTimerTask(Activity_WelcomeRegister register) {
        this.register = register;
    }

    @Override
    public void run() {
        register.runOnUiThread(new SlideAdvanceRunnable(SlideTimerTask.this));
    }
}
