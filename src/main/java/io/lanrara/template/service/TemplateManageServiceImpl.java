/*
 * Carries out template requests on top of TemplateService and a Thymeleaf engine, and turns each
 * outcome into a response object. Every public method catches exceptions and returns them through
 * ResponseHelper, or as an ErrorDTO on the list, so callers receive failures as data rather than
 * as thrown exceptions. Entities become TemplateDTOs through build, which drops the source code
 * for search results. Create, update and delete run in a transaction, and only delete marks that
 * transaction for rollback when it catches an exception.
 */
package io.lanrara.template.service;

import io.lanrara.common.configuration.platform.DataProviderConfig;
import io.lanrara.common.configuration.platform.SearchProvider;
import io.lanrara.common.exception.error.ErrorDTO;
import io.lanrara.common.search.data.HibernateSearchContext;
import io.lanrara.common.search.data.HibernateSearchResult;
import io.lanrara.common.web.response.ResponseData;
import io.lanrara.common.web.response.ResponseHelper;
import io.lanrara.common.web.response.ResponseListData;
import io.lanrara.common.web.response.ResponseListWrapper;
import io.lanrara.template.data.CheckDuplicateForm;
import io.lanrara.template.data.CreateTemplateForm;
import io.lanrara.template.data.DeleteTemplateForm;
import io.lanrara.template.data.TemplateDTO;
import io.lanrara.template.data.TemplateResolveRequest;
import io.lanrara.template.data.TemplateSearchForm;
import io.lanrara.template.data.UpdateTemplateForm;
import io.lanrara.template.domain.Template;
import io.lanrara.template.service.exception.AssetTemplateErrorType;
import io.lanrara.template.service.exception.AssetTemplateException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.data.domain.Page;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;
import org.thymeleaf.TemplateSpec;
import org.thymeleaf.context.Context;
import org.thymeleaf.spring6.SpringTemplateEngine;

@Service("rcmTemplateManageService")
public class TemplateManageServiceImpl implements TemplateManageService {

    protected TemplateService templateService;
    protected SpringTemplateEngine templateEngine;

    public TemplateManageServiceImpl(TemplateService templateService, SpringTemplateEngine templateEngine) {
        this.templateService = templateService;
        this.templateEngine = templateEngine;
    }

    @Override
    public ResponseData<String> resolveTemplate(TemplateResolveRequest request) {
        try {
            Map<String, Object> modelMap = request.getModelMap();

            // Each call gets a fresh Context that holds the request's model map as template
            // variables, so values from one request never reach another.
            final Context context = new Context();
            context.setVariables(modelMap);

            Map<String, Object> templateResolutionAttributes = new HashMap<>();
            // The request itself is passed as a template resolution attribute, which the engine
            // hands to its template resolvers together with the path.
            templateResolutionAttributes.put("request", request);

            // TemplateSpec takes the request's template path as the template name and null
            // selectors, so the whole template is rendered, in HTML template mode.
            String result = templateEngine.process(
                        new TemplateSpec(
                                    request.getTemplatePath(),
                                    null,
                                    "HTML",
                                    templateResolutionAttributes),
                        context);

            return ResponseHelper.result(result);
        }
        catch (Exception e) {
            return ResponseHelper.result(e);
        }
    }
    @Override
    public ResponseListData<TemplateDTO, TemplateSearchForm> searchTemplates(TemplateSearchForm searchForm) {
        // The search form is set on the response before the search runs, so it is returned even
        // when the search fails.
        ResponseListWrapper<TemplateDTO, TemplateSearchForm> list = new ResponseListWrapper<>();
        list.setSearchForm(searchForm);
        try {
            List<Template> templates;
            // The configured search provider picks the backend: a Hibernate Search context over
            // the templatePath field, or otherwise a paged repository query through
            // TemplateService. Both branches fill the same page and count totals.
            if (DataProviderConfig.getSearchProvider().equals(SearchProvider.HIBERNATE)) {
                HibernateSearchContext context = new HibernateSearchContext(
                        Template.class,
                        searchForm,
                        new String[]{"templatePath"});
                HibernateSearchResult<Template> result = context.getResult();
                list.setTotalPage(result.getTotalPage());
                list.setTotalCount(result.getTotalCount());
                templates = result.getResult().hits();
            }
            else {
                Page<Template> pages = templateService.getTemplates(searchForm);
                list.setTotalCount(pages.getTotalElements());
                list.setTotalPage(pages.getTotalPages());
                templates = pages.getContent();
            }
            // emptyIfNull makes a null list add no items instead of throwing.
            for (Template template : CollectionUtils.emptyIfNull(templates)) {
                list.addListItem(build(template, true));
            }
        } catch (Exception e) {
            // Any totals and items set before the failure stay on the response next to the error.
            list.setError(new ErrorDTO(e));
        }
        return ResponseHelper.resultList(list);
    }

