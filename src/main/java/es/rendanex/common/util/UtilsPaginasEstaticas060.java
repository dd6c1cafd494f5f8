/*
 * Turns a page-type name into the address of the static-pages servlet, with an idContenido query
 * parameter naming the content to serve. getUrlServiciosComunes matches the name ignoring case and
 * passes the chosen id to getURL, which reads the servlet base address from a property on every
 * call.
 */
package es.rendanex.common.util;

import es.rendanex.common.properties.PropertiesServices;

import javax.servlet.http.HttpServletRequest;

public class UtilsPaginasEstaticas060 {

	public static String p060_PAGINA_ESTATICA_CABECERA = "cabecera";

	public static String p060_PAGINA_ESTATICA_PIE = "pie";
	
	public static String p060_PAGINA_ESTATICA_MENU_IZQ_PARTICIPACION = "menu_izq_Participacion";

	/**
	 * A null or empty tipo gives null, and a name matching none of the three gives an empty
	 * string; "PIE", for example, gives the base address followed by "?idContenido=060_HTML_PIE".
	 */
	public static String getUrlServiciosComunes(HttpServletRequest request, String tipo) {
		String strUrl = "";
		if (tipo != null && !"".equalsIgnoreCase(tipo)) {
			if (p060_PAGINA_ESTATICA_CABECERA.equalsIgnoreCase(tipo)) {
				strUrl = getURL(request, 
						"060_HTML_CABECERA");
			} else if (p060_PAGINA_ESTATICA_PIE.equalsIgnoreCase(tipo)) {
				strUrl = getURL(request, 
						"060_HTML_PIE");
			} else if (p060_PAGINA_ESTATICA_MENU_IZQ_PARTICIPACION.equalsIgnoreCase(tipo)) {
				strUrl = getURL(request, 
						"060_HTML_MENU_IZQ_PARTICIPACION");
			}
			return strUrl;
		} else {
			return null;
		}
	}

	private static String getURL(HttpServletRequest request, String idContenido) {
		String strUrl = "";
		PropertiesServices ps = new PropertiesServices(request);
		strUrl = ps.getMessage(
				"paginas.estaticas.servlet.url", null);
		strUrl = strUrl + "?idContenido=" + idContenido;
		return strUrl;
	}

}
