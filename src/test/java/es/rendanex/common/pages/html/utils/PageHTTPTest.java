/*
 * Checks PageHTTP against a local HTTP server that serves one fixed page. Fetching returns the
 * page, and extraction returns the first element with a given tag and attribute value. Each
 * failure case instead returns a text from the CommonResources bundle: a bad URL, a missing page,
 * a refused connection, a silent server and a missing element. The server starts once for the
 * class and stops after all tests.
 */
package es.rendanex.common.pages.html.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ResourceBundle;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

public class PageHTTPTest {

	/**
	 * Both the div and the section have class m, so the tests can show that only the element with
	 * the requested tag is returned.
	 */
	static final String PAGINA = "<html><head><title>t</title></head><body>"
			+ "<div class=\"m\">bloque</div><section class=\"m\">secci\u00f3n</section><p id=\"pie\">pie</p></body></html>";

	/**
	 * The expected error texts are read from the same bundle, so the tests do not depend on their
	 * wording.
	 */
	private static final ResourceBundle TEXTOS = ResourceBundle.getBundle("CommonResources");

	private static HttpServer servidor;

	private static String url;

	@BeforeClass
	public static void arrancar() throws Exception {
		// The base URL is built from the port the server actually got, because it binds to port 0.
		servidor = servidor("/pagina", PAGINA.getBytes(StandardCharsets.UTF_8));
		url = "http://127.0.0.1:" + servidor.getAddress().getPort();
	}

	@AfterClass
	public static void parar() {
		servidor.stop(0);
	}

	/** Servidor en 127.0.0.1, en un puerto libre, que sirve el contenido en la ruta. */
	public static HttpServer servidor(String ruta, final byte[] contenido) throws Exception {
		HttpServer servidor = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		servidor.createContext(ruta, intercambio -> {
			intercambio.sendResponseHeaders(200, contenido.length);
			OutputStream salida = intercambio.getResponseBody();
			salida.write(contenido);
			salida.close();
		});
		servidor.start();
		return servidor;
	}

	@Test
	public void extraeElPrimerElementoConEseTagYAtributo() {
		// The fetched page comes back with a trailing newline added.
		assertEquals(PAGINA + "\n", PageHTTP.obtenerHtmlPagina(url + "/pagina"));
		String p = PageHTTP.getContent(url + "/pagina", "p", "id", "pie");
		assertTrue(p, p.startsWith("<p id=\"pie\">") && p.contains("pie</p>"));
		String div = PageHTTP.getContentHTML5(url + "/pagina", "div", "class", "m");
		assertTrue(div, div.contains("bloque") && !div.contains("secci"));
		String seccion = PageHTTP.getContentHTML5(url + "/pagina", "section", "class", "m");
		// The accented character comes back as the HTML entity &oacute;.
		assertTrue(seccion, seccion.startsWith("<section class=\"m\">") && seccion.contains("secci&oacute;n</section>"));
		assertEquals(PageHTTP.extractTagPage(PAGINA, "p", "id", "pie"), p);
		assertEquals(PageHTTP.extractTagPageHTML5(PAGINA, "section", "class", "m"), seccion);
		// Matching of the attribute value is case-sensitive. With no match, extractTagPage returns
		// an empty string, whereas getContent returns a message, as checked further on.
		assertEquals("", PageHTTP.extractTagPage(PAGINA, "p", "id", "Pie"));
	}

	/**
	 * The timeout makes the test fail instead of hanging if PageHTTP never stops waiting on the
	 * silent server.
	 */
	@Test(timeout = 60000)
	public void textosDeError() throws Exception {
		String error5 = TEXTOS.getString("page.http.error.5");
		// An empty attribute value and a null URL both give error text 5.
		assertEquals(error5, PageHTTP.getContent(url, "p", "id", ""));
		assertEquals(error5, PageHTTP.getContentHTML5(null, "p", "id", "pie"));
		// A URL without a protocol gives error text 1, which does not include the URL.
		assertEquals(TEXTOS.getString("page.http.error.1"), PageHTTP.getContent("sin protocolo", "p", "id", "pie"));
		assertEquals(TEXTOS.getString("page.http.error.3") + url + "/nada",
				PageHTTP.getContentHTML5(url + "/nada", "p", "id", "pie"));
		// Binding and then closing a socket leaves a port where nothing listens, so the connection
		// is refused and error text 3 is followed by the URL.
		ServerSocket libre = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"));
		String sinServidor = "http://127.0.0.1:" + libre.getLocalPort() + "/";
		libre.close();
		assertEquals(TEXTOS.getString("page.http.error.3") + sinServidor, PageHTTP.getContent(sinServidor, "p", "id", "pie"));
		// Acepta la conexion y nunca responde: se deja de esperar.
		ServerSocket mudo = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"));
		String sinRespuesta = "http://127.0.0.1:" + mudo.getLocalPort() + "/";
		try {
			assertEquals(TEXTOS.getString("page.http.error.3") + sinRespuesta, PageHTTP.getContent(sinRespuesta, "p", "id", "pie"));
		} finally {
			mudo.close();
		}
		String aviso = PageHTTP.getContent(url + "/pagina", "p", "id", "otro");
		assertEquals("No se ha encontrado ning\u00fan elemento p con id=\"otro\" en la URL: " + url + "/pagina", aviso);
		assertTrue(aviso.startsWith("No se ha"));
		// The not-found message depends only on the tag name, with the same text for both
		// extraction methods.
		assertEquals(aviso.replace("p con", "section con"), PageHTTP.getContentHTML5(url + "/pagina", "section", "id", "otro"));
		assertTrue(error5.startsWith("ERROR-") && TEXTOS.getString("page.http.error.1").startsWith("ERROR-"));
	}
}
