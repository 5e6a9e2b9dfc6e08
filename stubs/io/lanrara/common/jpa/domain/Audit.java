/* Stand-in for the platform's shared library (io.lanrara.common): only what this service calls. */
package io.lanrara.common.jpa.domain;

import jakarta.persistence.Column;
import jakarta.persistence.Embeddable;
import jakarta.persistence.PrePersist;
import jakarta.persistence.PreUpdate;

import java.io.Serializable;
import java.time.Instant;

import lombok.Getter;

/**
 * When an entity was created and last changed, set when it is saved.
 */
@Embeddable
@Getter
public class Audit implements Serializable {

    @Column(name = "CREATED_DATE", updatable = false)
    protected Instant createdDate;

    @Column(name = "UPDATED_DATE")
    protected Instant updatedDate;

    @PrePersist
    @PreUpdate
    protected void touch() {
        updatedDate = Instant.now();
        if (createdDate == null) {
            createdDate = updatedDate;
        }
    }
}
