/*
 * Groups constant cache region names, an entry limit and time-to-live values inside the nested
 * Template holder, so callers share one set of names.
 */
package io.lanrara.template.configuration;

public class TemplateCacheRegion {
  public static class Template {
    public final static String ENTITY = "template-entity";
    public final static String DATA = "template-data";
    
    public final static String MONGO_ENTITY = "template-mongo-entity";
    public final static String MONGO_DATA = "template-data";
    
    public final static String QUERY = "template-query";
    
    public final static int MAX_ENTRIES = 10000;
    
    public final static long TTL_ONE_HOUR = 3600;
    /**
     * Derived from the hourly value in the same unit: 3600 * 24 = 86400.
     */
    public final static long TTL_ONE_DAY = TTL_ONE_HOUR * 24;
  }
}
