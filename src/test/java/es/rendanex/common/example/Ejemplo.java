package es.rendanex.common.example;

import es.rendanex.common.dao.EntityDAO;
import es.rendanex.common.entity.OrderType;
import es.rendanex.common.entity.SearchResult;
import es.rendanex.common.util.BeanFormatter;

import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.springframework.orm.hibernate3.HibernateTransactionManager;
import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.support.TransactionCallback;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * Ejemplo: inserta libros y hace una busqueda ordenada y paginada, como lo haria una aplicacion web.
 */
public class Ejemplo {

	public static void main(String[] args) {
		ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext(
				"es/rendanex/common/example/ejemplo-context.xml");
		@SuppressWarnings("unchecked")
		final EntityDAO<Libro, Long, LibroQuery> dao = (EntityDAO<Libro, Long, LibroQuery>) context.getBean("libroDAO");
		TransactionTemplate tx = new TransactionTemplate(context.getBean(HibernateTransactionManager.class));
		SearchResult<Libro> result = tx.execute(new TransactionCallback<SearchResult<Libro>>() {
			public SearchResult<Libro> doInTransaction(TransactionStatus status) {
				dao.insert(new Libro("El Quijote", 1605));
				dao.insert(new Libro("La Regenta", 1884));
				dao.insert(new Libro("Fortunata y Jacinta", 1887));
				dao.insert(new Libro("Luces de bohemia", 1920));
				LibroQuery query = new LibroQuery();
				query.setDesdeAnio(1800);
				query.addOrder("anio", OrderType.DESC);
				query.setFirstResult(0);
				query.setMaxResults(2);
				return dao.search(query);
			}
		});
		System.out.println(new BeanFormatter().format(result.getResults()));
		System.out.println("numResults: " + result.getNumResults() + ", hasNext: " + result.getHasNext());
		context.close();
	}

}
