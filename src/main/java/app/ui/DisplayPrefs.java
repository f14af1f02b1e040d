package app.ui;

/**
 * Display state getters and setters. ConfigHolder keeps the shared instance in a static field.
 */
public interface DisplayPrefs {
    int getLimit();

    int getIndex();

    void setLimit(int limit);

    void setIndex(int index);

    void setCount(int count);

    void setActive(boolean active);

    void setVisible(boolean isVisible);

    int getCount();

    void setEnabled(boolean enabled);

    void setSize(int size);

    void setMode(int mode);

    int getModeIndex(PageType pageType);

    boolean isMode(PageType pageType);

    void setTheme(int theme);

}
