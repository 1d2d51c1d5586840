create table if not exists document (
	document_id varchar primary key,
	username varchar,
	category varchar,
	sub_category varchar,
	file_name varchar,
	content blob
);
