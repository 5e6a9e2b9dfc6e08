/*
 * New values for an existing template picked by id; unlike the create form, it has no tenant alias
 * field.
 */
package io.lanrara.template.data;

import io.lanrara.template.service.exception.AssetTemplateErrorType;
import io.lanrara.template.service.exception.AssetTemplateException;

import java.util.Map;

import lombok.Data;

import org.apache.commons.lang3.StringUtils;

@Data
public class UpdateTemplateForm {

    protected Long id;

    protected String name;

    protected String description;

    protected String templatePath;

    protected Map<String, String> attributes;

    protected String sourceCode;

    /**
     * Id is checked before path, so an empty form gives NO_ID; the other fields may stay null.
     */
    public void validate() throws AssetTemplateException {
        if (id == null) {
            throw new AssetTemplateException(AssetTemplateErrorType.NO_ID);
        }
        if (StringUtils.isBlank(templatePath)) {
            throw new AssetTemplateException(AssetTemplateErrorType.TEMPLATE_PATH_REQUIRED);
        }
    }
}