    /**
     * Copies the entity's fields into a new DTO, with attributes taken from getSimpleAttributes.
     * Pass list as false to include the source code, as single-template reads and create do.
     */
    protected TemplateDTO build(Template template, boolean list) {
        TemplateDTO dto = new TemplateDTO()
                        .withId(template.getId())
                        .withTenantAlias(template.getTenantAlias())
                        .withName(template.getName())
                        .withDescription(template.getDescription())
                        .withTemplatePath(template.getTemplatePath())
                        .withAttributes(template.getSimpleAttributes())
                        .withAudit(template.getAudit());
        // list views leave out the source code
        if (!list) {
            dto.withSourceCode(template.getSourceCode());
        }
        return dto;
    }



    @Override
    public ResponseData<TemplateDTO> getTemplate(Long templateId) {
        try {
            // A null id or an unknown id throws here and comes back as an error result.
            Template template = getTemplateById(templateId);
            return ResponseHelper.result(build(template, false));
        }
        catch (Exception e) {
            return ResponseHelper.result(e);
        }
    }

    /**
     * Fails with NO_ID for a null id and with TEMPLATE_NOT_FOUND when no row matches, so callers
     * can rely on getting a non-null template.
     */
    protected Template getTemplateById(Long templateId) throws AssetTemplateException {
        if (templateId == null) {
            throw new AssetTemplateException(AssetTemplateErrorType.NO_ID);
        }
        Optional<Template> optional = templateService.findById(templateId);
        if (optional.isEmpty()) {
            throw new AssetTemplateException(AssetTemplateErrorType.TEMPLATE_NOT_FOUND);
        }
        return optional.get();
    }


    @Override
    @Transactional
    public ResponseData<TemplateDTO> createTemplate(CreateTemplateForm form) {
        try {
            // Template.create builds a new entity from the form. The DTO is built from the
            // instance that save returns, not the one passed in, so it reflects the stored state.
            Template template = Template.create(form);
            template = templateService.save(template);
            return ResponseHelper.result(build(template, false));
        }
        catch (Exception e) {
            return ResponseHelper.result(e);
        }
    }

    @Override
    @Transactional
    public ResponseData<Boolean> updateTemplate(UpdateTemplateForm form) {
        try {
            // Validation comes first, so an invalid form ends in the catch before any lookup or
            // change.
            form.validate();
            Template template = getTemplateById(form.getId());
            template.update(form);
            // save also evicts the cached entries, the one of the old template path among them.
            templateService.save(template);

            // Success returns true, while a missing template or a failed save ends in the catch
            // instead.
            return ResponseHelper.result(true);
        }
        catch (Exception e) {
            return ResponseHelper.result(e);
        }
    }

    @Override
    @Transactional
    public ResponseData<Boolean> deleteTemplates(DeleteTemplateForm form) {
        try {
            form.validate();

            // Ids that match nothing are skipped. The result becomes true once any found template
            // is deleted.
            boolean result = false;
            for (Long id : form.getIds()) {
                Optional<Template> optional = templateService.findById(id);
                if (optional.isPresent()) {
                    Template template = optional.get();
                    // For ids [5, 9], where 5 matches nothing and 9 is deleted, result stays false
                    // and then becomes false | true = true. TemplateService.delete returns false
                    // instead of throwing when the repository fails, so such a failure leaves
                    // result as it was and does not reach the catch.
                    result |= templateService.delete(template);
                }
            }
            return ResponseHelper.result(result);
        }
        catch (Exception e) {
            // a failure rolls back the deletes made before it
            TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
            return ResponseHelper.result(e);
        }
    }

    @Override
    public ResponseData<Boolean> checkDuplicates(CheckDuplicateForm form) {
        try {
            // validate runs before the lookup. The answer is true when a template already exists
            // for the form's tenant alias and path.
            form.validate();
            boolean duplicated = templateService.checkDuplicates(form);
            return ResponseHelper.result(duplicated);
        }
        catch (Exception e) {
            return ResponseHelper.result(e);
        }
    }

    /**
     * Looks up a template by tenant alias and path, both of which must be non-blank, and throws
     * TEMPLATE_NOT_FOUND when the lookup returns null.
     */
    protected Template getTemplate(String tenantAlias, String templatePath) throws AssetTemplateException {
        if (StringUtils.isBlank(tenantAlias)) {
            throw new AssetTemplateException(AssetTemplateErrorType.TENANT_ALIAS_REQUIRED);
        }
        if (StringUtils.isBlank(templatePath)) {
            throw new AssetTemplateException(AssetTemplateErrorType.TEMPLATE_PATH_REQUIRED);
        }
        // This call goes through the cached lookup in TemplateServiceImpl, so the entity may come
        // from the "template-entity" cache.
        Template template = templateService.findTemplateByTemplatePath(tenantAlias, templatePath);
        if (template == null) {
            throw new AssetTemplateException(AssetTemplateErrorType.TEMPLATE_NOT_FOUND);
        }
        return template;
    }
}
