/*
 * Runs the full application against an in-memory H2 database and drives it through MockMvc. One
 * test uploads a document, replaces it under another user, checks the stored username and expects
 * 404 for an unknown id. The other test checks the generated API description.
 */
package com.java.bagic.document.upload;

import static org.hamcrest.Matchers.containsString;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.multipart;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.HttpMethod;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.MockMvc;

/**
 * The property replaces the configured datasource URL, so every test in this context writes only
 * to the named in-memory H2 database.
 */
@SpringBootTest(properties = "spring.datasource.url=jdbc:h2:mem:test")
@AutoConfigureMockMvc
class DocumentUploadApplicationTests {

	@Autowired
	private MockMvc mockMvc;

	@Autowired
	private JdbcTemplate jdbcTemplate;

	@Test
	void uploadsAndUpdatesDocument() throws Exception {
		// The same one-byte part, named "file", is sent in all three requests.
		MockMultipartFile file = new MockMultipartFile("file", "a".getBytes());
		// A multipart PUT creates document P1 without a sub-category, and the response body is
		// expected to echo the id sent.
		mockMvc.perform(multipart(HttpMethod.PUT, "/documentupload").file(file).param("documentId", "P1")
				.param("username", "ann").param("category", "policy"))
				.andExpect(content().string("P1"));
		// A plain multipart request, which MockMvc sends as POST, goes to the path carrying
		// username bob and id P1 and is expected to echo P1.
		mockMvc.perform(multipart("/documentupload/bob/P1").file(file)).andExpect(content().string("P1"));
		// Reads the row straight from the database to confirm that the update replaced the
		// original username ann.
		assertEquals("bob", jdbcTemplate.queryForObject("select username from document where document_id = ?",
				String.class, "P1"));
		// No row has id "none", so the update affects zero rows and the service's NOT_FOUND
		// becomes the expected 404 status.
		mockMvc.perform(multipart("/documentupload/bob/none").file(file)).andExpect(status().isNotFound());
	}

	@Test
	void servesApiDocs() throws Exception {
		// Only checks that the served API description contains the upload operation's text, not
		// the document's structure.
		mockMvc.perform(get("/v2/api-docs")).andExpect(content().string(containsString("Uploads a new document")));
	}

}
