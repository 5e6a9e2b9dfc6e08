/* Stand-in for the platform's shared library (io.lanrara.common): only what this service calls. */
package io.lanrara.common.jpa.mongo;

import lombok.Data;

@Data
public class MongoProperties {
    private String connectionString;
    private String database;
}
