/*
 * Checks the format rules in Validator for Spanish identity documents, contact data, passwords,
 * names, times, numbers, URLs and images. validos and invalidos run one predicate over many
 * values, and each failure names its value. Some rules return int codes instead of booleans, with
 * 0 for valid.
 */
package es.rendanex.common.validation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Locale;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

import org.apache.commons.fileupload.disk.DiskFileItem;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ValidatorTest {

	@Rule
	public TemporaryFolder carpeta = new TemporaryFolder();

	/**
	 * The value is the assertion message, so a failure reports which input broke.
	 */
	private static void validos(Predicate<String> regla, String... valores) {
		for (String valor : valores) {
			assertTrue(valor, regla.test(valor));
		}
	}

	private static void invalidos(Predicate<String> regla, String... valores) {
		for (String valor : valores) {
			assertFalse(valor, regla.test(valor));
		}
	}

	@Test
	public void documentosDeIdentidad() {
		// DNI check letter: 12345678 mod 23 = 14, which is Z in the standard letter table; 0 mod
		// 23 = 0 gives T. The letter may be lower case.
		validos(Validator::validarDNI, "12345678Z", "12345678z", "00000000T");
		invalidos(Validator::validarDNI, "12345678A", "1234567Z", "X1234567L", null);
		// The NIE prefix X, Y or Z counts as 0, 1 or 2: X1234567 gives 1234567 mod 23 = 19, which
		// is L, and Y1234563 gives 11234563 mod 23 = 6, which is Y.
		validos(Validator::validarNIE, "X1234567L", "y1234567x", "X1234558X", "Y1234563Y", "Z0000000M");
		invalidos(Validator::validarNIE, "X1234567A", "12345678Z", "W1234567L", null);
		// CIF: for A58818501, doubled odd digits 5,8,8,0 sum 1+7+7+0 = 15 and even digits 8,1,5
		// add 14, so 29 gives control 10-9 = 1. P-prefixed CIFs use a letter: for 4 it is D.
		// Surrounding spaces are accepted.
		validos(Validator::validarCif, "A58818501", " B12345674 ", "P1234567D", "p1234567d");
		invalidos(Validator::validarCif, "A58818502", "P1234567E", "I12345674", "B1234567", "B12X45674", null);
	}

	@Test
	public void contactoYCuentas() {
		// validarEmail codes: 0 valid, 1 empty, 2 bad format, such as a domain without a dot.
		assertEquals(0, Validator.validarEmail("ana.gil-p@correo.gob.es"));
		assertEquals(1, Validator.validarEmail(""));
		assertEquals(2, Validator.validarEmail("ana@correo"));
		validos(Validator::validarEmail2, "ana_g@correo.es");
		invalidos(Validator::validarEmail2, "ana@@correo.es", "ana@correo.e");
		// Nine digits starting with 6, 7 or 9.
		validos(Validator::validarTelefono, "612345678", "712345678", "912345678");
		invalidos(Validator::validarTelefono, "812345678", "61234567", "6123456789");
		validos(Validator::validarCodigoPostal, "28001", "01001", "50000");
		invalidos(Validator::validarCodigoPostal, "00123", "2800", "2800a");
		// comprobarPasswordGUS needs at least 6 characters mixing letters and digits.
		// validarPassword needs 8 to 18 characters with a letter and a digit, allows accented
		// letters and rejects spaces.
		validos(Validator::comprobarPasswordGUS, "abc123", "1a2b3c4d");
		invalidos(Validator::comprobarPasswordGUS, "ab12", "abcdef", "123456");
		validos(Validator::validarPassword, "clave123", "\u00d1and\u00fa2024x");
		invalidos(Validator::validarPassword, "clave12", "clave 1234", "clavesinnumero", "12345678", "clave12345678901234");
		// From 6 characters, starting with a letter, with no trailing or doubled underscore; 20
		// characters is too long.
		validos(Validator::validarUsuario, "usuario1", "ana_gil2", "pepe-lopez");
		invalidos(Validator::validarUsuario, "corto", "1usuario", "ana_gil_", "ana__gil", "usuario_largo_de_mas");
	}

	@Test
	public void nombresTextosYNumeros() {
		// From 3 up to 16 letters or digits, beginning with a letter.
		validos(Validator::validarAcronimo, "abc", "sigem2", "ABC");
		invalidos(Validator::validarAcronimo, "ab", "2abc", "abc-d", "abcdefghijklmnopq");
		validos(Validator::validarNombreApp, "ab", "Portal060");
		invalidos(Validator::validarNombreApp, "a", "portal 060");
		validos(Validator::validarNombre, "Jos\u00e9 Mar\u00eda Pe\u00f1a-L\u00f3pez", "O.N.C.E.");
		invalidos(Validator::validarNombre, "Ana2", "ana@gil");
		validos(Validator::validarTitulo, "Informe 2024; ana@gil", "Ca\u00f1\u00f3n_1.");
		invalidos(Validator::validarTitulo, "Informe 2024: no", "\u00bfPor qu\u00e9?");
		validos(Validator::validarHoras, "0", "07", "23");
		invalidos(Validator::validarHoras, "24", "7a", "123");
		validos(Validator::validarMinutos, "0", "59");
		invalidos(Validator::validarMinutos, "60", "-1");
		validos(Validator::validarNumero, "", "0123");
		invalidos(Validator::validarNumero, "12.5", "-1");
		// Compared ignoring case: 0 match, 1 null answer, 2 different.
		assertEquals(0, Validator.validarRespuesta("MADRID", "madrid", new Locale("es")));
		assertEquals(1, Validator.validarRespuesta(null, "madrid", new Locale("es")));
		assertEquals(2, Validator.validarRespuesta("Sevilla", "madrid", new Locale("es")));
		Validator validator = new Validator();
		// Reversed sense: true means an invalid character such as < was found, so a valid text
		// gives false.
		assertFalse(validator.validateDescripcion("Descripci\u00f3n (v\u00e1lida): 1\u00aa parte, \"cita\" y 'otra'/fin."));
		assertTrue(validator.validateDescripcion("con <script>"));
		validos(Validator::validateUrl, "http://sede.gob.es/a?b=1", "ftp://x");
		invalidos(Validator::validateUrl, "sede.gob.es", "htp://x");
	}

	@Test
	public void dimensionesYTipoDeImagen() throws Exception {
		File png = new File(carpeta.getRoot(), "imagen.png");
		ImageIO.write(new BufferedImage(100, 50, BufferedImage.TYPE_INT_RGB), "png", png);
		String ruta = png.getPath();
		// Format "minWxminH-maxWxmaxH", with both ends included: the 100x50 image fits
		// "100x50-800x600" and "10x10-100x50". Without a maximum part, or with a missing file, the
		// result is false.
		assertTrue(Validator.validarImageDimensions(ruta, "100x50-800x600"));
		assertTrue(Validator.validarImageDimensions(ruta, "10x10-100x50"));
		assertFalse(Validator.validarImageDimensions(ruta, "101x10-800x600"));
		assertFalse(Validator.validarImageDimensions(ruta, "10x51-800x600"));
		assertFalse(Validator.validarImageDimensions(ruta, "10x10-99x600"));
		assertFalse(Validator.validarImageDimensions(ruta, "10x10-800x49"));
		assertFalse(Validator.validarImageDimensions(ruta, "10x10"));
		assertFalse(Validator.validarImageDimensions(new File(carpeta.getRoot(), "no.png").getPath(), "1x1-800x600"));

		// The upper-case "IMAGE/PNG" matches "image/png", so the match ignores case; an empty or
		// null list never matches.
		DiskFileItem imagen = new DiskFileItem("imagen", "IMAGE/PNG", false, "imagen.png", 10, carpeta.getRoot());
		assertTrue(Validator.validarImageMimeType(imagen, new String[] { "image/jpeg", "image/png" }));
		assertFalse(Validator.validarImageMimeType(imagen, new String[] { "image/gif" }));
		assertFalse(Validator.validarImageMimeType(imagen, new String[0]));
		assertFalse(Validator.validarImageMimeType(imagen, null));
	}
}
