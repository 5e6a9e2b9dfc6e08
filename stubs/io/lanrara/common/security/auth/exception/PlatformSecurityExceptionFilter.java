/* Stand-in for the sign-in part of the platform's shared library (io.lanrara.common): it lets every request through. */
package io.lanrara.common.security.auth.exception;

import org.springframework.stereotype.Component;

@Component
public class PlatformSecurityExceptionFilter {
}
