/* Stand-in for the platform's shared library (io.lanrara.common): only what this service calls. */
package io.lanrara.common.web.response;

import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;

public class ResponseListData<T, F> extends ResponseEntity<ResponseListWrapper<T, F>> {
    public ResponseListData(ResponseListWrapper<T, F> body) {
        super(body, HttpStatus.OK);
    }
}
