/*
 * Static checks for Spanish-format user input: passwords, email addresses, hours and minutes,
 * application names, acronyms, postal codes, DNI, NIE, CIF, phone numbers, names, titles,
 * usernames and URLs, plus an uploaded image's dimensions and content type. Most methods compile a
 * regular expression on each call and return a boolean, while validarEmail and validarRespuesta
 * return 0 (valid), 1 (null or empty) or 2 (present but wrong). The DNI, NIE and CIF checks also
 * recompute a control character from the digits. The class keeps no state between calls.
 */
package es.rendanex.common.validation;

import java.awt.Image;
import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;

/**
 * Clase de utilidades relativas a validaciones.
 */
public class Validator {


	private static final int TAMANIO_PASSWORD = 6;
	/**
	 * Total length of a DNI or NIE: eight leading characters plus one control letter.
	 */
	private static final int LONGITUD_NIF = 9;
	/**
	 * Control-letter table, indexed by the eight-digit number mod 23.
	 */
	private static final String ORDEN_LETRAS = "TRWAGMYFPDXBNJZSQVHLCKE";

	public static final int NIF = 1;
	public static final int NIE = 2;

	/**
	 * Accepts passwords of at least TAMANIO_PASSWORD characters containing at least one digit and
	 * at least one letter; "abc123" passes, "abcdef" fails.
	 */
	public static boolean comprobarPasswordGUS(String sNewPass) {
		boolean digito = false;
		boolean letra = false;
		if (sNewPass.length() < TAMANIO_PASSWORD)
			return false;
		for (int i = 0; i < sNewPass.length(); i++) {
			if (Character.isDigit(sNewPass.charAt(i)))
				digito = true;
			if (Character.isLetter(sNewPass.charAt(i)))
				letra = true;
		}
		if (digito && letra)
			return true;
		else
			return false;
	}

	public static int validarEmail(String strEmail) {

		int error = 0;

		if (StringUtils.isNotEmpty(strEmail)) {
			String strRXEmail = "^\\w+([\\.-]?\\w+)*@\\w+([\\.-]?\\w+)*(\\.\\w{2,6})+$";
			boolean blnRetorno = (Pattern.compile(strRXEmail).matcher(strEmail)
					.matches()) ? true : false;
			if (blnRetorno == false)
				error = 2;
		} else {
			error = 1;
		}
		return error;
	}

	/**
	 * strRespuestaCorrecta is compiled as a regular expression, not compared literally, so its
	 * metacharacters take effect. The answer is lowercased with the given locale and matched
	 * case-insensitively.
	 */
	public static int validarRespuesta(String strRespuesta,
			String strRespuestaCorrecta, Locale locale) {

		int error_respuesta = 0;

		// Validacion de la respuesta
		if (StringUtils.isNotEmpty(strRespuesta)) {
			boolean blnRetorno = Pattern
					.compile(strRespuestaCorrecta, Pattern.CASE_INSENSITIVE)
					.matcher(strRespuesta.toLowerCase(locale)).matches();
			if (blnRetorno == false)
				error_respuesta = 2;

		} else {
			error_respuesta = 1;
		}
		return error_respuesta;
	}

	/**
	 * The regex runs first, so Integer.valueOf only ever sees one or two digits; "07" passes as 7,
	 * while "24" and "7a" fail.
	 */
	public static boolean validarHoras(String strHora) {
		String strRXHora = "^([0-9]{1,2})$";
		return Pattern.compile(strRXHora, Pattern.CASE_INSENSITIVE)
				.matcher(strHora).matches()
				&& Integer.valueOf(strHora) >= 0
				&& Integer.valueOf(strHora) <= 23;
	}

	public static boolean validarMinutos(String strMin) {
		String strRXMin = "^([0-9]{1,2})$";
		return Pattern.compile(strRXMin, Pattern.CASE_INSENSITIVE)
				.matcher(strMin).matches()
				&& Integer.valueOf(strMin) >= 0
				&& Integer.valueOf(strMin) <= 59;
	}

