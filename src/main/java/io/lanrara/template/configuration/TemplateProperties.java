/*
 * Binds platform.config.asset.template.* settings; Lombok's @Setter produces the setters used for
 * binding, while the getters are written out. Unset values keep defaults: suffix ".html", encoding
 * "UTF-8", time-to-live 0, not cacheable.
 */
package io.lanrara.template.configuration;

import lombok.Setter;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Configuration;

@Configuration
@ConfigurationProperties(prefix = "platform.config.asset.template")
@Setter
public class TemplateProperties {
  public String getPrefix() {
    return prefix;
  }
  
  private String prefix;
  private String suffix = ".html";
  private String path;
  private boolean cacheable;
  
  public String getSuffix() {
    return suffix;
  }
  
  public String getPath() {
    return path;
  }
  
  public boolean isCacheable() {
    return cacheable;
  }
  
  private long cacheTimeToLive = 0;
  
  public long getCacheTimeToLive() {
    return cacheTimeToLive;
  }
  
  private String encoding = "UTF-8";
  
  public String getEncoding() {
    return encoding;
  }
}
