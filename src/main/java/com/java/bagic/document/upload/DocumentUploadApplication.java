/*
 * Starts the Spring Boot application, which auto-configures and wires the components under this
 * package.
 */
package com.java.bagic.document.upload;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
public class DocumentUploadApplication {

	public static void main(String[] args) {
		SpringApplication.run(DocumentUploadApplication.class, args);
	}

}