	/**
	 * Accepts 2 to 30 ASCII letters or digits and nothing else.
	 */
	public static boolean validarNombreApp(String strAcronimo) {
		boolean blnRetorno = true;
		String strRXAcronimo = "^([a-zA-Z0-9]{2,30})$";
		blnRetorno = blnRetorno
				&& Pattern.compile(strRXAcronimo, Pattern.CASE_INSENSITIVE)
						.matcher(strAcronimo).matches();

		return blnRetorno;
	}

	public static boolean validarAcronimo(String strAcronimo) {
		boolean blnRetorno = true;
		// Both patterns must match: 3 to 16 letters or digits overall, and the first character
		// must be a letter, so "a1b" passes and "1ab" fails.
		String strRXAcronimo = "^([a-z0-9]{3,16})$";
		String strRXSeparador = "^([a-z]+)([a-z0-9]*)$";
		blnRetorno = blnRetorno
				&& Pattern.compile(strRXAcronimo, Pattern.CASE_INSENSITIVE)
						.matcher(strAcronimo).matches();
		blnRetorno = blnRetorno
				&& Pattern.compile(strRXSeparador, Pattern.CASE_INSENSITIVE)
						.matcher(strAcronimo).matches();

		return blnRetorno;
	}

	/**
	 * Validación del código postal
	 * 
	 * @param s_codigo_postal
	 *            el código postal a validar
	 * @return true si el código postal es válido
	 */
	public static boolean validarCodigoPostal(String s_codigo_postal) {
		// The three alternatives together allow any first pair except "00", followed by three
		// digits; "01001" passes, "00123" fails.
		String regex = "^([1-9]{2}|[0-9][1-9]|[1-9][0-9])[0-9]{3}$";

		// Compila la expresion regular
		Pattern pattern = Pattern.compile(regex);
		// Valida la cadena con la expresion regular
		Matcher matcher = pattern.matcher(s_codigo_postal);
		// Resultado de la comparacion con la expresion regular
		return matcher.matches();
	}

	/**
	 * Validación del DNI
	 * 
	 * @param strDni
	 *            el DNI a validar
	 * @return true si el DNI es válido
	 */
	public static boolean validarDNI(String strDni) {
		String valor = strDni;
		// Null is treated as an empty string, which fails the length test and returns false.
		if (valor == null)
			valor = "";
		int posicion_letra = 0;
		valor = valor.toUpperCase();
		if (valor.length() == LONGITUD_NIF) {
			// Eight digits and a control letter; the table's letters match only when the value mod
			// 23 points at them. For 12345678, 12345678 mod 23 = 14, index 14 of ORDEN_LETRAS is
			// 'Z', so "12345678Z" is valid.
			Pattern mask = Pattern
					.compile("[0-9]{8}[ABCDEFGHJKLMNPQRSTVWXYZ]{1}");
			Matcher matcher = mask.matcher(valor);
			if (!matcher.matches()) {
				return false;
			}
			if (strDni.startsWith("X")) {
				valor = strDni.replaceFirst("X", "0");
			} else if (strDni.startsWith("Y")) {
				valor = strDni.replaceFirst("Y", "1");
			} else if (strDni.startsWith("Z")) {
				valor = strDni.replaceFirst("Z", "2");
			} else if (strDni.startsWith("M")) {
				valor = strDni.replaceFirst("M", "3");
			}
			posicion_letra = Integer.parseInt(valor.substring(0,
					LONGITUD_NIF - 1)) % 23;
			String digitoControl = valor.substring(LONGITUD_NIF - 1, LONGITUD_NIF);
			String digitoControlCalculado = ORDEN_LETRAS.substring(
					posicion_letra, posicion_letra + 1);
			if (!digitoControl.equals(digitoControlCalculado)) {
				return false;
			} else {
				return true;
			}
		}
		return false;
	}

