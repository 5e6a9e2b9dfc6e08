/*
 * Builds a stateless filter chain for the asset microservice when not monolithic: CSRF off, the
 * CORS filter placed before the username-password filter, JWT handlers for unauthenticated and
 * denied requests, and no server-side session. Every request is permitted at URL level, so any
 * restriction must come from the applied service token filter configuration or from method-level
 * checks. Collaborators arrive through the constructor and are passed into that token
 * configuration; securityFilterChain runs configure and then builds the chain.
 */
package io.lanrara.template.configuration;

import io.lanrara.common.security.auth.configuration.ServiceTokenFilterConfig;
import io.lanrara.common.security.auth.exception.PlatformSecurityExceptionFilter;
import io.lanrara.common.security.auth.token.JwtAccessDeniedHandler;
import io.lanrara.common.security.auth.token.JwtAuthenticationEntryPoint;
import io.lanrara.common.security.auth.token.JwtTokenProvider;

import org.springframework.boot.autoconfigure.condition.ConditionalOnExpression;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.security.config.annotation.web.builders.HttpSecurity;
import org.springframework.security.config.annotation.web.configuration.EnableWebSecurity;
import org.springframework.security.config.http.SessionCreationPolicy;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.security.web.SecurityFilterChain;
import org.springframework.security.web.authentication.UsernamePasswordAuthenticationFilter;
import org.springframework.web.filter.CorsFilter;

@ConditionalOnExpression("${platform.config.microservice.asset:false} && !${platform.config.microservice.monolithic:false}")
@Configuration
@EnableWebSecurity
public class TemplateSecurityConfig {
  
  protected final JwtTokenProvider jwtTokenProvider;
  
  protected final CorsFilter corsFilter;
  
  protected final JwtAuthenticationEntryPoint jwtAuthenticationEntryPoint;
  
  protected final JwtAccessDeniedHandler jwtAccessDeniedHandler;
  
  protected final PasswordEncoder passwordEncoder;
  
  protected final PlatformSecurityExceptionFilter platformSecurityExceptionFilter;
  
  /**
   * A raw RedisTemplate handed unchanged to the service token filter configuration.
   */
  protected final RedisTemplate redisTemplate;
  
  public TemplateSecurityConfig(
                           JwtTokenProvider jwtTokenProvider,
                           CorsFilter corsFilter,
                           JwtAuthenticationEntryPoint jwtAuthenticationEntryPoint,
                           JwtAccessDeniedHandler jwtAccessDeniedHandler,
                           PasswordEncoder passwordEncoder,
                           PlatformSecurityExceptionFilter platformSecurityExceptionFilter,
                           RedisTemplate redisTemplate) {
    this.jwtTokenProvider = jwtTokenProvider;
    this.corsFilter = corsFilter;
    this.jwtAuthenticationEntryPoint = jwtAuthenticationEntryPoint;
    this.jwtAccessDeniedHandler = jwtAccessDeniedHandler;
    this.passwordEncoder = passwordEncoder;
    this.platformSecurityExceptionFilter = platformSecurityExceptionFilter;
    this.redisTemplate = redisTemplate;
  }
  
  @Bean
  public SecurityFilterChain securityFilterChain(HttpSecurity http) throws Exception {
    // configure is protected so a subclass can change the setup while this bean method still
    // builds the result.
    configure(http);
    return http.build();
  }

  protected void configure(HttpSecurity http) throws Exception {
    // The chain applies the service token configuration last, after the session policy and request
    // rules are set on the same HttpSecurity.
    http
      .csrf().disable()
      .addFilterBefore(corsFilter, UsernamePasswordAuthenticationFilter.class)
      .exceptionHandling()
      .authenticationEntryPoint(jwtAuthenticationEntryPoint)
      .accessDeniedHandler(jwtAccessDeniedHandler)
      .and()
      .sessionManagement()
      .sessionCreationPolicy(SessionCreationPolicy.STATELESS)
      .and()
      .authorizeRequests()
      .anyRequest()
      .permitAll()
      .and()
      .apply(new ServiceTokenFilterConfig(
                                          jwtTokenProvider,
                                          passwordEncoder,
                                          platformSecurityExceptionFilter,
                                          redisTemplate));
  }
}
