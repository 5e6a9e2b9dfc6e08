package io.lanrara.template.service;

import io.lanrara.common.web.response.ResponseData;
import io.lanrara.common.web.response.ResponseListData;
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

/**
 * In-process implementation of TemplateClientService. Each call goes straight to the manage
 * service bean and returns only the response body, so callers get the same wrapper shape a client
 * would.
 */
@Service("rcmTemplateClientService")
public class TemplateDirectService implements TemplateClientService {
    protected final TemplateManageService templateManageService;

    /**
     * The qualifier picks the bean registered as rcmTemplateManageService, in case more than one
     * TemplateManageService exists.
     */
    public TemplateDirectService(@Qualifier("rcmTemplateManageService") TemplateManageService templateManageService) {
        this.templateManageService = templateManageService;
    }

    @Override
    public ResponseWrapper<TemplateDTO> getTemplate(Long id) {
        ResponseData<TemplateDTO> response = templateManageService.getTemplate(id);
        // The manage service has already put any error inside the body, so nothing is thrown here
        // for it.
        return response.getBody();
    }

    @Override
    public ResponseWrapper<Boolean> deleteTemplates(DeleteTemplateForm form) {
        ResponseData<Boolean> response = templateManageService.deleteTemplates(form);
        return response.getBody();
    }

    @Override
    public ResponseWrapper<Boolean> updateTemplate(UpdateTemplateForm form) {
        ResponseData<Boolean> response = templateManageService.updateTemplate(form);
        return response.getBody();
    }

    @Override
    public ResponseWrapper<TemplateDTO> createTemplate(CreateTemplateForm form) {
        ResponseData<TemplateDTO> response = templateManageService.createTemplate(form);
        return response.getBody();
    }

    @Override
    public ResponseWrapper<Boolean> checkDuplicates(CheckDuplicateForm form) {
        ResponseData<Boolean> response = templateManageService.checkDuplicates(form);
        return response.getBody();
    }

    @Override
    public ResponseListWrapper<TemplateDTO, TemplateSearchForm> searchTemplates(TemplateSearchForm searchForm) {
        ResponseListData<TemplateDTO, TemplateSearchForm> response = templateManageService.searchTemplates(searchForm);
        return response.getBody();
    }

    @Override
    public ResponseWrapper<String> resolveTemplate(TemplateResolveRequest request) {
        return templateManageService.resolveTemplate(request).getBody();
    }
}