	/**
	 * Validación del NIE
	 * 
	 * @param nie
	 *            el nie a validar
	 * @return true si el NIE es válido
	 */
	public static boolean validarNIE(String nie) {
		String valor = nie;
		if (valor == null)
			valor = "";
		int posicion_letra = 0;
		valor = valor.toUpperCase();
		// Same mod-23 check as validarDNI, with the X, Y or Z prefix turned into 0, 1 or 2 before
		// parsing.
		if (valor.length() == LONGITUD_NIF) {
			Pattern mask = Pattern
					.compile("[XYZ][0-9]{7}[ABCDEFGHJKLMNPQRSTVWXYZ]{1}");
			Matcher matcher = mask.matcher(valor);
			if (!matcher.matches()) {
				return false;
			}
			// For "X1234567L" the value becomes 01234567, and 1234567 mod 23 = 19, which is 'L'.
			if ("X".equals(valor.substring(0, 1))) {
				valor = valor.replaceFirst("X", "0");
			} else if ("Y".equals(valor.substring(0, 1))) {
				valor = valor.replaceFirst("Y", "1");
			} else if ("Z".equals(valor.substring(0, 1))) {
				valor = valor.replaceFirst("Z", "2");
			} else {
				return false;
			}
			posicion_letra = Integer.parseInt(valor.substring(0,
					LONGITUD_NIF - 1)) % 23;
			String digitoControl = valor.substring(LONGITUD_NIF - 1, LONGITUD_NIF);
			String digitoControlCalculado = ORDEN_LETRAS.substring(
					posicion_letra, posicion_letra + 1);
			if (!digitoControl.equals(digitoControlCalculado)) {
				return false;
			} else {
				return true;
			}
		}
		return false;
	}

	/**
	 * Zero or more digits, so the empty string also returns true.
	 */
	public static boolean validarNumero(String strNumero) {

		String strRXMin = "^[0-9]*$";

		return Pattern.compile(strRXMin, Pattern.CASE_INSENSITIVE)
				.matcher(strNumero).matches();
	}

	/**
	 * Same pattern as validarEmail but boolean, with no separate empty case; an empty string
	 * simply fails the match.
	 */
	public static boolean validarEmail2(String strEmail) {
		boolean blnRetorno = true;
		String strRXEmail = "^\\w+([\\.-]?\\w+)*@\\w+([\\.-]?\\w+)*(\\.\\w{2,6})+$";
		blnRetorno = blnRetorno
				&& Pattern.compile(strRXEmail).matcher(strEmail).matches();

		return blnRetorno;
	}

	/**
	 * strDimensionsRange is split on 'x' and '-' and read as minWidth x minHeight - maxWidth x
	 * maxHeight, e.g. "100x50-800x600", with both bounds inclusive. Any exception, such as a
	 * missing file, an unreadable image or a malformed range, yields false.
	 */
	public static boolean validarImageDimensions(String strPathImagen,
			String strDimensionsRange) {

		Image objImage = null;
		InputStream objInputStream = null;
		boolean bIsDimOk = false;

		try {

			objInputStream = new BufferedInputStream(new FileInputStream(
					strPathImagen));
			objImage = ImageIO.read(objInputStream);

			// Checking dimensions
			int intWidth = objImage.getWidth(null);
			int intHeight = objImage.getHeight(null);
			objImage.flush();
			// The stream is closed and nulled once the size is known, so the finally block has
			// nothing left to close on the normal path.
			objInputStream.close();
			objImage = null;
			objInputStream = null;
			String[] objDimensionLimits = strDimensionsRange.split("(x|-)");
			int intMinWidth = Integer.parseInt(objDimensionLimits[0]);
			int intMinHeight = Integer.parseInt(objDimensionLimits[1]);
			int intMaxWidth = Integer.parseInt(objDimensionLimits[2]);
			int intMaxHeight = Integer.parseInt(objDimensionLimits[3]);

			bIsDimOk = ((intWidth >= intMinWidth) && (intHeight >= intMinHeight)
					&& (intWidth <= intMaxWidth) && (intHeight <= intMaxHeight)) ? true
					: false;

		} catch (Exception objException) {
			bIsDimOk = false;
		} finally {
			IOUtils.closeQuietly(objInputStream);
		}

		return bIsDimOk;
	}

	/**
	 * True when the item's content type equals any listed entry, ignoring case; an empty list
	 * gives false, and a null content type or null array is caught as false.
	 */
	public static boolean validarImageMimeType(FileItem objImagen,
			String[] arr_MimeTypeParams) {

		boolean bIsMimeTypeOk = false;

		try {

			// Revisando "content type" de la imagen
			for (String arrMimeTypeParam : arr_MimeTypeParams) {
				if (objImagen.getContentType()
						.equalsIgnoreCase(arrMimeTypeParam))
					bIsMimeTypeOk = true;
			}

		} catch (Exception objException) {
			bIsMimeTypeOk = false;
		}

		return bIsMimeTypeOk;
	}

