// Stand-in for the push SDK's API error (SDK not served): an error with its message.
package app.error;

public class ApiError {
    public final String message;

    public ApiError(String message) {
        this.message = message;
    }
}
