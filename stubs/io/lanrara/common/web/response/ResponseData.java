/* Stand-in for the platform's shared library (io.lanrara.common): only what this service calls. */
package io.lanrara.common.web.response;

import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

public class ResponseData<T> extends ResponseEntity<ResponseWrapper<T>> {
    public ResponseData(ResponseWrapper<T> body) {
        super(body, HttpStatus.OK);
    }
}