	/**
	 * One or more of whitespace, . , ; - _, letters a to z in either case, lowercase vowels with
	 * acute, grave, circumflex or diaeresis, ç and ñ.
	 */
	public static boolean validarNombre(String strNombre) {
		boolean blnRetorno = true;
		String strRXNombre = "^([\\s|\\.|\\,|\\;|\\-|\\_|a-z"
				+ "|\u00E1|\u00E9|\u00ED|\u00F3|\u00FA"
				+ "|\u00E0|\u00E8|\u00EC|\u00F2|\u00F9" + "|\u00E2|\u00EA|\u00EE|\u00F4|\u00FB"
				+ "|\u00E4|\u00EB|\u00EF|\u00F6|\u00FC" + "|\u00E7|\u00F1]+)$";

		blnRetorno = blnRetorno
				&& Pattern.compile(strRXNombre, Pattern.CASE_INSENSITIVE)
						.matcher(strNombre).matches();

		return blnRetorno;
	}

	/**
	 * All four tests must pass: at least one letter (ç and ñ included), at least one digit, 8 to
	 * 16 characters, and no whitespace. "abc12345" passes, "abcdefgh" fails for lack of a digit.
	 */
	public static boolean validarPassword(String strPassword) {
		boolean blnRetorno = true;
		String strRXLetras = "^([\\S]*)([a-zçñ]+)([\\S]*)$";
		String strRXNumeros = "^([\\S]*)([0-9]+)([\\S]*)$";
		String strRXLargo = "^([\\S]{8,16})$";
		String strRXEspacios = "^([\\S]*)([\\s]+)([\\S]*)$";

		blnRetorno = blnRetorno
				&& Pattern.compile(strRXLetras, Pattern.CASE_INSENSITIVE)
						.matcher(strPassword.toLowerCase()).matches();
		blnRetorno = blnRetorno
				&& Pattern.compile(strRXNumeros).matcher(strPassword).matches();
		blnRetorno = blnRetorno
				&& Pattern.compile(strRXLargo).matcher(strPassword).matches();
		blnRetorno = blnRetorno
				&& !Pattern.compile(strRXEspacios).matcher(strPassword)
						.matches();

		return blnRetorno;
	}

	public static boolean validarTelefono(String strTelefono) {
		boolean blnRetorno = true;
		// Nine digits starting with 6, 7 or 9.
		String strRXTelefono = "^([6]|[7]|[9])[0-9]{8}$";
		blnRetorno = blnRetorno
				&& Pattern.compile(strRXTelefono).matcher(strTelefono)
						.matches();

		return blnRetorno;
	}

