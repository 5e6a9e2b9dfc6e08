/* Stand-in for the platform's shared library (io.lanrara.common): only what this service calls. */
package io.lanrara.common.configuration;

import java.util.List;

import org.springframework.security.access.hierarchicalroles.RoleHierarchy;
import org.springframework.security.access.hierarchicalroles.RoleHierarchyImpl;

public class RoleHierarchyBuilder {
  
  /**
   * Each role given implies the roles listed with it.
   */
  public static class Builder {
    private final StringBuilder hierarchy = new StringBuilder();
    
    public Builder role(String role, List<String> impliedRoles) {
      for (String impliedRole : impliedRoles) {
        hierarchy.append(role).append(" > ").append(impliedRole).append('\n');
      }
      return this;
    }
    
    public RoleHierarchy build() {
      return RoleHierarchyImpl.fromHierarchy(hierarchy.toString());
    }
  }
}
