/*
 * Under the same condition as the asset microservice security chain, enables @Secured method
 * checks and adds a RoleHierarchyVoter to the default access decision manager, so roles implied by
 * the hierarchy count during a check. The hierarchy is a bean built from role-to-role mappings by
 * RoleHierarchyBuilder.
 */
package io.lanrara.template.configuration;

import io.lanrara.common.configuration.RoleHierarchyBuilder;

import java.util.List;

import org.springframework.boot.autoconfigure.condition.ConditionalOnExpression;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.security.access.AccessDecisionManager;
import org.springframework.security.access.hierarchicalroles.RoleHierarchy;
import org.springframework.security.access.vote.AffirmativeBased;
import org.springframework.security.access.vote.RoleHierarchyVoter;
import org.springframework.security.config.annotation.method.configuration.EnableGlobalMethodSecurity;
import org.springframework.security.config.annotation.method.configuration.GlobalMethodSecurityConfiguration;

@ConditionalOnExpression("${platform.config.microservice.asset:false} && !${platform.config.microservice.monolithic:false}")
@Configuration
@EnableGlobalMethodSecurity(securedEnabled = true)
public class TemplateRoleHierarchy extends GlobalMethodSecurityConfiguration {
  
  @Override
  protected AccessDecisionManager accessDecisionManager() {
    // The cast assumes the parent returns an AffirmativeBased manager, where one granting voter is
    // enough; the added voter can therefore grant access on its own.
    AffirmativeBased accessDecisionManager = (AffirmativeBased) super.accessDecisionManager();
    // Inside this configuration class, roleHierarchy() returns the same bean instance that the
    // container exposes.
    accessDecisionManager.getDecisionVoters().add(new RoleHierarchyVoter(roleHierarchy()));
    return accessDecisionManager;
  }
  
  @Bean
  public RoleHierarchy roleHierarchy() {
    // Both ROLE_ADMIN and ROLE_USER are mapped to ROLE_ASSET; if each list holds roles reachable
    // from the first argument, a caller with only ROLE_USER would pass @Secured("ROLE_ASSET").
    return new RoleHierarchyBuilder.Builder()
                                                               .role("ROLE_ADMIN", List.of("ROLE_ASSET"))
                                                               .role("ROLE_USER", List.of("ROLE_ASSET"))
                                                               .build();
  }
}
