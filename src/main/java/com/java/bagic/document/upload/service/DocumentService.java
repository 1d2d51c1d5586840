/*
 * Stores uploaded files as rows of the document table through JdbcTemplate. One method inserts a
 * new row and the other overwrites an existing row's username, file name and content. Both return
 * the document id they were given.
 */
package com.java.bagic.document.upload.service;

import java.io.IOException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.server.ResponseStatusException;

@Service
public class DocumentService {

	@Autowired
	private JdbcTemplate jdbcTemplate;

	public String uploadDocument(String documentId, String username, String category, String subCategory,
			MultipartFile file) throws IOException {
		// The insert names no columns, so its six values must follow the table's column order; the
		// whole file is read into memory as bytes.
		jdbcTemplate.update("insert into document values (?, ?, ?, ?, ?, ?)", documentId, username, category,
				subCategory, file.getOriginalFilename(), file.getBytes());
		return documentId;
	}

	public String updateDocument(String documentId, String username, MultipartFile file) throws IOException {
		// The update leaves category and sub-category unchanged and returns the number of affected
		// rows, so zero means no row has this id.
		if (jdbcTemplate.update("update document set username = ?, file_name = ?, content = ? where document_id = ?",
				username, file.getOriginalFilename(), file.getBytes(), documentId) == 0) {
			// A missing id is reported to the HTTP caller as 404 rather than as a silent no-op.
			throw new ResponseStatusException(HttpStatus.NOT_FOUND);
		}
		return documentId;
	}

}
