package es.rendanex.common.pages.html.utils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.Properties;
import java.util.ResourceBundle;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.tidy.Tidy;

/**
 * Utilidad de recuperaci&oacute;n y formateo de contenido de p&aacute;ginas HTML.
 */
public class PageHTTP {

	// Atributos de clase
	// Logger
	private static Logger logger = Logger.getLogger(PageHTTP.class);

	// Declaraciones generales
	private static ResourceBundle BUNDLE_APP = ResourceBundle.getBundle("CommonResources");
	/**
	 * Used both to turn the HTML string into bytes and as Tidy's input encoding; the two must
	 * match or non-ASCII characters are misread.
	 */
	private static final String ENCODING_RESULTADO = "UTF-8";
	/** Milisegundos de espera al conectar y entre lecturas; pasados, se da el error page.http.error.3 o 4. */
	private static final int TIEMPO_ESPERA = 10000;

	/**
	 * M&eacute;todo que obtiene el contenido de una p&aacute;gina web y extrae
	 * el contenido de un tag.
	 * 
	 * @param strUrl
	 *            URL de la p&aacute;gina web.
	 * @param strTagname
	 *            Nombre del tag.
	 * @param strClave
	 *            Nombre del atributo para filtrado.
	 * @param strValor
	 *            Valor del atributo para cuadrar con el filtro del tag exacto
	 *            alque extraer contenido.
	 * 
	 * @return String con el contenido obtenido.
	 */
	public static String getContent(String strUrl, String strTagname, String strClave, String strValor) {
		// Any missing argument yields the page.http.error.5 resource text rather than an
		// exception, so callers always receive a string.
		if (StringUtils.isEmpty(strUrl) || StringUtils.isEmpty(strTagname) || StringUtils.isEmpty(strClave)
				|| StringUtils.isEmpty(strValor)) {
			return BUNDLE_APP.getString("page.http.error.5");
		}

		// Obtenemos el html de la página recibida
		String strCodigoHtml = obtenerHtmlPagina(strUrl);

		// Failure texts from obtenerHtmlPagina are passed back unchanged only when they start with
		// "ERROR-"; a resource message without that prefix would be parsed as HTML.
		if (strCodigoHtml == null || strCodigoHtml.equals("") || strCodigoHtml.startsWith("ERROR-")) {
			return strCodigoHtml;
		}

		String strResultado = extractTagPage(strCodigoHtml, strTagname, strClave, strValor);

		// Verificar que hay resultado.
		if (strResultado == null || "".equals(strResultado)) {
			// The warning template's #...# placeholders are filled with the request values, and
			// the warning is returned in place of content.
			strCodigoHtml = BUNDLE_APP.getString("page.http.warn.1");
			strCodigoHtml = strCodigoHtml.replace("#strUrl#", strUrl);
			strCodigoHtml = strCodigoHtml.replace("#strTagname#", strTagname);
			strCodigoHtml = strCodigoHtml.replace("#strClave#", strClave);
			strCodigoHtml = strCodigoHtml.replace("#strValor#", strValor);

			logger.info("getContent - No se han obtenido resultados con los siguientes parametros: ");
			logger.info("getContent - strUrl: " + strUrl);
			logger.info("getContent - strTagname: " + strTagname);
			logger.info("getContent - strClave: " + strClave);
			logger.info("getContent - strValor: " + strValor);

			return strCodigoHtml;
		} else {
			return strResultado;
		}
	}

