/*
 * Holds a static, replaceable DisplayPrefs, which starts as a FixedInput built from three zeros.
 * toString delegates to it.
 */
package app.ui;

public final class ConfigHolder {

    static public final ConfigHolder INSTANCE = new ConfigHolder();
    static public DisplayPrefs config = new FixedInput(0, 0,0);

    @Override
    public String toString() {
        return config.toString();
    }
}
