// Stand-in for the push SDK's API callback (SDK not served): receives a request's result.
package app.net;

import app.error.ApiError;

public interface ApiCallback<T, E extends ApiError> {
    void onResult(ApiResult<T, E> result);
}
