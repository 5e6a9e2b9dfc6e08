/*
 * Lists the ids of templates to delete; validate rejects a null or empty list with NO_ID but does
 * not look at the entries inside it.
 */
package io.lanrara.template.data;

import io.lanrara.template.service.exception.AssetTemplateErrorType;
import io.lanrara.template.service.exception.AssetTemplateException;

import java.util.List;

import lombok.Data;

import org.apache.commons.collections4.CollectionUtils;

@Data
public class DeleteTemplateForm {

    protected List<Long> ids;

    public void validate() throws AssetTemplateException {
        if (CollectionUtils.isEmpty(ids)) {
            throw new AssetTemplateException(AssetTemplateErrorType.NO_ID);
        }
    }
}
