/*
 * Boots the template service, scanning all of io.lanrara so that beans of the shared platform
 * packages load as well.
 */
package io.lanrara.template;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication(scanBasePackages = "io.lanrara")
public class TemplateApplication {
    public static void main(String[] args) {
        SpringApplication.run(TemplateApplication.class, args);
    }
}
