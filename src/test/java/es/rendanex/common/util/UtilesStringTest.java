/*
 * Checks UtilesString text helpers: substrings between markers, word wrapping, NIF formatting,
 * accent removal and file name parts. It also covers two HTML rewriters. One downloads images into
 * a folder and makes their src absolute. The other adds titles and a new-window icon to links. The
 * image test gets a local HTTP server from PageHTTPTest.servidor and stops it in finally, so the
 * port is released even when an assertion fails.
 */
package es.rendanex.common.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import es.rendanex.common.pages.html.utils.PageHTTPTest;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.sun.net.httpserver.HttpServer;

public class UtilesStringTest {

	@Rule
	public TemporaryFolder carpeta = new TemporaryFolder();

	@Test
	public void subcadenasEntreMarcas() {
		// getSubstring takes the text between the first start marker and the first end marker
		// after it; when the end marker comes first, the result is "". getSubstringLastFin runs to
		// the last end marker instead.
		assertEquals("b", UtilesString.getSubstring("a[b]c]", "[", "]"));
		assertEquals("", UtilesString.getSubstring("a]b[c", "[", "]"));
		assertEquals("a(b)c", UtilesString.getSubstringLastFin("x(a(b)c)y", "(", ")"));
		// removeSubstring drops the markers along with their content, while replaceSubstring keeps
		// the markers and swaps only what is between them; without markers, both return the input
		// unchanged.
		assertEquals("abef", UtilesString.removeSubstring("ab[cd]ef", "[", "]"));
		assertEquals("abcd", UtilesString.removeSubstring("abcd", "[", "]"));
		assertEquals("ab[X]ef", UtilesString.replaceSubstring("ab[cd]ef", "[", "]", "X"));
		assertEquals("abcd", UtilesString.replaceSubstring("abcd", "[", "]", "X"));
	}

	@Test
	public void textosYNombresDeFichero() {
		// The expected output shows repeated spaces collapsed and the separator put before a
		// space, which stays at the start of the next line; a text within the limit comes back
		// unchanged.
		assertEquals("aaa bbb\n ccc", UtilesString.troceaString("aaa   bbb ccc", 5, "\n"));
		assertEquals("corto", UtilesString.troceaString("corto", 5, "\n"));
		// The hyphen is removed and the digits are zero-padded to 8 ("1234567" becomes
		// "01234567"); a value that starts with a letter is kept, and null gives "".
		assertEquals("01234567A", UtilesString.parseNIF("1234567-A"));
		assertEquals("X1234567L", UtilesString.parseNIF("X1234567L"));
		assertEquals("", UtilesString.parseNIF(null));
		assertEquals("a b c", UtilesString.eliminarEspaciosIntermediosHTML("a b  c"));
		assertEquals("", UtilesString.eliminarEspaciosIntermediosHTML(""));
		assertEquals("Canon aereo nino", UtilesString.modificarTildes("Ca\u00f1\u00f3n a\u00e9reo ni\u00f1o"));
		assertEquals("", UtilesString.modificarTildes(null));
		// Besides dropping accents, º and the dot before the extension both become "-".
		assertEquals("Ano 2--pdf", UtilesString.modificarCaracteresAlfresco("A\u00f1o 2\u00ba.pdf"));
		// Extension and name split at the last dot; with no dot, both are "".
		assertEquals("gz", UtilesString.getExtensionFile("a.tar.gz"));
		assertEquals("", UtilesString.getExtensionFile("informe"));
		assertEquals("a.tar", UtilesString.getNameFile("a.tar.gz"));
		assertEquals("", UtilesString.getNameFile("informe"));
		assertEquals("", UtilesString.getNameFile(null));
	}

