package app.ui;

/**
 * A DisplayPrefs whose mode answers never change: isMode is false and getModeIndex is 5 for every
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
  public int getIndex() {
    return index;
  }

  @Override
  public void setIndex(int index) {
    this.count = index;
  }

  @Override
  public void setCount(int count) {
    // fake
  }

  @Override
  public int getCount() {
    return count;
  }

  @Override
  public void setLimit(int limit) {
    // fake
  }

  @Override
  public void setEnabled(boolean enabled) {
    // fake
  }

  @Override
  public void setVisible(boolean visible) {
    // fake
  }

  @Override
  public int getLimit() {
    return limit;
  }

  @Override
  public void setActive(boolean active) {
    // fake
  }

  @Override
  public void setMode(int mode) {
    // fake
  }

  @Override
  public void setTheme(int theme) {
    this.index = theme;
  }

  @Override
  public void setSize(int size) {
    this.limit = size;
  }

  @Override
  public int getModeIndex(PageType pageType) {
    return 5;
  }

  @Override
  public boolean isMode(PageType pageType) {
    return false;
  }
}
