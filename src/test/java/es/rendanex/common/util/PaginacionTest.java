/*
 * Checks Paginacion.crearPaginacion, which takes a request, a list, a page size and an action URL.
 * It returns a map with the HTML of the page links plus the first and last element indexes of the
 * shown page. paginar puts the page number in the "pag" parameter of a mock request and calls it.
 * li builds the expected markup of one link.
 */
package es.rendanex.common.util;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

public class PaginacionTest {

	private static final List<Integer> DATOS = Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12);

	private Map<String, Object> paginar(String pagina, List<?> datos, int porPagina, String accion) {
		MockHttpServletRequest request = new MockHttpServletRequest();
		request.setParameter("pag", pagina);
		return Paginacion.crearPaginacion(request, new MockHttpServletResponse(), datos, porPagina, "pag", accion);
	}

	private static String li(String clase, String pagina, String href) {
		return "<li class=\"" + clase + "\"><a title=\"" + pagina + "\" href=\"" + href + "\">" + pagina + "</a></li>";
	}

	@Test
	public void paginaIntermediaConPuntosSuspensivosYLimites() {
		// 12 items at 2 per page give 6 pages. Page 4 shows page 1, an ellipsis, and pages 3 to 6,
		// with previous pointing to 3 and next to 5. Indexes are (4-1)*2 = 6 and 4*2 = 8.
		Map<String, Object> r = paginar("4", DATOS, 2, "/lista");
		assertEquals("<ul class=\"paginador\">" + li("pag_anterior ", "Anterior", "/lista?pag=3") + li("", "1", "/lista?pag=1")
				+ "<li class=\"trespuntos\"><span>...</span></li>" + li("", "3", "/lista?pag=3") + li("activo", "4", "/lista?pag=4")
				+ li("", "5", "/lista?pag=5") + li("", "6", "/lista?pag=6") + li("pag_siguiente ", "Siguiente", "/lista?pag=5")
				+ "</ul>", r.get(Paginacion.PAGINACION_HTML));
		assertEquals(6, r.get(Paginacion.PAGINACION_NUM_INICIAL));
		assertEquals(8, r.get(Paginacion.PAGINACION_NUM_FINAL));
	}

	@Test
	public void primeraUltimaYSinDatos() {
		// With no page given, page 1 is used. Since the action already has a query, the parameter
		// is joined with &. Previous is hidden and points to page 0, the gap before last page 6
		// becomes an ellipsis, and the indexes are 0 and 2.
		Map<String, Object> r = paginar(null, DATOS, 2, "/lista?o=1");
		assertEquals("<ul class=\"paginador\">" + li("pag_anterior hide", "Anterior", "/lista?o=1&pag=0")
				+ li("activo", "1", "/lista?o=1&pag=1") + li("", "2", "/lista?o=1&pag=2") + li("", "3", "/lista?o=1&pag=3")
				+ "<li class=\"trespuntos\"><span>...</span></li>" + li("", "6", "/lista?o=1&pag=6")
				+ li("pag_siguiente ", "Siguiente", "/lista?o=1&pag=2") + "</ul>", r.get(Paginacion.PAGINACION_HTML));
		assertEquals(0, r.get(Paginacion.PAGINACION_NUM_INICIAL));
		assertEquals(2, r.get(Paginacion.PAGINACION_NUM_FINAL));

		// 5 per page give 3 pages, and the last one holds only 2 items, so the final index is
		// capped at the list size, 12, not 15; next is hidden but still points to page 4.
		r = paginar("3", DATOS, 5, "/l");
		assertEquals("<ul class=\"paginador\">" + li("pag_anterior ", "Anterior", "/l?pag=2") + li("", "1", "/l?pag=1")
				+ li("", "2", "/l?pag=2") + li("activo", "3", "/l?pag=3") + li("pag_siguiente hide", "Siguiente", "/l?pag=4")
				+ "</ul>", r.get(Paginacion.PAGINACION_HTML));
		assertEquals(10, r.get(Paginacion.PAGINACION_NUM_INICIAL));
		assertEquals(12, r.get(Paginacion.PAGINACION_NUM_FINAL));
		// Una pagina que ya no existe muestra la ultima; una negativa, la primera.
		assertEquals(r, paginar("9", DATOS, 5, "/l"));
		assertEquals(paginar("1", DATOS, 5, "/l"), paginar("-1", DATOS, 5, "/l"));

		// Page 0 with 20 per page: all 12 items fit on one page, so both arrows are hidden.
		r = paginar("0", DATOS, 20, "/l");
		assertEquals("<ul class=\"paginador\">" + li("pag_anterior hide", "Anterior", "/l?pag=0") + li("activo", "1", "/l?pag=1")
				+ li("pag_siguiente hide", "Siguiente", "/l?pag=2") + "</ul>", r.get(Paginacion.PAGINACION_HTML));

		// An empty list gives no HTML and zero indexes, whatever page is asked for.
		r = paginar("2", Collections.emptyList(), 2, "/l");
		assertEquals("", r.get(Paginacion.PAGINACION_HTML));
		assertEquals(0, r.get(Paginacion.PAGINACION_NUM_INICIAL));
		assertEquals(0, r.get(Paginacion.PAGINACION_NUM_FINAL));
	}
}
