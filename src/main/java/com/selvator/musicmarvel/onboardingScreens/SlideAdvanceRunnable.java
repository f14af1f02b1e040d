/*
 * On each timer tick, advances the pager one page with animation unless it is already on the last
 * page. Once it lands on the second-to-last page, it cancels the shared timer and restores normal
 * speed, so automatic sliding stops there and never reaches the last page.
 */
package com.selvator.musicmarvel.onboardingScreens;

public class SlideAdvanceRunnable implements Runnable {

    public final SlideTimerTask slideTimerTask;

    public SlideAdvanceRunnable(SlideTimerTask slideTimerTask) {
        this.slideTimerTask = slideTimerTask;
    }

    @Override
    public void run() {
        if (slideTimerTask.register.pager.getCurrentItem() < slideTimerTask.register.pager.getAdapter().getCount() - 1) {
            slideTimerTask.register.pager.setCurrentItem(slideTimerTask.register.pager.getCurrentItem() + 1, true);

            if (slideTimerTask.register.pager.getCurrentItem() == slideTimerTask.register.pager.getAdapter().getCount() - 2) {
                slideTimerTask.register.timer.cancel();
                slideTimerTask.register.pager.setScrollDurationFactor(1.f);
            }
        }
    }
}
