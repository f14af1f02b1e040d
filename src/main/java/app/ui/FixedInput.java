package app.ui;

/**
 * A DisplayPrefs whose mode answers never change: isAdEnabled is false and getAdInterval is 5 for every
 * page type. Setters marked fake discard their argument.
 */
public final class FixedInput implements DisplayPrefs {

  public int limit;
  public int count;

  public int index;

  public FixedInput(int newIndex, int newLimit, int newCount) {
    this.index = newIndex;
    this.limit = newLimit;
    this.count = newCount;
  }

  @Override
  public int getAfterVotingCount() {
    return index;
  }

  @Override
  public void setArtistPageCount(int index) {
    this.count = index;
  }

  @Override
  public void setAfterVotingFrequency(int count) {
    // fake
  }

  @Override
  public int getArtistPageCount() {
    return count;
  }

  @Override
  public void setArtistPageFrequency(int limit) {
    // fake
  }

  @Override
  public void setContestantsOn(boolean enabled) {
    // fake
  }

  @Override
  public void setAfterVotingOn(boolean visible) {
    // fake
  }

  @Override
  public int getVisitCount() {
    return limit;
  }

  @Override
  public void setArtistPageOn(boolean active) {
    // fake
  }

  @Override
  public void setContestantsFrequency(int mode) {
    // fake
  }

  @Override
  public void setAfterVotingCount(int theme) {
    this.index = theme;
  }

  @Override
  public void setVisitCount(int size) {
    this.limit = size;
  }

  @Override
  public int getAdInterval(PageType pageType) {
    return 5;
  }

  @Override
  public boolean isAdEnabled(PageType pageType) {
    return false;
  }
}
