/*
 * Exposes HTTP endpoints under /documentupload that take a multipart file plus identifying fields
 * and pass them unchanged to DocumentService, returning its string result as the response body. A
 * PUT to the base path creates a document from request parameters. A POST to a path that carries
 * the username and documentId sends a replacement file. The controller holds no state besides the
 * injected service and a logger, and any IOException from the service propagates out of the
 * handler to Spring.
 */
package com.java.bagic.document.upload.controllers;

import com.java.bagic.document.upload.service.DocumentService;

import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.multipart.MultipartFile;

@RestController
@RequestMapping("/documentupload")
public class DocumentController {

	Logger logger = LoggerFactory.getLogger(DocumentController.class);

	@Autowired
	private DocumentService documentService;

	/**
	 * Spring rejects the request before this method runs if documentId, username, category or file
	 * is missing; subCategory may be absent, arrives as null, and is passed on as null.
	 */
	@PutMapping
	@ApiOperation(value = "Uploads a new document", notes = "Uploads a new document with given attributes", response = String.class, responseContainer = "ID of the document")
	public String uploadDocument(
			@ApiParam(value = "Document ID: it could be policy number or any document unique number", required = true) @RequestParam(value = "documentId", required = true) final String documentId,
			@ApiParam(value = "Username of the user", required = true) @RequestParam(value = "username", required = true) final String username,
			@ApiParam(value = "Document type", required = true) @RequestParam(value = "category", required = true) final String category,
			@ApiParam(value = "Document sub-type", required = false) @RequestParam(value = "subCategory", required = false) String subCategory,
			@ApiParam(value = "File to upload", required = true) @RequestParam(value = "file", required = true) MultipartFile file)
			throws IOException {

		// documentId and username are both Strings, so swapping them here would still compile; the
		// order must match the service signature.
		return documentService.uploadDocument(documentId, username, category, subCategory, file);

	}

	/**
	 * Username and documentId come from path segments, so a request lacking either segment does
	 * not match this mapping; only the file is sent as a request parameter.
	 */
	@PostMapping(value = "/{username}/{documentId}")
	@ApiOperation(value = "Update document and username", notes = "Update actual document and user details", response = String.class, responseContainer = "ID of the document")
	public String updateDocument(
			@ApiParam(value = "Updating username", required = true) @PathVariable(value = "username", required = true) String username,
			@ApiParam(value = "Document ID", required = true) @PathVariable(value = "documentId", required = true) String documentId,
			@ApiParam(value = "Updated document to save", required = true) @RequestParam(value = "file", required = true) MultipartFile file)
			throws IOException {
		// The service takes documentId first, which is the reverse of the order in the path.
		return documentService.updateDocument(documentId, username, file);
	}

}
