// Stand-in for the push SDK's result of a synchronous request (SDK not served).
package app.push.api;

import app.error.ApiError;

public class ApiResult<T> extends app.net.ApiResult<T, ApiError> {
    public ApiResult(T data, ApiError error) {
        super(data, error);
    }
}
