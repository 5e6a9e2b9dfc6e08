/* Stand-in for the platform's shared library (io.lanrara.common): only what this service calls. */
package io.lanrara.common.web.response;

import io.lanrara.common.exception.error.ErrorDTO;

import lombok.Data;

/**
 * A response body: the data, or the error.
 */
@Data
public class ResponseWrapper<T> {

    protected T data;

    protected ErrorDTO error;
}
