/*
 * Builds the static-pages servlet address for eleven page types: a header, a footer, six left
 * menus and three right menus. getUrlServiciosComunes maps the type, ignoring case, to a content
 * id, and getURL appends that id as the idContenido parameter to the base address read from the
 * "paginas.estaticas.servlet.url" property.
 */
package es.rendanex.common.util;

import es.rendanex.common.properties.PropertiesServices;

import javax.servlet.http.HttpServletRequest;

public class UtilsPaginasEstaticasPAG {
	
	/**
	 * The type names are public non-final statics, so any code that reassigns one changes which
	 * tipo selects that content.
	 */
	public static String PAG_PAGINA_ESTATICA_CABECERA = "cabecera";
	
	public static String PAG_PAGINA_ESTATICA_PIE = "pie";
	
	public static String PAG_PAGINA_ESTATICA_MENU_IZQ_ATENCIUD = "menu_izq_Atenciud";
	
	public static String PAG_PAGINA_ESTATICA_MENU_IZQ_EADMON = "menu_izq_Eadmon";

	public static String PAG_PAGINA_ESTATICA_MENU_IZQ_TRAMITES = "menu_izq_Tramites";
	
	public static String PAG_PAGINA_ESTATICA_MENU_IZQ_PARTICIPACION = "menu_izq_Participacion";
	
	public static String PAG_PAGINA_ESTATICA_MENU_IZQ_EMPLBECAS = "menu_izq_Emplbecas";
	
	public static String PAG_PAGINA_ESTATICA_MENU_IZQ_CONTACTO = "menu_izq_Contacto";
	
	public static String PAG_PAGINA_ESTATICA_MENU_DER_BOLETINES = "menu_der_Boletines";

	public static String PAG_PAGINA_ESTATICA_MENU_DER_HVITALES = "menu_der_HVitales";
	
	public static String PAG_PAGINA_ESTATICA_MENU_DER_CATALOGOS = "menu_der_Catalogos";
	
	public static String getUrlServiciosComunes(HttpServletRequest request, 
			String tipo){
		
		String strUrl = "";				
		// The guard runs before any property lookup, so a null or empty tipo returns null while an
		// unknown type returns an empty string, and the two cases can be told apart.
		if(tipo == null || "".equalsIgnoreCase(tipo)){
			return null;
		}		
		
		// Comparison ignores case, so "MENU_IZQ_TRAMITES" selects "PAG_HTML_MENU_IZQ_TRAMITES"
		// just as "menu_izq_Tramites" does.
		if(PAG_PAGINA_ESTATICA_CABECERA.equalsIgnoreCase(tipo)){
			strUrl = getURL(request, "PAG_HTML_CABECERA");
		}else if(PAG_PAGINA_ESTATICA_PIE.equalsIgnoreCase(tipo)){
			strUrl = getURL(request, "PAG_HTML_PIE");
		}else if(PAG_PAGINA_ESTATICA_MENU_IZQ_ATENCIUD.equalsIgnoreCase(tipo)){
			strUrl = getURL(request, "PAG_HTML_MENU_IZQ_ATENCIUD");
		}else if(PAG_PAGINA_ESTATICA_MENU_IZQ_EADMON.equalsIgnoreCase(tipo)){
			strUrl = getURL(request, "PAG_HTML_MENU_IZQ_EADMON");
		}else if(PAG_PAGINA_ESTATICA_MENU_IZQ_TRAMITES.equalsIgnoreCase(tipo)){
			strUrl = getURL(request, "PAG_HTML_MENU_IZQ_TRAMITES");
		}else if(PAG_PAGINA_ESTATICA_MENU_IZQ_PARTICIPACION.equalsIgnoreCase(tipo)){
			strUrl = getURL(request, "PAG_HTML_MENU_IZQ_PARTICIPACION");
		}else if(PAG_PAGINA_ESTATICA_MENU_IZQ_EMPLBECAS.equalsIgnoreCase(tipo)){
			strUrl = getURL(request, "PAG_HTML_MENU_IZQ_EMPLBECAS");
		}else if(PAG_PAGINA_ESTATICA_MENU_IZQ_CONTACTO.equalsIgnoreCase(tipo)){
			strUrl = getURL(request, "PAG_HTML_MENU_IZQ_CONTACTO");
		}else if(PAG_PAGINA_ESTATICA_MENU_DER_BOLETINES.equalsIgnoreCase(tipo)){
			strUrl = getURL(request, "PAG_HTML_MENU_DER_BOLETINES");
		}else if(PAG_PAGINA_ESTATICA_MENU_DER_HVITALES.equalsIgnoreCase(tipo)){
			strUrl = getURL(request, "PAG_HTML_MENU_DER_HVITALES");
		}else if(PAG_PAGINA_ESTATICA_MENU_DER_CATALOGOS.equalsIgnoreCase(tipo)){
			strUrl = getURL(request, "PAG_HTML_MENU_DER_CATALOGOS");
		}
		
		return strUrl;
	}
	
	/**
	 * A PropertiesServices is built from the request on each call, and the result is the property
	 * value followed by "?idContenido=" and the id; "PAG_HTML_PIE", for example, gives
	 * <base>?idContenido=PAG_HTML_PIE.
	 */
	private static String getURL(HttpServletRequest request, String idContenido){
		String strUrl = "";
		
		PropertiesServices ps = new PropertiesServices(request);
		strUrl = ps.getMessage("paginas.estaticas.servlet.url", null);
		
		strUrl = strUrl + "?idContenido=" + idContenido;
		return strUrl;
	}
}
