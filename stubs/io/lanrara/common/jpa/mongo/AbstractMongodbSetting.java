/* Stand-in for the platform's shared library (io.lanrara.common): only what this service calls. */
package io.lanrara.common.jpa.mongo;

public abstract class AbstractMongodbSetting {
  
  protected abstract String getDatabaseName();
  
  /**
   * A local server and the database "test", until the bound settings say otherwise.
   */
  protected MongoProperties setDefaultValues(MongoProperties properties) {
    properties.setDatabase("test");
    properties.setConnectionString("mongodb://localhost:27017/test");
    return properties;
  }
}
