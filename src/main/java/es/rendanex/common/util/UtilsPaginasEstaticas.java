/*
 * Maps a static-page type name to the URL of a servlet that serves that page's content.
 * getUrlServiciosComunes compares the type case-insensitively against the public constants and
 * passes the matching content id to getURL. getURL reads the servlet base URL from the message key
 * paginas.estaticas.servlet.url and appends the id as an idContenido query parameter. A type that
 * matches no constant gives an empty string, while a null or empty type or a null request gives
 * null.
 */
package es.rendanex.common.util;

import es.rendanex.common.properties.PropertiesServices;

import javax.servlet.http.HttpServletRequest;

public class UtilsPaginasEstaticas {
	
	/**
	 * Tipos de paginas estáticas comunes
	 */
	public static String PAGINA_ESTATICA_CABECERA = "cabecera";
	public static String PAGINA_ESTATICA_PIE = "pie";
	public static String PAGINA_ESTATICA_MENU_DER = "menuDer";
	public static String PAGINA_ESTATICA_BANNER_CTT = "bannerCabeceraCtt";
	public static String PAGINA_ESTATICA_MENU_IZQ_CTT = "menuIzqCtt";
	public static String PAGINA_ESTATICA_MENU_IZQ_ADMIN = "menuIzqAdmin";
	public static String PAGINA_ESTATICA_MENU_IZQ_NEWS = "menuIzqNews";
	public static String PAGINA_ESTATICA_MENU_IZQ_EVENTOS = "menuIzqEventos";
	public static String PAGINA_ESTATICA_MENU_IZQ_COM = "menuIzqCom";
	public static String PAGINA_ESTATICA_MENU_IZQ_BIBLIO = "menuIzqBiblio";
	public static String PAGINA_ESTATICA_MENU_IZQ_FOROS = "menuIzqForos";
	public static String PAGINA_ESTATICA_MENU_IZQ_CONFIGURACION = "menuIzqConfiguracion";
	public static String PAGINA_ESTATICA_MENU_IZQ_CPCSAE = "menuIzqCpcsae";
	
	
	/**
	 * Type names with the Cas suffix map to content ids that end in _CAS.
	 */
	public static String PAGINA_ESTATICA_CABECERA_CAS = "cabeceraCas";
	public static String PAGINA_ESTATICA_PIE_CAS = "pieCas";
	public static String PAGINA_ESTATICA_MENU_DER_CAS = "menuDerCas";
	public static String PAGINA_ESTATICA_MENU_IZQ_CAS = "menuIzqCas";
	
	/**
	 * The Gus, Urls, Foros and Encuestas pairs below map to ids with the POR_HTML_ prefix rather
	 * than PAE_HTML_.
	 */
	public static String PAGINA_ESTATICA_CABECERA_GUS = "cabeceraGus";
	public static String PAGINA_ESTATICA_PIE_GUS = "pieGus";
	
	public static String PAGINA_ESTATICA_CABECERA_URLS = "cabeceraUrls";
	public static String PAGINA_ESTATICA_PIE_URLS = "pieUrls";	
	
	public static String PAGINA_ESTATICA_CABECERA_FOROS = "cabeceraForos";
	public static String PAGINA_ESTATICA_PIE_FOROS = "pieForos";	
	
