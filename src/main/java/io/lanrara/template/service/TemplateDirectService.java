/*
 * Serves the template client interface from inside the same process. Each method passes its
 * argument unchanged to the TemplateManageService bean and returns the body of the response it
 * gets back. Error handling and transactions stay in that manage service, and this class adds no
 * logic of its own.
 */
package io.lanrara.template.service;

import io.lanrara.common.web.response.ResponseListWrapper;
import io.lanrara.common.web.response.ResponseWrapper;
import io.lanrara.endpoint.template.TemplateClientService;
import io.lanrara.template.data.CheckDuplicateForm;
import io.lanrara.template.data.CreateTemplateForm;
import io.lanrara.template.data.DeleteTemplateForm;
import io.lanrara.template.data.TemplateDTO;
import io.lanrara.template.data.TemplateResolveRequest;
import io.lanrara.template.data.TemplateSearchForm;
import io.lanrara.template.data.UpdateTemplateForm;

import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Service;

@Service("rcmTemplateClientService")
public class TemplateDirectService implements TemplateClientService {
    protected final TemplateManageService templateManageService;

    /**
     * The qualifier selects the bean named "rcmTemplateManageService", which
     * TemplateManageServiceImpl registers, so that implementation is wired here even if other
     * TemplateManageService beans exist.
     */
    public TemplateDirectService(@Qualifier("rcmTemplateManageService") TemplateManageService templateManageService) {
        this.templateManageService = templateManageService;
    }

    @Override
    public ResponseWrapper<TemplateDTO> getTemplate(Long id) {
        // TemplateManageServiceImpl catches exceptions and returns them as a result, so a failure
        // reaches the caller inside this body instead of being thrown.
        return templateManageService.getTemplate(id).getBody();
    }

    @Override
    public ResponseWrapper<Boolean> deleteTemplates(DeleteTemplateForm form) {
        return templateManageService.deleteTemplates(form).getBody();
    }

    @Override
    public ResponseWrapper<Boolean> updateTemplate(UpdateTemplateForm form) {
        return templateManageService.updateTemplate(form).getBody();
    }

    @Override
    public ResponseWrapper<TemplateDTO> createTemplate(CreateTemplateForm form) {
        return templateManageService.createTemplate(form).getBody();
    }

    @Override
    public ResponseWrapper<Boolean> checkDuplicates(CheckDuplicateForm form) {
        return templateManageService.checkDuplicates(form).getBody();
    }

    @Override
    public ResponseListWrapper<TemplateDTO, TemplateSearchForm> searchTemplates(TemplateSearchForm searchForm) {
        return templateManageService.searchTemplates(searchForm).getBody();
    }

    @Override
    public ResponseWrapper<String> resolveTemplate(TemplateResolveRequest request) {
        return templateManageService.resolveTemplate(request).getBody();
    }
}
