/* Stand-in for the platform's shared library (io.lanrara.common): only what this service calls. */
package io.lanrara.common.exception.error;

import lombok.Getter;

/**
 * The class and message of an exception, for a response body.
 */
@Getter
public class ErrorDTO {

    protected final String type;

    protected final String message;

    public ErrorDTO(Exception e) {
        this.type = e.getClass().getSimpleName();
        this.message = e.getMessage();
    }
}
