/*
 * Implements DisplayPrefs with fixed answers: the three counters are the only state kept and can
 * be read and written, while the on/off and frequency setters do nothing.
 */
package app.ui;

/**
 * A DisplayPrefs whose mode answers never change: isAdEnabled is false and getAdInterval is 5 for every
 * page type. Setters marked fake discard their argument.
 */
public final class FixedInput implements DisplayPrefs {

  /**
   * These three counters are set by the constructor and then changed only through their setters.
   */
  public int visitCount;
  public int artistPageCount;

  public int afterVotingCount;

  /**
   * Arguments arrive in the order after-voting, visit, artist-page, which differs from the field
   * order.
   */
  public FixedInput(int newAfterVotingCount, int newVisitCount, int newArtistPageCount) {
    this.afterVotingCount = newAfterVotingCount;
    this.visitCount = newVisitCount;
    this.artistPageCount = newArtistPageCount;
  }

  @Override
  public int getAfterVotingCount() {
    return afterVotingCount;
  }

  @Override
  public void setArtistPageCount(int artistPageCount) {
    this.artistPageCount = artistPageCount;
  }

  @Override
  public void setAfterVotingFrequency(int frequency) {
    // fake
  }

  @Override
  public int getArtistPageCount() {
    return artistPageCount;
  }

  @Override
  public void setArtistPageFrequency(int frequency) {
    // fake
  }

  @Override
  public void setContestantsOn(boolean on) {
    // fake
  }

  @Override
  public void setAfterVotingOn(boolean on) {
    // fake
  }

  @Override
  public int getVisitCount() {
    return visitCount;
  }

  @Override
  public void setArtistPageOn(boolean on) {
    // fake
  }

  @Override
  public void setContestantsFrequency(int frequency) {
    // fake
  }

  @Override
  public void setAfterVotingCount(int afterVotingCount) {
    this.afterVotingCount = afterVotingCount;
  }

  @Override
  public void setVisitCount(int visitCount) {
    this.visitCount = visitCount;
  }

  /**
   * The answer ignores pageType, so even a null type gets 5.
   */
  @Override
  public int getAdInterval(PageType pageType) {
    return 5;
  }

  @Override
  public boolean isAdEnabled(PageType pageType) {
    return false;
  }
}