	/**
	 * M&eacute;todo que extrae una determinada etiqueta de un c&oacute;digo
	 * HTML.
	 * 
	 * @param strCodigoHtml
	 *            C&oacute;digo HTML con todo el contenido.
	 * @param strTagname
	 *            Nombre del tag.
	 * @param strClave
	 *            Nombre del atributo para filtrado.
	 * @param strValor
	 *            Valor del atributo para cuadrar con el filtro del tag exacto
	 *            alque extraer contenido.
	 * 
	 * @return String con el contenido obtenido.
	 */
	public static String extractTagPage(String strCodigoHtml, String strTagname, String strClave, String strValor) {

		String strResultado = "";

		// Convertimos código HTML en objeto TIDY
		Tidy objTidy = new Tidy();
		objTidy.setInputEncoding(ENCODING_RESULTADO);
		// Stops Tidy reporting its parse messages for every page processed.
		objTidy.setQuiet(true);
		objTidy.setShowWarnings(false);

		// Extracción de sección de código html
		ByteArrayInputStream objBAIStream = new ByteArrayInputStream(strCodigoHtml.getBytes(Charset
				.forName(ENCODING_RESULTADO)));
		ByteArrayOutputStream objBAOStream = new ByteArrayOutputStream();

		// A null output stream makes Tidy only build the DOM, without writing any cleaned HTML.
		Document objDocument = objTidy.parseDOM(objBAIStream, null);
		NodeList objNodeList = objDocument.getElementsByTagName(strTagname);

		for (int intCntNodos = 0; intCntNodos < objNodeList.getLength(); intCntNodos++) {

			Node objNode = objNodeList.item(intCntNodos);

			NamedNodeMap objNamedNodeMap = objNode.getAttributes();

			// Elements lacking the attribute are skipped; its value must equal strValor exactly,
			// case included.
			if (objNamedNodeMap != null && objNamedNodeMap.getNamedItem(strClave) != null) {

				if (objNamedNodeMap.getNamedItem(strClave).getNodeValue().equals(strValor)) {

					// Se indica que se quiere mantener todos los atributos del
					// nodo en
					// el código resultado.
					objTidy.pprint(objNode, objBAOStream);

					// Resultado nodo extraido.
					strResultado = objBAOStream.toString();
					// Only the first matching element in document order is printed.
					break;
				}
			}
		}

		// Empty when nothing matched, which getContent turns into the warning message.
		return strResultado;
	}

	/**
	 * Same flow as getContent, but extraction goes through extractTagPageHTML5, which recognises
	 * some HTML5 elements.
	 */
	public static String getContentHTML5(String strUrl, String strTagname, String strClave, String strValor) {
		if (StringUtils.isEmpty(strUrl) || StringUtils.isEmpty(strTagname) || StringUtils.isEmpty(strClave)
				|| StringUtils.isEmpty(strValor)) {

			return BUNDLE_APP.getString("page.http.error.5");
		}

		// Obtenemos el html de la página recibida
		String strCodigoHtml = obtenerHtmlPagina(strUrl);

		if (strCodigoHtml == null || strCodigoHtml.equals("") || strCodigoHtml.startsWith("ERROR-")) {
			return strCodigoHtml;
		}

		String strResultado = extractTagPageHTML5(strCodigoHtml, strTagname, strClave, strValor);

		// Verificar que hay resultado.
		if (strResultado == null || "".equals(strResultado)) {
			strCodigoHtml = BUNDLE_APP.getString("page.http.warn.1");
			strCodigoHtml = strCodigoHtml.replace("#strUrl#", strUrl);
			strCodigoHtml = strCodigoHtml.replace("#strTagname#", strTagname);
			strCodigoHtml = strCodigoHtml.replace("#strClave#", strClave);
			strCodigoHtml = strCodigoHtml.replace("#strValor#", strValor);

			logger.info("getContent - No se han obtenido resultados con los siguientes parametros: ");
			logger.info("getContent - strUrl: " + strUrl);
			logger.info("getContent - strTagname: " + strTagname);
			logger.info("getContent - strClave: " + strClave);
			logger.info("getContent - strValor: " + strValor);

			return strCodigoHtml;
		} else {
			return strResultado;
		}
	}

	/**
	 * Función para obtener el contenido HTML5 de un determinado nodo de una página web.
	 * 
	 * @param strCodigoHtml
	 *            String con el código HTML5 recuperado.
	 * @param strTagname
	 *            String nombre del nodo para filtrar.
	 * @param strClave
	 *            String clave a buscar.
	 * @param strValor
	 *            String valor de la clave a buscar.
	 * @return nodoHtml5 String con el HTML del componente correspondiente.
	 */
	public static String extractTagPageHTML5(String strCodigoHtml, String strTagname, String strClave, String strValor) {

		String strResultado = "";

		// Convertimos código HTML en objeto TIDY
		Tidy objTidy = new Tidy();
		objTidy.setInputEncoding(ENCODING_RESULTADO);
		objTidy.setQuiet(true);
		objTidy.setShowWarnings(false);

		// Añadir definiciones de nodos HTML 5.
		Properties propHtml5 = new Properties();
		// Declares these HTML5 elements to Tidy as block-level tags so they are kept in the DOM
		// instead of being treated as unknown.
		propHtml5.put("new-blocklevel-tags", "header,main,footer,nav,section");
		objTidy.getConfiguration().addProps(propHtml5);

		// Extracción de sección de código html
		ByteArrayInputStream objBAIStream = new ByteArrayInputStream(strCodigoHtml.getBytes(Charset
				.forName(ENCODING_RESULTADO)));
		ByteArrayOutputStream objBAOStream = new ByteArrayOutputStream();

		Document objDocument = objTidy.parseDOM(objBAIStream, null);
		// Only elements named strTagname are checked, in document order.
		NodeList objNodeList = objDocument.getElementsByTagName(strTagname);

		for (int intCntNodos = 0; intCntNodos < objNodeList.getLength(); intCntNodos++) {

			Node objNode = objNodeList.item(intCntNodos);

			NamedNodeMap objNamedNodeMap = objNode.getAttributes();

			if (objNamedNodeMap != null && objNamedNodeMap.getNamedItem(strClave) != null) {

				if (objNamedNodeMap.getNamedItem(strClave).getNodeValue().equals(strValor)) {

					// Se indica que se quiere mantener todos los atributos del
					// nodo en
					// el código resultado.
					objTidy.pprint(objNode, objBAOStream);

					// Resultado nodo extraido.
					strResultado = objBAOStream.toString();
					break;
				}
			}
		}

		// Empty when nothing matched, which getContentHTML5 turns into the warning message.
		return strResultado;
	}

