// Stand-in for the push SDK's API result (SDK not served): the data of a call, or its error.
package app.net;

import app.error.ApiError;

public class ApiResult<T, E extends ApiError> {
    public final T data;
    public final E error;

    protected ApiResult(T data, E error) {
        this.data = data;
        this.error = error;
    }

    public boolean isSuccess() {
        return error == null;
    }

    public static <T, E extends ApiError> ApiResult<T, E> success(T data) {
        return new ApiResult<>(data, null);
    }

    public static <T, E extends ApiError> ApiResult<T, E> failure(E error) {
        return new ApiResult<>(null, error);
    }
}
