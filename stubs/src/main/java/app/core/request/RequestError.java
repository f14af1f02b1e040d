// Stand-in for the push SDK's request error (SDK not served): a push server call that failed.
package app.core.request;

import app.error.ApiError;

public class RequestError extends ApiError {
    public RequestError(String message) {
        super(message);
    }
}
