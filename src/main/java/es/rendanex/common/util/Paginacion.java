/*
 * Computes which slice of a result list belongs to the requested page and builds the HTML `<ul>`
 * pager that links to neighbouring pages. The page number is read from the request parameter named
 * by urlParameter and clamped into 1..number of pages. It is then used for two things: the slice
 * bounds, and a window of page links with first/last links, ellipses and previous/next links. All
 * three outputs go into the returned map under the PAGINACION_* keys. With null or empty data the
 * HTML is empty and both bounds are 0.
 */
package es.rendanex.common.util;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringEscapeUtils;

public class Paginacion {
	
	/**
	 * Loaded once when the class initialises; the bundle must define paginacion.anterior and
	 * paginacion.siguiente, or getString throws MissingResourceException while the pager is built.
	 */
	private static ResourceBundle BUNDLE_APP = ResourceBundle.getBundle("MessagesResources");
	
	public static final Integer NUM_ELEMENTOS_PAGINA_BUSCADOR_SESIONES = 5;	
	public static final String PAGINACION_HTML = "cadenaHtml";
	public static final String PAGINACION_NUM_INICIAL = "numeroElementoInicial";
	public static final String PAGINACION_NUM_FINAL = "numeroElementoFinal";
	/**
	 * Pages shown beyond the current one when it is the first or last page;
	 * NUM_ELEMENTOS_PAGINACION_INTERMEDIO is the pages shown on each side of a middle page.
	 */
	public static final Integer NUM_ELEMENTOS_PAGINACION_INICIAL_FINAL = 2;
	public static final Integer NUM_ELEMENTOS_PAGINACION_INTERMEDIO = 1;
	
	public static String PARAMETER_PAGINACION = "paginacion";
	
