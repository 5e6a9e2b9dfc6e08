/* Stand-in for the platform's shared library (io.lanrara.common): only what this service calls. */
package io.lanrara.common.configuration.platform;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Configuration;

/**
 * The search provider of the platform, from platform.config.provider.search (JPA by default).
 */
@Configuration
public class DataProviderConfig {
  private static SearchProvider searchProvider = SearchProvider.JPA;
  
  public DataProviderConfig(@Value("${platform.config.provider.search:JPA}") SearchProvider searchProvider) {
    DataProviderConfig.searchProvider = searchProvider;
  }
  
  public static SearchProvider getSearchProvider() {
    return searchProvider;
  }
}
