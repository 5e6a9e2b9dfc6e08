/*
 * JPA entity stored in T_TEMPLATE that holds a template's source code under a tenant alias and a
 * template path. It is cached in the Hibernate second-level region template-entity and indexed by
 * Hibernate Search, with the path as a keyword field. New instances come only from create, which
 * validates the form and rejects a tenant and path pair that already exists. Later changes go
 * through update, and Lombok generates the remaining accessors.
 */
package io.lanrara.template.domain;

import io.lanrara.common.jpa.domain.Audit;
import io.lanrara.common.jpa.domain.annotation.Description;
import io.lanrara.common.jpa.domain.annotation.IdGenerator;
import io.lanrara.common.jpa.domain.annotation.Text;
import io.lanrara.common.jpa.domain.template.DisplayTemplate;
import io.lanrara.common.jpa.domain.template.EssentialEntity;
import io.lanrara.common.jpa.domain.template.NameDescription;
import io.lanrara.common.jpa.domain.template.SimpleAttributes;
import io.lanrara.common.jpa.domain.template.TenantAlias;
import io.lanrara.template.data.CheckDuplicateForm;
import io.lanrara.template.data.CreateTemplateForm;
import io.lanrara.template.data.UpdateTemplateForm;
import io.lanrara.template.service.TemplateServiceHelper;
import io.lanrara.template.service.exception.AssetTemplateErrorType;
import io.lanrara.template.service.exception.AssetTemplateException;

import jakarta.persistence.Column;
import jakarta.persistence.Embedded;
import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import jakarta.persistence.Table;

import java.util.Map;
import java.util.Objects;

import lombok.Getter;
import lombok.Setter;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.hibernate.annotations.Cache;
import org.hibernate.annotations.CacheConcurrencyStrategy;
import org.hibernate.annotations.JdbcTypeCode;
import org.hibernate.search.mapper.pojo.mapping.definition.annotation.Indexed;
import org.hibernate.search.mapper.pojo.mapping.definition.annotation.KeywordField;
import org.hibernate.type.SqlTypes;

@Entity
@Table(name = "T_TEMPLATE")
@Cache(usage = CacheConcurrencyStrategy.NONSTRICT_READ_WRITE, region = "template-entity")
@Indexed
@Getter
@Setter
@Description(name = "템플릿", comment = "팝업, 페이지와 같은 메뉴에서 화면을 구성하는데 미리 만들어진 템플릿을 연결하여 사용할 수 있다. 템플릿은 기본적으로 Thymeleaf 코드 파싱을 지원한다.")
public class Template implements EssentialEntity<Template>, TenantAlias<Template>, NameDescription<Template>, DisplayTemplate<Template>, SimpleAttributes<Template> {

    @Id
    @IdGenerator
    protected Long id;

    @Column(name = "SOURCE_CODE")
    @Text
    @Description(name = "소스 코드", comment = "Html, Thymeleaf 등과 같은 소스 코드 정보")
    protected String sourceCode;

    @Column(name = "TENANT_ALIAS")
    protected String tenantAlias;

    @Column(name = "NAME")
    protected String name;

    @Column(name = "DESCRIPTION")
    protected String description;

    @Column(name = "TEMPLATE_PATH")
    @KeywordField
    protected String templatePath;

    /**
     * The map is written to the ATTRIBUTES column as JSON, so keys and values round-trip as
     * strings only.
     */
    @Column(name = "ATTRIBUTES")
    @JdbcTypeCode(SqlTypes.JSON)
    protected Map<String, String> simpleAttributes;

    /**
     * Initialised at declaration so a freshly created template never has a null audit before
     * persisting.
     */
    @Embedded
    protected Audit audit = new Audit();

    /**
     * No-argument constructor kept for JPA; application code builds instances through create so
     * the validation and duplicate check run.
     */
    protected Template() {
    }

    /**
     * The order matters: the form is validated first, then the duplicate check runs, and only then
     * are fields copied. The id stays null until the entity is persisted.
     */
    public static Template create(CreateTemplateForm form) throws Exception {

        form.validate(); // Static Construct 에서 입력 값 체크

        // Only the tenant alias and path decide a duplicate, so a second template with the same
        // pair fails even if its name or source differs.
        boolean isExsit = TemplateServiceHelper.checkDuplicates(new CheckDuplicateForm()
                .withTenantAlias(form.getTenantAlias())
                .withTemplatePath(form.getTemplatePath())
        );

        if(isExsit){
            throw new AssetTemplateException(AssetTemplateErrorType.DUPLICATED);
        }

        final Template instance = new Template();
        instance.setTenantAlias(form.getTenantAlias());
        instance.setName(form.getName());
        instance.setDescription(form.getDescription());
        instance.setTemplatePath(form.getTemplatePath());
        instance.setSimpleAttributes(form.getAttributes());
        instance.setSourceCode(form.getSourceCode());

        return instance;
    }

    /**
     * Compares id, path, name and source code only. Two unsaved templates with null ids and
     * identical values in those fields are equal, whatever their tenant, description or
     * attributes.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof Template)) return false;
        final Template that = (Template) o;
        return Objects.equals(getId(), that.getId()) && Objects.equals(getTemplatePath(), that.getTemplatePath()) && Objects.equals(getName(), that.getName()) && Objects.equals(getSourceCode(), that.getSourceCode());
    }

    /**
     * Built from the same four fields as equals so equal objects hash alike; the hash changes
     * whenever update alters the path, name or source.
     */
    @Override
    public int hashCode() {
        return Objects.hash(getId(), getTemplatePath(), getName(), getSourceCode());
    }

    /**
     * Prints the full source code but leaves out the tenant alias and attributes.
     */
    @Override
    public String toString() {
        return new ToStringBuilder(this)
                .append("id", id)
                .append("name", getName())
                .append("description", getDescription())
                .append("templatePath", getTemplatePath())
                .append("sourceCode", getSourceCode())
                .append("audit", getAudit())
                .toString();
    }

    /**
     * Overwrites every field from the form, including with nulls. The tenant alias is kept, and no
     * validation or duplicate check runs here, unlike create.
     */
    public void update(UpdateTemplateForm form) {
        setName(form.getName());
        setDescription(form.getDescription());
        setTemplatePath(form.getTemplatePath());
        setSourceCode(form.getSourceCode());
        setSimpleAttributes(form.getAttributes());
    }

    @Override
    public Long getId() {
        return id;
    }

    public String getSourceCode() {
        return sourceCode;
    }

    public void setId(final Long id) {
        this.id = id;
    }

    public void setSourceCode(final String sourceCode) {
        this.sourceCode = sourceCode;
    }
}
