/*
 * Resolves the servlet address for static page fragments: colour and BYN variants of the header,
 * footer, lateral and migas pieces, plus three additional ones. getUrlServiciosComunes maps a type
 * name, ignoring case, to a content id, and getURL appends that id as the idContenido query
 * parameter to the base address read from the "paginas.estaticas.servlet.url" property. Each call
 * is independent and reads the property afresh.
 */
package es.rendanex.common.util;

import es.rendanex.common.properties.PropertiesServices;

import javax.servlet.http.HttpServletRequest;

public class UtilsPaginasEstaticasSede060 {

	// Color
	public static String pSEDE060_PAGINA_ESTATICA_CABECERA = "cabecera";

	public static String pSEDE060_PAGINA_ESTATICA_PIE = "pie";

	public static String pSEDE060_PAGINA_ESTATICA_LATERAL = "lateral";

	public static String pSEDE060_PAGINA_ESTATICA_MIGAS = "migas";

	// BYN
	public static String pSEDE060_PAGINA_ESTATICA_CABECERA_BYN = "cabecera_byn";

	/**
	 * Each BYN name is its colour counterpart with "_byn" appended and maps to the colour content
	 * id with "_BYN" appended.
	 */
	public static String pSEDE060_PAGINA_ESTATICA_PIE_BYN = "pie_byn";

	public static String pSEDE060_PAGINA_ESTATICA_LATERAL_BYN = "lateral_byn";

	public static String pSEDE060_PAGINA_ESTATICA_MIGAS_BYN = "migas_byn";

	// Adicionales
	public static String pSEDE060_PAGINA_ESTATICA_ENT_ORGANISMO = "ent_organismo";

	public static String pSEDE060_PAGINA_ESTATICA_ENT_TRAMITE = "ent_tramite";
	
	public static String pSEDE060_PAGINA_MENU_SERVELEC = "menu_izq_ServiciosElectronicos1";

	/**
	 * M&eacute;todo que devuelve el Url concreto para cada uno de los tipos de
	 * Contenido de los servicios comunes de SEDE 060
	 * 
	 * @param request
	 *            request para acceder al mensaje resourcebundle
	 * @param tipo
	 *            tipo de contenido
	 */
	public static String getUrlServiciosComunes(HttpServletRequest request, String tipo) {
		String strUrl = "";
		// A null or empty tipo returns null, while a name that matches no branch returns an empty
		// string, so the two cases can be told apart.
		if (tipo == null || "".equalsIgnoreCase(tipo)) {
			return null;
		}

		// Branches are tested in order and the first case-insensitive match wins; because no two
		// names are equal ignoring case, the order does not change the result. "Migas_BYN", for
		// example, reaches the eighth test and gives SEDE060_HTML_MIGAS_BYN.
		if (pSEDE060_PAGINA_ESTATICA_CABECERA.equalsIgnoreCase(tipo)) {
			strUrl = getURL(request, "SEDE060_HTML_CABECERA");
		} else if (pSEDE060_PAGINA_ESTATICA_PIE.equalsIgnoreCase(tipo)) {
			strUrl = getURL(request, "SEDE060_HTML_PIE");
		} else if (pSEDE060_PAGINA_ESTATICA_LATERAL.equalsIgnoreCase(tipo)) {
			strUrl = getURL(request, "SEDE060_HTML_LATERAL");
		} else if (pSEDE060_PAGINA_ESTATICA_MIGAS.equalsIgnoreCase(tipo)) {
			strUrl = getURL(request, "SEDE060_HTML_MIGAS");
		}

		else if (pSEDE060_PAGINA_ESTATICA_CABECERA_BYN.equalsIgnoreCase(tipo)) {
			strUrl = getURL(request, "SEDE060_HTML_CABECERA_BYN");
		} else if (pSEDE060_PAGINA_ESTATICA_PIE_BYN.equalsIgnoreCase(tipo)) {
			strUrl = getURL(request, "SEDE060_HTML_PIE_BYN");
		} else if (pSEDE060_PAGINA_ESTATICA_LATERAL_BYN.equalsIgnoreCase(tipo)) {
			strUrl = getURL(request, "SEDE060_HTML_LATERAL_BYN");
		} else if (pSEDE060_PAGINA_ESTATICA_MIGAS_BYN.equalsIgnoreCase(tipo)) {
			strUrl = getURL(request, "SEDE060_HTML_MIGAS_BYN");
		}

		else if (pSEDE060_PAGINA_ESTATICA_ENT_ORGANISMO.equalsIgnoreCase(tipo)) {
			strUrl = getURL(request, "SEDE060_HTML_ENT_ORGANISMO");
		} else if (pSEDE060_PAGINA_ESTATICA_ENT_TRAMITE.equalsIgnoreCase(tipo)) {
			strUrl = getURL(request, "SEDE060_HTML_ENT_TRAMITE");
		} else if (pSEDE060_PAGINA_MENU_SERVELEC.equalsIgnoreCase(tipo)) {
			strUrl = getURL(request, "SEDE060_HTML_MENU_IZQ_SERVICIOSELECTRONICOS1");
		}

		return strUrl;
	}

	/**
	 * M&eacute;todo que devuelve la URL del servlet de p&aacute;ginas
	 * est&aacute;ticas para el Contenido indicado
	 * 
	 * @param request
	 *            request para acceder al mensaje resourcebundle
	 * @param idContenido
	 *            identificador del Contenido
	 */
	private static String getURL(HttpServletRequest request, String idContenido) {
		String strUrl = "";
		// A new PropertiesServices bound to this request is created on every call, so the base
		// address is looked up per request; "lateral" ends up as
		// <base>?idContenido=SEDE060_HTML_LATERAL.
		PropertiesServices ps = new PropertiesServices(request);
		strUrl = ps.getMessage("paginas.estaticas.servlet.url", null);
		strUrl = strUrl + "?idContenido=" + idContenido;
		return strUrl;
	}
}
