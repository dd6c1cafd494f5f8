/*
 * Checks two UtilesMenuNav helpers. One moves a marker class to the last item of each matching
 * list in menu HTML. The other rebuilds the URL of the current page after a servlet forward.
 */
package es.rendanex.common.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

public class UtilesMenuNavTest {

	@Test
	public void ultimoElementoDeCadaColumnaConLaClase() {
		String menu = "<div><span>usuario1</span><ul class=\"col\"><li>a</li><li class=\"ultimo\">b</li><li>c</li></ul>"
				+ "<ul class=\"col\"><li>d</li><li>e</li></ul><ul><li>f</li></ul></div>";
		// In each ul opening with the given tag, the class is removed from an earlier li and put
		// on the last one; a ul without that tag is left alone. The change happens only when the
		// text "usuario1" appears; with "otro" the menu comes back as it was.
		assertEquals("<div><span>usuario1</span><ul class=\"col\"><li>a</li><li>b</li><li class=\"ultimo\">c</li></ul>"
				+ "<ul class=\"col\"><li>d</li><li class=\"ultimo\">e</li></ul><ul><li>f</li></ul></div>",
				UtilesMenuNav.modificarEstilosNavHoriz(menu, "<ul class=\"col\">", "<li>", "<li class=\"ultimo\">", "usuario1"));
		assertEquals(menu, UtilesMenuNav.modificarEstilosNavHoriz(menu, "<ul class=\"col\">", "<li>", "<li class=\"ultimo\">", "otro"));
	}

	@Test
	public void urlDeLaPaginaAntesDelForward() {
		MockHttpServletRequest request = new MockHttpServletRequest();
		request.setAttribute("javax.servlet.forward.request_uri", "/portal/buscar");
		// The path comes from the forward request_uri attribute and always ends in "?"; setting
		// the forward query_string attribute adds nothing.
		assertEquals("/portal/buscar?", UtilesMenuNav.getUrlPaginaActual(request));
		request.setAttribute("javax.servlet.forward.query_string", "q=hola");
		assertEquals("/portal/buscar?", UtilesMenuNav.getUrlPaginaActual(request));
		request.setParameter("q", "hola mundo");
		request.setParameter("idioma", "es");
		request.setParameter("html", "<b>x</b>");
		request.setParameter("vacio", "");
		request.setParameter("a&b", "\u00f1");
		// Parameters are appended as name=value& in UTF-8 URL encoding (space to +, ñ to %C3%B1);
		// idioma, the one holding HTML and the empty one are left out.
		assertEquals("/portal/buscar?q=hola+mundo&a%26b=%C3%B1&", UtilesMenuNav.getUrlPaginaActual(request));
	}
}
