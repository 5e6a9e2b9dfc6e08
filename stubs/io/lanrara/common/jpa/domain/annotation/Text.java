/* Stand-in for the platform's shared library (io.lanrara.common): only what this service calls. */
package io.lanrara.common.jpa.domain.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.hibernate.Length;
import org.hibernate.annotations.AttributeBinderType;
import org.hibernate.binder.AttributeBinder;
import org.hibernate.boot.spi.MetadataBuildingContext;
import org.hibernate.mapping.Column;
import org.hibernate.mapping.PersistentClass;
import org.hibernate.mapping.Property;

/**
 * A long-text column: its length is that of the dialect's longest text type.
 */
@AttributeBinderType(binder = Text.Binder.class)
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface Text {

    class Binder implements AttributeBinder<Text> {
        @Override
        public void bind(Text text, MetadataBuildingContext context, PersistentClass entity, Property property) {
            for (Column column : property.getColumns()) {
                column.setLength(Length.LONG32);
            }
        }
    }
}
