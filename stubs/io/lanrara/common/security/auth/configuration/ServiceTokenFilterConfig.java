/* Stand-in for the sign-in part of the platform's shared library (io.lanrara.common): it lets every request through. */
package io.lanrara.common.security.auth.configuration;

import io.lanrara.common.security.auth.exception.PlatformSecurityExceptionFilter;
import io.lanrara.common.security.auth.token.JwtTokenProvider;

import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.security.config.annotation.SecurityConfigurerAdapter;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.security.web.DefaultSecurityFilterChain;

/**
 * Adds no token filter: the chain stays as the caller built it.
 */
public class ServiceTokenFilterConfig extends SecurityConfigurerAdapter<DefaultSecurityFilterChain, HttpSecurity> {
  public ServiceTokenFilterConfig(JwtTokenProvider jwtTokenProvider, PasswordEncoder passwordEncoder, PlatformSecurityExceptionFilter platformSecurityExceptionFilter, RedisTemplate redisTemplate) {
  }
}
