/*
 * Tests the Hibernate DAO base class through a small DAO for municipalities that belong to
 * provinces. Before each test, five municipalities in two provinces are inserted, and
 * @Transactional rolls them back afterwards. The tests cover CRUD, the messages for null or bad
 * arguments, paging either with a total or with a probe row, count and searchUnique, ordering on
 * the parent entity, and read-only and detached results. limpiar flushes and clears the session so
 * later reads hit the database instead of the session cache.
 */
package es.rendanex.common.persistence.hibernate.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import es.rendanex.common.dao.EntityDAO;
import es.rendanex.common.entity.OrderType;
import es.rendanex.common.entity.SearchResult;
import es.rendanex.common.exception.ApplicationException;
import es.rendanex.common.persistence.hibernate.entity.AbstractHibernateQueryEntity;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

import javax.annotation.Resource;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.criterion.Restrictions;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.transaction.annotation.Transactional;

@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration
@ContextConfiguration("/contexto-test.xml")
@Transactional
public class AbstractHibernateDAOTest {

	@Entity
	@Table(name = "provincia")
	public static class Provincia implements Serializable {
		@Id
		@GeneratedValue
		public Long id;
		public String nombre;
	}

	@Entity
	@Table(name = "municipio")
	public static class Municipio implements Serializable {
		@Id
		@GeneratedValue
		public Long id;
		public String nombre;
		@ManyToOne
		public Provincia provincia;
	}

	/**
	 * nombre filters by name prefix. porProvincia makes the query's orders apply to the provincia
	 * association instead of the municipality itself.
	 */
	public static class MunicipioQuery extends AbstractHibernateQueryEntity<Municipio> {
		public String nombre;
		public boolean porProvincia;

		public void addCriteria(Criteria criteria, boolean useOrder) {
			if (nombre != null) {
				criteria.add(Restrictions.like("nombre", nombre + "%"));
			}
			if (useOrder && porProvincia) {
				applyOrder("provincia", criteria);
			} else if (useOrder) {
				applyOrder(criteria);
			}
		}
	}

	public static class MunicipioDAO extends AbstractHibernateDAO<Municipio, Long, MunicipioQuery> {
		protected Class<Municipio> getEntityClass() {
			return Municipio.class;
		}

		protected Class<Long> getIdentifierClass() {
			return Long.class;
		}
	}

	@Resource
	private EntityDAO<Municipio, Long, MunicipioQuery> municipioDAO;

	@Resource
	private SessionFactory sessionFactory;

	private Municipio betanzos, ferrol, monforte, sarria, viveiro;

	/**
	 * Names sort as Betanzos, Ferrol, Monforte, Sarria, Viveiro, which the paging assertions rely
	 * on.
	 */
	@Before
	public void datos() {
		Provincia coruna = provincia("A Coruna"), lugo = provincia("Lugo");
		betanzos = municipio("Betanzos", coruna);
		ferrol = municipio("Ferrol", coruna);
		monforte = municipio("Monforte", lugo);
		sarria = municipio("Sarria", lugo);
		viveiro = municipio("Viveiro", lugo);
	}

	@Test
	public void crudComoEntityDAO() {
		Municipio m = new Municipio();
		m.nombre = "Lalin";
		// insert returns the generated id. Clearing the session afterwards forces get to reload
		// the row from the database.
		Long id = municipioDAO.insert(m);
		limpiar();
		assertEquals("Lalin", municipioDAO.get(id).nombre);
		Municipio cambio = new Municipio();
		cambio.id = id;
		cambio.nombre = "Silleda";
		// The update uses a new object that carries only the id and the new name.
		municipioDAO.update(cambio);
		limpiar();
		assertEquals("Silleda", municipioDAO.get(id).nombre);
		municipioDAO.delete(id);
		limpiar();
		assertNull(municipioDAO.get(id));
	}

	@Test
	public void erroresDelDAO() {
		falla(() -> municipioDAO.get(null), "id no debe ser null");
		falla(() -> municipioDAO.delete(null), "id no debe ser null");
		falla(() -> municipioDAO.insert(null), "entity no debe ser null");
		falla(() -> municipioDAO.update(null), "entity no debe ser null");
		falla(() -> municipioDAO.count(null), "query no debe ser null");
		MunicipioQuery q = new MunicipioQuery();
		// Ordering by a missing field fails inside the query, and the DAO wraps the error in
		// ApplicationException with the original as its cause.
		q.addOrder("noExiste", OrderType.ASC);
		ApplicationException e = falla(() -> municipioDAO.search(q), "Exception en DAO(MunicipioDAO): search");
		assertNotNull(e.getCause());
		falla(() -> municipioDAO.delete(-1L), "Exception en DAO(MunicipioDAO): delete");
	}

