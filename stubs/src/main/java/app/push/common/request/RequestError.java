// Stand-in for the push SDK's request error of its request executor (SDK not served).
package app.push.common.request;

public class RequestError extends app.core.request.RequestError {
    public RequestError(String message) {
        super(message);
    }
}