	public static Map<String,Object> crearPaginacion(HttpServletRequest request, HttpServletResponse response, List<?> data, Integer numElementPage, String urlParameter, String urlAction){
		
		Map<String,Object> result = new HashMap<String,Object>();
		
		String cadenaHtml = "";
		Integer elementoInicialPaginacion = 0;
		Integer elementoFinalPaginacion = 0;
		
		if (data != null && data.size() > 0){
			
			int numElementos = data.size();
			// Ceiling division: 23 elements at 5 per page gives 23/5 = 4 plus one for the
			// remainder 3, so 5 pages. numElementPage must be positive, since zero makes this
			// division throw ArithmeticException.
			int numPaginas = (numElementos/numElementPage);
			
			if (numElementos % numElementPage != 0){
				numPaginas++;
			}
			
			String paginacion = request.getParameter(urlParameter);
			// A missing parameter or a page below 1 falls back to page 1, and a page past the last
			// one, as from a stale link, to the last page. A non-numeric value makes
			// Integer.valueOf throw NumberFormatException.
			paginacion = (paginacion != null && Integer.valueOf(paginacion) > 0) ? paginacion : "1"; 
			Integer paginaSeleccionada = Math.min(Integer.valueOf(paginacion), numPaginas);
			paginacion = paginaSeleccionada.toString();
			
			// The bounds act as an inclusive start and exclusive end: with 23 elements, 5 per page
			// and page 5, 5*5 = 25 exceeds 23, so the end is 23 and the start 20.
			Integer finalPaginacionAux = (paginaSeleccionada*numElementPage);
			if (finalPaginacionAux>data.size()){
				elementoFinalPaginacion = data.size();
			}else{
				elementoFinalPaginacion = finalPaginacionAux;
			}
			elementoInicialPaginacion = finalPaginacionAux-numElementPage;
			
			cadenaHtml +="<ul class=\"paginador\">";
			
			if (paginacion != null && !"".equalsIgnoreCase(paginacion)){
				
				// The previous link is always emitted and only hidden on page 1; its href then
				// asks for page 0, which the parameter check above maps back to page 1.
				String hideAnterior = (Integer.valueOf(paginacion)>1)?"":"hide";
				Integer paginaAnterior = Integer.valueOf(paginacion)-1;
				String hrefAnterior = "";
				// Appends with "&" when urlAction already carries a query string and with "?"
				// otherwise; the same choice is repeated for every link below.
				if (urlAction.contains("?")){
					hrefAnterior = urlAction+"&"+urlParameter+"="+paginaAnterior.toString();
				}else{
					hrefAnterior = urlAction+"?"+urlParameter+"="+paginaAnterior.toString();
				}			
				String titleAnterior = StringEscapeUtils.unescapeHtml(BUNDLE_APP.getString("paginacion.anterior"));
				cadenaHtml += "<li class=\"pag_anterior "+hideAnterior+"\"><a title=\""+titleAnterior+"\" href=\""+hrefAnterior+"\">"+titleAnterior+"</a></li>";

			}
			
			// Page 1 is always rendered here, outside the window loop, which is why the loop skips
			// 1 and the last page to avoid listing them twice.
			String title = String.valueOf(1);
			String href = "";
			if (urlAction.contains("?")){
				href = urlAction+"&"+urlParameter+"="+String.valueOf(1);
			}else{
				href = urlAction+"?"+urlParameter+"="+String.valueOf(1);
			}				
			
			String estilo = (paginacion != null && !"".equalsIgnoreCase(paginacion) && title.equalsIgnoreCase(paginacion))?"activo":"";			
			cadenaHtml +="<li class=\""+estilo+"\"><a title=\""+title+"\" href=\""+href+"\">"+title+"</a></li>";
			
			// Variables para bucle
			int numInicial = 1;
			int numFinal = numPaginas;
			
			// SI ESTOY en la primera página, mostrará la primera más las dos siguientes.
			// SI ESTOY en la última página, mostrará la última y las dos anteriores.
			// SI ESTOY en una página intermedia, mostrará la página y las dos de los lados.			
			if (paginaSeleccionada == 1){
				numInicial = 1; 
				numFinal = paginaSeleccionada+NUM_ELEMENTOS_PAGINACION_INICIAL_FINAL;
				if (numFinal>numPaginas){
					numFinal = numPaginas;
				}
			}else if (paginaSeleccionada == numPaginas){
				numInicial = paginaSeleccionada-NUM_ELEMENTOS_PAGINACION_INICIAL_FINAL;
				if (numInicial<=0){
					numInicial = 1;
				}
				numFinal = paginaSeleccionada;
			}else if (paginaSeleccionada > 1 && paginaSeleccionada < numPaginas){
				numInicial = paginaSeleccionada-NUM_ELEMENTOS_PAGINACION_INTERMEDIO;
				if (numInicial<=0){
					numInicial = 1;
				}
				numFinal = paginaSeleccionada+NUM_ELEMENTOS_PAGINACION_INTERMEDIO;
				if (numFinal>numPaginas){
					numFinal = numPaginas;
				}
			}
			
			// Leading ellipsis when the window starts at page 3 or later, leaving page 2 out.
			if (numInicial>NUM_ELEMENTOS_PAGINACION_INTERMEDIO+1){
				cadenaHtml +="<li class=\"trespuntos\"><span>...</span></li>";
			}
			
			for (int i = numInicial; i<= numFinal; i++){
				
				if (i != 1 && i != numPaginas){
					title = String.valueOf(i);
					if (urlAction.contains("?")){
						href = urlAction+"&"+urlParameter+"="+String.valueOf(i);
					}else{
						href = urlAction+"?"+urlParameter+"="+String.valueOf(i);
					}	
					
					estilo = (paginacion != null && !"".equalsIgnoreCase(paginacion) && title.equalsIgnoreCase(paginacion))?"activo":"";					
					cadenaHtml +="<li class=\""+estilo+"\"><a title=\""+title+"\" href=\""+href+"\">"+title+"</a></li>";
				}

			}
			
			// The last page gets its own link only when there is more than one page; otherwise it
			// is the page 1 link already rendered.
			if (numPaginas != 1){
				
				title = String.valueOf(numPaginas);
				if (urlAction.contains("?")){
					href = urlAction+"&"+urlParameter+"="+String.valueOf(numPaginas);
				}else{
					href = urlAction+"?"+urlParameter+"="+String.valueOf(numPaginas);
				}
				estilo = (paginacion != null && !"".equalsIgnoreCase(paginacion) && title.equalsIgnoreCase(paginacion))?"activo":"";
				
				// Trailing ellipsis when the window ends before the second-to-last page; for
				// example, page 2 of 5 leaves page 4 out.
				if (numFinal < numPaginas-1){
					cadenaHtml +="<li class=\"trespuntos\"><span>...</span></li>";
				}
				
				cadenaHtml +="<li class=\""+estilo+"\"><a title=\""+title+"\" href=\""+href+"\">"+title+"</a></li>";

			}
			
			if (paginacion != null && !"".equalsIgnoreCase(paginacion)){
				
				// On the last page the next link is hidden, and its href points one past the end,
				// which Math.min above clamps back to the last page.
				String hideSiguiente = (Integer.valueOf(paginacion)==numPaginas)?"hide":"";
				Integer paginaSiguiente = Integer.valueOf(paginacion)+1;			
				String hrefSiguiente = "";
				if (urlAction.contains("?")){
					hrefSiguiente = urlAction+"&"+urlParameter+"="+paginaSiguiente.toString();
				}else{
					hrefSiguiente = urlAction+"?"+urlParameter+"="+paginaSiguiente.toString();
				}
				String titleSiguiente = StringEscapeUtils.unescapeHtml(BUNDLE_APP.getString("paginacion.siguiente"));
				cadenaHtml += "<li class=\"pag_siguiente "+hideSiguiente+"\"><a title=\""+titleSiguiente+"\" href=\""+hrefSiguiente+"\">"+titleSiguiente+"</a></li>";

			}
			
			cadenaHtml +="</ul>";
		}		
		
		// Callers read these three entries by the PAGINACION_* constants; the bounds are Integer
		// values.
		result.put(PAGINACION_HTML, cadenaHtml);
		result.put(PAGINACION_NUM_INICIAL, elementoInicialPaginacion);
		result.put(PAGINACION_NUM_FINAL, elementoFinalPaginacion);
		
		return result;
	}

}
