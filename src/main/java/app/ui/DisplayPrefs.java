/*
 * Contract for ad display settings: on/off flags, frequencies and counters for visits, artist
 * pages and after-voting screens. Interval and enabled queries are keyed by PageType.
 */
package app.ui;

public interface DisplayPrefs {
    int getVisitCount();

    int getAfterVotingCount();

    void setArtistPageFrequency(int frequency);

    void setArtistPageCount(int count);

    void setAfterVotingFrequency(int frequency);

    void setArtistPageOn(boolean on);

    void setAfterVotingOn(boolean on);

    int getArtistPageCount();

    void setContestantsOn(boolean on);

    void setVisitCount(int count);

    void setContestantsFrequency(int frequency);

    int getAdInterval(PageType pageType);

    boolean isAdEnabled(PageType pageType);

    void setAfterVotingCount(int count);

}
