/*
 * Gives the static-pages servlet address for two page types, header and footer, by appending the
 * matching content id as the idContenido parameter to a base address read from a property.
 */
package es.rendanex.common.util;

import es.rendanex.common.properties.PropertiesServices;

import javax.servlet.http.HttpServletRequest;

public class UtilsPaginasEstaticasRIS {
	
	public static String RIS_PAGINA_ESTATICA_CABECERA = "cabeceraRis";
	
	public static String RIS_PAGINA_ESTATICA_PIE = "pieRis";
	
	public static String getUrlServiciosComunes(HttpServletRequest request, 
			String tipo){
		
		String strUrl = "";				
		if(tipo == null || "".equalsIgnoreCase(tipo)){
			return null;
		}		
		
		// Only "cabeceraRis" and "pieRis" match, ignoring case; a plain "cabecera" returns an
		// empty string.
		if(RIS_PAGINA_ESTATICA_CABECERA.equalsIgnoreCase(tipo)){
			strUrl = getURL(request, "RIS_HTML_CABECERARIS");
		}else if(RIS_PAGINA_ESTATICA_PIE.equalsIgnoreCase(tipo)){
			strUrl = getURL(request, "RIS_HTML_PIERIS");
		}
		
		return strUrl;
	}
	
	private static String getURL(HttpServletRequest request, String idContenido){
		String strUrl = "";
		
		PropertiesServices ps = new PropertiesServices(request);
		strUrl = ps.getMessage("paginas.estaticas.servlet.url", null);
		
		strUrl = strUrl + "?idContenido=" + idContenido;
		return strUrl;
	}
}
