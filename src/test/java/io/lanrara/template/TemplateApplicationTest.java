/*
 * Starts the whole service on a random port and drives the template API over HTTP with
 * TestRestTemplate, reading JSON bodies as raw maps; one test goes through the
 * TemplateClientService bean instead. JUnit makes a new instance for each test, so each test gets
 * its own random tenant alias and its templates never collide with those of other tests in paths,
 * duplicate checks or search counts. The helpers at the end build the create, resolve and generic
 * calls; error reads error.message, which holds an AssetTemplateErrorType name or a rendering
 * message.
 */
package io.lanrara.template;

import static org.assertj.core.api.Assertions.assertThat;

import io.lanrara.common.configuration.platform.DataProviderConfig;
import io.lanrara.common.configuration.platform.SearchProvider;
import io.lanrara.common.web.response.ResponseWrapper;
import io.lanrara.endpoint.template.TemplateClientService;
import io.lanrara.template.data.CheckDuplicateForm;
import io.lanrara.template.data.CreateTemplateForm;
import io.lanrara.template.data.DeleteTemplateForm;
import io.lanrara.template.data.TemplateDTO;
import io.lanrara.template.data.TemplateResolveRequest;
import io.lanrara.template.data.UpdateTemplateForm;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.sql.DataSource;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.context.ApplicationContext;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.security.access.intercept.aopalliance.MethodSecurityInterceptor;
import org.springframework.security.access.vote.AffirmativeBased;
import org.springframework.security.access.vote.RoleHierarchyVoter;
import org.springframework.security.web.SecurityFilterChain;

