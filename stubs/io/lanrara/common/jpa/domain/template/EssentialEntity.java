/* Stand-in for the platform's shared library (io.lanrara.common): only what this service calls. */
package io.lanrara.common.jpa.domain.template;

import io.lanrara.common.jpa.domain.Audit;

import java.io.Serializable;

/**
 * An entity with a Long id and an audit of when it was created and last changed.
 */
public interface EssentialEntity<T> extends Serializable {
    Long getId();

    Audit getAudit();
}
