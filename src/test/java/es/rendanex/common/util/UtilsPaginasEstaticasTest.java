/*
 * Checks the UtilsPaginasEstaticas classes, each of which maps a type key to a content identifier
 * and returns the URL of that static content. The test runs under a Spring web application context
 * loaded from contexto-test.xml. The context is put on the mock request under DispatcherServlet's
 * context attribute before that request is passed to every helper. Each class has its own prefix
 * for the identifier: PAE or POR, 060, VUDS, PAG, RIS and SEDE060.
 */
package es.rendanex.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import javax.annotation.Resource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.servlet.DispatcherServlet;

@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration
@ContextConfiguration("/contexto-test.xml")
public class UtilsPaginasEstaticasTest {

	/**
	 * Expected base of every URL; the content identifier is appended after "=".
	 */
	private static final String URL = "http://localhost/paginasEstaticas?idContenido=";

	@Resource
	private WebApplicationContext contexto;

	@Test
	public void urlDeCadaTipo() {
		MockHttpServletRequest request = new MockHttpServletRequest();
		request.setAttribute(DispatcherServlet.WEB_APPLICATION_CONTEXT_ATTRIBUTE, contexto);
		// Keys come in several spellings, from upper-case "PIE" to camel case and underscores, and
		// each one maps to its own identifier.
		assertEquals(URL + "PAE_HTML_PIE", UtilsPaginasEstaticas.getUrlServiciosComunes(request, "PIE"));
		assertEquals(URL + "PAE_HTML_MENU_IZQ_CAS", UtilsPaginasEstaticas.getUrlServiciosComunes(request, "menuIzqCas"));
		assertEquals(URL + "PAE_HTML_MENU_DER_CAS", UtilsPaginasEstaticas.getUrlServiciosComunes(request, "menuDerCas"));
		assertEquals(URL + "POR_HTML_PIE_ENCUESTAS", UtilsPaginasEstaticas.getUrlServiciosComunes(request, "pieEncuestas"));
		assertEquals(URL + "060_HTML_MENU_IZQ_PARTICIPACION",
				UtilsPaginasEstaticas060.getUrlServiciosComunes(request, "menu_izq_Participacion"));
		assertEquals(URL + "VUDS_HTML_MENU_DERECHO", UtilsPaginasEstaticasEUGO.getUrlServiciosComunes(request, "menu_derecho"));
		assertEquals(URL + "PAG_HTML_MENU_DER_CATALOGOS", UtilsPaginasEstaticasPAG.getUrlServiciosComunes(request, "menu_der_Catalogos"));
		assertEquals(URL + "RIS_HTML_PIERIS", UtilsPaginasEstaticasRIS.getUrlServiciosComunes(request, "pieRis"));
		assertEquals(URL + "SEDE060_HTML_MIGAS_BYN", UtilsPaginasEstaticasSede060.getUrlServiciosComunes(request, "migas_byn"));

		// For a null or empty type, every class returns null.
		for (String tipo : new String[] { null, "" }) {
			assertNull(UtilsPaginasEstaticas.getUrlServiciosComunes(request, tipo));
			assertNull(UtilsPaginasEstaticas060.getUrlServiciosComunes(request, tipo));
			assertNull(UtilsPaginasEstaticasEUGO.getUrlServiciosComunes(request, tipo));
			assertNull(UtilsPaginasEstaticasPAG.getUrlServiciosComunes(request, tipo));
			assertNull(UtilsPaginasEstaticasRIS.getUrlServiciosComunes(request, tipo));
			assertNull(UtilsPaginasEstaticasSede060.getUrlServiciosComunes(request, tipo));
		}
		// A null request also gives null, but an unknown type gives "", so callers see two
		// different empty results.
		assertNull(UtilsPaginasEstaticas.getUrlServiciosComunes(null, "pie"));
		assertEquals("", UtilsPaginasEstaticas.getUrlServiciosComunes(request, "otro"));
		assertEquals("", UtilsPaginasEstaticas060.getUrlServiciosComunes(request, "otro"));
		assertEquals("", UtilsPaginasEstaticasEUGO.getUrlServiciosComunes(request, "otro"));
		assertEquals("", UtilsPaginasEstaticasPAG.getUrlServiciosComunes(request, "otro"));
		assertEquals("", UtilsPaginasEstaticasRIS.getUrlServiciosComunes(request, "otro"));
		assertEquals("", UtilsPaginasEstaticasSede060.getUrlServiciosComunes(request, "otro"));
	}
}