	@Test
	public void busquedaPaginadaConTotalOConFilaDeSonda() {
		// Page 0 of size 2 with the total: numResults is 5, yet hasNext stays false, because
		// hasNext is only worked out when the total is not computed.
		MunicipioQuery q = query(0, 2);
		SearchResult<Municipio> r = municipioDAO.search(q);
		assertEquals(Arrays.asList(betanzos, ferrol), r.getResults());
		assertEquals(Integer.valueOf(5), r.getNumResults());
		assertFalse(r.getHasNext());

		// Without the total, one extra probe row is fetched. Monforte comes back as a third row,
		// is dropped from the list and sets hasNext to true.
		q.setCalculateNumResults(false);
		r = municipioDAO.search(q);
		assertEquals(Arrays.asList(betanzos, ferrol), r.getResults());
		assertNull(r.getNumResults());
		assertTrue(r.getHasNext());
		SearchResult<Long> ids = municipioDAO.searchId(q);
		assertEquals(Arrays.asList(betanzos.id, ferrol.id), ids.getResults());
		assertTrue(ids.getHasNext());

		// From offset 4 only Viveiro remains, so no probe row exists and hasNext is false.
		q.setFirstResult(4);
		r = municipioDAO.search(q);
		assertEquals(Arrays.asList(viveiro), r.getResults());
		assertFalse(r.getHasNext());

		// With no limits, all five rows come back and numResults stays null.
		MunicipioQuery sinLimites = query(null, null);
		r = municipioDAO.search(sinLimites);
		assertEquals(5, r.getResults().size());
		assertNull(r.getNumResults());
		assertEquals(5, municipioDAO.searchId(sinLimites).getResults().size());
	}

	@Test
	public void countYSearchUniqueConFiltro() {
		MunicipioQuery q = query(null, null);
		// The prefix "S" matches only Sarria. With "Z", count is 0 and searchUnique returns null.
		q.nombre = "S";
		assertEquals(1, municipioDAO.count(q));
		assertEquals(sarria, municipioDAO.searchUnique(q));
		q.nombre = "Z";
		assertEquals(0, municipioDAO.count(q));
		assertNull(municipioDAO.searchUnique(q));
	}

	@Test
	public void ordenPorCampoDelPadre() {
		// This sixth row has no province. It is missing from the five results because the ordering
		// goes through the provincia association.
		municipio("Sin provincia", null);
		MunicipioQuery q = query(null, null);
		q.porProvincia = true;
		q.getOrders().clear();
		// With porProvincia, "nombre" DESC sorts by province name, so Lugo comes first and A
		// Coruna last. An order with a null type is also accepted.
		q.addOrder("nombre", OrderType.DESC);
		q.addOrder("nombre", null);
		List<Municipio> r = municipioDAO.search(q).getResults();
		assertEquals(5, r.size());
		assertEquals("Lugo", r.get(0).provincia.nombre);
		assertEquals("A Coruna", r.get(4).provincia.nombre);
	}

	@Test
	public void soloLecturaYSeparadas() {
		MunicipioQuery q = query(null, null);
		// Read-only results are not flushed: the name change on the loaded object never reaches
		// the database.
		q.setReadonly(true);
		q.setQueryTimeout(10);
		limpiar();
		List<Municipio> r = municipioDAO.search(q).getResults();
		r.get(0).nombre = "Cambiado";
		limpiar();
		assertEquals("Betanzos", municipioDAO.get(betanzos.id).nombre);

		q = query(null, null);
		// Detached results, from search and from searchUnique, are not held by the current
		// session.
		q.setDetached(true);
		Session session = sessionFactory.getCurrentSession();
		assertFalse(session.contains(municipioDAO.search(q).getResults().get(0)));
		q.nombre = "Sarria";
		assertFalse(session.contains(municipioDAO.searchUnique(q)));
		try {
			// A negative timeout is rejected at once by the setter.
			q.setQueryTimeout(-1);
			fail();
		} catch (IllegalArgumentException e) {
			// esperada
		}
	}

	/**
	 * Null limits mean no paging. Every query built here orders by name ascending.
	 */
	private MunicipioQuery query(Integer firstResult, Integer maxResults) {
		MunicipioQuery q = new MunicipioQuery();
		q.setFirstResult(firstResult);
		q.setMaxResults(maxResults);
		q.addOrder("nombre", OrderType.ASC);
		return q;
	}

	private Provincia provincia(String nombre) {
		Provincia p = new Provincia();
		p.nombre = nombre;
		sessionFactory.getCurrentSession().save(p);
		return p;
	}

	private Municipio municipio(String nombre, Provincia provincia) {
		Municipio m = new Municipio();
		m.nombre = nombre;
		m.provincia = provincia;
		municipioDAO.insert(m);
		return m;
	}

	private void limpiar() {
		sessionFactory.getCurrentSession().flush();
		sessionFactory.getCurrentSession().clear();
	}

	/**
	 * Returns the caught exception so callers can check further, such as its cause.
	 */
	static ApplicationException falla(Runnable llamada, String mensaje) {
		try {
			llamada.run();
		} catch (ApplicationException e) {
			assertEquals(mensaje, e.getMessage());
			return e;
		}
		throw new AssertionError("se esperaba ApplicationException: " + mensaje);
	}
}
