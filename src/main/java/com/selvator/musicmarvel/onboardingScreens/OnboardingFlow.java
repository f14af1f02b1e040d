package com.selvator.musicmarvel.onboardingScreens;

/**
 * Told by the intro video when the user leaves it with back instead of watching it to the end.
 * Auto-slide is scheduled by the welcome screen's request 1000 either way, and the video opened
 * from the side menu has no welcome screen waiting, so this only records the skip.
 */
public final class OnboardingFlow
{
    public static boolean videoSkipped;

    public static void onVideoBackPressed()
    {
        videoSkipped = true;
    }
}
