/*
 * When the mongo provider flag is true (its default), wires a Mongo database factory, converter,
 * template and transaction manager linked by bean names, and enables Mongo repositories under the
 * asset dao mongo packages through that template. Settings come from
 * spring.datasource.rcm-mongo.asset laid over the defaults from setDefaultValues; their connection
 * string builds the factory. The converter, template and transaction manager each take that
 * factory by qualifier, and the template also takes the converter, so they all talk to the same
 * database.
 */
package io.lanrara.template.configuration;

import io.lanrara.common.jpa.mongo.AbstractMongodbSetting;
import io.lanrara.common.jpa.mongo.MongoProperties;

import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.autoconfigure.condition.ConditionalOnExpression;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.data.mongodb.MongoDatabaseFactory;
import org.springframework.data.mongodb.MongoTransactionManager;
import org.springframework.data.mongodb.core.MongoTemplate;
import org.springframework.data.mongodb.core.SimpleMongoClientDatabaseFactory;
import org.springframework.data.mongodb.core.convert.DbRefResolver;
import org.springframework.data.mongodb.core.convert.DefaultDbRefResolver;
import org.springframework.data.mongodb.core.convert.DefaultMongoTypeMapper;
import org.springframework.data.mongodb.core.convert.MappingMongoConverter;
import org.springframework.data.mongodb.core.mapping.MongoMappingContext;
import org.springframework.data.mongodb.repository.config.EnableMongoRepositories;

@ConditionalOnExpression("${platform.config.provider.mongo:true}")
@Configuration
@EnableMongoRepositories(basePackages = { "io.lanrara.asset.**.dao.mongo"},
                         mongoTemplateRef = TemplateMongodbSetting.MONGO_TEMPLATE)
public class TemplateMongodbSetting extends AbstractMongodbSetting {
  // Bean names kept as constants so the qualifiers, mongoTemplateRef and bean declarations stay in
  // step.
  public static final String COMMON_PROPERTIES = "assetMongoProperties";
  public static final String TRANSACTION_MANAGER = "assetMongoTransactionManager";
  public static final String MONGO_CONVERTER = "assetMongoConverter";
  public static final String MONGO_TEMPLATE = "assetMongoTemplate";
  public static final String MONGO_CLIENT = "assetMongoClient";
  
  @Bean(COMMON_PROPERTIES)
  @ConfigurationProperties(prefix = "spring.datasource.rcm-mongo.asset")
  public MongoProperties mongoProperties() {
    // Defaults are set first; Spring Boot binds the prefixed properties onto the returned object
    // afterwards, so configured values win.
    return setDefaultValues(new MongoProperties());
  }
  
  @Bean(TRANSACTION_MANAGER)
  public MongoTransactionManager nosqlTransactionManager(
                                                         @Qualifier(TemplateMongodbSetting.MONGO_CLIENT) MongoDatabaseFactory factory) {
    return new MongoTransactionManager(factory);
  }
  
  @Bean(TemplateMongodbSetting.MONGO_CLIENT)
  public MongoDatabaseFactory mongoDbFactory() {
    // Calling mongoProperties() inside this configuration class yields the bound singleton, so the
    // configured connection string is used.
    return new SimpleMongoClientDatabaseFactory(mongoProperties().getConnectionString());
  }
  
  @Bean(TemplateMongodbSetting.MONGO_CONVERTER)
  public MappingMongoConverter mappingMongoConverter(
                                                 @Qualifier(TemplateMongodbSetting.MONGO_CLIENT) MongoDatabaseFactory databaseFactory,
                                                 MongoMappingContext mongoMappingContext) {
    // The resolver uses the same factory so DBRef lookups hit the same database as the template.
    DbRefResolver dbRefResolver = new DefaultDbRefResolver(databaseFactory);
    MappingMongoConverter converter = new MappingMongoConverter(dbRefResolver, mongoMappingContext);
    // A null type key stops the converter from writing a type hint field into stored documents.
    converter.setTypeMapper(new DefaultMongoTypeMapper(null));
    return converter;
  }
  
  @Bean(MONGO_TEMPLATE)
  public MongoTemplate mongoTemplate(
                                     @Qualifier(TemplateMongodbSetting.MONGO_CLIENT) MongoDatabaseFactory databaseFactory,
                                     @Qualifier(TemplateMongodbSetting.MONGO_CONVERTER) MappingMongoConverter converter) {
    return new MongoTemplate(databaseFactory, converter);
  }
  
  @Override
  protected String getDatabaseName() {
    // The base class gets the database name from the same bound properties as the connection
    // string.
    return mongoProperties().getDatabase();
  }
  
}
