/*
 * Checks that calls through the injected DAO are logged on the log4j logger named
 * MethodInterceptor. Each call gets a start line and an end line. A failing call also gets an
 * ERROR event between them, which lists the call's parameters and carries the very exception the
 * caller received. The test captures events with an in-memory appender and detaches it afterwards
 * so other tests keep their logging.
 */
package es.rendanex.common.aop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import es.rendanex.common.dao.EntityDAO;
import es.rendanex.common.entity.OrderType;
import es.rendanex.common.exception.ApplicationException;
import es.rendanex.common.persistence.hibernate.dao.AbstractHibernateDAOTest.Municipio;
import es.rendanex.common.persistence.hibernate.dao.AbstractHibernateDAOTest.MunicipioQuery;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;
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
public class LoggerAroundTest {

	@Resource
	private EntityDAO<Municipio, Long, MunicipioQuery> municipioDAO;

	@Test
	public void registraInicioFinYExcepcionConParametros() {
		// Must be final so the anonymous appender can add to it; it collects every event in
		// arrival order.
		final List<LoggingEvent> eventos = new ArrayList<LoggingEvent>();
		AppenderSkeleton appender = new AppenderSkeleton() {
			protected void append(LoggingEvent evento) {
				eventos.add(evento);
			}

			public void close() {
			}

			public boolean requiresLayout() {
				return false;
			}
		};
		// DEBUG is set so the start and end lines, which are below ERROR, reach the appender.
		Logger logger = Logger.getLogger("MethodInterceptor");
		logger.setLevel(Level.DEBUG);
		logger.addAppender(appender);
		try {
			municipioDAO.count(new MunicipioQuery());
			MunicipioQuery q = new MunicipioQuery();
			q.nombre = "Lu";
			// An order on a field that the entity lacks makes search fail, so the test gets both a
			// normal call and a failing one.
			q.addOrder("noExiste", OrderType.ASC);
			ApplicationException lanzada = null;
			try {
				municipioDAO.search(q);
			} catch (ApplicationException e) {
				lanzada = e;
			}
			// Five events: count start, count end, search start, the error, then search end.
			assertEquals(5, eventos.size());
			assertEquals("EntityDAO.count - start", eventos.get(0).getMessage());
			assertEquals("EntityDAO.count - end", eventos.get(1).getMessage());
			assertEquals("EntityDAO.search - start", eventos.get(2).getMessage());
			LoggingEvent error = eventos.get(3);
			assertEquals(Level.ERROR, error.getLevel());
			String mensaje = (String) error.getMessage();
			assertTrue(mensaje, mensaje.startsWith("exception in: EntityDAO.search, parameters: "));
			// The message must hold the query's nombre field as an id in angle brackets followed
			// by the quoted value.
			assertTrue(mensaje, mensaje.contains("nombre: <3> \"Lu\""));
			assertSame(lanzada, error.getThrowableInformation().getThrowable());
			assertEquals("Exception en DAO(MunicipioDAO): search", lanzada.getMessage());
			// The end line is still written after the error, so it is logged whether or not the
			// call throws.
			assertEquals("EntityDAO.search - end", eventos.get(4).getMessage());
		} finally {
			// Removing the appender and setting the level to null makes the logger inherit its
			// level again, which leaves later tests unaffected.
			logger.removeAppender(appender);
			logger.setLevel(null);
		}
	}
}
