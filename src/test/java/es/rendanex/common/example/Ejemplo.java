/*
 * Runs a standalone demo of the DAO layer. It loads a Spring context from the classpath, inserts
 * four books, and runs one filtered, ordered, paged search inside a single transaction. It then
 * prints the page through BeanFormatter, followed by the total and the next-page flag.
 */
package es.rendanex.common.example;

import es.rendanex.common.dao.EntityDAO;
import es.rendanex.common.entity.OrderType;
import es.rendanex.common.entity.SearchResult;
import es.rendanex.common.persistence.hibernate.dao.AbstractHibernateDAO;
import es.rendanex.common.persistence.hibernate.entity.AbstractHibernateQueryEntity;
import es.rendanex.common.util.BeanFormatter;

import java.io.Serializable;

import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.Criteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * Ejemplo: inserta libros y hace una busqueda ordenada y paginada, como lo haria una aplicacion web.
 */
public class Ejemplo {

	@Entity
	@Table(name = "libro")
	public static class Libro implements Serializable {
		@Id
		@GeneratedValue
		Long id;
		String titulo;
		Integer anio;
	}

	/** Libros desde un anio, con los ordenes de la consulta. */
	public static class LibroQuery extends AbstractHibernateQueryEntity<Libro> {
		Integer desdeAnio;

		/**
		 * Filters on year at least desdeAnio. The query's orders are added only when the caller
		 * passes useOrder.
		 */
		public void addCriteria(Criteria criteria, boolean useOrder) {
			criteria.add(Restrictions.ge("anio", desdeAnio));
			if (useOrder) {
				applyOrder(criteria);
			}
		}
	}

	/**
	 * Supplies the entity and identifier classes. All other DAO behaviour comes from the base
	 * class.
	 */
	public static class LibroDAO extends AbstractHibernateDAO<Libro, Long, LibroQuery> {
		protected Class<Libro> getEntityClass() {
			return Libro.class;
		}

		protected Class<Long> getIdentifierClass() {
			return Long.class;
		}
	}

	@SuppressWarnings("unchecked")
	public static void main(String[] args) {
		ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext(
				"es/rendanex/common/example/ejemplo-context.xml");
		EntityDAO<Libro, Long, LibroQuery> dao = (EntityDAO<Libro, Long, LibroQuery>) context.getBean("libroDAO");
		// The inserts and the search share one transaction, so the search sees the rows inserted
		// just before it.
		TransactionTemplate tx = new TransactionTemplate(context.getBean(PlatformTransactionManager.class));
		SearchResult<Libro> result = tx.execute(status -> {
			String[] titulos = { "El Quijote", "La Regenta", "Fortunata y Jacinta", "Luces de bohemia" };
			int[] anios = { 1605, 1884, 1887, 1920 };
			for (int i = 0; i < titulos.length; i++) {
				Libro libro = new Libro();
				libro.titulo = titulos[i];
				libro.anio = anios[i];
				dao.insert(libro);
			}
			LibroQuery query = new LibroQuery();
			// From 1800, three books match: 1884, 1887 and 1920. Ordered by year descending with a
			// page of two, the page holds Luces de bohemia (1920) and then Fortunata y Jacinta
			// (1887).
			query.desdeAnio = 1800;
			query.addOrder("anio", OrderType.DESC);
			query.setFirstResult(0);
			query.setMaxResults(2);
			return dao.search(query);
		});
		System.out.println(new BeanFormatter().format(result.getResults()));
		// With the query's default settings, as AbstractHibernateDAOTest shows, numResults is
		// filled in, here 3, and hasNext stays false.
		System.out.println("numResults: " + result.getNumResults() + ", hasNext: " + result.getHasNext());
		context.close();
	}

}
