/* Stand-in for the platform's shared library (io.lanrara.common): only what this service calls. */
package io.lanrara.common.jpa;

import java.util.HashMap;
import java.util.Map;

import javax.sql.DataSource;

import org.springframework.boot.autoconfigure.jdbc.DataSourceProperties;
import org.springframework.boot.context.properties.bind.Bindable;
import org.springframework.boot.context.properties.bind.Binder;
import org.springframework.context.EnvironmentAware;
import org.springframework.core.env.Environment;
import org.springframework.orm.jpa.LocalContainerEntityManagerFactoryBean;
import org.springframework.orm.jpa.vendor.HibernateJpaVendorAdapter;

/**
 * Builds a named data source from spring.datasource.&lt;name&gt; and its JPA properties from
 * spring.datasource.&lt;name&gt;.jpa.
 */
public abstract class EntityManagerSetting implements EnvironmentAware {
  protected Environment environment;
  
  @Override
  public void setEnvironment(Environment environment) {
    this.environment = environment;
  }
  
  protected DataSource getDataSource(String name) {
    return Binder.get(environment)
                 .bind("spring.datasource." + name, DataSourceProperties.class)
                 .get()
                 .initializeDataSourceBuilder()
                 .build();
  }
  
  protected Map<String, Object> jpaProperties(String name) {
    return new HashMap<>(Binder.get(environment)
                               .bind("spring.datasource." + name + ".jpa", Bindable.mapOf(String.class, String.class))
                               .orElse(Map.of()));
  }
  
  protected LocalContainerEntityManagerFactoryBean getEntityManagerFactory(DataSource dataSource, String unitName, Map<String, Object> properties, String[] packagesToScan) {
    LocalContainerEntityManagerFactoryBean factory = new LocalContainerEntityManagerFactoryBean();
    factory.setDataSource(dataSource);
    factory.setPersistenceUnitName(unitName);
    factory.setPackagesToScan(packagesToScan);
    factory.setJpaVendorAdapter(new HibernateJpaVendorAdapter());
    factory.setJpaPropertyMap(properties);
    return factory;
  }
}
