/* Stand-in for the sign-in part of the platform's shared library (io.lanrara.common): it lets every request through. */
package io.lanrara.common.security.auth.token;

import org.springframework.stereotype.Component;

@Component
public class JwtTokenProvider {
}