	/**
	 * Recupera el HTML de la URL indicada. En caso de error devuelve el
	 * mensaje de error correspondiente del fichero de recursos.
	 */
	public static String obtenerHtmlPagina(String strUrl) {
		// El resultado a devolver
		String strPage = "";
		URL objURL = null;
		HttpURLConnection objHttpURLConnection = null;
		InputStreamReader objInputStreamReader = null;
		BufferedReader objBufferedReader = null;
		// Creamos la conexion
		try {
			// Unlike the connection and retrieval errors below, the malformed-URL message does not
			// include the URL.
			objURL = new URL(strUrl);
		} catch (MalformedURLException objMalformedURLException) {
			String urlMalFormada = BUNDLE_APP.getString("page.http.error.1");
			logger.error("obtenerHtmlPagina - Error: " + objMalformedURLException.getMessage());
			objMalformedURLException.printStackTrace();
			return urlMalFormada;
		}

		try {
			objHttpURLConnection = (HttpURLConnection) objURL.openConnection();
		} catch (IOException objIOException) {
			String errorConexion = BUNDLE_APP.getString("page.http.error.2") + strUrl;
			logger.error("obtenerHtmlPagina - Error: " + objIOException.getMessage());
			objIOException.printStackTrace();
			return errorConexion;
		}

		objHttpURLConnection.setDoOutput(true);
		objHttpURLConnection.setConnectTimeout(TIEMPO_ESPERA);
		objHttpURLConnection.setReadTimeout(TIEMPO_ESPERA);

		// Variable para guardar cada linea en el bufer
		String strLinea = "";

		// Abrimos el bufer de lectura
		try {
			// The body is always decoded as UTF-8, whatever charset the server declares. HTTP
			// error statuses also surface here as an IOException, giving page.http.error.3.
			objInputStreamReader = new InputStreamReader(objHttpURLConnection.getInputStream(),
					Charset.forName("UTF-8"));
		} catch (IOException objIOException) {
			String errorRecuperarHtml = BUNDLE_APP.getString("page.http.error.3") + strUrl;
			logger.error("obtenerHtmlPagina - Error: " + objIOException.getMessage());
			objIOException.printStackTrace();
			objHttpURLConnection.disconnect();
			return errorRecuperarHtml;
		}

		objBufferedReader = new BufferedReader(objInputStreamReader);

		// Guardamos en un string toda la pagina
		StringBuilder objStringBuilder = new StringBuilder();

		try {
			// readLine drops line terminators; rejoining with "\n" turns CRLF into LF and always
			// ends the page with a newline.
			while ((strLinea = objBufferedReader.readLine()) != null) {
				objStringBuilder.append(strLinea).append("\n");
				strLinea = "";
			}
			strPage = objStringBuilder.toString();
		} catch (IOException objIOException) {
			// A failure part-way through reading discards everything read so far.
			String errorIndefinido = BUNDLE_APP.getString("page.http.error.4");
			logger.error("obtenerHtmlPagina - Error: " + objIOException.getMessage());
			objIOException.printStackTrace();
			return errorIndefinido;
		} finally {
			// A return from this finally replaces the method's result, so a close failure yields
			// page.http.error.4 even after a complete read.
			try {
				objBufferedReader.close();
				objInputStreamReader.close();
				objHttpURLConnection.disconnect();
			} catch (IOException objIOException) {
				String errorIndefinido = BUNDLE_APP.getString("page.http.error.4");
				logger.error("obtenerHtmlPagina - Error: " + objIOException.getMessage());
				objIOException.printStackTrace();
				return errorIndefinido;
			}
		}

		return strPage;
	}

}
