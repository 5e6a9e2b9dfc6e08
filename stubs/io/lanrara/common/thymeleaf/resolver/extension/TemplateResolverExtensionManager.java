/* Stand-in for the platform's shared library (io.lanrara.common): only what this service calls. */
package io.lanrara.common.thymeleaf.resolver.extension;

import io.lanrara.common.extension.RegisterExtensionHandler;

import java.util.Comparator;
import java.util.List;

import org.springframework.beans.factory.BeanNameAware;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

/**
 * The template resolver's handlers: the beans registered with this manager's name, by priority.
 */
@Component("rcmTemplateResolverExtensionManager")
public class TemplateResolverExtensionManager implements BeanNameAware, ApplicationContextAware {
  private String name;
  private ApplicationContext context;
  
  @Override
  public void setBeanName(String name) {
    this.name = name;
  }
  
  @Override
  public void setApplicationContext(ApplicationContext applicationContext) {
    this.context = applicationContext;
  }
  
  public List<TemplateResolverExtensionHandler> getHandlers() {
    return context.getBeansWithAnnotation(RegisterExtensionHandler.class).keySet().stream()
                  .filter(bean -> name.equals(registration(bean).manager()))
                  .sorted(Comparator.comparingInt(bean -> registration(bean).priority()))
                  .map(bean -> context.getBean(bean, TemplateResolverExtensionHandler.class))
                  .toList();
  }
  
  private RegisterExtensionHandler registration(String bean) {
    return context.findAnnotationOnBean(bean, RegisterExtensionHandler.class);
  }
}
