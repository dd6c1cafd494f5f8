package es.rendanex.common.example;

import es.rendanex.common.persistence.hibernate.entity.AbstractHibernateQueryEntity;

import org.hibernate.Criteria;
import org.hibernate.criterion.Restrictions;

/**
 * Consulta del ejemplo: libros desde un anio.
 */
public class LibroQuery extends AbstractHibernateQueryEntity<Libro> {

	private static final long serialVersionUID = 1L;
	private Integer desdeAnio;

	public void setDesdeAnio(Integer desdeAnio) {
		this.desdeAnio = desdeAnio;
	}

	public void addCriteria(Criteria criteria, boolean useOrder) {
		if (desdeAnio != null) {
			criteria.add(Restrictions.ge("anio", desdeAnio));
		}
		if (useOrder) {
			applyOrder(criteria);
		}
	}

}
