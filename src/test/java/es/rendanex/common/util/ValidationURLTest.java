/*
 * Checks ValidationURL.isRedSara, which tells whether the client address of a request falls in a
 * list of single addresses or "from-to" ranges. The test adds headers one by one to show which
 * source takes precedence.
 */
package es.rendanex.common.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

public class ValidationURLTest {

	private static final String[] RED = { "10.1.2.3", "192.168.0.0-192.168.255.255" };

	@Test
	public void direccionDelClienteSegunCabecerasYRangos() {
		MockHttpServletRequest request = new MockHttpServletRequest();
		request.setRemoteAddr("10.1.2.3");
		assertTrue(ValidationURL.isRedSara(request, RED));
		// An empty or null list never matches.
		assertFalse(ValidationURL.isRedSara(request, new String[0]));
		assertFalse(ValidationURL.isRedSara(request, null));

		// Each header added here overrides the address used so far: HTTP_X_FORWARDED_FOR beats the
		// remote address, then HTTP_CLIENT_IP, WL-Proxy-Client-IP, Proxy-Client-IP and
		// X-Forwarded-For in turn; the value "unknown" gives false.
		request.addHeader("HTTP_X_FORWARDED_FOR", "192.168.7.1");
		assertTrue(ValidationURL.isRedSara(request, RED));
		request.addHeader("HTTP_CLIENT_IP", "192.169.0.1");
		assertFalse(ValidationURL.isRedSara(request, RED));
		request.addHeader("WL-Proxy-Client-IP", "192.168.255.255");
		assertTrue(ValidationURL.isRedSara(request, RED));
		request.addHeader("Proxy-Client-IP", "10.1.2.4");
		assertFalse(ValidationURL.isRedSara(request, RED));
		request.addHeader("X-Forwarded-For", "unknown");
		assertFalse(ValidationURL.isRedSara(request, RED));

		request = new MockHttpServletRequest();
		request.addHeader("X-Forwarded-For", "192.168.0.0");
		request.addHeader("Proxy-Client-IP", "8.8.8.8");
		assertTrue(ValidationURL.isRedSara(request, RED));
		// Entries with fewer than four parts or non-numeric parts never match.
		assertFalse(ValidationURL.isRedSara(request, new String[] { "192.168.0", "a.b.c.d-1.2.3.4" }));

		// Tras varios proxies la cabecera trae una lista: cuenta la direccion que anadio el mas cercano.
		request = new MockHttpServletRequest();
		request.addHeader("X-Forwarded-For", "8.8.8.8, 192.168.3.4");
		assertTrue(ValidationURL.isRedSara(request, RED));
		request = new MockHttpServletRequest();
		request.addHeader("X-Forwarded-For", "10.1.2.3, 8.8.8.8");
		assertFalse(ValidationURL.isRedSara(request, RED));

		// Un rango que cruza el limite de un octeto se compara como numero.
		request = new MockHttpServletRequest();
		request.setRemoteAddr("10.0.1.2");
		assertTrue(ValidationURL.isRedSara(request, new String[] { "10.0.0.250-10.0.1.5" }));
		request.setRemoteAddr("10.0.0.7");
		assertFalse(ValidationURL.isRedSara(request, new String[] { "10.0.0.250-10.0.1.5" }));
	}
}
