package app.ui;

/**
 * Argument type for DisplayPrefs.getModeIndex and isMode.
 */
public enum PageType{
    AfterVoting, ArtistFeed, ArtistPage, Test;}
