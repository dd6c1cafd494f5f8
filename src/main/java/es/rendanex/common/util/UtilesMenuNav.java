package es.rendanex.common.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;

public class UtilesMenuNav {

	/**
	 * Only menus containing strUsuario are changed; otherwise menuHTML is returned as received. In
	 * each list marked with claseUlCol, claseElementosCol is left on the last element alone.
	 */
	public static String modificarEstilosNavHoriz(String menuHTML, String claseUlCol, String tipoElementoCol, String claseElementosCol, String strUsuario){
		
		if(menuHTML.contains(strUsuario)){
			
			String classColumna = claseUlCol;
			int numColumnas = StringUtils.countMatches(menuHTML, classColumna);

			String menuHTMLCopiar = "";
			String menuHTMLAux = menuHTML;
			int indIniColumna, indFinColumna = 0;
			
			while (numColumnas > 0) {
				// menuHTMLAux is never modified, so offsets found in it also apply to menuHTML.
				indIniColumna = StringUtils.indexOf(menuHTMLAux, classColumna, indFinColumna);
				menuHTMLCopiar += StringUtils.substring(menuHTML, indFinColumna, indIniColumna);
				
				// Adding 5, the length of "</ul>", keeps the closing tag inside the column slice.
				indFinColumna = StringUtils.indexOf(menuHTMLAux, "</ul>", indIniColumna) + 5;
				String menuHTMLAuxNivel2 = StringUtils.substring(menuHTMLAux, indIniColumna, indFinColumna);
				
				String classBuscada = claseElementosCol;
				// Primero Comprobamos que la columna tenga el último elemento con la clase buscada. En caso de no ser así, se le colocará,
				// eliminando dicha clase de los otros elementos
				int indiceUltimoElmento = StringUtils.lastIndexOf(menuHTMLAuxNivel2, tipoElementoCol);
				String ultimoElemento = StringUtils.substring(menuHTMLAuxNivel2, indiceUltimoElmento);
				while (!StringUtils.contains(ultimoElemento, classBuscada)) {
					// replaceFirst reads both arguments as regular expressions, so metacharacters
					// in them are not taken literally.
					ultimoElemento = ultimoElemento.replaceFirst(tipoElementoCol, classBuscada);
					menuHTMLAuxNivel2 = StringUtils.substring(menuHTMLAuxNivel2, 0, indiceUltimoElmento) + ultimoElemento;
				}
				
				// Segundo: Comprobamos que no haya más de una clase buscada en la columna 
				int numClassLast = StringUtils.countMatches(menuHTMLAuxNivel2, classBuscada);
				if(numClassLast>1){
					while(StringUtils.countMatches(menuHTMLAuxNivel2, classBuscada) > 1) {
						// Replacing the earliest occurrences first leaves only the one on the last
						// element.
						menuHTMLAuxNivel2 = menuHTMLAuxNivel2.replaceFirst(classBuscada, tipoElementoCol);
					}
				}
				
				menuHTMLCopiar += menuHTMLAuxNivel2;
				
				numColumnas--;
			
			}
			
			// Appends everything after the last column unchanged.
			menuHTML = menuHTMLCopiar + StringUtils.substring(menuHTML, indFinColumna, menuHTML.length());
		}
		
		return menuHTML;
		
	}
	
	/**
	 * Rebuilds the URL as it was before a forward. The result always ends in "?" or "&", so
	 * callers can append "name=value" directly.
	 */
	public static String getUrlPaginaActual(HttpServletRequest request){
		
		String urlPaginaActual = "";
		
		// Recojo la url original de la página actual, previa al forward
		urlPaginaActual = (String) request.getAttribute("javax.servlet.forward.request_uri");
		
		// Seguidamente debo revisar el querystring que viene en la url para volver a montarla 
		if(request.getAttribute("javax.servlet.forward.query_string") != null){
			
			// Recorremos todos los parámetros del request para obtener las posibles variables
			String otrosParametros = "";
			String nombreParametro = "";
			String valorParametro = "";
			boolean esCodigoHtml = false;
			// Every request parameter is copied, not only those of the original query string.
			// getParameter keeps only the first value of each.
			Enumeration listaParametros = request.getParameterNames();
			while (listaParametros.hasMoreElements()) {
				nombreParametro = (String) listaParametros.nextElement();
				valorParametro = request.getParameter(nombreParametro);
				 
				// The character class also removes '|' characters. The cleaned value is used only
				// for the checks below; the original value is the one encoded.
				valorParametro = valorParametro.replaceAll( "[\r\n|\r|\n]", "" );
				
				Pattern p = Pattern.compile("(.*?)<(.*?)>(.*?)</(.*?)>(.*?)");
				esCodigoHtml = p.matcher(valorParametro).matches();
				
				// Leaves out empty values, values shaped like an element with a closing tag, and
				// the idioma parameter.
				if(StringUtils.isNotEmpty(valorParametro) && !esCodigoHtml && !StringUtils.equals(nombreParametro, "idioma")){
					
					// La primera vez no se concatena nada al anterior pero después si
					if(StringUtils.equals(otrosParametros, ""))
						otrosParametros = codificarParametro(nombreParametro) + "=" + codificarParametro(request.getParameter(nombreParametro));
					else
						otrosParametros += "&" + codificarParametro(nombreParametro) + "=" + codificarParametro(request.getParameter(nombreParametro));
				}
				
			}
					
			// Recomponemos la query string con los parámetros obtenidos
			if(!StringUtils.equals(otrosParametros, "")) {
				urlPaginaActual += "?" + otrosParametros;
				urlPaginaActual += "&";
			}else{
				urlPaginaActual += "?";
			}
			
		}else{
			urlPaginaActual += "?";
		}
		
		return urlPaginaActual;
		
	}
	
	private static String codificarParametro(String valor) {
		try {
			// UTF-8 is always available on the platform, so the empty fallback is not reached in
			// practice.
			return URLEncoder.encode(valor, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return "";
		}
	}
	
}
