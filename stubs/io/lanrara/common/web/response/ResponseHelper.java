/* Stand-in for the platform's shared library (io.lanrara.common): only what this service calls. */
package io.lanrara.common.web.response;

import io.lanrara.common.exception.error.ErrorDTO;

/**
 * Wraps a result or an exception in a response whose body carries it.
 */
public class ResponseHelper {

    public static <T> ResponseData<T> result(T data) {
        ResponseWrapper<T> wrapper = new ResponseWrapper<>();
        wrapper.setData(data);
        return new ResponseData<>(wrapper);
    }

    public static <T> ResponseData<T> result(Exception e) {
        ResponseWrapper<T> wrapper = new ResponseWrapper<>();
        wrapper.setError(new ErrorDTO(e));
        return new ResponseData<>(wrapper);
    }

    public static <T, F> ResponseListData<T, F> resultList(ResponseListWrapper<T, F> list) {
        return new ResponseListData<>(list);
    }
}