/**
 * RANDOM_PORT starts a real server on a free port, and TestRestTemplate sends relative URLs such
 * as /templates to it.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
@SuppressWarnings({"unchecked", "rawtypes"})
class TemplateApplicationTest {

    @Autowired
    TestRestTemplate rest;

    @Autowired
    ApplicationContext context;

    @Autowired
    @Qualifier("rcmTemplateClientService")
    TemplateClientService client;

    // A fresh value for each test instance, made of tenant- and a random UUID, so keywords and
    // paths built from it match only this test's data.
    final String tenant = "tenant-" + UUID.randomUUID();

    @Test
    void startsAsStandaloneAssetMicroservice() {
        // Checks that the asset data source, security chain, entity manager, search indexer and
        // Mongo template beans all exist in this one context.
        assertThat(context.getBean("asset")).isInstanceOf(DataSource.class);
        assertThat(context.getBean(SecurityFilterChain.class)).isNotNull();
        assertThat(context.containsBean("rcmAssetEntityManager")).isTrue();
        assertThat(context.containsBean("rcmAssetSearchIndexer")).isTrue();
        assertThat(context.containsBean("assetMongoTemplate")).isTrue();
        // The cast holds only while method security uses an AffirmativeBased decision manager; the
        // check is that a role hierarchy voter is among its voters.
        AffirmativeBased manager = (AffirmativeBased) context.getBean(MethodSecurityInterceptor.class).getAccessDecisionManager();
        assertThat(manager.getDecisionVoters()).hasAtLeastOneElementOfType(RoleHierarchyVoter.class);
    }

    @Test
    void createsTemplate() {
        Map dto = create("mail/welcome.html", "<p th:text=\"${name}\">x</p>");
        assertThat(dto.get("id")).isNotNull();
        // Every field sent by create comes back, with attributes as a nested map.
        assertThat(dto).containsEntry("tenantAlias", tenant).containsEntry("name", "Welcome").containsEntry("description", "A welcome mail")
                .containsEntry("templatePath", "mail/welcome.html").containsEntry("attributes", Map.of("kind", "mail"))
                .containsEntry("sourceCode", "<p th:text=\"${name}\">x</p>");
        assertThat((Map) dto.get("audit")).extractingByKeys("createdDate", "updatedDate").doesNotContainNull();
    }

    @Test
    void getsTemplateWithItsLongSourceCode() {
        // 3 + 8000 + 4 = 8007 characters, to check that a long source is stored and returned
        // whole.
        String source = "<p>" + "x".repeat(8000) + "</p>";
        Map body = call(HttpMethod.GET, "/templates/" + create("page/long.html", source).get("id"), null);
        assertThat((Map) body.get("data")).containsEntry("tenantAlias", tenant).containsEntry("sourceCode", source);
    }

    @Test
    void updatesTemplate() {
        Object id = create("mail/old.html", "<p>old</p>").get("id");
        // The path is given without .html, yet it resolves the template stored as mail/old.html.
        assertThat(resolve("mail/old", Map.of())).containsEntry("data", "<p>old</p>");
        Map form = Map.of("name", "New", "description", "Changed", "templatePath", "mail/new.html", "attributes", Map.of("kind", "new"), "sourceCode", "<p>new</p>");
        assertThat(call(HttpMethod.PUT, "/templates/" + id, form)).containsEntry("data", true);
        // Every field of the update form must come back as sent.
        assertThat((Map) call(HttpMethod.GET, "/templates/" + id, null).get("data")).containsAllEntriesOf(form);
        // After the path change, the old path no longer resolves.
        assertThat(error(resolve("mail/old", Map.of()))).contains("template might not exist");
    }

    @Test
    void deletesTemplatesSkippingUnknownIds() {
        Object first = create("a.html", "a").get("id");
        Object second = create("b.html", "b").get("id");
        // Arrays.asList is used because List.of rejects null; a null id fails the request, and the
        // next line expects that nothing was deleted.
        assertThat(error(call(HttpMethod.DELETE, "/templates", Map.of("ids", Arrays.asList(first, null))))).isNotNull();
        assertThat(call(HttpMethod.GET, "/templates/" + first, null)).containsEntry("error", null);
        // The unknown id -1 is skipped and the answer is still true, while the next delete, of
        // only the already deleted id, answers false.
        assertThat(call(HttpMethod.DELETE, "/templates", Map.of("ids", List.of(first, second, -1)))).containsEntry("data", true);
        assertThat(call(HttpMethod.DELETE, "/templates", Map.of("ids", List.of(first)))).containsEntry("data", false);
        assertThat(error(call(HttpMethod.GET, "/templates/" + second, null))).isEqualTo("TEMPLATE_NOT_FOUND");
    }

    @Test
    void checksDuplicatesOfTenantAliasAndPath() {
        create("mail/taken.html", "x");
        // Duplicates match on the pair: the same tenant and path give true, while another path or
        // another tenant gives false.
        assertThat(call(HttpMethod.POST, "/templates/duplicates", Map.of("tenantAlias", tenant, "templatePath", "mail/taken.html"))).containsEntry("data", true);
        assertThat(call(HttpMethod.POST, "/templates/duplicates", Map.of("tenantAlias", tenant, "templatePath", "mail/free.html"))).containsEntry("data", false);
        assertThat(call(HttpMethod.POST, "/templates/duplicates", Map.of("tenantAlias", tenant + "-other", "templatePath", "mail/taken.html"))).containsEntry("data", false);
    }

    @Test
    void answersWhatAJobCannotDoWithItsErrorType() {
        create("mail/once.html", "x");
        // Same tenant and path as the template just created.
        assertThat(error(call(HttpMethod.POST, "/templates", Map.of("tenantAlias", tenant, "templatePath", "mail/once.html")))).isEqualTo("DUPLICATED");
        assertThat(error(call(HttpMethod.POST, "/templates", Map.of("tenantAlias", " ", "templatePath", "x.html")))).isEqualTo("TENANT_ALIAS_REQUIRED");
        assertThat(error(call(HttpMethod.POST, "/templates/duplicates", Map.of("tenantAlias", tenant)))).isEqualTo("TEMPLATE_PATH_REQUIRED");
        // The id comes from the URL, and the body lacks a path.
        assertThat(error(call(HttpMethod.PUT, "/templates/1", Map.of("name", "no path")))).isEqualTo("TEMPLATE_PATH_REQUIRED");
        assertThat(error(call(HttpMethod.DELETE, "/templates", Map.of("ids", List.of())))).isEqualTo("NO_ID");
        assertThat(error(call(HttpMethod.GET, "/templates/-1", null))).isEqualTo("TEMPLATE_NOT_FOUND");
        // The client answers errors inside the wrapper instead of throwing, and an empty form
        // fails first on its id.
        assertThat(client.updateTemplate(new UpdateTemplateForm()).getError().getMessage()).isEqualTo("NO_ID");
    }

    @Test
    void clientServiceDoesTheSameInProcess() {
        CreateTemplateForm form = new CreateTemplateForm();
        // The with-methods return CheckDuplicateForm, so the chain is not assigned back and
        // setSourceCode is called on form itself.
        form.withTenantAlias(tenant).withTemplatePath("client/hello.html");
        form.setSourceCode("<p th:text=\"${who}\">x</p>");
        // No name or description is set, so create does not require them.
        TemplateDTO created = client.createTemplate(form).getData();
        assertThat(client.getTemplate(created.getId()).getData().getSourceCode()).isEqualTo("<p th:text=\"${who}\">x</p>");
        assertThat(client.checkDuplicates(new CheckDuplicateForm().withTenantAlias(tenant).withTemplatePath("client/hello.html")).getData()).isTrue();

        UpdateTemplateForm update = new UpdateTemplateForm();
        update.setId(created.getId());
        // The path must be sent again, because validate requires it even when it is unchanged.
        update.setTemplatePath("client/hello.html");
        update.setSourceCode("<b th:text=\"${who}\">x</b>");
        assertThat(client.updateTemplate(update).getData()).isTrue();
        TemplateResolveRequest request = new TemplateResolveRequest();
        request.setTenantAlias(tenant);
        request.setTemplatePath("client/hello");
        request.setModelMap(Map.of("who", "you"));
        // th:text replaces the body x with the model value and the attribute is dropped, giving
        // <b>you</b>.
        assertThat(client.resolveTemplate(request).getData()).isEqualTo("<b>you</b>");

        DeleteTemplateForm delete = new DeleteTemplateForm();
        delete.setIds(List.of(created.getId()));
        assertThat(client.deleteTemplates(delete).getData()).isTrue();
        assertThat(client.getTemplate(created.getId()).getError().getMessage()).isEqualTo("TEMPLATE_NOT_FOUND");
    }

    @Test
    void resolvesTemplateWithModelBeforeAndAfterUpdate() {
        Object id = create("mail/hello.html", "<p th:text=\"${name}\">x</p>").get("id");
        // The expression concatenates a, the literal ' and ', and b; with one and two this renders
        // <p>one and two</p>.
        create("mail/sum.html", "<p th:text=\"${a} + ' and ' + ${b}\">x</p>");
        assertThat(resolve("mail/hello", Map.of("name", "Kim"))).containsEntry("data", "<p>Kim</p>");
        assertThat(resolve("mail/sum", Map.of("a", "one", "b", "two"))).containsEntry("data", "<p>one and two</p>");

        // The result is not checked, but the next resolve must show the new heading, so rendering
        // follows the update.
        call(HttpMethod.PUT, "/templates/" + id, Map.of("templatePath", "mail/hello.html", "sourceCode", "<h1 th:text=\"${name}\">x</h1>"));
        assertThat(resolve("mail/hello", Map.of("name", "Kim"))).containsEntry("data", "<h1>Kim</h1>");
    }

    @Test
    void resolveAnswersErrorForMissingOrBlankPath() {
        assertThat(error(resolve("mail/missing", Map.of()))).contains("template might not exist");
        // A blank path only needs to yield some error message.
        assertThat(error(resolve(" ", Map.of()))).isNotNull();
    }

    @Test
    void resolvesWithTenantAliasOfHeader() {
        create("mail/header.html", "<p th:text=\"${name}\">x</p>");
        HttpHeaders headers = new HttpHeaders();
        // The alias is sent in this header and left out of the body.
        headers.set("X-Tenant-Alias", tenant);
        Map body = rest.exchange("/templates/resolve", HttpMethod.POST,
                new HttpEntity<>(Map.of("templatePath", "mail/header", "modelMap", Map.of("name", "Lee")), headers), Map.class).getBody();
        assertThat(body).containsEntry("data", "<p>Lee</p>");
    }

    @Test
    void searchesPagesOfMatchingPaths() {
        assertSearchesPages();
    }

    @Test
    void searchesThroughHibernateSearch() {
        // The constructor is called only for its effect on the search provider; finally switches
        // back to JPA so that later tests do not search through Hibernate.
        new DataProviderConfig(SearchProvider.HIBERNATE);
        try {
            assertSearchesPages();
        }
        finally {
            new DataProviderConfig(SearchProvider.JPA);
        }
    }

    private void assertSearchesPages() {
        // Five templates, three of them under this tenant's /shared path.
        for (String path : List.of("/shared/a.html", "/shared/b.html", "/shared/c.html", "/other/d.html", "/other/e.html")) {
            create(tenant + path, "<p>source</p>");
        }
        // Three matches at size 2 give totalCount 3 and totalPage 2, the ceiling of 3 / 2.
        Map page = call(HttpMethod.POST, "/templates/search", Map.of("keyword", tenant + "/shared", "size", 2));
        assertThat(page).containsEntry("totalCount", 3).containsEntry("totalPage", 2).containsEntry("error", null);
        List<Map> items = (List<Map>) page.get("list");
        // Search items leave out the source code.
        assertThat(items).hasSize(2).allSatisfy(item -> assertThat(item).containsEntry("sourceCode", null));
        assertThat(items).extracting(item -> (String) item.get("templatePath")).allMatch(path -> path.startsWith(tenant + "/shared/"));
        // Pages count from 0, so page 1 holds the third match alone.
        Map last = call(HttpMethod.POST, "/templates/search", Map.of("keyword", tenant + "/shared", "size", 2, "page", 1));
        assertThat((List) last.get("list")).hasSize(1);
        // With no page or size given, the form defaults apply; no match yields count 0 and an
        // empty list.
        assertThat(call(HttpMethod.POST, "/templates/search", Map.of("keyword", tenant + "/none"))).containsEntry("totalCount", 0).containsEntry("list", List.of());
    }

    private Map create(String path, String source) {
        Map form = Map.of("tenantAlias", tenant, "name", "Welcome", "description", "A welcome mail", "templatePath", path,
                "attributes", Map.of("kind", "mail"), "sourceCode", source);
        // Only the data part is returned, so a failed create gives null.
        return (Map) call(HttpMethod.POST, "/templates", form).get("data");
    }

    private Map resolve(String path, Map model) {
        return call(HttpMethod.POST, "/templates/resolve", Map.of("tenantAlias", tenant, "templatePath", path, "modelMap", model));
    }

    private Map call(HttpMethod method, String url, Object body) {
        // Bodies are read as raw maps, so JSON numbers such as totalCount come back as Integer,
        // which is what the assertions compare against.
        return rest.exchange(url, method, new HttpEntity<>(body), Map.class).getBody();
    }

    private static String error(Map body) {
        // Meant only for bodies that carry an error; on success error is null and this throws a
        // NullPointerException.
        return (String) ((Map) body.get("error")).get("message");
    }
}
