/*
 * Sets up the Redis cache manager for template caches under the bean name in CACHE_MANAGER; the
 * TTL constants and cache names come from TemplateCacheRegion.Template.
 */
package io.lanrara.template.configuration;

import io.lanrara.template.configuration.TemplateCacheRegion.Template;

import java.time.Duration;
import java.util.Set;

import org.springframework.cache.annotation.EnableCaching;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.redis.cache.RedisCacheConfiguration;
import org.springframework.data.redis.cache.RedisCacheManager;
import org.springframework.data.redis.connection.RedisConnectionFactory;

/**
 * The Redis cache regions of templates: entries live one day, query results one hour.
 */
@Configuration
@EnableCaching
public class TemplateCacheSetting {
  /**
   * Callers that pick this manager by name depend on this string, which is also the bean name
   * below.
   */
  public static final String CACHE_MANAGER = "rcmAssetRedisCacheManager";
  
  @Bean(CACHE_MANAGER)
  public RedisCacheManager assetRedisCacheManager(RedisConnectionFactory connectionFactory) {
    RedisCacheConfiguration oneDay = RedisCacheConfiguration.defaultCacheConfig().entryTtl(Duration.ofSeconds(Template.TTL_ONE_DAY));
    return RedisCacheManager.builder(connectionFactory)
                            .cacheDefaults(oneDay)
                            .initialCacheNames(Set.of(Template.ENTITY, Template.DATA, Template.MONGO_ENTITY))
                            .withCacheConfiguration(Template.QUERY, oneDay.entryTtl(Duration.ofSeconds(Template.TTL_ONE_HOUR)))
                            .build();
  }
}
