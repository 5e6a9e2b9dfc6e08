/* Stand-in for the platform's shared library (io.lanrara.common): only what this service calls. */
package io.lanrara.common.search.config;

import jakarta.persistence.EntityManager;

import org.hibernate.search.mapper.orm.Search;
import org.springframework.beans.factory.SmartInitializingSingleton;

/**
 * Indexes every indexed entity already in the database of its entity manager, once the beans are
 * made at start-up.
 */
public abstract class HibernateSearchMassIndexer implements SmartInitializingSingleton {
  
  public abstract EntityManager getEntityManager();
  
  @Override
  public void afterSingletonsInstantiated() {
    try {
      Search.mapping(getEntityManager().getEntityManagerFactory()).scope(Object.class).massIndexer().startAndWait();
    } catch (InterruptedException e) {
      Thread.currentThread().interrupt();
    }
  }
}
