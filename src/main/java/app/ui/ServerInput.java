/*
 * Implements DisplayPrefs with values that can change: three per-page counters, on/off flags and
 * ad frequencies, each kept in its own field. The constructor sets only the counters, so every
 * flag starts false and every frequency starts 0 until its setter runs. getAdInterval and
 * isAdEnabled pick the field for a PageType through a switch, and TOP_RATING gets fixed answers
 * instead of stored ones.
 */
package app.ui;

import kotlin.NoWhenBranchMatchedException;

/**
 * The DisplayPrefs accessors map onto per-page fields. "Contestants" is the artist feed, and the
 * visit count is the artist-feed counter.
 */
public final class ServerInput implements DisplayPrefs {
  public int counterAfterVoting;
  public int counterArtistFeed;
  public int counterArtistPage;

  /**
   * Only isAdEnabled reads these flags.
   */
  public boolean isOnAfterVoting;
  public boolean isOnArtistFeed;
  public boolean isOnArtistPage;

  /**
   * Only getAdInterval reads these frequencies.
   */
  public int freqAfterVoting;
  public int freqArtistFeed;
  public int freqArtistPage;

  /**
   * The arguments follow the field order: after-voting, artist-feed, artist-page.
   */
  public ServerInput(int newCounterAfterVoting, int newCounterArtistFeed, int newCounterArtistPage) {
    this.counterAfterVoting = newCounterAfterVoting;
    this.counterArtistFeed = newCounterArtistFeed;
    this.counterArtistPage = newCounterArtistPage;
  }

  @Override
  public int getAfterVotingCount() {
    return counterAfterVoting;
  }

  @Override
  public void setArtistPageCount(int counterArtistPage) {
    this.counterArtistPage = counterArtistPage;
  }

  @Override
  public void setAfterVotingFrequency(int freqAfterVoting) {
    this.freqAfterVoting = freqAfterVoting;
  }

  @Override
  public int getArtistPageCount() {
    return counterArtistPage;
  }

  @Override
  public void setArtistPageFrequency(int freqArtistPage) {
    this.freqArtistPage = freqArtistPage;
  }

  @Override
  public void setContestantsOn(boolean isOnArtistFeed) {
    this.isOnArtistFeed = isOnArtistFeed;
  }

  @Override
  public void setAfterVotingOn(boolean isOnAfterVoting) {
    this.isOnAfterVoting = isOnAfterVoting;
  }

  /**
   * The visit count and the artist-feed counter are the same field, so setVisitCount and
   * getVisitCount work together.
   */
  @Override
  public int getVisitCount() {
    return counterArtistFeed;
  }

  @Override
  public void setArtistPageOn(boolean isOnArtistPage) {
    this.isOnArtistPage = isOnArtistPage;
  }

  @Override
  public void setContestantsFrequency(int freqArtistFeed) {
    this.freqArtistFeed = freqArtistFeed;
  }

  @Override
  public void setAfterVotingCount(int counterAfterVoting) {
    this.counterAfterVoting = counterAfterVoting;
  }

  @Override
  public void setVisitCount(int counterArtistFeed) {
    this.counterArtistFeed = counterArtistFeed;
  }

  /**
   * TOP_RATING always reports frequency 0. Any PageType constant not listed throws, so a new page
   * type must be added to this switch and to isAdEnabled.
   */
  @Override
  public int getAdInterval(PageType type) {
    int freq;
    switch (type) {
      case AFTER_VOTING:
        freq = freqAfterVoting;
        break;
      case ARTIST_FEED:
        freq = freqArtistFeed;
        break;
      case ARTIST_PAGE:
        freq = freqArtistPage;
        break;
      case TOP_RATING:
        freq = 0;
        break;
      default:
        // NoWhenBranchMatchedException comes from the Kotlin runtime, which must be on the
        // classpath.
        throw new NoWhenBranchMatchedException();
    }
    return freq;
  }

  /**
   * TOP_RATING always reports enabled, whatever the flags say. A null type throws
   * NullPointerException at the switch, and an unlisted constant throws
   * NoWhenBranchMatchedException.
   */
  @Override
  public boolean isAdEnabled(PageType type) {
    boolean isOn;
    switch (type) {
      case AFTER_VOTING:
        isOn = isOnAfterVoting;
        break;
      case ARTIST_FEED:
        isOn = isOnArtistFeed;
        break;
      case ARTIST_PAGE:
        isOn = isOnArtistPage;
        break;
      case TOP_RATING:
        isOn = true;
        break;
      default:
        throw new NoWhenBranchMatchedException();
    }
    return isOn;
  }

  /**
   * Prints all nine fields.
   */
  @Override
  public String toString() {
    return "ServerInput(" +
        "counterAfterVoting=" + counterAfterVoting +
        ", counterArtistFeed=" + counterArtistFeed +
        ", counterArtistPage=" + counterArtistPage +
        ", isOnAfterVoting=" + isOnAfterVoting +
        ", isOnArtistFeed=" + isOnArtistFeed +
        ", isOnArtistPage=" + isOnArtistPage +
        ", freqAfterVoting=" + freqAfterVoting +
        ", freqArtistFeed=" + freqArtistFeed +
        ", freqArtistPage=" + freqArtistPage +
        ')';
  }
}
