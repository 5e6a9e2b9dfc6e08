package io.lanrara.template.data;

import java.util.Map;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * A new template of a tenant: the tenant alias and the template path are checked by validate.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class CreateTemplateForm extends CheckDuplicateForm {

    protected String name;

    protected String description;

    protected Map<String, String> attributes;

    protected String sourceCode;
}
