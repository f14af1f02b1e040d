/*
 * Holds nothing: its one public constructor has an empty body, and it declares no other members.
 */
package app.firebase;

public class FirebaseUtil {
    public FirebaseUtil() {

    }
}
