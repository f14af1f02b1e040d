// Stand-in for the push SDK's state holder (SDK not served): manager is the SDK's started entry
// point, null until the SDK has started.
package sdk.push;

public final class SdkState {
    public static final SdkState instance = new SdkState();

    public volatile Object manager;
}