	public static String PAGINA_ESTATICA_CABECERA_ENCUESTAS = "cabeceraEncuestas";
	public static String PAGINA_ESTATICA_PIE_ENCUESTAS = "pieEncuestas";	
	
	
	/**
	 * Devuelve la url del servicio que es necesario invocar para las
	 * páginas estáticas comunes
	 * @param request
	 * @param tipo
	 * 				tipo de página estática (cabecera, pie, menús, bannerCabecera...)
	 * @return url del servicio, o null si no se indica tipo o request
	 */
	public static String getUrlServiciosComunes(HttpServletRequest request, String tipo){
		// Stays empty when the type matches none of the constants, so callers can tell an unknown
		// type ("") apart from missing input (null).
		String strUrl = "";
		
		// Matching uses equalsIgnoreCase, so "CABECERA" and "cabecera" both select the header id,
		// and the first matching branch wins.
		if (tipo!=null && !"".equalsIgnoreCase(tipo) && request!=null){
			if (PAGINA_ESTATICA_CABECERA.equalsIgnoreCase(tipo)){
				strUrl = getURL(request, "PAE_HTML_CABECERA");
			}else if (PAGINA_ESTATICA_PIE.equalsIgnoreCase(tipo)){
				strUrl = getURL(request, "PAE_HTML_PIE");
			}else if (PAGINA_ESTATICA_MENU_DER.equalsIgnoreCase(tipo)){
				strUrl = getURL(request, "PAE_HTML_MENU_DER");
			}else if (PAGINA_ESTATICA_BANNER_CTT.equalsIgnoreCase(tipo)){
				strUrl = getURL(request, "PAE_HTML_BANNER_CTT");
			}else if (PAGINA_ESTATICA_MENU_IZQ_CTT.equalsIgnoreCase(tipo)){
				strUrl = getURL(request, "PAE_HTML_MENU_IZQ_CTT");
			}else if (PAGINA_ESTATICA_MENU_IZQ_ADMIN.equalsIgnoreCase(tipo)){
				strUrl = getURL(request, "PAE_HTML_MENU_IZQ_ADMIN");
			}				
			else if (PAGINA_ESTATICA_MENU_IZQ_NEWS.equalsIgnoreCase(tipo)){
				strUrl = getURL(request, "PAE_HTML_MENU_IZQ_NEWS");
			}else if (PAGINA_ESTATICA_MENU_IZQ_EVENTOS.equalsIgnoreCase(tipo)){
				// The content ids are literal strings, not built from the constant values; this
				// type maps to PAE_HTML_MENU_IZQ_PAE_EVENTOS.
				strUrl = getURL(request, "PAE_HTML_MENU_IZQ_PAE_EVENTOS");
			}else if (PAGINA_ESTATICA_MENU_IZQ_COM.equalsIgnoreCase(tipo)){
				strUrl = getURL(request, "PAE_HTML_MENU_IZQ_COM");
			}else if (PAGINA_ESTATICA_MENU_IZQ_BIBLIO.equalsIgnoreCase(tipo)){
				strUrl = getURL(request, "PAE_HTML_MENU_IZQ_BIBLIO");
			}else if (PAGINA_ESTATICA_MENU_IZQ_FOROS.equalsIgnoreCase(tipo)){
				strUrl = getURL(request, "PAE_HTML_MENU_IZQ_FOROS");
			}else if (PAGINA_ESTATICA_MENU_IZQ_CONFIGURACION.equalsIgnoreCase(tipo)){
				strUrl = getURL(request, "PAE_HTML_MENU_IZQ_CONFIGURACION");
			}else if (PAGINA_ESTATICA_MENU_IZQ_CPCSAE.equalsIgnoreCase(tipo)){
				strUrl = getURL(request, "PAE_HTML_MENU_IZQ_CPCSAE");
			}					
			else if (PAGINA_ESTATICA_CABECERA_CAS.equalsIgnoreCase(tipo)){
				strUrl = getURL(request, "PAE_HTML_CABECERA_CAS");
			}else if (PAGINA_ESTATICA_PIE_CAS.equalsIgnoreCase(tipo)){
				strUrl = getURL(request, "PAE_HTML_PIE_CAS");
			}else if (PAGINA_ESTATICA_MENU_DER_CAS.equalsIgnoreCase(tipo)){
				strUrl = getURL(request, "PAE_HTML_MENU_DER_CAS");
			}else if (PAGINA_ESTATICA_MENU_IZQ_CAS.equalsIgnoreCase(tipo)){
				strUrl = getURL(request, "PAE_HTML_MENU_IZQ_CAS");
			}
			else if (PAGINA_ESTATICA_CABECERA_GUS.equalsIgnoreCase(tipo)){
        		// Each of these branches sends a different POR_HTML_ id to the same getURL lookup,
        		// so only the query parameter differs between them.
        		strUrl = getURL(request, "POR_HTML_CABECERA_GUS");
        	}else if (PAGINA_ESTATICA_PIE_GUS.equalsIgnoreCase(tipo)){
        		strUrl = getURL(request, "POR_HTML_PIE_GUS");
        	}else if (PAGINA_ESTATICA_CABECERA_URLS.equalsIgnoreCase(tipo)){
        		strUrl = getURL(request, "POR_HTML_CABECERA_URLS");
        	}else if (PAGINA_ESTATICA_PIE_URLS.equalsIgnoreCase(tipo)){
        		strUrl = getURL(request, "POR_HTML_PIE_URLS");
        	}else if (PAGINA_ESTATICA_CABECERA_FOROS.equalsIgnoreCase(tipo)){
        		strUrl = getURL(request, "POR_HTML_CABECERA_FOROS");
        	}else if (PAGINA_ESTATICA_PIE_FOROS.equalsIgnoreCase(tipo)){
        		strUrl = getURL(request, "POR_HTML_PIE_FOROS");
        	}else if (PAGINA_ESTATICA_CABECERA_ENCUESTAS.equalsIgnoreCase(tipo)){
        		strUrl = getURL(request, "POR_HTML_CABECERA_ENCUESTAS");
        	}else if (PAGINA_ESTATICA_PIE_ENCUESTAS.equalsIgnoreCase(tipo)){
        		strUrl = getURL(request, "POR_HTML_PIE_ENCUESTAS");
        	}					
			// Reached for any non-empty type with a request, returning either the built URL or the
			// empty default.
			return strUrl;
		}else{
			return null;
		}
	}
	private static String getURL(HttpServletRequest request, String idContenido){
		String strUrl = "";
		// A PropertiesServices instance is created from the request on every call, and the second
		// argument to getMessage is passed as null.
		PropertiesServices ps = new PropertiesServices(request);
		strUrl = ps.getMessage("paginas.estaticas.servlet.url",null);
		
		// With base B and id PAE_HTML_PIE the result is B?idContenido=PAE_HTML_PIE; if the lookup
		// yields null, string concatenation puts the text null before the query.
		strUrl = strUrl + "?idContenido=" + idContenido;
		
		return strUrl;
	}
}
