package es.rendanex.common.example;

import es.rendanex.common.persistence.hibernate.dao.AbstractHibernateDAO;

/**
 * DAO del ejemplo.
 */
public class LibroDAO extends AbstractHibernateDAO<Libro, Long, LibroQuery> {

	protected Class<Libro> getEntityClass() {
		return Libro.class;
	}

	protected Class<Long> getIdentifierClass() {
		return Long.class;
	}

}
