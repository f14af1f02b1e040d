package app.ui;

/**
 * Argument type for DisplayPrefs.getAdInterval and isAdEnabled.
 */
public enum PageType{
    AFTER_VOTING, ARTIST_FEED, ARTIST_PAGE, TOP_RATING;}