	@Test
	public void descargaImagenesDentroDeLaCarpetaYHaceAbsolutoElSrc() throws Exception {
		// The server answers every path under "/" with these four bytes.
		byte[] imagen = { 1, 2, 3, 4 };
		HttpServer servidor = PageHTTPTest.servidor("/", imagen);
		try {
			String descarga = "http://127.0.0.1:" + servidor.getAddress().getPort();
			File destino = carpeta.newFolder("imagenes");
			String html = "Logo <img alt=\"logo\" src=\"/img/logo.png\"> y <img src=\"/../fuera.png\"> fin";
			// Each img ends up with spaces on both sides, and its src is the prefix plus the
			// original path. The file is saved under the folder at that path, but the one whose
			// path climbs out with ".." is not written outside the folder, though its src is still
			// rewritten.
			assertEquals("Logo  <img alt=\"logo\" src=\"http://portal.es/img/logo.png\">  y  <img src=\"http://portal.es/../fuera.png\">  fin",
					UtilesString.downloadImagenes(descarga, "http://portal.es", html, destino.getPath()));
			assertArrayEquals(imagen, Files.readAllBytes(new File(destino, "img/logo.png").toPath()));
			assertFalse(new File(carpeta.getRoot(), "fuera.png").exists());
			assertEquals("Fin  <img src=\"http://portal.es/img/fin.png\">",
					UtilesString.downloadImagenes(descarga, "http://portal.es", "Fin <img src=\"/img/fin.png\">", destino.getPath()));
			assertArrayEquals(imagen, Files.readAllBytes(new File(destino, "img/fin.png").toPath()));
			// Text without images is trimmed; null gives "".
			assertEquals("sin imagenes", UtilesString.downloadImagenes(descarga, "http://portal.es", " sin imagenes ", destino.getPath()));
			assertEquals("", UtilesString.downloadImagenes(descarga, "http://portal.es", null, destino.getPath()));
		} finally {
			servidor.stop(0);
		}
	}

	@Test
	public void enlacesConTituloYAvisoDeNuevaVentana() {
		String marca = "<img alt=\"(Abre en nueva ventana)\" src=\"/nv.png\" class=\"nv\"/>";
		String html = "Ver <a href=\"http://x.es\" target=\"_blank\">la <span class=\"c\">web</span></a> y "
				+ "<a title=\"Ir\" href=\"/y\" target=\"_blank\">y</a> o <a href=\"/z\"><img src=\"/i.png\" alt=\"\">zeta<br/></a>.";
		// Each link gets a title taken from its text with inner tags removed, or keeps its own
		// title. For target="_blank", " (Abre en nueva ventana)" is appended to the title and an
		// icon img with the given src and class goes before </a>. Spaces are added around each
		// link.
		assertEquals("Ver  <a title=\"web (Abre en nueva ventana)\"  href=\"http://x.es\" target=\"_blank\">la <span class=\"c\">web</span>"
				+ marca + "</a>  y  <a title=\"Ir (Abre en nueva ventana)\" href=\"/y\" target=\"_blank\">y" + marca
				+ "</a>  o  <a title=\"zeta\"  href=\"/z\"><img src=\"/i.png\" alt=\"\">zeta<br/></a> .",
				UtilesString.ponerAbrirNuevaVentana("/nv.png", html, "nv"));
		String enlace = UtilesString.ponerAbrirNuevaVentana("/nv.png", "<a href=\"/w\" target=\"_blank\">web</a>", "nv");
		assertEquals("<a title=\"web (Abre en nueva ventana)\"  href=\"/w\" target=\"_blank\">web" + marca + "</a>", enlace);
		// Running the output through again changes nothing, so a link is never marked twice.
		assertEquals(enlace, UtilesString.ponerAbrirNuevaVentana("/nv.png", enlace, "nv"));
		assertEquals("sin enlaces", UtilesString.ponerAbrirNuevaVentana("/nv.png", "sin enlaces", "nv"));
		assertEquals("Ver  <a title=\"web\"  href=\"/w\">web</a>", UtilesString.ponerAbrirNuevaVentana("/nv.png", "Ver <a href=\"/w\">web</a>", "nv"));
		// "title" inside the href is not taken for an existing title attribute.
		assertEquals("<a title=\"Ver (Abre en nueva ventana)\"  href=\"/subtitle.html\" target=\"_blank\">Ver" + marca + "</a>",
				UtilesString.ponerAbrirNuevaVentana("/nv.png", "<a href=\"/subtitle.html\" target=\"_blank\">Ver</a>", "nv"));
		assertEquals("", UtilesString.ponerAbrirNuevaVentana("/nv.png", null, "nv"));
	}
}
