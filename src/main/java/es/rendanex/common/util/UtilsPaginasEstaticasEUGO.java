/*
 * Turns one of five page-type names into the static-pages servlet address plus an idContenido
 * query parameter that selects the content. getUrlServiciosComunes chooses the id by
 * case-insensitive comparison and delegates to getURL, which reads the base address from the
 * "paginas.estaticas.servlet.url" property on each call.
 */
package es.rendanex.common.util;

import es.rendanex.common.constantes.ConstantesServiciosComunes;
import es.rendanex.common.properties.PropertiesServices;

import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;

public class UtilsPaginasEstaticasEUGO {

	public static ResourceBundle BUNDLE_APP = ResourceBundle.getBundle("general");

	public static String VUDS_PAGINA_ESTATICA_CABECERA = "cabecera";

	public static String VUDS_PAGINA_ESTATICA_PIE = "pie";

	/**
	 * "menuDer" and "menu_derecho" are separate names that lead to different content ids, so the
	 * two are not interchangeable for callers.
	 */
	public static String VUDS_PAGINA_ESTATICA_MENU_DER = "menuDer";

	public static String VUDS_PAGINA_ESTATICA_MENU_DERECHO = "menu_derecho";
	
	public static String VUDS_PAGINA_ESTATICA_MENU_IZQUIERDO = "menu_izquierdo";

	public static String getUrlServiciosComunes(HttpServletRequest request, String tipo) {
		String strUrl = "";
		// A null or empty tipo returns null, while an unmatched name falls through with strUrl
		// still empty and returns an empty string.
		if (tipo != null && !"".equalsIgnoreCase(tipo)) {
			if (VUDS_PAGINA_ESTATICA_CABECERA.equalsIgnoreCase(tipo)) {
				strUrl = getURL(request, "VUDS_HTML_CABECERA");
			} else if (VUDS_PAGINA_ESTATICA_PIE.equalsIgnoreCase(tipo)) {
				strUrl = getURL(request, "VUDS_HTML_PIE");
			} else if (VUDS_PAGINA_ESTATICA_MENU_DER.equalsIgnoreCase(tipo)) {
				strUrl = getURL(request, "VUDS_HTML_MENU_DER");
			} else if (VUDS_PAGINA_ESTATICA_MENU_DERECHO.equalsIgnoreCase(tipo)) {
				// The two menu ids here come from ConstantesServiciosComunes instead of literals,
				// so their values are set in that class.
				strUrl = getURL(request, ConstantesServiciosComunes.VUDS_MENU_DERECHO);
			} else if (VUDS_PAGINA_ESTATICA_MENU_IZQUIERDO.equalsIgnoreCase(tipo)) {
				strUrl = getURL(request, ConstantesServiciosComunes.VUDS_MENU_IZQUIERDO);
			}
			return strUrl;
		} else {
			return null;
		}
	}

	private static String getURL(HttpServletRequest request, String idContenido) {
		String strUrl = "";
		PropertiesServices ps = new PropertiesServices(request);
		strUrl = ps.getMessage("paginas.estaticas.servlet.url", null);
		
		strUrl = strUrl + "?idContenido=" + idContenido;
		return strUrl;
	}
	
}
