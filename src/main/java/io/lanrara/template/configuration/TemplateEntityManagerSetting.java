/*
 * Sets up the "asset" JPA data source, entity manager factory and repositories, choosing nested
 * configurations by property expressions: microservice mode, split again by Atomikos or Hikari
 * provider, and monolithic mode. Each variant builds its data source with the inherited
 * getDataSource and passes it, with jpaProperties and entity package patterns, to
 * getEntityManagerFactory. Repositories reach that factory through the ENTITY_MANAGER bean name
 * and use the multi-tenant repository factory bean. A search mass indexer waits for the entity
 * manager bean and is injected with an EntityManager from that unit.
 */
package io.lanrara.template.configuration;

import io.lanrara.common.jpa.EntityManagerSetting;
import io.lanrara.common.jpa.multitenant.MultiTenantJpaRepositoryFactoryBean;
import io.lanrara.common.search.config.HibernateSearchMassIndexer;

import jakarta.persistence.EntityManager;
import jakarta.persistence.PersistenceContext;

import javax.sql.DataSource;

import org.springframework.boot.autoconfigure.condition.ConditionalOnExpression;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.DependsOn;
import org.springframework.context.annotation.Primary;
import org.springframework.data.jpa.repository.config.EnableJpaRepositories;
import org.springframework.orm.jpa.JpaTransactionManager;
import org.springframework.orm.jpa.LocalContainerEntityManagerFactoryBean;
import org.springframework.transaction.PlatformTransactionManager;

@Configuration
public class TemplateEntityManagerSetting extends EntityManagerSetting {
  /**
   * One bean name ties together the factory beans, entityManagerFactoryRef in both repository
   * configs, the indexer's DependsOn and its PersistenceContext unit name; all read this constant,
   * so they change together.
   */
  public static final String ENTITY_MANAGER = "rcmAssetEntityManager";
  public static final String SEARCH_INDEXER = "rcmAssetSearchIndexer";
  /**
   * Serves both as the data source bean name and as the key handed to getDataSource and
   * jpaProperties to select settings.
   */
  public static final String DATA_SOURCE_NAME = "asset";
  
  /**
   * Active only when data-per-services is true (default true), the asset microservice flag is true
   * (default false) and monolithic is false (default false).
   */
  @ConditionalOnExpression("${platform.config.datasource.data-per-services:true} && ${platform.config.microservice.asset:false} && !${platform.config.microservice.monolithic:false}")
  @Configuration
  public class MicroServiceMode {
    
    /**
     * Chosen when the Atomikos provider flag is true; the Hikari variant below takes the opposite
     * case, so exactly one of the two matches.
     */
    @ConditionalOnExpression("${platform.config.datasource.provider.atomikos:false}")
    @Configuration
    public class AtomikosDataSource {
      @Bean(name = DATA_SOURCE_NAME)
      public DataSource dataSource() {
        return getDataSource(DATA_SOURCE_NAME);
      }
      
      /**
       * DependsOn makes the container create a bean named "transactionManager" before this
       * factory; that bean is not declared in this variant.
       */
      @Bean(name = ENTITY_MANAGER)
      @DependsOn({"transactionManager"})
      public LocalContainerEntityManagerFactoryBean entityManagerFactory() {
        return getEntityManagerFactory(
                                       dataSource(),
                                       DATA_SOURCE_NAME,
                                       jpaProperties(DATA_SOURCE_NAME),
                                       new String[] { "io.lanrara.asset.**.domain.**", "io.lanrara.template.**.domain.**", "io.lanrara.common.**.domain.**" });
      }
    }
    
    /**
     * Matches whenever the Atomikos flag is false or missing, and declares its own transaction
     * manager next to the factory.
     */
    @ConditionalOnExpression("!${platform.config.datasource.provider.atomikos:false}")
    public class HikariDataSource {
      @Bean(name = DATA_SOURCE_NAME)
      public DataSource dataSource() {
        return getDataSource(DATA_SOURCE_NAME);
      }
      
      @Bean(name = ENTITY_MANAGER)
      public LocalContainerEntityManagerFactoryBean entityManagerFactory() {
        return getEntityManagerFactory(
                                       dataSource(),
                                       DATA_SOURCE_NAME,
                                       jpaProperties(DATA_SOURCE_NAME),
                                       new String[] { "io.lanrara.asset.**.domain.**", "io.lanrara.template.**.domain.**", "io.lanrara.common.**.domain.**" });
      }
      
      /**
       * Primary makes this the default PlatformTransactionManager when several exist; it is bound
       * to the native factory obtained through getObject().
       */
      @Bean
      @Primary
      public PlatformTransactionManager transactionManager() {
        JpaTransactionManager transactionManager = new JpaTransactionManager();
        transactionManager.setEntityManagerFactory(entityManagerFactory().getObject());
        return transactionManager;
      }
    }
    
    /**
     * In microservice mode the common dao packages are scanned too, matching the common domain
     * pattern given to the entity manager factories.
     */
    @EnableJpaRepositories(
      basePackages = { "io.lanrara.asset.**.dao.**", "io.lanrara.template.**.dao.**", "io.lanrara.common.**.dao.**" },
      entityManagerFactoryRef = TemplateEntityManagerSetting.ENTITY_MANAGER,
      repositoryFactoryBeanClass = MultiTenantJpaRepositoryFactoryBean.class
    )
    @Configuration
    public class RepositoryConfig {
    }
  }
  
  /**
   * In monolithic mode only asset and template dao packages and domain entities are covered, and common
   * packages are left out.
   */
  @ConditionalOnExpression("${platform.config.datasource.data-per-services:true} && ${platform.config.microservice.monolithic:false}")
  @EnableJpaRepositories(basePackages = { "io.lanrara.asset.**.dao.**", "io.lanrara.template.**.dao.**" }, // All asset package JPA repositories
  entityManagerFactoryRef = ENTITY_MANAGER,
                         repositoryFactoryBeanClass = MultiTenantJpaRepositoryFactoryBean.class)
  @Configuration
  public class MonolithicMode {
    @Bean(name = DATA_SOURCE_NAME)
    public DataSource dataSource() {
      return getDataSource(DATA_SOURCE_NAME);
    }
    
    // Here too the factory waits for a "transactionManager" bean that this class does not declare.
    @Bean(name = ENTITY_MANAGER)
    @DependsOn({"transactionManager"})
    public LocalContainerEntityManagerFactoryBean entityManagerFactory() {
      return getEntityManagerFactory(
                                     dataSource(),
                                     DATA_SOURCE_NAME,
                                     jpaProperties(DATA_SOURCE_NAME),
                                     new String[] { "io.lanrara.asset.**.domain.**", "io.lanrara.template.**.domain.**" });
    }
    
  }
  
  /**
   * Depends only on data-per-services, so the indexer is created in both microservice and
   * monolithic modes.
   */
  @ConditionalOnExpression("${platform.config.datasource.data-per-services:true}")
  @Bean(value = SEARCH_INDEXER)
  @DependsOn(value = ENTITY_MANAGER)
  public HibernateSearchMassIndexer assetSearchMassIndexer() {
    // An anonymous subclass lets the container inject an EntityManager for the ENTITY_MANAGER unit
    // into em, which getEntityManager then returns.
    return new HibernateSearchMassIndexer() {
      @PersistenceContext(unitName = ENTITY_MANAGER)
      private EntityManager em;
      
      @Override
      public EntityManager getEntityManager() {
        return em;
      }
    };
  }
  
}