	/**
	 * Any exception, including null input or a non-digit where a digit is parsed, is caught and
	 * returns false.
	 */
	public static boolean validarCif(String cif) {
		boolean resultado = false;

		try {
			// Inicializa el Cif
			String vCif = cif.trim();
			// La suma de digitos
			int suma = 0;
			// Adicional
			int contador = 0;
			int temporal = 0;
			int codigoControl = 0;
			String cadenaTemporal = null;
			// El primer digito nos informa del tipo de razon social
			String valoresCif = "ABCDEFGHJKLMNPQRSUVW";
			String letraControlCIF = "0123456789";
			String letraSociedadNumerica = "KLMNPQRSW";
			String primeraLetra = null;
			String ultimaLetra = null;

			// 1.- Comienzo Validando el formato
			if (vCif.length() != 9)
				return false;
			if (vCif.matches("[^A-Za-z0-9]"))
				return false;

			vCif = vCif.toUpperCase();

			// 2.- Validar el CIF
			primeraLetra = vCif.substring(0, 1);
			ultimaLetra = vCif.substring(8, 9);

			// Valido contra el catalogo
			if (valoresCif.indexOf(primeraLetra) < 0)
				return false;

			/**
			 * Suma de las posiciones pares
			 */
			suma += Integer.parseInt(vCif.substring(2, 3))
					+ Integer.parseInt(vCif.substring(4, 5))
					+ Integer.parseInt(vCif.substring(6, 7));

			/**
			 * Posiciones impares Multiplicado por 2, y sumo los dos digitos
			 * 
			 */
			for (contador = 1; contador < 8; contador += 2) {
				temporal = Integer.parseInt(vCif
						.substring(contador, contador + 1)) * 2;

				if (temporal < 10) {
					suma += temporal;
				} else {
					cadenaTemporal = String.valueOf(temporal);
					suma += Integer.parseInt(cadenaTemporal.substring(0, 1))
							+ Integer.parseInt(cadenaTemporal.substring(1, 2));
				}
			}

			/**
			 * Verifico el Digito de Control
			 */
			codigoControl = (10 - suma % 10) % 10;
			// For first letters in letraSociedadNumerica the control must be a letter: 0 becomes
			// 10, then adding 64 maps 1..10 to 'A'..'J'. Any other first letter needs a final
			// digit equal to the control.
			if (letraSociedadNumerica.indexOf(primeraLetra) >= 0) {
				byte[] ascii = new byte[1];
				if (codigoControl == 0) {
					codigoControl = 10;
				}

				codigoControl += 64;

				ascii[0] = Integer.valueOf(codigoControl).byteValue();
				resultado = ultimaLetra.equals(new String(ascii));

			} else {
				resultado = codigoControl == letraControlCIF
						.indexOf(ultimaLetra);
			}
		} catch (Exception e) {
			resultado = false;
		}
		return resultado;
	}

	/**
	 * Same character set as validarNombre, plus digits and '@'.
	 */
	public static boolean validarTitulo(String strTitulo) {
		boolean blnRetorno = true;
		String strRXTitulo = "^([\\s|\\.|\\,|\\;|\\-|\\_|0-9|a-z"
				+ "|\u00E1|\u00E9|\u00ED|\u00F3|\u00FA"
				+ "|\u00E0|\u00E8|\u00EC|\u00F2|\u00F9" + "|\u00E2|\u00EA|\u00EE|\u00F4|\u00FB"
				+ "|\u00E4|\u00EB|\u00EF|\u00F6|\u00FC" + "|\u00E7|\u00F1|@]+)$";

		blnRetorno = blnRetorno
				&& Pattern.compile(strRXTitulo, Pattern.CASE_INSENSITIVE)
						.matcher(strTitulo).matches();

		return blnRetorno;
	}

	/**
	 * 8 to 16 characters; it must start with a letter, may contain at most one '-' or '_', and
	 * must not end with it. "juan_perez1" passes, while "1juanperez" and "juan-per_ez" fail.
	 */
	public static boolean validarUsuario(String strUsuario) {
		boolean blnRetorno = true;
		String strRXUsuario = "^([a-z0-9\\-\\_]{8,16})$";
		String strRXSeparador = "^([a-z]+)([a-z0-9]*)([\\-\\_]{0,1})([a-z0-9]+)$";
		blnRetorno = blnRetorno
				&& Pattern.compile(strRXUsuario, Pattern.CASE_INSENSITIVE)
						.matcher(strUsuario).matches();
		blnRetorno = blnRetorno
				&& Pattern.compile(strRXSeparador, Pattern.CASE_INSENSITIVE)
						.matcher(strUsuario).matches();

		return blnRetorno;
	}

	/**
	 * Instance method, unlike the others. An empty string returns false because find() has nothing
	 * to report.
	 */
	public boolean validateDescripcion(String cadena) {
		// Devuelve true si la cadena contiene algun caracter no permitido
		Pattern p = Pattern
				.compile("[^a-zA-Z0-9áéíóúÁÉÍÓÚÑñüÜçÇ'\"_.,:\\-\\(\\)\\ª\\º\\s/]+");

		Matcher m = p.matcher(cadena);
		return m.find();
	}

	/**
	 * Checks syntax only, through the URL constructor, which also rejects unknown protocols; no
	 * connection is made.
	 */
	public static boolean validateUrl(String url) {
		boolean urlValida = false;
		try {
			new URL(url);
			urlValida = true;
		} catch (MalformedURLException mue) {
			mue.printStackTrace();
			urlValida = false;
		}
		return urlValida;
	}
}
