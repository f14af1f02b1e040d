package app.ui;

/**
 * Display state getters and setters. ConfigHolder keeps the shared instance in a static field.
 */
public interface DisplayPrefs {
    int getVisitCount();

    int getAfterVotingCount();

    void setArtistPageFrequency(int limit);

    void setArtistPageCount(int index);

    void setAfterVotingFrequency(int count);

    void setArtistPageOn(boolean active);

    void setAfterVotingOn(boolean isVisible);

    int getArtistPageCount();

    void setContestantsOn(boolean enabled);

    void setVisitCount(int size);

    void setContestantsFrequency(int mode);

    int getAdInterval(PageType pageType);

    boolean isAdEnabled(PageType pageType);

    void setAfterVotingCount(int theme);

}
