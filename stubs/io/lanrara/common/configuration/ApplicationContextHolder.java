/* Stand-in for the platform's shared library (io.lanrara.common): only what this service calls. */
package io.lanrara.common.configuration;

import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

/**
 * Static access to the beans of the running application.
 */
@Component
public class ApplicationContextHolder implements ApplicationContextAware {
  private static ApplicationContext context;
  
  @Override
  public void setApplicationContext(ApplicationContext applicationContext) {
    context = applicationContext;
  }
  
  public static <T> T getBean(Class<T> type) {
    return context.getBean(type);
  }
}
